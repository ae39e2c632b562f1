package com.bralenix.statuscollections;

import android.content.Context;
import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ConfigCategory {

    protected String dbname;
    protected List<String> list = new ArrayList<String>();
    protected String[] listNames;
    private Context context;

    //Usage
    protected int arrowmy;
    protected int listmy;

    ConfigCategory(Context _context, String _dbname) {
        context = _context;
        dbname = _dbname;
        selectTableValues();
    }

    /**
     * Appends this database's table names to list without clearing it, so call order decides list
     * order.
     */
    void selectCategoryDb() {

        DBHelper helper = new DBHelper(context, dbname);
        try {

            helper.createDataBase();
        } catch (IOException ioe) {
            // An IOException from the copy step becomes an unchecked Error and stops the caller.
            throw new Error("Unable to create database");
        }
        helper.openDataBase();

        // Each table in the database becomes one category, sorted by name.
        Cursor cursor = helper.queryCategory("SELECT name FROM sqlite_master WHERE type=? order by name;", new String[]{"table"});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Skips the bookkeeping tables that Android and SQLite add, so only content tables
                // are listed.
                if (!name.contentEquals("android_metadata") && !name.contentEquals("sqlite_sequence")) {
                    list.add(name);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();

        // Closes both this helper's read-only handle and the one opened during the copy.
        helper.close();
    }

    //Capitalize the first letter of a String
    String CapsFirst(String str) {
        // Title-cases every space-separated word, e.g. "english jokes" becomes "English Jokes".
        String[] words = str.split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            ret.append(Character.toUpperCase(words[i].charAt(0)));
            ret.append(words[i].substring(1));
            if (i < words.length - 1) {
                ret.append(' ');
            }
        }
        return ret.toString();
    }

    void selectListNames(Hashtable<String, String> _config) {
        // listNames[i] is the title for list.get(i), so list must be complete before this runs.
        listNames = new String[list.size()];

        // Without a config every title comes from the table name, e.g. "love_quotes" becomes "Love
        // Quotes".
        if (_config == null)  //if _config null then no custom setup, right capital letter only
            for (int i = 0; i < list.size(); i++)
                listNames[i] = CapsFirst(list.get(i).replaceAll("_", " ").toLowerCase());
        else      //if _config is full then right custom setup main title
            for (int i = 0; i < list.size(); i++)
                //replace underscore with Space and first latter make Capital and Rest of the string make small)
                if (_config.get(list.get(i)) != null) {  //Do related configuration in config.java file
                    // A key found in the config wins over the generated title.
                    listNames[i] = _config.get(list.get(i));  //assign custom setup
                } else
                    listNames[i] = CapsFirst(list.get(i).replaceAll("_", " ").toLowerCase());
    }

    // each of section
    void selectTableValues() {
        Config config = new Config();

        // all of section
        arrowmy = R.drawable.icon_arrow;
        listmy = R.drawable.icon_list;

        // each of section
        switch (dbname) {
            case "msgcollection":
                selectCategoryDb();
                selectListNames(null);
                break;

            case "statuscollections":
                // Order gives the final list: top links, then database tables, then bottom links.
                topMainCategory();
                selectCategoryDb();
                bottomMainCategory();
                selectListNames(config.categoryMain);
                break;

            case "lovemessages":

                //This is only one table. table list and table names are set automatically.
                //You do not need to change anything here
                selectCategoryDb();
                selectListNames(null);
                break;

            case "englishjokes":

                //This is only one table. table list and table names are set automatically.
                //You do not need to change anything here
                selectCategoryDb();
                selectListNames(null);
                break;
        }
    }

    void topMainCategory() {
        list.add("LINK_MY_MESSAGES");
        list.add("LINK_MY_FAVORITES");
    }

    void bottomMainCategory() {
        list.add("LINK_ENGLISH_MESSAGES");
        list.add("LINK_LOVE_MESSAGES");
        list.add("LINK_ENGLISH_JOKES");
        list.add("LINK_MORE");
    }
}
