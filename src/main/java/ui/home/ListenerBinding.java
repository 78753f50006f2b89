/*
 * A SwipeGestureListener that stores an ActivityHost delegate and a position, both fixed at
 * construction.
 */
package ui.home;

import app.audio.SwipeGestureListener;
import app.listeners.ActivityHost;

public final class ListenerBinding extends SwipeGestureListener {
    public final int position;
    public final ActivityHost delegate;

    public ListenerBinding(ActivityHost delegate, int position) {
        this.position = position;
        this.delegate = delegate;
    }
}
