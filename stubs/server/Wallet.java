/*
 * All balances, flows, orders and privileges change only in the Store's memory, and no payment
 * call reaches WeChat Pay or Alipay.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's wallets (fish "gold", cat food "cat", MM coins, each with its flow table), payments
 * (every payment endpoint returns an order that stays unpaid: recharges and VIP in payorders, shop orders in orders), VIP privileges, treasure boxes, the anchor's shop,
 * addresses, orders and coupons, and anchor certification (table syntax in {@link Endpoints}).
 */
class Wallet {
    static final String[] TABLE = {
            // wallet
            "v1/member/goldflow list goldflows memberId=@me",
            "v1/member/goldflowbytype list goldflows memberId=@me flowtype",
            "v1/member/catflow list catflows memberId=@me",
            "v1/member/catflowbytype list catflows memberId=@me flowtype",
            "v1/member/mmcoinin list mmcoinflows memberId=@me flowtype:=I",
            "v1/member/mmcoinout list mmcoinflows memberId=@me flowtype:=O",
            "v1/member/remainmmcoin mmcoin",
            "v1/member/getmmcoinconvertnum mmcoin",
            "v1/member/usemmcoin usemmcoin",
            "v2/member/daytask daytasks",
            "v1/recharge/selectlist list rechargeoptions size:=100 >selects",
            "v1/recharge/submitwechat payorder",
            "v1/recharge/submitwechatany payorder",
            "v1/recharge/submitalipay payorder",
            "v1/recharge/submitalipayany payorder",
            // VIP, honors, treasure boxes, share-to-earn
            "v1/privilege/list list privileges size:=100",
            "v1/privilege/info vipinfo",
            "v1/privilege/privileges list ownprivileges memberId=@me",
            "v1/privilege/change privilege",
            "v1/privilege/dredge payorder",
            "v1/privilege/vipfree vipfree",
            "v1/achieve/honorlist honorlist size:=100",
            "v1/achieve/changehonor set users id=@me *honor=honorid",
            "v1/treasurebox/membertreasurebox list treasureboxes memberId=@me",
            "v1/treasurebox/opentreasurebox openbox",
            "v1/treasurebox/gettreasurehist list treasurehist memberId=@me",
            "v1/treasurebox/gettreasureactivity list treasureactivity",
            "v1/share/info shareinfo",
            "v1/share/list list shareinvites recommendId=@me",
            // settings
            "v1/system/ifcanusecode askcode",
            "v1/system/suggest add suggestions suggestion",
            "v1/system/share list appshare",
            "v1/system/getzone list provinces size:=100",
            // certification
            "v2/live/applyanchorreason applyreason",
            "v1/live/applyanchorauth/identity apply realNameApplyStatus",
            "v1/live/applyanchorauth/student apply anchorApplyStatus",
            "v2/live/applyanchor apply anchorApplyStatus",
            // shop, addresses, orders
            "STORE:goods/anchor/roomgoods list goods anchorId",
            "STORE:address/getAddressListByMemberId list addresses memberId=@me size:=100",
            "STORE:address/addAddress address",
            "STORE:address/editAddress address",
            "STORE:order/calculateOrderInfo order",
            "STORE:order/generate order",
            "STORE:order/getOrderPaySign payorder",
            "STORE:order/search/list orderlist orders memberId ownerId orderType paymentStatus=payStatus !",
            "STORE:order/signfor set orders orderId memberId=@me *status:=S",
            "STORE:order/anchoraccept set orders orderId ownerId=@me *status:=TS *contactName=contactName *contactPhone=contactPhone *provinceName=provinceName *cityName=cityName *contactAddress=contactAddress",
            "STORE:kuaidi/info list expresses expressNum",
    };

    /** Grams of fish one MM coin buys. */
    static final int RATE = 1000;

    static String field(String kind) {
        return "cat".equals(kind) ? "userCat" : "mmcoin".equals(kind) ? "mmcoin" : "userGold";
    }

