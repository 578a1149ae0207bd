/*
 * Walks the news pages reachable from the home screen's live tab: the category lists, the article
 * and video screens, their comment lists and the full-screen photo. `category` launches home and
 * taps a category title, `served` reads a stored news link with the test server's base URL filled
 * in, and `comment` builds a comment record on news 12. Tests that add records to the shared
 * `store()` remove them in `finally`. Two tests save a screen's state, finish it, clear its static
 * fields and rebuild it from the same intent and bundle, checking that the screen recovers from
 * those alone.
 */
package com.pelletia.maomeng.home;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.NewsCommentsActivity;
import com.pelletia.maomeng.ui.view.activity.NewsFullPhotoActivity;
import com.pelletia.maomeng.ui.view.activity.NewsVideoActivity;
import com.pelletia.maomeng.ui.view.activity.NewsWebViewActivity;
import com.pelletia.maomeng.ui.view.fragment.NewsFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News on the live tab: the category pages, an article, its comments (report, delete), a news video and its share, a photo. */
public class NewsTest extends HomeBase {
    /** The home screen with the news category page of this title shown. */
    static HomeActivity category(String title) throws Exception {
        // Launches home and waits for the category title before tapping it; a tap on a title not
        // yet shown would find nothing.
        HomeActivity home = start(HomeActivity.class, null);
        assertTrue(until(() -> texts(home).contains(title)));
        tap(home.getWindow().getDecorView(), title);
        return home;
    }

    /** A link of a news item, as the server sends it. */
    static String served(String news, String field) {
        // Stored links hold a "{server}" placeholder; swapping in the base URL gives the full link
        // to compare with what the screen received.
        return store().first("dynamics", "id", news).getString(field).replace("{server}", server.baseUrl());
    }

    @Test
    public void eachCategoryListsItsNews() throws Exception {
        HomeActivity home = category("娱乐");
        // The 娱乐 category lists 周末电影.
        assertTrue(until(() -> texts(home).contains("周末电影")));
        tap(home.getWindow().getDecorView(), "校园");
        assertTrue(until(() -> texts(home).contains("新学期开学") && texts(home).contains("校园歌手大赛")));
        List<String> shown = texts(fragment(home, NewsFragment.class).getView());
        // Read from the news fragment's own view, so text elsewhere on the home screen can't hide
        // a stale row.
        assertFalse(shown.toString(), shown.contains("周末电影"));
        assertTrue(shown.toString(), shown.contains("中国青年网") && shown.contains("校园之声")); // each row's source
    }

