/*
 * Drives a list of club activities, each an ActiveItem, through four kinds of row. getViewType
 * turns an item's one-letter type string into one of the four constants via checkType.
 * OnCreateViewHolder then builds the matching holder with the shared ActiveListListener, and
 * OnBindViewHolder passes the item and its position to that holder. The static checkType and
 * isJincaiWithPosition let other code classify a type string without an adapter instance.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.DebateHolder;
import com.pelletia.maomeng.ui.viewholder.JinCaiHolder;
import com.pelletia.maomeng.ui.viewholder.PicsHolder;
import com.pelletia.maomeng.ui.viewholder.VoteHolder;

public class ClubActivitiesAdapter extends TurRecyclerArrayAdapter<ActiveItem> {

    public static final int TOUPIAO = 654;//投票
    public static final int DEBATE = 345;//辩论
    public static final int ZHAOPIANQIANG = 876;//照片墙
    public static final int JINCAI = 765;//竞猜

    /**
     * Passed unchanged to every holder this adapter creates.
     */
    private ActiveListListener mActiveListListener;

    public ClubActivitiesAdapter(Context context, ActiveListListener activeListListener) {
        super(context);
        this.mActiveListListener = activeListListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        DataWithPositionHolder viewHolder = null;

        // Each case builds a DataWithPositionHolder subclass, which is what lets OnBindViewHolder
        // hand it the item later.
        switch (viewType) {
            case TOUPIAO:
                viewHolder = new VoteHolder(parent,mActiveListListener);
                break;
            case DEBATE:
                viewHolder = new DebateHolder(parent,mActiveListListener);
                break;
            case ZHAOPIANQIANG:
                viewHolder = new PicsHolder(parent,mActiveListListener);
                break;
            case JINCAI:
                viewHolder = new JinCaiHolder(parent,mActiveListListener);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder)
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
    }

    @Override
    public int getViewType(int position) {
        // A null item yields -998, a value checkType never returns, instead of calling getType on
        // null.
        return (getItem(position)!=null)?checkType(getItem(position).getType()):-998;
    }

    /**
     * sometime use position to get type.
     */
    public int checkTypeWithPosition(int position){
        // Expects a non-null item at position, since getType is called on it directly.
        return checkType(getItem(position).getType());
    }

    public String getActiveIdWithPosition(int position) {
        return getItem(position).getActiveId();
    }

    public boolean isJincaiTypeWithPosition(int position){
        return checkTypeWithPosition(position)==JINCAI;
    }

    /**
     * Takes the type string itself rather than a position, so it needs no adapter instance.
     */
    public static boolean isJincaiWithPosition(String str) {
        return ClubActivitiesAdapter.checkType(str) == ClubActivitiesAdapter.JINCAI;
    }

    /**
     * Maps "V", "P" and "A" to TOUPIAO, ZHAOPIANQIANG and DEBATE. Anything else, including null or
     * empty, falls through to JINCAI, so "X" gives 765. The isEmpty checks keep equals from being
     * called on a null string.
     */
    public static int checkType(String type) {
        return !TextUtils.isEmpty(type) && type.equals("V") ? TOUPIAO : !TextUtils.isEmpty(type) && type.equals("P") ? ZHAOPIANQIANG : !TextUtils.isEmpty(type) && type.equals("A") ? DEBATE : JINCAI;
    }
}
