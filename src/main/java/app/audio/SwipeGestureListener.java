/*
 * Turns a fling into one of four directions from its start and end points, then navigates. The
 * instance must also be a ListenerBinding. Its position picks the host, a HomeActivity at position
 * 0 or a SongDetailActivity otherwise, and its delegate is cast to that host. An upward fling on
 * the home screen or a downward one on the detail screen brings HomeActivity forward, and left or
 * right on the detail screen plays the next or previous song.
 */
package app.audio;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import app.listeners2.NoOpClickListenerC;
import util.ViewAnimator;
import helpers.ReceiverRegistrar;
import ui.home.ListenerBinding;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The cast throws ClassCastException if a subclass is not a ListenerBinding.
        ListenerBinding binding = (ListenerBinding)this;
        float x1 = e1.getX();
        float y1 = e1.getY();
        float x2 = e2.getX();
        float y2 = e2.getY();
        // Swipe angle in degrees, 0..360, counter-clockwise from the positive x axis
        double angle = ((Math.atan2(y1 - y2, x2 - x1) + Math.PI) * (double)180.0F / Math.PI + (double)180.0F) % 360.0;
        // Direction codes: 1 for 45..135 degrees, which is upward because screen y grows downward;
        // 4 for 0..45 or 315..360, rightward; 2 for 225..315, downward; and 3 for everything else,
        // leftward. For example, moving from x 100 to x 200 at a fixed y gives atan2(0, 100) = 0,
        // then 0 + π is 180 degrees, plus 180 gives 360, and mod 360 gives 0, so the direction is
        // 4.
        int direction;
        if (ReceiverRegistrar.isInRange(angle, 45.0F, 135.0F)) {
            direction = 1;
        } else if (!ReceiverRegistrar.isInRange(angle, 0.0F, 45.0F) && !ReceiverRegistrar.isInRange(angle, 315.0F, 360.0F)) {
            if (ReceiverRegistrar.isInRange(angle, 225.0F, 315.0F)) {
                direction = 2;
            } else {
                direction = 3;

            }
        } else {
            direction = 4;
        }
        // REORDER_TO_FRONT brings an existing HomeActivity forward instead of stacking another.
        switch (binding.position) {
            case 0:
                if (direction == 1) {
                    HomeActivity host = (HomeActivity) binding.delegate;
                    Intent intent = new Intent(host, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    host.startActivity(intent);
                }
                break;
            default:
                if (direction == 2) {
                    SongDetailActivity host = (SongDetailActivity) binding.delegate;
                    Intent intent = new Intent(host, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    host.startActivity(intent);
                } else if (direction == 3) {
                    SongDetailActivity host = (SongDetailActivity) binding.delegate;
                    // Only Whistle and the three online categories are handled, and any other
                    // category ignores the swipe. Online ones call checkConnection and then read
                    // isOnline. When offline, they show an alert instead of changing songs.
                    if (ViewAnimator.areEqual(host.songCategory, "Whistle")) {
                        host.playNextSong();
                    } else if (ViewAnimator.areEqual(host.songCategory, "Forest (Online)")
                            || ViewAnimator.areEqual(host.songCategory, "Water (Online)")
                            || ViewAnimator.areEqual(host.songCategory, "Fire (Online)")) {
                        host.checkConnection();
                        if (host.isOnline) {
                            host.playNextSong();
                        } else if (!host.isOnline) {
                            AlertDialog alertDialog = new AlertDialog.Builder(host).create();
                            alertDialog.setTitle("You're Offline");
                            alertDialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                            alertDialog.setButton("OK", new NoOpClickListenerC(0));
                            alertDialog.show();
                        }
                    }
                } else if (direction == 4) {
                    SongDetailActivity host = (SongDetailActivity) binding.delegate;
                    if (ViewAnimator.areEqual(host.songCategory, "Whistle")) {
                        SongDetailActivity.playPreviousSong(host);
                    } else if (ViewAnimator.areEqual(host.songCategory, "Forest (Online)")
                            || ViewAnimator.areEqual(host.songCategory, "Water (Online)")
                            || ViewAnimator.areEqual(host.songCategory, "Fire (Online)")) {
                        host.checkConnection();
                        if (host.isOnline) {
                            SongDetailActivity.playPreviousSong(host);
                        } else if (!host.isOnline) {
                            AlertDialog alertDialog = new AlertDialog.Builder(host).create();
                            alertDialog.setTitle("You're Offline");
                            alertDialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                            alertDialog.setButton("OK",  new NoOpClickListenerC(1));
                            alertDialog.show();
                        }
                    }
                }
                break;
        }
        // Always reports the fling as consumed, even when no branch acted.
        return true;
    }
}
