/*
 * Walks from the main screen's options menu to the effects list, chooses a row and checks the
 * detail screen. The equalizer runs on the DeviceEqualizer shadow, and its object is read out of
 * the shown fragment by reflection, so each bar can be compared with the band it sets. The second
 * test checks that the chosen row's id maps back to its effect in AudioEffectsContents and that
 * back ends the detail screen for the main one.
 */
package com.welnerex.musicplayernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.ListFragment;
import android.media.audiofx.Equalizer;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubs.DeviceEqualizer;

/**
 * MainActivity's options menu > the audio effects list > the equalizer's controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEqualizer.class)
public class AudioEffectsTest {

    /** Opens the effects list from the main screen's options menu and chooses the row. */
    static ItemDetailActivity choose(int row) throws Exception {
        MainActivity main = TestApp.start();
        // A RoboMenu lets the test call onCreateOptionsMenu and onOptionsItemSelected directly.
        Menu options = new RoboMenu(main);
        main.onCreateOptionsMenu(options);
        assertEquals("Audio Effects", options.getItem(0).getTitle().toString());
        main.onOptionsItemSelected(options.getItem(0));
        ItemListActivity effects = TestApp.follow(main, ItemListActivity.class);

        ListView list = ((ListFragment) effects.getFragmentManager()
                .findFragmentById(android.R.id.content)).getListView();
        // Rows print as each item's content, in the order AudioEffectsContents adds them.
        assertEquals(Arrays.asList("Equalizer", "Virtualizer", "Reverb"),
                Arrays.asList(list.getItemAtPosition(0).toString(),
                        list.getItemAtPosition(1).toString(), list.getItemAtPosition(2).toString()));
        shadowOf(list).performItemClick(row);
        return TestApp.follow(effects, ItemDetailActivity.class);
    }

    @Test
    public void theEqualizerShowsAControlPerBandAndMovingOneSetsThatBand() throws Exception {
        ItemDetailActivity detail = choose(0);
        Fragment shown = detail.getFragmentManager().findFragmentById(R.id.item_detail_container);
        // Reaches the fragment's mController field and then its mEqualizer by name, so renaming
        // either field breaks this test.
        Equalizer equalizer = ReflectionHelpers.getField(
                ReflectionHelpers.getField(shown, "mController"), "mEqualizer");

        LinearLayout bands = (LinearLayout) detail.findViewById(R.id.equalizer_bands);
        int controls = 0;
        for (int i = 0; i < bands.getChildCount(); i++) {
            if (bands.getChildAt(i) instanceof SeekBar) {
                controls++;
            }
        }
        // More than one band is needed for the second-band checks that follow.
        assertTrue(equalizer.getNumberOfBands() > 1);
        assertEquals(equalizer.getNumberOfBands(), controls);

        // The second band: its label, then its bar, which starts at the band's level.
        assertEquals(equalizer.getCenterFreq((short) 1) / 1000 + " Hz",
                ((TextView) bands.getChildAt(2)).getText().toString());
        SeekBar second = (SeekBar) bands.getChildAt(3);
        assertEquals(equalizer.getBandLevel((short) 1) - equalizer.getBandLevelRange()[0],
                second.getProgress());
        // Progress plus the range's low end is the level: with a range of -1500 to 1500 the bar's
        // max is 3000, and 3000 + -1500 gives 1500, the top.
        second.setProgress(second.getMax());
        assertEquals(equalizer.getBandLevelRange()[1], equalizer.getBandLevel((short) 1));
        second.setProgress(0);
        assertEquals(equalizer.getBandLevelRange()[0], equalizer.getBandLevel((short) 1));
        // Band 0 still reading 0 shows that moving the second bar set only its own band.
        assertEquals(0, equalizer.getBandLevel((short) 0));
    }

    @Test
    public void theChosenEffectsIdReachesTheDetailAndBackReturnsToTheMainScreen() throws Exception {
        // Row 2 is Reverb, whose id is "3".
        ItemDetailActivity detail = choose(2);
        ItemDetailFragment fragment = (ItemDetailFragment)
                detail.getFragmentManager().findFragmentById(R.id.item_detail_container);
        String id = fragment.getArguments().getString(ItemDetailFragment.ARG_ITEM_ID);
        assertEquals("Reverb", AudioEffectsContents.ITEM_MAP.get(id).content);

        // Back must finish the detail screen and start MainActivity.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        TestApp.follow(detail, MainActivity.class);
    }
}
