/*
 * Binds a list of Notes to rows of the given layout and shows each note's title and date text.
 */
package notes.develop.deghaidy.mynotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NotesAdapter extends ArrayAdapter<Notes> {
    private Context context;
    private int resource;

    public NotesAdapter(Context context, int resource, List<Notes> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call. The layout must contain listNoteTitle and
        // listNoteDate, or the lookups below return null.
        View row = inflater.inflate(resource, parent, false);
        TextView noteTitle = row.findViewById(R.id.listNoteTitle);
        TextView noteDate = row.findViewById(R.id.listNoteDate);
        Notes note = getItem(position);
        noteTitle.setText(note.getTitle());
        noteDate.setText(note.getNotedate());
        return row;

    }
}
