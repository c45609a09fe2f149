/*
 * Tests the note list screen by seeding rows straight through Database, launching AllNotes and
 * reading rows back by asking the list's adapter for a view. It covers the launcher entry, search
 * filtering, the language menu with its stored choice and right-to-left layout, and both buttons
 * of the share dialog. Other test classes also use its static helpers, so changing their seeded
 * values changes what those tests expect.
 */
package notes.develop.deghaidy.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AllNotesTest {

    /**
     * Language tests change the process-wide default locale; resetting it to English after each
     * test keeps later tests from starting in French or Arabic.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.ENGLISH);
    }

    /**
     * Every seeded note gets the details "details" and the time "10:00", which
     * SelectedNoteDetailsTest asserts.
     */
    static void addNote(String title, String date) {
        new Database(RuntimeEnvironment.getApplication()).addmyNote(new Notes(title, date, "details", "10:00"));
    }

    static ListView list(AllNotes activity) {
        return activity.findViewById(R.id.listAllNotes);
    }

    /**
     * Asks the adapter for a new row view with nothing to recycle, so the text reflects the
     * adapter's current data.
     */
    static String rowText(AllNotes activity, int position, int viewId) {
        View row = list(activity).getAdapter().getView(position, null, list(activity));
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void start_listsSavedNotesWithToolbarTitleAndBanner() {
        addNote("First", "Jan 1, 2030");
        addNote("Second", "Feb 2, 2030");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AllNotes.class.getName(), launch.getComponent().getClassName());
        AllNotes activity = Robolectric.buildActivity(AllNotes.class, launch).setup().get();

        // Rows come back in insertion order here: First at 0, Second at 1.
        assertEquals(2, list(activity).getAdapter().getCount());
        assertEquals("First", rowText(activity, 0, R.id.listNoteTitle));
        assertEquals("Feb 2, 2030", rowText(activity, 1, R.id.listNoteDate));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner slot is 50 dp tall; at density 1.5 that is ceil(75.0) = 75 px, the rounding
        // this check expects.
        assertEquals((int) Math.ceil(density * 50), activity.findViewById(R.id.adView).getLayoutParams().height);
    }

    @Test
    public void search_narrowsByTrimmedTitleIgnoringCase() {
        addNote("  Shopping list ", "Jan 1, 2030");
        addNote("Work", "Jan 2, 2030");
        AllNotes activity = Robolectric.setupActivity(AllNotes.class);
        EditText search = activity.findViewById(R.id.txtsearch);

        // Both sides are trimmed and case is ignored, so " SHOPPING " matches "  Shopping list "
        // but not Work; clearing the text brings both rows back.
        search.setText(" SHOPPING ");
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("  Shopping list ", rowText(activity, 0, R.id.listNoteTitle));
        search.setText("");
        assertEquals(2, list(activity).getAdapter().getCount());
    }

    static AlertDialog clickMenu(AllNotes activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the language menu and clicks the entry at that index in its list; the tests below use
     * 0 for Arabic and 2 for French. Idling the looper lets the choice take effect before the
     * controller's activity is returned.
     */
    static AllNotes pickLanguage(int which) {
        ActivityController<AllNotes> controller = Robolectric.buildActivity(AllNotes.class).setup();
        ListView languages = clickMenu(controller.get(), R.id.item_change_lang).getListView();
        languages.performItemClick(languages.getChildAt(which), which, which);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void language_frenchIsStoredAndKeptOnNextStart() {
        AllNotes activity = pickLanguage(2);

        // The choice is stored under My_Lang in the Settings preferences, so a second, fresh
        // AllNotes starts in French without picking again.
        assertEquals("fr", activity.getSharedPreferences("Settings", 0).getString("My_Lang", null));
        assertEquals("Mes notes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        AllNotes again = Robolectric.setupActivity(AllNotes.class);
        assertEquals("Rechercher par titre", ((EditText) again.findViewById(R.id.txtsearch)).getHint().toString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void language_noneStoredKeepsDeviceLanguage() {
        AllNotes activity = Robolectric.setupActivity(AllNotes.class);

        assertEquals(Locale.FRENCH.getLanguage(), Locale.getDefault().getLanguage());
        assertEquals("Mes notes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void language_arabicLaysOutRightToLeft() {
        AllNotes activity = pickLanguage(0);

        assertEquals("ملاحظاتي", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Arabic also switches the window's decor view to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void share_yesClosesListAndOpensChooser() {
        AllNotes activity = Robolectric.setupActivity(AllNotes.class);
        // Yes finishes the list and starts a chooser wrapping a plain-text send, whose subject is
        // the shareApp string and whose text is the store link for this package.
        clickMenu(activity, R.id.item_share_app).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.shareApp), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=notes.develop.deghaidy.mynotes",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void share_noOnlyClosesDialog() {
        AllNotes activity = Robolectric.setupActivity(AllNotes.class);
        AlertDialog dialog = clickMenu(activity, R.id.item_share_app);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
