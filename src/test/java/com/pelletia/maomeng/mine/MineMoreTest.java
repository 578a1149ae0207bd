/*
 * Covers more of the Mine screens with member 1 logged in through MineBase, driving each screen by
 * clicks and typed text and then checking the rows the app writes into store() tables. Tests seed
 * rows first, with follow or store().add, start or open the screen, and then poll with until,
 * untilShown or untilToast until the expected state appears instead of pausing for a fixed time.
 * Photos come from MineBase.photoByCamera or from album results fed back with receiveResult, and
 * lastUpload reads the newest uploads key so it can be matched against what the app submits. inRow
 * finds a control inside the row that shows a given text.
 */
package com.pelletia.maomeng.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.mine.AvatarChangeActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ChooseVipActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyFansActivity;
import com.pelletia.maomeng.ui.view.activity.mine.PersonalInformationActivity;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengIdentityActivity;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengStudentActivity;
import com.pelletia.maomeng.ui.view.activity.mine.TreasureBoxGetActivity;
import com.pelletia.maomeng.ui.view.activity.mine.VIPActivity;
import com.pelletia.maomeng.ui.view.activity.settings.MessageManageActivity;
import com.pelletia.maomeng.ui.view.activity.settings.OpenRemindActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.SelectSchoolActivity;
import com.pelletia.maomeng.ui.view.fragment.WealthCatFoodFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * More of the Mine part: a user's home page (block, follows, dynamics), profile edits with uploads (avatar,
 * certifications, anchor application), VIP badge and VIP by WeChat, MM coins, cat food, fans, treasure ways, settings.
 */
public class MineMoreTest extends MineBase {
    /**
     * Adds a 1→who row only when none exists, so each followed member is listed once.
     */
    static void follow(String who) {
        if (store().find("follows", map("memberId", "1", "friendId", who)).isEmpty())
            store().add("follows", new JSONObject(map("memberId", "1", "friendId", who)));
    }

    /** Another's home page: block (confirmed), then unblock, from the "more" menu. */
    @Test
    public void otherHomeBlockAndUnblock() throws Exception {
        BlacklistActivity other = start(BlacklistActivity.class, new Intent().putExtra("anothermemberid", "2"));
        untilShown(other, "阿猫");
        click(other, R.id.icon_more);
        // The block button sits in the "more" dialog; the positive button of the confirmation that
        // follows actually blocks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_black).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The block is checked in the store, not on screen: a blacks row for member 2 must appear.
        until(() -> store().first("blacks", "blackMemberId", "2") != null);
        untilAnswered();
        click(other, R.id.icon_more);
        // No confirmation is pressed for unblocking; the blacks row has to disappear right after
        // the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unblack).performClick();
        until(() -> store().first("blacks", "blackMemberId", "2") == null);
    }

    /** My home page's follow count opens the list of those I follow. */
    @Test
    public void followsListedFromHome() throws Exception {
        // Both followed members must show up in the FocusActivity opened from the follow count.
        follow("2");
        follow("3");
        BlacklistActivity own = start(BlacklistActivity.class, new Intent().putExtra("anothermemberid", "1"));
        untilShown(own, "小萌");
        click(own, R.id.tv_fouces);
        FocusActivity f = open(FocusActivity.class);
        until(() -> shows(f, "阿猫") && shows(f, "小鹿"));
    }

    /** The VIP badge shown: of two owned privileges, the tapped one becomes the shown one. */
    @Test
    public void vipBadgeChosen() throws Exception {
        // Member 1 owns two privileges: vip is active ("A") with 20 days left, and advancedvip is
        // inactive ("F") with 5 days left.
        store().add("ownprivileges", new JSONObject(map("memberId", "1", "type", "vip", "privilegeName", "VIP", "status", "A", "validDays", 20)));
        store().add("ownprivileges", new JSONObject(map("memberId", "1", "type", "advancedvip", "privilegeName", "高级VIP", "status", "F", "validDays", 5)));
        PersonalInformationActivity p = start(PersonalInformationActivity.class, null);
        click(p, R.id.rel_vip);
        ChooseVipActivity c = open(ChooseVipActivity.class);
        // The days left are shown for the inactive privilege as well, which proves both rows are
        // listed.
        untilShown(c, "剩余: 5天");
        inRow(c, "高级VIP", R.id.rel_vip).performClick();
        // Choosing advancedvip makes it "A" and turns vip to "F", so only the tapped privilege
        // stays active.
        until(() -> "A".equals(store().first("ownprivileges", "type", "advancedvip").getString("status")));
        assertEquals("F", store().first("ownprivileges", "type", "vip").getString("status"));
    }

