/*
 * Robolectric tests of the old-generation friend screens. They cover deleting friends with and
 * without a search filter, browsing schoolmates, matching phone contacts to members, a user's
 * tracks, and sending then answering invitations. Tests seed users and relations in the OldBase
 * store through member, log in, start a screen, and wait with until for loads. They then drive
 * list listeners and buttons directly. Once registered under the contacts authority, the nested
 * Contacts provider answers the address-book queries. The invitation test switches users part-way
 * with logInAs, so member 1's sending and member 2's answering run against the same store.
 */
package com.pelletia.maomeng.oldmore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.FoundActiveListActivity;
import com.pelletia.maomeng.MsgInviteActivity;
import com.pelletia.maomeng.MyFriendActivity;
import com.pelletia.maomeng.MyFriendActivityNew;
import com.pelletia.maomeng.MyFriendAddActivity;
import com.pelletia.maomeng.MyFriendSchoolMateActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInviteActivity;
import com.pelletia.maomeng.MyPersonTrackActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.TabActivityOfMsg;
import com.pelletia.maomeng.contract.ContractActivity;
import com.pelletia.maomeng.oldstart.OldBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.pelletia.maomeng.oldmore.OldMoreTest.rec;
import static com.pelletia.maomeng.oldmore.OldMoreTest.row;
import static com.pelletia.maomeng.oldmore.OldMoreTest.rows;
import static com.pelletia.maomeng.oldmore.OldMoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old generation's friends: delete, schoolmates, phone contacts, a user's tracks, invitations and answers. */
public class OldFriendsTest extends OldBase {

    /**
     * Adds a level-1 user of university 1, then copies the generated id into memberId so the
     * record can be found by either key. It returns the record that the store added.
     */
    static JSONObject member(String name, String phone) {
        JSONObject u = store().add("users", rec("nickName", name, "phone", phone, "memberLevel", 1, "universityId", "1", "universityName", "北京大学"));
        u.put("memberId", u.get("id"));
        return u;
    }

    @Test
    public void longPressDeletesAFriend() throws Exception {
        JSONObject third = member("萌小刚", "13800000031");
        // Each friendship is stored as two rows, one in each direction, and the delete below must
        // remove both of them.
        for (Object id : new Object[]{"2", third.get("id")}) {
            store().add("friends", rec("memberId", "1", "friendId", id));
            store().add("friends", rec("memberId", id, "friendId", "1"));
        }
        logIn();
        MyFriendActivity f = start(MyFriendActivity.class, new Intent());
        ListView l = (ListView) f.findViewById(R.id.lv_my_friend);
        // Counts every friend row of member 1, including any already seeded, so the wait does not
        // assume that only the two added here exist.
        int n = store().find("friends", map("memberId", "1")).size();
        until(() -> l.getAdapter() != null && l.getAdapter().getCount() == n);
        int i = 0;
        while (!"阿猫".equals(((TextView) row(f, R.id.lv_my_friend, i).findViewById(R.id.mtxt_my_friend_name)).getText().toString())) i++;
        // The long-click listener is called directly, with no view and the row position passed as
        // both position and id.
        l.getOnItemLongClickListener().onItemLongClick(l, null, i, i);
        untilToast("删除成功");
        until(() -> l.getAdapter().getCount() == n - 1);
        // Both directions must be removed, not only member 1's side.
        assertTrue(store().find("friends", map("memberId", "1", "friendId", "2")).isEmpty());
        assertTrue(store().find("friends", map("memberId", "2", "friendId", "1")).isEmpty());
        click(f, R.id.header_rightImg); // the header's add button
        opened(MyFriendAddActivity.class);
    }

