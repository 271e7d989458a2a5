/*
 * Static helpers that make a screen's ActionBar show only a custom layout, then wire or restyle
 * views inside it. Each get...ActionBar builder hides the default home, title and logo, installs a
 * layout, fills it or attaches listeners, and returns the same ActionBar. changeTitile, changeBar
 * and getpolicyPressActionBar install no layout of their own. They look up ids in whatever custom
 * view an earlier builder set.
 */
package com.neu.si.ca_haerbin_renshe.base.actionbar;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;

public class MySiActionBar {
    /**
     * 设置ActionBar的信息
     *
     * @param actionBar
     * @param title
     * @param clickHead
     * @return
     */
    public static ActionBar getHomeAndMeActionBar(ActionBar actionBar, String title, View.OnClickListener clickHead) {
        // required
        actionBar.setDisplayShowCustomEnabled(true);
        // Turning off the home icon, default title and logo leaves the custom view as the bar's
        // only content.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayUseLogoEnabled(false);
        // 这里推荐是自定义title为icon
        actionBar.setCustomView(R.layout.my_actionbar_home);
        // This lookup must come after setCustomView, since getCustomView returns the view that
        // call installed.
        TextView textViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);
        ImageView imageViewMe = (ImageView) actionBar.getCustomView().findViewById(R.id.imageViewMe);
        imageViewMe.setOnClickListener(clickHead);
        return actionBar;
    }


    /**
     * 设置ActionBar只有标题
     *
     * @param actionBar
     * @param title
     * @return
     */
    public static ActionBar getHomeActionBar(ActionBar actionBar, String title) {

        // required
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayUseLogoEnabled(false);
        // 这里推荐是自定义title为icon
        actionBar.setCustomView(R.layout.my_actionbar_);
        // Same setup as getHomeAndMeActionBar but with the my_actionbar_ layout; only the title is
        // filled and no click handler is attached.
        TextView textViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);
        return actionBar;
    }

    /**
     * Expects the installed custom view to hold a textViewTitle, as the two title builders do; it
     * only replaces that text.
     */
    public static void changeTitile(ActionBar actionBar, String title) {
        TextView textViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);
    }

    /**
     * Highlights one tab of the message bar. With true, the inform tab gets a color_app_main fill
     * and white text, and the policy tab gets main-colored text on the bgconer_message_hander
     * drawable; false swaps the roles.
     */
    public static void changeBar(Context context, ActionBar actionBar, boolean position) {
        // These ids belong to message_actionbar_home, so getMessageActionBar must have installed
        // that layout first.
        RelativeLayout relativeLayoutinform = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.rl_ma_inform);
        TextView textViewinform = (TextView) actionBar.getCustomView().findViewById(R.id.tv_ma_inform);
        RelativeLayout relativeLayoutpolicy = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.rl_ma_policy);
        TextView textViewpolicy = (TextView) actionBar.getCustomView().findViewById(R.id.tv_ma_policy);
        if (position) {
            relativeLayoutinform.setBackgroundColor(context.getResources().getColor(R.color.color_app_main));
            textViewinform.setTextColor(context.getResources().getColor(R.color.white));
            textViewpolicy.setTextColor(context.getResources().getColor(R.color.color_app_main));
            relativeLayoutpolicy.setBackground(context.getResources().getDrawable(R.drawable.bgconer_message_hander));
        } else {
            relativeLayoutpolicy.setBackgroundColor(context.getResources().getColor(R.color.color_app_main));
            textViewpolicy.setTextColor(context.getResources().getColor(R.color.white));
            textViewinform.setTextColor(context.getResources().getColor(R.color.color_app_main));
            relativeLayoutinform.setBackground(context.getResources().getDrawable(R.drawable.bgconer_message_hander));
        }

    }

    /**
     * The listeners go on each tab's whole RelativeLayout, so a tap anywhere in the tab triggers
     * them.
     */
    public static ActionBar getMessageActionBar(ActionBar actionBar, View.OnClickListener clickinform, View.OnClickListener clickpolicy) {
        // required
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayUseLogoEnabled(false);
        // 这里推荐是自定义title为icon
        actionBar.setCustomView(R.layout.message_actionbar_home);
        RelativeLayout relativeLayoutinform = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.rl_ma_inform);
        RelativeLayout relativeLayoutpolicy = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.rl_ma_policy);
        relativeLayoutinform.setOnClickListener(clickinform);
        relativeLayoutpolicy.setOnClickListener(clickpolicy);
        return actionBar;
    }

    /**
     * Reapplies the display flags and makes the policy tab clickable without installing a layout.
     * It only works on a bar that getMessageActionBar has already set up.
     */
    public static ActionBar getpolicyPressActionBar(ActionBar actionBar) {
        // required
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayUseLogoEnabled(false);
        RelativeLayout relativeLayoutpolicy = (RelativeLayout) actionBar.getCustomView().findViewById(R.id.rl_ma_policy);
        relativeLayoutpolicy.setClickable(true);
        return actionBar;
    }
}
