/*
 * Lets the user pick a school and hands it back to the caller. On create it asks for the device
 * location, and the callback shows the address and requests nearby schools. Submitting the search
 * box instead requests schools by name. Network events of the school-list type are filtered in and
 * replace the adapter's list. Tapping a school puts its name and ID into the result and closes the
 * screen.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.School;
import com.pelletia.maomeng.domain.response.SchoolListRes;
import com.pelletia.maomeng.ui.adpter.SelectSchoolAdapter;
import com.pelletia.maomeng.utils.LocationHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectSchoolActivity extends UserCenterBaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final String SCHOOL_NAME = "SCHOOL_NAME";
    public static final String SCHOOL_ID = "SCHOOL_ID";

    /**
     * Uses request code 10, so the caller's onActivityResult sees 10 and reads SCHOOL_NAME and
     * SCHOOL_ID from the returned intent on RESULT_OK.
     */
    public static void gotoActivityForResult(Activity mActivity) {
        Intent i = new Intent();
        i.setClass(mActivity, SelectSchoolActivity.class);
        mActivity.startActivityForResult(i, 10);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.et_search_school) EditText et_search_school;
    @Bind(R.id.tv_cancel) TextView tv_cancel;
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    @Bind(R.id.tv_prompt) TextView tv_prompt;
    private SelectSchoolAdapter ssAdapter;

    private String searchStr;
    /**
     * These are static, so the last fix outlives this screen and is shared by every instance. Each
     * location callback overwrites all three.
     */
    private static String mLatitude, mLontitude, mAddress;

    public SelectSchoolActivity() {
        pageName = "选择学校";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_school);

        // The nearby list only fills after the location callback runs initData; a search fills it
        // without one.
        LocationHelper.getInstance().init().requestLocationWithContext(locationListener, this);

        ButterKnife.bind(this);
        initToolbar();
        et_search_school.setEnabled(true);

        initSearchView();
        initRecyclerView();

    }

    /**
     * A null or empty address means there is no usable location, so the prompt says so and no
     * nearby request is sent. Otherwise the address is shown and the nearby query uses the stored
     * coordinates.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mAddress)) {
            tv_prompt.setText(mAddress);
            prepareLL();
        } else {
            tv_prompt.setText("很遗憾，我们无法找到你的位置");
        }
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type, or for any bean class other than SchoolListRes, are
        // ignored, so other responses never touch the list.
        if (event.getResponseType() == null || event.getBeanClass() != SchoolListRes.class) {
            return;
        }
        handleSchoolData(event);
    }

    protected void handleSchoolData(final NetEvent event) {
        new ResponseDispatcher() {
            @Override public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                SchoolListRes schoolListRes = (SchoolListRes) res;
                Log.e("", String.valueOf(schoolListRes.getData()));
                // Results from both the nearby query and the name search arrive here. A
                // non-success code from either empties the list and sets the same no-schools
                // prompt.
                if (schoolListRes.getCode() == NetResponseType.SUCCESS) {
                    ssAdapter.notifyData(schoolListRes.getData());
                } else {
                    ssAdapter.notifyData(null);
                    tv_prompt.setText("你附近没有学校");
                }
            }
        }.dataSeparate(this, event);
    }

    public LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override public void getLocationMes(String Latitude, String Lontitude, String Address) {
            mLatitude = Latitude;
            mLontitude = Lontitude;
            mAddress = Address;

            // The coordinates are stored first because initData, through prepareLL, reads them for
            // the nearby request.
            initData();
        }
    };

    protected void hindInputView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_school.getWindowToken(), 0);
    }

    /**
     * Cancel hides the keyboard and empties the search box. The list keeps whatever results it
     * last showed.
     */
    @OnClick({ R.id.tv_cancel }) public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hindInputView();
                et_search_school.setText("");
                break;

            default:
                break;
        }
    }

    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(false);
        ssAdapter = new SelectSchoolAdapter();
        recycler_view.setAdapter(ssAdapter);
        ssAdapter.setOnItemClickListener(new SelectSchoolAdapter.OnItemClick() {
            // The choice goes into the intent that launched this screen, with the school's name
            // and ID under the two public keys, before the screen closes with RESULT_OK.
            @Override public void onClick(School data) {
                Intent mIntent = getIntent();
                mIntent.putExtra(SCHOOL_NAME, data.getName());
                mIntent.putExtra(SCHOOL_ID, data.getId());
                setResult(Activity.RESULT_OK, mIntent);

                activity_out();
            }
        });
    }

    protected void prepareLL() {
        ApiClient.getInstance(this).getNearbyUniversities(this, SelectSchoolActivity.class, mLatitude, mLontitude);
    }

    private void prepareUNIVERSITY() {
        // An empty query shows a toast and sends no request. For example, a box holding only
        // spaces trims to "" and lands here.
        if (TextUtils.isEmpty(searchStr)) {
            ToastUtils.showShort("学校名称不能为空");
            return;
        }
        ApiClient.getInstance(this).searchUniversities(this, SelectSchoolActivity.class, searchStr);
    }

    protected void initSearchView() {
        et_search_school.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action, whatever its actionId, trims the box text and runs the search.
            // Returning true consumes the action.
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchStr = v.getText().toString().trim();
                prepareUNIVERSITY();
                return true;
            }
        });
    }

    protected void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The navigation arrow closes the screen the same way as the back key, with the
        // right-slide animation and no result extras set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                activity_out();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this screen. Both callbacks only show a toast.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
    }

    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请放心授权我们的APP");
    }

    @Override public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket each visible period for the
        // analytics agent.
        MobclickAgent.onPageStart("SelectSchoolActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectSchoolActivity");
        MobclickAgent.onPause(this);
    }

}
