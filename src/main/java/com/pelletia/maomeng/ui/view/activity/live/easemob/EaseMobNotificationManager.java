/*
 * Posts a status-bar notification for an incoming IM message. The notification is titled with the
 * sender's nickname, shows the text body, and opens ChatActivity with that sender when tapped. The
 * single instance holds the application context, and every notification shares one id.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.pelletia.maomeng.R;

/**
 * 收到私信时在通知栏提示，点开进入和发信人的聊天
 */
public class EaseMobNotificationManager {
    /**
     * Used both as the notification id and the PendingIntent request code. A new message therefore
     * replaces the previous notification and its tap target rather than adding another.
     */
    private static final int NOTIFY_ID = 341;
    private static EaseMobNotificationManager instance;
    private final Context context;

    private EaseMobNotificationManager(Context context) {
        // The application context keeps the static singleton from holding an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized EaseMobNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new EaseMobNotificationManager(context);
        }
        return instance;
    }

    public void showNewMsgNotification(EMMessage message) {
        if (message == null) {
            return;
        }
        String nickname;
        // The nickname comes from the username attribute that the chat screen stamps on outgoing
        // messages. When that attribute is absent, the SDK throws, and the raw sender id is shown
        // instead.
        try {
            nickname = message.getStringAttribute("username");
        } catch (HyphenateException e) {
            nickname = message.getFrom();
        }
        // Non-text bodies, such as video, get the fixed generic line instead of content.
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "发来一条消息";

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", message.getFrom());
        intent.putExtra("nickname", nickname);
        // Required because the activity is started from an application context, outside any
        // existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT rewrites the extras of the one shared PendingIntent, so a tap opens
        // the chat with the latest sender rather than an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(nickname)
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFY_ID, notification);
    }
}
