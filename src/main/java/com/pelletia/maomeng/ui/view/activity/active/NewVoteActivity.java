/*
 * Runs the screen for composing and publishing a vote: a title, a description, two to seven option
 * rows in a swipe-to-delete list, a selection limit, the posting identity and an end time. The
 * list `mAppList` is the model for the option text; it is updated from the on-screen EditTexts by
 * per-row text watchers and by `getLists()`, which the add, delete, pick-limit and publish paths
 * call before they read or change the list. `selecttype` holds the most options a voter may pick,
 * and is kept within range whenever options are removed or the limit is chosen. Publishing
 * validates the form, checks the end time again and sends a sorted parameter map through
 * `ApiClient`. A successful `CommonResponse` sets a static refresh flag, stores the identity as
 * the default and closes the screen.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Attend;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.SelectIdentityActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.swipemenulistview.SwipeMenu;
import com.pelletia.maomeng.ui.weidgt.swipemenulistview.SwipeMenuCreator;
import com.pelletia.maomeng.ui.weidgt.swipemenulistview.SwipeMenuItem;
import com.pelletia.maomeng.ui.weidgt.swipemenulistview.SwipeMenuListView;
import com.pelletia.maomeng.ui.weidgt.timepicker.DatePicker;
import com.pelletia.maomeng.ui.weidgt.timepicker.SinglePicker;
import com.pelletia.maomeng.ui.weidgt.timepicker.TimePicker;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * @Fields about:发布投票
 */
