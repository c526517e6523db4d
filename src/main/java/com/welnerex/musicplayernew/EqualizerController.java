package com.welnerex.musicplayernew;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Equalizer controls for the shared player: one label and one level bar per band of an Equalizer
 * on Splash.mPlayer's audio session. Moving a bar sets that band's level.
 */
public class EqualizerController {

    private final Equalizer mEqualizer;

    public EqualizerController(View rootView, Context context) {
        // Priority 0 on Splash.mPlayer's session, so the bands shape that player's output. mPlayer
        // must already exist here, or this line throws.
        mEqualizer = new Equalizer(0, Splash.mPlayer.getAudioSessionId());
        mEqualizer.setEnabled(true);

        LinearLayout bands = (LinearLayout) rootView.findViewById(R.id.equalizer_bands);
        final short minLevel = mEqualizer.getBandLevelRange()[0];
        short maxLevel = mEqualizer.getBandLevelRange()[1];

        for (short band = 0; band < mEqualizer.getNumberOfBands(); band++) {
            // A final copy of the loop counter, so each listener sets the band it was made for.
            final short thisBand = band;

            TextView label = new TextView(context);
            // getCenterFreq gives milliHertz, so dividing by 1000 gives whole Hz; for example,
            // 60000 shows as "60 Hz".
            label.setText((mEqualizer.getCenterFreq(band) / 1000) + " Hz");
            label.setTextColor(context.getResources().getColor(R.color.white));
            bands.addView(label);

            // The bar runs from 0 to the width of the level range; its progress plus the
            // lowest level is the band's level in millibels.
            SeekBar level = new SeekBar(context);
            // For a range of -1500..1500 mB, the max is 3000. A progress of 0 sets -1500, and 3000
            // sets 1500.
            level.setMax(maxLevel - minLevel);
            level.setProgress(mEqualizer.getBandLevel(band) - minLevel);
            level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // progress never passes the max, so the sum stays inside the level range and
                    // fits a short.
                    mEqualizer.setBandLevel(thisBand, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(level);
        }
    }
}
