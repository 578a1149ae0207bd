package com.pelletia.maomeng.clubs;

import com.pelletia.maomeng.R;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.NewsDetailActivity;

import com.pelletia.maomeng.ui.view.activity.ActivitiesDebatePointActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.SendArguActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubActivitesActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubLevelActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubLevelContributionMoreActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubMembersActivity;
import com.pelletia.maomeng.ui.view.activity.find.HotClubsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Issue 11: dynamics, clubs and club activities, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClubsTest extends ClubsBase {
    /** Hot clubs (declared, no starter) -> the club 吉他社. */
    static ClubDetailActivity club() throws Exception {
        HotClubsActivity hot = start(HotClubsActivity.class, null);
        untilShown(hot, "吉他社");
        tap(hot.getWindow().getDecorView(), "吉他社");
        ClubDetailActivity a = open(ClubDetailActivity.class);
        untilShown(a, "吉他社");
        return a;
    }

    @Test
    public void clubDetailFollowThenUnfollow() throws Exception {
        ClubDetailActivity a = club();
        click(a, R.id.img_club_detail_focus);
        untilStored(1, "clubfollows", "memberId", "1", "orgId", "1");
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.txt_club_members)).getText().toString());
        click(a, R.id.img_club_detail_focus);
        untilStored(0, "clubfollows", "memberId", "1", "orgId", "1");
        assertEquals("0", ((android.widget.TextView) a.findViewById(R.id.txt_club_members)).getText().toString());
    }

    @Test
    public void clubMembersShowFollowersAndAskToFollowFirst() throws Exception {
        ClubDetailActivity a = club();
        click(a, R.id.rlayout_member_num);
        ClubMembersActivity m = open(ClubMembersActivity.class);
        shadowIdle();
        click(m, R.id.btn_apply_for_tuanzhang);
        untilToast("请先关注社团!");
        click(a, R.id.img_club_detail_focus);
        untilStored(1, "clubfollows", "memberId", "1", "orgId", "1");
        click(a, R.id.rlayout_member_num);
        m = open(ClubMembersActivity.class);
        untilShown(m, "小萌");
    }

    @Test
    public void clubLevelDonateAndContributionRank() throws Exception {
        ClubDetailActivity a = club();
        click(a, R.id.img_club_detail_focus);
        untilStored(1, "clubfollows", "memberId", "1", "orgId", "1");
        click(a, R.id.rlayout_club_level);
        ClubLevelActivity l = open(ClubLevelActivity.class);
        untilShown(l, "LV1");
        click(l, R.id.rel_level_contribute);
        untilShown(l, "你贡献了10社团经验");
        untilStored(1, "clubexp", "memberId", "1", "orgId", "1");
        click(l, R.id.rel_contribute_more);
        untilShown(open(ClubLevelContributionMoreActivity.class), "小萌");
    }

    /** The club's activities (club detail -> activities), the item titled title tapped. */
    static void clubActivity(ClubDetailActivity a, String title) throws Exception {
        click(a, R.id.rlayout_club_activity);
        ClubActivitesActivity list = open(ClubActivitesActivity.class);
        untilShown(list, title);
        tap(list.getWindow().getDecorView(), title);
    }

    @Test
    public void voteActivityVoteAndComment() throws Exception {
        clubActivity(club(), "最喜欢的校园歌手");
        ActivitiesVoteActivity v = open(ActivitiesVoteActivity.class);
        untilShown(v, "阿猫");
        tap(v.getWindow().getDecorView(), "阿猫");
        untilShown(v, "阿猫");
        v.findViewById(R.id.btn_vote_confirm).performClick();
        untilShown(v, "你已经投票，你选择了阿猫");
        untilStored(1, "activevotes", "memberId", "1", "activeId", "20", "selectId", "2");
        ((TextView) v.findViewById(R.id.edit_vote_text)).setText("支持阿猫");
        click(v, R.id.button_comment_send);
        untilShown(v, "支持阿猫");
    }

    @Test
    public void quizActivityAnswer() throws Exception {
        clubActivity(club(), "今晚谁能夺冠");
        ActivitiesQuizActivity q = open(ActivitiesQuizActivity.class);
        untilShown(q, "竞猜奖励:猜中得20g猫粮");
        tap(q.getWindow().getDecorView(), "小萌");
        untilShown(q, "小萌");
        q.findViewById(R.id.btn_quiz_confirm).performClick();
        untilStored(1, "activevotes", "memberId", "1", "activeId", "22", "selectId", "1");
        untilShown(q, "你已经投票，你选择了小萌");
    }

    @Test
    public void debatePickSideAndPostArgument() throws Exception {
        ClubDetailActivity a = club();
        click(a, R.id.img_club_detail_focus);
        untilStored(1, "clubfollows", "memberId", "1", "orgId", "1");
        clubActivity(a, "大学生该不该兼职");
        DebateDetailActivity d = open(DebateDetailActivity.class);
        untilShown(d, "应该");
        click(d, R.id.txt_debate_detail_square_content);
        untilShown(d, "正:1");
        SendArguActivity s = open(SendArguActivity.class);
        click(s, R.id.btn_send_argu_submit);
        untilToast("请输入你的论据");
        ((TextView) s.findViewById(R.id.edt_send_argu_content)).setText("能积累经验");
        click(s, R.id.btn_send_argu_submit);
        untilStored(1, "argudescs", "activeId", "21");
        click(d, R.id.txt_debate_detail_square_more);
        untilShown(open(ActivitiesDebatePointActivity.class), "能积累经验");
    }

    /** Two dynamics by 阿猫 (member 2), then the home screen's dynamics tab. */
    static HomeActivity dynamics() throws Exception {
        for (String id : new String[]{"50", "51"})
            store().add("dynamics", JSONObject.parseObject("{\"id\":\"" + id + "\",\"from\":\"in\",\"type\":\"W\",\"content\":\"阿猫动态" + id
                    + "\",\"images\":[],\"commentCount\":0,\"praiseCount\":0,\"createTime\":1765700000000,\"memberId\":\"2\",\"memberName\":\"阿猫\",\"status\":\"Y\"}"));
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.radio_dynamic);
        untilShown(home, "阿猫动态51");
        return home;
    }

    @Test
    public void dynamicsFeedPraiseThenDetailComment() throws Exception {
        HomeActivity home = dynamics();
        View item = find(home.getWindow().getDecorView(), "阿猫动态50");
        while (item.findViewById(R.id.ll_zan) == null) item = (View) item.getParent();
        item.findViewById(R.id.ll_zan).performClick();
        untilStored(1, "praises", "memberId", "1", "dynamicId", "50");
        tap(home.getWindow().getDecorView(), "阿猫动态50");
        NewsDetailActivity d = open(NewsDetailActivity.class);
        untilShown(d, "阿猫动态50");
        ((TextView) d.findViewById(R.id.et_comment)).setText("写得好");
        click(d, R.id.button_comment_send);
        untilStored(1, "comments", "memberId", "1", "referenceId", "50");
        untilShown(d, "写得好");
    }

    static void shadowIdle() throws Exception {
        until(() -> true, "");
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
