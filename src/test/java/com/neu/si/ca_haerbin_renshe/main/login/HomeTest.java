/*
 * Checks the home screens, NewMainActivity and the legacy MainActivity, against the login guard: a
 * guarded tile, tab or icon sends a logged-out user to the face-login screen, and after login the
 * same tap opens its target. Each test starts logged out with a reset stub server and ends by
 * draining the main looper. click is shared with other test classes to get past ButterKnife's
 * click debouncing; started and startedClass read and remove the next intent an activity started.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.base.jtjWeb.JTJWebViewActivityCZ;
import com.neu.si.ca_haerbin_renshe.function.SIPMenuActivity;
import com.neu.si.ca_haerbin_renshe.main.login.fragment.personCenterFragment;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginAgent;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginManager;
import com.neu.si.ca_haerbin_renshe.main.login.yc.YcLoginMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;
import hc.mhis.paic.com.essclibrary.EsscSDK;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String ZHANGSAN = "230102198001010014";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubServer.get().reset();
        // Logged out, so each test can first see the guard send a tap to the login screen.
        TestLogin.logout(app);
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String startedClass(Activity from) {
        Intent next = started(from);
        // Null when nothing was started, so tests can compare a class name or assert that no
        // screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @After
    public void tearDown() {
        // Runs the tasks still posted on the main looper inside this test, so none are left
        // pending when it ends.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A ButterKnife click is taken once per frame: its static gate reopens on a posted runnable,
     * lost when an earlier test ended before the frame; open it, then click.
     */
    public static void click(Activity a, int id) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null; a reflection failure becomes an
            // unchecked exception so callers need no throws clause.
            enabled.set(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        a.findViewById(id).performClick();
    }

    @Test
    public void guardedTileAsksForLoginThenOpensItsMenuAndOpenTilesOpenTheirPage() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Intents started while the home was being set up are dropped, so the next read is the
        // tile's own.
        shadowOf(main).clearNextStartedActivities();

        click(main, R.id.ll_layout_main_22);
        // Logged out, the guarded tile opens the face-login screen instead of its menu.
        assertEquals(YcLoginMainActivity.class.getName(), startedClass(main));

        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        // The same tile tapped again after login opens its menu directly.
        click(main, R.id.ll_layout_main_22);
        assertEquals(SIPMenuActivity.class.getName(), startedClass(main));

        click(main, R.id.ll_layout_main_01);
        Intent web = started(main);
        assertEquals(JTJWebViewActivityCZ.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.10:7989/haerbin/yx/pub/app/news.html", web.getStringExtra("INTENT_PARAM_URL"));
        assertEquals("通知公告", web.getStringExtra("INTENT_PARAM_TITLE"));
        // The tile label keeps its newline, so it shows on two lines.
        assertEquals("职业资格\n认证", ((TextView) main.findViewById(R.id.tv_main_41)).getText().toString());
    }

    /** The login screen covers the home (state saved); the tab action runs when the login completes. */
    @Test
    public void mineTabAfterLoginFromBehindTheLoginScreenShowsThePersonalCentreWithItsTabChecked() {
        ActivityController<NewMainActivity> c = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = c.get();
        main.findViewById(R.id.rb_new_main_mine).performClick();
        assertEquals(YcLoginMainActivity.class.getName(), startedClass(main));
        // The home tab stays checked because the mine tab waits for the login.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_new_main_main)).isChecked());

        // The agent registered by the tab tap is captured now and run later, as a completed login
        // would run it.
        LoginAgent waiting = LoginManager.getAgent();
        // Pause, saved state and stop mimic the login screen covering the home.
        c.pause().saveInstanceState(new Bundle()).stop();
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        // The agent runs while the home is still stopped, before it restarts and resumes.
        waiting.execute();
        c.restart().resume();
        // The personal centre's view appears only once its fragment is shown, so its presence is
        // awaited.
        TestLogin.waitFor(() -> main.findViewById(R.id.tv_pc_name) != null);

        assertTrue(((RadioButton) main.findViewById(R.id.rb_new_main_mine)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof personCenterFragment && f.isVisible()));
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_pc_name)).getText().toString());
    }

    /** A rotation brings the added tabs back; the host takes them up again instead of adding more. */
    @Test
    public void recreatedHostShowsOnlyTheTabThatWasShown() {
        ActivityController<NewMainActivity> c = Robolectric.buildActivity(NewMainActivity.class).setup();
        c.get().findViewById(R.id.rb_new_main_talk).performClick();
        // Idling lets the tab switch settle before recreate, and again after it for the restored
        // host.
        ShadowLooper.idleMainLooper();
        c.recreate();
        ShadowLooper.idleMainLooper();

        List<Fragment> tabs = c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f != null).collect(Collectors.toList());
        // Null entries are dropped before counting; two remain, one for each tab shown before the
        // recreate.
        assertEquals(2, tabs.size());
        assertEquals(Arrays.asList("MessageFragment"), tabs.stream().filter(f -> !f.isHidden())
                .map(f -> f.getClass().getSimpleName()).collect(Collectors.toList()));
    }

    @Test
    public void legacyHomeMeIconOpensTheUserPageAfterLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup-time starts are cleared so the icon's intent is the next one read.
        shadowOf(main).clearNextStartedActivities();
        main.getActionBar().getCustomView().findViewById(R.id.imageViewMe).performClick();
        assertEquals(YcLoginMainActivity.class.getName(), startedClass(main));

        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        main.getActionBar().getCustomView().findViewById(R.id.imageViewMe).performClick();
        assertEquals(UserActivity.class.getName(), startedClass(main));
        // The title is read from the action bar's custom view, not the activity layout.
        assertEquals("哈尔滨智慧人社", ((TextView) main.getActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString());
    }

    /** 在线社保: sign, then the e-SSC SDK reports; 001 records the binding, 003 unbinds it. */
    @Test
    public void eCardBindThenUnbind() {
        TestLogin.loginAs(app, ZHANGSAN, "abc12345");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();

        // The SDK's next report is unbind, with no binding recorded yet.
        EsscSDK.setNextResult("{\"actionType\":\"003\"}");
        click(main, R.id.ll_layout_main_online_social_security);
        // Waits until the latest dialog has closed, which marks the end of that round.
        TestLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Unbinding with nothing bound shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The bind report carries a signNo, which the app records as the binding.
        EsscSDK.setNextResult("{\"actionType\":\"001\",\"signNo\":\"S0001\"}");
        click(main, R.id.ll_layout_main_online_social_security);
        TestLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        EsscSDK.setNextResult("{\"actionType\":\"003\"}");
        click(main, R.id.ll_layout_main_online_social_security);
        // The unbind after a binding answers with a toast, so the toast itself is awaited.
        TestLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }
}
