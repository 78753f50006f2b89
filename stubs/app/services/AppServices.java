// Stand-in for Google Mobile Ads' service registry.
package app.services;

import app.actions.UriLauncher;

public final class AppServices {
    public static final AppServices instance = new AppServices();
    public final UriLauncher uriLauncher = new UriLauncher();
}
