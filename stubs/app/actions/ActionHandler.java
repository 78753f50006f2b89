// Stand-in for Google Mobile Ads' dialog action callback.
package app.actions;

public interface ActionHandler {
    void perform();
}
