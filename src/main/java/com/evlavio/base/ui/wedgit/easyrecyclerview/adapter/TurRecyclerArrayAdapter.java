/*
 * Maps adapter positions to headers, then data items, then footers, then one optional load-more
 * slot, and keeps a small load-more state machine. Each header or footer instance gets its own
 * negative view type, handed out lazily through itemTypes; data types come from getViewType. The
 * load-more slot has a fixed type, and its holder is an empty frame that is filled at bind time.
 * status selects which of the more, no-more or error views fills that slot, and loading blocks
 * repeated onLoadMore calls until data arrives, onEnd is called or the status changes. Subclasses
 * create data holders in OnCreateViewHolder and may override getViewType and the OnBindViewHolder
 * methods.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数组数据的 RecyclerView 适配器：头部(ItemView)、数据、尾部(ItemView)，最后是加载更多的尾部。
 * 加载更多：尾部显示出来(绑定)时若还有更多且不在加载中，就调用 OnLoadMoreListener.onLoadMore，
 * 之后直到 onEnd/add/addAll 为止都算加载中(cannotStartLoading)。加入0条数据即认为没有更多。
 */
public abstract class TurRecyclerArrayAdapter<T> extends RecyclerView.Adapter<TurViewHolder> {
    /**
     * Header and footer types count down from TYPE_HEADER, one per new instance, and TYPE_MORE is
     * checked first in onCreateViewHolder, so values returned by getViewType must stay clear of
     * both.
     */
    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_MORE = -300000;

    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;
    private static final int STATUS_PAUSE = 3;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(int position);
    }

    /**
     * The List constructor keeps the caller's list as it is; the array constructor copies into an
     * ArrayList, because Arrays.asList alone is fixed-size and add would fail.
     */
    protected List<T> mObjects;
    private final Context mContext;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    /**
     * 每个头/尾实例一个类型，换成新实例时不会复用旧实例建的 View
     */
    private final Map<ItemView, Integer> itemTypes = new IdentityHashMap<>();
    private int nextItemType = TYPE_HEADER;

    private OnLoadMoreListener loadMoreListener;
    private View moreView;
    private View noMoreView;
    private View errorView;
    /**
     * status picks the view shown in the slot; loading is true from an onLoadMore call until new
     * data arrives, onEnd is called or the status changes.
     */
    private int status = STATUS_MORE;
    private boolean loading;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public TurRecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public TurRecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public TurRecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    // ---------------- 加载更多 ----------------

    private View inflate(@LayoutRes int res) {
        // With no parent, the layout attributes of the inflated root are dropped; the load-more
        // frame wraps the view instead.
        return LayoutInflater.from(mContext).inflate(res, null);
    }

    public View setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        return setMore(inflate(res), listener);
    }

    public View setMore(View view, OnLoadMoreListener listener) {
        // Sends no notification; the slot appears with the next change notification.
        moreView = view;
        loadMoreListener = listener;
        return view;
    }

    public View setNoMore(@LayoutRes int res) {
        return setNoMore(inflate(res));
    }

    public View setNoMore(View view) {
        noMoreView = view;
        return view;
    }

    public View setError(@LayoutRes int res) {
        return setError(inflate(res));
    }

    public View setError(View view) {
        errorView = view;
        return view;
    }

    /**
     * 没有更多数据：尾部显示 noMore
     */
    public void stopMore() {
        // Uses a full notification because the slot may switch views, or appear or vanish, which
        // changes getItemCount.
        status = STATUS_NOMORE;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * 加载出错：尾部显示 error，resumeMore 后继续
     */
    public void pauseMore() {
        status = STATUS_PAUSE;
        loading = false;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        status = STATUS_MORE;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * 本次加载结束（请求返回或页面暂停）
     */
    public void onEnd() {
        // Leaves the status and views untouched; the next bind of the slot may call onLoadMore
        // again.
        loading = false;
    }

    public boolean cannotStartLoading() {
        return loading;
    }

    public boolean isNomore() {
        return status == STATUS_NOMORE;
    }

    private View currentMoreView() {
        // With no data there is no slot at all, so an empty list never triggers load-more; the
        // first page must come from elsewhere.
        if (mObjects.size() == 0)
            return null;
        switch (status) {
            case STATUS_MORE:
                // With status more but no listener, there is no slot.
                return loadMoreListener == null ? null : moreView;
            case STATUS_NOMORE:
                return noMoreView;
            default:
                // Covers the paused status; without an error view the slot disappears.
                return errorView;
        }
    }

    private int moreCount() {
        return currentMoreView() == null ? 0 : 1;
    }

    private void onMoreShown() {
        // Runs on every bind of the slot; the loading flag limits it to one call per round.
        if (status == STATUS_MORE && !loading && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
            loading = true;
        }
    }

    // ---------------- 头部 / 尾部 ----------------

    public void addHeader(ItemView view) {
        if (view == null)
            throw new NullPointerException("ItemView can't be null");
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        if (view == null)
            throw new NullPointerException("ItemView can't be null");
        footers.add(view);
        // For example, with 2 headers, 5 items and this as the first footer, the position is 7.
        notifyItemInserted(headers.size() + mObjects.size() + footers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            itemTypes.remove(headers.remove(index));
            notifyItemRemoved(index);
        }
    }

    public void removeFooter(ItemView view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            itemTypes.remove(footers.remove(index));
            notifyItemRemoved(headers.size() + mObjects.size() + index);
        }
    }

    public void removeAllHeader() {
        int count = headers.size();
        itemTypes.keySet().removeAll(headers);
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void clearHeader() {
        removeAllHeader();
    }

    public void removeAllFooter() {
        int count = footers.size();
        itemTypes.keySet().removeAll(footers);
        footers.clear();
        // Footers start right after the headers and data items.
        notifyItemRangeRemoved(headers.size() + mObjects.size(), count);
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public ItemView getFooter(int index) {
        return footers.get(index);
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    // ---------------- 数据 ----------------

    private void dataAdded(int count) {
        loading = false;
        // Zero new items means there is no more data; any positive count reopens loading, ending a
        // pause or a no-more state.
        status = count > 0 ? STATUS_MORE : STATUS_NOMORE;
    }

    /**
     * add(null) 表示没有更多：同加入0条
     */
    public void add(T object) {
        if (object != null)
            mObjects.add(object);
        // For example, add(x) notifies with status more, while add(null) adds nothing and switches
        // the slot to the no-more view.
        dataAdded(object == null ? 0 : 1);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection counts as empty, so it also ends loading with no more data.
        int count = collection == null ? 0 : collection.size();
        if (count > 0)
            mObjects.addAll(collection);
        dataAdded(count);
        notifyDataSetChanged();
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        // Takes a snapshot of the slot view before inserting, because inserting into an empty
        // list, or out of a paused or no-more status, changes the slot, and then a full refresh is
        // needed instead of a single insert notice.
        View more = currentMoreView();
        mObjects.add(index, object);
        dataAdded(1);
        if (currentMoreView() != more)
            notifyDataSetChanged();
        else
            notifyItemInserted(headers.size() + index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        View more = currentMoreView();
        mObjects.addAll(index, collection);
        // An empty collection sets the no-more status, just as addAll does.
        dataAdded(collection.size());
        if (currentMoreView() != more)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(headers.size() + index, collection.size());
    }

    public void update(T object, int index) {
        mObjects.set(index, object);
        // The data index plus the header count gives the adapter position.
        notifyItemChanged(headers.size() + index);
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0)
            remove(index);
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
        // Removing the last item also removes the slot, which a single removal notice would not
        // account for.
        if (mObjects.size() == 0)
            notifyDataSetChanged();
    }

    /**
     * 清空数据，加载更多回到初始状态
     */
    public void clear() {
        mObjects.clear();
        // Unlike onEnd, this also resets the status, so the slot can load again once data returns.
        status = STATUS_MORE;
        loading = false;
        notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        // Returns a copy, so changing it does not touch the adapter's data.
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /**
     * 数据条数（不含头尾）
     */
    public int getCount() {
        return mObjects.size();
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public final int getItemCount() {
        // For example, 1 header, 3 items, 1 footer and a shown slot give a count of 6.
        return headers.size() + mObjects.size() + footers.size() + moreCount();
    }

    @Override
    public final int getItemViewType(int position) {
        ItemView item = itemViewAt(position);
        if (item != null) {
            Integer type = itemTypes.get(item);
            if (type == null)
                itemTypes.put(item, type = nextItemType--);
            return type;
        }
        position -= headers.size();
        // Past the data and footers, only the load-more slot remains.
        return position < mObjects.size() ? getViewType(position) : TYPE_MORE;
    }

    /**
     * position 处的头/尾，数据项和加载更多为 null
     */
    private ItemView itemViewAt(int position) {
        if (position < headers.size())
            return headers.get(position);
        // Subtracting the headers and data turns the position into a footer index; out of range
        // means a data item or the slot.
        position -= headers.size() + mObjects.size();
        return position >= 0 && position < footers.size() ? footers.get(position) : null;
    }

    /**
     * 数据项的类型，position 为数据下标
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final TurViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            // An empty frame, filled in onBindViewHolder, so switching between the more, no-more
            // and error views needs no new view type.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TurViewHolder(box);
        }
        // Scans the header and footer types linearly to find the instance that owns this type.
        for (Map.Entry<ItemView, Integer> e : itemTypes.entrySet()) {
            if (e.getValue() == viewType)
                return new TurViewHolder(e.getKey().onCreateView(parent));
        }
        final TurViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Listeners are attached only when a holder is created, so they must be set before holders
        // are made; the reported data index is the adapter position minus the header count.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                }
            });
        }
        return holder;
    }

    public abstract TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(TurViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MORE) {
            FrameLayout box = (FrameLayout) holder.itemView;
            View view = currentMoreView();
            // A view can have only one parent, so when another recycled frame holds it, it is
            // moved here and this frame's old content is cleared.
            if (view != null && view.getParent() != box) {
                if (view.getParent() instanceof ViewGroup)
                    ((ViewGroup) view.getParent()).removeView(view);
                box.removeAllViews();
                box.addView(view);
            }
            // Binding the slot is what starts a load.
            onMoreShown();
            return;
        }
        ItemView item = itemViewAt(position);
        if (item != null) {
            item.onBindView(holder.itemView);
            return;
        }
        // Data holders receive the data index, not the adapter position.
        OnBindViewHolder(holder, position - headers.size());
    }

    /**
     * 绑定数据项，position 为数据下标；BaseViewHolder 交给下面的重载
     */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(TurViewHolder holder, int position) {
        // A BaseViewHolder goes to the overload below, which subclasses may override; other
        // holders get their item through setData.
        if (holder instanceof BaseViewHolder)
            OnBindViewHolder((BaseViewHolder) holder, position);
        else
            holder.setData(getItem(position));
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
