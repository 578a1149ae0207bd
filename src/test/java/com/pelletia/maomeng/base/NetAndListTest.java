package com.pelletia.maomeng.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.ResponseType;
import com.evlavio.base.net.VolleyQueue;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.fragment.BaseInitDataFragment;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.EventBusProvider;
import com.evlavio.base.utils.JsonUtils;
import com.pelletia.maomeng.AppTestBase;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.ui.view.activity.NewsCommentsActivity;
import com.pelletia.maomeng.ui.view.activity.NewsVideoActivity;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordHorizontalActivity;
import com.pelletia.maomeng.ui.view.fragment.show.ShowNewStarFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base library's rules as the screens use them: ApiClient -> VolleyManager -> the server stand-in and back as a
 * NetEvent; the TurRecyclerArrayAdapter lists (no-more, headers); the loading dialog; cancel on leaving; the circle crop.
 */
public class NetAndListTest extends AppTestBase {
    static final String LIST = "https://core.example/api/v1/coment/list";
    /** The NetEvents posted, and the requests Volley finished (sent, answered or cancelled). */
    public final List<NetEvent> events = new ArrayList<>();
    final List<Request> sent = new ArrayList<>();
    final RequestQueue.RequestFinishedListener<Object> finished = sent::add;

    @Before
    public void listen() {
        logIn("2");
        queue().addRequestFinishedListener(finished);
        EventBusProvider.getEventBus().register(this);
    }

    @After
    public void stopListening() {
        queue().removeRequestFinishedListener(finished);
    }

    public void onEventMainThread(NetEvent event) {
        events.add(event);
    }

    static RequestQueue queue() {
        return VolleyQueue.getInstance(RuntimeEnvironment.getApplication()).requestQueue;
    }

    int count(String api) {
        int n = 0;
        for (NetEvent e : events) if (api.equals(e.getApi())) n++;
        return n;
    }

    static void send(Activity a, String text) {
        ((TextView) a.findViewById(R.id.edt_comment_content)).setText(text);
        assertTrue(a.findViewById(R.id.btn_send).performClick());
    }

    /**
     * A news without comments: the empty first page adds nothing (no crash). A sent comment is stored and the
     * refreshed list shows it; the list's end loads the next page once. Each request carries the sign over its
     * sorted parameters and MMSecret's secret, and comes back as a NetEvent naming its api, UI class and parsed
     * *Res. With the server gone, the needCache list comes from the cache.
     */
    @Test
    public void comments_emptyPageThenSentCommentShown_signedAndCached() throws Exception {
        Activity host = host();
        NewsCommentsActivity.gotoNewsCommentsActivity(host, 0, "10");
        NewsCommentsActivity a = open(NewsCommentsActivity.class);
        until(() -> count(LIST) == 1);
        NetEvent first = null;
        for (NetEvent e : events) if (LIST.equals(e.getApi())) first = e;
        assertSame(NewsCommentsActivity.class, first.getUIClass());
        assertEquals(ResponseType.WITHDATA, first.getResponseType());
        assertTrue(first.getResObj() instanceof CommentRes);

        send(a, "第一条评论");
        until(() -> count(LIST) >= 2 && shows(a, "第一条评论"));
        settle(2000);
        assertEquals("第一条评论", store().first("comments", "referenceId", "10").getString("content").trim());
        for (Request r : sent) {
            String url = r.getUrl();
            if (url.startsWith(LIST))
                assertEquals(md5(url.substring(url.indexOf('?') + 1) + System.getProperty("maomeng.secret")), r.getHeaders().get("sign"));
        }

        int more = 0; // the list's end asked for page 1 once; its empty answer ended the loading
        for (Request r : sent) if (r.getUrl().startsWith(LIST) && r.getUrl().contains("pageno=1")) more++;
        assertEquals(1, more);

        int n = count(LIST), before = events.size();
        System.setProperty("maomeng.server", "http://127.0.0.1:1");
        a.onRefresh();
        until(() -> count(LIST) > n);
        settle(2000);
        for (NetEvent e : events.subList(before, events.size()))
            assertEquals(e.getApi(), ResponseType.WITHDATA, e.getResponseType());
        assertTrue(shows(a, "第一条评论"));
    }

