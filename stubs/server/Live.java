/*
 * Each TABLE line gives a path, then the operation that serves it, and then, for some lines, a
 * table and arguments; register adds the named operations, such as gotoroom, sendgift, openroom
 * and stoproom, to the shared map. Some of these operations read their line's table through
 * r.table: sendgift posts to a room only when the line names rooms, and rank sums gifts per
 * anchorId or memberId. The helpers relation, period, contrib and total are shared by the room,
 * rank and board operations. enterroom records a viewer's first visit of a live and then passes
 * the request on to the on operation.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's live rooms, gifts, ranks, follows, blacklists and notices (table syntax in
 * {@link Endpoints}). A room belongs to its anchor (rooms.anchorId); viewers are kept in roomviewers (and in
 * roomvisits, each once a live, counted as the room's uv), gifts in giftrecords (sender memberId, receiver
 * anchorId, amount in fish or cat food; one given in a room is also posted as a givegift message into the room's
 * conversation), notices in memberinfos.
 */
class Live {
    static final int CAT_LIMIT = 1032;

    static final String[] TABLE = {
            // watching
            "v1/live/gotoliveroom gotoroom",
            "v1/privatemessage/getfriends members follows memberId=@me @friendId",
            "v1/live/enterroom enterroom roomviewers anchorId=anchorid memberId=@me ? +rooms.peopleCount=anchorid",
            "v1/live/quitliveroom off roomviewers anchorId=anchorid memberId=@me ? +rooms.peopleCount=anchorid",
            "v1/live/sendgotoliveroominfo ok",
            "v2/live/anchordetail anchor",
            "v1/live/onlinememberinfo onlinemember",
            "v1/live/onlinelist members roomviewers anchorId=anchorid",
            "v1/live/senddanmu add danmus anchorId=anchorid content",
            "v1/live/sendatmessage add atmessages anchorId=anchorid",
            "v2/live/getgifts gifts",
            "v1/privatemessage/getgifts gifts",
            "v2/live/sendgifts sendgift rooms",
            "v1/privatemessage/sendgifts sendgift",
            "v2/member/getcat getcat",
            "v1/member/catnoget ok !",
            "v1/live/getredbag redbag",
            "v1/live/openremind on reminds anchorId=anchorid memberId=@me",
            "v1/live/stopremind off reminds anchorId=anchorid memberId=@me",
            "v1/live/gifthist list giftrecords anchorId=anchorid",
            "v1/live/bigestgift list giftrecords anchorId=anchorid #amount size:=1",
            "v1/live/roomrank contrib anchorId=anchorid",
            "v2/live/fanslist contrib anchorId=anchorid",
            "v1/live/fanslist members follows friendId=anchorid",
            "v1/live/attendlist members follows memberId=anchorid @friendId",
            "v1/system/anchorgagpermanent on gags anchorId=@me gagMemberId=gagid",
            "v1/system/anchorungag off gags anchorId=@me gagMemberId=gagid",
            "v1/live/getliveroommessagelog messagelog",
            "v1/activity/vote toggle activityvotes voteId=voteid memberId=@me",
            // room lists
            "v1/live/recommondrooms list rooms liveStatus:=O #peopleCount",
            "v1/live/newrooms roomlist rooms liveStatus:=O",
            "v1/live/interestrooms interestrooms",
            "v1/live/moreinterestrooms list rooms catagoryId=catagoryid liveStatus:=O",
            "v1/live/nearroomlist list rooms liveStatus:=O >rooms",
            "v1/yinc/ycroomlist list rooms liveStatus:=O isYcCompetitor:=Y >rooms",
            "v1/found/anchorranklist rank anchorId",
            "v1/found/memberranklist rank memberId",
            // broadcasting
            "v1/live/openroom openroom",
            "v2/live/stoproom stoproom",
            "v1/live/updatetitle set rooms anchorId=@me *liveTitle=livetitle",
            "v1/live/linkmicfriends linkmicfriends rooms liveStatus:=O",
            "v1/live/setlinkmicstatus set rooms anchorId=@me *linkMicStatus=status *linkMicAnchorId=linkmicanchorid",
            "v1/live/inviteactivatevip add vipinvites reqMemberId=reqmemberid",
            // follows, blacklist
            "v1/friend/follow follow",
            "v1/live/attendanchor follow",
            "v1/friend/del off follows memberId=@me friendId=friendid",
            "v1/live/cancelattendanchor off follows memberId=@me friendId=anchorid",
            "v1/friend/list friends",
            "v1/friend/fanslist fans",
            "v1/friend/otherfanslist members follows friendId=anothermemberid",
            "v1/friend/otherlist members follows memberId=anothermemberid @friendId",
            "v1/member/attendanchors members follows memberId=reqmemberid|@me @friendId",
            "v1/system/memberblack on blacks memberId=@me blackMemberId=blackmemberid",
            "v1/system/cacelmemberblack off blacks memberId=@me blackMemberId=blackmemberid",
            "v1/member/search search",
            "v1/friend/pushlist members follows memberId=@me @friendId isAllowPush?reminds.anchorId:YN isAllowSee?secrets.friendId:YN",
            "v1/friend/secretlist members follows memberId=@me @friendId isAllowSee?secrets.friendId:YN",
            "v1/friend/secret toggle secrets memberId=@me friendId=friendid",
            "v1/friend/pushstatus pushstatus",
            "v1/friend/systempush pushstatus",
            // notices
            "v1/memberinfo/infos infos",
            "v1/memberinfo/delete delinfos",
            "v1/memberinfo/empty delinfos",
    };

