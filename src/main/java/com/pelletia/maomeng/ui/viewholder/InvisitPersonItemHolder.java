/*
 * Binds one invited-person entry from a WxShareListRes.DataBean into zhuanxiaoyu_item. It shows
 * the avatar, the nickname, a labelled time in the club-name view, and the formatted golds value
 * next to a fish image. The only tap-related setup is the ripple background on the row.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.WxShareListRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.WeightFormat;

public class InvisitPersonItemHolder extends DataWithPositionHolder<WxShareListRes.DataBean> {
    private AvatarView img_avatar = $(R.id.view_avatar);
    private TextView txt_weight_add = $(R.id.txt_weight_add);
    private TextView txt_nickname = $(R.id.txt_nickname);
    private TextView txt_club_name = $(R.id.txt_club_name);
    private RelativeLayout rootView = $(R.id.rootView);
    private ImageView imgGiftKind = $(R.id.img_gift_kind);

    public InvisitPersonItemHolder(ViewGroup viewGroup) {
        super(viewGroup,R.layout.zhuanxiaoyu_item);

        RippleUtil.setRippleBackground(new View[]{rootView});
    }

    @Override
    public void setData(WxShareListRes.DataBean bean, int position){
        img_avatar.setAvatarView(bean.getAvatalUrl(),"",bean.getMemberId());
        // The club-name view is made visible on every bind and reused to show the time after a
        // fixed label.
        txt_club_name.setVisibility(View.VISIBLE);
        txt_club_name.setText("入驻时间: "+bean.getTime());

        // Golds are formatted by WeightFormat.formatWeight and prefixed with a single space.
        txt_weight_add.setText(" "+ WeightFormat.formatWeight(bean.getGolds()));
        txt_nickname.setText(bean.getNickName());
        imgGiftKind.setImageResource(R.drawable.img_fish);
    }
}
