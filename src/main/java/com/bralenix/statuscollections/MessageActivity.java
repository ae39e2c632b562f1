/*
 * Lists the message column of one table and offers actions on a tapped message. onCreate reads the
 * extras, then builds ConfigResource for the row layout, the icons and the favorite switch. Only
 * for "mymessages" does it add a text field and an Add button above the list, and it finishes by
 * calling loadMessages to fill the adapter. Every database access goes through openHelper, which
 * prepares the store before use, and each caller closes its helper afterwards. addMessage writes
 * to the table named after the database, so the favorite button can store into "favoritemessages"
 * from any screen.
 */
package com.bralenix.statuscollections;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages of one table ("dbname" and "table" extras); a tapped message can be copied,
 * shared or stored among the favorites.
 */
public class MessageActivity extends Activity {

    private String dbname;
    private String table;
    /**
     * Supplies the row layout, the dialog button icons and showFavoriteBtn.
     */
    private ConfigResource resource;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbname = getIntent().getStringExtra("dbname");
        table = getIntent().getStringExtra("table");
        resource = new ConfigResource(dbname);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only the user's own list gets an editor; favorites can only be added through the dialog.
        if (dbname.equals("mymessages")) {
            final EditText input = new EditText(this);
            Button add = new Button(this);
            add.setText(R.string.add);
            add.setOnClickListener(v -> {
                String text = input.getText().toString();
                // An empty field adds nothing, but text made only of spaces is stored.
                if (!text.isEmpty()) {
                    addMessage(dbname, text);
                    input.setText("");
                    // Reloads from the table instead of appending to the adapter, so the list
                    // always shows what was stored.
                    loadMessages();
                }
            });
            layout.addView(input);
            layout.addView(add);
        }
        ListView listView = new ListView(this);
        // Starts empty; loadMessages replaces its contents on every call.
        adapter = new ArrayAdapter<>(this, resource.textViewResourceId, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> showMessage(adapter.getItem(position)));
        layout.addView(listView);
        setContentView(layout);
        loadMessages();
    }

    private boolean isUserDb(String _dbname) {
        return _dbname.equals("mymessages") || _dbname.equals("favoritemessages");
    }

    // A user database holds one table of its own name, made here on first use.
    private DBHelper openHelper(String _dbname) {
        DBHelper helper = new DBHelper(this, _dbname);
        try {
            if (isUserDb(_dbname))
                helper.createMyTable(helper.getWritableDatabase(), _dbname, "id", "message");
            else
                helper.createDataBase();
        } catch (IOException ioe) {
            // A failed copy of the bundled database ends the app with an Error instead of showing
            // an empty list.
            throw new Error("Unable to create database");
        }
        return helper;
    }

    void loadMessages() {
        List<String> messages = new ArrayList<>();
        DBHelper helper = openHelper(dbname);
        // The bundled database is opened after createDataBase has prepared it, and before the
        // query.
        helper.openDataBase();
        // The null arguments fetch every column and every row of the table in the database's
        // default order.
        Cursor cursor = helper.query(table, null, null, null, null, null, null);
        while (cursor.moveToNext())
            messages.add(cursor.getString(cursor.getColumnIndex("message")));
        cursor.close();
        helper.close();
        // The clear comes first so that a reload replaces the rows instead of adding them twice.
        adapter.clear();
        adapter.addAll(messages);
    }

    /**
     * _dbname is used both as the database and as the table, which holds only for the user
     * databases.
     */
    void addMessage(String _dbname, String text) {
        DBHelper helper = openHelper(_dbname);
        ContentValues values = new ContentValues();
        values.put("message", text);
        helper.getWritableDatabase().insert(_dbname, null, values);
        helper.close();
    }

    void showMessage(final String text) {
        // Copy is the positive button and share is the negative button; favorite is the optional
        // neutral button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton(R.string.copy, (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
                })
                .setNegativeButton(R.string.share, (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                    // The chooser carries the send intent and uses the share label as its title.
                    startActivity(Intent.createChooser(send, getString(R.string.share)));
                });
        // showFavoriteBtn is false for "mymessages" and "favoritemessages", so a favorite is never
        // added from a user list.
        if (resource.showFavoriteBtn)
            builder.setNeutralButton(R.string.favorite, (dialog, which) -> addMessage("favoritemessages", text));
        // The dialog's buttons exist only once it is shown, so the icons are set after show().
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setCompoundDrawablesWithIntrinsicBounds(resource.copymy, 0, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setCompoundDrawablesWithIntrinsicBounds(resource.sharemy, 0, 0, 0);
        // The same check keeps the icon code away from a neutral button that was never set.
        if (resource.showFavoriteBtn)
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setCompoundDrawablesWithIntrinsicBounds(resource.favmy, 0, 0, 0);
    }
}
