/*
 * At process start, makes two billing-library calls, the second passing a BillingConfig built on
 * this application.
 */
package apps.beneficial.es.strongrunner;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		net.robotmedia.billing.a_2.b();
		net.robotmedia.billing.a_2.a(new BillingConfig(this));
	}
}
