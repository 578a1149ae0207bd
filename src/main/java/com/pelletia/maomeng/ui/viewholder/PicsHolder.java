/*
 * Binds an ActiveItem into an item_pics card: sender avatar and name, relative send time or an end
 * marker, title, organisation, participant count, a cover picture, and praise and comment
 * controls. The constructor applies ripple backgrounds, looks up the praise and comment views, and
 * fixes the cover width at half the screen width less 9dp, the same width setData uses as the
 * Glide size. setData then fills the views and attaches click handlers. The card opens
 * PhotoWallActivity, the organisation name opens ClubDetailActivity and the avatar opens
 * BlacklistActivity. The praise and comment areas call the ActiveListListener with ZHAOPIANQIANG
 * as the type.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class PicsHolder extends DataWithPositionHolder<ActiveItem> {
    /**
     * Sent as the first argument of every zan and comment call this holder makes to
     * ActiveListListener.
     */
    public static final int ZHAOPIANQIANG = 876;

    private ImageView iv_head = (ImageView) $(R.id.iv_head);
    private TextView tv_name = (TextView) $(R.id.tv_name);
    private TextView tv_time = (TextView) $(R.id.tv_time);
    private ImageView iv_type = (ImageView) $(R.id.iv_type);
    private TextView tv_title = (TextView) $(R.id.tv_title);
    private TextView tv_owner = (TextView) $(R.id.tv_owner);
    private TextView tv_people_counts = (TextView) $(R.id.tv_people_counts);
    private ImageView iv_content = (ImageView) $(R.id.iv_content);
    private RelativeLayout ll_item = (RelativeLayout) $(R.id.ll_item);
    private TextView tv_end = (TextView) $(R.id.tv_end);
    private LinearLayout ll_zan = (LinearLayout) $(R.id.ll_zan);
    private LinearLayout ll_comment = (LinearLayout) $(R.id.ll_comment);
    private RelativeLayout rlayout_zan;
    private ImageView iv_zan;
    private TextView tv_zan;
    private RelativeLayout rlayout_comment;
    private ImageView iv_comment;
    private TextView tv_comment;
    private ImageView iv_head_type;
    /**
     * Called from the praise and comment handlers with this row's item and its bind-time position.
     */
    private ActiveListListener mActiveListListener;

    public PicsHolder(ViewGroup parent, ActiveListListener activeListListener) {
        super(parent, R.layout.item_pics);
        // Ripple backgrounds go on the card and on the praise and comment areas once, at
        // construction, since these views are reused across binds.
        RippleUtil.setRippleBackground(1, ll_item, ll_zan, ll_comment);

        rlayout_zan = (RelativeLayout) $(R.id.rlayout_zan);
        iv_zan = (ImageView) $(R.id.iv_zan);
        tv_zan = (TextView) $(R.id.tv_zan);
        rlayout_comment = (RelativeLayout) $(R.id.rlayout_comment);
        iv_comment = (ImageView) $(R.id.iv_comment);
        tv_comment = (TextView) $(R.id.tv_comment);
        iv_head_type = (ImageView) $(R.id.iv_head_type);
        mActiveListListener = activeListListener;
        // The layout width is set once here; setData only sets the Glide override size, so the
        // view width and the decoded width agree.
        ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();
        layoutParams.width =  ScreenUtils.getScreenW() / 2- AndroidUtils.dpToPx(9);
        iv_content.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(final ActiveItem activeitem, final int position) {
        // An organisation id of exactly "-1" shows iv_head_type; any other value, null included,
        // hides it.
        if("-1".equals(activeitem.getOrgId())){
            iv_head_type.setVisibility(View.VISIBLE);
        }else{
            iv_head_type.setVisibility(View.GONE);
        }
        // Each handler closes over this bind's item and position, and a rebind replaces them.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = activeitem.getActiveId();
                PhotoWallActivity.gotoPhotoWallActivity(getContext(),id,position);
            }
        });
        tv_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubDetailActivity.gotoClubDetailActivity(getContext(),activeitem.getOrgId());
            }
        });
        tv_name.setText(activeitem.getSenderName());
        tv_title.setText(activeitem.getActiveTitle());

            // The type icon is the same for every item.
            iv_type.setImageResource(R.drawable.img_zhaopianqiang);

        int count = activeitem.getActivePeopleCount();
        // Counts up to 9999 are shown as they are. Larger counts are shown in whole units of 10000
        // with 万 appended, truncated: 25300 gives 25300 / 10000 = 2 and the text "2万".
        if (count <= 9999) {
            tv_people_counts.setText(String.valueOf(count));
        } else {
            int wan = count / 10000;
            tv_people_counts.setText(wan + "万");
        }

        // A fixed size suffix is appended to the avatar URL. The avatar is cropped to a circle,
        // and img_touxiang is shown when loading fails.
        Glide.with(getContext()).load(activeitem.getSenderAvatarUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(
                getContext())}).error(R.drawable.img_touxiang).into(iv_head);

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistActivity.gotoBlackListActivity(getContext(),activeitem.getSenderId());
            }
        });
        // getSendTime must parse as a decimal long, read as milliseconds since the epoch;
        // otherwise Long.valueOf throws NumberFormatException. PrettyTime renders the time
        // relative to the current moment.
        PrettyTime p = new PrettyTime();
        tv_time.setText(p.format(new Date(Long.valueOf(activeitem.getSendTime()))));
        // An ended activity shows tv_end in place of the time. Both branches set both views, so a
        // recycled card never shows both or neither.
        if (activeitem.isEnd()) {
            tv_end.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        } else {
            tv_end.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        }

        tv_owner.setText(activeitem.getOrgName());
        // Only the image load needs a picture URL. Without one the image is cleared, and the
        // counts and zan/comment listeners below are still set for this item.
        if (!TextUtils.isEmpty(activeitem.getActivePicUrl())) {
            String ratio = activeitem.getCoverRatio();
            double factor = 0d;
            if(!TextUtils.isEmpty(ratio)){
                factor = Double.valueOf(ratio);
            }
            // Same width as the constructor sets. For example, 513 pixels wide with a ratio of
            // "0.5" gives h = 1026, while a null, empty or out-of-range ratio leaves the picture
            // square. A non-numeric ratio throws NumberFormatException.
            int w = ScreenUtils.getScreenW() / 2- AndroidUtils.dpToPx(9);
            int h = w;
            if (0.0f < factor && factor <= 1.0f) {
                h = (int) (w/factor) ;
            }
            // The placeholder shows while loading, and the same drawable replaces a failed load.
            Glide.with(getContext()).load(activeitem.getActivePicUrl() + "?imageView2/2/w/800/h/800")
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(w,h)//默认宽高
                    .placeholder(R.drawable.img_morentu)
                    .error(R.drawable.img_morentu)
                    .fitCenter()
                    .into(iv_content);//图片加载到iv
        } else {
            // Clearing cancels any load still pending for this ImageView and drops the picture a
            // recycled card was showing from its previous item.
            Glide.clear(iv_content);
        }


            // This row's iv_zan and tv_zan views are handed to the listener along with the item
            // and position.
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActiveListListener.zan(ZHAOPIANQIANG,activeitem,position,iv_zan,tv_zan);
                }
            });

            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActiveListListener.comment(ZHAOPIANQIANG,activeitem,position);
                }
            });

            // Red icon when praised and the plain one otherwise, set on every bind.
            if(activeitem.isPraise()){
                iv_zan.setImageResource(R.drawable.icon_zan_red);
            }else{
                iv_zan.setImageResource(R.drawable.icon_zan);
            }

            // Counts follow fixed labels; for example, 12 praises gives "赞 12".
            tv_zan.setText("赞 " + activeitem.getPraiseCount());
            tv_comment.setText("评论 " + activeitem.getCommentCount());
    }
}
