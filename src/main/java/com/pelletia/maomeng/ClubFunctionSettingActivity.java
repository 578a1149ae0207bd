/*
 * Shows a club's settings screen and handles the member's actions on it, setting up its state from
 * the launching intent's extras. initButton reads join state, ownership, conversation id and
 * message status, then sets button visibility and the receive-message switch. Clicks arrive
 * through onClick: the switch calls closeMsg, the nickname row opens ClubNickNameActivity, and the
 * quit button asks for confirmation. A confirmed quit runs getQuit, which on server success calls
 * quieleancloud to leave the chat conversation. The back key reports the current hasJoin to the
 * caller.
 */
package com.pelletia.maomeng;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.chat.db.RoomsTable;
import com.avoscloud.chat.service.chat.ConvManager;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubFunctionSettingActivity extends BaseActivity {
	
	//退出 取消关注
	private Button quit_org ;
	//当前是否接收消息
	private boolean flag = true;
	//是否接收消息
	private  boolean jieshou;
	private String nameString;
	//不接受消息开关
	private ImageView on;
	private LinearLayout linear_funtion_setting_nickname,club_edit;
	//是否加入
	private Boolean hasJoin = false;
	private String  org_id;
	private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    //用来获取当前用户信息
    private final String USERINFO = "user";
	/**
	 * Compared with the current user's id parsed to int; equal means the user created the club,
	 * which hides the quit button and blocks quitting in the dialog.
	 */
	private int owner;
	private View view1;
	private int texthasjoin;
	/**
	 * Id of the club's chat conversation; quieleancloud fetches this conversation, leaves it and
	 * deletes the matching local room row.
	 */
	private String convid;
	private AVIMConversation  conv;
	//接受消息的状态  1是接受
	private String  message_status="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_function_setting);
		setHeaderShow();
		setTitle("社团设置");
		setLeftImgResource(R.drawable.icon_back);
		initView();
		//不加这句返回值不知道是什么
		setResult(3);
		

		
	}

	private void initView() {
		linear_funtion_setting_nickname = (LinearLayout) findViewById(R.id.linear_funtion_setting_nickname);
		linear_funtion_setting_nickname.setOnClickListener(this);
		quit_org = (Button) findViewById(R.id.quit_org);
		quit_org.setOnClickListener(this);
		on = (ImageView) findViewById(R.id.on);
		on.setOnClickListener(this);
		club_edit = (LinearLayout) findViewById(R.id.club_edit);
		club_edit.setOnClickListener(this);
		view1 = findViewById(R.id.view1);
		initButton();
		
	}
	
		private void initButton() {
			Intent intent = getIntent();
			// Only the value 1 counts as joined; any other number, including 0 when the extra is
			// absent, leaves hasJoin false.
			texthasjoin = intent.getExtras().getInt("hasJoin");
			if (texthasjoin == 1) {
				hasJoin = true;
			} else {
				hasJoin = false;
			}
		
			convid= intent.getStringExtra("convid");
			org_id = intent.getExtras().getString("org_id");
			owner = intent.getExtras().getInt("owner");
			nameString =intent.getStringExtra("nickname");
			message_status = intent.getExtras().getString("message_status");
			 sharedPreferences =getSharedPreferences(USERINFO,MODE_PRIVATE);
		     editor = sharedPreferences.edit();

			// When not joined the quit button is disabled; the switch image picked here is
			// replaced by the message_status branch below, so only the disabled button lasts.
			if (!hasJoin) {
				quit_org.setEnabled(false);
				// Reads the boolean under the literal key "org_id", the same key closeMsg writes;
				// the key does not include the club's id.
				jieshou= sharedPreferences.getBoolean("org_id", false);
				if (jieshou) {
					on.setImageResource(R.drawable.switch_no);
				} else {
					on.setImageResource(R.drawable.switch_off);
				}
			}
			// Integer.valueOf throws NumberFormatException if the stored user id is not numeric.
			// Both branches hide the edit row and its divider; only the quit button depends on
			// ownership.
			if (owner == Integer.valueOf(Applications.getInstance().getId())) {
				club_edit.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
				quit_org.setVisibility(View.GONE);
			} else {
				club_edit.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
			}
			// Comparing from the literal side means a null or missing status falls into the else
			// branch: switch off and flag false.
			if ("1".equals(message_status)) {
				//接收消息
				on.setImageResource(R.drawable.switch_no);
				flag =true;
			}else {
				on.setImageResource(R.drawable.switch_off);
				flag =false;
			}
		}
	
	//接受消息，不接受消息设置
	private void closeMsg(String org_id){
		// The request carries only org_id and token and no target state, so the same call serves
		// both turning receiving on and off.
		AjaxParams params = new AjaxParams();
		params.put("org_id", org_id);
		params.put("token", Applications.getInstance().getToken());
	
		FinalHttp fh  = new FinalHttp();
		fh.post(Port.closeMsg, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String msg = jsonObject.getString("msg");
                    String code =jsonObject.getString("code");
                    Toast.makeText(ClubFunctionSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    // The toast above shows for any code; only "0" flips the state. Example: flag
                    // true and code "0" stores false, shows switch_off and sets flag false; a
                    // second successful tap reverses all three.
                    if ("0".equals(code)) {
					if (flag) {
                        editor = sharedPreferences.edit();
                        editor.putBoolean("org_id", false);
                        editor.commit();
                        on.setImageResource(R.drawable.switch_off);
                        flag =false;
                    }else {
						editor = sharedPreferences.edit();
                        editor.putBoolean("org_id", true);
                        editor.commit();
						on.setImageResource(R.drawable.switch_no);
						flag =true;
					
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
	@Override
	public void onClick(View v) {
	
		super.onClick(v);
		switch (v.getId()) {
		//不接受设置
		case R.id.on:
			closeMsg(org_id);
			
		
			break;
		// This screen finishes right after starting the nickname screen, so the caller gets the
		// result code 3 set in onCreate, with no data.
		case R.id.linear_funtion_setting_nickname:
			Intent intent2 = new Intent();
			intent2.setClass(ClubFunctionSettingActivity.this, ClubNickNameActivity.class);
			intent2.putExtra("org_id", org_id);
			intent2.putExtra("nickname", nameString);
			startActivity(intent2);
			ClubFunctionSettingActivity.this.finish();
			break;
		case R.id.club_edit:
			Intent club_edit =new Intent();
			club_edit.setClass(ClubFunctionSettingActivity.this, ClubEditActivity.class);
			club_edit.putExtra("org_id", org_id);
			startActivity(club_edit);
			
			break;
		case R.id.quit_org:
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认退出吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ownership is checked again here; an owner who reaches this dialog only sees
					// a toast and nothing is sent.
					if (owner != Integer.valueOf(Applications.getInstance().getId())) {
						getQuit();
					} else {
						Toast.makeText(ClubFunctionSettingActivity.this, "您是创建者无法取消关注", Toast.LENGTH_SHORT)
								.show();
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				
					dialog.dismiss();
				}
			});
			builder.create().show();
			

			break;

		default:
			break;
		}
	}

	
	/**
	 * Leaves the chat conversation after the server-side quit has succeeded. On success it deletes
	 * the local room row, sets result 5 and closes. A query error is only logged, and no conversation
	 * or a quit error leaves the screen open.
	 */
	private void quieleancloud() {
	
		ConvManager.getInstance().fetchConv(convid,
				new AVIMConversationQueryCallback() {
					@Override
					public void done(List<AVIMConversation> convs, AVException e) {
						if (e != null) {
							Log.i("spq",e.toString());
						} else if (convs.size() > 0) {
							conv = convs.get(0);
							conv.quit(new AVIMConversationCallback() {

								@Override
								public void done(AVException quitError) {
								
									if (quitError == null) {
										RoomsTable roomsTable = RoomsTable.getCurrentUserInstance();
										roomsTable.deleteRoom(convid);
										Log.i("spq", "删除成功");
										setResult(5);
										finish();
										
									}
								}
							});
						}
					}
				});
	}
	
	/**
	 * Server-side quit comes first; the chat conversation is left only after code 0, so a failed
	 * or rejected server call never touches the chat or local rooms.
	 */
	private void getQuit() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("org_id", org_id);
		Log.i("spq",Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.QuitOrg, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error===="+t.toString());
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("取消关注===="+t.toString());
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if (code == 0) {
						quieleancloud();
						// Set before the asynchronous conversation quit finishes, so a back press
						// now reports hasJoin false even if leaving the chat later fails.
						hasJoin = false;
						
						Toast.makeText(ClubFunctionSettingActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
					// Runs for every parsed response, including code 0; a malformed response skips
					// both toasts and is only printed.
					Toast.makeText(ClubFunctionSettingActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// RESULT_CANCELED with the boolean extra "hasJoin" replaces the earlier codes.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent data=new Intent();
			setResult(RESULT_CANCELED, data.putExtra("hasJoin", hasJoin));
			finish();
		}
		return super.onKeyDown(keyCode, event);
		
	}

}
