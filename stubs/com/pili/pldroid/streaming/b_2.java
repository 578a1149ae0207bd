/* Stand-in for the Pili streaming SDK's stream-state listener (obfuscated name b_2, as the app implements it). */
package com.pili.pldroid.streaming;

public interface b_2 {
    void onStateChanged(int state, Object extra);

    boolean onStateHandled(int state, Object extra);
}
