/*
 * Private chat screen. It titles itself with the other user's nickname, or with their id when the
 * nickname is empty. It hosts a MyEaseChatFragment that receives the whole extras bundle as its
 * arguments.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

/**
 * 私信聊天页。extras: userId 对方 id，nickname 对方昵称，chatType 群聊 2 / 聊天室 3（单聊不带）
 */
public class ChatActivity extends BaseActivity {
    public ChatActivity() {
        this.pageName = "私信聊天";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String userId = getIntent().getStringExtra("userId");
        String nickname = getIntent().getStringExtra("nickname");
        ((TextView) findViewById(R.id.txt_title)).setText(TextUtils.isEmpty(nickname) ? userId : nickname);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is skipped after a restore, because the fragment manager already recreates the chat
        // fragment with its saved arguments.
        if (savedInstanceState == null) {
            MyEaseChatFragment chatFragment = new MyEaseChatFragment();
            // Passing all extras carries userId, which the fragment reads as the conversation
            // partner.
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
    }
}
