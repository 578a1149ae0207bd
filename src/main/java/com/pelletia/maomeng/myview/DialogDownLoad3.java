package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelletia.maomeng.R;

import java.lang.reflect.Field;

public class DialogDownLoad3 {
	/**
	 * Only the progress dialog is shown, and it is the one returned, so that the caller can dismiss
	 * it. The other dialog is built and then dismissed.
	 */
	public static Dialog showDialog(Activity ctx) {
		ProgressDialog progressDialog = new ProgressDialog(ctx);
	    progressDialog.show();
		
		
		View view = ctx.getLayoutInflater().inflate(R.layout.dialog_download3, null);
		final Dialog dialog = new Dialog(ctx, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		try {
		    // This reads a private Dialog field through reflection. Any failure, such as the field
		    // being absent, is only printed.
		    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
		    field.setAccessible(true);
		    // 将mShowing变量设为false，表示对话框已关闭
		    field.set(dialog, false);
		    dialog.dismiss();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		return progressDialog;
	}

}
