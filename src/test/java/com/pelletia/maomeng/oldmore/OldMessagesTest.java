/*
 * Tests the club and activity message boxes of the message centre, and a push that opens the
 * helper's messages. The first test seeds a club with two followers and has user 2 post news and
 * an activity through the raw form API. It then logs in as user 1 and goes from the message centre
 * into each box, checking that each row opens the right detail screen. The second test fires the
 * push broadcast and follows the notification it raises. Expected row counts are read back from
 * the store, so they follow whatever the server wrote.
 */
package com.pelletia.maomeng.oldmore;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.FoundMyMessageActivity;
import com.pelletia.maomeng.MsgActiveActivity;
import com.pelletia.maomeng.MsgClubActivity;
import com.pelletia.maomeng.MsgSystemHelpActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.TabActivityOfMsg;
import com.pelletia.maomeng.bean.MsgActive;
import com.pelletia.maomeng.oldstart.OldBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.pelletia.maomeng.oldmore.OldMoreTest.post;
import static com.pelletia.maomeng.oldmore.OldMoreTest.rec;
import static com.pelletia.maomeng.oldmore.OldMoreTest.row;
import static com.pelletia.maomeng.oldmore.OldMoreTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's club and activity messages, and a push to the helper's messages. */
public class OldMessagesTest extends OldBase {

    /** The row of list id whose text view tv shows the text. */
    static int index(android.app.Activity a, int id, int tv, String text) {
        // Walks the data rows through row(), which skips list headers. It returns the first row
        // whose text view contains the text, so a fragment such as the club name and post can
        // match a longer line.
        for (int i = 0; i < rows(a, id); i++)
            if (((TextView) row(a, id, i).findViewById(tv)).getText().toString().contains(text)) return i;
        // Failing here means a missing row fails the test at the lookup, instead of as a bad click
        // position later on.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aClubPostAndANewActivityReachTheMembersMessages() throws Exception {
        // User 2 owns the club. Below, user 2 follows it as admin and user 1 as a plain member, so
        // user 1 is a reader of what the club posts.
        JSONObject club = store().add("clubs", rec("orgName", "街舞社", "name", "街舞社", "owner", "2", "universityId", "1"));
        store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "2", "admin", "1"));
        store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "1", "admin", "0"));
        // Logs in as user 2 over the raw API, because posting news and activities needs that
        // user's token.
        String token = JSON.parseObject(post("user/login", "account=13800000002&password=123456")).getJSONObject("item").getString("token");
        post("news/addnews", "token=" + token + "&org_id=" + club.get("id") + "&content=今晚排练");
        // The new activity's id comes back under item.id. It is kept to find the matching row in
        // user 1's activity box.
        String act = JSON.parseObject(post("act/add", "token=" + token + "&org_id=" + club.get("id") + "&title=街舞大赛&content=报名")).getJSONObject("item").getString("id");
        // Only now does the app log in, as user 1, who receives what user 2 posted.
        logIn();
        FoundMyMessageActivity centre = start(FoundMyMessageActivity.class, new Intent());
        // The centre lists four boxes. Clicks below go by position: 3 opens the club box and 2
        // opens the activity box.
        until(() -> rows(centre, R.id.lv_found_my_message) == 4);
        ListView boxes = (ListView) centre.findViewById(R.id.lv_found_my_message);
        boxes.performItemClick(null, 3, 3);
        // opened() yields the intent the centre fired, and start() runs the box with that same
        // intent.
        MsgClubActivity clubs = start(MsgClubActivity.class, opened(MsgClubActivity.class));
        // The count comes from the store, since the news post and the activity may each have
        // written club-box messages.
        int n = store().find("oldmsgs", map("reader", "1", "box", "org")).size();
        until(() -> rows(clubs, R.id.lv_msg_club) == n);
        int i = index(clubs, R.id.lv_msg_club, R.id.txt_club_message_name, "街舞社: 今晚排练");
        ((ListView) clubs.findViewById(R.id.lv_msg_club)).performItemClick(null, i, i);
        // Tapping the club post must open that club's detail, keyed by org_id.
        assertEquals(club.get("id"), opened(ClubDetailActivity.class).getStringExtra("org_id"));
        boxes.performItemClick(null, 2, 2);
        MsgActiveActivity acts = start(MsgActiveActivity.class, opened(MsgActiveActivity.class));
        int m = store().find("oldmsgs", map("reader", "1", "box", "act")).size();
        until(() -> rows(acts, R.id.lv_msg_active) == m);
        ListView l = (ListView) acts.findViewById(R.id.lv_msg_active);
        // The adapter items are MsgActive beans, so the row is found by act_id rather than by its
        // text.
        int j = 0;
        while (!act.equals(((MsgActive) l.getAdapter().getItem(j)).act_id)) j++;
        l.performItemClick(null, j, j);
        assertEquals(act, opened(FoundActiveDetailActivity.class).getStringExtra("act_id"));
    }

    @Test
    public void aHelperPushIsCountedOnTheMessageTab_andOpensTheHelpersMessages() throws Exception {
        // An unread (status 0) helper message in the system box. It is the source of the (1) the
        // tab shows later.
        store().add("oldmsgs", rec("box", "sys", "type", "helper", "reader", "1", "sender", "0", "nickname", "猫盟小助手", "title", "欢迎来到猫盟",
                "content", "欢迎来到猫盟", "status", "0", "org_id", "0", "act_id", "0"));
        logIn();
        TabActivityOfMsg tab = start(TabActivityOfMsg.class, new Intent());
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers.
        Intent push = new Intent("com.pelletia.maomeng.action").setPackage(app.getPackageName());
        // The push payload is a JSON string with type 1 and an alert; the alert must reappear as
        // the notification text.
        push.putExtra("com.avos.avoscloud.Data", "{\"type\":\"1\",\"alert\":\"欢迎来到猫盟\"}");
        app.sendBroadcast(push);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted later, under id 1, so the test waits for it before reading
        // it.
        until(() -> shadowOf(nm).getNotification(1) != null);
        Notification note = shadowOf(nm).getNotification(1);
        assertEquals("欢迎来到猫盟", shadowOf(note).getContentText().toString());
        ListView entries = (ListView) tab.findViewById(R.id.lv_msg_tab);
        // The tab's first entry must show the helper's name followed by the unread count of the
        // seeded message.
        until(() -> "猫盟小助手(1)".equals(((TextView) entries.getAdapter().getView(0, null, entries)).getText().toString()));
        // The saved intent is what the notification's pending intent would start when tapped.
        Intent tapped = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MsgSystemHelpActivity.class.getName(), tapped.getComponent().getClassName());
        MsgSystemHelpActivity help = start(MsgSystemHelpActivity.class, tapped);
        // The helper screen must list every system-box message of user 1 in the store.
        int n = store().find("oldmsgs", map("reader", "1", "box", "sys")).size();
        until(() -> rows(help, R.id.lv_msg_system) == n);
    }
}
