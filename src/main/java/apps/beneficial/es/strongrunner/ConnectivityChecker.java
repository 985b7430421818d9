/*
 * Reports whether the device has a connected network, asking the ConnectivityManager for the
 * active network afresh on each call.
 */
package apps.beneficial.es.strongrunner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
	private final Context context;

	public ConnectivityChecker(Context context) {
		this.context = context;
	}

	public boolean isConnected() {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return network != null && network.isConnected();
	}
}
