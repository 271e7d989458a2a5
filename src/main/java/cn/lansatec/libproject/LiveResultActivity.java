/*
 * Shows the liveness result. The static starter puts the result code into the intent, and onCreate
 * copies it into the arguments of the result fragment that fills the shared layout.
 */
package cn.lansatec.libproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.base.CwBaseFragment;

/**
 * 活体检测结果页面：618 成功，其余失败
 */
public class LiveResultActivity extends CwBaseActivity {
    private static final String RESULT_CODE = "result_code";

    public static void start2LiveFrontResultActivity(Activity activity, int resultCode, boolean isFrontHack) {
        Intent intent = new Intent(activity, LiveResultActivity.class);
        intent.putExtra(RESULT_CODE, resultCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideUiMenu();
        setContentView(R.layout.activity_cw_live);
        getActionBarTitleView().setText(R.string.cw_live_title);
        Bundle arguments = new Bundle();
        // An intent without the extra reads as 0, which is not 618, so it shows as a failure.
        arguments.putInt(RESULT_CODE, getIntent().getIntExtra(RESULT_CODE, 0));
        CwBaseFragment fragment = createFragment("cn.lansatec.ui.CwLiveResultFragment");
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.cwFragmentLayout, fragment).commit();
    }
}