public class NewVoteActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private EditText edt_new_vote_title;
    private TextView txt_new_vote_title;
    private TextView txt_new_vote_title_num;

    private EditText edt_new_vote_content;
    private TextView txt_new_vote_content_num;

    private TextView txt_new_vote_publish;
    private TextView txt_new_vote_identity;
    private TextView txt_new_vote_time;
    private TextView txt_new_vote_option;

    private RelativeLayout rlayout_new_vote_option;
    private RelativeLayout rlayout_new_vote_identity;
    private RelativeLayout rlayout_new_vote_time;
    private LayoutInflater inflater;

    private SwipeMenuListView swipeMenuListView;
    private AppAdapter mAdapter;

    private TextView txt_new_vote_add_option;
    private String[] mIdentitysArray;

    /**
     * Static, so it is shared by every instance of this screen; it is set by the list overload of
     * `gotoNewVoteActivity` and is read only through `getIdentitysArray`.
     */
    private static List<Attend> mAttendList;
    private String orgId;

    private static final int FLAG_VOTE_OPTION = 1;
    private static final int FLAG_CURRENT_IDENTITY = 2;

    /**
     * Static flag that is set after a vote is published; other code reads it with
     * `isNeedToRefresh()` and clears it with `hasRefreshed()`.
     */
    private static boolean isNeedToRefresh;

    /**
     * Records which picker opened the single-choice dialog; the dialog's positive button acts only
     * when this equals `FLAG_VOTE_OPTION`.
     */
    private int flag;

    /**
     * Converts density-independent pixels to pixels using the display metrics; at a density of
     * 2.0, `dp2px(60)` gives 120.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Holds one trimmed string per option row, in display order, with "" for a blank row; it
     * starts with two entries and grows to at most seven.
     */
    private ArrayList<String> mAppList;

    MaterialDialog datePickerDialog;
    DatePicker datePicker;
    TimePicker timePicker;
    Calendar mCalendar;

    MaterialDialog singlePickerDialog;
    SinglePicker singlePicker;
    /**
     * End of the vote, in epoch milliseconds; it is shown through `sdf` and sent as the `endtime`
     * parameter.
     */
    private long endtime;
    /**
     * Has no seconds field, so a time whose minute is set to 0 displays as HH:00 even when seconds
     * remain.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Most options a voter may choose; 1 means a single choice, and `getSelectType` maps it to the
     * code that is sent.
     */
    private int selecttype = 1;

    public NewVoteActivity() {
        pageName = "发投票";
    }

    public static void gotoNewVoteActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewVoteActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * `mAttendList` is assigned after `startActivity` returns; it lives in a static field, not in
     * the Intent.
     */
    public static void gotoNewVoteActivity(Context mContext, List<Attend> list) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewVoteActivity.class);
        mContext.startActivity(intent);
        mAttendList = list;
    }

    public static boolean isNeedToRefresh() {
        return isNeedToRefresh;
    }

    public static void hasRefreshed() {
        isNeedToRefresh = false;
    }

    /**
     * Builds the header and footer before the adapter is set, so that `addHeaderView` and
     * `addFooterView` run while the list has no adapter. It also seeds two blank options and sets
     * the default end time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_vote);

        initHeaderAndFooterView();
        initToolbar();
        initMateral();

        // Starts with two blank options, which matches the minimum of two that the delete handler
        // enforces.
        mAppList = new ArrayList<>();
        mAppList.add("");
        mAppList.add("");

        mAdapter = new AppAdapter();
        swipeMenuListView.setAdapter(mAdapter);

        //结束时间默认值
        Calendar now = Calendar.getInstance();
        // Only the minute is actually changed; the other sets write back the values already
        // present, and seconds and milliseconds are kept.
        now.set(Calendar.YEAR, now.get(Calendar.YEAR));
        now.set(Calendar.MONTH, now.get(Calendar.MONTH));
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        now.set(Calendar.MINUTE, 0);

        // Adds 86,400,000 ms: at 14:37:12 the time becomes 14:00:12 today, then 14:00:12 tomorrow,
        // which is shown as "yyyy-MM-dd 14:00".
        endtime = now.getTimeInMillis() + 1000 * 60 * 60 * 24;
        txt_new_vote_time.setText(sdf.format(new Date(endtime)));

        // Each row gets a single red delete item, 60dp wide, so index 0 in the click listener is
        // always delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth(dp2px(60));
                // 设置title
                deleteItem.setTitle("删除");
                // 设置title的颜色
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                // 设置title字体大小
                deleteItem.setTitleSize(20);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        swipeMenuListView.setMenuCreator(creator);

        // 删除选项
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        LogUtils.log("onMenuItemClick>>" + position);
                        // Removal is refused once only two options remain.
                        if (mAppList.size() > 2) {
                            // Typed text is saved into `mAppList` before the removal shifts
                            // indexes; otherwise the rebind after `notifyDataSetChanged` would
                            // show stale text.
                            getLists();
                            mAppList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            // The list is below seven after a removal, so the add button is shown
                            // again.
                            txt_new_vote_add_option.setVisibility(View.VISIBLE);
                            // When the limit reaches the number of remaining options, it drops
                            // to the largest type left, and the label shows that type.
                            if (selecttype >= mAppList.size()) {
                                // Example: with 5 options and a limit of 4, deleting one leaves 4
                                // options; since 4 >= 4 the limit becomes 3, and the options array
                                // for size 4 ends with the "at most 3" label.
                                selecttype = mAppList.size() - 1;
                                String[] vodeoptionsarrays = getVoteOptionsArray(mAppList);
                                txt_new_vote_option.setText(vodeoptionsarrays[vodeoptionsarrays.length - 1]);
                            }
                        } else {
                            ToastUtils.showLong("投票选项最少两个");
                        }
                        break;
                }
            }
        });

        // set SwipeListener
        swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
    }

    //    投票内容的显示
    public static class ViewHolder {
        /**
         * Cached views of one option row: its index label, its remaining-character counter and its
         * text field.
         */
        TextView tv_vote_content_num;
        EditText tv_vote_content;
        TextView tv_index;
    }

    /**
     * Binds `mAppList` entries to option rows. Each EditText carries its row position as a tag, so
     * typed text can be written back to the matching entry.
     */
    class AppAdapter extends BaseAdapter {
        /**
         * Position of the row last tapped (on ACTION_UP); `getView` gives focus to that row's
         * field when it rebinds.
         */
        private int touchedPosition;

        @Override
        public int getCount() {
            return mAppList.size();
        }

        @Override
        public String getItem(int position) {
            return mAppList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position; rows are identified only by their index in `mAppList`.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are recycled through the holder stored in the row's tag, so one EditText can
            // be bound to different positions over time.
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getApplicationContext(), R.layout.item_list_vote_content, null);
                convertView.setTag(holder);
                holder.tv_index = ((TextView) convertView.findViewById(R.id.tv_index));
                holder.tv_vote_content_num = ((TextView) convertView.findViewById(R.id.tv_vote_content_num));
                holder.tv_vote_content = ((EditText) convertView.findViewById(R.id.tv_vote_content));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The tag is set before `setText`, so any watcher that `setText` fires writes to the
            // position this view now shows.
            holder.tv_vote_content.setTag(position);
            holder.tv_vote_content.setText(mAppList.get(position));
            // Positions are zero-based, so the first row is labelled "1. ".
            holder.tv_index.setText(String.valueOf(position + 1) + ". ");
            holder.tv_vote_content.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int befour, int count) {
                    // Shows the characters left out of 10; "abc" shows 7, and text longer than 10
                    // gives a negative number.
                    holder.tv_vote_content_num.setText(String.valueOf(10 - s.length()));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the tag at change time instead of the captured position, and skips
                    // indexes that are past the end of the list after a removal.
                    Object tag = holder.tv_vote_content.getTag();
                    if (tag instanceof Integer && (Integer) tag < mAppList.size()) {
                        mAppList.set((Integer) tag, s.toString().trim());
                    }
                }
            });
            // Cause listView items can't get focus when EditText lost focus,that why touched position set in onTouch event,not in onFocusChange event .
            holder.tv_vote_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so the EditText still handles the touch itself.
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        touchedPosition = position;
                    return false;
                }
            });
