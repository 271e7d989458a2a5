/*
 * Reuses the resident flow of YcRipMainActivity by setting a different title and the two request
 * codes in its constructor, which runs before onCreate reads them. Only the success step differs:
 * the result text from data.result goes to the generic result screen instead of a record lookup by
 * ID.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.lip;

import android.content.Intent;

import com.neu.si.ca_haerbin_renshe.function.yc.cip.YcCipResultSuccActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.YcRipMainActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipSubmitResponseEntity;

/**************************************************
 * 类名称：YcLipMainActivity
 * 类描述：失业人员刷脸签到：与城乡居民认证同样的校验 → 活体检测 → 提交，签到结果文字在结果页展示
 **************************************************/
public class YcLipMainActivity extends YcRipMainActivity {

    public YcLipMainActivity() {
        title = "失业人员刷脸签到";
        preCheckJkbh = "SD030101";
        submitJkbh = "SD030102";
    }

    @Override
    protected void showResult(String aac002, YcRipSubmitResponseEntity body) {
        Intent intent = new Intent(this, YcCipResultSuccActivity.class);
        intent.putExtra(YcCipResultSuccActivity.INTENT_PARAM_RESULT, body.getData().getResult());
        startActivity(intent);
        finish();
    }
}
