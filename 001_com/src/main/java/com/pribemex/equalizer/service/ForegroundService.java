/*
 * Keeps the app running as a foreground service with an ongoing, low-priority notification, and
 * the action string of each start intent decides what happens. onCreate registers the notification
 * channel first, on Android O and later, so the notification built in onStartCommand has a channel
 * under channelId to post to. A start action builds the notification from a custom layout that
 * opens HomeActivity on tap and promotes the service; a stop action removes the notification and
 * stops the service. Clients cannot bind to the service.
 */
package com.pribemex.equalizer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pribemex.equalizer.R;
import com.pribemex.equalizer.ui.home.HomeActivity;

import app.common.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundService extends Service {
    /**
     * Both createNotificationChannel and the notification builder use this id, so they must agree;
     * on Android O and later a notification whose channel id was never registered is not shown.
     */
    public String channelId = "myChannel";

    /**
     * Channels exist only from API 26, so below that nothing is registered and the builder ignores
     * the channel id. Creating a channel again with an id that already exists does not add a
     * second channel.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = this.getString(R.string.app_name);
            Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.app_name)");
            String description = this.getString(R.string.eq_is_enabled);
            Intrinsics.checkExpressionValueIsNotNull(description, "getString(R.string.eq_is_enabled)");
            // IMPORTANCE_LOW posts the notification without sound.
            NotificationChannel serviceChannel = new NotificationChannel(this.channelId, name, NotificationManager.IMPORTANCE_LOW);
            serviceChannel.setDescription(description);
            NotificationManager manager = this.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service runs only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the first onStartCommand, so the channel already exists when
        // startForeground posts the notification.
        this.createNotificationChannel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A restart after the process was killed may bring no intent: nothing to start or stop.
            return START_REDELIVER_INTENT;
        }
        if (Intrinsics.areEqual(intent.getAction(), "com.pribemex.foregroundservice.action.startforeground")) {
            // Tapping the notification starts HomeActivity in a new task; CLEAR_TASK together with
            // NEW_TASK ends any task already tied to that activity before it launches.
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.setAction("com.pribemex.equalizer.action.main");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_equalizer);
            // VISIBILITY_SECRET hides the notification on the lock screen, setOngoing(true) keeps
            // the user from swiping it away, and setShowWhen(false) hides the timestamp.
            Notification notification = new NotificationCompat.Builder(this, this.channelId).setSmallIcon(R.mipmap.ic_launcher).setCustomContentView(remoteViews).setShowWhen(false).setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_LOW).setVisibility(NotificationCompat.VISIBILITY_SECRET).setOngoing(true).build();
            Intrinsics.checkExpressionValueIsNotNull(notification, "NotificationCompat.Build…\n                .build()");
            // The notification id comes from AppConfig. A later start intent that uses the same id
            // replaces the notification already shown instead of adding another.
            this.startForeground(AppConfig.instance.getCode(), notification);
        } else if (Intrinsics.areEqual(intent.getAction(), "com.pribemex.foregroundservice.action.stopforeground")) {
            // Passing true also removes the notification. Any other action changes nothing but
            // still asks for the intent to be redelivered.
            this.stopForeground(true);
            this.stopSelf();
        }

        // START_REDELIVER_INTENT makes the system restart the service after the process is killed
        // and deliver the last intent again, so a start action is replayed.
        return START_REDELIVER_INTENT;
    }
}
