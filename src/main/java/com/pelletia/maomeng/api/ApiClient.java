/*
 * Builds and sends HTTP requests to the app's core, account and store services through the manager
 * inherited from NetBase. Most methods fill a fresh TreeMap of string parameters, usually starting
 * with the ticket and memberid read from UserHelper. The map goes to either manager.requestWithUi,
 * which also takes an Activity, or manager.requestQuietly, which does not, together with a URL, an
 * int, a boolean and the response class to parse into. Results reach the caller through the
 * callback class passed in; the methods that return a String only pass on what the manager
 * returns. The only state held here is the shared instance from getInstance, so callers obtain it
 * there before calling any method.
 */
package com.pelletia.maomeng.api;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVInstallation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetBase;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.PrivilegesData;
import com.pelletia.maomeng.domain.bean.RecommendRoom;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.domain.response.ActivitiesQuizResultRes;
import com.pelletia.maomeng.domain.response.ActivitiesVoteResultRes;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.AddressRes;
import com.pelletia.maomeng.domain.response.AnchorFoundRes;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.AppShareRes;
import com.pelletia.maomeng.domain.response.ApplyAnchorReasonRes;
import com.pelletia.maomeng.domain.response.AttendListRes;
import com.pelletia.maomeng.domain.response.AudienceRes;
import com.pelletia.maomeng.domain.response.AvctivitesQuizListRes;
import com.pelletia.maomeng.domain.response.AvctivitesVoteListRes;
import com.pelletia.maomeng.domain.response.BannerRes;
import com.pelletia.maomeng.domain.response.BaseResourceRes;
import com.pelletia.maomeng.domain.response.CareChannelsRes;
import com.pelletia.maomeng.domain.response.CatFoodListRes;
import com.pelletia.maomeng.domain.response.CatFoodRes;
import com.pelletia.maomeng.domain.response.CatFoodTaskRes;
import com.pelletia.maomeng.domain.response.ChangeNameRes;
import com.pelletia.maomeng.domain.response.ChartOfClubRes;
import com.pelletia.maomeng.domain.response.ClubAnchorRes;
import com.pelletia.maomeng.domain.response.ClubChooseListRes;
import com.pelletia.maomeng.domain.response.ClubDetailRes;
import com.pelletia.maomeng.domain.response.ClubLevelDetailRes;
import com.pelletia.maomeng.domain.response.ClubLevelMoreRes;
import com.pelletia.maomeng.domain.response.ClubMemberRes;
import com.pelletia.maomeng.domain.response.CollectAnchorRes;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.domain.response.CompetitorInfoRes;
import com.pelletia.maomeng.domain.response.ContestantHomePageRes;
import com.pelletia.maomeng.domain.response.ContestantShareRes;
import com.pelletia.maomeng.domain.response.CountryRes;
import com.pelletia.maomeng.domain.response.DebateDetailRes;
import com.pelletia.maomeng.domain.response.DefaultRes;
import com.pelletia.maomeng.domain.response.DesignationRes;
import com.pelletia.maomeng.domain.response.DivisionRes;
import com.pelletia.maomeng.domain.response.DynamicCatagoryRes;
import com.pelletia.maomeng.domain.response.DynamicRankRes;
import com.pelletia.maomeng.domain.response.EMFriendRes;
import com.pelletia.maomeng.domain.response.ExchangeRes;
import com.pelletia.maomeng.domain.response.FansRes;
import com.pelletia.maomeng.domain.response.FishListRes;
import com.pelletia.maomeng.domain.response.FocusClubRes;
import com.pelletia.maomeng.domain.response.FocusRes;
import com.pelletia.maomeng.domain.response.FriendsRes;
import com.pelletia.maomeng.domain.response.GiftBoardItemRes;
import com.pelletia.maomeng.domain.response.GiftRecordRes;
import com.pelletia.maomeng.domain.response.GoToLiveRes;
import com.pelletia.maomeng.domain.response.HistoryActiveListRes;
import com.pelletia.maomeng.domain.response.HistoryJinCaiListRes;
import com.pelletia.maomeng.domain.response.HotClubRes;
import com.pelletia.maomeng.domain.response.HotFixRes;
import com.pelletia.maomeng.domain.response.InterestRes;
import com.pelletia.maomeng.domain.response.InviteAnchorRes;
import com.pelletia.maomeng.domain.response.IsPlayerRes;
import com.pelletia.maomeng.domain.response.IsRegisteredRes;
import com.pelletia.maomeng.domain.response.LinkMicWRes;
import com.pelletia.maomeng.domain.response.LiveRoomMessageRes;
import com.pelletia.maomeng.domain.response.LiveShopItemRes;
import com.pelletia.maomeng.domain.response.LoginBackRes;
import com.pelletia.maomeng.domain.response.LoginRegisRes;
import com.pelletia.maomeng.domain.response.MMCoinListRes;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.domain.response.MemberRes;
import com.pelletia.maomeng.domain.response.MessageInfoRes;
import com.pelletia.maomeng.domain.response.MoreDebateListRes;
import com.pelletia.maomeng.domain.response.MsgRedDotRes;
import com.pelletia.maomeng.domain.response.MyChatGiftRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.domain.response.MyOrderRes;
import com.pelletia.maomeng.domain.response.MyvideoRes;
import com.pelletia.maomeng.domain.response.NewsListRes;
import com.pelletia.maomeng.domain.response.NewsRes;
import com.pelletia.maomeng.domain.response.NickNameRes;
import com.pelletia.maomeng.domain.response.NoticeRes;
import com.pelletia.maomeng.domain.response.OnlineDetailRes;
import com.pelletia.maomeng.domain.response.OpenRoomRes;
import com.pelletia.maomeng.domain.response.OrderExpressRes;
import com.pelletia.maomeng.domain.response.OrderInfoRes;
import com.pelletia.maomeng.domain.response.OrderInfoSignRes;
import com.pelletia.maomeng.domain.response.OrderRes;
import com.pelletia.maomeng.domain.response.OtherFansRes;
import com.pelletia.maomeng.domain.response.OtherFocusRes;
import com.pelletia.maomeng.domain.response.PayInfoRes;
import com.pelletia.maomeng.domain.response.PhotoListRes;
import com.pelletia.maomeng.domain.response.PicsWallRes;
import com.pelletia.maomeng.domain.response.PlayerWatchRes;
import com.pelletia.maomeng.domain.response.PopVipPayRes;
import com.pelletia.maomeng.domain.response.PraiseRes;
import com.pelletia.maomeng.domain.response.PrivilegeUserInfoRes;
import com.pelletia.maomeng.domain.response.PrivilegesOwnRes;
import com.pelletia.maomeng.domain.response.ProvinceRes;
import com.pelletia.maomeng.domain.response.PushStatusRes;
import com.pelletia.maomeng.domain.response.PushlistInfoRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.domain.response.RankMoreRes;
import com.pelletia.maomeng.domain.response.RankRes;
import com.pelletia.maomeng.domain.response.RechargeFishRes;
import com.pelletia.maomeng.domain.response.RecommondRoomRes;
import com.pelletia.maomeng.domain.response.RecommondUrlRes;
import com.pelletia.maomeng.domain.response.RedWalletRes;
import com.pelletia.maomeng.domain.response.RegisterBackRes;
import com.pelletia.maomeng.domain.response.RemainMMCoinRes;
import com.pelletia.maomeng.domain.response.ReportOptionRes;
import com.pelletia.maomeng.domain.response.SchoolIsFollowRes;
import com.pelletia.maomeng.domain.response.SchoolListRes;
import com.pelletia.maomeng.domain.response.SchoolRankRes;
import com.pelletia.maomeng.domain.response.SearchAnchorRes;
import com.pelletia.maomeng.domain.response.SearchClubRes;
import com.pelletia.maomeng.domain.response.SearchFriendsRes;
import com.pelletia.maomeng.domain.response.SelectArguRes;
import com.pelletia.maomeng.domain.response.SendGiftReturnRes;
import com.pelletia.maomeng.domain.response.ShareNewsRes;
import com.pelletia.maomeng.domain.response.ShowInterestRes;
import com.pelletia.maomeng.domain.response.ShowItemNearByRes;
import com.pelletia.maomeng.domain.response.ShowItemRes;
import com.pelletia.maomeng.domain.response.ShowSubscriptionRes;
import com.pelletia.maomeng.domain.response.SignInRes;
import com.pelletia.maomeng.domain.response.SignInReward;
import com.pelletia.maomeng.domain.response.StopRoomRes;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;
import com.pelletia.maomeng.domain.response.TopicRes;
import com.pelletia.maomeng.domain.response.TreasureBoxListRes;
import com.pelletia.maomeng.domain.response.TreasureGetRes;
import com.pelletia.maomeng.domain.response.TreasureOpenRes;
import com.pelletia.maomeng.domain.response.TreasureRecordRes;
import com.pelletia.maomeng.domain.response.UserHeadInfoRes;
import com.pelletia.maomeng.domain.response.VesionRes;
import com.pelletia.maomeng.domain.response.VideoReViewRes;
import com.pelletia.maomeng.domain.response.WXPayRes;
import com.pelletia.maomeng.domain.response.WXShareRes;
import com.pelletia.maomeng.domain.response.WxShareListRes;
import com.pelletia.maomeng.domain.response.YcVideoListRes;
import com.pelletia.maomeng.domain.response.ZanPresentRes;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.Md5Util;

import java.util.TreeMap;

/**
 * The constructor is private, so getInstance is the only way to obtain an instance. The manager
 * field used by every method is not declared here, so it comes from NetBase or one of its
 * ancestors.
 */
public class ApiClient extends NetBase {
    /**
     * Holds the single shared client. getInstance creates it lazily on the first call, and nothing
     * in this class clears or replaces it afterwards.
     */
    private static ApiClient mInstance;

    /**
     * Only getInstance calls this. The context goes straight to the NetBase constructor.
     */
    private ApiClient(Context context) {
        super(context);
    }

    /**
     * Creation happens under a lock on ApiClient.class, so two threads calling at the same moment
     * still get one instance. Only the first caller's context reaches the constructor; later calls
     * return the existing instance and ignore the context they pass.
     */
    public static ApiClient getInstance(Context context) {
        synchronized (ApiClient.class) {
            if (mInstance == null) {
                mInstance = new ApiClient(context);
            }
        }
        return mInstance;
    }

    //用秒萌币购买商品
    public void useMmCoin(Activity context, Class callback, String num) {
        // goodstype is fixed to "G", the same value getExchangeNum sends. num is forwarded as the
        // caller's string with no parsing or range check here.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("goodstype", "G");
        params.put("num", num);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/member/usemmcoin", params, 1, false, CommonResponse.class);
    }

    /**
     * Sends only the identity pair and parses the reply into WXShareRes. getShareList reads the
     * paged list from the same share service.
     */
    public void getShareInfo(Class callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/share/info", params, 0, false, WXShareRes.class);
    }

