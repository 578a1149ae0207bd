/*
 * Builds the profile dialogs for anchors and for online room members, fills them from bean data,
 * and routes their taps either to activities or to a callback the caller supplies. One shared
 * instance keeps the root view and the dialog from the latest showAnchorDialog or
 * showOnlinePeopleDialog call. fillAnchorData and fillOnLineData then look up views in that stored
 * root, so a show call must come before its matching fill. showCollectAnchorDialog and
 * showOldAvatarDialog build, fill and return a dialog without storing it or showing it. The static
 * isAnchorDialog flag records which of the two stored kinds was shown last, and onDestroy drops
 * the stored references.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.OnlineDetail;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.live.FansActivity;
import com.pelletia.maomeng.ui.view.activity.live.FansActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.TextColor;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.TextColorHelper;

/**
 * Not a Dialog itself but a holder whose fields outlive each dialog, so every show call replaces
 * what the previous one stored in contentView, mDialog and tvBtnFocus.
 */
public class AvatarDialog {
    /**
     * Created lazily by the first getInstance call and then shared, so every caller reads and
     * overwrites the same contentView, mDialog and tvBtnFocus.
     */
    private static AvatarDialog mAvatarDialog;

    private AvatarDialog() {
    }

    /**
     * Has no locking: the instance is created on the first call and the same object is returned
     * after that.
     */
    public static AvatarDialog getInstance() {
        if (mAvatarDialog == null) mAvatarDialog = new AvatarDialog();
        return mAvatarDialog;
    }

    /**
     * Root view inflated by showAnchorDialog or showOnlinePeopleDialog. Both fill methods look up
     * their views here instead of taking a view parameter.
     */
    private View contentView;
    /**
     * Only showAnchorDialog and showOnlinePeopleDialog store their dialog here. Dialogs returned
     * by the other two show methods are never held.
     */
    private Dialog mDialog;
    /**
     * Set to true by showAnchorDialog and to false by showOnlinePeopleDialog. It is static, so it
     * reflects the most recent of those two calls across the whole process.
     */
    public static boolean isAnchorDialog = false;

    /**
     * Does nothing if no dialog was stored or after onDestroy. Dialogs returned by
     * showCollectAnchorDialog or showOldAvatarDialog are not affected, because mDialog never
     * refers to them.
     */
    public void dimissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The state colors annotated here are read by TextColorHelper.applyTextColors in
     * showOnlinePeopleDialog. The field is reassigned by each show or fill call that finds a
     * tv_btn_focus view, and the touch listener below always acts on its current value.
     */
    @TextColor(
            normalColor = Color.WHITE,
            focusedColor = Color.WHITE,
            pressedColor = 0xFFFF4F4F,
            disabledColor = 0xFFFF4F4F)
    TextView tvBtnFocus;

