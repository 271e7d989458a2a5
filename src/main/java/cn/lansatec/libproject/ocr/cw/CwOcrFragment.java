/*
 * Camera screen for card OCR: it shows the preview, a mask view that draws the recognition frame,
 * and back and card-type buttons, and turns the frame the mask reports into the matching rectangle
 * in camera-preview pixels. The mask calls onChange with the frame in view pixels, and
 * adjustPreviewView supplies the preview size. Both feed resetPreviewRecogRect, whose result
 * getRecogRect returns. When auto-rotate is on, an orientation listener flips the mask between its
 * landscape and portrait flags. That listener runs only between onResume and onPause and is
 * switched off while recognition is in progress. The recognition hooks drive the mask's progress
 * animations and stop or restart the camera.
 */
package cn.lansatec.libproject.ocr.cw;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.R;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.camera.CwCameraView;
import cn.lansatec.libproject.camera.Size;
import cn.lansatec.libproject.ocr.CwBaseOcrFragment;
import cn.lansatec.libproject.view.OcrMaskView;

/**
 * 默认ocr
 *
 */
public class CwOcrFragment extends CwBaseOcrFragment implements OcrMaskView.OnChangeRecogRectListener {
    /**
     * 识别框
     */
    private Rect recogRect = new Rect();
    /**
     * 预览宽
     */
    private int previewWidth;
    /**
     * 预览高
     */
    private int previewHeight;
    /**
     * 预览中的识别框
     */
    private final Rect previewRecogRect = new Rect();

    /**
     * 自定义View
     */
    private OcrMaskView cwOcrMaskView;
    /**
     * Built in initView but enabled only in onResume and onRecogFail, and only when auto-rotate is
     * on and the sensor can report orientation; disabled in onPause and showRecogProgrss.
     */
    private OrientationEventListener mOrientationListener;
    /**
     * initView leaves exactly one of the two back buttons visible, and the orientation listener
     * swaps them.
     */
    private TextView cwOcrBackPortraitView;
    private TextView cwOcrBackLandspaceView;

