/*
 * A dialog that shows the treasure won from a box: the prize image, a highlighted text line and a
 * rotating image behind them. The constructor builds the whole window, sizes it and loads the
 * content. show() displays it and starts the rotation. Every way of closing the dialog, whether
 * the close button, back or a touch outside, ends in the dismiss listener, which calls
 * TreasureGetOnDissMissListener when one was supplied.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;

public class TreasureGetDialog implements
        View.OnClickListener {

    private Dialog dialog;
    private ImageView img_treasure;
    private ImageView img_rotate;
    private AutoSplitTextView text_treasure;
    private TreasureGetOnDissMissListener mOnDialogOnDissListener;

    /**
     * The rotation is loaded once in the constructor and is only started in show().
     */
    private Animation operatingAnim;

    public TreasureGetDialog(Context context, String imgRul,String treasureText, TreasureGetOnDissMissListener onDialogOnDissListener) {

        dialog = new Dialog(context,R.style.dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_treasurebox_get, null);
        mOnDialogOnDissListener = onDialogOnDissListener;
        WindowManager.LayoutParams wl = dialog.getWindow()
                .getAttributes();

        DisplayMetrics dm = context.getResources()
                .getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // The window takes 90% of the screen in each direction; for example, a 1080x1920 display
        // gives a 972x1728 dialog.
        wl.width = (int) (w * 0.9);
        wl.height = (int) (h * 0.9);

        // Assigning flags replaces any existing window flags, leaving only the dim-behind flag,
        // with the background dimmed to half.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.5f;

        dialog.getWindow().setAttributes(wl);
        img_treasure = (ImageView)view.findViewById(R.id.img_treasure);
        img_rotate = (ImageView)view.findViewById(R.id.img_rotate);
        text_treasure = (AutoSplitTextView)view.findViewById(R.id.text_treasure);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        // The prize image is loaded from the given URL with a fixed query suffix appended.
        Glide.with(context)
                .load(imgRul+ "?imageView2/2/w/200/h/200")
                .into(img_treasure);

        // The prize text is inserted inside a red, bold HTML span, so any markup in treasureText
        // is rendered rather than shown as plain text.
        text_treasure.setText(Html.fromHtml("从宝箱中获得了<font color=#FF4F4F><b>"+ treasureText +"</b></font>"));

        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // A linear interpolator makes the rotation turn at a constant speed instead of easing in
        // and out.
        operatingAnim.setInterpolator(new LinearInterpolator());

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                if (mOnDialogOnDissListener != null) {
                    mOnDialogOnDissListener
                            .onDialogOnDissMiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
    }



    /**
     * Dismisses the dialog, which triggers the dismiss listener, and also stops the rotation on
     * img_rotate.
     */
    public void dismiss() {
        dialog.dismiss();
        img_rotate.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The animation is started after the dialog is shown, so the rotation begins once the window
     * is visible.
     */
    public void show() {
        dialog.show();
        if(operatingAnim!=null){
            img_rotate.startAnimation(operatingAnim);
        }

    }



    /**
     * dialog 消失监听
     */
    public interface TreasureGetOnDissMissListener {

        void onDialogOnDissMiss();
    }
}
