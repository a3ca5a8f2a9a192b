/*
 * Lets a ViewPager's height follow the current page's content. Callers register page views in
 * pageViews by index. onMeasure measures the current page with unlimited height, keeps the result
 * in currentHeight and then forces that exact height on the pager. When a page is selected, the
 * listener stores the new index and writes currentHeight into the layout params, which requests a
 * new layout that measures the new page.
 */
package com.selbevio.retail.delivery.ui.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public int currentHeight = 0;
    public int currentPage;


    public SparseArray<View> pageViews = new SparseArray<>();

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (pageViews.size() > position) {
                    // The layout params must be FrameLayout.LayoutParams or absent, otherwise this
                    // cast fails.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, currentHeight);
                    } else {
                        layoutParams.height = currentHeight;
                    }
                    setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > currentPage) {
            View view = pageViews.get(currentPage);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            currentHeight = view.getMeasuredHeight();
        }
        // Before any page is registered currentHeight is 0, so the pager measures 0 high.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
