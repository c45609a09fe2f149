/*
 * Checks Database sorting, lookup of a missing id and the upgrade path from schema version 1, each
 * against a fresh database.
 */
package notes.develop.deghaidy.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    static List<String> dates(List<Notes> notes) {
        List<String> dates = new ArrayList<>();
        for (Notes note : notes) {
            dates.add(note.getNotedate());
        }
        return dates;
    }

    @Test
    public void sort_ordersByDateTextAndMissingIdIsNull() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addmyNote(new Notes("b", "Jan 1, 2030", "", ""));
        db.addmyNote(new Notes("c", "Mar 1, 2030", "", ""));
        db.addmyNote(new Notes("a", "Feb 1, 2030", "", ""));

        // Dates sort as text, not as calendar dates: alphabetically "Feb" < "Jan" < "Mar", so
        // ascending gives Feb, Jan, Mar and descending gives the reverse.
        assertEquals(List.of("Feb 1, 2030", "Jan 1, 2030", "Mar 1, 2030"), dates(db.sort_Date_Ascendingly()));
        assertEquals(List.of("Mar 1, 2030", "Jan 1, 2030", "Feb 1, 2030"), dates(db.sort_Date_Descendingly()));
        assertNull(db.getNoteById(999));
    }

    @Test
    public void upgradeFromVersion1_leavesEmptyTable() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addmyNote(new Notes("old", "Jan 1, 2030", "", ""));
        // Upgrading from 1 to 2 discards existing rows, so the note added first is gone.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);

        assertTrue(db.getAllNotes().isEmpty());
    }
}
