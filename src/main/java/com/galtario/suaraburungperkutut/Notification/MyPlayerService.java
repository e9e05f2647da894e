/*
 * A started, unbound service that does its work only when started with
 * ACTION_START_FOREGROUND_SERVICE. It then creates a low-importance channel on API 26 and up and
 * goes to the foreground with an ongoing notification. The notification's title and text are read
 * from Players' static name and description at that moment.
 */
package com.galtario.suaraburungperkutut.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galtario.suaraburungperkutut.Activity.Players;
import com.galtario.suaraburungperkutut.R;

/**
 * Keeps playback in the foreground with a notification that names the current sound.
 */
public class MyPlayerService extends Service {
    private static final String CHANNEL = "player";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other action, or a null intent, posts nothing.
        if (intent != null && "ACTION_START_FOREGROUND_SERVICE".equals(intent.getAction())) {
            // Channels exist only from API 26. Creating a channel again with the same id is
            // allowed, so repeated starts do not fail here.
            if (Build.VERSION.SDK_INT >= 26) {
                getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            // Reads Players.musicname and musicdesc when the start command runs. Later song
            // changes show only if the service is started again.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(Players.musicname)
                    .setContentText(Players.musicdesc)
                    .setOngoing(true)
                    .build();
            startForeground(1, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
