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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** Issue 12: the super-sound league, from its hub (declared; the web page's gotoSuperSound starts it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContestantsTest extends ClubsBase {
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
        untilStored(1, "yincfollows", "memberId", "1", "targetId", "1", "type", "S");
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
        untilStored(1, "yincvotes", "memberId", "1", "competitorId", "30");
        click(c, R.id.img_xuanxiang);
        PopupWindow p = ShadowApplication.getInstance().getLatestPopupWindow();
        GridView g = (GridView) p.getContentView().findViewById(R.id.options_gridview);
        g.performItemClick(g.getChildAt(1), 1, 1);
        untilStored(1, "yincfollows", "memberId", "1", "targetId", "30", "type", "P");
        FocusActivity f = start(FocusActivity.class, null);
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
        ((TextView) s.findViewById(R.id.edit_search)).setText("北京");
        click(s, R.id.txt_search);
        untilShown(s, "北京大学");
    }
}
