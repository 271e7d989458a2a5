/*
 * Drives the on-screen side of a face liveness check built on CwBaseLiveFragment: the base class
 * calls the protected hooks here as detection moves on, and each hook updates the camera preview
 * size, a round mask overlay, a tip text switcher with an animated hint image, a countdown label
 * or voice prompts. The shared handler carries a self-reposting colour-flash runnable from
 * onAttach and the dotted checking-text message, and onDetach clears it when flashing is
 * configured. Timeouts show a reusable dialog that either reports code 703 or restarts detection,
 * and start2ResultPage ends the flow by finishing the activity, opening the result screen first if
 * configured.
 */
package cn.lansatec.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveResultActivity;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.camera.CwBeautyCameraView;
import cn.lansatec.libproject.camera.CwCameraView;
import cn.lansatec.libproject.camera.Size;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.dialog.LiveTimeOutDialog;
import cn.lansatec.libproject.dialog.OnDialogClickListener;
import cn.lansatec.libproject.live.CwBaseLiveFragment;
import cn.lansatec.libproject.live.CwLiveCallback;
import cn.lansatec.libproject.view.RoundMaskView;
import cn.lansatec.util.VoiceUtil;

import java.util.Locale;

public class CwLiveFragment extends CwBaseLiveFragment {

    /**
     * Delay between frames of the dotted checking text, in milliseconds, and also the first delay
     * after showHackDialog.
     */
    private static final int UODATE_TIPS_PERIOD = 500;
    /**
     * Handler what code for the checking-text animation; dispatchHandleMessage reposts it with
     * arg1 incremented until dismissHackDialog removes it.
     */
    private static final int MESSAGE_UPDATE_TIPS_TEXT = 3001;
    /**
     * Frame animation of the current hint image, kept so it can be stopped when the step changes
     * or the view is destroyed.
     */
    private AnimationDrawable actionAnimation;
    /**
     * The colour-flash runnable paints this view's background, but only once flashing is enabled,
     * so it may be posted before onCreateView sets it.
     */
    private View rootView = null;

    private ImageView tipsImageView;
    private TextView timeoutTextView;
    private TextSwitcher tipsTextSwitcher;
    private RoundMaskView roundMaskView;
    /**
     * Countdown maximum from setMaxProgress; updateProgressBar compares the remaining value
     * against half of it.
     */
    private int maxProjress;
    /**
     * Built lazily on the first timeout and reused for later ones.
     */
    private LiveTimeOutDialog liveTimeOutDialog;
    /**
     * Keeps the reminder voice to at most one play per step; reset by updateStepView and by a
     * restart from the timeout dialog.
     */
    private boolean isPlayedAgainVoice;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cw_live, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * When the host activity restarts, the check is ended by reporting code 705 through
     * doCallback.
     */
    @Override
    public void onActivityRestart() {
        super.onActivityRestart();
        doCallback(true, false, false, 705, null);
    }

    /**
     * Releases the beauty camera only in the case where initView initialised it with the licence.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (actionAnimation!=null && actionAnimation.isRunning()) {
            actionAnimation.stop();
        }

        if (cwCameraView instanceof CwBeautyCameraView) {
            ((CwBeautyCameraView) cwCameraView).cwRelease();
        }
    }

    /**
     * Index into the four flash colours; the modulo step keeps it within 0 to 3.
     */
    private int mColorIndex = 0;
    /**
     * Set only when action 1 finishes; until then the flash runnable keeps rescheduling itself
     * without painting anything.
     */
    private boolean mEnableColorFlash = false;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CwLiveConfig cwconf = Builder.getCwLiveConfig();

