/*
 * Binds a Designation to one row of a list. Whether getIsGain equals "Y" picks the layout. Gained
 * rows show the picture, remaining time and a selection mark, and a tap reports honorId and
 * position to DesignationOnItemClcListener. Other rows show the not-gained picture, valid time and
 * progress, with no tap handler. A final check for an empty honorId replaces the description with
 * a placeholder and hides both time views.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Designation;
import com.pelletia.maomeng.utils.TimeUtils;

public class DesignationHolder extends DataWithPositionHolder<Designation> {
    private TextView designation_context;
    private TextView active_time;
    private TextView residual_time;
    private TextView text_progress;
    private ImageView imag_choose;
    private RelativeLayout root_view;
    private ImageView img_designation_title;

    private DesignationOnItemClcListener mOnItemClickListener;

    public DesignationHolder(ViewGroup parent,DesignationOnItemClcListener desClcListener) {
        super(parent, R.layout.item_designation);
        designation_context = $(R.id.designation_context);
        active_time = $(R.id.active_time);
        residual_time = $(R.id.residual_time);
        text_progress = $(R.id.text_progress);
        imag_choose = $(R.id.imag_choose);
        root_view = $(R.id.root_view);
        img_designation_title = $(R.id.img_designation_title);
        mOnItemClickListener = desClcListener;
    }

    @Override
    public void setData(final Designation data,final int position) {
        // Without picUrl, img_wu is used whatever the gain state. With it, gained rows load picUrl
        // and the rest load noGainPicUrl.
        if (TextUtils.isEmpty(data.getPicUrl())) {
            img_designation_title.setImageResource(R.drawable.img_wu);
        } else {
            if ("Y".equals(data.getIsGain())) {
                Glide.with(img_designation_title.getContext())
                        .load(data.getPicUrl()).into(img_designation_title);
            } else {
                Glide.with(img_designation_title.getContext())
                        .load(data.getNoGainPicUrl())
                        .into(img_designation_title);
            }
        }
        if ("Y".equals(data.getIsGain())) {
            residual_time.setVisibility(View.VISIBLE);
            active_time.setVisibility(View.GONE);
            // An expireTime of -1 shows "永久"; any other value is formatted by
            // TimeUtils.formatRemainingTime. The same rule applies to lastTime below.
            if (data.getExpireTime()==-1) {
                residual_time.setText("剩余时间:永久");
            } else {
                residual_time.setText("剩余时间:"+TimeUtils.formatRemainingTime(data.getExpireTime()));
            }
            imag_choose.setVisibility(View.VISIBLE);
            text_progress.setVisibility(View.GONE);
            // A tap handler is attached only to gained rows.
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(data.getHonorId(),position);
                }
            });
            // An isDefault of "Y" picks the selected icon; anything else, including null, picks
            // the unselected one.
            if ("Y".equals(data.getIsDefault())) {
                imag_choose.setImageResource(R.drawable.icon_xuanzhong);
            } else {
                imag_choose.setImageResource(R.drawable.icon_weixuan);
            }
        } else {
            active_time.setVisibility(View.VISIBLE);
            residual_time.setVisibility(View.GONE);
            text_progress.setVisibility(View.VISIBLE);
            if (data.getLastTime() == -1) {
                active_time.setText("有效时间:永久");
            } else {
                active_time.setText("有效时间:"+TimeUtils.formatRemainingTime(data.getLastTime()));
            }
            text_progress.setText(data.getProgress());

            imag_choose.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row that last held a gained item from still
            // reporting taps.
            root_view.setOnClickListener(null);
        }

        // This runs after the gain branch, so hiding both time views here overrides the visibility
        // that branch just set.
        if (TextUtils.isEmpty(data.getHonorId())) {
            designation_context.setText("还没有获得任何称号");
            active_time.setVisibility(View.GONE);
            residual_time.setVisibility(View.GONE);
        } else {
            designation_context.setText(data.getDescriptions());
        }
    }

    public interface DesignationOnItemClcListener
    {
        void onItemClick(String honorId,int position);
    }
}
