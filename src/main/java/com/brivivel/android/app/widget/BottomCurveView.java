package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws its background with a bottom edge bulging down along an arc: the corners under the arc are
 * painted in the window's background colour. The curve factor scales the bulge (0 = flat).
 */
public class BottomCurveView extends View {
    private final Path path = new Path();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float curveRadius = Float.POSITIVE_INFINITY;
    private float curveFactor = 1f;

    public BottomCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedValue windowBackground = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, windowBackground, true);
        cornerPaint.setColor(windowBackground.data);
    }

    public void setCurveRadius(float radius) {
        curveRadius = radius;
        invalidate();
    }

    public void updateCurveFactor(float factor) {
        curveFactor = factor;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final float w = getWidth(), h = getHeight();
        // Sagitta of a chord w on a circle of the radius (small-angle form), scaled by the factor.
        final float depth = w * w / (8 * curveRadius) * curveFactor;
        path.rewind();
        path.moveTo(0, h - depth);
        path.quadTo(w / 2, h + depth, w, h - depth);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
