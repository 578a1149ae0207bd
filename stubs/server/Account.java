package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's account operations: SMS codes (kept in table "sms", and printed, as no SMS goes out),
 * registration, log-in with the stored password, third-party accounts, tickets, passwords, phone, profile.
 */
class Account {
    static void register(Map<String, Endpoints.Op> ops) {
        ops.put("sms", r -> {
            String phone = r.need("phone"), code = Endpoints.randomDigits(6);
            JSONObject s = r.store.first("sms", "phone", phone);
            if (s == null) s = r.store.add("sms", new JSONObject(true));
            s.put("phone", phone);
            s.put("code", code);
            System.out.println("[server stand-in] SMS code for " + phone + ": " + code);
            return null;
        });
        ops.put("phonefree", r -> {
            if (byPhone(r, r.need("phone")) != null) throw new Endpoints.Fail(Endpoints.PHONE_USED, "该手机号已注册");
            return null;
        });
        ops.put("register", r -> {
            String phone = r.need("username");
            checkCode(r, phone, r.param("code"));
            if (byPhone(r, phone) != null) throw new Endpoints.Fail(Endpoints.PHONE_USED, "该手机号已注册");
            JSONObject u = newUser(r, r.need("password"));
            u.put("username", phone);
            u.put("phone", phone);
            u.put("isBandPhone", "Y");
            return login(r, u);
        });
        ops.put("login", r -> {
            JSONObject u = byPhone(r, r.need("username"));
            if (u == null) throw new Endpoints.Fail(Endpoints.WRONG_PASSWORD, "账号不存在");
            if (!Store.eq(u.get("password"), r.param("password"))) throw new Endpoints.Fail(Endpoints.WRONG_PASSWORD, "密码错误");
            return login(r, u);
        });
        ops.put("hasregister", r -> {
            JSONObject o = new JSONObject(true);
            o.put("register", byChannel(r) != null);
            o.put("isRegister", byChannel(r) != null);
            return new JSONArray(Arrays.<Object>asList(o));
        });
        ops.put("otherregister", r -> {
            if (byChannel(r) != null) throw new Endpoints.Fail(Endpoints.PHONE_USED, "该账号已注册");
            JSONObject u = newUser(r, null);
            for (String k : new String[]{"channel", "otherchannelid", "wechatunionid"}) u.put(k, r.param(k));
            if (r.param("nickname") != null) setName(u, r.param("nickname"));
            return login(r, u);
        });
        ops.put("otherlogin", r -> {
            JSONObject u = byChannel(r);
            if (u == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "账号未注册");
            return login(r, u);
        });
        ops.put("logout", r -> {
            r.me(true).remove("ticket");
            return null;
        });
        ops.put("resetpassword", r -> {
            String phone = r.need("username");
            checkCode(r, phone, r.param("code"));
            JSONObject u = byPhone(r, phone);
            if (u == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "账号不存在");
            u.put("password", r.need("password"));
            return null;
        });
        ops.put("changepassword", r -> {
            // v3: the logged-in member sends the new password twice (password, newpassword), no old one
            JSONObject u = r.me(true);
            if (!Store.eq(r.need("password"), r.need("newpassword"))) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "两次输入的密码不一致");
            u.put("password", r.param("password"));
            return null;
        });
        ops.put("randomnickname", r -> {
            r.message = "萌友" + Endpoints.randomDigits(5);
            return null;
        });
        ops.put("qiniutoken", r -> { // a key and an upload token in Qiniu's form (the SDK reads its scope and deadline)
            JSONObject o = new JSONObject(true);
            o.put("key", "upload/" + UUID.randomUUID());
            String policy = "{\"scope\":\"maomeng:" + o.get("key") + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            o.put("token", "maomeng:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            r.store.add("qiniutokens", new JSONObject(o));
            return new JSONArray(Arrays.<Object>asList(o));
        });
        ops.put("profile", r -> {
            JSONObject u = r.me(true);
            String name = r.param("nickname");
            if (name != null && !name.isEmpty() && !name.equals(u.get("nickName"))) { // one free change, then VIP's, then paid
                JSONObject vip = "N".equals(u.get("isCanUpdateName")) ? Wallet.freeChange(r, u) : null;
                if (vip != null) vip.put("nameChanged", "Y");
                else if ("N".equals(u.get("isCanUpdateName")))
                    Wallet.pay(r, u, "gold", r.store.table("baseresource").get(0).getLongValue("changeNameCost"), "修改昵称");
                u.put("isCanUpdateName", "N");
                setName(u, name);
            }
            if (r.param("avatalurl") != null) u.put("memberAvatar", r.param("avatalurl"));
            if (r.param("sex") != null) u.put("sex", r.param("sex"));
            String uni = r.param("universityid");
            if (uni != null) {
                u.put("universityId", uni);
                JSONObject s = r.store.first("universities", "id", uni);
                if (s != null) u.put("universityName", s.get("name"));
            }
            r.top.put("memberId", u.get("id"));
            r.top.put("gold", u.get("userGold"));
            return null;
        });
        ops.put("bindphone", r -> {
            JSONObject u = r.me(true);
            String phone = r.need("phone");
            checkCode(r, phone, r.param("valicode"));
            JSONObject other = byPhone(r, phone);
            if (other != null && other != u) throw new Endpoints.Fail(Endpoints.PHONE_USED, "该手机号已绑定其他账号");
            u.put("phone", phone);
            u.put("username", phone);
            u.put("isBandPhone", "Y");
            String md5Empty = "d41d8cd98f00b204e9800998ecf8427e";
            if (r.param("password") != null && !r.param("password").isEmpty() && !md5Empty.equals(r.param("password"))) u.put("password", r.param("password"));
            return null;
        });
        ops.put("imuser", r -> {
            JSONObject u = r.me(true);
            if (r.store.first("imusers", "memberId", u.get("id")) != null)
                throw new Endpoints.Fail(Endpoints.IM_USER_EXISTS, "聊天账号已存在");
            JSONObject im = new JSONObject(true);
            im.put("memberId", u.get("id"));
            im.put("password", r.param("password"));
            return r.store.add("imusers", im);
        });
    }

