/*
 * Lets the signed-in user bind a bank card, or view and then edit the stored card when the global
 * user is already marked as bound. initView picks the mode. For a bound user it fetches the card
 * with want 3, fills the locked form through setData and shows the edit control; otherwise the
 * bind button is live. The edit control moves flag from 1 (locked) to 2 (editing) and then submits
 * with want 2, while the bind button submits with want 1; all three requests post to the same
 * endpoint. Province and city come from a two-wheel picker fed by XML resources, and the bank from
 * a chooser dialog whose ok button comes back into onClick.
 */
package com.pelletia.maomeng;

import android.app.Dialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.bean.CardInfo;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.myview.DialogChooseBank;
import com.pelletia.maomeng.myview.provincecity.ArrayWheelAdapter;
import com.pelletia.maomeng.myview.provincecity.OnWheelChangedListener;
import com.pelletia.maomeng.myview.provincecity.WheelView;
import com.pelletia.maomeng.net.Port;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AccountBindingActivity extends BaseActivity{
	private LinearLayout backkk;
	private CustomEditText et_account_name;//开户姓名
	private CustomTextView tv_bank_name;//开户银行
	private CustomEditText et_card_number;//银行卡号
	private EditText et_address;//收货地址
	private CustomTextView tv_province_city;//选择开户省市
	private CustomTextView tv_edit;
	
	private CardInfo cardInfo;
	/**
	 * The province and city are sent as separate values, not as the label text. They start empty
	 * and are set either from the fetched card in setData or by the picker's confirm button.
	 */
	private String selectedProvince="";
	private String selectedCity="";
	
	/**
	 * 1 means the form is locked and the edit control acts as edit; 2 means the fields are
	 * unlocked and the next tap validates and submits. mHandler sets it back to 1.
	 */
	private int flag=1;
	
	//弹窗
	private Dialog dialog;
	/**
	 * Cities of the province currently on the wheel. It is replaced whenever the province wheel
	 * turns and is read by the confirm button, so it stays in step with the city wheel's adapter.
	 */
	private List<String> cityList;//城市
	
	/**
	 * Kept as a field so the ok case in onClick can dismiss the chooser after reading its
	 * selection.
	 */
	private Dialog choosebankDialog;
	
	private Button btn_binding;//绑定
	
	private CustomTextView tv_tishi1;
	private CustomTextView tv_tishi2;
	private CustomTextView tv_tishi3;
	private CustomTextView tv_cancle;
	
	/**
	 * Shown only when the chosen bank is the other-bank entry, so the user can type a bank name
	 * that is sent in its place.
	 */
	private RelativeLayout layout_other_bank;
	private CustomEditText tv_bank_name_other;
	private View line_other_bank;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_account_binding);
		setHeaderGone();
		initView();
	}
	
	@SuppressWarnings("deprecation")
	private void initView(){
		backkk = (LinearLayout)findViewById(R.id.backkk);
		et_account_name=(CustomEditText)findViewById(R.id.et_account_name);
		tv_bank_name=(CustomTextView)findViewById(R.id.tv_bank_name);
		et_card_number=(CustomEditText)findViewById(R.id.et_card_number);
		et_address=(EditText)findViewById(R.id.et_address);
		tv_province_city=(CustomTextView)findViewById(R.id.tv_province_city);
		tv_edit=(CustomTextView)findViewById(R.id.tv_edit);
		tv_tishi1=(CustomTextView)findViewById(R.id.tv_tishi1);
		tv_tishi2=(CustomTextView)findViewById(R.id.tv_tishi2);
		tv_tishi3=(CustomTextView)findViewById(R.id.tv_tishi3);
		tv_cancle=(CustomTextView)findViewById(R.id.tv_cancle);
		layout_other_bank=(RelativeLayout)findViewById(R.id.layout_other_bank);
		tv_bank_name_other=(CustomEditText)findViewById(R.id.tv_bank_name_other);
		line_other_bank=findViewById(R.id.line_other_bank);
		btn_binding=(Button)findViewById(R.id.btn_binding);
		
		
		
		et_address.addTextChangedListener(new TextWatcher() {  
            public void beforeTextChanged(CharSequence s, int start, int count,  
                    int after) {  
            }  
  
            public void onTextChanged(CharSequence s, int start, int before,  
                    int count) {  
  
            }  
  
            //地址最多三行，超出时删掉刚输入的字符
            public void afterTextChanged(Editable s) {  
                // Each setText calls this watcher again, so characters are removed one at a time
                // until the text fits in three lines. If the caret sits mid-text, for example at 5
                // in a 10-character string, the character before it (index 4) is removed. At the
                // end, at 0 or with a selection, the last character is removed instead.
                if (et_address.getLineCount() > 3) {  
                    String str = s.toString();
                    int cursorStart = et_address.getSelectionStart();  
                    int cursorEnd = et_address.getSelectionEnd();  
                    if (cursorStart == cursorEnd && cursorStart < str.length()  
                            && cursorStart >= 1) {  
                        str = str.substring(0, cursorStart - 1)  
                                + str.substring(cursorStart);  
                    } else {  
                        str = str.substring(0, s.length() - 1);  
                    }  
                    et_address.setText(str);  
                    // The caret goes to the end because its old position may be past the shortened
                    // text.
                    et_address.setSelection(et_address.getText().length());  
  
                }  
  
            }  
        });
		
		// An Is_bind value of "1" means a card is on file. The card is fetched and every field is
		// locked, so the form stays read-only until edit is tapped; the tips and the bind button
		// are hidden.
		if(null!=Applications.user&&"1".equals(Applications.user.getIs_bind())){
			getCardInfo();
			this.et_account_name.setEnabled(false);
			this.tv_bank_name.setEnabled(false);
			this.et_card_number.setEnabled(false);
			this.et_address.setEnabled(false);
			this.tv_province_city.setEnabled(false);
			this.tv_edit.setVisibility(View.VISIBLE);
			this.btn_binding.setVisibility(View.GONE);
			this.tv_tishi1.setVisibility(View.GONE);
			this.tv_tishi2.setVisibility(View.GONE);
			this.tv_tishi3.setVisibility(View.GONE);
		}
		
		backkk.setOnClickListener(this);
		this.tv_province_city.setOnClickListener(this);
		this.btn_binding.setOnClickListener(this);
		this.tv_edit.setOnClickListener(this);
		this.tv_bank_name.setOnClickListener(this);
		this.tv_cancle.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backkk:
			finish();
			break;
		case R.id.tv_cancle:
			finish();
			break;
		case R.id.tv_edit:
			//修改绑定
			if(flag==1){
				tv_cancle.setVisibility(View.VISIBLE);
				backkk.setVisibility(View.INVISIBLE);
				et_card_number.setText("");
				this.et_account_name.setEnabled(false);
				this.tv_bank_name.setEnabled(true);
				this.et_card_number.setEnabled(true);
				this.et_address.setEnabled(true);
				this.tv_province_city.setEnabled(true);
				this.tv_edit.setText("保存");
				flag=2;
				this.tv_tishi1.setVisibility(View.VISIBLE);
				this.tv_tishi2.setVisibility(View.VISIBLE);
				this.tv_tishi3.setVisibility(View.VISIBLE);
			}else if(flag==2){
				//修改后2次点击时的操作
				if(null == this.et_account_name.getText().toString()||"".equals(this.et_account_name.getText().toString())){
					Toast.makeText(this, "请输入开户姓名", Toast.LENGTH_LONG).show();
					return;
				}
				if(null == this.tv_province_city.getText().toString()||"".equals(this.tv_province_city.getText().toString())){
					Toast.makeText(this, "请选择开户省市", Toast.LENGTH_LONG).show();
					return;
				}
				if(null == this.tv_bank_name.getText().toString()||"".equals(this.tv_bank_name.getText().toString())){
					Toast.makeText(this, "请输入开户银行", Toast.LENGTH_LONG).show();
					return;
				}
				if(null == this.et_card_number.getText().toString()||"".equals(this.et_card_number.getText().toString())){
					Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_LONG).show();
					return;
				}
				// The length must be 16 to 19 characters inclusive, so 15 or 20 digits are
				// refused.
				if(this.et_card_number.getText().toString().length()<16||this.et_card_number.getText().toString().length()>19){
					Toast.makeText(this, "请输入16到19位的银行卡号", Toast.LENGTH_LONG).show();
					return;
				}
				if(null == this.et_address.getText().toString()||"".equals(this.et_address.getText().toString())){
					Toast.makeText(this, "请输入收货地址", Toast.LENGTH_LONG).show();
					return;
				}
				
				// want 2 marks an update; modifyCard also needs the cardInfo fetched earlier.
				modifyCard("2");
			}
			break;
		case R.id.tv_province_city:
			showCityPicker();
			break;
		case R.id.tv_bank_name:
			// This activity is passed as the click listener, so the chooser's confirm button
			// arrives as the R.id.ok case below.
			choosebankDialog = DialogChooseBank.showDialog(this, this, 2);
			choosebankDialog.show();
			break;
		case R.id.btn_binding:
			// Checked in this order: name, province/city, bank, card number, length, address. The
			// first failure shows a toast and nothing is sent.
			if(null == this.et_account_name.getText().toString()||"".equals(this.et_account_name.getText().toString())){
				Toast.makeText(this, "请输入开户姓名", Toast.LENGTH_LONG).show();
				return;
			}
			if(null == this.tv_province_city.getText().toString()||"".equals(this.tv_province_city.getText().toString())){
				Toast.makeText(this, "请选择开户省市", Toast.LENGTH_LONG).show();
				return;
			}
			if(null == this.tv_bank_name.getText().toString()||"".equals(this.tv_bank_name.getText().toString())){
				Toast.makeText(this, "请输入开户银行", Toast.LENGTH_LONG).show();
				return;
			}
			if(null == this.et_card_number.getText().toString()||"".equals(this.et_card_number.getText().toString())){
				Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_LONG).show();
				return;
			}
			if(this.et_card_number.getText().toString().length()<16||this.et_card_number.getText().toString().length()>19){
				Toast.makeText(this, "请输入16到19位的银行卡号", Toast.LENGTH_LONG).show();
				return;
			}
			if(null == this.et_address.getText().toString()||"".equals(this.et_address.getText().toString())){
				Toast.makeText(this, "请输入收货地址", Toast.LENGTH_LONG).show();
				return;
			}
			
			bindCard("1");
			break;
		case R.id.ok:
			// Reads the chooser wheel's current index into the chooser's static names array.
			// Picking the other-bank entry shows the free-text bank field and its divider; any
			// other bank hides them again.
			this.tv_bank_name.setText(DialogChooseBank.names1[DialogChooseBank.time1.getCurrentItem()]);
			choosebankDialog.dismiss();
			if("其他银行".equals(tv_bank_name.getText().toString())){
				this.layout_other_bank.setVisibility(View.VISIBLE);
				this.line_other_bank.setVisibility(View.VISIBLE);
			}else{
				this.layout_other_bank.setVisibility(View.GONE);
				this.line_other_bank.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Copies the fetched card into the form. A number longer than 8 characters keeps its first and
	 * last four and stars the middle, so a 16-digit number shows four digits, eight stars and four
	 * digits. A number of 8 or fewer characters is not put in the field.
	 */
	private void setData(){
		if(null!=cardInfo){
			selectedProvince=cardInfo.getProvince();
			selectedCity=cardInfo.getCity();
			
			et_account_name.setText(cardInfo.getAccount());
			tv_bank_name.setText(cardInfo.getBank_name());
			et_address.setText(cardInfo.getAddress());
			// Two spaces separate province and city, the same format the picker's confirm button
			// writes.
			tv_province_city.setText(cardInfo.getProvince()+"  "+cardInfo.getCity());
			if(cardInfo.getCard_num().length()>8){
				String card_num1=cardInfo.getCard_num().substring(0,4);
				String card_num2=cardInfo.getCard_num().substring(cardInfo.getCard_num().length()-4,cardInfo.getCard_num().length());
				String starStr="";
				for (int i = 0; i < cardInfo.getCard_num().length()-8; i++) {
					starStr+="*";
				}
				et_card_number.setText(card_num1+starStr+card_num2);
				
			}
		}
		
	}
	
	/**
	 * Message 0 is sent after a successful update. It puts the locked, edit-mode state back and
	 * then closes the screen.
	 */
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				tv_edit.setText("编辑");
				flag=1;
				et_account_name.setEnabled(false);
				tv_bank_name.setEnabled(false);
				et_card_number.setEnabled(false);
				et_address.setEnabled(false);
				tv_province_city.setEnabled(false);
				btn_binding.setVisibility(View.GONE);
				tv_tishi1.setVisibility(View.GONE);
				tv_tishi2.setVisibility(View.GONE);
				tv_tishi3.setVisibility(View.GONE);
				finish();
				break;

			default:
				break;
			}
		}
		
	};
	
	/*
	 * 修改绑卡
	 */
	private void modifyCard(String want){
		// An update sends the id of the stored card, which is only known after getCardInfo has
		// succeeded.
		if(null==cardInfo){
			Toast.makeText(this, "未获取到绑卡信息，请稍后再试", Toast.LENGTH_LONG).show();
			return;
		}
		AjaxParams params = new AjaxParams();
	    params.put("token", Applications.getInstance().getToken());
	    params.put("want", want);
	    params.put("id", cardInfo.getId());
		params.put("uid", Applications.getInstance().getId());
		params.put("account", et_account_name.getText().toString());
		params.put("province", selectedProvince);
		params.put("city", selectedCity);
		// When the other-bank entry is chosen, the typed bank name is sent instead of the label.
		if(!"其他银行".equals(tv_bank_name.getText().toString())){
			params.put("bank_name", tv_bank_name.getText().toString().trim());
		}else{
			params.put("bank_name", tv_bank_name_other.getText().toString().trim());
		}
	    // The number is sent as typed; entering edit mode cleared the masked text, so this is the
	    // newly entered number.
	    params.put("card_num", et_card_number.getText().toString());
	    params.put("address", et_address.getText().toString());

		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysBindAccount, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
			}

			// 请求成功执行方法
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					// The reply text is read from the massages key. If that key is missing,
					// JSONException skips the handler message, so the screen stays in edit mode.
					Toast.makeText(AccountBindingActivity.this, json.getString("massages"), Toast.LENGTH_SHORT).show();
					mHandler.sendEmptyMessage(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/*
	 * 绑卡
	 */
	private void bindCard(String want){
		// want 1 creates a binding, so no card id is sent.
		AjaxParams params = new AjaxParams();
	    params.put("token", Applications.getInstance().getToken());
	    params.put("want", want);
		params.put("uid", Applications.getInstance().getId());
		params.put("account", et_account_name.getText().toString());
		params.put("province", selectedProvince);
		params.put("city", selectedCity);
		if(!"其他银行".equals(tv_bank_name.getText().toString())){
			params.put("bank_name", tv_bank_name.getText().toString().trim());
		}else{
			params.put("bank_name", tv_bank_name_other.getText().toString().trim());
		}
	    params.put("card_num", et_card_number.getText().toString());
	    params.put("address", et_address.getText().toString());

		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysBindAccount, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
			}

			// 请求成功执行方法
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					// The reply is read from msg. Only after it is read is the global user marked
					// bound and the screen closed, so reopening the screen takes the view/edit
					// path.
					Toast.makeText(AccountBindingActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					Applications.user.setIs_bind("1");
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/*
	 * 获取绑卡信息
	 */
	private void getCardInfo(){
		// want 3 asks for the stored card. Only the first element of the data array is used; an
		// empty or absent array raises JSONException, and cardInfo stays null.
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("want", "3");
		params.put("uid", Applications.getInstance().getId());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysBindAccount, params, new AjaxCallBack<Object>() {
			//请求失败	
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error====" + t.toString());
			}
			//请求成功执行方法
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json=new JSONObject(t.toString());
					JSONObject itemjson=(JSONObject)json.getJSONArray("data").get(0);
					// Gson maps the object's fields onto CardInfo, and setData then fills the
					// form.
					cardInfo = new Gson().fromJson(itemjson.toString(), new TypeToken<CardInfo>(){}.getType());
					setData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 选择城市的对话框
	 */
	public void showCityPicker() {
		// These names are matched by prefix against the provinces resource in getCitysByProv, so
		// each one must begin the same way as its resource entry.
		final String [] provinces={"北京","上海","天津","重庆","河南","吉林","黑龙江","山西","陕西","甘肃",
			"宁夏","湖北","湖南","江苏","安徽","江西","广东","广西","海南","新疆","西藏","云南","山东","四川",
			"辽宁","贵州","福建","内蒙古","青海","河北","浙江"};
		dialog = new Dialog(this);
		dialog.setTitle("请选择城市");
		LayoutInflater inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
		View view=inflater.inflate(R.layout.time_layout, null);
		final WheelView wv_province = (WheelView)view.findViewById(R.id.province);  
		wv_province.setAdapter(new ArrayWheelAdapter<String>(provinces));  
		// The province wheel wraps around; the city wheel does not.
		wv_province.setCyclic(true);  
		wv_province.setCurrentItem(0);  
		wv_province.TEXT_SIZE = 48;
		final WheelView wv_city = (WheelView)view.findViewById(R.id.city);
		// The city wheel starts with the first province's cities, matching the province wheel's
		// start at item 0.
		cityList = getCitysByProv(provinces[0]);
		String[] cites=new String[cityList.size()];  
		cityList.toArray(cites);
		wv_city.setAdapter(new ArrayWheelAdapter<String>(cites));
		wv_city.setCyclic(false);  
		wv_city.setCurrentItem(0);
		wv_city.TEXT_SIZE = 48;
		
		OnWheelChangedListener wheelListener_province = new OnWheelChangedListener() {  
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Each province change rebuilds the city adapter and resets it to item 0, so an
				// old city index cannot point past a shorter list.
				cityList = getCitysByProv(provinces[newValue]);
				String cites[] = new String[cityList.size()];
				cityList.toArray(cites);
				wv_city.setAdapter(new ArrayWheelAdapter<String>(cites));
				wv_city.setCyclic(false);  
				wv_city.setCurrentItem(0);
			}  
		};  
		wv_province.addChangingListener(wheelListener_province);  
		Button btn_sure=(Button)view.findViewById(R.id.btn_city_sure);
		Button btn_cancel=(Button)view.findViewById(R.id.btn_city_cancel);
		
		//确定按钮
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The label and both selection fields are read from the wheels' current items,
				// with the city taken from cityList as last rebuilt for this province.
				tv_province_city.setText(provinces[wv_province.getCurrentItem()]+"  "+cityList.get(wv_city.getCurrentItem()));
				selectedProvince=provinces[wv_province.getCurrentItem()];
				selectedCity=cityList.get(wv_city.getCurrentItem());
				dialog.dismiss();
			}
		});
		//取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * 根据省份获取地级市
	 * @return
	 */
	public List<String> getCitysByProv(String prov){
		// Walks the provinces XML with the pull parser. At the first start tag whose name ends in
		// Province and whose second attribute begins with prov, it takes the first attribute as
		// the id and returns that province's cities from getInfo. No match, or a parse error,
		// gives an empty list.
		List<String> list = new ArrayList<String>();
		int counter = 0;
		XmlResourceParser xrp_prov = getResources().getXml(R.xml.provinces);
		try {
			while(xrp_prov.getEventType() != XmlResourceParser.END_DOCUMENT){
				if((xrp_prov.getEventType() == XmlResourceParser.START_TAG) && (xrp_prov.getName().endsWith("Province"))){
					counter++;
					if(xrp_prov.getAttributeValue(1).startsWith(prov)){
						String id = xrp_prov.getAttributeValue(0);
						list.clear();
						list.addAll(getInfo(id));
						return list;
					}
				}
				xrp_prov.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取地级市
	 * @param id
	 * @return
	 */
	public List<String> getInfo(String id){
		// Scans the whole cities XML and collects, in document order, the text of every tag ending
		// in City whose third attribute equals id.
		List<String> list = new ArrayList<String>();
		int counter = 0;
		XmlResourceParser xrp_city = getResources().getXml(R.xml.cities);
		try {
			while(xrp_city.getEventType() != XmlResourceParser.END_DOCUMENT){
				if((xrp_city.getEventType() == XmlResourceParser.START_TAG) && (xrp_city.getName().endsWith("City"))){
					counter++;
					if(xrp_city.getAttributeValue(2).equals(id)){
						String str=xrp_city.nextText();
						// Names longer than 7 characters are cut to their first 6: an 8-character
						// name keeps 6, while a 7-character name is kept whole.
						if(str.length()>7){
							list.add(str.substring(0,6));
						}else{
							list.add(str);
						}
					}
				}
				xrp_city.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
