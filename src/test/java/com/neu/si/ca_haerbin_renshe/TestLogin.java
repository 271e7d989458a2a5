package com.neu.si.ca_haerbin_renshe;

import android.content.Context;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;
import com.neu.si.ca_haerbin_renshe.base.helper.AuthTokenHelper;
import com.neu.si.ca_haerbin_renshe.base.net.ISRestAdapter;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neu.si.ca_haerbin_renshe.main.login.net.LoginInterface;
import com.neu.si.ca_haerbin_renshe.main.login.net.PersonInfoInterface;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helper: a real password login through the app's own LoginInterface against the replacement
 * server, stored as the app stores a login (LoginModel, AuthTokenHelper, person info).
 */
public class TestLogin {

    public static void loginAs(Context ctx, String idNumber, String password) {
        // Logs out first, so a login and LoginModel instance left by an earlier test do not carry
        // over.
        logout(ctx);
        try {
            // execute() runs synchronously on the test thread. On a rejected login body() is null,
            // and the failure shows up at token.getToken() below at the latest.
            AuthToken token = new ISRestAdapter<>(ctx, "203.0.113.10:7989", LoginInterface.class).create()
                    .login(Constants.AuthrizationEcode, LoginModel.GrantType.password, idNumber, password).execute().body();
            LoginModel.Instance(ctx).setLoginInfo(LoginModel.LoginType.UserName.toString(), idNumber, password, false, token);
            AuthTokenHelper.saveAuthToken(ctx, token);
            LoginModel.setPersonInfo(new ISRestAdapter<>(ctx, "203.0.113.10:7989", PersonInfoInterface.class).create()
                    .getpersonInfo("bearer " + token.getToken()).execute().body());
        } catch (Exception e) {
            // Wraps checked exceptions so tests need not declare them.
            throw new RuntimeException(e);
        }
    }

    /**
     * No login, no parked agent; LoginModel (a static singleton that keeps its first Context, so an
     * earlier test's) is bound to this test's application.
     */
    public static void logout(Context ctx) {
        StubServer.get();
        try {
            // Clears LoginModel's private static "instance" by reflection. Renaming that field
            // makes this throw NoSuchFieldException at run time.
            Field f = LoginModel.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The application context is passed so the new singleton does not hold on to an activity.
        LoginModel.Instance(ctx.getApplicationContext()).clearLoginInfo();
        AuthTokenHelper.clearAuthToken(ctx);
        LoginManager.cancel();
    }

    /** Runs the main looper (where Retrofit answers arrive) until done, at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        // 200 rounds of 50 ms are 10 s. Running out of time does not fail here; the caller's next
        // assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever was posted during the final check.
        ShadowLooper.idleMainLooper();
    }
}