    @Test
    public void articleComment_emptyRefused_sentOneListed() throws Exception {
        HomeActivity home = category("校园");
        assertTrue(until(() -> texts(home).contains("校园歌手大赛")));
        tap(home.getWindow().getDecorView(), "校园歌手大赛");
        NewsWebViewActivity article = open(NewsWebViewActivity.class);
        // Opening the article records one click on news 11; the count must reach exactly 1.
        assertTrue(until(() -> store().first("dynamics", "id", "11").getIntValue("clickCount") == 1));
        // An empty send is refused with a toast at once, with no waiting.
        article.findViewById(R.id.btn_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) article.findViewById(R.id.edt_comment_content)).setText("恭喜进入决赛");
        article.findViewById(R.id.btn_send).performClick();
        // The sent comment is stored against news 11 under member 1.
        assertTrue(until(() -> store().first("comments", "referenceId", "11") != null));
        JSONObject c = store().first("comments", "referenceId", "11");
        assertEquals("恭喜进入决赛", c.getString("content"));
        assertEquals("1", c.getString("memberId"));
        // The comment-count row opens the list, which shows the new comment with the member's
        // name.
        article.findViewById(R.id.rlayout_comment_num).performClick();
        NewsCommentsActivity comments = open(NewsCommentsActivity.class);
        assertTrue(until(() -> texts(comments).contains("恭喜进入决赛") && texts(comments).contains("小萌")));
    }

    @Test
    public void newsVideoPlaysWithItsComments() throws Exception {
        HomeActivity home = category("娱乐");
        assertTrue(until(() -> texts(home).contains("周末电影")));
        tap(home.getWindow().getDecorView(), "周末电影");
        NewsVideoActivity video = open(NewsVideoActivity.class);
        assertTrue(until(() -> texts(video).contains("周末电影")));
        // The player's URL is read by reflection from its `streamUrl` field and must equal news
        // 12's link.
        assertEquals(served("12", "videoUrl"), ReflectionHelpers.getField(video.findViewById(R.id.stream_player_view), "streamUrl"));
        EditText box = (EditText) video.findViewById(R.id.edt_comment_content);
        box.setText("好看");
        video.findViewById(R.id.btn_send).performClick();
        assertTrue(until(() -> store().first("comments", "referenceId", "12") != null));
        assertEquals("好看", store().first("comments", "referenceId", "12").getString("content"));
        assertTrue(until(() -> box.length() == 0 && texts(video).contains("好看"))); // the list reloads with it
    }

    /** Sharing goes through ShareSDK, a plain stand-in here: the platform reports the share failed. */
    @Test
    public void newsVideoShare_sdkStandInFails() throws Exception {
        HomeActivity home = category("娱乐");
        assertTrue(until(() -> texts(home).contains("周末电影")));
        tap(home.getWindow().getDecorView(), "周末电影");
        NewsVideoActivity video = open(NewsVideoActivity.class);
        untilAnswered(); // the share info is in
        video.findViewById(R.id.img_share).performClick();
        // The share popup is read right after the click and must already be showing.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Tapping the 微信 entry ends in the failure toast.
        tap(share.getContentView(), "微信");
        untilToast("分享失败,请检查是否安装软件");
    }

    @Test
    public void photoOpensFullScreen_tapCloses() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        // Opens the photo of news 11 from the home screen.
        NewsFullPhotoActivity.gotoActivity(home, null, served("11", "image"));
        NewsFullPhotoActivity photo = open(NewsFullPhotoActivity.class);
        ImageView image = (ImageView) photo.findViewById(R.id.image);
        assertTrue(until(() -> image.getDrawable() != null));
        // The image must span the full window width.
        assertEquals(photo.getWindow().getDecorView().getWidth(), image.getWidth());
        // Down and up at the image's centre 50 ms apart make a tap; both events carry the same
        // down time `t`.
        long t = SystemClock.uptimeMillis();
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap finishes the photo screen.
        assertTrue(until(photo::isFinishing));
    }

    static JSONObject comment(String id, String member, String name, String content) {
        // `id` and `commentId` are the same. Each comment hangs on news 12 from "dynamic" with no
        // praise, timed now.
        return new JSONObject(map("id", id, "commentId", id, "referenceId", "12", "from", "dynamic", "content", content,
                "time", System.currentTimeMillis(), "memberPraise", 0, "memberId", member, "memberName", name));
    }

    @Test
    public void comments_reportAnothers_deleteOwn() throws Exception {
        try {
            // c91 belongs to member 2 and c92 to member 1. The "c9" prefix lets `finally` remove
            // just these.
            store().add("comments", comment("c91", "2", "阿猫", "沙发"));
            store().add("comments", comment("c92", "1", "小萌", "我先来"));
            NewsCommentsActivity.gotoNewsCommentsActivity(host(), 2, "12");
            NewsCommentsActivity comments = open(NewsCommentsActivity.class);
            assertTrue(until(() -> texts(comments).contains("沙发") && texts(comments).contains("我先来")));
            untilAnswered(); // the report reasons too
            tap(comments.getWindow().getDecorView(), "沙发");
            // Tapping another member's comment offers a report.
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
            ListView reasons = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
            assertTrue(until(() -> withText(reasons, "广告骚扰") != null));
            reasons.performItemClick(withText(reasons, "广告骚扰"), 2, 2);
            // The report is stored against the comment's id with the chosen reason as `desc`.
            assertTrue(until(() -> store().first("reports", "referenceId", "c91") != null));
            assertEquals("广告骚扰", store().first("reports", "referenceId", "c91").getString("desc"));
            tap(comments.getWindow().getDecorView(), "我先来");
            // Tapping one's own comment offers deletion; it must leave both the store and the
            // screen, while c91 stays.
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
            assertTrue(until(() -> store().first("comments", "id", "c92") == null && !texts(comments).contains("我先来")));
            assertTrue(texts(comments).contains("沙发"));
        } finally {
            // Sweeps any "c9" comment left on news 12, even when a step failed before deletion.
            for (JSONObject c : store().find("comments", map("referenceId", "12"))) if (c.getString("id").startsWith("c9")) store().remove("comments", c);
        }
    }

    @Test
    public void newsVideo_restoredAfterItsProcessEnded_playsAndListsItsNews() throws Exception {
        HomeActivity home = category("娱乐");
        assertTrue(until(() -> texts(home).contains("周末电影")));
        tap(home.getWindow().getDecorView(), "周末电影");
        NewsVideoActivity video = open(NewsVideoActivity.class);
        Bundle saved = new Bundle(); // the app goes to the background, its process ends, the screen comes back from its saved state
        // State is saved through instrumentation, as the system saves it before the activity goes.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(video, saved);
        leave(video);
        // `mNews` is cleared as a new process would find it, so the restored screen must rely on
        // its intent and bundle.
        ReflectionHelpers.setStaticField(NewsVideoActivity.class, "mNews", null);
        // Rebuilt from the same intent with the saved bundle.
        NewsVideoActivity restored = Robolectric.buildActivity(NewsVideoActivity.class, video.getIntent()).setup(saved).get();
        assertTrue(until(() -> texts(restored).contains("周末电影")));
        assertEquals(served("12", "videoUrl"), ReflectionHelpers.getField(restored.findViewById(R.id.stream_player_view), "streamUrl"));
    }

    @Test
    public void article_restoredAfterItsProcessEnded_showsItsSourceAndTakesItsComment() throws Exception {
        HomeActivity home = category("校园");
        assertTrue(until(() -> texts(home).contains("新学期开学")));
        tap(home.getWindow().getDecorView(), "新学期开学");
        NewsWebViewActivity article = open(NewsWebViewActivity.class);
        Bundle saved = new Bundle(); // the app goes to the background, its process ends, the screen comes back from its saved state
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(article, saved);
        leave(article);
        // All three static fields are cleared, as in a new process.
        for (String f : new String[]{"mClickUrl", "mNewsId", "mFrom"}) ReflectionHelpers.setStaticField(NewsWebViewActivity.class, f, null);
        NewsWebViewActivity restored = Robolectric.buildActivity(NewsWebViewActivity.class, article.getIntent()).setup(saved).get();
        // The source name comes back after the restore.
        assertEquals("中国青年网", ((TextView) restored.findViewById(R.id.txt_title)).getText().toString());
        ((EditText) restored.findViewById(R.id.edt_comment_content)).setText("开学快乐");
        restored.findViewById(R.id.btn_send).performClick();
        // The comment lands on news 10, so the article's id was recovered too.
        assertTrue(until(() -> store().first("comments", "referenceId", "10") != null));
        assertEquals("开学快乐", store().first("comments", "referenceId", "10").getString("content"));
    }
}
