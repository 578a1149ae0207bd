/*
 * Opens the detail screen for the club news item whose newsId comes in the intent, and posts that
 * id with the user's token to the news-info endpoint. Only the error path acts on the reply: a
 * nonzero code shows the server's msg, while a successful reply is only logged.
 */
package com.pelletia.maomeng;

import android.os.Bundle;
import android.widget.Toast;

import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社团动态详情
 *
 */
public class ClubDynamicTopDetailActivity extends BaseActivity {
	private String newsId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_dynamic_top_detail);

		setHeaderShow();// 显示头部
		setTitle("详情");
		setLeftImgResource(R.drawable.icon_back);
		
		newsId = getIntent().getStringExtra("newsId");
		getInfo(newsId);
	}
	/**
	 * 获取社团动态详情
	 * @param act_idString
	 */
	private void getInfo(String act_idString) {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("news_id",act_idString);
		
		System.out.println("news_id===" + act_idString);
		FinalHttp fh = new FinalHttp();
		fh.post(Port.newsInfo, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
				System.out.println("动态===="+t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				System.out.println("动态===="+t.toString());
				
				try {
					JSONObject json = new JSONObject(t.toString());

					int code = json.getInt("code");
					
					// Code 0 means success; any other code is shown to the user as the server's
					// msg text. A reply that is not JSON, or that lacks code or msg, is caught and
					// only printed.
					if (code != 0) {
						Toast.makeText(context, json.getString("msg"), 2000).show();
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}


}
