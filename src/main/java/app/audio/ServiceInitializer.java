/*
 * A Runnable that performs one of two start-up jobs for the service, chosen by mode. Mode 0
 * creates the service's song-ended and playback broadcast intents, then registers the headset
 * receiver and the chain of action receivers, each paired with an action string. Any other mode
 * turns the running thread into a Looper thread, obtains the TelephonyManager and starts a
 * CallStateListener for call-state changes, then blocks in Looper.loop. The listener receives this
 * initializer as its owner and reaches the service through it.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.BrareLio.RealWhistleSounds.myPlayService;

import helpers.ReceiverChain;

public final class ServiceInitializer implements Runnable {

    /**
     * 0 selects receiver registration; every other value selects the telephony setup, which blocks
     * the thread running it.
     */
    public final int mode;
    public final myPlayService service;

    public ServiceInitializer(myPlayService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        myPlayService svc = this.service;
        switch (this.mode) {
            case 0: {
                Intent intentBuffering = new Intent("com.BrareLio.RealWhistleSounds.broadcastbuffer");

                // PlaybackCallback and CallStateListener reuse these intents, putting extras on
                // them and broadcasting them, so this setup has to run before those callbacks
                // fire.
                svc.songEndedIntent = new Intent("com.BrareLio.RealWhistleSounds.seekprogress");
                svc.playbackIntent = new Intent("com.BrareLio.RealWhistleSounds.effectbuttons");

                IntentFilter headsetChanged = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
                // Registered separately from the chain below, with the framework's headset-plug
                // action.
                svc.registerReceiver(svc.headsetReceiver, headsetChanged);
                // The first filter holds the sendpause action and is handed to the first chain
                // call together with actionReceiver14.
                IntentFilter SendDataFilter14 = new IntentFilter("com.BrareLio.RealWhistleSounds.sendpause");
                // Each ReceiverChain.register call takes a receiver, the filter returned by the previous call,
                // and the next action. The filter from the last call is registered for
                // actionReceiver13, so moving a step shifts which receiver is paired with which
                // action.
                IntentFilter SendDataFilter15 = ReceiverChain.register(svc, svc.actionReceiver14, SendDataFilter14, "com.BrareLio.RealWhistleSounds.sendplay");
                IntentFilter SendDataFilter0 = ReceiverChain.register(svc, svc.actionReceiver10, SendDataFilter15, "com.BrareLio.RealWhistleSounds.sendnewaudio");
                IntentFilter SendDataFilter1 = ReceiverChain.register(svc, svc.actionReceiver5, SendDataFilter0, "com.BrareLio.RealWhistleSounds.sendnewaudioonline");
                IntentFilter SendDataFilter2 = ReceiverChain.register(svc, svc.actionReceiver6, SendDataFilter1, "com.BrareLio.RealWhistleSounds.sendplayguitar");
                IntentFilter SendDataFilter3 = ReceiverChain.register(svc, svc.actionReceiver15, SendDataFilter2, "com.BrareLio.RealWhistleSounds.sendpauseguitar");
                IntentFilter SendDataFilter4 = ReceiverChain.register(svc, svc.actionReceiver16, SendDataFilter3, "com.BrareLio.RealWhistleSounds.sendguitarvolume");
                IntentFilter SendDataFilter5 = ReceiverChain.register(svc, svc.actionReceiver7, SendDataFilter4, "com.BrareLio.RealWhistleSounds.sendplaypiano");
                IntentFilter SendDataFilter6 = ReceiverChain.register(svc, svc.actionReceiver17, SendDataFilter5, "com.BrareLio.RealWhistleSounds.sendpausepiano");
                IntentFilter SendDataFilter7 = ReceiverChain.register(svc, svc.actionReceiver18, SendDataFilter6, "com.BrareLio.RealWhistleSounds.sendpianovolume");
                IntentFilter SendDataFilter8 = ReceiverChain.register(svc, svc.actionReceiver8, SendDataFilter7, "com.BrareLio.RealWhistleSounds.sendplaymusicbox");
                IntentFilter SendDataFilter9 = ReceiverChain.register(svc, svc.actionReceiver19, SendDataFilter8, "com.BrareLio.RealWhistleSounds.sendpausemusicbox");
                IntentFilter SendDataFilter10 = ReceiverChain.register(svc, svc.actionReceiver20, SendDataFilter9, "com.BrareLio.RealWhistleSounds.sendmusicboxvolume");
                IntentFilter SendDataFilter11 = ReceiverChain.register(svc, svc.actionReceiver9, SendDataFilter10, "com.BrareLio.RealWhistleSounds.sendplayviolin");
                IntentFilter SendDataFilter12 = ReceiverChain.register(svc, svc.actionReceiver21, SendDataFilter11, "com.BrareLio.RealWhistleSounds.sendpauseviolin");
                IntentFilter SendDataFilter13 = ReceiverChain.register(svc, svc.actionReceiver0, SendDataFilter12, "com.BrareLio.RealWhistleSounds.sendviolinvolume");
                IntentFilter SendDataFilter16 = ReceiverChain.register(svc, svc.actionReceiver11, SendDataFilter13, "com.BrareLio.RealWhistleSounds.sendplaywave");
                IntentFilter SendDataFilter17 = ReceiverChain.register(svc, svc.actionReceiver1, SendDataFilter16, "com.BrareLio.RealWhistleSounds.sendpausewave");
                IntentFilter SendDataFilter18 = ReceiverChain.register(svc, svc.actionReceiver2, SendDataFilter17, "com.BrareLio.RealWhistleSounds.sendwavevolume");
                IntentFilter SendDataFilter19 = ReceiverChain.register(svc, svc.actionReceiver12, SendDataFilter18, "com.BrareLio.RealWhistleSounds.sendplaymarimba");
                IntentFilter SendDataFilter20 = ReceiverChain.register(svc, svc.actionReceiver3, SendDataFilter19, "com.BrareLio.RealWhistleSounds.sendpausemarimba");
                IntentFilter SendDataFilter21 = ReceiverChain.register(svc, svc.actionReceiver4, SendDataFilter20, "com.BrareLio.RealWhistleSounds.sendmarimbavolume");
                svc.registerReceiver(svc.actionReceiver13, SendDataFilter21);
                break;
            }
            default: {
                // Looper.prepare throws if this thread already has a Looper, so this branch must
                // run on a thread without one, not on the main thread.
                Looper.prepare();
                Log.v("Constraints", "Starting telephony");
                svc.telephonyManager = (TelephonyManager) svc.getSystemService(Context.TELEPHONY_SERVICE);
                Log.v("Constraints", "Starting listener");
                // A PhoneStateListener built with the default constructor delivers its callbacks
                // through the Looper of the thread that creates it, which is why it is built after
                // prepare.
                svc.phoneStateListener = new CallStateListener(this);
                svc.telephonyManager.listen(svc.phoneStateListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
                // loop does not return until this Looper is quit, so the break below and the end
                // of run are reached only then.
                Looper.loop();
                break;
            }
        }
    }
}
