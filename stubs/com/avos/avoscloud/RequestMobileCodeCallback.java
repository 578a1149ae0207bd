// Stand-in for LeanCloud's RequestMobileCodeCallback: told on the main thread once an SMS code is sent.
package com.avos.avoscloud;

public abstract class RequestMobileCodeCallback {
    public abstract void done(AVException e);
}
