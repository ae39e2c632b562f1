/*
 * Starts MainActivity the way the launcher would, with "dbname" taken from a system property when
 * one is set, and prints each row label on its own line.
 */
package com.bralenix.statuscollections;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command runs this in the host, Robolectric. It starts the
 * launcher, with the "dbname" extra when -Ddbname is given, and prints the rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Without the property, no extra is added and MainActivity falls back to
        // "statuscollections".
        if (System.getProperty("dbname") != null)
            intent.putExtra("dbname", System.getProperty("dbname"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Reuses the row reader from MainActivityTest, so the printed labels match what the tests
        // assert.
        for (String row : MainActivityTest.rows(activity))
            System.out.println(row);
    }
}