    static Map<String, Object> map(Object... kv) {
        return Features.map(kv);
    }

    /** Leaves a notice for a member (type: marksfriends, dynamic, system, openroom). */
    static void notice(Endpoints.Req r, Object to, String type, String flag, String message, JSONObject from) {
        JSONObject n = new JSONObject(true);
        n.put("id", r.store.newId());
        n.put("toMemberId", to);
        n.put("type", type);
        n.put("flag", flag);
        n.put("message", message);
        n.put("status", "N");
        n.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        if (from != null) {
            n.put("fromMemberId", from.get("id"));
            n.put("fromId", from.get("id"));
            n.put("fromMemberName", from.get("nickName"));
            n.put("avatar", from.get("memberAvatar"));
            n.put("isAnchor", from.get("isAnchor"));
            n.put("markUrl", from.get("markUrl"));
        }
        r.store.add("memberinfos", n);
    }

    /** How the member stands to u: A both follow, F the member follows u, NA u follows the member, N neither. */
    static String relation(Endpoints.Req r, Object me, Object u) {
        boolean mine = Features.has(r, "follows", "memberId", me, "friendId", u), theirs = Features.has(r, "follows", "memberId", u, "friendId", me);
        return mine ? (theirs ? "A" : "F") : theirs ? "NA" : "N";
    }

    static JSONObject roomOf(Endpoints.Req r, Object anchorId) {
        JSONObject room = r.store.first("rooms", "anchorId", anchorId);
        if (room == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "直播间不存在");
        return room;
    }

    /** Gifts summed per member (by: memberId for senders, anchorId for receivers), largest first. */
    static List<JSONObject> contrib(Endpoints.Req r, List<JSONObject> gifts, String by) {
        Map<Object, JSONObject> sums = new LinkedHashMap<>();
        String unit = gifts.stream().allMatch(g -> "gold".equals(g.get("kind"))) ? "条" : "g"; // fish are counted, cat food weighed
        for (JSONObject g : gifts) {
            JSONObject e = sums.get(g.get(by));
            if (e == null) {
                JSONObject u = r.store.first("users", "id", g.get(by));
                if (u == null) continue;
                sums.put(g.get(by), e = Account.view(u));
                e.put("cat", 0L);
            }
            Endpoints.bump(e, "cat", g.getLongValue("amount"));
        }
        List<JSONObject> l = Features.ranked(new ArrayList<>(sums.values()), "cat");
        for (JSONObject e : l) {
            e.put("sendNum", String.valueOf(e.get("cat")));
            e.put("catInfo", e.get("cat") + unit);
            JSONObject room = r.store.first("rooms", "anchorId", e.get("id"));
            if (room != null) for (String k : new String[]{"roomId", "liveStatus", "liveTitle", "liveCover", "liveSquareCover", "leancloudRoomId", "screenType"})
                e.put(k, room.get(k));
        }
        return l;
    }

    /** How many times today the member took the cat food of a task. */
    static int claims(Endpoints.Req r, JSONObject me, String action) {
        return r.store.find("catgets", map("memberId", me.get("id"), "actionType", action, "day", Features.today())).size();
    }

