/*
 * Draws a single dashed line centered across the view, horizontal when orientation is 0 and
 * vertical otherwise. The constructor reads dash length, gap, stroke width, color and orientation
 * from XML attributes, falling back to 5, 5 and 3 pixels and black. These go into one stroke Paint
 * with a dash effect that onDraw reuses on every draw.
 */
package com.selbevio.retail.delivery.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.selbevio.retail.delivery.R;

public class DividerView extends View {
    public Paint paint;
    public int orientation = 0;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DividerView, 0, 0);

        int lineDash = 5;
        int dashSpace = 5;
        int lineWidth = 3;
        int lineColor = Color.BLACK;
        try {
            // The view's attributes (R.styleable.DividerView). The defaults are
            // pixels, not dp.
            lineDash = a.getDimensionPixelSize(R.styleable.DividerView_dividerDashLength, lineDash);
            dashSpace = a.getDimensionPixelSize(R.styleable.DividerView_dividerDashSpace, dashSpace);
            lineWidth = a.getDimensionPixelSize(R.styleable.DividerView_dividerLineWidth, lineWidth);
            lineColor = a.getColor(R.styleable.DividerView_dividerColor, lineColor);
            orientation = a.getInt(R.styleable.DividerView_dividerOrientation, orientation);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // The first interval is drawn and the second skipped, so lineDash sets the drawn length
        // and dashSpace the gap.
        PathEffect effect = new DashPathEffect(new float[]{lineDash, dashSpace}, 0);
        paint.setPathEffect(effect);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (orientation == 0) {
            // The horizontal line runs the full width at half the height; e.g. a view 20 px high
            // draws at y = 10.
            float posY = getHeight() * 0.5f;
            canvas.drawLine(0.0f, posY, getWidth(), posY, paint);
        } else {

            // Any orientation other than 0 draws a full-height line through the horizontal center.
            float posX = getWidth() * 0.5f;
            canvas.drawLine(posX, 0.0f, posX, getHeight(), paint);
        }
    }
}
