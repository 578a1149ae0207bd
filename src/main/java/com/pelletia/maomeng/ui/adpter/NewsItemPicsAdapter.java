/*
 * Backs a grid of news pictures from a list of URL strings. Each cell is a square sized from the
 * screen width and loads its picture with a size suffix on the URL. Tapping a cell opens
 * ImagePagerActivity with all the URLs and the tapped index. notifyData swaps or clears the list
 * and refreshes, skipping the refresh when the new list is equal to the current one.
 */
package com.pelletia.maomeng.ui.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsItemPicsAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> picUrl=new ArrayList<>();

    public NewsItemPicsAdapter(Activity context, List<String> picUrl) {
        this.mActivity = context;
        this.picUrl = picUrl;
    }

    /**
     * Packs the URL list, optional names and times, and the starting index into the intent extras
     * before starting the pager activity.
     */
    private void imageBrower(int position, ArrayList<String> urls2, ArrayList<String> names, ArrayList<String> times2) {
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_names", names);
        intent.putExtra("image_times", times2);
        intent.putExtra("image_index", position);
        mActivity.startActivity(intent);
    }

    @Override
    public int getCount() {
        return picUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call, and convertView is not reused.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_imageview, null);
        ImageView img= (ImageView) inflate.findViewById(R.id.iv_pic);
        // Side is (screen width - 100 dp) / 3; for example, a 1080 px screen at density 3 gives
        // (1080 - 300) / 3 = 260 px.
        img.setLayoutParams(new android.widget.AbsListView.LayoutParams((ScreenUtils.getScreenW()-AndroidUtils.dpToPx(100))/3, (ScreenUtils.getScreenW()-AndroidUtils.dpToPx(100))/3));
        String url=picUrl.get(position);
        // The fixed query suffix is appended to each URL, and the default picture covers loading
        // and failure.
        Glide.with(mActivity)
                .load(url+"?imageView2/2/w/200/h/200")
                .fitCenter().placeholder(R.drawable.img_morentu).error(R.drawable.img_morentu)
                .into(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the URLs into an ArrayList so the intent gets that concrete type,
                // whatever List implementation picUrl is.
                ArrayList<String> images=new ArrayList<>();
                for (int i = 0; i < picUrl.size(); i++) {
                    images.add(picUrl.get(i));
                }
                // Names and times are passed as null; only the URLs and the tapped index are
                // given.
                imageBrower(position, images, null, null);
            }
        });
        return inflate;
    }

    /**
     * Null empties the current list in place, which may be a list the caller handed in earlier.
     */
    public void notifyData(List<String> picUrl) {
        if (picUrl == null) {
            this.picUrl.clear();
        } else {
            // An equal list, compared by list equals, returns early without a refresh.
            if (picUrl.equals(this.picUrl))
                return;
            this.picUrl=picUrl;
        }
        notifyDataSetChanged();
    }
}
