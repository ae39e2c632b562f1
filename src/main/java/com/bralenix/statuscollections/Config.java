/*
 * Holds a fixed table from category link keys to display titles. ConfigCategory looks each name up
 * here and, when no title is found, falls back to reformatting the name.
 */
package com.bralenix.statuscollections;

import java.util.Hashtable;

public class Config {
    Hashtable<String, String> categoryMain = new Hashtable<>();

    Config() {

        //Main Category Title Setup
        categoryMain.put("LINK_MY_MESSAGES", "My Messages");
        categoryMain.put("LINK_MY_FAVORITES", "My Favorite Messages");
        categoryMain.put("LINK_ENGLISH_MESSAGES", "English Messages");
        categoryMain.put("LINK_ENGLISH_JOKES", "English Jokes");
        categoryMain.put("LINK_LOVE_MESSAGES", "Love Messages");
        categoryMain.put("LINK_MORE", "More Apps..Rate Us..Share Us");
    }
}
