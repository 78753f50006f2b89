// Stand-in for BlurView's blur controller: tints the BlurView with its overlay colour instead of blurring what lies behind it.
package blur;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurController;
import eightbitlab.com.blurview.BlurView;

public final class BlurViewOverlay implements BlurController {
    public BlurUpdateListener updateListener;
    public Drawable windowBackground;
    public float blurRadius;
    public boolean autoUpdate;
    final BlurView blurView;

    public BlurViewOverlay(int overlayColor, BlurView blurView, ViewGroup root) {
        this.blurView = blurView;
        blurView.setBackgroundColor(overlayColor);
    }

    @Override
    public void destroy() {
        blurView.setBackground(null);
    }
}
