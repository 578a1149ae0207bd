/*
 * Builds and returns a dialog for choosing a people count, where "no limit" and "a set number" are
 * the two choices. Two check boxes are kept opposite to each other. Choosing the number one turns
 * on the number field and resets it to 1. The minus and plus images then step that number. The
 * confirm text sends the result to the caller's Handler as a String in a message with what 2,
 * using "0" for no limit. The cancel text only closes the dialog.
 */
package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.R;

public class SetPeopleNumDialog {

	/**
	 * The dialog is built and wired but not shown, so the caller must call show() on it. The
	 * passed listener ends up only on the two check boxes. mHandler receives the chosen count from
	 * the confirm click.
	 */
	public static Dialog showDialog(final Activity ctx, View.OnClickListener listener, final Handler mHandler) {
		
		View view = ctx.getLayoutInflater().inflate(R.layout.set_people_num_dialog, null);
		final Dialog dialog = new Dialog(ctx, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// 软键盘弹出时调整布局
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = ctx.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		
		
		
		// Each of the six views gets the passed listener here. A view keeps just one click
		// listener, though, so the listeners set later on cancel, confirm, minus and plus replace
		// it. Only the check boxes keep calling it, and they do so alongside their checked-change
		// listeners.
		TextView dialog_tv_cancle = (TextView)view.findViewById(R.id.dialog_tv_cancle);
		dialog_tv_cancle.setOnClickListener(listener);

		TextView dialog_tv_sure = (TextView)view.findViewById(R.id.dialog_tv_sure);
		dialog_tv_sure.setOnClickListener(listener);
		
		final CheckBox dialog_checkbox_up = (CheckBox)view.findViewById(R.id.dialog_checkbox_up);
		dialog_checkbox_up.setOnClickListener(listener);
		
		final CheckBox dialog_checkbox_down = (CheckBox)view.findViewById(R.id.dialog_checkbox_down);
		dialog_checkbox_down.setOnClickListener(listener);
		
		ImageView dialog_imageview_minus = (ImageView)view.findViewById(R.id.dialog_imageview_minus);
		dialog_imageview_minus.setOnClickListener(listener);
		
		ImageView dialog_imageview_plus = (ImageView)view.findViewById(R.id.dialog_imageview_plus);
		dialog_imageview_plus.setOnClickListener(listener);
		
		final EditText dialog_edittext_number = (EditText)view.findViewById(R.id.dialog_edittext_number);
		// The field starts disabled. Only the checked-change listeners below enable it, when the
		// number choice is picked, so the count can't be typed while "no limit" is selected.
		dialog_edittext_number.setEnabled(false);
		
		//为CheckBox加监听事件
		dialog_checkbox_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// Each listener flips the other box with setChecked, which runs the other box's
				// listener too. The chain stops because setChecked to the current state fires
				// nothing. For example, unchecking "up" checks "down", whose listener enables the
				// field and sets "1". That listener's call to uncheck "up" is then a no-op.
				if(isChecked){
					dialog_checkbox_down.setChecked(false);
					dialog_edittext_number.setEnabled(false);
				}else{
					dialog_checkbox_down.setChecked(true);
					dialog_edittext_number.setEnabled(true);
					dialog_edittext_number.setText("1");
				}
			}
			
		});
		
		dialog_checkbox_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					dialog_edittext_number.setEnabled(true);
					dialog_checkbox_up.setChecked(false);
					dialog_edittext_number.setText("1");
				}else{
					dialog_checkbox_up.setChecked(true);
					dialog_edittext_number.setEnabled(false);
				}
			}
			
		});
		
		dialog_imageview_minus.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// Decrements only in number mode and only while the text is non-empty and not "0"
				// or "1", so 1 is the floor: "3" becomes "2", and "1" stays "1". The equality
				// checks use the untrimmed text, while the parse uses the trimmed one. Text that
				// isn't an integer makes Integer.valueOf throw.
				if(dialog_checkbox_down.isChecked() && !"".equals(dialog_edittext_number.getText().toString().trim()) && !"0".equals(dialog_edittext_number.getText().toString()) && !"1".equals(dialog_edittext_number.getText().toString()) ){
					dialog_edittext_number.setText(String.valueOf(Integer.valueOf(dialog_edittext_number.getText().toString().trim())-1));
				}
			}
			
		});
		
		dialog_imageview_plus.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// No upper bound is applied, so "5" becomes "6" on each tap. An empty field is
				// left as it is.
				if(dialog_checkbox_down.isChecked() && !"".equals(dialog_edittext_number.getText().toString().trim())){
					dialog_edittext_number.setText(String.valueOf(Integer.valueOf(dialog_edittext_number.getText().toString().trim())+1));
				}
			}
			
		});
		
		dialog_tv_sure.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				/*
				 * 点击确定按钮
				 * 通过handler将人数返回
				 */
				String peopleNum;
				// "No limit" is reported as "0", whatever the field holds.
				if(dialog_checkbox_up.isChecked()){
					peopleNum = "0";
				}else{
					// On empty text the method returns before sending anything, so the dialog
					// stays open and the toast asks for a number.
					if(dialog_edittext_number.getText().toString()==null || "".equals(dialog_edittext_number.getText().toString())){
						Toast.makeText(ctx, "请设置人数", Toast.LENGTH_SHORT).show();
						return;
					}else{
						// Parsing and rebuilding the string drops leading zeros, so "007" is sent
						// as "7". Text that isn't an integer would throw here.
						peopleNum = "" + Integer.valueOf(dialog_edittext_number.getText().toString());
					}
				}
				
				//最大人数是0，不限
				Message msg = new Message();
				msg.what = 2;
				msg.obj =peopleNum;
				mHandler.sendMessage(msg);
				// Dismissal comes after sendMessage, so the message is already queued when the
				// dialog closes.
				dialog.dismiss();
			}
			
		});
		
		dialog_tv_cancle.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Cancel closes the dialog without sending any message.
				dialog.dismiss();
			}
			
		});

		return dialog;
	}
}
