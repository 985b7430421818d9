/*
 * Arranges its children in an evenly spaced grid of equal-sized cells. onMeasure measures every
 * visible child twice: first loosely, to find the largest width and height, then exactly at that
 * size, so all cells match. It stores the largest size in two fields, which onLayout reads to
 * choose a column count. That works because the view system measures a view before laying it out.
 * onLayout tries column counts until horizontal and vertical gaps are closest, favouring grids
 * with no empty cells, then places the children row by row.
 */
package apps.beneficial.es.strongrunner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends ViewGroup
{
    /**
     * Largest measured child size, written by onMeasure and read by onLayout; reset at the start
     * of each measure pass so a shrunken child lowers it again.
     */
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    public DashboardLayout(Context context) {
        super(context, null);
    }

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        maxChildWidth = 0;
        maxChildHeight = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Find out how big everyone wants to be
        int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE)
            {
                child.measure(childWidthSpec, childHeightSpec);
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }

        // Measure again for each child to be exactly the same size
        childWidthSpec = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
        childHeightSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE)
            {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }

        // resolveSize reconciles the one-cell size with the parent's spec: EXACTLY takes the spec
        // size, AT_MOST takes the smaller of the two, and UNSPECIFIED takes the cell size.
        setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int width = r - l;
        int height = b - t;

        int childCount = getChildCount();
        int visibleChildren = 0;

        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE)
                visibleChildren++;
        }

        // Returning early keeps the column search and the divisions by row count below from
        // running with zero children.
        if (visibleChildren == 0)
            return;

        int numCols = 1;
        int numRows;
        int minDiff = Integer.MAX_VALUE;
        int childSpacingX;
        int childSpacingY;

        // Find ideal number of columns
        while (true)
        {
            // Ceiling division: e.g. 5 children in 2 columns gives 4 / 2 + 1 = 3 rows.
            numRows = (visibleChildren - 1) / numCols + 1;
            childSpacingX = (width - maxChildWidth * numCols) / (numCols + 1);
            childSpacingY = (height - maxChildHeight * numRows) / (numRows + 1);

            // The score is how unequal the gaps are. Worked example: 6 children of 100x100 in
            // 480x800. One column gives gaps 190 and 28, a diff of 162. Two columns gives 93 and
            // 125, a diff of 32. Three columns gives 45 and 200, a diff of 155, which is worse, so
            // the search steps back to 2 columns and 3 rows.
            int diff = Math.abs(childSpacingY - childSpacingX);
            // A grid with empty cells has its score multiplied by 10, so a full grid wins unless
            // it spaces children far worse.
            if (numRows * numCols != visibleChildren)
                diff = diff * 10;

            if (diff >= minDiff)
            {
                // The previous column count fitted better
                numCols--;
                numRows = (visibleChildren - 1) / numCols + 1;
                childSpacingX = (width - maxChildWidth * numCols) / (numCols + 1);
                childSpacingY = (height - maxChildHeight * numRows) / (numRows + 1);
                break;
            }

            // With everything in one row, more columns cannot improve the fit, so the search stops
            // here.
            if (numRows == 1)
                break;
            numCols++;
            minDiff = diff;
        }

        // Gaps go negative when the cells don't fit the available space; clamping to zero packs
        // the cells edge to edge instead.
        childSpacingX = Math.max(0, childSpacingX);
        childSpacingY = Math.max(0, childSpacingY);

        // Each cell gets the space left after the gaps. In the 2x3 example this is (480 - 3*93) /
        // 2 = 100 and (800 - 4*125) / 3 = 100. When a gap is clamped to 0, a cell can end up
        // larger than the measured child size.
        int childAreaWidth = (width - (numCols + 1) * childSpacingX) / numCols;
        int childAreaHeight = (height - (numRows + 1) * childSpacingY) / numRows;

        int curChild = 0;

        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE)
                continue;

            // Visible children fill the grid row by row; GONE children take no cell because
            // curChild counts only placed views.
            int curRow = curChild / numCols;
            int curCol = curChild % numCols;

            // Figure out where to place the top-left corner
            int left = childAreaWidth * curCol + (curCol + 1) * childSpacingX;
            int top = childAreaHeight * curRow + (curRow + 1) * childSpacingY;

            // Don't overshoot the bottom or right
            int childMaxX = left + childAreaWidth;
            // With no gaps, the pixels lost to integer division go to the last column (or row
            // below), so the grid reaches the right and bottom edges.
            if (childSpacingX == 0 && curCol == numCols - 1)
                childMaxX = width;

            int childMaxY = top + childAreaHeight;
            if (childSpacingY == 0 && curRow == numRows - 1)
                childMaxY = height;

            child.layout(left, top, childMaxX, childMaxY);
            curChild++;
        }
    }
}
