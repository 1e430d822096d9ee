/*
 * Runs when the reminder broadcast arrives: it makes sure the notification channel exists, then
 * posts one auto-cancelling notification titled with the app name whose tap launches Splashscreen.
 */
package com.fendavio.oilpainting.doubleexposure.Commonclasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.Splashscreen;

/**
 * The daily alarm: posts the reminder notification, whose tap opens home.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating a channel whose id already exists leaves
        // it in place, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms instead
        // of making a new one each time.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Splashscreen.class), PendingIntent.FLAG_UPDATE_CURRENT);
        String appname = context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(appname)
                .setContentText("Make a new collage today")
                .setContentIntent(open)
                .setAutoCancel(true);
        // The fixed id 1 makes each day's notification replace the previous one rather than add
        // another.
        notificationManager.notify(1, builder.build());
    }
}
