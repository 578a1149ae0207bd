package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's old API: api.host.example/v2/index.php/... (net.Port), from the same {@link Store}: users,
 * clubs and their members (clubfollows, admin 0 member 1 creator 2 manager), universities, categories, versions are
 * the new API's tables; old only: friends, oldmsgs (box sys/invite/org/act/me; invitations typed 1-6 as the message
 * screens answer them), acts, actmembers, actvotes, news, newsgoods, comments, donations, coinlogs, orglogs, cards,
 * regions, ads, shops, sponsors, orggoods, uploads; a member's tracks are the activities they published or joined.
 * Lines as in {@link Endpoints} ("PATH OP [TABLE] [ARGS]";
 * the old token is the ticket, so one log-in serves both APIs) and then the reply's shapes. A reply is
 * {"code":0,"msg":..} (errors: their code; 5001/5002 account/password, 5003 SMS code, 5004 logged out, 5005 registered, 5112 not
 * logged in) plus, per shape: {@code =item} the first record, {@code =data} / {@code =list} / {@code =key:NAME} the
 * records under that key, {@code =data1} the first record as data, {@code =top} its fields at the top,
 * {@code =rows:COLS} {"list":{"header":[..],"data":[[..]]}} (COLS a bean of {@link #COLS} or a,b,c), {@code =nest:COLS}
 * those rows one level down as the old screens read them: list.data[0][0|1] = {"item":{first record, page},"list":..}.
 * A list (and members) also sends page, pages (count), countpage and totalCount, paged by page (from 1) and pages or pageno (from 0)
 * and pagesize (20). Old field names are found in new records through {@link #ALIAS}; a missing column is null;
 * created, begin_time and end_time are texts yyyy-MM-dd HH:mm:ss; an activity's server_time is the stand-in's clock in
 * seconds; a member's gender is male / female from the record's sex. An upload's file is served at api2/attachment/
 * (Port.getImg). A version check answers the first record of versions newer than its version (type 2, an update), else no version.
 */
class OldApi {
    static final String HOST = "api.host.example/v2/index.php/";

    static final String[] TABLE = {
            // account
            "user/login old.login =item",
            "user/logout old.logout",
            "user/isregister old.isregister",
            "user/register old.register",
            "user/passwd old.passwd",
            "user/getinfo old.me =nest:id",
            "user/userinfo old.profile =item",
            "user/lcation set users id=@me *location_x=x *location_y=y",
            "user/usercoins old.me =data1",
            "user/mymoney old.me =data1",
            "user/myincome old.days coinlogs in",
            "user/mypay old.days coinlogs out",
            "user/who old.who",
            "user/near old.near is_friend?friends.friendId:10 =rows:NearUser",
            "user/myschool old.schoolmates =rows:SchoolPerson",
            "user/track old.tracks =rows:MyTrack",
            "user/searchuser old.searchuser =data",
            // friends: a request is message type 6, memberAgree makes the friendship
            "user/friend members friends memberId=@me @friendId =rows:MyFriend",
            "user/friendadd old.invite 6 me",
            "user/frienddel old.frienddel",
            // system
            "sys/appcheckversion old.version =top",
            "sys/android_version old.version =top",
            "sys/upload old.upload",
            "sys/report add reports",
            "sys/ad list ads =rows:SysAd",
            "sys/recommendorg list clubs #orgMembers =rows:SysOrg",
            "sys/recommendact list acts =rows:SysAct",
            "sys/latestindexdonate list donations =data",
            "sys/region old.region",
            "sys/alluniversity old.schools",
            "sys/sysbindaccount old.card",
            "shop/shoplist list shops university_id name~words =list",
            // clubs
            "org/search list clubs orgName~words universityId=universityid is_join?clubfollows.orgId:10 =nest:MyClubs =data",
            "org/my members clubfollows memberId=@me @orgId:clubs =nest:MyClubs",
            "org/myorglist old.myorgs",
            "org/info old.orginfo =top =nest:id",
            "org/code old.orginfo =top",
            "org/getorgsponsor list sponsors orgId=org_id =key:sponsor",
            "org/member old.members orgId=org_id size:=500 =rows:FansMember",
            "org/rename set clubfollows orgId=org_id memberId=@me *rename=rename",
            "org/addorg old.addorg =item",
            "org/changeorginfo set clubs id=id *introduce *background_pic *thumb *convid *weibo *video *postbar",
            "org/update set clubs id=org_id *introduce *background_pic=pic",
            "org/admin old.admin",
            "org/deputyhead old.rank admin=pst nickName~words =data",
            "org/memberout del clubfollows orgId=org_id memberId=uid +clubs.orgMembers=org_id",
            "org/out del clubfollows orgId=org_id memberId=@me +clubs.orgMembers=org_id",
            "org/memberadd old.invite 1 owner",
            "org/invitemembers old.invite 2 uids",
            "org/invitemember old.invite 2 uid",
            "org/orgsign old.orgsign",
            "org/orgdevote old.devote",
            "org/latestact list acts orgId=org_id =top",
            "org/latestdonate list donations orgId=org_id =data",
            "org/ranklist old.rank =list",
            "org/ranklistsearch old.rank nickName~keyword =data",
            "org/orgranklist old.rank clubs =key:country_rank",
            "org/orgranklistsearch list clubs universityName~university #heat =data",
            "org/orggoods old.goods",
            "org/orgincome old.days orglogs in",
            "org/orgexpense old.days orglogs out",
            "org/msgclose toggle msgcloses orgId=org_id memberId=@me",
            "org/infoconv one clubs id=org_id =top",
            // activities
            "act/category list categories =rows:CateGory",
            "act/search list acts title~words universityId=university_id category is_join?actmembers.actId:10 =nest:ActSearch",
            "act/info old.actinfo is_join?actmembers.actId:10 is_sign?actlikes.actId:10 =rows:ActInfo",
            "act/org list acts orgId=org_id is_join?actmembers.actId:10 =nest:EventInform",
            "act/my list acts memberId=@me =rows:ActiveContent",
            "act/myadd old.myacts =data =rows:ActiveContent",
            "act/member list actmembers actId=act_id =rows:AccessPerson",
            "act/memberadd on actmembers actId=act_id memberId=@me +acts.reality_ps_count=act_id",
            "act/add old.actadd =item",
            "act/update set acts id=act_id *title *content *ps_count *pic *location_x *location_y *location *begin_time *end_time"
                    + " *category =item",
            "act/close set acts id=act_id *status:=2",
            "act/readdact set acts id=act_id *owner_opinion:=-1", // submitted again: waits for the club's check
            "act/owneropinion old.opinion",
            "act/sign toggle actlikes actId=act_id memberId=@me",
            "act/invitemember old.invite 4 uid",
            "act/inviteorg old.invite 5 org",
            "act/report add reports",
            "act/ifcanusemoney old.canuse",
            "act/voteview old.voteview",
            "act/activityvote on actvotes actId=act_id memberId=@me",
            // posts
            "news/addnews old.post =item",
            "news/list old.news memberId=uid|@me =nest:FriendTrends",
            "news/orglist old.news orgId=org_id is_good?newsgoods.newsId:10 =nest:ClubCheckDynamic",
            "news/actlist old.news act_id=act_id is_goods?newsgoods.newsId:10 arrays =data",
            "news/info old.news id=news_id is_has_good?newsgoods.newsId:10 replies =nest:DynamicDetail",
            "news/good toggle newsgoods newsId=news_id memberId=@me +news.goods_count=news_id",
            "news/goodlist members newsgoods newsId=news_id =data",
            "news/comment add comments newsId=news_id to_reply_uid=uid *status:=1 +news.comment_count=news_id =item",
            "news/delcomment del comments id=commentid memberId=@me",
            "news/delnews del news id=news_id memberId=@me",
            "news/sort old.sort",
            // messages
            "msg/new old.unread =item",
            "msg/sys list oldmsgs reader=@me box:=sys =rows:MsgHelp",
            "msg/invite list oldmsgs reader=@me box:=invite =rows:MsgInvite",
            "msg/org list oldmsgs reader=@me box:=org =rows:MsgClub",
            "msg/act list oldmsgs reader=@me box:=act =rows:MsgActive",
            "msg/me list oldmsgs reader=@me box:=me =rows:MsgPrivate",
            "msg/msgnotificate old.unread =item",
            "msg/send add oldmsgs box:=me reader=@me *status:=1 *title=content",
            "msg/read set oldmsgs id=msg_id reader=@me *status:=1",
            "msg/changereadstatus set oldmsgs id=id reader=@me *status:=1",
            "msg/orgagree old.agree 1",
            "msg/orginviteagree old.agree 2",
            "msg/actagree old.agree 3",
            "msg/actinviteagreeuser old.agree 4",
            "msg/actinviteagreeorg old.agree 5",
            "msg/memberagree old.agree 6",
            "msg/getconvid one clubs id=org_id =top",
    };

    /** Row columns of the old beans, in the order their List&lt;String&gt; constructors read them. */
    static final Map<String, String> COLS = new HashMap<>();
    /** Old field name: the new names a record may hold it under. */
    static final Map<String, String[]> ALIAS = new HashMap<>();
    private static final Map<String, String[]> ROUTES = new HashMap<>();
    static final String[] USER = ("token id type peerid session_token username passwd nickname login_type mobile addtime initial "
            + "avatar email is_ceo is_allow_edit status gender province city university address major birthday university_begin_date "
            + "university_end_date tweet_background coin device device_id mobile_location channel exp level sign location_x location_y "
            + "location_time location_status accost modifed points mm_device mm_device_id mc_android_app_ver mc_ios_app_ver "
            + "mm_android_app_ver mm_ios_app_ver is_bind gold_coin sliver_coin university_name ticket java_status mall_url").split(" ");

    static {
        String[] cols = {
                "AccessPerson act_id,uid,created,orderbyfirst,university,nickname,username,avatar,gender",
                "ActiveContent id,org_id,category,categoryname,owner,ownername,created,begin_time,end_time,title,content,ps_count,reality_ps_count,pic,location_x,location_y,location,status,university,is_join",
                "ActInfo id,org_id,category,categoryname,owner,ownername,created,begin_time,end_time,title,content,ps_count,reality_ps_count,pic,sign_count,location_x,location_y,location,org_name,is_allow_other,is_use_money,owner_opinion,vote_status,vote_result,is_admin,is_this_org,server_time,is_join,university,alluse,is_sign",
                "ActSearch id,org_id,org_name,id_type,thumb,category,categoryname,owner,ownername,created,begin_time,end_time,title,content,ps_count,reality_ps_count,pic,location_x,location_y,location,status,vote_status,server_time,is_join,university,is_use_money",
                "Area region_id,parent_id,name,region_type",
                "CateGory id,name,orderby",
                "MsgActive msg_id,act_id,act_tilte,act_pic,sender,nickname,created,title,avatar,reader,read_time,status",
                "MsgClub org_id,title,created,avatar",
                "MsgInvite msg_id,type,sender,nickname,created,title,content,avatar,reader,read_time,agree,universal_id,status,sender_university_name",
                "MsgHelp msg_id,sender,nickname,created,title,avatar,content,reader,read_time,status,act_id,org_id,news_id,turnto",
                "MsgPrivate msg_id,type,sender,nickname,created,title,content,avatar,reader,read_time,agree,status",
                "MyClubs id,name,background_pic,thumb,introduce,owner,ownername,created,recent_news,recent_news_content,recent_news_pic,recent_activit,recent_activit_content,count,convid,shop,status,is_join,identificate_type,university",
                "MyFriend uid,name,nickname,avatar,gender,sign,type,phone,location_status,university",
                "MyTrack id,title,content,type,created",
                "NearUser uid,type,username,nickname,avatar,gender,sign,location_x,location_y,location_time,is_friend",
                "SchoolPerson id,type,username,nickname,avatar,gender,sign,location_x,location_y,location_time,is_friend",
                "SysAd id,name,image,ad_type,act_id,url,h5content",
                "SysOrg id,name,background_pic,owner",
                "FriendTrends id,msgtype,org_id,org_name,university,sender,sendername,senderavatar,created,orderby,pic,content,status,pic_width,pic_height,goods_count,good_user,comment_count,comments",
                "Reply id,parent_id,news_id,reply_uid,reply_uid_name,to_reply_uid,to_reply_uid_name,to_reply_avatar,content,created,status",
                "Comment id,parent_id,news_id,reply_uid,reply_uid_name,to_reply_uid,to_reply_uid_name,content,created,status",
                "FansMember org_id,uid,admin,created,receive,nickname,orderbyfirst,avatar,gender,university",
                "SysAct id,org_id,category,categoryname,org_name,id_type,thumb,owner,ownername,created,begin_time,title,content,ps_count,reality_ps_count,pic,location_x,location_y,location,status,end_time,is_join,university,server_time,vote_status,vote_result,owner_opinion",
                "EventInform id,org_id,category,categoryname,owner,ownername,created,begin_time,end_time,title,content,ps_count,reality_ps_count,pic,location_x,location_y,location,status,is_allow_other,is_use_money,owner_opinion,vote_status,vote_result,server_time,university,is_join,is_has_voted",
                "ClubCheckDynamic id,msgtype,org_id,org_name,is_owner,sender,sendername,senderavatar,created,orderby,pic,content,status,pic_width,pic_height,goods_count,good_user,comment_count,comments,orderby_news_id,university,is_good",
                "DynamicDetail id,sender,sendername,senderavatar,created,orderby,pic,content,status,is_has_good,pic_width,pic_height,university,org_name,goods_count,good_user,comment_count,comments",
        };
        for (String c : cols) COLS.put(c.substring(0, c.indexOf(' ')), c.substring(c.indexOf(' ') + 1));
        String[] alias = {"uid memberId", "nickname nickName", "avatar memberAvatar", "university universityName",
                "university_name universityName", "university_id universityId", "universityid universityId", "org_id orgId",
                "name nickName orgName", "introduce shortDesc", "thumb orgAvatar", "background_pic backUrl", "owner memberId",
                "ownername nickName", "sender memberId", "sendername nickName", "senderavatar memberAvatar", "reply_uid memberId",
                "reply_uid_name nickName", "mobile phone", "title activeTitle",
                "content activeDesc", "un_id id", "msg_id id", "region_id id", "act_id actId activeId", "gold_coin userGold",
                "goldcoin userGold", "goldCoin userGold", "sliver_coin silver_coin", "silverCoin silver_coin", "count orgMembers",
                "imgurl memberAvatar", "admin memberType", "number appVersion", "new_version appVersion", "url downloadUrl",
                "description updateDesc", "num donate heat", "pst admin", "ranking rank", "username phone", "org_name orgName"};
        for (String a : alias) {
            String[] w = a.split(" ");
            ALIAS.put(w[0], Arrays.copyOfRange(w, 1, w.length));
        }
        for (String line : TABLE) {
            String[] w = line.split("\\s+");
            ROUTES.put(w[0].toLowerCase(), Arrays.copyOfRange(w, 1, w.length));
        }
        register(Endpoints.OPS);
    }

    static final String SHOP = "shop.example/index.php/home/interface/", LEANCLOUD = "api.leancloud.cn/1.1/",
            ATTACHMENT = "api.host.example/api2/attachment/";

    /** An upload of sys/upload (upload/ID.jpg, or its -m / -s sizes as GetPicTools asks them, the same file): its bytes, or null. */
    static byte[] attachment(Store store, String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("upload/(\\d+)(-[ms])?\\.jpg").matcher(path.substring(ATTACHMENT.length()));
        JSONObject f = m.matches() ? store.first("uploads", "id", m.group(1)) : null;
        return f == null || f.get("file") == null ? null : f.getString("file").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * LeanCloud's REST API as PwsdFindActivity calls it: requestPasswordResetBySmsCode {"mobilePhoneNumber":..} keeps a
     * new code for that member's phone in "sms" (as the new API's SMS codes), the valicode user/passwd then asks for.
     * Answers {}, or LeanCloud's {"code":213,..} for a phone no member holds.
     */
    static JSONObject leanCloud(Store store, String path, String body) {
        // Every path other than requestPasswordResetBySmsCode gets code 404 here, unlike
        // LeanCloud's REST API, which serves many more endpoints. This stub also takes no request
        // headers, so it makes no check of the application id and key that LeanCloud requires on
        // each call.
        if (!path.equals(LEANCLOUD + "requestPasswordResetBySmsCode")) return rec("code", 404, "error", "no such endpoint: " + path);
        String phone = body.startsWith("{") ? JSON.parseObject(body).getString("mobilePhoneNumber") : null;
        Endpoints.Req r = new Endpoints.Req(store, new HashMap<>());
        r.params.put("phone", String.valueOf(phone));
        synchronized (store) {
            if (phone == null || Account.byPhone(r, phone) == null) return rec("code", 213, "error", "Could not find user.");
            // LeanCloud sends the reset code to the phone by SMS. This stub instead runs the
            // store's own sms op on the phone parameter, so the code is kept in the store for
            // user/passwd to check.
            Endpoints.OPS.get("sms").run(r);
        }
        return rec();
    }

    /**
     * The old shop backend (fragment.OrderFragment, adapter.OrderLvAdapter, OrderDetailActivity): shoporders (orderid,
     * pay_status 0 unpaid 1 paid, send_status 1 to send 2 sent 3 received, status -1 failed, shop_info, order_items, ...).
     * get_orders_mm answers the orders of tab order_status (0 all, 1 unpaid, 2 to send, 3 sent, 4 received), paged by
     * pageno (from 1) and pagesize; the others answer {"status":"success"} or {"status":"fail","error_msg":..}. A payment
     * stays unpaid. get_all_shops (fragment.FoundFragment, FoundStoreListActivity) answers the shops, of the school
     * university_id if given, as bean.Store: shop_name, shop_url, notice, logo.
     */
    static Object shop(Store store, String path, Map<String, String> p) {
        String op = path.toLowerCase().substring(SHOP.length()).replace("/", "");
        if (op.equals("get_orders_mm")) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : store.table("shoporders")) {
                String tab = p.getOrDefault("order_status", "0"), pay = o.getString("pay_status"), send = o.getString("send_status");
                boolean failed = "-1".equals(o.getString("status"));
                if (tab.equals("0") || !failed && (tab.equals("1") ? "0".equals(pay) : "1".equals(pay) && String.valueOf(Integer.parseInt(tab) - 1).equals(send))) l.add(o);
            }
            int size = Integer.parseInt(p.getOrDefault("pagesize", "10")), from = Math.max(0, Integer.parseInt(p.getOrDefault("pageno", "1")) - 1) * size;
            return l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()));
        }
        if (op.equals("get_all_shops")) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject s : store.find("shops", Features.map("university_id", p.get("university_id"))))
                l.add(rec("shop_name", s.get("name"), "shop_url", s.get("url"), "notice", s.getOrDefault("notice", ""), "logo", s.getOrDefault("logo", "")));
            return l;
        }
        JSONObject o = store.first("shoporders", "orderid", p.get("orderid"));
        if (op.equals("get_pay_page")) return rec("status", "fail", "error_msg", "未支付");
        if (o == null) return rec("status", "fail", "error_msg", "订单不存在");
        switch (op) {
            case "order_cancel_mm": o.put("status", "-1"); break;
            case "order_remind_mm": o.put("reminded", "1"); break;
            case "order_receive_mm": o.put("send_status", "3"); break;
            case "order_delete_mm": store.remove("shoporders", o); break;
            case "order_checkexpress_mm": return rec("status", "success", "express", o.get("express"));
            default: return rec("status", "fail", "error_msg", "no such endpoint: " + op);
        }
        return rec("status", "success");
    }

    static boolean known(String path) {
        return path.toLowerCase().startsWith(HOST) && ROUTES.containsKey(key(path, new HashMap<>()));
    }

    /** The route of a path; arguments after it as /name/value pairs (news/list/token/T/page/1) go into params. */
    private static String key(String path, Map<String, String> params) {
        String k = path.substring(HOST.length()).replaceAll("/+", "/").replaceAll("^/", "");
        String[] seg = k.split("/");
        if (ROUTES.containsKey(k.toLowerCase()) || seg.length < 4) return k.toLowerCase();
        for (int i = 2; i + 1 < seg.length; i += 2) params.putIfAbsent(seg[i], seg[i + 1]);
        return (seg[0] + "/" + seg[1]).toLowerCase();
    }

    /** Answers one old request: the whole reply. */
    static JSONObject call(Store store, String path, Map<String, String> params) {
        JSONObject res = new JSONObject(true);
        res.put("code", 0);
        res.put("msg", "OK");
        String[] spec = ROUTES.get(key(path, params));
        if (spec == null) {
            res.put("code", 404);
            res.put("msg", "no such endpoint: " + path);
            return res;
        }
        String token = params.remove("token"), page = params.remove("page"), pages = params.remove("pages");
        if (token != null) params.put("ticket", token);
        if (page != null && page.matches("\\d+")) params.put("pageno", String.valueOf(Math.max(0, Integer.parseInt(page) - 1)));
        if (pages != null) params.put("pagesize", pages);
        Endpoints.Req r = new Endpoints.Req(store, params);
        r.message = "OK";
        List<String> shapes = new ArrayList<>();
        r.args = new ArrayList<>();
        for (String a : Arrays.asList(spec).subList(1, spec.length)) (a.startsWith("=") ? shapes : r.args).add(a);
        if (!r.args.isEmpty() && r.args.get(0).matches("[a-z]\\w*") && !spec[0].startsWith("old.")) r.table = r.args.remove(0);
        try {
            boolean write = Arrays.asList("add", "set", "del", "toggle", "on", "off").contains(spec[0]);
            if (write || r.args.toString().contains("@me")) r.me(true);
            Object data;
            synchronized (store) {
                data = spec[0].equals("list") ? list(r) : spec[0].equals("members") ? members(r) : Endpoints.OPS.get(spec[0]).run(r);
                if (r.rec != null && r.rec.get("nickName") == null && r.rec.get("memberId") != null) {
                    JSONObject u = store.first("users", "id", r.rec.get("memberId"));
                    if (u != null) Endpoints.author(r.rec, u);
                }
            }
            res.put("msg", r.message);
            res.putAll(r.top);
            shape(res, shapes, data instanceof List ? view((List<?>) data) : new ArrayList<>());
        } catch (Endpoints.Fail f) {
            res.put("code", f.code == Endpoints.NOT_LOGGED_IN || f.code == Endpoints.OTHER_DEVICE ? 5112 : f.code);
            res.put("msg", f.getMessage());
        }
        return res;
    }

    /** A page of the matching records. */
    static JSONArray list(Endpoints.Req r) {
        return page(r, Endpoints.sorted(r, Endpoints.contains(r, r.store.find(r.table, Endpoints.where(r)))));
    }

    /** A page of the members (or records of another table) the matching records name, as {@link Endpoints}' members. */
    static JSONArray members(Endpoints.Req r) {
        String[] to = Endpoints.mapped(r).split(":");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : Endpoints.sorted(r, Endpoints.contains(r, r.store.find(r.table, Endpoints.where(r))))) {
            JSONObject u = r.store.first(to.length > 1 ? to[1] : "users", "id", o.get(to[0]));
            if (u != null) l.add(to.length > 1 ? u : Account.view(u));
        }
        return page(r, l);
    }

    static JSONArray page(Endpoints.Req r, List<JSONObject> all) {
        Object dflt = Endpoints.where(r, false).get("size");
        int size = Endpoints.num(r, dflt == null ? 20 : Integer.parseInt(dflt.toString()), "pagesize");
        int from = Math.max(0, Endpoints.num(r, 0, "pageno") * size);
        r.offset = from;
        int pages = (all.size() + size - 1) / size;
        r.top.put("page", from / size + 1);
        r.top.put("pages", pages);
        r.top.put("countpage", pages);
        r.top.put("totalCount", all.size());
        r.top.put("totalcount", all.size());
        return Endpoints.out(r, from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
    }

    static void shape(JSONObject res, List<String> shapes, List<JSONObject> l) {
        JSONObject first = l.isEmpty() ? new JSONObject(true) : l.get(0);
        for (String s : shapes) {
            String k = s.substring(1), cols = k.contains(":") ? k.substring(k.indexOf(':') + 1) : null;
            if (k.equals("item")) res.put("item", first);
            else if (k.equals("data1")) res.put("data", first);
            else if (k.equals("top")) for (String f : first.keySet()) res.putIfAbsent(f, first.get(f));
            else if (k.equals("data") || k.equals("list")) res.put(k, l);
            else if (k.startsWith("key:")) res.put(cols, l);
            else if (k.startsWith("rows:")) res.put("list", rows(l, cols));
            else if (k.startsWith("nest:")) {
                JSONObject in = new JSONObject(true), item = new JSONObject(true);
                item.putAll(first);
                for (String p : new String[]{"page", "pages", "countpage"}) item.put(p, String.valueOf(res.get(p)));
                in.put("item", item);
                in.put("list", rows(l, cols));
                JSONObject out = rows(l, cols);
                out.put("data", Endpoints.one(null, new JSONArray(Arrays.<Object>asList(in, in))));
                res.put("list", out);
            }
        }
    }

    static JSONObject rows(List<JSONObject> l, String cols) {
        String[] c = COLS.getOrDefault(cols, cols).split(",");
        JSONArray data = new JSONArray();
        for (JSONObject o : l) {
            JSONArray row = new JSONArray();
            for (String f : c) row.add(o.get(f) == null ? "" : o.get(f)); // the old screens read each cell as a string
            data.add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("header", Arrays.asList(c));
        out.put("data", data);
        return out;
    }

    /** Records with their old field names added (from {@link #ALIAS}), a user with every field of bean.User. */
    static List<JSONObject> view(List<?> l) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : l) {
            JSONObject o = new JSONObject(true);
            o.putAll((JSONObject) x);
            for (Map.Entry<String, String[]> a : ALIAS.entrySet())
                for (String n : a.getValue())
                    if (o.get(a.getKey()) == null && o.get(n) != null) o.put(a.getKey(), o.get(n));
            Object t = o.get("createTime") instanceof Number ? String.valueOf(o.getLongValue("createTime") / 1000) : o.get("createTime");
            o.putIfAbsent("created", t);
            if (o.containsKey("begin_time")) o.put("server_time", now()); // an activity: the stand-in's clock
            for (String k : new String[]{"created", "begin_time", "end_time"})
                if (String.valueOf(o.get(k)).matches("\\d{9,10}")) o.put(k, time(o.getLongValue(k) * 1000));
            o.putIfAbsent("addtime", t);
            if (o.containsKey("sex")) o.putIfAbsent("gender", gender(o.get("sex")));
            if (o.containsKey("memberLevel")) for (String f : USER) o.putIfAbsent(f, "");
            out.add(o);
        }
        return out;
    }

    /** A member's gender as the old screens read it: male / female, from the record's sex (M / W, as the newer screens write it). */
    static String gender(Object sex) {
        return "M".equals(sex) ? "male" : "W".equals(sex) ? "female" : "";
    }

    /** Gives a member's row the gender and the school (university, the name) of the member it names. */
    static void fromMember(Endpoints.Req r, JSONObject o) {
        JSONObject u = r.store.first("users", "id", o.get("memberId"));
        o.put("gender", gender(u == null ? null : u.get("sex")));
        o.put("university", u == null ? null : u.get("universityName"));
    }

    /** The record's sex (M / W, as the newer screens write it) from the old screens' gender, else the one it had. */
    static Object sex(String gender, Object was) {
        return "male".equals(gender) ? "M" : "female".equals(gender) ? "W" : was;
    }

    /** The distance in metres between two places (latitude, longitude in degrees). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A time as the old screens parse it. */
    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    static JSONArray one(JSONObject o) {
        return new JSONArray(Arrays.<Object>asList(o));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A time in seconds (from seconds or milliseconds; 0 if it is no number). */
    static long secs(Object t) {
        try {
            long v = Long.parseLong(String.valueOf(t));
            return v > 100000000000L ? v / 1000 : v;
        } catch (NumberFormatException e) {
            try {
                return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(t)).getTime() / 1000;
            } catch (java.text.ParseException p) {
                return 0;
            }
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static JSONObject rec(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static void fail(int code, String msg) {
        throw new Endpoints.Fail(code, msg);
    }

    /** The member's log-in record: the user with the old token (the ticket). */
    static JSONArray me(Endpoints.Req r, JSONObject u) {
        JSONObject v = Account.own(u);
        v.put("university", u.get("universityId")); // bean.User: university the id, university_name the name
        v.put("university_name", u.get("universityName"));
        v.put("silver_coin", u.getIntValue("silver_coin")); // sliver_coin, silverCoin: the member's silver coins, none kept is 0
        v.put("token", u.get("ticket"));
        v.put("ticket", u.get("ticket"));
        return one(v);
    }

    static JSONObject user(Endpoints.Req r, String id) {
        JSONObject u = r.store.first("users", "id", id);
        if (u == null) fail(Endpoints.NOT_FOUND, "用户不存在");
        return u;
    }

    static JSONObject club(Endpoints.Req r) {
        JSONObject c = r.store.first("clubs", "id", r.need("org_id"));
        if (c == null) fail(Endpoints.NOT_FOUND, "社团不存在");
        return c;
    }

    static JSONObject member(Endpoints.Req r, Object org, Object uid) {
        List<JSONObject> l = r.store.find("clubfollows", Features.map("orgId", org, "memberId", uid));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Makes the member a member of the club (admin 0 member, 1 creator, 2 manager). */
    static JSONObject join(Endpoints.Req r, JSONObject club, JSONObject u, String admin) {
        JSONObject m = member(r, club.get("id"), u.get("id"));
        if (m != null) return m;
        m = rec("orgId", club.get("id"), "org_id", club.get("id"), "memberType", "0".equals(admin) ? 0 : 1, "admin", admin, "donate", 0);
        Endpoints.author(m, u);
        Endpoints.bump(club, "orgMembers", 1);
        return r.store.add("clubfollows", m);
    }

    static void register(Map<String, Endpoints.Op> ops) {
        ops.put("old.login", r -> {
            JSONObject u = Account.byPhone(r, r.need("account"));
            String pw = r.param("password");
            if (u == null) fail(5001, "账号不存在");
            if (!Store.eq(u.get("password"), md5(pw)) && !Store.eq(u.get("password"), pw)) fail(5002, "密码错误");
            Account.login(r, u);
            for (String k : new String[]{"mm_device", "mm_device_id"}) if (r.param(k) != null) u.put(k, r.param(k));
            return me(r, u);
        });
        ops.put("old.logout", r -> {
            r.me(true).remove("ticket");
            throw new Endpoints.Fail(5004, "已退出");
        });
        ops.put("old.isregister", r -> {
            if (Account.byPhone(r, r.need("account")) != null) fail(5005, "该手机号已注册");
            return null;
        });
        ops.put("old.register", r -> {
            String phone = r.need("account");
            if (Account.byPhone(r, phone) != null) fail(5005, "该手机号已注册");
            JSONObject u = Account.newUser(r, md5(r.need("password")));
            u.put("username", phone);
            u.put("phone", phone);
            if (r.param("nickname") != null && !r.param("nickname").isEmpty()) Account.setName(u, r.param("nickname"));
            if (r.param("gender") != null) u.put("sex", sex(r.param("gender"), u.get("sex")));
            setSchool(r, u, r.param("university_id"));
            return null;
        });
        ops.put("old.passwd", r -> {
            JSONObject u = Account.byPhone(r, r.need("account"));
            if (u == null) fail(5001, "账号不存在");
            try {
                Account.checkCode(r, r.param("account"), r.param("valicode")); // the code requestPasswordResetBySmsCode kept
            } catch (Endpoints.Fail f) {
                r.top.put("code", 5003);
                r.top.put("massage", r.message = f.getMessage());
                return null;
            }
            u.put("password", md5(r.need("password")));
            r.top.put("massage", "修改成功");
            return null;
        });
        ops.put("old.me", r -> me(r, r.me(true)));
        ops.put("old.searchuser", r -> {
            // members whose nickname holds the text, or whose phone number it is (friend=1: my friends only)
            String t = r.need("params");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : r.store.table("users"))
                if ((String.valueOf(u.get("nickName")).contains(t) || t.equals(u.get("phone")))
                        && (!"1".equals(r.param("friend")) || Features.has(r, "friends", "memberId", r.me(true).get("id"), "friendId", u.get("id")))) l.add(u);
            return page(r, l);
        });
        ops.put("old.profile", r -> {
            JSONObject u = r.me(true);
            if (r.param("nickname") != null) Account.setName(u, r.param("nickname"));
            if (r.param("avatar") != null) u.put("memberAvatar", r.param("avatar"));
            for (String k : new String[]{"sign", "location_status"}) if (r.param(k) != null) u.put(k, r.param(k));
            if (r.param("gender") != null) u.put("sex", sex(r.param("gender"), u.get("sex")));
            if (r.param("university_id") != null) setSchool(r, u, r.param("university_id"));
            return me(r, u);
        });
        ops.put("old.schoolmates", r -> {
            JSONObject me = r.me(true);
            r.args = new ArrayList<>(Arrays.asList("universityId:=" + me.get("universityId"), "is_friend?friends.friendId:10"));
            r.table = "users";
            return list(r);
        });
        ops.put("old.days", r -> {
            // data: {"<day>": [{actionType, coinType, num (coin), createTime, orgId, org_name, university}]} of the member's
            // coins (coinlogs) or the club's goods (orglogs: goodsName, goodsNum, goodsType, name, type): a page of the
            // records, newest first, by pageno and pagesize; totalcount counts the records
            String t = r.args.get(0);
            Map<String, Object> w = Features.map("direction", r.args.get(1));
            if (t.equals("coinlogs")) w.put("memberId", r.me(true).get("id"));
            else w.put("orgId", r.need("org_id"));
            List<JSONObject> l = new ArrayList<>(r.store.find(t, w));
            l.sort((x, y) -> Long.compare(secs(y.get("createTime")), secs(x.get("createTime"))));
            JSONObject days = new JSONObject(true);
            for (Object x : page(r, l)) {
                JSONObject o = (JSONObject) x, v = rec("num", o.get("coin")); // a coin's amount as the rows read it
                v.putAll(o);
                ((JSONArray) days.computeIfAbsent(o.getString("day"), k -> new JSONArray())).add(v);
            }
            r.top.put("data", days);
            return null;
        });
        ops.put("old.who", r -> { // list.data[0]: {"item":the user}, their activity count, {"list":their tracks as rows}, {"item":their latest post}
            JSONObject me = r.me(true), u = user(r, r.need("uid")), v = view(Arrays.asList(Account.view(u))).get(0);
            v.put("is_friend", Features.has(r, "friends", "memberId", me.get("id"), "friendId", u.get("id")) ? 1 : 0);
            List<JSONObject> news = r.store.find("news", Features.map("memberId", u.get("id")));
            JSONArray row = new JSONArray(Arrays.<Object>asList(rec("item", v), r.store.find("acts", Features.map("owner", u.get("id"))).size(),
                    rec("list", rows(view(tracks(r, u.get("id"))), "created,title,content,type")),
                    news.isEmpty() ? null : rec("item", view(news).get(news.size() - 1))));
            r.top.put("list", rec("header", Arrays.asList("id"), "data", new JSONArray(Arrays.<Object>asList(row))));
            return null;
        });
        ops.put("old.near", r -> {
            // members who show their place (location_status 1; location_y latitude, location_x longitude) within distance
            // metres of X (latitude), Y (longitude), nearest first, the caller left out; the caller's place is kept (no fix
            // yet, 0 and 0: the caller's last place is used). gender as this screen reads it: 1 female, 0 male
            JSONObject me = r.me(true);
            double lat = Double.parseDouble(r.param("X") == null ? "0" : r.param("X")), lng = Double.parseDouble(r.param("Y") == null ? "0" : r.param("Y"));
            if (lat != 0 || lng != 0) me.putAll(rec("location_y", r.param("X"), "location_x", r.param("Y"), "location_time", now()));
            else if (me.get("location_x") != null && me.get("location_y") != null) {
                lat = me.getDoubleValue("location_y");
                lng = me.getDoubleValue("location_x");
            }
            double max = Double.parseDouble(r.param("distance") == null ? "100000" : r.param("distance"));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject u : r.store.find("users", Features.map("location_status", "1"))) {
                if (Store.eq(u.get("id"), me.get("id")) || u.get("location_x") == null || u.get("location_y") == null) continue;
                double d = metres(lat, lng, u.getDoubleValue("location_y"), u.getDoubleValue("location_x"));
                if (d > max) continue;
                JSONObject v = new JSONObject(true);
                v.putAll(u);
                String g = gender(u.get("sex"));
                v.put("gender", g.equals("female") ? "1" : g.equals("male") ? "0" : "");
                v.put("distance", d);
                l.add(v);
            }
            l.sort((x, y) -> Double.compare(x.getDoubleValue("distance"), y.getDoubleValue("distance")));
            return page(r, l);
        });
        ops.put("old.tracks", r -> page(r, tracks(r, r.me(true).get("id"))));
        ops.put("old.frienddel", r -> {
            String me = r.me(true).getString("id"), other = r.need("uid");
            for (String[] p : new String[][]{{me, other}, {other, me}})
                for (JSONObject f : r.store.find("friends", Features.map("memberId", p[0], "friendId", p[1]))) r.store.remove("friends", f);
            r.message = "删除成功";
            return null;
        });
        ops.put("old.version", r -> {
            // the first version newer than the caller's (type 2: an update), else none
            for (JSONObject v : r.store.table("versions"))
                if (r.param("version") == null || Features.newer(String.valueOf(v.get("appVersion")), r.param("version"))) {
                    JSONObject o = rec("type", "2");
                    o.putAll(v);
                    return one(o);
                }
            return null;
        });
        ops.put("old.upload", r -> {
            // the file of the part that filename names, served at Port.getImg + the value (see attachment)
            JSONObject f = r.store.add("uploads", rec("filename", r.param("filename"), "file", r.param("filename") == null ? null : r.params.get(r.param("filename")))); // untrimmed
            r.top.put("value", "upload/" + f.get("id") + ".jpg");
            return null;
        });
        ops.put("old.region", r -> {
            // a region's sub-regions (Area rows; region 0: the provinces) and its universities (School rows), as the
            // old screens read them: list.data[0][0].list and list.data[0][1].list
            String id = r.param("region_id") == null || r.param("region_id").isEmpty() ? "0" : r.param("region_id");
            JSONObject areas = rec("list", rows(view(r.store.find("regions", Features.map("parent_id", id))), "Area"));
            JSONObject schools = rec("list", rows(view(r.store.find("universities", Features.map("province", id))), "un_id,name,province,provincename"));
            JSONArray pair = new JSONArray(Arrays.<Object>asList(areas, schools));
            r.top.put("list", rec("data", new JSONArray(Arrays.<Object>asList(pair))));
            return null;
        });
        ops.put("old.schools", r -> {
            r.top.put("data", view(r.store.table("universities")));
            r.top.put("time", rec("university_update_time", r.store.table("universities").size()));
            return null;
        });
        ops.put("old.card", r -> {
            JSONObject u = r.me(true), c = r.store.first("cards", "memberId", u.get("id"));
            if ("3".equals(r.param("want"))) { // 3 reads the card; 1 binds one, 2 changes it
                r.top.put("data", c == null ? new JSONArray() : one(c));
                return null;
            }
            if (c == null) c = r.store.add("cards", rec("memberId", u.get("id"), "uid", u.get("id")));
            for (String k : new String[]{"account", "province", "city", "bank_name", "card_num", "address"}) c.put(k, r.param(k));
            r.top.put("massages", "绑定成功");
            return null;
        });
        ops.put("old.myorgs", r -> {
            JSONArray l = new JSONArray();
            for (JSONObject m : r.store.find("clubfollows", Features.map("memberId", r.me(true).get("id")))) {
                JSONObject c = r.store.first("clubs", "id", m.get("orgId"));
                JSONObject v = c == null ? null : view(Arrays.asList(c)).get(0);
                if (v == null || (r.param("words") != null && !String.valueOf(v.get("name")).contains(r.param("words")))) continue;
                v.put("admin", m.get("admin"));
                v.put("mc_third_content", third(c));
                l.add(v);
            }
            r.top.put("data", l);
            return null;
        });
        ops.put("old.orginfo", r -> {
            JSONObject c = club(r), me = r.me(false), m = me == null ? null : member(r, c.get("id"), me.get("id"));
            JSONObject v = view(Arrays.asList(c)).get(0);
            v.put("is_join", m == null ? 0 : 1);
            v.put("admin", m == null ? "" : m.get("admin"));
            v.put("user_join_time", m == null ? "" : view(Arrays.asList(m)).get(0).get("created"));
            v.put("is_org_sign", me != null && Features.has(r, "orgsigns", "orgId", c.get("id"), "memberId", me.get("id"), "day", Features.today()) ? 1 : 0);
            v.put("count", r.store.find("clubfollows", Features.map("orgId", c.get("id"))).size());
            v.put("share_url", "http://www.company.example/org/" + c.get("id"));
            v.put("share_txt", v.get("name"));
            v.put("code_picurl", "{server}/files/org/" + c.get("id") + "/qrcode.png"); // the club card's QR picture
            v.put("thirddata", third(c));
            v.putIfAbsent("mc_project_id", "0");
            return one(v);
        });
        ops.put("old.addorg", r -> {
            JSONObject u = r.me(true), c = rec();
            for (String k : new String[]{"name", "introduce", "background_pic", "thumb", "convid", "weibo", "video", "postbar"}) c.put(k, r.param(k));
            c.put("orgName", r.param("name"));
            c.put("owner", u.get("id"));
            c.put("ownername", u.get("nickName"));
            c.put("universityId", u.get("universityId"));
            c.put("universityName", u.get("universityName"));
            c.put("orgMembers", 0);
            c.put("heat", 0);
            c.put("gold_coin", 0);
            c.put("identificate_type", "N");
            r.store.add("clubs", c);
            c.put("orgId", c.get("id"));
            join(r, c, u, "1");
            return one(c);
        });
        ops.put("old.invite", r -> {
            // type 1 apply to a club (to its owner), 2 club invitation, 4 activity invitation, 5 club invited to an
            // activity (to its owner), 6 friend request; reader: the member the args name
            JSONObject me = r.me(true);
            String type = r.args.get(0), to = r.args.get(1);
            List<String> readers = new ArrayList<>();
            JSONObject c = r.param("org_id") == null ? null : r.store.first("clubs", "id", r.param("org_id"));
            if (to.equals("owner")) readers.add(c == null ? null : c.getString("owner"));
            else if (to.equals("org")) readers.add(c == null ? null : c.getString("owner"));
            else if (to.equals("me")) readers.add(r.need("uid"));
            else for (String id : r.need(to).split(",")) if (!id.trim().isEmpty()) readers.add(id.trim());
            for (String reader : readers) {
                if (reader == null) fail(Endpoints.NOT_FOUND, "记录不存在");
                JSONObject m = rec("box", "invite", "type", type, "reader", reader, "status", "0",
                        "agree", "0", "org_id", r.param("org_id"), "act_id", r.param("act_id"), "created", now());
                m.put("universal_id", r.param("act_id") != null ? r.param("act_id") : r.param("org_id")); // what the message is about
                Endpoints.author(m, me);
                m.put("sender", me.get("id"));
                JSONObject a = r.param("act_id") == null ? null : r.store.first("acts", "id", r.param("act_id"));
                m.put("title", me.get("nickName") + new String[]{"", "申请加入", "邀请你加入", "", "邀请你参加", "邀请社团参加", "请求加你为好友"}[Integer.parseInt(type)]
                        + (a != null ? a.get("title") : c != null && !type.equals("6") ? c.get("name") : ""));
                m.put("content", m.get("title"));
                r.store.add("oldmsgs", m);
            }
            r.top.put("massage", "邀请已发送");
            return null;
        });
        ops.put("old.agree", r -> { // each agree endpoint answers invitations of one type (its argument)
            JSONObject me = r.me(true), m = r.store.first("oldmsgs", "id", r.need("msg_id"));
            if (m == null || !Store.eq(m.get("reader"), me.get("id")) || !r.args.get(0).equals(m.getString("type"))) fail(Endpoints.NOT_FOUND, "消息不存在");
            m.put("status", "1");
            m.put("agree", r.param("agree"));
            r.message = "1".equals(r.param("agree")) ? "已同意" : "已拒绝";
            if (!"1".equals(r.param("agree"))) return null;
            JSONObject sender = user(r, m.getString("sender")), c = r.store.first("clubs", "id", m.get("org_id"));
            switch (m.getString("type")) {
                case "1": if (c != null) join(r, c, sender, "0"); break;
                case "2": if (c != null) join(r, c, me, "0"); break;
                case "4": r.store.add("actmembers", Endpoints.fill(r, rec("actId", m.get("act_id"), "act_id", m.get("act_id")))); break;
                case "5": r.store.add("actorgs", rec("actId", m.get("act_id"), "orgId", m.get("org_id"))); break;
                case "6":
                    r.store.add("friends", rec("memberId", me.get("id"), "friendId", sender.get("id")));
                    r.store.add("friends", rec("memberId", sender.get("id"), "friendId", me.get("id")));
                    break;
                default:
            }
            return null;
        });
        ops.put("old.admin", r -> { // sets a member as manager, or a manager back as member
            JSONObject m = member(r, club(r).get("id"), r.need("uid"));
            if (m == null) fail(Endpoints.NOT_FOUND, "成员不存在");
            boolean manager = "2".equals(String.valueOf(m.get("admin")));
            m.put("admin", manager ? "0" : "2");
            m.put("memberType", manager ? 0 : 1);
            r.message = manager ? "已取消副团长" : "已设为副团长";
            return null;
        });
        ops.put("old.orgsign", r -> {
            JSONObject me = r.me(true), c = club(r);
            if (Features.has(r, "orgsigns", "orgId", c.get("id"), "memberId", me.get("id"), "day", Features.today()))
                fail(1, "今天已签到");
            r.store.add("orgsigns", rec("orgId", c.get("id"), "memberId", me.get("id"), "day", Features.today()));
            Endpoints.bump(c, "heat", 1);
            r.message = "签到成功";
            return null;
        });
        ops.put("old.devote", r -> {
            // devoteobj: [{"org_id":..,"coin":..}] (or org_id and coin)
            JSONObject me = r.me(true);
            JSONArray l = r.param("devoteobj") != null ? JSON.parseArray(r.param("devoteobj")) : one(rec("org_id", r.need("org_id"), "coin", r.need("coin")));
            long total = 0;
            for (Object o : l) total += ((JSONObject) o).getLongValue("coin");
            if (total <= 0) fail(Endpoints.BAD_REQUEST, "请输入金币数");
            if (me.getLongValue("userGold") < total) fail(Endpoints.NOT_ENOUGH, "金币不足");
            Endpoints.bump(me, "userGold", -total);
            for (Object x : l) {
                JSONObject o = (JSONObject) x, c = r.store.first("clubs", "id", o.get("org_id"));
                if (c == null) fail(Endpoints.NOT_FOUND, "社团不存在");
                long coin = o.getLongValue("coin");
                Endpoints.bump(c, "gold_coin", coin);
                Endpoints.bump(c, "heat", coin);
                Endpoints.bump(join(r, c, me, "0"), "donate", coin);
                JSONObject d = rec("orgId", c.get("id"), "org_name", c.get("name"), "num", coin, "university", me.get("universityName"));
                Endpoints.author(d, me);
                r.store.add("donations", d);
                r.store.add("coinlogs", rec("memberId", me.get("id"), "direction", "out", "day", Features.today(), "actionType", "devote",
                        "coinType", "gold", "coin", coin, "createTime", System.currentTimeMillis() / 1000, "orgId", c.get("id"),
                        "org_name", c.get("name"), "university", c.get("universityName")));
                r.store.add("orglogs", rec("orgId", c.get("id"), "direction", "in", "goodsName", "金币", "goodsNum", coin,
                        "goodsType", "coin", "name", me.get("nickName"), "type", "devote", "day", Features.today(), "createTime", now()));
            }
            r.message = "捐赠成功";
            return null;
        });
        ops.put("old.actadd", r -> {
            JSONObject me = r.me(true), a = Endpoints.fill(r, rec("status", "1", "reality_ps_count", 0, "created", now()));
            a.put("owner", me.get("id"));
            a.put("ownername", me.get("nickName"));
            a.put("universityId", me.get("universityId"));
            JSONObject c = r.param("org_id") == null ? null : r.store.first("clubs", "id", r.param("org_id"));
            if (c != null) a.put("org_name", c.get("name"));
            if (c != null) a.put("orgId", c.get("id"));
            if ("1".equals(a.get("is_use_money"))) a.put("owner_opinion", "-1"); // the club's money: waits for the club's check
            r.store.add("acts", a);
            a.put("act_id", a.get("id"));
            if (r.param("friends") != null && !r.param("friends").isEmpty()) { // the invited friends get invitations as act/invitemember sends them
                r.params.put("act_id", a.getString("id"));
                r.args = new ArrayList<>(Arrays.asList("4", "friends"));
                Endpoints.OPS.get("old.invite").run(r);
                r.top.remove("massage");
            }
            if (c != null) notify(r, c, me, rec("box", "act", "act_id", a.get("id"), "act_tilte", a.get("title"), "act_pic", a.get("pic"),
                    "title", me.get("nickName") + "发布了活动" + a.get("title")));
            return one(a);
        });
        ops.put("old.myacts", r -> {
            // activities the member runs or joined; condition run / over (by end_time), search: in the title; pageno from 1
            JSONObject me = r.me(true);
            if (r.param("pageno") != null && r.param("pageno").matches("[1-9]\\d*")) r.params.put("pageno", String.valueOf(Integer.parseInt(r.param("pageno")) - 1));
            List<JSONObject> l = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (JSONObject a : r.store.table("acts")) {
                if (!Store.eq(a.get("owner"), me.get("id")) && !Features.has(r, "actmembers", "actId", a.get("id"), "memberId", me.get("id")))
                    continue;
                long end = secs(a.get("end_time"));
                boolean over = "2".equals(a.getString("status")) || end > 0 && end < now;
                if ("run".equals(r.param("condition")) && over || "over".equals(r.param("condition")) && !over) continue;
                if (r.param("search") != null && !String.valueOf(a.get("title")).contains(r.param("search"))) continue;
                l.add(a);
            }
            return page(r, l);
        });
        ops.put("old.post", r -> {
            // a club's post (org_id) or an activity's comment (act_id)
            JSONObject me = r.me(true), c = r.param("org_id") == null ? null : club(r), n = Endpoints.fill(r, rec("msgtype", "1", "status", "1", "orderby", "0"));
            r.store.add("news", n);
            if (c == null) return one(n);
            n.put("orgId", c.get("id"));
            n.put("org_name", c.get("name"));
            notify(r, c, me, rec("box", "org", "org_id", c.get("id"), "title", c.get("name") + ": " + n.get("content"), "avatar", view(one(c)).get(0).get("thumb")));
            return one(n);
        });
        ops.put("old.canuse", r -> {
            r.me(true);
            JSONObject c = r.param("org_id") == null ? null : r.store.first("clubs", "id", r.param("org_id"));
            r.top.put("gold_coin", c == null ? 0 : c.getIntValue("gold_coin")); // the club's fund that may be used
            r.top.put("if_can_use_money", c != null && c.getIntValue("gold_coin") > 0 ? 1 : 0);
            r.top.put("goods", c == null ? new JSONArray() : goods(r, c));
            return null;
        });
        ops.put("old.actinfo", r -> {
            // the activity with its likes (actlikes) and is_admin: whether the caller is an admin (creator or manager) of its club
            r.table = "acts";
            r.args.add("id=act_id");
            JSONArray l = list(r);
            for (Object x : l) {
                JSONObject a = (JSONObject) x, m = r.myId() == null ? null : member(r, a.get("orgId"), r.myId());
                a.put("sign_count", r.store.find("actlikes", Features.map("actId", a.get("id"))).size());
                a.put("is_admin", m != null && Arrays.asList("1", "2").contains(String.valueOf(m.get("admin"))) ? "1" : "0");
                String use = "";
                for (Object u : alluse(r, a)) use += ((JSONObject) u).getString("goodsNum") + ((JSONObject) u).getString("goodsName") + " ";
                a.put("alluse", use.trim());
            }
            return l;
        });
        ops.put("old.opinion", r -> {
            // the club's check of a funded activity: opinion 1 agrees and its vote starts (for two days), 2 refuses (owner_opinion 0)
            JSONObject a = r.store.first("acts", "id", r.need("act_id"));
            if (a == null) fail(Endpoints.NOT_FOUND, "活动不存在");
            if (!"1".equals(r.need("opinion"))) {
                a.put("owner_opinion", "0");
                r.message = "已拒绝";
                return null;
            }
            long now = System.currentTimeMillis() / 1000;
            a.putAll(rec("owner_opinion", "1", "vote_status", "1", "vote_begin_time", String.valueOf(now),
                    "vote_end_time", String.valueOf(now + 2 * 86400)));
            r.message = "已同意";
            return null;
        });
        ops.put("old.voteview", r -> {
            // the funding vote: counts (ok_vote_num, no_vote_num), shares as fractions (ok_vote, no_vote), who may vote: the club's members
            JSONObject me = r.me(true), a = r.store.first("acts", "id", r.need("act_id"));
            if (a == null) fail(Endpoints.NOT_FOUND, "活动不存在");
            int ok = r.store.find("actvotes", Features.map("actId", a.get("id"), "type", "1")).size();
            int no = r.store.find("actvotes", Features.map("actId", a.get("id"), "type", "0")).size();
            r.top.put("is_has_voted", Features.has(r, "actvotes", "actId", a.get("id"), "memberId", me.get("id")) ? "1" : "0");
            for (String k : new String[]{"vote_begin_time", "vote_end_time", "vote_status", "vote_result", "owner_opinion"})
                r.top.put(k, String.valueOf(a.getOrDefault(k, "")));
            r.top.put("ok_vote", String.valueOf(ok + no == 0 ? 0 : (float) ok / (ok + no)));
            r.top.put("ok_vote_num", String.valueOf(ok));
            r.top.put("no_vote", String.valueOf(ok + no == 0 ? 0 : (float) no / (ok + no)));
            r.top.put("no_vote_num", String.valueOf(no));
            r.top.put("vote_num", String.valueOf(r.store.find("clubfollows", Features.map("orgId", a.get("orgId"))).size()));
            r.top.put("alluse", alluse(r, a));
            r.top.put("recommend", rec("content", new JSONArray(), "time", "", "vote_num", String.valueOf(ok + no)));
            return null;
        });
        ops.put("old.sort", r -> {
            JSONObject n = r.store.first("news", "id", r.need("news_id"));
            if (n == null) fail(Endpoints.NOT_FOUND, "动态不存在");
            n.put("orderby", "1".equals(String.valueOf(n.get("orderby"))) ? "0" : "1");
            return null;
        });
        ops.put("old.news", r -> {
            // each post with its likers (good_user {"item":{uid:..}}) and comments (rows), or both as arrays
            r.table = "news";
            boolean arrays = r.args.remove("arrays"), replies = r.args.remove("replies");
            JSONArray l = list(r);
            for (Object x : l) {
                JSONObject n = (JSONObject) x, likers = rec(), c = r.store.first("clubs", "id", n.get("orgId"));
                if (c != null) n.putIfAbsent("org_name", c.get("orgName"));
                for (JSONObject g : r.store.find("newsgoods", Features.map("newsId", n.get("id"))))
                    likers.put(g.getString("memberId"), rec("id", g.get("memberId"), "uid", g.get("memberId"), "name", g.get("nickName"), "avatar", g.get("memberAvatar")));
                List<JSONObject> cs = view(r.store.find("comments", Features.map("newsId", n.get("id"))));
                n.put("good_user", arrays ? new JSONArray(new ArrayList<>(likers.values())) : likers.isEmpty() ? "" : rec("item", likers));
                n.put("comments", arrays ? cs : rec("list", rows(cs, replies ? "Reply" : "Comment")));
                n.put("goods_count", likers.size());
                n.put("comment_count", cs.size());
                n.putIfAbsent("pic_width", "0"); // the picture's size, which no upload tells: unknown
                n.putIfAbsent("pic_height", "0");
            }
            if (arrays) r.top.put("page", rec("countpage", r.top.get("countpage")));
            return l;
        });
        ops.put("old.members", r -> { // a club's members, each with the member's gender and school as the rank rows
            r.table = "clubfollows";
            JSONArray l = list(r);
            for (Object o : l) fromMember(r, (JSONObject) o);
            return l;
        });
        ops.put("old.rank", r -> {
            // members of a club by coins given, or clubs by heat; with the caller's (or the club's) own place
            boolean clubs = r.args.remove("clubs");
            r.table = clubs ? "clubs" : "clubfollows";
            r.args.add(clubs ? "#heat" : "#donate");
            if (!clubs) r.args.add("orgId=org_id");
            JSONArray l = list(r);
            List<JSONObject> all = Endpoints.sorted(r, r.store.find(r.table, Endpoints.where(r)));
            if (!clubs) for (Object x : l) { // a member's row: the member's id and place
                JSONObject o = (JSONObject) x;
                for (int i = 0; i < all.size(); i++) if (Store.eq(all.get(i).get("id"), o.get("id"))) o.put("ranking", i + 1);
                o.put("id", o.get("memberId"));
                fromMember(r, o);
            }
            String id = clubs ? r.param("org_id") : r.myId();
            for (int i = 0; i < all.size(); i++) {
                JSONObject o = all.get(i);
                if (!Store.eq(clubs ? o.get("id") : o.get("memberId"), id)) continue;
                if (clubs) r.top.put("org_info", rec("num", o.get("heat"), "ranking", i + 1, "university", o.get("universityName"),
                        "thumb", o.get("thumb")));
                else r.top.putAll(rec("user_donate", o.get("donate"), "user_rank", i + 1, "user_pst", o.get("admin")));
            }
            if (clubs) r.top.put("page", rec("totalCount", all.size()));
            else r.top.put("is_org_has_admin", all.stream().anyMatch(o -> "2".equals(String.valueOf(o.get("admin")))) ? "1" : "0");
            return l;
        });
        ops.put("old.goods", r -> {
            JSONObject c = club(r);
            r.top.put("goldNum", c.getIntValue("gold_coin"));
            r.top.put("goods", goods(r, c));
            return null;
        });
        ops.put("old.unread", r -> {
            JSONObject me = r.me(true), o = rec();
            for (String box : new String[]{"sys", "invite", "org", "act", "me"})
                o.put(box + "_count", String.valueOf(r.store.find("oldmsgs", Features.map("reader", me.get("id"), "box", box, "status", "0"))
                        .size()));
            return one(o);
        });
    }

    /**
     * The club's third-party links from its weibo, video and postbar fields, as {title, url}: ClubDetailActivity lists
     * those with a url (thirddata), MyClubAdapterNew hands on entries 0, 1 and 3 (mc_third_content), so entry 2 is none.
     */
    static JSONArray third(JSONObject c) {
        JSONArray l = new JSONArray();
        for (String[] t : new String[][]{{"微博", "weibo"}, {"视频", "video"}, {"", null}, {"贴吧", "postbar"}})
            l.add(rec("title", t[0], "url", t[1] == null || c.get(t[1]) == null ? "" : c.getString(t[1])));
        return l;
    }

    /** The club's goods (orggoods: name, num) as the old screens read them: goodsName, goodsNum, goodsType (the goods' id). */
    static JSONArray goods(Endpoints.Req r, JSONObject c) {
        JSONArray l = new JSONArray();
        for (JSONObject g : r.store.find("orggoods", Features.map("orgId", c.get("id"))))
            l.add(rec("goodsName", g.get("name"), "goodsNum", g.get("num"), "goodsType", g.get("id")));
        return l;
    }

    /** The money items a funded activity asks for (use_goods_data: goodsnum, goodstype gold_coin or a goods' id) as goodsName, goodsNum. */
    static JSONArray alluse(Endpoints.Req r, JSONObject a) {
        JSONArray l = new JSONArray();
        if (a.get("use_goods_data") == null) return l;
        for (Object x : JSON.parseArray(a.getString("use_goods_data"))) {
            JSONObject u = (JSONObject) x;
            String type = u.getString("goodstype");
            l.add(rec("goodsName", "gold_coin".equals(type) ? "金币" : r.store.first("orggoods", "id", type).get("name"),
                    "goodsNum", u.getString("goodsnum")));
        }
        return l;
    }

    /** A message to each member of the club but the sender. */
    static void notify(Endpoints.Req r, JSONObject club, JSONObject sender, JSONObject m) {
        for (JSONObject f : r.store.find("clubfollows", Features.map("orgId", club.get("id")))) {
            if (Store.eq(f.get("memberId"), sender.get("id"))) continue;
            JSONObject o = rec("reader", f.get("memberId"), "status", "0", "sender", sender.get("id"), "nickname", sender.get("nickName"));
            o.putIfAbsent("avatar", sender.get("memberAvatar"));
            o.putAll(m);
            r.store.add("oldmsgs", o);
        }
    }

    /** A member's tracks, newest first: the activities they published (type 1) and signed up for (type 2). */
    static List<JSONObject> tracks(Endpoints.Req r, Object uid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : r.store.table("acts")) if (Store.eq(a.get("owner"), uid)) l.add(track(a, a, "1"));
        for (JSONObject m : r.store.find("actmembers", Features.map("memberId", uid))) {
            JSONObject a = r.store.first("acts", "id", m.get("actId"));
            if (a != null) l.add(track(a, m, "2"));
        }
        l.sort((x, y) -> Long.compare(secs(y.get("createTime")), secs(x.get("createTime"))));
        return l;
    }

    static JSONObject track(JSONObject act, JSONObject when, String type) {
        return rec("id", act.get("id"), "title", act.get("title"), "content", act.get("content"), "type", type, "createTime", when.get("createTime"));
    }

    static void setSchool(Endpoints.Req r, JSONObject u, String id) {
        JSONObject s = id == null ? null : r.store.first("universities", "id", id);
        u.put("universityId", id);
        if (s != null) u.put("universityName", s.get("name"));
    }
}
