// Stands in for Umeng social's YXCallbackActivity (com.umeng.socialize.yixin): the YiXin share callback
// screen; with no YiXin client there is no answer to take, so it closes at once.
package com.umeng.socialize.yixin.controller.activity;

import android.app.Activity;
import android.os.Bundle;

public class YXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
