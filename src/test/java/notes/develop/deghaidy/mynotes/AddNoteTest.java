/*
 * Drives AddNote through its real UI under Robolectric by typing into the fields, toggling the
 * reminder switch, picking a date and time in the platform dialogs and pressing save. One test
 * reaches AddNote from the list menu and follows the save back to a freshly built list. Another
 * checks that a reminder needs a date before anything is stored, then reads the alarm that save
 * scheduled and the broadcast it will send. The last checks that switching the reminder off again
 * saves a plain note.
 */
package notes.develop.deghaidy.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddNoteTest {

    /**
     * Sets both text fields directly, without key events; callers use it before any save click.
     */
    static void type(AddNote activity, String title, String details) {
        ((EditText) activity.findViewById(R.id.txtNoteTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.txtNoteDetails)).setText(details);
    }

    @Test
    public void add_withoutReminderStoresNoteAndListsIt() {
        AllNotes list = Robolectric.setupActivity(AllNotes.class);
        // Opening AddNote from the list's menu item checks the real navigation; the intent it
        // starts is then used to build the activity.
        shadowOf(list).clickMenuItem(R.id.item_add_new_Note);
        AddNote activity = Robolectric.buildActivity(AddNote.class, shadowOf(list).getNextStartedActivity()).setup().get();
        type(activity, "Groceries", "milk");
        activity.findViewById(R.id.btnSaveNote).performClick();

        // A plain save toasts and then starts AllNotes; building that intent into a new AllNotes
        // shows the note as row 0, since the database started empty.
        assertEquals(activity.getString(R.string.savedNoteToast), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllNotes.class.getName(), next.getComponent().getClassName());
        AllNotes shown = Robolectric.buildActivity(AllNotes.class, next).setup().get();
        assertEquals("Groceries", AllNotesTest.rowText(shown, 0, R.id.listNoteTitle));
        assertEquals("milk", new Database(activity).getAllNotes().get(0).getDetails());
    }

    @Test
    public void reminder_needsDateThenSchedulesAlarmForAlertReceiver() {
        AddNote activity = Robolectric.setupActivity(AddNote.class);
        String selectDate = activity.getString(R.string.selectDateToast);
        type(activity, "Dentist", "checkup");
        ((Switch) activity.findViewById(R.id.switch_Reminder)).setChecked(true);
        // Turning the switch on with no date chosen toasts at once; the reset clears that toast,
        // so the next check proves that save toasted again rather than reading the old one.
        assertEquals(selectDate, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.btnSaveNote).performClick();
        assertEquals(selectDate, ShadowToast.getTextOfLatestToast());
        assertTrue(new Database(activity).getAllNotes().isEmpty());

        // Picks 14 March 2031 at 09:45 and saves; the calendar checks below read those same fields
        // back from the alarm's trigger time in the default time zone.
        pickAndSave(activity, 14, 9, 45);

        String date = ((TextView) activity.findViewById(R.id.txtNoteDate)).getText().toString();
        assertEquals(date, new Database(activity).getAllNotes().get(0).getNotedate());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC, scheduled.get(0).getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(2031, at.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, at.get(Calendar.MONTH));
        assertEquals(14, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        // The alarm fires a broadcast to AlertReceiver carrying the title as TT and the on-screen
        // date text as DD; AlertReceiverTest checks what the receiver does with them.
        assertTrue(shadowOf(scheduled.get(0).operation).isBroadcast());
        Intent alert = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(AlertReceiver.class.getName(), alert.getComponent().getClassName());
        assertEquals("Dentist", alert.getStringExtra("TT"));
        assertEquals(date, alert.getStringExtra("DD"));
        assertTrue(activity.isFinishing());
        assertEquals(AllNotes.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second reminder must add an alarm rather than replace the first, so the count rises to
        // 2.
        AddNote second = Robolectric.setupActivity(AddNote.class);
        type(second, "Gym", "");
        ((Switch) second.findViewById(R.id.switch_Reminder)).setChecked(true);
        pickAndSave(second, 15, 18, 0);
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    /**
     * Clicks the date text to open its dialog, sets 2031, March and the given day, then confirms.
     * It idles the main looper so queued callbacks update the view before the time dialog is
     * opened the same way, and ends by pressing save.
     */
    static void pickAndSave(AddNote activity, int day, int hour, int minute) {
        activity.findViewById(R.id.txtNoteDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(2031, Calendar.MARCH, day);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.txtNoteTime).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnSaveNote).performClick();
    }

    @Test
    public void reminder_switchedOffAgainSavesWithoutDateOrAlarm() {
        AddNote activity = Robolectric.setupActivity(AddNote.class);
        type(activity, "Call mum", "");
        Switch reminder = activity.findViewById(R.id.switch_Reminder);
        reminder.setChecked(true);
        reminder.setChecked(false);
        activity.findViewById(R.id.btnSaveNote).performClick();

        assertEquals(activity.getString(R.string.savedNoteToast), ShadowToast.getTextOfLatestToast());
        assertEquals("Call mum", new Database(activity).getAllNotes().get(0).getTitle());
        assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
