/*
 * Shows a paged feed of posts with pull-to-refresh and load-more, plus like, comment, report,
 * delete and publish actions. Refresh and load-more both call getPageData, and every request is
 * tagged with this class, so its reply comes back to onEventMainThread, which routes it to a
 * handler that updates the adapter, the report reasons or the gift list. The row actions arrive
 * from the adapter through mActiveListListener, which stores the tapped position in fields before
 * sending a request, and the handlers read those fields when the reply comes. Static fields let
 * other screens ask for a row update, a row removal or a full reload, which is applied on the next
 * onResume. The publish button opens a dialog whose buttons launch the photo picker after a
 * permission check.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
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
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamic;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamicVedioActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.weidgt.PublishDynamicDialog;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;
import com.pelletia.maomeng.ui.weidgt.wheelview.LoopView;
import com.pelletia.maomeng.ui.weidgt.wheelview.OnItemSelectedListener;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener, RefreshHelper.RefreshListener, EasyPermissions.PermissionCallbacks {

    /**
     * Last page of items received; handleData replaces it on every successful reply before
     * appending it to the adapter.
     */
    private List<NewsItem> currentData;
    /**
     * Index of the next page to request: onRefresh resets it to 0 and handleData increments it
     * after each successful reply, so page == 0 inside handleData marks a first-page reply.
     */
    private int page;
    /**
     * Stops onLoadMore from sending a second request while one is pending; cleared in handleData's
     * onEnd and in onResume.
     */
    private boolean isLoadingMore = false;

    /**
     * 新鲜事Adapter
     */
    private NewsListAdapter mAdapter;
    /**
     * 新鲜事列表
     */
    @Bind(R.id.trv)
    TurRecyclerView mTurRV;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.scroll_nodata)
    NestedScrollView scroll_nodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * 发布动态入口
     */
    @Bind(R.id.img_fabu)
    ImageView img_fabu;
    /**
     * Item from the latest like tap; handleZanData only updates the row while this is set.
     */
    private NewsItem mNewsItem;
    /**
     * The same tapped item, used by showPicker's confirm button to send a gift like for it.
     */
    private NewsItem item;
    /**
     * 跟新来自之前点赞按钮的Position位置
     */
    private static int notifyPosition = -1;

    /**
     * Static, so another screen can set it through toNotifyAdapterItem before this fragment
     * resumes; if it is null when onResume applies the pending position, that row is removed
     * instead of updated.
     */
    private static NewsItem notifyNewsItem = new NewsItem();
    /**
     * Set from outside to ask for a full reload; onResume refreshes once and clears it.
     */
    public static boolean isApply = false;

    /**
     * Report reasons split from the server's option text; static, and shown as the items of the
     * report dialog.
     */
    public static List<String> reportList = new ArrayList<>();
    /**
     * 当前点赞所在位置
     */
    private int mClickPosition;
    /**
     * 删除动态时记录当前动态位置
     */
    private int delPosition;

    /**
     * Gift choices from the praise-list reply; showPicker indexes it with focusPosition and with
     * the wheel selection, so its order must match list.
     */
    private List<ZanPresent> zanPresentList;

    private String remainCatFood;
    /**
     * Index of the default gift in zanPresentList, set while handlerPresent rebuilds list.
     */
    private int focusPosition;
    // 权限请求码
    private static final int PERMISSION_APPLYPHOTO = 1;
    private static final int PERMISSION_APPLYCAMERA = 2;
    /**
     * Kept across view recreation: onCreateView hands the previous instance to getOrInflateView.
     */
    View rootView;
    /**
     * The publish dialog and its content view are built on the first tap and reused on later taps.
     */
    private Dialog dialog;
    private View contentView;

    public DynamicFragment() {
        pageName = "";
        pageClassName = DynamicFragment.class.getSimpleName();
    }

    /**
     * Creates the adapter with the row-action listener, attaches it with this fragment as both
     * refresh and load-more listener, then starts the first load.
     */
    private void initRecyclerView() {
        mAdapter = new NewsListAdapter(getActivity(), mActiveListListener, 0);

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page when scrolling down with the last visible row within four of
                // the end; e.g. with 20 items, reaching position 16 fires it. The many scroll
                // callbacks that follow are absorbed by the isLoadingMore guard in onLoadMore.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                        >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerCompact(getActivity(), mTurRV, mAdapter, this, this, scrollListener);

        //初始化加载数据
        onRefresh();
    }

    /**
     * Records a row change for onResume to apply. Negative positions are ignored, so an earlier
     * pending request stays; passing a null item makes onResume remove that row.
     */
    public static void toNotifyAdapterItem(int position, NewsItem newsItem) {
        if (position >= 0) {
            notifyPosition = position;
            notifyNewsItem = newsItem;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_dynamic_new, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        LogUtils.Logger.log("oncreate");
        ButterKnife.bind(this, view);

        initRecyclerView();

        // Cat food balance cached here and shown in the gift picker.
        remainCatFood = UserHelper.getUserCat();
        //初始化举报弹窗
        ApiClient.getInstance(getContext()).getReportOptions(DynamicFragment.class);
        //获取礼物列表
        ApiClient.getInstance(getContext()).getPraiseList(DynamicFragment.class, "");

    }

    @OnClick({R.id.img_fabu})
    public void click(View v) {
        // The button listeners are attached in the same branch that builds the dialog, so they are
        // set exactly once.
        switch (v.getId()) {
            case R.id.img_fabu:
                if (contentView == null) {
                    contentView = View.inflate(getContext(), R.layout.dialog_publish_dynamic, null);
                }

                if (dialog == null) {
                    dialog = PublishDynamicDialog.showDialogWithContentView(getActivity(), contentView);
                    Button btn_photo = (Button) contentView.findViewById(R.id.btn_select_photo);
                    Button btn_video = (Button) contentView.findViewById(R.id.btn_select_video);
                    btn_photo.setOnClickListener(dialogClickListener);
                    btn_video.setOnClickListener(dialogClickListener);
                }
                dialog.show();
                break;
        }
    }

    /**
     * Called after a dialog button launches the picker; does nothing if the dialog was never built
     * or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 点赞返回监听
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            long praiseCount = data.getLongExtra("praiseCount", 0);
            boolean isPraise = data.getBooleanExtra("isPraise", false);
            int position = data.getIntExtra("position", 0);
            mAdapter.getItem(position).setPraiseCount(praiseCount);
            mAdapter.getItem(position).setPraise(isPraise);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes handleData clear the adapter and choose between the empty
        // state and the list when the reply arrives.
        page = 0;
        getPageData(page);
    }

    @Override
    public void onLoadMore() {
        // Drops repeat calls from the scroll listener while a page request is in flight.
        if (isLoadingMore) return;
        isLoadingMore = true;
        getPageData(page);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getResponseType() == null)
            return;
        if (event.getUIClass() != DynamicFragment.class) {
            //判断event的UIclass和这个Fragment是否一致
            return;
        }
        if (event.getBeanClass() == NewsListRes.class) {
            handleData(event);
        } else if (event.getApi().equals("https://core.example/api/v1/dynamic/praise")) {
            handleZanData(event);
        } else if (event.getApi().equals("https://core.example/api/v1/dynamic/delete")) {
            handleDelete(event);
        } else if (event.getBeanClass() == ZanPresentRes.class) {
            handlerPresent(event);
        } else if (event.getBeanClass() == ReportOptionRes.class) {
            handlerReportList(event);
        } else if (event.getApi().equals("https://core.example/api/v1/system/report")) {
            handlerJubao(event);
        }

    }

    /**
     * 删除动态数据
     *
     * @param event
     */
    private void handleDelete(NetEvent event) {
        // Removes the row stored in delPosition by the delete confirmation, so that field must be
        // set before deleteDynamic is sent. The server message is shown whether or not the delete
        // succeeded.
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> classType) {
                CommonResponse response = (CommonResponse) res;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    mAdapter.remove(delPosition);
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showShort(response.getMessage());
            }

        }.dataSeparate(getActivity(), event);
    }

    /**
     * 点赞数据
     *
     * @param event
     */
    private void handleZanData(NetEvent event) {
        // On success, adds one to the like count of the row at mClickPosition and marks it liked
        // locally instead of reloading; e.g. 5 likes becomes 6.
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> classType) {
                CommonResponse response = (CommonResponse) res;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showShort(response.getMessage());
                    if (mNewsItem != null) {
                        mAdapter.getItem(mClickPosition).setPraiseCount(mAdapter.getItem(mClickPosition).getPraiseCount() + 1);
                        mAdapter.getItem(mClickPosition).setPraise(true);
                        mAdapter.notifyItemChanged(mClickPosition);
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * 举报数据
     */
    private void handlerJubao(NetEvent event) {
        // A report submission only shows the server message; no list state changes.
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> classType) {
                CommonResponse commonResponse = (CommonResponse) res;
                ToastUtils.showShort(commonResponse.getMessage());
            }

        }.dataSeparate(getActivity(), event);
    }

    /**
     * Labels for the gift wheel, rebuilt together with zanPresentList so that index i in one
     * matches index i in the other.
     */
    private List<String> list = new ArrayList<>();

    /**
     * 点赞列表数据
     *
     * @param event
     */
    private void handlerPresent(NetEvent event) {
        // Replaces the gift list and rebuilds the wheel labels. If several entries pass the focus
        // check, the last one wins; if none does, focusPosition keeps its previous value.
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> classType) {
                ZanPresentRes zanRes = (ZanPresentRes) res;
                if (zanRes.getCode() == NetResponseType.SUCCESS) {
                    zanPresentList = zanRes.getData();
                    list.clear();
                    for (int i = 0; i < zanPresentList.size(); i++) {
                        ZanPresent zanPresent = zanPresentList.get(i);
                        list.add(String.format("", zanPresent.getCalculateNum() + "") + zanPresent.getName());//在循环里填充数组，以备后用
                        if (TextUtils.equals("", zanPresent.getIsFocus())) {//找出默认的数组下标
                            focusPosition = i;
                        }
                    }
                } else {
                    ToastUtils.showShort(zanRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * 举报列表数据
     *
     * @param event
     */
    private void handlerReportList(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> classType) {
                ReportOptionRes optionRes = (ReportOptionRes) res;
                if (optionRes.getCode() == NetResponseType.SUCCESS) {
                    List<ReportOption> data = optionRes.getData();
                    // Only the first report option's detail text is used.
                    String detail = data.get(0).getDetail();
                    reportList.clear();
                    // Splits the text on '|': e.g. "a|b|c" gives [a, b, c]. Each pass takes the
                    // text before the first bar, then drops that text and the bar. A trailing bar
                    // ends the loop without adding an empty item, while two bars in a row add an
                    // empty entry.
                    while (detail.length() != 0) {
                        if (detail.contains("|")) {
                            String before = detail.substring(0, detail.indexOf("|"));
                            reportList.add(reportList.size(), before);
                            detail = detail.substring(before.length());
                            detail = detail.substring(1, detail.length());
                        } else {
                            reportList.add(detail);
                            detail = "";
                        }
                    }

                } else {
                    ToastUtils.showShort(optionRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onRefreshLiveFragment() {
        if (getUserVisibleHint() && mTurRV != null) {
            mTurRV.startRefreshing();
            onRefresh();
        }
    }

    /**
     * 请求动态列表
     */
    public void getPageData(int page) {
        // Tagging the request with this class sends the reply back to onEventMainThread and
        // handleData.
        ApiClient.getInstance(getContext()).getDynamics(DynamicFragment.class, page);
    }

    /**
     * 处理home page data
     *
     * @param event
     */
    public void handleData(NetEvent event) {
        // A successful first page clears the adapter and switches between the empty-state views
        // and the list; later pages are only appended. page advances only on success, so a failed
        // load-more asks for the same page again. onEnd then clears isLoadingMore and stops the
        // loading indicators.
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> classType) {
                NewsListRes listRes = (NewsListRes) res;
                if (listRes.getCode() == NetResponseType.SUCCESS) {
                    currentData = listRes.getData();
                    if (page == 0) {
                        mAdapter.clear();
                        if (currentData.size() == 0) {
                            scroll_nodata.setVisibility(View.VISIBLE);
                            rlNodata.setVisibility(View.VISIBLE);
                            tv_nodata.setText("");
                            mTurRV.setVisibility(View.GONE);
                        } else {
                            scroll_nodata.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.GONE);
                            mTurRV.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.addAll(currentData);
                    if (page == 0) {
                        // Jump back to the top only when a fresh first page has been loaded.
                        mTurRV.scrollToPosition(0);
                    }
                    page++;
                }
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> classType) {
                mAdapter.add(null);
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                isLoadingMore = false;
                // 结束刷新
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }
        }.dataSeparate(getActivity(), event);
    }

    @AfterPermissionGranted(PERMISSION_APPLYCAMERA)
    public void openCamera() {
        String[] needPermissions = {};
        if (EasyPermissions.hasPermissions(getActivity(), needPermissions)) {
            Intent mIntent = new Intent(getActivity(), PhotoPickerActivity.class);
            // 是否显示拍摄图片
            mIntent.putExtra("is_show_camera", true);
            // 选择模式
            mIntent.putExtra("select_mode", 1);
            // 最大图片选择数量
            mIntent.putExtra("max_num", 1);
            mIntent.putExtra("from", 0);
            mIntent.putExtra("isPhoto", false);
            startActivity(mIntent);
        } else {
            // 如果无权限，进行申请
            EasyPermissions.requestPermissions(this, "" + getContext().getString(R.string.request_anchor_camera_mic)
                    + "", PERMISSION_APPLYCAMERA, needPermissions);

        }
    }

    @AfterPermissionGranted(PERMISSION_APPLYPHOTO)
    public void openPic() {
        String[] needPermissions = {};
        if (EasyPermissions.hasPermissions(getActivity(), needPermissions)) {
            Intent mIntent = new Intent(getActivity(), PhotoPickerActivity.class);
            // 是否显示拍摄图片
            mIntent.putExtra("is_show_camera", true);
            // 选择模式
            mIntent.putExtra("select_mode", 1);
            // 最大图片选择数量
            mIntent.putExtra("max_num", 9);
            mIntent.putExtra("from", 0);
            startActivity(mIntent);
        } else {
            // 如果无权限，进行申请
            EasyPermissions.requestPermissions(this, "" + getContext().getString(R.string.request_anchor_camera_mic)
                    + "", PERMISSION_APPLYPHOTO, needPermissions);

        }


    }

    private PopupWindow popupWindow;

    /**
     * Shows a bottom popup with a gift wheel built from list and starting at focusPosition.
     * zanPresentList must already be loaded, since it is read by index here. Confirm sends a gift
     * like for item, the post whose like button was tapped last, using the wheel's selected index
     * into zanPresentList.
     */
    public void showPicker() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.picker_layout, null);
        popupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LoopView loopView = (LoopView) inflate.findViewById(R.id.looperview);
        final TextView txt_need = (TextView) inflate.findViewById(R.id.txt_need);
        TextView txt_have = (TextView) inflate.findViewById(R.id.txt_have);
        txt_have.setText(remainCatFood + "");
        RelativeLayout rel_picker = (RelativeLayout) inflate.findViewById(R.id.rel_picker);
        TextView txt_confirm = (TextView) inflate.findViewById(R.id.txt_confirm);

        txt_need.setText(zanPresentList.get(focusPosition).getName() + " :" + zanPresentList.get(focusPosition).getCalculateNum() + "");//设置默认文字

        txt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int iItem = loopView.getSelectedItem();//确定后就是当前的position
                ZanPresent zanPresent = zanPresentList.get(iItem);
                ApiClient.getInstance(getActivity()).praiseDynamicWithGift(DynamicFragment.class, item.getId(), zanPresent.getType(), zanPresent.getCalculateNum());
                popupWindow.dismiss();//关闭popWin窗口
            }
        });
        rel_picker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 设置显示数据
        loopView.setItems(list);
        // 设置初始位置
        loopView.setInitPosition(focusPosition);
        // 设置字体大小
        loopView.setTextSize(20);
        // Keeps the cost label in step with the wheel as it turns.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ZanPresent zanPresent = zanPresentList.get(index);
                txt_need.setText(zanPresent.getName() + " :" + zanPresent.getCalculateNum() + "");
            }
        });

        // 设置PopupWindow显示在窗口底部
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow可响应外部点击事件
        popupWindow.setOutsideTouchable(true);

    }

    /**
     * Receives the row actions from the adapter: open comments, like, and report or delete.
     */
    private ActiveListListener mActiveListListener = new ActiveListListener<NewsItem>() {

        @Override
        public void comment(int position, final NewsItem newsItem, int clickPosition) {
            // 评论
            Intent intent = new Intent();
            intent.setClass(getContext(), NewsDetailActivity.class);
            intent.putExtra("newsStarPosition", clickPosition);
            intent.putExtra("id", newsItem.getId());
            intent.putExtra("mActionType", 1);
            // Request code 1 makes onActivityResult copy the returned like state into this row.
            startActivityForResult(intent, 1);
        }

        @Override
        public void zan(int position, final NewsItem newsItem, final int clickPosition,
                        final ImageView animation, final TextView iv_zan_num) {
            // These fields must be set before the request, because handleZanData reads them when
            // the reply arrives. Liking one's own post is refused before any request is sent.
            mNewsItem = newsItem;
            mClickPosition = clickPosition;
            item = newsItem;
            if (UserHelper.getUserId().equals(newsItem.getMemberId())) {
                ToastUtils.showShort("不能给自己点赞");
            } else
                ApiClient.getInstance(getActivity()).praiseDynamic(DynamicFragment.class, item.getId());
        }

        // The same button deletes the author's own post and reports anyone else's. The report
        // dialog lists reportList, which is empty until handlerReportList has filled it.
        @Override
        public void jubao(int position, final NewsItem newsItem, final int clickPosition) {
            //弹出的举报弹窗并举报
            if (UserHelper.getUserId().equals(newsItem.getMemberId())) {
                new MaterialDialog.Builder(getActivity())
                        .title("")
                        .content("是否确认删除该条动态")
                        .cancelable(true)
                        .negativeText("")
                        .positiveText("")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Stored just before the request so that handleDelete removes this
                                // row.
                                delPosition = clickPosition;
                                ApiClient.getInstance(getActivity()).deleteDynamic(DynamicFragment.class, newsItem.getId());
                            }
                        })
                        .build()
                        .show();
            } else {
                new MaterialDialog.Builder(getActivity())
                        .title("")
                        .items(reportList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                ApiClient.getInstance(getActivity()).report(getActivity(), DynamicFragment.class, "", newsItem.getId(), text.toString(), newsItem.getMemberId());
                            }
                        })
                        .negativeText(android.R.string.cancel)
                        .show();
            }
        }
    };
    /**
     * Each button sets the target screen's static FROM field before opening the picker, then
     * closes the dialog.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_select_photo:
                    ApplyNewDynamic.FROM = 1;
                    openPic();
                    dismissDialog();
                    break;
                case R.id.btn_select_video:
                    ApplyNewDynamicVedioActivity.FROM = 1;
                    openCamera();
                    dismissDialog();
                    break;
            }
        }
    };

    @Override
    protected void initCancleVolley(ClassHolder cancel) {
        cancel.setClazz(getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoadingMore = false;
        RefreshHelper.getInstance().addRefreshListener(this);
        if (mAdapter != null && notifyPosition >= 0 && mAdapter.getCount() > notifyPosition) {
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

        // A reload requested through isApply runs after any pending row change.
        if (isApply) {
            onRefresh();
            isApply = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here keeps onRefreshLiveFragment from running while the fragment is
        // paused.
        RefreshHelper.getInstance().removeRefreshListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        ToastUtils.showShort("感谢您的理解~V~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        String msg = "";
        switch (requestCode) {
            case PERMISSION_APPLYCAMERA: {
                msg = "";
            }

        }
        ToastUtils.showShort(msg);
    }

}
