package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's clubs (clubs, clubfollows with memberType 1 for managers, clubexp), their activities
 * (actives of type V vote, Q quiz, A debate, P photo wall; choices in activevotes, debate sides in debateselects,
 * points in argudescs, photos in photos), contestants (competitors, their id the member's, as the app's playerid;
 * yincfollows, yincvotes) and videos (table syntax
 * in {@link Endpoints}).
 */
class Clubs {
    static final int DAILY_EXP = 10;

    static final String[] TABLE = {
            // clubs
            "v1/organize/detail club clubs id=orgid inOrg?clubfollows.orgId",
            "v1/organize/saveattenmember joinclubs",
            "v1/organize/deleteattenmember off clubfollows memberId=@me orgId=orgid +clubs.orgMembers=orgid",
            "v1/organize/activedetaillist list actives orgId=orgid praise?praises.dynamicId",
            "v1/organize/activedetail clubchart",
            "v1/organize/organchors members clubfollows orgId=orgid isAnchor:=Y attend?follows.friendId",
            "v1/organize/memberdetail clubmembers",
            "v1/organize/applyteamhead add teamheadapplies orgId=orgid",
            "v1/organize/leveldetail clublevel",
            "v1/organize/donateexp donate",
            "v1/organize/morelevelrange clubrank",
            "v1/organize/list clubcards clubs size:=100 hasChoose?clubfollows.orgId:10",
            "v1/organize/attendlist myclubs clubfollows memberId=@me size:=100 @orgId:clubs",
            "v1/organize/searchorgs clubcards clubs orgName~name",
            "v1/member/attendorgs myclubs clubfollows memberId=reqmemberid|@me @orgId:clubs isFollow?clubfollows.orgId:10",
            "v1/member/applyorglist members teamheadapplies memberId=@me @orgId:clubs",
            "v1/found/moreorgs clubcards clubs #orgMembers",
            // activities
            "v1/found/moreactives list actives praise?praises.dynamicId",
            "v1/active/list list actives praise?praises.dynamicId",
            "v1/active/votedetail active",
            "v1/active/squizdetail active",
            "v1/active/vote vote",
            "v1/active/squiz vote",
            "v1/active/sendvote newactive v",
            "v1/active/sendargu newactive a",
            "v1/active/sendphotos newactive p",
            "v1/active/argudetail debate",
            "v1/active/selectargu selectargu",
            "v1/active/sendargudesc arguedesc",
            "v1/active/praiseargu toggle argupraises arguId=arguid memberId=@me +argudescs.praiseCount=arguid",
            "v1/active/moreargudesc list argudescs activeId=activeid selectType=selecttype praise?argupraises.arguId",
            "v1/active/photolist list photos photoId=photoid",
            "v1/active/photosdetail list photos activeId=activeid praise?praises.dynamicId >photosDetail",
            "v1/active/attendphotos add photos activeId=activeid photoId=.id photoTitle=activetitle coverPicUrl=picurls coverRatio=coverratio",
            "v1/member/myattendactives members activevotes memberId=@me @activeId:actives",
            "v1/member/mysendactives list actives senderId=@me",
            "v1/member/mysquizactives members activevotes memberId=@me type:=Q @activeId:actives",
            "v1/member/getsquzicat quizcat",
            // contestants
            "v1/yincplayer/index contestant competitors id=playerid",
            "v1/yincplayer/watch one competitors id=playerid",
            "v1/yincplayer/ycshare one competitors id=playerid",
            "v1/yincplayer/ycvideolist list videos isCompetition:=Y",
            "v1/yinc/followcompetitor yfollow competitors",
            "v1/yinc/followuniversity yfollow universities",
            "v1/yinc/followlist followlist",
            "v1/yinc/vote yvote yincvotes competitorId=voteid +competitors.totalTicket=voteid +competitors.praiseCount=voteid",
            "v1/yinc/monthrankmore monthranks competitors #totalTicket",
            "v1/yinc/totalrankmore ranks competitors #totalTicket",
            "v1/yinc/universityrank ranks competitors universityId=universityid #totalTicket",
            "v1/yinc/warzonerank ranks universities zoneId=zoneid #totalTicket",
            "v1/yinc/getallwarzone list warzones size:=100",
            "v1/yinc/subjecturl2 list topics",
            "v1/yinc/competitorinfo one competitors memberId=@me",
            "v1/yinc/perfectinfo competitor",
            "v1/yinc/updateinfo competitor",
            "api.rankapp.example/api/v1/yinc/monthrank monthranks competitors #totalTicket",
            "api.rankapp.example/api/v1/yinc/totalrank ranks competitors #totalTicket",
            "api.app.example/api/v1/yinc/findcompetitor list competitors name~name",
            "api.app.example/api/v1/yinc/finduniversity list universities name~name",
            // videos
            "v1/video/uploadvideo add videos videoId=.id videoTitle=videotitle title=videotitle videoUrl=videourl url=videourl status:=W isCompetition:=N playTimes:=0",
            "v1/video/videos list videos memberId=anchorid|@me size:=100 >videoes",
            "v1/video/anchorvideos list videos memberId=anchorid|@me size:=100 >videoes",
            "v1/video/delvideo del videos id=videoid memberId=@me",
            "v1/video/setcompetition set videos id=videoid memberId=@me *isCompetition:=Y",
            "v1/video/submitaudit set videos id=videoid memberId=@me *status:=A",
            "v1/video/playvideo ok +videos.playTimes=videoid",
            "v1/video/playbacklist list playbacks memberId=anchorid",
            "v1/video/delplayback del playbacks id=videoid memberId=@me",
    };

