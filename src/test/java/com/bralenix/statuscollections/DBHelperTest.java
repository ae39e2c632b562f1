/*
 * Runs DBHelper against the Robolectric application context. One test checks that dropDatabase
 * removes a user table, and the other checks that query applies a selection to the bundled
 * msgcollection data.
 */
package com.bralenix.statuscollections;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void dropDatabaseDropsTheGivenTable() throws Exception {
        // Opening the screen and adding a row makes sure the mymessages table exists before it is
        // dropped.
        MessageActivityTest.open("mymessages", "mymessages").addMessage("mymessages", "Kept for now");
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication(), "mymessages");
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.dropDatabase(db, "mymessages", "id", "message");
        // sqlite_master lists every table, so a count of 0 means the table is gone.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE name=?", new String[]{"mymessages"});
        assertEquals(0, cursor.getCount());
        cursor.close();
        helper.close();
    }

    @Test
    public void queryFiltersByTheGivenSelection() throws Exception {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication(), "msgcollection");
        // Uses the same order of steps as MessageActivity: createDataBase first, then
        // openDataBase.
        helper.createDataBase();
        helper.openDataBase();
        // The selection "id=?" with the argument "2" must match exactly one row of friendship.
        Cursor cursor = helper.query("friendship", new String[]{"message"}, "id=?", new String[]{"2"}, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Friends are the family we choose.", cursor.getString(0));
        cursor.close();
        helper.close();
    }
}
