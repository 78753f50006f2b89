// Stand-in for androidx.media's MediaButtonReceiver: only its static field is read.
package androidx.media.session;

public class MediaButtonReceiver {
    public static int a;
}
