/*
 * Shows a paged list of member messages for the category held in the static type. From the list
 * the user can follow a sender, delete one message, clear all of them, or open the screen a system
 * message points to. Every server call goes through ApiClient tagged with this class, and replies
 * return as NetEvents in onEventMainThread, which sends each to one handler per request kind.
 * page, messageId, focusId and clicked carry state from a request to its handler. onCreate must
 * bind views before initView, because initView's listeners and its first page load touch the bound
 * fields.
 */
package com.pelletia.maomeng.ui.view.activity.friend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.MessageInfoRes;
import com.pelletia.maomeng.ui.adpter.MessageFriendListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.NewsDetailActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.DesignationActivity;
import com.pelletia.maomeng.ui.view.activity.mine.HistoryActionActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.MessageFriendItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 朋友内部粉丝消息列表界面
 */
public class FriendsFollowActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * 朋友
     */
    public static String MARKSFRIENDS = "marksfriends";
    /**
     * 动态
     */
    public static String DYNAMIC = "dynamic";
    /**
     * 系统
     */
    public static String SYSTEM = "system";
    /**
     * 开播
     */
    public static String OPENLIVE = "openroom";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    TurRecyclerView recyclerView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.message_clear)
    TextView message_clear;
    /**
     * Next page to request. It is reset to 0 by the initial load and by refresh, and advanced only
     * after a successful reply with a non-null list. While it is 0, a reply replaces the list
     * instead of appending to it.
     */
    private int page = 0;// 原始页面是0
    /**
     * Static, so it is shared by all instances and holds whichever category the last
     * gotoFriendsFollowActivity call passed. initToolbar, getPageData and the clear request all
     * read it.
     */
    private static String type;
    private MessageFriendListAdapter mAdapter;
    /***
     * 关注管理
     */
    private MessageFriendItemHolder.MessageOnItemClcListener messageOnItemClcListener;
    /**
     * Adapter position of the item a follow or delete request was sent for. Both flows write it,
     * and their handlers read it when the reply arrives.
     */
    private int messageId;
    /**
     * Request code that ties openLive's permission request to the AfterPermissionGranted
     * annotation, so EasyPermissions runs gotoLiveAnchorViewActivityWithPermission again once both
     * permissions are granted.
     */
    private static final int PERMISSION_ANCHOR = 1;//权限
    /**
     * False while a follow request is outstanding. Follow taps in that time are ignored, and
     * handleAddFocus's onEnd sets it back to true.
     */
    private boolean clicked = true;//一键关注轻度点击
    /**
     * Member id of the pending follow; after a successful follow it becomes the push channel name.
     */
    private String focusId;

    /**
     * The category goes into the static field rather than the intent. It is assigned after
     * startActivity returns, and the new instance reads it from onCreate onward.
     */
    public static void gotoFriendsFollowActivity(Context context, String typeid) {


        Intent intent = new Intent();
        intent.setClass(context, FriendsFollowActivity.class);
        context.startActivity(intent);
        type = typeid;
    }

    private void initSdk() {
        ButterKnife.bind(this);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Chooses the header for the four known categories; any other type leaves the title as the
        // layout defines it.
        if (MARKSFRIENDS.equals(type)) {
            title.setText("");
        } else if (DYNAMIC.equals(type)) {
            title.setText("");
        } else if (SYSTEM.equals(type)) {
            title.setText("");
        } else if (OPENLIVE.equals(type)) {
            title.setText("");
        }
    }

    private void initView() {


        // One listener serves every item callback and is passed to the adapter below. Each
        // callback receives the tapped message and its adapter position.
        messageOnItemClcListener = new MessageFriendItemHolder.MessageOnItemClcListener() {


            @Override
            public void onItemMessageDoClick(MessageInfoRes.MessageInfo messageInfoList, int position) {
                BlacklistActivity.gotoBlackListActivity(FriendsFollowActivity.this, messageInfoList.getFromMemberId());

            }

            @Override
            public void onItemDoClick(MessageInfoRes.MessageInfo messageInfoList, int position) {//关注

                // Only one follow request at a time. The position and member id are saved for
                // handleAddFocus, and further taps are dropped until its onEnd resets clicked.
                if (clicked == true) {
                    ApiClient.getInstance(FriendsFollowActivity.this).followFriend(FriendsFollowActivity.this, FriendsFollowActivity.class, messageInfoList.getFromMemberId());
                    messageId = position;
                    clicked = false;
                    focusId = messageInfoList.getFromMemberId();
                }

            }

            @Override
            public void onItemMessageDoPraiseClick(MessageInfoRes.MessageInfo messageInfoList, int position) {//点赞
                NewsDetailActivity.gotoNewsDetailActivity(FriendsFollowActivity.this, messageInfoList.getFromId(), -1);
            }

            @Override
            public void onItemMessageDoSystemClick(MessageInfoRes.MessageInfo messageInfoList, int position) {


                // Routes a system message by its flag string. Flags not listed here, and
                // anchorauditfail, do nothing; the two live flags open the same audience screen
                // with the same room data.
                if ("activesquiz".equals(messageInfoList.getFlag())) {
                    HistoryActionActivity.gotoHistoryActionActivity(FriendsFollowActivity.this);
                } else if ("openlive".equals(messageInfoList.getFlag())) {
                    LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(FriendsFollowActivity.this, messageInfoList.getLiveRoomId(), messageInfoList.getLeancloudRoomId(), messageInfoList.getAnchorAvatar(), messageInfoList.getAnchorId(), messageInfoList.getLiveCover(), messageInfoList.getScreenType());

                } else if ("invitesee".equals(messageInfoList.getFlag())) {
                    LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(FriendsFollowActivity.this, messageInfoList.getLiveRoomId(), messageInfoList.getLeancloudRoomId(), messageInfoList.getAnchorAvatar(), messageInfoList.getAnchorId(), messageInfoList.getLiveCover(), messageInfoList.getScreenType());
                } else if ("videoauditsuccess".equals(messageInfoList.getFlag())) {
                    BlacklistActivity.gotoBlackListActivity(FriendsFollowActivity.this, UserHelper.getUserId());//黑名单

                } else if ("videoauditfail".equals(messageInfoList.getFlag())) {
                    BlacklistActivity.gotoBlackListActivity(FriendsFollowActivity.this, UserHelper.getUserId());//黑名单
                } else if ("ycauditsuccess".equals(messageInfoList.getFlag())) {
                    ContestantHomePageActivity.gotoContestantHomePageActivity(FriendsFollowActivity.this, UserHelper.getUserId());

                } else if ("ycauditfail".equals(messageInfoList.getFlag())) {
                    PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(FriendsFollowActivity.this, true, false);

                } else if ("anchorauditsuccess".equals(messageInfoList.getFlag())) {
                    // Opening the anchor view goes through the network check and the camera and
                    // microphone permission flow instead of starting it directly.
                    gotoLiveAnchorViewActivityWithPermission();
                } else if ("anchorauditfail".equals(messageInfoList.getFlag())) {

                } else if ("honor".equals(messageInfoList.getFlag())) {
                    DesignationActivity.gotoDesignationActivity(FriendsFollowActivity.this);
                }

            }
        };


        mAdapter = new MessageFriendListAdapter(this, messageOnItemClcListener);

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            /**
             * Currently scrolling view
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads ahead of the end. With 20 items, reaching position 16 (20 - 4) while
                // scrolling down triggers onLoadMore; scrolling up or staying still (dy <= 0)
                // never does. Repeated triggers near the end are filtered by onLoadMore's blocked
                // check.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // dy>0 表示向下滑动
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {

                    FriendsFollowActivity.this.onLoadMore();
                }
            }
        };

        // Wires the adapter, the scroll listener, and this activity as both refresh listener and
        // load-more listener to the list.
        RecyclerViewHelper.setupRecyclerCompact(this, recyclerView, mAdapter, this, this, scrollListener);

        // A long press asks for confirmation, then sends a delete for that item's id. It records
        // the position so handleDelete removes that row when the reply arrives.
        mAdapter.setOnItemLongClickListener(new TurRecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(final int position) {

                new MaterialDialog.Builder((FriendsFollowActivity.this)).title("")
                        .content("是否确定要删除这条消息").positiveText("确定").negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(final MaterialDialog dialog, DialogAction which) {


                                ApiClient.getInstance(FriendsFollowActivity.this).deleteMemberInfos(FriendsFollowActivity.class, mAdapter.getItem(position).getId());
                                messageId = position;
                            }
                        })
                        .show();
                return false;
            }

        });


        // The first load starts here from page 0, so the first reply clears the adapter and
        // chooses between the empty view and the list.
        page = 0;
        getPageData(page);

    }

    @OnClick({R.id.message_clear})
    public void click(View view) {
        // Only the clear-all view reaches this method, through the annotation and the generated
        // binder.
        switch (view.getId()) {
            case R.id.message_clear:

                new MaterialDialog.Builder(FriendsFollowActivity.this)
                        .title("")
                        .content("是否确认清空")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                // Clears all messages of the current type on the server. The
                                // screen changes only when handleClear receives a success code.
                                ApiClient.getInstance(FriendsFollowActivity.this).clearMemberInfo(FriendsFollowActivity.this, FriendsFollowActivity.class, type, "", "");


                            }
                        })
                        .build()
                        .show();

                break;
        }
    }


    /**
     * Requests one page for the current type. The reply comes back to onEventMainThread tagged
     * with this class, and page is advanced in handleData, not here.
     */
    public void getPageData(int page) {
        ApiClient.getInstance(this).getMessageInfos(getClass(), page, type);

    }

    /***按网络状态确认后开播*/
    @AfterPermissionGranted(PERMISSION_ANCHOR)
    public void gotoLiveAnchorViewActivityWithPermission() {
        // Branches on the network type code. 1 opens right away, 2 and 3 ask for confirmation
        // first, and any other value warns that there is no network. Every confirm button ends in
        // openLive, and cancel does nothing.
        switch (NetworkUtils.getNetworkType(this)) {
            case 1:
                openLive();
                break;
            case 2:
                new MaterialDialog.Builder(FriendsFollowActivity.this)
                        .title("")
                        .content("")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openLive();
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        }).build().show();
                break;
            case 3:
                new MaterialDialog.Builder(FriendsFollowActivity.this)
                        .title("")
                        .content("")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openLive();
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        })
                        .build()
                        .show();
                break;
            default:
                new MaterialDialog.Builder(FriendsFollowActivity.this)
                        .title("")
                        .content("您当前没有网络，是否继续开播")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openLive();
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }

    private void openLive() {

        // Both camera and microphone permissions are needed. If either is missing, they are
        // requested with PERMISSION_ANCHOR, and the annotated method above runs again after a full
        // grant.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
            LiveAnchorViewActivity.gotoLiveAnchorViewActivity(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_anchor_camera_mic), PERMISSION_ANCHOR, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which invokes the AfterPermissionGranted method
        // matching the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onEventMainThread(NetEvent event) {


        // Events without a response type, or meant for another screen, are ignored. The rest are
        // routed first by response bean class (list data, follow), then by endpoint for delete and
        // clear.
        if (event.getResponseType() == null) {
            return;
        }
        if (event.getUIClass() != FriendsFollowActivity.class) {
            return;
        }
        if (event.getBeanClass() == MessageInfoRes.class) {
            handleData(event);
        } else if (event.getBeanClass() == AddFocusRes.class) {
            handleAddFocus(event);
        } else if (event.getApi().equals("https://core.example/api/v1/memberinfo/delete")) {//删除
            handleDelete(event);
        } else if (event.getApi().equals("https://core.example/api/v1/memberinfo/empty")) {//清空
            handleClear(event);
        }
    }

    public void handleDelete(NetEvent event) {//删除消息
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                CommonResponse deleteRes = (CommonResponse) response;
                if (deleteRes.getCode() == NetResponseType.SUCCESS) {

                    // Removes the row at the position stored when the delete was confirmed, then
                    // redraws the list.
                    mAdapter.remove(messageId);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLong(deleteRes.getMessage());
                }

            }

        }.dataSeparate(this, event);
    }


    public void handleClear(NetEvent event) {//清空
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                CommonResponse deleteRes = (CommonResponse) response;
                // The server's message is shown whatever the code. On success the no-data view
                // replaces the list and the clear button is hidden.
                ToastUtils.showLong(deleteRes.getMessage());//msg中包含提示信息
                if (deleteRes.getCode() == NetResponseType.SUCCESS) {
                    rlNodata.setVisibility(View.VISIBLE);
                    tv_nodata.setText("暂无任何消息");
                    recyclerView.setVisibility(View.GONE);
                    message_clear.setVisibility(View.GONE);

                }

            }

        }.dataSeparate(this, event);
    }


    public void handleAddFocus(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                // Sets clicked back once the dispatcher finishes handling this reply, so follow
                // taps work again.
                super.onEnd();
                clicked = true;
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> responseType) {
                AddFocusRes addfocusRes = (AddFocusRes) obj;
                if (addfocusRes.getCode() == NetResponseType.SUCCESS) {
                    // Marks the followed row with the friends flag and redraws it, then subscribes
                    // to a push channel named by the followed member's id with this activity as
                    // the target.
                    mAdapter.getItem(messageId).setFlag("friends");
                    mAdapter.notifyDataSetChanged();

                    PushService.subscribe(FriendsFollowActivity.this, focusId, FriendsFollowActivity.class);

                } else {
                    ToastUtils.showLong(addfocusRes.getMessage());
                }


            }
        }.dataSeparate(this, event);
    }

    public void handleData(NetEvent event) {//消息列表数据

        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String msg, Class<? extends NetResponseType> clazz) {
                mAdapter.add(null);
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // Ends the refresh or load-more indicator after each list reply has been handled.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recyclerView);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> req) {
                MessageInfoRes messageInfoRes = (MessageInfoRes) obj;



                if (messageInfoRes.getCode() == NetResponseType.SUCCESS) {
                    List<MessageInfoRes.MessageInfo> messageInfoList = messageInfoRes.getData();

                    if (messageInfoList != null) {
                        // Page 0 means the initial load or a refresh. Old rows are cleared; an
                        // empty first page switches to the no-data view and hides the clear
                        // button, otherwise the list and clear button are shown.
                        if (page == 0) {
                            mAdapter.clear();

                            if (messageInfoList.size() == 0) {//一进来的第一个的数据为空
                                rlNodata.setVisibility(View.VISIBLE);
                                tv_nodata.setText("暂无任何消息");
                                recyclerView.setVisibility(View.GONE);
                                message_clear.setVisibility(View.GONE);
                            } else {
                                rlNodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                message_clear.setVisibility(View.VISIBLE);
                            }
                        }
                        mAdapter.addAll(messageInfoList);

                        // Example: page 0 returns 10 items, they are added, and page becomes 1, so
                        // the next load asks for page 1 and appends. A failed or null reply leaves
                        // page unchanged, so the same page is asked for again.
                        page++;
                    }
                }


            }
        }.dataSeparate(this, event);

    }

    /**
     * Views are bound first because initView and initToolbar use the bound fields, and initView
     * also sends the first page request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_follow);
        initSdk();
        initView();
        initToolbar();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any loading indicator still running when the screen leaves the foreground, then
        // ends the analytics page for this screen.
        RecyclerViewHelper.finishLoading(mAdapter, recyclerView);
        MobclickAgent.onPageEnd("FriendsFollowActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FriendsFollowActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 0 unless the helper reports a load in progress; the first
        // reply then replaces the list.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            page = 0;
            getPageData(page);
        }

    }

    @Override
    public void onLoadMore() {
        // Asks for the next page only when no load is blocking and more data is available. It is
        // reached from the scroll listener and as the load-more listener registered in initView.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            getPageData(page);
        }

    }
}
