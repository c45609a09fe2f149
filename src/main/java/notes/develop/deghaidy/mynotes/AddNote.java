/*
 * Lets the user write a note and store it through Database, optionally with a reminder. A switch
 * swaps the save button between a plain save and a save that requires a date and then schedules an
 * alarm carrying the title and date to AlertReceiver. The date and time pickers are managed
 * dialogs opened by id. Their listeners write both into the shared calendar field and into the two
 * text views. The text views are what gets saved, while the calendar supplies the alarm instant.
 * Both save paths open AllNotes afterwards.
 */
package notes.develop.deghaidy.mynotes;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.util.Calendar;

public class AddNote extends AppCompatActivity {

    Switch setReminder;
    EditText txtNoteTitle, txtNoteDetails;
    Button saveNote;
    /**
     * Holds the default save listener so the switch can put it back when reminders are turned off;
     * it is assigned inline where it is first attached in onCreate.
     */
    View.OnClickListener plainSave;
    Database db;
    TextView txtNoteDate, txtNotesTime;
    /**
     * Both picker listeners write to this one calendar, so a date and a time chosen in separate
     * dialogs combine into the single instant that scheduleReminder() uses. It starts at the
     * moment the activity was created, so any field never picked keeps that value.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        MobileAds.initialize(this, getString(R.string.admob_app_ID));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Converts the banner height from dp to pixels and rounds up, so at density 2.625 the
        // height is 50 × 2.625 = 131.25, set as 132 px.
        mAdView.getLayoutParams().height = (int) Math.ceil(getResources().getDisplayMetrics().density * AdSize.BANNER.getHeight());
        mAdView.loadAd(adRequest);

        txtNoteTitle = findViewById(R.id.txtNoteTitle);
        txtNoteDate = findViewById(R.id.txtNoteDate);
        txtNoteDetails = findViewById(R.id.txtNoteDetails);
        txtNotesTime = findViewById(R.id.txtNoteTime);
        setReminder = findViewById(R.id.switch_Reminder);
        saveNote = findViewById(R.id.btnSaveNote);
        // One helper per activity instance; it is shared by both save listeners.
        db = new Database(AddNote.this);

        // Checking the switch replaces the save listener set below with one that also schedules a
        // reminder. Unchecking clears the two texts and puts back the plain save; the date and time
        // pickers stay attached.
        setReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectDateToast), Toast.LENGTH_SHORT).show();
                    txtNoteDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // showDialog passes id 1 to onCreateDialog. The activity keeps one
                            // managed dialog per id, so the picker is built on the first tap and
                            // reused on later taps.
                            showDialog(1);
                        }
                    });
                    txtNotesTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(2);
                        }
                    });

                    saveNote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the date is required. If no time was picked, the calendar's
                            // hour and minute stay as they were when the activity was created, so
                            // the alarm fires at that time of day on the picked date.
                            if (txtNoteDate.getText().toString().isEmpty()) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.selectDateToast), Toast.LENGTH_SHORT).show();
                            } else {
                                String title = txtNoteTitle.getText().toString();
                                String date = txtNoteDate.getText().toString();
                                String details = txtNoteDetails.getText().toString();
                                String time = txtNotesTime.getText().toString();
                                Notes note = new Notes(title, date, details, time);
                                // The row is written before the alarm is scheduled. The alarm
                                // carries copies of the title and date text, not the row id.
                                db.addmyNote(note);

                                scheduleReminder();
                                Toast.makeText(getApplication(), getResources().getString(R.string.savedNoteToast), Toast.LENGTH_LONG).show();
                                // Finishing removes this form from the back stack before AllNotes
                                // opens.
                                finish();
                                Intent allnotes = new Intent(getApplicationContext(), AllNotes.class);
                                startActivity(allnotes);
                            }
                        }
                    });
                } else {
                    // After clearing, a later plain save stores empty date and time text, but the
                    // calendar keeps the values picked earlier.
                    txtNoteDate.setText("");
                    txtNotesTime.setText("");
                    saveNote.setOnClickListener(plainSave);
                }
            }
        });

        // Default save while the switch is off. It stores whatever date and time text is shown and
        // schedules nothing.
        saveNote.setOnClickListener(plainSave = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = txtNoteTitle.getText().toString();
                String date = txtNoteDate.getText().toString();
                String details = txtNoteDetails.getText().toString();
                String time = txtNotesTime.getText().toString();
                Notes note = new Notes(title, date, details, time);
                db.addmyNote(note);

                Toast.makeText(getApplication(), getResources().getString(R.string.savedNoteToast), Toast.LENGTH_LONG).show();
                Intent allnotes = new Intent(getApplicationContext(), AllNotes.class);
                startActivity(allnotes);
            }
        });
    }

    /**
     * The picker's month is zero-based like Calendar.MONTH, so it passes straight through: picking
     * 5 March gives month 2. The date is shown in the default locale's date style, and the hour
     * and minute already in the calendar are left untouched.
     */
    protected final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String date = DateFormat.getDateInstance().format(calendar.getTime());
            txtNoteDate.setText(date);
        }
    };

    protected TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Seconds and milliseconds are not reset, so they keep what the calendar held from
            // creation: picking 09:30 on a calendar made at 08:12:47 gives 09:30:47.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // The Object overload of format accepts the millisecond count as a Number and formats
            // it as a Date.
            String time = DateFormat.getTimeInstance().format(calendar.getTimeInMillis());
            txtNotesTime.setText(time);

        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        // This local calendar shadows the field and only seeds the pickers with the current date
        // or time; it does not read back earlier picks.
        Calendar calendar = Calendar.getInstance();
        if (id == 1) {
            return new DatePickerDialog(AddNote.this, dateSetListener, calendar
                    .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } else if (id == 2) {
            // Passing false selects a 12-hour clock.
            return new TimePickerDialog(AddNote.this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        }
        // Any id other than 1 or 2 gets no dialog.
        return null;

    }

    /**
     * The request code comes from the trigger time, so reminders at different times stay scheduled
     * side by side, each with its own extras. RTC does not wake a sleeping device.
     */
    public void scheduleReminder() {
        Intent intent = new Intent(getApplicationContext(), AlertReceiver.class);
        intent.putExtra("TT", txtNoteTitle.getText().toString());
        intent.putExtra("DD", txtNoteDate.getText().toString());
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // set() with RTC measures the trigger in wall-clock time, and a trigger already in the
        // past is delivered at once. FLAG_UPDATE_CURRENT replaces the extras when a pending intent
        // with the same request code already exists.
        am.set(AlarmManager.RTC, calendar.getTimeInMillis(), PendingIntent.getBroadcast(getApplicationContext(), (int) calendar.getTimeInMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

    }

}
