// Stand-in for the phone's media library (MediaStore, authority "media"), which Robolectric does
// not have: an SQLite database filled from a songs file (see stubs/songs.txt), answering the
// app's queries on MediaStore.Audio.Media, .Albums and .Artists. Each song's path is made known
// to Robolectric's MediaPlayer with its duration, so that the player can play it.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MediaLibrary extends ContentProvider {

    private static final String[] TABLES = {"audio", "albums", "artists"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "*/audio/media", 0);
        MATCHER.addURI("media", "*/audio/albums", 1);
        MATCHER.addURI("media", "*/audio/artists", 2);
    }

    private SQLiteDatabase db;

    /**
     * Registers the library under the authority "media", filled with the songs of the given file.
     */
    public static MediaLibrary register(File songs) throws IOException {
        MediaLibrary library = Robolectric.setupContentProvider(MediaLibrary.class, "media");
        for (String line : Files.readAllLines(songs.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                library.add(line.split("\t"));
            }
        }
        return library;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                + " duration INTEGER, _size INTEGER, _data TEXT, is_music INTEGER)");
        // album_key here is the album's own name; MediaStore derives a separate key from it.
        db.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album, album AS album_key,"
                + " COUNT(*) AS numsongs FROM audio WHERE is_music = 1 GROUP BY album");
        db.execSQL("CREATE VIEW artists AS SELECT MIN(_id) AS _id, artist, artist AS artist_key,"
                + " COUNT(*) AS number_of_tracks FROM audio WHERE is_music = 1 GROUP BY artist");
        return true;
    }

    /**
     * Adds one song: title, artist, album, duration in ms (empty if unknown), size in bytes, path,
     * is_music.
     */
    private void add(String[] song) {
        Integer duration = song[3].isEmpty() ? null : Integer.valueOf(song[3]);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, song[0]);
        values.put(MediaStore.Audio.Media.ARTIST, song[1]);
        values.put(MediaStore.Audio.Media.ALBUM, song[2]);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.SIZE, Long.parseLong(song[4]));
        values.put(MediaStore.Audio.Media.DATA, song[5]);
        values.put(MediaStore.Audio.Media.IS_MUSIC, Integer.parseInt(song[6]));
        db.insertOrThrow("audio", null, values);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[5]),
                new ShadowMediaPlayer.MediaInfo(duration == null ? 0 : duration, 0));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int table = MATCHER.match(uri);
        if (table < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return db.query(TABLES[table], projection, selection, selectionArgs, null, null,
                sortOrder == null ? "_id" : sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Null here; the real media provider gives each URI's MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here; the real media provider accepts them.
        throw new UnsupportedOperationException("The media library is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media library is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media library is read only");
    }
}
