package com.pelletia.maomeng.base;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.AppTestBase;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.NewsCommentsActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server's shared rules as the app meets them: stale and missing tickets, paging to the list's end. */
public class ApiRulesTest extends AppTestBase {

    /**
     * A later log-in elsewhere replaces the member's ticket: sending a comment answers 1011, the app drops the
     * log-in, says so in a dialog and then opens the log-in screen; sent again without a ticket it answers 1010,
     * the app toasts and opens the log-in screen. Nothing is stored.
     */
    @Test
    public void staleTicket_1011_thenNoTicket_1010() throws Exception {
        JSONObject me = logIn("1");
        new URL(server.baseUrl() + "/account.example/api/v1/user/login?username=" + me.getString("phone")
                + "&password=" + me.getString("password")).openStream().close();
        NewsCommentsActivity.gotoNewsCommentsActivity(host(), 0, "10");
        NewsCommentsActivity a = open(NewsCommentsActivity.class);
        untilAnswered();
        NetAndListTest.send(a, "旧票评论");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).toString().contains("你的账号已经在另一台设备上登录"));
        assertFalse(UserHelper.isLogin());
        started(LoginActivity.class); // after the dialog closes itself (3 s)
        assertFalse(d.isShowing());

        NetAndListTest.send(a, "无票评论");
        until(() -> ShadowToast.showedToast("请先登录~N~"));
        started(LoginActivity.class);
        assertNull(store().first("comments", "memberId", "1"));
    }

    /** 12 comments: the first page shows 10, the list's end asks page 1 for the 11th and 12th, then no more. */
    @Test
    public void paging_secondPageThenNoMore() throws Exception {
        for (int i = 12; i >= 1; i--) // the store serves the newest added first
            store().add("comments", new JSONObject(map("id", "9" + i, "referenceId", "20", "memberId", "2",
                    "memberName", "阿猫", "content", "第" + i + "条", "time", System.currentTimeMillis() - i)));
        NewsCommentsActivity.gotoNewsCommentsActivity(host(), 0, "20");
        NewsCommentsActivity a = open(NewsCommentsActivity.class);
        TurRecyclerArrayAdapter<?> ad = ReflectionHelpers.getField(a, "mAdapter");
        until(() -> ad.getCount() == 10);
        RecyclerView rv = ((TurRecyclerView) a.findViewById(R.id.recycler_view)).getRecyclerView();
        rv.scrollBy(0, 100000);
        until(() -> ad.getCount() == 12);
        rv.scrollToPosition(ad.getCount());
        untilShown(a, "第12条");
        assertTrue(shows(a, "第11条"));
        rv.scrollBy(0, 100000);
        until(() -> ad.isNomore());
        settle(1000);
        assertEquals(12, ad.getCount());
    }
}