    static Map<String, Object> map(Object... kv) {
        return Features.map(kv);
    }

    static JSONObject club(Endpoints.Req r) {
        JSONObject c = r.store.first("clubs", "id", r.need("orgid"));
        if (c == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "社团不存在");
        return c;
    }

    static JSONObject active(Endpoints.Req r) {
        JSONObject a = r.store.first("actives", "id", r.need("activeid"));
        if (a == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "活动不存在");
        return a;
    }

    /** Exp given to a club per member, largest first. */
    static List<JSONObject> clubRank(Endpoints.Req r, Object club) {
        Map<Object, JSONObject> by = new LinkedHashMap<>();
        for (JSONObject e : r.store.find("clubexp", map("orgId", club))) {
            JSONObject m = by.get(e.get("memberId"));
            if (m == null) {
                by.put(e.get("memberId"), m = new JSONObject(true));
                for (String k : new String[]{"memberId", "memberName", "memberAvatar", "markUrl"}) m.put(k, e.get(k));
                m.put("expNum", 0);
            }
            Endpoints.bump(m, "expNum", e.getLongValue("expNum"));
        }
        return Features.ranked(new ArrayList<>(by.values()), "expNum");
    }

    /** The club o (a copy of its record) with its members, activities, anchors and level counted from their records. */
    static JSONObject counted(Endpoints.Req r, JSONObject o) {
        int members = r.store.find("clubfollows", map("orgId", o.get("id"))).size(), actives = r.store.find("actives", map("orgId", o.get("id"))).size();
        o.put("orgMembers", members);
        o.put("peopleCount", members);
        o.put("orgActives", actives);
        o.put("actives", actives);
        o.put("orgAnchors", r.store.find("clubfollows", map("orgId", o.get("id"), "isAnchor", "Y")).size());
        o.put("orgLevels", (int) (o.getLongValue("exp") / 100) + 1);
        o.put("level", o.get("orgLevels"));
        return o;
    }

