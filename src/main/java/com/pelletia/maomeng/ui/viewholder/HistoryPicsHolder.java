/*
 * Binds one history photo-wall item from a HistoryActiveItem into the item_pics row and routes its
 * taps. The constructor builds the row through the parent holder, gives the item, like and comment
 * areas a ripple background, and sizes the picture view to half the screen width minus 9dp.
 * setData then fills the views and sets click listeners for the current item. Row, club-name and
 * avatar taps open other screens, while like and comment taps go to the ActiveListListener with
 * the type code ZHAOPIANQIANG. Visibility of the tag icon, end marker and time is set in both
 * branches because a holder is rebound to different items.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.HistoryActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class HistoryPicsHolder extends DataWithPositionHolder<HistoryActiveItem>{

    /**
     * Field initializers run after super(...) returns, so these lookups happen once the parent
     * constructor has been given R.layout.item_pics.
     */
    private ImageView iv_head = $(R.id.iv_head);
    private TextView tv_name = $(R.id.tv_name);
    private TextView tv_time = $(R.id.tv_time);
    private ImageView iv_type = $(R.id.iv_type);
    private TextView tv_title = $(R.id.tv_title);
    private TextView tv_owner= $(R.id.tv_owner);
    private TextView tv_people_counts= $(R.id.tv_people_counts);
    private ImageView iv_content= $(R.id.iv_content);
    private RelativeLayout ll_item= $(R.id.ll_item);
    private TextView tv_end = $(R.id.tv_end);

    private LinearLayout ll_zan = $(R.id.ll_zan);
    private LinearLayout ll_comment= $(R.id.ll_comment);
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_comment;
    private ImageView iv_comment;
    private TextView tv_comment;
    private ImageView iv_head_type;

    /**
     * Type code that identifies this holder's items in the listener's zan and comment calls;
     * HotActivesItemHolder uses the same value for items of type "P".
     */
    public static final int ZHAOPIANQIANG =876;

    /**
     * Kept for the holder's lifetime and called only from the like and comment listeners set in
     * setData; it is not null-checked there.
     */
    private ActiveListListener mActiveListListener;

    public HistoryPicsHolder(ViewGroup viewGroup, ActiveListListener mActiveListListener){

        super(viewGroup,R.layout.item_pics);
        // ll_item, ll_zan and ll_comment already exist here because they are field-initialized,
        // unlike the views looked up just below.
        RippleUtil.setRippleBackground(new View[]{ll_item,ll_zan,ll_comment});

        rlayout_zan =$(R.id.rlayout_zan);
        iv_zan = $(R.id.iv_zan);
        tv_zan = $(R.id.tv_zan);
        rlayout_comment=$(R.id.rlayout_comment);
        iv_comment= $(R.id.iv_comment);
        tv_comment= $(R.id.tv_comment);
        iv_head_type = $(R.id.iv_head_type);

        this.mActiveListListener = mActiveListListener;
        // Worked width: on a 1080px screen where 9dp is 27px, 1080/2 - 27 = 513px; setData
        // recomputes the same value as the decode size for the picture.
        ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenW()/2 - AndroidUtils.dpToPx(9);
        iv_content.setLayoutParams(layoutParams);


    }

    @Override
    public void setData(HistoryActiveItem activeitem , int position) {
        // Only an org id of exactly "-1" shows the extra head icon; equals is called on the
        // literal, so a null id goes to the else branch instead of throwing.
        if("-1".equals(activeitem.getOrgId())){
            iv_head_type.setVisibility(View.VISIBLE);
        }else {
            iv_head_type.setVisibility(View.GONE);
        }
        // Each bind installs new listeners that capture this item and its bind-time position,
        // replacing those left by the item this holder showed before.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activeId = activeitem.getActiveId();
                PhotoWallActivity.gotoPhotoWallActivity (getContext(), activeId ,position);
            }
        });
        tv_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubDetailActivity.gotoClubDetailActivity(getContext(), activeitem.getOrgId());
            }
        });

        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());
        iv_type.setImageResource(R.drawable.img_zhaopianqiang);
        int activePeopleCount = activeitem.getActivePeopleCount();
        // Counts up to 9999 show in full; larger ones are shown in units of 10000, and integer
        // division truncates, e.g. 25999 / 10000 = 2 gives "2万".
        if (activePeopleCount <= 9999) {
            tv_people_counts.setText(String.valueOf (activePeopleCount));
        }else{
            int n = activePeopleCount / 10000;
            tv_people_counts.setText(n +"万");
        }
        // A fixed query string is appended to the avatar URL, the result is cropped to a circle,
        // and img_touxiang is shown if the load fails; a null URL becomes the text "null" plus the
        // query.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation
                []{new CropCircleTransformation (getContext())})
                .error(R.drawable.img_touxiang).into(iv_head);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(), activeitem.getSenderId());
            }
        });
        // A new PrettyTime is built on every bind; the send time is taken as milliseconds since
        // the epoch and formatted relative to the current time.
        PrettyTime p = new PrettyTime();
        tv_time.setText(p.format(new Date(Long.valueOf(activeitem.getSendTime()))));
        // Ended items show the end marker in place of the relative time; because each branch sets
        // both views, a reused row never shows both or neither.
        if(activeitem.isEnd ()){
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        }else{
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        }
        tv_owner.setText(activeitem.getOrgName ());

        // Only the picture needs a picture URL; without one the reused picture is cleared. The like
        // and comment listeners, icon and counts are always bound for this item.
        if(!TextUtils.isEmpty (activeitem.getActivePicUrl ()) ){
            // A missing or empty ratio leaves ratio at 0, which the range check below turns into a
            // square picture; a non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            String coverR = activeitem.getCoverRatio();
            double ratio = 0;
            if(!TextUtils.isEmpty (coverR)){
                ratio = Double.valueOf (coverR);
            }
            int width = ScreenUtils.getScreenW ()/2 - AndroidUtils.dpToPx (9);
            int height = width;
            // A ratio within (0, 1] sets the height to width/ratio, e.g. 513 / 0.75 = 684. Any
            // ratio outside that range keeps the picture square.
            if(0<ratio && ratio<=1){
                height = (int)(width/ratio);
            }
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk; override
            // decodes to width×height, fitCenter scales inside that box, and img_morentu is shown
            // while loading and on failure.
            Glide.with(getContext()).load(activeitem.getActivePicUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存策略
                    .override(width ,height)
                    .placeholder(R.drawable.img_morentu)
                    .error(R.drawable.img_morentu)
                    .fitCenter()
                    .into(iv_content);
        }else{
            // Clearing cancels any pending load aimed at this view, so an earlier item's picture
            // cannot arrive later; the drawable is then removed.
            Glide.clear(iv_content);
            iv_content.setImageDrawable(null);
        }
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the like icon and count views along with the item and its bind-time
                    // position.
                    mActiveListListener.zan(ZHAOPIANQIANG,activeitem,position,iv_zan,tv_zan);
                }
            });
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActiveListListener.comment(ZHAOPIANQIANG,activeitem,position);
                }
            });
            // isPraise picks the red icon and otherwise the plain one; setting the image on both
            // paths keeps a reused row from showing the previous item's state.
            if(activeitem.isPraise()){
                iv_zan.setImageResource(R.drawable.icon_zan_red);
            }else{
                iv_zan.setImageResource(R.drawable.icon_zan);
            }
            // Each count follows a fixed label and a space, e.g. a praise count of 12 gives "赞
            // 12".
            tv_zan.setText("赞 " + activeitem.getPraiseCount());
            tv_comment.setText("评论 " + activeitem.getCommentCount());


    }
}