    /** Takes amount of a member's fish ("gold"), cat food ("cat") or MM coins; 1114 when there isn't enough. */
    static void pay(Endpoints.Req r, JSONObject u, String kind, long amount, String desc) {
        if (u.getLongValue(field(kind)) < amount)
            throw new Endpoints.Fail(Endpoints.NOT_ENOUGH, "cat".equals(kind) ? "猫粮不足" : "mmcoin".equals(kind) ? "萌币不足" : "小鱼不足");
        flow(r, u, kind, -amount, desc);
    }

    static void earn(Endpoints.Req r, JSONObject u, String kind, long amount, String desc) {
        flow(r, u, kind, amount, desc);
    }

    static void flow(Endpoints.Req r, JSONObject u, String kind, long amount, String desc) {
        long now = Endpoints.bump(u, field(kind), amount);
        if (!"mmcoin".equals(kind)) u.put(field(kind), String.valueOf(now));
        JSONObject f = new JSONObject(true);
        f.put("memberId", u.get("id"));
        f.put("desc", desc);
        f.put("cat".equals(kind) ? "cat" : "mmcoin".equals(kind) ? "mmcoin" : "gold", amount);
        f.put("cat".equals(kind) ? "catInfo" : "goldInfo", String.valueOf(amount)); // the app adds the "+" of a gain
        f.put("flowtype", amount >= 0 ? "I" : "O");
        f.put("time", System.currentTimeMillis());
        r.store.add("cat".equals(kind) ? "catflows" : "mmcoin".equals(kind) ? "mmcoinflows" : "goldflows", f);
    }

    static boolean isVip(JSONObject p) {
        return String.valueOf(p.get("type")).endsWith("vip");
    }

    /** An owned VIP privilege whose free name change is unused, or null. */
    static JSONObject freeChange(Endpoints.Req r, JSONObject me) {
        for (JSONObject p : r.store.find("ownprivileges", Features.map("memberId", me.get("id"))))
            if (isVip(p) && !"Y".equals(p.get("nameChanged"))) return p;
        return null;
    }

    /** A coupon the member may use on goods worth goods: the sum reached, not past its end day, not used (status U). */
    static boolean usable(JSONObject c, double goods) {
        return goods >= c.getDoubleValue("fullUsedAmount") && !"U".equals(c.get("status"))
                && !LocalDate.parse(c.getString("endTime")).isBefore(LocalDate.now());
    }