    /** An activity with its choices counted, and whether the caller chose each. */
    static JSONObject withChoices(Endpoints.Req r, JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        String me = r.myId();
        JSONArray selectors = new JSONArray();
        boolean voted = false;
        for (Object s : a.getJSONArray("selectors") == null ? new JSONArray() : a.getJSONArray("selectors")) {
            JSONObject c = new JSONObject(true);
            c.putAll((JSONObject) s);
            c.put("count", r.store.find("activevotes", map("activeId", a.get("id"), "selectId", c.get("selectId"))).size());
            boolean mine = me != null && Features.has(r, "activevotes", "activeId", a.get("id"), "selectId", c.get("selectId"), "memberId", me);
            c.put("select", mine);
            voted |= mine;
            selectors.add(c);
        }
        o.put("selectors", selectors);
        o.put("vote", voted);
        o.put("isFist", !voted);
        o.put("fromPraise", me != null && Features.has(r, "praises", "dynamicId", a.get("id"), "memberId", me));
        o.put("commentCount", r.store.find("comments", map("referenceId", a.get("id"))).size());
        o.put("praiseCount", r.store.find("praises", map("dynamicId", a.get("id"))).size());
        o.put("totalNum", r.store.find("activevotes", map("activeId", a.get("id"))).size());
        return o;
    }

