/*
 * Dialog button listener whose mode, fixed at construction, decides what a click does with the
 * payload. A click can store the clicked index, run an action, open a fixed web page through the
 * shared launcher, or do nothing. The payload's type has to match the mode, because each branch
 * casts it.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import app.actions.ActionHandler;
import app.actions.ContextHolder;
import app.actions.UriLauncher;
import app.services.AppServices;

public final class DispatchClickListener implements DialogInterface.OnClickListener
{
    public final int mode;
    /**
     * The type depends on mode: AtomicInteger for 4, ActionHandler for 5, and ContextHolder for
     * any mode outside 0 to 5. A mismatch fails the cast with ClassCastException when the button
     * is clicked.
     */
    public final Object payload;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int index)
    {
        switch(this.mode)
        {
            default:
            {
                final UriLauncher uriLauncher = AppServices.instance.uriLauncher;
                uriLauncher.openUri(((ContextHolder)this.payload).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            // Modes 0 to 3 run no code on click.
            case 0:
            case 1:
            case 2:
            case 3:
            {
                break;
            }
            case 4:
            {
                ((AtomicInteger)this.payload).set(index);
                break;
            }
            case 5:
            {
                ((ActionHandler)this.payload).perform();
                return;
            }
        }
    }

    public DispatchClickListener(int mode, Object payload) {
        super();
        this.mode = mode;
        this.payload = payload;
    }
}
