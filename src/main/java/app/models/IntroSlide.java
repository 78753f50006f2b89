/*
 * Immutable data for one intro page: a drawable resource id, a title and a description, all read
 * by IntroPagerAdapter.
 */
package app.models;

public final class IntroSlide {
    public final int drawableRes;
    public final String title;
    public final String description;

    public IntroSlide(int drawableRes, String title, String description) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.description = description;
    }
}
