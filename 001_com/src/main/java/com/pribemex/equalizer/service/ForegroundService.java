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

/**
 * Started and stopped only through the two action strings in onStartCommand, and never bound.
 * While started it keeps one ongoing, low-importance notification in the status bar.
 */
public final class ForegroundService extends Service {
    public String channelId = "myChannel";

    /**
     * Channels exist only from API 26 on; on older releases the builder ignores the channel id.
     * This runs on every onCreate, and re-creating an existing id only refreshes its name and
     * description, never its importance.
     */
    public final void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= 26) {
            String string = this.getString(R.string.app_name);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.app_name)");
            String string2 = this.getString(2131820668);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.eq_is_enabled)");
            NotificationChannel channel = new NotificationChannel(this.channelId, (CharSequence) string, NotificationManager.IMPORTANCE_LOW);
            NotificationChannel serviceChannel = channel;
            serviceChannel.setDescription(string2);
            Object systemService = this.getSystemService(NotificationManager.class);
            NotificationManager manager = (NotificationManager) systemService;
            manager.createNotificationChannel(serviceChannel);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so only start intents control this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.createNotificationChannel2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A restart after the process was killed may bring no intent: nothing to start or stop.
            return 3;
        }
        if (Intrinsics.areEqual(intent.getAction(), "com.pribemex.foregroundservice.action.startforeground")) {
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.setAction("com.pribemex.equalizer.action.main");
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            notificationIntent.setFlags(268468224);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            RemoteViews remoteViews = new RemoteViews(this.getPackageName(), 2131558544);
            Notification builtNotification = (new NotificationCompat.Builder(this, this.channelId)).setSmallIcon(2131689472).setCustomContentView(remoteViews).setShowWhen(false).setContentIntent(pendingIntent).setPriority(-1).setVisibility(-1).setOngoing(true).build();
            Intrinsics.checkExpressionValueIsNotNull(builtNotification, "NotificationCompat.Build…\n                .build()");
            Notification notification = builtNotification;
            // startForeground needs a nonzero id. The stop branch removes whatever was posted
            // under this id.
            this.startForeground(AppConfig.instance.getCode(), notification);
        } else if (Intrinsics.areEqual(intent.getAction(), "com.pribemex.foregroundservice.action.stopforeground")) {
            // Passing true also removes the notification. Any other action changes nothing but
            // still returns sticky.
            this.stopForeground(true);
            this.stopSelf();
        }

        // START_STICKY
        return 3;
    }
}
