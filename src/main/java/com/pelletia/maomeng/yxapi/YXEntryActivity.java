/*
 * Adds nothing of its own; all behavior comes from the inherited Umeng Yixin callback activity.
 */
package com.pelletia.maomeng.yxapi;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

public class YXEntryActivity extends YXCallbackActivity {
}
