/*
 * Formats player times. Minutes never wrap into hours, so 3600000 ms shows as 60:00.
 */
package apps.beneficial.es.strongrunner;

import java.util.Locale;

public class TimeFormatter {

	/** Milliseconds as "m:ss": 83000 gives 1:23. */
	public String format(long millis) {
		return String.format(Locale.US, "%d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
