/*
 * Supplies the intro ViewPager with one inflated intro_page per IntroSlide and fills in that
 * slide's image, title and description. The page count follows the list size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.BrareLio.RealWhistleSounds.R;

import java.util.List;

import app.models.IntroSlide;

/**
 * One intro page per slide: its image, title and description.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<IntroSlide> slides;

    public IntroPagerAdapter(Context context, List<IntroSlide> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public final int getCount() {
        return slides.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // position comes from the pager and stays below getCount, so get stays in range.
        IntroSlide slide = slides.get(position);
        // The page is inflated with attachToRoot false and added explicitly below, so it enters
        // the container only once.
        View page = LayoutInflater.from(context).inflate(R.layout.intro_page, container, false);
        ((ImageView) page.findViewById(R.id.intro_img)).setImageResource(slide.drawableRes);
        ((TextView) page.findViewById(R.id.intro_title)).setText(slide.title);
        ((TextView) page.findViewById(R.id.intro_description)).setText(slide.description);
        container.addView(page);
        // The page view itself is the key object the pager gets back for this position.
        return page;
    }
}
