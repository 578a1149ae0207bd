package com.pelletia.maomeng.clubs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.fragment.contestants.LiveFragment;
import com.pelletia.maomeng.ui.view.activity.mine.GameActicity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PreviewVideoActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoPlayActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.RecommendBillboardActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolDetailActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolRankActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SoundSuperLeagueActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SuperSoundSearchActivity;

import com.pelletia.maomeng.utils.PortraitPicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The super-sound league, from its hub (declared; the web page's gotoSuperSound starts it). */
public class ContestantsTest extends ClubsBase {
    /** 阿猫 (member 2) looks at the league; 小萌 (member 1) is its contestant. */
    @Before
    public void asMember2() {
        logIn("2");
    }

    static SoundSuperLeagueActivity league() {
        return start(SoundSuperLeagueActivity.class, null);
    }

    @Test
    public void divisionsSchoolRankSchoolDetailFollow() throws Exception {
        SoundSuperLeagueActivity l = league();
        untilShown(l, "华东赛区");
        tap(l.getWindow().getDecorView(), "华北赛区");
        SchoolRankActivity r = open(SchoolRankActivity.class);
        untilShown(r, "清华大学");
        tap(r.getWindow().getDecorView(), "北京大学");
        SchoolDetailActivity d = open(SchoolDetailActivity.class);
        untilShown(d, "小萌");
        click(d, R.id.txt_follow);
        untilStored(1, "yincfollows", "memberId", "2", "targetId", "1", "type", "U");
        untilShown(d, "已关注");
    }

    /** The league's rank -> 小萌's page. */
    static ContestantHomePageActivity contestant() throws Exception {
        SoundSuperLeagueActivity l = league();
        untilShown(l, "小萌");
        tap(l.getWindow().getDecorView(), "小萌");
        ContestantHomePageActivity c = open(ContestantHomePageActivity.class);
        untilShown(c, "爱唱歌");
        return c;
    }

    /** The latest popup window's content. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps an item of the contestant page's options: 0 share, 1 follow, 2 report. */
    static void option(ContestantHomePageActivity c, int i) {
        click(c, R.id.img_xuanxiang);
        GridView g = (GridView) popup().findViewById(R.id.options_gridview);
        g.performItemClick(g.getChildAt(i), i, i);
    }

    @Test
    public void rankOpensContestantPage_voteAndFollow() throws Exception {
        store().add("competitors", JSONObject.parseObject("{\"id\":\"3\",\"memberId\":\"3\",\"playerId\":\"3\",\"name\":\"小鹿\",\"universityId\":\"3\",\"totalTicket\":7}"));
        ContestantHomePageActivity c = contestant();
        click(c, R.id.img_govote);
        untilStored(1, "yincvotes", "memberId", "2", "competitorId", "1");
        untilAnswered(); // the vote's answer adds one to the count on each page open, and a page request in flight drops the new page's
        ContestantHomePageActivity again = start(ContestantHomePageActivity.class, null); // her page loaded anew
        until(() -> "1".equals(((TextView) again.findViewById(R.id.text_vote_num)).getText().toString()));
        assertTrue(shows(again, "距总榜前一位差1票!") && shows(again, "TA在本校排名第1位")); // 小鹿 (7, 复旦) is ahead of her 6
        option(c, 1);
        untilStored(1, "yincfollows", "memberId", "2", "targetId", "1", "type", "C");
        FocusActivity f = start(FocusActivity.class, null); // my follows (declared, no starter)
        tap(f.getWindow().getDecorView(), "选手");
        untilShown(f, "小萌");
    }

    /** 小萌's contest video on her page: played to its end, the page offers replay and vote, and the vote counts, once a day. */
    @Test
    public void contestantVideoPlayedToItsEnd_vote() throws Exception {
        ContestantHomePageActivity c = contestant();
        untilShown(c, "《晚安曲》");
        shadowOf(Looper.getMainLooper()).idle(); // the video is ready
        View end = c.findViewById(R.id.rel_button);
        click(c, R.id.img_bofang);
        assertFalse(end.isShown() || c.findViewById(R.id.button_replay).isShown()); // playing
        until(end::isShown);
        click(c, R.id.button_vote);
        untilStored(1, "yincvotes", "memberId", "2", "competitorId", "1");
        untilAnswered();
        click(c, R.id.button_vote); // again the same day: refused
        untilToast("今天已经投过票了");
    }

    @Test
    public void contestantPageShareAndReport() throws Exception {
        ContestantHomePageActivity c = contestant();
        untilAnswered(); // the share text too
        option(c, 0);
        withText(popup(), "微信").performClick();
        untilToast("分享失败"); // the share SDK is a stand-in that reaches no WeChat
        option(c, 2);
        untilStored(1, "reports", "referenceId", "1", "from", "ycm");
    }

    /** The drawer's 赛事 entry (ShowFragmentNew, which nothing hosts) for 小萌, whose sign-up passed: her page. */
    @Test
    public void gameEntryOpensMyContestantPage() throws Exception {
        JSONObject me = logIn("1");
        me.put("isYcCompetitor", "Y");
        me.put("ycCompetitorStatus", "S");
        GameActicity.gotoGameActivity(host(), JSONObject.toJavaObject(me, MemberInfo.class));
        GameActicity g = open(GameActicity.class);
        assertEquals("通过", ((TextView) g.findViewById(R.id.yc_state)).getText().toString());
        click(g, R.id.rel_yc);
        untilShown(open(ContestantHomePageActivity.class), "爱唱歌");
    }

    /** Sign-up (the game entry, details missing): student card photographed, audition recorded, named and uploaded, profile sent. */
    @Test
    public void signUpAsContestant() throws Exception {
        JSONObject me = store().first("users", "id", "2");
        me.put("isYcCompetitor", "Y");
        me.put("ycCompetitorStatus", "I");
        GameActicity.gotoGameActivity(host(), JSONObject.toJavaObject(me, MemberInfo.class));
        GameActicity g = open(GameActicity.class);
        click(g, R.id.rel_yc);
        PerfectInformationActivity p = open(PerfectInformationActivity.class);
        click(p, R.id.btn_upload);
        untilToast("图片为空or图片上传失败");
        photo(p, R.id.iv_student_card); // a photo whose upload fails (its file is gone before the upload reads it)
        assertTrue(ReflectionHelpers.<File>getField(PortraitPicker.getInstance(), "cropFile").delete());
        untilToast("上传失败");
        click(p, R.id.btn_upload);
        untilToast("图片为空or图片上传失败"); // no picture stored yet
        photo(p, R.id.iv_student_card);
        untilToast("上传成功");
        click(p, R.id.iv_record);
        PreviewVideoActivity v = record();
        shadowOf(v).clickMenuItem(R.id.action_hook);
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.editText)).setText("我的歌");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        until(v::isFinishing); // uploaded; its address reaches the sign-up screen (the recorder closed as the preview opened)
        type(p, R.id.et_introduction, "大家好，我是阿猫，来自清华大学，喜欢唱歌和弹吉他。");
        click(p, R.id.btn_upload);
        untilStored(1, "competitors", "memberId", "2", "videoTitle", "我的歌");
        String video = store().table("uploads").get(1).getString("key"); // after the student card's
        assertEquals("http://static.cdn.example/" + video, store().first("competitors", "memberId", "2").getString("videoUrl"));
    }

    /**
     * My videos (the contestant page's video editing; its player controls are a stand-in): 小萌's contest and showcase
     * videos; one watched, which the server counts.
     */
    @Test
    public void myVideosListedAndWatched() throws Exception {
        logIn("1");
        store().add("videos", JSONObject.parseObject("{\"id\":\"41\",\"videoId\":\"41\",\"memberId\":\"1\",\"title\":\"练习曲\",\"isCompetition\":\"N\",\"status\":\"I\",\"playTimes\":0}"));
        VideoActivity v = start(VideoActivity.class, new Intent().putExtra("playerId", "1").putExtra("isYcCompetitor", true));
        untilShown(v, "练习曲");
        assertTrue(texts(v).containsAll(Arrays.asList("晚安曲", "参赛视频", "提交审核")));
        press(within(v.getWindow().getDecorView(), "晚安曲", R.id.img_video));
        open(VideoPlayActivity.class);
        until(() -> store().first("videos", "id", "40").getIntValue("playTimes") == 1);
    }

    /** The league's live rooms (LiveFragment; the hub hosts 专题, 战区 and 排名 only, so a bare screen does): contestants' rooms. */
    @Test
    public void leagueLiveRoomsOpenOne() throws Exception {
        store().first("rooms", "roomId", "101").put("isYcCompetitor", "Y"); // 小萌's: she is a contestant
        FragmentActivity h = host();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
        untilShown(h, "晚安电台");
        assertFalse(shows(h, "午后吉他"));
        tap(h.getWindow().getDecorView(), "晚安电台");
        started(LiveAudienceViewActivityNew.class);
    }

    @Test
    public void billboardMonthAndTotal() throws Exception {
        SoundSuperLeagueActivity l = league();
        untilShown(l, "小萌");
        click(l, R.id.tv_month_more);
        untilShown(open(RecommendBillboardActivity.class), "小萌");
        click(l, R.id.tv_all_more);
        untilShown(open(RecommendBillboardActivity.class), "小萌");
    }

    @Test
    public void searchContestantAndSchool() throws Exception {
        SoundSuperLeagueActivity l = league();
        click(l, R.id.img_search);
        SuperSoundSearchActivity s = open(SuperSoundSearchActivity.class);
        ((TextView) s.findViewById(R.id.edit_search)).setText("小");
        click(s, R.id.txt_search);
        untilShown(s, "小萌");
        untilAnswered(); // the school page's search of "小" too: a second one in flight is dropped
        ((TextView) s.findViewById(R.id.edit_search)).setText("复旦");
        click(s, R.id.txt_search);
        tap(s.getWindow().getDecorView(), "学校");
        untilShown(s, "复旦大学");
    }

    /** 小萌's page left in the background; the system kills the app, then restores her page: it shows her again. */
    @Test
    public void contestantPageRestoredAfterTheProcessWasKilled_showsHerPageAgain() throws Exception {
        SoundSuperLeagueActivity l = league();
        untilShown(l, "小萌");
        tap(l.getWindow().getDecorView(), "小萌");
        ActivityController<ContestantHomePageActivity> was = Robolectric.buildActivity(ContestantHomePageActivity.class, started(ContestantHomePageActivity.class)).setup();
        untilShown(was.get(), "爱唱歌");
        untilAnswered();
        Bundle saved = new Bundle();
        was.pause().saveInstanceState(saved).stop().destroy();
        ReflectionHelpers.setStaticField(ContestantHomePageActivity.class, "mPlayerid", null); // a new process
        ContestantHomePageActivity c = Robolectric.buildActivity(ContestantHomePageActivity.class, was.getIntent()).setup(saved).get();
        untilShown(c, "爱唱歌");
    }

    /** The share button over the video, on the page of 小鹿, who has no video (and on 小萌's before her video loads): nothing to share. */
    @Test
    public void videoShareOnAContestantPageWithoutAVideo_doesNothing() throws Exception {
        store().add("competitors", JSONObject.parseObject("{\"id\":\"3\",\"memberId\":\"3\",\"playerId\":\"3\",\"name\":\"小鹿\",\"universityId\":\"3\",\"totalTicket\":7}"));
        ContestantHomePageActivity.gotoContestantHomePageActivity(host(), "3");
        ContestantHomePageActivity c = open(ContestantHomePageActivity.class);
        c.onShareClick(false); // her page's answer not in yet
        untilShown(c, "小鹿");
        untilAnswered();
        c.onShareClick(false);
    }

    /** 小萌's page opened from an anchor's live room (no watching while live), closed, later opened from the league: her video plays. */
    @Test
    public void contestantPageOpenedFromALiveRoomThenFromTheLeague_videoPlays() throws Exception {
        LiveAnchorViewActivity room = Robolectric.buildActivity(LiveAnchorViewActivity.class).get();
        ContestantHomePageActivity.gotoContestantHomePageActivityForResult(host(), "1", room);
        ContestantHomePageActivity fromRoom = open(ContestantHomePageActivity.class);
        untilShown(fromRoom, "《晚安曲》");
        click(fromRoom, R.id.img_bofang);
        untilToast("直播中无法观看");
        leave(fromRoom);
        ContestantHomePageActivity c = contestant();
        untilShown(c, "《晚安曲》");
        click(c, R.id.img_bofang);
        assertFalse(c.findViewById(R.id.img_bofang).isShown()); // playing
    }
}
