/*
 * Stores a mute flag and a volume level under the instance lock. It also reports the device's
 * music-stream volume as a fraction of its maximum.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeController {

    public boolean muted = false;
    public float volume = 1.0f;

    public final synchronized float getVolume() {
        // A negative volume means unset and reads back as 1.0; for example, setVolume(-1f) makes
        // this return 1.0f. muted is not applied here.
        return isVolumeSet() ? volume : 1.0f;
    }

    public final synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    public final synchronized void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final synchronized boolean isMuted() {
        return muted;
    }

    public final synchronized boolean isVolumeSet() {
        return volume >= 0.0f;
    }

    public static float getSystemVolumeRatio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0.0f;
        }

        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // The ratio is current over max; for example, 7 of 15 gives about 0.467. It is 0 when
        // there is no AudioManager or when the maximum is 0.
        return maxVolume == 0 ? 0.0f : (float) currentVolume / maxVolume;
    }
}
