/*
 * Turns a reminder broadcast into a notification that shows the note's title and date in a custom
 * expanded layout. Tapping the notification opens AllNotes, and the notification is dismissed once
 * tapped.
 */
package notes.develop.deghaidy.mynotes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.Random;

/**
 * Posts the notification for a reminder scheduled by AddNote.scheduleReminder(). The title and
 * date arrive as the "TT" and "DD" extras.
 */
public class AlertReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        String title = intent.getStringExtra("TT");
        String date = intent.getStringExtra("DD");

        // The package string must be the one whose resources hold ly_notification, since
        // RemoteViews inflates the layout from that package.
        RemoteViews customNotification = new RemoteViews("notes.develop.deghaidy.mynotes", R.layout.ly_notification);
        customNotification.setTextViewText(R.id.tv2, title);
        customNotification.setTextViewText(R.id.tv, date);
        customNotification.setImageViewResource(R.id.iv, R.drawable.note3);
        Intent[] intents = new Intent[1];
        intents[0] = new Intent(context, AllNotes.class);
        // Request code 0 with no flags means every reminder uses the same pending intent, which
        // opens AllNotes.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, intents, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.note3)
                .setContentTitle(title)
                .setCustomBigContentView(customNotification);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Draws a random id from 0 to 999999 so separate reminders usually post as separate
        // notifications rather than replacing one another. The cancel call removes any
        // notification already posted under that same id.
        int notificationId = new Random().nextInt(1000000);
        nm.cancel(notificationId);
        nm.notify(notificationId, builder.build());
    }
}
