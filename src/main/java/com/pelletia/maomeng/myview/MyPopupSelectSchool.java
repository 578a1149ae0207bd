/*
 * A full-screen popup for picking a school: a list of regions, a list of the schools in the tapped
 * region, and a search box that filters a complete school list. Construction starts two requests.
 * sysRegion loads the regions and then the first region's schools. checkUpdate compares the
 * server's university update time with the one in SharedPreferences, then either downloads every
 * school through getSchool or reads the cached reply file, filling allSchool. Tapping a school
 * passes its name, and usually its un_id, to a static getSchool on the activity chosen by flag.
 * Some choices also send a Handler message. While a search is active, flag is 6 and flag2 keeps
 * the original value.
 */
package com.pelletia.maomeng.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.FoundActiveListActivity;
import com.pelletia.maomeng.FoundClubListActivityNew;
import com.pelletia.maomeng.FoundStoreListActivity;
import com.pelletia.maomeng.MyInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.AreaAdapter;
import com.pelletia.maomeng.adapter.SchoolsAdapter;
import com.pelletia.maomeng.bean.Area;
import com.pelletia.maomeng.bean.School;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPopupSelectSchool extends PopupWindow implements View.OnClickListener {

    /**
     * Root of the pop_select_school layout; every view lookup in this class goes through it.
     */
    private View mPopView;
    /**
     * Region list, filled by sysRegion; hidden while the search box holds text.
     */
    private ListView lv_city;
    /**
     * Shows either schoolsList or, during a search, tempSchool, depending on which list the text
     * watcher last handed to adapter_school.
     */
    private ListView lv_school;
    private Context Mcontext;
    // 起始地区id
    private int id = 0;
    // 存放城市
    private List<Area> areaList;
    /**
     * Schools of the region tapped last, cleared and refilled by each sysRegionSchool reply.
     */
    private List<School> schoolsList;
    private AreaAdapter adapter_city;
    /**
     * Null until the first school reply arrives; the search watcher does nothing until then.
     */
    private SchoolsAdapter adapter_school;
    /**
     * Receives empty message 2 after a club-list pick and 0 after an activity-list pick.
     */
    private Handler mHandler; // 异步刷新
    public ClearEditText searchEdit; // 搜索
    /**
     * 2, 3, 4 and 5 choose the receiving activity in the school click handler; 6 means the list
     * shows search results.
     */
    private int flag; // 判断从哪个页面来的
    /**
     * Copy of the constructor's flag, used to restore flag when the search is cleared and to route
     * picks made from search results.
     */
    public int flag2;
    /**
     * The maomeng_school preferences, which hold the timeStamp of the last full school download.
     */
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;

    /**
     * Every school, from a fresh download or the cached file; the search filters this list, not
     * schoolsList.
     */
    private List<School> allSchool = new ArrayList<>();
    /**
     * Current search matches; while flag is 6, a row position in lv_school indexes this list.
     */
    private List<School> tempSchool = new ArrayList<>();

    // 设计为传入点击事件
    private OnDialogListener listener = null;

    /**
     * Its single callback is run by onClick when the clicked view's id is lv_city.
     */
    public interface OnDialogListener {
        void onChoosePhoto();

    }

    /**
     * flag picks where a chosen school goes (2 club list, 3 store list, 4 activity list, 5
     * profile). handler receives the follow-up messages for the club and activity lists.
     */
    public MyPopupSelectSchool(Context context, int flag, Handler handler) {
        super(context);
        Mcontext = context;
        this.flag = flag;
        this.flag2 = flag;
        mHandler = handler;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.pop_select_school, null);
        searchEdit = (ClearEditText) mPopView.findViewById(R.id.search_school);
        setContentView(mPopView);
        // Both lists must exist before initView, because the requests it starts add to them in
        // their callbacks.
        areaList = new ArrayList<>();
        schoolsList = new ArrayList<>();
        initView(context);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // A translucent black backdrop behind the full-screen content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // checkUpdate's reply reads sp and editor; the reply arrives after the constructor
        // returns, so opening them after initView is still in time.
        sp = context.getSharedPreferences("maomeng_school", Context.MODE_PRIVATE);
        editor = sp.edit();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before any school reply exists there is nothing to filter, so typing is ignored.
                if (adapter_school == null) return;
                // Matching is a case-sensitive substring test: typing "art" keeps every school
                // whose name contains "art" anywhere.
                if (editable.length() > 0) {
                    tempSchool.clear();
                    for (School s : allSchool) {
                        if (s.name.contains(editable)) tempSchool.add(s);
                    }
                    // The region list is hidden so the search results take the popup.
                    lv_city.setVisibility(View.GONE);
                    adapter_school.setList_contact(tempSchool);
                    // Setting flag to 6 makes the click handler read positions from tempSchool
                    // rather than schoolsList.
                    setFlag(6);//根据六做区别在onItemListener里做处理
                } else {
                    // Emptying the box restores the original flag and the tapped region's schools,
                    // and shows the regions again.
                    tempSchool.clear();
                    setFlag(flag2);//取消搜索时回到传入页面的listview点击处理设置。
                    adapter_school.setList_contact(schoolsList);
                    lv_city.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Click handlers are attached before any data arrives; sysRegion starts from region 0, and
     * checkUpdate runs in parallel to fill the search list.
     */
    private void initView(Context context) {
        lv_city = (ListView) mPopView.findViewById(R.id.lv_city);
        lv_school = (ListView) mPopView.findViewById(R.id.lv_school);
        setListViewCity();
        sysRegion(id);
        checkUpdate();
    }

    /**
     * Posts update=2 to the checkSchool endpoint and appends one School per data entry to
     * allSchool, with empty strings in the fourth and sixth constructor fields.
     * university_update_time is the server stamp that checkUpdate read, saved only after a reply
     * with code "0".
     */
    private void getSchool(final String university_update_time) {
        AjaxParams params = new AjaxParams();
        params.put("update", "2");
        FinalHttp fh = new FinalHttp();
        fh.post(Port.checkSchool, params,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        try {
                            JSONObject json = new JSONObject(o.toString());
                            String code = json.getString("code");
                            if ("0".equals(code)) {
                                JSONArray array = json.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);

                                    String id = jsonObject.getString("id");
                                    String name = jsonObject.getString("name");
                                    String province = jsonObject.getString("province");
                                    String city = jsonObject.getString("city");

                                    School school = new School(id, name, province, "", city, "");
                                    allSchool.add(school);
                                }

                                // Stamp and file are written only after every entry parsed, so a
                                // reply that throws JSONException leaves the old stamp and a later
                                // checkUpdate downloads again.
                                editor.putString("timeStamp", university_update_time);
                                editor.apply();
                                try {
                                    // The raw reply is cached whole, so checkUpdate can parse the
                                    // file with the same data layout.
                                    Utils.writeFile("Maomeng_school_data", o.toString(), Applications.context);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                    }
                });

    }

    /**
     * Posts to checkSchool with no parameters; only the reply's time.university_update_time is
     * used, to choose between downloading and reading the cache.
     */
    private void checkUpdate() {

        AjaxParams params = new AjaxParams();
        FinalHttp fh = new FinalHttp();
        fh.post(Port.checkSchool, params,
                new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        try {
                            JSONObject json = new JSONObject(o.toString());

                            String code = json.getString("code");
                            if ("0".equals(code)) {
                                JSONObject aa = json.getJSONObject("time");
                                String university_update_time = aa.getString("university_update_time");
                                Long update_time = Long.parseLong(university_update_time);
                                String localTimeStamp = sp.getString("timeStamp", "");//第一次打开为空
                                // An empty stored stamp means no school download has been saved
                                // yet on this device.
                                if ("".equals(localTimeStamp)) {
                                    getSchool(university_update_time);
                                } else {
                                    Long localUpdateTime = Long.parseLong(localTimeStamp);

                                    // Example: server 1500 and stored 1400 give 100, so schools
                                    // download again; equal stamps give 0, and the cached file is
                                    // read.
                                    if ((update_time - localUpdateTime) > 0) {
                                        getSchool(university_update_time);
                                    } else {
                                        try {
                                            // The file holds the last getSchool reply, so its data
                                            // array has the same id, name, province and city
                                            // fields.
                                            String result = Utils.readFile("Maomeng_school_data", Applications.context);
                                            JSONObject jsonObject1 = new JSONObject(result);
                                            String code_local = json.getString("code");
                                            if ("0".equals(code_local)) {
                                                JSONArray array = jsonObject1.getJSONArray("data");
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject jsonObject_local = array.getJSONObject(i);

                                                    String id = jsonObject_local.getString("id");
                                                    String name = jsonObject_local.getString("name");
                                                    String province = jsonObject_local.getString("province");
                                                    String city = jsonObject_local.getString("city");

                                                    School school = new School(id, name, province, "", city, "");
                                                    allSchool.add(school);
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                    }
                });

    }

    // 列表
    private void setListViewCity() {
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sysRegionSchool(areaList.get(position).region_id);
            }

        });

        lv_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 2 sends the school to the club list and sends message 2. 3 sends it to the store
                // list. 4 sends it to the activity list and sends message 0. 5 passes only the
                // name to the profile screen.
                switch (flag) {
                    case 2:
                        FoundClubListActivityNew.getSchool(schoolsList.get(position).name, schoolsList.get(position).un_id);
                        FoundClubListActivityNew.un_id = schoolsList.get(position).un_id;
                        mHandler.sendEmptyMessage(2);
                        break;
                    case 3:
                        FoundStoreListActivity.getSchool(schoolsList.get(position).name, schoolsList.get(position).un_id);
                        break;
                    case 4:
                        FoundActiveListActivity.getSchool(schoolsList.get(position).name, schoolsList.get(position).un_id);
                        mHandler.sendEmptyMessage(0);
                        break;
                    case 5:
                        MyInfoActivity.getSchool(schoolsList.get(position).name);
                        break;

                    // Search picks come from tempSchool and are routed by flag2; flag2 4 and any
                    // unlisted value take the default branch, which matches case 4.
                    case 6: {
                        School s = tempSchool.get(position);
                        switch (flag2) {
                            case 2:
                                FoundClubListActivityNew.getSchool(s.name, s.un_id);
                                FoundClubListActivityNew.un_id = s.un_id;
                                mHandler.sendEmptyMessage(2);
                                break;
                            case 3:
                                FoundStoreListActivity.getSchool(s.name, s.un_id);
                                break;
                            case 5:
                                MyInfoActivity.getSchool(s.name);
                                break;
                            default:
                                FoundActiveListActivity.getSchool(s.name, s.un_id);
                                mHandler.sendEmptyMessage(0);
                                break;
                        }
                        break;
                    }
                }

            }
        });

    }

    /**
     * The popup is dismissed after any click; only the lv_city id also runs the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_city:
                listener.onChoosePhoto();
                break;

            default:
                break;
        }
        this.dismiss();
    }

    // 省
    private void sysRegion(int id) {

        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("region_id", "" + id);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.sysRegion, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    if (json.getInt("code") == 0) {

                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array = obj.getJSONArray("data");
                        // Element [0][0] carries the regions; sysRegionSchool reads [0][1] from
                        // the same reply shape for the schools.
                        JSONArray array2 = array.getJSONArray(0);//省列表
                        JSONObject jsonObject = array2.getJSONObject(0);
                        JSONObject obj2 = jsonObject.getJSONObject("list");
                        JSONArray array4 = obj2.getJSONArray("data");

                        for (int i = 0; i < array4.length(); i++) {
                            JSONArray arr = (JSONArray) array4.get(i);
                            List<String> list = new ArrayList<String>();
                            for (int k = 0; k < arr.length(); k++) {
                                String cate1 = arr.get(k).toString();
                                list.add(cate1);
                            }
                            Area msgSystem = new Area(list);
                            areaList.add(msgSystem);
                        }
                        adapter_city = new AreaAdapter(Mcontext, areaList);
                        lv_city.setAdapter(adapter_city);
                        // With no regions, no school request is sent, adapter_school stays null
                        // and search stays inactive.
                        if (areaList.size() > 0) {
                            sysRegionSchool(areaList.get(0).region_id);
                        }

                    } else {
                        // Any nonzero code shows the server's msg, and the lists are left
                        // unchanged.
                        Toast.makeText(Mcontext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    // 学校
    private void sysRegionSchool(String id) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("region_id", id);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.sysRegion, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    if (json.getInt("code") == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array = obj.getJSONArray("data");
                        JSONArray array2 = array.getJSONArray(0);
                        JSONObject jsonObject = array2.getJSONObject(1);
                        JSONObject obj2 = jsonObject.getJSONObject("list");
                        JSONArray array4 = obj2.getJSONArray("data");

                        // Cleared before filling, so each region tap replaces the list instead of
                        // adding to it.
                        schoolsList.clear();
                        for (int i = 0; i < array4.length(); i++) {
                            JSONArray arr = (JSONArray) array4.get(i);
                            List<String> list = new ArrayList<String>();
                            for (int k = 0; k < arr.length(); k++) {
                                String cate1 = arr.get(k).toString();
                                list.add(cate1);
                            }
                            School msgSystem = new School(list);
                            schoolsList.add(msgSystem);
                        }
                        // A new adapter per reply; the search watcher later swaps its contents
                        // through setList_contact.
                        adapter_school = new SchoolsAdapter(Mcontext, schoolsList);
                        lv_school.setAdapter(adapter_school);
                    } else {
                        Toast.makeText(Mcontext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }
}
