/*
 * Robolectric tests of the app's base layer: ID and DES utilities, the REST adapter, address
 * rewriting, callbacks, token storage and loading dialogs. setUp resets the stub server before
 * each test, so logins and expired tokens from one test do not reach the next. Tests that need a
 * user call TestLogin.loginAs first. Asynchronous calls are enqueued with a Probe, and
 * TestLogin.waitFor idles the main looper until the probe holds its entries.
 */
package com.neu.si.ca_haerbin_renshe.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.callback.ISCallback;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.base.net.RefreshTokenInf;
import com.neu.si.ca_haerbin_renshe.main.login.LoginActivity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfo;
import com.neu.si.ca_haerbin_renshe.main.login.net.PersonInfoInterface;
import com.neu.si.ca_haerbin_renshe.main.util.MyLoadingDialog;
import com.neu.si.ca_haerbin_renshe.main.util.UpCommitLoadingDialog;
import com.neu.si.ca_haerbin_renshe.main.util.Util;
import com.neusoft.si.base.core.utils.DesUtil;
import com.neusoft.si.base.core.utils.RegexUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.net.helper.ServerAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * The host:port handed to every adapter here; addressSetting shows ServerAddress.rewrite
     * turning it into the stub server's address.
     */
    private static final String HOST = "203.0.113.10:7989";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubServer.get().reset();
    }

    /** Records what an ISCallback is handed. */
    static class Probe<T> extends ISCallback<T> {
        /**
         * Each callback adds exactly two entries: status and body, or kind and message. A size of
         * 2 therefore means one answer arrived, whichever way it went.
         */
        final List<Object> got = new ArrayList<>();

        Probe(Context ctx, Class<T> klass) {
            super(ctx, klass);
        }

        @Override
        public void onSuccess(int statusCode, T body) {
            got.add(statusCode);
            got.add(body);
        }

        @Override
        public void onFailure(NetErrorKind kind, String msg) {
            got.add(kind);
            got.add(msg);
        }
    }

    @Test
    public void idNumberRule() {
        // An 18-digit and a 15-digit number are accepted. The next case differs only in its last
        // digit and is rejected, so more than length and digits is checked.
        assertTrue(RegexUtil.isIDNum("230102198001010014"));
        assertTrue(RegexUtil.isIDNum("230102800101001"));
        assertFalse(RegexUtil.isIDNum("230102198001010015"));
        // 17 and 19 digits are rejected, so only the two lengths above pass.
        assertFalse(RegexUtil.isIDNum("23010219800101001"));
        assertFalse(RegexUtil.isIDNum("2301021980010100140"));
    }

    @Test
    public void desRoundTrip() throws Exception {
        // The login preference key constant is reused as the DES key. A null input gives null in
        // both directions rather than an exception.
        String secret = DesUtil.encrypt("230102198001010014", LoginModel.PREF_LOGIN_USERACC);
        assertNotEquals("230102198001010014", secret);
        assertEquals("230102198001010014", DesUtil.decrypt(secret, LoginModel.PREF_LOGIN_USERACC));
        assertNull(DesUtil.encrypt(null, LoginModel.PREF_LOGIN_USERACC));
        assertNull(DesUtil.decrypt(null, LoginModel.PREF_LOGIN_USERACC));
    }

    @Test
    public void offlineAdapterIsNullWithToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline. create() then returns null
        // instead of a service and shows the network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(new ISRestAdapter<>(app, HOST, RefreshTokenInf.class).create());
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressSetting() {
        String server = StubServer.get().address();
        // The adapter host maps to the stub address. A URL on the page host keeps its scheme and
        // path but gets the stub address, and an https URL on another host passes through
        // unchanged.
        assertEquals(server, ServerAddress.rewrite(HOST));
        assertEquals("http://" + server + "/html/a.html", ServerAddress.rewrite("http://203.0.113.20:12334/html/a.html"));
        assertEquals("https://ssc.mohrss.gov.cn", ServerAddress.rewrite("https://ssc.mohrss.gov.cn"));
    }

    /** 2xx goes to onSuccess; an error goes to onFailure with the server's error_description, body still readable. */
    @Test
    public void callbackSplit() throws Exception {
        TestLogin.loginAs(app, "230102198001010014", "abc12345");
        RefreshTokenInf inf = new ISRestAdapter<>(app, HOST, RefreshTokenInf.class).create();
        final Probe<AuthToken> ok = new Probe<>(app, AuthToken.class);
        // The refresh token stored by the login is valid. The second call uses an unknown token,
        // and both are enqueued before any waiting.
        inf.refresh(Constants.AuthrizationEcode, "refresh_token", AuthTokenHelper.loadRToken(app)).enqueue(ok);
        final Probe<AuthToken> bad = new Probe<>(app, AuthToken.class);
        inf.refresh(Constants.AuthrizationEcode, "refresh_token", "no-such-token").enqueue(bad);
        // Waiting until both probes hold two entries covers whichever answer arrives first.
        TestLogin.waitFor(() -> ok.got.size() == 2 && bad.got.size() == 2);
        assertEquals(200, ok.got.get(0));
        assertTrue(((AuthToken) ok.got.get(1)).getToken().length() > 0);
        // The failure carries the HTTP kind, and the message is the server's error_description
        // rather than a generic text.
        assertEquals(NetErrorKind.HTTP, bad.got.get(0));
        assertEquals("登录已失效，请重新登录", bad.got.get(1));
        // The error body is read after the callback, so the callback path must leave it
        // unconsumed.
        assertTrue(bad.getResponse().errorBody().string().contains("登录已失效"));
    }

    /** loadToken gives the access token, which the server takes as the bearer. */
    @Test
    public void loadTokenIsTheAccessToken() throws Exception {
        TestLogin.loginAs(app, "230102198001010014", "abc12345");
        // execute() runs synchronously; a bearer built from loadToken must be accepted on the
        // first try.
        assertTrue(new ISRestAdapter<>(app, HOST, PersonInfoInterface.class).create()
                .getpersonInfo("bearer " + AuthTokenHelper.loadToken(app)).execute().isSuccessful());
    }

    /** An expired token is refreshed silently, also after a restart (only the stored login left). */
    @Test
    public void expiredTokenRefreshedAfterRestart() {
        TestLogin.loginAs(app, "230102198001010014", "abc12345");
        // Only LoginModel's stored login remains, as after a restart. The server then stops
        // accepting current access tokens.
        AuthTokenHelper.clearAuthToken(app);
        StubServer.get().expireTokens();
        final Probe<PersonInfo> probe = new Probe<>(app, PersonInfo.class);
        // The request carries the stale token from LoginModel, yet a 200 with the right ID is
        // expected, so the refresh must happen without the test's help.
        new ISRestAdapter<>(app, HOST, PersonInfoInterface.class).setCookie(AuthTokenHelper.loadHttpCookie(app)).create()
                .getpersonInfo("bearer " + LoginModel.readLoginAuthToken().getToken()).enqueue(probe);
        TestLogin.waitFor(() -> probe.got.size() == 2);
        assertEquals(200, probe.got.get(0));
        assertEquals("230102198001010014", ((PersonInfo) probe.got.get(1)).getIdNumber());
    }

    /** Util: the whole of a stream that arrives in parts; an ID number shown masked. */
    @Test
    public void utilReadsWholeStreamAndMasksIdNumber() {
        // SequenceInputStream returns "ab" and "cd" from separate reads, so getString must keep
        // reading to the end to produce "abcd".
        assertEquals("abcd", Util.getString(new SequenceInputStream(new ByteArrayInputStream("ab".getBytes()),
                new ByteArrayInputStream("cd".getBytes())), "UTF-8"));
        // Of 18 characters the first 6 and last 4 stay, and the 8 in between become asterisks.
        assertEquals("230102********0014", Util.getMaskedIdnum("230102198001010014"));
    }

    /** Loading dialogs: a newer MyLoadingDialog replaces a showing one; a themed UpCommitLoadingDialog closes. */
    @Test
    public void loadingDialogsClose() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MyLoadingDialog first = MyLoadingDialog.createProgrssDialog(a);
        first.showLoading("");
        // A second dialog from the factory, hiding at once, must close the first one too; hence
        // the first one's isShowing is checked.
        MyLoadingDialog.createProgrssDialog(a).hideLoading();
        assertFalse(first.isShowing());

        // The constructor taking an explicit theme is used here; show then dismiss must leave it
        // closed.
        UpCommitLoadingDialog themed = new UpCommitLoadingDialog(a, android.R.style.Theme_Dialog);
        themed.show();
        themed.dismiss();
        assertFalse(themed.isShowing());
    }
}