    /** Those of the gifts given in the period (type day, week or month; before: the one before). */
    static List<JSONObject> period(List<JSONObject> gifts, String type, boolean before) {
        Calendar c = Calendar.getInstance();
        for (int f : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) c.set(f, 0);
        int unit = "month".equals(type) ? Calendar.MONTH : "week".equals(type) ? Calendar.WEEK_OF_YEAR : Calendar.DATE;
        if (unit == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        if (unit == Calendar.WEEK_OF_YEAR) c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7)); // back to Monday
        if (before) c.add(unit, -1);
        long from = c.getTimeInMillis();
        c.add(unit, 1);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : gifts)
            if (g.getLongValue("time") >= from && g.getLongValue("time") < c.getTimeInMillis()) l.add(g);
        return l;
    }

    /** The gifts' amounts summed (fish and cat food alike, as a room's board totals them). */
    static long total(List<JSONObject> gifts) {
        long total = 0;
        for (JSONObject g : gifts) total += g.getLongValue("amount");
        return total;
    }

    static void register(Map<String, Endpoints.Op> ops) {
        ops.put("daytasks", r -> {
            JSONObject me = r.me(true);
            JSONArray l = Endpoints.out(r, r.store.table("daytasks"));
            for (Object o : l) ((JSONObject) o).put("complete", claims(r, me, ((JSONObject) o).getString("id")) >= ((JSONObject) o).getIntValue("times"));
            return l;
        });
        ops.put("gotoroom", r -> {
            JSONObject me = r.me(false), room = r.store.first("rooms", "roomId", r.need("roomid"));
            if (room == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "直播间不存在");
            JSONObject o = new JSONObject(true);
            o.putAll(room);
            Object myId = me == null ? null : me.get("id");
            o.put("attend", myId != null && Features.has(r, "follows", "memberId", myId, "friendId", room.get("anchorId")));
            o.put("gag", myId != null && Features.has(r, "gags", "anchorId", room.get("anchorId"), "gagMemberId", myId));
            JSONObject task = r.store.first("daytasks", "id", "live"); // the free cat food of watching: while the day's claims last
            o.put("getCat", me != null && task != null && claims(r, me, "live") < task.getIntValue("times"));
            o.put("cat", total(period(r.store.find("giftrecords", map("anchorId", room.get("anchorId"))), "day", false))); // the room's gift record: the day board's total
            o.put("memberName", me == null ? "" : me.get("nickName"));
            o.put("memberLevel", me == null ? 0 : me.getIntValue("level"));
            o.put("isAuth", me == null ? "N" : me.getOrDefault("isAuth", "N"));
            o.put("noticeText", "欢迎来到" + room.get("anchorName") + "的直播间");
            o.put("noticeColor", "#ff4f4f");
            o.put("recommendNum", "3"); // rooms the end screen recommends once the live stops
            return Endpoints.one(null, o);
        });
        ops.put("anchor", r -> {
            JSONObject me = r.me(false), u = Features.user(r, r.need("anchorid")), o = Account.view(u);
            Object myId = me == null ? null : me.get("id");
            o.put("anchorLv", u.get("level"));
            o.put("anchorSex", u.get("sex"));
            o.put("fanses", r.store.find("follows", map("friendId", u.get("id"))).size());
            o.put("attentions", r.store.find("follows", map("memberId", u.get("id"))).size());
            o.put("followStatus", myId != null && Features.has(r, "follows", "memberId", myId, "friendId", u.get("id")) ? "Y" : "N");
            o.put("openPush", myId != null && Features.has(r, "reminds", "memberId", myId, "anchorId", u.get("id")) ? "true" : "false"); // the card's remind switch: on unless "false"
            o.put("isGag", myId != null && Features.has(r, "gags", "anchorId", u.get("id"), "gagMemberId", myId) ? "Y" : "N");
            long cat = total(r.store.find("giftrecords", map("anchorId", u.get("id"))));
            o.put("cat", cat);
            o.put("catInfo", cat + "g");
            return Endpoints.one(null, o);
        });
        ops.put("onlinemember", r -> {
            String anchor = r.need("anchorid");
            JSONObject u = Features.user(r, r.need("reqmemberid")), o = Account.view(u);
            String myId = r.myId();
            o.put("attendNum", String.valueOf(r.store.find("follows", map("memberId", u.get("id"))).size()));
            o.put("followStatus", myId != null && Features.has(r, "follows", "memberId", myId, "friendId", u.get("id")) ? "F" : ""); // the card: empty = not followed
            o.put("gag", Features.has(r, "gags", "anchorId", anchor, "gagMemberId", u.get("id")));
            o.put("sendNum", String.valueOf(total(r.store.find("giftrecords", map("anchorId", anchor, "memberId", u.get("id"))))));
            return Endpoints.one(null, o);
        });
        ops.put("gifts", r -> {
            JSONObject me = r.me(true), o = new JSONObject(true);
            o.put("cat", me.getLongValue("userCat"));
            o.put("catInfo", me.getLongValue("userCat") + "g");
            o.put("gold", me.getLongValue("userGold"));
            o.put("goldInfo", me.getLongValue("userGold") + "条");
            o.put("catGifts", Endpoints.out(r, r.store.find("gifts", map("kind", "cat"))));
            o.put("goldGifts", Endpoints.out(r, r.store.find("gifts", map("kind", "gold"))));
            return Endpoints.one(null, o);
        });
        ops.put("sendgift", r -> {
            JSONObject me = r.me(true), gift = r.store.first("gifts", "type", r.need("gifttype"));
            if (gift == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "礼物不存在");
            JSONObject anchor = Features.user(r, r.need("anchorid")), room = r.table == null ? null : roomOf(r, anchor.get("id")); // a gift in a room (table rooms)
            long num = Long.parseLong(r.need("num")), amount = gift.getLongValue("calculateNum") * num;
            Wallet.pay(r, me, gift.getString("kind"), amount, "送出" + gift.get("name") + "×" + num);
            Wallet.earn(r, anchor, gift.getString("kind"), amount, "收到" + gift.get("name") + "×" + num);
            JSONObject g = new JSONObject(true);
            g.put("anchorId", anchor.get("id"));
            Endpoints.author(g, me);
            g.put("giftType", gift.get("type"));
            g.put("giftPic", gift.get("giftPic"));
            g.put("giftNum", num);
            g.put("kind", gift.get("kind"));
            g.put("amount", amount);
            g.put("time", System.currentTimeMillis());
            r.store.add("giftrecords", g);
            AVIMClient server = AVIMClient.getInstance("server"); // the server's own IM client: the app's are member ids or UUIDs
            AVIMConversation told = room == null ? null : server.getConversation(room.getString("leancloudRoomId"));
            if (told != null && !told.getMembers().isEmpty()) { // all in the room's conversation, the sender too (none where no app runs, from a shell)
                server.open(new AVIMClientCallback() {
                });
                AVIMTextMessage m = new AVIMTextMessage();
                m.setText(me.get("nickName") + "送出了" + num + "个" + gift.get("name"));
                m.setAttrs(map("action", "givegift", "membername", me.get("nickName"), "memberid", me.get("id"), "memberavatar", me.get("memberAvatar"),
                        "name", gift.get("name"), "type", gift.get("type"), "giftPic", gift.get("giftPic"), "flashPics", gift.get("flashPics"),
                        "giftNum", num, "calculateNum", gift.get("calculateNum"), "calculateUnit", gift.get("calculateUnit"), "second", gift.getIntValue("second"),
                        "isHasFlash", gift.get("isHasFlash"), "isFullscreen", gift.get("isFullscreen"), "isCombo", r.param("iscombo"), "isStartCombo", r.param("isstartcombo")));
                told.sendMessage(m, null);
            }
            JSONObject o = new JSONObject(true);
            o.put("useNum", amount);
            o.put("stockNum", gift.getLongValue("stockNum"));
            return Endpoints.one(null, o);
        });
        ops.put("getcat", r -> {
            JSONObject me = r.me(true);
            String action = r.need("actiontype");
            JSONObject task = r.store.first("daytasks", "id", action);
            if (task == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "没有这个任务");
            if (claims(r, me, action) >= task.getIntValue("times")) throw new Endpoints.Fail(CAT_LIMIT, "今天的猫粮已经领完了");
            long amount = task.getLongValue("taskCat");
            r.store.add("catgets", new JSONObject(map("memberId", me.get("id"), "actionType", action, "day", Features.today())));
            Wallet.earn(r, me, "cat", amount, "领取猫粮");
            r.message = "恭喜你获得" + amount + "g猫粮";
            return null;
        });
        ops.put("redbag", r -> {
            JSONObject me = r.me(true), bag = r.store.first("redbags", "id", r.need("redbagid"));
            if (bag == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "红包不存在");
            JSONArray got = bag.getJSONArray("getMembers");
            if (got == null) bag.put("getMembers", got = new JSONArray());
            boolean had = false;
            for (Object o : got) had |= Store.eq(((JSONObject) o).get("memberId"), me.get("id"));
            if (!had && got.size() < bag.getIntValue("count")) {
                long each = bag.getLongValue("amount") / Math.max(1, bag.getIntValue("count"));
                Wallet.earn(r, me, "gold", each, "抢红包");
                JSONObject m = new JSONObject(true);
                Endpoints.author(m, me);
                m.put("getMemberId", me.get("id"));
                m.put("getMemberName", me.get("nickName"));
                m.put("getMemberAvatar", me.get("memberAvatar"));
                m.put("goodsNum", each);
                m.put("goodsType", "G"); // fish
                got.add(m);
                had = true;
            }
            JSONObject o = new JSONObject(true);
            o.putAll(bag);
            o.put("hasGet", had);
            return Endpoints.one(null, o);
        });
        ops.put("messagelog", r -> { // the replay's chat: what was sent in [begintime, endtime) of the recorded live
            long from = Long.parseLong(r.need("begintime")), to = Long.parseLong(r.need("endtime"));
            JSONObject v = r.store.first("playbacks", "id", r.need("videoid")), o = new JSONObject(true);
            JSONObject room = v == null ? null : r.store.first("rooms", "anchorId", v.get("memberId"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : r.store.find("roommessages", map("videoId", r.need("videoid"))))
                if (m.getLongValue("sendTime") >= from && m.getLongValue("sendTime") < to) l.add(m);
            l.sort(java.util.Comparator.comparingLong(m -> m.getLongValue("sendTime")));
            o.put("convId", room == null ? "" : room.get("leancloudRoomId"));
            o.put("noticeColor", "#ff4f4f");
            o.put("noticeText", v == null ? "" : "回看：" + v.get("videoTitle"));
            o.put("messageLogs", Endpoints.out(r, l));
            return Endpoints.one(null, o);
        });
        ops.put("contrib", r -> { // the fans board: type G fish, C cat food; the room's board: filter day or month, its total as extra
            Map<String, Object> where = Endpoints.where(r);
            where.put("kind", "G".equals(r.param("type")) ? "gold" : "C".equals(r.param("type")) ? "cat" : null);
            List<JSONObject> gifts = r.store.find("giftrecords", where);
            if (r.param("filter") != null && !r.param("filter").isEmpty()) gifts = period(gifts, r.param("filter"), false);
            r.top.put("extra", String.valueOf(total(gifts)));
            return Endpoints.out(r, Endpoints.page(r, contrib(r, gifts, "memberId")));
        });
        ops.put("rank", r -> Endpoints.out(r, Endpoints.page(r, contrib(r, period(r.store.find("giftrecords", map("kind", "C".equals(r.param("gifttype")) ? "cat" : "gold")),
                r.param("type"), "Y".equals(r.param("before"))), r.table))));
        ops.put("enterroom", r -> { // a viewer not yet in this live counts in its uv
            JSONObject room = r.store.first("rooms", "anchorId", r.param("anchorid"));
            Map<String, Object> visit = map("anchorId", r.param("anchorid"), "memberId", r.myId(), "startTime", room == null ? null : room.get("startTime"));
            if (room != null && !Store.eq(r.myId(), room.get("anchorId")) && r.store.find("roomvisits", visit).isEmpty()) {
                r.store.add("roomvisits", new JSONObject(visit));
                room.put("uv", String.valueOf(Endpoints.bump(room, "uv", 1)));
            }
            return Endpoints.OPS.get("on").run(r);
        });
        ops.put("interestrooms", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject i : r.store.table("interests")) {
                JSONObject o = new JSONObject(true);
                o.put("catagoryId", i.get("id"));
                o.put("catagoryName", i.get("catagoryName"));
                o.put("catagoryColor", i.getOrDefault("catagoryColor", "#ff4f4f"));
                o.put("catagoryRooms", Endpoints.out(r, r.store.find("rooms", map("catagoryId", i.get("id"), "liveStatus", "O"))));
                l.add(o);
            }
            return l;
        });
        ops.put("linkmicfriends", r -> { // live rooms but the caller's own
            List<JSONObject> rooms = r.store.find(r.table, Endpoints.where(r));
            rooms.removeIf(o -> Store.eq(o.get("anchorId"), r.myId()));
            return Endpoints.out(r, Endpoints.page(r, rooms));
        });
        ops.put("openroom", r -> {
            JSONObject me = r.me(true), room = r.store.first("rooms", "anchorId", me.get("id"));
            if (room == null) {
                room = new JSONObject(true);
                String id = r.store.newId();
                room.put("id", me.get("id"));
                room.put("roomId", id);
                room.put("leancloudRoomId", "room" + id);
                room.put("liveUrl", "rtmp://127.0.0.1/live/" + id);
                r.store.add("rooms", room);
            }
            room.put("uv", "0"); // this live's viewers, counted as they enter
            room.put("anchorId", me.get("id"));
            room.put("memberId", me.get("id"));
            room.put("anchorName", me.get("nickName"));
            room.put("nickname", me.get("nickName"));
            room.put("anchorAvatar", me.get("memberAvatar"));
            room.put("avatalUrl", me.get("memberAvatar"));
            room.put("anchorSex", me.get("sex"));
            room.put("isAnchor", "Y");
            room.put("universityName", me.get("universityName"));
            room.put("liveTitle", r.param("livetitle"));
            room.put("liveSquareCover", r.param("liveSquareCover"));
            room.put("liveCover", r.param("liveSquareCover"));
            room.put("rateType", r.param("highRate"));
            room.put("liveStatus", "O");
            room.put("peopleCount", 0);
            room.put("startTime", System.currentTimeMillis());
            room.put("publishUrl", room.get("liveUrl") + "?e=" + (System.currentTimeMillis() / 1000 + 86400) + "&token=" + Integer.toHexString((room.get("liveUrl") + me.getString("ticket")).hashCode())); // a push URL carries its key
            for (JSONObject f : r.store.find("follows", map("friendId", me.get("id"))))
                notice(r, f.get("memberId"), "openroom", "openlive", me.get("nickName") + "开播了：" + r.param("livetitle"), me);
            JSONObject o = new JSONObject(true);
            o.putAll(room);
            o.put("peopleCount", "0");
            o.put("cat", total(period(r.store.find("giftrecords", map("anchorId", me.get("id"))), "day", false))); // the room's gift record: the day board's total
            o.put("memberLevel", String.valueOf(me.get("level")));
            o.put("noticeText", "欢迎来到" + room.get("anchorName") + "的直播间");
            o.put("noticeColor", "#ff4f4f");
            return Endpoints.one(null, o);
        });
        ops.put("stoproom", r -> {
            JSONObject me = r.me(true), room = roomOf(r, me.get("id"));
            room.put("liveStatus", "S");
            long start = room.getLongValue("startTime"), cat = 0, gold = 0;
            for (JSONObject g : r.store.find("giftrecords", map("anchorId", me.get("id"))))
                if (g.getLongValue("time") >= start) {
                    if ("cat".equals(g.get("kind"))) cat += g.getLongValue("amount");
                    else gold += g.getLongValue("amount");
                }
            JSONObject p = new JSONObject(true);
            Endpoints.author(p, me);
            for (String k : new String[]{"uv", "liveCover", "liveSquareCover"}) p.put(k, room.get(k));
            p.put("videoTitle", room.get("liveTitle"));
            p.put("shareTitle", room.get("liveTitle"));
            p.put("videoUrl", room.get("liveUrl"));
            p.put("videoPicUrl", room.get("liveCover"));
            p.put("shareUrl", "http://www.company.example/share/playback/" + room.get("roomId"));
            p.put("liveStartTime", start);
            p.put("liveEndTime", System.currentTimeMillis());
            p.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(start)));
            r.store.add("playbacks", p);
            JSONObject o = new JSONObject(true);
            o.put("attentions", r.store.find("follows", map("friendId", me.get("id"))).size());
            o.put("continueTime", (int) (System.currentTimeMillis() - start)); // ms: the room formats it as a clock
            o.put("cat", cat);
            o.put("catInfo", cat + "g");
            o.put("gold", gold);
            o.put("goldInfo", gold + "条");
            o.put("auditStatus", me.get("anchorApplyStatus")); // the certification link reads it
            return Endpoints.one(null, o);
        });
        ops.put("follow", r -> {
            JSONObject me = r.me(true), u = Features.user(r, r.param("friendid") != null ? r.param("friendid") : r.need("anchorid"));
            if (Store.eq(u.get("id"), me.get("id"))) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "不能关注自己");
            if (!Features.has(r, "follows", "memberId", me.get("id"), "friendId", u.get("id"))) {
                JSONObject f = new JSONObject(true);
                Endpoints.author(f, me);
                f.put("friendId", u.get("id"));
                r.store.add("follows", f);
                notice(r, u.get("id"), "marksfriends", "A".equals(relation(r, me.get("id"), u.get("id"))) ? "friends" : "attention", me.get("nickName") + "关注了你", me);
            }
            JSONObject room = r.store.first("rooms", "anchorId", u.get("id")), o = new JSONObject(true);
            o.put("status", relation(r, me.get("id"), u.get("id")));
            o.put("isLive", room != null && "O".equals(room.get("liveStatus")) ? "Y" : "N");
            o.put("isWatch", "N");
            if (room != null) o.put("roomInfo", room);
            return Endpoints.one(null, o);
        });
        ops.put("friends", r -> {
            JSONObject me = r.me(true);
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject f : r.store.find("follows", map("memberId", me.get("id")))) {
                JSONObject u = r.store.first("users", "id", f.get("friendId"));
                if (u == null) continue;
                JSONObject o = Account.view(u), room = r.store.first("rooms", "anchorId", u.get("id")), seen = r.store.first("roomviewers", "memberId", u.get("id"));
                boolean live = room != null && "O".equals(room.get("liveStatus"));
                o.put("status", relation(r, me.get("id"), u.get("id")));
                o.put("isLive", live ? "Y" : "N");
                o.put("isWatch", seen != null ? "Y" : "N");
                if (live || seen != null) o.put("roomInfo", live ? room : r.store.first("rooms", "anchorId", seen.get("anchorId")));
                l.add(o);
            }
            l.sort(java.util.Comparator.comparing(o -> o.getString("status"))); // mutual ones first
            return Endpoints.out(r, Endpoints.page(r, l));
        });
        ops.put("search", r -> {
            JSONObject me = r.me(true);
            List<JSONObject> l = new ArrayList<>();
            List<JSONObject> found = Endpoints.contains(r.store.table("users"), "nickName", r.param("searchvalue"));
            JSONObject byNumber = r.store.first("users", "id", r.param("searchvalue")); // the 猫咪号
            if (byNumber != null && !found.contains(byNumber)) found.add(0, byNumber);
            for (JSONObject u : found)
                if (!Store.eq(u.get("id"), me.get("id"))) {
                    JSONObject o = Account.view(u);
                    o.put("friendStatus", relation(r, me.get("id"), u.get("id")));
                    l.add(o);
                }
            return Endpoints.out(r, Endpoints.page(r, l));
        });
        ops.put("pushstatus", r -> {
            JSONObject me = r.me(true), s = r.store.first("pushsettings", "memberId", me.get("id"));
            if (s == null) s = r.store.add("pushsettings", new JSONObject(map("memberId", me.get("id"), "isSystemOpen", "Y", "isWatchOpen", "Y", "isDisturb", "N")));
            String type = r.param("type");
            if (type != null && !type.isEmpty()) {
                String field = "DS".equals(type) ? "isDisturb" : "SPS".equals(type) ? "isSystemOpen" : "IWS".equals(type) ? "isWatchOpen"
                        : type.startsWith("is") ? type : "is" + Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Open";
                s.put(field, "N".equals(r.param("operate")) || "0".equals(r.param("operate")) || "close".equals(r.param("operate")) ? "N" : "Y");
                return null;
            }
            return Endpoints.out(r, java.util.Arrays.asList(s));
        });
        ops.put("infos", r -> {
            List<JSONObject> l = Endpoints.page(r, r.store.find("memberinfos", map("toMemberId", r.me(true).get("id"), "type", r.param("type"))));
            JSONArray out = Endpoints.out(r, l);
            for (JSONObject n : l) n.put("status", "Y");
            return out;
        });
        ops.put("delinfos", r -> {
            Object me = r.me(true).get("id");
            List<String> ids = java.util.Arrays.asList(String.valueOf(r.param("infoids")).split("[,|]"));
            for (JSONObject n : r.store.find("memberinfos", map("toMemberId", me, "type", r.param("type"))))
                if (r.param("infoids") == null || ids.contains(String.valueOf(n.get("id")))) r.store.remove("memberinfos", n);
            return null;
        });
    }
}
