/*
 * Recycler adapter for the gift board, in which the first position gets its own row layout.
 * getViewType picks the type from the position and OnCreateViewHolder turns that type into a
 * holder; both kinds receive the same avatar-click listener. Binding items to holders is left to
 * the base adapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.GiftBoardItem;
import com.pelletia.maomeng.ui.viewholder.GiftBoardNo1ViewHolder;
import com.pelletia.maomeng.ui.viewholder.GiftBoardViewHolder;

/**
 * 直播间贡献榜：第一名用 GiftBoardNo1ViewHolder，其余用 GiftBoardViewHolder；点头像交给监听器。
 */
public class GiftBoardAdapter extends TurRecyclerArrayAdapter<GiftBoardItem> {
    /**
     * These values only need to differ; OnCreateViewHolder tests for TYPE_NO1 and treats anything
     * else as an ordinary row.
     */
    private static final int TYPE_NO1 = 1;
    private static final int TYPE_OTHER = 2;

    private final GiftBoardViewHolder.OnAvatarClickListener mOnAvatarClickListener;

    public GiftBoardAdapter(Context context, GiftBoardViewHolder.OnAvatarClickListener onAvatarClickListener) {
        super(context);
        this.mOnAvatarClickListener = onAvatarClickListener;
    }

    @Override
    public int getViewType(int position) {
        // The type depends on the position, not the item, so whichever entry sits first gets the
        // top-rank layout.
        return position == 0 ? TYPE_NO1 : TYPE_OTHER;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO1) {
            return new GiftBoardNo1ViewHolder(parent, mOnAvatarClickListener);
        }
        return new GiftBoardViewHolder(parent, mOnAvatarClickListener);
    }
}
