/*
 * Keeps four sound tables with Item's columns, plus one category table, in a single SQLite file.
 * Each public method maps to one insert, delete or query on one table. Writes go through insert
 * and delete, reads through read or the category query, and every path closes the helper after its
 * statement. Row order comes from SQLite's implicit rowid, which grows with inserts. The recent
 * table depends on this: AddtoRecent deletes any earlier row for the file and reinserts it, so the
 * newest play has the highest rowid.
 */
package c.b.a.g;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import c.b.a.f.Category;
import c.b.a.f.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store: the synced playlist and categories, and the favorites, downloads and recent
 * plays. Every sound table has the columns of Item and keeps rows in insertion order.
 * Callers make a new helper for each use, so every call closes the database when done.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String PLAYLIST = "playlist";
    private static final String CATEGORY = "category";
    private static final String FAVORITE = "favorite";
    private static final String DOWNLOAD = "download";
    private static final String RECENT = "recent";

    public DatabaseHandler(Context context) {
        // Fixes the file name and schema version. onCreate runs only when the file does not exist
        // yet.
        super(context, "suaraburung.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The four sound tables share one column set, so add and read serve all of them. There is
        // no key, so duplicate rows are kept unless a caller deletes first, as AddtoRecent does.
        for (String table : new String[]{PLAYLIST, FAVORITE, DOWNLOAD, RECENT}) {
            db.execSQL("CREATE TABLE " + table + " (file TEXT, title TEXT, description TEXT, type TEXT)");
        }
        db.execSQL("CREATE TABLE " + CATEGORY + " (catname TEXT, catimg TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void add(String table, Item item) {
        ContentValues values = new ContentValues();
        values.put("file", item.file);
        values.put("title", item.title);
        values.put("description", item.description);
        values.put("type", item.type);
        insert(table, values);
    }

    private void insert(String table, ContentValues values) {
        getWritableDatabase().insert(table, null, values);
        // The helper is closed after each statement. A caller that keeps this helper for later
        // calls still works, because the next getWritableDatabase or getReadableDatabase reopens
        // the database.
        close();
    }

    private void delete(String table, String where, String[] args) {
        getWritableDatabase().delete(table, where, args);
        close();
    }

    private List<Item> read(String table, String where, String[] args, String order) {
        List<Item> items = new ArrayList<>();
        // Selection arguments are bound rather than spliced into the SQL, so a quote in a value
        // such as a'1.mp3 or Bangkok's matches literally.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"file", "title", "description", "type"},
                where, args, null, null, order)) {
            while (cursor.moveToNext()) {
                items.add(new Item(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        // Runs after try-with-resources has closed the cursor, so the database is closed only once
        // the cursor is done.
        close();
        return items;
    }

    public void AddtoPlaylist(Item item) {
        add(PLAYLIST, item);
    }

    public void deleteAllDataPlaylist() {
        delete(PLAYLIST, null, null);
    }

    /**
     * The playlist rows of one category, whose name the sounds carry as description.
     */
    public List<Item> getAllDataPlaylistType(String description) {
        // Exact match on description, in insertion order. For example, rows 1 to 5 with
        // descriptions Lokal, Bangkok's, Lokal, Lokal 2, Bangkok's give 1 and 3 for Lokal; row 4
        // (Lokal 2) does not match.
        return read(PLAYLIST, "description = ?", new String[]{description}, "rowid");
    }

    public void AddtoCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("catname", category.catname);
        values.put("catimg", category.catimg);
        insert(CATEGORY, values);
    }

    public void deleteAllDataCategory() {
        delete(CATEGORY, null, null);
    }

    public List<Category> getAllDataCategory() {
        List<Category> categories = new ArrayList<>();
        // Same pattern as read, but with the two category columns, kept in insertion order.
        try (Cursor cursor = getReadableDatabase().query(CATEGORY, new String[]{"catname", "catimg"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                categories.add(new Category(cursor.getString(0), cursor.getString(1)));
            }
        }
        close();
        return categories;
    }

    public void AddtoFavorite(Item item) {
        add(FAVORITE, item);
    }

    public void removeFavorite(String file) {
        // Removes every row with that file, so duplicates from repeated adds go together.
        delete(FAVORITE, "file = ?", new String[]{file});
    }

    public List<Item> getSingleFavorite(String file) {
        // Empty when the file is not a favorite, and more than one row if it was added more than
        // once.
        return read(FAVORITE, "file = ?", new String[]{file}, "rowid");
    }

    public List<Item> getAllDataFavorite() {
        return read(FAVORITE, null, null, "rowid");
    }

    public void AddtoDownload(Item item) {
        add(DOWNLOAD, item);
    }

    public List<Item> getAllDataDownload() {
        return read(DOWNLOAD, null, null, "rowid");
    }

    /**
     * A replay moves the sound's one recent row to the newest place instead of adding a second.
     */
    public void AddtoRecent(Item item) {
        // For plays a, b, c, a, the second a deletes the first a's row. The rows end as b, c, a by
        // rowid, and getAllDataRecent reads them back as a, c, b.
        delete(RECENT, "file = ?", new String[]{item.file});
        add(RECENT, item);
    }

    /**
     * Newest first.
     */
    public List<Item> getAllDataRecent() {
        return read(RECENT, null, null, "rowid DESC");
    }
}
