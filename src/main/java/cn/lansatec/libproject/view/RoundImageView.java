/*
 * Clips the normal ImageView drawing to a circle centred in the view, with radius half the shorter
 * side, then optionally strokes a border. Border colour and width come from layout attributes,
 * defaulting to white and 0, which draws no border.
 */
package cn.lansatec.libproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.lansatec.libproject.R;

/**
 * ImageView drawn inside a circle, with an optional border.
 */
public class RoundImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;
    private final Path clipPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        borderPaint.setColor(a.getColor(R.styleable.RoundImageView_cwBorderColor, Color.WHITE));
        borderWidth = a.getDimension(R.styleable.RoundImageView_cwBorderWidth, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Save and restore confine the clip to the image so the border is drawn unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // Inset by half the stroke width so the whole border lies inside the circle; a 4 px
            // border on radius 100 is drawn at radius 98.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2, borderPaint);
        }
    }
}
