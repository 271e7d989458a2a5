/*
 * Drives the function menus, the convenience map and the personal archives screen under
 * Robolectric, checking which screen each tile starts and what it shows. Every test begins with a
 * reset stub server and the ZHANGSAN account logged in. assertWebPage is shared with other test
 * classes to check a web-page intent by its target class, URL extra and title extra. withAnswer
 * runs a check against a local HTTP server that gives one fixed body, so the archives screen can
 * be fed an empty or partial answer.
 */
package com.neu.si.ca_haerbin_renshe.function;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.main.login.HomeTest;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * ID number of the account logged in before every test; the archives test expects it masked as
     * 230102********0014, keeping the first six and last four of its 18 characters.
     */
    static final String ZHANGSAN = "230102198001010014";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The reset comes before the login so the login runs against the server's fresh state.
        StubServer.get().reset();
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
    }

    /**
     * Shared with other test classes: a web page counts as opened only if the intent targets
     * JTJWebViewActivityCZ and carries exactly this URL and title under the INTENT_PARAM_URL and
     * INTENT_PARAM_TITLE extras.
     */
    static void assertWebPage(Intent web, String url, String title) {
        assertEquals(JTJWebViewActivityCZ.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("INTENT_PARAM_URL"));
        assertEquals(title, web.getStringExtra("INTENT_PARAM_TITLE"));
    }

    @Test
    public void menuTileOpensItsPageWithItsTitleAndTheBackIconCloses() {
        SIPMenuActivity a = Robolectric.buildActivity(SIPMenuActivity.class).setup().get();
        // The title sits in the action bar's custom view, not in the activity layout, so it is
        // looked up through getActionBar().
        assertEquals("失业保险业务经办", ((TextView) a.getActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString());

        a.findViewById(R.id.layout21).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later read in
        // the same test sees only screens started after this one.
        assertWebPage(shadowOf(a).getNextStartedActivity(), "http://203.0.113.10:7989/haerbin/xy/html/app/shiyedengji.html", "失业人员登记");

        a.getActionBar().getCustomView().findViewById(R.id.imageViewBack).performClick();
        // The back icon starts nothing; isFinishing turns true as soon as finish() has been
        // called.
        assertTrue(a.isFinishing());
    }

    @Test
    public void mapTileOpensTheServicePointMap() {
        ConvenienceServicesActivity a = Robolectric.buildActivity(ConvenienceServicesActivity.class).setup().get();
        a.findViewById(R.id.layout23).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IhrssMapActivity.class.getName(), next.getComponent().getClassName());

        // The map screen is built from the very intent the tile sent, so any extras it carries
        // reach it; its WebView's last loaded URL shows where it was pointed.
        IhrssMapActivity map = Robolectric.buildActivity(IhrssMapActivity.class, next).setup().get();
        assertEquals("http://map.example/jydt/map.aspx?t=1", shadowOf((WebView) map.findViewById(R.id.webview_map)).getLastLoadedUrl());
    }

    @Test
    public void archivesShowThePersonMaskedAndOpenPagesWithItsUsertype() {
        final PersonalArchivesActivity a = Robolectric.buildActivity(PersonalArchivesActivity.class).setup().get();
        final TextView name = (TextView) a.findViewById(R.id.tv_name);
        // The archive record arrives asynchronously, so the test waits until the name field has
        // text before reading any field.
        TestLogin.waitFor(() -> name.length() > 0);

        // The name is masked down to its first character: 张三 is shown as 张*.
        assertEquals("张*", name.getText().toString());
        assertEquals("230102********0014", ((TextView) a.findViewById(R.id.tv_idCard)).getText().toString());
        assertEquals("13800000001", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("正常", ((TextView) a.findViewById(R.id.tv_pa_card_staus)).getText().toString());
        assertEquals("3265.40", ((TextView) a.findViewById(R.id.tv_pa_medical_top)).getText().toString());

        // HomeTest.click reopens ButterKnife's shared click gate first, which a plain performClick
        // may find still shut.
        HomeTest.click(a, R.id.layout_11);
        // The usertype query parameter is taken from the archive record, here 1.
        assertWebPage(shadowOf(a).getNextStartedActivity(),
                "http://203.0.113.10:7989/haerbin/xy/html/app/yljbmessage.html?usertype=1", "养老基本信息查询");
    }

    /** Runs the check while every request gets this body as its answer. */
    static void withAnswer(String answer, Runnable check) throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from getAddress()
        // below.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // Every path under "/" gets the same body, whatever was asked.
            byte[] body = answer.getBytes("UTF-8");
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The declared length must be the byte count, not the character count: 张三 is 2
            // characters but 6 bytes in UTF-8.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange ends the response, so the app's read of the body completes.
            ex.close();
        });
        empty.start();
        // The previous value is kept so it can be put back after the check.
        String server = System.getProperty("si.server");
        System.setProperty("si.server", "127.0.0.1:" + empty.getAddress().getPort());
        try {
            check.run();
        } finally {
            System.setProperty("si.server", server);
            empty.stop(0);
        }
    }

    @Test
    public void archivesWithAnEmptyAnswerSayDataIsEmptyAndClose() throws Exception {
        // The JSON literal null serves as an answer with no record in it.
        withAnswer("null", () -> {
            final PersonalArchivesActivity a = Robolectric.buildActivity(PersonalArchivesActivity.class).setup().get();
            // The screen closes itself on an empty answer, so the test waits for isFinishing
            // before reading the toast.
            TestLogin.waitFor(a::isFinishing);
            assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        });
    }

    /** A record without 养老 type: the 养老 items open nothing, and the screen stays. */
    @Test
    public void archivesWithoutPensionTypeOpenNoPensionPage() throws Exception {
        // The record has a name and a usertype but no pension type field; the filled name field
        // shows the answer has been handled before the tap.
        withAnswer("{\"data\":{\"name\":\"张三\",\"usertype\":\"1\"}}", () -> {
            final PersonalArchivesActivity a = Robolectric.buildActivity(PersonalArchivesActivity.class).setup().get();
            final TextView name = (TextView) a.findViewById(R.id.tv_name);
            TestLogin.waitFor(() -> name.length() > 0);
            HomeTest.click(a, R.id.layout_11);
            assertNull(shadowOf(a).getNextStartedActivity());
        });
    }
}
