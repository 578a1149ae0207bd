/*
 * Lets the user pick clubs to follow from a list that RefreshRecyclerView loads page by page.
 * Pages are fetched by a referenceid cursor, where an empty cursor means the first page. A refresh
 * prepends only clubs that appear before the current first club, while load-more appends. Tapping
 * a row's button follows or unfollows that club. Tapping the row opens its detail screen for a
 * result, and the result updates that row. Submit finishes with RESULT_OK only if some club in
 * nowClubData is marked "1".
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ClubChoose;
import com.pelletia.maomeng.domain.response.ClubChooseListRes;
import com.pelletia.maomeng.ui.adpter.ClubChooseAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.ClubFragment;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClubChooseActivity extends BaseActivity implements RefreshRecyclerView.RefreshLoadMoreListener {

    /**
     * Request code used by both launch helpers and checked in onActivityResult.
     */
    public static final int ACTION_TYPE_FOUCES = 0;

    @Bind(R.id.prrv)
    RefreshRecyclerView prrv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_submit)
    TextView text_submit;
    private ClubChooseAdapter club_choose_adapter;
    /**
     * Paging cursor. An empty string means fetch from the start, and handleData treats that case
     * as a refresh merge.
     */
    private String referenceid = "";
    private List<ClubChoose> nowClubData = new ArrayList<>(); //当前要读取的数据
    /**
     * Scratch list used only while merging refreshed clubs in front of the current ones.
     */
    private List<ClubChoose> tempClubData = new ArrayList<>();
    /**
     * Row of the pending follow toggle, flipped by joinClubHandleData when the reply succeeds.
     */
    private int mPosition;
    /**
     * Once set to true in click it is never reset.
     */
    private Boolean hasJoined = false;
    /**
     * Row opened in the detail screen, updated from the isInOrg result.
     */
    private int ClickListPosition;

    public static void gotoClubChooseActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ClubChooseActivity.class);
        activity.startActivityForResult(intent, ClubChooseActivity.ACTION_TYPE_FOUCES);
    }

    /**
     * The request is started from the fragment, so that fragment's onActivityResult receives the
     * outcome.
     */
    public static void gotoClubChooseActivityforResult(Activity activity, ClubFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(activity, ClubChooseActivity.class);
        fragment.startActivityForResult(intent, ClubChooseActivity.ACTION_TYPE_FOUCES);
    }

    @OnClick({R.id.text_submit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.text_submit:
                // Stops at the first chosen club. For example, flags "0","1","0" stop at index 1.
                for (int i = 0; i < nowClubData.size(); i++) {
                    if ("1".equals(nowClubData.get(i).getHasChoose())) {
                        hasJoined = true;
                        break;
                    }
                }
                if (hasJoined) {
                    // No data intent is attached; the caller only sees RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort("请至少选择一个社团");
                }
                break;

            default:
                break;
        }
    }

    {
        pageName = "选择社团";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_choose);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        initData();
    }

    private void initData() {
        club_choose_adapter.setOnItemClickListener(new ClubChooseAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                ClickListPosition = position;
                // The position is saved so onActivityResult can update the same row when the
                // detail screen returns.
                ClubDetailActivity.gotoClubDetailActivityforResult(ClubChooseActivity.this, nowClubData.get(position).getId());
            }

            @Override
            public void onClick(int position) {
                mPosition = position;
                // The value "1" marks a followed club, so the tap sends the opposite request.
                if ("1".equals(nowClubData.get(position).getHasChoose())) {
                    doCancleFocusClubAction(nowClubData.get(position).getId());
                } else {
                    doFocusClubAction(nowClubData.get(position).getId());
                }
            }
        });
    }

    public void initRecyclerView() {
        club_choose_adapter = new ClubChooseAdapter();
        prrv.setRefreshLoadMoreListener(this);
        prrv.setOrientation(LinearLayoutManager.VERTICAL);
        prrv.setAdapter(club_choose_adapter);
        prrv.refresh();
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
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor requests the first page and makes handleData merge rather than
        // append.
        referenceid = "";
        GetClubChooseList();
    }

    private void GetClubChooseList() {
        ApiClient.getInstance(this).getClubChooseList(this, ClubChooseActivity.class, referenceid);
    }

    @Override
    public void onLoadMore() {
        // An empty cursor, or the literal text "null", means there is no next page to ask for.
        if (TextUtils.isEmpty(referenceid) || "null".equals(referenceid)) return;
        club_choose_adapter.setFooterLoading();
        GetClubChooseList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_TYPE_FOUCES:
                    // If the detail screen returns no isInOrg extra, the default true marks the
                    // club as joined.
                    Boolean isJoined = data.getBooleanExtra("isInOrg", true);
                    if (isJoined) {
                        nowClubData.get(ClickListPosition).setHasChoose("1");
                    } else {
                        nowClubData.get(ClickListPosition).setHasChoose("0");
                    }
                    club_choose_adapter.notifyData(nowClubData);
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() == null) return;
        if (event.getBeanClass() == ClubChooseListRes.class) {
            handleData(event);
        }
        // Every CommonResponse event is treated as the reply to a follow or unfollow request.
        if (event.getBeanClass() == CommonResponse.class) {
            joinClubHandleData(event);
        }
    }

    //加入或取消
    private void joinClubHandleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                CommonResponse res1 = (CommonResponse) res;
                if (res1.getCode() == NetResponseType.SUCCESS) {
                    // Only a successful reply flips the row at mPosition. A failure leaves the row
                    // unchanged and shows the message.
                    if ("1".equals(nowClubData.get(mPosition).getHasChoose())) {
                        nowClubData.get(mPosition).setHasChoose("0");
                    } else {
                        nowClubData.get(mPosition).setHasChoose("1");
                    }
                    club_choose_adapter.notifyData(nowClubData);

                } else {
                    ToastUtils.showShort(res1.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                ClubChooseListRes res1 = (ClubChooseListRes) res;
                if (res1.getCode() == NetResponseType.SUCCESS) {
                    if (res1.getData().size() != 0) {
                        // Example: the list holds C,D,E and the refresh returns A,B,C,D. The copy
                        // stops at C, giving A,B followed by C,D,E. If the current first id is not
                        // in the response, the whole response is prepended.
                        if ("".equals(referenceid)) { //刷新时只把新出现的社团插到现有列表前面
                            if (nowClubData.size() != 0) {
                                tempClubData.clear();
                                for (int i = 0; i < res1.getData().size(); i++) {
                                    if (!res1.getData().get(i).getId().equals(nowClubData.get(0).getId())) {
                                        tempClubData.add(res1.getData().get(i));
                                    } else {
                                        break;
                                    }
                                }
                                tempClubData.addAll(nowClubData);
                                nowClubData.clear();
                                nowClubData.addAll(tempClubData);
                            } else {
                                // On the first load the response list itself becomes nowClubData.
                                nowClubData = res1.getData();
                            }
                        } else {
                            // Load-more appends the page after the existing clubs.
                            nowClubData.addAll(res1.getData());
                        }
                        // The cursor comes from the last club in the list, so the next onLoadMore
                        // continues after it.
                        referenceid = nowClubData.get(nowClubData.size() - 1).getReferenceId();
                        club_choose_adapter.notifyData(nowClubData);
                        prrv.setLoadMoreCompleted();
                        prrv.stopRefresh();
                    } else {
                        // An empty page switches the footer to the no-more state, and nowClubData
                        // and the cursor stay unchanged.
                        club_choose_adapter.setFooterNoMore();
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    protected void doFocusClubAction(String orgId) {
        // Sends the follow request tagged with ClubDetailActivity.class; the CommonResponse reply
        // is handled in joinClubHandleData.
        ApiClient.getInstance(this).saveAttendClubs(this, ClubDetailActivity.class, orgId);
    }

    protected void doCancleFocusClubAction(String orgId) {
        ApiClient.getInstance(this).deleteAttendClub(this, ClubDetailActivity.class, orgId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page and session started in onResume, using the same page name.
        MobclickAgent.onPageEnd("ClubChooseActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClubChooseActivity");
        MobclickAgent.onResume(this);
    }
}
