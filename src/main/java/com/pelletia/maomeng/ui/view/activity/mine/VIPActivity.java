/*
 * Shows the user's membership status and the three paid tiers, and lets the user pick a tier, a
 * duration and a payment channel in a popup before placing an order. onCreate asks ApiClient for
 * the tier list and onResume asks for the user's membership info. Both replies come back through
 * onEventMainThread, which routes them by endpoint to handlerList and handlerInfo; these fill the
 * tier fields, grids, prices and the status header. Tapping the pay view builds the popup in
 * initPopupWindow, whose listeners keep the current choice in VIPKIND, DATAKIND and PAYMETHOD and
 * send a redeemPrivilege request on confirm. That order reply reaches handleOrder, which starts
 * either the WeChat or the Alipay flow, and the Alipay result comes back through the
 * AliPayCallbackInterface methods.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.OrderEntity;
import com.pelletia.maomeng.domain.bean.PrivilegesData;
import com.pelletia.maomeng.domain.bean.WXPay;
import com.pelletia.maomeng.domain.response.OrderRes;
import com.pelletia.maomeng.domain.response.PrivilegeUserInfoRes;
import com.pelletia.maomeng.ui.adpter.PrivilegeAdapter;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.UnMoveGridView;
import com.pelletia.maomeng.utils.ShareHelper;
import com.pelletia.maomeng.utils.text.WxPayHelper;

import java.util.List;

/**
 * Implements AliPayActivity.AliPayCallbackInterface so AliPayActivity.gotoPay can report the
 * payment outcome back here; handleOrder passes this activity as that callback.
 */
public class VIPActivity extends BaseActivity  implements AliPayActivity.AliPayCallbackInterface{
  /**
   * Each of the three grids lists one tier's privileges through its own PrivilegeAdapter, set in
   * handlerList.
   */
  @Bind(R.id.normal_gridview)
  UnMoveGridView normal_gridview;
  @Bind(R.id.high_gridview)
  UnMoveGridView high_gridview;
  @Bind(R.id.higest_gridview)
  UnMoveGridView higest_gridview;

  @Bind(R.id.txt_username)
  TextView txt_userName;
  @Bind(R.id.txt_remainday)
  TextView txt_remainDay;
  @Bind(R.id.iv_big_head) AvatarView iv_big_head;
  @Bind(R.id.text_pay) TextView txt_pay;

  @Bind(R.id.img_normalvip) ImageView img_normalvip;
  @Bind(R.id.img_highvip) ImageView img_highvip;
  @Bind(R.id.img_highestvip) ImageView img_highestvip;
  /**
   * Points at the current activity from onCreate until onDestroy, and is null outside that span.
   */
  public static VIPActivity instance;
  /**
   * Tier data from the last list reply, one field per type string. initPopupWindow reads all
   * three, so they must be filled before the pay view is tapped.
   */
  private PrivilegesData.Privileges privilegesNormal;
  private PrivilegesData.Privileges privilegesHigh;
  private PrivilegesData.Privileges privilegesHigest;
  /**
   * Reassigned for each tier in handlerList, so after the loop it holds only the last tier's
   * adapter; each grid keeps its own reference.
   */
  private PrivilegeAdapter adapter;
  /**
   * Non-null only while the popup built by initPopupWindow exists. The null check there makes
   * repeated taps do nothing, and rel_out and onStop reset it to null so the next tap rebuilds the
   * popup.
   */
  private PopupWindow popupWindow;
  public static void gotoVipActivity(Context context) {
    context.startActivity(new Intent(context, VIPActivity.class));
  }
  /**
   * Latest membership info from handlerInfo. initPopupWindow reads its type, so this reply must
   * have arrived before the popup opens.
   */
  private PrivilegeUserInfoRes.PrivilegeUserInfo privilegeUserInfo;
  /**
   * Prices of the three tiers, filled by handlerList and 0.0 until then.
   */
  private Double NORMAL_VIP=0.0;
  private Double HIGH_VIP=0.0;
  private Double HIGHEST_VIP=0.0;
  /**
   * Price of the selected tier, copied from one of the three fields above; the tier is recovered
   * by comparing against those fields, and 0.0 means no tier is chosen. Because these are Double
   * objects, == between two of them compares references, so a match means VIPKIND was assigned
   * from that very field.
   */
  private Double VIPKIND=0.0;
  private int PAYMETHOD=1;//0微信，1支付宝
  /**
   * Product num of the chosen duration, set to 1, 3, 6 or 12 by rg_data, or 0 when none is chosen;
   * it is sent as text in the order request.
   */
  private int DATAKIND=0;

