// Stand-in for LeanCloud's AVMobilePhoneVerifyCallback: told on the main thread whether an SMS code matched.
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {
    public abstract void done(AVException e);
}
