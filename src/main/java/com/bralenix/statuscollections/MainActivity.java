/*
 * Shows the category rows of the database named by the "dbname" extra and turns a tap into the
 * next screen. ConfigCategory supplies two lists that must line up by position: listNames holds
 * the labels shown, and list holds the key that open() receives for the same row. open() maps each
 * link key to another screen: a collection opens as a new MainActivity, a user list opens in
 * MessageActivity, and the more link opens the store page. Any other key is taken as a table of
 * the current database. start() packs the database and table into the extras that both activities
 * read back.
 */
package com.bralenix.statuscollections;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Category screen of the "dbname" extra: each row opens a collection, a user list, the store page
 * or a table of this database.
 */
public class MainActivity extends Activity {

    /**
     * Database whose rows are listed; the default branch of open() also uses it as the database
     * for any plain table key.
     */
    private String dbname;
    private ConfigCategory category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbname = getIntent().getStringExtra("dbname");
        // A launch without the extra lands here, so the home screen lists "statuscollections"; for
        // example, its Good Morning row opens table good_morning of that database.
        if (dbname == null)
            dbname = "statuscollections";
        category = new ConfigCategory(this, dbname);

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, category.listNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Each row gets category.listmy before its text and category.arrowmy after it; 0
                // means no drawable above or below.
                row.setCompoundDrawablesWithIntrinsicBounds(category.listmy, 0, category.arrowmy, 0);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> open(category.list.get(position)));
        setContentView(listView);
    }

    // The key of a row is its entry in category.list: a link from Config or a table name.
    void open(String key) {
        switch (key) {
            case "LINK_ENGLISH_MESSAGES":
                // Collections reopen this screen with another dbname and no table, so the new
                // screen lists that database's own tables, for example Birthday Wishes and
                // Friendship for msgcollection.
                start(MainActivity.class, "msgcollection", null);
                break;
            case "LINK_LOVE_MESSAGES":
                start(MainActivity.class, "lovemessages", null);
                break;
            case "LINK_ENGLISH_JOKES":
                start(MainActivity.class, "englishjokes", null);
                break;
            case "LINK_MY_MESSAGES":
                // User lists pass their database name as the table too, because MessageActivity
                // keeps one table named like its database.
                start(MessageActivity.class, "mymessages", "mymessages");
                break;
            case "LINK_MY_FAVORITES":
                start(MessageActivity.class, "favoritemessages", "favoritemessages");
                break;
            case "LINK_MORE":
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            default:
                start(MessageActivity.class, dbname, key);
        }
    }

    /**
     * table may be null, as for collections; MainActivity never reads that extra.
     */
    void start(Class<?> activity, String _dbname, String table) {
        startActivity(new Intent(this, activity).putExtra("dbname", _dbname).putExtra("table", table));
    }
}
