/*
 * Drives the favourite and playlist screens through TestApp taps, then checks both the rows each
 * screen shows and the raw preference entries left behind. The helpers seed a list (store), read a
 * file back whole (stored) and build the expected map (layout), so one assertEquals can compare a
 * stored list with its gaps from deletes. Each test starts the app fresh through TestApp.start. A
 * screen is reached only by following the intent that the previous tap started, so the order of
 * taps matters.
 */
package com.welnerex.musicplayernew;

import static com.welnerex.musicplayernew.AlbumsArtistsTest.assertNextWrapsAfterTheLastSong;
import static com.welnerex.musicplayernew.AlbumsArtistsTest.rows;
import static com.welnerex.musicplayernew.LibraryPlaybackTest.assertPlaying;
import static com.welnerex.musicplayernew.LibraryPlaybackTest.title;
import static com.welnerex.musicplayernew.TestApp.tap;
import static com.welnerex.musicplayernew.TestApp.tapTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Favourites and playlists, each a preferences file holding "listSize" and the titles under the
 * keys "1".."listSize", on the songs of stubs/songs.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Opens the named preferences file in Robolectric's application, where the tests seed and
     * inspect the lists.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores a list as the app does; a null title is a key that a delete removed. */
    static void store(String name, String... titles) {
        // listSize counts null slots too: store("X", "A", null) writes listSize 2 but only key
        // "1", the shape left after deleting a list's second entry.
        SharedPreferences.Editor editor = prefs(name).edit().putInt("listSize", titles.length);
        for (int i = 0; i < titles.length; i++) {
            if (titles[i] != null) {
                editor.putString(String.valueOf(i + 1), titles[i]);
            }
        }
        // commit writes before returning, so the values are in place before the next screen is
        // launched.
        editor.commit();
    }

    /**
     * Takes every entry of the file, listSize included, for comparison against a map from layout.
     */
    static Map<String, ?> stored(String name) {
        return new HashMap<String, Object>(prefs(name).getAll());
    }

    /**
     * keysAndTitles alternates key and title, and each key goes through String.valueOf, so
     * layout(3, 1, "A", 3, "B") gives {listSize=3, "1"="A", "3"="B"}.
     */
    static Map<String, Object> layout(int listSize, Object... keysAndTitles) {
        Map<String, Object> expected = new HashMap<String, Object>();
        expected.put("listSize", listSize);
        for (int i = 0; i < keysAndTitles.length; i += 2) {
            expected.put(String.valueOf(keysAndTitles[i]), keysAndTitles[i + 1]);
        }
        return expected;
    }

    /** Checks the rows of an AddList or DeleteList screen and confirms it. */
    static <T extends ListActivity> T pick(ListActivity chooser, Class<T> back, int... rows) {
        for (int row : rows) {
            shadowOf(chooser.getListView()).performItemClick(row);
        }
        // Both chooser screens confirm with R.id.add_playlist; with no rows given, only earlier
        // selections such as select-all are confirmed.
        return tapTo(chooser, R.id.add_playlist, back);
    }

    @Test
    public void favouritesAreAddedPlayedAndDeleted() throws Exception {
        ListActivity favourite = tapTo(TestApp.start(), R.id.favourite, Favourite.class);
        // A fresh start has no favourites.
        assertEquals(0, favourite.getListView().getCount());

        ListActivity add = tapTo(favourite, R.id.addfav, AddList.class);
        assertEquals(LibraryPlaybackTest.LIBRARY, rows(add));
        // Library rows 0, 2 and 3 are stored under keys 1 to 3 in the order picked.
        favourite = pick(add, Favourite.class, 0, 2, 3);
        assertEquals(Arrays.asList("Morning Light", "City Rain", "Blue Harbor"), rows(favourite));
        assertEquals(layout(3, 1, "Morning Light", 2, "City Rain", 3, "Blue Harbor"),
                stored("FavouriteList"));

        // Next steps through the favourites shown and wraps from Blue Harbor back to Morning
        // Light.
        shadowOf(favourite.getListView()).performItemClick(1);
        assertPlaying("City Rain");
        tap(favourite, R.id.for_btn);
        assertPlaying("Blue Harbor");
        tap(favourite, R.id.for_btn);
        assertPlaying("Morning Light");

        ListActivity delete = tapTo(favourite, R.id.deletefav, DeleteList.class);
        assertEquals(rows(favourite), rows(delete));
        favourite = pick(delete, Favourite.class, 1);
        assertEquals(Arrays.asList("Morning Light", "Blue Harbor"), rows(favourite));
        // Deleting row 1 removes key 2 but leaves listSize at 3 and does not renumber key 3.
        assertEquals(layout(3, 1, "Morning Light", 3, "Blue Harbor"), stored("FavouriteList"));
    }

    @Test
    public void addListOffersOnlySongsNotInTheListAndSelectAllAddsThemAll() throws Exception {
        // Seeds City Rain under key 1 and an empty slot 2, so listSize is 2.
        store("FavouriteList", "City Rain", null);
        ListActivity favourite = tapTo(TestApp.start(), R.id.favourite, Favourite.class);
        ListActivity add = tapTo(favourite, R.id.addfav, AddList.class);
        // City Rain is already a favourite, so the chooser leaves it out.
        assertEquals(Arrays.asList("Morning Light", "Open Road", "Blue Harbor", "Short Intro",
                "Tiny Jingle", "Last Dance"), rows(add));

        tap(add, R.id.chkAll);
        favourite = pick(add, Favourite.class);
        assertEquals(Arrays.asList("City Rain", "Morning Light", "Open Road", "Blue Harbor",
                "Short Intro", "Tiny Jingle", "Last Dance"), rows(favourite));
        // New titles go after listSize: the six added songs take keys 3 to 8, so listSize becomes
        // 8, the old gap at key 2 stays, and Last Dance, added last, is at key 8.
        assertEquals(8, prefs("FavouriteList").getInt("listSize", 0));
        assertFalse(prefs("FavouriteList").contains("2"));
        assertEquals("Last Dance", prefs("FavouriteList").getString("8", ""));
    }

    @Test
    public void nextAfterADeleteFollowsTheFavouritesShown() throws Exception {
        // Key 2 is empty, so the screen shows Open Road then Last Dance, and next must follow
        // those rows, not the stored key numbers.
        store("FavouriteList", "Open Road", null, "Last Dance");
        ListActivity favourite = tapTo(TestApp.start(), R.id.favourite, Favourite.class);
        shadowOf(favourite.getListView()).performItemClick(0);
        tap(favourite, R.id.for_btn);
        assertPlaying("Last Dance");
    }

    @Test
    public void aPlaylistIsCreatedByNameAndAnEmptyNameIsRefused() throws Exception {
        ListActivity playlists = tapTo(TestApp.start(), R.id.playlist, Playlist.class);
        EditText name = (EditText) playlists.findViewById(R.id.playlist_name);
        // A name of blanks alone counts as empty, so no playlist is made and a toast is shown.
        name.setText("  ");
        tap(playlists, R.id.create_playlist);
        assertEquals("Enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, playlists.getListView().getCount());

        name.setText("Road Trip");
        tap(playlists, R.id.create_playlist);
        assertEquals(Arrays.asList("Road Trip"), rows(playlists));
        // Playlist names use the same layout, in the file PlaylistNames.
        assertEquals(layout(1, 1, "Road Trip"), stored("PlaylistNames"));
    }

    @Test
    public void aPlaylistOpensGetsSongsPlaysThemAndLosesThem() throws Exception {
        // The only name sits at key 2 behind a deleted key 1, yet it is row 0 on screen.
        store("PlaylistNames", null, "Road Trip");
        ListActivity playlists = tapTo(TestApp.start(), R.id.playlist, Playlist.class);
        shadowOf(playlists.getListView()).performItemClick(0);
        ListActivity playlist = TestApp.follow(playlists, Playlistview.class);
        // The opened playlist shows its name, and its songs are then stored in a preferences file
        // named after it.
        assertEquals("Road Trip", title((TextView) playlist.findViewById(R.id.list_title)));

        ListActivity add = tapTo(playlist, R.id.addplaylist, AddList.class);
        playlist = pick(add, Playlistview.class, 1, 3, 6);
        assertEquals(Arrays.asList("Open Road", "Blue Harbor", "Last Dance"), rows(playlist));
        assertEquals(layout(3, 1, "Open Road", 2, "Blue Harbor", 3, "Last Dance"), stored("Road Trip"));

        shadowOf(playlist.getListView()).performItemClick(0);
        assertPlaying("Open Road");
        tap(playlist, R.id.for_btn);
        assertPlaying("Blue Harbor");

        ListActivity delete = tapTo(playlist, R.id.deleteplaylist, DeleteList.class);
        // Deleting row 1 drops Blue Harbor, so next from Open Road below skips the gap and plays
        // Last Dance.
        playlist = pick(delete, Playlistview.class, 1);
        assertEquals(Arrays.asList("Open Road", "Last Dance"), rows(playlist));
        shadowOf(playlist.getListView()).performItemClick(0);
        tap(playlist, R.id.for_btn);
        assertPlaying("Last Dance");
    }

    @Test
    public void playlistNamesAreDeletedThroughDeletePlaylist() throws Exception {
        store("PlaylistNames", "Road Trip", "Quiet");
        ListActivity playlists = tapTo(TestApp.start(), R.id.playlist, Playlist.class);
        ListActivity delete = tapTo(playlists, R.id.deleteplaylist, DeletePlaylist.class);
        assertEquals(Arrays.asList("Road Trip", "Quiet"), rows(delete));

        playlists = pick(delete, Playlist.class, 0);
        assertEquals(Arrays.asList("Quiet"), rows(playlists));
        // Deleting Road Trip removes key 1; Quiet keeps key 2 and listSize stays 2.
        assertEquals(layout(2, 2, "Quiet"), stored("PlaylistNames"));
    }

    @Test
    public void nextOnThePlaylistScreenContinuesTheListPlayingAndWraps() throws Exception {
        ListActivity playlists = tapTo(TestApp.start(), R.id.playlist, Playlist.class);
        // Plays Open Road from a three-song list with index 1; each next then steps through that
        // list and wraps after Last Dance.
        musiccontroll.musicPlayfavourite("/sdcard/Music/Sunrise/open_road.mp3", "Open Road", 1,
                new ArrayList<String>(Arrays.asList("Open Road", "Short Intro", "Last Dance")));
        tap(playlists, R.id.for_btn);
        assertPlaying("Short Intro");
        tap(playlists, R.id.for_btn);
        assertPlaying("Last Dance");
        tap(playlists, R.id.for_btn);
        assertPlaying("Open Road");
    }

    @Test
    public void nextInLibraryOrderWrapsAfterTheLastSongOnTheListScreens() throws Exception {
        // A saved name gives the playlists screen a row 0 to open further down.
        store("PlaylistNames", "Road Trip");
        ListActivity favourite = tapTo(TestApp.start(), R.id.favourite, Favourite.class);
        // Each list screen, choosers included, is checked in turn with nothing started from a
        // list.
        assertNextWrapsAfterTheLastSong(favourite);
        assertNextWrapsAfterTheLastSong(tapTo(favourite, R.id.addfav, AddList.class));
        assertNextWrapsAfterTheLastSong(tapTo(favourite, R.id.deletefav, DeleteList.class));
        // A second start resets the player state and reloads the library before the playlist
        // screens are checked.
        ListActivity playlists = tapTo(TestApp.start(), R.id.playlist, Playlist.class);
        assertNextWrapsAfterTheLastSong(tapTo(playlists, R.id.deleteplaylist, DeletePlaylist.class));
        shadowOf(playlists.getListView()).performItemClick(0);
        assertNextWrapsAfterTheLastSong(TestApp.follow(playlists, Playlistview.class));
    }
}
