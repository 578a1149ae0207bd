package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server stand-in's shared operations: tickets and their error codes, paging, stored writes, counts. */
public class StandInServerTest {
    static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    JSONObject post(String hostPath, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + hostPath).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) out.write(n);
        return JSON.parseObject(out.toString("UTF-8"));
    }

    String[] login(String phone, String password) throws Exception {
        JSONObject u = post("account.example/api/v1/user/login", "username", phone, "password", password).getJSONArray("data").getJSONObject(0);
        return new String[]{"ticket", u.getString("ticket"), "memberid", u.getString("id")};
    }

    static String[] with(String[] me, String... kv) {
        String[] all = new String[me.length + kv.length];
        System.arraycopy(me, 0, all, 0, me.length);
        System.arraycopy(kv, 0, all, me.length, kv.length);
        return all;
    }

    @Test
    public void tickets() throws Exception {
        assertEquals(1002, post("account.example/api/v1/user/login", "username", "13800000001", "password", "x").getIntValue("code"));
        assertEquals(1010, post("core.example/api/v1/member/memberindex").getIntValue("code"));
        String[] first = login("13800000001", MD5_123456), second = login("13800000001", MD5_123456);
        assertEquals(1011, post("core.example/api/v1/member/memberindex", first).getIntValue("code"));
        assertEquals("小萌", post("core.example/api/v1/member/memberindex", second).getJSONArray("data").getJSONObject(0).getString("nickName"));
        post("account.example/api/v1/user/logout", second);
        assertEquals(1010, post("core.example/api/v1/member/memberindex", second).getIntValue("code"));
    }

    @Test
    public void registration() throws Exception {
        assertEquals(1003, post("account.example/api/v1/user/valiphone", "phone", "13800000001").getIntValue("code"));
        post("account.example/api/v1/user/getauthcode", "phone", "13900000000");
        String code = server.store().first("sms", "phone", "13900000000").getString("code");
        assertEquals(1004, post("account.example/api/v2/user/register", "username", "13900000000", "password", "p", "code", "x").getIntValue("code"));
        assertEquals(1, post("account.example/api/v2/user/register", "username", "13900000000", "password", "p", "code", code).getIntValue("code"));
        assertEquals(1, post("account.example/api/v1/user/login", "username", "13900000000", "password", "p").getIntValue("code"));
        assertEquals(1002, post("account.example/api/v1/user/login", "username", "13900000000", "password", MD5_123456).getIntValue("code"));
    }

    @Test
    public void pagingAndCounts() throws Exception {
        String[] me = login("13800000002", MD5_123456);
        for (int i = 0; i < 12; i++)
            post("core.example/api/v1/coment/send", with(me, "referenceid", "10", "from", "dynamic", "content", "c" + i));
        JSONObject page0 = post("core.example/api/v1/coment/list", "referenceid", "10", "pageno", "0").getJSONArray("data").getJSONObject(0);
        JSONObject page1 = post("core.example/api/v1/coment/list", "referenceid", "10", "pageno", "1").getJSONArray("data").getJSONObject(0);
        assertEquals(12, page0.getIntValue("commentCount"));
        assertEquals(10, page0.getJSONArray("comments").size());
        assertEquals(2, page1.getJSONArray("comments").size());
        assertEquals("c11", page0.getJSONArray("comments").getJSONObject(0).getString("content"));
        assertEquals(12, server.store().first("dynamics", "id", "10").getIntValue("commentCount"));
        post("core.example/api/v1/friend/follow", with(me, "friendid", "1"));
        post("core.example/api/v1/friend/follow", with(me, "friendid", "1"));
        JSONObject anchor = post("core.example/api/v1/member/memberindex", with(me, "anothermemberid", "1")).getJSONArray("data").getJSONObject(0);
        assertEquals(1, anchor.getIntValue("fansNum"));
        assertTrue(anchor.getBooleanValue("attend"));
    }

    @Test
    public void balances() throws Exception {
        String[] me = login("13800000002", MD5_123456);
        assertEquals(1114, post("core.example/api/v2/live/sendgifts", with(me, "gifttype", "g2", "num", "100", "anchorid", "1")).getIntValue("code"));
        assertEquals(1, post("core.example/api/v2/live/sendgifts", with(me, "gifttype", "g1", "num", "5", "anchorid", "1")).getIntValue("code"));
        assertEquals("15", server.store().first("users", "id", "2").getString("userGold"));
        assertEquals(1, post("core.example/api/v2/member/getcat", with(me, "actiontype", "live_share")).getIntValue("code"));
        assertEquals(1032, post("core.example/api/v2/member/getcat", with(me, "actiontype", "live_share")).getIntValue("code"));
        assertEquals("30", server.store().first("users", "id", "2").getString("userCat"));
    }
}
