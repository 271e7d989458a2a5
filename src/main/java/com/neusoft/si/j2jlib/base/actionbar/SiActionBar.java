/*
 * Turns a platform ActionBar into one of several custom layouts. Every static method runs the same
 * sequence: enable custom-view display and hide the home icon, built-in title and logo. It then
 * installs its own layout with setCustomView, looks up views by id in that new custom view to set
 * text and attach click listeners, and returns the ActionBar it was given. Four of the methods
 * also set elevation to 0 on API 21 and later to remove the shadow. Each layout must contain every
 * id its method looks up; otherwise findViewById returns null and the cast or call throws.
 */
package com.neusoft.si.j2jlib.base.actionbar;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.j2jlib.R;

/**
 * Holds no state: all configuration lives in the ActionBar passed in. Calling a second helper on
 * the same bar replaces the first helper's custom view with its own.
 */
public class SiActionBar {

    /**
     * 设置带有个人中心（图片）
     *
     * @param actionBar     actionBar
     * @param titleName actionbar的title
     * @return ActionBar
     */
    public static ActionBar getHomeAndMeActionBar(ActionBar actionBar, String titleName, View.OnClickListener onClickListener) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // With home, title and logo hidden, the custom view is the only content, so the visible
        // title comes from textViewTitle and not from the activity label.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        // setCustomView has to run before any getCustomView lookup below. Otherwise the lookups
        // would reach the previous custom view, or none at all.
        actionBar.setDisplayUseLogoEnabled(false);
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_home);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        // 自定义视图按钮部分个人中心
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewMe)).setOnClickListener(onClickListener);
        // Returns the argument itself for chaining, not a new bar.
        return actionBar;
    }

    /**
     * 设置仅带有标题的ActionBar
     *
     * @param actionBar     actionBar
     * @param titleName titleName
     * @return actionBar
     */
    public static ActionBar getTitleActionBar(ActionBar actionBar, String titleName) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // Unlike getHomeAndMeActionBar, this variant attaches no listeners. It only sets the title
        // and clears the shadow.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // Android 5.0之前版本是没有Elevation属性的
        // 取消阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation exists only from API 21 (LOLLIPOP), hence the version guard. On older
            // devices the shadow is left as the theme draws it.
            actionBar.setElevation(0);
        }
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        return actionBar;
    }

    /**
     * 设置个人中心（自定义背景）
     *
     * @param actionBar          actionBar
     * @param titleName          actionbar的title
     * @param leftDrawableId     左侧图片
     * @param rightDrawableId    右侧图片
     * @param leftClickListener  左侧点击事件
     * @param rightClickListener 右侧点击事件
     * @param leftIsShow         左侧是否显示
     * @param rightIsShow        右侧是否显示
     * @return ActionBar
     */
    public static ActionBar getTitleAndCustomBackgroundActionBar(ActionBar actionBar,
                                                                 String titleName,
                                                                 Bitmap leftDrawableId,
                                                                 Bitmap rightDrawableId,
                                                                 View.OnClickListener leftClickListener,
                                                                 View.OnClickListener rightClickListener,
                                                                 int leftIsShow,
                                                                 int rightIsShow) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        // The two int arguments go straight to View.setVisibility, so they should be View.VISIBLE
        // (0), View.INVISIBLE (4) or View.GONE (8). For example, leftIsShow = View.GONE with
        // rightIsShow = View.VISIBLE shows only the right image, and the gone left image keeps its
        // listener but cannot be tapped.
        actionBar.setDisplayUseLogoEnabled(false);
        // Android 5.0之前版本是没有Elevation属性的
        // 取消阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(0);
        }
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title_and_custom_background);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        // 图片
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewLeft)).setImageBitmap(leftDrawableId);
        // 是否显示
        actionBar.getCustomView().findViewById(R.id.imageViewLeft).setVisibility(leftIsShow);
        // 点击事件
        actionBar.getCustomView().findViewById(R.id.imageViewLeft).setOnClickListener(leftClickListener);
        // 图片
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewRight)).setImageBitmap(rightDrawableId);
        // 点击事件
        actionBar.getCustomView().findViewById(R.id.imageViewRight).setOnClickListener(rightClickListener);
        // 是否显示
        actionBar.getCustomView().findViewById(R.id.imageViewRight).setVisibility(rightIsShow);
        // Each image gets its bitmap, listener and visibility independently, so the left and right
        // sides can be configured asymmetrically.
        return actionBar;
    }

    /**
     * 设置带有返回键的标题
     *
     * @param actionBar     actionBar
     * @param onClickListener 点击监听器
     * @param titleName     返回键右侧的标题名称
     * @return ActionBar
     */
    public static ActionBar getTitleAndBackActionBar(ActionBar actionBar, View.OnClickListener onClickListener, String titleName) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // The listener comes before titleName here, an order that differs from the other title
        // helpers. It is attached to imageViewBack only.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // Android 5.0之前版本是没有Elevation属性的
        // 取消阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(0);
        }
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title_and_back);
        // 自定义返回键按钮部分
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack)).setOnClickListener(onClickListener);
        // 自定义标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        // The title is set after the listener; the two calls touch different views, so their order
        // does not matter.
        return actionBar;
    }

    /**
     * 设置消息
     *
     * @param actionBar     actionBar
     * @param titleName title
     * @return ActionBar
     */
    public static ActionBar getTitleAndMessageActionBar(ActionBar actionBar, String titleName) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // No listener is attached and nothing but textViewTitle is touched in
        // actionbar_title_and_message.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // Android 5.0之前版本是没有Elevation属性的
        // 取消阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(0);
        }
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title_and_message);
        // 自定义标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        return actionBar;
    }

    /**
     * 设置标题及右侧ListView样式的ActionBar
     *
     * @param actionBar     actionBar
     * @param viewListListener     右侧按钮监听
     * @param viewBackListener      左侧按钮监听
     * @param titleName    标题名称
     * @return ActionBar
     */
    public static ActionBar getHomeAndListActionBar(ActionBar actionBar, View.OnClickListener viewListListener, View.OnClickListener viewBackListener, String titleName) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // viewListListener goes to imageViewList and viewBackListener to imageViewBack. Swapping
        // the two arguments swaps which image runs which action.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title_and_list);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        // 自定义视图按钮部分
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewList)).setOnClickListener(viewListListener);
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack)).setOnClickListener(viewBackListener);
        return actionBar;
    }

    /**
     * 设置查询及主页的ActionBar
     * @param actionBar   actionBar
     * @param viewSearchListener   查询的监听器
     * @param viewHomeListener     主页的监听器
     * @param homeTitle            标题
     * @return ActionBar
     */
    public static ActionBar getSearchAndHomeActionBar(ActionBar actionBar,
                                                      View.OnClickListener viewSearchListener,
                                                      View.OnClickListener viewHomeListener, String homeTitle) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // homeTitle fills textViewTitle. The search and home listeners go to imageViewSearch and
        // imageViewHome in actionbar_search_and_home.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_search_and_home);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(homeTitle);
        // 自定义视图按钮部分
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewSearch)).setOnClickListener(viewSearchListener);
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewHome)).setOnClickListener(viewHomeListener);
        return actionBar;
    }

    /**
     * 设置标题，查询，返回键的ActionBar
     * @param actionBar   actionBar
     * @param viewSearchListener 检索的监听器
     * @param btnFireSearchListener  检索按钮的监听器
     * @param viewBackListener  返回时的监听器
     * @param homeTitle         标题
     * @return ActionBar
     */
    public static ActionBar getHomeAndSearchActionBar(ActionBar actionBar, View.OnClickListener viewSearchListener,
                                                      View.OnClickListener btnFireSearchListener,
                                                      View.OnClickListener viewBackListener,
                                                      String homeTitle) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // Three listeners go to three ids: imageViewSearch, imageViewBack and btnFireSearch.
        // btnFireSearch is cast to Button, so that view must be a Button or a subclass, or the
        // cast throws ClassCastException.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title_and_search);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(homeTitle);
        // 自定义视图按钮部分
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewSearch)).setOnClickListener(viewSearchListener);
        ((ImageView) actionBar.getCustomView().findViewById(R.id.imageViewBack)).setOnClickListener(viewBackListener);
        ((Button) actionBar.getCustomView().findViewById(R.id.btnFireSearch)).setOnClickListener(btnFireSearchListener);
        return actionBar;
    }

    /**
     * 标题部分带有左侧的操作按钮
     * @param actionBar  actionBar
     * @param titleName  标题名称
     * @param actionInfo 文本信息
     * @return ActionBar
     */
    public static ActionBar getTitleAndLeftTextActionBar(ActionBar actionBar, String titleName, String actionInfo) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // Both strings are plain setText calls. This method attaches no listener to
        // textViewAction; getHomeAndTextActionBar is the variant that does.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_title_and_left_text);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewAction)).setText(actionInfo);
        return actionBar;
    }

    /**
     * 标题部分带有左侧的操作按钮
     * @param actionBar  actionBar
     * @param headTitle  标题名称
     * @param actionInfo 文本信息
     * @return actionBar
     */
    public static ActionBar getHomeAndTextActionBar(ActionBar actionBar,
                                                    View.OnClickListener onClickListener,
                                                    String headTitle,
                                                    String actionInfo) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // Uses the same two text ids as getTitleAndLeftTextActionBar but a different layout. Here
        // onClickListener is set on the text view textViewAction itself.
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // 自定义视图内容
        actionBar.setCustomView(R.layout.actionbar_home_and_text);
        // 自定义视图标题部分
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(headTitle);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewAction)).setText(actionInfo);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewAction)).setOnClickListener(onClickListener);
        return actionBar;
    }

    /**
     * webview的标题
     */
    public static ActionBar getWebViewActionBar(ActionBar actionBar, View.OnClickListener viewListener,String titleName,
                                                View.OnClickListener viewCloseListener,
                                                View.OnClickListener viewRefreshListener) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // This layout uses its own ids (ll_layout_actionbar and the actionBar_webView_* views),
        // not the textViewTitle id shared by the other layouts.
        actionBar.setCustomView(R.layout.j2jlib_actionbar_webview);

        // viewListener goes on the container ll_layout_actionbar, while close and refresh get
        // their own views. Passing null for a listener leaves that view with no click handler.
        actionBar.getCustomView().findViewById(R.id.ll_layout_actionbar).setOnClickListener(viewListener);
        actionBar.getCustomView().findViewById(R.id.actionBar_webView_close).setOnClickListener(viewCloseListener);
        ((TextView)actionBar.getCustomView().findViewById(R.id.actionBar_webView_title)).setText(titleName);

        actionBar.getCustomView().findViewById(R.id.actionBar_webView_refresh).setOnClickListener(viewRefreshListener);

        // The title is set between the listener calls. Each call targets a distinct view, so
        // reordering them changes nothing.
        return actionBar;
    }

    /**
     * 左侧为二维码扫描，右侧为个人中心
     */
    public static ActionBar getScanAndMeActionBar(ActionBar actionBar, View.OnClickListener viewScanListener,String titleName,
                                                        View.OnClickListener viewMeListener) {
        // 自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        // Reuses the imageViewMe id seen in getHomeAndMeActionBar, but inside
        // actionbar_scan_and_me, and adds the imageViewScan listener.
        actionBar.setCustomView(R.layout.actionbar_scan_and_me);

        actionBar.getCustomView().findViewById(R.id.imageViewScan).setOnClickListener(viewScanListener);
        actionBar.getCustomView().findViewById(R.id.imageViewMe).setOnClickListener(viewMeListener);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle)).setText(titleName);

        // Both listeners and the title are bound to the newly installed custom view, so a later
        // setCustomView call discards them.
        return actionBar;
    }
}
