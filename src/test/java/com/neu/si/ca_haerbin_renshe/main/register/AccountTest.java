package com.neu.si.ca_haerbin_renshe.main.register;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.changepass.NewChangePassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.ForgotPassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.NewForgotPassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.forgotpass.NextForgotPassWordActivity;
import com.neu.si.ca_haerbin_renshe.main.login.LoginActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.net.LoginInterface;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.GetCaptchaDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.CustomPersonUserDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.interf.SmsInterface;

import com.neu.si.ca_haerbin_renshe.main.login.HomeTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the register, forgot-password and change-password screens through Robolectric against the
 * stub server, and checks each result by logging in to that server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * ZHANGSAN and LISI can log in with the passwords these tests pass to loginAs. WANGWU cannot
     * log in until a test registers him; the refusal test asserts that.
     */
    static final String ZHANGSAN = "230102198001010014";
    static final String LISI = "230103197505150020";
    static final String WANGWU = "230104199008080039";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears registrations, password changes and SMS codes from earlier tests, so every test
        // starts from the same accounts.
        StubServer.get().reset();
        // Screens start with no stored login; the card-based tests call loginAs themselves.
        TestLogin.logout(app);
    }

    /** The server accepts this password for the user (checked through the app's LoginInterface). */
    private boolean canLogIn(String user, String password) throws Exception {
        // Checks the outcome on the server instead of in the UI. A new client is built for each
        // call.
        return new ISRestAdapter<>(app, "203.0.113.10:7989", LoginInterface.class).create()
                .login(Constants.AuthrizationEcode, LoginModel.GrantType.password, user, password).execute().isSuccessful();
    }

    /**
     * Sets the whole text in one call. Fields whose watcher reacts to each keystroke need
     * typeKeys.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types one character at a time, as a user does (the ID field's watcher inserts dashes). */
    private static void typeKeys(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        // Clears the field first so that no earlier text or inserted dashes stay in front.
        e.setText("");
        for (char c : text.toCharArray()) {
            e.append(String.valueOf(c));
        }
    }

    /** The next screen started, past the permission requests that the Si*Permission screens make. */
    private static Intent started(Activity from) {
        Intent i;
        // Intents with no component are the permission requests and are skipped. Returns null once
        // nothing is left to read.
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /**
     * For screens started only after a server reply, which comes asynchronously.
     */
    private static Intent waitStarted(Activity from) {
        Intent[] found = new Intent[1];
        TestLogin.waitFor(() -> (found[0] = started(from)) != null);
        return found[0];
    }

    /**
     * The screen must already have been started; after a server call use waitStarted. Building
     * from the same intent hands its extras to the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = started(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A tap; butterknife's click listener takes the next tap only after the main looper has run. */
    private static void click(Activity a, int id) {
        HomeTest.click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitToast() {
        TestLogin.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerBySmsCodeThenBackToTheLoginScreen() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // Next stays disabled until a code has been requested.
        assertFalse(reg.findViewById(R.id.txt_next_register).isEnabled());
        type(reg, R.id.txtPhone, "13800000003");
        // typeKeys, because the ID field's watcher reformats the text as it is typed.
        typeKeys(reg, R.id.txtIDCard, WANGWU);
        type(reg, R.id.txtNum, "HRB000003");
        type(reg, R.id.txtRegName, "王五");
        click(reg, R.id.getCaptcha);
        TestLogin.waitFor(() -> reg.findViewById(R.id.txt_next_register).isEnabled());
        // No SMS is sent, so the code is read from the stub server's record for that phone number.
        type(reg, R.id.regCaptcha, StubServer.get().lastCode("13800000003"));
        click(reg, R.id.txt_next_register);

        NextRegisterActivity pw = next(reg, NextRegisterActivity.class);
        type(pw, R.id.txtPassword, "wang5678");
        type(pw, R.id.txtConfirmPwd, "wang5678");
        click(pw, R.id.btn_next_register);
        Intent back = waitStarted(pw);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP brings back the existing login screen and drops the register screens above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(canLogIn(WANGWU, "wang5678"));
    }

    @Test
    public void registerByCardWithTheStoredLogin() throws Exception {
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        NewRegisterActivity a = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        typeKeys(a, R.id.txtIDCard, WANGWU);
        type(a, R.id.txtNum, "HRB000003");
        type(a, R.id.txtRegName, "王五");
        type(a, R.id.txtPsd, "wang5678");
        type(a, R.id.txtPsd2, "wang5678");
        click(a, R.id.txt_next_register);
        waitToast();

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(canLogIn(WANGWU, "wang5678"));
    }

    @Test
    public void forgotPasswordBySmsCodeThenBackToTheLoginScreen() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_forgot);
        ForgotPassWordActivity f = next(login, ForgotPassWordActivity.class);
        type(f, R.id.txtPhone, "13800000001");
        typeKeys(f, R.id.txtIDCard, ZHANGSAN);
        type(f, R.id.txtNum, "HRB000001");
        type(f, R.id.txtRegName, "张三");
        click(f, R.id.getCaptcha);
        TestLogin.waitFor(() -> f.findViewById(R.id.txt_next_forgotpass).isEnabled());
        type(f, R.id.regCaptcha, StubServer.get().lastCode("13800000001"));
        click(f, R.id.txt_next_forgotpass);

        NextForgotPassWordActivity pw = next(f, NextForgotPassWordActivity.class);
        type(pw, R.id.txtPassword, "new12345");
        type(pw, R.id.txtConfirmPwd, "new12345");
        click(pw, R.id.btn_next_submit);

        assertEquals(LoginActivity.class.getName(), waitStarted(pw).getComponent().getClassName());
        assertTrue(canLogIn(ZHANGSAN, "new12345"));
        // The old password must stop working, not only the new one start working.
        assertFalse(canLogIn(ZHANGSAN, "abc12345"));
    }

    @Test
    public void resetPasswordByCardWithTheStoredLogin() throws Exception {
        TestLogin.loginAs(app, LISI, "pass1234");
        NewForgotPassWordActivity a = Robolectric.buildActivity(NewForgotPassWordActivity.class).setup().get();
        typeKeys(a, R.id.txtIDCard, LISI);
        type(a, R.id.txtNum, "HRB000002");
        type(a, R.id.txtRegName, "李四");
        type(a, R.id.txtPsd, "li123456");
        type(a, R.id.txtPsd2, "li123456");
        click(a, R.id.txt_next_register);
        waitToast();

        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(canLogIn(LISI, "li123456"));
    }

    @Test
    public void changePasswordWithTheStoredLogin() throws Exception {
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        NewChangePassWordActivity a = Robolectric.buildActivity(NewChangePassWordActivity.class).setup().get();
        type(a, R.id.oldPsd, "abc12345");
        type(a, R.id.txtPsd, "zhang678");
        type(a, R.id.txtPsd2, "zhang678");
        click(a, R.id.txt_next_register);
        waitToast();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(canLogIn(ZHANGSAN, "zhang678"));
    }

    @Test
    public void wrongSmsCodeMismatchedAndBadLengthPasswordsAreRefused() throws Exception {
        GetCaptchaDTO sms = new GetCaptchaDTO();
        sms.setIdNumber(WANGWU);
        new ISRestAdapter<>(app, "203.0.113.10:7989", SmsInterface.class).create().getPhoneVerify("0", "13800000003", sms).execute();
        // Any code other than the one issued is wrong. If the server issued "000000", "111111" is
        // used instead.
        String wrong = "000000".equals(StubServer.get().lastCode("13800000003")) ? "111111" : "000000";
        CustomPersonUserDTO person = new CustomPersonUserDTO();
        person.setName("王五");
        person.setIdNumber(WANGWU);
        // Starts the password screen directly, with the extras the register screen would pass:
        // PASS, captcha and mobile.
        Intent i = new Intent(app, NextRegisterActivity.class).putExtra("PASS", person)
                .putExtra("captcha", wrong).putExtra("mobile", "13800000003");
        NextRegisterActivity pw = Robolectric.buildActivity(NextRegisterActivity.class, i).setup().get();

        // 5 and 16 characters both break the length rule; the 8-character wang5678 passes it.
        for (String bad : new String[]{"abc12", "abcdefgh12345678"}) {
            type(pw, R.id.txtPassword, bad);
            type(pw, R.id.txtConfirmPwd, bad);
            click(pw, R.id.btn_next_register);
            assertEquals(pw.getString(R.string.error_account_rule_pwd), ShadowToast.getTextOfLatestToast());
        }
        type(pw, R.id.txtPassword, "wang5678");
        type(pw, R.id.txtConfirmPwd, "wang5679");
        click(pw, R.id.btn_next_register);
        // A mismatch shows the notEqual view rather than a toast, so the toast count stays at the
        // two length toasts.
        assertEquals(View.VISIBLE, pw.findViewById(R.id.notEqual).getVisibility());
        assertEquals(View.INVISIBLE, pw.findViewById(R.id.pwV).getVisibility());
        assertEquals(2, ShadowToast.shownToastCount());

        type(pw, R.id.txtConfirmPwd, "wang5678");
        click(pw, R.id.btn_next_register);
        assertEquals(View.INVISIBLE, pw.findViewById(R.id.notEqual).getVisibility());
        // The server reply is asynchronous. Until it arrives, the latest toast is still the old
        // length message, hence the wait on the count.
        TestLogin.waitFor(() -> ShadowToast.shownToastCount() > 2);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pw.isFinishing());
        assertFalse(canLogIn(WANGWU, "wang5678"));
    }

    @Test
    public void codeButtonIsDisabledDuringTheCountdownAndEnabledAfterIt() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView code = reg.findViewById(R.id.getCaptcha);
        type(reg, R.id.txtPhone, "13800000003");
        typeKeys(reg, R.id.txtIDCard, WANGWU);
        click(reg, R.id.getCaptcha);
        // With the main looper idled once, the countdown shows 59 seconds and the button is
        // disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(code.isEnabled());
        assertEquals("59秒后重发", code.getText().toString());

        // idleFor moves the fake clock, so nothing waits in real time. At 30 s the button is still
        // disabled; by 60 s it is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(code.isEnabled());
        assertEquals("重新获取验证码", code.getText().toString());
    }
}
