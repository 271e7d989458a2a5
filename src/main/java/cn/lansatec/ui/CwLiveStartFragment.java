/*
 * Shows the entry screen of the liveness flow: its button opens LiveActivity and finishes the host
 * activity, so this screen is not left on the back stack. Pressing back reports cancel code 0 to
 * the configured front-detect callback, if there is one.
 */
package cn.lansatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveActivity;
import cn.lansatec.libproject.base.CwBaseFragment;
import cn.lansatec.libproject.callback.NoDoubleClickListener;

public class CwLiveStartFragment extends CwBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cw_live_start, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.cw_start_live_button).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FragmentActivity activity = getActivity();
                // A detached fragment has no activity to start from, so the click is ignored.
                if (activity == null) {
                    return;
                }

                startActivity(new Intent(activity, LiveActivity.class));
                activity.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Cancel code 0 here; the check screen passes 1 for the same callback.
        if (Builder.getCwLiveConfig().getFrontDetectCallback()!=null) {
            Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessCancel(0);
        }
    }
}
