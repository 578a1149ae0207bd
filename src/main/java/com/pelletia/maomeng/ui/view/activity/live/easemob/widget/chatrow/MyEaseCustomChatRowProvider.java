package com.pelletia.maomeng.ui.view.activity.live.easemob.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * This interface is to extend more chat row for chat adapter
 *
 */
public interface MyEaseCustomChatRowProvider {
    
    /**
     * get the count of custom chat row view types
     * @return
     */
    int getCustomChatRowTypeCount();

    /**
     * get the view type for the item in list.
     * 
     * @param message
     *            get the type for this message
     */
    int getCustomChatRowType(EMMessage message);
    
    
    /**
     * Builds the row view for a message whose type came from getCustomChatRowType. Position and
     * adapter are handed through to the row.
     */
    MyEaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
    
}
