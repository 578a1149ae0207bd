// Stand-in for Hyphenate's EMOptions: client options given to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {
    boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
