package com.pelletia.maomeng.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CompoundButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.UpdateService;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.WxShareActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.mine.DesignationActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyLevelActivity;
import com.pelletia.maomeng.ui.view.activity.mine.PersonalInformationActivity;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengStudentActivity;
import com.pelletia.maomeng.ui.view.activity.mine.TreasureBoxActivity;
import com.pelletia.maomeng.ui.view.activity.mine.VIPActivity;
import com.pelletia.maomeng.ui.view.activity.settings.AboutUsActivity;
import com.pelletia.maomeng.ui.view.activity.settings.AccountSecurityActivity;
import com.pelletia.maomeng.ui.view.activity.settings.FellBackActivity;
import com.pelletia.maomeng.ui.view.activity.settings.MessageManageActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens: profile, wallet, VIP, certification, settings; pay and share. */
public class MineTest extends MineBase {
    /** The Mine tab of the home screen, loaded; returns the home screen. */
    static HomeActivity mineTab() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        untilAnswered(); // the home screen's member request would swallow the tab's same one
        click(home, R.id.radio_mime);
        untilShown(home, "猫咪号:1");
        return home;
    }

    /**
     * WeChat is on the device (the app checks for it before a WeChat pay or share), signed but not with WeChat's key:
     * the WeChat SDK's signature check refuses it, so no request reaches it.
     */
    static void wechatInstalled() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** WeChat's answer to a pay request (errCode 0 = paid), as the app's pay result screen receives it. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        start(WXPayEntryActivity.class, null).onResp(resp);
    }

    /** The order's answer hands the pay request to the WeChat SDK, which reaches no WeChat here: nothing opens, no toast. */
    static void wechatReachedNothing() throws Exception {
        untilAnswered();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The header, the message red dot (an unread notice) and the entries. */
    @Test
    public void mineTabShowsMemberAndOpensEntries() throws Exception {
        store().add("memberinfos", new JSONObject(map("toMemberId", "1", "type", "system", "status", "N", "content", "欢迎")));
        HomeActivity home = mineTab();
        List<String> t = texts(home);
        assertTrue(t.toString(), t.contains(me.getString("nickName") + " ") && t.contains("北京大学"));
        until(() -> home.findViewById(R.id.hongdian_message).isShown());
        click(home, R.id.img_message);
        assertTrue(!home.findViewById(R.id.hongdian_message).isShown());
        click(home, R.id.rel_money);
        open(MyWealthActivity.class);
        click(home, R.id.rel_renzheng);
        open(RenzhengActicityNew.class);
    }

    @Test
    public void editNickname_emptyRefused() throws Exception {
        PersonalInformationActivity a = start(PersonalInformationActivity.class, null);
        untilShown(a, "小萌");
        click(a, R.id.rel_nickname);
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().isShowing());
        EditText name = (EditText) dialog().getCustomView().findViewById(R.id.et_modify_nickname);
        name.setText(" ");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("萌萌哒");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        until(() -> "萌萌哒".equals(me.getString("nickName")));
        untilShown(a, "萌萌哒");
    }

    /** No free change left: the new nickname costs fish, the dialog telling the price and the balance. */
    @Test
    public void editNickname_paidWithFish() throws Exception {
        JSONObject was = (JSONObject) me.clone();
        me.put("isCanUpdateName", "N");
        try {
            PersonalInformationActivity a = start(PersonalInformationActivity.class, null);
            untilShown(a, me.getString("nickName"));
            untilAnswered(); // the price comes with the base resources (on a phone the home screen has them already)
            click(a, R.id.rel_nickname);
            until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().isShowing());
            String asked = ((TextView) dialog().getCustomView().findViewById(R.id.txt_title)).getText().toString();
            assertTrue(asked, asked.contains("需耗费10g小鱼") && asked.contains("余额" + was.getLongValue("userGold") + "g"));
            ((EditText) dialog().getCustomView().findViewById(R.id.et_modify_nickname)).setText("小萌萌");
            dialog().getActionButton(DialogAction.POSITIVE).performClick();
            until(() -> "小萌萌".equals(me.getString("nickName")));
            assertEquals(was.getLongValue("userGold") - 10, me.getLongValue("userGold"));
        } finally {
            me.putAll(was);
        }
    }

    /** A member who never set a gender still sees the level, school and bound phone. */
    @Test
    public void personalInfo_noGenderShowsLevelAndPhone() throws Exception {
        Object sex = me.remove("sex");
        try {
            PersonalInformationActivity a = start(PersonalInformationActivity.class, null);
            untilShown(a, me.getString("nickName"));
            assertTrue(texts(a).toString(), texts(a).containsAll(java.util.Arrays.asList("5级", "北京大学", "13800000001")));
        } finally {
            me.put("sex", sex);
        }
    }

    @Test
    public void walletShowsBalancesAndFlows() throws Exception {
        for (String d : new String[]{"送礼物", "充值"})
            store().add("goldflows", new JSONObject(map("memberId", "1", "desc", d, "gold", 10, "goldInfo", "10", "flowtype", "I", "time", 1765000000000L)));
        store().add("mmcoinflows", new JSONObject(map("memberId", "1", "desc", "直播收益", "mmcoin", 5, "flowtype", "I", "time", 1765000000000L)));
        HomeActivity home = mineTab();
        click(home, R.id.rel_money);
        ActivityController<MyWealthActivity> page = Robolectric.buildActivity(MyWealthActivity.class, started(MyWealthActivity.class)).setup();
        MyWealthActivity w = page.get();
        until(() -> texts(w).contains("送礼物") && texts(w).contains("充值") && texts(w).contains("+10"));
        untilAnswered(); // the balance too
        page.pause().resume(); // back on the page, its fish tab shows the balance
        assertTrue(texts(w).toString(), texts(w).contains(me.getLongValue("userGold") + "g"));
        click(w, R.id.text_title_mmcoin);
        untilShown(w, "直播收益");
        assertTrue(texts(w).toString(), texts(w).contains("+5"));
        for (int i = 0; i < 2; i++) { // each tab shown again keeps its pages
            click(w, R.id.text_title_goldcoin);
            untilShown(w, "送礼物");
            click(w, R.id.text_title_mmcoin);
            untilShown(w, "直播收益");
        }
        android.os.Bundle saved = new android.os.Bundle(); // the process ends while away, the page comes back
        page.saveInstanceState(saved).pause().stop().destroy();
        MyWealthActivity back = Robolectric.buildActivity(MyWealthActivity.class, new Intent()).setup(saved).get();
        untilShown(back, "送礼物");
        click(back, R.id.text_title_mmcoin);
        untilShown(back, "直播收益");
    }

    @Test
    public void rechargeFishUnpaidByAlipayAndWechat_decimalRefused() throws Exception {
        wechatInstalled();
        HomeActivity home = mineTab();
        click(home, R.id.rel_chongzhi);
        RechargeFishActivity r = open(RechargeFishActivity.class);
        untilShown(r, "300");
        click(r, R.id.rel_alipay);
        click(r, R.id.txt_confirm);
        AliPayActivity pay = open(AliPayActivity.class);
        untilToast("支付失败");
        assertTrue(pay.isFinishing() && !r.isFinishing());
        ShadowToast.reset();
        click(r, R.id.rel_wxpay);
        click(r, R.id.txt_confirm);
        wechatReachedNothing();
        wechatAnswers(-2); // the WeChat answer when the payer backs out
        untilToast("支付失败");
        assertTrue(!r.isFinishing());
        List<JSONObject> orders = store().find("payorders", map("memberId", "1", "orderType", "recharge"));
        assertEquals(2, orders.size());
        for (JSONObject o : orders) assertEquals("NP", o.getString("paymentStatus"));
        assertEquals("100", me.getString("userGold"));
        click(r, R.id.rel_other);
        type(r, R.id.edit_other, "0.5");
        click(r, R.id.txt_confirm);
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        // the paid path, once, the test answering as WeChat would: the screen closes
        type(r, R.id.edit_other, "6");
        click(r, R.id.txt_confirm);
        untilAnswered();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        wechatAnswers(0);
        untilToast("支付成功");
        assertTrue(r.isFinishing());
    }

    @Test
    public void vipPurchaseUnpaid() throws Exception {
        HomeActivity home = mineTab();
        click(home, R.id.rel_member);
        VIPActivity v = open(VIPActivity.class);
        untilShown(v, "0 天剩余");
        untilShown(v, "进场特效"); // the three tiers are listed
        click(v, R.id.text_pay);
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.normal_rel).performClick();
        pop.findViewById(R.id.txt_one).performClick();
        pop.findViewById(R.id.txt_kaitong).performClick();
        open(AliPayActivity.class);
        untilToast("支付失败");
        JSONObject order = store().first("payorders", "privilegetype", "vip");
        assertEquals("NP", order.getString("paymentStatus"));
        assertEquals("1", order.getString("num"));
        assertTrue(store().find("ownprivileges", map("memberId", "1")).isEmpty());
    }

    /** The own home page shows the level; another's home page turns on reminders of their lives, and off. */
    @Test
    public void userHomeLevelAndReminder() throws Exception {
        HomeActivity home = mineTab();
        click(home, R.id.rlayout_info);
        BlacklistActivity own = open(BlacklistActivity.class);
        untilShown(own, me.getString("nickName"));
        click(own, R.id.text_how_uplevel);
        MyLevelActivity level = open(MyLevelActivity.class);
        assertTrue(texts(level).toString(), texts(level).containsAll(java.util.Arrays.asList("当前等级Lv5", "观看直播", "送礼物")));

        BlacklistActivity other = start(BlacklistActivity.class, new Intent().putExtra("anothermemberid", "2"));
        untilShown(other, "阿猫");
        click(other, R.id.icon_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscription).performClick();
        until(() -> store().first("reminds", "anchorId", "2") != null);
        untilAnswered(); // the same request again within 15 s of one unanswered is dropped as a duplicate
        BlacklistActivity again = start(BlacklistActivity.class, new Intent().putExtra("anothermemberid", "2")); // and turns them off
        untilShown(again, "阿猫");
        click(again, R.id.icon_more);
        View off = ShadowDialog.getLatestDialog().findViewById(R.id.btn_unsubscription);
        assertEquals(View.VISIBLE, off.getVisibility());
        off.performClick();
        until(() -> store().first("reminds", "anchorId", "2") == null);
    }

    @Test
    public void designationChosen() throws Exception {
        store().add("comments", new JSONObject(map("memberId", "1", "content", "好听"))); // 话痨 counts her comments
        DesignationActivity d = start(DesignationActivity.class, null);
        untilShown(d, "发表100条评论");
        untilShown(d, "1/100");
        assertTrue(shows(d, "有效时间:7天") && shows(d, "剩余时间:永久")); // 话痨 lasts 7 days once gained, 新人 for ever
        clickRow(d.getWindow().getDecorView(), R.id.root_view, "注册即得");
        until(() -> "1".equals(me.getString("honor")));
    }

    /** Clicks the view of that id whose texts hold text. */
    static boolean clickRow(android.view.View v, int id, String text) {
        if (v.getId() == id && texts(v).contains(text)) return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (clickRow(((android.view.ViewGroup) v).getChildAt(i), id, text)) return true;
        return false;
    }

    @Test
    public void catFoodTasksListed() throws Exception {
        CatFoodGetActivity c = start(CatFoodGetActivity.class, null);
        until(() -> texts(c).containsAll(java.util.Arrays.asList("观看直播", "分享直播间")));
    }

    @Test
    public void treasureBoxOpened() throws Exception {
        TreasureBoxActivity t = start(TreasureBoxActivity.class, null);
        untilShown(t, "还没有宝箱兑换记录");
        until(() -> t.findViewById(R.id.rel_box) != null);
        t.findViewById(R.id.rel_box).performClick();
        until(() -> store().first("treasurehist", "memberId", "1") != null);
        assertEquals("70", me.getString("userCat"));
        until(() -> !texts(t).contains("还没有宝箱兑换记录"));
        Dialog won = ShadowDialog.getLatestDialog(); // what the box gave, closed by its button
        won.findViewById(R.id.btn_close).performClick();
        assertTrue(!won.isShowing());
    }

    @Test
    public void studentCertification_noPhotoRefused() throws Exception {
        HomeActivity home = mineTab();
        click(home, R.id.rel_renzheng);
        RenzhengActicityNew r = open(RenzhengActicityNew.class);
        untilShown(r, "条件不符"); // the member's statuses are in: the row opens the form
        click(r, R.id.rel_renzheng_student);
        RenzhengStudentActivity s = open(RenzhengStudentActivity.class);
        click(s, R.id.txt_submit);
        assertEquals("学生证照片不可为空", ShadowToast.getTextOfLatestToast());
    }

    /** The older anchor application checks its fields in order before anything is sent. */
    @Test
    public void applyAnchor_emptyNameAndBadIdRefused() throws Exception {
        ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(host(), "Y", "13800000001", "N");
        ApplyNewAnchorActivity a = open(ApplyNewAnchorActivity.class);
        click(a, R.id.txt_submit);
        assertEquals("姓名不可为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_real_name, "王小萌");
        type(a, R.id.edt_card_number, "1234");
        click(a, R.id.txt_submit);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_card_number, "11010119900101123A"); // a letter other than the last X
        click(a, R.id.txt_submit);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        assertTrue(store().find("anchorapplies", map("memberId", "1")).isEmpty());
    }

    static SettingActivity settings() throws Exception {
        HomeActivity home = mineTab();
        click(home, R.id.img_setting);
        return open(SettingActivity.class);
    }

    @Test
    public void messageSettingsSaved() throws Exception {
        click(settings(), R.id.relative_message);
        MessageManageActivity m = open(MessageManageActivity.class);
        CompoundButton invite = (CompoundButton) m.findViewById(R.id.switch_invite);
        until(invite::isShown);
        untilAnswered(); // the switches show the saved settings once they arrive
        assertTrue(invite.isChecked());
        invite.setChecked(false);
        until(() -> "N".equals(store().first("pushsettings", "memberId", "1").getString("isWatchOpen")));
    }

    @Test
    public void feedbackSent_emptyRefused() throws Exception {
        SettingActivity s = settings();
        untilNoneInFlight(); // the settings' invite-code check answers first: the feedback screen takes any such answer as its own
        click(s, R.id.relative_feedback);
        FellBackActivity f = open(FellBackActivity.class);
        click(f, R.id.text_commit);
        assertEquals("输入不能为空!", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_fell_back, "直播间有点卡");
        click(f, R.id.text_commit);
        until(() -> f.isFinishing() && store().first("suggestions", "suggestion", "直播间有点卡") != null); // any CommonResponse closes it
        assertEquals("1", store().first("suggestions", "suggestion", "直播间有点卡").getString("memberId"));
    }

    @Test
    public void aboutUsManualUpdate() throws Exception {
        click(settings(), R.id.relative_aboutus);
        AboutUsActivity a = open(AboutUsActivity.class);
        click(a, R.id.rel_update);
        untilShown(a, "当前已经是最新版本");
        JSONObject v = store().add("versions", new JSONObject(map("appVersion", "9.9", "downloadUrl", "http://127.0.0.1/mm.apk", "isFource", "N", "updateDesc", "修复问题")));
        click(a, R.id.rel_update);
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        store().remove("versions", v); // the class's later home screens see no update
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(UpdateService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void accountSecurityShowsBoundPhone() throws Exception {
        click(settings(), R.id.relative_account_safe);
        AccountSecurityActivity a = open(AccountSecurityActivity.class);
        assertTrue(texts(a).toString(), texts(a).contains("已绑定13800000001"));
    }

    /** Share-to-earn: the ShareSDK stand-in reports WeChat sharing unavailable, so no success is shown. */
    @Test
    public void shareToEarnNotAvailable() throws Exception {
        wechatInstalled();
        HomeActivity home = mineTab();
        click(home, R.id.rel_zhuanfish);
        WxShareActivity s = open(WxShareActivity.class);
        untilShown(s, "10g"); // level 5: the invite reward shows and sharing is on
        click(s, R.id.img_wechat);
        settle(2000);
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Share-to-earn without a share link: WeChat and Moments share nothing, and the screen stays. */
    @Test
    public void shareToEarnWithoutLinkStays() throws Exception {
        JSONObject info = store().first("shareinfo", "id", "1");
        Object url = info.put("shareUrl", "");
        try {
            wechatInstalled();
            click(mineTab(), R.id.rel_zhuanfish);
            WxShareActivity s = open(WxShareActivity.class);
            untilShown(s, "10g");
            click(s, R.id.img_wechat);
            click(s, R.id.img_wechatcircle);
            assertTrue(!s.isFinishing());
        } finally {
            info.put("shareUrl", url);
        }
    }
}
