/*
 * SQLite storage for notes in one table, myNotes, whose id the database assigns. Each read turns
 * cursor rows into Notes through the five-argument constructor. Each write copies a note's four
 * text fields into ContentValues. Title, date and time are stored as the text the screens produce
 * even though those columns are declared Integer, because SQLite keeps non-numeric text as text
 * under integer affinity.
 */
package notes.develop.deghaidy.mynotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {
    private static final String DB_Name = "myNotes_DB";
    /**
     * Raising this number makes existing installs run onUpgrade the next time the database is
     * opened.
     */
    private static final int DB_VERSION = 2;

    public Database(Context context) {
        super(context, DB_Name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column order id, NoteTile, NoteDate, NoteDetails, NoteTime is relied on by the
        // positional reads in searchNote.
        String qry = "create table If Not exists myNotes(id integer PRIMARY KEY AUTOINCREMENT,NoteTile Integer,NoteDate Integer, NoteDetails varchar(10000),NoteTime Integer)";
        sqLiteDatabase.execSQL(qry);
        String view = "create view sortNotes as select id,NoteTile,NoteDate,NoteDetails from myNotes order by NoteDate ASC";
        sqLiteDatabase.execSQL(view);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every stored note is discarded on upgrade, and the table is rebuilt empty.
        sqLiteDatabase.execSQL("DROP Table myNotes");
        String qry = "create table myNotes(id integer PRIMARY KEY AUTOINCREMENT,NoteTile Integer,NoteDate Integer, NoteDetails varchar(10000),NoteTime Integer)";
        sqLiteDatabase.execSQL(qry);

    }

    public void addmyNote(Notes newNote) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NoteTile", newNote.getTitle());
        cv.put("NoteDate", newNote.getNotedate());
        cv.put("NoteDetails", newNote.getDetails());
        cv.put("NoteTime", newNote.getNotetime());
        sqLiteDatabase.insert("myNotes", null, cv);
        sqLiteDatabase.close();
    }

    public ArrayList<Notes> getAllNotes() {
        Notes note;
        ArrayList<Notes> myAllNotes = new ArrayList<Notes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from myNotes", null);
        // moveToFirst is false for an empty table, so the method returns an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                int myID = cursor.getInt(cursor.getColumnIndex("id"));
                String myTitle = cursor.getString(cursor.getColumnIndex("NoteTile"));
                String myDate = cursor.getString(cursor.getColumnIndex("NoteDate"));
                String myDetails = cursor.getString(cursor.getColumnIndex("NoteDetails"));
                String myTime = cursor.getString(cursor.getColumnIndex("NoteTime"));
                note = new Notes(myID, myTitle, myDate, myDetails, myTime);
                myAllNotes.add(note);
            }
            while (cursor.moveToNext());

        }
        cursor.close();
        return myAllNotes;
    }

    public Notes getNoteById(int id) {
        // Stays null when no row has the given id.
        Notes note = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from myNotes where id=" + id, null);
        if (cursor.moveToFirst()) {
            int myID = cursor.getInt(cursor.getColumnIndex("id"));
            String myTitle = cursor.getString(cursor.getColumnIndex("NoteTile"));
            String myDate = cursor.getString(cursor.getColumnIndex("NoteDate"));
            String myDetails = cursor.getString(cursor.getColumnIndex("NoteDetails"));
            String myTime = cursor.getString(cursor.getColumnIndex("NoteTime"));
            note = new Notes(myID, myTitle, myDate, myDetails, myTime);

        }
        cursor.close();
        return note;
    }

    public void updateNote(Notes note) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NoteTile", note.getTitle());
        cv.put("NoteDate", note.getNotedate());
        cv.put("NoteDetails", note.getDetails());
        cv.put("NoteTime", note.getNotetime());
        // The row is matched by the note's id. A note built with the four-argument constructor has
        // id 0 and updates no row, because AUTOINCREMENT ids start at 1.
        sqLiteDatabase.update("myNotes", cv, "id=?", new String[]{String.valueOf(note.getId())});

    }

    public void deleteNote(int noteid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id with no matching row deletes nothing and raises no error.
        db.delete("myNotes", "id=?", new String[]{String.valueOf(noteid)});
    }

    public ArrayList<Notes> searchNote(String searchKey) {
        Notes note;
        ArrayList<Notes> myAllNotes = new ArrayList<Notes>();
        // Both the stored title and the key are trimmed, and the key is wrapped in wildcards. For
        // example, "  shop " becomes "%shop%" and matches "Shopping list", since SQLite's LIKE
        // ignores case for ASCII letters.
        String querySearch = "SELECT * FROM myNotes where trim(NoteTile)" + " Like ?";
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(querySearch, new String[]{"%" + searchKey.trim() + "%"});
        if (cursor.moveToFirst()) {
            do {
                // These positions assume select * returns columns in the table's declared order.
                int myID = cursor.getInt(0);
                String myTitle = cursor.getString(1);
                String myDate = cursor.getString(2);
                String myDetails = cursor.getString(3);
                String myTime = cursor.getString(4);
                note = new Notes(myID, myTitle, myDate, myDetails, myTime);
                myAllNotes.add(note);
            }
            while (cursor.moveToNext());

        }
        cursor.close();
        return myAllNotes;

    }

    public ArrayList<Notes> sort_Date_Ascendingly() {
        Notes note;
        ArrayList<Notes> myAllNotes = new ArrayList<Notes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // The ordering compares the stored date text as the pickers formatted it, not a numeric
        // timestamp.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM myNotes Order by NoteDate Asc", null);
        if (cursor.moveToFirst()) {
            do {
                int myID = cursor.getInt(cursor.getColumnIndex("id"));
                String myTitle = cursor.getString(cursor.getColumnIndex("NoteTile"));
                String myDate = cursor.getString(cursor.getColumnIndex("NoteDate"));
                String myDetails = cursor.getString(cursor.getColumnIndex("NoteDetails"));
                String myTime = cursor.getString(cursor.getColumnIndex("NoteTime"));
                note = new Notes(myID, myTitle, myDate, myDetails, myTime);
                myAllNotes.add(note);
            }
            while (cursor.moveToNext());

        }
        cursor.close();
        return myAllNotes;
    }

    public ArrayList<Notes> sort_Date_Descendingly() {
        Notes note;
        ArrayList<Notes> myAllNotes = new ArrayList<Notes>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM myNotes Order by NoteDate Desc", null);
        if (cursor.moveToFirst()) {
            do {
                int myID = cursor.getInt(cursor.getColumnIndex("id"));
                String myTitle = cursor.getString(cursor.getColumnIndex("NoteTile"));
                String myDate = cursor.getString(cursor.getColumnIndex("NoteDate"));
                String myDetails = cursor.getString(cursor.getColumnIndex("NoteDetails"));
                String myTime = cursor.getString(cursor.getColumnIndex("NoteTime"));
                note = new Notes(myID, myTitle, myDate, myDetails, myTime);
                myAllNotes.add(note);
            }
            while (cursor.moveToNext());

        }
        cursor.close();
        return myAllNotes;
    }


}
