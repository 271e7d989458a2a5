package com.neu.si.ca_haerbin_renshe.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;
import com.neu.si.ca_haerbin_renshe.main.aboutus.AboutUsActivity;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.function.update.impl.BaseUpdate2HelperImpl;
import com.neusoft.si.function.update.impl.BaseUpdateHelperImpl;
import com.neusoft.si.function.updateUnit.activity.UpdateActivity;
import com.neusoft.si.function.updateUnit.callback.impl.DefaultUpdateImpl;
import com.neusoft.si.function.updateUnit.service.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private AboutUsActivity activity;

    @Before
    public void setUp() {
        // The latest version set by one test must not carry over into the next.
        StubServer.get().reset();
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    /**
     * vcode 30 counts as this build (no prompt) and 31 as newer. sameVersionShowsNothing expects
     * null here, so waitFor has to end without a dialog rather than fail.
     */
    private AlertDialog check(int vcode, boolean force) {
        StubServer.get().setLatestVersion(vcode, force);
        UpdateUtil.getInstance().checkPkgUpdate(activity, false);
        TestLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aboutUsShowsVersion() {
        assertEquals(" V3.0.15", ((TextView) activity.findViewById(R.id.textViewVersion)).getText().toString());
        assertEquals("关于我们", ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void sameVersionShowsNothing() {
        assertNull(check(30, false));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsServerText() {
        AlertDialog dialog = check(31, false);
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.textViewUpdateDialogContent)).getText().toString().contains("优化刷脸登录"));
        Button left = (Button) dialog.findViewById(R.id.buttonUpdateDialogLeft);
        assertEquals("取消更新", left.getText().toString());
        left.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** 退出应用 broadcasts EXIT: every open Si screen closes, not only the one showing the dialog. */
    @Test
    public void forcedUpdateExitClosesApp() {
        AboutUsActivity first = activity;
        // Opens a second screen for the dialog, so the test can check that the first one closes
        // too.
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Button left = (Button) check(31, true).findViewById(R.id.buttonUpdateDialogLeft);
        assertEquals("退出应用", left.getText().toString());
        left.performClick();
        // The exit broadcast is delivered asynchronously.
        TestLogin.waitFor(first::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(first.isFinishing());
    }

    /** Library flow (Retrofit 2): prompt, 现在更新, the package lands in <sd>/<pkg>/update/update.apk. */
    @Test
    public void libraryFlowDownloadsApk() throws Exception {
        StubServer.get().setLatestVersion(31, false);
        final File apk = new File(AppSystem.getAppUpdatePath(activity), "update.apk");
        // Removes an earlier download so that the length wait below reflects only this one.
        apk.delete();
        new BaseUpdate2HelperImpl(activity, "203.0.113.10:7989").checkUpdate();
        TestLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Relative to the working directory; this is the package the stub server sends.
        final byte[] expected = Files.readAllBytes(new File("stubs/server/files/hrbrs.apk").toPath());
        // Waits until the full length has arrived, then compares the bytes.
        TestLogin.waitFor(() -> apk.length() == expected.length);
        assertTrue(Arrays.equals(expected, Files.readAllBytes(apk.toPath())));
    }

    /** Library flow (Retrofit 1): a forced update offers 退出应用. */
    @Test
    public void libraryRetrofit1FlowPrompts() {
        StubServer.get().setLatestVersion(31, true);
        new BaseUpdateHelperImpl(activity, "203.0.113.10:7989").checkUpdate();
        TestLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("退出应用", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    /** The update prompt of a library flow: Retrofit 2 (BaseUpdate2HelperImpl) or Retrofit 1 (BaseUpdateHelperImpl). */
    private AlertDialog libraryPrompt(boolean retrofit2) {
        StubServer.get().setLatestVersion(31, false);
        // On the loop's second pass the first pass's dialog is still the latest, so the wait is
        // for a different one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        if (retrofit2) new BaseUpdate2HelperImpl(activity, "203.0.113.10:7989").checkUpdate();
        else new BaseUpdateHelperImpl(activity, "203.0.113.10:7989").checkUpdate();
        TestLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Library flows: 取消 in the download dialog stops the download; no failure toast, no prompt again. */
    @Test
    public void libraryFlowsCancelDownload() {
        File apk = new File(AppSystem.getAppUpdatePath(activity), "update.apk");
        for (boolean retrofit2 : new boolean[]{true, false}) {
            AlertDialog prompt = libraryPrompt(retrofit2);
            synchronized (StubServer.get()) { // the server sends the package only after 取消
                prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
                // The latest dialog here is the download dialog opened by the positive click, not
                // the prompt.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                ShadowLooper.idleMainLooper();
            }
            // A failure toast may come late, so the wait allows up to 2 seconds for one before
            // asserting that none came.
            long end = System.currentTimeMillis() + 2000;
            TestLogin.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || System.currentTimeMillis() > end);
            assertNull(ShadowToast.getTextOfLatestToast());
            assertFalse(prompt.isShowing());
            // File.length gives 0 for a missing file too, so this holds whether or not the file
            // was created.
            assertEquals(0, apk.length());
        }
    }

    /** Library flows: a refused package (not signed as this build) brings the prompt back, on the main thread. */
    @Test
    public void libraryFlowsPromptAgainAfterFailure() {
        for (boolean retrofit2 : new boolean[]{true, false}) {
            AlertDialog prompt = libraryPrompt(retrofit2);
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            TestLogin.waitFor(prompt::isShowing);
            assertTrue(prompt.isShowing());
            // The prompt's window handler must run on the main looper even though the failure is
            // reported from the download.
            assertEquals(Looper.getMainLooper(), prompt.getWindow().getDecorView().getHandler().getLooper());
        }
    }

    /** Library flow (UpdateService): a newer version starts UpdateActivity, which prompts. */
    @Test
    public void updateServiceStartsUpdateActivity() {
        StubServer.get().setLatestVersion(31, false);
        Application app = activity.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ; // the permission request of the host screen
        com.neusoft.si.function.updateUnit.UpdateUtil.checkUpdate(app, "203.0.113.10:7989", true, new DefaultUpdateImpl());
        Intent service = shadowOf(app).getNextStartedService();
        while (!UpdateService.class.getName().equals(service.getComponent().getClassName())) service = shadowOf(app).getNextStartedService();
        // Robolectric only records startService, so the service is created and started by hand.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        TestLogin.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity's lifecycle, which shows the prompt.
        Robolectric.buildActivity(UpdateActivity.class, started).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
