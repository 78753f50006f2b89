/*
 * An immutable value that holds one song's display texts, its list position, and its raw sound and
 * drawable resource ids. Each public final field is set once in the constructor.
 */
package model;

/**
 * One song of the list: its texts, its index in the list, its raw sound and its drawable.
 */
public final class SongInfo {
    public final String title;
    public final String artist;
    public final String fact;
    public final int position;
    public final int resource;
    public final int imageResource;

    public SongInfo(String title, String artist, String fact, int position, int resource, int imageResource) {
        this.title = title;
        this.artist = artist;
        this.fact = fact;
        this.position = position;
        this.resource = resource;
        this.imageResource = imageResource;
    }
}
