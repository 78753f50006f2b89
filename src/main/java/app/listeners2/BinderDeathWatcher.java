/*
 * Receives binder death notices but takes no action on them; its constructor hands this instance
 * to a new media controller callback stub.
 */
package app.listeners2;

import android.os.IBinder;

public final class BinderDeathWatcher implements IBinder.DeathRecipient
{
    public android.support.v4.media.session.MediaControllerCompat.Callback sessionCallback;

    public BinderDeathWatcher()
    {
        new android.support.v4.media.session.MediaControllerCompat.CallbackStub(this);
    }

    @Override
    public final void binderDied()
    {
    }
}
