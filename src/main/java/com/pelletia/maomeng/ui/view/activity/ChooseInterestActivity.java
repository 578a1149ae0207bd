/*
 * Lets the user pick interests from a grid supplied by the server and saves the choice. onCreate
 * binds the views and builds the listener before the adapter that receives it, then requests the
 * list. The NetEvent reply fills the adapter and, when withData is set, preselects the ids saved
 * earlier. Taps from the adapter add entries to chooseList or remove them, and chooseList drives
 * up to three labels through reShowInterect and showBySize. Submitting sends the selected ids; a
 * success reply stores ids and names through UserHelper and closes the page, and until ids are
 * stored the back key is swallowed.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.pelletia.maomeng.domain.bean.InterectValue;
import com.pelletia.maomeng.domain.bean.Interest;
import com.pelletia.maomeng.domain.response.InterestRes;
import com.pelletia.maomeng.ui.adpter.InterestAdapter;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecoration;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.ThemeColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 选择兴趣页
 *
 */
public class ChooseInterestActivity extends BaseActivity {

    private InterestAdapter mInterestAdapter;
    private InterestAdapter.OnInterestListener onInterestListener;

    /**
     * Holds the selections in tap order. Each entry holds a position into the adapter's interest
     * list plus its colour theme, and the contains checks keep positions unique.
     */
    private List<InterectValue> chooseList = new ArrayList<>();

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_prompt)
    TextView tv_prompt;        //提示文字
    @Bind(R.id.tv_interest_first)
    TextView tv_interest_first;    //选择的兴趣—界面显示
    @Bind(R.id.tv_interest_second)
    TextView tv_interest_second;
    @Bind(R.id.tv_interest_third)
    TextView tv_interest_third;

    @Bind(R.id.rv_interest)
    RecyclerView rv_interest;
    @Bind(R.id.ll_selected_interest)
    LinearLayout ll_selected_interest;    //布局的隐藏观察点
    @Bind(R.id.text_submit)
    TextView text_submit;

    /**
     * Static, so it is shared by every instance. It is read in initToolbar during onCreate, and
     * gotoChooseInterestWithData sets it right after startActivity, which still comes before the
     * new activity is created.
     */
    public static boolean withData = false; //是否带数据 用来判断是否显示返回按钮

    public ChooseInterestActivity() {
        pageName = "选择你的兴趣";
    }

    /**
     * Launches the page without setting withData, so the back arrow depends on the value withData
     * already has.
     */
    public static void gotoChooseInterest(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChooseInterestActivity.class);
        context.startActivity(intent);
    }

    public static void gotoChooseInterestWithData(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChooseInterestActivity.class);
        context.startActivity(intent);
        withData = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_interest);
        ButterKnife.bind(this);

        initToolbar();
        // initCallback must run before initViews, because the adapter is built with
        // onInterestListener and would otherwise receive null.
        initCallback();
        initViews();
        // The interest list arrives later as a NetEvent handled in onEventMainThread.
        initData();
    }

    private void initData() {
        ApiClient.getInstance(this).getInterests(this, ChooseInterestActivity.class);
    }

    private void initViews() {
        // Three equal columns that scroll vertically; setHasFixedSize tells the RecyclerView that
        // changes to its content will not resize it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_interest.setLayoutManager(gridLayoutManager);
        rv_interest.addItemDecoration(new SpaceItemDecoration(5));  //设置item间的间隔
        rv_interest.setItemAnimator(new DefaultItemAnimator());
        rv_interest.setHasFixedSize(true);
        mInterestAdapter = new InterestAdapter(this, onInterestListener);
        rv_interest.setAdapter(mInterestAdapter);
        // chooseList is still empty here, so showBySize shows the prompt and hides the row of
        // selected interests.
        showBySize();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only a page opened with data gets a back arrow, and the arrow finishes the page;
        // otherwise the toolbar has no navigation icon.
        if (withData) {
            toolbar.setNavigationIcon(R.drawable.fanhui);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChooseInterestActivity.this.finish();
                }
            });
        }
    }

    private void initCallback() {
        onInterestListener = new InterestAdapter.OnInterestListener() {
            @Override
            public void OnInterestClick(int pos, ThemeColorUtil.ThemeColor colorValue, boolean isSelected) {
                // The adapter reports the new state of a cell. contains guards both branches, so
                // selecting or deselecting the same position twice leaves chooseList and the
                // labels unchanged.
                if (isSelected) {
                    if (!contains(pos)) {   //避免已经置为true的数据 再次被点击进行添加
                        chooseList.add(new InterectValue(pos, colorValue));
                        reShowInterect();
                    }
                } else {
                    if (contains(pos)) {
                        remove(pos);
                        reShowInterect();
                    }

                }

            }
        };
    }

    /**
     * Linear scan of chooseList by adapter position that stops at the first match.
     */
    public boolean contains(int pos) {
        boolean isHas = false;
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getPosition() == pos) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * Keeps the last entry whose position matches and removes it by reference. Callers check
     * contains first; if nothing matched, remove(null) would leave the list unchanged because it
     * holds no nulls.
     */
    public void remove(int pos) {
        InterectValue removeValue = null;
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getPosition() == pos) {
                removeValue = chooseList.get(i);
            }
        }
        chooseList.remove(removeValue);
    }

    //根据下标 显示当前选中的兴趣
    public void reShowInterect() {
        // Refreshes only while at most three are chosen; beyond that the labels keep their last
        // values. For example, with entries at positions 5 and 1, the first label shows item 5,
        // the second shows item 1, and the third stays invisible.
        if (chooseList.size() <= 3) {
            showBySize();
            // Stored positions index this list, so they are only valid against the adapter's
            // current data.
            final List<Interest> interestList = mInterestAdapter.getmInterestPicList();
            if (chooseList.size() >= 3) {
                InterectValue value = chooseList.get(2);
                tv_interest_third.setText(interestList.get(value.getPosition()).getCatagoryName());
                tv_interest_third.setBackgroundResource(value.getColorValue().getDrawableRes());
                tv_interest_third.setTextColor(value.getColorValue().getColorStateList());
            }
            if (chooseList.size() >= 2) {
                InterectValue value = chooseList.get(1);
                tv_interest_second.setText(interestList.get(value.getPosition()).getCatagoryName());
                tv_interest_second.setBackgroundResource(value.getColorValue().getDrawableRes());
                tv_interest_second.setTextColor(value.getColorValue().getColorStateList());
            }
            if (chooseList.size() >= 1) {
                InterectValue value = chooseList.get(0);
                tv_interest_first.setText(interestList.get(value.getPosition()).getCatagoryName());
                tv_interest_first.setBackgroundResource(value.getColorValue().getDrawableRes());
                tv_interest_first.setTextColor(value.getColorValue().getColorStateList());

            }
        }
    }

    /**
     * The checks cascade. A count of 0 shows the prompt and hides the row, and 1 shows only the
     * first label. Each further count reveals one more label, so 2 shows the first and second
     * while the third stays INVISIBLE and keeps its layout space.
     */
    public void showBySize() {
        int selectedNum = chooseList.size();
        if (selectedNum == 0) {
            tv_prompt.setVisibility(View.VISIBLE);
            ll_selected_interest.setVisibility(View.GONE);
        }
        if (selectedNum >= 1) {
            tv_interest_first.setVisibility(View.VISIBLE);
            tv_interest_second.setVisibility(View.INVISIBLE);
            tv_interest_third.setVisibility(View.INVISIBLE);
            ll_selected_interest.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
        }
        if (selectedNum >= 2) {
            tv_interest_first.setVisibility(View.VISIBLE);
            tv_interest_second.setVisibility(View.VISIBLE);
        }
        if (selectedNum >= 3) {
            tv_interest_third.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.text_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_submit:
                // Nothing is sent for an empty selection; the reply comes back as a NetEvent
                // carrying a CommonResponse.
                if (chooseList.size() > 0) {
                    ApiClient.getInstance(ChooseInterestActivity.this).saveInterests(ChooseInterestActivity.this, ChooseInterestActivity.class, getParamsIds());
                }
                break;
        }
    }

    /***
     * 获取用户选择的兴趣 id
     *
     * @return
     */
    public String getParamsIds() {
        // Joins the chosen items' ids in tap order and appends '|' after every id, because i is
        // always below size; ids 4 and 9 give "4|9|". The split in showInitData drops the trailing
        // empty piece, so it reads back as 4 and 9.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chooseList.size(); i++) {
            int position = chooseList.get(i).getPosition();
            sb.append(mInterestAdapter.getmInterestPicList().get(position).getId());
            if (i < chooseList.size()) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    /***
     * 获取用户选择的兴趣 Name
     * @return
     */
    public String getParamsNames() {
        // The separator goes only between names, so names A and B give "A、B".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chooseList.size(); i++) {
            int position = chooseList.get(i).getPosition();
            sb.append(mInterestAdapter.getmInterestPicList().get(position).getCatagoryName());
            if (i < chooseList.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events with no response type, or meant for another screen, are ignored; the bean class
        // tells a list reply from a save reply.
        if (event.getResponseType() == null) {
            return;
        }

        if (event.getUIClass() != ChooseInterestActivity.class) {
            return;
        }
        if (event.getBeanClass() == InterestRes.class) {
            handleGetData(event);
        }

        if (event.getBeanClass() == CommonResponse.class) {
            handleSaveData(event);
        }
    }

    /***
     * 处理保存兴趣请求结果
     *
     * @param event
     */
    private void handleSaveData(NetEvent event) {
        // After the base handling of a re-login outcome, the page closes. On a decoded response,
        // the ids and names are stored and the page finishes only for a success code, but the
        // server's message is shown as a toast in every case.
        new ResponseDispatcher() {

            @Override
            public void onReLogin(Activity activity) {
                super.onReLogin(activity);
                ChooseInterestActivity.this.finish();
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> uiClazz) {
                CommonResponse res = (CommonResponse) obj;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    UserHelper.saveInterestIds(getParamsIds()); //网络成功且返回成功后 将兴趣id本地保存一份  用于显示和退出后自动显示
                    UserHelper.saveInterestNames(getParamsNames());

                    ChooseInterestActivity.this.finish();
                }
                ToastUtils.showLong(res.getMessage());
            }
        }.dataSeparate(ChooseInterestActivity.this, event);
    }

    /***
     * 处理获取兴趣请求结果
     *
     * @param event
     */
    private void handleGetData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onReLogin(Activity activity) {
                super.onReLogin(activity);
                ChooseInterestActivity.this.finish();
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> uiClazz) {
                // Only a success code fills the adapter. Preselection runs after addInterest so
                // that the indices it records refer to the items just added.
                InterestRes res = (InterestRes) obj;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<Interest> interestPicList = res.getData();
                    mInterestAdapter.addInterest(interestPicList);
                    if (withData) {
                        showInitData(interestPicList);
                    }
                }

            }
        }.dataSeparate(ChooseInterestActivity.this, event);
    }

    private void showInitData(List<Interest> interestPicList) {
        // Compares the saved ids with the fresh list by string equality and records each match's
        // list index and the theme of its style. chooseList therefore ends up in list order, not
        // the original tap order. The labels are then refreshed, and the checked flags at those
        // indices are set before a full redraw.
        List<String> selectedIds = Arrays.asList(UserHelper.getInterestIds().split("\\|"));
        for (int i = 0; i < interestPicList.size(); i++) {
            for (int j = 0; j < selectedIds.size(); j++) {
                Interest interest = interestPicList.get(i);
                String id = selectedIds.get(j);
                if (interest.getId().equals(id)) {
                    ThemeColorUtil.ThemeColor theme = ThemeColorUtil.getTheme(interest.getCatagoryStyle());
                    chooseList.add(new InterectValue(i, theme));
                }
            }
        }
        reShowInterect();
        // The flags are set through the list returned by getCheckedList, and notifyDataSetChanged
        // then redraws every cell so the checks appear.
        List<Boolean> checkedList = mInterestAdapter.getCheckedList();
        for (int i = 0; i < chooseList.size(); i++) {
            checkedList.set(chooseList.get(i).getPosition(), true);
        }
        mInterestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name here must match the one in onResume so that the page start and
        // end pair up.
        MobclickAgent.onPageEnd("ChooseInterestActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChooseInterestActivity");
        MobclickAgent.onResume(this);
    }

    /***
     * 监听返回键 是否有兴趣 点击返回键 有兴趣则进行选择
     * 当第一次选择兴趣时 返回键无效
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When ids are already saved, back finishes the page and the event still goes through the
        // default handling. When none are saved, returning true consumes the back key, so a
        // first-time user stays on this page.
        if (!TextUtils.isEmpty(UserHelper.getInterestIds())) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return super.dispatchKeyEvent(event);
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                ToastUtils.showLong("请你先选择兴趣~v~");
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

    }

}
