// Stand-in for the media-browser service base (MediaBrowserServiceCompat) that the player service extends.
package media;

import android.app.Service;

public abstract class ServiceBase extends Service {
}
