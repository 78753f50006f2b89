// Stand-in for Glide's CustomTarget: receives a loaded resource or the failure drawable.
package t3;

import android.graphics.drawable.Drawable;

public abstract class c_2 {
    public abstract void h(Drawable errorDrawable);

    public abstract void j(Object resource, u3.d_2 transition);
}
