/*
 * Shows a paged list of orders and lets the user pay for, accept or sign for an order from its
 * row. Each request goes through ApiClient, which returns a tag that is kept in a field.
 * onEventMainThread only handles responses whose tag matches one of these fields, then picks a
 * handler by the response's API string. Row clicks record their row in clickPayPosition, and the
 * later response or payment callback updates the item at that position. onRefresh, onLoadMore and
 * handleData share pageNo and the isRefresh and isLoadMore flags.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.Address;
import com.pelletia.maomeng.domain.bean.MyOrderBean;
import com.pelletia.maomeng.domain.bean.OrderInfoSign;
import com.pelletia.maomeng.domain.response.MyOrderRes;
import com.pelletia.maomeng.domain.response.OrderInfoSignRes;
import com.pelletia.maomeng.ui.adpter.MyOrderAdapter;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.ExpressMsgActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.AddressActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.MyOrderHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.WeChatInstallChecker;
import com.pelletia.maomeng.utils.text.WxPayHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener{

    @Bind(R.id.recycler_interest) TurRecyclerView mTurRV;
    @Bind(R.id.rl_no_data) RelativeLayout rlNoData;

    MyOrderAdapter mAdapter;
    View rootView;
    /**
     * Read once from the isFans argument in initData. It is passed to the adapter and to every
     * order-list request, and it picks the branch in onPayClick.
     */
    private boolean isFans = false;//为true就是粉丝的订单,false为主播订单
    /**
     * Holds only the latest page from handleData and is reassigned on each successful order-list
     * response; the adapter accumulates the rows.
     */
    private List<MyOrderBean> list = new ArrayList<MyOrderBean>();
    /**
     * Starts at 1, and onRefresh resets it to 1. onLoadMore increments it before requesting, and a
     * failed load-more decrements it, so after page 3 fails the next load-more asks for page 3
     * again.
     */
    private int pageNo = 1;
    /**
     * Each tag holds what ApiClient returned for the latest request of its kind. They start
     * non-null so the equals checks in onEventMainThread and handleData work before any request of
     * that kind is sent.
     */
    private String requestRefreshTag = "";
    private String requestLoadTag = "";
    private String requestAliPayTag = "";
    private String requestWeChatTag = "";
    private String requestAcceptTag = "";
    private String requestAcceptOrderTag = "";
    private boolean isRefresh = false;//是否是刷新状态
    /**
     * Guards onLoadMore: while it is true, scroll-triggered calls are ignored until handleData or
     * onResError clears it.
     */
    private boolean isLoadMore = false;//是否是加载更多状态
    /**
     * Also set by the sign-for dialog's confirm button. changeItemToS, changItemToHP and
     * changeAdress all read it, so each applies to whichever row set it last.
     */
    private int clickPayPosition;//支付时在adpter中的点击位置

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned view is kept in rootView and passed back to the helper on later calls.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_my_order, this);
        return rootView;
    }

    @Override public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // Runs before initData, which converts 5 dp to pixels through ScreenUtils2 for the list
        // spacing.
        ScreenUtils2.initDisplayMetrics(getActivity());
        initData(view);
    }

    private void initData(View view) {
        // getArguments() must be non-null here. A bundle without the isFans key gives false, which
        // selects the non-fan branches.
        isFans = getArguments().getBoolean("isFans");
        mAdapter = new MyOrderAdapter(getActivity(),isFans,onClickListener);
        RecyclerViewHelper.setupRecyclerLinearSpacingAlt(getActivity(),mTurRV,mAdapter,this,this,onScrollListener, ScreenUtils2.dpToPx(5.0F));
        // The first page is requested as soon as the list is set up.
        onRefresh();
    }


    @Override public void onRefresh() {
        LogUtils.info("onRefresh>>>>>Page： "+pageNo);
        pageNo=1;
        isRefresh=true;
        // A pending load-more is dropped, since its page no longer follows the refreshed list.
        isLoadMore=false;
        requestLoadTag = "";
        // handleData treats a response as a refresh only when its tag equals the value stored
        // here.
        requestRefreshTag = ApiClient.getInstance(getActivity()).getMyOrders(this.getClass(),pageNo,isFans);
    }

    @Override public void onLoadMore() {
        // The scroll listener can call this on every scroll step near the end, so calls are
        // dropped while a load-more is outstanding.
        if(isLoadMore) return;
        LogUtils.info("onLoadMore>>>>>Page："+pageNo);
        // The page number is raised before the request is sent, and handleData lowers it again if
        // that page fails.
        pageNo++;
        isLoadMore=true;
        requestLoadTag = ApiClient.getInstance(getActivity()).getMyOrders(MyOrderFragment.class,pageNo,isFans);
    }

    /** recyclerView 滚动监听，滑到接近底部时加载更多 */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Fires only while scrolling down (dy > 0) with the last visible row within four of
            // the end. With 20 items, reaching index 16 (20 - 4) triggers it.
            if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                //滑动到最后加载数据
                onLoadMore();
            }
        }
    };
    /**
     * Registers this fragment's class with the ClassHolder that BaseFragment supplies.
     */
    @Override protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override public void onPause() {
        super.onPause();
        // Ends the list's loading state through RecyclerViewHelper whenever the fragment pauses.
        RecyclerViewHelper.finishLoading(mAdapter,mTurRV);
    }

    @Override public void onEventMainThread(NetEvent netEvent) {
        super.onEventMainThread(netEvent);
        // A response is handled only when its tag matches one of the six stored tags. Its API
        // string then selects one of four handlers, and a matching tag with any other API is
        // ignored.
        if(requestRefreshTag.equals(netEvent.getTag())||requestLoadTag.equals(netEvent.getTag())
                ||requestAliPayTag.equals(netEvent.getTag())||requestWeChatTag.equals(netEvent.getTag())
                ||requestAcceptTag.equals(netEvent.getTag())||requestAcceptOrderTag.equals(netEvent.getTag())){
            if("https://store.example/mall-service/api/v1/order/search/list".equals(netEvent.getApi())){
                handleData(netEvent);
            }else if("https://store.example/mall-service/api/v1/order/getOrderPaySign".equals(netEvent.getApi())){
                handleOrderInfoSign(netEvent);
            }else if("https://store.example/mall-service/api/v1/order/anchoraccept".equals(netEvent.getApi())){
                handleAcceptData(netEvent);
            }else if("https://store.example/mall-service/api/v1/order/signfor".equals(netEvent.getApi())){
                handleAcceptOrder(netEvent);
            }
        }
    }

    //签收处理逻辑
    private void handleAcceptOrder(NetEvent netEvent) {
        new ResponseDispatcher(){
            @Override public void onResSuccess(Object simpleBean, Class<? extends NetResponseType> responseClass) {
                // On success the clicked row's status is updated; otherwise the message from the
                // CommonResponse is shown as a toast.
                if(NetResponseType.isSuccess(simpleBean)){
                    changeItemToS();
                }else{
                    ToastUtils.showShort(((CommonResponse)simpleBean).getMessage());
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }

    //改变adapter中item状态内容
    private void changeItemToS() {
        // The row comes from clickPayPosition, which the sign-for dialog's confirm button set.
        MyOrderBean orderBean = mAdapter.getItem(clickPayPosition);
        orderBean.setStatus("S");
        mAdapter.update(orderBean,clickPayPosition);
    }

    //支付成功后回调
    private AliPayActivity.AliPayCallbackInterface aliPayCallbackInterface = new AliPayActivity.AliPayCallbackInterface(){
        @Override
        public void paySuccess() {
            ToastUtils.showShort("支付成功");
            changItemToHP();
        }
        // Failed and pending payment results leave the row unchanged.
        @Override
        public void payFail() {
        }
        @Override
        public void payWaitting() {
        }
    };

    //支付成功后，改变item状态
    private void changItemToHP() {
        // Reached both from a successful Alipay result and from a successful accept response, so
        // both paths set the same two codes on the row at clickPayPosition.
        MyOrderBean orderBean = mAdapter.getItem(clickPayPosition);
        orderBean.setPaymentStatus("HP");
        orderBean.setStatus("TS");
        mAdapter.update(orderBean,clickPayPosition);
    }

    //地址改变回调
    public void changeAdress(Intent data) {
        // Copies the address from the intent extras onto the row, then sends the accept request
        // with the same values. The row's status changes only later, in handleAcceptData, once
        // that request succeeds.
        String name = data.getStringExtra("name");
        String mobile = data.getStringExtra("mobile");
        String provinceName = data.getStringExtra("provinceName");
        String cityName = data.getStringExtra("cityName");
        String address = data.getStringExtra("address");
        // The province and city ids go into the accept request but are not stored on the row.
        String provinceId = data.getStringExtra("provinceId");
        String cityId = data.getStringExtra("cityId");
        // clickPayPosition must still hold the row set by the last pay click or sign-for
        // confirmation.
        MyOrderBean orderBean = mAdapter.getItem(clickPayPosition);
        orderBean.setContactName(name);
        orderBean.setContactPhone(mobile);
        orderBean.setProvinceName(provinceName);
        orderBean.setCityName(cityName);
        orderBean.setContactAddress(address);
        mAdapter.update(orderBean,clickPayPosition);
        requestAcceptTag = ApiClient.getInstance(getActivity()).acceptAnchorOrder(getClass(),orderBean.getOrderId(),name,mobile,provinceId,cityId,address,provinceName,cityName);
    }

    //处理确认接单逻辑
    private void handleAcceptData(NetEvent netEvent) {
        new ResponseDispatcher(){
            @Override public void onResSuccess(Object simpleBean, Class<? extends NetResponseType> responseClass) {
                // A failed accept leaves the row as it was.
                if(NetResponseType.isSuccess(simpleBean)){
                    changItemToHP();
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }

    //获取支付信息后，唤起支付宝或微信支付
    private void handleOrderInfoSign(NetEvent netEvent) {
        new ResponseDispatcher(){
            @Override public void onResSuccess(Object simpleBean, Class<? extends NetResponseType> responseClass) {
                if(NetResponseType.isSuccess(simpleBean)){
                    // Only the first element of the data list is used. A pay type other than the
                    // two checked here starts no payment.
                    OrderInfoSign orderInfoSign = ((OrderInfoSignRes)simpleBean).getData().get(0);
                    //调用支付
                    if ("alipay".equals(orderInfoSign.getPayType())){
                        AliPayActivity.gotoPay(getActivity(), orderInfoSign.getSign(), aliPayCallbackInterface);
                    } else if("wechatpay".equals(orderInfoSign.getPayType())){
                        if(WeChatInstallChecker.isInstalled(getActivity())){
                            MaoMengApplication.setUSEWXPAY("LiveAudienceViewActivityNew");
                            WxPayHelper.pay(orderInfoSign.getWechatParams());
                        }else{
                            ToastUtils.showShort("请先安装微信");
                        }
                    }
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }

    //handler数据逻辑
    private void handleData(final NetEvent netEvent) {
        new ResponseDispatcher(){
            @Override protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }
            @Override public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> responseClass) {
                super.onResError(context, errorMsg, responseClass);
                // The failed request's flag is cleared; a failed load-more also steps the page
                // back so the same page is requested again.
                if(requestLoadTag.equals(netEvent.getTag())){
                    pageNo--;
                    isLoadMore=false;
                }else{
                    isRefresh=false;
                }
            }

            @Override public void onResSuccess(Object simpleBean, Class<? extends NetResponseType> responseClass) {
                if(NetResponseType.isSuccess(simpleBean)){
                    list=((MyOrderRes)simpleBean).getData();
                    // The response tag decides whether it is a refresh or a load-more.
                    if(requestRefreshTag.equals(netEvent.getTag())){
                        // A refresh with items replaces the adapter contents and shows the list.
                        // An empty refresh shows the no-data layout and hides the list without
                        // clearing the adapter.
                        if(list.size()>0){
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            rlNoData.setVisibility(View.GONE);
                            mTurRV.setVisibility(View.VISIBLE);
                        }else{
                            rlNoData.setVisibility(View.VISIBLE);
                            mTurRV.setVisibility(View.GONE);
                        }
                    }else if(requestLoadTag.equals(netEvent.getTag())){
                        // An empty load-more page adds nothing and keeps pageNo as incremented, so
                        // the next load-more asks for the following page.
                        if(list.size()>0){
                            mAdapter.addAll(list);
                        }
                    }
                }else if(requestLoadTag.equals(netEvent.getTag())){
                    pageNo--;
                }
                // Clears the flag for this kind of request. Any tag other than requestLoadTag is
                // treated as a refresh here.
                if(requestLoadTag.equals(netEvent.getTag())){
                    isLoadMore=false;
                }else{
                    isRefresh=false;
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }

    MyOrderHolder.OnClickListener onClickListener = new MyOrderHolder.OnClickListener() {
        @Override public void onAcceptOrder(final MyOrderBean bean, final int position) {
            // The row position is stored only when the user confirms, so cancelling leaves
            // clickPayPosition untouched.
            new AlertDialog.Builder(getActivity()).setTitle("确认收货")//设置对话框标题
                    .setMessage("确认签收订单?")//设置显示的内容
                    .setPositiveButton("签收", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clickPayPosition = position;
                            requestAcceptOrderTag =ApiClient.getInstance(getActivity()).confirmOrderReceipt(getActivity(),this.getClass(),bean.getOrderId());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

                @Override
                public void onClick(DialogInterface dialog, int which) {//响应事件
                    dialog.dismiss();
                }

            }).create().show();
        }

        @Override
        public void onCheckSiteClick(MyOrderBean bean) {
            // Opens the express screen with the first logistics entry. An empty logistics list
            // throws IndexOutOfBoundsException, and the catch then opens the screen with a blank
            // number and name.
            try {
                ExpressMsgActivity.gotoExpressMsgActivity(getActivity(),bean.getLogids().get(0).getExpressNum(),bean.getLogids().get(0).getExpressName());
            }catch (IndexOutOfBoundsException exception){
                ExpressMsgActivity.gotoExpressMsgActivity(getActivity(),"","");
            }
        }

        @Override public void onPayClick(final MyOrderBean bean,final int position) {
            clickPayPosition = position;
            // Fan-side rows hand the user's stored address to AddressActivity instead of
            // requesting a pay sign. The row is remembered first so that a later changeAdress call
            // updates it.
            if(isFans){
                Address address = UserHelper.getAddress();
                AddressActivity.saveAddressLocation(getActivity(),address,1);
            }else{
                // Other rows request a pay sign for the order's getUniteOrderId value with the
                // row's own pay type, and the response goes to handleOrderInfoSign. Any other pay
                // type sends nothing.
                if ("alipay".equals(bean.getPayType())){
                    requestAliPayTag = ApiClient.getInstance(getActivity()).getOrderPaySign(this.getClass(),bean.getUniteOrderId(),"alipay");
                }else if("wechatpay".equals(bean.getPayType())){
                    requestWeChatTag = ApiClient.getInstance(getActivity()).getOrderPaySign(this.getClass(),bean.getUniteOrderId(),"wechatpay");
                }
            }
        }
    };
}
