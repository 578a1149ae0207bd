package com.pelletia.maomeng.clubs;

import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.evlavio.base.net.VolleyManager;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.adpter.NewsListAdapter;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.NewsDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.DiggStarActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PreviewVideoActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamicVedioActivity;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.weidgt.wheelview.LoopView;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics beyond the feed's praise and comments. */
public class DynamicsTest extends ClubsBase {
    /** The feed's dynamic showing text, opened. */
    static NewsDetailActivity detail(HomeActivity home, String text) throws Exception {
        untilShown(home, text);
        tap(home.getWindow().getDecorView(), text);
        NewsDetailActivity d = open(NewsDetailActivity.class);
        untilShown(d, text);
        untilAnswered(); // the report reasons too
        return d;
    }

    /** 阿猫's dynamic reported for a reason; 小萌's own deleted. */
    @Test
    public void reportOthersDynamic_deleteMyOwn() throws Exception {
        store().add("dynamics", JSONObject.parseObject("{\"id\":\"60\",\"scope\":\"in\",\"type\":\"mood\",\"content\":\"我的动态60\",\"images\":[],"
                + "\"createTime\":1765700000000,\"memberId\":\"1\",\"memberName\":\"小萌\",\"status\":\"Y\"}"));
        HomeActivity home = ClubsTest.dynamics();
        NewsDetailActivity d = detail(home, "阿猫动态50");
        click(d, R.id.text_jubao);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_report));
        ListView reasons = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        reasons.performItemClick(withText(reasons, "广告骚扰"), 2, 2);
        untilStored(1, "reports", "referenceId", "50", "from", "dy", "desc", "广告骚扰");
        untilAnswered(); // the first page's answers, before the page opens again (for another dynamic)
        d = detail(home, "我的动态60");
        click(d, R.id.text_jubao);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        untilStored(0, "dynamics", "id", "60");
    }

    /** The praise-gift picker lists each gift once, also after the tab's view was made again. */
    @Test
    public void giftPickerListsEachGiftOnce() throws Exception {
        HomeActivity home = ClubsTest.dynamics();
        untilAnswered();
        click(home, R.id.radio_news);
        click(home, R.id.radio_dynamic);
        untilAnswered();
        ((DynamicFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content)).showPicker();
        LoopView wheel = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), LoopView.class);
        assertEquals(store().table("praisegifts").size(), ReflectionHelpers.<List<?>>getField(wheel, "items").size());
    }

    /** Who praised a dynamic with gifts (DiggStarActivity: no screen starts it), most first. */
    @Test
    public void praiseStarsOfADynamic() throws Exception {
        for (String[] g : new String[][]{{"2", "10"}, {"3", "30"}})
            store().add("giftpraises", new JSONObject(map("dynamicId", "10", "memberId", g[0], "type", "cat", "amount", Long.parseLong(g[1]))));
        DiggStarActivity.gotoDiggStarActivity(host(), "10", 2);
        DiggStarActivity a = open(DiggStarActivity.class);
        untilShown(a, "阿猫");
        List<String> t = texts(a);
        assertTrue(t.toString(), t.indexOf("小鹿") < t.indexOf("阿猫"));
    }

    @Test
    public void postDynamicWithRecordedVideo() throws Exception {
        HomeActivity home = ClubsTest.dynamics();
        click(home, R.id.img_fabu);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_video));
        PhotoPickerActivity picker = open(PhotoPickerActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.grid_photos);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the camera tile: the recorder
        PreviewVideoActivity v = record();
        shadowOf(v).clickMenuItem(R.id.action_hook); // upload
        ApplyNewDynamicVedioActivity post = open(ApplyNewDynamicVedioActivity.class);
        type(post, R.id.edit_info, "我的新歌");
        click(post, R.id.txt_send);
        untilStored(1, "dynamics", "memberId", "1", "content", "我的新歌", "type", "video");
        String key = store().table("uploads").get(0).getString("key"); // the recording, kept under the key the server gave
        assertEquals("http://static.cdn.example/" + key, store().first("dynamics", "content", "我的新歌").getString("videoUrl"));
    }

    /** The next page still unanswered after 15 s (a slow server), scrolling on asks for it no second time: each dynamic is listed once, and the page after it still loads. */
    @Test
    public void slowNextPage_scrollingOnListsEachDynamicOnce() throws Exception {
        for (int i = 70; i < 100; i++)
            store().add("dynamics", JSONObject.parseObject("{\"id\":\"" + i + "\",\"scope\":\"in\",\"type\":\"mood\",\"content\":\"阿猫动态" + i
                    + "\",\"images\":[],\"createTime\":" + (1765700000000L - i) + ",\"memberId\":\"2\",\"memberName\":\"阿猫\",\"status\":\"Y\"}"));
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.radio_dynamic);
        untilAnswered();
        DynamicFragment feed = (DynamicFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        feed.onLoadMore(); // near the list's end
        ReflectionHelpers.<Map<String, Long>>getField(VolleyManager.getInstance(home), "requestTimes").replaceAll((key, sent) -> sent - 16_000);
        feed.onLoadMore(); // 16 s on, unanswered, the user scrolls on
        untilNoneInFlight();
        feed.onLoadMore(); // answered, the next scroll loads the last page
        untilNoneInFlight();
        List<NewsItem> rows = ReflectionHelpers.<NewsListAdapter>getField(feed, "mAdapter").getAllData();
        assertEquals(30, rows.size());
        assertEquals(30, rows.stream().map(NewsItem::getId).distinct().count());
    }
}