    @Test
    public void longPressDeleteUnderAFilter_theListStaysFiltered() throws Exception {
        JSONObject gang = member("萌二刚", "13800000034"), hong = member("萌二红", "13800000035");
        // 阿二 does not contain 萌二, so the search below leaves two of the three new friends.
        for (Object id : new Object[]{member("阿二", "13800000036").get("id"), gang.get("id"), hong.get("id")}) {
            store().add("friends", rec("memberId", "1", "friendId", id));
            store().add("friends", rec("memberId", id, "friendId", "1"));
        }
        logIn();
        MyFriendActivity f = start(MyFriendActivity.class, new Intent());
        ListView l = (ListView) f.findViewById(R.id.lv_my_friend);
        int n = store().find("friends", map("memberId", "1")).size();
        until(() -> l.getAdapter() != null && l.getAdapter().getCount() == n);
        type(f, R.id.searchMyFriend, "萌二");
        assertEquals(2, l.getAdapter().getCount());
        // Row order is not fixed. The first row's name therefore decides the index of 萌二刚: 0 if it
        // reads so, otherwise 1.
        int i = "萌二刚".equals(((TextView) row(f, R.id.lv_my_friend, 0).findViewById(R.id.mtxt_my_friend_name)).getText().toString()) ? 0 : 1;
        l.getOnItemLongClickListener().onItemLongClick(l, null, i, i);
        untilToast("删除成功");
        until(() -> l.getAdapter().getCount() == 1); // the reloaded list, still filtered
        // The one row left must be 萌二红, so the profile opens with that member's id as uid.
        l.performItemClick(null, 0, 0);
        assertEquals(hong.getString("id"), opened(MyFriendSchoolMateInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void schoolmatesOpenAProfile() throws Exception {
        member("萌同学", "13800000032");
        logIn();
        MyFriendActivityNew friends = start(MyFriendActivityNew.class, new Intent());
        click(friends, R.id.linear_my_friend_school_mate);
        MyFriendSchoolMateActivity mates = start(MyFriendSchoolMateActivity.class, opened(MyFriendSchoolMateActivity.class));
        // Everyone who shares member 1's university. More than one is needed so that position 1 in
        // the list exists.
        int n = store().find("users", map("universityId", store().first("users", "id", "1").get("universityId"))).size();
        assertTrue(n > 1);
        until(() -> rows(mates, R.id.listview) == n);
        ((ListView) mates.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // Whoever sat at position 1, the profile that opens must carry a uid the store knows.
        Intent p = opened(MyFriendSchoolMateInfoActivity.class);
        assertTrue(store().first("users", "id", p.getStringExtra("uid")) != null);
    }

    /** The phone's contacts: 阿猫's number, and one of no member. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers the same two rows, whatever the uri, selection or order. The
            // name and number fill the first two projection columns, and MatrixCursor rejects a
            // row whose length differs from the projection, so the caller must ask for exactly two
            // columns.
            MatrixCursor c = new MatrixCursor(projection);
            // The numbers carry spaces and dashes, and the app is expected to strip them. 138 0000
            // 0002 matches user 2's login phone, and 139-0000-0009 becomes smsto:13900000009.
            c.addRow(new Object[]{"阿猫", "138 0000 0002"});
            c.addRow(new Object[]{"老王", "139-0000-0009"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContacts_aMemberOpensTheProfile_anotherGetsAnSms() throws Exception {
        // Registering under the contacts authority makes the app's contacts queries reach
        // Contacts.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        logIn();
        MyFriendActivityNew friends = start(MyFriendActivityNew.class, new Intent());
        click(friends, R.id.linear_my_friend_phone_mate);
        ContractActivity c = start(ContractActivity.class, opened(ContractActivity.class));
        ListView l = (ListView) c.findViewById(R.id.lv_contract);
        // Both contacts are listed, whether or not they are members.
        assertEquals(2, l.getAdapter().getCount());
        l.performItemClick(null, 0, 0);
        assertEquals("2", opened(MyFriendSchoolMateInfoActivity.class).getStringExtra("uid"));
        // 老王 matches no user, so tapping that row starts an SMS instead of opening a profile.
        l.performItemClick(null, 1, 1);
        Intent[] sms = new Intent[1];
        // Takes one intent off the started-activity queue per poll and skips any that is not
        // ACTION_SENDTO. The one-element array holds the match, because a lambda cannot assign a
        // local variable.
        until(() -> {
            Intent i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_SENDTO.equals(i.getAction())) sms[0] = i;
            return sms[0] != null;
        });
        assertEquals("smsto:13900000009", sms[0].getDataString());
    }

    @Test
    public void aUsersTracksOnTheProfile() throws Exception {
        JSONObject u = member("萌小红", "13800000033");
        // u publishes 周末爬山 and joins 夜跑团, which user 2 posted. The join's createTime is the latest
        // of the three stamps.
        store().add("acts", rec("title", "周末爬山", "content", "香山", "owner", u.get("id"), "createTime", 1796000000000L));
        JSONObject run = store().add("acts", rec("title", "夜跑团", "content", "操场", "owner", "2", "createTime", 1796100000000L));
        store().add("actmembers", rec("actId", run.get("id"), "memberId", u.get("id"), "createTime", 1796200000000L));
        logIn();
        MyFriendSchoolMateInfoActivity p = start(MyFriendSchoolMateInfoActivity.class, new Intent().putExtra("uid", u.getString("id")).putExtra("my", ""));
        // The joined activity fills the first track slot and the published one the second.
        until(() -> text(p, R.id.track1).equals("夜跑团"));
        assertEquals("周末爬山", text(p, R.id.track2));
        click(p, R.id.person_track);
        MyPersonTrackActivity t = start(MyPersonTrackActivity.class, opened(MyPersonTrackActivity.class));
        assertEquals(2, rows(t, R.id.lv_guiji));
        View first = row(t, R.id.lv_guiji, 0);
        // Row 0 is the join (报名) and row 1 is the publish (发布), the same order as the slots on the
        // profile.
        assertEquals("报名", ((TextView) first.findViewById(R.id.type)).getText().toString());
        assertEquals("发布", ((TextView) row(t, R.id.lv_guiji, 1).findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void inviteToMyActivityAndClub_theInviteeAcceptsOneAndRefusesTheOther() throws Exception {
        JSONObject club = store().add("clubs", rec("orgName", "围棋社", "name", "围棋社", "owner", "1", "universityId", "1"));
        // Member 1 is seeded as an admin follower of the club it owns.
        store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "1", "admin", "1", "memberType", 1));
        JSONObject act = store().add("acts", rec("title", "周末观影", "owner", "1", "universityId", "1", "status", "1"));
        logIn();
        MyFriendSchoolMateInfoActivity p = start(MyFriendSchoolMateInfoActivity.class, new Intent().putExtra("uid", "2").putExtra("my", ""));
        until(() -> text(p, R.id.info_nickname).equals("阿猫"));
        click(p, R.id.mbt_school_mate_info_invite);
        MyFriendSchoolMateInviteActivity inv = start(MyFriendSchoolMateInviteActivity.class, opened(MyFriendSchoolMateInviteActivity.class));
        // This button only opens the activity list; the invite screen stays in use below.
        click(inv, R.id.bottomnoactive);
        opened(FoundActiveListActivity.class);
        click(inv, R.id.sure);
        // With nothing picked yet, confirming is refused and no message is stored.
        assertEquals("请选择邀请的内容", ShadowToast.getTextOfLatestToast());
        ListView acts = (ListView) inv.findViewById(R.id.lv_hyactiv), clubs = (ListView) inv.findViewById(R.id.lv_hyshetuan);
        until(() -> acts.getAdapter() != null && clubs.getAdapter() != null);
        pick(acts, "周末观影");
        // Activities and clubs are separate lists, and the club is picked only after this button
        // is tapped.
        click(inv, R.id.img_select_club);
        pick(clubs, "围棋社");
        click(inv, R.id.sure);
        // Holds only once the screen finishes and two invite messages for reader 2 point at this
        // activity or this club.
        until(() -> inv.isFinishing() && store().find("oldmsgs", map("reader", "2", "box", "invite")).stream()
                .filter(m -> act.get("id").equals(m.get("act_id")) || club.get("id").equals(m.get("org_id"))).count() == 2);

        untilOldAnswered(); // member 1's screens have their answers before member 2 logs in
        // The phone of user 2, 阿猫, who answers the invitations.
        logInAs("13800000002");
        TabActivityOfMsg tab = start(TabActivityOfMsg.class, new Intent());
        ((ListView) tab.findViewById(R.id.lv_msg_tab)).performItemClick(null, 3, 3);
        // Position 3 of the message tab opens the invitation box.
        MsgInviteActivity box = start(MsgInviteActivity.class, opened(MsgInviteActivity.class));
        // Counts every invite to user 2, not only the two sent in this test.
        int n = store().find("oldmsgs", map("reader", "2", "box", "invite")).size();
        until(() -> rows(box, R.id.lv_msg_system) == n);
        answer(box, "周末观影", R.id.agree);
        answer(box, "围棋社", R.id.refuse);
        JSONObject toAct = store().first("oldmsgs", "act_id", act.get("id")), toClub = store().first("oldmsgs", "org_id", club.get("id"));
        // Agreeing sets agree to 1 on the activity invitation. Refusing sets agree to 0 and status
        // to 1 on the club invitation.
        until(() -> "1".equals(toAct.get("agree")) && "0".equals(toClub.get("agree")) && "1".equals(toClub.get("status")));
        // Only the accepted invitation adds user 2: one activity-member row exists and no club
        // follow does.
        assertEquals(1, store().find("actmembers", map("actId", act.get("id"), "memberId", "2")).size());
        assertTrue(store().find("clubfollows", map("orgId", club.get("id"), "memberId", "2")).isEmpty());
    }

    /** Marks the row of this title for the invitation. */
    private static void pick(ListView l, String title) {
        // Clicks the first row that holds the title text, passing that freshly built row as the
        // view and its position as the id. An AssertionError follows when no row matches.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View r = l.getAdapter().getView(i, null, l);
            if (withText(r, title) != null) {
                l.performItemClick(r, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps agree or refuse on the invitation whose title holds the text. */
    private static void answer(MsgInviteActivity box, String text, int button) {
        // Matches on a substring of each row's name field and takes the first such row, built
        // fresh by the adapter. The given button on that row is clicked, and an AssertionError
        // follows when no row matches.
        ListView l = (ListView) box.findViewById(R.id.lv_msg_system);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View r = l.getAdapter().getView(i, null, l);
            if (((TextView) r.findViewById(R.id.txt_private_message_name)).getText().toString().contains(text)) {
                r.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError("no invitation " + text);
    }
}
