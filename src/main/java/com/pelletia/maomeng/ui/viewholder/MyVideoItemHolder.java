/*
 * Binds one video entry to a row: a Glide thumbnail, the title, the play count, and a state label
 * plus an optional upload time. The label and time depend on whether the video is a competition
 * entry and on its review status. setData takes a DataEntity and a position, and reads the video
 * at that index of entity.getVideoes(), while isMy() and isYcCompetitor() come from the entity
 * itself. Taps on the row or thumbnail, taps on the state label, and long presses are forwarded to
 * MyVideOnItemClcListener with that video's fields.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyvideoRes;

public class MyVideoItemHolder extends BaseViewHolder<MyvideoRes.DataEntity> {

    private MyVideOnItemClcListener mOnItemClickListener;
    private ImageView img_video;
    private TextView text_video_title;
    private TextView text_video_playnum;
    private TextView text_video_time;
    private TextView text_video_state;
    private View itemV;

    public MyVideoItemHolder(ViewGroup parent, MyVideOnItemClcListener onItemClickListener) {
        super(parent, R.layout.item_my_video);
        itemV = $(R.id.itemV);
        img_video = $(R.id.img_video);
        text_video_title = $(R.id.text_video_title);
        text_video_playnum = $(R.id.text_video_playnum);
        text_video_time = $(R.id.text_video_time);
        text_video_state = $(R.id.text_video_state);
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick carries the fields needed to open the video. onItemButtonClick fires from the
     * state label. onItemLongClick is wired only for the viewer's own non-competition videos.
     */
    public interface MyVideOnItemClcListener {
        void onItemClick(String videoId, String isCompetition, String url, String status, String vieotitle, String picUrl,String videoShareUrl);

        void onItemButtonClick(String videoId, String status, String isCompetition, boolean isYcCompetitor);


        void onItemLongClick(String videoId, String status);
    }

    @Override
    public void setData(final MyvideoRes.DataEntity myvideo, int position) {

        // position indexes getVideoes(), so that list must have an element there or get() throws
        // IndexOutOfBoundsException. Glide shows the error drawable when the image load fails.
        Glide.with(getContext()).load(myvideo.getVideoes().get(position).getPicUrl())
                .error(R.drawable.img_morentu)
                .into(img_video);


        text_video_title.setText(myvideo.getVideoes().get(position).getTitle());
        text_video_playnum.setText("播放次数:" + myvideo.getVideoes().get(position).getPlayTimes());

        /**
         * 视频状态  'I'初始 'A'审核 'F' 审核不通过 'S' 审核通过
         * */
        text_video_time.setVisibility(View.GONE);
        // Together with hiding the time view, dropping the long-press handler clears what a
        // previous bind set. Only an own non-competition video gets a handler back below.
        itemV.setOnLongClickListener(null);
        // Competition entries always get the same grey label. The upload time appears only once
        // their status is "S".
        if ("Y".equals(myvideo.getVideoes().get(position).getIsCompetition())) {  //参赛视频
            text_video_state.setText("参赛视频");
            text_video_state.setTextColor(0xff8a8a8a);
            text_video_state.setBackgroundResource(R.drawable.corner_grey);

            if ("S".equals(myvideo.getVideoes().get(position).getStatus())) {
                text_video_time.setVisibility(View.VISIBLE);
                text_video_time.setText("上传时间:" + myvideo.getVideoes().get(position).getTime());
            }


        } else if ("N".equals(myvideo.getVideoes().get(position).getIsCompetition())) {  //展示视频


            if (myvideo.isMy()) {  //只有我的视频才有长按事件
                itemV.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returns true, consuming the long press, only when a listener is set;
                        // otherwise the press is reported as unhandled.
                        boolean onLongClick = false;
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemLongClick(myvideo.getVideoes().get(position).getVideoId(), myvideo.getVideoes().get(position).getStatus());
                            onLongClick = true;
                        }
                        return onLongClick;
                    }
                });

            }


            // Each status sets text, text colour and background together, because a recycled view
            // keeps whatever the previous video left. "S" also shows the upload time.
            if ("I".equals(myvideo.getVideoes().get(position).getStatus())) {
                text_video_state.setText("提交审核");
                text_video_state.setTextColor(0xFFffffff);
                text_video_state.setBackgroundResource(R.drawable.corner_light_red);
            } else if ("A".equals(myvideo.getVideoes().get(position).getStatus())) {
                text_video_state.setText("审核中");
                text_video_state.setTextColor(0xff8a8a8a);
                text_video_state.setBackgroundResource(R.drawable.corner_grey);
            } else if ("S".equals(myvideo.getVideoes().get(position).getStatus())) {
                text_video_time.setVisibility(View.VISIBLE);
                text_video_time.setText("上传时间:" + myvideo.getVideoes().get(position).getTime());
                text_video_state.setText("参赛");
                text_video_state.setTextColor(0xFFffffff);
                text_video_state.setBackgroundResource(R.drawable.corner_light_red);
            } else if ("F".equals(myvideo.getVideoes().get(position).getStatus())) {
                text_video_state.setText("审核失败");
                text_video_state.setTextColor(0xff8a8a8a);
                text_video_state.setBackgroundResource(R.drawable.corner_grey);
            }

        }


        // Whatever the branches above chose, the label ends up visible only when the entity is
        // both a competitor and the viewer's own. For example, isYcCompetitor true but isMy false
        // hides it.
        if (myvideo.isYcCompetitor()) {  //是参赛选手  而且视频是自己上传的,才显示
            if (myvideo.isMy()) {
                text_video_state.setVisibility(View.VISIBLE);
            } else {
                text_video_state.setVisibility(View.GONE);
            }
        } else {
            text_video_state.setVisibility(View.GONE);
        }

        // Row and thumbnail get identical handlers that look the video up again at tap time
        // through the captured entity and position.
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(myvideo.getVideoes().get(position).getVideoId(),
                            myvideo.getVideoes().get(position).getIsCompetition(),
                            myvideo.getVideoes().get(position).getUrl(),
                            myvideo.getVideoes().get(position).getStatus(),
                            myvideo.getVideoes().get(position).getTitle(),
                            myvideo.getVideoes().get(position).getPicUrl(),
                            myvideo.getVideoes().get(position).getVideoShareUrl());
                }
            }
        });

        img_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(myvideo.getVideoes().get(position).getVideoId(),
                            myvideo.getVideoes().get(position).getIsCompetition(),
                            myvideo.getVideoes().get(position).getUrl(),
                            myvideo.getVideoes().get(position).getStatus(),
                            myvideo.getVideoes().get(position).getTitle(),
                            myvideo.getVideoes().get(position).getPicUrl(),
                            myvideo.getVideoes().get(position).getVideoShareUrl());
                }
            }
        });

        // Besides the video's id, status and competition flag, the label's callback passes the
        // entity-level competitor flag.
        text_video_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemButtonClick(myvideo.getVideoes().get(position).getVideoId(),
                            myvideo.getVideoes().get(position).getStatus(),
                            myvideo.getVideoes().get(position).getIsCompetition(),
                            myvideo.isYcCompetitor());
                }
            }
        });
    }

}
