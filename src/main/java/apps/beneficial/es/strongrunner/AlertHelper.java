/*
 * Shows an alert with a title, a message and one OK button, whose null listener only dismisses it.
 */
package apps.beneficial.es.strongrunner;

import android.app.AlertDialog;
import android.content.Context;

public class AlertHelper {

	public void show(Context context, String title, String message, boolean cancelable) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
