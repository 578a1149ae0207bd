/*
 * Keeps the signed-in user's session, profile, settings and per-feature flags in the app's
 * preference store through PrefsUtils, using the application context from BaseApplication. Every
 * member is static and holds no state in memory, so each call reads or writes the store directly.
 * Many keys get the result of getUserId() appended, which gives each account its own copy of that
 * value. SaveIdTicket therefore has to run before any per-user save, or the value lands under the
 * previous account's key (or under the bare key when no one is signed in). isLogin, logout and
 * outOfLine read and clear the ID and TICKET pair that drives all of this.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.text.TextUtils;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.Address;
import com.pelletia.maomeng.domain.bean.InterestBean;
import com.pelletia.maomeng.domain.bean.LoginInfo;

import java.util.List;

/**
 * Describe: 用户管理类
 */
public class UserHelper {

    /**
     * Key names written to the preference store; renaming the string value of any key leaves data
     * already saved under the old name unreachable.
     */
    public static final String ID = "ID";
    public static final String TICKET = "TICKET";
    public static final String MOBILE = "MOBILE";
    public static final String IS_BIND_PHONE = "IS_BIND_PHONE";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String IS_CAN_UPDATE_NAME = "IS_CAN_UPDATE_NAME";
    public static final String USER_GOLD = "USER_GOLD";
    public static final String USER_CAT = "USER_CAT";
    public static final String mallOrderUrl = "mallOrderUrl";
    public static final String PROVINCE_ID = "PROVINCEID";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String PROVINCE_NAME = "PROVINCENAME";
    public static final String CHOOSETYPE = "CHOOSETYPE";
    public static final String CAT_TIMES = "CAT_TIMES";
    public static final String CAT_HOUR = "CAT_HOUR";
    public static final String DANMU_STATE = "DANMU_STATE";
    public static final String SCHOOL = "SCHOOL";
    public static final String SCHOOLID = "SCHOOLID";
    public static final String CITY_ID = "CITY_ID";
    /**
     * EMPTY and EMPTY_STR are both the empty string and are used interchangeably, as the null
     * fallback for getters and as the value that clears a key.
     */
    public static final String EMPTY = "";
    public static final String EMPTY_STR = "";
    /**
     * The stored spelling "ADRESS" is part of the persisted key and must stay as is for existing
     * data to be found.
     */
    public static final String ADDRESS = "ADRESS";
    public static final String IS_AUTH = "IS_AUTH";
    public static final String SUCCESS_URL = "SUCCESS_URL";
    public static final String FAIL_URL = "FAIL_URL";
    public static final String buildOrgTel = "buildOrgTel";
    public static final String buildOrgQQ = "buildOrgQQ";
    public static final String catClock = "catClock";
    public static final String linGirlUrl = "linGirlUrl";
    public static final String changeNameCost = "changeNameCost";
    /**
     * USERNAME and MD5PASS are written by SaveNamePas under global keys, without the user id
     * suffix.
     */
    public static final String MD5PASS = "MD5PASS";
    public static final String USERNAME = "USERNAME";
    public static final String NICKNAME = "NICKNAME";
    /**
     * Private, so the stored earlier-user id can only be read and written through getBeforeUserIds
     * and saveBeforeUserIds.
     */
    private static final String BEFORE_USERID = "BEFORE_USERID";
    public static final String SIGNDATA = "sign_data";
    /**
     * The red-dot keys are always combined with getUserId(), so each account keeps its own badge
     * state.
     */
    public static final String REDDOT_STATUS_WEALTH = "REDDOT_STATUS_WEALTH";
    public static final String REDDOT_STATUS_ZHUANFISH = "REDDOT_STATUS_ZHUANFISH";
    public static final String REDDOT_STATUS_VIP = "REDDOT_STATUS_VIP";
    public static final String REDDOT_STATUS_BOX = "REDDOT_STATUS_BOX";
    public static final String REDDOT_STATUS_ORDER = "REDDOT_STATUS_ORDER";
    public static final String IS_SIGN_IN = "IS_SIGN_IN";
    /**
     * Interest keys are global; getTicketIds and getTicketNames build the strings that belong
     * under them.
     */
    public static final String INTERESTIDS = "interestIds";
    public static final String INTERESTNAMES = "interestNames";
    public static final String IS_SHOW_GOOD_COMMENT = "IS_SHOW_GOOD_COMMENT";
    public static final String IS_NEED_REFRESH_LIVE_FACE = "IS_NEED_REFRESH_LIVE_FACE";
    public static final String IS_NEED_REFRESH_LIVE_GIFT = "IS_NEED_REFRESH_LIVE_GIFT";
    public static final String IS_NEED_REFRESH_LIVE_MALL = "IS_NEED_REFRESH_LIVE_MALL";

