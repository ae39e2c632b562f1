/*
 * Robolectric tests of the category screen, plus the shared helpers that Launch and
 * MessageActivityTest also use. list finds the ListView in either activity's layout. rows reads
 * back the labels that the adapter holds, and tap clicks a row and returns the intent that
 * Robolectric recorded. The tests check the home labels and where each kind of row leads.
 */
package com.bralenix.statuscollections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The list is the content view, or the last view of the content's layout.
    static ListView list(Activity activity) {
        // Child 0 of the content frame is the view passed to setContentView: a ListView for
        // MainActivity and a LinearLayout for MessageActivity.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (view instanceof ListView)
            return (ListView) view;
        // In MessageActivity's layout the input and the button come before the list, so the list
        // is always the last child.
        return (ListView) ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
    }

    static String[] rows(Activity activity) {
        ListView listView = list(activity);
        String[] rows = new String[listView.getCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = (String) listView.getItemAtPosition(i);
        return rows;
    }

    // Taps row `position` of the activity's list and returns the intent that it started.
    static Intent tap(Activity activity, int position) {
        shadowOf(list(activity)).performItemClick(position);
        // Each call consumes the recorded intent, so a second tap in the same test reads its own
        // intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenListsLinksAroundTitleCasedTables() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The links sit around the table rows, and the table names appear title-cased, as with
        // good_morning shown as "Good Morning".
        assertArrayEquals(new String[]{"My Messages", "My Favorite Messages", "Attitude Status", "Good Morning",
                "English Messages", "Love Messages", "English Jokes", "More Apps..Rate Us..Share Us"}, rows(activity));
    }

    @Test
    public void linkOpensCollectionWithItsTables() {
        // Position 4 is English Messages, which opens msgcollection.
        Intent intent = tap(Robolectric.setupActivity(MainActivity.class), 4);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("msgcollection", intent.getStringExtra("dbname"));
        MainActivity collection = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertArrayEquals(new String[]{"Birthday Wishes", "Friendship"}, rows(collection));
    }

    @Test
    public void moreOpensStorePage() {
        // Position 7 is the last row, the store link.
        Intent intent = tap(Robolectric.setupActivity(MainActivity.class), 7);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.bralenix.statuscollections", intent.getDataString());
    }

    @Test
    public void tablesAndUserListsOpenMessages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Position 3 is Good Morning, a table of the default database; position 1 is My Favorite
        // Messages, a user list.
        Intent table = tap(activity, 3);
        assertEquals(MessageActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("statuscollections", table.getStringExtra("dbname"));
        assertEquals("good_morning", table.getStringExtra("table"));
        Intent favorites = tap(activity, 1);
        assertEquals("favoritemessages", favorites.getStringExtra("dbname"));
        assertEquals("favoritemessages", favorites.getStringExtra("table"));
    }
}
