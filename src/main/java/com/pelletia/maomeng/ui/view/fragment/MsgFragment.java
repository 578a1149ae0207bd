/*
 * Adds a connection-error banner and two behaviours to the inherited conversation list. A long
 * press opens a delete menu, and the chosen conversation is then deleted from the chat client and
 * from the local invite-message store before the list refreshes. A plain tap opens ChatActivity
 * with the peer's id, a nickname and, for groups, a chat type. The nickname comes either from the
 * cached friend list or from an attribute on the last message.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.EMFriend;
import com.pelletia.maomeng.ui.view.activity.live.easemob.ChatActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.MyEaseConversationListFragment;
import com.pelletia.maomeng.ui.view.activity.live.easemob.db.InviteMessgeDao;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

/**
 * Relies on the parent's errorItemContainer, conversationListView and mEMFriends, which the parent
 * must set up before initView and setUpView run.
 */
public class MsgFragment extends MyEaseConversationListFragment {
    /**
     * Assigned in initView. onConnectionDisconnected writes to it, so it needs initView to have
     * run first.
     */
    private TextView errorText;
	View rootView;
	


	@Override
	protected void initView() {
		super.initView();
		// Inflated with no parent and then added to the parent's error container.
		LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(),
				R.layout.fragment_msg, null);
		errorItemContainer.addView(errorLayout);
		errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
	}
	
	
	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// When the device has a network, the fault is shown as the chat server; without one, the
		// network message is shown instead.
		if (NetUtils.hasNetwork(getActivity())) {
		    errorText.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			errorText.setText(R.string.the_current_network);
			
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    // Only the delete_message item sets this to true. Any other item still deletes the
	    // conversation, but passes false as the second argument to deleteConversation.
	    boolean deleteMessage = false;
	    if (item.getItemId() == R.id.delete_message) {
	        deleteMessage = true;
	    } 
	    // The position of the long-pressed row comes from the AdapterContextMenuInfo of the menu
	    // item.
	    EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
	    if(tobeDeleteCons == null){
	        return true;
	    }
        // For a group chat, the group is also dropped from the at-me records before the
        // conversation is deleted.
        if(tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat){
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.getUserName());
        }
	    // Any failure while deleting is printed and ignored, and refresh still runs afterwards.
	    try {
	        // delete conversation
	        EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.getUserName(), deleteMessage);
	        InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
	        inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    refresh();
	    
	    // Always returns true, so every selection is marked as handled here.
	    return true;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    // Inflates the same delete menu for any registered view that is long-pressed.
	    getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
	}
	
	@Override
	protected void setUpView() {
	    super.setUpView();
	    // Registering the list is what makes a long press call onCreateContextMenu and then
	    // onContextItemSelected.
	    registerForContextMenu(conversationListView);
	    
	    conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
	            EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.getUserName();
                // Stays "" when no friend matches or when reading the attribute throws.
                String nickName = "";
                // A conversation whose peer is the current user opens nothing and only shows a
                // toast.
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    //从msg中获取
                    EMMessage msg = conversation.getLastMessage();
                    // If the current user sent the last message, the nickname is taken from the
                    // friend whose member id equals the recipient. When several friends match, the
                    // last one wins.
                    if (UserHelper.getUserId().equals(msg.getFrom())) {
                        if (mEMFriends != null) {
                            for (EMFriend each : mEMFriends) {
                                if (each.getMemberid().equals(msg.getTo())) {
                                    nickName = each.getNickname();
                                }
                            }
                        }

                    } else {
                        try {
                            // If someone else sent the last message, the nickname is read from
                            // that message's "username" attribute.
                            nickName = msg.getStringAttribute("username");
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Chat rooms get chatType 3 and other group conversations get 2. One-to-one
                    // chats get no chatType extra.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }

                    }
                    intent.putExtra("userId", username);
                    intent.putExtra("nickname", nickName);
                    startActivity(intent);
                }
	        }
	    });
	    
	    
		
		super.setUpView();
	}
	
}