  /**
   * Shared handler for the back view and the pay view, wired by the view binder; any other id is
   * ignored.
   */
  @OnClick({R.id.fanhui, R.id.text_pay})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.fanhui:
        finish();
        break;
      case R.id.text_pay:
        initPopupWindow();
        break;
      default:
        break;
    }
  }
  private WXPay wxPay;
  /**
   * Handles the order reply. On success it takes the first entity and dispatches on its pay type:
   * WeChat params go to WxPayHelper, and the Alipay sign opens AliPayActivity with this activity
   * as the result callback. A pay type matching neither string does nothing, and a failure code
   * shows the server message.
   */
  public void handleOrder(NetEvent event) {
    new ResponseDispatcher() {
      @Override public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
        OrderRes res = (OrderRes) response;
        if (res.getCode() == NetResponseType.SUCCESS) {
          // Only the first order entity is used; an empty data list would throw here.
          final OrderEntity entity = res.getData().get(0);
          if ("wechat".equals(entity.getPayType())) {
            wxPay = entity.getWechatParams();
            WxPayHelper.pay(wxPay);
          } else if ("alipay".equals(entity.getPayType())) {
            AliPayActivity.gotoPay(VIPActivity.this, entity.getSign(),VIPActivity.this);
          }
        } else {
          ToastUtils.showLong(res.getMessage());
        }
      }
    }.dataSeparate(this, event);
  }
  /**
   * Fills the status header from the membership info reply: a tier label with the remaining days,
   * the nickname and the avatar. It also sets the pay view's text and clickability according to
   * the status.
   */
  public void handlerInfo(NetEvent event) {
    new ResponseDispatcher() {
      @Override public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
        PrivilegeUserInfoRes res = (PrivilegeUserInfoRes) response;
        if (res.getCode() == NetResponseType.SUCCESS) {
          privilegeUserInfo = res.getData().get(0);
          // identity stays empty for a type string outside the three known ones, so the header
          // then shows only the days.
          String identity="";
          if(privilegeUserInfo.getType()!=null){
            if("vip".equals(privilegeUserInfo.getType())){
              identity="普通会员";
            }else if("advancedvip".equals(privilegeUserInfo.getType())){
              identity="高级会员";
            }else if("extremevip".equals(privilegeUserInfo.getType())){
              identity="至尊会员";
            }
            txt_remainDay.setText(identity+": "+privilegeUserInfo.getValidDays()+" 天剩余");
            if("A".equals(privilegeUserInfo.getStatus())||"F".equals(privilegeUserInfo.getStatus())){
              txt_pay.setText("续费");
              txt_pay.setFocusable(true);
              txt_pay.setClickable(true);
            }else if("I".equals(privilegeUserInfo.getStatus())){
              txt_pay.setText("开通");
              txt_pay.setFocusable(true);
              txt_pay.setClickable(true);
            }else if("F".equals(privilegeUserInfo.getStatus())){
              txt_pay.setText("冻结");
              txt_pay.setFocusable(false);
              txt_pay.setClickable(false);
            }
          }else{
            // A null type is shown as zero remaining days, with the opening label and a clickable
            // pay view.
            txt_remainDay.setText("0"+" 天剩余");
            txt_pay.setText("开通");
            txt_pay.setFocusable(true);
            txt_pay.setClickable(true);
          }
          txt_userName.setText(privilegeUserInfo.getNickName());
          iv_big_head.setAvatarView(privilegeUserInfo.getAvatalUrl(),privilegeUserInfo.getMarkUrl(),"");
        } else {
          ToastUtils.showLong(res.getMessage());
        }
      }
    }.dataSeparate(this, event);
  }
  /**
   * Reads the tier list. For each entry it stores the price and data in the fields matching its
   * type, loads the tier image and gives that tier's grid a new PrivilegeAdapter. An entry with an
   * unknown type is skipped, which leaves that tier's fields unset.
   */
  public void handlerList(NetEvent event) {
    new ResponseDispatcher() {
      @Override public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
        PrivilegesData res = (PrivilegesData) response;
        if (res.getCode() == NetResponseType.SUCCESS) {
                // Exactly indices 0 to 2 are read: fewer than three entries throws
                // IndexOutOfBoundsException, and entries past the third are ignored.
                for(int i=0;i<3;i++){
                  PrivilegesData.Privileges privilegeData = res.getData().get(i);
                  if("vip".equals(privilegeData.getType())){
                    NORMAL_VIP=privilegeData.getPrice();
                    privilegesNormal=privilegeData;
                    Glide.with(VIPActivity.this).load(privilegeData.getImage()).into(img_normalvip);
                    adapter=new PrivilegeAdapter(privilegesNormal.getPrivileges(),VIPActivity.this);
                    normal_gridview.setAdapter(adapter);
                  }else if("extremevip".equals(privilegeData.getType())){
                    HIGHEST_VIP=privilegeData.getPrice();
                    privilegesHigest=privilegeData;
                    Glide.with(VIPActivity.this).load(privilegeData.getImage()).into(img_highestvip);
                    adapter=new PrivilegeAdapter(privilegesHigest.getPrivileges(),VIPActivity.this);
                    higest_gridview.setAdapter(adapter);
                  }else if("advancedvip".equals(privilegeData.getType())){
                    HIGH_VIP=privilegeData.getPrice();
                    privilegesHigh=privilegeData;
                    Glide.with(VIPActivity.this).load(privilegeData.getImage()).into(img_highvip);
                    adapter=new PrivilegeAdapter(privilegesHigh.getPrivileges(),VIPActivity.this);
                    high_gridview.setAdapter(adapter);
                  }
                }
        } else {
          ToastUtils.showLong(res.getMessage());
        }
      }
    }.dataSeparate(this,event );
  }


  /**
   * Builds and shows the purchase popup once; while popupWindow is non-null, a call does nothing.
   * It resets the choice to Alipay with no tier or duration, then preselects the user's current
   * tier and fills the discount labels for it. Requires all three tier fields and
   * privilegeUserInfo to be set, that is, both the list and the info replies handled; otherwise
   * the first dereference throws NullPointerException.
   */
  public void initPopupWindow(){
    if(popupWindow==null) {
      PAYMETHOD=1;
      VIPKIND=0.0;
      DATAKIND=0;
      View popview = LayoutInflater.from(this).inflate(R.layout.renew_pop_layout, null);
      // MATCH_PARENT on both axes makes the popup cover the window; taps on rel_out close it.
      popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setAnimationStyle(R.style.AnimBottom);
      RadioGroup rg_data=(RadioGroup) popview.findViewById(R.id.rg_data);
      RadioGroup rg_method=(RadioGroup) popview.findViewById(R.id.rg_paymethod);
      RelativeLayout rel_out=(RelativeLayout) popview.findViewById(R.id.rel_out);
      final RelativeLayout rel_normal=(RelativeLayout) popview.findViewById(R.id.normal_rel);
      final RelativeLayout rel_high=(RelativeLayout) popview.findViewById(R.id.high_rel);
      final RelativeLayout rel_higest=(RelativeLayout) popview.findViewById(R.id.higest_rel);

      TextView normal_txt=(TextView)popview.findViewById(R.id.normal_txt);
      TextView high_txt=(TextView)popview.findViewById(R.id.high_txt);
      TextView higest_txt=(TextView)popview.findViewById(R.id.highest_txt);
      ImageView normal_img=(ImageView)popview.findViewById(R.id.normal_img);
      ImageView high_img=(ImageView)popview.findViewById(R.id.high_img);
      ImageView higest_img=(ImageView)popview.findViewById(R.id.higest_img);
      final TextView text_money=(TextView)popview.findViewById(R.id.txt_money);
      final TextView txt_one=(TextView)popview.findViewById(R.id.txt_one);
      final TextView txt_three=(TextView)popview.findViewById(R.id.txt_three);
      final TextView txt_six=(TextView)popview.findViewById(R.id.txt_six);
      final TextView txt_twl=(TextView)popview.findViewById(R.id.txt_twl);
      final RadioButton rb_wx=(RadioButton)popview.findViewById(R.id.rb_wxpay);
      final RadioButton rb_zfb=(RadioButton)popview.findViewById(R.id.rb_alipay);
      final TextView  txt_one_discount=(TextView)popview.findViewById(R.id.txt_one_discount);
      final TextView  txt_three_discount=(TextView)popview.findViewById(R.id.txt_three_discount);
      final TextView  txt_six_discount=(TextView)popview.findViewById(R.id.txt_six_discount);
      final TextView  txt_twl_discount=(TextView)popview.findViewById(R.id.txt_twl_discount);
      normal_txt.setText(privilegesNormal.getName());
      high_txt.setText(privilegesHigh.getName());
      higest_txt.setText(privilegesHigest.getName());
      //加载大icon
      Glide.with(VIPActivity.this).load(privilegesNormal.getBigIcon()).into(normal_img);
      Glide.with(VIPActivity.this).load(privilegesHigh.getBigIcon()).into(high_img);
      Glide.with(VIPActivity.this).load(privilegesHigest.getBigIcon()).into(higest_img);

      final List<PrivilegesData.Privileges.Product> normal_product=privilegesNormal.getProducts();
      final List<PrivilegesData.Privileges.Product> high_product=privilegesHigh.getProducts();
      final List<PrivilegesData.Privileges.Product>  higest_product=privilegesHigest.getProducts();

      final TextView txt_kaitong=(TextView)popview.findViewById(R.id.txt_kaitong);
      // When the user has a type, the matching tier is preselected: VIPKIND takes that tier's
      // price and its box gets the selected background. DATAKIND stays 0, so a duration must still
      // be picked before the confirm view acts.
      if(privilegeUserInfo.getType()!=null){
        if("vip".equals(privilegeUserInfo.getType())){//普通
          VIPKIND=NORMAL_VIP;
          rel_normal.setBackgroundResource(R.drawable.img_xuanzhong_fang);
          rel_high.setBackground(null);
          rel_higest.setBackground(null);
          //加载折扣信息显示
          for(int i=0;i<normal_product.size();i++){
            PrivilegesData.Privileges.Product pp=normal_product.get(i);
            if(pp.getNum()==1){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_one_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==3){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_three_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==6){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_six_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==12){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_twl_discount.setText(pp.getRemark());
              }
            }
          }
        }else if("advancedvip".equals(privilegeUserInfo.getType())){//高级
          VIPKIND=HIGH_VIP;
          rel_normal.setBackground(null);
          rel_high.setBackgroundResource(R.drawable.img_xuanzhong_fang);
          rel_higest.setBackground(null);
          //加载折扣信息显示
          for(int i=0;i<high_product.size();i++){
            PrivilegesData.Privileges.Product pp=high_product.get(i);
            if(pp.getNum()==1){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_one_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==3){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_three_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==6){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_six_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==12){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_twl_discount.setText(pp.getRemark());
              }
            }
          }
        }else if("extremevip".equals(privilegeUserInfo.getType())){//至尊
          VIPKIND=HIGHEST_VIP;
          rel_normal.setBackground(null);
          rel_high.setBackground(null);
          rel_higest.setBackgroundResource(R.drawable.img_xuanzhong_fang);
          //加载折扣信息显示
          for(int i=0;i<higest_product.size();i++){
            PrivilegesData.Privileges.Product pp=higest_product.get(i);
            if(pp.getNum()==1){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_one_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==3){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_three_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==6){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_six_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==12){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_twl_discount.setText(pp.getRemark());
              }
            }
          }
        }
      }else{
           // No type means nothing is preselected, and the remarks shown come from the normal
           // tier's products.
           VIPKIND=0.0;
            DATAKIND=0;
          //加载折扣信息显示
        for(int i=0;i<normal_product.size();i++){
          PrivilegesData.Privileges.Product pp=normal_product.get(i);
          if(pp.getNum()==1){
            if(!TextUtils.isEmpty(pp.getRemark())){
              txt_one_discount.setText(pp.getRemark());
            }
          }else if(pp.getNum()==3){
            if(!TextUtils.isEmpty(pp.getRemark())){
              txt_three_discount.setText(pp.getRemark());
            }
          }else if(pp.getNum()==6){
            if(!TextUtils.isEmpty(pp.getRemark())){
              txt_six_discount.setText(pp.getRemark());
            }
          }else if(pp.getNum()==12){
            if(!TextUtils.isEmpty(pp.getRemark())){
              txt_twl_discount.setText(pp.getRemark());
            }
          }
        }
      }
      // Closing through rel_out clears popupWindow, so the next pay tap builds a fresh popup with
      // reset choices.
      rel_out.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupWindow.dismiss();
          popupWindow=null;
        }
      });
      // Only the payment channel changes here: the checked button's text turns theme red and the
      // other turns black.
      rg_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          switch (checkedId){
            case R.id.rb_alipay:
              rb_zfb.setTextColor(getResources().getColor(R.color.theme_red));
              rb_wx.setTextColor(getResources().getColor(R.color.black));
              PAYMETHOD=1;
              break;
            case R.id.rb_wxpay:
              PAYMETHOD=0;
              rb_zfb.setTextColor(getResources().getColor(R.color.black));
              rb_wx.setTextColor(getResources().getColor(R.color.theme_red));
              break;
          }
        }
      });
      // Selecting a tier moves the highlight to it, sets VIPKIND to its price, refreshes the price
      // label for the duration already chosen and shows that tier's remarks. Remark labels are
      // only overwritten, never cleared, so a num with no remark in this tier keeps the previous
      // tier's text. Example: with duration 3 chosen and a normal product of num 3 priced 30.0,
      // text_money shows 30.0.
      rel_normal.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rel_normal.setBackgroundResource(R.drawable.img_xuanzhong_fang);
          rel_high.setBackground(null);
          rel_higest.setBackground(null);
                VIPKIND=NORMAL_VIP;
              for(int i=0;i<normal_product.size();i++){
               PrivilegesData.Privileges.Product pp=normal_product.get(i);
                // The price label changes only when a product's num equals DATAKIND, so picking a
                // tier before any duration leaves the label as it was.
                if(DATAKIND==pp.getNum()){
                  text_money.setText(pp.getPrice()+"");
                }
                if(pp.getNum()==1){
                  if(!TextUtils.isEmpty(pp.getRemark())){
                    txt_one_discount.setText(pp.getRemark());
                  }
                }else if(pp.getNum()==3){
                  if(!TextUtils.isEmpty(pp.getRemark())){
                    txt_three_discount.setText(pp.getRemark());
                  }
                }else if(pp.getNum()==6){
                  if(!TextUtils.isEmpty(pp.getRemark())){
                    txt_six_discount.setText(pp.getRemark());
                  }
                }else if(pp.getNum()==12){
                  if(!TextUtils.isEmpty(pp.getRemark())){
                    txt_twl_discount.setText(pp.getRemark());
                  }
                }
              }
          // The confirm view is enabled once both a tier price above 0 and a duration are set; no
          // listener in this popup disables it again.
          if(VIPKIND>0&&DATAKIND>0){
            txt_kaitong.setBackgroundResource(R.drawable.btn_login);
            txt_kaitong.setClickable(true);
            txt_kaitong.setFocusable(true);
          }
        }
      });
      // Same steps as the normal tier listener, here for the highest tier and its products.
      rel_higest.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rel_higest.setBackgroundResource(R.drawable.img_xuanzhong_fang);
          rel_high.setBackground(null);
          rel_normal.setBackground(null);
               VIPKIND=HIGHEST_VIP;
          for(int i=0;i<higest_product.size();i++){
            PrivilegesData.Privileges.Product pp=higest_product.get(i);
            if(DATAKIND==pp.getNum()){
              text_money.setText(pp.getPrice()+"");
            }
            if(pp.getNum()==1){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_one_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==3){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_three_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==6){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_six_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==12){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_twl_discount.setText(pp.getRemark());
              }
            }
          }
          if(VIPKIND>0&&DATAKIND>0){
            txt_kaitong.setBackgroundResource(R.drawable.btn_login);
            txt_kaitong.setClickable(true);
            txt_kaitong.setFocusable(true);
          }
        }
      });
      // Same steps as the normal tier listener, here for the high tier and its products.
      rel_high.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          rel_higest.setBackground(null);
          rel_high.setBackgroundResource(R.drawable.img_xuanzhong_fang);
          rel_normal.setBackground(null);
                VIPKIND=HIGH_VIP;
          for(int i=0;i<high_product.size();i++){
            PrivilegesData.Privileges.Product pp=high_product.get(i);
            if(DATAKIND==pp.getNum()){
              text_money.setText(pp.getPrice()+"");
            }
            if(pp.getNum()==1){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_one_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==3){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_three_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==6){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_six_discount.setText(pp.getRemark());
              }
            }else if(pp.getNum()==12){
              if(!TextUtils.isEmpty(pp.getRemark())){
                txt_twl_discount.setText(pp.getRemark());
              }
            }
          }
          if(VIPKIND>0&&DATAKIND>0){
            txt_kaitong.setBackgroundResource(R.drawable.btn_login);
            txt_kaitong.setClickable(true);
            txt_kaitong.setFocusable(true);
          }
        }
      });
      // Duration choices: the checked id names one of the four option views. That view is
      // highlighted, DATAKIND is set to 1, 3, 6 or 12, and the price of the matching product in
      // the current tier is shown.
      rg_data.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          switch (checkedId){
            case R.id.txt_twl:
              txt_one.setTextColor(getResources().getColor(R.color.black));
              txt_three.setTextColor(getResources().getColor(R.color.black));
              txt_six.setTextColor(getResources().getColor(R.color.black));
              txt_twl.setTextColor(getResources().getColor(R.color.theme_red));
              //改变购买数据
              if(VIPKIND==NORMAL_VIP){
                for(int i=0;i<normal_product.size();i++){
                  if(normal_product.get(i).getNum()==12){
                    text_money.setText(normal_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGH_VIP==VIPKIND){
                for(int i=0;i<high_product.size();i++){
                  if(high_product.get(i).getNum()==12){
                    text_money.setText(high_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGHEST_VIP==VIPKIND){
                for(int i=0;i<higest_product.size();i++){
                  if(higest_product.get(i).getNum()==12){
                    text_money.setText(higest_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }
              DATAKIND=12;
              if(VIPKIND>0&&DATAKIND>0){
                txt_kaitong.setBackgroundResource(R.drawable.btn_login);
                txt_kaitong.setClickable(true);
                txt_kaitong.setFocusable(true);
              }
              break;
            case R.id.txt_six:
              txt_one.setTextColor(getResources().getColor(R.color.black));
              txt_three.setTextColor(getResources().getColor(R.color.black));
              txt_six.setTextColor(getResources().getColor(R.color.theme_red));
              txt_twl.setTextColor(getResources().getColor(R.color.black));
              //改变购买数据
              if(VIPKIND==NORMAL_VIP){
                for(int i=0;i<normal_product.size();i++){
                  if(normal_product.get(i).getNum()==6){
                    text_money.setText(normal_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGH_VIP==VIPKIND){
                for(int i=0;i<high_product.size();i++){
                  if(high_product.get(i).getNum()==6){
                    text_money.setText(high_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGHEST_VIP==VIPKIND){
                for(int i=0;i<higest_product.size();i++){
                  if(higest_product.get(i).getNum()==6){
                    text_money.setText(higest_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }

              DATAKIND=6;
              if(VIPKIND>0&&DATAKIND>0){
                txt_kaitong.setBackgroundResource(R.drawable.btn_login);
                txt_kaitong.setClickable(true);
                txt_kaitong.setFocusable(true);
              }
              break;
            case R.id.txt_one:
              txt_one.setTextColor(getResources().getColor(R.color.theme_red));
              txt_three.setTextColor(getResources().getColor(R.color.black));
              txt_six.setTextColor(getResources().getColor(R.color.black));
              txt_twl.setTextColor(getResources().getColor(R.color.black));
              //改变购买数据
              if(VIPKIND==NORMAL_VIP){
                for(int i=0;i<normal_product.size();i++){
                  if(normal_product.get(i).getNum()==1){
                    text_money.setText(normal_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGH_VIP==VIPKIND){
                for(int i=0;i<high_product.size();i++){
                  if(high_product.get(i).getNum()==1){
                    text_money.setText(high_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGHEST_VIP==VIPKIND){
                for(int i=0;i<higest_product.size();i++){
                  if(higest_product.get(i).getNum()==1){
                    text_money.setText(higest_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }
              DATAKIND=1;
              if(VIPKIND>0&&DATAKIND>0){
                txt_kaitong.setBackgroundResource(R.drawable.btn_login);
                txt_kaitong.setClickable(true);
                txt_kaitong.setFocusable(true);
              }
              break;
            case R.id.txt_three:
              txt_one.setTextColor(getResources().getColor(R.color.black));
              txt_three.setTextColor(getResources().getColor(R.color.theme_red));
              txt_six.setTextColor(getResources().getColor(R.color.black));
              txt_twl.setTextColor(getResources().getColor(R.color.black));
              //改变购买数据
              if(VIPKIND==NORMAL_VIP){
                for(int i=0;i<normal_product.size();i++){
                  if(normal_product.get(i).getNum()==3){
                    text_money.setText(normal_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGH_VIP==VIPKIND){
                for(int i=0;i<high_product.size();i++){
                  if(high_product.get(i).getNum()==3){
                    text_money.setText(high_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }else if(HIGHEST_VIP==VIPKIND){
                for(int i=0;i<higest_product.size();i++){
                  if(higest_product.get(i).getNum()==3){
                    text_money.setText(higest_product.get(i).getPrice()+"");
                    break;
                  }
                }
              }
              DATAKIND=3;
              if(VIPKIND>0&&DATAKIND>0){
                txt_kaitong.setBackgroundResource(R.drawable.btn_login);
                txt_kaitong.setClickable(true);
                txt_kaitong.setFocusable(true);
              }
              break;
          }
        }
      });
      // Confirm: without both a tier and a duration it returns at once. Otherwise it maps VIPKIND
      // to the tier's type string and sends redeemPrivilege with that type, DATAKIND as text and
      // the channel string. The reply arrives through onEventMainThread and handleOrder.
      txt_kaitong.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String kind="";
          if(VIPKIND==0.0||DATAKIND==0){
            return;
          }else{
            if(VIPKIND==NORMAL_VIP){
              kind="vip";
            }else if(VIPKIND==HIGH_VIP){
              kind="advancedvip";
            }else if(VIPKIND==HIGHEST_VIP){
              kind="extremevip";
            }
          }
          if(PAYMETHOD==0){//微信
            // The WeChat order is sent only when WeChat is installed; otherwise a toast is shown
            // and no request is made. The Alipay branch has no such check.
            if (ShareHelper.isWechatInstalled(VIPActivity.this)) {
              ApiClient.getInstance(VIPActivity.this).redeemPrivilege(VIPActivity.this,VIPActivity.class,kind,DATAKIND+"","wechat","");
            } else {
              ToastUtils.showLong("未安装微信");
            }
          }else if(PAYMETHOD==1){//支付宝
            ApiClient.getInstance(VIPActivity.this).redeemPrivilege(VIPActivity.this,VIPActivity.class,kind,DATAKIND+"","alipay","");
          }
        }
      });
      // Anchored to the decor view with Gravity.CENTER and zero offsets; because the size is
      // MATCH_PARENT on both axes, the popup lies over the whole window.
      popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The views are bound before any field is used, and then the tier list is requested; the reply
    // comes back as a NetEvent tagged with this class.
    super.onCreate(savedInstanceState);
    instance=this;
    setContentView(R.layout.activity_vip);
    // KITKAT is the first level that has FLAG_TRANSLUCENT_STATUS.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    ButterKnife.bind(this);
    ApiClient.getInstance(this).getPrivilegeList(this, VIPActivity.class);
    // Transparent selectors remove the grids' pressed highlight.
    normal_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    high_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    higest_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
  }
  @Override protected void onDestroy() {
    super.onDestroy();
    instance=null;
  }
  /**
   * Events are filtered by their UI class first, so replies meant for other screens are ignored.
   * They are then routed by endpoint string to handleOrder, handlerList or handlerInfo, and any
   * other endpoint is dropped.
   */
  @Override
  public void onEventMainThread(NetEvent event) {
    super.onEventMainThread(event);
    if (event.getUIClass() == VIPActivity.class) {
      if (event.getApi().equals("https://core.example/api/v1/privilege/dredge")) {
        handleOrder(event);
      } else if (event.getApi().equals("https://core.example/api/v1/privilege/list")) {
        handlerList(event);
      } else if (event.getApi().equals("https://core.example/api/v1/privilege/info")) {
        handlerInfo(event);
      }
    }
  }

  /**
   * The membership info is fetched on every resume, so returning from a payment flow refreshes the
   * header and the pay view.
   */
  @Override
  protected void onResume() {
    super.onResume();
    ApiClient.getInstance(this).getPrivilegeInfo(VIPActivity.class);
  }
  /**
   * Dismissing and clearing the popup when the activity stops means a later pay tap rebuilds it
   * with reset choices.
   */
  @Override
  protected void onStop() {
    super.onStop();
    if(popupWindow!=null){
      popupWindow.dismiss();
      popupWindow=null;
    }
  }

  /**
   * Alipay result callbacks from AliPayActivity: success and failure only show a toast.
   */
  @Override
  public void paySuccess() {
    ToastUtils.showLong("支付成功");
  }

  @Override
  public void payFail() {
    ToastUtils.showLong("支付失败");
  }

  /**
   * A pending payment result is ignored.
   */
  @Override
  public void payWaitting() {

  }
}
