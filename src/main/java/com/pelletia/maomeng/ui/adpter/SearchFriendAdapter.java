/*
 * Feeds SearchFriend items to SearchFriendItemHolder rows through TurRecyclerArrayAdapter and
 * passes the GuanZhuClcListener from the constructor to every holder; binding is left to the base
 * class.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.SearchFriend;
import com.pelletia.maomeng.ui.viewholder.SearchFriendItemHolder;

public class SearchFriendAdapter extends TurRecyclerArrayAdapter<SearchFriend> {

    private SearchFriendItemHolder.GuanZhuClcListener mGuanzhuClcListener;

    public SearchFriendAdapter(Context context,SearchFriendItemHolder.GuanZhuClcListener clcListener) {
        super(context);
        mGuanzhuClcListener = clcListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one holder type for all view types, and each holder shares the same listener
        // instance.
        return new SearchFriendItemHolder(parent, mGuanzhuClcListener);
    }

}
