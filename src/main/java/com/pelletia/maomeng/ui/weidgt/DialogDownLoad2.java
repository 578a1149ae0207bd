/*
 * Builds a full-width download prompt. Its cancel button only closes it, and its download button
 * closes it and then posts a message with what set to 1 to the caller's handler. Like the other
 * dialog helpers, it returns the dialog without showing it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelletia.maomeng.R;

public class DialogDownLoad2 {
	
	public static Dialog showDialog(final Activity activity, final Handler handler) {
		View view = activity.getLayoutInflater()
				.inflate(R.layout.layout_download_dialog2, null);
		final Dialog dialog = new Dialog(activity,
				R.style.Dialog_No_Boarder_Top);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		android.view.WindowManager.LayoutParams params = dialog
				.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);

		Button btnClose = (Button) view.findViewById(R.id.btn_cancel);
		Button btnDownload = (Button) view.findViewById(R.id.btn_download);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnDownload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal comes before the message is sent; the handler must be non-null, and
				// the handler alone decides what the download does.
				dialog.dismiss();
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		return dialog;
	}
}
