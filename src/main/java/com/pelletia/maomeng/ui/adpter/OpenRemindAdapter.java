/*
 * Binds Pushlist entries to OpenMindHolder rows, giving each one the checked-change listener from
 * the constructor and, on bind, its item and position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.response.PushlistInfoRes;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.OpenMindHolder;

public class OpenRemindAdapter extends TurRecyclerArrayAdapter<PushlistInfoRes.Pushlist> {

    private OpenMindHolder.OnCheckedChangedListener mOnCheckedChanged;

    /**
     * The listener is stored as given, so every row created later reports to this one instance.
     */
    public OpenRemindAdapter(Context context, OpenMindHolder.OnCheckedChangedListener onCheckedChanged) {

        super(context);
        this.mOnCheckedChanged = onCheckedChanged;
    }

    @Override
    public void OnBindViewHolder(TurViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // The base bind runs first; then holders implementing DataWithPositionHolder receive the
        // item at this position.
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OpenMindHolder(parent, mOnCheckedChanged);
    }
}