    /**
     * infoIds travels as one string under infoids, so if several ids are deleted at once the
     * caller must already have joined them into that string.
     */
    public void deleteMemberInfos(Class callback, String infoIds) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("infoids", infoIds);
        manager.requestQuietly(callback, "https://core.example/api/v1/memberinfo/delete", params, 1, false, CommonResponse.class);
    }

    /**
     * Returns the cache key the manager gives back, unlike the void methods. The other
     * String-returning methods here pass it on the same way.
     */
    public String getCountryCodes(Class callback) {
        // TreeMap orders keys by natural String order, so insertion order never matters anywhere
        // in this class. For example, keys put as ticket, channel, memberid still iterate as
        // channel, memberid, ticket.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("memberid", UserHelper.getUserId());
        params.put("ticket", UserHelper.getTicket());
        return manager.requestQuietly(callback, "https://core.example/api/v1/system/countrycode/countrycodelist ", params, 0, false,
                CountryRes.class);
    }

    /**
     * platform and channel are fixed values. selectid picks one of the recharge options, whereas
     * getWechatAny sends a free buynum instead; both parse WXPayRes.
     */
    public void submitWechatRecharge(Activity activity, Class callback, String selectId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("platform", "android");
        params.put("memberid", UserHelper.getUserId());
        params.put("selectid", selectId);          //充值规格
        params.put("channel", "wechat");
        manager.requestWithUi(activity, callback, "https://core.example/api/v1/recharge/submitwechat", params, 1, false, WXPayRes.class);
    }

    /*
    * 设为秘密好友
    * */
    public String setFriendSecret(Class callback, String friendid) {
        // friendid is the only value that changes per call. The reply is read as a plain
        // CommonResponse and the manager's String result is handed back to the caller.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("friendid", friendid);
        return manager.requestQuietly(callback, "https://core.example/api/v1/friend/secret", params, 1, false, CommonResponse.class);
    }

    public void getWechatAny(Activity context, Class callback, String buynum) {
        // Uses the same fixed platform and channel as submitWechatRecharge, but the amount arrives
        // as buynum rather than as a selectid option.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("platform", "android");
        params.put("memberid", UserHelper.getUserId());
        params.put("buynum", buynum);
        params.put("channel", "wechat");
        manager.requestWithUi(context, callback, "https://core.example/api/v1/recharge/submitwechatany", params, 1, false, WXPayRes.class);
    }

    public void isCheckIn(Class callback) {
        // Sends only the identity pair. memberSign and checkIn send the same two keys to
        // member/sign and checkin/checkin, each with its own response class.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("memberid", UserHelper.getUserId());
        params.put("ticket", UserHelper.getTicket());
        manager.requestQuietly(callback, "https://core.example/api/v1/member/ischeckin", params, 0, false, CommonResponse.class);
    }

    public void setLinkMicWaiting(Class callback, String linkMicAnchorId) {
        // The status is always "W" and the reply parses as LinkMicWRes. setLinkMicStatus posts to
        // the same URL with a status chosen by the caller and parses only a CommonResponse.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("status", "W");
        params.put("linkmicanchorid", linkMicAnchorId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/setlinkmicstatus", params, 1, false, LinkMicWRes.class);
    }

    //获取支付信息  支付宝任意数量
    public void getAlipayAnyInfo(Activity context, Class callback, String buyNum) {
        // Sends channel alipay with a free buynum. submitAlipay uses a selectid instead and puts
        // no channel key at all; both parse PayInfoRes. The boolean passed to the manager is true
        // here but false in getWechatAny.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("memberid", UserHelper.getUserId());
        params.put("ticket", UserHelper.getTicket());
        params.put("platform", "android");
        params.put("buynum", buyNum);
        params.put("channel", "alipay");
        manager.requestWithUi(context, callback, "https://core.example/api/v1/recharge/submitalipayany", params, 1, true, PayInfoRes.class);
    }

    public void getDynamicCategories(Class callback) {
        // No parameters beyond the identity pair. The reply lists categories as
        // DynamicCatagoryRes; getDynamicList takes one of them as catagoryid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/dynamiccatagory", params, 0, true, DynamicCatagoryRes.class);
    }

    public void praiseDynamic(Class callback, String dynamicId) {
        // The key is camelCase dynamicId, while getDynamicDetail uses lowercase dynamicid. TreeMap
        // keys are case-sensitive, so these are two different parameters on the wire.
        // praiseDynamicWithGift posts to the same URL and adds gifttype and num.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicId", dynamicId);
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/praise", params, 1, false, CommonResponse.class);
    }

    public void changeHonor(Activity context, Class callback, String honorId) {
        // honorId goes out as honorid through the UI path. getHonorList reads the paged honor list
        // from the same achieve service.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("honorid", honorId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/achieve/changehonor", params, 1, false, CommonResponse.class);
    }

    public void memberSign(Class callback) {
        // Only the identity pair, read from UserHelper at the moment of the call, so the user
        // logged in at that moment is the one signed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/member/sign", params, 0, false, CommonResponse.class);
    }

    public void deleteDynamic(Class callback, String dynamicId) {
        // Uses the same camelCase dynamicId key as praiseDynamic and clickDynamic, not the
        // lowercase key that getDynamicDetail uses.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicId", dynamicId);
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/delete", params, 1, false, CommonResponse.class);
    }

    public void getDynamicDetail(Activity context, Class callback, String dynamicId) {
        // Uses the lowercase dynamicid key, unlike the delete, click and praise calls.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicid", dynamicId);
        // A null context selects requestQuietly, so callers without an Activity can still fetch
        // the detail. Any non-null Activity goes through requestWithUi with the same URL,
        // parameters and NewsListRes.
        if (context != null) {
            manager.requestWithUi(context, callback, "https://core.example/api/v1/dynamic/detail", params, 0, true, NewsListRes.class);
        } else {
            manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/detail", params, 0, true, NewsListRes.class);
        }
    }

    /*
    * 删除视频
    * */
    public void deletePlayback(Class callback, String videoid) {
        // Posts videoid to video/delplayback on the quiet path. deleteVideo sends the same key to
        // video/delvideo through requestWithUi.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videoid", videoid);
        manager.requestQuietly(callback, "https://core.example/api/v1/video/delplayback", params, 0, false, CommonResponse.class);
    }

    /**
     * flag is forwarded unchanged. The String from the manager is returned to the caller.
     */
    public String claimVipFree(Activity context, Class callback, String flag) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("flag", flag);
        return manager.requestWithUi(context, callback, "https://core.example/api/v1/privilege/vipfree", params, 0, false, CommonResponse.class);
    }

    public void getPraiseList(Class callback, String unit) {
        // unit is forwarded as the caller gives it. The reply parses into ZanPresentRes, not into
        // the PraiseRes that praiseDynamicWithGift uses.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("unit", unit);
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/praiselist", params, 0, false, ZanPresentRes.class);
    }

    public void openTreasureBox(Activity context, Class callback, String type) {
        // type picks which box is opened. getTreasureBoxes lists the member's boxes, and
        // getTreasureHistory pages through earlier openings.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("type", type);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/treasurebox/opentreasurebox", params, 1, false,
                TreasureOpenRes.class);
    }

    public void ungagAnchor(Class callback, String gagId) {
        // Sends gagid to system/anchorungag. gagAnchorPermanent sends the same key to
        // system/anchorgagpermanent, so the caller must pass the same id to both to undo one with
        // the other.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("gagid", gagId);
        manager.requestQuietly(callback, "https://core.example/api/v1/system/anchorungag", params, 1, false, CommonResponse.class);
    }

    //确认收货
    public String confirmOrderReceipt(Activity activity, Class clazz, String orderId) {
        // Goes to the store service with camelCase orderId but keeps the lowercase memberid that
        // the core calls use. The store calls here are not uniform: getMyOrders spells the member
        // key memberId.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orderId", orderId);
        return manager.requestWithUi(activity, clazz, "https://store.example/mall-service/api/v1/order/signfor", params, 1, false,
                CommonResponse.class);
    }

    public void inviteActivateVip(Class callback, String reqMemberId) {
        // reqmemberid names the member being invited, while memberid stays the current user from
        // UserHelper.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("reqmemberid", reqMemberId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/inviteactivatevip", params, 1, false, CommonResponse.class);
    }

    public void deleteComment(Class callback, String referenceId) {
        // referenceid alone picks what is deleted. getComments, sendComment and praiseComment use
        // the same key, together with a from value.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceId);
        manager.requestQuietly(callback, "https://core.example/api/v1/coment/del", params, 1, false, CommonResponse.class);
    }

    public void getRecommendRooms(Class callback, String size) {
        // pageno is fixed at "0", so this always asks for the first page, limited only by size.
        // getRecommendRoomsByPage hits the same URL with a caller page and parses RecommendRoom
        // instead of RecommondRoomRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", "0");
        params.put("size", size);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/recommondrooms", params, 0, true, RecommondRoomRes.class);
    }

    public void changePrivilege(Class callback, String privilegeType) {
        // privilegetype is forwarded unchanged. The lists of privilege types come from
        // getPrivilegeList and getOwnPrivileges.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("privilegetype", privilegeType);
        manager.requestQuietly(callback, "https://core.example/api/v1/privilege/change", params, 1, false, CommonResponse.class);
    }

    public void clickDynamic(Class callback, String dynamicId) {
        // Same camelCase dynamicId key and quiet path as praiseDynamic. The reply is only a
        // CommonResponse.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicId", dynamicId);
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/click", params, 1, false, CommonResponse.class);
    }

    public void getDynamicShareInfo(Class callback, String dynamicId) {
        // The boolean passed to the manager is true here, as in the other read calls on dynamic
        // data, while the write calls on the same service pass false.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicId", dynamicId);
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/dynamicshareinfo", params, 0, true, ShareNewsRes.class);
    }

    /**
     * The IM password is sent as given, without Md5Util.
     */
    public void createImUser(Class callback, String password) {
        // Runs on the quiet path with no Activity, so any failure is reported only through the
        // callback class.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("password", password);
        manager.requestQuietly(callback, "https://core.example/api/v1/privatemessage/createnewimusersingle", params, 1, false, CommonResponse.class);
    }

    public void getImFriends(Class callback, String status) {
        // status is forwarded as given. The reply lists IM friends as EMFriendRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("status", status);
        manager.requestQuietly(callback, "https://core.example/api/v1/privatemessage/getfriends", params, 0, false, EMFriendRes.class);
    }

    //修改用户信息 用于上传头像
    public String updateUserInfo(Activity context, Class callback, String avatalurl, String memberid,
                                 String ticket, String nickname) {
        // All four fields go in even when null, since TreeMap allows null values; what a null
        // becomes on the wire is left to the manager. ticket and memberid come from the
        // arguments, not UserHelper. updateUserInfoOptional is the variant that leaves empty
        // fields out.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("avatalurl", avatalurl);
        params.put("ticket", ticket);
        params.put("memberid", memberid);
        params.put("nickname", nickname);
        // updateUserInfo, updateUserInfoOptional and changeName all post to the same
        // userinfo/update URL. Only changeName parses the reply as ChangeNameRes.
        return manager.requestWithUi(context, callback, " https://account.example/api/v1/userinfo/update", params, 1, false, CommonResponse.class);
    }

    public String updateUserInfoOptional(Activity context, Class callback, String sex, String avatalurl, String memberid,
                                         String ticket, String nickname, String universityid) {
        TreeMap<String, String> params = new TreeMap<>();
        // Each optional field goes in only when TextUtils.isEmpty finds it neither null nor "".
        // For example, sex "", avatalurl null, nickname "Kit" and universityid "12" leave a map
        // holding memberid, nickname, ticket and universityid.
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(avatalurl)) {
            params.put("avatalurl", avatalurl);
        }
        // ticket and memberid come from the arguments, not from UserHelper, and are put even when
        // null or empty.
        params.put("ticket", ticket);
        params.put("memberid", memberid);
        if(!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(universityid)) {
            params.put("universityid", universityid);
        }
        return manager.requestWithUi(context, callback, " https://account.example/api/v1/userinfo/update", params, 1, false, CommonResponse.class);
    }

    //获取主播房间榜的数据
    public String getAnchorRankList(Class callback, int pageNo, String type, String gifttype, String before) {
        // pageNo becomes text through String.valueOf, so 3 is sent as "3". type, gifttype and
        // before are forwarded even when null. getRankData sends the same key set to
        // found/memberranklist.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("type", type);
        params.put("gifttype", gifttype);
        params.put("before", before);
        return manager.requestQuietly(callback, "https://core.example/api/v1/found/anchorranklist", params, 0, true, AnchorFoundRes.class);
    }

    public String getMyOrders(Class callback, int pageNo, boolean isAnchor) {
        TreeMap<String, String> params = new TreeMap<>();
        // The branches name the user differently. For an anchor the id goes under ownerId, with
        // orderType "present" and payStatus "HP"; otherwise it goes under memberId. Neither branch
        // sends a lowercase memberid key.
        if (isAnchor) {
            params.put("ownerId", UserHelper.getUserId());
            params.put("orderType", "present");
            params.put("payStatus", "HP");
        } else {
            params.put("memberId", UserHelper.getUserId());
        }
        params.put("ticket", UserHelper.getTicket());
        // "" + pageNo gives the same text as String.valueOf(pageNo). For example, getMyOrders(cb,
        // 1, false) sends memberId, pageNo "1" and ticket.
        params.put("pageNo", "" + pageNo);
        return manager.requestQuietly(callback, "https://store.example/mall-service/api/v1/order/search/list", params, 0, true,
                MyOrderRes.class);
    }

    public String getRankData(Class callback, String gifttype, String type, int pageNo, String before) {
        // Takes the same values as getAnchorRankList in a different order (gifttype, type, pageNo,
        // before). Callers must match the positions, since every parameter except pageNo is a
        // String and a swap would still compile.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("gifttype", gifttype);
        params.put("ticket", UserHelper.getTicket());
        params.put("type", type);
        params.put("before", before);
        params.put("pageno", String.valueOf(pageNo));
        return manager.requestQuietly(callback, "https://core.example/api/v1/found/memberranklist", params, 0, true, AudienceRes.class);
    }

    public String acceptAnchorOrder(Class callback, String orderId, String contactName, String contactPhone,
                                    String provinceId, String cityId, String contactAddress, String provinceName,
                                    String cityName) {
        // The eight order and contact fields are forwarded unchecked under the store's camelCase
        // keys. The quiet path means no Activity is needed, and the String from the manager is
        // returned.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orderId", orderId);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("contactAddress", contactAddress);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        return manager.requestQuietly(callback, "https://store.example/mall-service/api/v1/order/anchoraccept", params, 1, true, CommonResponse.class);
    }

    /*
    * 获取默认昵称
    * */
    public void getRandomNickname(Activity context, Class callback) {
        TreeMap<String, String> params = new TreeMap<>();
        // Both identity keys go in when either the user id or the ticket is non-empty; only when
        // both are null or "" is the request sent without identity. For example, id "42" with
        // ticket "" still adds both, with ticket as "". The same guard appears in several calls
        // that can run before login.
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestWithUi(context, callback, " https://account.example/api/v1/user/randomnickname", params, 0, true, NickNameRes.class);
    }

    public void searchUniversities(Activity context, Class callback, String universityname) {
        // The search text is always sent. The identity pair is added under the either-non-empty
        // guard, so a user who is not logged in can still search.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("universityname", universityname);
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestWithUi(context, callback, " https://account.example/api/v1/university/studentauth/searchuniversities", params, 0, false,
                SchoolListRes.class);
    }

    public void searchMembers(Activity activity, Class callback, String condition, int pageno) {
        // pageno and searchvalue go with the identity pair on the quiet path, and results parse
        // into SearchFriendsRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageno));          //页数
        params.put("searchvalue", condition);          //搜索条件
        manager.requestQuietly(callback, "https://core.example/api/v1/member/search", params, 0, false, SearchFriendsRes.class);
    }

    /*
    * 获取验证码接口
    * */
    public void requestAuthCode(Activity context, Class callback, String phone, String countrycode) {
        // No identity keys at all, so this works for a user who is not logged in. from is fixed to
        // "mm", as in the other account-service calls that send it.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("countrycode", countrycode);
        params.put("from", "mm");
        // The debug line joins the two values with a slash, so phone 5550100 and country code 1
        // are logged as 5550100/1.
        LogUtils.debug(phone + "/" + countrycode);
        manager.requestWithUi(context, callback, " https://account.example/api/v1/user/getauthcode", params, 0, false, DefaultRes.class);
    }

    public void requestValidationAuthCode(Activity context, Class callback, String phone, String memberId,
                                          String countrycode) {
        // memberid comes from the argument but ticket comes from UserHelper, so the caller must
        // pass the id that belongs to the current ticket.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("memberid", memberId);
        params.put("from", "mm");
        params.put("countrycode", countrycode);
        params.put("ticket", UserHelper.getTicket());
        LogUtils.debug(phone + "/" + countrycode);
        manager.requestWithUi(context, callback, " https://account.example/api/v1/user/getauthcodevaliphone", params, 0, false,
                DefaultRes.class);
    }

    /**
     * pwd goes out unchanged, while changePassword and bindPhone pass their passwords through
     * Md5Util.encrypt. Any hashing must be done by the caller before this point. emnewpassword is
     * also sent unchanged.
     */
    public void resetPassword(Activity context, Class callback, String account, String pwd, String code,
                              String countrycode, String emNewPassword) {
        // No ticket or memberid is added. The request carries only the values passed in plus the
        // fixed from key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("username", account);
        params.put("password", pwd);
        params.put("code", code);
        params.put("from", "mm");
        params.put("countrycode", countrycode);
        params.put("emnewpassword", emNewPassword);
        manager.requestWithUi(context, callback, " https://account.example/api/v2/user/resetpassword", params, 1, false, DefaultRes.class);
    }

    //注册接口
    public void registerUser(Activity context, Class callback, String username, String password, String code,
                             String deviceId, String channel, String xlmUuid, String countrycode) {
        // password is forwarded exactly as given. pushid is read from the current AVInstallation
        // at the moment of the call, and platform is fixed to android.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("from", "mm");
        params.put("deviceid", deviceId);
        params.put("code", code);
        params.put("channel", channel);
        params.put("xlm_uuid", xlmUuid);
        params.put("platform", "android");
        params.put("countrycode", countrycode);
        params.put("pushid", AVInstallation.getCurrentInstallation().getInstallationId());
        manager.requestWithUi(context, callback, " https://account.example/api/v2/user/register", params, 1, false, LoginRegisRes.class);
    }

    //编辑收货地址
    public void editAddress(Activity context, Class callback, String recieveName, String phone, String provinceId,
                            String provinceName, String cityId, String cityName, String address, int id) {
        // The address fields are packed into one fastjson object and sent as the single
        // addressJson string. id is put as an Integer, so it serializes as a JSON number while the
        // other fields stay strings; id 7 appears as "id":7.
        JSONObject mJSONObject = new JSONObject();
        mJSONObject.put("id", Integer.valueOf(id));
        mJSONObject.put("recieveName", recieveName);
        mJSONObject.put("provinceId", provinceId);
        mJSONObject.put("provinceName", provinceName);
        mJSONObject.put("address", address);
        mJSONObject.put("phone", phone);
        mJSONObject.put("cityId", cityId);
        mJSONObject.put("cityName", cityName);

        // Only ticket and memberid travel outside the JSON. addAddress does the reverse for
        // memberid: it puts it inside the JSON and leaves it out of the outer map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("addressJson", mJSONObject.toJSONString());

        manager.requestWithUi(context, callback, "https://store.example/mall-service/api/v1/address/editAddress", params, 1, false,
                CommonResponse.class);
    }

    //计算订单金额
    public void calculateOrderInfo(Activity context, Class callback, String orderType, String orderGoodsList,
                                   String ownerId, String contactName, String contactPhone, String provinceId,
                                   String cityId, String provinceName, String cityName, String address) {
        // provinceId and cityId are already Strings, so String.valueOf resolves to
        // valueOf(Object). A null argument is therefore sent as the text "null", while the other
        // fields let null pass through unchanged.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orderType", orderType);
        params.put("orderGoodsList", orderGoodsList);
        params.put("ownerId", ownerId);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        params.put("provinceId", String.valueOf(provinceId));
        params.put("cityId", String.valueOf(cityId));
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("address", address);
        manager.requestWithUi(context, callback, "https://store.example/mall-service/api/v1/order/calculateOrderInfo", params, 1, false,
                OrderInfoRes.class);
    }

    public void applyAnchor(Activity context, Class callback, String orgid, String realname,
                            String idcardno, String bankno, String idcardpic, String studentpic,
                            String phone, String aliaccount, String studentouter, String valicode,
                            String livePic, String sex, String universityid, String countrycode) {
        // Every one of the fourteen fields is put even when null; nothing here is optional.
        // submitIdentityAuth and submitStudentAuth post subsets of these same keys to their own
        // applyanchorauth endpoints.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgid);
        params.put("realname", realname);           //姓名（真实姓名）
        params.put("idcardno", idcardno);           //身份证号码
        params.put("bankno", bankno);               //银行卡号
        params.put("idcardpic", idcardpic);         //身份证
        params.put("studentpic", studentpic);       //学生卡
        params.put("phone", phone);                 //手机号
        params.put("aliaccount", aliaccount);       //支付宝账号
        params.put("studentouter", studentouter);
        params.put("valicode", valicode);
        params.put("livePic", livePic);             // 直播间封面
        params.put("universityid", universityid);   // 学校id
        params.put("sex", sex);                     // 性别
        params.put("countrycode", countrycode);     // 国家码
        manager.requestWithUi(context, callback, "https://core.example/api/v2/live/applyanchor", params, 1, false, CommonResponse.class);
    }

    //生成订单
    public void generateOrder(Activity activity, Class callback, String orderType, String orderGoodsList,
                              String ownerId, String contactName, String contactPhone, String provinceId,
                              String cityId, String address, String liveRoomId, String anchorId,
                              String ip, String deviceId, String appVersion, String provinceName,
                              String cityName, String payType, String couponId, String leaveMessage) {
        // source is fixed to liveroom and channel to android. Here channel names the platform,
        // while in the recharge calls the same key holds the payment method.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orderType", orderType);
        params.put("orderGoodsList", orderGoodsList);
        params.put("ownerId", ownerId);
        params.put("contactName", contactName);
        params.put("contactPhone", contactPhone);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("address", address);
        params.put("liveRoomId", liveRoomId);
        params.put("anchorId", anchorId);
        params.put("source", "liveroom");
        params.put("ip", ip);
        params.put("channel", "android");
        params.put("deviceId", deviceId);
        params.put("appVersion", appVersion);
        params.put("provinceName", provinceName); // 省份名称
        params.put("cityName", cityName); // 城市名称
        params.put("payType", payType);  // 支付类型
        // couponid is the only optional key, left out when null or empty. leaveMessage, by
        // contrast, goes in even when null.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponid", couponId); // 优惠券id
        }
        params.put("leaveMessage", leaveMessage); // 留言
        manager.requestWithUi(activity, callback, "https://store.example/mall-service/api/v1/order/generate", params, 1, false,
                OrderRes.class);
    }

    public String getClubActiveDetail(Activity context, Class callback, String orgid, boolean isSevenDays) {
        // The boolean picks the window: true sends date "7", false sends date "30".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgid);
        params.put("date", isSevenDays ? "7" : "30"); //请求的天数
        return manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/activedetail", params, 0, true, ChartOfClubRes.class);
    }

    public void sendVote(Activity context, Class callback, TreeMap<String, String> map) {
        // The caller's map is sent exactly as built, with no identity pair added here, so ticket
        // and memberid must already be in it.
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/sendvote", map, 1, false, CommonResponse.class);
    }

    public void getCatFoodFlow(Context context, Class callback, int pageNo) {
        // Returns a paged cat-food flow. getCatFoodFlowByType adds flowtype and uses a separate
        // URL, but parses the same CatFoodListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/catflow", params, 0, true, CatFoodListRes.class);
    }

    public void getCatFoodFlowByType(Context context, Class callback, int pageNo, String flowType) {
        // flowtype is forwarded unchecked. The gold flow and MM-coin lists below follow the same
        // page-plus-type pattern.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("flowtype", flowType);
        manager.requestQuietly(callback, "https://core.example/api/v1/member/catflowbytype", params, 0, true, CatFoodListRes.class);
    }

    // 注册渠道
    public void registerOtherChannel(Context context, Class callback, String channel, String otherChannelId,
                                     String token, String deviceid, String nickname, String wechatunionid) {
        // wechatunionid is left out when empty, while deviceid and nickname are always sent.
        // storefrom comes from DeviceUtils.getChannelName with the key CHANNEL, which is the one
        // place this method uses its context.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", channel);
        params.put("otherchannelid", otherChannelId);
        params.put("token", token);
        if(!TextUtils.isEmpty(wechatunionid)) {
            params.put("wechatunionid", wechatunionid);
        }
        params.put("deviceid", deviceid);
        params.put("nickname", nickname);
        params.put("platform", "android");
        params.put("storefrom", DeviceUtils.getChannelName(context, "CHANNEL"));
        params.put("pushid", AVInstallation.getCurrentInstallation().getInstallationId());
        manager.requestQuietly(callback, " https://account.example/api/v1/user/otherchannelregister", params, 1, false, RegisterBackRes.class);
    }

    public void getRoomList(FragmentActivity activity, Class callback, int pageNo, String filter, boolean withActivity) {
        // withActivity picks requestWithUi or requestQuietly. filter is left out entirely when
        // null or "", so getRoomList(a, cb, 2, "", false) sends only memberid, pageno "2" and
        // ticket.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        if (!TextUtils.isEmpty(filter)) {
            params.put("filter", filter);
        }
        if (withActivity) {
            manager.requestWithUi(activity, callback, "https://core.example/api/v2/live/roomlist", params, 0, true, ShowItemRes.class);
        } else {
            manager.requestQuietly(callback, "https://core.example/api/v2/live/roomlist", params, 0, true, ShowItemRes.class);
        }
    }

    public void getBanners(Class callback) {
        // Passes null instead of a map, so no ticket or memberid is sent. What the manager does
        // with a null map is decided there.
        manager.requestQuietly(callback, "https://core.example/api/v1/advise/get", null, 0, true, BannerRes.class);
    }

    public void getActiveList(Class callback, int pageNo) {
        // pageno is the only per-call value. getMoreActives and getClubActiveList parse the same
        // ActiveListRes from other URLs.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/active/list", params, 0, true, ActiveListRes.class);
    }

    /*
    * 全国学院排名
    * */
    public void getUniversityRank(Class callback, int page, String universityid) {
        // Uses the key page rather than pageno, as do the other yinc rank calls (monthrankmore,
        // totalrankmore, warzonerank). universityid is forwarded even when null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("page", String.valueOf(page));
        params.put("universityid", universityid);
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/universityrank", params, 0, true, RankMoreRes.class);
    }

    //校验手机号码是否存在
    public void validatePhone(Class callback, String phone) {
        // Sends only the phone, with no identity keys, so it can run before an account exists.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        manager.requestQuietly(callback, " https://account.example/api/v1/user/valiphone", params, 0, false, CommonResponse.class);
    }

    public void getClubActiveList(Class callback, String orgId, int pageNo) {
        // The club is chosen by orgid and paged by pageno. The reply parses as the same
        // ActiveListRes that getActiveList uses.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("orgid", orgId);
        manager.requestQuietly(callback, "https://core.example/api/v1/organize/activedetaillist", params, 0, true, ActiveListRes.class);
    }

    /**
     * 获取主播的粉丝列表
     *
     * @param callbackClass 回调类
     * @param anchorId      主播id
     */
    public void getFansList(Class callbackClass, String anchorId, int pageNo, String standard) {
        // standard goes out under the key type to the v2 fanslist, parsed as FansRes.
        // getLiveFansList calls the v1 URL without type and parses MemberRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("type", standard);
        manager.requestQuietly(callbackClass, "https://core.example/api/v2/live/fanslist", params, 0, true, FansRes.class);
    }

    /**
     * 送礼逻辑
     */
    public void sendGifts(Class callback, String gifttype, int num, String anchorid,
                          String iscombo, String isstartcombo) {
        // num is an int turned into text, so 10 becomes "10". iscombo and isstartcombo are passed
        // as strings with no check. sendPrivateGifts sends the same keys without the two combo
        // flags.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("gifttype", gifttype);
        params.put("num", String.valueOf(num));
        params.put("anchorid", anchorid);                     //主播id
        params.put("iscombo", iscombo);
        params.put("isstartcombo", isstartcombo);

        manager.requestQuietly(callback, "https://core.example/api/v2/live/sendgifts", params, 1, false, SendGiftReturnRes.class);
    }

    public void getLiveRoomMessageLog(Class callback, String videoId, long beginTime, long endTime) {
        // The begin and end times are longs written out in decimal by String.valueOf, for example
        // 1500000000000 becomes "1500000000000".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videoid", videoId);
        params.put("begintime", String.valueOf(beginTime));
        params.put("endtime", String.valueOf(endTime));
        params.put("size", "1000");                      // 每次取1000条消息
        manager.requestQuietly(callback, "https://core.example/api/v1/live/getliveroommessagelog", params, 0, false, LiveRoomMessageRes.class);
    }

    /*
    * 发图片活动详情
    * */
    public void getPhotosDetail(Class callback, String activeid, String pageno) {
        // pageno arrives already as a String, so the caller formats it, unlike most paged calls
        // here that take an int.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeid);
        params.put("pageno", pageno);
        manager.requestQuietly(callback, "https://core.example/api/v1/active/photosdetail", params, 0, true, PicsWallRes.class);
    }

    public void getComments(Class callback, String referenceId, String from, int pageNo) {
        // referenceid and from together pick the item whose comments are listed, and pageno is
        // converted from the int.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceId);
        params.put("from", from);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/coment/list", params, 0, true, CommentRes.class);
    }

    public void getMoreArguDesc(Class callback, String activeId, String selectType, String pageNo) {
        // selecttype is the same key that selectArgu sends. pageNo arrives as a String and goes
        // out under the lowercase key pageno.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        params.put("selecttype", selectType);
        params.put("pageno", pageNo);
        manager.requestQuietly(callback, "https://core.example/api/v1/active/moreargudesc", params, 0, true, MoreDebateListRes.class);
    }

    public void sendComment(Class callback, String referenceId, String from, String content, String replyId) {
        // content gets one trailing space appended, so "nice" is sent as "nice ". A null content
        // becomes the text "null " through Java string concatenation.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceId);
        params.put("from", from);
        params.put("content", content + " ");
        params.put("replyid", replyId);
        manager.requestQuietly(callback, "https://core.example/api/v1/coment/send", params, 1, false, CommonResponse.class);
    }

    /*
    * 上传主播信息
    * */
    public void updateAnchorInfo(Class callback, String introduce, String picture, String videourl, String videotitle, boolean shouldAlert) {
        // All four info fields go in even when null. updateCompetitorInfo uses the same introduce
        // and picture keys but skips empty ones and posts to a different URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("introduce", introduce);
        params.put("picture", picture);
        params.put("videourl", videourl);
        params.put("videotitle", videotitle);
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/perfectinfo", params, 1, false, CommonResponse.class);
    }

    public void getInterests(Activity context, Class callback) {
        // Goes through requestWithUi with InterestRes. saveInterests posts the chosen ids back as
        // one interestids string.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/interest/list", params, 0, true, InterestRes.class);
    }

    /**
     * 登出
     *
     * @param context  上下文
     * @param callback 回调类
     * @param memberId 用户id
     */
    public void logoutUser(Activity context, Class callback, String memberId) {
        // memberid comes from the argument, while ticket still comes from UserHelper.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", memberId);
        params.put("from", "mm");
        manager.requestWithUi(context, callback, " https://account.example/api/v1/user/logout", params, 1, false, CommonResponse.class);
    }

    /*
    * 绑定手机发送验证码接口
    * */
    public void requestBindPhoneAuthCode(Activity context, Class callback, String phone, String countrycode) {
        // phone, from and countrycode are always sent; the identity pair is added under the
        // either-non-empty guard. The reply is a plain CommonResponse, not the DefaultRes that
        // requestAuthCode parses.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        LogUtils.debug(phone + "/" + countrycode);
        params.put("from", "mm");
        params.put("countrycode", countrycode);
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestWithUi(context, callback, " https://account.example/api/v1/user/getauthcodebindphone", params, 0, false, CommonResponse.class);
    }

    /* 登录接口
    * */
    public void loginUser(Activity context, Class callback, String account, String pwd, String countrycode) {
        // pwd is forwarded exactly as given, with no Md5Util call. pushid and platform are added
        // the same way as in registerUser.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("username", account);
        params.put("password", pwd);
        params.put("from", "mm");
        params.put("pushid", AVInstallation.getCurrentInstallation().getInstallationId());
        params.put("platform", "android");
        params.put("countrycode", countrycode);
        // The debug line joins account and country code with a slash, just as requestAuthCode does
        // with the phone.
        LogUtils.debug(account + "/" + countrycode);
        manager.requestWithUi(context, callback, " https://account.example/api/v1/user/login", params, 1, false, LoginRegisRes.class);
    }

    public void report(Activity context, Class callback, String from, String referenceId, String desc, String dyMemberId) {
        // from and referenceid pick the reported item, desc holds the text, and dymemberid is
        // forwarded even when null. getReportOptions fetches the choices from the dynamic service.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("from", from);
        params.put("desc", desc);
        params.put("referenceid", referenceId);
        params.put("dymemberid", dyMemberId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/system/report", params, 1, false, CommonResponse.class);
    }

    public void sendActivePhotos(Activity context, Class callback, String activetitle, String picurls,
                                 String orgid, String endtime, String coverratio) {
        // picurls travels as a single string, so several images must already be joined by the
        // caller. endtime is forwarded as text with no parsing.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activetitle", activetitle);     //活动标题
        params.put("picurls", picurls);
        params.put("orgid", orgid);
        params.put("endtime", endtime);             //结束时间
        params.put("coverratio", coverratio);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/sendphotos", params, 1, false, CommonResponse.class);
    }

    public void applyTeamHead(Activity context, Class callback, String orgid, String realname,
                              String qq, String phone, String universityname, String grade,
                              String studentpic) {
        // Each of the seven form fields is put even when null. The reply is only a CommonResponse.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgid);
        params.put("realname", realname);               //姓名（真实姓名）
        params.put("qq", qq);                           //qq
        params.put("phone", phone);                     //手机号
        params.put("universityname", universityname);   //学校名称
        params.put("grade", grade);                     //年级
        params.put("studentpic", studentpic);           //学生卡
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/applyteamhead", params, 1, false, CommonResponse.class);
    }

    public void sendArgument(Activity context, Class callback, TreeMap<String, String> map) {
        // Sends the caller's map unchanged, as sendVote does; no identity keys are added here.
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/sendargu", map, 1, false, CommonResponse.class);
    }

    public void getGoldFlow(Context context, Class callback, int pageNo) {
        // Paged gold flow parsed as FishListRes. getGoldFlowByType adds flowtype and uses its own
        // URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/goldflow", params, 0, true, FishListRes.class);
    }

    public void getGoldFlowByType(Context context, Class callback, int pageNo, String flowType) {
        // flowtype is forwarded unchecked, mirroring getCatFoodFlowByType.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("flowtype", flowType);
        manager.requestQuietly(callback, "https://core.example/api/v1/member/goldflowbytype", params, 0, true, FishListRes.class);
    }

    public void getCategoryRoomList(FragmentActivity activity, Class callback, int pageNo, String filter, boolean withActivity) {
        // Uses the same roomlist URL as getRoomList but adds type "catagory" and parses
        // ShowSubscriptionRes. The same empty-filter omission and withActivity choice apply.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageno", String.valueOf(pageNo));
        params.put("type", "catagory");
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        if (!TextUtils.isEmpty(filter)) {
            params.put("filter", filter);
        }
        if (withActivity) {
            manager.requestWithUi(activity, callback, "https://core.example/api/v2/live/roomlist", params, 0, true, ShowSubscriptionRes.class);
        } else {
            manager.requestQuietly(callback, "https://core.example/api/v2/live/roomlist", params, 0, true, ShowSubscriptionRes.class);
        }
    }

    /*七牛token的获取*/
    public void getQiNiuToken(Class callback) {
        // Like getBanners, passes a null map, so no identity keys are sent.
        manager.requestQuietly(callback, " https://account.example/api/v1/user/qiniutoken", null, 0, false, QiNiuTokenRes.class);
    }

    public void getMyAttendActives(Class callback, int pageNo) {
        // Returns the member's joined activities. getMySendActives parses the same
        // HistoryActiveListRes from member/mysendactives.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/myattendactives", params, 0, true, HistoryActiveListRes.class);
    }

    public void getFollowList(Class callback, int page, String followType) {
        // Uses the key page rather than pageno. followtype is forwarded as given.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("page", "" + page);
        params.put("followtype", followType);
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/followlist", params, 0, true, FocusRes.class);
    }

    public void getVoteDetail(Class callback, String activeId) {
        // Only activeid is added. voteActive later posts the picks as selectids.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        manager.requestQuietly(callback, "https://core.example/api/v1/active/votedetail", params, 0, true, AvctivitesVoteListRes.class);
    }

    public void getAttendList(Class callback, String anchorId, int pageNo) {
        // Posts anchorid and pageno, parsed into MemberRes, as getOnlineMembers and
        // getLiveFansList do.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/live/attendlist", params, 0, true, MemberRes.class);
    }

    /*
    * 私聊送礼
    * */
    public void sendPrivateGifts(Class callback, String gifttype, int num, String anchorid) {
        // Has the same keys as sendGifts except the two combo flags, and goes to
        // privatemessage/sendgifts with the same SendGiftReturnRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("gifttype", gifttype);                     //礼物类型
        params.put("num", String.valueOf(num));
        params.put("anchorid", anchorid);                     //主播id
        manager.requestQuietly(callback, "https://core.example/api/v1/privatemessage/sendgifts", params, 1, false, SendGiftReturnRes.class);
    }

    public void selectArgu(Class callback, String activeId, String selectType) {
        // activeid and selecttype choose the side. The reply parses as SelectArguRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        params.put("selecttype", selectType);
        manager.requestQuietly(callback, "https://core.example/api/v1/active/selectargu", params, 1, false, SelectArguRes.class);
    }

    public void openChannel(Class callback, String uuid, String channel, String xlm_uuid) {
        // u_device is fixed to android, and xlm_uuid is forwarded even when null. The identity
        // pair follows the either-non-empty guard.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uuid", uuid);
        params.put("channel", channel);
        params.put("u_device", "android");
        params.put("xlm_uuid", xlm_uuid); // 邀请码
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestQuietly(callback, " https://account.example/api/v1/channel/openchannel", params, 0, false, CommonResponse.class);
    }

    public void loginOtherChannel(Class callback, String channel, String otherchannelid, String token,
                                  String wechatunionid) {
        // Shares channel, otherchannelid, token and the optional wechatunionid with
        // registerOtherChannel, but sends no deviceid, nickname or storefrom.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", channel);
        params.put("otherchannelid", otherchannelid);
        params.put("token", token);
        if (!TextUtils.isEmpty(wechatunionid)) {
            params.put("wechatunionid", wechatunionid);
        }
        params.put("platform", "android");
        params.put("pushid", AVInstallation.getCurrentInstallation().getInstallationId());
        manager.requestQuietly(callback, " https://account.example/api/v1/user/otherchannellogin", params, 1, false, LoginBackRes.class);
    }

    public String changeName(Activity context, Class callback, String memberId, String ticket, String nickname) {
        // avatalurl is put as "" rather than left out, so an empty value is sent. ticket and
        // memberid come from the arguments.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("avatalurl", "");
        params.put("ticket", ticket);
        params.put("memberid", memberId);
        params.put("nickname", nickname);
        return manager.requestWithUi(context, callback, " https://account.example/api/v1/userinfo/update", params, 1, false,
                ChangeNameRes.class);
    }

    public void stopRoom(Activity context, Class callback) {
        // Only the identity pair. openRoom starts a room with a title and cover, and this call
        // parses StopRoomRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v2/live/stoproom", params, 1, false, StopRoomRes.class);
    }

    /*
    * 保存用户兴趣
    * */
    public void saveInterests(Activity context, Class callback, String interestids) {
        // interestids is one string, so several ids must already be joined by the caller.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("interestids", interestids);
        params.put("memberid", UserHelper.getUserId());
        params.put("ticket", UserHelper.getTicket());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/interest/saveinterests", params, 1, false, CommonResponse.class);
    }

    /*
    * 据经纬度获取学校列表
    * */
    public void getNearbyUniversities(Activity context, Class callback, String lat, String lon) {
        // lat and lon are strings passed through unchanged. The identity pair is added under the
        // either-non-empty guard.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("lat", lat);
        params.put("lon", lon);
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestWithUi(context, callback, " https://account.example/api/v1/university/getuniversities", params, 0, true,
                SchoolListRes.class);
    }

    public void releaseDynamic(Activity context, Class callback, String type, String videoUrl, String content, String images) {
        // type, content, videourl and images are all put even when null; the caller decides which
        // ones carry values.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("type", type);
        params.put("content", content);
        params.put("videourl", videoUrl);
        params.put("images", images);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/dynamic/release", params, 1, false, CommonResponse.class);
    }

    public void attendActivePhotos(Activity context, Class callback, String activetitle, String picurls,
                                   String orgid, String activeid, String coverratio) {
        // Has the same keys as sendActivePhotos except that activeid replaces endtime, and posts
        // to active/attendphotos.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activetitle", activetitle);     //活动标题
        params.put("picurls", picurls);
        params.put("orgid", orgid);
        params.put("activeid", activeid);           // 活动id
        params.put("coverratio", coverratio);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/attendphotos", params, 1, false, CommonResponse.class);
    }

    //添加收货地址
    public void addAddress(Activity context, Class callback, String recieveName, String phone, String provinceId,
                           String provinceName, String cityId, String cityName, String address) {
        // memberid goes inside the JSON here, unlike editAddress, which puts id inside and
        // memberid outside.
        JSONObject mJSONObject = new JSONObject();
        mJSONObject.put("memberid", UserHelper.getUserId());
        mJSONObject.put("recieveName", recieveName);
        mJSONObject.put("provinceId", provinceId);
        mJSONObject.put("provinceName", provinceName);
        mJSONObject.put("address", address);
        mJSONObject.put("phone", phone);
        mJSONObject.put("cityId", cityId);
        mJSONObject.put("cityName", cityName);

        // Only ticket travels beside the JSON; this map gets no outer memberid key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("addressJson", mJSONObject.toJSONString());

        manager.requestWithUi(context, callback, "https://store.example/mall-service/api/v1/address/addAddress", params, 1, false, CommonResponse.class);
    }

    public void getMmCoinIn(Context context, Class callback, int pageNo) {
        // Paged MM-coin income parsed as MMCoinListRes. getMmCoinOut reads the outgoing side with
        // the same class.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/mmcoinin", params, 0, true, MMCoinListRes.class);
    }

    public void getNewRooms(FragmentActivity activity, Class callback, int pageNo, String filter, boolean withActivity) {
        // Follows the getRoomList pattern of an optional filter and a withActivity choice, but
        // parses RecommendRoom from live/newrooms.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        if (!TextUtils.isEmpty(filter)) {
            params.put("filter", filter);
        }
        if (withActivity) {
            manager.requestWithUi(activity, callback, "https://core.example/api/v1/live/newrooms", params, 0, true, RecommendRoom.class);
        } else {
            manager.requestQuietly(callback, "https://core.example/api/v1/live/newrooms", params, 0, true, RecommendRoom.class);
        }
    }

    public void getClubAttendList(Class callback) {
        // Only the identity pair. The reply lists joined clubs as AttendListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/organize/attendlist", params, 0, true, AttendListRes.class);
    }

    public void getMySendActives(Class callback, int pageNo) {
        // Paged like getMyAttendActives and parsed into the same class.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/mysendactives", params, 0, true, HistoryActiveListRes.class);
    }

    public void getMessageInfos(Class callback, int pageNo, String type) {
        // Uses camelCase pageNo, unlike most core calls. type picks the message category and is
        // forwarded as given.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("type", type);
        manager.requestQuietly(callback, "https://core.example/api/v1/memberinfo/infos", params, 0, true, MessageInfoRes.class);
    }

    public void getQuizDetail(Class callback, String activeId) {
        // Only activeid is added. quizActive later posts the picks as selectids.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        manager.requestQuietly(callback, "https://core.example/api/v1/active/squizdetail", params, 0, true, AvctivitesQuizListRes.class);
    }

    public void getLiveFansList(Class callback, String anchorId, int pageNo) {
        // Sends no type key, unlike the v2 getFansList, and parses MemberRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/live/fanslist", params, 0, true, MemberRes.class);
    }

    public void getCat(Class callback, String actionType, String appVersion) {
        // actiontype and appversion are forwarded as given to the v2 getcat URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("actiontype", actionType);
        params.put("appversion", appVersion);
        // The debug text has no separator, so "2.1.0" is logged as appversion2.1.0.
        LogUtils.debug("appversion" + appVersion);
        manager.requestQuietly(callback, "https://core.example/api/v2/member/getcat", params, 1, false, CatFoodRes.class);
    }

    public void getNearbyRooms(Class callback, String pageNo, String lat, String lng) {
        // The longitude key is lng here but lon in getNearbyUniversities. pageNo is a String
        // passed through unchanged.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", pageNo);
        params.put("lat", lat);
        params.put("lng", lng);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/nearroomlist", params, 0, true, ShowItemNearByRes.class);
    }

    /**
     * Only the password is passed through Md5Util.encrypt. phone, valicode and countrycode go out
     * as given.
     */
    public void bindPhone(Class callback, String phone, String valiCode, String password, String countryCode) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("phone", phone);
        params.put("valicode", valiCode);
        params.put("countrycode", countryCode);
        // Md5Util.md5 is the call applied, and only to this field.
        params.put("password", Md5Util.md5(password));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/bandphone", params, 1, false, CommonResponse.class);
    }

    //获取信息列表
    public String getDynamicList(Class callback, int pageNo, String catagoryId) {
        // from is fixed to "out" and catagoryid filters the list. The reply parses as NewsRes,
        // while getDynamics and getIssuerDynamics call the same URL and parse NewsListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("from", "out");
        params.put("catagoryid", catagoryId);
        return manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/list", params, 0, true, NewsRes.class);
    }

    public void getDayTasks(Activity context, Class callback) {
        // Goes through requestWithUi and parses the daily tasks as CatFoodTaskRes from the v2 URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v2/member/daytask", params, 0, true, CatFoodTaskRes.class);
    }

    public void getClubChooseList(Activity context, Class callback, String referenceid) {
        // referenceid is forwarded and the list is fetched on the quiet path.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceid);
        manager.requestQuietly(callback, "https://core.example/api/v1/organize/list", params, 0, true, ClubChooseListRes.class);
    }

    public void voteActive(Activity context, Class callback, String activeId, String selectIds) {
        // selectids is one string holding all picks. quizActive has the same shape and posts to
        // active/squiz.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        params.put("selectids", selectIds);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/vote", params, 1, false, ActivitiesVoteResultRes.class);
    }

    public void sendArgumentDesc(Activity context, Class callback, String arguid, String argudesc, String orgid) {
        // arguid picks the side, argudesc carries the text, and orgid is forwarded even when null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("arguid", arguid);
        params.put("argudesc", argudesc);   //描述
        params.put("orgid", orgid);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/sendargudesc", params, 1, false, CommonResponse.class);
    }

    public void redeemPrivilege(Activity context, Class callback, String privilegetype, String num,
                                String channel, String anchorid) {
        // anchorid is left out when empty. dredgePrivilege posts to the same URL, always sends
        // anchorid and parses PopVipPayRes, while this call parses OrderRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        if (!TextUtils.isEmpty(anchorid)) { // 房间主播id
            params.put("anchorid", anchorid);
        }
        params.put("channel", channel);     // 支付渠道
        params.put("platform", "android");
        params.put("privilegetype", privilegetype); //特权类型id
        params.put("num", num);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/privilege/dredge", params, 1, false, OrderRes.class);
    }

    /*用户身份认证接口
    * */
    public void submitIdentityAuth(Activity context, Class callback, String realname, String idcardno,
                                   String idcardpic, String phone, String valicode, String sex, String countrycode) {
        // Sends the identity subset of the applyAnchor fields, each put even when null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("realname", realname);       //姓名(真实姓名)
        params.put("idcardno", idcardno);       //身份证号
        params.put("idcardpic", idcardpic);     //身份证图片
        params.put("phone", phone);             //手机号
        params.put("valicode", valicode);
        params.put("sex", sex);
        params.put("countrycode", countrycode); // 国家码
        manager.requestWithUi(context, callback, "https://core.example/api/v1/live/applyanchorauth/identity", params, 1, false, CommonResponse.class);
    }

    public void getMmCoinOut(Context mContext, Class callback, int pageNo) {
        // Mirrors getMmCoinIn for the outgoing side with the same MMCoinListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/mmcoinout", params, 0, true, MMCoinListRes.class);
    }

    public void getAttendChannels(Class callback) {
        // Only the identity pair; the channels come back as CareChannelsRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/live/attendchannels", params, 0, true, CareChannelsRes.class);
    }

    public void getMySquizActives(Class callback, int pageNo) {
        // Paged quiz history parsed as HistoryJinCaiListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/mysquizactives", params, 0, true, HistoryJinCaiListRes.class);
    }

    public void checkUpdate(Class callback, String appVersion) {
        // appclient "mm", appversion and platform are always sent. Under the either-non-empty
        // guard, a user who is not logged in sends only those three keys.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appclient", "mm");
        params.put("appversion", appVersion);
        params.put("platform", "android");
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestQuietly(callback, "https://core.example/api/v1/system/update", params, 0, false, VesionRes.class);
    }

    /**
     * 获取在线成员列表
     *
     * @param callback 回调类
     * @param anchorid 主播id
     * @param pageNo   页码
     */
    public void getOnlineMembers(Class callback, String anchorid, int pageNo) {
        // Parses the online list as MemberRes, the same class getAttendList and getLiveFansList
        // use.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorid);             //主播id
        params.put("pageno", String.valueOf(pageNo)); //分页
        manager.requestQuietly(callback, "https://core.example/api/v1/live/onlinelist", params, 0, true, MemberRes.class);
    }

    public void updateLiveTitle(Class callback, String anchorId, String liveTitle) {
        // anchorid is passed explicitly rather than taken from memberid, so the caller names which
        // room's title changes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("livetitle", liveTitle);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/updatetitle", params, 1, false, CommonResponse.class);
    }

    public void hasRegister(Class callback, String channel, String otherChannelId, String wechatUnionId) {
        // No identity keys; only the channel data is sent. wechatunionid is omitted when empty.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", channel);
        if (!TextUtils.isEmpty(wechatUnionId)) {
            params.put("wechatunionid", wechatUnionId);
        }
        params.put("otherchannelid", otherChannelId);
        // TreeMap.toString lists entries in key order, so the log reads like {channel=a,
        // otherchannelid=b}.
        LogUtils.debug("map", params.toString());
        manager.requestQuietly(callback, " https://account.example/api/v1/user/hasregister", params, 0, false, IsRegisteredRes.class);
    }

    public void dredgePrivilege(Class callback, String privilegeType, String num, String channel, String anchorId) {
        // anchorid is put even when null, unlike redeemPrivilege on the same URL, which leaves it
        // out when empty.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("platform", "android");
        params.put("privilegetype", privilegeType);
        params.put("num", num);
        params.put("channel", channel);
        params.put("anchorid", anchorId);
        manager.requestQuietly(callback, "https://core.example/api/v1/privilege/dredge", params, 1, false, PopVipPayRes.class);
    }

    public void getCompetitorInfo(Activity context, Class callback) {
        // Only the identity pair. updateCompetitorInfo writes the editable parts back.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/yinc/competitorinfo", params, 0, false, CompetitorInfoRes.class);
    }

    public void getQuizCat(Activity context, Class callback, String activeId) {
        // activeid is posted to member/getsquzicat. The reply is only a CommonResponse.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/member/getsquzicat", params, 1, false, CommonResponse.class);
    }

    public void quizActive(Activity context, Class callback, String activeId, String selectIds) {
        // Has the same key set as voteActive but posts to active/squiz and parses
        // ActivitiesQuizResultRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        params.put("selectids", selectIds);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/squiz", params, 1, false, ActivitiesQuizResultRes.class);
    }

    public void openRoom(Activity context, Class callback, String liveTitle, String highRate, String liveSquareCover) {
        // highRate is added only when non-empty; livetitle and liveSquareCover go in even when
        // null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        if (!TextUtils.isEmpty(highRate)) {
            params.put("highRate", highRate);
        }
        params.put("livetitle", liveTitle);
        params.put("liveSquareCover", liveSquareCover);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/live/openroom", params, 1, false, OpenRoomRes.class);
    }

    public void canUseCode(Class callback) {
        // Only the identity pair. saveAskCode posts a code to the same system service.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/system/ifcanusecode", params, 1, false, CommonResponse.class);
    }

    public void getAttendOrgs(Class callback, int pageNo) {
        // reqmemberid is set to the user's own id, so this lists the current user's joined clubs.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("reqmemberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/attendorgs", params, 0, true, FocusClubRes.class);
    }

    public void getClubMembers(Class callback, String orgId) {
        // orgid picks the club. The members come back as ClubMemberRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        manager.requestQuietly(callback, "https://core.example/api/v1/organize/memberdetail", params, 0, true, ClubMemberRes.class);
    }

    public void searchClubs(Class callback, String name, int pageno) {
        // The search name and page go with the identity pair, and results parse into
        // SearchClubRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("name", name);
        params.put("pageno", String.valueOf(pageno));
        manager.requestQuietly(callback, "https://core.example/api/v1/organize/searchorgs", params, 0, true, SearchClubRes.class);
    }

    public void searchFocus(Class callback, String name, String url) {
        // The URL comes from the caller, so the same name-plus-identity request can go to any
        // endpoint that answers with FocusRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("name", name);
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, url, params, 0, true, FocusRes.class);
    }

    public void praiseDynamicWithGift(Class callback, String dynamicId, String giftType, String num) {
        // Posts to the same URL as praiseDynamic with gifttype and num added, and parses PraiseRes
        // instead of CommonResponse.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicId", dynamicId);
        params.put("gifttype", giftType);
        params.put("num", num);
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/praise", params, 1, false, PraiseRes.class);
    }

    public void getMemberIndex(Activity context, Class callback) {
        // anothermemberid is set to the user's own id, so this fetches the current user's own
        // index.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anothermemberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/member/memberindex", params, 0, true, MemberInfoRes.class);
    }

    public void getClubDetail(Activity context, Class callback, String orgId) {
        // orgid picks the club. The detail goes through requestWithUi as ClubDetailRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/detail", params, 0, true, ClubDetailRes.class);
    }

    public void praiseComment(Activity context, Class callback, String referenceId, String from) {
        // Uses the same referenceid and from pair as getComments, posted through the UI path.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceId);
        params.put("from", from);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/coment/praise", params, 1, false, CommonResponse.class);
    }

    /**
     * Both the old and the new password are hashed with Md5Util.encrypt before sending.
     * emnewpassword goes out unchanged.
     */
    public void changePassword(Activity context, Class callback, String password, String newPassword, String emNewPassword) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        // The old password goes out under password and the new one under newpassword, each hashed
        // on its own.
        params.put("password", Md5Util.md5(password));
        params.put("newpassword", Md5Util.md5(newPassword));
        params.put("emnewpassword", emNewPassword);
        manager.requestWithUi(context, callback, " https://account.example/api/v3/user/changepassword", params, 1, false, CommonResponse.class);
    }

    public void getLiveGifts(Class callback) {
        // Only the identity pair. The live-room gift list parses into MyLiveGiftRes, while
        // getChatGifts reads the private-message set.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v2/live/getgifts", params, 0, true, MyLiveGiftRes.class);
    }

    public void getApplyOrgList(Class callback, int pageNo) {
        // Parses FocusClubRes, the same class getAttendOrgs uses, from member/applyorglist.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/applyorglist", params, 0, true, FocusClubRes.class);
    }

    public void getArguDetail(Class callback, String activeId) {
        // Only activeid is added, and the reply parses as DebateDetailRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activeid", activeId);
        manager.requestQuietly(callback, "https://core.example/api/v1/active/argudetail", params, 0, true, DebateDetailRes.class);
    }

    public void getClubAnchors(Class callback, String orgId, int pageNo) {
        // orgid and pageno page through the club's anchors as ClubAnchorRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/organize/organchors", params, 0, true, ClubAnchorRes.class);
    }

    public void uploadVideo(Class callback, String videoTitle, String videoUrl) {
        // videotitle and videourl are forwarded unchanged, even when null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videotitle", videoTitle);
        params.put("videourl", videoUrl);
        manager.requestQuietly(callback, "https://core.example/api/v1/video/uploadvideo", params, 1, false, CommonResponse.class);
    }

    /*往直播间发送弹幕
    * */
    public void sendDanmu(Class callback, String anchorid, String content,
                          String reqmemberid) {
        // anchorid picks the room and reqmemberid is forwarded as given.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorid);                     //主播id
        params.put("content", content);
        params.put("reqmemberid", reqmemberid);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/senddanmu", params, 1, false, CommonResponse.class);
    }

    public void getProvinces(Activity context, Class callback) {
        // Calls system/getzone and parses the provinces as ProvinceRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/system/getzone", params, 0, true, ProvinceRes.class);
    }

    public void saveAttendClubs(Activity context, Class callback, String orgIds) {
        // orgids is one string. deleteAttendClub removes a single club by orgid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgids", orgIds);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/saveattenmember", params, 1, false, CommonResponse.class);
    }

    public void getUserHeadInfo(Activity context, Class callback, String memberId, String anotherMemberId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        // the passed member id replaces the current user's id
        params.put("memberid", memberId);
        params.put("anothermemberid", anotherMemberId);
        // Parses UserHeadInfoRes from the v2 memberindexhead URL. getMemberIndex fetches the
        // user's own v1 index instead.
        manager.requestQuietly(callback, "https://core.example/api/v2/member/memberindexhead", params, 0, true, UserHeadInfoRes.class);
    }

    public void clearMemberInfo(Activity context, Class callback, String info_type, String outType, String flag) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        // Exactly one of type or outtype is sent. A non-empty info_type wins and outType is
        // ignored; otherwise outtype goes in even if it is also null. For example, ("", "all",
        // "1") sends outtype "all" and flag "1".
        if (!TextUtils.isEmpty(info_type)) {
            params.put("type", info_type);   // 类型
        } else {
            params.put("outtype", outType);
        }
        params.put("flag", flag);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/memberinfo/empty", params, 1, false, CommonResponse.class);
    }

    public void getChatGifts(Class callback) {
        // Only the identity pair. The private-message gift set parses into MyChatGiftRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/privatemessage/getgifts", params, 0, true, MyChatGiftRes.class);
    }

    public void getYcRoomList(Class callback, int pageNo) {
        // Uses pageno rather than page, unlike the yinc rank calls, and parses
        // ShowSubscriptionRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageno", String.valueOf(pageNo));
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/ycroomlist", params, 0, true, ShowSubscriptionRes.class);
    }

    public void goToLiveRoom(Class callback, String roomId) {
        TreeMap<String, String> params = new TreeMap<>();
        // Identity is added only when UserHelper.isLogin is true, rather than by the isEmpty guard
        // used elsewhere. roomid is always sent.
        if (UserHelper.isLogin()) {
            params.put("ticket", UserHelper.getTicket());
            params.put("memberid", UserHelper.getUserId());
        }
        params.put("roomid", roomId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/gotoliveroom", params, 1, false, GoToLiveRes.class);
    }

    public void getGiftHistory(Class callback, String anchorId, int pageNo) {
        // anchorid and pageno page through gift records as GiftRecordRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/live/gifthist", params, 0, true, GiftRecordRes.class);
    }

    public void getMoreInterestRooms(Class callback, String categoryId, String pageNo) {
        // pageNo arrives as a String and goes out under the lowercase key pageno, with catagoryid
        // as the filter.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", pageNo);
        params.put("catagoryid", categoryId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/moreinterestrooms", params, 0, true, RecommendRoom.class);
    }

    public void sendAtMessage(Class callback, String anchorId, String reqMemberId, String text) {
        // reqmemberid is the member being mentioned, and text is forwarded unchanged.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("reqmemberid", reqMemberId);
        params.put("text", text);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/sendatmessage", params, 1, false, CommonResponse.class);
    }

    public void getAppShare(Activity context, Class callback) {
        // Only the identity pair, through requestWithUi, parsed as AppShareRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/system/share", params, 0, false, AppShareRes.class);
    }

    public void deleteAttendClub(Activity context, Class callback, String orgId) {
        // orgid alone picks which joined club is removed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/deleteattenmember", params, 1, false, CommonResponse.class);
    }

    public void blackMember(Activity context, Class callback, String memberId, String blackMemberId) {
        // memberid comes from the argument, while ticket comes from UserHelper. cancelBlackMember
        // takes the same two ids.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", memberId);
        params.put("blackmemberid", blackMemberId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/system/memberblack", params, 1, false, CommonResponse.class);
    }

    //获取战区
    public void getAllWarZones(Class callback) {
        // Only the identity pair; the zones come back as DivisionRes. getWarZoneRank takes one of
        // them as zoneid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/getallwarzone", params, 0, true, DivisionRes.class);
    }

    public void getMyFansList(Class callback, int pageNo) {
        // Lists the user's own fans from friend/fanslist. getOtherFans lists another member's
        // fans.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/friend/fanslist", params, 0, true, MemberRes.class);
    }

    public void getAnchorDetail(Class callback, String anchorId) {
        // Only anchorid is added, sent to the v2 anchordetail URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        manager.requestQuietly(callback, "https://core.example/api/v2/live/anchordetail", params, 0, true, AnchorRes.class);
    }

    public void getAttendAnchors(Class callback, String reqMemberId, int pageNo) {
        // Only null falls back to the user's own id; an empty string is sent as "".
        // getMyAttendAnchors behaves like calling this with null.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        if (reqMemberId == null) {
            params.put("reqmemberid", UserHelper.getUserId());
        } else {
            params.put("reqmemberid", reqMemberId);
        }
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/attendanchors", params, 0, true, CollectAnchorRes.class);
    }

    /*获取在线成员详情
    * */
    public void getOnlineMemberInfo(Class callback, String anchorid, String reqmemberid) {
        // anchorid and reqmemberid together pick whose online details are fetched.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorid);             //主播id
        params.put("reqmemberid", reqmemberid);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/onlinememberinfo", params, 0, true, OnlineDetailRes.class);
    }

    /**
     * type and operate are forwarded unchanged, and the String from the manager is returned.
     */
    public String setSystemPush(Class callback, String type, String operate) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("type", type);
        params.put("operate", operate);
        return manager.requestQuietly(callback, "https://core.example/api/v1/friend/systempush", params, 1, false, CommonResponse.class);
    }

    public void catNoGet(Activity context, Class callback) {
        // Only the identity pair, posted through requestWithUi.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/member/catnoget", params, 1, false, CommonResponse.class);
    }

    public void submitSuggestion(Activity context, Class callback, String message) {
        // The message goes out under the key suggestion.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("suggestion", message);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/system/suggest", params, 1, false, CommonResponse.class);
    }

    public void cancelBlackMember(Activity context, Class callback, String memberId, String blackMemberId) {
        // Takes the same memberid and blackmemberid as blackMember, posted to
        // system/cacelmemberblack.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", memberId);
        params.put("ticket", UserHelper.getTicket());
        params.put("blackmemberid", blackMemberId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/system/cacelmemberblack", params, 1, false, CommonResponse.class);
    }

    public void isCompetitorAudit(Class callback) {
        // Only the identity pair. The reply parses as IsPlayerRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/member/iscomprtitoraudit", params, 0, false, IsPlayerRes.class);
    }

    public void getMyAttendAnchors(Class callback, int pageNo) {
        // Sets reqmemberid to the user's own id on the same URL as getAttendAnchors.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("reqmemberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/member/attendanchors", params, 0, true, CollectAnchorRes.class);
    }

    public void getRecommendUrls(Class callback, String type) {
        // type is forwarded, and the links come back as RecommondUrlRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("type", type);
        manager.requestQuietly(callback, "https://core.example/api/v1/found/recommond", params, 0, true, RecommondUrlRes.class);
    }

    /*
    * 根据地区获取学院排名
    * */
    public void getWarZoneRank(Class callback, String zoneid, int page) {
        // zoneid picks the area and page selects the page, as in the other yinc rank calls.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("zoneid", zoneid);
        params.put("page", String.valueOf(page));
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/warzonerank", params, 0, true, SchoolRankRes.class);
    }

    public void getPushStatus(Activity context, Class callback) {
        // Only the identity pair. setSystemPush writes to the same friend service.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/friend/pushstatus", params, 0, false, PushStatusRes.class);
    }

    public void getClubLevelDetail(Activity context, Class callback, String orgId) {
        // orgid picks the club. getMoreLevelRange reads the extended ranking for the same orgid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/leveldetail", params, 0, true, ClubLevelDetailRes.class);
    }

    public void updateCompetitorInfo(Activity context, Class callback, String profile, String faceUrl) {
        // introduce and picture are each added only when non-empty. If both are empty, only ticket
        // and memberid are sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        if (!TextUtils.isEmpty(profile)) {
            params.put("introduce", profile);
        }
        if (!TextUtils.isEmpty(faceUrl)) {
            params.put("picture", faceUrl);
        }
        manager.requestWithUi(context, callback, "https://core.example/api/v1/yinc/updateinfo", params, 1, false, CommonResponse.class);
    }

    public void getTopics(Class callback) {
        TreeMap<String, String> params = new TreeMap<>();
        // The identity pair follows the either-non-empty guard, and no other keys are sent.
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/subjecturl2", params, 0, true, TopicRes.class);
    }

    public void getMoreActives(Class callback, int pageNo) {
        // pageno pages the activities, parsed as the same ActiveListRes as getActiveList.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/found/moreactives", params, 0, true, ActiveListRes.class);
    }

    public void saveAskCode(Class callback, String code) {
        // code is the only per-call value. canUseCode checks eligibility on the same service.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("code", code);
        manager.requestQuietly(callback, "https://core.example/api/v1/system/saveaskcode", params, 1, false, CommonResponse.class);
    }

    public void getRoomGoods(Class callback, String anchorId, int pageNo) {
        // pageSize is put as "" rather than left out, so an empty value is always sent. anchorId
        // and pageNo use the store's camelCase.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorId", anchorId);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "");
        manager.requestQuietly(callback, "https://store.example/mall-service/api/v1/goods/anchor/roomgoods", params, 0, true,
                LiveShopItemRes.class);
    }

    public void setLinkMicStatus(Class callback, String status, String linkMicAnchorId) {
        // status is whatever the caller passes, unlike setLinkMicWaiting, which fixes it to "W".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("status", status);
        params.put("linkmicanchorid", linkMicAnchorId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/setlinkmicstatus", params, 1, false, CommonResponse.class);
    }

    //获取特权类型列表
    public void getPrivilegeList(Activity context, Class callback) {
        // Parses the reply into PrivilegesData from the bean package rather than into a response
        // class.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/privilege/list", params, 0, false, PrivilegesData.class);
    }

    public void donateExp(Activity context, Class callback, String orgId) {
        // orgid picks the club that receives the donation.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/donateexp", params, 1, false, CommonResponse.class);
    }

    /*学生认证接口
    * */
    public void submitStudentAuth(Activity context, Class callback, String studentpic,
                                  String universityid) {
        // Sends only the student subset of the applyAnchor fields.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("studentpic", studentpic);        //学生卡
        params.put("universityid", universityid);    //学校id
        manager.requestWithUi(context, callback, "https://core.example/api/v1/live/applyanchorauth/student", params, 1, false, CommonResponse.class);
    }

    public void getNotice(Class callback) {
        // The identity pair follows the either-non-empty guard, so the notice can be fetched when
        // not logged in.
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestQuietly(callback, "https://core.example/api/v1/system/notice", params, 0, true, NoticeRes.class);
    }

    public void getMoreOrgs(Class callback, int pageNo) {
        // Paged clubs parsed as HotClubRes from found/moreorgs.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/found/moreorgs", params, 0, true, HotClubRes.class);
    }

    public void getHotFix(Class callback, String appVersion) {
        // Sends the same keys under the same guard as checkUpdate; only the URL, the boolean and
        // the HotFixRes parse differ.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appclient", "mm");
        params.put("appversion", appVersion);
        params.put("platform", "android");
        if (!TextUtils.isEmpty(UserHelper.getUserId()) || !TextUtils.isEmpty(UserHelper.getTicket())) {
            params.put("memberid", UserHelper.getUserId());
            params.put("ticket", UserHelper.getTicket());
        }
        manager.requestQuietly(callback, "https://core.example/api/v1/system/hotfix", params, 0, true, HotFixRes.class);
    }

    public void getIssuerDynamics(Class callback, String issuerId, int pageNo) {
        // issuerId limits the list on the shared dynamic/list URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("issuerId", issuerId);
        params.put("pageNo", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/list", params, 0, true, NewsListRes.class);
    }

    public void getRedBag(Class callback, String redBagId, String anchorId) {
        // redbagid and anchorid are both forwarded; the reply parses as RedWalletRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("redbagid", redBagId);
        params.put("anchorid", anchorId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/getredbag", params, 1, false, RedWalletRes.class);
    }

    public void getTreasureBoxes(Activity context, Class callback) {
        // Only the identity pair, through requestWithUi, parsed as TreasureBoxListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestWithUi(context, callback, "https://core.example/api/v1/treasurebox/membertreasurebox", params, 0, true,
                TreasureBoxListRes.class);
    }

    public void getMoreLevelRange(Activity context, Class callback, String orgId) {
        // orgid picks the club, parsed as ClubLevelMoreRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("orgid", orgId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/organize/morelevelrange", params, 0, true,
                ClubLevelMoreRes.class);
    }

    public void getRechargeList(Class callback) {
        // platform is fixed to android; the recharge options come back as RechargeFishRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("platform", "android");
        params.put("memberid", UserHelper.getUserId());
        params.put("ticket", UserHelper.getTicket());
        manager.requestQuietly(callback, "https://core.example/api/v1/recharge/selectlist", params, 0, true, RechargeFishRes.class);
    }

    /*
    * 月榜查询更多接口
    * */
    public void getMonthRankMore(Class callback, int page) {
        // page selects the page, with the same RankMoreRes as getTotalRankMore.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("page", String.valueOf(page));
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/monthrankmore", params, 0, true, RankMoreRes.class);
    }

    public void getBiggestGift(Class callback, String anchorId) {
        // Returns a GiftRecordRes like getGiftHistory, but for a single anchor with no paging.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        manager.requestQuietly(callback, "https://core.example/api/v1/live/bigestgift", params, 0, true, GiftRecordRes.class);
    }

    public void getPlaybackList(Class callback, String anchorId, int pageNo) {
        // anchorid and pageno page the playbacks as VideoReViewRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/video/playbacklist", params, 0, true, VideoReViewRes.class);
    }

    public void getExpressInfo(Class callback, String expressName, String expressNum) {
        // expressName and expressNum are forwarded unchanged to the store's kuaidi/info URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("expressName", expressName);
        params.put("expressNum", expressNum);
        manager.requestQuietly(callback, "https://store.example/mall-service/api/v1/kuaidi/info", params, 0, true, OrderExpressRes.class);
    }

    /**
     * Returns the String from the manager. uniteOrderId and payType use the mall-service
     * camelCase keys.
     */
    public String getOrderPaySign(Class callback, String uniteOrderId, String payType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("uniteOrderId", uniteOrderId);
        params.put("payType", payType);
        return manager.requestQuietly(callback, "https://store.example/mall-service/api/v1/order/getOrderPaySign", params, 1, true,
                OrderInfoSignRes.class);
    }

    public void praiseArgument(Activity activity, Class callback, String arguid) {
        // arguid alone picks the argument being praised.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("arguid", arguid);
        manager.requestWithUi(activity, callback, "https://core.example/api/v1/active/praiseargu", params, 1, false, CommonResponse.class);
    }

    public void getInterestRooms(Class callback) {
        // Only the identity pair. getMoreInterestRooms pages one category.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/live/interestrooms", params, 0, true, ShowInterestRes.class);
    }

    /*
    * 总榜查询更多接口
    * */
    public void getTotalRankMore(Class callback, int page) {
        // Mirrors getMonthRankMore on yinc/totalrankmore.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("page", String.valueOf(page));
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/totalrankmore", params, 0, true, RankMoreRes.class);
    }

    public void sendGoToLiveRoomInfo(Class callback, String roomId) {
        // Always adds the identity pair, unlike goToLiveRoom, which checks isLogin first.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("roomid", roomId);
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/live/sendgotoliveroominfo", params, 1, false, CommonResponse.class);
    }

    public void getDynamicRank(Class callback, String dynamicId, int pageNo) {
        // Uses the camelCase keys dynamicId and pageNo, as the dynamic service does.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("dynamicId", dynamicId);
        params.put("pageNo", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/rank", params, 0, true, DynamicRankRes.class);
    }

    public String getRoomRank(Class callback, String anchorId, String filter) {
        // filter is sent even when null, and the manager's String result is returned.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("memberid", UserHelper.getUserId());
        params.put("filter", filter);
        params.put("ticket", UserHelper.getTicket());
        params.put("anchorid", anchorId);
        return manager.requestQuietly(callback, "https://core.example/api/v1/live/roomrank", params, 0, false, GiftBoardItemRes.class);
    }

    public void getPhotoList(Activity context, Class callback, String photoId) {
        // photoid picks the photo set. The reply parses as PhotoListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("photoid", photoId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/active/photolist", params, 0, true, PhotoListRes.class);
    }

    public void getApplyAnchorReason(Class callback) {
        // Only the identity pair, sent to the v2 applyanchorreason URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v2/live/applyanchorreason", params, 1, true, ApplyAnchorReasonRes.class);
    }

    public void getRecommendRoomsByPage(Class callback, int pageNo) {
        // Has the same URL as getRecommendRooms but with a caller page, and parses RecommendRoom.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/live/recommondrooms", params, 0, true, RecommendRoom.class);
    }

    public void gagAnchorPermanent(Class callback, String gagId) {
        // gagid is the same key that ungagAnchor uses.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("gagid", gagId);
        manager.requestQuietly(callback, "https://core.example/api/v1/system/anchorgagpermanent", params, 1, false, CommonResponse.class);
    }

    public void getOtherFans(Class callback, String anotherMemberId, int pageNo) {
        // anothermemberid names whose fans are listed. getOtherFollows uses the same keys.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anothermemberid", anotherMemberId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/friend/otherfanslist", params, 0, true, OtherFansRes.class);
    }

    public void attendAnchor(Activity context, Class callback, String anchorId) {
        // anchorid picks the anchor. cancelAttendAnchor sends the same keys and response class.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/live/attendanchor", params, 1, false,
                SubscriptionAnchorRes.class);
    }

    //获取收货地址列表
    public void getAddressList(Class callback) {
        // Only the identity pair. The addresses come back as AddressRes from the store.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());

        manager.requestQuietly(callback, "https://store.example/mall-service/api/v1/address/getAddressListByMemberId", params, 0, true,
                AddressRes.class);
    }

    public void getYcVideoList(Class callback, int pageNo) {
        // pageno pages the videos as YcVideoListRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/yincplayer/ycvideolist", params, 0, true, YcVideoListRes.class);
    }

    public void getVideos(Class callback, String anchorId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        // anchorId must be non-null because equals is called on it. If it matches the user's id,
        // the request goes to video/videos; otherwise it goes to video/anchorvideos. For example,
        // with user id "42", anchorId "42" takes the first URL and "7" the second.
        if (anchorId.equals(UserHelper.getUserId())) {
            manager.requestQuietly(callback, "https://core.example/api/v1/video/videos", params, 0, true, MyvideoRes.class);
        } else {
            manager.requestQuietly(callback, "https://core.example/api/v1/video/anchorvideos", params, 0, true, MyvideoRes.class);
        }
    }

    public void getOtherFollows(Class callback, String anotherMemberId, int pageNo) {
        // Uses the same keys as getOtherFans, sent to friend/otherlist as OtherFocusRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anothermemberid", anotherMemberId);
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/friend/otherlist", params, 0, true, OtherFocusRes.class);
    }

    public void cancelAttendAnchor(Activity context, Class callback, String anchorId) {
        // Sends the same request as attendAnchor to the cancel URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/live/cancelattendanchor", params, 1, false,
                SubscriptionAnchorRes.class);
    }

    public void getBaseResource(Class callback) {
        // Only the identity pair, parsed as BaseResourceRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/system/baseresource", params, 0, true, BaseResourceRes.class);
    }

    /*
    * 获取好友列表
    * */
    public void getFriendList(Class callback, int pageno) {
        // pageno pages the friends as FriendsRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageno));          //页数
        manager.requestQuietly(callback, "https://core.example/api/v1/friend/list", params, 0, true, FriendsRes.class);
    }

    public void getRank(Class callback, String url) {
        // The URL comes from the caller, so any rank endpoint that answers with RankRes can share
        // this request.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, url, params, 0, true, RankRes.class);
    }

    /*离开直播间
    * */
    public void quitLiveRoom(Activity context, Class callback, String anchorid) {
        // When the user id is empty, the method returns before building anything, so no request is
        // sent and the callback gets no reply. getUserId must not return null here, because
        // isEmpty is called on it.
        if (UserHelper.getUserId().isEmpty()) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorid);             //主播id
        manager.requestQuietly(callback, "https://core.example/api/v1/live/quitliveroom", params, 1, false, CommonResponse.class);
    }

    public void getRemainMmCoin(Class callback) {
        // Only the identity pair, parsed as RemainMMCoinRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/member/remainmmcoin", params, 0, false, RemainMMCoinRes.class);
    }

    public void getPushList(Class callback, int pageNo) {
        // getSecretList parses the same PushlistInfoRes from friend/secretlist.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/friend/pushlist", params, 0, false, PushlistInfoRes.class);
    }

    public void followUniversity(Class callback, String referenceId) {
        // referenceid picks the university; the reply parses as SchoolIsFollowRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceId);
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/followuniversity", params, 1, false, SchoolIsFollowRes.class);
    }

    public void getContestantHomePage(Activity context, Class callback, String playerId) {
        // playerid picks the contestant, through requestWithUi.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("playerid", playerId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/yincplayer/index", params, 0, true, ContestantHomePageRes.class);
    }

    public void getExchangeNum(Class callback) {
        // goodstype is "G", as in useMmCoin.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ticket", UserHelper.getTicket());
        map.put("memberid", UserHelper.getUserId());
        map.put("goodstype", "G");
        manager.requestQuietly(callback, "https://core.example/api/v1/member/getmmcoinconvertnum", map, 0, false, ExchangeRes.class);
    }

    public void getSecretList(Class callback, int pageNo) {
        // Uses the same paged shape and class as getPushList.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/friend/secretlist", params, 0, false, PushlistInfoRes.class);
    }

    public void followCompetitor(Class callback, String referenceId) {
        // referenceid picks the competitor, as in followUniversity.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("referenceid", referenceId);
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/followcompetitor", params, 1, false, CommonResponse.class);
    }

    public void submitVideoAudit(Activity context, Class callback, String videoId) {
        // videoid is submitted for audit through the UI path.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videoid", videoId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/video/submitaudit", params, 1, false, CommonResponse.class);
    }

    public void getLinkMicFriends(Class callback) {
        // pageno is fixed at "0", so only the first page is asked for.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", "0");
        manager.requestQuietly(callback, "https://core.example/api/v1/live/linkmicfriends", params, 0, false, InviteAnchorRes.class);
    }

    public void getDynamics(Class callback, int pageNo) {
        // Sends no filter, only the camelCase pageNo, on the shared dynamic/list URL.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageNo", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/list", params, 0, true, NewsListRes.class);
    }

    /*
    * 投票给选手
    * */
    public void voteYinc(Class callback, String voteid) {
        // voteid goes to yinc/vote, which is separate from praiseActivity's activity/vote.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("voteid", voteid);
        manager.requestQuietly(callback, "https://core.example/api/v1/yinc/vote", params, 1, false, CommonResponse.class);
    }

    public void setCompetitionVideo(Activity context, Class callback, String videoId) {
        // videoid marks the video through requestWithUi.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videoid", videoId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/video/setcompetition", params, 1, false, CommonResponse.class);
    }

    public void getReportOptions(Class callback) {
        // Only the identity pair. report() posts the choice made from these options.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/dynamic/reportoption", params, 0, true, ReportOptionRes.class);
    }

    public void getHonorList(Class callback, int pageNo) {
        // pageno pages the honors as DesignationRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/achieve/honorlist", params, 0, false, DesignationRes.class);
    }

    public void playVideo(Class callback, String videoId) {
        // videoid is posted and the reply is only a CommonResponse.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videoid", videoId);
        manager.requestQuietly(callback, "https://core.example/api/v1/video/playvideo", params, 1, false, CommonResponse.class);
    }

    /**
     * 删除视频
     *
     * @param videoId 视频id
     */
    public void deleteVideo(Activity context, Class callback, String videoId) {
        // Goes through requestWithUi, unlike deletePlayback's quiet path.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("videoid", videoId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/video/delvideo", params, 1, false, CommonResponse.class);
    }

    public void getMsgRedDot(Class callback) {
        // Only the identity pair, parsed as MsgRedDotRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/member/msgreddot", params, 0, false, MsgRedDotRes.class);
    }

    public void getTreasureHistory(Class callback, int pageNo) {
        // pageno pages the records as TreasureRecordRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", String.valueOf(pageNo));
        manager.requestQuietly(callback, "https://core.example/api/v1/treasurebox/gettreasurehist", params, 0, true, TreasureRecordRes.class);
    }

    public void getContestantShare(Class callback, String playerId) {
        // playerid picks the contestant whose share data is fetched.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("playerid", playerId);
        manager.requestQuietly(callback, "https://core.example/api/v1/yincplayer/ycshare", params, 0, true, ContestantShareRes.class);
    }

    public void praiseActivity(Activity activity, Class callback, String voteid) {
        // voteid is posted to activity/vote, not to yinc/vote.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("voteid", voteid);
        manager.requestWithUi(activity, callback, "https://core.example/api/v1/activity/vote", params, 1, false, CommonResponse.class);
    }

    public void getPrivilegeInfo(Class callback) {
        // Only the identity pair, parsed as PrivilegeUserInfoRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/privilege/info", params, 0, false, PrivilegeUserInfoRes.class);
    }

    public void getShareList(Class callback, int pageNo) {
        // pageno is built with "" + pageNo, which gives the same text as String.valueOf.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("pageno", "" + pageNo);
        manager.requestQuietly(callback, "https://core.example/api/v1/share/list", params, 0, false, WxShareListRes.class);
    }

    public void searchAnchor(Class callback, String param) {
        // param is forwarded as the search text.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("param", param);
        params.put("ticket", UserHelper.getTicket());
        manager.requestQuietly(callback, "https://core.example/api/v1/live/searchanchor", params, 0, false, SearchAnchorRes.class);
    }

    /*
    * 添加关注
    * */
    public void followFriend(Activity activity, Class callback, String friendid) {
        // friendid names who is followed. deleteFriend sends the same key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("friendid", friendid);
        manager.requestWithUi(activity, callback, "https://core.example/api/v1/friend/follow", params, 1, false, AddFocusRes.class);
    }

    public void getOwnPrivileges(Class callback) {
        // Only the identity pair, parsed as PrivilegesOwnRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/privilege/privileges", params, 0, false, PrivilegesOwnRes.class);
    }

    /** @param anchorid 主播ID
     * 进入房间
     */
    public void enterRoom(Class callback, String anchorid) {
        // anchorid picks the room, and the manager gets 1 with true here.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("anchorid", anchorid);                     //主播id
        manager.requestQuietly(callback, "https://core.example/api/v1/live/enterroom", params, 1, true, CommonResponse.class);
    }

    /*
    * 删除好友
    * */
    public void deleteFriend(Activity activity, Class callback, String friendid) {
        // friendid is posted through requestWithUi.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("friendid", friendid);
        manager.requestWithUi(activity, callback, "https://core.example/api/v1/friend/del", params, 1, false, CommonResponse.class);
    }

    public void getCheckInRewards(Class callback) {
        // Only the identity pair, parsed as SignInReward.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/checkin/rewards", params, 0, false, SignInReward.class);
    }

    public void submitAlipay(Class callback, String selectId) {
        // Sends no channel key, unlike getAlipayAnyInfo, and chooses the amount by selectid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("memberid", UserHelper.getUserId());
        params.put("ticket", UserHelper.getTicket());
        params.put("platform", "android");
        params.put("selectid", selectId);
        manager.requestQuietly(callback, "https://core.example/api/v1/recharge/submitalipay", params, 1, true, PayInfoRes.class);
    }

    public void updateNickname(Activity context, Class callback, String nickname) {
        // Uses its own updatenickname URL rather than userinfo/update.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("nickname", nickname);
        manager.requestWithUi(context, callback, " https://account.example/api/v1/userinfo/updatenickname", params, 1, false, CommonResponse.class);
    }

    public void checkIn(Class callback) {
        // Only the identity pair, parsed as SignInRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/checkin/checkin", params, 1, false, SignInRes.class);
    }

    public String openRemind(Class callback, String anchorId) {
        // anchorid is put first, but TreeMap order makes that irrelevant. stopRemind mirrors this
        // call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorid", anchorId);
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        return manager.requestQuietly(callback, "https://core.example/api/v1/live/openremind", params, 1, false, CommonResponse.class);
    }

    public void watchPlayer(Activity context, Class callback, String playerId) {
        // playerid picks the contestant, parsed as PlayerWatchRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("playerid", playerId);
        manager.requestWithUi(context, callback, "https://core.example/api/v1/yincplayer/watch", params, 0, false, PlayerWatchRes.class);
    }

    public void getTreasureActivity(Class callback) {
        // Only the identity pair, parsed as TreasureGetRes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        manager.requestQuietly(callback, "https://core.example/api/v1/treasurebox/gettreasureactivity", params, 0, false, TreasureGetRes.class);
    }

    public String stopRemind(Class callback, String anchorId) {
        // Has the same keys as openRemind, sent to live/stopremind, and returns the manager's
        // String.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorid", anchorId);
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        return manager.requestQuietly(callback, "https://core.example/api/v1/live/stopremind", params, 1, false, CommonResponse.class);
    }
}
