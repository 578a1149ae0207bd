/*
 * Array adapter for News items with four row layouts. getViewType maps each item's type string to
 * a layout constant through checkType, and OnCreateViewHolder builds the matching holder with the
 * activity and fragment. After the base bind, OnBindViewHolder hands the item and its position to
 * any DataWithPositionHolder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.NewsMultiPicHolder;
import com.pelletia.maomeng.ui.viewholder.NewsSingleBigPicHolder;
import com.pelletia.maomeng.ui.viewholder.NewsSingleSmallPicHolder;
import com.pelletia.maomeng.ui.viewholder.NewsVideoHolder;

public class NewsAdapter extends TurRecyclerArrayAdapter<News> {
    private Activity mActivity;
    private Fragment mFragment;
    private Context mContext;
    private ActiveListListener mActiveListListener;
    /**
     * View type ids returned by checkType and matched in OnCreateViewHolder; -998 stands for a
     * missing or unrecognised item.
     */
    public static final int TYPE_VIDEO =1;
    public static final int TYPE_SINGLE_SMALL_PIC =2;
    public static final int TYPE_SINGLE_BIG_PIC =3;
    public static final int TYPE_MULTI_PIC =4;


    public NewsAdapter(Activity context, Fragment fragment) {
        super(context);
        mContext = context;
        mActivity = context;
        mFragment = fragment;
    }

    @Override
    public int getViewType(int position) {
        News news = getItem(position);
        // A null item gets -998, which OnCreateViewHolder's default case treats as a single small
        // picture.
        return  news!= null?checkType(news):-998;
    }

    /**
     * The string literal is the receiver of equals, so a null type falls through to -998 instead
     * of throwing. For example, "newsPictureBig" gives TYPE_SINGLE_BIG_PIC.
     */
    public static int checkType(News news) {
        if("newsVideo".equals(news.getType())){
            return TYPE_VIDEO;
        }
        if("newsPicture".equals(news.getType())){
            return TYPE_SINGLE_SMALL_PIC;
        }
        if("newsPictureBig".equals(news.getType())){
            return TYPE_SINGLE_BIG_PIC;
        }
        if("newsPictureMore".equals(news.getType())){
            return TYPE_MULTI_PIC;
        }

        return -998;
    }

    @Override
    public void OnBindViewHolder(com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder holder, int position) {
        // The base bind runs first, then holders of the data-with-position kind also get the item
        // and its index.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            DataWithPositionHolder dataWithPositionHolder = (DataWithPositionHolder) holder;
            dataWithPositionHolder.setData(getItem(position), position);
        }
    }

    @Override
    public com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        DataWithPositionHolder<News> holder = null;
        // A view type with no case here, such as -998, gets the single small picture holder.
        switch (viewType) {

            case TYPE_VIDEO:
                // Every holder is given the activity, the parent and the fragment supplied to this
                // adapter's constructor.
                holder =  new NewsVideoHolder(mActivity,parent,mFragment);
                break;
            default:
            case TYPE_SINGLE_SMALL_PIC:
                holder =  new NewsSingleSmallPicHolder(mActivity,parent,mFragment);
                break;
            case TYPE_SINGLE_BIG_PIC:
                holder =  new NewsSingleBigPicHolder(mActivity,parent,mFragment);
                break;
            case TYPE_MULTI_PIC:
                holder =  new NewsMultiPicHolder(mActivity,parent,mFragment);
                break;



        }
        return holder;
    }

}
