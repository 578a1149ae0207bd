/*
 * Callbacks for the live light and turn actions.
 */
package com.pelletia.maomeng.ui.view.fragment;

public interface LiveAnchorChatFragment$AnchorChatClickListener {
    void onLiveLightClick();

    void onLiveTurnClick();
}
