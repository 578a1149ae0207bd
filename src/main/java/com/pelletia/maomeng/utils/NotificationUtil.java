/*
 * Turns a pushed MyMessage into a system notification that opens PushDistributeActivity when
 * tapped. The message travels as the serializable extra "MyMessage". After posting, it sets static
 * refresh flags on ShowAllFragment and ShowSubscriptionFragment so those screens reload.
 */
package com.pelletia.maomeng.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.avos.avospush.notification.NotificationCompat;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.ui.view.activity.PushDistributeActivity;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowSubscriptionFragment;

public class NotificationUtil {

    public static void requestRefresh() {
        ShowAllFragment.toRefresh = true;
        ShowSubscriptionFragment.toRefresh = true;
    }

    public static void cancelNotification(Context context) {
        //消除通知栏信息
        NotificationManager manager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // This cancels the notification with id 0.
        manager.cancel(0);
    }

    public static void showPushNotification(Context context, MyMessage newMessage) {

        Intent intent = new Intent(context, PushDistributeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MyMessage", newMessage);
        intent.putExtras(bundle);

        // The request code 0 and FLAG_CANCEL_CURRENT replace any earlier matching PendingIntent,
        // so a tap delivers the newest message extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(newMessage.getTitle())
                .setContentText(newMessage.getContent());

        // Default sound and lights are added only when getSound() returns null. Otherwise no
        // defaults are set, and the sound value itself is not applied here.
        if (newMessage.getSound() == null) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        }

        // With auto-cancel on, the notification is removed when it is tapped.
        builder.setAutoCancel(true);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // The fixed id 123 makes each new push replace the previous notification instead of
        // stacking another one.
        manager.notify(123, notification);

        requestRefresh();
    }
}
