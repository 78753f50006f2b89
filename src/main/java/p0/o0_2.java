package p0;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Audio-focus request for API 26+.
 */
public final class o0_2 {

    // Nothing to set up before the request is built.
    public static void y() {
    }

    public static AudioFocusRequest.Builder e() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static int p(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.requestAudioFocus(request);
    }
}
