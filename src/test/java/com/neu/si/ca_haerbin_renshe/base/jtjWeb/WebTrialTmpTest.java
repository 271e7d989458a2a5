package com.neu.si.ca_haerbin_renshe.base.jtjWeb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZTest;
import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTrialTmpTest {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/b-web/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void trial() throws Exception {
        StubServer.get().reset();
        TestLogin.loginAs(RuntimeEnvironment.getApplication(), "230102198001010014", "abc12345");
        Activity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        home.getWindow().getDecorView().findViewById(com.neu.si.ca_haerbin_renshe.R.id.ll_layout_main_22).performClick();
        Intent sip = shadowOf(home).getNextStartedActivity();
        System.out.println("TRIAL 社会保险 -> " + sip);
        Activity menu = Robolectric.buildActivity(Class.forName(sip.getComponent().getClassName()).asSubclass(Activity.class), sip).setup().get();
        menu.findViewById(com.neu.si.ca_haerbin_renshe.R.id.layout12).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        System.out.println("TRIAL tile -> " + page + " " + page.getExtras());
        Activity web = Robolectric.buildActivity(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page).setup().get();
        android.webkit.WebView w = JTJWebViewActivityCZTest.web(web);
        System.out.println("TRIAL loaded " + shadowOf(w).getLastLoadedUrl());
        System.out.println("TRIAL cookie " + android.webkit.CookieManager.getInstance().getCookie(shadowOf(w).getLastLoadedUrl()));
        System.out.println("TRIAL title -> " + JTJWebViewActivityCZTest.call(w, "Native.setNativeTitle", "{\"param\":\"新的标题\"}", "cb_1"));
        System.out.println("TRIAL toast -> " + JTJWebViewActivityCZTest.call(w, "Native.showToast", "{\"param\":\"页面提示\"}", "cb_2") + " toast=" + ShadowToast.getTextOfLatestToast());
        shot(web, "web");
        JTJWebViewActivityCZTest.call(w, "Native.requestNet", "{\"serialNum\":\"getcaptcha\",\"requestBody\":{\"idNumber\":\"230102198001010014\",\"mobilenumber\":\"13800000001\"}}", null);
        for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        String code = StubServer.get().lastCode("13800000001");
        System.out.println("TRIAL getcaptcha toast=" + ShadowToast.getTextOfLatestToast() + " code=" + code);
        JTJWebViewActivityCZTest.call(w, "Native.requestNet", "{\"serialNum\":\"pdf\",\"requestUrl\":\"print/right/pdf\"}", null);
        Intent pdf = shadowOf(web).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(Class.forName(pdf.getComponent().getClassName()).asSubclass(Activity.class), pdf).setup().get();
        for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("TRIAL pdf toast=" + ShadowToast.getTextOfLatestToast() + " shows " + p.findViewById(com.neu.si.ca_haerbin_renshe.R.id.pdfView).getContentDescription());
        shot(p, "pdf");
        JTJWebViewActivityCZTest.call(w, "Native.requestNet", "{\"serialNum\":\"modifypass\",\"requestHeaders\":{\"captcha\":\"" + code + "\"},\"requestBody\":{\"oldPassword\":\"abc12345\",\"newPassword\":\"xyz12345\"}}", null);
        for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("TRIAL modifypass toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + web.isFinishing());
    }
}
