// Stand-in for an AppCompat two-state drawable: update(boolean) sets the state, drawn as a filled or empty box.
package graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ToggleDrawable extends Drawable {
    private final Paint paint = new Paint();
    public boolean on;

    public void update(boolean on) {
        this.on = on;
    }

    @Override
    public void draw(Canvas canvas) {
        if (on) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
