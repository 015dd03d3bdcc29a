/*
 * Draws the theme's list divider below and to the right of each visible child of a grid
 * RecyclerView, and reserves matching gaps through getItemOffsets. The gap logic reads the span
 * count from the layout manager and tests whether an item sits in the last row or the last column.
 * Items in the last row get only a right gap, items in the last column get only a bottom gap, and
 * other items get both. For a horizontal StaggeredGridLayoutManager the row and column tests swap.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration{
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public Drawable divider;

    public GridDividerDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The horizontal strip runs one divider width past the child's right margin, so it
            // also covers the corner below the vertical strip drawn in the second loop.
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Second pass: a vertical strip to the right of each child, spanning its height plus
            // its top and bottom margins.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * RecyclerView's default four-argument getItemOffsets forwards to this overload with the
     * view's layout position, which arrives here as itemPosition.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Stays -1 when the manager is neither grid kind; then no row or column test runs and
        // every item gets both gaps.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

        }
        // Requires an adapter to be set on the RecyclerView.
        int allChildCount = parent.getAdapter().getItemCount();

        boolean isLastRow = false;
        RecyclerView.LayoutManager layoutManager1 = parent.getLayoutManager();
        if(layoutManager1 instanceof GridLayoutManager) {
            // The last row holds (count - 1) % spans + 1 items. Example: with 10 items and 3 spans
            // only position 9 counts as last row; with 9 items, positions 6 to 8 do.
            if(itemPosition >= allChildCount - ((allChildCount - 1) % spanCount + 1)){
                isLastRow = true;
            }
        }else if(layoutManager1 instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager1).getOrientation();
            if(orientation == StaggeredGridLayoutManager.VERTICAL){
                if(itemPosition >= allChildCount - ((allChildCount - 1) % spanCount + 1)){
                    isLastRow = true;
                }
            }else{
                // In a horizontal staggered grid the spans run down the screen, so the item that
                // ends each span group counts as the last "row"; with 3 spans, positions 2, 5 and
                // 8 qualify.
                if((itemPosition + 1) % spanCount == 0){
                    isLastRow = true;
                }
            }
        }
        // A last-row item gets a right gap only, with no bottom gap.
        if (isLastRow) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
        else {
            boolean isLastCol = false;
            RecyclerView.LayoutManager layoutManager2 = parent.getLayoutManager();
            if(layoutManager2 instanceof GridLayoutManager) {
                // With 3 spans, positions 2, 5 and 8 end their row and get a bottom gap only.
                if((itemPosition + 1) % spanCount == 0){
                    isLastCol = true;
                }
            }else if(layoutManager2 instanceof StaggeredGridLayoutManager) {
                int orientation = ((StaggeredGridLayoutManager) layoutManager2).getOrientation();
                if(orientation == StaggeredGridLayoutManager.VERTICAL){
                    if((itemPosition + 1) % spanCount == 0){
                        isLastCol = true;
                    }
                }else{
                    // In a horizontal staggered grid the final span group is the last column,
                    // found with the same count as the vertical last-row test.
                    if(itemPosition >= allChildCount - ((allChildCount - 1) % spanCount + 1)){
                        isLastCol = true;
                    }
                }
            }

            if (isLastCol) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
            else {
                // Interior items get both gaps, matching the strips that onDraw paints to the
                // right and below.
                outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
            }
        }
    }
}
