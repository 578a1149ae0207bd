/*
 * Lets the user donate coins to one club. The club's name, school, avatar and badge come from
 * intent extras, while the user's coin balance is fetched from the server on a worker thread when
 * the screen opens. The amount box is kept at one or more by the text watcher and the minus
 * button. Pressing sure checks the fetched balance against the amount and, if it is enough, sends
 * the donation from another thread. Both threads store their results in fields and then post
 * message 1 to the Handler the DonateHandler field holds, so each post method installs its own
 * handler before starting its thread.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.view.SmartImageView;

import java.util.HashMap;
import java.util.Map;

public class ClubDonateActivity extends BaseActivity implements View.OnClickListener{
	private TextView sure,textjinbi,club_name,school; 
	/**
	 * flag is 1 while the club row is selected and its detail layout is shown, and 0 after
	 * relchoose toggles it off; sure only proceeds when it is 1. flagsure drops to 0 when the
	 * first donation is sent and is never reset, so one activity instance sends at most one
	 * donation.
	 */
	private int flag,flagsure;
	private ProgressDialog progressDialog;
	private String org_id,name,university,textavatar,textidentificate_type;
	private ImageView imgback,choose,imageview_minus,imageview_plus,imgidentificate_type;
	private EditText edittext_number;
	private SmartImageView avatar;
	/**
	 * Filled by the donate thread; the handler reads index 0 as the result code and index 1 as the
	 * message to show.
	 */
	private String[] returnmsg = new String[2];
	/**
	 * Stays null until the balance fetch returns a parsed value, and sure treats null as a network
	 * failure.
	 */
	private String jinbi = null;
	private LinearLayout layout_hide;
	private RelativeLayout relchoose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());//设置了百度地图SDK的初始化
		setContentView(R.layout.activity_club_donate);
		initView();
		initData();
		setHeaderGone();//隐藏头部
		
	}

	private void initView() {
		flag=1;
		flagsure=1;
		sure = (TextView) findViewById(R.id.sure);
		textjinbi = (TextView) findViewById(R.id.textjinbi);
		club_name = (TextView) findViewById(R.id.club_name);
		school = (TextView) findViewById(R.id.school);
		imgback = (ImageView) findViewById(R.id.imgback);
		choose = (ImageView) findViewById(R.id.choose);
		imageview_minus = (ImageView) findViewById(R.id.imageview_minus);
		imageview_plus = (ImageView) findViewById(R.id.imageview_plus);
		avatar = (SmartImageView) findViewById(R.id.avatar);
		edittext_number = (EditText) findViewById(R.id.edittext_number);
		layout_hide = (LinearLayout) findViewById(R.id.layout_hide);
		imgidentificate_type = (ImageView) findViewById(R.id.imgidentificate_type);
		relchoose = (RelativeLayout) findViewById(R.id.relchoose);
		imgback.setOnClickListener(this);
		relchoose.setOnClickListener(this);
		sure.setOnClickListener(this);
		choose.setOnClickListener(this);
		imageview_minus.setOnClickListener(this);
		imageview_plus.setOnClickListener(this);
		edittext_number.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Replacing an empty box with "1" re-enters this watcher with non-empty text,
				// which passes the zero check and stops there. Typing "0" or "00" is also replaced
				// by "1", with a toast giving the minimum.
				if(s.toString().trim().equals("")){
					edittext_number.setText("1");
				}else {
					//此时是有字符存在的
					if(Integer.parseInt(s.toString().trim())==0){
						edittext_number.setText("1");
						Toast.makeText(ClubDonateActivity.this, "最低需要贡献1个金币", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		});
		
		
	}

	private void initData() {
		// Result code 3 goes back to the caller whenever this screen finishes, whether or not a
		// donation succeeded.
		setResult(3);
		
		edittext_number.setText("1");
		GetJinbiPost();
		org_id = getIntent().getExtras().getString("org_id");
		name = getIntent().getExtras().getString("name");
		university = getIntent().getExtras().getString("university");
		
		textavatar = getIntent().getExtras().getString("avatar");
		textidentificate_type = getIntent().getExtras().getString("identificate_type");
		
		club_name.setText(name);
		// The literal string "null" counts as no avatar; a value containing "http" is used as a
		// full URL, and anything else is appended to Port.getImg.
		if(textavatar!=null&&!textavatar.equals("null")){
			if(textavatar.contains("http")){
				avatar.setImageUrl(textavatar);
			}else {
				avatar.setImageUrl(Port.getImg+textavatar);
			}
		}
		// "N" hides the badge, while "P" and "B" show it with different drawables; any other value
		// leaves the badge as the layout defines it.
		if(textidentificate_type.equals("N")){
			imgidentificate_type.setVisibility(View.INVISIBLE);
		}else if (textidentificate_type.equals("P")) {
			imgidentificate_type.setVisibility(View.VISIBLE);
			imgidentificate_type.setImageResource(R.drawable.huangv);
		}else if (textidentificate_type.equals("B")) {
			imgidentificate_type.setVisibility(View.VISIBLE);
			imgidentificate_type.setImageResource(R.drawable.lanv);
		}
		school.setText(university);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			this.finish();
			break;
		case R.id.sure:
			// The dialog is shown before the balance check, so each branch below dismisses it
			// itself; cancelling it with back closes the whole screen.
			if(flag==1){
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("贡献中,请稍等...");
				progressDialog.setCancelable(true);//设置进度条是否可以按退回键取消
				progressDialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
				Window window = progressDialog.getWindow();  
				WindowManager.LayoutParams lp = window.getAttributes();  
				lp.alpha = 0.7f;  
				lp.dimAmount=0.8f;  
				window.setAttributes(lp);  
				progressDialog.show();
				if(jinbi!=null){
					// An empty balance counts as zero. For example, a balance of "5" with 8
					// entered gives 5 < 8 and the insufficient-coins toast, while 8 against "10"
					// sends the donation.
					if((jinbi.trim().equals("")?0:Integer.parseInt(jinbi))<Integer.parseInt(edittext_number.getText().toString().trim())){
						progressDialog.dismiss();
						Toast.makeText(this, "您可贡献的金币数量不足", Toast.LENGTH_SHORT).show();
					}else {
						// A later tap only shows the dialog again and sends nothing; the first
						// dialog stays up until the donate handler dismisses it.
						if(flagsure!=0){
							flagsure=0;
							DonatePost();
						}
					}
				}else {
					progressDialog.dismiss();
					Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
				
			}else {
				Toast.makeText(this, "请先选择社团", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.relchoose:
			if(flag==0){
				choose.setImageResource(R.drawable.xuanze2);
				layout_hide.setVisibility(View.VISIBLE);
				flag=1;
			}else {
				choose.setImageResource(R.drawable.weixuan_n2);
				layout_hide.setVisibility(View.GONE);
				flag=0;
			}
			break;
		case R.id.imageview_minus:
			// Only decrements above 1, so this button cannot take the amount below the minimum
			// that the watcher enforces.
			if(Integer.parseInt(edittext_number.getText().toString().trim())>1){
				edittext_number.setText(""+(Integer.parseInt(edittext_number.getText().toString().trim())-1));
			}
			break;
		case R.id.imageview_plus:
			edittext_number.setText(""+(Integer.parseInt(edittext_number.getText().toString().trim())+1));
			break;
			
		default:
			break;
		}
		
	}
	Handler DonateHandler;
	public void GetJinbiPost() {
		// Runs on the main thread and shows the balance, with an empty string shown as "0"; if the
		// fetch failed, jinbi stays null and the label is left unchanged.
		DonateHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 1 ) {
					if(jinbi!=null){//返回值不为空
						if(jinbi.equals("")){
							textjinbi.setText("0");
						}else {
							textjinbi.setText(jinbi);
						}
					}
					
				}
			};
		};
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				// This is a blocking call, hence the worker thread. A null result leaves jinbi
				// untouched, but message 1 is still sent.
				String result = HTTPTools.DatebyparamsPost(params, Port.GetJinbi);
  				if (result != null) {
					jinbi = JsonTools.getjinbi(result);
				}
  				DonateHandler.sendEmptyMessage(1);
			}
		}).start();
	}
	
	public void DonatePost() {
		DonateHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 1 ) {
					// The dialog is dismissed for every reply. Code "0" shows the server's message
					// and closes the screen, and any other code shows a generic failure toast. If
					// no reply was parsed, returnmsg[0] is still null and nothing is shown.
					progressDialog.dismiss();
					if(returnmsg[0]!=null){//返回值不为空
						if(returnmsg[0].equals("0")){
							Toast.makeText(ClubDonateActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
							ClubDonateActivity.this.finish();
						}else {
							Toast.makeText(ClubDonateActivity.this, "贡献失败", Toast.LENGTH_SHORT).show();
						}
					}
					
				}
			};
		};
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", Applications.getInstance().getToken());
				// Builds a one-element JSON array by concatenation, with org_id and the amount
				// inserted unquoted; org_id 12 and amount 3 give [{"org_id":12,"coin":3}].
				params.put("devoteobj", "[{\"org_id\":"+org_id+",\"coin\":"+edittext_number.getText().toString().trim()+"}]");
				Log.e("params", params.get("devoteobj"));
				String result = HTTPTools.DatebyparamsPost(params, Port.ClubDonate);
  				if (result != null) {
  					returnmsg = JsonTools.getMSG(result);
				}
  				DonateHandler.sendEmptyMessage(1);
			}
		}).start();
	}
	
	
}
