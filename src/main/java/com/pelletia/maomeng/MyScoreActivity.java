/*
 * Shows points, level and experience twice: first from the stored user, then again from the answer
 * to a Port.GetInfo request if it arrives while the screen is open. num turns missing values into
 * 0, and show then formats level and experience with their string resources. A nonzero code shows
 * the server's msg and leaves the stored values on screen; an answer of any other shape is only
 * logged.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 我的积分: the logged-in user's points, level and experience, as Port.GetInfo sends them now
 * (list.data[0][0].item, as MyInfoActivity reads it).
 */
public class MyScoreActivity extends BaseActivity {
    private TextView tv_points, tv_level, tv_exp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_my_score);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(getString(R.string.old_my_score));
        tv_points = (TextView) findViewById(R.id.tv_points);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_exp = (TextView) findViewById(R.id.tv_exp);
        // The stored values are shown before the request goes out, so without a network the screen
        // still shows the last known numbers.
        show(Applications.getInstance().getUser_2().getPoints(), Applications.getInstance().getUser_2().getLevel(),
                Applications.getInstance().getUser_2().getExp());
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        finalHttp.post(Port.GetInfo, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                try {
                    JSONObject json = new JSONObject(t.toString());
                    if (json.getInt("code") != 0) {
                        Toast.makeText(MyScoreActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The item sits in the first object of the first array under list.data; an
                    // empty array throws, and the exception is only logged.
                    JSONObject item = json.getJSONObject("list").getJSONArray("data").getJSONArray(0).getJSONObject(0)
                            .getJSONObject("item");
                    // optString gives an empty string for a missing key, which num shows as 0.
                    show(item.optString("points"), item.optString("level"), item.optString("exp"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void show(String points, String level, String exp) {
        tv_points.setText(num(points));
        tv_level.setText(getString(R.string.old_score_level, num(level)));
        tv_exp.setText(getString(R.string.old_score_exp, num(exp)));
    }

    private static String num(String s) {
        // For example, null, "" and "null" all show as 0, while "12" stays 12.
        return s == null || s.length() == 0 || "null".equals(s) ? "0" : s;
    }
}
