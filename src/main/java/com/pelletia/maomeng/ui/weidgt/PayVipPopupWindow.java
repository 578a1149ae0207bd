/*
 * Builds a popup that asks the user to pay for a one-year membership and to choose between two
 * payment options. It is the full screen width and 270 dp high, and it opens anchored at the
 * bottom. Tapping an option row highlights it and stores a code in payWay; tapping the pay text
 * hands that code to the listener set through setOnClickLietener. The listener may be set after
 * construction, because the pay handler reads the field only at click time.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class PayVipPopupWindow extends PopupWindow {

    /**
     * Holds "ali" or "wx" once one of the two rows is tapped; until then it keeps this initial
     * value, and onPayClick receives that value.
     */
    private String payWay = "";
    private OnClickLietener onClickLietener;
    private View contentView;

    public void setOnClickLietener(OnClickLietener onClickLietener){
        this.onClickLietener = onClickLietener;
    }

    public PayVipPopupWindow(final Activity context, String inviterName, int amount, String text){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_invite_vip, null);

        // Metrics are initialised first, so that dpToPx and getScreenWidth on the next lines have
        // values to work from.
        ScreenUtils2.initDisplayMetrics(context);
        int h = ScreenUtils2.dpToPx(270.0F);
        int w = ScreenUtils2.getScreenWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.InviteVipPop);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tv_pay);
        final RelativeLayout rlAliPay = (RelativeLayout)contentView.findViewById(R.id.rl_alipay);
        final RelativeLayout rlWxPay = (RelativeLayout)contentView.findViewById(R.id.rl_wxpay);
        final TextView tvContent = (TextView)contentView.findViewById(R.id.tv_content);

        tvPay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(onClickLietener!=null){
                    // Passes whatever payWay holds at the moment of the tap, which reflects the
                    // most recently tapped row.
                    onClickLietener.onPayClick(payWay);
                }
            }
        });


        // The two strings share the same prefix, so before.length() marks where the appended text
        // begins inside all. For example, with inviterName "abc" and amount 99, before is 23
        // characters long.
        String all = inviterName + "邀请你开通高级会员为期一年,总计￥" + amount + "。成功付款后可获得"+text;
        String before = inviterName + "邀请你开通高级会员为期一年,总计￥" + amount + "。";
        SpannableStringBuilder spanLevelStr = new SpannableStringBuilder(all);
        // Colours the inviter name, which runs from index 0 to inviterName.length().
        spanLevelStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.vip_yellow)),
                0, inviterName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colours everything after the price sentence. In the example above, this is index 23 to
        // the end of all.
        spanLevelStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.vip_yellow)),
                before.length(), all.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spanLevelStr);


        rlAliPay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Each row handler resets both backgrounds, so only the last tapped row appears
                // checked, and it matches payWay.
                rlAliPay.setBackgroundResource(R.drawable.border_pop_vip_checked);
                rlWxPay.setBackgroundResource(R.drawable.border_pop_vip);
                payWay = "ali";
            }
        });
        rlWxPay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                rlAliPay.setBackgroundResource(R.drawable.border_pop_vip);
                rlWxPay.setBackgroundResource(R.drawable.border_pop_vip_checked);
                payWay = "wx";
            }
        });
    }

    /**
     * Acts as a toggle: it shows the popup at the bottom of the parent's window when hidden, and
     * dismisses it when already showing.
     */
    public void showPopupWindow(View parent){
        if(!this.isShowing()){
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }else{
            this.dismiss();
        }
    }

    public interface OnClickLietener{
        public void onPayClick(String payWay);
    }
}