    /**
     * The video news header is rebuilt on each first page (open, then after a sent comment): the new header
     * makes its own view and shows the news.
     */
    @Test
    public void videoNews_headerRebuiltAfterComment() throws Exception {
        News news = JsonUtils.fromJson(store().first("dynamics", "id", "12").toJSONString(), News.class);
        FragmentActivity host = host();
        Fragment f = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(f, "list").commitNow();
        NewsVideoActivity.gotoNewsVideoActivity(f, news, 0);
        NewsVideoActivity a = open(NewsVideoActivity.class);
        until(() -> count(LIST) == 1 && shows(a, news.getTitle()));
        send(a, "视频评论");
        until(() -> count(LIST) >= 2 && shows(a, "视频评论"));
        assertTrue(shows(a, news.getTitle()));
    }

    /**
     * The same request twice within 15 s goes out once; a request with UI shows the loading dialog until its
     * answer; leaving a screen that registered its class cancels its requests (so does a fragment's end), and coming
     * back sends them again.
     */
    @Test
    public void dedupe_loadingDialog_cancelOnLeaving() throws Exception {
        Activity host = host();
        NewsCommentsActivity.gotoNewsCommentsActivity(host, 0, "11");
        NewsCommentsActivity a = open(NewsCommentsActivity.class);
        until(() -> count(LIST) == 1);
        a.getPageData(0);
        a.getPageData(0);
        until(() -> count(LIST) == 2);
        settle(2000);
        assertEquals(2, count(LIST));

        ApiClient.getInstance(a).report(a, NewsCommentsActivity.class, "dy", "11", "广告", "1");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoadingDialog && d.isShowing());
        until(() -> !d.isShowing() && store().first("reports", "referenceId", "11") != null);

        GiftRecordHorizontalActivity.gotoGiftRecordHorizontalActivity(host, "1", "0");
        Intent gifts = shadowOf(host).getNextStartedActivity();
        events.clear();
        Robolectric.buildActivity(GiftRecordHorizontalActivity.class, gifts).create().start().stop();
        settle(2000);
        for (NetEvent e : events) assertFalse(e.getUIClass() == GiftRecordHorizontalActivity.class);
        start(GiftRecordHorizontalActivity.class, gifts);
        until(() -> count("https://core.example/api/v1/live/bigestgift") == 1);
        until(() -> count("https://core.example/api/v1/live/gifthist") == 1); // no gift yet: the page is asked for all the same

        FragmentActivity tab = host(); // a fragment that registered its class, gone before its answer
        Fragment star = new ShowNewStarFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, star).commitNow();
        tab.getSupportFragmentManager().beginTransaction().remove(star).commitNow();
        settle(2000);
        for (NetEvent e : events) assertFalse(e.getUIClass() == ShowNewStarFragment.class);
    }

    /** A loading page fragment whose load reports its result at once shows the loaded view. */
    @Test
    public void loadingPageFragment_showsWhatItsLoadReports() throws Exception {
        FragmentActivity a = host();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoadedAtOnce()).commitNow();
        untilShown(a, "已加载");
    }

    public static class LoadedAtOnce extends BaseInitDataFragment {
        @Override protected void initCancleVolley(ClassHolder holder) {}
        @Override public void onViewCreated(View view) {}
        @Override protected void loadData() { setCurrentLoadResult(LoadingPage.LoadResult.SUCCEED); }
        @Override protected View createLoadedView2() {
            TextView t = new TextView(getContext());
            t.setText("已加载");
            return t;
        }
    }

    /** The circle crop keeps the centre opaque and makes the corners transparent. */
    @Test
    public void circleCrop_transparentCornerOpaqueCentre() {
        Bitmap src = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap out = new CropCircleTransformation(RuntimeEnvironment.getApplication())
                .transform(BitmapResource.obtain(src, Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool()), 60, 60).get();
        assertEquals(60, out.getWidth());
        assertEquals(0, Color.alpha(out.getPixel(1, 1)));
        assertEquals(Color.RED, out.getPixel(30, 30));
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