    static void register(Map<String, Endpoints.Op> ops) {
        ops.put("mmcoin", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true);
            o.put("mmcoin", me.getDoubleValue("mmcoin"));
            o.put("remainMmcoin", me.getDoubleValue("mmcoin"));
            o.put("rate", RATE);
            o.put("num", me.getLongValue("mmcoin") * RATE); // grams of fish the balance buys
            o.put("notice", "");
            return Endpoints.one(null, o);
        });
        ops.put("usemmcoin", r -> { // goodstype G: fish, num × rate grams
            JSONObject me = r.me(true);
            long num = Long.parseLong(r.need("num"));
            pay(r, me, "mmcoin", num, "兑换商品");
            earn(r, me, "gold", num * RATE, "猫盟币兑换");
            return null;
        });
        ops.put("payorder", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true);
            String given = r.param("uniteOrderId"), id = given == null || given.isEmpty() ? r.store.newId() : given;
            JSONObject order = r.store.first("orders", "orderId", id);
            if (order == null && id.equals(given)) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "订单不存在");
            if (order == null) {
                order = new JSONObject(true);
                order.put("orderId", id);
                order.put("uniteOrderId", id);
                order.put("memberId", me.get("id"));
                for (String k : new String[]{"selectid", "buynum", "privilegetype", "num", "anchorid"})
                    if (r.param(k) != null) order.put(k, r.param(k));
                order.put("orderType", r.param("privilegetype") != null ? "vip" : "recharge");
                r.store.add("payorders", order);
            }
            order.put("payType", r.param("payType") != null ? r.param("payType") : r.param("channel"));
            order.putIfAbsent("paymentStatus", "NP"); // a shop order keeps its own (UP)
            order.putIfAbsent("status", "W");
            JSONObject wx = new JSONObject(true);
            // The WeChat Pay app parameters are fixed or made up here: appid and partnerid never
            // change, prepayid is built from the order id, and sign is a Java hash of this map
            // rather than the signature WeChat Pay computes with a merchant key.
            wx.put("appid", "wx0000000000000000");
            wx.put("partnerid", "0000000000");
            wx.put("prepayid", "prepay" + id);
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("package", "Sign=WXPay");
            wx.put("sign", Integer.toHexString(wx.hashCode()));
            o.putAll(wx);
            o.put("orderId", id);
            o.put("uniteOrderId", id);
            o.put("payType", order.get("payType"));
            o.put("wechatParams", wx);
            o.put("sign", "out_trade_no=\"" + id + "\""); // the Alipay order string the VIP page pays with
            o.put("orderInfo", "out_trade_no=\"" + id + "\"&subject=\"MaoMeng\"&total_fee=\"" + order.getOrDefault("totalAmount", "0") + "\"");
            o.put("backurl", "");
            return Endpoints.one(null, o);
        });
        ops.put("honorlist", r -> { // as the caller holds each: chosen (the member's honor), gained, progress and time left from the records it counts
            JSONObject me = r.me(true);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject h : r.store.table("honors")) {
                JSONObject o = new JSONObject(true);
                o.putAll(h);
                List<JSONObject> counted = r.store.find(h.getString("countTable"), Features.map(h.getString("countBy"), me.get("id")));
                int need = h.getIntValue("need"), has = Math.min(need, counted.size());
                Object at = has < need ? null : Store.get(counted.get(counted.size() - need), "createTime"); // the record that gained it (newest first); a seeded one has no time
                long valid = h.getLongValue("lastTime"), since = at == null ? 0 : System.currentTimeMillis() - Long.parseLong(String.valueOf(at)); // ms, -1 for ever
                o.put("isGain", has >= need && (valid == -1 || since < valid) ? "Y" : "N"); // an expired one is no longer held
                o.put("expireTime", valid == -1 ? -1 : valid - since); // ms left
                o.put("progress", has + "/" + need);
                o.put("isDefault", Store.eq(me.get("honor"), h.get("honorId")) ? "Y" : "N");
                l.add(o);
            }
            r.top.put("extra", me.get("honor") == null || "".equals(me.get("honor")) ? "Y" : "N"); // the "无" row
            return Endpoints.out(r, Endpoints.page(r, l));
        });
        ops.put("fans", r -> { // my fans, each with how we follow each other
            JSONObject me = r.me(true);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject f : r.store.find("follows", Features.map("friendId", me.get("id")))) {
                JSONObject u = r.store.first("users", "id", f.get("memberId"));
                if (u == null) continue;
                JSONObject o = Account.view(u);
                o.put("status", Live.relation(r, me.get("id"), u.get("id")));
                l.add(o);
            }
            return Endpoints.out(r, Endpoints.page(r, l));
        });
        ops.put("privilege", r -> { // the shown one is A, the other owned ones F
            JSONObject me = r.me(true);
            String type = r.need("privilegetype");
            if (!Features.has(r, "ownprivileges", "memberId", me.get("id"), "type", type, "status", "F")
                    && !Features.has(r, "ownprivileges", "memberId", me.get("id"), "type", type, "status", "A"))
                throw new Endpoints.Fail(Endpoints.NOT_FOUND, "尚未拥有该特权");
            for (JSONObject p : r.store.find("ownprivileges", Features.map("memberId", me.get("id"))))
                if ("A".equals(p.get("status")) || "F".equals(p.get("status"))) p.put("status", type.equals(p.get("type")) ? "A" : "F");
            return null;
        });
        ops.put("vipinfo", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true), own = null;
            for (JSONObject p : r.store.find("ownprivileges", Features.map("memberId", me.get("id")))) if (own == null && isVip(p)) own = p;
            if (own != null) o.putAll(own);
            o.putAll(Features.map("memberId", me.get("id"), "nickName", me.get("nickName"), "avatalUrl", me.get("memberAvatar"), "markUrl", me.get("markUrl")));
            return Endpoints.one(null, o);
        });
        ops.put("shareinfo", r -> { // the member's own level and invitees
            JSONObject me = r.me(true), o = new JSONObject(true);
            o.putAll(r.store.table("shareinfo").get(0));
            o.put("level", me.getIntValue("level"));
            o.put("perpleCount", r.store.find("shareinvites", Features.map("recommendId", me.get("id"))).size());
            return Endpoints.one(null, o);
        });
        ops.put("vipfree", r -> { // message: the free name changes the member's VIP privileges still give
            r.message = String.valueOf(freeChange(r, r.me(true)) == null ? 0 : 1);
            return null;
        });
        ops.put("openbox", r -> {
            JSONObject me = r.me(true), box = null;
            for (JSONObject b : r.store.find("treasureboxes", Features.map("memberId", me.get("id"), "boxType", r.need("type"))))
                if (b.getIntValue("boxNum") > 0) box = b;
            if (box == null) throw new Endpoints.Fail(Endpoints.NOT_ENOUGH, "没有可以打开的宝箱");
            Endpoints.bump(box, "boxNum", -1);
            JSONObject got = new JSONObject(true);
            got.put("memberId", me.get("id"));
            got.put("boxName", box.get("boxName"));
            got.put("boxType", box.get("boxType"));
            got.put("treasureName", box.getOrDefault("treasureName", "猫粮"));
            got.put("treasureImage", box.get("image"));
            got.put("treasureCount", box.getIntValue("treasureCount"));
            got.put("count", box.getIntValue("treasureCount"));
            got.put("isGain", "Y");
            got.put("time", System.currentTimeMillis());
            r.store.add("treasurehist", got);
            earn(r, me, "cat", box.getLongValue("treasureCount"), "开宝箱");
            return Endpoints.one(null, got);
        });
        ops.put("askcode", r -> {
            if (Features.has(r, "askcodes", "memberId", r.me(true).get("id"))) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "已经填写过邀请码");
            return null;
        });
        ops.put("applyreason", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true), apply = null;
            for (JSONObject a : r.store.find("anchorapplies", Features.map("memberId", me.get("id")))) if (apply == null) apply = a;
            JSONObject detail = new JSONObject(true);
            if (apply != null) detail.putAll(apply);
            detail.put("phone", me.get("phone"));
            detail.put("isValiPhone", me.get("isBandPhone"));
            detail.put("universityId", me.get("universityId"));
            detail.put("universityName", me.get("universityName"));
            detail.put("sex", me.get("sex"));
            o.put("memberDetail", detail);
            o.put("reason", new JSONObject(Features.map("reason", apply == null ? "" : apply.getOrDefault("reason", ""))));
            return Endpoints.one(null, o);
        });
        ops.put("apply", r -> {
            JSONObject me = r.me(true);
            if (r.param("valicode") != null && r.param("phone") != null) Account.checkCode(r, r.param("phone"), r.param("valicode"));
            JSONObject a = new JSONObject(true);
            a.put("realName", r.param("realname"));
            a.put("idcardNo", r.param("idcardno"));
            a.put("idcardPic", r.param("idcardpic"));
            a.put("trueStudentPic", r.param("studentpic"));
            a.put("aliAccount", r.param("aliaccount"));
            a.put("studentOuter", r.param("studentouter"));
            a.put("liveSquareCover", r.param("livePic"));
            a.put("sex", r.param("sex"));
            a.put("memberId", me.get("id"));
            a.put("status", "A");
            r.store.add("anchorapplies", a);
            me.put(r.table, "A");
            return null;
        });
        ops.put("orderlist", r -> { // the mall counts pages from 1
            r.params.put("pageNo", String.valueOf(Math.max(0, Integer.parseInt(r.params.getOrDefault("pageNo", "1")) - 1)));
            return Endpoints.OPS.get("list").run(r);
        });
        ops.put("address", r -> {
            JSONObject me = r.me(true), a = JSON.parseObject(r.need("addressJson"));
            JSONObject old = a.get("id") == null ? null : r.store.first("addresses", "id", a.get("id"));
            if (old != null && !Store.eq(old.get("memberId"), me.get("id"))) old = null;
            if (old == null) {
                a.put("id", r.store.newId());
                r.store.add("addresses", old = new JSONObject(true));
            }
            old.putAll(a);
            old.put("memberId", me.get("id"));
            return null;
        });
        ops.put("order", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true);
            double goods = 0;
            long back = 0;
            JSONArray list = JSON.parseArray(r.need("orderGoodsList")), lines = new JSONArray();
            for (Object g : list) {
                JSONObject item = (JSONObject) g, good = r.store.first("goods", "id", item.get("goodsId"));
                if (good == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "商品不存在");
                item.put("goodsName", good.get("goodsName"));
                for (Object i : item.getJSONArray("items")) {
                    JSONObject line = (JSONObject) i, sku = null;
                    for (Object s : good.getJSONArray("items"))
                        if (Store.eq(((JSONObject) s).get("productItemId"), line.get("itemId"))) sku = (JSONObject) s;
                    double price = sku == null ? good.getDoubleValue("price") : sku.getDoubleValue("sellPrice");
                    goods = Math.round((goods + price * line.getIntValue("count")) * 100) / 100.0; // in cents
                    back += line.getIntValue("count") * (long) Math.ceil(price * good.getDoubleValue("catcoinPercentage") * 1000 / 100); // grams of fish
                    line.putAll(Features.map("sellPrice", price, "catcoinPercentage", good.get("catcoinPercentage")));
                    lines.add(new JSONObject(Features.map("productId", good.get("id"), "productItemId", line.get("itemId"),
                            "productName", good.get("goodsName"), "image", good.get("image"), "count", line.get("count"), "sellPrice", price)));
                }
            }
            for (String k : new String[]{"orderType", "ownerId", "anchorId", "contactName", "contactPhone", "provinceId", "cityId", "provinceName", "cityName", "address", "leaveMessage", "payType"})
                if (r.param(k) != null && !r.param(k).isEmpty()) o.put(k, r.param(k));
            JSONArray coupons = new JSONArray();
            for (JSONObject c : r.store.find("coupons", Features.map("memberId", me.get("id")))) {
                JSONObject v = new JSONObject(true);
                v.putAll(c);
                v.put("iscanused", usable(c, goods) ? "1" : "0");
                v.put("isSelected", "0");
                coupons.add(v);
            }
            String cid = r.param("couponid");
            JSONObject coupon = null;
            if (cid != null && !cid.isEmpty()) { // find() ignores an empty value, so only a given id is looked up
                coupon = r.store.first("coupons", "couponId", cid);
                if (coupon == null || !Store.eq(coupon.get("memberId"), me.get("id")) || !usable(coupon, goods))
                    throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "优惠券不可用");
            }
            double total = Math.round((goods - (coupon == null ? 0 : coupon.getDoubleValue("amount"))) * 100) / 100.0;
            o.put("memberId", me.get("id"));
            o.put("goodsAmount", goods);
            o.put("postAmount", 0.0);
            o.put("totalAmount", total);
            o.put("returnCatcoins", back);
            o.put("orderGoodsList", list);
            o.put("coupons", coupons);
            if (r.param("liveRoomId") == null) return Endpoints.one(null, o);
            String id = r.store.newId();
            JSONObject order = new JSONObject(true);
            order.putAll(o);
            order.remove("orderGoodsList");
            order.remove("coupons");
            order.put("orderId", id);
            order.put("uniteOrderId", id);
            order.put("products", lines);
            order.put("totalNumber", String.valueOf(lines.size()));
            order.put("contactAddress", r.param("address"));
            order.put("memberName", me.get("nickName"));
            JSONObject owner = r.store.first("users", "id", o.get("ownerId"));
            if (owner != null) order.put("ownerName", owner.get("nickName")); // the anchor a present is for
            order.put("paymentStatus", "UP"); // the orders list's words: UP unpaid, HP paid; WR to accept, TS to ship, D sent, S done
            order.put("status", "WR");
            order.put("createTime", String.valueOf(System.currentTimeMillis())); // the orders list reads epoch ms
            if (coupon != null) {
                order.put("couponId", coupon.get("couponId"));
                coupon.putAll(Features.map("status", "U", "orderId", id));
            }
            r.store.add("orders", order);
            r.params.put("uniteOrderId", id);
            JSONArray pay = (JSONArray) Endpoints.OPS.get("payorder").run(r);
            JSONObject out = pay.getJSONObject(0);
            out.putAll(Features.map("goodsAmount", goods, "postAmount", 0.0, "totalAmount", total, "returnCatcoins", back,
                    "orderIds", new JSONArray(Arrays.<Object>asList(id))));
            return pay;
        });
    }
}
