package com.welnerex.musicplayernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void splashOpensMainActivityWithTheMenuAndTheLibraryInTheSearchTab() throws Exception {
        File songs = folder.newFile("songs.txt");
        // Fields are tab separated: title, artist, album, duration in ms, size in bytes, path,
        // is_music.
        Files.write(songs.toPath(), Arrays.asList(
                "First\tAn Artist\tAn Album\t200000\t3000000\t/music/first.mp3\t1",
                "Ringtone\tPhone\tTones\t3000\t20000\t/tones/ring.ogg\t0",
                "Second\tAn Artist\tAn Album\t180000\t2800000\t/music/second.mp3\t1"));
        TestApp.library(songs);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper two seconds, which must be enough for Splash to finish and
        // start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = TestApp.launch(MainActivity.class, next);

        assertEquals("All Songs", PrimaryFragment.allsong.getText().toString());
        assertTrue(PrimaryFragment.album.isShown());
        ListView found = (ListView) main.findViewById(R.id.list_view);
        // Ringtone is left out, leaving First and Second.
        assertEquals(2, found.getCount());
        assertEquals("First", found.getItemAtPosition(0));
        assertEquals("Second", found.getItemAtPosition(1));
    }
}
