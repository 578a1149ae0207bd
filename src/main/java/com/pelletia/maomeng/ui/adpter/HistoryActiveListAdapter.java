/*
 * Shows a list of HistoryActiveItem entries in four row layouts, chosen from each item's type
 * string. getViewType turns that string into one of four integer codes through checkType.
 * OnCreateViewHolder builds the matching holder and hands it the shared ActiveListListener.
 * OnBindViewHolder then gives each DataWithPositionHolder its item and position. Because checkType
 * is static, callers that hold only a type string can use it as well.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.HistoryActiveItem;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.HistoryAttendCreateJinCaiHolder;
import com.pelletia.maomeng.ui.viewholder.HistoryDebateHolder;
import com.pelletia.maomeng.ui.viewholder.HistoryPicsHolder;
import com.pelletia.maomeng.ui.viewholder.HistoryVoteHolder;

public class HistoryActiveListAdapter extends TurRecyclerArrayAdapter<HistoryActiveItem> {

    /**
     * These are the view type codes that checkType returns; the numbers serve only as switch keys
     * and must stay distinct.
     */
    public static final int TOUPIAO = 654;
    public static final int ZHAOPIANQIANG = 876;
    public static final int JINCAI = 765;
    public static final int DEBATE = 345;
    private ActiveListListener mActiveListListener;

    public HistoryActiveListAdapter(Context context, ActiveListListener activeListListener) {
        super(context);
        mActiveListListener = activeListListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TOUPIAO:
                holder = new HistoryVoteHolder(parent, mActiveListListener);
                break;
            case ZHAOPIANQIANG:
                holder = new HistoryPicsHolder(parent, mActiveListListener);
                break;
            case JINCAI:
                holder = new HistoryAttendCreateJinCaiHolder(parent, mActiveListListener);
                break;
            case DEBATE:
                holder = new HistoryDebateHolder(parent, mActiveListListener);
                break;
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // A null item gets -998, which matches none of the four cases in OnCreateViewHolder.
        return getItem(position) != null ? checkType(getItem(position).getType()) : -998;
    }

    /**
     * Assumes the position holds a non-null item; neither this method nor checkTypeWithPosition
     * checks for null.
     */
    public String getActiveIdWithPosition(int position) {
        return getItem(position).getActiveId();
    }

    public int checkTypeWithPosition(int position) {
        return checkType(getItem(position).getType());
    }

    /**
     * Null, empty and unknown strings all fall through to the JINCAI code, so "X" gives 765, while
     * "P" gives 876 and therefore a HistoryPicsHolder row. The literal numbers repeat the
     * constants above and must change with them.
     */
    public static int checkType(String type) {
        int viewType;
        if (!TextUtils.isEmpty(type) && type.equals("V")) {
            viewType = 654;
        } else if (!TextUtils.isEmpty(type) && type.equals("P")) {
            viewType = 876;
        } else if (!TextUtils.isEmpty(type) && type.equals("A")) {
            viewType = 345;
        } else {
            viewType = 765;
        }
        return viewType;
    }
}
