/*
 * Main list screen. It shows every stored note, filters by title as the user types, and opens a
 * note's details on tap. From the menu it starts AddNote, switches the app language, or offers to
 * share the app. The list is rebuilt with a new NotesAdapter from a fresh Database query on
 * create, on every resume and on each search edit. The chosen language is stored in shared
 * preferences by setLocale and applied again by loadLocale at the start of each onCreate.
 */
package notes.develop.deghaidy.mynotes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;

public class AllNotes extends AppCompatActivity {

    ListView listAllNotes;
    EditText txtSearch;
    Database db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLocale();
        setContentView(R.layout.activity_all_notes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));


        MobileAds.initialize(this, getString(R.string.admob_app_ID));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.getLayoutParams().height = (int) Math.ceil(getResources().getDisplayMetrics().density * AdSize.BANNER.getHeight());
        mAdView.loadAd(adRequest);

        listAllNotes = findViewById(R.id.listAllNotes);
        txtSearch = findViewById(R.id.txtsearch);
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so emptying the box matches every
                // note with a non-null title.
                search();
            }
        });

        db = new Database(this);
        ArrayList<Notes> notes = db.getAllNotes();
        NotesAdapter adapter = new NotesAdapter(AllNotes.this, R.layout.listlayout, notes);
        listAllNotes.setAdapter(adapter);
        listAllNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notes note = (Notes) parent.getItemAtPosition(position);
                Intent showNote = new Intent(getApplication(), SelectedNoteDetails.class);
                // Only the row id travels in the intent, under the key Selected_Note_Id.
                showNote.putExtra("Selected_Note_Id", note.getId());
                startActivity(showNote);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the whole table so notes saved or changed on other screens appear on return. It
        // shows the full list whatever text is in the search box.
        ArrayList<Notes> notes = db.getAllNotes();
        NotesAdapter adapter = new NotesAdapter(AllNotes.this, R.layout.listlayout, notes);
        listAllNotes.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new_note, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_add_new_Note:
                Intent addNote = new Intent(AllNotes.this, AddNote.class);
                startActivity(addNote);
                break;
            case R.id.item_change_lang:
                changeLang();
                break;
            case R.id.item_share_app:
                showAlert();
                break;

        }
        // Every case falls through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item);
    }

    private void showAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.shareApp))
                .setPositiveButton(getResources().getString(R.string.shareDialogYES), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This screen is finished before the chooser opens, so leaving the chooser
                        // does not come back here.
                        finish();
                        Intent shareApp = new Intent(android.content.Intent.ACTION_SEND);
                        shareApp.setType("text/plain");
                        shareApp.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.shareApp));
                        String appLink = "https://play.google.com/store/apps/details?id=notes.develop.deghaidy.mynotes";
                        shareApp.putExtra(android.content.Intent.EXTRA_TEXT, appLink);
                        startActivity(Intent.createChooser(shareApp, getResources().getString(R.string.shareUsing)));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.shareDialogNO), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public void search() {
        ArrayList<Notes> notes = db.searchNote(txtSearch.getText().toString());
        NotesAdapter adapter = new NotesAdapter(AllNotes.this, R.layout.listlayout, notes);
        listAllNotes.setAdapter(adapter);
    }

    private void changeLang() {
        // The order matters: the click handler maps positions 0 to 5 to ar, en, fr, de, es and it.
        final String[] listItems = {"عربي", "English", "French", "German", "Spanish", "Italian"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(AllNotes.this);
        mBuilder.setTitle("Choose Language");
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Arabic also sets the window to right-to-left on API levels above Jelly Bean. For
                // index 0 the else-if chain below then matches nothing.
                if (which == 0) {
                    setLocale("ar");
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
                    // recreate runs onCreate again, which inflates the layout under the new
                    // locale.
                    recreate();
                }
                if (which == 1) {
                    setLocale("en");
                    recreate();
                } else if (which == 2) {
                    setLocale("fr");
                    recreate();
                } else if (which == 3) {
                    setLocale("de");
                    recreate();
                } else if (which == 4) {
                    setLocale("es");
                    recreate();
                } else if (which == 5) {
                    setLocale("it");
                    recreate();
                }
                dialog.dismiss();
            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // A fresh Configuration carries only the locale, and updateConfiguration applies it to the
        // base context's resources. Locale.setDefault also changes the process-wide default, which
        // is what DateFormat in AddNote formats with.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Saved under Settings/My_Lang for loadLocale. apply() writes in the background and does
        // not report failure.
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

    /**
     * Runs at the start of onCreate, before any view is inflated. With no stored language the
     * device language stays.
     */
    public void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = preferences.getString("My_Lang", "");
        if (!language.isEmpty()) {
            setLocale(language);
        }
    }
}
