/*
 * RecyclerView adapter that shows live cat gift entries in GiftHorizontalHolder rows, each given
 * the constructor's click callback. On bind, each holder receives its entry and position.
 * notifyData swaps or clears the list and redraws every row.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.ui.viewholder.GiftHorizontalHolder;

import java.util.List;

public class MyLiveGiftHorizontalAdapter extends RecyclerView.Adapter<BaseViewHolder> {

  /**
   * Public, and replaced by reference in notifyData, so a caller holding the old list does not see
   * a later swap.
   */
  public List<MyLiveGiftRes.DataEntity.CatGiftsEntity> data;
  private GiftHorizontalHolder.OnItemClick mOnItemClick;

  public MyLiveGiftHorizontalAdapter(List<MyLiveGiftRes.DataEntity.CatGiftsEntity> data,
      GiftHorizontalHolder.OnItemClick onItemClick) {
    this.data = data;
    mOnItemClick = onItemClick;
  }

  @Override public int getItemCount() {
    return data.size();
  }

  public void notifyData(List<MyLiveGiftRes.DataEntity.CatGiftsEntity> data) {
    // A null argument clears the current list in place, which also empties the list object passed
    // in earlier. Any other argument is adopted by reference. Either way, all rows are redrawn.
    if (data == null) {
      this.data.clear();
    } else {
      this.data = data;
    }
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
    // Every holder this adapter creates is a GiftHorizontalHolder, so each one receives its entry
    // and position here.
    if (holder instanceof GiftHorizontalHolder) {
      holder.setData(data.get(position), position);
    }
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GiftHorizontalHolder(parent, mOnItemClick);
  }
}
