package com.avoscloud.chat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.avos.avoscloud.LogUtil;
import com.pelletia.maomeng.MsgFriendInvitationActivity;
import com.pelletia.maomeng.MsgNewFriendActivity;
import com.pelletia.maomeng.MsgSystemHelpActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.TabActivityOfMsg;
import com.pelletia.maomeng.bean.redEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns custom push broadcasts into system notifications and keeps a per-type counter and last
 * alert text in the "msg" preferences.
 */
public class MyCustomReceiver extends BroadcastReceiver {
	private static final String TAG = "MyCustomReceiver";
	
	private TabActivityOfMsg TabActivityOfMsg;
	private boolean ischeck;
	private SharedPreferences sharedPreMsg;
	private SharedPreferences.Editor editor;
	private EventBus eventBus = EventBus.getDefault();

	private String type;
	private String alert;
	private int num = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.log.d(TAG, "Get Broadcat");
		System.out.println("Get Broadcat================");

		// Keys written here: typeN (count of pushes of type N), alertN (latest alert text of type
		// N), and the ischeck or ischeck2 flags.
		sharedPreMsg = context.getSharedPreferences("msg",
				Context.MODE_PRIVATE);
		editor = sharedPreMsg.edit();

		JSONObject json;
		JSONObject jso;
		try {
			String actiont = intent.getAction();
			if(intent != null)
			{
			if (intent.getAction().equals("com.pelletia.maomeng.action")) {
				// The payload must carry an "alert" key; if it is absent, the JSONException is
				// caught below and nothing is posted or counted.
				jso = new JSONObject(intent.getExtras().getString(
						"com.avos.avoscloud.Data"));
				alert = jso.getString("alert");

				if (intent.getExtras().getString("com.avos.avoscloud.Data") != null) {
					json = new JSONObject(intent.getExtras().getString(
							"com.avos.avoscloud.Data"));
					// A missing "type" key also ends in the catch below, before the redEvent is
					// posted.
					type = json.getString("type");
					alert = json.getString("alert");

					// Posted once for every payload that has both "type" and "alert", before the
					// type is checked, so unknown types still raise the event.
					eventBus.post(new redEvent());
					Log.i("spq","发送邀请");
					// Only types "1" to "5" raise a notification and touch the counters; any other
					// value stops after the event.
					if (type.equals("1")) {
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						int icon = R.drawable.logo;
						CharSequence tickerText = "猫盟";
						long when = System.currentTimeMillis();
						Notification notification = new Notification(icon,
								tickerText, when);
						CharSequence contentTitle = "猫盟";
						CharSequence contentText = alert;
						Intent notificationIntent = new Intent(context,
								MsgSystemHelpActivity.class);
						// The request code matches the type, so each type keeps its own
						// PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing one in place.
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 1, notificationIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);
						// Plain assignment, so AUTO_CANCEL is the only flag and the notification
						// goes away when tapped.
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_SOUND;
						// Every type uses notification id 1, so a new push replaces whatever
						// notification is already shown.
						manager.notify(1, notification);
						
						// Read-increment-write, for example a stored 3 becomes 4; a missing key
						// starts from 0, so the first push stores 1.
						num = sharedPreMsg.getInt("type1", 0);
						++num;
						editor.putInt("type1", num);
						editor.putString("alert1", alert);
						// Setting false marks that new items have arrived since the flag was last
						// set.
						editor.putBoolean("ischeck", false);
						// commit() writes synchronously on the broadcast thread, so the counter is
						// stored before onReceive returns.
						editor.commit();
					} else if (type.equals("2")) {
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						int icon = R.drawable.logo;
						CharSequence tickerText = "猫盟";
						long when = System.currentTimeMillis();
						Notification notification = new Notification(icon,
								tickerText, when);
						CharSequence contentTitle = "猫盟";
						CharSequence contentText = alert;
						Intent notificationIntent = new Intent(context,
								MsgFriendInvitationActivity.class);
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 2, notificationIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_SOUND;
						manager.notify(1, notification);
						
						num = sharedPreMsg.getInt("type2", 0);
						++num;
						editor.putInt("type2", num);
						editor.putString("alert2", alert);
						editor.putBoolean("ischeck", false);
						editor.commit();
					}else if (type.equals("3")) {
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						int icon = R.drawable.logo;
						CharSequence tickerText = "猫盟";
						long when = System.currentTimeMillis();
						Notification notification = new Notification(icon,
								tickerText, when);
						CharSequence contentTitle = "猫盟";
						CharSequence contentText = alert;
						Intent notificationIntent = new Intent(context,
								MsgFriendInvitationActivity.class);
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 3, notificationIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_SOUND;
						manager.notify(1, notification);
						
						num = sharedPreMsg.getInt("type3", 0);
						++num;
						editor.putInt("type3", num);
						editor.putString("alert3", alert);
						editor.putBoolean("ischeck", false);
						editor.commit();
					}else if (type.equals("4")) {
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						int icon = R.drawable.logo;
						CharSequence tickerText = "猫盟";
						long when = System.currentTimeMillis();
						Notification notification = new Notification(icon,
								tickerText, when);
						CharSequence contentTitle = "猫盟";
						CharSequence contentText = alert;
						Intent notificationIntent = new Intent(context,
								MsgNewFriendActivity.class);
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 4, notificationIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_SOUND;
						manager.notify(1, notification);
						
						num = sharedPreMsg.getInt("type4", 0);
						++num;
						editor.putInt("type4", num);
						editor.putString("alert4", alert);
						editor.putBoolean("ischeck", false);
						editor.commit();
					}else if (type.equals("5")) {
						NotificationManager manager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						int icon = R.drawable.logo;
						CharSequence tickerText = "猫盟";
						long when = System.currentTimeMillis();
						Notification notification = new Notification(icon,
								tickerText, when);
						CharSequence contentTitle = "猫盟";
						CharSequence contentText = alert;
						Intent notificationIntent = new Intent(context,
								MsgSystemHelpActivity.class);
						PendingIntent contentIntent = PendingIntent
								.getActivity(context, 5, notificationIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context, contentTitle,
								contentText, contentIntent);
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults = Notification.DEFAULT_SOUND;
						manager.notify(1, notification);
						
						num = sharedPreMsg.getInt("type5", 0);
						++num;
						editor.putInt("type5", num);
						editor.putString("alert5", alert);
						// Type 5 clears ischeck2 and leaves ischeck unchanged.
						editor.putBoolean("ischeck2", false);
						editor.commit();
					}
				}
			}
			}
		} catch (JSONException e) {
			System.out.println("JSONException: " + e.getMessage());
			Log.d(TAG,
					"JSONException: " + e.getMessage());
		}
	}

}
