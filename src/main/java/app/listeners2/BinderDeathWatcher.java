package app.listeners2;

import android.os.IBinder;

/**
 * Death recipient whose binderDied does nothing; this class never assigns sessionCallback.
 */
public final class BinderDeathWatcher implements IBinder.DeathRecipient
{
    public android.support.v4.media.session.i_2 sessionCallback;

    public BinderDeathWatcher()
    {
        new android.support.v4.media.session.f_2(this);
    }

    @Override
    public final void binderDied()
    {
    }
}
