/*
 * Walks the 资格认证 flows: a tile on the certification menu opens a main screen, an ID number is
 * submitted, and the app's check against the stub server either shows an alert or starts the
 * liveness screen, after which a reported liveness success leads to a result screen. The helpers
 * are used in that order: open, submitId, passLiveness, then next for the result. Every test
 * starts with a reset server and ZHANGSAN logged in; LISI is the ID the server turns away at the
 * pre-check.
 */
package com.neu.si.ca_haerbin_renshe.function.yc;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.function.CertificationActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.YcCipInfoEditActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.YcCipMainActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.YcCipResultSuccActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.lip.YcLipMainActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.YcRipMainActivity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.YcRipResultSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.entity.LiveInfo;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    static final String ZHANGSAN = "230102198001010014";
    static final String LISI = "230103197505150020";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubServer.get().reset();
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
    }

    /** Opens the certification screen of the given tile of 资格认证. */
    static Activity open(int tile, Class<?> expected) {
        // The screen is built from the intent the tile sent, so the tile's extras reach it.
        CertificationActivity menu = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        menu.findViewById(tile).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // asSubclass narrows Class<?> for buildActivity and throws ClassCastException if expected
        // is not an Activity.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
    }

    static void submitId(Activity a, String id) {
        ((EditText) a.findViewById(R.id.etIdInput)).setText(id);
        // The check after the tap finishes asynchronously, so callers follow with next or wait on
        // alertText.
        a.findViewById(R.id.btn_live).performClick();
    }

    /** Waits for the next screen the activity starts. */
    static Intent next(Activity a) {
        // peek leaves the intent queued while waiting and get then removes it, so each call
        // returns one started screen and the following call sees the one after it.
        TestLogin.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The liveness engine's licence check stays in force: begin behind it with a detected face. */
    static void passLiveness(Activity a) {
        // The LiveStartActivity intent is taken off the queue first, so the following next() call
        // returns the result screen.
        assertEquals(LiveStartActivity.class.getName(), next(a).getComponent().getClassName());
        // Calls the success callback that the screen under test registered on the global liveness
        // config, passing one image and nulls for the other fields.
        Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessSuccess(new LiveInfo(
                Collections.singletonList(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}), null, null, null, null, null));
    }

    static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is showing and uses the alert layout, so waiting for a
        // non-null value waits for a visible alert specifically.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_alert_message) != null
                ? ((TextView) d.findViewById(R.id.tv_alert_message)).getText().toString() : null;
    }

    @Test
    public void enterprisePensionFromQueryThroughConfirmedContactsAndLivenessToResult() {
        Activity main = open(R.id.layout11, YcCipMainActivity.class);
        submitId(main, ZHANGSAN);
        // The pre-check answers asynchronously, so the alert is awaited rather than read at once.
        TestLogin.waitFor(() -> alertText() != null);
        assertTrue(alertText().startsWith("您上次认证时间为"));
        // The negative button leads on to the info edit screen, as the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_negative).performClick();

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(YcCipInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        YcCipInfoEditActivity a = Robolectric.buildActivity(YcCipInfoEditActivity.class, edit).setup().get();
        // Name and address on the edit screen come from the server's record for ZHANGSAN.
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("南岗区花园街1号", ((EditText) a.findViewById(R.id.et_address)).getText().toString());
        a.findViewById(R.id.btn_live).performClick();
        passLiveness(a);

        Intent result = next(a);
        assertEquals(YcCipResultSuccActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra(YcCipResultSuccActivity.INTENT_PARAM_RESULT).contains("完成企业养老待遇资格认证"));

    }

    @Test
    public void residentCertificationThroughLivenessShowsTheNewRecord() {
        Activity a = open(R.id.ln_certification_land_ac, YcRipMainActivity.class);
        submitId(a, ZHANGSAN);
        passLiveness(a);

        Intent result = next(a);
        assertEquals(YcRipResultSuccActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets only the ID and loads the record itself, hence the wait for the
        // name below.
        assertEquals(ZHANGSAN, result.getStringExtra(YcRipResultSuccActivity.INTENT_PARAM_ID));
        YcRipResultSuccActivity r = Robolectric.buildActivity(YcRipResultSuccActivity.class, result).setup().get();
        final TextView name = (TextView) r.findViewById(R.id.tv_name);
        TestLogin.waitFor(() -> name.length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("认证通过", ((TextView) r.findViewById(R.id.tv_vresult)).getText().toString());
    }

    @Test
    public void unemployedSignInThroughLivenessShowsItsResultText() {
        Activity a = open(R.id.ln_certification_lost_signin, YcLipMainActivity.class);
        submitId(a, ZHANGSAN);
        passLiveness(a);

        Intent result = next(a);
        // Unemployed sign-in reuses YcCipResultSuccActivity for its result, with its own text in
        // the same extra.
        assertEquals(YcCipResultSuccActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra(YcCipResultSuccActivity.INTENT_PARAM_RESULT).startsWith("签到成功"));
    }

    @Test
    public void refusedPreCheckShowsTheServersReasonAndStartsNoLiveness() {
        Activity a = open(R.id.ln_certification_land_ac, YcRipMainActivity.class);
        submitId(a, LISI);
        TestLogin.waitFor(() -> alertText() != null);
        // The alert shows the server's reason verbatim.
        assertEquals("该人员无需进行资格认证", alertText());
        // A refusal starts no screen at all, neither liveness nor result.
        assertNull(shadowOf(a).getNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_negative).performClick();
        // After the negative button the dialog is no longer showing, so alertText returns null.
        assertNull(alertText());
    }
}
