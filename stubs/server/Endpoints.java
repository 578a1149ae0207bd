package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The server stand-in's endpoints: a table of "PATH OP [TABLE] [ARGS]" lines over a few generic operations on
 * the {@link Store}'s tables, plus named operations (log-in, SMS, check-in, gifts...) in Account, Features, Live,
 * Wallet and Clubs, whose TABLEs hold the rest of the lines. A reply is {"code":1,"message":..,"data":..}; errors:
 * 1001 bad request, 1002 wrong password, 1003 phone in use, 1004 wrong SMS code, 1005 not found, 1010 not logged in,
 * 1011 logged in elsewhere, 1032 cat food used up, 1114 balance too low, 3028 IM user exists.
 * <p>
 * PATH: v1/.., v2/.. are on core.example/api; ACC: is account.example/api/; STORE: is
 * store.example/mall-service/api/v1/. OP: list (a page of the matching records, page numbers from 0, 10 a page),
 * one (the first match, in a one-item list; 1005 if none), count, ok, add (a new record from the request), set (writes onto the
 * first match), del, toggle (adds the match if missing, else removes it), on / off (adds or removes it once).
 * ARGS: {@code field=param} matches or fills a field from a request parameter ({@code field} alone: the parameter
 * of that name; {@code param|default}; {@code @me} the caller's id; {@code .f} field f of the record itself),
 * {@code field:=value} a fixed value, {@code *field=..} a field set and not matched, {@code field~param} contains; {@code +table.field=param} counts the ok call or the
 * added/removed record in the record of that table whose id the parameter holds; {@code field?table.key} tells
 * each listed record whether the caller holds a record of that table naming it (":YN" as "Y"/"N", ":10" as "1"/"0"), {@code #field}
 * sorts largest first; members lists the member each record names ({@code @field}, else memberId); {@code ^field} lists that field
 * only; {@code >name} replies [{name: list}]; {@code !} needs a log-in (else 1010; a ticket replaced by a later
 * log-in gives 1011; add, set, del, toggle, on and off need one unless {@code ?}).
 */
public class Endpoints {
    static final int NOT_LOGGED_IN = 1010, OTHER_DEVICE = 1011, BAD_REQUEST = 1001, WRONG_PASSWORD = 1002,
            PHONE_USED = 1003, WRONG_CODE = 1004, NOT_FOUND = 1005, NOT_ENOUGH = 1114, IM_USER_EXISTS = 3028;

    static final String[] TABLE = {
            // start
            "v1/advise/get list banners",
            "ACC:v1/channel/openchannel add channels ?",
            // account
            "ACC:v1/user/login login",
            "ACC:v2/user/register register",
            "ACC:v1/user/getauthcode sms",
            "ACC:v1/user/getauthcodebindphone sms",
            "ACC:v1/user/getauthcodevaliphone sms",
            "ACC:v1/user/valiphone phonefree",
            "ACC:v1/user/hasregister hasregister",
            "ACC:v1/user/otherchannelregister otherregister",
            "ACC:v1/user/otherchannellogin otherlogin",
            "ACC:v1/user/logout logout",
            "ACC:v2/user/resetpassword resetpassword",
            "ACC:v3/user/changepassword changepassword",
            "ACC:v1/user/randomnickname randomnickname",
            "ACC:v1/user/qiniutoken qiniutoken",
            "ACC:v1/userinfo/update profile",
            "ACC:v1/userinfo/updatenickname profile",
            "v1/member/bandphone bindphone",
            "v1/privatemessage/createnewimusersingle imuser",
            "v1/system/countrycode/countrycodelist list countries size:=300",
            "ACC:v1/university/getuniversities list universities",
            "ACC:v1/university/studentauth/searchuniversities list universities name~universityname",
            "v1/interest/list list interests size:=100",
            "v1/interest/saveinterests interests",
            "v1/system/saveaskcode add askcodes code",
            "v1/live/attendchannels channels",
    };

    /** A request: its parameters, the route's table and args, the store, and what the reply carries besides data. */
    static class Req {
        final Store store;
        final Map<String, String> params;
        String table;
        List<String> args;
        JSONObject rec;
        int offset;
        String message = "成功";
        final JSONObject top = new JSONObject(true);

        Req(Store store, Map<String, String> params) {
            this.store = store;
            this.params = params;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? null : v.trim();
        }

        String need(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, "缺少参数" + name);
            return v;
        }

        /** The calling member, or null for a guest; with required, a missing or stale ticket fails. */
        JSONObject me(boolean required) {
            String ticket = param("ticket"), id = param("memberid");
            JSONObject u = ticket == null || ticket.isEmpty() ? null : store.first("users", "ticket", ticket);
            if (u != null && (id == null || id.isEmpty() || Store.eq(u.get("id"), id))) return u;
            if (!required) return null;
            if (ticket != null && !ticket.isEmpty() && store.first("oldtickets", "ticket", ticket) != null)
                throw new Fail(OTHER_DEVICE, "你的账号已经在另一台设备登录");
            throw new Fail(NOT_LOGGED_IN, "请先登录");
        }

        String myId() {
            JSONObject me = me(false);
            return me == null ? null : me.getString("id");
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Op {
        Object run(Req r);
    }

    private static final Map<String, String[]> ROUTES = new HashMap<>();
    static final Map<String, Op> OPS = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** Request parameters that are no record's field. */
    private static final List<String> NOT_FIELDS = Arrays.asList("ticket", "memberid", "sign", "pageno", "pageNo",
            "page", "pagesize", "pageSize", "size", "platform", "appversion", "appclient", "pushid", "deviceid");

    static {
        for (String[] table : new String[][]{TABLE, Features.TABLE, Live.TABLE, Wallet.TABLE, Clubs.TABLE}) {
            for (String line : table) {
                String[] w = line.trim().split("\\s+");
                String path = w[0].replace("ACC:", "account.example/api/").replace("STORE:", "store.example/mall-service/api/v1/");
                if (path.startsWith("v")) path = "core.example/api/" + path;
                ROUTES.put(path.toLowerCase(), Arrays.copyOfRange(w, 1, w.length));
            }
        }
        OPS.put("list", r -> out(r, page(r, sorted(r, contains(r, r.store.find(r.table, where(r)))))));
        OPS.put("one", r -> {
            if ((r.rec = match(r)) == null) throw new Fail(NOT_FOUND, "记录不存在");
            return out(r, Arrays.asList(r.rec));
        });
        OPS.put("count", r -> r.store.find(r.table, where(r)).size());
        OPS.put("ok", r -> {
            count(r, 1);
            return null;
        });
        OPS.put("add", Endpoints::add);
        OPS.put("set", r -> {
            if ((r.rec = match(r)) == null) throw new Fail(NOT_FOUND, "记录不存在");
            return out(r, Arrays.asList(fill(r, r.rec)));
        });
        OPS.put("del", r -> {
            if ((r.rec = match(r)) == null) throw new Fail(NOT_FOUND, "记录不存在");
            return remove(r);
        });
        OPS.put("members", r -> {
            List<JSONObject> users = new ArrayList<>();
            String[] to = mapped(r).split(":");
            for (JSONObject o : sorted(r, contains(r, r.store.find(r.table, where(r))))) {
                JSONObject u = r.store.first(to.length > 1 ? to[1] : "users", "id", o.get(to[0]));
                if (u != null) users.add(to.length > 1 ? u : Account.view(u));
            }
            return out(r, page(r, users));
        });
        OPS.put("toggle", r -> (r.rec = match(r)) == null ? add(r) : remove(r));
        OPS.put("on", r -> (r.rec = match(r)) == null ? add(r) : out(r, Arrays.asList(r.rec)));
        OPS.put("off", r -> (r.rec = match(r)) == null ? null : remove(r));
        Account.register(OPS);
        Features.register(OPS);
        Live.register(OPS);
        Wallet.register(OPS);
        Clubs.register(OPS);
    }

    static boolean known(String path) {
        return ROUTES.containsKey(path.toLowerCase());
    }

    /** Answers one request: the data of the reply, or a {@link Fail}. */
    static Object call(Store store, String path, Map<String, String> params, JSONObject reply) {
        String[] spec = ROUTES.get(path.toLowerCase());
        if (spec == null) throw new Fail(404, "no such endpoint: " + path);
        Req r = new Req(store, params);
        r.args = new ArrayList<>(Arrays.asList(spec).subList(1, spec.length));
        if (!r.args.isEmpty() && r.args.get(0).matches("[a-z]\\w*")) r.table = r.args.remove(0);
        boolean write = Arrays.asList("add", "set", "del", "toggle", "on", "off").contains(spec[0]);
        if (r.args.contains("?") && r.args.toString().contains("@me") && r.me(false) == null) return null;
        if (write && !r.args.contains("?") || r.args.contains("!") || r.args.toString().contains("@me")) r.me(true);
        Object data;
        synchronized (store) {
            data = OPS.get(spec[0]).run(r);
        }
        for (String a : r.args) {
            if (a.startsWith("^") && data instanceof List) {
                JSONArray l = new JSONArray();
                for (Object o : (List<?>) data) l.add(((JSONObject) o).get(a.substring(1)));
                data = l;
            }
            if (a.startsWith(">")) data = one(a.substring(1), data);
        }
        reply.put("message", r.message);
        reply.putAll(r.top);
        return data;
    }

    static JSONArray one(String key, Object value) {
        JSONObject o = new JSONObject(true);
        if (key != null) o.put(key, value);
        return new JSONArray(Arrays.<Object>asList(key == null ? value : o));
    }

    /** The value an arg names: a request parameter (param|default), @me, .field of the record, or :=value. */
    static Object value(Req r, String spec) {
        if (spec.equals("@me")) return r.me(true).get("id");
        if (spec.startsWith(".")) return r.rec == null ? null : Store.get(r.rec, spec.substring(1));
        int bar = spec.indexOf('|');
        String v = r.param(bar < 0 ? spec : spec.substring(0, bar));
        if ((v != null && !v.isEmpty()) || bar < 0) return v;
        String dflt = spec.substring(bar + 1);
        return dflt.startsWith("@") || dflt.startsWith(".") ? value(r, dflt) : dflt;
    }

    /** The field conditions of the route's args; with forFill, also the .field ones. */
    static Map<String, Object> where(Req r, boolean forFill) {
        Map<String, Object> w = new LinkedHashMap<>();
        for (String a : r.args) {
            if (a.startsWith("*") && forFill) a = a.substring(1);
            if (!Character.isLetter(a.charAt(0)) || a.contains("?") || a.contains("~")) continue;
            int i = a.indexOf(":=");
            if (i > 0) {
                w.put(a.substring(0, i), a.substring(i + 2));
                continue;
            }
            i = a.indexOf('=');
            String field = i < 0 ? a : a.substring(0, i), spec = i < 0 ? a : a.substring(i + 1);
            if (spec.startsWith(".") && !forFill) continue;
            w.put(field, value(r, spec));
        }
        return w;
    }

    static Map<String, Object> where(Req r) {
        Map<String, Object> w = where(r, false);
        w.remove("size");
        return w;
    }

    static JSONObject match(Req r) {
        List<JSONObject> l = contains(r, r.store.find(r.table, where(r)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The field~param args: records whose field contains the parameter. */
    static List<JSONObject> contains(Req r, List<JSONObject> l) {
        for (String a : r.args) {
            int i = a.indexOf('~');
            if (i > 0) l = contains(l, a.substring(0, i), r.param(a.substring(i + 1)));
        }
        return l;
    }

    /** The #field arg: largest first. */
    static List<JSONObject> sorted(Req r, List<JSONObject> l) {
        for (String a : r.args)
            if (a.startsWith("#")) {
                l = new ArrayList<>(l);
                l.sort((x, y) -> Double.compare(y.getDoubleValue(a.substring(1)), x.getDoubleValue(a.substring(1))));
            }
        return l;
    }

    /** The @field[:table] arg of members: which field of the records holds the id of a member (or of a table's record). */
    static String mapped(Req r) {
        for (String a : r.args) if (a.startsWith("@")) return a.substring(1);
        return "memberId";
    }

    static List<JSONObject> contains(List<JSONObject> l, String field, String part) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : l)
            if (part == null || String.valueOf(Store.get(o, field)).contains(part)) out.add(o);
        return out;
    }

    /** A page of the records: pageno/pageNo/page from 0, pagesize/pageSize/size (else the size:= arg, else 10). */
    static List<JSONObject> page(Req r, List<JSONObject> all) {
        Object dflt = where(r, false).get("size");
        int no = num(r, 0, "pageno", "pageNo", "page"), size = num(r, dflt == null ? 10 : Integer.parseInt(dflt.toString()), "pagesize", "pageSize", "size");
        int from = Math.max(0, no * size);
        r.offset = from;
        r.top.put("dataCount", all.size());
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int num(Req r, int dflt, String... names) {
        for (String n : names) {
            try {
                if (r.param(n) != null && !r.param(n).isEmpty()) return Integer.parseInt(r.param(n));
            } catch (NumberFormatException ignored) {
            }
        }
        return dflt;
    }

    /** Copies of the records as the caller sees them: no password or ticket, and the field?table.key flags set. */
    static JSONArray out(Req r, List<JSONObject> records) {
        JSONArray l = new JSONArray();
        String me = r.myId();
        for (JSONObject rec : records) {
            JSONObject o = new JSONObject(true);
            o.putAll(rec);
            o.remove("password");
            o.remove("ticket");
            for (String a : r.args) {
                int i = a.indexOf('?'), dot = a.indexOf('.'), colon = a.indexOf(':');
                if (i <= 0 || dot < i) continue;
                Map<String, Object> w = new HashMap<>();
                w.put(a.substring(dot + 1, colon < 0 ? a.length() : colon), rec.get("id"));
                w.put("memberId", me);
                boolean has = me != null && !r.store.find(a.substring(i + 1, dot), w).isEmpty();
                String as = colon < 0 ? "" : a.substring(colon + 1);
                o.put(a.substring(0, i), as.equals("YN") ? (has ? "Y" : "N") : as.equals("10") ? (has ? "1" : "0") : (Object) has);
            }
            if (r.args.toString().contains("#")) o.put("rank", r.offset + l.size() + 1);
            l.add(o);
        }
        return l;
    }

    static JSONArray add(Req r) {
        r.rec = new JSONObject(true);
        r.rec.put("id", r.store.newId());
        r.store.add(r.table, fill(r, r.rec));
        count(r, 1);
        return out(r, Arrays.asList(r.rec));
    }

    static Object remove(Req r) {
        r.store.remove(r.table, r.rec);
        count(r, -1);
        return null;
    }

    /** The +table.field=param args: adds n to that field of the named record. */
    static void count(Req r, int n) {
        for (String a : r.args) {
            int dot = a.indexOf('.'), eq = a.indexOf('=');
            if (!a.startsWith("+") || dot < 0 || eq < dot) continue;
            JSONObject o = r.store.first(a.substring(1, dot), "id", value(r, a.substring(eq + 1)));
            if (o != null) bump(o, a.substring(dot + 1, eq), n);
        }
    }

    static long bump(JSONObject o, String field, long n) {
        Object v = o.get(field);
        long now = (v == null || v.toString().isEmpty() ? 0 : (long) Double.parseDouble(v.toString())) + n;
        o.put(field, now);
        return now;
    }

    /**
     * Writes the args' fields onto the record, then each other request parameter under its own name; a new record
     * also gets its author: the caller's id, name, avatar and the like under the names the app's beans use.
     */
    static JSONObject fill(Req r, JSONObject o) {
        for (Map.Entry<String, Object> e : where(r, true).entrySet())
            if (e.getValue() != null && !e.getKey().equals("size")) o.put(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : r.params.entrySet())
            if (!NOT_FIELDS.contains(e.getKey()) && Store.get(o, e.getKey()) == null) o.put(e.getKey(), e.getValue());
        JSONObject me = r.me(false);
        if (me != null && o.get("memberId") == null) author(o, me);
        return o;
    }

    static void author(JSONObject o, JSONObject u) {
        o.put("memberId", u.get("id"));
        for (String k : new String[]{"memberName", "nickName", "nickname", "name", "senderName"}) o.putIfAbsent(k, u.get("nickName"));
        for (String k : new String[]{"memberAvatar", "avatalUrl", "avatarUrl", "avatar", "senderAvatarUrl"}) o.putIfAbsent(k, u.get("memberAvatar"));
        for (String k : new String[]{"sex", "isAnchor", "markUrl", "universityName", "orgName", "level"}) o.putIfAbsent(k, u.get(k));
        o.putIfAbsent("univertyName", u.get("universityName"));
        o.putIfAbsent("lv", u.get("level"));
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }
}
