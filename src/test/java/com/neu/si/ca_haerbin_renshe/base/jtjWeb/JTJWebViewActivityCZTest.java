/*
 * Tests drive JTJWebViewActivityCZ under Robolectric with no JavaScript engine. Page messages are
 * injected through the WebViewClient's shouldOverrideUrlLoading, and native replies are read from
 * the shadow web view's last loaded URL. setUp resets the stub server and logs in a fixed person,
 * so every test starts with a stored access token. open() starts the activity on PAGE, web() finds
 * its WebView and call() plays one bridge round trip. answer() and argument() build expected
 * replies and pick apart actual ones.
 */
package com.neu.si.ca_haerbin_renshe.base.jtjWeb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.net.LoginInterface;
import com.neu.si.ca_haerbin_renshe.main.pdf.PdfActivity;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.j2jlib.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.vudroid.core.utils.MD5StringUtil;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The J2J web view driven as a page drives it: the page's bridge script navigates to
 * yy://__QUEUE_MESSAGE__/, then hands its queue over as yy://return/_fetchQueue/...; what native
 * sends back is read from the web view's javascript: loads.
 */
@RunWith(RobolectricTestRunner.class)
public class JTJWebViewActivityCZTest {

    /**
     * The page host differs from the API host; the cookie test reads cookies set for this URL.
     */
    static final String PAGE = "http://203.0.113.20:12334/html/app/index.html";
    /**
     * ID number of the person logged in by setUp, with the password used there.
     */
    static final String ZHANG = "230102198001010014";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.get().reset();
        TestLogin.loginAs(app, ZHANG, "abc12345");
    }

    static JTJWebViewActivityCZ open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JTJWebViewActivityCZ.class)
                .putExtra("INTENT_PARAM_URL", PAGE).putExtra("INTENT_PARAM_TITLE", "社会保险");
        // setup() runs the activity through create, start and resume, so the web view and its
        // client exist when tests act on them.
        return Robolectric.buildActivity(JTJWebViewActivityCZ.class, i).setup().get();
    }

    static WebView web(Activity a) {
        // The WebView is child 0 of the R.id.webview container, not that view itself. Wrapping it
        // in another layout breaks this cast.
        return (WebView) ((android.view.ViewGroup) a.findViewById(R.id.webview)).getChildAt(0);
    }

    /** WebViewJavascriptBridge.callHandler(name, data[, callback]) as the page's script sends it; returns the last load. */
    static String call(WebView w, String name, String data, String callbackId) throws Exception {
        WebViewClient client = shadowOf(w).getWebViewClient();
        // The first step must be intercepted, and native must answer by asking the page for its
        // queue.
        assertTrue(client.shouldOverrideUrlLoading(w, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(w).getLastLoadedUrl());
        // A null data or callbackId is left out of the message by JSONObject.put, as a page would
        // omit them.
        JSONObject m = new JSONObject().put("handlerName", name).put("data", data).put("callbackId", callbackId);
        assertTrue(client.shouldOverrideUrlLoading(w, "yy://return/_fetchQueue/"
                + URLEncoder.encode(new JSONArray().put(m).toString(), "UTF-8")));
        // If the handler loads nothing, this is still the _fetchQueue URL from the first step.
        return shadowOf(w).getLastLoadedUrl();
    }

    static String answer(String callbackId) {
        // For "cb_1" this gives a _handleMessageFromNative call with responseId "cb_1" and null
        // responseData.
        return "javascript:WebViewJavascriptBridge._handleMessageFromNative({\"responseId\":\"" + callbackId + "\",\"responseData\":null});";
    }

    static JSONObject argument(String js) throws Exception {
        // Takes everything from the first '{' to the last '}', so nested objects stay whole. A
        // string without braces makes substring throw.
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void pageCallsReachTheirHandlersAndAnswersReachThePage() throws Exception {
        // Read before opening, for comparison with what the handlers hand to the page.
        String token = LoginModel.readLoginAuthToken().getToken();
        JTJWebViewActivityCZ a = open();
        WebView w = web(a);
        // Finishing the page load is what makes native load the bridge script into it.
        shadowOf(w).getWebViewClient().onPageFinished(w, PAGE);
        assertTrue(shadowOf(w).getLastLoadedUrl().contains("window.WebViewJavascriptBridge = {"));

        // Calls that carry a callbackId are answered with answer(id), an unknown handler name
        // included.
        assertEquals(answer("cb_1"), call(w, "Native.showToast", "{\"param\":\"你好\"}", "cb_1"));
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        assertEquals(answer("cb_2"), call(w, "Native.setNativeTitle", "{\"param\":\"养老保险\"}", "cb_2"));
        assertEquals("养老保险", ((TextView) a.getActionBar().getCustomView().findViewById(R.id.actionBar_webView_title)).getText().toString());
        assertEquals(answer("cb_3"), call(w, "Native.noSuchHandler", null, "cb_3"));

        // Calls without a callbackId answer by calling a J2J function on the page directly.
        assertEquals("javascript:J2J.saveNativeAccessToken('" + token + "')", call(w, "Native.requestGetToken", null, null));
        String ready = call(w, "Native.registerJ2JReadyCallback", null, null);
        assertTrue(ready, ready.startsWith("javascript:J2J.j2jReadyCallback({"));
        assertEquals(token, argument(ready).getString("tokenValue"));
        // The Changzhou variant returns the same token prefixed with "bearer ".
        assertEquals("bearer " + token, argument(call(w, "Native.requestGetToken4Changzhou", null, null)).getString("token"));

        // JTJ goes back in the page's history while it has one; custom mode leaves going back to the page
        shadowOf(w).setCanGoBack(true);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        // In custom mode the action-bar back click only tells the page through
        // J2J.onCustomGoBackSuccessed, and the activity stays open.
        call(w, "Native.setActionBarBackFuctionCustom", null, null);
        a.getActionBar().getCustomView().findViewById(R.id.ll_layout_actionbar).performClick();
        assertEquals("javascript:J2J.onCustomGoBackSuccessed()", shadowOf(w).getLastLoadedUrl());
        assertFalse(a.isFinishing());

        call(w, "Native.requestScanQrcode", null, null);
        // The scanner is started for a result. Its "value" extra reaches the page as a quoted JSON
        // string.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("value", "HRB-2301"));
        assertEquals("javascript:J2J.onQrcodeScanSuccessed(\"HRB-2301\")", shadowOf(w).getLastLoadedUrl());

        call(w, "Native.setActionBarBackFuctionNative", null, null);
        // After switching back to native mode, the back key finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void telLinkOpensTheDialer() throws Exception {
        JTJWebViewActivityCZ a = open();
        WebView w = web(a);
        // tel: links are intercepted and handed on as an ACTION_VIEW intent with the same URI.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "tel:045112333"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:045112333", dial.getDataString());
    }

    @Test
    public void tokenCookieForThePageHost() throws Exception {
        JTJWebViewActivityCZ a = open();
        // Opening the activity sets a token cookie for the page URL from the stored access token.
        assertEquals("token=" + LoginModel.readLoginAuthToken().getToken(), CookieManager.getInstance().getCookie(PAGE));

        TestLogin.loginAs(app, "230103197505150020", "pass1234");
        // Logging in as another person changes the stored token. Refreshing must then rewrite the
        // cookie to the new token, not keep the old one.
        assertEquals("javascript:J2J.onRefreshCookieSuccessed()", call(web(a), "Native.requestRefreshCookie", null, null));
        assertEquals("token=" + LoginModel.readLoginAuthToken().getToken(), CookieManager.getInstance().getCookie(PAGE));
    }

    @Test
    public void changePasswordFromThePage() throws Exception {
        final JTJWebViewActivityCZ a = open();
        final WebView w = web(a);
        call(w, "Native.requestNet", "{\"serialNum\":\"getcaptcha\",\"requestBody\":{\"idNumber\":\"" + ZHANG + "\",\"mobilenumber\":\"13800000001\"}}", null);
        // Toasts start empty in each test, so any toast means the captcha answer has arrived.
        TestLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The stub remembers the code it sent to this phone number, and the password requests
        // carry it as a header.
        String code = StubServer.get().lastCode("13800000001");
        String pass = "{\"serialNum\":\"modifypass\",\"requestHeaders\":{\"captcha\":\"" + code
                + "\"},\"requestBody\":{\"oldPassword\":\"%s\",\"newPassword\":\"new12345\"}}";

        // A wrong old password still comes back to the page through onRequestNetSuccessed, with
        // the error in statusObject.errormsg.
        call(w, "Native.requestNet", String.format(pass, "wrong"), null);
        TestLogin.waitFor(() -> shadowOf(w).getLastLoadedUrl().startsWith("javascript:J2J.onRequestNetSuccessed"));
        assertEquals("请求失败", argument(shadowOf(w).getLastLoadedUrl()).getJSONObject("statusObject").getString("errormsg"));

        call(w, "Native.requestNet", String.format(pass, "abc12345"), null);
        // A successful change finishes the activity. The later login with the new password shows
        // the server really took it.
        TestLogin.waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new ISRestAdapter<>(app, "203.0.113.10:7989", LoginInterface.class).create()
                .login(Constants.AuthrizationEcode, LoginModel.GrantType.password, ZHANG, "new12345").execute().isSuccessful());
    }

    @Test
    public void pdfFromThePage() throws Exception {
        JTJWebViewActivityCZ a = open();
        // The pdf request does not go to the network here; it starts PdfActivity with the URL.
        call(web(a), "Native.requestNet", "{\"serialNum\":\"pdf\",\"requestUrl\":\"print/right/pdf?personId=1&year=2020\"}", null);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());

        PdfActivity p = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        // The activity loads in the background, so the test waits for its toast.
        TestLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
        // The content description reads "current page / page count".
        assertEquals("1 / 1", p.findViewById(com.neu.si.ca_haerbin_renshe.R.id.pdfView).getContentDescription());
        // Downloads are cached under download/ with the MD5 of the full API URL as the file name.
        // The bytes must equal the stub's file.
        File saved = new File(AppSystem.getAppPath(p), "download/" + MD5StringUtil.md5StringFor(
                "http://203.0.113.10:7989/mobile/ehrss-si-person/api/print/right/pdf?personId=1&year=2020") + ".pdf");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/right.pdf")), Files.readAllBytes(saved.toPath()));

        // Without the reset, the earlier toast would end the next wait at once.
        ShadowToast.reset();
        Robolectric.buildActivity(PdfActivity.class, new Intent().putExtra("url", "nosuch.pdf")).setup();
        TestLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A downloaded PDF of several pages opens at its first page. */
    @Test
    public void pdfOpensAtTheFirstPage() throws Exception {
        String url = "print/right/pdf?personId=1&year=2021";
        // The file is written at the cache path for this URL before the activity starts. The
        // expected "1 / 3" matches its three /Type /Page entries.
        File saved = new File(AppSystem.getAppPath(app), "download/" + MD5StringUtil.md5StringFor(
                "http://203.0.113.10:7989/mobile/ehrss-si-person/api/" + url) + ".pdf");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "%PDF-1.4\n<< /Type /Page >>\n<< /Type /Page >>\n<< /Type /Page >>\n%%EOF\n".getBytes());
        PdfActivity p = Robolectric.buildActivity(PdfActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals("1 / 3", p.findViewById(com.neu.si.ca_haerbin_renshe.R.id.pdfView).getContentDescription());
    }
}
