/*
 * Gets one location fix and lets the user confirm an address before returning both to the caller.
 * onCreate starts the location client with GPS on, bd09ll coordinates and address lookup. The
 * listener keeps only the first fix that LocationHelper accepts, fills the address field if it is
 * still empty, and stops the client. The header's right text checks that a fix arrived and that
 * the address is not blank before it sets the result.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelletia.maomeng.utils.LocationHelper;
import com.pelletia.maomeng.myview.BaseActivity;

/**
 * 活动地点: the place of an activity. The first location fix (Baidu location, with its address) fills the
 * position and the address field, which the user may edit; "确定" returns "lat", "lng" (decimal strings) and
 * "address" with RESULT_OK to the publisher (request 10).
 */
public class ClubDetailMyPubAddressActivity extends BaseActivity {
    private LocationClient mLocClient;
    private EditText et_address;
    private String lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_pub_address);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(getString(R.string.old_pub_address));
        setRightTxtResource(getString(R.string.old_sure));
        et_address = (EditText) findViewById(R.id.et_address);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Once lat is set, a fix has been taken, so any later callback leaves the first
                // position and the user's edits alone.
                if (location == null || lat != null || !LocationHelper.isFix(location)) {
                    return;
                }
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
                // Only an empty field is filled, so text the user typed before the fix arrived is
                // kept.
                if (location.getAddrStr() != null && et_address.getText().length() == 0) {
                    et_address.setText(location.getAddrStr());
                }
                mLocClient.stop();
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks for latitude and longitude in Baidu's coordinate system, so the returned lat
        // and lng are in that system.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onRightTextViewClick(View view) {
        String address = et_address.getText().toString().trim();
        // Without a fix there is no position to return, so the user is told it is still locating
        // and the screen stays open.
        if (lat == null) {
            Toast.makeText(this, R.string.old_locating, Toast.LENGTH_SHORT).show();
        } else if (address.length() == 0) {
            Toast.makeText(this, R.string.old_address_empty, Toast.LENGTH_SHORT).show();
        } else {
            Intent data = new Intent();
            data.putExtra("lat", lat);
            data.putExtra("lng", lng);
            data.putExtra("address", address);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping here covers leaving before any fix arrived, because the listener only stops the
        // client after a fix.
        mLocClient.stop();
        super.onDestroy();
    }
}
