/*
 * Binds one list row showing a single banner picture from a BannerNode and makes the picture a
 * link. Tapping it opens the node's redirect URL in ShopWebActivity for a logged-in user, or the
 * login screen otherwise.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlavio.base.modularity.banner.BannerNode;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class BottomAdHolder extends DataWithPositionHolder<Object> {

    private ImageView img_recommond_commodity;

    public BottomAdHolder(ViewGroup parent) {
        super(parent, R.layout.recycle_item_ad);
        img_recommond_commodity = $(R.id.img_recommond_commodity);


    }

    @Override
    public void setData(Object data, final int position) {
        // Any other data type leaves the image and its click listener as an earlier binding left
        // them.
        if (data instanceof BannerNode) {
            final BannerNode node = (BannerNode) data;
            // If the picture fails to load, bg_default is shown instead.
            Glide.with(getContext()).load(node.getPicUrl()).error(R.drawable.bg_default).into(img_recommond_commodity);
            img_recommond_commodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at tap time, not at bind time, so a user who logs in after
                    // the row is shown goes straight to the shop page.
                    if (UserHelper.isLogin()) {
                        ShopWebActivity.gotoShopWebActivity(getContext(), node.getPicRedirectUrl(), "");
                    } else {
                        LoginActivity.gotoLoginActivity((Activity) getContext());
                    }

                }
            });
        }
    }
}
