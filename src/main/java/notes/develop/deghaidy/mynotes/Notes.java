/*
 * Plain holder for one note's title, date text, details and time text, plus its row id. The
 * four-argument constructor is used for notes not yet stored and leaves id at 0. Database uses the
 * five-argument constructor when reading rows.
 */
package notes.develop.deghaidy.mynotes;

public class Notes {
    private String title, notedate, details, notetime;
    /**
     * Stays 0 until set from a database row or through setId.
     */
    private int id;

    public Notes(String title, String notedate, String details, String notetime) {
        this.title = title;
        this.notedate = notedate;
        this.details = details;
        this.notetime = notetime;
    }

    public Notes(int id, String title, String notedate, String details, String notetime) {
        this.id = id;
        this.title = title;
        this.notedate = notedate;
        this.details = details;
        this.notetime = notetime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotedate() {
        return notedate;
    }

    public void setNotedate(String notedate) {
        this.notedate = notedate;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getId() {
        return id;
    }

    public String getNotetime() {
        return notetime;
    }

    public void setNotetime(String notetime) {
        this.notetime = notetime;
    }

    public void setId(int id) {
        this.id = id;
    }
}
