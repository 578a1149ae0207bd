/*
 * Feeds a ViewPager with banner pages that appear endless: while the list has entries the count is
 * Integer.MAX_VALUE and each position maps onto a node by modulo. Each page is inflated from a
 * layout, gets its image loaded through Glide from picUrl, and forwards its node to the listener
 * given in the constructor when clicked. replaceBanner swaps the list contents and tells the pager
 * to refresh.
 */
package com.evlavio.base.modularity.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<BannerNode> mBannerNodeList;
    private Context mContext;
    private OnClickBannerListener mSelfOnClickBannerListener;

    public BannerPagerAdapter(Context context, OnClickBannerListener mSelfOnClickBannerListener) {
        this.mSelfOnClickBannerListener = mSelfOnClickBannerListener;
        // The adapter owns this list; replaceBanner copies entries into it rather than keeping the
        // caller's list.
        this.mBannerNodeList = new ArrayList<BannerNode>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, which also keeps instantiateItem from taking a modulo
        // by zero.
        return mBannerNodeList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the huge page index onto the list, e.g. with 3 nodes position 7 gives 7 % 3 = 1,
        // the second node.
        final BannerNode node = mBannerNodeList.get(position % mBannerNodeList.size());
        View rootView = mLayoutInflater.inflate(R.layout.view_card_banner_item, container, false);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mSelfOnClickBannerListener) {
                    mSelfOnClickBannerListener.onClickBanner(node);
                }
            }
        });

        final ImageView imageView = (ImageView) rootView.findViewById(R.id.banner_item_image);
        final TextView descView = (TextView) rootView.findViewById(R.id.banner_item_desc);
        final TextView titleView = (TextView) rootView.findViewById(R.id.banner_item_title);
        Glide.with(mContext).load(node.getPicUrl()).into(imageView);
        container.addView(rootView, 0);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == (View) object;
    }

    public void replaceBanner(List<BannerNode> bannerNodeList) {
        mBannerNodeList.clear();
        mBannerNodeList.addAll(bannerNodeList);
        notifyDataSetChanged();
    }

    /**
     * @description 点击Banner回调
     */
    public interface OnClickBannerListener {
        void onClickBanner(BannerNode node);
    }

}
