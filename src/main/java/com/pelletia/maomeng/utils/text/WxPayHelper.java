package com.pelletia.maomeng.utils.text;

import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.WXPay;

public class WxPayHelper {
    public static void pay(WXPay wxPay){

        com.tencent.b.b.g.a payRequest = new com.tencent.b.b.g.a();
        payRequest.c = wxPay.getAppid();//appId
        payRequest.e = wxPay.getPrepayid();//预支付码
        payRequest.d = wxPay.getPartnerid();//partnerId
        payRequest.f = wxPay.getNoncestr();//nonceStr,随机字符串
        payRequest.g = wxPay.getTimestamp();//timeStamp
        // h is the only constant field; every other field is copied unchanged from wxPay.
        payRequest.h = "Sign=WXPay";
        payRequest.i = wxPay.getSign();//sign签名
        MaoMengApplication.api.a(payRequest);
    }
}
