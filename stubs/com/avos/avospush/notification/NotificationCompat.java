// Stand-in for LeanCloud push's NotificationCompat: the same Builder API, handed on to the support library's.
package com.avos.avospush.notification;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {
}
