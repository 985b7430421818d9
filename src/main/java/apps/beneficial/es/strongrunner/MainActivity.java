/*
 * Home menu. Six buttons share one click handler that dispatches on the view id. Four of them open
 * VideoThumbnailList, each with a "category_id" extra and a display label in the "category" extra.
 * The other two open the map screen and the injury screen. Ids without a case are ignored.
 */
package apps.beneficial.es.strongrunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button 	medCenterButton,
					warmupButton, 
					lowerBodyButton,
					coreButton,
					stretchingButton,
					injuriesButton;

	/**
	 * Each click builds a fresh Intent, so these fields only hold the last one sent for each
	 * button.
	 */
	private Intent	warmupIntent, 
					lowerBodyIntent, 
					coreIntent, 
					stretchingIntent,
					medCenterIntent,
					injuriesIntent;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_medCenter:
			medCenterIntent = new Intent(this, GoogleMaps.class);
			startActivity(medCenterIntent);
			break;

		case R.id.btn_warmup:
			warmupIntent = new Intent(this, VideoThumbnailList.class);
			// The four video categories differ only in the numeric suffix of category_id and the
			// label; a new category needs both extras under the same keys.
			warmupIntent.putExtra("category_id","video_category_001");
			warmupIntent.putExtra("category","Warm up");
			startActivity(warmupIntent);
			break;
		case R.id.btn_lower_body:
			lowerBodyIntent = new Intent(this, VideoThumbnailList.class);
			lowerBodyIntent.putExtra("category_id","video_category_002");
			lowerBodyIntent.putExtra("category","Lower Body");
			startActivity(lowerBodyIntent);
			break;
		case R.id.btn_core:
			coreIntent = new Intent(this, VideoThumbnailList.class);
			coreIntent.putExtra("category_id","video_category_003");
			coreIntent.putExtra("category","Core");
			startActivity(coreIntent);
			break;
		case R.id.btn_stretching:
			stretchingIntent = new Intent(this, VideoThumbnailList.class);
			stretchingIntent.putExtra("category_id","video_category_004");
			stretchingIntent.putExtra("category","Stretching");
			startActivity(stretchingIntent);
			break;
		case R.id.btn_injuries:
			injuriesIntent = new Intent(this, Injuries.class);
			startActivity(injuriesIntent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		medCenterButton = (Button) findViewById(R.id.btn_medCenter);
		warmupButton = (Button) findViewById(R.id.btn_warmup);
		lowerBodyButton = (Button) findViewById(R.id.btn_lower_body);
		coreButton = (Button) findViewById(R.id.btn_core);
		stretchingButton = (Button) findViewById(R.id.btn_stretching);
		injuriesButton = (Button) findViewById(R.id.btn_injuries);

		// A button left unregistered here would never reach the switch in onClick.
		medCenterButton.setOnClickListener(this);
		warmupButton.setOnClickListener(this);
		lowerBodyButton.setOnClickListener(this);
		coreButton.setOnClickListener(this);
		stretchingButton.setOnClickListener(this);
		injuriesButton.setOnClickListener(this);
	}
}
