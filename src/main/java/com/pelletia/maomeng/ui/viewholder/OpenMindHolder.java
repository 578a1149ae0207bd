/*
 * Binds one PushlistInfoRes.Pushlist entry into an item_open_mind row: avatar with an optional
 * mark image, name, school, and a switch whose state comes from the entry's push or see flag. The
 * constructor stores a callback. setData detaches the switch listener, sets the checked state,
 * then attaches a fresh listener that forwards each toggle with the position given to setData.
 * Because the state is set while no listener is attached, the programmatic setChecked never
 * reaches the callback.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.PushlistInfoRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;

public class OpenMindHolder extends DataWithPositionHolder<PushlistInfoRes.Pushlist> {

    private AvatarView iv_head = (AvatarView) $(R.id.iv_head);
    private TextView text_name = (TextView) $(R.id.text_name);
    private TextView text_school = (TextView) $(R.id.text_school);
    private SwitchCompat switch_control = (SwitchCompat) $(R.id.switch_control);

    /**
     * Receives isChecked and the bound position for every toggle the user makes after setData has
     * run.
     */
    private OnCheckedChangedListener myOnCheckedChanged;


    public OpenMindHolder(ViewGroup parent, OnCheckedChangedListener onCheckedChanged) {
        super(parent, R.layout.item_open_mind);
        myOnCheckedChanged = onCheckedChanged;
    }

    @Override
    public void setData(PushlistInfoRes.Pushlist bean, int position) {
        //set head
        AvatarView avatarView = iv_head;
        avatarView.setAvatarView(bean.getMemberAvatar(), bean.getMarkUrl(), bean.getFriendid());
        // Both branches set visibility because a recycled row keeps whatever the previous item
        // left; with a mark URL the image is loaded with a fixed size suffix and cropped to a
        // circle.
        if(TextUtils.isEmpty(bean.getMarkUrl())){
            iv_head.getBiaoshiImg().setVisibility(View.GONE);
        }else{
            iv_head.getBiaoshiImg().setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(bean.getMarkUrl()+"?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(iv_head.getBiaoshiImg());
        }
        text_name.setText(bean.getMemberName());
        text_school.setText(bean.getUniversityName());
        // Removes the listener attached for the previous item, so the setChecked calls below
        // report no change, and above all no change carrying another row's position.
        switch_control.setOnCheckedChangeListener(null);

        // The push flag takes precedence, and when it is non-empty the see flag is ignored. Only
        // the exact string "Y" checks the switch, and when both flags are empty the switch is
        // hidden.
        if (!TextUtils.isEmpty(bean.getIsAllowPush())) {
            switch_control.setVisibility(View.VISIBLE);
            if ("Y".equals(bean.getIsAllowPush())) {
                switch_control.setChecked(true);
            } else {
                switch_control.setChecked(false);
            }
        } else if (!TextUtils.isEmpty(bean.getIsAllowSee()))
        {
            switch_control.setVisibility(View.VISIBLE);
            if ("Y".equals(bean.getIsAllowSee())) {
                switch_control.setChecked(true);
            } else {
                switch_control.setChecked(false);
            }
        } else
        {
            switch_control.setVisibility(View.GONE);
        }

        // Captures position at bind time, so a toggle reports the index this row was last bound
        // with.
        switch_control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myOnCheckedChanged.onCheckedChanged(isChecked,position);
            }
        });
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isChecked,int position);
    }
}
