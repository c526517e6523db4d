/*
 * Drives the library screens through the shared player and checks what musiccontroll.song_name,
 * Splash.mPlayer and the static footers show after each tap or wait. assertPlaying adds the main
 * screen's footer to assertPlayerPlays' player checks, and other tests import both. The scan tests
 * check the dialog's filters by row, press OK, then read the list, count label and toast; the
 * search tests wait on a filter that finishes off the main thread. Auto-advance is driven by
 * moving the main looper's clock past a song's end.
 */
package com.welnerex.musicplayernew;

import static com.welnerex.musicplayernew.TestApp.idle;
import static com.welnerex.musicplayernew.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All Songs, search, the footer and auto-advance, on the songs of stubs/songs.txt, whose music
 * is, in library order: Morning Light, Open Road, City Rain, Blue Harbor, Short Intro (42 s),
 * Tiny Jingle (38 kB) and Last Dance.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPlaybackTest {

    /**
     * Positions here are the library positions that musiccontroll.index and musicPlay use.
     */
    static final List<String> LIBRARY = Arrays.asList("Morning Light", "Open Road", "City Rain",
            "Blue Harbor", "Short Intro", "Tiny Jingle", "Last Dance");

    static int icon(ImageView view) {
        // Gives the drawable resource the image was made from, to compare with R.drawable.play or
        // pause.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String title(TextView view) {
        return view.getText().toString();
    }

    static void assertPlayerPlays(String song) {
        assertEquals(song, musiccontroll.song_name);
        assertTrue(Splash.mPlayer.isPlaying());
    }

    /** What the shared player plays, as the main screen's footer must show it after a tap. */
    static void assertPlaying(String song) {
        assertPlayerPlays(song);
        assertEquals(song, title(PrimaryFragment.foot_song_name));
        assertEquals(R.drawable.pause, icon(PrimaryFragment.play_btn));
    }

    static AllSongs openAllSongs() throws Exception {
        MainActivity main = TestApp.start();
        return TestApp.tapTo(main, R.id.allsong, AllSongs.class);
    }

    @Test
    public void allSongsListsTheLibraryAndATapPlaysTheSong() throws Exception {
        AllSongs all = openAllSongs();
        assertEquals(LIBRARY.size(), all.getListView().getCount());
        assertEquals("7 Songs", title(AllSongs.total));

        shadowOf(all.getListView()).performItemClick(2);
        assertPlaying("City Rain");
        assertEquals("City Rain", title(AllSongs.foot_song_name));
        // A tap must update the footers of AllSongs, the home page and the search page together.
        assertEquals("City Rain", title(SocialFragment.foot_song_name));
    }

    @Test
    public void shufflePlaysASongOfTheList() throws Exception {
        openAllSongs();
        AllSongs.shuffle.performClick();
        assertTrue(LIBRARY.contains(musiccontroll.song_name));
        assertPlaying(musiccontroll.song_name);
    }

    /** Checks the scan dialog's filters at the given rows and presses OK. */
    static void scan(AllSongs all, int... rows) {
        // Row 0 of the dialog is the under-sixty-seconds filter and row 1 the
        // under-fifty-kilobytes one; each given row is clicked once to check it.
        tap(all, R.id.scan);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int row : rows) {
            shadowOf(dialog.getListView()).performItemClick(row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void scanLeavesOutSongsUnderSixtySeconds() throws Exception {
        AllSongs all = openAllSongs();
        scan(all, 0);
        // Short Intro at 42 s is the only song under 60 s; Tiny Jingle at 38 kB stays because only
        // length is filtered.
        assertEquals("1 Songs Affected", ShadowToast.getTextOfLatestToast());
        // After a scan the label reads "6Songs", without the space of "7 Songs".
        assertEquals("6Songs", title(AllSongs.total));
        assertFalse(AllSongs.playlist_disp.contains("Short Intro"));
        assertTrue(AllSongs.playlist_disp.contains("Tiny Jingle"));
    }

    @Test
    public void scanLeavesOutSongsUnderFiftyKilobytes() throws Exception {
        AllSongs all = openAllSongs();
        scan(all, 1);
        assertEquals("1 Songs Affected", ShadowToast.getTextOfLatestToast());
        // Only Tiny Jingle falls under 50 kB; Short Intro's 42 s does not matter here.
        assertFalse(AllSongs.playlist_disp.contains("Tiny Jingle"));
        assertTrue(AllSongs.playlist_disp.contains("Short Intro"));
    }

    @Test
    public void scanWithBothFiltersLeavesOutEitherAndATapStillPlaysTheTappedSong() throws Exception {
        AllSongs all = openAllSongs();
        scan(all, 0, 1);
        // Short Intro and Tiny Jingle each fail one filter, so 7 - 2 leaves 5 rows.
        assertEquals("2 Songs Affected", ShadowToast.getTextOfLatestToast());
        assertEquals(5, all.getListView().getCount());

        // Row 4 is now Last Dance, the library's seventh song.
        shadowOf(all.getListView()).performItemClick(4);
        // In the unfiltered library row 4 is Short Intro, so this fails if a tap looks the row up
        // in the full library.
        assertPlaying("Last Dance");
    }

    @Test
    public void scanLeavesOutASongOfUnknownLength() throws Exception {
        File songs = File.createTempFile("songs", ".txt");
        // Fields are tab-separated: title, artist, album, length in milliseconds, a size, path and
        // a last field. Radio Edit's length is empty and the sixty-second filter must drop it;
        // Morning Light's 215000 ms is 215 s and stays.
        Files.write(songs.toPath(), Arrays.asList(
                "Morning Light\tAna Rivers\tSunrise\t215000\t3440000\t/sdcard/Music/Sunrise/morning_light.mp3\t1",
                "Radio Edit\tAna Rivers\tSunrise\t\t2000000\t/sdcard/Music/Sunrise/radio_edit.mp3\t1"));
        AllSongs all = TestApp.tapTo(TestApp.start(songs), R.id.allsong, AllSongs.class);
        scan(all, 0);
        assertEquals("1 Songs Affected", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Morning Light"), AllSongs.playlist_disp);
    }

    @Test
    public void scanWithNoFilterCheckedKeepsTheList() throws Exception {
        AllSongs all = openAllSongs();
        scan(all);
        assertEquals(LIBRARY.size(), all.getListView().getCount());
        // With nothing checked no toast is shown at all, so the latest toast is null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the list's filter, which runs on a thread of its own. */
    static void awaitCount(ListView list, int count) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, each letting the main looper run so the filter's
        // result reaches the list.
        for (int i = 0; i < 500 && list.getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, list.getCount());
    }

    @Test
    public void searchSongFiltersAsYouTypeAndATapPlaysTheResult() throws Exception {
        AllSongs all = openAllSongs();
        SearchSong search = TestApp.tapTo(all, R.id.list_title, SearchSong.class);
        ListView results = (ListView) search.findViewById(R.id.list_view);
        assertEquals(LIBRARY.size(), results.getCount());

        ((EditText) search.findViewById(R.id.search_text)).setText("blue");
        awaitCount(results, 1);
        shadowOf(results).performItemClick(0);
        assertPlaying("Blue Harbor");
        // index is the song's library position, 3, not its row 0 in the results.
        assertEquals(3, musiccontroll.index);
    }

    @Test
    public void searchTabFiltersOnItsButtonAndATapPlaysTheResult() throws Exception {
        MainActivity main = TestApp.start();
        ListView results = (ListView) main.findViewById(R.id.list_view);
        ((EditText) main.findViewById(R.id.search_text)).setText("last");
        // Typing alone leaves all seven rows; only the search button runs the filter.
        assertEquals(LIBRARY.size(), results.getCount());

        tap(main, R.id.search_btn);
        awaitCount(results, 1);
        shadowOf(results).performItemClick(0);
        assertPlaying("Last Dance");
    }

    @Test
    public void playButtonPausesAndResumesTheSharedPlayer() throws Exception {
        AllSongs all = openAllSongs();
        tap(all, R.id.play);
        assertFalse("nothing to play before a song is chosen", Splash.mPlayer.isPlaying());

        shadowOf(all.getListView()).performItemClick(0);
        tap(all, R.id.play);
        // Each tap flips the player and the icon: play shows while paused, pause while playing.
        assertFalse(Splash.mPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(AllSongs.play_btn));
        tap(all, R.id.play);
        assertTrue(Splash.mPlayer.isPlaying());
        assertEquals(R.drawable.pause, icon(AllSongs.play_btn));
    }

    @Test
    public void nextInLibraryOrderPlaysTheFollowingSongAndWrapsAfterTheLast() throws Exception {
        AllSongs all = openAllSongs();
        // Row 5 is Tiny Jingle; next gives Last Dance, then wraps from the last position to
        // Morning Light.
        shadowOf(all.getListView()).performItemClick(5);
        tap(all, R.id.for_btn);
        assertPlaying("Last Dance");
        tap(all, R.id.for_btn);
        assertPlaying("Morning Light");
    }

    @Test
    public void nextOnTheMainScreenWrapsAfterTheLastSong() throws Exception {
        MainActivity main = TestApp.start();
        // Starts Last Dance at library position 6 straight through musiccontroll, with no list
        // screen open.
        musiccontroll.musicPlay("/sdcard/Music/Harbor Sessions/last_dance.mp3", "Last Dance", 6);
        tap(main, R.id.for_btn);
        assertPlaying("Morning Light");
    }

    @Test
    public void aFinishedSongIsFollowedByTheNextAndTheLastByTheFirst() throws Exception {
        AllSongs all = openAllSongs();
        shadowOf(all.getListView()).performItemClick(5);
        // 66 s runs past Tiny Jingle's end so Last Dance follows; 232 s more runs past Last Dance,
        // so the wrap to Morning Light follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertPlayerPlays("Last Dance");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(232));
        assertPlayerPlays("Morning Light");
    }

    @Test
    public void inListOrderFinishedSongsFollowTheListAndWrapWithoutARepeat() throws Exception {
        TestApp.start();
        ArrayList<String> list = new ArrayList<String>(Arrays.asList("Open Road", "Morning Light"));
        // Index 1 names the list's next entry, Morning Light, while Open Road plays.
        musiccontroll.musicPlayfavourite("/sdcard/Music/Sunrise/open_road.mp3", "Open Road", 1, list);
        // 188 s ends Open Road and Morning Light follows; 216 s ends Morning Light, the list wraps
        // to Open Road, and Morning Light comes after it again, never one song twice in a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(188));
        assertPlayerPlays("Morning Light");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(216));
        assertPlayerPlays("Open Road");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(188));
        assertPlayerPlays("Morning Light");
    }

    @Test
    public void aListSongTappedWhileAnotherPlaysWrapsWithoutARepeat() throws Exception {
        // Puts the two songs into FavouriteList in this order.
        ListsTest.store("FavouriteList", "Open Road", "Morning Light");
        ListActivity favourite = TestApp.tapTo(TestApp.start(), R.id.favourite, Favourite.class);
        shadowOf(favourite.getListView()).performItemClick(0);
        // Tapping row 1 while row 0 plays must reset where the list goes next, so after Morning
        // Light's 216 s Open Road plays, not Morning Light again.
        shadowOf(favourite.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(216));
        assertPlayerPlays("Open Road");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(188));
        assertPlayerPlays("Morning Light");
    }

    @Test
    public void returningToTheMainScreenListsEachSongOnce() throws Exception {
        AllSongs all = openAllSongs();
        all.onBackPressed();
        MainActivity main = TestApp.follow(all, MainActivity.class);
        // PrimaryFragment.songs is static, and after the return it must hold the seven songs once,
        // not with a second copy appended.
        assertEquals(LIBRARY, PrimaryFragment.songs);
        assertEquals(LIBRARY.size(), ((ListView) main.findViewById(R.id.list_view)).getCount());
    }
}
