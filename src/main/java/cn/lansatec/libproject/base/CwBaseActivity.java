/*
 * Base activity that, when hasActionBar() returns true, stacks a 45dp title bar above each content
 * layout in a vertical LinearLayout and sends left and right icon clicks to the overridable
 * onLeftClick and onRightClick hooks. It also runs a camera permission flow: requestPermissions
 * checks and asks the system, and onRequestPermissionsResult sorts the denials. A dialog then
 * either asks again or opens the app settings screen, and returning from that screen reaches
 * onActivityResult, which runs the check again. The outcome reaches subclasses only through
 * passPermissions or forbidPermissions. super.onCreate must run before setContentView, because the
 * container is built there.
 */
package cn.lansatec.libproject.base;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lansatec.libproject.R;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.dialog.LiveTimeOutDialog;
import cn.lansatec.libproject.dialog.OnDialogClickListener;
import cn.lansatec.util.UiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CwBaseActivity extends FragmentActivity {


    private LinearLayout mContainer;
    private View mActionBar;
    private ImageView mActionBarLeftButton, mActionBarRightButton;
    private TextView mActionBarTitle;

    /**
     * Subclasses override this to return false to get a plain layout; it must return the same
     * value in onCreate and in setContentView, because mContainer only exists if it was true
     * during onCreate.
     */
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (hasActionBar())  {
            // Inflating with a null parent drops the root layout params of the layout, so the
            // MATCH_PARENT params given to addView decide its size, filling the space left below
            // the bar.
            View view =  getLayoutInflater().inflate(layoutResID,null);
            mContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            super.setContentView(mContainer);
        } else {
            super.setContentView(layoutResID);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasActionBar())  {
            // The container and bar are built here, before any subclass calls setContentView, so
            // the bar is always the first child and sits on top.
            mContainer = new LinearLayout(this);
            mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContainer.setOrientation(LinearLayout.VERTICAL);
            mActionBar = getLayoutInflater().inflate(R.layout.cw_actionbar_layout, null);
            mActionBarTitle = mActionBar.findViewById(R.id.cw_action_bar_title);
            mActionBarLeftButton = mActionBar.findViewById(R.id.cw_action_bar_left_image);
            mActionBarRightButton = mActionBar.findViewById(R.id.cw_action_bar_right_image);
            mActionBarTitle.setOnClickListener(listener);
            mActionBarLeftButton.setOnClickListener(listener);
            mActionBarRightButton.setOnClickListener(listener);
            // The bar height is 45dp converted to pixels by UiUtil.dip2px.
            mContainer.addView(mActionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  UiUtil.dip2px(45)));
        }

    }

    /**
     * 隐藏界面上的菜单
     */
    protected final void hideUiMenu() {
        // Only the platform ActionBar is hidden here, not the custom bar; the fullscreen and
        // keep-screen-on flags are added and never cleared by this class.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * This getter and the three below return null when hasActionBar() was false during onCreate.
     */
    protected final TextView getActionBarTitleView() {
        return mActionBarTitle;
    }

    protected final View getActionBarView() {
        return mActionBar;
    }

    protected ImageView getActionBarLeftView() {
        return mActionBarLeftButton;
    }

    protected ImageView getActionBarRightImageView() {
        return mActionBarRightButton;
    }

    /**
     * By default the left icon closes the activity; override to change that.
     */
    protected void onLeftClick(View view) {
        finish();
    }

    /**
     * Dispatches by view id, so a view reaches a hook only if its id matches the left or right
     * image id.
     */
    private final View.OnClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.cw_action_bar_left_image) {
                onLeftClick(view);
            } else if (id == R.id.cw_action_bar_right_image) {
                onRightClick(view);
            }
        }
    };

    protected void onRightClick(View view) {

    }

    /**
     * Both checkPermissions and the result handling iterate over this array, so an entry added
     * here joins the whole flow.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,};

    private LiveTimeOutDialog permissioDialog;

    /**
     * The same code tags both the runtime permission request and the settings screen launch, which
     * lets onActivityResult recognise the return from settings.
     */
    private static final int REQUEST_CODE = 0x88;

    /**
     * 获取context
     */
    protected final Context getContext() {
        return this;
    }

    /**
     * Builds the fragment by reflection from a fully qualified class name, which needs an
     * accessible no-arg constructor. It returns null if the class is missing or cannot be
     * instantiated. A class of another type is not rejected here; the unchecked cast only fails
     * where the caller uses the result as T.
     */
    protected final <T extends CwBaseFragment> T createFragment(String name) {
        try {
            return (T) Class.forName(name).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            return null;
        }
    }

    /**
     * 检查权限
     */
    public final boolean checkPermissions() {
        // Returns false at the first denied entry, so a single missing permission is enough to
        // fail.
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求相关权限
     */
    public final void requestPermissions() {
        // If everything is already granted, passPermissions runs at once and no system dialog
        // appears.
        if (checkPermissions()) {
            passPermissions();
            return;
        }
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen repeats the check, so a permission granted there
        // leads to passPermissions and a missing one leads to a new request.
        if (requestCode == REQUEST_CODE) {
            requestPermissions();
        }
    }

    /**
     * 被允许android权限的时候
     */
    protected void passPermissions() {
    }

    /**
     * 被禁止android权限的时候
     */
    protected void forbidPermissions() {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored; because this method is final, subclasses only see the
        // pass and forbid hooks.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An interrupted request comes back with empty arrays and counts as a cancellation.
        if (grantResults.length == 0) {
            forbidPermissions();
            return;
        }
        List<String> rationaleList = new ArrayList<>(permissions.length + 1);
        List<String> forbidList = new ArrayList<>(permissions.length + 1);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A rationale result after a denial means the user may be asked again; false means
                // the system will not show the prompt, so only the settings screen can grant it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    rationaleList.add(permissions[i]);
                } else {
                    forbidList.add(permissions[i]);
                }
            }
        }
        if (rationaleList.isEmpty() && forbidList.isEmpty()) {
            passPermissions();
            return;
        }
        // One dialog is created and reused; its click listener is replaced on every denied result.
        if (permissioDialog == null) {
            permissioDialog = new LiveTimeOutDialog(getContext(), R.layout.dialog_cw_premission);
        }
        permissioDialog.setCancelable(false);

        // Re-askable denials take precedence. If camera was denied once, the pass button asks
        // again; only when every denial is permanent does it open the settings screen.
        if (!rationaleList.isEmpty()) {
            permissioDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, int id) {
                    if (id == R.id.cw_cancel) {
                        forbidPermissions();
                    } else if (id == R.id.cw_pass) {
                        requestPermissions();
                    }
                    permissioDialog.dismiss();
                }
            });
        } else {
            permissioDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, int id) {
                    if (id == R.id.cw_cancel) {
                        forbidPermissions();
                    } else if (id == R.id.cw_pass) {
                        // Opens the details page of this package; the result comes back through
                        // onActivityResult with REQUEST_CODE.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                    permissioDialog.dismiss();
                }
            });
        }
        permissioDialog.show(1);
    }

    private Context updateLanguage(Context context, Locale locale) {
        Locale.setDefault(locale);
        Context newContext = context;
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            newContext = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return newContext;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


}
