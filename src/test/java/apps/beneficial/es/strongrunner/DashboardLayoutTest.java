/*
 * Checks where DashboardLayout puts fixed-size children on screens of different shapes, with
 * Robolectric supplying the views. The expected corners show gaps that are equal within each axis,
 * and that gone children take no cell.
 */
package apps.beneficial.es.strongrunner;

import static org.junit.Assert.*;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardLayoutTest {

	/** Lays out the children, each 100 x 100, and gives the visible ones' top-left corners. */
	private static String corners(int width, int height, int... visibility) {
		DashboardLayout grid = new DashboardLayout(RuntimeEnvironment.getApplication());
		for (int v : visibility) {
			// Each child ignores its specs and always measures 100 x 100, so every cell has the
			// same size.
			View child = new View(RuntimeEnvironment.getApplication()) {
				@Override
				protected void onMeasure(int widthSpec, int heightSpec) {
					setMeasuredDimension(100, 100);
				}
			};
			child.setVisibility(v);
			grid.addView(child);
		}
		// EXACTLY specs force the grid to the given width and height.
		grid.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		grid.layout(0, 0, width, height);
		StringBuilder corners = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			// A gone child is also checked to have width zero, meaning it was never given a frame.
			if (child.getVisibility() != View.GONE)
				corners.append(child.getLeft()).append(',').append(child.getTop()).append(' ');
			else
				assertEquals(0, child.getWidth());
		}
		return corners.toString().trim();
	}

	@Test
	public void picksTheGridWithTheMostEvenGapsSkippingGoneChildren() {
		int v = View.VISIBLE;
		// Portrait, 480 x 800: two columns leave (480 - 200) / 3 = 93 per gap, giving x = 93 and
		// 286; three rows leave (800 - 300) / 4 = 125, giving y = 125, 350 and 575.
		String twoColumns = "93,125 286,125 93,350 286,350 93,575 286,575";
		assertEquals(twoColumns, corners(480, 800, v, v, v, v, v, v));
		assertEquals("125,93 350,93 575,93 125,286 350,286 575,286", corners(800, 480, v, v, v, v, v, v));
		// Seven children with one gone give the same two-column grid as six visible ones.
		assertEquals(twoColumns, corners(480, 800, v, View.GONE, v, v, v, v, v));
		// With no visible child nothing is placed, so the string is empty.
		assertEquals("", corners(480, 800, View.GONE));
	}
}