//            根据触摸的位置来显示状态
            if (touchedPosition == position) {
                holder.tv_vote_content.requestFocus();
            } else {
                holder.tv_vote_content.clearFocus();
            }
            return convertView;
        }
    }

    /**
     * 初始化头部View
     */
    private void initHeaderAndFooterView() {
        // The title and publish views are in the activity layout; the form fields are in the
        // header and footer views that are inflated below.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_new_vote_title = (TextView) findViewById(R.id.txt_new_vote_title);
        txt_new_vote_publish = (TextView) findViewById(R.id.txt_new_vote_publish);

        swipeMenuListView = (SwipeMenuListView) findViewById(R.id.swipeMenuListView);

        inflater = LayoutInflater.from(this);
        // The header scrolls with the option rows and holds the title and description inputs.
        View headerVew = inflater.inflate(R.layout.activity_new_vote_header, null);
        swipeMenuListView.addHeaderView(headerVew);
        txt_new_vote_title_num = headerVew.findViewById(R.id.txt_new_vote_title_num);
        txt_new_vote_content_num = headerVew.findViewById(R.id.txt_new_vote_content_num);
        edt_new_vote_title = headerVew.findViewById(R.id.edt_new_vote_title);
        // The title counter is tied to a limit of 15 and the description counter to 140 through
        // `TextLengthWatcher`.
        edt_new_vote_title.addTextChangedListener(new TextLengthWatcher(txt_new_vote_title_num, 15));
        edt_new_vote_content = headerVew.findViewById(R.id.edt_new_vote_content);
        edt_new_vote_content.addTextChangedListener(new TextLengthWatcher(txt_new_vote_content_num, 140));

        // The footer, after the option rows, holds the add button, the selection limit, the
        // identity and the end time.
        View footerView = inflater.inflate(R.layout.activity_new_vote_footer, null);
        swipeMenuListView.addFooterView(footerView);
        txt_new_vote_add_option = footerView.findViewById(R.id.txt_new_vote_add_option);
        rlayout_new_vote_option = footerView.findViewById(R.id.rlayout_new_vote_option);
        txt_new_vote_option = footerView.findViewById(R.id.txt_new_vote_option);
        txt_new_vote_option.setText("单选");
        rlayout_new_vote_identity = footerView.findViewById(R.id.rlayout_new_vote_identity);
        txt_new_vote_identity = footerView.findViewById(R.id.txt_new_vote_identity);
        // A stored identity name fills the field only when it is non-empty; otherwise the layout's
        // own text stays, and publishing checks that the field is not blank.
        String indentityInfo = UserHelper.getIndentityOrgName();
        if (indentityInfo != null && !"".equals(indentityInfo)) {
            txt_new_vote_identity.setText(indentityInfo);
        }
        // `orgId` starts as the stored identity and is replaced when a new one comes back in
        // `onActivityResult`.
        orgId = UserHelper.getIndentityOrgId();

        rlayout_new_vote_time = footerView.findViewById(R.id.rlayout_new_vote_time);
        txt_new_vote_time = footerView.findViewById(R.id.txt_new_vote_time);

        txt_new_vote_publish.setOnClickListener(this);
        txt_new_vote_add_option.setOnClickListener(this);
        rlayout_new_vote_option.setOnClickListener(this);
        rlayout_new_vote_identity.setOnClickListener(this);
        rlayout_new_vote_time.setOnClickListener(this);
    }

    /**
     * 初始化水波纹效果
     */
    private void initMateral() {
        RippleUtil.setRippleBackground(new View[]{rlayout_new_vote_option, rlayout_new_vote_identity, rlayout_new_vote_time});
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        // The navigation icon closes the screen without saving or asking.
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_new_vote_publish://发投票
                // Entries for the rows on screen are refreshed from their EditTexts before any
                // check reads `mAppList`.
                getLists();//important!
                // Checks run in order and stop at the first failure: title present, title of at
                // least 3 characters, description present, at least one option filled, enough
                // filled options, identity present.
                if ("".equals(edt_new_vote_title.getText().toString().trim())) {
                    ToastUtils.showLong("请输入投票标题");
                } else if (edt_new_vote_title.getText().toString().length() < 3) {
                    ToastUtils.showShort("投票标题不能少于三个字");
                } else if ("".equals(edt_new_vote_content.getText().toString().trim())) {
                    ToastUtils.showLong("请输入投票描述");
                } else if (getActiveSelectors() == null || "".equals(getActiveSelectors())) {
                    ToastUtils.showLong("请输入投票选项内容");
                } else if (getInputVoteOptionsSize() <= selecttype) {
                    ToastUtils.showLong("请保证选项内容不是空白的");
                } else if ("".equals(txt_new_vote_identity.getText().toString().trim())) {
                    ToastUtils.showLong("请选择当前身份");
                } else {
                    sendVote();
                }
                break;
            case R.id.txt_new_vote_add_option:
                // Option text is saved before a row is appended, so the rebind keeps what was
                // typed.
                if (mAppList == null) {
                    mAppList = new ArrayList<>();
                }
                // Seven options is the maximum; at seven the add button is hidden until a deletion
                // shows it again.
                if (mAppList.size() < 7) {
                    getLists();
                    mAppList.add("");
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new AppAdapter();
                        swipeMenuListView.setAdapter(mAdapter);
                    }
                    if (mAppList.size() == 7) {
                        txt_new_vote_add_option.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.rlayout_new_vote_option://投票选项
                // Set before the dialog opens so its positive button knows to update the selection
                // limit.
                flag = FLAG_VOTE_OPTION;
                //设置选项
                showSinglePicker("选择投票选项", getVoteOptionsArray(mAppList));
                break;
            case R.id.rlayout_new_vote_identity://当前身份
                // The chosen identity comes back through `onActivityResult`.
                SelectIdentityActivity.gotoSelectIdentityActivity(this);
                break;
            case R.id.rlayout_new_vote_time://有效时间
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the non-empty options with "|": ["A", "", "B"] builds "A|B|", then the last character
     * is cut to give "A|B". With no filled option it returns "".
     */
    private String getActiveSelectors() {
        String selectors = "";
        Log.e("", "mAppList===>" + mAppList);
        if (mAppList != null && mAppList.size() > 0) {
            for (int i = 0; i < mAppList.size(); i++) {
                if (!"".equals(mAppList.get(i))) {
                    selectors += mAppList.get(i) + "|";
                }
            }
            if (selectors.contains("|")) {
                selectors = selectors.substring(0, selectors.length() - 1);
            }
        }
        return selectors;
    }

    /**
     * Counts the non-empty entries; text is stored trimmed, so a row holding only spaces counts as
     * empty.
     */
    private int getInputVoteOptionsSize() {
        int mVoteOptions = 0;
        if (mAppList != null && mAppList.size() > 0) {
            for (int i = 0; i < mAppList.size(); i++) {
                if (!"".equals(mAppList.get(i))) {
                    mVoteOptions++;
                }
            }
        }
        return mVoteOptions;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 999 is used; it replaces both `orgId` and the shown
        // identity name from the extras.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 999:
                    orgId = data.getStringExtra("orgId");
                    txt_new_vote_identity.setText(data.getStringExtra("orgName"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示选项选择器
     *
     * @param title
     */
    private void showSinglePicker(String title, String[] vote_options) {
        // A new dialog is built only when none is showing, which stops repeated taps from stacking
        // dialogs.
        if (singlePickerDialog == null || !singlePickerDialog.isShowing()) {
            // `autoDismiss(false)` leaves the dialog open until the positive callback calls
            // `dismiss()`.
            singlePickerDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .customView(R.layout.dialog_single_select, true)
                    .positiveText("选择")
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (flag == FLAG_VOTE_OPTION) {
                                getLists();
                                // With two options only a single choice is possible, so the limit
                                // is forced to 1 and the picker's selection is not read.
                                if (mAppList.size() > 2) {
                                    selecttype = singlePicker.getSelectType();
                                    Log.e("", "selecttype===>" + selecttype);
                                } else {
                                    selecttype = 1;
                                }
                                // The label always takes the picker's displayed value, while
                                // `selecttype` comes from `getSelectType()` on the picker.
                                txt_new_vote_option.setText(singlePicker.getValue());
                            }
                            dialog.dismiss();
                        }
                    })
                    .build();
            // The picker is looked up in the dialog that was just built and filled with the
            // options array for the current option count.
            singlePicker = (SinglePicker) singlePickerDialog.getCustomView().findViewById(R.id.singlePicker);
            singlePicker.initDataDisplay(vote_options);
            singlePicker.invalidate();
            singlePickerDialog.show();
        }
    }

    /**
     * 显示日期选择器和时间选择器
     */
    private void showDatePicker() {
        // The calendar is reset to the present each time the dialog is requested, so its seconds
        // come from that moment.
        mCalendar = Calendar.getInstance();
        if (datePickerDialog == null || !datePickerDialog.isShowing()) {
            datePickerDialog = new MaterialDialog.Builder(this)
                    .title("选择时间")
                    .customView(R.layout.dialog_time_select_horizontal, true)
                    .positiveText("选择时间")
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The date and hour come from the pickers; the minute is forced to 0,
                            // so end times fall on whole hours.
                            mCalendar.set(Calendar.YEAR, datePicker.getYear());
                            mCalendar.set(Calendar.MONTH, datePicker.getMonth());
                            mCalendar.set(Calendar.DATE, datePicker.getDay());
                            mCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getHourOfDay());
                            mCalendar.set(Calendar.MINUTE, 0);
                            endtime = mCalendar.getTimeInMillis();

                            Calendar now = Calendar.getInstance();
                            now.set(Calendar.YEAR, now.get(Calendar.YEAR));
                            now.set(Calendar.MONTH, now.get(Calendar.MONTH));
                            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                            now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                            now.set(Calendar.MINUTE, 0);

                            // Accepts only end times more than 3,600,000 ms past the current hour
                            // floor: at 14:37 the floor is 14:00, so 16:00 today is accepted and
                            // 14:00 is refused with a toast while the dialog stays open.
                            if (endtime - now.getTimeInMillis() > 1000 * 60 * 60) {
                                txt_new_vote_time.setText(sdf.format(new Date(endtime)));
                                dialog.dismiss();
                            } else {
                                Toast.makeText(NewVoteActivity.this, "截止时间请安排在两小时之后", Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .build();
            datePicker = (DatePicker) datePickerDialog.getCustomView().findViewById(R.id.datePicker);
            timePicker = (TimePicker) datePickerDialog.getCustomView().findViewById(R.id.timePicker);
            datePickerDialog.show();
        }
    }

    /**
     * 获取当前Activity下的EditView.
     */
    private void getEditTextView(ViewGroup parentView) {
        // Walks the view tree depth-first and copies the trimmed text of each option EditText into
        // `mAppList` at the index in its tag. The header EditTexts have other ids and are skipped.
        EditText tv_vote_content;
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childView = parentView.getChildAt(i);
            if (childView instanceof EditText) {
                if (childView.getId() == R.id.tv_vote_content) {
                    tv_vote_content = (EditText) childView;
                    String value = ((tv_vote_content).getText() + "").trim();
                    Object tag = tv_vote_content.getTag();
                    // A tag that is missing, not an Integer, or past the end of the list is
                    // ignored, so recycled or detached rows cannot write out of range.
                    if (tag instanceof Integer && (Integer) tag < mAppList.size()) {
                        mAppList.set((Integer) tag, value);
                    }
                }
            } else if (childView instanceof ViewGroup) {
                // Recurses into child groups, because each option EditText sits inside its row
                // layout and not directly in the list.
                getEditTextView((ViewGroup) childView);
            }
        }
    }

    /**
     * 获取输入框文本内容
     */
    private void getLists() {
        // Updates mAppList from whatever the option EditTexts show. Callers must run this before
        // they add, remove or read options, or unsaved text is lost when the adapter rebinds.
        // Only rows that are current children of the list view are read; other entries keep
        // their stored values.
        getEditTextView(swipeMenuListView);
    }

    /**
     * 获取当前用户的所有身份列表
     */
    private String[] getIdentitysArray(List<Attend> list) {
        // Returns the org name of each Attend, in order; a null or empty list gives a one-element
        // array holding "".
        if (list != null && list.size() > 0) {
            mIdentitysArray = new String[list.size()];
            for (int i = 0; i < mIdentitysArray.length; i++) {
                mIdentitysArray[i] = list.get(i).getOrgName();
            }
        } else {
            mIdentitysArray = new String[]{""};
        }
        return mIdentitysArray;
    }

    /**
     * For n options with n > 2, builds n - 1 labels: index 0 is single choice, and index i reads
     * "at most i + 1". Five options give single, at most 2, 3 and 4. Two or fewer options give
     * just the single-choice label.
     */
    private String[] getVoteOptionsArray(ArrayList<String> list) {
        String mVotePatternArray[];
        if (list != null && list.size() > 2) {
            mVotePatternArray = new String[list.size() - 1];
            mVotePatternArray[0] = "单选";
            for (int i = 1; i < list.size() - 1; i++) {
                mVotePatternArray[i] = "多选，最多" + (i + 1) + "项";
            }
        } else {
            mVotePatternArray = new String[]{"单选"};
        }
        return mVotePatternArray;
    }

    /**
     * 判断选项中是否有相同项
     */
    private boolean hasSameOption(ArrayList<String> mList) {
        // Duplicates are found by comparing the sizes of the list and a HashSet of it; ["A", "B",
        // "A"] gives 2 and 3, so the result is true. Two blank entries also count as a duplicate.
        Set<String> set = new HashSet<>();
        set.addAll(mList);
        if (set.size() != mList.size()) {
            return true;
        }
        return false;
    }

    /**
     * 发送投票
     */
    protected void sendVote() {

        // Same end-time window as the date dialog, checked again at send time because the current
        // hour may have moved on since the time was picked.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, now.get(Calendar.YEAR));
        now.set(Calendar.MONTH, now.get(Calendar.MONTH));
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        now.set(Calendar.MINUTE, 0);


        if (endtime - now.getTimeInMillis() > 1000 * 60 * 60) {
            // A TreeMap keeps the parameters sorted by key name.
            TreeMap<String, String> treeMap = new TreeMap<String, String>();

            treeMap.put("ticket", UserHelper.getTicket());
            treeMap.put("memberid", UserHelper.getUserId());
            treeMap.put("activetitle", edt_new_vote_title.getText().toString().trim());
            treeMap.put("activedesc", edt_new_vote_content.getText().toString().trim());
            treeMap.put("activeselectors", getActiveSelectors());
            treeMap.put("selecttype", getSelectType(selecttype));
            treeMap.put("orgid", orgId);
            // `endtime` is sent as epoch milliseconds in decimal text.
            treeMap.put("endtime", String.valueOf(endtime));
            ApiClient.getInstance(this).sendVote(this, NewVoteActivity.class, treeMap);
        } else {
            Toast.makeText(NewVoteActivity.this, "截止时间请安排在两小时之后", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Maps limits 1 through 6 to a one-letter code each; any other value gives "".
     */
    private String getSelectType(int position) {

        String strSelectType = "";

        switch (position) {
            case 1:
                strSelectType = "O";
                break;
            case 2:
                strSelectType = "T";
                break;
            case 3:
                strSelectType = "H";
                break;
            case 4:
                strSelectType = "F";
                break;
            case 5:
                strSelectType = "V";
                break;
            case 6:
                strSelectType = "S";
                break;
        }
        return strSelectType;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only events that have a response type and carry a `CommonResponse` bean class are
        // handled here; others are ignored.
        if (event.getResponseType() != null) {
            //处理数据
            if (event.getBeanClass() == CommonResponse.class) {
                handleData(event);
            }
        }
    }

    private void handleData(NetEvent event) {

        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) data;
                // On a success code the static refresh flag is set, the chosen identity is stored
                // as the default and the screen closes. Any other code shows the server message
                // and keeps the form open.
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    isNeedToRefresh = true;
                    ToastUtils.showLong(commonResponse.getMessage());
                    UserHelper.SaveIndentityOrgInfo(orgId, txt_new_vote_identity.getText().toString());
                    finish();
                } else {
                    ToastUtils.show(getBaseContext(), commonResponse.getMessage(), Toast.LENGTH_LONG);
                }
            }

        }.dataSeparate(this, event);
    }

    @Override
    protected void onPause() {
        // Page tracking pairs `onPageEnd`/`onPause` here with `onPageStart`/`onResume` in
        // `onResume`, under the same page name.
        super.onPause();
        MobclickAgent.onPageEnd("NewVoteActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewVoteActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 限制投票选项内容最多10个汉字
     */
    private String getLimitSubstring(String s) {
        // Walks the string one char at a time: a char that encodes to 3 UTF-8 bytes adds 2, any
        // other adds 1. On the first char that takes the total past 20, it shows a toast and keeps
        // only the chars before it; 11 such chars reach 22 at the eleventh, so 10 remain.
        int temp = 0; // 计数：3字节字符记2，其余记1
        int length = s.length();
        for (int i = 0; i < length; i++) {
            String indexStr = s.substring(i, i + 1);
            try {
                if (indexStr.getBytes("utf-8").length == 3) { // 3个字节长度,判断为汉字
                    temp += 2;
                } else {
                    temp += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (temp > 20) { // 超过限制,截取
                Toast.makeText(this, "选项内容限制为十个字", Toast.LENGTH_LONG).show();
                // `i` is the char that crossed the limit, so `substring(0, i)` drops it and
                // everything after it.
                s = s.substring(0, i);
                break;
            }
        }
        return s;
    }

}