    /**
     * 点击事件
     */
    private final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.cw_ocr_preview) { // 对焦
                cwCameraView.focus();
            } else if (id == R.id.cw_ocr_back_landscape || id == R.id.cw_ocr_back_portrait) {
                onBackPressed();
            } else if (id == R.id.cw_ocr_change_card_type) {
                // Flips the mask flag between 2 and 3, where any flag other than 2 becomes 2. The
                // capture reset then reads the flag back after the change, so it uses the new
                // value.
                cwOcrMaskView.setFlag(cwOcrMaskView.getFlag() == 2 ? 3 : 2, false);
                resetCardCapture(cwOcrMaskView.getFlag());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_cw_ocr, container, false);

        initView(view);

        return view;
    }


    private void initView(View view) {
        cwCameraView = view.findViewById(R.id.cw_ocr_preview);
        cwOcrMaskView = view.findViewById(R.id.cw_ocr_maskview);
        cwOcrBackPortraitView = view.findViewById(R.id.cw_ocr_back_portrait);
        cwOcrBackLandspaceView = view.findViewById(R.id.cw_ocr_back_landscape);
        ImageView changeCardTypeView = view.findViewById(R.id.cw_ocr_change_card_type);

        // Posted so it runs once the view is laid out; the 10 ms animation just leaves the
        // landscape back label turned a fixed 90 degrees.
        cwOcrBackLandspaceView.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator rotation = ObjectAnimator.ofFloat(cwOcrBackLandspaceView, "rotation", 0, 90);
                rotation.setDuration(10);
                rotation.start();
            }
        });

        // ID-card mode hides the portrait back and the card-type toggle. Otherwise the landscape
        // back is hidden, and with auto-rotate the toggle is hidden too, as the orientation
        // listener changes the flag there.
        if (isIdCardOcr) {
            cwOcrBackPortraitView.setVisibility(View.GONE);
            changeCardTypeView.setVisibility(View.GONE);
        } else {
            if (isAutoRotate) {
                cwOcrBackLandspaceView.setVisibility(View.GONE);
                changeCardTypeView.setVisibility(View.GONE);
            } else {
                cwOcrBackLandspaceView.setVisibility(View.GONE);
            }
        }

        if (isAutoRotate) {
            // Auto-rotate starts on flag 3, the one the listener uses for portrait. Otherwise the
            // configured card type is used, with the ID-card mode passed as the second argument.
            cwOcrMaskView.setFlag(3, false);
        } else {
            cwOcrMaskView.setFlag(mConfig.getCardType(), isIdCardOcr);
        }
        cwOcrMaskView.setChangeRecogRectListener(this);

        // 设置点击事件
        changeCardTypeView.setOnClickListener(noDoubleClickListener);
        cwOcrBackLandspaceView.setOnClickListener(noDoubleClickListener);
        cwOcrBackPortraitView.setOnClickListener(noDoubleClickListener);
        cwCameraView.setOnClickListener(noDoubleClickListener);

        mOrientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // 手机平放时，检测不到有效的角度
                    return;
                }
                // Angles within 10 degrees of 0 count as upright portrait and switch back from
                // landscape. Of the rest, only 261–279 switch to landscape. For example, 270 sets
                // flag 2 and shows the landscape back, 90 or 180 change nothing, and 355 restores
                // flag 3 if the mask is landscape. The isLand checks stop repeated sensor events
                // from resetting capture again.
                if ((orientation <= 350 && orientation >= 10)) {
                    // 横屏状态
                    if (orientation > 260 && orientation < 280 && !cwOcrMaskView.isLand()) {
                        cwOcrMaskView.setFlag(2, true);
                        resetCardCapture(cwOcrMaskView.getFlag());
                        cwOcrBackLandspaceView.setVisibility(View.VISIBLE);
                        cwOcrBackPortraitView.setVisibility(View.GONE);
                    }
                } else if (cwOcrMaskView.isLand()) {
                    // 竖屏状态
                    cwOcrMaskView.setFlag(3, false);
                    resetCardCapture(cwOcrMaskView.getFlag());
                    cwOcrBackPortraitView.setVisibility(View.VISIBLE);
                    cwOcrBackLandspaceView.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAutoRotate) {
            // 自动旋转时启用方向监听
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        } else {
            // 非自动旋转时禁用方向监听
            mOrientationListener.disable();
        }
        // Starts the mask progress on every resume; onPause stops both progress animations.
        cwOcrMaskView.startProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        mOrientationListener.disable();
        cwOcrMaskView.stopCircleProgress();
        cwOcrMaskView.stopProgress();
    }

    /**
     * 更新识别区域
     * @param recogRect 识别区域
     */
    @Override
    public void onChange(Rect recogRect) {
        this.recogRect = recogRect;
        // 预览取帧中的识别区域
        resetPreviewRecogRect();
    }

    /**
     * 预览中的识别区域（因为屏幕比例和摄像头比例的不一致，所以要转换为和preview宽高一致）<br>
     */
    private void resetPreviewRecogRect() {
        // Stays empty until both a non-empty frame (onChange) and the preview size
        // (adjustPreviewView) have arrived. Both callers recompute, so their order does not
        // matter.
        if (recogRect.isEmpty() || previewWidth == 0 || previewHeight == 0) {
            previewRecogRect.setEmpty();
            return;
        }
        int pw = previewWidth;
        int ph = previewHeight;
        Rect recogRect = new Rect(this.recogRect);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式下
            float ratioX = cwCameraView.getWidth() * 1.0F / pw;
            // View pixels are divided by the view-to-preview scale on each axis. For example, a
            // 1920x1080 view over a 1280x720 preview gives ratios of 1.5, so a left edge at 300
            // maps to 200.
            float ratioY = cwCameraView.getHeight() * 1.0F / ph;
            int recogLeft = (int) (recogRect.left / ratioX);
            int recogTop = (int) (recogRect.top / ratioY);
            int recogRight = (int) (recogRect.right / ratioX);
            int recogBottom = (int) (recogRect.bottom / ratioY);
            previewRecogRect.set(recogLeft, recogTop, recogRight, recogBottom);
        } else {
            // 竖屏模式下
            if (cwOcrMaskView.isLand()) {
                // 横向识别框，需转换坐标
                float ratioX = cwCameraView.getWidth() * 1.0F / ph;
                // In portrait, the view width is scaled against the preview height and the view
                // height against the preview width, so the preview axes are treated as swapped
                // against the screen.
                float ratioY = cwCameraView.getHeight() * 1.0F / pw;
                int recogLeft = (int) (recogRect.left / ratioX);
                int recogTop = (int) (recogRect.top / ratioY);
                int recogRight = (int) (recogRect.right / ratioX);
                int recogBottom = (int) (recogRect.bottom / ratioY);
                // Turns the scaled frame a quarter turn into preview axes: preview x comes from
                // view y, and preview y is ph minus view x. For example, with ph 720 and a scaled
                // frame of left 100, top 200, right 600, bottom 500, the result is (200, 120, 500,
                // 620).
                previewRecogRect.set(recogTop, ph - recogRight, recogBottom, ph - recogLeft);
            } else {
                // 竖向识别框
                float ratioX = cwCameraView.getWidth() * 1.0F / ph;
                float ratioY = cwCameraView.getHeight() * 1.0F / pw;
                int recogLeft = (int) (recogRect.left / ratioX);
                int recogTop = (int) (recogRect.top / ratioY);
                int recogRight = (int) (recogRect.right / ratioX);
                int recogBottom = (int) (recogRect.bottom / ratioY);
                // Scaled only, with no swap; isNeedRotate90 returns true for exactly this case of
                // a portrait screen with a non-landscape mask.
                previewRecogRect.set(recogLeft, recogTop, recogRight, recogBottom);
            }
        }
    }

    @Override
    protected void adjustPreviewView(Size previewSize, Point displaySize, int screenOrientation) {
        super.adjustPreviewView(previewSize, displaySize, screenOrientation);
        // 初始化原始的预览宽高
        previewWidth = previewSize.getWidth();
        // Stores the preview size and recomputes the frame, which may have been waiting for it.
        previewHeight = previewSize.getHeight();
        resetPreviewRecogRect();
    }

    @Override
    protected void showRecogProgrss() {
        super.showRecogProgrss();
        // The listener goes off first so the mask cannot flip and reset capture while a frame is
        // being recognized. The camera stays stopped until onRecogFail restarts it.
        mOrientationListener.disable();
        // 识别的时候一直保持显示
        cwOcrMaskView.setRecogRectBorderContinue(true);
        cwOcrMaskView.stopProgress();
        cwOcrMaskView.startCircleProgress();
        cwCameraView.stop();
    }

    @Override
    protected void disMissRecogProgress() {
        super.disMissRecogProgress();
        cwOcrMaskView.stopCircleProgress();
        cwOcrMaskView.stopProgress();
    }

    @Override
    protected void onRecogFail() {
        super.onRecogFail();
        cwOcrMaskView.stopCircleProgress();
        cwOcrMaskView.startProgress();
        cwOcrMaskView.setRecogRectBorderContinue(false);

        // Resets using the current mask flag, and listens for rotation again.
        resetCardCapture(cwOcrMaskView.getFlag());
        // Same condition as onResume, so a screen without auto-rotate never gets the listener
        // back.
        if (isAutoRotate && mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
        // The camera restarts last, after capture has been reset.
        cwCameraView.start();
    }

    @Override
    protected Rect getRecogRect() {
        // Returns the field itself rather than a copy, so callers see later recomputations; it is
        // empty until both size and frame are known.
        return previewRecogRect;
    }

    @Override
    protected boolean isNeedRotate90() {
        // 竖屏且识别框非横向时需要旋转90度
        return !cwOcrMaskView.isLand() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The on-screen back buttons also land here, so the cancel callback fires for them as
        // well. Nothing is sent when no callback is registered.
        if (Builder.getCwOcrConfig().getCardCaptureCallback() != null) {
            Builder.getCwOcrConfig().getCardCaptureCallback().onCaptureCancel();
        }
    }
}
