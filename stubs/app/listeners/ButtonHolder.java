// Stand-in for AppCompat's AlertController button handler: the dialog's three buttons and its message handler.
package app.listeners;

import android.os.Handler;
import android.widget.Button;

public class ButtonHolder {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Handler handler;
    public Object messageObject;
}
