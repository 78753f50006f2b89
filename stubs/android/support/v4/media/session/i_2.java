// Stand-in for MediaControllerCompat.Callback, held by the binder death watcher.
package android.support.v4.media.session;

public class i_2 {
}
