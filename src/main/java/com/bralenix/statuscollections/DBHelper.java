/*
 * Copies a prepackaged SQLite file from the app assets into the app's database directory and opens
 * that copy read-only for queries. ConfigCategory uses it in the expected order: createDataBase,
 * then openDataBase, then queryCategory, then close. onCreate and onUpgrade do nothing, so the
 * helper never builds a schema itself.
 */
package com.bralenix.statuscollections;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    private final Context myContext;
    private String DB_PATH = null;
    private SQLiteDatabase myDataBase;
    private String DB_NAME;
    private String TABLE_Name;

    private String KEY_ID;
    private String KEY_NAME;

    public DBHelper(Context context, String _dbname) {
        super(context, _dbname, null, 1);
        this.myContext = context;
        // The directory that holds the named database file, with a trailing slash so the file name
        // can be appended.
        this.DB_PATH = context.getDatabasePath(_dbname).getParent() + "/";
        this.DB_NAME = _dbname;
    }

    public void createDataBase() throws IOException {

        // Opening through the helper creates the databases directory and the file if they are
        // missing, before the copy writes over it.
        this.getReadableDatabase();

        try {
            // The asset is copied on every call, so any earlier copy and any changes made to it
            // are overwritten.
            copyDataBase();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
    }

    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        // Both streams are closed when the block ends, even if a read or write throws.
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, so the loop copies chunks of up to 1024
            // bytes until then.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Because the file is opened read-only, queries work but writes through myDataBase fail.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // myDataBase is null if openDataBase was never called, so it is checked before closing.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Joins the given names straight into the CREATE statement and runs it on the db passed in,
     * not on myDataBase.
     */
    public void createMyTable(SQLiteDatabase db, String _tableName, String _id, String _name) throws IOException {

        TABLE_Name = _tableName;
        KEY_ID = _id;
        KEY_NAME = _name;

        this.getWritableDatabase();

        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_Name + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NAME
                + " TEXT NOT NULL)";
        db.execSQL(CREATE_TABLE);
    }

    public void dropDatabase(SQLiteDatabase db, String _tableName, String _id, String _name) throws IOException {

        // onCreate does nothing afterwards, so the dropped table is not recreated.
        db.execSQL("DROP TABLE IF EXISTS " + _tableName);
        onCreate(db);
    }

    public Cursor query(String tableName, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder) {
        return myDataBase.query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
    }

    /**
     * Binds each ? in sql from selectionArgs; openDataBase must have been called first, or
     * myDataBase is null.
     */
    public Cursor queryCategory(String sql, String[] selectionArgs) {
        return myDataBase.rawQuery(sql, selectionArgs);
    }
}
