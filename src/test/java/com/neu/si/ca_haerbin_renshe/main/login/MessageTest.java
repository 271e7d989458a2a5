/*
 * Exercises the 消息 tab's two lists, news and policy, each with a search field, paging when
 * scrolled to the end, and a content screen per row. setUp opens the tab logged out and waits for
 * the first news page; the policy list loads once its bar entry is tapped. Shown dialogs are
 * counted as the sign that a request was sent, and rows are read through the adapter and view
 * holders.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 消息 tab: news (通知) and policy (政策) lists and their content screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * A fresh home is built for each test in setUp.
     */
    private NewMainActivity main;

    @Before
    public void setUp() {
        StubServer.get().reset();
        TestLogin.logout(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_new_main_talk)).performClick();
        // Waits for both the list view and its first rows, since the list loads asynchronously.
        TestLogin.waitFor(() -> main.findViewById(R.id.rc_news) != null && rows(R.id.rc_news) > 0);
    }

    private int rows(int list) {
        // Counts adapter items, including rows not laid out.
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    private String row(int list, int position) {
        RecyclerView rv = main.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a row not laid out, so callers read
        // rows near the top.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_news_item_title)).getText().toString();
    }

    /** Scrolls to the last row and lets the list come to rest there, as a fling to the end does. */
    private void scrollToEnd(int list) {
        LRecyclerView rv = main.findViewById(list);
        // Index of the last item: with 10 rows, position 9.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // A fixed 480x800 measure and layout makes the RecyclerView carry out the pending scroll
        // and bind the rows at the end.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Reporting the idle state directly sets off the end-of-list check that a finished fling
        // would.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Taps the first row and opens the content screen it starts; returns the HTML it shows. */
    private String openFirst(int list, Class<? extends Activity> screen, String title) {
        RecyclerView rv = main.findViewById(list);
        // The tap starts the content screen, whose intent carries the row's title under the
        // "title" extra.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        assertEquals(title, open.getStringExtra("title"));
        Activity a = Robolectric.buildActivity(screen, open).setup().get();
        WebView web = a.findViewById(R.id.wv_content);
        // The HTML is loaded asynchronously through loadDataWithBaseURL, so its arrival is
        // awaited.
        TestLogin.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Each tab's text colour and background, as the bar shows them. */
    private static String look(View bar) {
        StringBuilder s = new StringBuilder();
        // Each pair is a tab's container, whose background is read, and its label, whose text
        // colour is read, giving a string of the form "colour background;colour background;".
        for (int[] tab : new int[][]{{R.id.rl_ma_inform, R.id.tv_ma_inform}, {R.id.rl_ma_policy, R.id.tv_ma_policy}}) {
            Drawable bg = bar.findViewById(tab[0]).getBackground();
            s.append(((TextView) bar.findViewById(tab[1])).getCurrentTextColor()).append(' ')
                    .append(bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : bg.getClass().getSimpleName()).append(';');
        }
        return s.toString();
    }

    @Test
    public void barOpensOnTheNewsListInTheLookThatTappingInformGives() {
        View bar = main.getActionBar().getCustomView();
        String first = look(bar);
        bar.findViewById(R.id.rl_ma_inform).performClick();
        // Tapping the already active inform tab must not change how the bar looks.
        assertEquals(first, look(bar));
    }

    @Test
    public void newsListPagesToTheLastPage() {
        // The first page holds 10 rows.
        assertEquals(10, rows(R.id.rc_news));
        assertEquals("关于2024年度社会保险缴费基数调整的通知", row(R.id.rc_news, 0));

        scrollToEnd(R.id.rc_news);
        // The second page adds 2 rows, giving 12, and is the last one.
        TestLogin.waitFor(() -> rows(R.id.rc_news) == 12);
        assertEquals(12, rows(R.id.rc_news));

        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToEnd(R.id.rc_news);
        // A request would show another dialog, so an unchanged count means none was sent.
        assertEquals("no request after the last page", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void searchWithNoMatchSaysSoAndEmptiesTheList() {
        ((EditText) main.findViewById(R.id.et_map_search)).setText("没有这个词");
        main.findViewById(R.id.rl_map_search_ok).performClick();
        TestLogin.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("没查找到内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(R.id.rc_news));
        // The search field is cleared after a search with no match.
        assertEquals("", ((EditText) main.findViewById(R.id.et_map_search)).getText().toString());
    }

    /** A search empties the list at once; a tap on a row still drawn before its answer opens nothing. */
    @Test
    public void tapOnAStillDrawnRowBeforeTheSearchAnswersOpensNothing() {
        // The policy list is loaded first so both lists have a row to tap.
        main.getActionBar().getCustomView().findViewById(R.id.rl_ma_policy).performClick();
        TestLogin.waitFor(() -> rows(R.id.rc_policy) > 0);
        shadowOf(main).clearNextStartedActivities();
        for (int[] ids : new int[][]{{R.id.rc_news, R.id.et_map_search, R.id.rl_map_search_ok},
                {R.id.rc_policy, R.id.et_policy_search, R.id.rl_policy_search_ok}}) {
            // The row is captured before the search because the search empties the list; its view
            // stays usable to tap.
            View first = ((RecyclerView) main.findViewById(ids[0])).findViewHolderForAdapterPosition(0).itemView;
            ((EditText) main.findViewById(ids[1])).setText("养老");
            main.findViewById(ids[2]).performClick();
            first.performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            // The search answer refills the list before the loop moves on to the other list.
            TestLogin.waitFor(() -> rows(ids[0]) > 0);
        }
    }

    /** A load-more whose request fails ends its loading, so the next scroll to the end asks again. */
    @Test
    public void failedLoadMoreLetsTheNextScrollAskAgain() {
        main.getActionBar().getCustomView().findViewById(R.id.rl_ma_policy).performClick();
        TestLogin.waitFor(() -> rows(R.id.rc_policy) > 0);
        for (int list : new int[]{R.id.rc_news, R.id.rc_policy}) {
            // Points requests at a local address where they fail, as the method's comment
            // describes.
            System.setProperty("si.server", "127.0.0.1:1");
            scrollToEnd(list);
            // Waits for the failed request's dialog to close before the second scroll.
            TestLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            StubServer.get();
            int dialogs = ShadowDialog.getShownDialogs().size();
            scrollToEnd(list);
            // One more shown dialog means the second scroll sent a new request.
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
            TestLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void newsItemOpensItsContent() {
        String html = openFirst(R.id.rc_news, NewsContentActivity.class, "关于2024年度社会保险缴费基数调整的通知");
        // The content starts with the row's title as an h3 heading.
        assertTrue(html, html.startsWith("<h3>关于2024年度社会保险缴费基数调整的通知</h3>"));
    }

    @Test
    public void policyTabListsPoliciesAndOpensTheirContent() {
        main.getActionBar().getCustomView().findViewById(R.id.rl_ma_policy).performClick();
        TestLogin.waitFor(() -> rows(R.id.rc_policy) > 0);
        // The first policy page also holds 10 rows.
        assertEquals(10, rows(R.id.rc_policy));

        String html = openFirst(R.id.rc_policy, PolicyContentActivity.class, "哈尔滨市城镇职工基本养老保险实施办法");
        assertTrue(html, html.contains("第一条"));
    }
}
