/*
 * Picks the list row layout, the action icon resources and whether a favorite button shows, based
 * on the database name, all set once when the object is built.
 */
package com.bralenix.statuscollections;

public class ConfigResource {

    protected String dbname;
    protected boolean showFavoriteBtn;

    //Usage
    protected int textViewResourceId;

    protected int favmy;

    protected int copymy;

    protected int sharemy;

    /**
     * The fields are ready as soon as the constructor returns; dbname must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    ConfigResource(String _dbname) {
        dbname = _dbname;
        selectTableValues();
    }

    void selectTableValues() {

        //All Layouts
        textViewResourceId = android.R.layout.simple_list_item_1;

        //All Custom List Row Item config
        favmy = R.drawable.icon_favourite;
        copymy = R.drawable.icon_copy;
        sharemy = R.drawable.icon_share;

        // each of section
        switch (dbname) {

            case "msgcollection":
                showFavoriteBtn = true;
                break;

            // Only mymessages and favoritemessages turn the favorite button off.
            case "mymessages":
                showFavoriteBtn = false;
                break;

            case "favoritemessages":
                showFavoriteBtn = false;
                break;

            case "statuscollections":
                showFavoriteBtn = true;
                break;

            case "lovemessages":
                showFavoriteBtn = true;
                break;

            case "englishjokes":
                showFavoriteBtn = true;
                break;

            // Any name not listed above ends up here and still shows the button.
            default:
                showFavoriteBtn = true;

        }
    }
}
