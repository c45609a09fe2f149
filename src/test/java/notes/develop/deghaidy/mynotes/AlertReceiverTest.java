/*
 * Sends AlertReceiver a broadcast with the title and date extras that AddNote schedules, then runs
 * the main looper so it is delivered. It then inspects the one notification posted: its title,
 * auto-cancel flag, expanded custom layout and tap target.
 */
package notes.develop.deghaidy.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertReceiverTest {

    @Test
    public void notification_showsTitleAndDateAndOpensAllNotes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AlertReceiver.class).putExtra("TT", "Dentist").putExtra("DD", "Mar 14, 2031");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Dentist", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The expanded view is a RemoteViews; applying it inflates it into a throwaway parent so
        // its text views can be read, with tv2 holding the title and tv the date.
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Dentist", ((TextView) big.findViewById(R.id.tv2)).getText().toString());
        assertEquals("Mar 14, 2031", ((TextView) big.findViewById(R.id.tv)).getText().toString());
        // Tapping the notification starts AllNotes rather than sending a broadcast.
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(AllNotes.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
