package com.pelletia.maomeng.myview;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is silenced because one constructor takes the activity id directly; it keeps it
 * in the arguments Bundle, so a dialog the system recreates still sends it.
 */
@SuppressLint("ValidFragment")
public class MyDialogReport extends DialogFragment implements View.OnClickListener{

    private EditText report_content;
    private TextView quit_report;
    private TextView determine_report;
    private String msg;
    private String act_id;

    /**
     * act_id is sent with every report. The no-argument constructor gives no arguments, and so
     * leaves it null.
     */
    public MyDialogReport(String id){
        act_id = id;
        Bundle args = new Bundle();
        args.putString("act_id", id);
        setArguments(args);
    }

    public MyDialogReport() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) act_id = getArguments().getString("act_id");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_report, container, false);

        initView(v);
        return v;
    }

    private void initView(View view) {
        report_content = (EditText) view.findViewById(R.id.edit_report_content);
        quit_report = (TextView) view.findViewById(R.id.txt_quit_report);
        determine_report = (TextView) view.findViewById(R.id.txt_determine_report);

        quit_report.setOnClickListener(this);
        determine_report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.txt_quit_report == v.getId()) {
            this.dismiss();
        } else if (R.id.txt_determine_report == v.getId()) {
            String reportContent = report_content.getText().toString();
            // Empty text never reaches the network, but text made only of spaces is still sent.
            if(!reportContent.equals("")){
                report(reportContent);
            }else{
                Toast.makeText(getActivity(),"请填写举报内容",2000).show();
            }
        }
    }
    /**
     * Posts token, act_id and the text to Port.Report2. A failed request only goes to the
     * superclass, so the dialog stays open.
     */
    private void report(String content){
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("act_id", act_id);
        params.put("report",content);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.Report2, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo,
                                  String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json=new JSONObject(t.toString());
                    // The server's msg field is shown and then the dialog closes. A reply without
                    // msg throws JSONException, and the dialog stays open.
                    msg = json.getString("msg");
                    showToast();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the msg stored by the last successful reply, then closes the dialog. A dialog already
     * closed, or whose screen is gone, has no activity and does nothing.
     */
    private void showToast() {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), msg, 2000).show();
        dismissAllowingStateLoss();
    }
}
