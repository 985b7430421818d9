/*
 * Reads the video names from the category's asset folder once, in onCreate, and shows them in a
 * list. Each row also loads its matching thumbnail from the assets. A tap starts
 * VideoPlayerActivity with the asset path of the chosen video. The categoryId field is set in
 * onCreate and is then read by the list, by every row and by the click handler.
 */
package apps.beneficial.es.strongrunner;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lists the videos of one category: the assets folder named by the "category_id" extra holds each
 * video as name.mp4 beside its thumbnail name.png.
 */
public class VideoThumbnailList extends ListActivity {
	private String categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryId = getIntent().getStringExtra("category_id");
		setTitle(getIntent().getStringExtra("category"));

		ArrayList<String> names = new ArrayList<String>();
		try {
			// Only .mp4 files become rows, named without their four-character extension, so "Leg
			// swings.mp4" gives "Leg swings". A listing failure leaves the list empty.
			for (String file : getAssets().list(categoryId))
				if (file.endsWith(".mp4"))
					names.add(file.substring(0, file.length() - 4));
		} catch (IOException e) {
			e.printStackTrace();
		}

		setListAdapter(new ArrayAdapter<String>(this, R.layout.video_row, R.id.tvVideoName, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				ImageView thumbnail = (ImageView) row.findViewById(R.id.ivThumbnail);
				// The thumbnail is decoded again each time a row is bound. A missing png clears
				// the image, so a recycled row never shows an old thumbnail.
				try (InputStream in = getAssets().open(categoryId + "/" + getItem(position) + ".png")) {
					thumbnail.setImageDrawable(Drawable.createFromStream(in, null));
				} catch (IOException e) {
					thumbnail.setImageDrawable(null);
				}
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent player = new Intent(this, VideoPlayerActivity.class);
		// The asset path is rebuilt from the row's text, for example video_category_001/Leg
		// swings.mp4.
		player.putExtra("videoPath", categoryId + "/" + l.getItemAtPosition(position) + ".mp4");
		startActivity(player);
	}
}
