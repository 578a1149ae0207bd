/*
 * Maps app endpoint paths to operations on in-memory record tables, and registers the handlers for
 * those operations that the generic ones do not cover: member profiles, version updates, daily
 * check-in and its weekly rewards, room lists, comments, praise, dynamic rankings and releases.
 * Each handler reads its parameters and the caller through an Endpoints.Req, then queries or
 * changes the shared tables in r.store (checkins, follows, praises, dynamics, comments,
 * giftpraises and others). It returns JSON or null, or throws Endpoints.Fail with a code and
 * message. Some handlers reuse the generic machinery: praise sets r.table and r.args and then runs
 * the registered "toggle" operation, comments replaces r.args before paging, and dynrank lowers
 * pageNo by one before paging. Check-in state comes from streak, which counts consecutive dated
 * check-ins back from today, or from yesterday if today has none; the reward day is that count
 * mapped onto a seven-day cycle.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's endpoints after the account ones (see {@link Endpoints} for the table's syntax), and the
 * operations they need beyond the generic ones: members as others see them, check-in, comments, praise,
 * dynamics, ranks.
 */
class Features {
    static final String[] TABLE = {
            // home shell
            "v1/member/memberindex member",
            "v2/member/memberindexhead member",
            "v1/system/update update",
            "v1/system/hotfix one hotfixes appversion ^url",
            "v1/system/notice list notices",
            "v1/member/ischeckin ischeckin",
            "v1/checkin/rewards rewards",
            "v1/checkin/checkin checkin",
            "v1/member/sign checkin",
            "v1/member/iscomprtitoraudit playeraudit",
            "v1/member/msgreddot reddot",
            // live tab, news
            "v1/dynamic/dynamiccatagory list categories size:=100",
            "v2/live/roomlist roomlist rooms >rooms",
            "v1/found/recommond list recommends type size:=100 >recommonds",
            "v1/system/baseresource list baseresource",
            "v1/dynamic/list list dynamics scope=from|in catagoryId=catagoryid memberId=issuerId praise?praises.dynamicId",
            "v1/dynamic/detail one dynamics id=dynamicid praise?praises.dynamicId",
            "v1/dynamic/click ok +dynamics.clickCount=dynamicId",
            "v1/dynamic/dynamicshareinfo share",
            "v1/coment/list comments",
            "v1/coment/send comment",
            "v1/coment/del del comments commentId=referenceid memberId=@me +dynamics.commentCount=.referenceId",
            "v1/coment/praise toggle praises dynamicId=referenceid memberId=@me +comments.memberPraise=referenceid +dynamics.praiseCount=referenceid",
            "v1/dynamic/reportoption list reportoptions",
            "v1/system/report add reports referenceId=referenceid",
            "v1/live/searchanchor list rooms anchorName~param",
            // dynamics
            "v1/dynamic/praise praise",
            "v1/dynamic/praiselist list praisegifts size:=100",
            "v1/dynamic/delete del dynamics id=dynamicId memberId=@me",
            "v1/dynamic/rank dynrank",
            "v1/dynamic/release release",
            "v1/video/uploadvideo add videos videoTitle=videotitle videoUrl=videourl",
    };

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean has(Endpoints.Req r, String table, Object... kv) {
        return !r.store.find(table, map(kv)).isEmpty();
    }

    static JSONObject user(Endpoints.Req r, Object id) {
        JSONObject u = r.store.first("users", "id", id);
        if (u == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "用户不存在");
        return u;
    }

