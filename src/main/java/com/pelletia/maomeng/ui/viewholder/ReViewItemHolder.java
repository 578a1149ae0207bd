/*
 * Binds a VideoReViewRes.VideoReView into an item_review row: title, preview picture, time text, a
 * view count and three controls. The constructor initialises ScreenUtils, makes the picture as
 * tall as the screen is wide, and stores the listener and a member id. Each bind compares that
 * member id with the current user id to pick the icon on img_jubao, then routes clicks to the
 * listener. The row sends the id, video URL and live start and end times. img_jubao sends the id
 * and the current adapter position, and icon_fenxiang sends the whole item.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.VideoReViewRes;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.RippleUtil;

public class ReViewItemHolder extends DataWithPositionHolder<VideoReViewRes.VideoReView> {

    public RelativeLayout root_view = (RelativeLayout) $(R.id.root_view);
    public TextView text_review_title = (TextView) $(R.id.text_review_title);
    public ImageView img_jubao = (ImageView) $(R.id.img_jubao);
    public ImageView icon_fenxiang = (ImageView) $(R.id.icon_fenxiang);
    public ImageView img_review = (ImageView) $(R.id.img_review);
    public TextView text_review_time = (TextView) $(R.id.text_review_time);
    public TextView text_review_num = (TextView) $(R.id.text_review_num);

    private ReViewItemListener mOnItemClickListener;
    /**
     * Fixed for the holder's lifetime, so every item this holder binds gets the same img_jubao
     * icon.
     */
    private String memberId;

    public ReViewItemHolder(ViewGroup parent, ReViewItemListener listener,String id) {
        super(parent, R.layout.item_review);
        mOnItemClickListener = listener;
        ScreenUtils.initScreen(getContext());
        ViewGroup.LayoutParams layoutParams = img_review.getLayoutParams();
        // The picture's height equals the screen width and is set once here, not on each bind.
        layoutParams.height = ScreenUtils.getScreenW();
        img_review.setLayoutParams(layoutParams);
        RippleUtil.setRippleBackground(root_view);
        memberId = id;
    }

    @Override
    public void setData(final VideoReViewRes.VideoReView videoReView, final int position) {
        // The handlers set in setData close over this bind's item, and the next bind replaces
        // them.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(videoReView.getId(),videoReView.getVideoUrl(),videoReView.getLiveStartTime(),videoReView.getLiveEndTime());
            }
        });
        text_review_title.setText(videoReView.getVideoTitle());

        // When the given member id matches the current user the icon is icon_lajitong, otherwise
        // icon_jubao; the click below calls jubao in both cases.
        if(UserHelper.getUserId().equals(memberId)){
            img_jubao.setImageResource(R.drawable.icon_lajitong);
        }else{
            img_jubao.setImageResource(R.drawable.icon_jubao);
        }

        // The placeholder shows while loading and also replaces a failed load.
        Glide.with(getContext()).load(videoReView.getVideoPicUrl()).placeholder(R.drawable.img_morentu).fitCenter().error(R.drawable.img_morentu).into(img_review);
        text_review_time.setText(videoReView.getTime());
        img_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects moves and removals
                // since the bind. RecyclerView returns NO_POSITION (-1) when the position cannot
                // be determined.
                mOnItemClickListener.jubao(videoReView.getId(),getAdapterPosition());
            }
        });
        icon_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.share(videoReView);
            }
        });
        text_review_num.setText(String.valueOf(videoReView.getUv()));

        // When DeviceUtils.isDouble accepts the count it is parsed and truncated to an int, so
        // "123.7" shows as "123"; otherwise the string is shown unchanged.
        if(DeviceUtils.isDouble(videoReView.getUv())){
            int i = (int) Double.parseDouble(videoReView.getUv());
            text_review_num.setText(""+i);
        }else {
            text_review_num.setText(videoReView.getUv());
        }

    }

    public interface ReViewItemListener {
        void onItemClick(String id,String videoUrl,long startTime,long endTime);
        void share(VideoReViewRes.VideoReView videoReView);
        void jubao(String id,int position);
    }
}
