/*
 * Drives the album and artist screens from the home menu and checks their rows, that a tapped song
 * plays and reaches the main footer, and that next and shuffle keep to the chosen album or artist.
 * Auto-advance is driven by moving the main looper's clock past a song's end. A song started
 * straight through musiccontroll checks that next wraps in library order on the two chooser lists
 * and the two song lists. Playback checks come from LibraryPlaybackTest and screen navigation from
 * TestApp.
 */
package com.welnerex.musicplayernew;

import static com.welnerex.musicplayernew.LibraryPlaybackTest.assertPlayerPlays;
import static com.welnerex.musicplayernew.LibraryPlaybackTest.assertPlaying;
import static com.welnerex.musicplayernew.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Home > Album > an album, and Home > Artist > an artist, on the songs of stubs/songs.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsArtistsTest {

    /**
     * Reads every row's item in list order, so a whole list can be compared with assertEquals.
     */
    static List<Object> rows(ListActivity screen) {
        Object[] rows = new Object[screen.getListView().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = screen.getListView().getItemAtPosition(i);
        }
        return Arrays.asList(rows);
    }

    /** Opens the menu entry's list, then its row. */
    static ListActivity open(int entry, Class<? extends ListActivity> list, int row,
                             Class<? extends ListActivity> songs) throws Exception {
        // entry is the id of the home menu view to tap and row the chooser position to open.
        ListActivity chooser = TestApp.tapTo(TestApp.start(), entry, list);
        shadowOf(chooser.getListView()).performItemClick(row);
        return TestApp.follow(chooser, songs);
    }

    @Test
    public void anAlbumShowsItsSongsAndATapPlaysOneThenNextStaysInTheAlbum() throws Exception {
        ListActivity albums = TestApp.tapTo(TestApp.start(), R.id.album, Album.class);
        assertEquals(Arrays.asList("Sunrise", "Night Songs", "Harbor Sessions"), rows(albums));
        shadowOf(albums.getListView()).performItemClick(1);
        ListActivity album = TestApp.follow(albums, AlbumList.class);
        assertEquals("Night Songs", AlbumList.header_name.getText().toString());
        assertEquals(Arrays.asList("City Rain", "Blue Harbor"), rows(album));

        shadowOf(album.getListView()).performItemClick(0);
        assertPlaying("City Rain");
        tap(album, R.id.for_btn);
        assertPlaying("Blue Harbor");
        // In library order Short Intro follows Blue Harbor, so City Rain here shows that next
        // wraps within the album's two songs.
        tap(album, R.id.for_btn);
        assertPlaying("City Rain");
    }

    @Test
    public void anArtistShowsTheirSongsAndATapPlaysOneThenNextStaysWithTheArtist() throws Exception {
        ListActivity artists = TestApp.tapTo(TestApp.start(), R.id.artist, Artist.class);
        assertEquals(Arrays.asList("Ana Rivers", "The Tidelines", "Ben Ostrow"), rows(artists));
        shadowOf(artists.getListView()).performItemClick(2);
        ListActivity artist = TestApp.follow(artists, Artistlist.class);
        assertEquals(Arrays.asList("Tiny Jingle", "Last Dance"), rows(artist));

        shadowOf(artist.getListView()).performItemClick(1);
        assertPlaying("Last Dance");
        // Last Dance is the library's last song, so library order would wrap to Morning Light;
        // Tiny Jingle is the artist's first.
        tap(artist, R.id.for_btn);
        assertPlaying("Tiny Jingle");
    }

    /** Shuffle plays one of the list's two songs; next must then play the other one. */
    static void assertShuffleThenNextPlaysBoth(ListActivity songs) {
        List<Object> rows = rows(songs);
        tap(songs, R.id.shuffle);
        String first = musiccontroll.song_name;
        assertTrue(rows.contains(first));
        assertPlaying(first);
        tap(songs, R.id.for_btn);
        assertTrue(rows.contains(musiccontroll.song_name));
        // With two songs, a next that is still in the list and differs from the first must be the
        // other one.
        assertNotEquals(first, musiccontroll.song_name);
    }

    @Test
    public void albumShufflePlaysOneOfItsSongsAndNextStaysInTheAlbum() throws Exception {
        assertShuffleThenNextPlaysBoth(open(R.id.album, Album.class, 0, AlbumList.class));
    }

    @Test
    public void artistShufflePlaysOneOfTheirSongsAndNextStaysWithTheArtist() throws Exception {
        assertShuffleThenNextPlaysBoth(open(R.id.artist, Artist.class, 1, Artistlist.class));
    }

    @Test
    public void aFinishedAlbumSongIsFollowedByTheAlbumsNext() throws Exception {
        ListActivity album = open(R.id.album, Album.class, 0, AlbumList.class);
        shadowOf(album.getListView()).performItemClick(0);
        // The looper's clock moves 216 s, past the end of the album's first song, so its
        // completion must start the album's next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(216));
        assertPlayerPlays("Open Road");
    }

    static void assertNextWrapsAfterTheLastSong(ListActivity screen) {
        // Starts Last Dance at library position 6, the last of seven, without tapping any row, so
        // next must wrap to position 0, Morning Light.
        musiccontroll.musicPlay("/sdcard/Music/Harbor Sessions/last_dance.mp3", "Last Dance", 6);
        tap(screen, R.id.for_btn);
        assertPlayerPlays("Morning Light");
    }

    @Test
    public void nextInLibraryOrderWrapsAfterTheLastSongOnTheAlbumAndArtistScreens() throws Exception {
        // The chooser lists and the song lists must all wrap the same way.
        assertNextWrapsAfterTheLastSong(TestApp.tapTo(TestApp.start(), R.id.album, Album.class));
        assertNextWrapsAfterTheLastSong(open(R.id.album, Album.class, 0, AlbumList.class));
        assertNextWrapsAfterTheLastSong(TestApp.tapTo(TestApp.start(), R.id.artist, Artist.class));
        assertNextWrapsAfterTheLastSong(open(R.id.artist, Artist.class, 0, Artistlist.class));
    }
}
