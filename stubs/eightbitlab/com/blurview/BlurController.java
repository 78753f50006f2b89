// Stand-in for BlurView's BlurController: what draws behind a BlurView.
package eightbitlab.com.blurview;

public interface BlurController {
    void destroy();
}
