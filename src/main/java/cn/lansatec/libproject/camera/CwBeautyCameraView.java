/*
 * Camera view that, once cwInit succeeds, passes each preview frame from CwCameraView through a
 * BeautySdk face-beauty handle and draws the result onto a full-size GLFrameSurface using
 * CWGLDisplay. cwInit creates the handle, applies the current level as both smoothing and
 * whitening intensity, and adds the surface. Before that, or after cwRelease, onPreviewCallback
 * only runs the parent's handling. setLevle updates a live handle, and setOps sets the value
 * passed with every frame.
 */
package cn.lansatec.libproject.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.lansatec.sdk.entity.beauty.BeautyInputImage;
import cn.lansatec.sdk.entity.beauty.BeautyOutputImage;
import cn.lansatec.sdk.gldisplay.CWGLDisplay;
import cn.lansatec.sdk.gldisplay.GLFrameSurface;
import cn.lansatec.sdk.sdk.beauty.BeautySdk;

public class CwBeautyCameraView extends CwCameraView {

    /**
     * 渲染资源
     */
    private CWGLDisplay cwglDisplay;

    private GLFrameSurface glFrameSurface;

    /**
     * 美颜句柄
     */
    private long handle;

    /**
     * 处理时机
     */
    private int ops = 6;

    /**
     * 美颜力度
     */
    private int levle = 2;

    private BeautySdk beautySDK;

    public CwBeautyCameraView(Context context) {
        super(context);
    }

    public CwBeautyCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CwBeautyCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean cwInit(String cwBeautyModelFile) {
        beautySDK = new BeautySdk();
        // A zero handle means creation failed; clearing beautySDK then makes every later frame
        // skip beauty processing.
        handle = beautySDK.createFaceBeauty(cwBeautyModelFile, null, null, null);
        if (handle == 0) {
            beautySDK = null;
            return false;
        }
        //设置美颜参数
        beautySDK.setFaceBeautyParam(handle, "smooth_intensity", levle);
        beautySDK.setFaceBeautyParam(handle, "whiten_intensity", levle);

        // The render surface is added only after the handle exists, so a failed init leaves the
        // view unchanged.
        glFrameSurface = new GLFrameSurface(getContext());
        cwglDisplay = new CWGLDisplay();
        addView(glFrameSurface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return true;
    }

    /**
     * The display is released first; zeroing the handle makes onPreviewCallback return early, and
     * the null and zero checks make repeated calls do nothing.
     */
    public void cwRelease() {
        if (cwglDisplay != null) {
            cwglDisplay.release();
            cwglDisplay = null;
        }
        if (handle != 0 && beautySDK != null) {
            beautySDK.destroyFaceBeauty(handle);
            handle = 0;
        }
    }

    /**
     * 设置处理时机
     */
    public void setOps(int ops) {
        // Read on every frame, so a new value applies from the next preview callback.
        this.ops = ops;
    }

    /**
     * 设置美颜力度
     */
    public void setLevle(int levle) {
        // An unchanged level skips the SDK calls; without a ready SDK the level is kept for cwInit.
        if (this.levle == levle) return;
        this.levle = levle;
        if (handle == 0 || beautySDK == null) return;
        beautySDK.setFaceBeautyParam(handle, "smooth_intensity", levle);
        beautySDK.setFaceBeautyParam(handle, "whiten_intensity", levle);
    }

    @Override
    protected void onPreviewCallback(byte[] data, int previewWidth, int previewHeight, int imageFormat, int displayOrientation, int cameraFacing) {
        // The parent's preview handling runs first, even when beauty processing is not ready.
        super.onPreviewCallback(data, previewWidth, previewHeight, imageFormat, displayOrientation, cameraFacing);

        if (handle == 0 || beautySDK == null || glFrameSurface == null || cwglDisplay == null) return;

        BeautyInputImage inputImage = new BeautyInputImage();
        inputImage.setData(data);
        inputImage.setWidth(previewWidth);
        inputImage.setHeight(previewHeight);
        inputImage.setDataLen(data.length);
        inputImage.setFormat(imageFormat);
        inputImage.setOutputFormat(1);
        // Milliseconds wrapped to six digits, so the value restarts every 1000 seconds; for
        // example 1234567890123 becomes 890123.
        inputImage.setTimestamp(System.currentTimeMillis() % 1000000L);
        inputImage.setDataMirror(cameraFacing);
        inputImage.setDataAngle(displayOrientation);

        BeautyOutputImage outputImage = beautySDK.doFaceBeautyFrame(handle, inputImage, ops);
        if (outputImage == null || outputImage.getData() == null || outputImage.getData().length == 0) {
            return;
        }
        //0/90/180/270
        int displayOrientationAngle;
        // Index values 0 to 3 become degrees, so 2 becomes 180; any other value is passed on
        // unchanged, so an input of 90 stays 90.
        switch (displayOrientation) {
            case 0:
                displayOrientationAngle = 0;
                break;
            case 1:
                displayOrientationAngle = 90;
                break;
            case 2:
                displayOrientationAngle = 180;
                break;
            case 3:
                displayOrientationAngle = 270;
                break;
            default:
                displayOrientationAngle = displayOrientation;
                break;
        }
        // Facing 1 flips horizontally and facing 2 flips vertically; any other value flips
        // neither.
        boolean flipHorizontal = cameraFacing == 1;
        boolean flipVertical = cameraFacing == 2;
        // Uses the output image's own width and height, not the preview size, since the SDK
        // decides the size of the returned frame.
        cwglDisplay.render(glFrameSurface, displayOrientationAngle, flipHorizontal, flipVertical, outputImage.getData(), outputImage.getWidth(), outputImage.getHeight(), 1);
    }
}
