package com.welnerex.musicplayernew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

import stubs.MediaLibrary;

/**
 * Runs the app as a user does: on the media-library stand-in, from MainActivity, following each
 * screen that a tap starts. The app's shared player state starts as a new process has it.
 */
final class TestApp {

    static final File SONGS = new File("stubs/songs.txt");

    private TestApp() {
    }

    static MainActivity start() throws IOException {
        return start(SONGS);
    }

    static MainActivity start(File songs) throws IOException {
        library(songs);
        return launch(MainActivity.class, new Intent());
    }

    /** Fills the media library from the songs file; nothing plays yet. */
    static void library(File songs) throws IOException {
        // These statics outlive a test, so each is reset here; otherwise a song, index or list
        // from an earlier test would carry over.
        Splash.mPlayer = null;
        musiccontroll.song_name = null;
        musiccontroll.index = 0;
        musiccontroll.whichplay = false;
        musiccontroll.curlist.clear();
        PrimaryFragment.songs.clear();
        PrimaryFragment.dataSongs.clear();
        MediaLibrary.register(songs);
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs what the screen posted to the main looper, so it has loaded when returned.
        idle();
        return activity;
    }

    /** Taps the view and opens the screen that the tap started, which must be the one expected. */
    static <T extends Activity> T tapTo(Activity from, int id, Class<T> expected) {
        tap(from, id);
        return follow(from, expected);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Null if the tap started no screen, which then fails here with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
