/*
 * Runs an android.hardware.Camera preview in the SurfaceView inflated into this layout.
 * Construction reads facing, autofocus, flash and a "WxH" preview size from XML attributes. start
 * opens the first camera with the wanted facing and configures it, but preview begins only once
 * the surface exists. surfaceCreated starts the preview if the camera opened first, so start and
 * surface creation may come in either order. stop releases the camera and setFacing restarts it.
 * dispatchDraw can paint an optional circular mask over the preview.
 */
package cn.lansatec.libproject.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.lansatec.libproject.R;
import cn.lansatec.util.LoggerUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Camera preview (android.hardware.Camera) on a SurfaceView child. Every preview frame (NV21) goes
 * to the registered callbacks with the display orientation and the camera facing.
 */
public class CwCameraView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Every method has an empty body, so a listener overrides only the events it needs.
     */
    public abstract static class Callback {
        public void onCameraOpened(CwCameraView cameraView) {
        }

        public void onCameraClosed(CwCameraView cameraView) {
        }

        /**
         * Receives the shared frame buffer, the preview width and height in sensor orientation,
         * the format code, the display rotation in degrees and the facing of the opened camera.
         */
        public void onPreviewFrame(CwCameraView cameraView, byte[] data, int width, int height,
                                   int format, int rotation, int cameraFacing) {
        }
    }

    /**
     * 传给检测 SDK 的 NV21 格式编号
     */
    private static final int FORMAT_NV21 = 4;
    /**
     * Used when the cwPreviewSize attribute is missing or does not parse.
     */
    private static final Size DEFAULT_PREVIEW_SIZE = new Size(640, 480);

    /**
     * Copy-on-write, so callbacks can be added or removed while a frame is being sent out without
     * breaking the iteration.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final SurfaceView surfaceView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. start begins the preview only while
     * it is true.
     */
    private boolean surfaceReady;

    private Camera camera;
    /**
     * The wanted facing as a Camera.CameraInfo constant. cameraFacing holds the facing of the
     * camera that was actually opened.
     */
    private int facing;
    private boolean autoFocus;
    /**
     * Flash setting: 1 means on, 2 means auto, and any other value means off, as mapped in start.
     */
    private int flash;
    /**
     * Size from the XML attribute. It is null when the attribute is missing or does not parse.
     */
    private Size wantedSize;
    /**
     * The size actually applied to the camera. It stays null until the first start reaches
     * configuration, and frames are dropped while it is null.
     */
    private Size previewSize;
    /**
     * Degrees passed to setDisplayOrientation and sent to callbacks with every frame.
     */
    private int displayOrientation;
    private int cameraFacing;

    /**
     * With no drawable, dispatchDraw paints no mask at all.
     */
    private Drawable maskDrawable;
    /**
     * When null, dispatchDraw uses the centered square of the view.
     */
    private RectF maskRect;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CwCameraView(Context context) {
        this(context, null);
    }

    public CwCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CwCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CwCameraView, defStyleAttr, 0);
        // With no attribute the back camera is used.
        facing = a.getInt(R.styleable.CwCameraView_cwFacing, Camera.CameraInfo.CAMERA_FACING_BACK);
        autoFocus = a.getBoolean(R.styleable.CwCameraView_cwAutoFocus, true);
        flash = a.getInt(R.styleable.CwCameraView_cwFlash, 0);
        wantedSize = parseSize(a.getString(R.styleable.CwCameraView_cwPreviewSize));
        a.recycle();
        // Inflates the layout into this view, then takes its SurfaceView and registers for surface
        // lifecycle events.
        LayoutInflater.from(context).inflate(R.layout.cw_surface_view, this, true);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        // ViewGroups default to not drawing themselves, and this turns their own drawing back on.
        setWillNotDraw(false);
    }

    /**
     * Parses "width x height" in either letter case, with spaces allowed. For example, "1280X720"
     * gives 1280 by 720.
     */
    private static Size parseSize(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // A missing second part or a non-number throws a RuntimeException, which the catch turns
        // into null.
        String[] parts = value.toLowerCase().split("x");
        try {
            return new Size(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void addCallback(Callback callback) {
        // A callback that is already registered is not added again, so each one is notified once
        // per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * 0 后置，1 前置
     */
    public void setFacing(int facing) {
        // The same facing does nothing. A new facing on an open camera restarts it so it switches
        // right away. A closed camera only stores the value for the next start.
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    /**
     * 预览分辨率（传感器方向，宽 >= 高）
     */
    public Size getResolutionSize() {
        return previewSize;
    }

    public void start() {
        // A second start on an open camera does nothing, so stop must run first to reopen.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // Takes the first camera whose facing matches. If none matches, the view stays without a
        // camera and only logs.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            LoggerUtil.e("CwCameraView.start：没有找到相机，facing = " + facing);
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera cannot be connected. The
            // failure is logged and camera stays null.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            LoggerUtil.e("CwCameraView.start：打开相机失败 " + e.getMessage());
            return;
        }
        cameraFacing = info.facing;
        Camera.Parameters parameters = camera.getParameters();
        // choosePreviewSize picks the size from the list the device reports as supported.
        previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-video focus is set only when autofocus is on and the device lists that mode.
        // Otherwise the default focus mode stays.
        if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // A mode the device does not list is not set.
        String flashMode = flash == 1 ? Camera.Parameters.FLASH_MODE_ON
                : flash == 2 ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF;
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        try {
            // A rejected parameter set is only logged, and start carries on.
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LoggerUtil.e("CwCameraView.start：设置相机参数失败 " + e.getMessage());
        }
        displayOrientation = computeDisplayOrientation(info);
        camera.setDisplayOrientation(displayOrientation);
        // Frames are registered before the callbacks hear that the camera opened.
        camera.setPreviewCallback(this);
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
        // If the surface already exists the preview starts now. Otherwise surfaceCreated starts it
        // later.
        if (surfaceReady) {
            startPreview();
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        // The preview callback is removed first so that no frame arrives for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    public void focus() {
        if (camera == null) {
            return;
        }
        try {
            // Cancels any running focus pass before asking for a new one.
            camera.cancelAutoFocus();
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            LoggerUtil.e("CwCameraView.focus：对焦失败 " + e.getMessage());
        }
    }

    /**
     * 把预览裁成圆形，圆外填充颜色，圆上画遮罩图
     *
     * @param clipRect 圆所在区域，为空时取控件中间的正方形
     */
    public void roundPreview(int drawableRes, int colorRes, RectF clipRect) {
        // Only stores the mask and asks for a redraw. dispatchDraw does the painting on the next
        // pass.
        maskDrawable = getResources().getDrawable(drawableRes);
        maskPaint.setColor(getResources().getColor(colorRes));
        maskRect = clipRect;
        invalidate();
    }

    protected void onPreviewCallback(byte[] data, int previewWidth, int previewHeight, int imageFormat,
                                     int displayOrientation, int cameraFacing) {
        for (Callback callback : callbacks) {
            callback.onPreviewFrame(this, data, previewWidth, previewHeight, imageFormat,
                    displayOrientation, cameraFacing);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops null buffers and any frame that arrives before a preview size is set.
        if (data == null || previewSize == null) {
            return;
        }
        onPreviewCallback(data, previewSize.getWidth(), previewSize.getHeight(), FORMAT_NV21,
                displayOrientation, cameraFacing);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the mask is painted over them.
        super.dispatchDraw(canvas);
        if (maskDrawable == null) {
            return;
        }
        RectF rect = maskRect;
        if (rect == null) {
            // For a 1080 by 1920 view the side is 1080, left is 0 and top is 420, which gives the
            // square from (0,420) to (1080,1500).
            float side = Math.min(getWidth(), getHeight());
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            rect = new RectF(left, top, left + side, top + side);
        }
        maskPath.reset();
        maskPath.addOval(rect, Path.Direction.CW);
        // INVERSE_WINDING fills everything outside the oval, so the color covers all of the view
        // except the circle.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(maskPath, maskPaint);
        // The mask drawable is stretched to the circle's bounding square.
        maskDrawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        maskDrawable.draw(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // Preview needs a live surface, so it stops here. The camera stays open, and the next
            // surfaceCreated starts the preview again.
            camera.stopPreview();
        }
    }

    private void startPreview() {
        try {
            // The holder is bound every time because a recreated surface has to be bound again.
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LoggerUtil.e("CwCameraView.startPreview：开启预览失败 " + e.getMessage());
        }
    }

    private Size choosePreviewSize(List<Camera.Size> sizes) {
        // Returns the wanted size when the device lists it exactly. Otherwise it returns the
        // supported size whose area is closest. For example, with 640x480 wanted (area 307200) and
        // 1280x720 and 352x288 supported, the differences are 614400 and 205824, so 352x288 is
        // chosen. With no list at all, the wanted size is returned without a check.
        Size wanted = wantedSize != null ? wantedSize : DEFAULT_PREVIEW_SIZE;
        if (sizes == null || sizes.isEmpty()) {
            return wanted;
        }
        Camera.Size best = null;
        int wantedArea = wanted.getWidth() * wanted.getHeight();
        for (Camera.Size size : sizes) {
            if (size.width == wanted.getWidth() && size.height == wanted.getHeight()) {
                return wanted;
            }
            if (best == null || Math.abs(size.width * size.height - wantedArea)
                    < Math.abs(best.width * best.height - wantedArea)) {
                best = size;
            }
        }
        return new Size(best.width, best.height);
    }

    private int computeDisplayOrientation(Camera.CameraInfo info) {
        // The screen's rotation is turned into degrees and offset against the sensor's mounting
        // angle.
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the angle is inverted. For example, a sensor at
            // 270 with rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For example, a back sensor at 90 gives 90 with rotation 0 and gives 0 with rotation 90.
        return (info.orientation - degrees + 360) % 360;
    }
}
