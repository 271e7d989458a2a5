/*
 * Draws the card-scanning overlay: a dimmed surround, a card-shaped frame with outline art, tip
 * text above and below, and optional scan-line or spinner animations. setFlag picks tips and art
 * from flag and land; resetFrame, called from setFlag and onSizeChanged, sizes the frame and
 * reports a copy to the listener. The two looping animators only invalidate the view; onDraw reads
 * their current values to place the line and arc, and detaching cancels both.
 */
package cn.lansatec.libproject.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.lansatec.libproject.R;

/**
 * 识别框蒙层：卡片框外变暗，框内画证件示意图、扫描线或识别中的转圈，框上下显示提示。
 * flag：0 身份证正面，1 身份证背面，2 银行卡横向，3 银行卡竖向，4/5 澳门身份证正/背面；
 * land：识别框相对传感器转了 90 度（竖屏时卡片长边沿屏幕高度方向）。
 */
public class OcrMaskView extends View {

    public interface OnChangeRecogRectListener {
        /**
         * @param rect 识别框（本 View 坐标）
         */
        void onChange(Rect rect);
    }

    /**
     * Long side over short side of the ID-1 card size, 85.6 by 54 mm, about 1.585, used for every
     * flag.
     */
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each layout; stays empty until the view has a nonzero size, and onDraw draws
     * nothing while it is empty.
     */
    private final Rect frame = new Rect();
    private final float density;
    private int flag;
    private boolean land;
    private boolean borderContinue;
    private String topTips = "";
    private String bottomTips = "";
    private Drawable cardDrawable;
    private OnChangeRecogRectListener listener;
    private ValueAnimator scanAnimator;
    private ValueAnimator circleAnimator;

    public OcrMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * flag and land are stored before the switch because isTall reads both to choose the art
     * orientation. Flag 2 and any unknown value fall to the horizontal bank card tips; only the ID
     * card flags get art.
     */
    public void setFlag(int flag, boolean land) {
        this.flag = flag;
        this.land = land;
        int top, bottom, art = 0;
        switch (flag) {
            case 0:
            case 4:
                top = flag == 0 ? R.string.cw_ocr_idcard_front_top_tips : R.string.cw_ocr_macao_idcard_front_top_tips;
                bottom = R.string.cw_ocr_idcard_front_bottom_tips;
                art = isTall() ? R.drawable.cw_ocr_id_card_mask_front : R.drawable.cw_ocr_id_card_mask_front_hor;
                break;
            case 1:
            case 5:
                top = R.string.cw_ocr_idcard_back_top_tips;
                bottom = R.string.cw_ocr_idcard_back_bottom_tips;
                art = isTall() ? R.drawable.cw_ocr_id_card_mask_back : R.drawable.cw_ocr_id_card_mask_back_hor;
                break;
            case 3:
                top = R.string.cw_ocr_bankcard_ver_top_tips;
                bottom = R.string.cw_ocr_bankcard_ver_bottom_tips;
                break;
            default:
                top = R.string.cw_ocr_bankcard_hor_top_tips;
                bottom = R.string.cw_ocr_bankcard_hor_bottom_tips;
                break;
        }
        topTips = getContext().getString(top);
        bottomTips = getContext().getString(bottom);
        cardDrawable = art == 0 ? null : getResources().getDrawable(art, null);
        // The frame shape depends on flag and land, so it is recomputed here as well as on resize.
        resetFrame();
    }

    public int getFlag() {
        return flag;
    }

    public boolean isLand() {
        return land;
    }

    public void setChangeRecogRectListener(OnChangeRecogRectListener listener) {
        this.listener = listener;
    }

    /**
     * 识别中一直显示完整边框
     */
    public void setRecogRectBorderContinue(boolean borderContinue) {
        this.borderContinue = borderContinue;
        invalidate();
    }

    /**
     * Calling again while running keeps the existing animator; one sweep of the line down the
     * frame takes 2 s.
     */
    public void startProgress() {
        if (scanAnimator == null) {
            scanAnimator = loop(2000);
        }
    }

    public void stopProgress() {
        scanAnimator = stop(scanAnimator);
    }

    public void startCircleProgress() {
        if (circleAnimator == null) {
            circleAnimator = loop(1000);
        }
    }

