/*
 * Shows an about screen with a title and back action bar and the app's installed version name.
 * onCreate inflates the layout, then runs initView, initData and initEvent in that order. That
 * order means the views are looked up before initData fills the version label and before initEvent
 * attaches the logo listener.
 */
package com.neu.si.ca_haerbin_renshe.main.aboutus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

/**
 * description:关于我们
 */

public class AboutUsActivity extends SiPermissionActivity {


    /**
     * Both fields are set in initView and stay null until it runs.
     */
    private ImageView imageViewLogo;
    private TextView textViewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        imageViewLogo = (ImageView) findViewById(R.id.imageViewLogo);
        textViewVersion = (TextView) findViewById(R.id.textViewVersion);
    }

    @Override
    public void initData() {
        // The back button finishes the activity, and the title comes from a string resource.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.activity_aboutus_title));
        //版本信息
        PackageInfo packageInfo = null;
        // Looks up this app's own package, and flag 0 asks for no extra data. A
        // NameNotFoundException is only logged, which leaves packageInfo null.
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The null checks skip the label instead of throwing. For example, versionName "1.2.0" is
        // shown as " V1.2.0", with a leading space.
        if (textViewVersion != null && packageInfo != null) {
            textViewVersion.setText(" V" + packageInfo.versionName);
        }
    }

    @Override
    public void initEvent() {
        // Returning false leaves the long press unconsumed, and the listener does nothing else.
        imageViewLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

}
