// Stand-in for Glide's DrawableCrossFadeFactory: the fade-in duration of a shown image.
package transition;

public final class CrossFadeFactory {
    public final int duration;

    /**
     * crossFadeEnabled is dropped here; Glide keeps it.
     */
    public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
    }
}
