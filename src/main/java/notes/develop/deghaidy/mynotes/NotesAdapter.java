package notes.develop.deghaidy.mynotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each note's title and date in the row layout passed to the constructor.
 */
public class NotesAdapter extends ArrayAdapter<Notes> {
    private Context context;
    private int resorce;

    public NotesAdapter(Context context, int resource, List<Notes> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resorce = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View RR = inflater.inflate(resorce, parent, false);
        TextView NoteTitle = RR.findViewById(R.id.listNoteTitle);
        TextView NoteDate = RR.findViewById(R.id.listNoteDate);
        Notes x = getItem(position);
        NoteTitle.setText(x.getTitle());
        NoteDate.setText(x.getNotedate());
        return RR;

    }
}
