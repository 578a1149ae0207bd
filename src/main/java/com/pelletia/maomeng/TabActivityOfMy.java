/*
 * Shows the signed-in user's profile page. The avatar, gender icon, nickname, ID and university
 * come from the user held by Applications, while the gold and silver coin counts are fetched from
 * the server. onCreate binds the views and fills them once through init. onResume refills the
 * profile fields and calls getInfo again, so returning from another screen shows current data.
 * getInfo stores the parsed reply in the entity field, and setData copies it into the coin labels.
 * Every clickable row routes through the single onClick, which opens the matching screen.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.bean.MyMoneyEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.imageloader.ImageLoader;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class TabActivityOfMy extends BaseActivity{

	private ImageView img_my_header,iv_info_more,user_sex;
	private LinearLayout linear_my_club,linear_my_active,linear_my_friend,linear_my_friend_shop,
			linear_my_order,linear_my_score,linear_my_collect,
			linear_my_setting,linear_my_wealth,linear_my_dynamic,linear_my_account,linear_my_friend_dynamic;
	private ImageView iv_my_setting;
	private RelativeLayout layout_head_bg;
	private CustomTextView nickname,tv_user_id,tv_university,tv_gold_coin,tv_sliver_coin;
	private FinalBitmap fb;
	private ImageLoader imageLoader;
	/**
	 * Last coin data parsed by getInfo; it stays null until the first successful reply, which is
	 * why setData checks it.
	 */
	private MyMoneyEntity entity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_new);

		// Looked up here rather than in init because init already sets its image, so this lookup
		// must run before init.
		user_sex = (ImageView) findViewById(R.id.iv_user_sex);
		setHeaderGone();
		//获取图片缓存对象
		fb = FinalBitmap.create(this);
		imageLoader = new ImageLoader(this);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The avatar is loaded only when it is neither empty nor the literal text "null";
		// otherwise the view keeps whatever image it already has. A value containing "http" is
		// used as a full URL, and anything else is prefixed with Port.getImg, e.g. "a/b.jpg"
		// becomes Port.getImg + "a/b.jpg".
		if(!Applications.getInstance().getUser_2().getAvatar().equals("")&&!Applications.getInstance().getUser_2().getAvatar().equals("null")){
			if(Applications.getInstance().getUser_2().getAvatar().contains("http")){
				imageLoader.DisplayImage(Applications.getInstance().getUser_2().getAvatar(), this, img_my_header,500, R.drawable.zhanwei, "2");
			}else{
				imageLoader.DisplayImage(Port.getImg+Applications.getInstance().getUser_2().getAvatar(), this, img_my_header,500, R.drawable.zhanwei, "2");
			}
		}
		// Any gender name other than "female", including an empty one, gets the male icon.
		if(Applications.getInstance().getUser_2().getGenderName().equals("female")){
			user_sex.setImageResource(R.drawable.nvs);
		}else{
			user_sex.setImageResource(R.drawable.nans);
		}
		// A nickname equal to the literal text "null" is shown as empty instead of the word
		// itself.
		if(!Applications.getInstance().getUser_2().getNickname().equals("null")){
			nickname.setText(Applications.getInstance().getUser_2().getNickname());
		}else{
			nickname.setText("");
		}
		if(Applications.getInstance().getUser_2().getUniversity_name()!=null&&!"".equals(Applications.getInstance().getUser_2().getUniversity_name())){
			tv_university.setText(Applications.getInstance().getUser_2().getUniversity_name());
		}else{
			tv_university.setText("");
		}
		// Coin counts are re-requested on every resume; the labels change only once the reply
		// arrives.
		getInfo();
	}

	/**
	 * Binds every view and registers this activity as their click listener, then fills the header
	 * from the cached user. It runs once from onCreate, after imageLoader exists, since the avatar
	 * load uses it.
	 */
	private void init(){
		img_my_header = (ImageView) findViewById(R.id.img_my_header);
		img_my_header.setOnClickListener(this);
		if(!Applications.getInstance().getUser_2().getAvatar().equals("")&&!Applications.getInstance().getUser_2().getAvatar().equals("null")){
			if(Applications.getInstance().getUser_2().getAvatar().contains("http")){
				Log.e("getAvatar", Applications.getInstance().getUser_2().getAvatar());
				imageLoader.DisplayImage(Applications.getInstance().getUser_2().getAvatar(), this, img_my_header,500, R.drawable.zhanwei, "2");
			}else{
				Log.e("getAvatar", Port.getImg+Applications.getInstance().getUser_2().getAvatar());
				imageLoader.DisplayImage(Port.getImg+Applications.getInstance().getUser_2().getAvatar(), this, img_my_header,500, R.drawable.zhanwei, "2");
			}
		}
		linear_my_club = (LinearLayout) findViewById(R.id.linear_my_club);
		linear_my_club.setOnClickListener(this);
		linear_my_active = (LinearLayout) findViewById(R.id.linear_my_active);
		linear_my_active.setOnClickListener(this);
		linear_my_friend = (LinearLayout) findViewById(R.id.linear_my_friend);
		linear_my_friend.setOnClickListener(this);
		linear_my_friend_dynamic = (LinearLayout) findViewById(R.id.linear_my_friend_dynamic);
		linear_my_friend_dynamic.setOnClickListener(this);
		iv_my_setting = (ImageView) findViewById(R.id.iv_my_setting);
		iv_my_setting.setOnClickListener(this);
		linear_my_account = (LinearLayout) findViewById(R.id.linear_my_account);
		linear_my_account.setOnClickListener(this);
		linear_my_wealth = (LinearLayout) findViewById(R.id.linear_my_wealth);
		linear_my_wealth.setOnClickListener(this);
		linear_my_dynamic = (LinearLayout) findViewById(R.id.linear_my_dynamic);
		linear_my_dynamic.setOnClickListener(this);
		linear_my_friend_shop = (LinearLayout) findViewById(R.id.linear_my_friend_shop);
		linear_my_friend_shop.setOnClickListener(this);
		layout_head_bg = (RelativeLayout) findViewById(R.id.layout_head_bg);
		layout_head_bg.setOnClickListener(this);
		iv_info_more = (ImageView) findViewById(R.id.iv_info_more);
		iv_info_more.setOnClickListener(this);
		nickname = (CustomTextView) findViewById(R.id.nicknames);
		tv_user_id = (CustomTextView) findViewById(R.id.tv_user_id);
		tv_university = (CustomTextView) findViewById(R.id.tv_university);
		tv_gold_coin = (CustomTextView) findViewById(R.id.tv_gold_coin);
		tv_sliver_coin = (CustomTextView) findViewById(R.id.tv_sliver_coin);
		if(Applications.getInstance().getUser_2().getGenderName().equals("female")){
			user_sex.setImageResource(R.drawable.nvs);
		}else{
			user_sex.setImageResource(R.drawable.nans);
		}
		if(!Applications.getInstance().getUser_2().getNickname().equals("null")){
			nickname.setText(Applications.getInstance().getUser_2().getNickname());
		}else{
			nickname.setText("");
		}
		// The ID comes from Applications directly rather than from the user object; the literal
		// "null" again displays as empty.
		if(!Applications.getInstance().getId().equals("null")){
			tv_user_id.setText(Applications.getInstance().getId());
		}else{
			tv_user_id.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		// One shared Intent serves most cases; each case sets its own target class before starting
		// it.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.img_my_header:
				Intent it = new Intent();
				it.setClass(this,MyInfoActivityNew.class);
				startActivity(it);
				break;
			case R.id.linear_my_club:
				intent.setClass(this, MyClubActivityNew.class);
				startActivity(intent);
				break;
			case R.id.linear_my_active:
				intent.setClass(this, MyActiveActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_my_order:
				intent.setClass(this, OrderActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_my_score:
				intent.setClass(this, MyScoreActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_my_friend:
				intent.setClass(this, MyFriendActivityNew.class);
				startActivity(intent);
				break;
			case R.id.linear_my_friend_dynamic:
				Intent person_dongtai = new Intent(TabActivityOfMy.this,MyFriendDynamicActivity.class);
				person_dongtai.putExtra("uid", "");
				startActivity(person_dongtai);
				break;
			case R.id.iv_my_setting:
				intent.setClass(this, MySystemActivityNew.class);
				startActivity(intent);
				break;
			case R.id.layout_head_bg:
				intent.setClass(this, MyInfoActivityNew.class);
				startActivity(intent);
				break;
			case R.id.iv_info_more:
				intent.setClass(this, MyInfoActivityNew.class);
				startActivity(intent);
				break;
			case R.id.linear_my_wealth:
				intent.setClass(this, MyMoneyActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_my_dynamic:
				intent.setClass(this, MyDynamicActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_my_friend_shop:
				// Falls back to an empty URL when there is no user or no mall URL, so ShopActivity
				// always receives a url extra.
				String url = "";
				if (Applications.getInstance().getUser_2() != null &&
						Applications.getInstance().getUser_2().getMall_url()!= null &&
						!"".equals(Applications.getInstance().getUser_2().getMall_url())) {
					url = Applications.getInstance().getUser_2().getMall_url();
				}
				Log.e("url",url);
				Intent intent1 = new Intent();
				intent1.setClass(this, ShopActivity.class);
				intent1.putExtra("url",url);
				intent1.putExtra("title","我的盟店");
				startActivity(intent1);
				break;
			case R.id.linear_my_account:
				intent.setClass(this, AccountBindingActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Writes the coin counts into their labels and does nothing before the first successful
	 * getInfo reply; the numbers become text through string concatenation.
	 */
	private void setData() {
		if(entity!=null) {
			tv_gold_coin.setText(entity.getGoldCoin() + "");
			tv_sliver_coin.setText(entity.getSilverCoin() + "");
		}
	}

	/**
	 * Posts the session token to Port.myMoney. A reply with code 0 has its data object mapped by
	 * Gson onto MyMoneyEntity and shown through setData; any other code shows the reply's msg as a
	 * toast. Network failures go only to the base callback, so the labels keep their previous
	 * values.
	 */
	private void getInfo() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.myMoney,params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				try {
					// A body that is not JSON, or that lacks code, data or msg, throws
					// JSONException, which is only printed.
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject item = json.getJSONObject("data");
						entity = new Gson().fromJson(item.toString(), new TypeToken<MyMoneyEntity>() {
						}.getType());
						setData();
					} else {
						Toast.makeText(TabActivityOfMy.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Only forwards to the base class; no request codes are handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
