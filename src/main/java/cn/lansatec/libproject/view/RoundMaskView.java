/*
 * Draws a round preview mask: the outside of a central circle is filled with circleColor, then an
 * outer ring, a ring of tick marks, an inner circle outline and a tip pill are drawn in that
 * order. Which ticks are lit depends on animMode and progress; startAnim replaces any running
 * animator with one whose updates write progress and invalidate, and stopAnim resets both to idle.
 * Colours, visibility switches, tick count and length are read once from attributes.
 */
package cn.lansatec.libproject.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.lansatec.libproject.R;

/**
 * Covers the preview except for a circle in its middle; draws tick marks around the circle, a tip
 * text inside it and the tick animation (0 preview started, 1 new action, 2 verifying).
 */
public class RoundMaskView extends View {
    private final int circleColor;
    private final boolean showInnerCircle;
    private final boolean showOuterCircle;
    private final boolean showText;
    private final boolean showTickMarks;
    private final int textBackground;
    private final int tickMarksColor;
    private final int tickMarksColor2;
    private final int tickMarksCount;
    private final float tickMarksLength;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF textRect = new RectF();
    private final int duration;

    private String tipsMessage = "";
    private ValueAnimator animator;
    /**
     * -1 is idle, in which no tick is lit.
     */
    private int animMode = -1;
    /**
     * Runs 0 to 1, written only by the animator's update listener and reset by stopAnim.
     */
    private float progress;

    public RoundMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewLiveMaskView);
        circleColor = a.getColor(R.styleable.NewLiveMaskView_cwCircleColor, Color.BLACK);
        showInnerCircle = a.getBoolean(R.styleable.NewLiveMaskView_cwShowInnerCircle, true);
        showOuterCircle = a.getBoolean(R.styleable.NewLiveMaskView_cwShowOuterCircle, true);
        showText = a.getBoolean(R.styleable.NewLiveMaskView_cwShowText, true);
        showTickMarks = a.getBoolean(R.styleable.NewLiveMaskView_cwShowTickMarks, true);
        textBackground = a.getColor(R.styleable.NewLiveMaskView_cwTextBackground, 0x99000000);
        textPaint.setColor(a.getColor(R.styleable.NewLiveMaskView_cwTextColor, Color.WHITE));
        tickMarksColor = a.getColor(R.styleable.NewLiveMaskView_cwTickMarksColor, Color.GRAY);
        tickMarksColor2 = a.getColor(R.styleable.NewLiveMaskView_cwTickMarksColor2, Color.GREEN);
        // Forced to at least 1 so the per-tick fraction in onDraw never divides by zero.
        tickMarksCount = Math.max(1, a.getInt(R.styleable.NewLiveMaskView_cwTickMarksCount, 72));
        tickMarksLength = a.getDimension(R.styleable.NewLiveMaskView_cwTickMarksLength, dp(10));
        a.recycle();
        // One duration from an integer resource serves every mode.
        duration = getResources().getInteger(R.integer.new_live_action_anim_duration);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Stops any current animation first so only one animator drives progress; mode 2 repeats
     * forever, other modes run once.
     */
    public void startAnim(int mode) {
        stopAnim();
        animMode = mode;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        if (mode == 2) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animMode = -1;
        progress = 0;
        invalidate();
    }

    public void setTipsMessage(String message) {
        // Null is stored as empty, which onDraw treats as no tip.
        tipsMessage = message == null ? "" : message;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ticks take a band of tickMarksLength plus 6 dp inside the outer radius; a 600 px
        // wide view at density 2 with the 10 dp default gives 300 minus 20 minus 12, a 268 px
        // clear circle.
        float outerRadius = Math.min(cx, cy);
        float circleRadius = outerRadius - tickMarksLength - dp(6);

        maskPath.reset();
        maskPath.addCircle(cx, cy, circleRadius, Path.Direction.CW);
        // Inverse winding fills the outside of the circle, leaving the preview visible inside it.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawPath(maskPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        if (showOuterCircle) {
            paint.setColor(tickMarksColor);
            // Inset by half the 2 dp stroke so the ring is not cut by the view edge.
            canvas.drawCircle(cx, cy, outerRadius - dp(1), paint);
        }
        if (showTickMarks) {
            for (int i = 0; i < tickMarksCount; i++) {
                float position = i * 1f / tickMarksCount;
                boolean lit;
                // Lights ticks within a quarter turn ahead of progress, wrapping past 1: at
                // progress 0.9 the tick at 0.05 gives (0.05 - 0.9 + 1) % 1 = 0.15, so it is lit;
                // with 72 ticks, 18 are lit at a time.
                if (animMode == 2) {
                    // 一段高亮刻度绕圆旋转
                    lit = ((position - progress + 1f) % 1f) < 0.25f;
                } else {
                    // Modes 0 and 1 light ticks behind progress, filling clockwise from the top as
                    // progress climbs to 1.
                    lit = animMode >= 0 && position < progress;
                }
                paint.setColor(lit ? tickMarksColor2 : tickMarksColor);
                // Subtracting 90 degrees puts tick 0 at the top, and with y growing downward the
                // ticks run clockwise.
                double angle = Math.toRadians(position * 360 - 90);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                // Each tick ends 3 dp inside the outer radius and starts 3 dp outside the clear
                // circle.
                float start = outerRadius - dp(3) - tickMarksLength;
                float end = outerRadius - dp(3);
                canvas.drawLine(cx + start * cos, cy + start * sin, cx + end * cos, cy + end * sin, paint);
            }
        }
        if (showInnerCircle) {
            paint.setColor(tickMarksColor2);
            canvas.drawCircle(cx, cy, circleRadius, paint);
        }
        if (showText && !TextUtils.isEmpty(tipsMessage)) {
            float textWidth = textPaint.measureText(tipsMessage);
            float textHeight = textPaint.getTextSize();
            // The pill is centred on the text, with the baseline 60% of the radius below centre,
            // 12 dp side padding, 4 dp above the text size and 8 dp below the baseline.
            float baseline = cy + circleRadius * 0.6f;
            textRect.set(cx - textWidth / 2 - dp(12), baseline - textHeight - dp(4),
                    cx + textWidth / 2 + dp(12), baseline + dp(8));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textBackground);
            canvas.drawRoundRect(textRect, dp(16), dp(16), paint);
            canvas.drawText(tipsMessage, cx, baseline, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels so a repeating mode 2 animator stops invalidating once the view leaves the
        // window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
