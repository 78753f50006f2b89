/*
 * Holds the fixed list of bundled whistle songs, each pairing its texts with a raw sound and a
 * drawable. Every caller gets the same shared list.
 */
package data;

import com.BrareLio.RealWhistleSounds.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.SongInfo;

/**
 * The bundled songs. Each position equals the song's index, which next and previous rely on.
 */
public final class SongRepository {
    /**
     * The list is wrapped as unmodifiable, so add, remove or set on it throw
     * UnsupportedOperationException. A new song is appended here with the next position, 4.
     */
    private static final List<SongInfo> SONGS = Collections.unmodifiableList(Arrays.asList(
            new SongInfo("Bird Whistle", "Songbird", "Many birds whistle to mark their territory and find a mate.", 0, R.raw.birdwhistle, R.drawable.song_bird),
            new SongInfo("Train Whistle", "Steam Engine", "Steam locomotives blew their whistles to warn people near the tracks.", 1, R.raw.trainwhistle, R.drawable.song_train),
            new SongInfo("Police Whistle", "Constable", "Police officers once carried whistles to call for help before radios existed.", 2, R.raw.policewhistle, R.drawable.song_police),
            new SongInfo("Kettle Whistle", "Kitchen", "A kettle whistles when steam is forced through a small hole in its spout.", 3, R.raw.kettlewhistle, R.drawable.song_kettle)));

    /**
     * Returns the shared instance itself, so callers can only read it.
     */
    public static List<SongInfo> getSongs() {
        return SONGS;
    }
}