    /**
     * Fixed web page addresses, used as constants rather than preference keys.
     */
    public static final String AGREEMENT = "http://www.company.example/agreements.html";
    public static final String CONVENTION = "http://act.live.example/index.php/index/gongyue";
    public static final String EXPLANATION = "http://act.live.example/index.php/index/shopknow";
    /**
     * Full image addresses under the same host prefix as QINIUHOST, so handleImageUrl returns them
     * unchanged because they start with "http".
     */
    public static final String BOY_DEFAULT_HEAD_IMG_URL = "http://static.media.example/4223050276b1483a8d825c7b3bc6c514";
    public static final String GIRL_DEFAULT_HEAD_IMG_URL = "http://static.media.example/dc530359c95a4dd2b98ddee75f6a017a";
    /**
     * Unlike most profile keys, these are stored without the user id, so one value is shared by
     * whoever signs in next.
     */
    public static final String LIVE_SQUARE_COVER = "LIVE_SQUARE_COVER";
    public static final String USERHEAD = "USERHEAD";
    public static final String LEVEL = "LEVEL";
    public static final String NOTICE_DATA = "notice_data";
    public static final String PHONE = "PHONE";

    public static final String AUDITURL = "AUDITURL";
    public static final String IS_PLAYER_FLAG = "is_player_flag";


    /**
     * The role keys hold a text flag, and isAnchor and isStarAnchor treat only the exact value "Y"
     * as true.
     */
    public static final String IS_ANCHOR = "isAnchor";
    public static final String IS_LINGGIRL = "IS_LINGGIRL";

    public static final String IS_STAR_ANCHOR = "isStarAnchor";

    public static final String MEMBER_AVATAR = "MEMBER_AVATAR";
    /**
     * 七牛域名
     */
    public static final String QINIUHOST = "http://static.media.example/";

    private static final String SEARCH_ORG_KEY_WORDS = "SEARCH_ORG_KEY_WORDS";

    private static final String IDENTITY_ORG_ID = "IDENTITY_ORG_ID";

    private static final String IDENTITY_ORG_NAME = "IDENTITY_ORG_NAME";

    /**
     * Anchor application keys; every read and write in this class appends getUserId(), so an
     * unfinished application stays with its own account.
     */
    public static final String APPLY_ANCHOR_REALNAME = "APPLY_ANCHOR_REALNAME";
    public static final String APPLY_ANCHOR_IDCARD_NO = "APPLY_ANCHOR_IDCARD_NO";
    public static final String APPLY_ANCHOR_MOBILE = "APPLY_ANCHOR_MOBILE";
    public static final String APPLY_ANCHOR_IDCARD_PIC = "APPLY_ANCHOR_IDCARD_PIC";
    public static final String APPLY_ANCHOR_STUDENT_PIC = "APPLY_ANCHOR_STUDENT_PIC";
    public static final String APPLY_ANCHOR_STUDENT_CONTENT_PIC = "APPLY_ANCHOR_STUDENT_CONTENT_PIC";
    public static final String APPLY_ANCHOR_LIVE_COVER_PIC = "APPLY_ANCHOR_LIVE_COVER_PIC";

    public static final String APPLY_ANCHOR_ALIPAY_NO = "APPLY_ANCHOR_ALIPAY_NO";

    /**
     * Also keeps the "ADRESS" spelling; saveAdressDetail and getAdressDetail add the user id to
     * it.
     */
    public static final String ADDRESS_DETAIL = "ADRESS_DETAIL";

    /**
     * Stored per user as ints; when nothing is stored, the getters fall back to 10 for the random
     * count and 0 for the current count.
     */
    public static final String RANDOM_CLOSE_ROOM_COUNT = "RANDOM_CLOSE_ROOM_COUNT";
    public static final String CURRENT_CLOSE_ROOM_COUNT = "CURRENT_CLOSE_ROOM_COUNT";