    static void register(Map<String, Endpoints.Op> ops) {
        ops.put("member", r -> {
            JSONObject me = r.me(false);
            String other = r.param("anothermemberid");
            JSONObject u = other == null || other.isEmpty() ? r.me(true) : user(r, other);
            Object id = u.get("id"), myId = me == null ? null : me.get("id");
            JSONObject v = Store.eq(id, myId) ? Account.own(u) : Account.view(u);
            v.put("fansNum", r.store.find("follows", map("friendId", id)).size());
            v.put("attendNum", r.store.find("follows", map("memberId", id)).size());
            v.put("attend", myId != null && has(r, "follows", "memberId", myId, "friendId", id));
            v.put("black", myId != null && has(r, "blacks", "memberId", myId, "blackMemberId", id));
            if (myId != null) v.put("status", Live.relation(r, myId, id)); // A both follow, F I follow, NA they do, N none
            v.put("openPush", myId != null && has(r, "reminds", "memberId", myId, "anchorId", id)); // the live-start reminder
            if (v.containsKey("userGold")) v.put("userGold", u.getLongValue("userGold") + "g"); // the fish as the app parses them (WeightFormat)
            v.put("ischeckin", has(r, "checkins", "memberId", id, "day", today()));
            v.put("videoNums", r.store.find("videos", map("memberId", id)).size());
            JSONObject room = r.store.first("rooms", "anchorId", id);
            v.put("isLive", room != null && "O".equals(room.get("liveStatus")) ? "Y" : "N");
            if (room != null) v.put("roomInfo", room);
            v.put("levelInfoHint", "当前等级Lv" + u.get("level"));
            v.put("levelInfo", r.store.table("levelinfo")); // the ways to level up
            return Endpoints.one(null, v);
        });
        ops.put("update", r -> {
            List<JSONObject> newer = new ArrayList<>();
            for (JSONObject v : r.store.table("versions"))
                if (newer(String.valueOf(v.get("appVersion")), r.param("appversion"))) newer.add(v);
            return Endpoints.out(r, newer);
        });
        ops.put("ischeckin", r -> {
            if (!has(r, "checkins", "memberId", r.me(true).get("id"), "day", today())) throw new Endpoints.Fail(0, "今天还没有签到");
            return null;
        });
        ops.put("rewards", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true);
            int days = streak(r, me.get("id")), at = days == 0 ? 0 : (days - 1) % 7 + 1;
            o.put("days", days);
            o.put("ischeckin", has(r, "checkins", "memberId", me.get("id"), "day", today()));
            o.put("rewards", dayRewards(r, at));
            return Endpoints.one(null, o);
        });
        ops.put("checkin", r -> {
            JSONObject me = r.me(true);
            if (has(r, "checkins", "memberId", me.get("id"), "day", today())) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "今天已经签到过了");
            int day = streak(r, me.get("id")) % 7 + 1;
            JSONObject c = new JSONObject(true);
            c.put("memberId", me.get("id"));
            c.put("day", today());
            r.store.add("checkins", c);
            JSONObject reward = r.store.first("checkinrewards", "daynum", day);
            if (reward != null) {
                for (Object o : reward.getJSONArray("rewards")) {
                    JSONObject g = (JSONObject) o;
                    Wallet.earn(r, me, String.valueOf(g.get("rewardKey")), g.getLongValue("amount"), "签到奖励");
                }
            }
            return dayRewards(r, day); // the week's rewards, today's now taken
        });
        ops.put("roomlist", r -> { // type=catagory (the subscription lists): only the rooms of the anchors one follows; filter: see chosen
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject o : r.store.find(r.table, Endpoints.where(r)))
                if ((!"catagory".equals(r.param("type")) || has(r, "follows", "memberId", r.myId(), "friendId", o.get("anchorId"))) && chosen(r, o)) rooms.add(o);
            return Endpoints.out(r, Endpoints.page(r, rooms));
        });
        ops.put("playeraudit", r -> {
            JSONObject me = r.me(true);
            return Endpoints.one(null, "Y".equals(me.get("isYcCompetitor")) && !has(r, "competitornotices", "memberId", me.get("id")) ? "Y" : "N");
        });
        ops.put("reddot", r -> {
            JSONObject o = new JSONObject(true);
            boolean any = false;
            for (String group : new String[]{"dynamic", "marksfriends", "system", "other"}) {
                String type = group.equals("other") ? "openroom" : group;
                boolean unread = has(r, "memberinfos", "toMemberId", r.me(true).get("id"), "type", type, "status", "N");
                o.put(group, unread ? "Y" : "N");
                any |= unread;
            }
            o.put("indexMessage", any ? "Y" : "N");
            return Endpoints.one(null, o);
        });
        ops.put("share", r -> {
            JSONObject d = r.store.first("dynamics", "id", r.need("dynamicId"));
            if (d == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "内容不存在");
            JSONObject o = new JSONObject(true);
            o.put("title", d.getOrDefault("title", d.get("content")));
            o.put("content", d.get("content"));
            o.put("picture", d.get("image"));
            o.put("url", "http://www.company.example/share/dynamic/" + d.get("id"));
            return Endpoints.one(null, o);
        });
        ops.put("comments", r -> {
            String ref = r.need("referenceid");
            List<JSONObject> all = r.store.find("comments", map("referenceId", ref));
            r.args = Arrays.asList("praise?praises.dynamicId");
            JSONObject o = new JSONObject(true);
            o.put("commentCount", all.size());
            o.put("praiseCount", r.store.find("praises", map("dynamicId", ref)).size());
            String me = r.myId();
            o.put("fromPraise", me != null && has(r, "praises", "dynamicId", ref, "memberId", me));
            o.put("comments", Endpoints.out(r, Endpoints.page(r, all)));
            return Endpoints.one(null, o);
        });
        ops.put("comment", r -> {
            JSONObject me = r.me(true), c = new JSONObject(true);
            String id = r.store.newId(), ref = r.need("referenceid");
            c.put("id", id);
            c.put("commentId", id);
            c.put("referenceId", ref);
            c.put("from", r.param("from"));
            c.put("content", r.need("content"));
            c.put("time", System.currentTimeMillis());
            c.put("memberPraise", 0);
            JSONObject reply = r.param("replyid") == null ? null : r.store.first("comments", "id", r.param("replyid"));
            if (reply != null) c.put("replyMemberName", reply.get("memberName"));
            c.put("memberId", me.get("id"));
            c.put("memberName", me.get("nickName"));
            c.put("memberAvatar", me.get("memberAvatar"));
            c.put("sex", me.get("sex"));
            c.put("markUrl", me.get("markUrl"));
            r.store.add("comments", c);
            JSONObject d = r.store.first("dynamics", "id", ref);
            if (d != null) Endpoints.bump(d, "commentCount", 1);
            if (d != null && !Store.eq(d.get("memberId"), me.get("id")))
                Live.notice(r, d.get("memberId"), "dynamic", "comment", me.get("nickName") + "评论了你：" + c.get("content"), me);
            return null;
        });
        ops.put("praise", r -> {
            JSONObject me = r.me(true), d = r.store.first("dynamics", "id", r.need("dynamicId"));
            if (d == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "内容不存在");
            String kind = r.param("gifttype");
            if (kind == null || kind.isEmpty()) {
                r.table = "praises";
                r.args = Arrays.asList("dynamicId", "memberId=@me", "+dynamics.praiseCount=dynamicId");
                if (Endpoints.OPS.get("toggle").run(r) != null && !Store.eq(d.get("memberId"), me.get("id")))
                    Live.notice(r, d.get("memberId"), "dynamic", "praise", me.get("nickName") + "赞了你的动态", me);
                return null;
            }
            long num = Long.parseLong(r.need("num"));
            Wallet.pay(r, me, kind, num, "赞赏动态");
            JSONObject g = new JSONObject(true);
            g.put("dynamicId", d.get("id"));
            g.put("memberId", me.get("id"));
            g.put("type", kind);
            g.put("amount", num);
            r.store.add("giftpraises", g);
            if (!has(r, "praises", "dynamicId", d.get("id"), "memberId", me.get("id"))) {
                JSONObject p = new JSONObject(true);
                p.put("dynamicId", d.get("id"));
                p.put("memberId", me.get("id"));
                r.store.add("praises", p);
                Endpoints.bump(d, "praiseCount", 1);
            }
            JSONObject o = new JSONObject(true);
            o.put("praiseCount", String.valueOf(d.get("praiseCount")));
            o.put("remainCatcoins", me.get("userCat"));
            o.put("remainGolds", me.get("userGold"));
            return Endpoints.one(null, o);
        });
        ops.put("dynrank", r -> {
            Map<Object, JSONObject> by = new LinkedHashMap<>();
            for (JSONObject g : r.store.find("giftpraises", map("dynamicId", r.need("dynamicId")))) {
                JSONObject e = by.get(g.get("memberId"));
                if (e == null) {
                    JSONObject u = user(r, g.get("memberId"));
                    by.put(g.get("memberId"), e = new JSONObject(true));
                    e.put("memberId", u.get("id"));
                    e.put("nickname", u.get("nickName"));
                    e.put("avatar", u.get("memberAvatar"));
                    for (String k : new String[]{"sex", "isAnchor", "markUrl"}) e.put(k, u.get(k));
                    e.put("lv", u.get("level"));
                    e.put("calculateUnit", "g");
                    e.put("calculateSum", 0L);
                }
                Endpoints.bump(e, "calculateSum", g.getLongValue("amount"));
            }
            r.params.put("pageNo", String.valueOf(Endpoints.num(r, 1, "pageNo") - 1)); // the app counts these pages from 1
            return Endpoints.page(r, ranked(new ArrayList<>(by.values()), "calculateSum"));
        });
        ops.put("release", r -> {
            JSONObject me = r.me(true), d = new JSONObject(true);
            d.put("id", r.store.newId());
            d.put("scope", "in");
            d.put("type", r.param("type"));
            d.put("content", r.param("content"));
            d.put("videoUrl", r.param("videourl"));
            JSONArray images = new JSONArray();
            for (String s : String.valueOf(r.param("images")).split(","))
                if (!s.trim().isEmpty() && !"null".equals(s)) images.add(new JSONObject(map("imageUrl", s.trim())));
            d.put("images", images);
            if (!images.isEmpty()) d.put("image", images.getJSONObject(0).get("imageUrl"));
            d.put("commentCount", 0);
            d.put("praiseCount", 0);
            d.put("status", "Y");
            Endpoints.author(d, me);
            r.store.add("dynamics", d);
            return null;
        });
        ops.put("interests", r -> {
            JSONObject me = r.me(true);
            r.store.table("memberinterests").removeAll(r.store.find("memberinterests", map("memberId", me.get("id"))));
            for (String id : String.valueOf(r.param("interestids")).split("[|,]")) {
                JSONObject i = r.store.first("interests", "id", id.trim());
                if (i != null) r.store.add("memberinterests", new JSONObject(map("memberId", me.get("id"), "interestId", i.get("id"), "name", i.get("catagoryName"))));
            }
            return null;
        });
        ops.put("channels", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject f : r.store.find("follows", map("memberId", r.me(true).get("id")))) l.add(String.valueOf(f.get("friendId")));
            return l;
        });
    }

    /** Whether the room's anchor is of the filter's sex (M, W) or school (a university id); no filter: any room. */
    static boolean chosen(Endpoints.Req r, JSONObject room) {
        String f = r.param("filter");
        JSONObject a = r.store.first("users", "id", room.get("anchorId"));
        if (f == null || f.isEmpty()) return true;
        if (a == null) return false;
        String sex = a.getString("sex");
        return f.equals("M") || f.equals("W") ? f.equals(sex) : f.equals(a.getString("universityId"));
    }

    /** The week's check-in rewards, those up to day {@code at} taken. */
    static JSONArray dayRewards(Endpoints.Req r, int at) {
        JSONArray rewards = new JSONArray();
        for (JSONObject day : r.store.table("checkinrewards")) {
            JSONObject d = new JSONObject(true);
            d.putAll(day);
            d.put("isreward", day.getIntValue("daynum") <= at);
            d.put("status", day.getIntValue("daynum") <= at ? "Y" : "N");
            rewards.add(d);
        }
        return rewards;
    }

    /** Sorted by the field, largest first, each with its rank from 1. */
    static List<JSONObject> ranked(List<JSONObject> l, String field) {
        l.sort((a, b) -> Long.compare(b.getLongValue(field), a.getLongValue(field)));
        for (int i = 0; i < l.size(); i++) l.get(i).put("rank", i + 1);
        return l;
    }

    /** Days checked in one after another up to today (or yesterday). */
    static int streak(Endpoints.Req r, Object memberId) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long day = System.currentTimeMillis();
        if (!has(r, "checkins", "memberId", memberId, "day", f.format(new Date(day)))) day -= 86400000L;
        int n = 0;
        while (has(r, "checkins", "memberId", memberId, "day", f.format(new Date(day)))) {
            n++;
            day -= 86400000L;
        }
        return n;
    }

    /** Whether version a is later than b (dotted numbers). */
    static boolean newer(String a, String b) {
        if (b == null || b.isEmpty()) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
