/*
 * All the constructors chain to the three-argument one, which makes the view focusable both
 * normally and in touch mode so a tap can give it input focus.
 */
package com.selbevio.retail.delivery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class THWebView extends WebView {
    public THWebView(Context context) {
        this(context, null);
    }

    public THWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

}