    /**
     * Pattern shared by the boolean flags below: the key is the constant plus the current user id,
     * and the third argument to getBoolean2 is the value used when nothing is stored.
     */
    public static boolean getIsShowGoodComment() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), IS_SHOW_GOOD_COMMENT + getUserId(), false);
    }

    public static void saveIsShowGoodComment(boolean isShow) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), IS_SHOW_GOOD_COMMENT + getUserId(), isShow);
    }

    /**
     * The fallback here is true, so a user with nothing stored is reported as signed in for the
     * day until saveIsSignIn(false) is called.
     */
    public static boolean getIsSignIn() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), IS_SIGN_IN + getUserId(), true);
    }

    public static void saveIsSignIn(boolean isSignIn) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), IS_SIGN_IN + getUserId(), isSignIn);
    }


    /**
     * Each red-dot getter falls back to false and each saver writes under the same per-user key,
     * so a badge appears only after it has been saved as true.
     */
    public static boolean getRedDotStatusWealth() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), REDDOT_STATUS_WEALTH + getUserId(), false);
    }

    public static void saveRedDotStatusWealth(boolean isShow) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), REDDOT_STATUS_WEALTH + getUserId(), isShow);
    }


    public static boolean getRedDotStatusZhuanFish() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), REDDOT_STATUS_ZHUANFISH + getUserId(), false);
    }

    public static void saveRedDotStatusZhuanFish(boolean isShow) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), REDDOT_STATUS_ZHUANFISH + getUserId(), isShow);
    }

    public static boolean getRedDotStatusVip() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), REDDOT_STATUS_VIP + getUserId(), false);
    }

    public static void saveRedDotStatusVip(boolean isShow) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), REDDOT_STATUS_VIP + getUserId(), isShow);
    }

    public static boolean getRedDotStatusBox() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), REDDOT_STATUS_BOX + getUserId(), false);
    }

    public static void saveRedDotStatusBox(boolean isShow) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), REDDOT_STATUS_BOX + getUserId(), isShow);
    }

    public static boolean getRedDotStatusOrder() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), REDDOT_STATUS_ORDER + getUserId(), false);
    }

    public static void saveRedDotStatusOrder(boolean isShow) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), REDDOT_STATUS_ORDER + getUserId(), isShow);
    }

    /**
     * The three live refresh flags follow the same per-user, default-false pattern as the red
     * dots.
     */
    public static boolean getIsNeedRefreshLiveFace() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), IS_NEED_REFRESH_LIVE_FACE + getUserId(), false);
    }

    public static void saveIsNeedRefreshLiveFace(boolean isNeedRefresh) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), IS_NEED_REFRESH_LIVE_FACE + getUserId(), isNeedRefresh);
    }

    public static boolean getIsNeedRefreshLiveGift() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), IS_NEED_REFRESH_LIVE_GIFT + getUserId(), false);
    }

    public static void saveIsNeedRefreshLiveGift(boolean isNeedRefresh) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), IS_NEED_REFRESH_LIVE_GIFT + getUserId(), isNeedRefresh);
    }

    public static boolean getIsNeedRefreshLiveMall() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), IS_NEED_REFRESH_LIVE_MALL + getUserId(), false);
    }

    public static void saveIsNeedRefreshLiveMall(boolean isNeedRefresh) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), IS_NEED_REFRESH_LIVE_MALL + getUserId(), isNeedRefresh);
    }

    /**
     * No user id suffix, so this flag survives account switches and logout.
     */
    public static final String IS_NEED_RELOGIN = "IS_NEED_RELOGIN";

    /**
     * Falls back to true, so on a fresh install the app asks for a new login until
     * saveIsNeedRelogin(false) is written.
     */
    public static boolean getIsNeedRelogin() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), IS_NEED_RELOGIN, true);
    }

    public static void saveIsNeedRelogin(boolean isNeed) {
        PrefsUtils.putBoolean(BaseApplication.getApplication(), IS_NEED_RELOGIN, isNeed);
    }

    /**
     * Overwrites both global interest keys with the empty string rather than removing them.
     */
    public static void clearInterest() {
        saveInterestIds(EMPTY_STR);
        saveInterestNames(EMPTY_STR);
    }

    /**
     * Global keys, not per user, so a later call for another account replaces these values.
     */
    public static void SaveNamePas(String userName, String md5Pass) {
        PrefsUtils.putString(BaseApplication.getApplication(), USERNAME, userName);
        PrefsUtils.putString(BaseApplication.getApplication(), MD5PASS, md5Pass);
    }

    public static void SaveNickName(String nickName) {
        PrefsUtils.putString(BaseApplication.getApplication(), NICKNAME, nickName);
    }

    /**
     * Per-user key; getSIGNDATA reads the same key.
     */
    public static void saveSignData(String SignData) {
        PrefsUtils.putString(BaseApplication.getApplication(), SIGNDATA + getUserId(), SignData);
    }

    /**
     * The fallback is 0 + EMPTY_STR, which is the string "0", not an empty string.
     */
    public static String getSIGNDATA() {
        return PrefsUtils.getString2(BaseApplication.getApplication(), SIGNDATA + getUserId(), 0 + EMPTY_STR);
    }

    /**
     * 公告
     *
     * @param notice
     */
    public static void saveNoticeData(String notice) {
        PrefsUtils.putString(BaseApplication.getApplication(), NOTICE_DATA + getUserId(), notice);
    }

    /**
     * Same fallback as getSIGNDATA: "0" when no notice has been saved for this user.
     */
    public static String getNoticeData() {
        return PrefsUtils.getString2(BaseApplication.getApplication(), NOTICE_DATA + getUserId(), 0 + EMPTY_STR);
    }


    /**
     * Uses getString3, which takes no caller default, unlike the getString2 reads above.
     */
    public static String getBeforeUserIds() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), BEFORE_USERID);
    }

    public static void saveBeforeUserIds(String userId) {
        PrefsUtils.putString(BaseApplication.getApplication(), BEFORE_USERID, userId);
    }

    public static String getNickName() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), NICKNAME);
    }

    /**
     * Sex is stored globally; isBoy compares a value such as this one against "M".
     */
    public static final String SEX = "SEX";

    public static String getSex() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), SEX);
    }

    public static void setSex(String sex) {
        PrefsUtils.putString(BaseApplication.getApplication(), SEX, sex);
    }


    /**
     * Cat hour is saved as a long and cat times as an int, and the getters use the matching typed
     * reads under the same per-user keys.
     */
    public static void saveCatHour(long catHour) {
        PrefsUtils.putLong(BaseApplication.getApplication(), CAT_HOUR + getUserId(), catHour);
    }

    public static void saveCatTimes(int catTime) {
        PrefsUtils.putInt(BaseApplication.getApplication(), CAT_TIMES + getUserId(), catTime);
    }


    public static long getCatHour() {
        return PrefsUtils.getLong2(BaseApplication.getApplication(), CAT_HOUR + getUserId());
    }

    public static int getCatTimes() {
        return PrefsUtils.getInt3(BaseApplication.getApplication(), CAT_TIMES + getUserId());
    }

    /**
     * Global key with no user id suffix.
     */
    public static void setChooseType(String type) {
        PrefsUtils.putString(BaseApplication.getApplication(), CHOOSETYPE, type);
    }

    public static String getChooseType() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), CHOOSETYPE);
    }

    /**
     * City and province ids are kept as strings under per-user keys; getAddress parses them back
     * to ints.
     */
    public static String getCityId() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), CITY_ID + getUserId());

    }

    public static void saveCityId(String cityId) {
        PrefsUtils.putString(BaseApplication.getApplication(), CITY_ID + getUserId(), cityId);
    }

    public static void saveCityName(String cityName) {
        PrefsUtils.putString(BaseApplication.getApplication(), CITY_NAME + getUserId(), cityName);
    }

    public static void saveProvinceId(String provinceId) {
        PrefsUtils.putString(BaseApplication.getApplication(), PROVINCE_ID + getUserId(), provinceId);
    }

    public static void saveProvinceName(String provinceName) {
        PrefsUtils.putString(BaseApplication.getApplication(), PROVINCE_NAME + getUserId(), provinceName);
    }

    public static String getCityName() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), CITY_NAME + getUserId());
    }

    public static String getProvinceId() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), PROVINCE_ID + getUserId());
    }

    public static String getProvinceName() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), PROVINCE_NAME + getUserId());
    }

    /**
     * Turns a missing value into EMPTY so callers can use the URL without a null check.
     */
    public static String getMallOrderUrl() {
        String urlString = PrefsUtils.getString3(BaseApplication.getApplication(), mallOrderUrl);
        return urlString == null ? EMPTY : urlString;
    }

    /**
     * Saves server-provided settings in one batch. Only the cat clock value is keyed per user; the
     * other eight values are global, and each is written with its own putString call.
     */
    public static void SaveBaseResource(String rqAnchorTel, String shopQQ, String catClockTime, String catGirlUrl, String orderLinkUrl, String changeName, String url_succ, String url_fail, String url_upd) {
        PrefsUtils.putString(BaseApplication.getApplication(), buildOrgTel, rqAnchorTel);
        PrefsUtils.putString(BaseApplication.getApplication(), buildOrgQQ, shopQQ);
        PrefsUtils.putString(BaseApplication.getApplication(), catClock + getUserId(), catClockTime);
        PrefsUtils.putString(BaseApplication.getApplication(), linGirlUrl, catGirlUrl);

        PrefsUtils.putString(BaseApplication.getApplication(), mallOrderUrl, orderLinkUrl);
        PrefsUtils.putString(BaseApplication.getApplication(), changeNameCost, changeName);
        PrefsUtils.putString(BaseApplication.getApplication(), SUCCESS_URL, url_succ);
        PrefsUtils.putString(BaseApplication.getApplication(), FAIL_URL, url_fail);
        PrefsUtils.putString(BaseApplication.getApplication(), AUDITURL, url_upd);
    }

    public static String getlinGirlUrl() {
        String urlString = PrefsUtils.getString3(BaseApplication.getApplication(), linGirlUrl);
        return urlString == null ? EMPTY : urlString;
    }


    public static String getAuditUrl() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), AUDITURL);
    }

    public static String getSuccessUrl() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), SUCCESS_URL);
    }

    public static String getFailUrl() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), FAIL_URL);
    }

    /**
     * Reads the per-user cat clock string with "600" as the fallback and converts it to an int. A
     * stored "900" returns 900, and a null read returns 600. The stored text must be a decimal
     * integer, or Integer.valueOf throws NumberFormatException.
     */
    public static int getCatClock() {
        String catClockTime = PrefsUtils.getString2(BaseApplication.getApplication(), catClock + getUserId(), "600");
        int intCatClocTime = 600;
        if (catClockTime == null) return intCatClocTime;
        // The log line parses the string once for output, and the next line parses it again for
        // the return value.
        LogUtils.log(" catClock >>>>>>>>>>>>>>>>>>>>>>>>>>>> " + Integer.valueOf(catClockTime));
        intCatClocTime = Integer.valueOf(catClockTime);
        return intCatClocTime;
    }


    public static String getBuildOrgTel() {
        String urlString = PrefsUtils.getString3(BaseApplication.getApplication(), buildOrgTel);
        return urlString == null ? EMPTY : urlString;
    }


    public static String getBuildOrgQQ() {
        String urlString = PrefsUtils.getString3(BaseApplication.getApplication(), buildOrgQQ);
        return urlString == null ? EMPTY : urlString;
    }

    /**
     * 改名花费
     *
     * @return
     */
    public static String getChangeNameCost() {
        // Falls back to an empty string rather than null when no cost has been saved.
        return PrefsUtils.getString2(BaseApplication.getApplication(), changeNameCost, "");
    }

    /**
     * Splits an Address into the separate per-user keys, so it must run after SaveIdTicket for the
     * current account.
     */
    public static void saveAddress(Address address) {
        saveProvinceName(address.getProvinceName());
        // Concatenating EMPTY turns the province and city ids into text, so getAddress must parse
        // them back.
        saveProvinceId(address.getProvinceId() + EMPTY);
        saveCityName(address.getCityName());
        saveCityId(address.getCityId() + EMPTY);
        saveAdressDetail(address.getAddress());
        // Phone and recipient name go into the same MOBILE and REAL_NAME keys that getMobile and
        // getRealName read, so saving an address also replaces those values.
        saveMobile(address.getPhone());
        saveRealName(address.getRecieveName());
    }

    /**
     * Rebuilds an Address from the per-user keys written by saveAddress. It returns null, not a
     * partly filled object, when any step throws, for example when no city id has been saved, so
     * callers must check for null.
     */
    public static Address getAddress() {
        Address address = new Address();
        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text. A saved
            // "110" round-trips to 110, while an id that was never saved sends control to the
            // catch block.
            address.setCityId(Integer.parseInt(getCityId()));
            address.setCityName(getCityName());
            address.setProvinceId(Integer.parseInt(getProvinceId()));
            address.setProvinceName(getProvinceName());
            address.setRecieveName(getRealName());
            address.setPhone(getMobile());
            address.setAddress(getAdressDetail());
        } catch (Exception e) {
            // Throws away the partly filled Address so callers see either a complete result or
            // null.
            address = null;
        }
        return address;
    }

    public static void saveAdressDetail(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), ADDRESS_DETAIL + getUserId(), s);
    }

    public static String getAdressDetail() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), ADDRESS_DETAIL + getUserId());
    }


    /**
     * Used as the suffix for every per-user key. With no stored id it returns EMPTY, so per-user
     * reads and writes then fall back to the bare key name, such as "CITY_ID".
     */
    public static String getUserId() {
        String id = PrefsUtils.getString3(BaseApplication.getApplication(), ID);
        return id == null ? EMPTY : id;
    }

    /**
     * Null becomes EMPTY, so isLogin can test both values with TextUtils.isEmpty.
     */
    public static String getTicket() {
        String ticket = PrefsUtils.getString3(BaseApplication.getApplication(), TICKET);

        return ticket == null ? EMPTY : ticket;
    }

    /**
     * 存入弹幕开关状态
     *
     * @param state
     */
    public static void setDanmuState(boolean state) {
        // Per-user key; clearApplyInfo also resets it to false.
        PrefsUtils.putBoolean(BaseApplication.getApplication(), DANMU_STATE + getUserId(), state);
    }

    /**
     * 获取弹幕开关状态
     *
     * @return
     */
    public static boolean getDanmuState() {
        return PrefsUtils.getBoolean2(BaseApplication.getApplication(), DANMU_STATE + getUserId(), false);
    }


    /**
     * The bind-phone flag is kept as text, not a boolean, and is global.
     */
    public static String getIsBindPhone() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), IS_BIND_PHONE);
    }

    public static void setIsBindPhone(String isBindPhone) {
        PrefsUtils.putString(BaseApplication.getApplication(), IS_BIND_PHONE, isBindPhone);
    }


    /**
     * Shares its key with the recipient name written by saveAddress.
     */
    public static String getRealName() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), REAL_NAME + getUserId());
    }

    public static void saveRealName(String name) {
        PrefsUtils.putString(BaseApplication.getApplication(), REAL_NAME + getUserId(), name);
    }

    public static String getIsCanUpdateName() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), IS_CAN_UPDATE_NAME);
    }

    public static void setIsCanUpdateName(String name) {
        PrefsUtils.putString(BaseApplication.getApplication(), IS_CAN_UPDATE_NAME, name);
    }

    /**
     * PHONE is global, while MOBILE, below, is per user and is also written by saveAddress; the
     * two are separate values.
     */
    public static String getPhone() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), PHONE);
    }

    public static void setPhone(String phone) {
        PrefsUtils.putString(BaseApplication.getApplication(), PHONE, phone);
    }

    /**
     * Per-user key, unlike most of the profile fields around it.
     */
    public static String getIsLingGirl() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), IS_LINGGIRL + getUserId());
    }

    public static void setIsLingGirl(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), IS_LINGGIRL + getUserId(), s);
    }

    public static String getSchool() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), SCHOOL);
    }

    public static void setSchool(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), SCHOOL, s);
    }

    public static String getSchoolId() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), SCHOOLID);
    }

    public static String getLiveSquareCover() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), LIVE_SQUARE_COVER);
    }

    public static void setLiveSquareCover(String liveSquareCover) {
        PrefsUtils.putString(BaseApplication.getApplication(), LIVE_SQUARE_COVER, liveSquareCover);
    }

    public static void setSchoolId(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), SCHOOLID, s);
    }

    /**
     * Per-user mobile, shared with the address phone through saveAddress.
     */
    public static String getMobile() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), MOBILE + getUserId());
    }

    public static void saveMobile(String mobile) {
        PrefsUtils.putString(BaseApplication.getApplication(), MOBILE + getUserId(), mobile);
    }

    public static String getUserGold() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), USER_GOLD);
    }

    public static void setUserGold(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), USER_GOLD, s);
    }

    public static String getUserCat() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), USER_CAT);
    }

    public static void setUserCat(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), USER_CAT, s);
    }

    public static String getUserHead() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), USERHEAD);
    }

    public static void setUserHead(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), USERHEAD, s);
    }

    /**
     * Returns 0 when no level has been stored.
     */
    public static int getLevel() {
        return PrefsUtils.getInt2(BaseApplication.getApplication(), LEVEL, 0);
    }

    public static void setLevel(int s) {
        PrefsUtils.putInt(BaseApplication.getApplication(), LEVEL, s);
    }

    public static String getMemberAvatar() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), MEMBER_AVATAR);
    }

    public static void setMemberAvatar(String s) {
        PrefsUtils.putString(BaseApplication.getApplication(), MEMBER_AVATAR, s);
    }


    /**
     * Global; the stored ids are expected in the "|"-joined form built by getTicketIds.
     */
    public static String getInterestIds() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), INTERESTIDS);
    }

    public static void saveInterestIds(String ids) {
        PrefsUtils.putString(BaseApplication.getApplication(), INTERESTIDS, ids);
    }

    public static String getInterestNames() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), INTERESTNAMES);
    }

    public static void saveInterestNames(String interestnames) {
        PrefsUtils.putString(BaseApplication.getApplication(), INTERESTNAMES, interestnames);
    }

    /**
     * Stores the raw flag text; isAnchor turns it into a boolean.
     */
    public static void SaveIsAnchorInfo(String isAnchor) {
        PrefsUtils.putString(BaseApplication.getApplication(), IS_ANCHOR, isAnchor);
    }

    /**
     * "Y".equals handles a null read, and any value other than exactly "Y", such as "y" or "N",
     * counts as false.
     */
    public static boolean isAnchor() {
        return "Y".equals(PrefsUtils.getString2(BaseApplication.getApplication(), IS_ANCHOR, ""));
    }

    public static void SaveIsStarAnchor(String isStarAnchor) {
        PrefsUtils.putString(BaseApplication.getApplication(), IS_STAR_ANCHOR, isStarAnchor);
    }

    public static boolean isStarAnchor() {
        return "Y".equals(PrefsUtils.getString2(BaseApplication.getApplication(), IS_STAR_ANCHOR, ""));
    }

    public static void saveIsPlayerFlag(String isPlayerFlag) {
        PrefsUtils.putString(BaseApplication.getApplication(), IS_PLAYER_FLAG, isPlayerFlag);
    }

    /**
     * Reads with getString3 but is just as null-safe as isAnchor, because the call is
     * "Y".equals(...).
     */
    public static boolean getIsPlayerFlag() {
        return "Y".equals(PrefsUtils.getString3(BaseApplication.getApplication(), IS_PLAYER_FLAG));
    }

    /**
     * 存入随机封号的数字
     *
     * @param count
     */
    public static void saveRandomCloseRoomCount(int count) {
        // Per-user key; getRandomCloseRoomCount reads it back.
        PrefsUtils.putInt(BaseApplication.getApplication(), RANDOM_CLOSE_ROOM_COUNT + getUserId(), count);
    }

    /**
     * 获取随机封号的数字
     */
    public static int getRandomCloseRoomCount() {
        // When nothing has been stored for this user, the result is 10.
        return PrefsUtils.getInt2(BaseApplication.getApplication(), RANDOM_CLOSE_ROOM_COUNT + getUserId(), 10);
    }

    /**
     * 存入当前封号的数字
     *
     * @param count
     */
    public static void saveCurrentCloseRoomCount(int count) {
        PrefsUtils.putInt(BaseApplication.getApplication(), CURRENT_CLOSE_ROOM_COUNT + getUserId(), count);
    }

    /**
     * 获取当前封号的数字
     */
    public static int getCurrentCloseRoomCount() {
        // When nothing has been stored for this user, the result is 0.
        return PrefsUtils.getInt2(BaseApplication.getApplication(), CURRENT_CLOSE_ROOM_COUNT + getUserId(), 0);
    }


    /**
     * True only when both the user id and the ticket are non-empty; an id without a ticket counts
     * as signed out.
     */
    public static boolean isLogin() {
        String userId = getUserId();
        String ticket = getTicket();
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(ticket);
    }

    /**
     * Clears the id, the ticket and the nickname but leaves the role flags, which logout clears
     * instead.
     */
    public static void outOfLine() {
        SaveIdTicket("", "");
        SaveNickName("");
    }

    /**
     * Writes the id first, so any later per-user save picks up the new account's suffix.
     */
    public static void SaveIdTicket(String id, String ticket) {
        PrefsUtils.putString(BaseApplication.getApplication(), ID, id);
        PrefsUtils.putString(BaseApplication.getApplication(), TICKET, ticket);

    }

    /**
     * True only for the exact string "M", and null gives false.
     */
    public static boolean isBoy(String sex) {
        return "M".equals(sex);
    }


    /**
     * Normalizes an image reference. Null or empty becomes EMPTY, a value starting with "http" is
     * returned unchanged, and anything else gets QINIUHOST prepended, so "a/b.jpg" becomes
     * QINIUHOST + "a/b.jpg".
     */
    public static String handleImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = EMPTY;
        } else if (!url.startsWith("http")) {
            url = UserHelper.QINIUHOST + url;
        }
        return url;
    }

    /**
     * Clears the session pair and the three role flags, but leaves the nickname and the per-user
     * data, which stays under the old id's keys.
     */
    public static void logout() {
        SaveIdTicket("", "");
        PrefsUtils.putString(BaseApplication.getApplication(), IS_PLAYER_FLAG, "");
        PrefsUtils.putString(BaseApplication.getApplication(), IS_ANCHOR, "");
        PrefsUtils.putString(BaseApplication.getApplication(), IS_STAR_ANCHOR, "");
    }


    /**
     * Global key that keeps the last organisation search text.
     */
    public static void SaveSearchOrgKeyWords(String keywords) {
        PrefsUtils.putString(BaseApplication.getApplication(), SEARCH_ORG_KEY_WORDS, keywords);
    }

    public static String getSearchOrgKeyWords() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), SEARCH_ORG_KEY_WORDS);
    }


    /**
     * 通过JavaBean拼接tag
     *
     * @param loginInfo
     * @return
     */
    public static String getTicketIds(LoginInfo loginInfo) {
        // Joins the ids from loginInfo.getInterestIds() with "|". Ids 3, 7 and 9 give "3|7|9", and
        // an empty list gives "". The list must not be null.
        List<InterestBean> interestBeanList = loginInfo.getInterestIds();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < interestBeanList.size(); i++) {
            stringBuilder.append(interestBeanList.get(i).getId());
            // The separator is added only between items, so there is never a trailing "|".
            if (i < interestBeanList.size() - 1) {
                stringBuilder.append("|");
            }
        }
        return stringBuilder.toString();
    }

    public static String getTicketNames(LoginInfo loginInfo) {
        // Builds the name list from the same getInterestIds() list as getTicketIds, keeping the
        // same order.
        List<InterestBean> interestBeanList = loginInfo.getInterestIds();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < interestBeanList.size(); i++) {
            stringBuilder.append(interestBeanList.get(i).getName());
            if (i < interestBeanList.size() - 1) {
                // Names are joined with a full-width comma, so "a" and "b" give "a，b".
                stringBuilder.append("，");
            }

        }
        return stringBuilder.toString();
    }

    /**
     * Both organisation values are global and are written together.
     */
    public static void SaveIndentityOrgInfo(String orgId, String orgName) {
        PrefsUtils.putString(BaseApplication.getApplication(), IDENTITY_ORG_ID, orgId);
        PrefsUtils.putString(BaseApplication.getApplication(), IDENTITY_ORG_NAME, orgName);
    }


    /**
     * Clears by writing empty strings, so both getters then return "".
     */
    public static void clearIndentityOrgInfo() {
        PrefsUtils.putString(BaseApplication.getApplication(), IDENTITY_ORG_ID, "");
        PrefsUtils.putString(BaseApplication.getApplication(), IDENTITY_ORG_NAME, "");
    }

    public static String getIndentityOrgId() {
        return PrefsUtils.getString3(BaseApplication.getApplication(), IDENTITY_ORG_ID);
    }

    /**
     * Falls back to "" here, while getIndentityOrgId uses getString3 with no caller default.
     */
    public static String getIndentityOrgName() {
        return PrefsUtils.getString2(BaseApplication.getApplication(), IDENTITY_ORG_NAME, "");
    }

    /**
     * Empties all eight anchor application fields for the current user and, in the same call,
     * turns that user's danmu switch off.
     */
    public static void clearApplyInfo() {
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_REALNAME + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_NO + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_ALIPAY_NO + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_MOBILE + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_PIC + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_STUDENT_PIC + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_STUDENT_CONTENT_PIC + getUserId(), EMPTY);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_LIVE_COVER_PIC + getUserId(), EMPTY);
        // Resets the per-user danmu state read by getDanmuState to false.
        PrefsUtils.putBoolean(BaseApplication.getApplication(), DANMU_STATE + getUserId(), false);
    }

    /**
     * Saves every application field for the current user, so it must run while the applicant is
     * the signed-in account.
     */
    public static void SaveApplyInfo(String realName, String idCardNo, String alipayNo, String mobile, String idcardPic, String studentPic, String studentContentPic, String liveCoverPic) {
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_REALNAME + getUserId(), realName);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_NO + getUserId(), idCardNo);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_ALIPAY_NO + getUserId(), alipayNo);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_MOBILE + getUserId(), mobile);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_PIC + getUserId(), idcardPic);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_STUDENT_PIC + getUserId(), studentPic);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_STUDENT_CONTENT_PIC + getUserId(), studentContentPic);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_LIVE_COVER_PIC + getUserId(), liveCoverPic);
    }

    /**
     * Writes only the first five fields, so any saved student pictures and live cover from
     * SaveApplyInfo stay unchanged.
     */
    public static void SaveApplyInfoNew(String realName, String idCardNo, String alipayNo, String mobile, String idcardPic) {
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_REALNAME + getUserId(), realName);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_NO + getUserId(), idCardNo);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_ALIPAY_NO + getUserId(), alipayNo);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_MOBILE + getUserId(), mobile);
        PrefsUtils.putString(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_PIC + getUserId(), idcardPic);
    }

    /**
     * Each application getter below reads the per-user key and turns null into EMPTY, so form
     * fields can be filled directly.
     */
    public static String getApplyAnchorRealname() {
        String realName = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_REALNAME + getUserId());
        return realName == null ? EMPTY : realName;
    }


    public static String getApplyAnchorIdcardNo() {
        String idcardNo = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_NO + getUserId());
        return idcardNo == null ? EMPTY : idcardNo;
    }

    /**
     * 支付宝账号
     *
     * @return
     */
    public static String getApplyAnchorAlipayNo() {
        // Returns the stored account number for the current user, or EMPTY.
        String alipayNo = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_ALIPAY_NO + getUserId());
        return alipayNo == null ? EMPTY : alipayNo;
    }

    public static String getApplyAnchorMobile() {
        String mobile = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_MOBILE + getUserId());
        return mobile == null ? EMPTY : mobile;
    }

    /**
     * 身份证照片
     *
     * @return
     */
    public static String getApplyAnchorIdcardPic() {
        String idcardPic = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_IDCARD_PIC + getUserId());
        return idcardPic == null ? EMPTY : idcardPic;
    }

    /**
     * 学生证照片
     *
     * @return
     */
    public static String getApplyAnchorStudentPic() {
        String studentPic = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_STUDENT_PIC + getUserId());
        return studentPic == null ? EMPTY : studentPic;
    }

    public static String getApplyAnchorStudentContentPic() {
        String studentContentPic = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_STUDENT_CONTENT_PIC + getUserId());
        return studentContentPic == null ? EMPTY : studentContentPic;
    }

    /**
     * 直播间直播封面
     *
     * @return
     */
    public static String getApplyAnchorLiveCoverPic() {
        // Reads the last application field, with the same per-user key and null-to-EMPTY rule as
        // the getters above.
        String liveCoverPic = PrefsUtils.getString3(BaseApplication.getApplication(), APPLY_ANCHOR_LIVE_COVER_PIC + getUserId());
        return liveCoverPic == null ? EMPTY : liveCoverPic;
    }


}
