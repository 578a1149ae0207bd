package com.pelletia.maomeng.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.evlavio.base.modularity.banner.BannerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.UpdateService;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.find.RankingListActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.SearchAnchorActivity;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.view.fragment.MineFragment;
import com.pelletia.maomeng.ui.view.fragment.MsgFragment;
import com.pelletia.maomeng.ui.view.fragment.show.LiveShowFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its tabs, the update and check-in popups, the live list, anchor search and the ranks. */
public class HomeTest extends HomeBase {
    @Test
    public void eachTabOpens_firstRunTipShows() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        assertTrue(until(() -> texts(home).contains("好友消息都在这里哦")));
        int[] radios = {R.id.radio_dynamic, R.id.radio_news, R.id.radio_mime, R.id.radio_show};
        Class<?>[] tabs = {DynamicFragment.class, MsgFragment.class, MineFragment.class, LiveShowFragment.class};
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) home.findViewById(radios[i])).performClick();
            Class<?> tab = tabs[i];
            assertTrue(tab.getSimpleName(), until(() -> tab.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fl_content))));
        }
        assertTrue(until(() -> texts(home).contains("小萌"))); // back on the live tab, its room list again
    }

    @Test
    public void newerVersionOnServer_updateDialogStartsDownload() throws Exception {
        JSONObject v = new JSONObject();
        v.put("appVersion", "9.9.0");
        v.put("isFource", "N");
        v.put("updateDesc", "修复了已知问题");
        v.put("downloadUrl", server.baseUrl() + "/apk/maomeng-9.9.0.apk");
        store().add("versions", v);
        try {
            start(HomeActivity.class, null);
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("版本升级 V9.9.0", d.getTitleView().getText().toString());
            assertEquals("修复了已知问题", d.getContentView().getText().toString());
            d.getActionButton(DialogAction.POSITIVE).performClick();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        } finally {
            store().remove("versions", v);
        }
    }

    @Test
    public void checkInPopup_signingInRecordsTheDay() throws Exception {
        start(HomeActivity.class, null);
        PopupWindow[] pop = new PopupWindow[1];
        assertTrue(until(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null));
        List<String> shown = texts(pop[0].getContentView());
        assertTrue(shown.toString(), shown.contains("10g猫粮") && shown.contains("7条小鱼"));
        assertTrue(store().find("checkins", w("memberId", "1")).isEmpty());
        pop[0].getContentView().findViewById(R.id.txt_signin).performClick();
        assertTrue(until(() -> !store().find("checkins", w("memberId", "1")).isEmpty()));
        assertTrue(until(() -> pop[0].getContentView().findViewById(R.id.icon_first).isShown()));
        assertFalse(pop[0].getContentView().findViewById(R.id.icon_second).isShown());
    }

    @Test
    public void jingXuanListsTheLiveRooms_tapOpensTheRoom() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        assertTrue(until(() -> fragment(home, ShowAllFragment.class) != null && texts(home).contains("小萌")));
        View list = fragment(home, ShowAllFragment.class).getView();
        assertTrue(until(() -> list.findViewById(R.id.feed_banner) != null)); // the recommends' banner heads the list
        ((BannerView) list.findViewById(R.id.feed_banner)).getViewPager().getChildAt(0).performClick();
        started(ShopWebActivity.class);
        String url = ReflectionHelpers.getStaticField(ShopWebActivity.class, "shopUrl");
        assertTrue(url, url.matches("http://www.company.example/activity/[12].html"));
        RecyclerView rooms = ((TurRecyclerView) list.findViewById(R.id.recycler_view)).getRecyclerView();
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        assertTrue(until(() -> texts(list).contains("小鹿")));
        tap(list, "小鹿");
        started(LiveAudienceViewActivityNew.class);
        assertEquals("102", LiveAudienceViewActivityNew.roomId);
    }

    @Test
    public void searchAnchorsByName_emptyAsked() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        until(() -> fragment(home, LiveShowFragment.class) != null);
        home.findViewById(R.id.img_search).performClick();
        SearchAnchorActivity search = open(SearchAnchorActivity.class);
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入猫咪号/主播名称", ShadowToast.getTextOfLatestToast());
        box.setText("小鹿");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(until(() -> texts(search).contains("小鹿")));
        assertFalse(texts(search).contains("小萌"));
    }

    @Test
    public void rankingListsOrderAnchorsByGifts() throws Exception {
        store().add("giftrecords", new JSONObject(w("anchorId", "3", "memberId", "2", "kind", "cat", "amount", 20)));
        store().add("giftrecords", new JSONObject(w("anchorId", "1", "memberId", "2", "kind", "cat", "amount", 50)));
        HomeActivity home = start(HomeActivity.class, null);
        until(() -> fragment(home, LiveShowFragment.class) != null);
        home.findViewById(R.id.img_paihang).performClick();
        RankingListActivity rank = open(RankingListActivity.class);
        assertTrue(until(() -> texts(rank).contains("小鹿")));
        List<String> shown = texts(rank);
        assertTrue(shown.toString(), shown.indexOf("小萌") >= 0 && shown.indexOf("小萌") < shown.indexOf("小鹿"));
    }
}
