/*
 * Binds one YcVideo to a list row inflated from item_yc_video. The constructor looks up and casts
 * the row's views once, and setData fills the avatar, an optional mark image, the title, the actor
 * name and the play count. A tap anywhere on the row passes the bound video to the
 * YcVideoItemClickistener given at construction.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.YcVideoListRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;

public class YcVideoItemHolder extends DataWithPositionHolder<YcVideoListRes.YcVideo> {
    private TextView text_video_title,text_actor_name,text_video_playnum;
    private AvatarView img_video;
    private RelativeLayout itemV;
    private YcVideoItemClickistener mOnItemClickListener;
    public YcVideoItemHolder(ViewGroup parent,YcVideoItemClickistener onItemClickListener) {
        super(parent, R.layout.item_yc_video);
        mOnItemClickListener = onItemClickListener;
        img_video = (AvatarView) $(R.id.img_video);
        text_video_title = (TextView) $(R.id.text_video_title);
        text_actor_name = (TextView) $(R.id.text_actor_name);
        text_video_playnum = (TextView) $(R.id.text_video_playnum);
        itemV = (RelativeLayout) $(R.id.itemV);
        RippleUtil.setRippleBackground(itemV);
    }

    @Override
    public void setData(final YcVideoListRes.YcVideo data, int position) {
        img_video.setAvatarView(data.getVideoAvatar(),data.getMarkUrl(),data.getMemberId());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the mark image; both
        // branches set visibility, so a recycled row never keeps the previous item's mark.
        if(TextUtils.isEmpty(data.getMarkUrl())){
            img_video.getBiaoshiImg().setVisibility(View.GONE);
        }else{
            img_video.getBiaoshiImg().setVisibility(View.VISIBLE);
            // A fixed query string is appended to the mark URL and the image is cropped to a
            // circle, with no error image.
            Glide.with(getContext()).load(data.getMarkUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_video.getBiaoshiImg());
        }
        text_video_title.setText(data.getVideoTitle());
        text_actor_name.setText(data.getName());
        // The count follows a fixed label, e.g. 340 plays shows "播放次数:340".
        text_video_playnum.setText("播放次数:"+data.getPlayTimes());
        // Replaced on each bind; data is final, so the handler always reports the video bound
        // last.
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(data);
            }
        });
    }
    /**
     * Row-tap callback, called with the video bound to the tapped row.
     */
    public interface YcVideoItemClickistener{
        void onItemClick(YcVideoListRes.YcVideo data);
    }
}