    static String when(JSONObject rec, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(rec.getLongValue("createTime")));
    }

    /** Whether the member gave the contestant her vote of today. */
    static boolean votedToday(Endpoints.Req r, Object member, Object competitor) {
        for (JSONObject v : r.store.find("yincvotes", map("memberId", member, "competitorId", competitor)))
            if (when(v, "yyyy-MM-dd").equals(Features.today())) return true;
        return false;
    }

    /**
     * Contestants largest first by their tickets (with month, this month's votes), each with isVote: whether the caller
     * voted for her today; or schools by the sum of their contestants' tickets, each with isFollow: whether the caller
     * follows the school.
     */
    static JSONArray ranks(Endpoints.Req r, boolean month) {
        String me = r.myId(), now = new SimpleDateFormat("yyyy-MM").format(new Date());
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : Endpoints.contains(r, r.store.find(r.table, Endpoints.where(r)))) {
            JSONObject o = new JSONObject(true);
            o.putAll(c);
            if (r.table.equals("universities")) {
                o.put("totalTicket", r.store.find("competitors", map("universityId", c.get("id"))).stream().mapToLong(x -> x.getLongValue("totalTicket")).sum());
                o.put("isFollow", me != null && Features.has(r, "yincfollows", "memberId", me, "targetId", c.get("id"), "type", "U") ? "Y" : "N");
            } else {
                if (month) o.put("totalTicket", r.store.find("yincvotes", map("competitorId", c.get("id"))).stream().filter(v -> when(v, "yyyy-MM").equals(now)).count());
                o.put("isVote", me != null && votedToday(r, me, c.get("id")) ? "Y" : "N");
            }
            l.add(o);
        }
        return Endpoints.out(r, Endpoints.page(r, Endpoints.sorted(r, l)));
    }

    static void register(Map<String, Endpoints.Op> ops) {
        ops.put("ranks", r -> ranks(r, false));
        ops.put("monthranks", r -> ranks(r, true));
        ops.put("joinclubs", r -> {
            JSONObject me = r.me(true);
            for (String id : String.valueOf(r.need("orgids")).split("[,|]")) {
                JSONObject c = r.store.first("clubs", "id", id.trim());
                if (c == null || Features.has(r, "clubfollows", "memberId", me.get("id"), "orgId", c.get("id"))) continue;
                JSONObject f = new JSONObject(true);
                Endpoints.author(f, me);
                f.put("orgId", c.get("id"));
                f.put("memberType", 0);
                r.store.add("clubfollows", f);
                Endpoints.bump(c, "orgMembers", 1);
            }
            return null;
        });
        ops.put("clubchart", r -> { // activities of each type sent in the last date days: the club's, and those of all its school's clubs
            JSONObject c = club(r), o = new JSONObject(true);
            long since = System.currentTimeMillis() - Long.parseLong(r.need("date")) * 86_400_000L;
            List<String> school = new ArrayList<>();
            for (JSONObject s : r.store.table("clubs"))
                if (s == c || Store.eq(s.get("universityId"), c.get("universityId"))) school.add(String.valueOf(s.get("id")));
            JSONArray counts = new JSONArray(), schoolCounts = new JSONArray();
            for (String type : new String[]{"V", "Q", "A", "P"}) {
                int mine = 0, all = 0;
                for (JSONObject a : r.store.find("actives", map("type", type)))
                    if (a.getLongValue("sendTime") >= since && school.contains(String.valueOf(a.get("orgId")))) {
                        all++;
                        if (Store.eq(a.get("orgId"), c.get("id"))) mine++;
                    }
                counts.add(new JSONObject(map("activeType", type, "activeNum", mine)));
                schoolCounts.add(new JSONObject(map("activeType", type, "activeNum", all)));
            }
            o.put("orgCounts", counts);
            o.put("universityCounts", schoolCounts);
            return Endpoints.one(null, o);
        });
        ops.put("club", r -> { // the club's page, counted as its card
            JSONArray l = (JSONArray) Endpoints.OPS.get("one").run(r);
            counted(r, l.getJSONObject(0));
            return l;
        });
        ops.put("clubcards", r -> { // clubs after the referenceid cursor, their members, activities, anchors and level counted from their records
            String after = r.param("referenceid");
            boolean past = after == null || after.isEmpty();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : Endpoints.contains(r, r.store.find(r.table, Endpoints.where(r)))) {
                if (!past) {
                    past = Store.eq(c.get("referenceId"), after);
                    continue;
                }
                JSONObject o = new JSONObject(true);
                o.putAll(c);
                l.add(counted(r, o));
            }
            return Endpoints.out(r, Endpoints.page(r, Endpoints.sorted(r, l)));
        });
        ops.put("myclubs", r -> { // the clubs a member's records name, counted as their cards
            JSONArray l = (JSONArray) Endpoints.OPS.get("members").run(r);
            for (Object o : l) counted(r, (JSONObject) o);
            return l;
        });
        ops.put("clubmembers", r -> {
            JSONObject c = club(r), o = new JSONObject(true);
            JSONArray normal = new JSONArray(), managers = new JSONArray();
            for (JSONObject f : r.store.find("clubfollows", map("orgId", c.get("id")))) {
                JSONObject m = new JSONObject(true);
                m.put("orgId", c.get("id"));
                m.put("memberId", f.get("memberId"));
                m.put("memberName", f.get("memberName"));
                m.put("memberAvatar", f.get("memberAvatar"));
                m.put("markUrl", f.get("markUrl"));
                m.put("memberType", f.getIntValue("memberType"));
                m.put("createdTime", String.valueOf(f.get("createTime")));
                (f.getIntValue("memberType") > 0 ? managers : normal).add(m);
            }
            String me = r.myId();
            o.put("applyTeamHead", me != null && Features.has(r, "teamheadapplies", "orgId", c.get("id"), "memberId", me));
            o.put("managers", managers.size());
            o.put("nomalMembers", normal);
            o.put("notNomalMembers", managers);
            return Endpoints.one(null, o);
        });
        ops.put("clublevel", r -> {
            JSONObject c = club(r), o = new JSONObject(true);
            long exp = c.getLongValue("exp");
            int level = (int) (exp / 100) + 1;
            String me = r.myId();
            o.put("orgName", c.get("orgName"));
            o.put("orgAvatar", c.get("orgAvatar"));
            o.put("orgLevel", level);
            o.put("currentExp", exp);
            o.put("currentLevelExp", level * 100);
            o.put("nextLevelExp", (level + 1) * 100);
            o.put("clickExp", DAILY_EXP);
            o.put("inOrg", me != null && Features.has(r, "clubfollows", "orgId", c.get("id"), "memberId", me));
            o.put("remainClickTimes", me == null || Features.has(r, "clubexp", "orgId", c.get("id"), "memberId", me, "day", Features.today()) ? 0 : 1);
            JSONArray hists = new JSONArray();
            for (JSONObject e : r.store.find("clubexp", map("orgId", c.get("id"))))
                if (hists.size() < 5) hists.add(new JSONObject(map("memberName", e.get("memberName"), "expNum", e.get("expNum"), "time", e.get("createTime"), "isNow", Features.today().equals(e.get("day")) ? "Y" : "N")));
            o.put("someHists", hists);
            List<JSONObject> rank = clubRank(r, c.get("id"));
            o.put("someMaxHists", rank.subList(0, Math.min(3, rank.size())));
            return Endpoints.one(null, o);
        });
        ops.put("donate", r -> {
            JSONObject me = r.me(true), c = club(r);
            if (Features.has(r, "clubexp", "orgId", c.get("id"), "memberId", me.get("id"), "day", Features.today()))
                throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "今天已经贡献过经验了");
            JSONObject e = new JSONObject(true);
            Endpoints.author(e, me);
            e.put("orgId", c.get("id"));
            e.put("expNum", DAILY_EXP);
            e.put("day", Features.today());
            r.store.add("clubexp", e);
            Endpoints.bump(c, "exp", DAILY_EXP);
            c.put("orgLevels", (int) (c.getLongValue("exp") / 100) + 1);
            return null;
        });
        ops.put("clubrank", r -> Endpoints.out(r, Endpoints.page(r, clubRank(r, club(r).get("id")))));
        ops.put("active", r -> Endpoints.one(null, withChoices(r, active(r))));
        ops.put("vote", r -> {
            JSONObject me = r.me(true), a = active(r);
            if (Features.has(r, "activevotes", "activeId", a.get("id"), "memberId", me.get("id")))
                throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "已经参与过了");
            for (String id : r.need("selectids").split("[,|]")) {
                JSONObject v = new JSONObject(true);
                Endpoints.author(v, me);
                v.put("activeId", a.get("id"));
                v.put("selectId", id.trim());
                v.put("type", a.get("type"));
                r.store.add("activevotes", v);
            }
            Endpoints.bump(a, "activePeopleCount", 1);
            return withChoices(r, a).getJSONArray("selectors");
        });
        ops.put("newactive", r -> {
            JSONObject me = r.me(true), a = new JSONObject(true);
            String id = r.store.newId();
            a.put("id", id);
            a.put("activeId", id);
            a.put("type", r.table.toUpperCase());
            for (Map.Entry<String, String> e : r.params.entrySet())
                if (!Arrays.asList("ticket", "memberid").contains(e.getKey())) a.put(e.getKey(), e.getValue());
            a.put("activeTitle", r.param("activetitle"));
            a.put("activeDesc", r.param("activedesc"));
            a.put("activePicUrl", r.param("picurls"));
            a.put("coverRatio", r.param("coverratio"));
            a.put("orgId", r.param("orgid"));
            JSONObject c = r.param("orgid") == null ? null : r.store.first("clubs", "id", r.param("orgid"));
            a.put("orgName", c == null ? "" : c.get("orgName"));
            a.put("senderId", me.get("id"));
            a.put("senderName", me.get("nickName"));
            a.put("senderAvatarUrl", me.get("memberAvatar"));
            a.put("sendTime", String.valueOf(System.currentTimeMillis()));
            a.put("activePeopleCount", 0);
            long left = Long.parseLong(r.need("endtime")) - System.currentTimeMillis();
            a.put("end", left <= 0);
            a.put("isEnd", left <= 0 ? "Y" : "N");
            a.put("remainTime", Math.max(0, left));
            JSONArray selectors = new JSONArray();
            a.put("yesDesc", r.param("yesdesc"));
            a.put("noDesc", r.param("nodesc"));
            a.put("selectType", r.param("selecttype"));
            String choices = r.param("activeselectors");
            if (choices != null) for (String s : choices.split("[,|]"))
                selectors.add(new JSONObject(map("selectId", String.valueOf(selectors.size() + 1), "selectName", s.trim())));
            a.put("selectors", selectors);
            r.store.add("actives", a);
            if (c != null) Endpoints.bump(c, "orgActives", 1);
            return null;
        });
        // her page: the record, her ranks by tickets overall and at her school, the gap to the one above, whether the
        // caller may vote (once a day) and follow (0: followed), and her contest video when she has one
        ops.put("contestant", r -> {
            JSONArray l = (JSONArray) Endpoints.OPS.get("one").run(r);
            JSONObject o = l.getJSONObject(0);
            long mine = o.getLongValue("totalTicket"), above = mine;
            int enter = 1, school = 1;
            for (JSONObject c : r.store.table("competitors")) {
                long t = c.getLongValue("totalTicket");
                if (t <= mine) continue;
                enter++;
                if (Store.eq(c.get("universityId"), o.get("universityId"))) school++;
                if (above == mine || t < above) above = t;
            }
            o.put("enterRank", enter);
            o.put("schoolRank", school);
            o.put("lowPraiseCount", above - mine);
            String me = r.myId();
            o.put("isCanPraise", me != null && votedToday(r, me, o.get("id")) ? 0 : 1);
            o.put("isCanAttention", me != null && Features.has(r, "yincfollows", "memberId", me, "targetId", o.get("id"), "type", "C") ? 0 : 1);
            List<JSONObject> videos = r.store.find("videos", map("memberId", o.get("memberId"), "isCompetition", "Y"));
            if (!videos.isEmpty()) o.put("memberVideo", videos.get(0));
            return l;
        });
        ops.put("debate", r -> {
            JSONObject a = active(r), o = new JSONObject(true);
            o.putAll(a);
            String me = r.myId();
            r.args = Arrays.asList("praise?argupraises.arguId");
            for (String side : new String[]{"yes", "no"}) {
                String type = side.equals("yes") ? "Y" : "N";
                o.put(side + "Count", r.store.find("debateselects", map("activeId", a.get("id"), "selectType", type)).size());
                List<JSONObject> descs = r.store.find("argudescs", map("activeId", a.get("id"), "selectType", type));
                o.put(side + "ArguDescs", Endpoints.out(r, descs.subList(0, Math.min(3, descs.size()))));
            }
            JSONObject mine = me == null ? null : r.store.find("debateselects", map("activeId", a.get("id"), "memberId", me)).stream().findFirst().orElse(null);
            o.put("select", mine == null ? "" : mine.get("selectType"));
            o.put("praise", me != null && Features.has(r, "praises", "dynamicId", a.get("id"), "memberId", me));
            o.put("praiseCount", r.store.find("praises", map("dynamicId", a.get("id"))).size());
            return Endpoints.one(null, o);
        });
        ops.put("selectargu", r -> {
            JSONObject me = r.me(true), a = active(r);
            if (!Features.has(r, "debateselects", "activeId", a.get("id"), "memberId", me.get("id")))
                r.store.add("debateselects", new JSONObject(map("activeId", a.get("id"), "memberId", me.get("id"), "selectType", r.need("selecttype"))));
            return Endpoints.one(null, a.get("id")); // the app sends it back as arguid with its argument
        });
        ops.put("arguedesc", r -> {
            JSONObject me = r.me(true), a = r.store.first("actives", "id", r.need("arguid"));
            if (a == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "活动不存在");
            List<JSONObject> side = r.store.find("debateselects", map("activeId", a.get("id"), "memberId", me.get("id")));
            if (side.isEmpty()) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "请先选择立场");
            JSONObject d = new JSONObject(true);
            String id = r.store.newId();
            d.put("id", id);
            d.put("arguId", id);
            d.put("activeId", a.get("id"));
            d.put("selectType", side.get(0).get("selectType"));
            d.put("arguDesc", r.need("argudesc"));
            d.put("praiseCount", 0);
            d.put("sendTime", String.valueOf(System.currentTimeMillis()));
            Endpoints.author(d, me);
            r.store.add("argudescs", d);
            return null;
        });
        ops.put("quizcat", r -> {
            JSONObject me = r.me(true), a = active(r);
            if (!"Y".equals(a.get("isEnd"))) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "竞猜还没有结束");
            if (Features.has(r, "quizrewards", "activeId", a.get("id"), "memberId", me.get("id"))) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "已经领取过了");
            boolean right = Features.has(r, "activevotes", "activeId", a.get("id"), "memberId", me.get("id"), "selectId", a.get("answerId"));
            if (!right) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "没有猜中");
            r.store.add("quizrewards", new JSONObject(map("activeId", a.get("id"), "memberId", me.get("id"))));
            Wallet.earn(r, me, "cat", a.getLongValue("rewardCat"), "竞猜奖励");
            return null;
        });
        ops.put("yfollow", r -> {
            JSONObject me = r.me(true), target = r.store.first(r.table, "id", r.need("referenceid"));
            if (target == null) throw new Endpoints.Fail(Endpoints.NOT_FOUND, "不存在");
            String type = r.table.equals("competitors") ? "C" : "U";
            JSONObject f = r.store.find("yincfollows", map("memberId", me.get("id"), "targetId", target.get("id"), "type", type)).stream().findFirst().orElse(null);
            if (f != null) r.store.remove("yincfollows", f);
            else r.store.add("yincfollows", new JSONObject(map("memberId", me.get("id"), "targetId", target.get("id"),
                    "type", type, "name", target.getOrDefault("name", target.get("universityName")),
                    "picture", target.get("picture"), "universityName", target.getOrDefault("universityName", target.get("name")))));
            return Endpoints.one(null, new JSONObject(map("isFollow", f == null ? "Y" : "N")));
        });
        ops.put("yvote", r -> { // one vote a day for a contestant
            if (votedToday(r, r.me(true).get("id"), r.need("voteid"))) throw new Endpoints.Fail(Endpoints.BAD_REQUEST, "今天已经投过票了");
            return Endpoints.add(r);
        });
        ops.put("followlist", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject f : Endpoints.page(r, r.store.find("yincfollows", map("memberId", r.me(true).get("id"), "type", r.param("followtype"))))) {
                JSONObject o = new JSONObject(true);
                o.putAll(f);
                o.put("id", f.get("targetId"));
                o.put("isFollow", true);
                l.add(o);
            }
            return l;
        });
        ops.put("competitor", r -> {
            JSONObject me = r.me(true), c = r.store.first("competitors", "memberId", me.get("id"));
            if (c == null) {
                c = new JSONObject(true);
                c.put("id", me.get("id")); // the app names a contestant by the member's id (playerid)
                c.put("playerId", c.get("id"));
                c.put("memberId", me.get("id"));
                c.put("name", me.get("nickName"));
                c.put("avatal", me.get("memberAvatar"));
                c.put("sex", me.get("sex"));
                c.put("universityId", me.get("universityId"));
                c.put("universityName", me.get("universityName"));
                c.put("totalTicket", 0);
                c.put("status", "A");
                r.store.add("competitors", c);
                me.put("isYcCompetitor", "Y");
                me.put("ycCompetitorStatus", "A");
            }
            for (String k : new String[]{"introduce", "picture", "videoUrl", "videoTitle"}) {
                String v = r.param(k.toLowerCase());
                if (v != null) c.put(k, v);
            }
            return null;
        });
    }
}
