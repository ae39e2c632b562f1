/*
 * Robolectric tests of the message screen and of ConfigResource's favorite switch. open() starts
 * MessageActivity with both extras, and DBHelperTest also uses it to seed a table. tapMessage()
 * opens the dialog for a row, and click() presses one of its buttons. The tests cover listing
 * rows, copying, sharing, adding favorites and adding the user's own messages.
 */
package com.bralenix.statuscollections;

import static com.bralenix.statuscollections.MainActivityTest.list;
import static com.bralenix.statuscollections.MainActivityTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    static MessageActivity open(String dbname, String table) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("dbname", dbname).putExtra("table", table);
        // setup() runs the activity up to resume, so loadMessages has already filled the list when
        // open() returns.
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    static AlertDialog tapMessage(MessageActivity activity, int position) {
        shadowOf(list(activity)).performItemClick(position);
        // The dialog returned is the one most recently shown, the one that the tap just opened.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    // A dialog button's listener runs from the main looper.
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Without idling the looper, the assertions after a click would run before the button's
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tableRowsListed() {
        // The rows come out in the table's default query order.
        assertArrayEquals(new String[]{"A true friend stays when others leave.", "Friends are the family we choose."},
                rows(open("msgcollection", "friendship")));
    }

    @Test
    public void copyPutsTextOnClipboardAndShareStartsChooser() {
        MessageActivity activity = open("statuscollections", "good_morning");
        String message = "Good morning! Make today count.";
        AlertDialog dialog = tapMessage(activity, 0);
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The copy click dismissed the first dialog, so the message is tapped again to get a fresh
        // dialog for sharing.
        click(tapMessage(activity, 0), DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the test checks the text there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favoriteIsListedInMyFavoritesWithoutFavoriteButton() {
        MessageActivity activity = open("lovemessages", "love_quotes");
        String message = "Every moment with you is a gift.";
        // Row 1 of love_quotes is stored through the neutral favorite button.
        click(tapMessage(activity, 1), DialogInterface.BUTTON_NEUTRAL);
        MessageActivity favorites = open("favoritemessages", "favoritemessages");
        assertArrayEquals(new String[]{message}, rows(favorites));
        // The favorites screen adds no neutral button, so the dialog's neutral button is GONE.
        assertEquals(View.GONE, tapMessage(favorites, 0).getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void addStoresTypedTextInMyMessagesAndEmptyAddsNothing() {
        MessageActivity activity = open("mymessages", "mymessages");
        // The list's parent is the vertical layout; its children are the input at 0 and the button
        // at 1, in the order they were added.
        LinearLayout layout = (LinearLayout) list(activity).getParent();
        EditText input = (EditText) layout.getChildAt(0);
        Button add = (Button) layout.getChildAt(1);
        add.performClick();
        // Clicking with an empty field leaves the list empty.
        assertEquals(0, rows(activity).length);
        input.setText("Written by me");
        add.performClick();
        assertArrayEquals(new String[]{"Written by me"}, rows(activity));
        // A newly opened screen reads from the database, which shows the row was stored and not
        // only added to the adapter.
        assertArrayEquals(new String[]{"Written by me"}, rows(open("mymessages", "mymessages")));
    }

    @Test
    public void favoriteButtonShowsExceptForUserDatabases() {
        assertTrue(new ConfigResource("englishjokes").showFavoriteBtn);
        // Any name other than the two user databases, even one not used elsewhere, keeps the
        // favorite button.
        assertTrue(new ConfigResource("unknown").showFavoriteBtn);
        assertFalse(new ConfigResource("mymessages").showFavoriteBtn);
        assertFalse(new ConfigResource("favoritemessages").showFavoriteBtn);
    }
}
