/*
 * Tests both login paths, face login behind a liveness check and password login, plus refusal of
 * bad input and logout. A local LoginAgent writes each callback into agentLog, so a test can see
 * whether the waiting action ran or a failure message arrived. After a login, LoginModel is read
 * to check what was stored. Each test starts logged out against a reset stub server.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.yc.YcLoginMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.entity.LiveInfo;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String ZHANGSAN = "230102198001010014";
    /**
     * Logs in by face; the server answers with the name 王五.
     */
    static final String WANGWU = "230104199008080039";

    private Application app;
    /**
     * Holds one entry per callback: "execute;" for each run, "fail:<msg>;" for each failure; empty
     * means nothing has been called yet.
     */
    private final StringBuilder agentLog = new StringBuilder();
    private final LoginAgent agent = new LoginAgent() {
        @Override
        public void execute() {
            agentLog.append("execute;");
        }

        @Override
        public void onLoginFail(String msg) {
            agentLog.append("fail:").append(msg).append(';');
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubServer.get().reset();
        TestLogin.logout(app);
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private LoginActivity passwordScreen(String account, String password) {
        // LoginManager.login is called from a plain Activity, and the LoginActivity is then built
        // from the intent it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.login(host, LoginManager.getLoginMenuOption(), agent);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_login_password)).setText(password);
        // The login answer arrives asynchronously; callers wait on agentLog.
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void faceLoginFromBehindTheLivenessCheckStoresTheLoginAndRunsTheWaitingAction() {
        // Called with the application context, so the started screen is read from the
        // application's shadow.
        LoginManager.run(app, agent);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(YcLoginMainActivity.class.getName(), open.getComponent().getClassName());
        // An empty log shows the action waits for the login instead of running at once.
        assertEquals("", agentLog.toString());

        final YcLoginMainActivity a = Robolectric.buildActivity(YcLoginMainActivity.class, open).setup().get();
        ((EditText) a.findViewById(R.id.etIdInput)).setText(WANGWU);
        a.findViewById(R.id.btn_live).performClick();
        // The liveness screen is started only after the ID check answers, so its start is awaited.
        TestLogin.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LiveStartActivity.class.getName(), started(a));

        // the licence check of the liveness engine stays in force: begin behind it
        Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessSuccess(new LiveInfo(
                Collections.singletonList(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}), null, null, null, null, null));
        // The log fills only when the login has finished.
        TestLogin.waitFor(() -> agentLog.length() > 0);

        assertEquals("execute;", agentLog.toString());
        // The agent is cleared after running, so no later login runs it again.
        assertNull(LoginManager.getAgent());
        assertTrue(LoginModel.hasLogin());
        assertEquals("王五", LoginModel.getPersonInfo().getName());
        assertEquals(WANGWU, LoginModel.Instance(app).readLoginAccount());
        assertTrue(LoginModel.readLoginAuthToken().getToken().length() > 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyAndInvalidIdAreRefusedBeforeAnyServerCall() throws Exception {
        YcLoginMainActivity a = Robolectric.buildActivity(YcLoginMainActivity.class).setup().get();
        a.findViewById(R.id.btn_live).performClick();
        // An empty field is refused with a toast before anything is sent.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());

        // Sleeps past the screen's minimum click interval so the second tap is not ignored.
        Thread.sleep(YcLoginMainActivity.MIN_CLICK_DELAY_TIME + 10);
        ((EditText) a.findViewById(R.id.etIdInput)).setText("230104199008080038");
        a.findViewById(R.id.btn_live).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this waits out the whole delay; a toast or screen from any
        // stray request would then fail the asserts below.
        TestLogin.waitFor(() -> false);
        // Exactly two toasts: one for each refused tap.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(started(a));
    }

    @Test
    public void passwordLoginStoresTheLoginAndRunsTheWaitingAction() {
        LoginActivity a = passwordScreen(ZHANGSAN, "abc12345");
        TestLogin.waitFor(() -> agentLog.length() > 0);

        assertEquals("execute;", agentLog.toString());
        assertTrue(LoginModel.hasLogin());
        assertEquals("张三", LoginModel.getPersonInfo().getName());
        // The account of the last password login is remembered.
        assertEquals(ZHANGSAN, LoginModel.readLastLoginAccount());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity a = passwordScreen(ZHANGSAN, "wrong999");
        TestLogin.waitFor(() -> agentLog.length() > 0);

        // The server's message reaches the agent and the toast alike.
        assertEquals("fail:用户名或密码错误;", agentLog.toString());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginModel.hasLogin());
        // The password screen stays open for another try.
        assertFalse(a.isFinishing());
    }

    @Test
    public void logoutClearsTheLoginSoTheNextGuardedTapAsksForLoginAgain() {
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_new_main_mine)).performClick();
        TestLogin.waitFor(() -> main.findViewById(R.id.tv_pc_name) != null);
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_pc_name)).getText().toString());
        // Earlier starts are dropped so only the logout's own starts are read.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.btn_pc_logout).performClick();
        // The logout clears the flag, token, person and stored account.
        assertFalse(LoginModel.hasLogin());
        assertNull(LoginModel.readLoginAuthToken());
        assertNull(LoginModel.getPersonInfo());
        assertNull(LoginModel.Instance(app).readLoginAccount());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_new_main_main)).isChecked());
        // Only the password screen opens; the assert message names the screen that must not
        // follow.
        assertEquals(LoginActivity.class.getName(), started(main));
        assertNull("no face-login screen under the login screen", started(main));

        ((RadioButton) main.findViewById(R.id.rb_new_main_mine)).performClick();
        // The next mine tap is guarded again and opens the face-login screen once.
        assertEquals(YcLoginMainActivity.class.getName(), started(main));
        assertNull(started(main));
    }
}
