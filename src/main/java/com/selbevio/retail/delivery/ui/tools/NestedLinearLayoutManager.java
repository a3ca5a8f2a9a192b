/*
 * Sizes its RecyclerView from its first item rather than from the parent's limits, so a nested
 * list can report its full length. onMeasure measures item 0 without constraints through
 * measureFirstChild, which writes the size into the shared measuredSize array. The main-axis size
 * is then multiplied by the item count, while the cross axis takes the parent's spec size. Every
 * item is thus assumed to be as large as the first.
 */
package com.selbevio.retail.delivery.ui.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NestedLinearLayoutManager extends LinearLayoutManager {

    // Measured size of the first child: [0] width, [1] height
    private final int[] measuredSize = new int[2];

    /**
     * Passes no context and fixes a non-reversed layout; the protected constructor means it is
     * created from a subclass or from this package.
     */
    protected NestedLinearLayoutManager() {
        super(null, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        if (getItemCount() > 0) {
            final int widthSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int heightSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // If measuring fails, measuredSize keeps the values of the last successful measure,
            // which are zeros at first.
            measureFirstChild(recycler, widthSpec1, heightSpec1, measuredSize);

            // On the HORIZONTAL branch the width comes from the child times the item count, padding
            // once, and the height from the spec size whatever its mode; otherwise the reverse.
            if (getOrientation() == HORIZONTAL) {
                // Example: first child 100 px wide, padding 8 left and 8 right, 3 items:
                // measuredSize[0] is 116, so width = (116 - 16) * 3 + 16 = 316.
                width = (measuredSize[0] - getPaddingLeft() - getPaddingRight()) * getItemCount()
                        + getPaddingLeft() + getPaddingRight();
                height = heightSize;
            } else {
                width = widthSize;
                height = (measuredSize[1] - getPaddingTop() - getPaddingBottom()) * getItemCount()
                        + getPaddingTop() + getPaddingBottom();
            }
        } else {
            // With no items, only an EXACTLY size is kept; AT_MOST or UNSPECIFIED give 0.
            width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : 0;
            height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : 0;
        }

        setMeasuredDimension(width, height);
    }

    public final void measureFirstChild(RecyclerView.Recycler recycler, int widthSpec, int heightSpec, int[] dimenCache) {
        try {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                view.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width),
                        ViewGroup.getChildMeasureSpec(heightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height));

                if (getOrientation() == HORIZONTAL) {
                    // The main-axis padding is added here and subtracted again in onMeasure, so
                    // the total counts it once rather than once per item.
                    dimenCache[0] = view.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
                    dimenCache[1] = view.getMeasuredHeight();
                } else {
                    dimenCache[0] = view.getMeasuredWidth();
                    dimenCache[1] = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