    /** MM coins exchanged from the wallet: an empty amount is refused, then 5 of 10 are used. */
    @Test
    public void mmCoinExchanged_emptyRefused() throws Exception {
        // me is the logged-in member's row, so writing mmcoin here sets the balance the wallet
        // reads.
        me.put("mmcoin", 10);
        MyWealthActivity w = start(MyWealthActivity.class, null);
        click(w, R.id.text_title_mmcoin);
        untilShown(w, "猫盟币支出");
        until(() -> w.findViewById(R.id.btn_exchange).isShown());
        w.findViewById(R.id.btn_exchange).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_exchange_sure) != null);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_exchange_sure).performClick();
        // Confirming with an empty amount is refused with a toast, and the dialog stays open.
        assertEquals("请输入使用猫盟币数量", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) d.findViewById(R.id.edt_exchange_num)).setText("5");
        // The rate shows up at once as the text changes: 5 coins gives 5kg.
        assertEquals("可获得5kg", ((android.widget.TextView) d.findViewById(R.id.txt_can_get_num)).getText().toString());
        long tapped = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - tapped > 1000); // the button takes a second tap after a second
        d.findViewById(R.id.btn_exchange_sure).performClick();
        // Success is seen in two places: the balance drops from 10 to 5 and the dialog closes.
        until(() -> me.getIntValue("mmcoin") == 5 && !d.isShowing());
        assertEquals(5000, store().first("goldflows", "memberId", "1").getIntValue("gold")); // they bought 5 kg of fish (1000 g a coin)
    }

    /** The key of the file uploaded last (the newest record comes first). */
    static String lastUpload() {
        return store().table("uploads").get(0).getString("key");
    }

    /**
     * Each call starts a new SettingActivity with no intent.
     */
    static SettingActivity settings() throws Exception {
        return start(SettingActivity.class, null);
    }

    /** Settings: the invite code (empty refused, then saved), the help page, clearing the cache. */
    @Test
    public void settingsInviteCodeHelpAndCache() throws Exception {
        // The askcodes table is emptied so that member 1 has no saved code; the invite row is then
        // waited for until it shows.
        store().table("askcodes").clear();
        SettingActivity s = settings();
        until(() -> s.findViewById(R.id.relative_invite_code).isShown());
        click(s, R.id.btn_invite_code_sure);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edt_invite_code, "MM2024");
        click(s, R.id.btn_invite_code_sure);
        // Once a code is accepted the invite row hides, and the code is stored against member 1.
        until(() -> !s.findViewById(R.id.relative_invite_code).isShown());
        assertEquals("1", store().first("askcodes", "code", "MM2024").getString("memberId"));
        click(s, R.id.relative_help);
        started(ShopWebActivity.class);
        // The help link opens ShopWebActivity, which takes its page from the static shopUrl field,
        // read here through reflection.
        assertEquals("http://act.example/index.php/index/help", org.robolectric.util.ReflectionHelpers.getStaticField(ShopWebActivity.class, "shopUrl"));
        click(s, R.id.relative_cache);
        untilToast("清除成功");
    }

    /** The view of that id in the list row that shows text. */
    static android.view.View inRow(android.app.Activity a, String text, int id) {
        // Starts at the view that shows text and climbs the parents until one of them contains a
        // view with that id. When several rows share the same id, each text therefore resolves to
        // its own row's control. The text must be on screen and some ancestor must hold the id.
        android.view.View v = withText(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) v = (android.view.View) v.getParent();
        return v.findViewById(id);
    }

    /** Live reminders: the anchors I follow are listed with their switches; turning one on keeps a reminder. */
    @Test
    public void liveRemindersSwitched() throws Exception {
        // Both members must be followed, because the reminder list shows only the anchors member 1
        // follows.
        follow("2");
        follow("3");
        click(settings(), R.id.relative_message);
        MessageManageActivity m = open(MessageManageActivity.class);
        click(m, R.id.rel_openLive);
        OpenRemindActivity o = open(OpenRemindActivity.class);
        until(() -> shows(o, "阿猫") && shows(o, "小鹿"));
        ((SwitchCompat) inRow(o, "小鹿", R.id.switch_control)).setChecked(true);
        // Turning a switch on writes a reminds row for that row's anchor, here member 3.
        until(() -> store().first("reminds", "anchorId", "3") != null);
    }

    /** Student certification: the student card photographed, cropped and uploaded, then sent with the school. */
    @Test
    public void studentCertificationSubmitted() throws Exception {
        HomeActivity home = MineTest.mineTab();
        click(home, R.id.rel_renzheng);
        RenzhengActicityNew r = open(RenzhengActicityNew.class);
        // The certification screen has to finish loading, shown by 条件不符, before its student entry
        // is tapped.
        untilShown(r, "条件不符");
        click(r, R.id.rel_renzheng_student);
        RenzhengStudentActivity s = open(RenzhengStudentActivity.class);
        click(s, R.id.iv_student_card_content);
        photoByCamera(s);
        // Any text typed earlier is irrelevant here: the student card upload has to succeed before
        // submit can send its key.
        untilToast("上传成功");
        String key = lastUpload();
        click(s, R.id.txt_submit);
        // The submitted picture is the static base address followed by the upload key, so the
        // application row is matched through the file just uploaded.
        until(() -> store().first("anchorapplies", "trueStudentPic", "http://static.example/" + key) != null);
        // Submitting also marks member 1's anchorApplyStatus as "A".
        assertEquals("A", me.getString("anchorApplyStatus"));
    }

    /** Anchor (identity) certification: name, ID number, gender, phone with its code, the ID card photo; a wrong code is refused. */
    @Test
    public void identityCertificationSubmitted_wrongCodeRefused() throws Exception {
        HomeActivity home = MineTest.mineTab();
        click(home, R.id.rel_renzheng);
        RenzhengActicityNew r = open(RenzhengActicityNew.class);
        untilShown(r, "条件不符");
        click(r, R.id.rel_renzheng_identity);
        RenzhengIdentityActivity a = open(RenzhengIdentityActivity.class);
        type(a, R.id.edt_real_name, "李小萌");
        type(a, R.id.edt_card_number, "11010119900101123X");
        type(a, R.id.edt_mobile, "13800000001");
        click(a, R.id.txt_get_code);
        // The code is read back from the sms row that the get-code click wrote for that phone.
        until(() -> store().first("sms", "phone", "13800000001") != null);
        String code = store().first("sms", "phone", "13800000001").getString("code");
        click(a, R.id.iv_identity_card);
        photoByCamera(a);
        untilToast("上传成功");
        click(a, R.id.rb_man);
        // Types a code that cannot match the real one: "111111" when the real code is "000000",
        // and "000000" otherwise.
        type(a, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.txt_submit);
        untilAnswered();
        // A wrong code saves no application.
        assertTrue(store().find("anchorapplies", map("realName", "李小萌")).isEmpty());
        type(a, R.id.edt_code, code);
        click(a, R.id.txt_submit);
        until(() -> store().first("anchorapplies", "realName", "李小萌") != null);
        JSONObject apply = store().first("anchorapplies", "realName", "李小萌");
        // idcardPic must end with the newest upload key, that is, the ID card photo taken above.
        assertTrue(apply.getString("idcardPic").endsWith("/" + lastUpload()));
        // The man radio button is stored as "M".
        assertEquals("M", apply.getString("sex"));
    }

    /** The older anchor application, sent: four photos uploaded, the phone's code; no school refused until one is chosen. */
    @Test
    public void applyAnchorSubmitted_noSchoolRefused() throws Exception {
        ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(host(), "Y", "13800000001", "N");
        ApplyNewAnchorActivity a = open(ApplyNewAnchorActivity.class);
        type(a, R.id.edt_real_name, "王小萌");
        type(a, R.id.edt_card_number, "11010119900101123X");
        click(a, R.id.txt_get_code);
        until(() -> store().first("sms", "phone", "13800000001") != null);
        // The phone's code is read from the sms row and typed right away.
        type(a, R.id.edt_code, store().first("sms", "phone", "13800000001").getString("code"));
        // Each of the four image slots is photographed and uploaded in turn.
        for (int id : new int[]{R.id.iv_identity_card, R.id.iv_student_card, R.id.iv_student_card_content, R.id.iv_live_cover}) {
            // Resetting the toasts makes untilToast wait for this upload's 上传成功 rather than pass
            // on the previous one.
            ShadowToast.reset();
            click(a, id);
            photoByCamera(a);
            untilToast("上传成功");
        }
        click(a, R.id.txt_submit);
        // With every photo and the code in place, a missing school is still refused.
        assertEquals("请选择你的学校", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rel_choose_school);
        // The school picker is started for a result. The test runs it with the same intent and
        // then feeds its result intent back to the application screen.
        Intent pick = started(SelectSchoolActivity.class);
        SelectSchoolActivity school = start(SelectSchoolActivity.class, pick);
        type(school, R.id.et_search_school, "清华");
        ((android.widget.TextView) school.findViewById(R.id.et_search_school)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        untilShown(school, "清华大学");
        withText(school.getWindow().getDecorView(), "清华大学").performClick();
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(school).getResultIntent());
        click(a, R.id.txt_submit);
        until(() -> store().first("anchorapplies", "realName", "王小萌") != null); // the student certification's is member 1's too
        JSONObject apply = store().first("anchorapplies", "realName", "王小萌");
        // The live cover is the last of the four uploads, so liveSquareCover must end with the
        // newest key.
        assertTrue(apply.getString("liveSquareCover").endsWith("/" + lastUpload()));
        // Counts the uploads whose key appears anywhere in the saved application; all four photos
        // must be referenced.
        assertEquals(4, store().find("uploads", map()).stream().filter(u -> apply.toString().contains(u.getString("key"))).count());
    }

    /** A photo taken and its crop cancelled, then one picked from the album: the album's photo is the one uploaded. */
    @Test
    public void applyAnchor_albumPhotoAfterCancelledCropUploaded() throws Exception {
        ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(host(), "Y", "13800000001", "N");
        ApplyNewAnchorActivity a = open(ApplyNewAnchorActivity.class);
        click(a, R.id.iv_identity_card);
        photoByCamera(a);
        untilToast("上传成功");
        // Records the byte size of the camera upload so the later upload can be told apart from
        // it.
        long camera = store().table("uploads").get(0).getLongValue("size");
        click(a, R.id.iv_student_card);
        android.widget.ListView l = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        Intent shot = startedForResult(a, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        jpeg(Uri.fromFile(new java.io.File(Media.scanned)));
        org.robolectric.Shadows.shadowOf(a).receiveResult(shot, android.app.Activity.RESULT_OK, null);
        // Cancelling the crop must not upload the photo that was taken.
        org.robolectric.Shadows.shadowOf(a).receiveResult(startedForResult(a, "com.android.camera.action.CROP"), android.app.Activity.RESULT_CANCELED, null);
        click(a, R.id.iv_student_card);
        l = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the source dialog is the album, which starts a chooser.
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        Intent album = startedForResult(a, Intent.ACTION_CHOOSER);
        android.graphics.Bitmap big = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        big.eraseColor(android.graphics.Color.BLUE);
        // Writes a 200×200 blue image, which compresses to a different size than the 60×60 red
        // camera image, so the size check below can tell the two uploads apart.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "cat.jpg"))) {
            big.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Resets the toasts so that the 上传成功 from the camera upload cannot satisfy the wait below.
        ShadowToast.reset();
        org.robolectric.Shadows.shadowOf(a).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/cat.jpg")));
        Intent crop = startedForResult(a, "com.android.camera.action.CROP");
        jpeg(crop.getParcelableExtra("output"));
        org.robolectric.Shadows.shadowOf(a).receiveResult(crop, android.app.Activity.RESULT_OK, null);
        untilToast("上传成功");
        // The newest upload must differ in size from the camera photo, proving the album picture
        // was the one sent.
        assertTrue(store().table("uploads").get(0).getLongValue("size") != camera); // not the photo taken before
    }

    /** My avatar changed from my home page: a picture from the album, cropped, uploaded, and my profile names it. */
    @Test
    public void avatarChangedFromAlbum() throws Exception {
        BlacklistActivity own = start(BlacklistActivity.class, new Intent().putExtra("anothermemberid", "1"));
        untilShown(own, "小萌");
        click(own, R.id.iv_big_head);
        AvatarChangeActivity av = open(AvatarChangeActivity.class);
        // Only the storage permission is granted, so the album path runs without the camera.
        org.robolectric.Shadows.shadowOf(av.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(av, R.id.text_album);
        Intent album = startedForResult(av, Intent.ACTION_CHOOSER);
        android.net.Uri picked = android.net.Uri.fromFile(new java.io.File(av.getCacheDir(), "album/cat.jpg"));
        jpeg(picked);
        org.robolectric.Shadows.shadowOf(av).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        // The crop step here is the app's own InterceptionBitmapActivity, started for a result.
        // The test runs it and returns its result intent.
        Intent clip = startedForResult(av, InterceptionBitmapActivity.class.getName());
        InterceptionBitmapActivity crop = start(InterceptionBitmapActivity.class, clip);
        click(crop, R.id.tv_submit);
        org.robolectric.Shadows.shadowOf(av).receiveResult(clip, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(crop).getResultIntent());
        // While the uploads table is empty, "-" stands in for the key so that lastUpload is never
        // called on an empty table during polling.
        until(() -> String.valueOf(me.get("memberAvatar")).endsWith("/" + (store().table("uploads").isEmpty() ? "-" : lastUpload())));
    }

    /** The cat-food wallet (a page no screen holds yet, in a bare screen): the balance, the flows, the way to earn more. */
    @Test
    public void catFoodWalletListed() throws Exception {
        // Seeds one incoming flow (开宝箱, flowtype "I") and one outgoing flow (送礼物, "O"), each of
        // 10.
        for (String d : new String[]{"开宝箱", "送礼物"})
            store().add("catflows", new JSONObject(map("memberId", "1", "desc", d, "cat", 10, "catInfo", "10", "flowtype", "开宝箱".equals(d) ? "I" : "O", "time", 1765000000000L)));
        // The balance comes from the static myCatFood field rather than from the store.
        MyWealthActivity.myCatFood = "50";
        android.support.v4.app.FragmentActivity h = host();
        // commitNow adds the fragment synchronously into the host's content view, so its views
        // exist before polling starts.
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WealthCatFoodFragment()).commitNow();
        // The balance 50, both flow descriptions and a "+10" must all appear.
        until(() -> shows(h, "开宝箱") && shows(h, "送礼物") && texts(h).contains("50") && texts(h).contains("+10"));
        click(h, R.id.btn_get_catfood);
        started(CatFoodGetActivity.class);
    }

    /** My profile's gender (chosen in a list) and school (searched and chosen) are saved and shown. */
    @Test
    public void genderAndSchoolEdited() throws Exception {
        PersonalInformationActivity p = start(PersonalInformationActivity.class, null);
        untilShown(p, "北京大学");
        click(p, R.id.rel_gender);
        android.widget.ListView l = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the gender list is stored as "W" and shown as 女.
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        until(() -> "W".equals(me.getString("sex")));
        untilShown(p, "女");
        click(p, R.id.rel_school);
        Intent pick = started(SelectSchoolActivity.class);
        SelectSchoolActivity school = start(SelectSchoolActivity.class, pick);
        type(school, R.id.et_search_school, "复旦");
        ((android.widget.TextView) school.findViewById(R.id.et_search_school)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        untilShown(school, "复旦大学");
        withText(school.getWindow().getDecorView(), "复旦大学").performClick();
        // The result intent of the picker activity carries the chosen school back to the profile
        // screen, which saves it as universityName.
        org.robolectric.Shadows.shadowOf(p).receiveResult(pick, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(school).getResultIntent());
        until(() -> "复旦大学".equals(me.getString("universityName")));
        untilShown(p, "复旦大学");
    }

    /** My fans from the Mine tab: each shown, and one followed back from the list. */
    @Test
    public void fansListedAndFollowedBack() throws Exception {
        // Makes sure members 2 and 3 follow member 1, so both appear as fans.
        for (String who : new String[]{"2", "3"})
            if (store().find("follows", map("memberId", who, "friendId", "1")).isEmpty())
                store().add("follows", new JSONObject(map("memberId", who, "friendId", "1")));
        // Removes member 1's follow of member 2, so that member 2's row offers a follow-back.
        for (JSONObject f : store().find("follows", map("memberId", "1", "friendId", "2"))) store().remove("follows", f);
        HomeActivity home = MineTest.mineTab();
        click(home, R.id.rlayout_fans);
        MyFansActivity fans = open(MyFansActivity.class);
        until(() -> shows(fans, "阿猫") && shows(fans, "小鹿"));
        inRow(fans, "阿猫", R.id.img_flag).performClick();
        until(() -> store().first("follows", "friendId", "2") != null);
        untilAnswered();
        // After the store has the new follows row and untilAnswered returns, the row's flag text
        // reads 已关注.
        assertEquals("已关注", ((android.widget.TextView) inRow(fans, "阿猫", R.id.img_flag)).getText().toString());
    }

    /** Secret friends: those I follow are listed; letting one see what I watch keeps it on the server. */
    @Test
    public void secretFriendAllowed() throws Exception {
        follow("2");
        click(settings(), R.id.relative_message);
        MessageManageActivity m = open(MessageManageActivity.class);
        // The same OpenRemindActivity reached from the watch-live entry stores secrets rows
        // instead of reminds rows.
        click(m, R.id.relative_watch_live);
        OpenRemindActivity o = open(OpenRemindActivity.class);
        untilShown(o, "阿猫");
        ((SwitchCompat) inRow(o, "阿猫", R.id.switch_control)).setChecked(true);
        until(() -> store().first("secrets", "friendId", "2") != null);
    }

    /** Another's home page lists their dynamics and, on the second tab, their playbacks. */
    @Test
    public void otherHomeShowsDynamicsAndPlaybacks() throws Exception {
        // Seeds two text dynamics by member 3 with status "Y" and no images, plus one playback.
        for (String c : new String[]{"今晚八点开播", "谢谢大家的礼物"})
            store().add("dynamics", new JSONObject(map("scope", "in", "type", "text", "title", c, "content", c, "memberId", "3", "nickName", "小鹿", "status", "Y", "images", new com.alibaba.fastjson.JSONArray())));
        store().add("playbacks", new JSONObject(map("memberId", "3", "videoTitle", "周末唱歌回放", "videoUrl", "http://127.0.0.1/v.mp4", "time", "01:00:00", "uv", "12")));
        BlacklistActivity other = start(BlacklistActivity.class, new Intent().putExtra("anothermemberid", "3"));
        until(() -> shows(other, "今晚八点开播") && shows(other, "谢谢大家的礼物"));
        ((android.support.v4.view.ViewPager) other.findViewById(R.id.mVP)).setCurrentItem(1);
        untilShown(other, "周末唱歌回放");
    }

    /** The ways to win treasure boxes (a screen nothing starts): the sign-in one signs me in, the task one opens the tasks. */
    @Test
    public void treasureWaysSignInAndTasks() throws Exception {
        // The status field picks the action: "task" opens CatFoodGetActivity, while "sign" opens a
        // sign-in popup.
        store().add("treasureactivity", new JSONObject(map("actName", "做任务得宝箱", "actUrl", "", "status", "task")));
        store().add("treasureactivity", new JSONObject(map("actName", "每日签到得宝箱", "actUrl", "", "status", "sign")));
        TreasureBoxGetActivity t = start(TreasureBoxGetActivity.class, null);
        // The screen's own title and the seeded entries have to show before rows are tapped.
        until(() -> shows(t, "开宝箱赢猫粮") && shows(t, "每日签到得宝箱"));
        inRow(t, "做任务得宝箱", R.id.text_go_get).performClick();
        started(CatFoodGetActivity.class);
        inRow(t, "每日签到得宝箱", R.id.text_go_get).performClick();
        until(() -> org.robolectric.Shadows.shadowOf(t.getApplication()).getLatestPopupWindow() != null);
        android.view.View pop = org.robolectric.Shadows.shadowOf(t.getApplication()).getLatestPopupWindow().getContentView();
        untilAnswered();
        // The sign-in button in the popup writes a checkins row and then reads 已签到.
        pop.findViewById(R.id.txt_signin).performClick();
        until(() -> store().first("checkins", "memberId", "1") != null);
        until(() -> "已签到".contentEquals(((android.widget.TextView) pop.findViewById(R.id.txt_signin)).getText()));
    }

    /** VIP by WeChat Pay: refused while WeChat is missing, then ordered and left unpaid (the SDK reaches no WeChat here). */
    @Test
    public void vipByWechatUnpaid_noWechatRefused() throws Exception {
        VIPActivity v = start(VIPActivity.class, null);
        untilShown(v, "进场特效");
        untilAnswered(); // my privilege too: paying reads it
        click(v, R.id.text_pay);
        android.view.View pop = org.robolectric.Shadows.shadowOf(v.getApplication()).getLatestPopupWindow().getContentView();
        // Picks the higher tier and the three-unit term; the order asserted below records them as
        // advancedvip and "3".
        pop.findViewById(R.id.high_rel).performClick();
        pop.findViewById(R.id.txt_three).performClick();
        ((android.widget.RadioButton) pop.findViewById(R.id.rb_wxpay)).setChecked(true);
        pop.findViewById(R.id.txt_kaitong).performClick();
        // With WeChat missing, paying is refused with a toast before any order is written.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        MineTest.wechatInstalled();
        ShadowToast.reset();
        pop.findViewById(R.id.txt_kaitong).performClick();
        MineTest.wechatReachedNothing();
        // The answer passed back to the app makes it show 支付失败, and the order's paymentStatus
        // stays "NP".
        MineTest.wechatAnswers(-2);
        untilToast("支付失败");
        JSONObject order = store().first("payorders", "privilegetype", "advancedvip");
        assertEquals("3", order.getString("num"));
        assertEquals("NP", order.getString("paymentStatus"));
    }

    /** A rejected application, every field flagged, the Alipay account too (no field here takes it): fixing the shown ones enables submit. */
    @Test
    public void rejectedApplyAnchorFixed_submitEnabledThoughAlipayAccountFlagged() throws Exception {
        // A failed ("F") application is seeded; the "F" passed to the screen opens it in its
        // rejected state with the saved fields filled in.
        store().add("anchorapplies", new JSONObject(map("memberId", "1", "realName", "王小萌", "idcardNo", "11010119900101123X", "status", "F")));
        ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(host(), "Y", "13800000001", "F");
        ApplyNewAnchorActivity a = open(ApplyNewAnchorActivity.class);
        untilShown(a, "王小萌");
        // Submit starts disabled while flagged fields are still unfixed.
        assertFalse(a.findViewById(R.id.txt_submit).isEnabled());
        type(a, R.id.edt_real_name, "王萌萌");
        type(a, R.id.edt_card_number, "110101199001011234");
        // Clicks each photo's delete button and the school row, clearing the flags on those
        // fields.
        for (int id : new int[]{R.id.img_delete_identity_card, R.id.img_delete_student_card, R.id.img_delete_student_card_content, R.id.img_delete_live_cover, R.id.rel_choose_school})
            click(a, id);
        click(a, R.id.rb_man);
        // Submit becomes enabled once the shown fields are fixed, even though the Alipay account
        // is still flagged.
        assertTrue(a.findViewById(R.id.txt_submit).isEnabled());
    }

    /** Live reminders: two switches turned on before the first answer comes both stay on, each row keeping its own answer. */
    @Test
    public void liveRemindersTwoSwitchedAtOnce_eachRowKeepsItsOwnAnswer() throws Exception {
        follow("2");
        follow("3");
        // Clears member 1's reminders so that both switches start off.
        for (JSONObject r : store().find("reminds", map("memberId", "1"))) store().remove("reminds", r);
        click(settings(), R.id.relative_message);
        MessageManageActivity m = open(MessageManageActivity.class);
        click(m, R.id.rel_openLive);
        OpenRemindActivity o = open(OpenRemindActivity.class);
        until(() -> shows(o, "阿猫") && shows(o, "小鹿"));
        ((SwitchCompat) inRow(o, "阿猫", R.id.switch_control)).setChecked(true);
        ((SwitchCompat) inRow(o, "小鹿", R.id.switch_control)).setChecked(true);
        // Waits until both switch requests have been answered, then settles so the rows redraw
        // from their data.
        untilNoneInFlight();
        settle(200); // the rows redrawn from their data
        assertTrue(((SwitchCompat) inRow(o, "阿猫", R.id.switch_control)).isChecked());
        assertTrue(((SwitchCompat) inRow(o, "小鹿", R.id.switch_control)).isChecked());
        ((SwitchCompat) inRow(o, "阿猫", R.id.switch_control)).setChecked(false);
        // Turning member 2's switch off removes that reminder, proving the row still holds its own
        // server answer.
        until(() -> store().first("reminds", "anchorId", "2") == null);
    }
}
