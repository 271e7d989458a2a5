/*
 * Launches the app through the manifest's launcher entry and checks the first screen. It expects
 * the tabbed main activity and the header, tile and tab labels among the visible texts.
 */
package com.neu.si.ca_haerbin_renshe;

import android.app.Activity;

import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheHomeTabWithItsTiles() throws Exception {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof NewMainActivity);
        List<String> shown = new ArrayList<>();
        // The decor view is the window's root, so the scan also covers any action bar; hidden
        // views are skipped by texts.
        StartApp.texts(activity.getWindow().getDecorView(), shown);
        for (String label : new String[]{"哈尔滨智慧人社", "社会保险", "资格认证", "便民服务", "首页", "消息", "我的"}) {
            assertTrue(label + " in " + shown, shown.contains(label));
        }
    }
}
