/*
 * Shows the outcome of a liveness check, choosing the success or failure layout from the
 * result_code argument, with 618 treated as success. The success screen shows the best face image
 * held in Builder inside a round view, pops in a check view with a bouncing scale animation and
 * offers a button that finishes the activity. The failure screen offers a restart that opens
 * LiveStartActivity and picks a sound by error code. One MediaPlayer and one AnimatorSet are set
 * up in initView and released or ended in onDestroyView.
 */
package cn.lansatec.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.base.CwBaseFragment;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.view.RoundImageView;

public class CwLiveResultFragment extends CwBaseFragment {
    /**
     * Created on both branches of initView and started only when sound is enabled.
     */
    private MediaPlayer mediaPlayer;
    private AnimatorSet animatorSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // result_code must be in the arguments; a missing key reads as 0 and shows the failure
        // screen.
        int resultCode = getArguments().getInt("result_code");
        boolean isSuccess = resultCode == 618;

        View view;
        if (isSuccess) {
            view = inflater.inflate(R.layout.fragment_cw_live_result_success, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_cw_live_result_fail, container, false);
        }
        initView(isSuccess, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Stops and releases the player so the clip ends with the view, and ends a running bounce
        // animation.
        super.onDestroyView();
        if (mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (animatorSet!=null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    private void initView(boolean isSuccess, View view) {
        if (isSuccess) {
            view.findViewById(R.id.cw_live_result_pass).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    activity.finish();
                }
            });

            RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.cw_live_success_imageview);
            ViewGroup.LayoutParams maskLayoutParams = view.findViewById(R.id.cw_live_success_mask).getLayoutParams();
            ViewGroup.LayoutParams layoutParams = roundImageView.getLayoutParams();
            // Sizes the photo 50 pixels narrower and shorter than the mask view's layout size so
            // the mask frames it.
            layoutParams.width = maskLayoutParams.width - 50;
            layoutParams.height = maskLayoutParams.height - 50;
            roundImageView.setLayoutParams(layoutParams);

            byte[] imgData;
            // Prefers the full best face and falls back to the clipped one; a missing or
            // undecodable image shows plain white instead.
            if (Builder.bestFace != null) {
                imgData = Builder.bestFace;
            } else {
                imgData = Builder.clipedBestFace;
            }
            if (imgData != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                if (bitmap != null) {
                    roundImageView.setImageBitmap(bitmap);
                } else {
                    roundImageView.setImageDrawable(getResources().getDrawable(R.color.cw_white));
                }
            } else {
                roundImageView.setImageDrawable(getResources().getDrawable(R.color.cw_white));
            }

            View successView = view.findViewById(R.id.cw_live_success_view);
            animatorSet = new AnimatorSet();
            // Both axes grow from 0 to 1 over 1500 ms together, and the bounce interpolator on the
            // set makes the view bounce as it reaches full size.
            ObjectAnimator tempAnimatorX = ObjectAnimator.ofFloat(successView, "scaleX", 0.0f, 1.0f).setDuration(1500);
            ObjectAnimator tempAnimatorY = ObjectAnimator.ofFloat(successView, "scaleY", 0.0f, 1.0f).setDuration(1500);
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.play(tempAnimatorX).with(tempAnimatorY);
            animatorSet.start();

            mediaPlayer = MediaPlayer.create(getContext(), R.raw.lansatec_success);
        } else {
            view.findViewById(R.id.cw_live_restart).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    Builder.startActivity(activity, LiveStartActivity.class);
                    activity.finish();
                }
            });

            // Same value as resultCode; 703, 708 and 706 have their own clips and any other
            // failure code gets the generic one.
            int errorCode = getArguments().getInt("result_code");
            switch (errorCode) {
                case 703:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.lansatec_failed_timeout);

                    break;
                case 708:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.lansatec_net_fail);

                    break;
                case 706:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.lansatec_verfy_fail);

                    break;
                default:
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.lansatec_failed);

                    break;
            }
        }

        // The sound setting is read from the global config, not from fragment arguments.
        if (Builder.getCwLiveConfig().isPlaySound()) {
            mediaPlayer.start();
        }
    }

}