    public void stopCircleProgress() {
        circleAnimator = stop(circleAnimator);
    }

    /**
     * Runs 0 to 1 linearly and repeats forever; each tick only invalidates, and onDraw reads
     * getAnimatedValue, so the animator must stay in its field to be drawn.
     */
    private ValueAnimator loop(long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Always returns null so callers clear their field in the same statement, which stops onDraw
     * drawing that animation.
     */
    private ValueAnimator stop(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
            invalidate();
        }
        return null;
    }

    /**
     * 卡片长边是否沿本 View 的高度方向
     */
    private boolean isTall() {
        // True when exactly one of land and vertical bank card holds: flag 0 upright is wide, flag
        // 3 upright is tall, flag 3 with land is wide again.
        return land != (flag == 3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /**
     * Tall frames take 64% of the height, capped at 85% of the width; wide frames take 85% of the
     * width, capped at 70% of the height. A 1080 by 1920 view with a tall card gives fh 1228.8 and
     * fw 775.2, under the 918 cap, so left 152 and top 345. A 1080 by 600 view with a wide card
     * gives fw 918 and fh 579.1, over the 420 cap, so fh 420 and fw 665.8.
     */
    private void resetFrame() {
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is zero; onSizeChanged calls again once it is known.
        if (w == 0 || h == 0) {
            return;
        }
        float fw, fh;
        if (isTall()) {
            fh = h * 0.64f;
            fw = fh / CARD_RATIO;
            if (fw > w * 0.85f) {
                fw = w * 0.85f;
                fh = fw * CARD_RATIO;
            }
        } else {
            fw = w * 0.85f;
            fh = fw / CARD_RATIO;
            if (fh > h * 0.7f) {
                fh = h * 0.7f;
                fw = fh * CARD_RATIO;
            }
        }
        int left = (int) ((w - fw) / 2);
        int top = (int) ((h - fh) / 2);
        frame.set(left, top, left + (int) fw, top + (int) fh);
        if (listener != null) {
            // A copy is passed so the listener cannot change the frame onDraw uses.
            listener.onChange(new Rect(frame));
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both animators repeat forever, so they are cancelled here to stop them invalidating a
        // detached view.
        stopProgress();
        stopCircleProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The shared paint ends each draw in stroke style, so fill is set again; the four
        // rectangles cover everything outside the frame without overlapping.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);

        if (cardDrawable != null) {
            cardDrawable.setBounds(frame);
            cardDrawable.draw(canvas);
        }

        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text baselines sit 16 dp above the frame and 32 dp below it, centred on the view width.
        canvas.drawText(topTips, w / 2f, frame.top - 16 * density, paint);
        canvas.drawText(bottomTips, w / 2f, frame.bottom + 32 * density, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFF44D7B6);
        if (borderContinue) {
            canvas.drawRect(frame, paint);
        } else {
            // Without the continuous border each corner gets two segments one eighth of the
            // shorter side long; drawLines takes four floats per segment, eight segments in all. A
            // 775 by 1228 frame gives corners about 96.9 px long.
            float c = Math.min(frame.width(), frame.height()) / 8f;
            float l = frame.left, t = frame.top, r = frame.right, b = frame.bottom;
            canvas.drawLines(new float[]{l, t, l + c, t, l, t, l, t + c, r, t, r - c, t, r, t, r, t + c,
                    l, b, l + c, b, l, b, l, b - c, r, b, r - c, b, r, b, r, b - c}, paint);
        }

        if (scanAnimator != null) {
            // The line moves from the frame top at value 0 to its bottom at value 1.
            float y = frame.top + frame.height() * (Float) scanAnimator.getAnimatedValue();
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
        if (circleAnimator != null) {
            // A quarter-circle arc of radius one sixth of the shorter side, whose start angle
            // turns a full circle each second.
            float radius = Math.min(frame.width(), frame.height()) / 6f;
            RectF oval = new RectF(frame.centerX() - radius, frame.centerY() - radius,
                    frame.centerX() + radius, frame.centerY() + radius);
            canvas.drawArc(oval, 360 * (Float) circleAnimator.getAnimatedValue(), 90, false, paint);
        }
    }
}
