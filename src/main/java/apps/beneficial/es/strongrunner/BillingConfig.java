package apps.beneficial.es.strongrunner;

import android.content.Context;

/**
 * The configuration handed to the billing library: the context it works in. It holds no key.
 */
public class BillingConfig {
	final Context context;

	public BillingConfig(Context context) {
		this.context = context;
	}
}
