/*
 * Lists an organization's members and lets the user tick some of them, then posts one request per
 * ticked member either to Port.Admin, to set or cancel a deputy head, or to Port.Remove. The
 * intent extras org_id, pst and root drive the screen: org_id goes into every request, pst into
 * the list requests, and root picks the title and the endpoint. Network calls run on plain threads
 * that store their result in a field and then message a Handler created on the main thread, which
 * rebinds the list or shows the reply. Ticked member ids build up in uid across the first load and
 * any later searches.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.LogUtil;
import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.adapter.ContributionListAdapter;
import com.pelletia.maomeng.bean.Contribution;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionFunctionActivity extends BaseActivity implements View.OnClickListener {

    private ListView listmember;

    /**
     * Written by the worker thread in both list loads and read on the main thread by the handler
     * and the row click listeners. It stays null until a reply parses, and a null reply leaves the
     * previous list in place.
     */
    private List<Contribution> listContribution = null;

    private Handler ContributionInfoHandler;
    protected TextView title, textback, sure;

    private ContributionListAdapter ContributionListAdapter;

    private List<Contribution> slistContribution = new ArrayList<Contribution>();
    private Handler SetAdminHandler;
    private Handler RemoveMemberHandler;

    private String org_id;
    private String pst;
    private String root;

    private EditText search;

    /**
     * Ids of the ticked rows, in click order. It is never cleared on reload, so after a search it
     * still holds ids picked from the earlier list, even if those rows are no longer shown.
     */
    private List<String> uid = new ArrayList<String>();
    private ProgressDialog progressDialog;

    /**
     * Status and message of the latest admin or remove reply: index 0 is the status, where "0"
     * means success, and index 1 is the text shown in a toast.
     */
    String returnmsg[] = new String[2];
    /**
     * Number of requests started by the latest confirm click, compared with uid.size() when a
     * set-or-cancel reply succeeds.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialized with the application context before the layout is
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_contribution_function);

        // initView must run before initData, because initData writes to the title view that
        // initView looks up.
        initView();
        initData();
        setHeaderGone();
    }

    private void initView() {
        listmember = (ListView) findViewById(R.id.listmember);
        title = (TextView) findViewById(R.id.title);
        textback = (TextView) findViewById(R.id.textback);

        sure = (TextView) findViewById(R.id.sure);

        textback.setOnClickListener(this);
        sure.setOnClickListener(this);

        search = (EditText) findViewById(R.id.search);

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Starts a search either on the keyboard's search action or on an Enter key-down;
                // returning true consumes the event.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    progressDialog = new ProgressDialog(ContributionFunctionActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("搜索中，请稍等...");
                    // Not cancelable, so the spinner stays up until the search handler dismisses
                    // it when the reply arrives.
                    progressDialog.setCancelable(false);
                    // 通过Window设置属性
                    Window dialogWindow = progressDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.alpha = 0.7f; // 透明度
                    lp.dimAmount = 0.8f; // 黑暗度
                    dialogWindow.setAttributes(lp);
                    progressDialog.show();

                    SearchContributionInfoGet();
                    return true;
                }
                return false;
            }
        });

    }

    private void initData() {
        // The intent must carry extras with a non-null root, or the equals calls throw. A root
        // other than "1", "2" or "3" leaves the title unset by this code, and the confirm button
        // then starts no request.
        org_id = getIntent().getExtras().getString("org_id");
        pst = getIntent().getExtras().getString("pst");
        root = getIntent().getExtras().getString("root");
        if (root.equals("1")) {
            title.setText("取消副团长");
        } else if (root.equals("2")) {
            title.setText("设副团长");
        } else if (root.equals("3")) {
            title.setText("移除成员");
        }

        ContributionInfoGet();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textback:
                finish();
                break;
            case R.id.sure:
                // With nothing ticked, only a toast is shown. Otherwise flag is reset and raised
                // once per request started, so with three ticked ids it ends at 3. Replies are
                // handled on this same main thread, so none is handled before this loop finishes.
                if (uid.size() != 0) {
                    flag = 0;
                    // Roots "1" and "2" post the same fields to the same admin endpoint; the
                    // request carries nothing that tells the two apart.
                    if (root.equals("1")) {
                        for (int i = 0; i < uid.size(); i++) {
                            SetAdminPost(uid.get(i));
                            flag++;
                        }
                    } else if (root.equals("2")) {
                        for (int i = 0; i < uid.size(); i++) {
                            SetAdminPost(uid.get(i));
                            flag++;
                        }
                    } else if (root.equals("3")) {
                        for (int i = 0; i < uid.size(); i++) {
                            RemoveMemberPost(uid.get(i));
                            flag++;
                        }

                    }
                } else {
                    Toast.makeText(ContributionFunctionActivity.this, "请先选择成员", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    public void ContributionInfoGet() {
        // Created on the main thread, so handleMessage runs there and may touch views. The worker
        // sends what 1 only after writing listContribution.
        ContributionInfoHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (listContribution != null) {

                        // The adapter and the click listener are rebuilt on each reply. Position
                        // arg2 indexes listContribution, the list the adapter was built from.
                        ContributionListAdapter = new ContributionListAdapter(listContribution, ContributionFunctionActivity.this, true);
                        listmember.setAdapter(ContributionListAdapter);

                        listmember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                ImageView choose = (ImageView) arg1.findViewById(R.id.choose);
                                ImageView chooseflag = (ImageView) arg1.findViewById(R.id.chooseflag);

                                // 切换选中状态并同步已选成员列表
                                if (chooseflag.getVisibility() == View.VISIBLE) {
                                    choose.setImageResource(R.drawable.xuanze2);
                                    chooseflag.setVisibility(View.GONE);
                                    uid.add(listContribution.get(arg2).getId());
                                } else {
                                    choose.setImageResource(R.drawable.weixuan_n2);
                                    chooseflag.setVisibility(View.VISIBLE);
                                    uid.remove(listContribution.get(arg2).getId());
                                }

                            }
                        });
                    }

                }
            }
        };
        new Thread(new Runnable() {
            public void run() {
                // 创建一个Map，用于向服务器传递键值对
                Map<String, String> params = new HashMap<String, String>();
                // Sends token, org_id and pst to Port.Deputyhead; the search variant sends the
                // same fields plus words.
                params.put("token", Applications.getInstance().getToken());

                params.put("org_id", org_id);
                params.put("pst", pst);
                // 上传中...
                String result = HTTPTools.DatebyparamsPost(params, Port.Deputyhead);
                LogUtil.log.e("params", "org_id=" + org_id + ", pst=" + pst);
                if (result != null) {
                    listContribution = JsonTools.getContributionSearch(result);

                }
                // Sent even when the request fails, so the handler still runs. With a null result
                // it rebinds whatever list was loaded before, or binds nothing if none was.
                ContributionInfoHandler.sendEmptyMessage(1);

            }

        }).start();
    }

    public void SearchContributionInfoGet() {
        // Replaces ContributionInfoHandler with one that also dismisses the progress dialog. The
        // worker reads the field when it sends, so this search's reply reaches the dismissing
        // handler.
        ContributionInfoHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    progressDialog.dismiss();
                    if (listContribution != null) {

                        ContributionListAdapter = new ContributionListAdapter(listContribution, ContributionFunctionActivity.this, true);
                        listmember.setAdapter(ContributionListAdapter);

                        listmember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                ImageView choose = (ImageView) arg1.findViewById(R.id.choose);
                                ImageView chooseflag = (ImageView) arg1.findViewById(R.id.chooseflag);

                                if (chooseflag.getVisibility() == View.VISIBLE) {
                                    choose.setImageResource(R.drawable.xuanze2);
                                    chooseflag.setVisibility(View.GONE);
                                    uid.add(listContribution.get(arg2).getId());
                                } else {
                                    choose.setImageResource(R.drawable.weixuan_n2);
                                    chooseflag.setVisibility(View.VISIBLE);
                                    uid.remove(listContribution.get(arg2).getId());
                                }

                            }
                        });
                    }

                }
            }
        };
        new Thread(new Runnable() {
            public void run() {
                // 创建一个Map，用于向服务器传递键值对
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Applications.getInstance().getToken());

                params.put("org_id", org_id);
                params.put("pst", pst);
                // The search text is read on the worker thread and trimmed, so leading and
                // trailing spaces are not sent.
                params.put("words", search.getText().toString().trim());
                // 上传中...
                String result = HTTPTools.DatebyparamsPost(params, Port.Deputyhead);
                LogUtil.log.e("params", "org_id=" + org_id + ", pst=" + pst);
                if (result != null) {
                    listContribution = JsonTools.getContributionSearch(result);

                }
                // Both list loads post through the ContributionInfoHandler field, which holds
                // whichever handler was created last.
                ContributionInfoHandler.sendEmptyMessage(1);

            }

        }).start();
    }

    public void SetAdminPost(final String senduid) {
        // Each call replaces SetAdminHandler. A worker reads the field when it sends, so a reply
        // may go through a handler made by a later call, which runs the same code.
        SetAdminHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    returnmsg = msg.obj != null ? (String[]) msg.obj : new String[2];

                    if (returnmsg[0] != null) {
                        if (returnmsg[0].equals("0")) {
                            // A successful reply finishes the activity and toasts the server
                            // message only when flag equals the current selection size. An error
                            // status toasts its message and leaves the activity open.
                            if (flag == uid.size()) {
                                finish();
                                if (root.equals("1")) {
                                    Toast.makeText(ContributionFunctionActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
                                } else if (root.equals("2")) {
                                    Toast.makeText(ContributionFunctionActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(ContributionFunctionActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ContributionFunctionActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        };
        new Thread(new Runnable() {
            public void run() {
                // 创建一个Map，用于向服务器传递键值对
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Applications.getInstance().getToken());

                params.put("org_id", org_id);
                // One request per member id; the confirm loop calls this once for each entry in
                // uid.
                params.put("uid", senduid);

                String result = HTTPTools.DatebyparamsPost(params, Port.Admin);
                Log.e("result", String.valueOf(result));
                String[] reply = null;
                if (result != null) {
                    // A null result sends no reply, and its null status makes the handler show
                    // "操作失败".
                    reply = JsonTools.getMSG(result);
                }
                SetAdminHandler.sendMessage(SetAdminHandler.obtainMessage(1, reply));
            }
        }).start();
    }

    public void RemoveMemberPost(final String senduid) {

        // Same handler scheme as SetAdminPost, except that any successful reply finishes the
        // activity at once, with no flag check, and shows the returned message.
        RemoveMemberHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    returnmsg = msg.obj != null ? (String[]) msg.obj : new String[2];
                    if (returnmsg[0] != null) {
                        if (returnmsg[0].equals("0")) {
                            finish();
                            Toast.makeText(ContributionFunctionActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ContributionFunctionActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ContributionFunctionActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        };
        new Thread(new Runnable() {
            public void run() {
                // 创建一个Map，用于向服务器传递键值对
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Applications.getInstance().getToken());

                params.put("org_id", org_id);
                params.put("uid", senduid);

                String result = HTTPTools.DatebyparamsPost(params, Port.Remove);
                Log.e("result", String.valueOf(result));
                // reply stays null when the request fails. The handler turns that into an empty
                // pair and reports it as a failure.
                String[] reply = null;
                if (result != null) {
                    reply = JsonTools.getMSG(result);

                }
                RemoveMemberHandler.sendMessage(RemoveMemberHandler.obtainMessage(1, reply));
            }
        }).start();
    }
}
