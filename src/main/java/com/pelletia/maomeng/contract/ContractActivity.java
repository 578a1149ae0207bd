/*
 * Lists the phone's contacts that have a usable number and, on a tap, asks the server whether that
 * number belongs to a member. onCreate reads name and number pairs from the contacts provider into
 * two parallel lists: rows for display and the numbers field for lookups, so one list position
 * indexes both. lookUp posts the number with the session token to Port.searchFriend. A reply with
 * code 0 and a non-empty data array opens the first match's profile; any other reply, including
 * one that fails to parse, falls back to an SMS invitation.
 */
package com.pelletia.maomeng.contract;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录: the phone's contacts (name and number). A tap looks the number up (Port.searchFriend, as the add
 * friend search does): a member opens on their profile (MyFriendSchoolMateInfoActivity, to add them), anyone
 * else gets an SMS invitation.
 */
public class ContractActivity extends BaseActivity {
    /**
     * Cleaned numbers in the same order as the adapter's rows, so a click position maps straight
     * to its number; only onCreate adds to it.
     */
    private final List<String> numbers = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_contract);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(getString(R.string.old_contract));
        List<String> rows = new ArrayList<String>();
        Cursor c = null;
        try {
            // The query runs on the phone data table, so a contact with several numbers yields one
            // row per number, sorted by display name.
            c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (c != null && c.moveToNext()) {
                // Keeps only digits and '+', e.g. "(010) 1234-5678" becomes "01012345678". A null
                // or all-symbol number ends up empty and the contact is skipped in both lists,
                // which keeps rows and numbers the same length.
                String number = c.getString(1) == null ? "" : c.getString(1).replaceAll("[^0-9+]", "");
                if (number.length() > 0) {
                    rows.add(c.getString(0) + "\n" + number);
                    numbers.add(number);
                }
            }
        } catch (SecurityException e) {
            // On a permission denial the toast shows and the screen still builds with whatever
            // rows were read before the exception, so the empty view can appear.
            Toast.makeText(this, R.string.old_contract_denied, Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on every path, including the permission failure, so the cursor is always
            // closed.
            if (c != null) {
                c.close();
            }
        }
        ListView lv_contract = (ListView) findViewById(R.id.lv_contract);
        lv_contract.setEmptyView(findViewById(R.id.tv_empty));
        lv_contract.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        lv_contract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because rows and numbers were filled together in one loop.
                lookUp(numbers.get(position));
            }
        });
    }

    private void lookUp(final String number) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        // Drops a leading "+86" prefix, e.g. "+8613800000000" is searched as "13800000000"; any
        // other prefix is sent as it is.
        params.put("params", number.startsWith("+86") ? number.substring(3) : number);
        showLoading();
        finalHttp.post(Port.searchFriend, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                dismissLoading();
                // A network failure only toasts; unlike an empty result, it does not fall back to
                // the SMS invitation.
                Toast.makeText(ContractActivity.this, R.string.old_net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                dismissLoading();
                JSONArray data = null;
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // Only code 0 counts. Any other code, or an exception while parsing, leaves
                    // data null, and the tap falls through to the invitation.
                    data = json.getInt("code") == 0 ? json.optJSONArray("data") : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null && data.length() > 0) {
                    Intent intent = new Intent(ContractActivity.this, MyFriendSchoolMateInfoActivity.class);
                    // Only the first match is opened, by its "id"; the "my" extra is passed as an
                    // empty string.
                    intent.putExtra("uid", data.optJSONObject(0).optString("id"));
                    intent.putExtra("my", "");
                    startActivity(intent);
                } else {
                    // smsto: addresses the cleaned number, and sms_body pre-fills the invitation
                    // text.
                    Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
                    sms.putExtra("sms_body", getString(R.string.old_contract_invite));
                    try {
                        // If no app handles the SMS intent, startActivity throws, and the user is
                        // shown the not-a-member message instead.
                        startActivity(sms);
                    } catch (Exception e) {
                        Toast.makeText(ContractActivity.this, R.string.old_contract_not_member, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
