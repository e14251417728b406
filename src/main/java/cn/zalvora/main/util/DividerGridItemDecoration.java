/*
 * Item decoration for grid lists. getItemOffsets gives every attached item that has an adapter
 * position a zero inset on all four sides. onDraw reads the edges of the second child and returns
 * without painting anything. The list must use a GridLayoutManager.
 */
package cn.zalvora.main.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The check needs at least two attached children because the child at index 1 is read.
        if (1 < parent.getChildCount()) {
            View child = parent.getChildAt(1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The left edge takes in the child's left margin, while the right edge leaves out its
            // right margin.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight();
            // Drawing is not supported; nothing is drawn here
            return;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int lineW = 0;
        // The cast throws ClassCastException for any other layout manager, and a list with no
        // layout manager fails at getSpanCount.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        int spanCount = layoutManager.getSpanCount();
        // A view that has no adapter position, such as one being removed, gives
        // RecyclerView.NO_POSITION, which is -1.
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Items with a valid adapter position get an empty offset
        if (adapterPosition + 1 != 0) {
            // This is the column after the item's own: position 4 with three spans gives 5 % 3 =
            // 2.
            int index = (adapterPosition + 1) % spanCount;
            // lineW is 0, so all four insets are zero.
            outRect.set(lineW, lineW, lineW, lineW);
        }
    }
}
