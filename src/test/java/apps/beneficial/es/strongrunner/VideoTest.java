/*
 * Tests the video list and the player under Robolectric. play() starts VideoPlayerActivity with a
 * videoPath extra. It then calls surfaceCreated on every callback registered on the VideoView's
 * fake surface holder, so code that waits for the surface runs. The player test gives every source
 * a length of 83 s and advances the main looper's clock. It then checks the time labels, the
 * buttons, how touches hide and show the controls, and that completion finishes the activity.
 */
package apps.beneficial.es.strongrunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static VideoPlayerActivity play(String videoPath) {
		VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
				new Intent().putExtra("videoPath", videoPath)).setup().get();
		VideoView video = player.findViewById(R.id.vvPlayer);
		// Looping over a copy keeps the loop valid if a callback changes the registered list.
		for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(video).getFakeSurfaceHolder().getCallbacks()))
			callback.surfaceCreated(video.getHolder());
		return player;
	}

	@Test
	public void listShowsTheCategoryAndOpensTheTappedVideo() {
		VideoThumbnailList list = Robolectric.buildActivity(VideoThumbnailList.class, new Intent()
				.putExtra("category_id", "video_category_001").putExtra("category", "Warm up")).setup().get();
		assertEquals("Warm up", list.getTitle());
		ListView rows = list.getListView();
		// Row 1 is the second video, in the order the asset listing returned them.
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("Leg swings", ((TextView) row.findViewById(R.id.tvVideoName)).getText());
		assertNotNull(((ImageView) row.findViewById(R.id.ivThumbnail)).getDrawable());

		shadowOf(rows).performItemClick(1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("video_category_001/Leg swings.mp4", started.getStringExtra("videoPath"));
	}

	@Test
	public void playerPlaysAndItsControlsWork() {
		// MediaInfo(83000, 0) gives 83 s of media with no preparation delay, so the duration label
		// reads 1:23.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(83000, 0));
		VideoPlayerActivity player = play("video_category_002/Squats.mp4");
		idle(2000);
		assertEquals("0:01", text(player, R.id.tvCurDuration));
		assertEquals("1:23", text(player, R.id.tvDuration));

		// Pause stops the player; Play resumes it, and one more second of looper time moves the
		// label to 0:02.
		player.findViewById(R.id.pause).performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		player.findViewById(R.id.play).performClick();
		idle(1000);
		assertEquals("0:02", text(player, R.id.tvCurDuration));
		// Stop leaves the player paused at position 0, so both the label and the seek bar show
		// zero.
		player.findViewById(R.id.stop).performClick();
		idle(500);
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals("0:00", text(player, R.id.tvCurDuration));
		assertEquals(0, player.seekBar.getProgress());

		// The same ACTION_DOWN is sent twice. The first hides the controls and the second shows
		// them again. They then hide by themselves between 3.9 s and 4.1 s later.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		player.findViewById(R.id.vvPlayer).dispatchTouchEvent(touch);
		assertEquals(View.GONE, player.controlsLayout.getVisibility());
		player.findViewById(R.id.vvPlayer).dispatchTouchEvent(touch);
		idle(3900);
		assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
		idle(200);
		assertEquals(View.GONE, player.controlsLayout.getVisibility());

		// Completion of the media finishes the player activity.
		shadowOf(player.mediaPlayer).invokeCompletionListener();
		assertTrue(player.isFinishing());
	}

	@Test
	public void wrongPathShowsTheDialogAndPlaysNothing() {
		// No asset has this path, so the activity shows the corrupt-file dialog and leaves
		// mediaPlayer null, even after surfaceCreated has run.
		VideoPlayerActivity player = play("video_category_001/missing.mp4");
		assertEquals("Video file corrupt", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(player.mediaPlayer);
	}
}
