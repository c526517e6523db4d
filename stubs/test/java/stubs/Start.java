// The app's start here, where there is no phone: Robolectric runs the app against the media
// library stand-in, filled from the songs file that -Dsongs names (stubs/songs.txt unless given).
// It launches Splash, follows it to MainActivity and prints what that screen shows.
// Run it with: mvn -q test -Dtest=Start [-Dsongs=FILE]
package stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import com.welnerex.musicplayernew.MainActivity;
import com.welnerex.musicplayernew.PrimaryFragment;
import com.welnerex.musicplayernew.R;
import com.welnerex.musicplayernew.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The app leaves its cursors open; Android's warning for each would bury the screen below.
        CloseGuard.setEnabled(false);
        MediaLibrary.register(new File(System.getProperty("songs", "stubs/songs.txt")));

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a device Android calls onCreateOptionsMenu itself; here the menu is built by hand.
        Menu options = new RoboMenu(main);
        main.onCreateOptionsMenu(options);

        StringBuilder screen = new StringBuilder("\n== " + main.getClass().getSimpleName() + " ==\n");
        screen.append("Menu:");
        for (TextView entry : new TextView[]{PrimaryFragment.allsong, PrimaryFragment.playlist,
                PrimaryFragment.favourite, PrimaryFragment.artist, PrimaryFragment.album}) {
            screen.append(" [").append(entry.getText()).append(']');
        }
        screen.append("\nOptions menu:");
        for (int i = 0; i < options.size(); i++) {
            screen.append(" [").append(options.getItem(i).getTitle()).append(']');
        }
        screen.append("\nFooter: ").append(PrimaryFragment.foot_song_name.getText())
                .append(Splash.mPlayer.isPlaying() ? " (playing)" : " (stopped)");
        ListView found = (ListView) main.findViewById(R.id.list_view);
        screen.append("\nSearch tab, songs found: ").append(found.getCount());
        for (int i = 0; i < found.getCount(); i++) {
            screen.append("\n  ").append(found.getItemAtPosition(i));
        }
        System.out.println(screen);
    }
}