    static JSONObject byPhone(Endpoints.Req r, String phone) {
        JSONObject u = r.store.first("users", "username", phone);
        return u != null ? u : r.store.first("users", "phone", phone);
    }

    static JSONObject byChannel(Endpoints.Req r) {
        for (JSONObject u : r.store.table("users"))
            if (Store.eq(u.get("channel"), r.param("channel")) && Store.eq(u.get("otherchannelid"), r.param("otherchannelid"))) return u;
        return null;
    }

    static void checkCode(Endpoints.Req r, String phone, String code) {
        JSONObject s = r.store.first("sms", "phone", phone);
        if (s == null || !Store.eq(s.get("code"), code)) throw new Endpoints.Fail(Endpoints.WRONG_CODE, "验证码错误");
        r.store.remove("sms", s);
    }

    static void setName(JSONObject u, String name) {
        u.put("nickName", name);
        u.put("memberName", name);
    }

    /** A new member with the defaults of a first log-in. */
    static JSONObject newUser(Endpoints.Req r, String password) {
        JSONObject u = new JSONObject(true);
        String id = r.store.newId();
        u.put("id", id);
        u.put("memberId", id);
        u.put("password", password);
        setName(u, "萌友" + id);
        u.put("memberAvatar", "");
        u.put("sex", "M");
        u.put("isAnchor", "N");
        u.put("isStarAnchor", "N");
        u.put("memberLevel", 1);
        u.put("level", 1);
        u.put("isBandPhone", "N");
        u.put("isCanUpdateName", "Y");
        u.put("userGold", "0");
        u.put("userCat", "0");
        u.put("fansNum", 0);
        u.put("attendNum", 0);
        return r.store.add("users", u);
    }

    /** Gives the member a new ticket (the old one now answers 1011) and returns the log-in record. */
    static JSONArray login(Endpoints.Req r, JSONObject u) {
        if (u.get("ticket") != null) {
            JSONObject old = new JSONObject(true);
            old.put("ticket", u.get("ticket"));
            r.store.add("oldtickets", old);
        }
        u.put("ticket", UUID.randomUUID().toString().replace("-", ""));
        for (String k : new String[]{"pushid", "platform", "deviceid", "countrycode"})
            if (r.param(k) != null) u.put(k, r.param(k));
        JSONObject v = own(u);
        v.put("ticket", u.get("ticket"));
        JSONArray interests = new JSONArray();
        for (JSONObject i : r.store.find("memberinterests", Features.map("memberId", u.get("id"))))
            interests.add(new JSONObject(Features.map("id", i.get("interestId"), "name", i.get("name"))));
        v.put("interestIds", interests);
        return new JSONArray(Arrays.<Object>asList(v));
    }

    /** A member as others see it: no password, ticket, phone or balances; names and avatar under each name the beans use. */
    static JSONObject view(JSONObject u) {
        JSONObject v = own(u);
        for (String k : new String[]{"phone", "username", "userGold", "userCat", "mmcoin", "pushid", "deviceid"}) v.remove(k);
        return v;
    }

    /** A member as the member sees itself: every field but the password and ticket. */
    static JSONObject own(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("password");
        v.remove("ticket");
        for (String k : new String[]{"nickname", "name", "anchorName"}) v.put(k, u.get("nickName"));
        for (String k : new String[]{"avatarUrl", "avatalUrl", "avatar", "anchorAvatar"}) v.put(k, u.get("memberAvatar"));
        v.put("anchorId", u.get("id"));
        v.put("memberid", u.get("id"));
        v.put("friendid", u.get("id")); // the reminder and secret-friend lists
        v.put("lv", u.get("level"));
        v.put("university", u.get("universityName"));
        return v;
    }
}
