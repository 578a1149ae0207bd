package com.pelletia.maomeng.clubs;

import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.RecommendBillboardActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolDetailActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SchoolRankActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SoundSuperLeagueActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.SuperSoundSearchActivity;

import org.junit.Before;
import org.junit.Test;

/** Issue 12: the super-sound league, from its hub (declared; the web page's gotoSuperSound starts it). */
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

    @Test
    public void rankOpensContestantPage_voteAndFollow() throws Exception {
        SoundSuperLeagueActivity l = league();
        untilShown(l, "小萌");
        tap(l.getWindow().getDecorView(), "小萌");
        ContestantHomePageActivity c = open(ContestantHomePageActivity.class);
        untilShown(c, "爱唱歌");
        click(c, R.id.img_govote);
        untilStored(1, "yincvotes", "memberId", "2", "competitorId", "1");
        click(c, R.id.img_xuanxiang);
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView g = (GridView) p.getContentView().findViewById(R.id.options_gridview);
        g.performItemClick(g.getChildAt(1), 1, 1);
        untilStored(1, "yincfollows", "memberId", "2", "targetId", "1", "type", "C");
        FocusActivity f = start(FocusActivity.class, null); // my follows (declared, no starter)
        tap(f.getWindow().getDecorView(), "选手");
        untilShown(f, "小萌");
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
}
