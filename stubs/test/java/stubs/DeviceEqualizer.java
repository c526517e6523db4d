// Stand-in for the phone's equalizer engine, which Robolectric's own shadow leaves without a level
// range, band frequencies or band levels: five bands from -15 to +15 dB, each flat until set.
// Levels that the app sets are kept by Robolectric's shadow. Tests ask for it with
// @Config(shadows = DeviceEqualizer.class).
package stubs;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {

    /**
     * Fixed here; a real device reports its own band frequencies and level range.
     */
    private static final int[] CENTER_FREQUENCIES_MILLIHERTZ = {60000, 230000, 910000, 3600000, 14000000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
        switch (key.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(values(2).putShort((short) -1500).putShort((short) 1500).rewind());
            case Equalizer.PARAM_BAND_LEVEL:
                return Optional.of(values(1).putShort((short) 0).rewind());
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
                        .putInt(CENTER_FREQUENCIES_MILLIHERTZ[key.getInt(4)]).rewind());
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    private static ByteBuffer values(int shorts) {
        return ByteBuffer.allocate(2 * shorts).order(ByteOrder.nativeOrder());
    }
}
