/*
 * Ignores a touch release that arrives within 1000 ms of the last accepted one, so rapid repeat
 * taps trigger at most one click per second.
 */
package com.selbevio.retail.delivery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class NoDoubleClickTextView extends AppCompatTextView {
    public long lastClickTime;

    public NoDoubleClickTextView(Context context) {
        super(context);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // A rejected release is consumed and leaves lastClickTime unchanged; e.g. with
            // releases at 0, 600 and 1100 ms, the one at 600 is dropped and the one at 1100
            // passes.
            if (currentTime - lastClickTime < 1000) {
                return true;
            }
            lastClickTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
