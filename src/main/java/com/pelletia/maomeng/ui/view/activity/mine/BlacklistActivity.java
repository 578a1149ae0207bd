/*
 * Shows a member's profile header and two content tabs. It offers follow, private chat, block,
 * push-reminder and live-room actions, plus a media picker. Each action is a request through
 * ApiClient whose answer comes back as a NetEvent in onEventMainThread, which routes it by bean
 * class or API path to one handler. The handlers update the shared mDataEntity, the follow button
 * and isCancelFocus. The header is fetched in onResume, and the first successful answer also
 * builds the tabs, guarded by isFirst. Leaving by the back button or back key returns
 * isCancelFocus, hasClickVideo and the member id as the activity result.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.AddFocus;
import com.pelletia.maomeng.domain.bean.RoomInfo;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;
import com.pelletia.maomeng.domain.response.UserHeadInfoRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.live.FansActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.easemob.ChatActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.ReViewFragment;
import com.pelletia.maomeng.ui.view.fragment.StarNewFragment;
import com.pelletia.maomeng.ui.weidgt.AnimProgressBar;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.ui.weidgt.ReportDialogNew;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;
import com.pelletia.maomeng.utils.PushChannelUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that a grant reopens whichever picker asked for it,
 * as recorded in selection.
 */
