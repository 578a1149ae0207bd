/*
 * Shows a live room's online viewers as avatar rows. Each avatar tap is forwarded to one
 * OnItemClickListener, together with the adapter, an activity, a class, the anchor id and the open
 * flag given at construction. The adapter passes these values into every ViewHolder it creates,
 * and each holder handles clicks on its own avatar. Data is replaced through reSetData, which does
 * not notify the view.
 */
package com.pelletia.maomeng.ui.adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.LiveOnlinePeopleRes;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间在线观众adapter
 */
public class LiveOnlinePeopleAdapter extends RecyclerView.Adapter<LiveOnlinePeopleAdapter.ViewHolder> {
    private List<LiveOnlinePeopleRes.Entity> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private Activity mActivity;
    private Class mUiCls;
    private String mAnchorId;
    private boolean isAnchorOpen = false;//主播是否开播

    public LiveOnlinePeopleAdapter(Context context, OnItemClickListener onItemClickListener, Activity activity, Class uiCls, String anchorId, boolean isAnchorOpen) {
        this.context = context;
        // This runs with the given context on every construction, before any row is created.
        ScreenUtils2.initDisplayMetrics(context);
        this.onItemClickListener = onItemClickListener;
        this.mActivity = activity;
        this.mUiCls = uiCls;
        this.mAnchorId = anchorId;
        this.isAnchorOpen = isAnchorOpen;
    }

    public List<LiveOnlinePeopleRes.Entity> getData() {
        return list;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position, LiveOnlinePeopleAdapter adapter, Activity activity, Class uiCls, String anchorId, boolean isAnchorOpen);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the avatar is bound per position. The values the holder passes on a click were
        // fixed when the holder was created.
        LiveOnlinePeopleRes.Entity onlinePeopleBean = list.get(position);

        holder.imgAvatar.setAvatarView(onlinePeopleBean.getAvatar(), onlinePeopleBean.getMarkUrl(), "", onlinePeopleBean.getSex());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_online_people, null);
        return new ViewHolder(view, onItemClickListener, this, mActivity, mUiCls, mAnchorId, isAnchorOpen);
    }

    /**
     * The contents are replaced in place without a notify, so old rows stay on screen until the
     * caller notifies. A null argument makes addAll throw.
     */
    public void reSetData(List<LiveOnlinePeopleRes.Entity> l) {
        list.clear();
        list.addAll(l);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener onItemClickListener;
        AvatarView imgAvatar;

        LiveOnlinePeopleAdapter mAdapter;
        Activity mActivity;
        Class mUiCls;
        String mAnchorId;
        boolean isAnchor = false;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener, LiveOnlinePeopleAdapter adapter, Activity activity, Class uiCls, String anchorId, boolean isAnchorOpen) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            imgAvatar = (AvatarView) itemView.findViewById(R.id.img_avatar);
            imgAvatar.setOnClickListener(this);

            mAdapter = adapter;
            mActivity = activity;
            mUiCls = uiCls;
            mAnchorId = anchorId;
            // These copies are taken when the holder is created. The adapter has no setters for
            // them, so every holder carries the same values.
            isAnchor = isAnchorOpen;
        }

        @Override
        public void onClick(View v) {
            // Only the avatar uses this holder as its listener, so its id is the only case.
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before the tap was handled.
            switch (v.getId()) {
                case R.id.img_avatar:
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, getAdapterPosition(), mAdapter, mActivity, mUiCls, mAnchorId, isAnchor);
                    }
                    break;
            }
        }
    }
}
