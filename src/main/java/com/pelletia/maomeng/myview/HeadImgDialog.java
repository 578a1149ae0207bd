/*
 * Builds a dialog for changing the avatar, with choose-from-gallery, take-photo and cancel
 * buttons, and returns it unshown. Both choice buttons share the caller's listener, and cancel
 * only dismisses.
 */
package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelletia.maomeng.R;

public class HeadImgDialog {
	public static Dialog showDialog(Activity ctx, android.view.View.OnClickListener listener) {
		View view = ctx.getLayoutInflater().inflate(R.layout.info_gl_modify_avatar_choose_dialog, null);
		final Dialog dialog = new Dialog(ctx, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置显示位置
		wl.x = 0;
		// Sets the vertical offset to the display height, read when the dialog is built; x stays
		// at 0.
		wl.y = ctx.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Called directly with the changed attributes so that the position and size take effect on
		// the window.
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		
		//选择本地图片
		   Button local = (Button) view.findViewById(R.id.info_gl_choose_img);
		   // The caller's listener must tell the two choice buttons apart by view id, and it must
		   // also dismiss the dialog, since nothing here does so for these buttons.
		   local.setOnClickListener(listener);

		   //拍照
		   Button photo = (Button) view.findViewById(R.id.info_gl_choose_phone);
		   photo.setOnClickListener(listener);
		//取消
		  Button  button = (Button) view.findViewById(R.id.info_gl_choose_cancel);
		  button.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		return dialog;
	}

}
