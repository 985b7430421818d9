/*
 * Shows one injury: the "description" extra as its title and the HTML asset named by the "tag"
 * extra from the "es" asset folder, as sent by Injuries.
 */
package apps.beneficial.es.strongrunner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class InjuryDescription extends Activity{

	WebView webView;
	TextView injuryNameView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.injury_desc);
		injuryNameView=(TextView)findViewById(R.id.tvInjuryName);
		webView=(WebView)findViewById(R.id.my_webview);
		Intent intent=getIntent();
		injuryNameView.setText(intent.getStringExtra("description"));
		webView.loadUrl("file:///android_asset/es/" 
				 + intent.getStringExtra("tag") + ".html");
		// A transparent background lets the layout's background show behind the page.
		webView.setBackgroundColor(Color.TRANSPARENT);
	}
}
