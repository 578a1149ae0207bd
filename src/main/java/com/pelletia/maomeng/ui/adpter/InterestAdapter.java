/*
 * Shows interest categories as fixed-size text tiles and lets the user toggle up to three of them.
 * The item list and isCheckedList are kept index-aligned: addInterest refills both, setCheckList
 * swaps in new flags, clicks flip one flag, and bind paints each tile from its flag. A checked
 * tile changes from light gray with black text to the theme colors of its category style. Each
 * change, and each bind, is reported to OnInterestListener with the position, the theme and the
 * state.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Interest;
import com.pelletia.maomeng.utils.ThemeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.InterestHolder> {


    private Context mContext;
    private List<Interest> mInterestPicList;
    private final int screenWidth;
    private OnInterestListener mOnInterestListener;
    /**
     * Holds one flag per entry of mInterestPicList at the same index; click and bind both index it
     * by position.
     */
    private List<Boolean> isCheckedList;

    public InterestAdapter(Context context, InterestAdapter.OnInterestListener listener) {
        mContext = context;
        mOnInterestListener = listener;
        mInterestPicList = new ArrayList<Interest>();
        isCheckedList = new ArrayList<Boolean>();
        screenWidth = ScreenUtils.getScreenW();
    }

    @Override
    public InterestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_interest, null);
        view.setBackgroundResource(R.color.light_gray);
        // viewType is 1 for the last item and 0 otherwise, as set by getItemViewType.
        InterestHolder holder = new InterestHolder(view, viewType, screenWidth, mOnInterestListener);
        return holder;
    }

    /**
     * Replaces the items and resets isCheckedList to one false flag per new item.
     */
    public void addInterest(List<Interest> list) {
        mInterestPicList.clear();
        mInterestPicList.addAll(list);
        isCheckedList.clear();
        for (int i = 0; i < list.size(); i++) {
            isCheckedList.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InterestHolder holder, int position) {
        String keyName = mInterestPicList.get(position).getCatagoryName();
        holder.mTextView.setText(keyName);
        // Passes the same TextView twice, so background and text color land on one view. Binding
        // also calls the listener, so the listener hears each row's current state every time that
        // row is bound.
        withColorImage(holder.mTextView, holder.mTextView, mOnInterestListener, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mInterestPicList.size() - 1 == position ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mInterestPicList == null ? 0 : mInterestPicList.size();
    }

    public class InterestHolder extends RecyclerView.ViewHolder {
        public InterestHolder(View itemView, int itemType, int widthPixels, final OnInterestListener
                onInterestListener) {
            super(itemView);
            // The item layout's root serves as the tile: mTextView is set only when the root is a
            // TextView, and the click handler below also casts the clicked view to TextView.
            if (itemView instanceof TextView) {
                mTextView = (TextView) itemView;
            }
            // Each tile is sized to 50 by 50 dp, converted to pixels.
            int widthDP = AndroidUtils.dpToPx(50);
            int heightDP = AndroidUtils.dpToPx(50);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthDP, heightDP);
            mTextView.setLayoutParams(params);
            if (onInterestListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView vi = (TextView) view;
                        // The layout position indexes both lists, so it must fall within their
                        // shared size.
                        int position = getLayoutPosition();
                        changeColorImage(view, vi, onInterestListener, position);
                    }
                });
            }
        }

        public TextView mTextView;
    }

    /**
     * 设置即可选中的list
     */
    public void setCheckList(List<Boolean> checkList) {
        // The given list must hold one flag per current item; otherwise later get(position) calls
        // in bind and click go out of bounds.
        isCheckedList.clear();
        isCheckedList.addAll(checkList);
        ToastUtils.showLong(String.valueOf(isCheckedList.size()));
        notifyDataSetChanged();
    }

    private void changeColorImage(View view, TextView vi, OnInterestListener onInterestListener,
                                 int position) {
        // A checked tile can always be unchecked; an unchecked tile is checked only while fewer
        // than three tiles are checked.
        boolean isChecked = isCheckedList.get(position);
        Interest lifeBean = mInterestPicList.get(position);
        if (isChecked) {
            view.setBackgroundResource(R.color.light_gray);
            vi.setTextColor(mContext.getResources().getColor(R.color.black));
            onInterestListener.OnInterestClick(position, null, false);

        } else {
            // With flags [true, true, true, false], clicking position 3 finds three checked, shows
            // the toast and returns before the flag flips, so nothing changes.
            if (isTooLarge() && !isCheckedList.get(position)) {
                ToastUtils.showLong("你太厉害了，低调一些，保持兴趣在3种以内。");
                return;
            }
            ThemeColorUtil.ThemeColor themeColor = ThemeColorUtil.getTheme(lifeBean
                    .getCatagoryStyle());
            vi.setBackgroundResource(themeColor.getDrawableRes());
            vi.setTextColor(themeColor.getColorStateList());
            onInterestListener.OnInterestClick(position, themeColor, true);
        }
        // The flag flips only after the colors and the callback, and the early return above skips
        // it.
        isCheckedList.set(position, !isChecked);
    }

    private void withColorImage(View view, TextView vi, OnInterestListener onInterestListener,
                               int position) {
        boolean isChecked = isCheckedList.get(position);
        Interest lifeBean = mInterestPicList.get(position);
        if (!isChecked) {
            view.setBackgroundResource(R.color.light_gray);
            vi.setTextColor(mContext.getResources().getColor(R.color.black));
            onInterestListener.OnInterestClick(position, null, false);

        } else {
            ThemeColorUtil.ThemeColor themeColor = ThemeColorUtil.getTheme(lifeBean
                    .getCatagoryStyle());
            vi.setBackgroundResource(themeColor.getDrawableRes());
            vi.setTextColor(themeColor.getColorStateList());
            onInterestListener.OnInterestClick(position, themeColor, true);
        }

    }

    /**
     * Returns the field itself, so the caller's changes to the list affect the adapter.
     */
    public List<Interest> getmInterestPicList() {
        return mInterestPicList;
    }

    /**
     * Returns the live flag list: callers can read the current selection from it, and writing to
     * it changes what the next bind shows.
     */
    public List<Boolean> getCheckedList() {
        return isCheckedList;
    }

    public interface OnInterestListener {
        public void OnInterestClick(int position, ThemeColorUtil.ThemeColor themeColor, boolean isCheck);
    }

    /**
     * Counts true flags and stops once three are found; [false, true, true, true] returns true at
     * index 3, while two checked flags return false.
     */
    public boolean isTooLarge() {
        boolean isTypeLarge = false;
        int checkNum = 0;
        for (int i = 0; i < isCheckedList.size(); i++) {
            if (isCheckedList.get(i)) {
                checkNum++;
            }
            if (checkNum >= 3) {
                isTypeLarge = true;
                break;
            }
        }
        return isTypeLarge;
    }
}