    /**
     * Fills the dialog that showAnchorDialog last inflated, using the same view ids that
     * showOldAvatarDialog reads from that layout. If contentView is null, because no show call ran
     * yet or onDestroy ran, the first findViewById throws NullPointerException.
     */
    public void fillAnchorData(Anchor mAnchor, Activity aty) {
        View mContentView = getContentView();
        AvatarView imgAvatar = (AvatarView) mContentView.findViewById(R.id.img_avatar);
        TextView tvNickName = (TextView) mContentView.findViewById(R.id.txt_nickname);
        ImageView ivSex = (ImageView) mContentView.findViewById(R.id.iv_sex);
        LevelTextView tvLv = (LevelTextView) mContentView.findViewById(R.id.tv_level);
        TextView tvUniversityName = (TextView) mContentView.findViewById(R.id.txt_university_name);
        TextView tvFocusNum = (TextView) mContentView.findViewById(R.id.txt_focus_num);
        TextView tvFansNum = (TextView) mContentView.findViewById(R.id.txt_fans_num);
        TextView tetAllCatFood = (TextView) mContentView.findViewById(R.id.tet_all_catfood);
        AvatarView imgAvatarWealthyFish = (AvatarView) mContentView.findViewById(R.id.img_avatar_wealthy_fish);

        TextView txtRefuel = (TextView) mContentView.findViewById(R.id.txt_refuel);
        ProgressBar progressBar = (ProgressBar) mContentView.findViewById(R.id.progress_bar);

        // Overwrites the shared field, so after this call the touch listener works on this
        // layout's button, not on the online dialog's button.
        tvBtnFocus = (TextView) mContentView.findViewById(R.id.tv_btn_focus);
        TextView tv_honor_detail=(TextView) mContentView.findViewById(R.id.tv_honor_detail);
        ImageView img_honor=(ImageView) mContentView.findViewById(R.id.img_honor);
        View line1=mContentView.findViewById(R.id.line1);
        View line2=mContentView.findViewById(R.id.line2);
        // An empty or null honor URL hides the honor image together with the line1 and line2
        // views. The description text is still set on the next line.
        if (TextUtils.isEmpty(mAnchor.getHonorPicUrl())){
            img_honor.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        tv_honor_detail.setText(mAnchor.getHonorDessciptions());
        // Appends a fixed query string to the honor URL and loads it with the activity as the
        // Glide context, so the request follows that activity's lifecycle.
        Glide.with(aty).load(mAnchor.getHonorPicUrl()+"?imageView2/2/w/200/h/200").into(img_honor);

        // Only the exact string "Y" shows the refuel link; null or any other value hides it. Its
        // tap was already wired by showAnchorDialog.
        if("Y".equals(mAnchor.getIsYcCompetitor())){
            txtRefuel.setVisibility(View.VISIBLE);
        }else{
            txtRefuel.setVisibility(View.GONE);
        }
        // Any sex other than "M" or "W" leaves the icon the layout defines.
        if ("M".equals(mAnchor.getAnchorSex())) {
            ivSex.setImageResource(R.drawable.boy_blue);
        } else if ("W".equals(mAnchor.getAnchorSex())) {
            ivSex.setImageResource(R.drawable.girl_red);
        }


        // String.valueOf turns the level into the string form that setLevelStr expects.
        tvLv.setLevelStr(String.valueOf(mAnchor.getAnchorLv()));
        tvLv.setVisibility(View.VISIBLE);

        // The supporter avatar receives the supporter id as its third argument, and a tap opens
        // the BlacklistActivity entry point for that same id, with aty passed twice as in the
        // other avatar taps.
        imgAvatarWealthyFish.setAvatarView(mAnchor.getCatSupportAvatar(), mAnchor.getSupportMarkUrl(), mAnchor.getSupportId(), mAnchor.getAnchorSex());
        imgAvatarWealthyFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlacklistActivity.gotoBlackListActivityForResult(aty, mAnchor.getSupportId(), aty);
            }
        });

        // The anchor's own avatar passes an empty id, unlike the supporter avatar above.
        imgAvatar.setAvatarView(mAnchor.getAnchorAvatar(), mAnchor.getMarkUrl(), "", mAnchor.getAnchorSex());
        tvNickName.setText(mAnchor.getAnchorName());
        tvUniversityName.setText(mAnchor.getUniversityName());

        // Wrapping the count in <u> underlines it. The rows around these counts were made
        // clickable in showAnchorDialog.
        tvFocusNum.setText(Html.fromHtml("<u>"+mAnchor.getAttentions()+"</u>"));
        tvFansNum.setText(Html.fromHtml("<u>"+mAnchor.getFanses()+"</u>"));
        tetAllCatFood.setText(mAnchor.getIncreaseCatInfo());

        // The progress bar is hidden only after every field is set, so it covers the time between
        // show and fill.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Fills the dialog that showOnlinePeopleDialog last inflated, whose ids (tv_university,
     * img_gender, tv_focus, tv_donate) differ from the anchor layout. onlineDetail is captured by
     * the listeners and changed on each tap, so it carries the gag and follow state across clicks.
     */
    public void fillOnLineData(final OnlineDetail onlineDetail, final AvatarDialogCallBack avatarDialogCallBack) {
        View mContentView = getContentView();
        TextView tvNickName = (TextView) mContentView.findViewById(R.id.txt_nickname);
        TextView tvUniversityName = (TextView) mContentView.findViewById(R.id.tv_university);
        final ImageView ivSex = (ImageView) mContentView.findViewById(R.id.img_gender);
        LevelTextView tvLv = (LevelTextView) mContentView.findViewById(R.id.tv_level);
        TextView tvFocusNum = (TextView) mContentView.findViewById(R.id.tv_focus);
        TextView tvDonateZ = (TextView) mContentView.findViewById(R.id.tv_donate);
        AvatarView imgAvatar = (AvatarView) mContentView.findViewById(R.id.img_avatar);
        ProgressBar progressBar = (ProgressBar) mContentView.findViewById(R.id.progress_bar);

        RelativeLayout relFocus = (RelativeLayout) mContentView.findViewById(R.id.rel_focus);
        tvBtnFocus = (TextView) mContentView.findViewById(R.id.tv_btn_focus);
        final ImageView img_ban_speak = (ImageView) mContentView.findViewById(R.id.img_ban_speak);

        TextView tv_honor_detail=(TextView) mContentView.findViewById(R.id.tv_honor_detail);
        ImageView img_honor=(ImageView) mContentView.findViewById(R.id.img_honor);
        tv_honor_detail.setText(onlineDetail.getHonorDessciptions());
        // Here only the image is hidden when the honor URL is empty; this layout has no divider
        // lines to hide.
        if (TextUtils.isEmpty(onlineDetail.getHonorPicUrl())){
            img_honor.setVisibility(View.GONE);
        }
        // Uses the application as the Glide context, so this load is not tied to the activity's
        // lifecycle.
        Glide.with(BaseApplication.getApplication()).load(onlineDetail.getHonorPicUrl()+"?imageView2/2/w/200/h/200").into(img_honor);

        // The icon shows the action the next tap will take: a member who is not gagged shows the
        // ban icon.
        if(!onlineDetail.isGag()){
            img_ban_speak.setImageResource(R.drawable.icon_ban_speak);
        }else{
            img_ban_speak.setImageResource(R.drawable.icon_unban_speak);
        }
        // Toggles the state locally and does not wait on the callback. For example, if isGag is
        // false, a tap calls onBanSpeakClick(view, true, id), switches to the unban icon and sets
        // gag to true. A second tap reports false and switches back.
        img_ban_speak.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!onlineDetail.isGag()){
                    avatarDialogCallBack.onBanSpeakClick(img_ban_speak,true,onlineDetail.getMemberid());
                    img_ban_speak.setImageResource(R.drawable.icon_unban_speak);
                    onlineDetail.setGag(true);
                }else{
                    avatarDialogCallBack.onBanSpeakClick(img_ban_speak,false,onlineDetail.getMemberid());
                    img_ban_speak.setImageResource(R.drawable.icon_ban_speak);
                    onlineDetail.setGag(false);
                }

            }
        });

        // A null or empty follow status means the member is not followed yet. Any other value
        // disables the button and shows the followed label with the second background.
        if (TextUtils.isEmpty(onlineDetail.getFollowStatus())) {
            tvBtnFocus.setBackgroundResource(R.drawable.selector_online_dialog_focus);
        } else {
            tvBtnFocus.setEnabled(false);
            tvBtnFocus.setText("已关注");
            tvBtnFocus.setTextColor(Color.WHITE);
            tvBtnFocus.setBackgroundResource(R.drawable.selector_online_dialog_focus_2);
        }

        // The guard on follow status, together with setting it to "F", means the callback fires at
        // most once per fill, even apart from the button being disabled.
        tvBtnFocus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TextUtils.isEmpty(onlineDetail.getFollowStatus())) {
                    avatarDialogCallBack.onFocusClick(onlineDetail.getMemberid(), false);
                    tvBtnFocus.setEnabled(false);
                    onlineDetail.setFollowStatus("F");
                    tvBtnFocus.setText("已关注");
                    tvBtnFocus.setTextColor(Color.WHITE);
                    tvBtnFocus.setBackgroundResource(R.drawable.selector_online_dialog_focus_2);
                    // The touch listener is attached only after a follow from this dialog. A
                    // member who was already followed when the dialog was filled never gets it.
                    tvBtnFocus.setOnTouchListener(onTouchListener);
                }
            }
        });


        // Passes the member id to the callback's gotoBlackList and then dismisses mDialog, the
        // dialog that showOnlinePeopleDialog stored.
        relFocus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                avatarDialogCallBack.gotoBlackList(onlineDetail.getMemberid());
                mDialog.dismiss();
            }
        });

        // Plain text fields are set after the listeners, and all of them read from the same
        // onlineDetail.
        tvNickName.setText(onlineDetail.getNickname());
        tvUniversityName.setText(onlineDetail.getUniversityName());

        imgAvatar.setAvatarView(onlineDetail.getAvatar(), onlineDetail.getMarkUrl(), "", onlineDetail.getSex());
        imgAvatar.setVisibility(View.VISIBLE);

        // Any sex other than "M" or "W", null included, leaves the icon the layout set, as in the
        // anchor path.
        if ("M".equals(onlineDetail.getSex())) {
            ivSex.setImageResource(R.drawable.boy_blue);
        } else if ("W".equals(onlineDetail.getSex())) {
            ivSex.setImageResource(R.drawable.girl_red);
        }

        tvLv.setVisibility(View.VISIBLE);
        tvLv.setLevelStr(onlineDetail.getLv());

        // Only the attend count is underlined; the send count is set as plain text.
        tvFocusNum.setText(Html.fromHtml("<u>"+onlineDetail.getAttendNum()+"</u>"));
        tvDonateZ.setText(onlineDetail.getSendNum());

        progressBar.setVisibility(View.GONE);

        // Only the click handling is wired here. Whether this view is visible was decided by
        // isMyRoom in showOnlinePeopleDialog.
        TextView tv_invite_vip=(TextView) mContentView.findViewById(R.id.tv_invite_vip);
        tv_invite_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarDialogCallBack.onInviteVipClick(onlineDetail.getMemberid());
            }
        });
    }

    /**
     * Returns null before any showAnchorDialog or showOnlinePeopleDialog call and after onDestroy.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * Drops the references without dismissing anything. A fill call after this throws
     * NullPointerException, and dimissDialog becomes a no-op.
     */
    public void onDestroy() {
        contentView = null;
        mDialog = null;
    }

    /**
     * Inflates, stores, sizes and shows the anchor dialog with its navigation taps wired, but with
     * no data in it. fillAnchorData must be called afterward, for example once the anchor is
     * loaded.
     */
    public void showAnchorDialog(final Activity aty, final String anchorId) {
        View dialogView = aty.getLayoutInflater().inflate(R.layout.dialog_anchor_avatar, null);
        contentView = dialogView;
        final Dialog dialog = new Dialog(aty, R.style.dialog);
        mDialog = dialog;
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams mWindowlayoutParams = dialog.getWindow().getAttributes();
        ScreenUtils2.initDisplayMetrics(aty);
        // The width is the screen width read after initDisplayMetrics(aty), minus dpToPx(30). With
        // a 1080-pixel screen and a result of 90, the dialog is 990 pixels wide, and its height
        // follows the content.
        mWindowlayoutParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F);
        mWindowlayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(mWindowlayoutParams);
        // A tap outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);

        AvatarView imgAvatar = (AvatarView) dialogView.findViewById(R.id.img_avatar);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);

        RelativeLayout relFocus = (RelativeLayout) dialogView.findViewById(R.id.rel_focus);
        RelativeLayout relFans = (RelativeLayout) dialogView.findViewById(R.id.rel_fans);

        TextView txtRefuel = (TextView) dialogView.findViewById(R.id.txt_refuel);

        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The main avatar opens the BlacklistActivity entry point for the anchor id given here,
        // not for an id read from the bean.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivityForResult(aty, anchorId, aty);
            }
        });

        // The follow and fan rows start their activities for a result and leave the dialog open,
        // unlike the collection dialog, which dismisses itself.
        relFocus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FocusActivity.gotoFocusActivityForResult(aty, anchorId, aty);
            }
        });

        relFans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FansActivityNew.gotoFansActivityNewForResult(aty, anchorId, aty);
            }
        });

        // The refuel link is wired even while it is hidden; fillAnchorData decides whether it is
        // visible.
        txtRefuel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ContestantHomePageActivity.gotoContestantHomePageActivityForResult(aty, anchorId, aty);//进入选手主页
            }
        });

        // The flag is set after show, marking the anchor dialog as the last stored kind.
        dialog.show();
        isAnchorDialog = true;

    }

    /**
     * Builds and fills a collection-style anchor dialog but does not store it or show it; the
     * caller must call show on the returned dialog. The main avatar comes from avatarUrl, and
     * every other field comes from mAnchor.
     */
    public Dialog showCollectAnchorDialog(final Activity aty, final String anchorId, String avatarUrl, final Anchor mAnchor) {
        View dialogView = aty.getLayoutInflater().inflate(R.layout.dialog_anchor_avatar_collection, null);
        final Dialog dialog = new Dialog(aty, R.style.dialog);
        // The content wraps its size, while the window spans the full width and is centered, so
        // the layout is placed in the middle of a full-width window.
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams mWindowlayoutParams = dialog.getWindow().getAttributes();
        mWindowlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindowlayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindowlayoutParams.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(mWindowlayoutParams);
        dialog.setCanceledOnTouchOutside(true);

        ImageView imgAvatar = (ImageView) dialogView.findViewById(R.id.img_avatar);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);
        TextView tv_nickname = (TextView) dialogView.findViewById(R.id.txt_nickname);
        TextView tv_org_name = (TextView) dialogView.findViewById(R.id.txt_org_name);
        TextView tv_university_name = (TextView) dialogView.findViewById(R.id.txt_university_name);
        TextView tv_focus_num = (TextView) dialogView.findViewById(R.id.txt_focus_num);
        TextView tv_fans_num = (TextView) dialogView.findViewById(R.id.txt_fans_num);
        ImageView img_photo = (ImageView) dialogView.findViewById(R.id.img_photo);
        TextView tet_all_catfood = (TextView) dialogView.findViewById(R.id.tet_all_catfood);
        ImageView imgAvatar_supportp = (ImageView) dialogView.findViewById(R.id.img_avatar_supportp);

        imgAvatar_supportp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivityForResult(aty, mAnchor.getSupportId(), aty);
            }
        });

        // Both avatars are cropped to a circle and fall back to the same default image if loading
        // fails. The photo on the next line is loaded with no transformation.
        Glide.with(aty).load(avatarUrl).bitmapTransform(new Transformation[]{new CropCircleTransformation(aty)}).error(R.drawable.img_touxiang).into(imgAvatar);
        Glide.with(aty).load(mAnchor.getStudentPic()).into(img_photo);
        Glide.with(aty).load(mAnchor.getSupportAvatar()).bitmapTransform(new Transformation[]{new CropCircleTransformation(aty)}).error(R.drawable.img_touxiang).into(imgAvatar_supportp);


        tv_nickname.setText(mAnchor.getAnchorName());
        tv_org_name.setText(mAnchor.getOrgName());
        tv_university_name.setText(mAnchor.getUniversityName());
        // The label text sits outside the <u> tag, so only the number is underlined.
        tv_focus_num.setText(Html.fromHtml("关注 <u>" + mAnchor.getAttentions() + "</u>"));
        tv_fans_num.setText(Html.fromHtml("粉丝 <u>" + mAnchor.getFanses() + "</u>"));
        tet_all_catfood.setText(mAnchor.getIncreaseCatInfo());

        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Opens the plain FocusActivity entry point, not the for-result one, and then dismisses
        // this dialog.
        tv_focus_num.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FocusActivity.gotoFocusActivity(aty, anchorId);
                dialog.dismiss();
            }
        });

        // Same pattern as the follow count: it opens FansActivity and then dismisses.
        tv_fans_num.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FansActivity.gotoFansActivity(aty, anchorId);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Inflates the same layout as showAnchorDialog but fills it from mAnchor right away. It
     * returns the dialog unshown and leaves contentView, mDialog and isAnchorDialog untouched.
     */
    public Dialog showOldAvatarDialog(final Activity aty, final String anchorId, final String avatarUrl, final Anchor mAnchor) {
        View dialogView = aty.getLayoutInflater().inflate(R.layout.dialog_anchor_avatar, null);
        final Dialog dialog = new Dialog(aty, R.style.dialog);

        dialog.setContentView(dialogView);
        WindowManager.LayoutParams mWindowlayoutParams = dialog.getWindow().getAttributes();
        ScreenUtils2.initDisplayMetrics(aty);
        mWindowlayoutParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F);
        mWindowlayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(mWindowlayoutParams);
        dialog.setCanceledOnTouchOutside(true);

        CircleImageView imgAvatar = (CircleImageView) dialogView.findViewById(R.id.img_avatar);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);

        TextView tvNickName = (TextView) dialogView.findViewById(R.id.txt_nickname);
        ImageView ivSex = (ImageView) dialogView.findViewById(R.id.iv_sex);
        LevelTextView tvLv = (LevelTextView) dialogView.findViewById(R.id.tv_level);
        TextView tvUniversityName = (TextView) dialogView.findViewById(R.id.txt_university_name);
        TextView tvFocusNum = (TextView) dialogView.findViewById(R.id.txt_focus_num);
        TextView tvFansNum = (TextView) dialogView.findViewById(R.id.txt_fans_num);
        RelativeLayout relFocus = (RelativeLayout) dialogView.findViewById(R.id.rel_focus);
        RelativeLayout relFans = (RelativeLayout) dialogView.findViewById(R.id.rel_fans);

        TextView tetAllCatFood = (TextView) dialogView.findViewById(R.id.tet_all_catfood);
        CircleImageView imgAvatarWealthyFish = (CircleImageView) dialogView.findViewById(R.id.img_avatar_wealthy_fish);
        TextView txtRefuel = (TextView) dialogView.findViewById(R.id.txt_refuel);
        // As in fillAnchorData, only "Y" shows the refuel link.
        if("Y".equals(mAnchor.getIsYcCompetitor())){
            txtRefuel.setVisibility(View.VISIBLE);
        }else{
            txtRefuel.setVisibility(View.GONE);
        }


        if ("M".equals(mAnchor.getAnchorSex())) {
            ivSex.setImageResource(R.drawable.boy_blue);
        } else if ("W".equals(mAnchor.getAnchorSex())) {
            ivSex.setImageResource(R.drawable.girl_red);
        }

        tvLv.setVisibility(View.VISIBLE);
        tvLv.setLevelStr(String.valueOf(mAnchor.getAnchorLv()));

        imgAvatarWealthyFish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivityForResult(aty, mAnchor.getSupportId(), aty);
            }
        });
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlacklistActivity.gotoBlackListActivityForResult(aty, anchorId, aty);
            }
        });

        // The main avatar gets the fixed query string appended and is cropped to a circle. Its
        // fallback image differs from the supporter avatar's fallback.
        Glide.with(aty).load(avatarUrl + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(aty)}).error(R.drawable.boy_default_head).into(imgAvatar);
        Glide.with(aty).load(mAnchor.getSupportAvatar()).bitmapTransform(new Transformation[]{new CropCircleTransformation(aty)}).error(R.drawable.img_qiuzhan).into(imgAvatarWealthyFish);


        tvNickName.setText(mAnchor.getAnchorName());
        tvUniversityName.setText(mAnchor.getUniversityName());
        tvFocusNum.setText(Html.fromHtml("<u>"+mAnchor.getAttentions()+"</u>"));
        tvFansNum.setText(Html.fromHtml("<u>"+mAnchor.getFanses()+"</u>"));


        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tetAllCatFood.setText(mAnchor.getIncreaseCatInfo());

        // Row taps start activities for a result and keep the dialog open, matching
        // showAnchorDialog.
        relFocus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FocusActivity.gotoFocusActivityForResult(aty, anchorId, aty);
            }
        });

        relFans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FansActivityNew.gotoFansActivityNewForResult(aty, anchorId, aty);
            }
        });

        txtRefuel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ContestantHomePageActivity.gotoContestantHomePageActivityForResult(aty, anchorId, aty);//进入选手主页
            }
        });
        return dialog;
    }


    /**
     * Shows the member dialog and stores it for fillOnLineData, which must follow this call.
     * memberId must be non-null, because equals is called on it.
     */
    public void showOnlinePeopleDialog(final Activity aty, final String memberId, boolean isMyRoom) {
        View dialogView = aty.getLayoutInflater().inflate(R.layout.dialog_live_online_avatar, null);
        contentView = dialogView;
        final Dialog dialog = new Dialog(aty, R.style.dialog);
        mDialog = dialog;
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams mWindowlayoutParams = dialog.getWindow().getAttributes();

        ScreenUtils2.initDisplayMetrics(aty);
        mWindowlayoutParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F);
        mWindowlayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(mWindowlayoutParams);

        dialog.setCanceledOnTouchOutside(true);
        AvatarView imgAvatar = (AvatarView) dialogView.findViewById(R.id.img_avatar);
        ImageView imgClose = (ImageView) dialogView.findViewById(R.id.img_close);

        tvBtnFocus = (TextView) dialogView.findViewById(R.id.tv_btn_focus);
        // Hides the follow button when the member is the current user, so nobody can follow
        // themselves.
        if (memberId.equals(UserHelper.getUserId()))
            tvBtnFocus.setVisibility(View.GONE);

        ImageView img_ban_speak = (ImageView) dialogView.findViewById(R.id.img_ban_speak);
        // The ban control stays visible only when isMyRoom is true.
        if(!isMyRoom){
            img_ban_speak.setVisibility(View.GONE);
        }

        // Passes this class and the button so that the @TextColor values on the field can be
        // applied to the freshly inflated view.
        TextColorHelper.applyTextColors(getClass(), tvBtnFocus);

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivityForResult(aty, memberId, aty);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before any data is filled, so the layout's progress bar stays up
        // until fillOnLineData hides it.
        dialog.show();

        TextView tv_invite_vip=(TextView) dialogView.findViewById(R.id.tv_invite_vip);
        // The invite button is visible only in the caller's own room, the same rule as the ban
        // control. Setting visibility after show still takes effect.
        if(isMyRoom){
            tv_invite_vip.setVisibility(View.VISIBLE);
        } else{
            tv_invite_vip.setVisibility(View.GONE);
        }

        // Marks the member dialog as the last stored kind.
        isAnchorDialog = false;
    }

    /**
     * Implemented by callers of fillOnLineData. The shown code always passes false for
     * directDismiss, and the dialog updates its own icons and labels after each callback.
     */
    public interface AvatarDialogCallBack {
        void onFocusClick(String memberId, boolean directDismiss);
        void gotoBlackList(String memberId);
        void onBanSpeakClick(ImageView img_ban_speak,boolean isBanSpeak,String memberId);
        void onInviteVipClick(String memberId);
    }

    /**
     * Acts on whichever view tvBtnFocus holds when the event arrives, not necessarily the button
     * it was attached to.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvBtnFocus.setTextColor(Color.WHITE);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Tests whether the touch lies inside the button's own bounds. For a 200 by 60
                    // button, a move at (210, 30) falls outside, because 210 is not below 200.
                    // Both branches set the same color.
                    if (event.getY() > 0
                            && (event.getY() < tvBtnFocus.getBottom() - tvBtnFocus.getTop())
                            && event.getX() > 0
                            && (event.getX() < tvBtnFocus.getRight() - tvBtnFocus.getLeft())) {
                        tvBtnFocus.setTextColor(Color.WHITE);
                    } else {
                        tvBtnFocus.setTextColor(Color.WHITE);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    tvBtnFocus.setTextColor(Color.WHITE);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view still handles it normally.
            return false;
        }
    };

}
