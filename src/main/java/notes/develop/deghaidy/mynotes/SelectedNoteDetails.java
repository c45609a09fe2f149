/*
 * Looks up one stored note by the integer id in the starting intent. It copies the note's title
 * and details into editable fields and its date and time into plain text views, then keeps the
 * loaded Notes object for both buttons. Update rebuilds a Notes from the edited text plus the
 * loaded id, date and time, and writes it back. Delete removes the row by that id. Both then
 * finish, returning to the screen below, which shows the change once it resumes.
 */
package notes.develop.deghaidy.mynotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows the note that AllNotes passes as "Selected_Note_Id", and updates or deletes it.
 */
public class SelectedNoteDetails extends AppCompatActivity {

    EditText txtNoteTitle, txtNoteDetails;
    TextView txtNoteDate, txtNotesTime;
    Button updateNote, deleteNote;
    Database db;
    Notes note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_note_details);

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        txtNoteTitle = findViewById(R.id.txtNoteTitle);
        txtNoteDetails = findViewById(R.id.txtNoteDetails);
        txtNoteDate = findViewById(R.id.txtNoteDate);
        txtNotesTime = findViewById(R.id.txtNoteTime);
        updateNote = findViewById(R.id.btnUpdateNote);
        deleteNote = findViewById(R.id.btnDeleteNote);
        db = new Database(SelectedNoteDetails.this);

        // The note is read only once, here; a missing extra gives id 0. Both listeners later act
        // on this loaded object, not on a fresh read.
        note = db.getNoteById(getIntent().getIntExtra("Selected_Note_Id", 0));
        txtNoteTitle.setText(note.getTitle());
        txtNoteDetails.setText(note.getDetails());
        txtNoteDate.setText(note.getNotedate());
        txtNotesTime.setText(note.getNotetime());

        // Keeps the note's id, date and time, so only the title and details change.
        updateNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txtNoteTitle.getText().toString();
                String details = txtNoteDetails.getText().toString();
                db.updateNote(new Notes(note.getId(), title, note.getNotedate(), details, note.getNotetime()));
                finish();
            }
        });

        deleteNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.deleteNote(note.getId());
                finish();
            }
        });
    }
}
