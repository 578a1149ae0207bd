package com.pelletia.maomeng.utils.text;

import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.WXPay;

public class WxPayHelper {
    public static void pay(WXPay wxPay){

        com.tencent.mm.opensdk.modelpay.PayReq payRequest = new com.tencent.mm.opensdk.modelpay.PayReq();
        payRequest.appId = wxPay.getAppid();//appId
        payRequest.prepayId = wxPay.getPrepayid();//预支付码
        payRequest.partnerId = wxPay.getPartnerid();//partnerId
        payRequest.nonceStr = wxPay.getNoncestr();//nonceStr,随机字符串
        payRequest.timeStamp = wxPay.getTimestamp();//timeStamp
        // packageValue is the only constant field; every other field is copied unchanged from wxPay.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.sign = wxPay.getSign();//sign签名
        MaoMengApplication.api.sendReq(payRequest);
    }
}
