/*
 * Binds one hot-activity card from an ActiveItem into item_find_hot_active and routes its taps by
 * the item's one-letter type. "V", "P" and "A" each pick their own type icon, detail screen and
 * zan type code. Any other value, null included, falls through to img_jingcai, the quiz screen and
 * JINCAI. Detail screens are opened with -1 instead of a list position, while the like tap passes
 * the bind-time position to the ActiveListListener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;

public class HotActivesItemHolder extends DataWithPositionHolder<ActiveItem> {

    private ImageView iv_head = $(R.id.iv_head);
    private TextView txt_nickname = $(R.id.txt_nickname);
    private TextView txt_club_name = $(R.id.txt_club_name);
    private ImageView img_type = $(R.id.img_type);
    private TextView tv_title = $(R.id.tv_title);
    private LinearLayout ll_renshu = $(R.id.ll_renshu);
    private ImageView icon_renshu = $(R.id.icon_renshu);
    private TextView txt_renshu = $(R.id.txt_renshu);
    private LinearLayout ll_zan = $(R.id.ll_zan);
    private ImageView icon_zan = $(R.id.icon_zan);
    private TextView txt_zan = $(R.id.txt_zan);
    private LinearLayout ll_comment = $(R.id.ll_comment);
    private ImageView icon_comment = $(R.id.icon_comment);
    private TextView txt_comment = $(R.id.txt_comment);

    private ActiveListListener mActiveListListener;
    /**
     * Type codes passed to the listener's zan call; TOUPIAO and ZHAOPIANQIANG match the values
     * used by the vote and photo-wall history holders.
     */
    public static final int TOUPIAO =654;
    public static final int ZHAOPIANQIANG =876;
    public static final int DEBATE =345;
    public static final int JINCAI =765;

    private LinearLayout rootView;

    public HotActivesItemHolder(ViewGroup viewGroup, ActiveListListener mActiveListListener) {
        super(viewGroup,R.layout.item_find_hot_active);
        // The result is cast to LinearLayout, so the layout's rootView must be one or a
        // ClassCastException is thrown here.
        rootView = (LinearLayout)$(R.id.rootView);
        this.mActiveListListener = mActiveListListener;
    }

    @Override
    public void setData(final ActiveItem  mActiveItem, final int position) {
        Glide.with(getContext()).load(mActiveItem.getSenderAvatarUrl() + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation (getContext())})
                .error(R.drawable.img_touxiang)
                .into(iv_head);
        txt_nickname.setText(mActiveItem.getSenderName());
        txt_club_name.setText(mActiveItem.getOrgName());
        tv_title.setText(mActiveItem.getActiveTitle());
        // The participant count is written in full here, e.g. 25000 stays "25000", with no unit
        // abbreviation.
        txt_renshu.setText(String.valueOf(mActiveItem.getActivePeopleCount()));
       if( mActiveItem.isPraise()){
            icon_zan.setImageResource(R.drawable.icon_zan_red);
        }else{
            // Items that are not praised use icon_zan_gray rather than the icon_zan used by the
            // history holders.
            icon_zan.setImageResource(R.drawable.icon_zan_gray);
        }

        txt_zan.setText(String.valueOf(mActiveItem.getPraiseCount()));
        txt_comment.setText(String.valueOf(mActiveItem.getCommentCount()));

        // equals is called on the literals, so a null type does not throw and lands in the final
        // else branch.
        if("V".equals(mActiveItem.getType())){
            img_type.setImageResource(R.drawable.img_toupiao);
        }else if("P".equals(mActiveItem.getType())){
            img_type.setImageResource(R.drawable.img_zhaopianqiang);
        }else if("A".equals(mActiveItem.getType())){
            img_type.setImageResource(R.drawable.img_debate);
        }else{
            img_type.setImageResource(R.drawable.img_jingcai);
        }
        // The type is read again from the captured item at click time, so the same letter checks
        // pick the screen.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("V".equals(mActiveItem.getType())){
                    // -1 is passed in place of a list position.
                    ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(), mActiveItem.getActiveId(),-1);
                }else if("P".equals(mActiveItem.getType())){
                    PhotoWallActivity.gotoPhotoWallActivity(getContext(), mActiveItem.getActiveId(),-1);
                }else if("A".equals(mActiveItem.getType())){
                    DebateDetailActivity.gotoDebateDetailActivity(getContext(), mActiveItem.getActiveId(),-1);
                }else{
                    ActivitiesQuizActivity.gotoActivitiesQuizActivity(getContext(), mActiveItem
                            .getActiveId(),-1);
                }
            }
        });
        ll_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if("V".equals(mActiveItem.getType())){
                    // The like icon, count view and bind-time position go with a type code chosen
                    // by the same letter mapping as the icon.
                    mActiveListListener.zan(TOUPIAO,mActiveItem,position,icon_zan,txt_zan);
                }else if("P".equals(mActiveItem.getType())){
                    mActiveListListener.zan(ZHAOPIANQIANG,mActiveItem,position,icon_zan,txt_zan);
                }else if("A".equals(mActiveItem.getType())){
                    mActiveListListener.zan(DEBATE,mActiveItem,position,icon_zan,txt_zan);
                }else{
                    mActiveListListener.zan(JINCAI,mActiveItem,position,icon_zan,txt_zan);
                }
            }
        });
    }
}
