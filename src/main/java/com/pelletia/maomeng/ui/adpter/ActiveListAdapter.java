/*
 * Maps each ActiveItem's type string to one of four view-type constants and builds the matching
 * holder, passing every holder the listener given at construction. getViewType classifies the
 * item, and OnCreateViewHolder then picks VoteHolder, PicsHolder, DebateHolder or JinCaiHolder for
 * that constant. OnBindViewHolder hands the item and its position to holders of type
 * DataWithPositionHolder. The static checkType can also be used outside the adapter, and the
 * position helpers read the adapter's current items.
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

public class ActiveListAdapter extends TurRecyclerArrayAdapter<ActiveItem> {
    public static final int TOUPIAO = 654;
    public static final int ZHAOPIANQIANG = 876;
    public static final int DEBATE = 345;
    public static final int JINCAI = 765;

    private ActiveListListener mActiveListListener;

    public ActiveListAdapter(Context context, ActiveListListener activeListListener) {
        super(context);
        mActiveListListener = activeListListener;
    }

    @Override
    public int getViewType(int position) {
        // A null item yields -998, which matches none of the cases in OnCreateViewHolder;
        // otherwise the type string decides, e.g. "P" gives ZHAOPIANQIANG (876).
        return getItem(position) != null ? checkType(getItem(position).getType()) : -998;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The base binding runs first; holders that also take a position then receive the item at
        // that index.
        super.OnBindViewHolder(viewHolder, position);
        if (viewHolder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder<ActiveItem>) viewHolder).setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        DataWithPositionHolder<ActiveItem> viewHolder = null;
        switch (viewType) {
            case TOUPIAO:
                viewHolder = new VoteHolder(parent, mActiveListListener);
                break;
            case ZHAOPIANQIANG:
                viewHolder = new PicsHolder(parent, mActiveListListener);
                break;
            case DEBATE:
                viewHolder = new DebateHolder(parent, mActiveListListener);
                break;
            case JINCAI:
                viewHolder = new JinCaiHolder(parent, mActiveListListener);
                break;
        }
        return viewHolder;
    }

    /**
     * Exact, case-sensitive match: "V" gives TOUPIAO, "P" ZHAOPIANQIANG and "A" DEBATE; null,
     * empty or any other string, such as "v" or "X", falls through to JINCAI.
     */
    public static int checkType(String type) {
        if (!TextUtils.isEmpty(type) && type.equals("V")) {
            //投票
            return TOUPIAO;
        } else if (!TextUtils.isEmpty(type) && type.equals("P")) {
            //照片墙
            return ZHAOPIANQIANG;
        } else if (!TextUtils.isEmpty(type) && type.equals("A")) {
            //辩论
            return DEBATE;
        }
        return JINCAI;
    }

    public static boolean isJincaiWithPosition(String type) {
        return checkType(type) == JINCAI;
    }

    public boolean isJincaiTypeWithPosition(int position) {
        return checkTypeWithPosition(position) == JINCAI;
    }

    /**
     * Reads the item at the position directly, so the position must hold a non-null item; the
     * result follows the same mapping as checkType.
     */
    public int checkTypeWithPosition(int position) {
        return checkType(getItem(position).getType());
    }

    public String getActiveIdWithPosition(int position) {
        return getItem(position).getActiveId();
    }
}
