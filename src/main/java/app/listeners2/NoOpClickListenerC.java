/*
 * Click listener for dialogs that accepts an int it never stores and ignores every click.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class NoOpClickListenerC implements DialogInterface.OnClickListener
{
    public NoOpClickListenerC(final int i)
    {
    }

    @Override
    public final void onClick(final DialogInterface di, final int i)
    {
    }
}
