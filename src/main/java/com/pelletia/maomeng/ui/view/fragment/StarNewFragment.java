/*
 * Shows one member's posts as a paged list inside a BlacklistActivity host, whose newsMemberId
 * decides both whose posts load and whether a row's action deletes (own posts) or reports (others'
 * posts). Requests go out through ApiClient tagged with this class, and their answers come back as
 * NetEvents to onEventMainThread, which routes them by bean class or endpoint to handlers that
 * change the adapter. page counts pages loaded since the last refresh, and isLoadingMore blocks
 * overlapping load-more requests. Static fields let another screen queue a change to one row,
 * which onResume applies.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.domain.bean.ReportOption;
import com.pelletia.maomeng.domain.bean.ZanPresent;
import com.pelletia.maomeng.domain.response.NewsListRes;
import com.pelletia.maomeng.domain.response.ReportOptionRes;
import com.pelletia.maomeng.domain.response.ZanPresentRes;
import com.pelletia.maomeng.ui.adpter.NewsListAdapter;
import com.pelletia.maomeng.ui.view.activity.NewsDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.weidgt.wheelview.LoopView;
import com.pelletia.maomeng.ui.weidgt.wheelview.OnItemSelectedListener;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StarNewFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.trv)
    TurRecyclerView mTurRV;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.scroll_nodata)
    NestedScrollView scroll_nodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    private NewsListAdapter mAdapter;
    private BlacklistActivity mBlacklistActivity;
    private List<NewsItem> currentData;
    /**
     * Row index saved when a delete is confirmed; handleDelete removes that row only if the server
     * reports success.
     */
    private int delPosition;
    /**
     * Report reasons shown by the dialog in jubao and refilled by handlerReportList; being static,
     * it is shared by every instance and stays empty until that answer arrives.
     */
    public static List<String> reportList = new ArrayList<>();
    public static boolean isApply = false;
    /**
     * Row change queued by toNotifyAdapterItem and used up in onResume; -1 means nothing is
     * queued, and a null notifyNewsItem with a valid position means remove that row.
     */
    private static int notifyPosition = -1;
    private static NewsItem notifyNewsItem = new NewsItem();
    private int mClickPosition;//点赞position
    private NewsItem item;
    private String remainCatFood;
    private List<ZanPresent> zanPresentList;
    private PopupWindow popupWindow;
    /**
     * Start index for the present wheel: the present whose isFocus is "Y"; if several are flagged
     * the last one wins, and if none is, the previous value (initially 0) stays.
     */
    private int focusPosition;
    private NewsItem mNewsItem;
    View rootView;
    /**
     * Next page to request: onRefresh resets it to 0, and only a successful list answer advances
     * it.
     */
    private int page = 0;
    private boolean isLoadingMore = false;
    /**
     * Wheel labels built in handlerPresent, one per present in the same order as zanPresentList.
     */
    private List<String> list = new ArrayList<>();

    /**
     * A negative position is ignored, so any change queued earlier stays in place; passing a null
     * item asks onResume to remove the row instead of replacing it.
     */
    public static void toNotifyAdapterItem(int position, NewsItem item) {
        if (position >= 0) {
            notifyPosition = position;
            notifyNewsItem = item;
        }
    }

    public StarNewFragment() {
        pageName = "动态";
        pageClassName = "StarNewFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_star_new, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        LogUtils.log("oncreate");
        // Views must be bound before initRecyclerView, which uses mTurRV and already sends the
        // first page request through onRefresh; report options and presents are requested here so
        // the dialog and picker have data later.
        ButterKnife.bind(this, view);
        initRecyclerView();
        remainCatFood = UserHelper.getUserCat();
        ApiClient.getInstance(getContext()).getReportOptions(StarNewFragment.class);
        ApiClient.getInstance(getContext()).getPraiseList(StarNewFragment.class, "C");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BlacklistActivity or this cast throws ClassCastException; its
        // newsMemberId is read by page requests and by the zan and jubao callbacks.
        mBlacklistActivity = (BlacklistActivity) activity;
    }
    /**
     * Row callbacks handed to NewsListAdapter; each one acts on the post and the row index the
     * adapter passes in.
     */
    private ActiveListListener mActiveListListener = new ActiveListListener<NewsItem>() {

        @Override
        public void zan(int position, NewsItem item, int clickPosition, ImageView zan, TextView tv) {
            // The post and row index are kept in fields because the praise answer arrives later in
            // handleZanData, which uses them to update the row.
            mNewsItem = item;
            mClickPosition = clickPosition;
            StarNewFragment.this.item = item;

            // A praise request is sent only when the listed member is not the current user;
            // otherwise a toast is shown and nothing is requested.
            if (mBlacklistActivity.newsMemberId.equals(UserHelper.getUserId())) {
                ToastUtils.showShort("不能给自己点赞");
            } else {
                ApiClient.getInstance(getActivity()).praiseDynamic(StarNewFragment.class, StarNewFragment.this.item.getId());

            }
        }

        @Override
        public void comment(int position, NewsItem newsItem, int clickPosition) {
            Intent intent = new Intent();
            intent.setClass(getContext(), NewsDetailActivity.class);
            intent.putExtra("newsStarPosition", clickPosition);
            intent.putExtra("id", newsItem.getId());
            intent.putExtra("mActionType", 2);
            // Request code 2 is the one onActivityResult matches to copy the praise count and
            // state back into a row.
            startActivityForResult(intent, 2);
        }

        @Override
        public void jubao(int type, final NewsItem newsItem, final int position) {
            // On the current user's own list the action deletes after a confirm dialog; on another
            // member's list it opens a report dialog with the reasons from reportList.
            if (mBlacklistActivity.newsMemberId.equals(UserHelper.getUserId())) {
                new MaterialDialog.Builder(getActivity())
                        .title("删除动态")
                        .content("是否确认删除该条动态")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // The position is saved only on confirm, so a cancelled dialog
                                // leaves the previous delPosition unchanged.
                                delPosition=position;
                                ApiClient.getInstance(getActivity()).deleteDynamic(StarNewFragment.class,newsItem.getId());
                            }
                        }).build().show();
            } else {

                new MaterialDialog.Builder(getActivity())
                        .title("举报理由")
                        .items(reportList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View v, int which, CharSequence text) {
                                // The chosen label's text is sent as the reason, together with the
                                // type "dy", the post id and the listed member's id.
                                ApiClient.getInstance(getActivity()).report(getActivity(), StarNewFragment.class, "dy", newsItem.getId(), text.toString(), mBlacklistActivity.newsMemberId);
                            }
                        })
                        .negativeText(android.R.string.cancel).show();
            }
        }
    };

    @Override
    protected void initCancleVolley(ClassHolder clz) {
        // Hands BaseFragment this fragment's runtime class through the holder it passes in.
        clz.setClazz(this.getClass());
    }

    private void initRecyclerView() {
        mAdapter = new NewsListAdapter(getActivity(), mActiveListListener, 1);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more once the last visible row is within 4 of the end while scrolling
                // down. With 20 rows, that is from row 16. Triggers while a page request is
                // still pending are ignored by onLoadMore.
                if (lastVisibleItemPosition >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This fragment serves as both the pull-to-refresh listener and the load-more listener of
        // the list.
        RecyclerViewHelper.setupRecyclerCompact(getActivity(), mTurRV, mAdapter, this, this, onScrollListener);
        // Loads page 0 as soon as the list is set up.
        onRefresh();
    }

    public void getPageData(int page) {
        // Each page request is for the host's newsMemberId, and its answer comes back as a
        // NewsListRes event that handleData processes.
        ApiClient.getInstance(getContext()).getIssuerDynamics(StarNewFragment.class, mBlacklistActivity.newsMemberId, page);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 0 without checking isLoadingMore; handleData clears the adapter
        // when it sees page 0.
        page = 0;
        getPageData(page);
    }

    @Override
    public void onLoadMore() {
        // The guard is released in handleData's onEnd and again in onResume.
        if (isLoadingMore) return;
        isLoadingMore = true;
        // page is not advanced here: handleData increments it only after adding a successful
        // result, so a failed request asks for the same page again next time.
        getPageData(page);
    }

    @Override
    public void onEventMainThread(final NetEvent event) {
        super.onEventMainThread(event);
        // Events with no response type, or tagged for another UI class, are dropped before any
        // routing.
        if (event.getResponseType() == null) return;
        if (event.getUIClass() != StarNewFragment.class) {
            return;
        }
        // Tests run in order and the first match wins, so a NewsListRes is handled by handleData
        // before any endpoint comparison is made.
        if (event.getBeanClass() == NewsListRes.class) {
            handleData(event);
        } else if (event.getApi().equals("https://core.example/api/v1/dynamic/praise")) {
            handleZanData(event);
        } else if (event.getApi().equals("https://core.example/api/v1/dynamic/delete")){
            handleDelete(event);
        } else if(event.getBeanClass()==ZanPresentRes.class){
            handlerPresent(event);
        }else if(event.getBeanClass() == ReportOptionRes.class){
            handlerReportList(event);
        }else if(event.getApi().equals("https://core.example/api/v1/system/report")){
            handlerJubao(event);
        }
    }
    private void handleDelete(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                CommonResponse response= (CommonResponse) data;
                if(response.getCode()==NetResponseType.SUCCESS){
                    // The row removed is the one saved when the delete was confirmed; the server's
                    // message is shown as a toast whether or not the delete succeeded.
                    mAdapter.remove(delPosition);
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showShort(response.getMessage());
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handleZanData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                CommonResponse zanResponse = (CommonResponse) data;
                if (zanResponse.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showShort(zanResponse.getMessage());
                    // The count is raised locally instead of reloading: a row at 5 praises becomes
                    // 5 + 1 = 6, is marked praised and redrawn; a failure code changes nothing and
                    // shows no toast.
                    if (mNewsItem != null) {
                        mAdapter.getItem(mClickPosition).setPraiseCount(mAdapter.getItem(mClickPosition).getPraiseCount() + 1);
                        mAdapter.getItem(mClickPosition).setPraise(true);
                        mAdapter.notifyItemChanged(mClickPosition);
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handlerJubao(final NetEvent event){
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                CommonResponse response = (CommonResponse) data;
                // A report answer only shows the server's message; the list is not touched.
                ToastUtils.showShort(response.getMessage());
            }
        }.dataSeparate(getActivity(),event);
    }

    public void handleData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                isLoadingMore = false;
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);

            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> clazz) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                NewsListRes res = (NewsListRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    currentData = res.getData();
                    // Page 0 replaces the whole list and chooses between the list and the
                    // empty-state views; later pages only append. E.g. a refresh returns 20 posts:
                    // they are shown, page becomes 1, and the next load-more asks for page 1.
                    if (page == 0) {
                        mAdapter.clear();
                        if (currentData.size() == 0) {
                            scroll_nodata.setVisibility(View.VISIBLE);
                            rlNodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText("还没有动态");
                            mTurRV.setVisibility(View.GONE);
                        } else {
                            scroll_nodata.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.GONE);
                            mTurRV.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.addAll(currentData);
                    if (page==0){
                        // The list jumps to the top only after a refresh, so appending a page
                        // keeps the current scroll position.
                        mTurRV.scrollToPosition(0);
                    }
                    page++;
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoadingMore = false;
        // The queued change is applied only if the row still exists: with 10 rows, position 9 is
        // applied, while position 10 stays queued for a later resume.
        if (mAdapter != null && notifyPosition >= 0 && mAdapter.getCount() > notifyPosition) {
            // A non-null item replaces the row and is redrawn; a null item removes the row; both
            // branches reset the queued position to -1.
            if (notifyNewsItem != null) {
                mAdapter.update(notifyNewsItem, notifyPosition);
                mAdapter.notifyItemChanged(notifyPosition);
                notifyPosition = -1;
                notifyNewsItem = null;
            } else {
                mAdapter.remove(notifyPosition);
                notifyPosition = -1;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // The returned intent must carry "praiseCount", "isPraise" and "position"; a
                // missing position falls back to row 0.
                long praiseCount = data.getLongExtra("praiseCount", 0);
                boolean isPraise = data.getBooleanExtra("isPraise", false);
                int position = data.getIntExtra("position", 0);
                mAdapter.getItem(position).setPraiseCount(praiseCount);
                mAdapter.getItem(position).setPraise(isPraise);
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    private void handlerPresent(final NetEvent event){
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                ZanPresentRes zanPresentRes = (ZanPresentRes) data;
                if (zanPresentRes.getCode() == NetResponseType.SUCCESS) {
                    zanPresentList = zanPresentRes.getData();
                    // list stays index-aligned with zanPresentList, because showPicker maps a
                    // wheel index back to a present. list is refilled here from each answer.
                    list.clear();
                    for (int i = 0; i < zanPresentList.size(); i++) {
                        ZanPresent item = zanPresentList.get(i);
                        // The count label is left-justified and padded to 9 characters before the
                        // name: a count of 10 gives "×10" plus six spaces, so the names line up in
                        // the wheel.
                        list.add(String.format("%-9s", ("×" + item.getCalculateNum())) + item.getName());
                        if ("Y".equals(item.getIsFocus())) {
                            focusPosition = i;
                        }
                    }
                } else {
                    ToastUtils.showShort(zanPresentRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(),event);
    }

    private void handlerReportList(final NetEvent event){
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> type) {
                ReportOptionRes reportOptionRes = (ReportOptionRes) data;
                if (reportOptionRes.getCode() == NetResponseType.SUCCESS) {
                    // the options arrive as one "|"-separated string
                    String msg = reportOptionRes.getData().get(0).getDetail();
                    reportList.clear();
                    // E.g. "a|b|c" yields a, b, c; "a||b" yields a, an empty entry, b; "a|" yields
                    // only a, because the loop stops once the remainder is empty.
                    while (msg.length() != 0) {
                        if (msg.contains("|")) {
                            int index = msg.indexOf("|");
                            String itemMsg = msg.substring(0,index);
                            reportList.add(reportList.size(),itemMsg);
                            msg = msg.substring(index + 1);
                        }else{
                            reportList.add(msg);
                            msg = "";
                        }
                    }
                } else {
                    ToastUtils.showShort(reportOptionRes.getMessage());

                }
            }
        }.dataSeparate(getActivity(),event);
    }

    /**
     * Shows a bottom popup for praising the post stored by the last zan call with a present;
     * handlerPresent must already have filled zanPresentList and list, and focusPosition must be a
     * valid index, or the lookups below throw.
     */
    public void showPicker() {
        View picker = LayoutInflater.from(getActivity()).inflate(R.layout.picker_layout, null);
        popupWindow = new PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LoopView loopView = (LoopView) picker.findViewById(R.id.looperview);
        final TextView txt_need = (TextView) picker.findViewById(R.id.txt_need);
        final TextView txt_have = (TextView) picker.findViewById(R.id.txt_have);
        // remainCatFood is read once in onViewCreated, so this number does not change while the
        // fragment stays alive.
        txt_have.setText("剩余 :" + remainCatFood + "猫粮");
        RelativeLayout rel_picker = (RelativeLayout) picker.findViewById(R.id.rel_picker);
        TextView txt_confirm = (TextView) picker.findViewById(R.id.txt_confirm);
        txt_need.setText(zanPresentList.get(focusPosition).getName() + " :" + zanPresentList.get(focusPosition).getCalculateNum() + "g猫粮");
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index selects the present directly, and its type and amount are sent
                // with the post id before the popup closes.
                int selectedItem = loopView.getSelectedItem();
                ZanPresent zanPresent = zanPresentList.get(selectedItem);
                ApiClient.getInstance(getActivity()).praiseDynamicWithGift(StarNewFragment.class, item.getId(), zanPresent.getType(), zanPresent.getCalculateNum());
                popupWindow.dismiss();
            }
        });
        // Tapping the surrounding layout closes the popup without sending anything.
        rel_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        loopView.setItems(list);
        loopView.setInitPosition(focusPosition);
        loopView.setTextSize(20);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ZanPresent zanPresent = zanPresentList.get(index);
                // The label follows each wheel change; this text ends at "g", while the first
                // label set above has more text after it.
                txt_need.setText(zanPresent.getName() + " :" + zanPresent.getCalculateNum() + "g");
            }
        });
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

    }
}
