/*
 * Array adapter for NewsItem rows with three layouts chosen by each item's pictures. checkType
 * maps an item's image list and video URL to a layout constant. OnCreateViewHolder builds the
 * matching holder, passing the listener and the flag given at construction. After the base bind,
 * any DataWithPositionHolder receives the item and its position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.NewsItemNoPicHolder;
import com.pelletia.maomeng.ui.viewholder.NewsItemPICSHolder;
import com.pelletia.maomeng.ui.viewholder.NewsItemSinglePicHolder;

public class NewsListAdapter extends TurRecyclerArrayAdapter<NewsItem> {
    /**
     * View type ids returned by checkType and matched in OnCreateViewHolder.
     */
    public static final int PICS = 654;
    public static final int SINGLE_PIC = 765;
    public static final int ONLY_TEXT = 876;
    private Activity mActiviy;
    private Context mContext;
    private ActiveListListener mActiveListListener;
    private int mFlag;
    /**
     * Flag values passed unchanged into every holder created.
     */
    public static final int FLAG_DYNAMIC=0;
    public static final int FLAG_STARNEW=1;
    public NewsListAdapter(Activity context, ActiveListListener activeListListener,int flag) {
        super(context);
        mContext = context;
        mActiviy = context;
        mActiveListListener = activeListListener;
        mFlag = flag;
    }

    @Override
    public int getViewType(int position) {
        NewsItem newsItem = getItem(position);
        // A null item gets -998, which has no case in OnCreateViewHolder.
        return  newsItem!= null?checkType(newsItem):-998;
    }


    /**
     * Examples: null images with an empty video URL give ONLY_TEXT, and null images with a video
     * URL give SINGLE_PIC. An empty image list gives ONLY_TEXT, one image gives SINGLE_PIC, and
     * three images give PICS.
     */
    public static int checkType(NewsItem newsItem) {
        if(newsItem.getImages()==null){
            if(TextUtils.isEmpty(newsItem.getVideoUrl())){
                return ONLY_TEXT;
            }else{
                return SINGLE_PIC;
            }
        }else{
            if (newsItem.getImages().size() == 0) {
                return ONLY_TEXT;
            } else if (newsItem.getImages().size() == 1) {
                return SINGLE_PIC;
            } else {
                return PICS;
            }
        }
    }

    @Override
    public void OnBindViewHolder(com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder holder, int position) {
        // The base bind runs first, then holders of the data-with-position kind also receive the
        // item and its index.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            DataWithPositionHolder dataWithPositionHolder = (DataWithPositionHolder) holder;
            dataWithPositionHolder.setData(getItem(position), position);
        }
    }

    @Override
    public com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<NewsItem> holder = null;
        // Only the three constants have cases; any other view type, including -998, leaves holder
        // null and returns it.
        switch (viewType) {
            case PICS:
                holder = new NewsItemPICSHolder(mContext, parent,mActiviy, mActiveListListener,mFlag);//多张图片
                break;
            case SINGLE_PIC:
                holder = new NewsItemSinglePicHolder(mContext, parent, mActiveListListener,mFlag);
                break;
            case ONLY_TEXT:
                holder = new NewsItemNoPicHolder(mContext, parent, mActiveListListener,mFlag);
                break;
        }
        return holder;
    }


}
