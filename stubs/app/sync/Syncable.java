// Stand-in for Firebase's HeartBeatInfo: reports whether a sync is due.
package app.sync;

public interface Syncable {
    int status();
}