        // The runnable reposts itself every 1000 ms from attach until onDetach removes all handler
        // callbacks.
        if (cwconf != null && cwconf.isLiveByFlashColors()) {
           // cycle the background colour every second once flashing is enabled
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   if (mEnableColorFlash) {
                       Integer[] colors = new Integer[]{Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN};
                       rootView.setBackgroundColor(colors[mColorIndex]);
                       // Example: index 3 paints GREEN, then (3 + 1) % 4 sends the next tick back
                       // to index 0, RED.
                       mColorIndex = (++mColorIndex) % colors.length;
                   }
                   handler.postDelayed(this, 1000);
               }
           }, 1000);

            // Registered only in flash mode; the finish of action code 1 is what switches flashing
            // on.
            setCwLiveCallback(new CwLiveCallback() {
                @Override
                public void onActionFinished(int actionCode) {
                    if (1 == actionCode) {
                        mEnableColorFlash = true;
                    }
                }
            });
       }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Matches the onAttach condition, so the handler is only cleared when flashing was
        // configured, which also drops any pending checking-text messages.
        CwLiveConfig cwconf = Builder.getCwLiveConfig();
        if (cwconf != null && cwconf.isLiveByFlashColors()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds views, sets up the tip switcher and back button, and applies the configured camera
     * facing.
     */
    private void initView(View view) {
        cwCameraView = (CwCameraView) view.findViewById(R.id.cw_live_preview_view);
        // Only a CwBeautyCameraView is initialised with the licence from mConfig; a plain
        // CwCameraView skips this.
        if (cwCameraView instanceof CwBeautyCameraView) {
            ((CwBeautyCameraView) cwCameraView).cwInit(mConfig.getLicence());
        }

        roundMaskView = (RoundMaskView) view.findViewById(R.id.cw_live_mask_view);
        timeoutTextView = (TextView) view.findViewById(R.id.cw_live_time_out);
        tipsImageView = (ImageView) view.findViewById(R.id.cw_live_tips_imageview);
        tipsTextSwitcher = (TextSwitcher) view.findViewById(R.id.cw_live_tips_textswitcher);
        // Builds each TextView the switcher alternates between: 20sp white, centred, single line,
        // filling the switcher.
        tipsTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return textView;
            }
        });

        // Routes the back button through onBackPressed so the front-detect cancel callback fires
        // as well.
        view.findViewById(R.id.cw_live_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // Only a facing of 0 is pushed to the camera view; any other value leaves the view's own
        // default.
        int facing = Builder.getCwLiveConfig().getFacing();
        if (facing == 0) {
            cwCameraView.setFacing(facing);
        }
    }

    @Override
    protected void startPreviewAnim() {
        super.startPreviewAnim();
        // Mask animation modes used in this class: 0 at preview start, 1 on each new action step,
        // 2 while the checking text runs.
        roundMaskView.startAnim(0);
    }

    @Override
    protected void adjustPreviewView(Size previewSize, Point screenSize, int cameraOrientation) {
        super.adjustPreviewView(previewSize, screenSize, cameraOrientation);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwCameraView.getLayoutParams();
        // The short side of the preview is three quarters of the screen's short side and the long
        // side follows the preview aspect; e.g. a 1080x1920 screen with a 640x480 preview gives
        // spec 810, so landscape is 1080 wide by 810 high and portrait 810 wide by 1080 high.
        int spec = (Math.min(screenSize.x, screenSize.y) * 3) / 4;
        if (cameraOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (spec*1.0*previewSize.getWidth()/previewSize.getHeight());
            lp.height = spec;
        } else {
            lp.width = spec;
            lp.height = (int) (spec*1.0*previewSize.getWidth()/previewSize.getHeight());
        }
        cwCameraView.setLayoutParams(lp);
        // The mask gets the same params object so it sits exactly over the preview.
        roundMaskView.setLayoutParams(lp);

        // Clips the preview to the round mask drawable with black behind it.
        cwCameraView.roundPreview(R.drawable.cw_live_round_mask, R.color.cw_black, null);
    }

    @Override
    protected void setMaxProgress(int max) {
        super.setMaxProgress(max);
        maxProjress = max;
    }

    @Override
    protected void updateProgressBar(int progress) {
        super.updateProgressBar(progress);
        boolean showTime = false;
        // At or below half of maxProjress the countdown turns yellow and larger, and only then may
        // the reminder voice play; with a max of 10 this starts at 5.
        if (progress <= (maxProjress/2)) {
            showTime = true;
            timeoutTextView.setTextColor(getResources().getColor(R.color.cw_yellow_fffbc400));
            timeoutTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            showTime = false;
            timeoutTextView.setTextColor(getResources().getColor(R.color.cw_white));
            timeoutTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Uses a fixed locale so the number format does not follow the device setting.
        timeoutTextView.setText(String.format(Locale.CHINA, "超时提示：%dS", progress));

        int action = getCurrentAction();
        // One reminder per step in the second half of the countdown, skipped for action 1 or when
        // sound is off; action 16 has its own clip and every other action the generic one.
        if ((action != 1) && showTime && (!isPlayedAgainVoice) && mConfig.isPlaySound()) {
            isPlayedAgainVoice = true;
            if (action == 16) {
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_open_widely);
            } else {
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_again);
            }
        }
    }

    @Override
    protected void dismissProgress(int visibility) {
        super.dismissProgress(visibility);
        timeoutTextView.setVisibility(visibility);
    }

    /**
     * Resets the reminder flag and mask tip, then sets the tip text and hint image for steps 1, 2,
     * 4, 8 and 16; any other value changes neither.
     */
    @Override
    protected void updateStepView(int step) {
        super.updateStepView(step);
        isPlayedAgainVoice = false;
        roundMaskView.setTipsMessage("");

        switch (step) {
            case 1:
                tipsImageView.setVisibility(View.GONE);
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_ready));

                break;
            case 2:
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_head_left));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.cw_live_head_left_anim);

                break;
            case 4:
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_head_right));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.cw_live_head_right_anim);

                break;
            case 8:
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_blink_eye));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.cw_live_eye_anim);

                break;
            case 16:
                tipsTextSwitcher.setText(getString(R.string.cw_live_action_open_mouth));
                tipsImageView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.drawable.cw_live_mouth_anim);

                break;
        }
        // If the image view holds no drawable or one that is not an AnimationDrawable, the
        // exception is swallowed and the step's mask animation does not start.
        try {
            if (actionAnimation!=null && actionAnimation.isRunning()) {
                actionAnimation.stop();
            }
            actionAnimation = (AnimationDrawable) tipsImageView.getDrawable();
            actionAnimation.start();
            roundMaskView.startAnim(1);
        } catch (Exception ignored) {}
    }

    @Override
    protected void updateTipsView(int state, int resultCode) {
        super.updateTipsView(state, resultCode);
        // Maps detection states to mask tips: 0 clears the tip, 4, 8 and 9 share the not-centred
        // text, and any unlisted state leaves the current tip; resultCode is not used here.
        switch (state) {
            case 0:
                roundMaskView.setTipsMessage("");
                break;
            case 2:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_too_far));
                break;
            case 3:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_too_close));
                break;
            case 4:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_not_center));
                break;
            case 5:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_not_stable));
                break;
            case 6:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_too_dark));
                break;
            case 7:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_too_bright));
                break;
            case 8:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_not_center));
                break;
            case 9:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_not_center));
                break;
            case 10:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_occlusion));
                break;
            case 15:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_balck_glass));
                break;
            case 16:
                roundMaskView.setTipsMessage(getString(R.string.cw_live_tips_mask));
                break;
        }
    }

    @Override
    protected void startTipsVoice(int step) {
        super.startTipsVoice(step);
        // With sound disabled no step or pass cue plays at all.
        if (!mConfig.isPlaySound()) {
            return;
        }
        switch (step) {
            case 1:
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_main);

                break;
            case 2:
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_left);

                break;
            case 4:
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_right);

                break;
            case 8:
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_eye);

                break;
            case 16:
                VoiceUtil.playVoice(getContext(), R.raw.lansatec_live_mouth);

                break;
            // The pass cue plays, except while action 1 is current.
            case VOICE_TYPE_PASS:
                if (getCurrentAction() != 1) {
                    VoiceUtil.playVoice(getContext(), R.raw.lansatec_good);
                }

                break;
        }
    }

    @Override
    protected void stopTipsVoice() {
        super.stopTipsVoice();
        VoiceUtil.stopVoice();
    }

    /**
     * Starts the dotted checking text with arg1 0 after one period; dispatchHandleMessage keeps it
     * going from there.
     */
    @Override
    protected void showHackDialog() {
        super.showHackDialog();
        roundMaskView.startAnim(2);
        Message msg = handler.obtainMessage(MESSAGE_UPDATE_TIPS_TEXT, 0, 0);
        handler.sendMessageDelayed(msg, UODATE_TIPS_PERIOD);
    }

    @Override
    protected void dismissHackDialog() {
        super.dismissHackDialog();
        roundMaskView.stopAnim();
        // Removing the pending message is what breaks the self-reposting loop in
        // dispatchHandleMessage.
        handler.removeMessages(MESSAGE_UPDATE_TIPS_TEXT);
    }

    @Override
    protected void showTimeOutDialog() {
        super.showTimeOutDialog();
        // The dialog and its listener are built once, so later timeouts only show it again.
        if (liveTimeOutDialog == null) {
            liveTimeOutDialog = new LiveTimeOutDialog(getContext(), R.layout.dialog_cw_live_time_out);
            liveTimeOutDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, int id) {
                    if (id == R.id.cw_live_cancel) {
                        // Cancel ends the check by reporting code 703.
                        doCallback(true, false, false, 703, null);
                    } else if (id == R.id.cw_live_restart) {
                        dismissTimeOutDialog();
                        isPlayedAgainVoice = false;
                        // Restart reloads the action group from the global config into mConfig and
                        // resets the reminder flag so the voice can play again in the new run.
                        mConfig.actionGroup(Builder.getCwLiveConfig().getActionGroup());
                        restartActionDetect();
                    }
                }
            });
        }
        liveTimeOutDialog.show(1);
    }

    @Override
    protected void dismissTimeOutDialog() {
        super.dismissTimeOutDialog();
        if (liveTimeOutDialog != null && liveTimeOutDialog.isShowing()) {
            liveTimeOutDialog.dismiss();
        }
    }

    @Override
    protected void dispatchHandleMessage(Message msg) {
        super.dispatchHandleMessage(msg);
        if (msg.what == MESSAGE_UPDATE_TIPS_TEXT) {
            // arg1 counts frames, so mode cycles 0, 1, 2 for one, two, then three dots, with
            // spaces padding all three strings to the same length.
            int mode = msg.arg1 % 3;
            if (mode == 0) {
                tipsTextSwitcher.setCurrentText("正在检测.  ");
            } else if (mode == 1) {
                tipsTextSwitcher.setCurrentText("正在检测.. ");
            } else {
                tipsTextSwitcher.setCurrentText("正在检测...");
            }
            // Example: a message with arg1 2 shows three dots and posts arg1 3, which maps back to
            // one dot.
            Message newMsg = handler.obtainMessage(MESSAGE_UPDATE_TIPS_TEXT, ++msg.arg1, 0);
            handler.sendMessageDelayed(newMsg, UODATE_TIPS_PERIOD);
        }
    }

    /**
     * Notifies the front-detect callback, when one is set, with cancel code 1; the start screen
     * passes 0.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (Builder.getCwLiveConfig().getFrontDetectCallback()!=null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessCancel(1);
        }
    }

    @Override
    protected void start2ResultPage(int resultCode) {
        super.start2ResultPage(resultCode);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 618 counts as success; each outcome finishes the activity, opening the result screen
        // first only when the matching show-result flag is set, and a null activity makes this do
        // nothing.
        if (resultCode==618 && !mConfig.isShowSuccessResultPage()) {
            activity.finish();
        } else if (resultCode!=618 && !mConfig.isShowFailResultPage()) {
            activity.finish();
        } else {
            LiveResultActivity.start2LiveFrontResultActivity(activity, resultCode, mConfig.isFrontHack());
            activity.finish();
        }
    }

}
