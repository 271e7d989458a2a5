/*
 * An untitled dialog on a transparent window that inflates a layout given by the caller. Whichever
 * of the four known button ids that layout contains are sent to one click handler, which reports
 * them through OnDialogClickListener. show(int) picks a window animation style and then shows the
 * dialog.
 */
package cn.lansatec.libproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import cn.lansatec.libproject.R;

/**
 * Dialog built from a layout; a click on one of its buttons goes to the listener with the
 * button's id.
 */
public class LiveTimeOutDialog extends Dialog implements View.OnClickListener {

    /**
     * Ids missing from a layout are skipped, so one dialog class serves several layouts.
     */
    private static final int[] BUTTON_IDS = {R.id.cw_cancel, R.id.cw_pass, R.id.cw_live_cancel,
            R.id.cw_live_restart};

    private OnDialogClickListener onDialogClickListener;

    public LiveTimeOutDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        // The window background is transparent, so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int id : BUTTON_IDS) {
            View button = findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    /**
     * @param animType 0 淡入淡出，1 缩放，2 从下往上，3 从上往下
     */
    public void show(int animType) {
        // Any other value falls back to the fade style. For example, 5 fades.
        int style;
        switch (animType) {
            case 1:
                style = R.style.cw_dialog_anim_scale;
                break;
            case 2:
                style = R.style.cw_dialog_anim_bottom2top;
                break;
            case 3:
                style = R.style.cw_dialog_anim_top2bottom;
                break;
            default:
                style = R.style.cw_dialog_anim_alpha;
                break;
        }
        getWindow().setWindowAnimations(style);
        show();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored and the dialog stays open. Dismissing
        // is left to the listener.
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, v.getId());
        }
    }
}
