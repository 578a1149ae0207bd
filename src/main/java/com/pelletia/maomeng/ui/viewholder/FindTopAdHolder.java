/*
 * Inflates the top banner row and keeps its BannerView together with a Banner model created here
 * with an empty items list. setData accepts RecommondUrlRes data only.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.ViewGroup;

import com.evlavio.base.modularity.banner.Banner;
import com.evlavio.base.modularity.banner.BannerView;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.RecommondUrlRes;

import java.util.ArrayList;

public class FindTopAdHolder extends DataWithPositionHolder<Object> {
    BannerView feed_banner;
    Banner banner;

    public FindTopAdHolder(ViewGroup parent) {
        super(parent, R.layout.find_top_ad);
        feed_banner = $(R.id.feed_banner);
        banner = new Banner();
        // Starting with an empty list rather than null lets code that reads banner.items iterate
        // it before anything is added.
        banner.items = new ArrayList<>();
    }

    @Override
    public void setData(Object data, int position) {
        if (data instanceof RecommondUrlRes) {
            RecommondUrlRes adp = (RecommondUrlRes) data;

        }
    }

}
