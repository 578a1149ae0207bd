/*
 * Wraps an Android Dialog that shows a title, a body text and a close button, and reports each
 * dismissal through a callback interface. The constructor builds and wires the view, so it must
 * run before show() or dismiss() are called. The dismiss listener is the one place the callback is
 * invoked, so closing by the button, by cancelling or through dismiss() all reach it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelletia.maomeng.R;

public class NoticeDialog implements View.OnClickListener {

    private Dialog dialog;
    private Context context;
    private Button btnClose;
    private TextView text_notice_title,text_notice_context;
    private NoticeDialogOnDissMissListener mOnDialogOnDissListener;

    /**
     * The listener may be null; the dismiss handler checks for that, and the dialog then closes
     * without any callback.
     */
    public NoticeDialog(Context context1, final String notice_title, final String notice_context, final NoticeDialogOnDissMissListener OnDialogOnDissListener) {
        context = context1;
        dialog = new Dialog(context1, R.style.dialog);
        View view = LayoutInflater.from(context1).inflate(R.layout.notice_dialog_show, null);
        btnClose = (Button) view.findViewById(R.id.btn_close);
        text_notice_title = (TextView) view.findViewById(R.id.text_notice_title);
        text_notice_context = (TextView) view.findViewById(R.id.text_notice_context);
        //注册点击事件
        btnClose.setOnClickListener(this);
        dialog.setContentView(view);

        //设置对话框可取消
        dialog.setCancelable(true);
        //赋值
        text_notice_title.setText(notice_title);
        text_notice_context.setText(notice_context);
        //获取通知对话框消失的接口的实现
        this.mOnDialogOnDissListener = OnDialogOnDissListener;

        //监听对话框是否消失，消失了就调用这个接口
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reads the field at dismiss time; it holds the same reference that was passed to
                // the constructor.
                if (mOnDialogOnDissListener != null) {
                    mOnDialogOnDissListener.onDialogOnDissMiss();
                }
            }
        });
    }

    //通知对话框消失的接口
    public interface NoticeDialogOnDissMissListener{
        public abstract void onDialogOnDissMiss();
    }

    /**
     * 对话框消失
     */
    public void dismiss(){
        // Goes through the same Dialog, so the dismiss listener and the callback still fire.
        dialog.dismiss();
    }

    /**
     * 点击的回调
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener; any other id falls through and
        // does nothing.
        switch (v.getId()){
            case R.id.btn_close:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 对话框显示
     */
    public void show(){
        dialog.show();
    }
}