public class BlacklistActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * CANCEL_FOCUS and FOCUS are the two working values of isCancelFocus. CANCEL_FOCUS means the
     * current user does not follow this member yet, so a tap on the follow button follows. FOCUS
     * means they already follow, so a tap asks to unfollow.
     */
    public static final int CANCEL_FOCUS = 1;
    public static final int FOCUS = 2;
    /**
     * Request codes passed to EasyPermissions and matched by the AfterPermissionGranted
     * annotations on openPic and openCamera.
     */
    private static final int PERMISSION_APPLY = 1;
    private static final int PERMISSION_APPLYCAMERA = 2;
    /**
     * Values of mClickType. After a successful follow, handleSubData opens the chat only when the
     * follow was started from the chat button.
     */
    private static final int TYPE_CLICK_CHAT = 4;
    private static final int TYPE_CLICK_FOCUS = 3;
    /**
     * Static, so every instance shares it: gotoBlackListActivityForResult sets it,
     * gotoBlackListActivity clears it when it starts the page, and txt_refuel forwards it to the
     * contestant page.
     */
    public static Activity from;
    public static boolean ISFROMROOM = false;
    /**
     * Static copy of the shown member's sex, refreshed in onResume and initHeadViews for other
     * screens to read.
     */
    public static String genter = "";
    /**
     * Static so that the block confirmation built in showAbort can use the name from the last
     * header response.
     */
    private static String mAnchorName;
    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.icon_more)
    ImageView icon_more;
    @Bind(R.id.img_animation)
    ImageView img_animation;
    @Bind(R.id.img_biaoshi)
    ImageView img_biaoshi;
    @Bind(R.id.img_designation)
    ImageView img_designation;
    @Bind(R.id.iv_big_head)
    ImageView iv_big_head;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.ll_focus_chat)
    LinearLayout ll_focus_chat;
    @Bind(R.id.mVP)
    ViewPager mVP;
    @Bind(R.id.pro_xp_progress)
    AnimProgressBar pro_xp_progress;
    @Bind(R.id.rel_black_title)
    RelativeLayout rel_black_title;
    @Bind(R.id.rel_level)
    RelativeLayout rel_level;
    @Bind(R.id.rlayout_common_info)
    RelativeLayout rlayout_common_info;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.text_exp)
    TextView text_exp;
    @Bind(R.id.text_focus)
    TextView text_focus;
    @Bind(R.id.text_how_uplevel)
    TextView text_how_uplevel;
    @Bind(R.id.text_nextlevel)
    LevelTextView text_nextlevel;
    @Bind(R.id.text_nowlevel)
    LevelTextView text_nowlevel;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_anchor_maolang)
    TextView tv_anchor_maolang;
    @Bind(R.id.tv_fans)
    TextView tv_fans;
    @Bind(R.id.tv_fouces)
    TextView tv_fouces;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_level)
    LevelTextView tv_level;
    @Bind(R.id.tv_university)
    TextView tv_university;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.txt_goroom)
    TextView txt_goroom;
    @Bind(R.id.txt_refuel)
    TextView txt_refuel;
    @Bind(R.id.view_line)
    View view_line;
    /**
     * Mirrors mAnothermemberid and is set once in onCreate.
     */
    public String newsMemberId;
    /**
     * Latest header data for the shown member. It is null until the first successful header
     * response, and the follow, block and reminder code mutates it in place.
     */
    public UserHeadInfoRes.DataEntity mDataEntity;
    /**
     * Sent back in the result and reset to false just before finishing.
     */
    public boolean hasClickVideo;
    ReViewFragment reViewFragment;
    StarNewFragment starNewFragment;
    private String avatalUrl;
    private View contentView;
    private Dialog dialog;
    private Drawable drawable;
    private Drawable drawableGou;
    private MaterialDialog focusDialog;
    /**
     * Follow state behind the follow and chat buttons. It is 0 before any status is applied, then
     * CANCEL_FOCUS or FOCUS; while it is 0, neither button's branches act.
     */
    private int isCancelFocus;
    /**
     * True until the first successful header response builds the tabs. Later responses only redraw
     * the header, so pages are never appended twice.
     */
    private boolean isFirst;
    /**
     * Cleared for one resume after an avatar change so that onResume skips the header reload.
     * onResume sets it back to true each time.
     */
    private boolean isNeedRefearsh;
    /**
     * Whether the member is a contestant, taken from the header data; when true, the txt_refuel
     * link is shown.
     */
    private boolean isYcCompetitor;
    /**
     * listFragments and listTitles are index-aligned: the star page and its title come first, the
     * review page second.
     */
    private List<Fragment> listFragments;
    private List<String> listTitles;
    /**
     * Id of the member whose profile is shown, read from the "anothermemberid" extra. Comparing it
     * with UserHelper.getUserId decides the own-profile versus other-member layout throughout.
     */
    private String mAnothermemberid;
    private LoadingDialog mNetDialog;
    private SuperSoundPageAdapter adapterPage;
    /**
     * Which button started the current follow request; see TYPE_CLICK_CHAT.
     */
    private int mClickType;
    /**
     * Experience bar position from 0 to 100, computed in handUerHeadInfo.
     */
    private int progressNum;
    /**
     * Set to 0 when openPic last ran and to 1 for openCamera; onPermissionsGranted reads it.
     */
    private int selection;

    {
        // Defaults before onCreate: no follow state yet, reload the header on the first resume,
        // and build the tabs on the first response.
        pageName = "";
        listFragments = new ArrayList<>();
        listTitles = new ArrayList<>();
        isCancelFocus = 0;
        isNeedRefearsh = true;
        isYcCompetitor = false;
        isFirst = true;
    }

    /**
     * Opens the profile for anothermemberid. An empty id or the id "-1" does nothing, and a user
     * who is not logged in is sent to login instead. When the page is started, from is cleared so
     * this instance carries no caller.
     */
    public static void gotoBlackListActivity(Context context, String anothermemberid) {
        if (!TextUtils.isEmpty(anothermemberid)) {
            if (TextUtils.isEmpty(UserHelper.getUserId())) {
                LoginActivity.gotoLoginActivity(HomeActivity.aliveActivity);
            } else {
                if (!"-1".equals(anothermemberid)) {
                    Intent intent = new Intent();
                    intent.setClass(context, BlacklistActivity.class);
                    intent.putExtra("anothermemberid", anothermemberid);
                    context.startActivity(intent);
                    from = null;
                }
            }
        }
    }

    /**
     * Applies the same checks as gotoBlackListActivity but starts for a result with request code
     * 1. It records the caller in the static from before any check, so from is set even when
     * nothing is started.
     */
    public static void gotoBlackListActivityForResult(Activity context, String anothermemberid, Activity from) {
        BlacklistActivity.from = from;
        if (!TextUtils.isEmpty(anothermemberid)) {
            if (TextUtils.isEmpty(UserHelper.getUserId())) {
                LoginActivity.gotoLoginActivity(HomeActivity.aliveActivity);
            } else {
                if (!"-1".equals(anothermemberid)) {
                    Intent intent = new Intent();
                    intent.setClass(context, BlacklistActivity.class);
                    intent.putExtra("anothermemberid", anothermemberid);
                    context.startActivityForResult(intent, 1);
                }
            }
        }
    }

    /**
     * Must run after initFragment and initTab fill the lists. setupWithViewPager clears the tabs
     * added in initTab and recreates them from the adapter, then page 0, the star page, is
     * selected.
     */
    private void bindFragment() {
        adapterPage = new SuperSoundPageAdapter(getSupportFragmentManager(), listFragments, listTitles);
        mVP.setAdapter(adapterPage);
        tab.setupWithViewPager(mVP);
        mVP.setCurrentItem(0);
    }

    /**
     * Handles the answer to the block request sent from showAbort. On success it toasts the server
     * message and marks the member blocked, so the more-dialog then offers unblock instead of
     * block.
     */
    private void handAddBlackInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) object;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showShort(commonResponse.getMessage());
                    mDataEntity.setBlack(true);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles the answer to the unblock button. On success it marks the member unblocked, so the
     * more-dialog offers block again.
     */
    private void handCancleBlackInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) object;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showShort(commonResponse.getMessage());
                    mDataEntity.setBlack(false);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles the answer to getUserHeadInfo, which is requested on every resume and after each
     * reminder change. Each success replaces mDataEntity and redraws the header, while tab
     * building and the experience bar happen only on the first success.
     */
    private void handUerHeadInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                UserHeadInfoRes userHeadInfoRes = (UserHeadInfoRes) object;
                if (userHeadInfoRes.getCode() == NetResponseType.SUCCESS) {
                    // The first element of the data list is taken as the shown member.
                    mDataEntity = userHeadInfoRes.getData().get(0);
                    isYcCompetitor = UserHeadInfoRes.isAnchor(mDataEntity.getIsYcCompetitor());
                    mAnchorName = mDataEntity.getMemberName();
                    // Stores the remaining cat and fish counts from this response in UserHelper on
                    // every success.
                    UserHelper.setUserCat(mDataEntity.getRemainCat());
                    UserHelper.setUserGold(mDataEntity.getRemainFish());

                    initHeadViews();
                    // Reveals the info block after the header is filled and closes the loading
                    // dialog from onCreate; neither happens if the response is not a success.
                    rlayout_common_info.setVisibility(View.VISIBLE);

                    mNetDialog.dismiss();
                    if (isFirst) {
                        initViewPage();
                        if (mAnothermemberid.equals(UserHelper.getUserId())) {
                            // The bar covers only the current level. Example: exp 350, level start
                            // 200 and next-level threshold 500 give 150 points into a 300-point
                            // span.
                            long nowLevelExp = mDataEntity.getExp() - mDataEntity.getLevelExp();
                            long levelSpace = mDataEntity.getNextLevelExp() - mDataEntity.getLevelExp();
                            if (mDataEntity.getNextLevelExp() != 0) {
                                // With that example, progressNum is 150*100/300 = 50; multiplying
                                // before dividing keeps integer precision. When getNextLevelExp is
                                // 0, progressNum keeps its previous value, which is 0 on the first
                                // load.
                                progressNum = (int) (nowLevelExp * 100 / levelSpace);
                            }
                            // The label shows points into the level over the span, "150/300" in
                            // the example, and the bar animates to progressNum.
                            text_exp.setText(nowLevelExp + "/" + levelSpace);
                            pro_xp_progress.scrollToWithAnim(progressNum);
                            text_nowlevel.setLevelStr("" + mDataEntity.getLevel());
                            text_nextlevel.setLevelStr("" + mDataEntity.getNextLevel());
                        }
                        isFirst = false;
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles the answer to deleteFriend. On success it leaves the room push channel and the
     * member's PushService channel, then flips the button to CANCEL_FOCUS with the red icon so the
     * next tap follows again.
     */
    private void handleDelete(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) object;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    PushChannelUtil.unsubscribeChannel(BlacklistActivity.this, mDataEntity.getRoomId());
                    mDataEntity.setStatus("");
                    text_focus.setText("");
                    isCancelFocus = CANCEL_FOCUS;
                    text_focus.setTextColor(0xffff4f4f);
                    text_focus.setCompoundDrawables(drawable, null, null, null);
                    PushService.unsubscribe(BlacklistActivity.this, mAnothermemberid);
                }
            }
        }.dataSeparate(this, event);

    }

    /**
     * Handles the answer to openRemind. On success it registers the room's push channel with
     * LiveAudienceViewActivityNew, then refetches the header rather than patching mDataEntity, so
     * handUerHeadInfo redraws the new state.
     */
    private void handleSub(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                if (NetResponseType.isSuccess(object)) {
                    PushChannelUtil.subscribeChannel(BlacklistActivity.this, mDataEntity.getRoomId(), LiveAudienceViewActivityNew.class);
                    ApiClient.getInstance(BlacklistActivity.this).getUserHeadInfo(BlacklistActivity.this, getClass(), UserHelper.getUserId(),
                            mAnothermemberid);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles the answer to followFriend from either the follow or the chat button. On success it
     * copies the live, watch, room and status fields from the first data item and switches the
     * button to FOCUS. Failures show the server message as a long toast.
     */
    private void handleSubData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                AddFocusRes addFocusRes = (AddFocusRes) object;
                if (addFocusRes.getCode() == NetResponseType.SUCCESS) {
                    mDataEntity.setAttend(true);
                    mDataEntity.setIsLive(addFocusRes.getData().get(0).getIsLive());
                    mDataEntity.setIsWatch(addFocusRes.getData().get(0).getIsWatch());
                    mDataEntity.setRoomInfo(addFocusRes.getData().get(0).getRoomInfo());
                    mDataEntity.setStatus(addFocusRes.getData().get(0).getStatus());

                    text_focus.setText("");
                    isCancelFocus = FOCUS;
                    text_focus.setTextColor(0xffdbdbdb);
                    text_focus.setCompoundDrawables(drawableGou, null, null, null);

                    // Subscribes PushService to the member's id with this activity class,
                    // mirroring the unsubscribe in handleDelete.
                    PushService.subscribe(BlacklistActivity.this, mAnothermemberid, BlacklistActivity.class);
                    // This is how the chat button's follow-then-chat flow ends: only
                    // TYPE_CLICK_CHAT continues into ChatActivity.
                    if (mClickType == TYPE_CLICK_CHAT) {
                        Intent intent = new Intent(BlacklistActivity.this, ChatActivity.class);
                        intent.putExtra("userId", mAnothermemberid);
                        intent.putExtra("nickname", mDataEntity.getMemberName());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showLong(addFocusRes.getMessage());
                }

            }
        }.dataSeparate(this, event);

    }

    /**
     * Handles the answer to stopRemind. On success it leaves the room push channel and refetches
     * the header.
     */
    private void handleUnSub(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                if (NetResponseType.isSuccess(object)) {
                    PushChannelUtil.unsubscribeChannel(BlacklistActivity.this, mDataEntity.getRoomId());
                    ApiClient.getInstance(BlacklistActivity.this).getUserHeadInfo(BlacklistActivity.this, getClass(), UserHelper.getUserId(),
                            mAnothermemberid);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * On a successful cancel-attend response, marks the member as not attended and toasts the
     * server message.
     */
    private void handleUnSubData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                SubscriptionAnchorRes subscriptionAnchorRes = (SubscriptionAnchorRes) object;
                if (subscriptionAnchorRes.getCode() == NetResponseType.SUCCESS) {
                    mDataEntity.setAttend(false);
                    ToastUtils.showShort(subscriptionAnchorRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Reuses existing fragment objects when present, appends them to listFragments, and reveals
     * the tab strip and its divider. Each call appends again, which is why it runs only behind
     * isFirst.
     */
    private void initFragment() {
        if (starNewFragment == null) {
            starNewFragment = new StarNewFragment();
        }
        listFragments.add(starNewFragment);
        tab.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);

        if (reViewFragment == null) {
            reViewFragment = new ReViewFragment();
        }
        listFragments.add(reViewFragment);
    }

    /**
     * Redraws the header from mDataEntity; handUerHeadInfo calls it on every successful header
     * response.
     */
    private void initHeadViews() {
        // setCompoundDrawables draws a drawable only within its bounds, so both icons get bounds
        // from their minimum size here. The follow handlers and the status check below reuse these
        // icons, and they are created only here.
        drawable = getResources().getDrawable(R.drawable.icon_jiahao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        drawableGou = getResources().getDrawable(R.drawable.icon_jiahoa);
        drawableGou.setBounds(0, 0, drawableGou.getMinimumWidth(), drawableGou.getMinimumHeight());

        // img_animation and txt_goroom are the two entries to the member's live room. They are
        // touched only when room info exists, and the own profile hides both.
        if (mDataEntity.getRoomInfo() != null) {
            if (UserHelper.getUserId().equals(mAnothermemberid)) {
                img_animation.setVisibility(View.GONE);
                txt_goroom.setVisibility(View.GONE);
            } else {
                if ("".equals(mDataEntity.getIsLive())) {
                    img_animation.setVisibility(View.VISIBLE);
                    // Starts the frame animation from a posted Runnable, so it begins after the
                    // current message rather than during this update.
                    final AnimationDrawable anim = (AnimationDrawable) img_animation.getDrawable();
                    img_animation.post(new Runnable() {
                        @Override
                        public void run() {
                            anim.start();
                        }
                    });
                    txt_goroom.setVisibility(View.GONE);
                } else {
                    img_animation.setVisibility(View.GONE);
                    txt_goroom.setVisibility(View.VISIBLE);
                }
            }
        }

        // Sets the follow button and isCancelFocus from the status string, using the same colours
        // and icons as handleSubData and handleDelete.
        if ("".equals(mDataEntity.getStatus()) || "".equals(mDataEntity.getStatus())) {
            text_focus.setText("");
            isCancelFocus = FOCUS;
            text_focus.setTextColor(0xffdbdbdb);
            text_focus.setCompoundDrawables(drawableGou, null, null, null);
        } else {
            if ("".equals(mDataEntity.getStatus())) {
                text_focus.setText("");
                isCancelFocus = CANCEL_FOCUS;
                text_focus.setTextColor(0xffff4f4f);
                text_focus.setCompoundDrawables(drawable, null, null, null);
            }
        }


        // The follow and chat bar is made visible only for other members; nothing here hides it
        // again.
        if (!mAnothermemberid.equals(UserHelper.getUserId())) {
            ll_focus_chat.setVisibility(View.VISIBLE);
        }

        tv_username.setText(mDataEntity.getMemberName());
        tv_id.setText("" + mAnothermemberid);
        tv_fouces.setText("" + mDataEntity.getAttendNum());
        tv_fans.setText("" + mDataEntity.getFansNum());
        // WeightFormat formats the member's cat count for display.
        tv_anchor_maolang.setText("" + WeightFormat.formatWeight(mDataEntity.getCat()));

        if (isYcCompetitor) {
            txt_refuel.setVisibility(View.VISIBLE);
        }

        // Reattached on every refresh. It forwards the static from to the contestant page.
        txt_refuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContestantHomePageActivity.gotoContestantHomePageActivityForResult(BlacklistActivity.this, mAnothermemberid, from);
            }
        });
        tv_university.setText(mDataEntity.getUniversityName());
        // The honor value is an image URL loaded into img_designation. The view is hidden when the
        // value is null or empty.
        if (!TextUtils.isEmpty(mDataEntity.getHonor())) {
            img_designation.setVisibility(View.VISIBLE);
            Glide.with(this).load(mDataEntity.getHonor()).into(img_designation);
        } else {
            img_designation.setVisibility(View.GONE);
        }

        tv_level.setVisibility(View.VISIBLE);
        tv_level.setLevelStr("" + mDataEntity.getLevel());
        // Kept in a field so the avatar click handler and onActivityResult share the current
        // avatar URL.
        avatalUrl = mDataEntity.getMemberAvatar();

        // Loads the avatar with a 200x200 image-processing suffix and a circle crop. On failure,
        // one of two fallback images is loaded into the same view, chosen by the sex field.
        Glide.with(this).load(avatalUrl + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(this)})
                .into(new GlideDrawableImageViewTarget(iv_big_head) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if ("".equals(mDataEntity.getSex())) {
                            Glide.with(BlacklistActivity.this).load("")
                                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(BlacklistActivity.this)})
                                    .into(iv_big_head);
                        } else {
                            Glide.with(BlacklistActivity.this).load("http://static.app.example/4223050276b1483a8d825c7b3bc6c514?imageView2/2/w/200/h/200")
                                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(BlacklistActivity.this)})
                                    .into(iv_big_head);
                        }
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);

                    }
                });
        // Loads the member's badge with the same suffix and circle crop.
        Glide.with(this).load(mDataEntity.getMarkUrl() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(this)})
                .into(img_biaoshi);

        // Passes the shared avatar view, current URL, member id and sex to AvatarChangeActivity.
        iv_big_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarChangeActivity.gotoAvatarChangeActivity(BlacklistActivity.this, iv_big_head, avatalUrl, mAnothermemberid,
                        mDataEntity.getSex());
            }
        });

        // A missing sex falls back to the girl icon. genter is overwritten here only when a sex is
        // present.
        if (TextUtils.isEmpty(mDataEntity.getSex())) {
            iv_sex.setImageResource(R.drawable.girl_red);
        } else {
            genter = mDataEntity.getSex();
            if (UserHeadInfoRes.isMan(mDataEntity.getSex())) {
                iv_sex.setImageResource(R.drawable.boy_blue);
            } else {
                iv_sex.setImageResource(R.drawable.girl_red);
            }
        }
    }

    /**
     * On Lollipop and later the status bar becomes translucent. The toolbar, title bar and big
     * avatar are pushed down by its height, the avatar by a further 55dp. The casts require those
     * views' parents to be a CollapsingToolbarLayout, a CoordinatorLayout and a RelativeLayout.
     */
    private void initStatusBar() {
        ScreenUtils2.initDisplayMetrics(getBaseContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            int statusBarHeight = ScreenUtils2.getStatusBarHeight(this);

            params.setMargins(0, statusBarHeight, 0, 0);
            toolbar.setLayoutParams(params);


            CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) rel_black_title.getLayoutParams();
            params2.setMargins(0, statusBarHeight, 0, 0);
            rel_black_title.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) iv_big_head.getLayoutParams();
            params3.setMargins(0, statusBarHeight + ScreenUtils2.dpToPx(55.0F), 0, 0);
            iv_big_head.setLayoutParams(params3);

        }
        // On the own profile, the backdrop gets a 90dp bottom margin on every Android version.
        if (mAnothermemberid.equals(UserHelper.getUserId())) {
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) backdrop.getLayoutParams();
            params.setMargins(0, 0, 0, ScreenUtils2.dpToPx(90.0F));
            backdrop.setLayoutParams(params);
        }
    }

    /**
     * Adds two tabs in fixed mode and records their titles in listTitles at indexes 0 and 1,
     * matching the fragment order.
     */
    private void initTab() {
        tab.setTabMode(TabLayout.MODE_FIXED);
        listTitles.add("");
        tab.addTab(tab.newTab().setText(listTitles.get(0)));
        listTitles.add("");
        tab.addTab(tab.newTab().setText(listTitles.get(1)));
    }

    /**
     * Order matters: the fragments and titles must exist before bindFragment hands them to the
     * adapter.
     */
    private void initViewPage() {
        initFragment();
        initTab();
        bindFragment();
    }

    /**
     * Confirmation before blocking. The positive button sends blackMember, whose answer reaches
     * handAddBlackInfo.
     */
    private void showAbort() {
        new MaterialDialog.Builder(this)
                .title("" + mAnchorName + "\"")
                .content("解除双方关系，不再接受此人信息")
                .positiveText("")
                .negativeText("")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ApiClient.getInstance(getBaseContext()).blackMember(BlacklistActivity.this, getClass(), UserHelper.getUserId(),
                                mAnothermemberid);
                    }
                })
                .show();

    }

    /**
     * One handler for all header buttons, bound by ButterKnife in onCreate.
     */
    @OnClick({R.id.icon_more, R.id.img_animation, R.id.text_focus, R.id.text_how_uplevel, R.id.tv_fans, R.id.tv_fouces,
            R.id.txt_goroom, R.id.fanhui, R.id.text_chat})
    public void click(View view) {
        switch (view.getId()) {
            // 等级
            case R.id.text_how_uplevel:
                MyLevelActivity.gotoMyLevelActivity(this, mDataEntity);
                break;
            //返回
            case R.id.fanhui:
                // Builds the same result as onKeyUp, so both exits report the follow state to a
                // caller that used gotoBlackListActivityForResult.
                Intent intent = new Intent();
                intent.putExtra("isCancelFocus", isCancelFocus);
                intent.putExtra("hasClickVideo", hasClickVideo);
                intent.putExtra("memberId", mAnothermemberid);
                setResult(Activity.RESULT_OK, intent);

                hasClickVideo = false;
                finish();

                break;
            //更多
            case R.id.icon_more:
                // On the own profile this is the edit icon set in onCreate. It flags the
                // application to refresh and opens personal information.
                if (mAnothermemberid.equals(UserHelper.getUserId())) {
                    MaoMengApplication.mInstance.setNeedRefresh(true);
                    PersonalInformationActivity.gotoPersonalInformationActivity(this);
                    return;
                }
                // For other members, the dialog view and dialog are created once and reused.
                // Listeners are reattached and button visibility is recomputed from the latest
                // mDataEntity every time the dialog opens.
                if (mDataEntity != null) {
                    if (contentView == null) {
                        contentView = View.inflate(this, R.layout.dialog_black, null);
                    }
                    if (dialog == null) {
                        dialog = ReportDialogNew.showDialogWithContentView(this, contentView);
                    }
                    Button btn_black = (Button) contentView.findViewById(R.id.btn_black);
                    Button btn_unblack = (Button) contentView.findViewById(R.id.btn_unblack);
                    Button btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);
                    Button btn_subscription = (Button) contentView.findViewById(R.id.btn_subscription);
                    Button btn_unsubscription = (Button) contentView.findViewById(R.id.btn_unsubscription);

                    Button btn_send_img = (Button) contentView.findViewById(R.id.btn_send_img);
                    Button btn_send_video = (Button) contentView.findViewById(R.id.btn_send_video);

                    btn_black.setOnClickListener(dialogClickListener);
                    btn_unblack.setOnClickListener(dialogClickListener);
                    btn_cancle.setOnClickListener(dialogClickListener);
                    btn_subscription.setOnClickListener(dialogClickListener);
                    btn_unsubscription.setOnClickListener(dialogClickListener);
                    btn_send_img.setOnClickListener(dialogClickListener);
                    btn_send_video.setOnClickListener(dialogClickListener);

                    // Exactly one of block and unblock is visible, following isBlack.
                    if (mDataEntity.isBlack()) {
                        btn_black.setVisibility(View.GONE);
                        btn_unblack.setVisibility(View.VISIBLE);
                    } else {
                        btn_black.setVisibility(View.VISIBLE);
                        btn_unblack.setVisibility(View.GONE);
                    }
                    if (mAnothermemberid.equals(UserHelper.getUserId())) {
                        btn_subscription.setVisibility(View.GONE);
                        btn_unsubscription.setVisibility(View.GONE);

                        btn_black.setVisibility(View.GONE);
                        btn_unblack.setVisibility(View.GONE);
                        btn_send_img.setVisibility(View.VISIBLE);
                        btn_send_video.setVisibility(View.VISIBLE);
                    } else {
                        // The reminder buttons appear only when the status differs from the value
                        // tested here. isOpenPush then chooses between subscribe and unsubscribe.
                        if (!"".equals(mDataEntity.getStatus())) {
                            if (mDataEntity.isOpenPush()) {
                                btn_subscription.setVisibility(View.GONE);
                                btn_unsubscription.setVisibility(View.VISIBLE);
                            } else {
                                btn_subscription.setVisibility(View.VISIBLE);
                                btn_unsubscription.setVisibility(View.GONE);
                            }
                        } else {
                            btn_subscription.setVisibility(View.GONE);
                            btn_unsubscription.setVisibility(View.GONE);
                        }

                    }
                    dialog.show();
                }

                break;
            //tv_fouces
            case R.id.tv_fouces:
                FocusActivity.gotoFocusActivity(this, mAnothermemberid);
                break;
            //tv_fans
            case R.id.tv_fans:
                FansActivityNew.gotoFansActivityNewForResult(this, mAnothermemberid, null);
                break;
            //关注
            case R.id.text_focus:
                // isCancelFocus decides the action. CANCEL_FOCUS follows at once, and FOCUS asks
                // for confirmation before deleteFriend. In both cases setOpenPush changes locally
                // before the server answers.
                if (isCancelFocus == CANCEL_FOCUS) {
                    mClickType = TYPE_CLICK_FOCUS;
                    ApiClient.getInstance(this).followFriend(this, BlacklistActivity.class, mAnothermemberid);
                    mDataEntity.setOpenPush(true);
                } else if (isCancelFocus == FOCUS) {
                    new MaterialDialog.Builder(this)
                            .title("")
                            .content("是否确定取消对TA的关注")
                            .positiveText("")
                            .negativeText("")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    ApiClient.getInstance(BlacklistActivity.this).deleteFriend(BlacklistActivity.this,
                                            BlacklistActivity.class,
                                            mAnothermemberid);
                                    mDataEntity.setOpenPush(false);
                                }
                            })
                            .show();
                }
                break;
            //私聊
            case R.id.text_chat:
                // If the member is not followed, a dialog asks first. Its positive button follows
                // with TYPE_CLICK_CHAT, and handleSubData opens the chat after the follow
                // succeeds. When the member is already followed, the chat opens directly.
                if (isCancelFocus == CANCEL_FOCUS) {
                    focusDialog = new MaterialDialog.Builder(this)
                            .content("")
                            .cancelable(true)
                            .negativeText("")
                            .positiveText("")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mClickType = TYPE_CLICK_CHAT;
                                    ApiClient.getInstance(BlacklistActivity.this).followFriend(BlacklistActivity.this, BlacklistActivity.class, mAnothermemberid);
                                    mDataEntity.setOpenPush(true);
                                }
                            })
                            .build();
                    focusDialog.show();
                } else if (isCancelFocus == FOCUS) {
                    Intent intentReadyToChat = new Intent(this, ChatActivity.class);
                    intentReadyToChat.putExtra("userId", mAnothermemberid);
                    intentReadyToChat.putExtra("nickname", mDataEntity.getMemberName());
                    startActivity(intentReadyToChat);
                }
                break;
            // Both live entries pass the same room fields; txt_goroom uses the black-list variant
            // with a true flag.
            case R.id.img_animation:
                RoomInfo roomInfo = mDataEntity.getRoomInfo();
                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(this, roomInfo.getRoomId(), roomInfo.getLeancloudRoomId(), roomInfo
                        .getAnchorAvatar(), roomInfo.getAnchorId(), roomInfo.getLiveSquareCover(), roomInfo.getScreenType(), roomInfo
                        .getLiveUrl());
                break;
            case R.id.txt_goroom:
                RoomInfo roomInfoData = mDataEntity.getRoomInfo();
                LiveAudienceViewActivityNew.gotoLiveAudienceFromBlackList(this, roomInfoData.getRoomId(), roomInfoData.getLeancloudRoomId(),
                        roomInfoData.getAnchorAvatar(), roomInfoData.getAnchorId(), roomInfoData.getLiveSquareCover(), roomInfoData
                                .getScreenType(), roomInfoData.getLiveUrl(), true);
                break;
        }
    }

    /**
     * Dismisses the more-dialog only if it exists and is showing, so every dialog button can call
     * it.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the static caller recorded by gotoBlackListActivityForResult.
     */
    public Activity getFrom() {
        return from;
    }

    /**
     * Listener for the more-dialog buttons. Each request here is answered through
     * onEventMainThread, and the dialog is dismissed after sending. Block instead dismisses first
     * and then asks for confirmation through showAbort.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_subscription:
                    // The answer to openRemind reaches handleSub; openPush is set locally right
                    // away.
                    ApiClient.getInstance(BlacklistActivity.this).openRemind(getClass(), mAnothermemberid);
                    mDataEntity.setOpenPush(true);
                    dismissDialog();
                    break;
                case R.id.btn_unsubscription:
                    // The answer to stopRemind reaches handleUnSub.
                    ApiClient.getInstance(BlacklistActivity.this).stopRemind(getClass(), mAnothermemberid);
                    mDataEntity.setOpenPush(false);
                    dismissDialog();
                    break;
                case R.id.btn_black:
                    dismissDialog();
                    showAbort();
                    break;
                case R.id.btn_unblack:
                    ApiClient.getInstance(getBaseContext()).cancelBlackMember(BlacklistActivity.this, getClass(), UserHelper.getUserId(),
                            mAnothermemberid);
                    dismissDialog();
                    break;
                case R.id.btn_cancle:
                    dismissDialog();
                    break;
                case R.id.btn_send_img:
                    openPic();
                    dismissDialog();
                    break;
                case R.id.btn_send_video:
                    openCamera();
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * For request code 1, reloads the avatar from AvatarChangeActivity.qiniuKey with an error
     * placeholder and clears isNeedRefearsh. Android delivers onActivityResult before onResume, so
     * the following resume skips the header refetch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Glide.with(BlacklistActivity.this).load(AvatarChangeActivity.qiniuKey + "?imageView2/2/w/200/h/200")
                            .bitmapTransform(new Transformation[]{new CropCircleTransformation(BlacklistActivity.this)})
                            .error(R.drawable.img_touxiang)
                            .into(iv_big_head);
                    avatalUrl = AvatarChangeActivity.qiniuKey;

                    isNeedRefearsh = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Setup order: bind the views, show the loading dialog, read the member id, choose the
     * own-profile or other-member chrome, then adjust for the status bar. The header itself is
     * requested in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        mNetDialog = new LoadingDialog(this).showLoading(this);
        mNetDialog.show();
        mAnothermemberid = getIntent().getStringExtra("anothermemberid");
        newsMemberId = mAnothermemberid;
        if (mAnothermemberid.equals(UserHelper.getUserId())) {
            icon_more.setImageResource(R.drawable.icon_bianji);
            rel_level.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            icon_more.setImageResource(R.drawable.icon_more);
            rel_level.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        initStatusBar();
    }

    /**
     * Routes network results: header responses by bean class, all others by exact API path. Events
     * without a response type pass only through the base class.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == UserHeadInfoRes.class) {
                handUerHeadInfo(event);
            } else if (event.getApi().equals("https://core.example/api/v1/system/memberblack")) {
                handAddBlackInfo(event);
            } else if (event.getApi().equals("https://core.example/api/v1/system/cacelmemberblack")) {
                handCancleBlackInfo(event);
            } else if (event.getApi().equals("https://core.example/api/v1/friend/follow")) {
                handleSubData(event);
            } else if (event.getApi().equals("https://core.example/api/v1/live/cancelattendanchor")) {
                handleUnSubData(event);
            } else if (event.getApi().equals("https://core.example/api/v1/friend/del")) {
                handleDelete(event);
            } else if (event.getApi().equals("https://core.example/api/v1/live/openremind")) {
                handleSub(event);
            } else if (event.getApi().equals("https://core.example/api/v1/live/stopremind")) {
                handleUnSub(event);
            }
        }
    }

    /**
     * On release of the back key, sets the same result as the back button and finishes; the event
     * is still passed to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isCancelFocus", isCancelFocus);
            intent.putExtra("hasClickVideo", hasClickVideo);
            intent.putExtra("memberId", mAnothermemberid);
            setResult(Activity.RESULT_OK, intent);

            hasClickVideo = false;
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Ends the analytics page that onResume starts.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BlacklistActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("");
    }

    /**
     * selection replays the picker that last requested permission: 0 for openPic, 1 for
     * openCamera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
        switch (selection) {
            case 0:
                openPic();
                break;
            case 1:
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * When StarNewFragment.isApply has been raised, refreshes the star tab and lowers the flag.
     * The header is then refetched on each resume unless an avatar change just suppressed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StarNewFragment.isApply) {
            starNewFragment.onRefresh();
            StarNewFragment.isApply = false;
        }
        if (mDataEntity != null) {
            genter = mDataEntity.getSex();
        }
        if (isNeedRefearsh) {
            ApiClient.getInstance(this).getUserHeadInfo(this, getClass(), UserHelper.getUserId(), mAnothermemberid);
        }
        isNeedRefearsh = true;
        MobclickAgent.onPageStart("BlacklistActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Sets ApplyNewDynamicVedioActivity.FROM and opens the picker for a single video with the
     * camera shown. Without permission it requests it under PERMISSION_APPLYCAMERA instead.
     */
    @AfterPermissionGranted(PERMISSION_APPLYCAMERA)
    public void openCamera() {
        selection = 1;
        if (EasyPermissions.hasPermissions(this,
                new String[]{})) {
            ApplyNewDynamicVedioActivity.FROM = 0;
            Intent photoPickerIntent = new Intent(this, PhotoPickerActivity.class);
            photoPickerIntent.putExtra("is_show_camera", true);
            photoPickerIntent.putExtra("select_mode", 1);
            photoPickerIntent.putExtra("max_num", 1);
            photoPickerIntent.putExtra("from", 0);
            photoPickerIntent.putExtra("isPhoto", false);
            startActivity(photoPickerIntent);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_anchor_camera_mic), PERMISSION_APPLYCAMERA,
                    new String[]{});
        }
    }

    /**
     * Sets ApplyNewDynamic.FROM and opens the same picker for up to 9 photos. Without permission
     * it requests it under PERMISSION_APPLY.
     */
    @AfterPermissionGranted(PERMISSION_APPLY)
    public void openPic() {
        selection = 0;
        if (EasyPermissions.hasPermissions(this,
                new String[]{})) {
            ApplyNewDynamic.FROM = 0;
            Intent photoPickerIntent = new Intent(this, PhotoPickerActivity.class);
            photoPickerIntent.putExtra("is_show_camera", true);
            photoPickerIntent.putExtra("select_mode", 1);
            photoPickerIntent.putExtra("max_num", 9);
            photoPickerIntent.putExtra("from", 0);
            startActivity(photoPickerIntent);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_anchor_camera_mic), PERMISSION_APPLY,
                    new String[]{});
        }
    }

    /**
     * Slides text_exp horizontally by toXDelta minus fromXDelta. The duration is second times 10
     * ms, and a negative value gives 0. Example: from 0 to 120 with second 50 runs for 500 ms.
     */
    public void slideview(final float fromXDelta, final float toXDelta, final int second) {
        TranslateAnimation translate = new TranslateAnimation(fromXDelta, toXDelta, 0f,
                0f);
        if (second < 0) {
            translate.setDuration(0);
        } else {
            translate.setDuration(second * 10);
        }
        translate.setStartOffset(0);
        translate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // A TranslateAnimation moves only the drawing, so at the end the view is laid out at
            // its new left edge before the animation is cleared; without this it would snap back.
            // In the example, left grows by 120.
            @Override
            public void onAnimationEnd(Animation animation) {
                int left = text_exp.getLeft() + (int) (toXDelta - fromXDelta);
                int top = text_exp.getTop();
                int width = text_exp.getWidth();
                int height = text_exp.getHeight();

                text_exp.clearAnimation();
                text_exp.layout(left, top, left + width, top + height);
                text_exp.setVisibility(View.VISIBLE);
            }
        });
        text_exp.startAnimation(translate);
    }

}
