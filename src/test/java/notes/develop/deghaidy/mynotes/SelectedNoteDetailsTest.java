/*
 * Opens the details screen the way a user would: two notes are seeded, the list is built, its
 * second row is clicked, and the intent that AllNotes starts is used to build SelectedNoteDetails.
 * The tests then check the loaded fields. They also check that update and delete each change the
 * database and, once the list resumes, its rows.
 */
package notes.develop.deghaidy.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectedNoteDetailsTest {

    /**
     * Kept so the tests can resume the same list after the details screen finishes.
     */
    ActivityController<AllNotes> list;
    SelectedNoteDetails details;
    int id;

    /** Taps the second row of AllNotes and starts the screen that it asks for. */
    @Before
    public void openSecondNote() {
        AllNotesTest.addNote("First", "Jan 1, 2030");
        AllNotesTest.addNote("Second", "Feb 2, 2030");
        list = Robolectric.buildActivity(AllNotes.class).setup();
        ListView rows = AllNotesTest.list(list.get());
        // The id is read from the adapter item rather than assumed, since the seeding passes no
        // id.
        id = ((Notes) rows.getItemAtPosition(1)).getId();
        // A null view is enough here; only the position and id are passed.
        rows.performItemClick(null, 1, 1);
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(SelectedNoteDetails.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("Selected_Note_Id", 0));
        // Pausing mirrors the list going into the background, so the later resume refreshes it the
        // way returning to it would.
        list.pause();
        details = Robolectric.buildActivity(SelectedNoteDetails.class, open).setup().get();
    }

    @Test
    public void open_showsTappedNote() {
        assertEquals("Second", ((EditText) details.findViewById(R.id.txtNoteTitle)).getText().toString());
        assertEquals("details", ((EditText) details.findViewById(R.id.txtNoteDetails)).getText().toString());
        assertEquals("Feb 2, 2030", ((TextView) details.findViewById(R.id.txtNoteDate)).getText().toString());
        assertEquals("10:00", ((TextView) details.findViewById(R.id.txtNoteTime)).getText().toString());
    }

    @Test
    public void update_storesEditsAndListShowsNewTitle() {
        ((EditText) details.findViewById(R.id.txtNoteTitle)).setText("Renamed");
        ((EditText) details.findViewById(R.id.txtNoteDetails)).setText("new details");
        details.findViewById(R.id.btnUpdateNote).performClick();

        assertTrue(details.isFinishing());
        Notes stored = new Database(details).getNoteById(id);
        assertEquals("Renamed", stored.getTitle());
        assertEquals("new details", stored.getDetails());
        // Date and time are not editable on this screen, so they must come back unchanged.
        assertEquals("Feb 2, 2030", stored.getNotedate());
        assertEquals("10:00", stored.getNotetime());
        list.resume();
        // The renamed note stays at row 1.
        assertEquals("Renamed", AllNotesTest.rowText(list.get(), 1, R.id.listNoteTitle));
    }

    @Test
    public void delete_removesNoteFromDatabaseAndList() {
        details.findViewById(R.id.btnDeleteNote).performClick();

        assertTrue(details.isFinishing());
        assertNull(new Database(details).getNoteById(id));
        list.resume();
        // Only First is left, now at row 0.
        assertEquals(1, AllNotesTest.list(list.get()).getAdapter().getCount());
        assertEquals("First", AllNotesTest.rowText(list.get(), 0, R.id.listNoteTitle));
    }
}
