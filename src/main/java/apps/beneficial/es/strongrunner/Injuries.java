/*
 * Injury menu with five text buttons and five image buttons, all sharing one click handler. Each
 * clicked view's tag names an HTML asset. When the display is rotated a quarter turn, the page
 * loads into a WebView on this screen from the "en" asset folder. Otherwise it opens
 * InjuryDescription, passing the tag and the view's content description. Small and normal screens
 * are fixed to portrait, so on them clicks take the InjuryDescription path unless the rotation
 * test still reads 90 or 270.
 */
package apps.beneficial.es.strongrunner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Injuries extends Activity implements View.OnClickListener {
	Button achillesTendonitisButton;
	Button plantarFasciitisButton;
	Button shinSplintsButton;
	Button iliotibialBandButton;
	Button runnersKneeButton;

	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ImageButton imageButton4;
	ImageButton imageButton5;

	ImageView monkeyImage;

	@Override
	public void onClick(View v) {
		// Rotation is measured from the device's natural orientation, so 90 or 270 means a quarter
		// turn away from it.
		int orientation = getWindowManager().getDefaultDisplay().getRotation();
		if (orientation == Surface.ROTATION_270
				|| orientation == Surface.ROTATION_90) {
			// The in-page path relies on the current layout containing my_webview.
			WebView myWebView = (WebView) findViewById(R.id.my_webview);
			myWebView.setBackgroundColor(Color.TRANSPARENT);
			myWebView.loadUrl("file:///android_asset/en/" + v.getTag().toString()
					+ ".html");
		} else {
			Intent description = new Intent(this, InjuryDescription.class);
			description.putExtra("tag", v.getTag().toString());
			// The content description becomes the title shown on the description screen, so each
			// view needs one set.
			description.putExtra("description", v.getContentDescription()
					.toString());
			startActivity(description);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.injuries_layout);
		// The mask keeps only the screen-size bits of screenLayout.
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// Small and normal screens are locked to portrait.
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL || screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		monkeyImage = (ImageView) findViewById(R.id.imMonkey);
		iliotibialBandButton = (Button) findViewById(R.id.bIliotibialBand);
		shinSplintsButton = (Button) findViewById(R.id.bShinSplints);
		plantarFasciitisButton = (Button) findViewById(R.id.bPlantarFascitis);
		runnersKneeButton = (Button) findViewById(R.id.bRunnersKnee);
		achillesTendonitisButton = (Button) findViewById(R.id.bAchillesTendonitis);

		imageButton1 = (ImageButton) findViewById(R.id.ib1);
		imageButton2 = (ImageButton) findViewById(R.id.ib2);
		imageButton3 = (ImageButton) findViewById(R.id.ib3);
		imageButton4 = (ImageButton) findViewById(R.id.ib4);
		imageButton5 = (ImageButton) findViewById(R.id.ib5);

		iliotibialBandButton.setOnClickListener(this);
		shinSplintsButton.setOnClickListener(this);
		plantarFasciitisButton.setOnClickListener(this);
		runnersKneeButton.setOnClickListener(this);
		achillesTendonitisButton.setOnClickListener(this);

		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton5.setOnClickListener(this);
	}
}
