/*
 * Dispatches small, unrelated jobs by index. Each case of run() casts target to the type it
 * expects and acts on it, so an index paired with the wrong object fails with a
 * ClassCastException. Jobs range from UI work (back press, toolbar overflow, drawer peek,
 * auto-scroll frames, pager repopulation) to background work (the modification-log refresh,
 * running workers, draining a reference queue) and listener callbacks. Cases 15, 16 and 19 expect
 * an IndexedTaskWithArgument whose target is the screen to refresh, and read the saved song state
 * from "MY_PREFS_NAME". Case 14 hands the delegate's future to IndexedTaskWithArgument case 12,
 * and case 6 reposts itself each animation frame until scrolling stops.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.IndexedTaskWithArgument;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;
import com.bumptech.glide.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.google.android.gms.internal.ads.AdFailureListener;
import com.google.android.gms.internal.ads.InitializationListener;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import ads.AdEventListener;
import ads.AdLoaderTask;
import ads.AdRequestTask;
import ads.InitializationTask;
import app.audio.ControlReceiver;
import app.audio.LoopingPlayer;
import cache.CacheStrategies;
import cache.ReferenceQueueCleaner;
import cache.ResourceReference;
import client.AdLogger;
import client.DeferredAction;
import client.WorkItem;
import collection.SafeMapIterator;
import constraints.ConstraintsTracker;
import drag.DragHelper;
import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;
import future.ResultFuture;
import graphics.ToggleDrawable;
import invalidation.ObserverWrapper;
import invalidation.TableTracker;
import model.WorkDescriptor;
import rpc.PendingRequest;
import runtime.WorkRuntime;
import scroll.AutoScroller;
import scroll.ListScrolling;
import scroll.ScrollAnimator;
import sqlite.DatabaseWrapper;
import tasks.DelayedTask;
import transition.CrossFadeFactory;
import ui.home.HomeInitTask;
import util.ViewAnimator;
import view.ViewHelper;
import view.ViewPosting;
import work.RetryResult;
import work.WorkLogger;
import work.WorkResult;

/**
 * Runnable whose work is selected by the task index {@link #type}; {@link #target} is the object the task works on.
 */
public final class IndexedTask implements Runnable {
    /**
     * Fixed at construction, so one instance always performs the same job. This is what lets case
     * 6 repost the same object frame after frame.
     */
    public final int type;
    /**
     * What this must be depends on type. Cases 15, 16 and 19 expect an IndexedTaskWithArgument
     * here, not the screen itself.
     */
    public final Object target;

    /**
     * type chooses the case in run(); any value without its own case runs the PendingRequest
     * timeout branch.
     */
    public IndexedTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Case 11: while the read side of the close lock is held, reads and clears the invalidated
     * rows of the modification log once a refresh is pending, then locks the observer map. It
     * returns quietly when the tracker is not initialized, no refresh is pending, a transaction is
     * already open, or the query throws IllegalStateException or SQLiteException.
     */
    private void refreshInvalidation() {
        // The read side of the close lock is held for the whole query and released in the finally
        // block on every path, including the early returns below.
        Lock closeLock = ((TableTracker) this.target).database.closeLock.readLock();
        // Declared outside the try so the result is still available after the finally block has
        // released the lock.
        Set invalidatedIds = null;
        try {
            // The read side is shared, so several refreshes can hold it together. It only excludes
            // a holder of the write side of closeLock.
            closeLock.lock();
            // Returning here happens before pendingRefresh is touched, so a pending request stays
            // set for a later run.
            if (!((TableTracker) this.target).ensureInitialized()) {
                return;
            }
            // Only a run that flips the flag from true to false goes on, so concurrent runs do not
            // query twice. Because the flag is cleared before the query, a refresh requested
            // during the query sets it again.
            if (!((TableTracker) this.target).pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            // No query runs while the writable connection is already inside a transaction.
            if (((DatabaseWrapper) ((TableTracker) this.target).database.openHelper.getWritableDatabase()).database.inTransaction()) {
                return;
            }

            // With write-ahead logging, reading the log and the cleanup inside checkUpdatedTable() share one
            // transaction. endTransaction commits only if setTransactionSuccessful was reached, so
            // an exception from checkUpdatedTable() rolls the cleanup back.
            if (((TableTracker) this.target).database.writeAheadLogging) {
                DatabaseWrapper writableDatabase = (DatabaseWrapper) ((TableTracker) this.target).database.openHelper.getWritableDatabase();

                writableDatabase.beginTransaction();
                try {
                    // If checkUpdatedTable() throws, setTransactionSuccessful is skipped and
                    // invalidatedIds stays null.
                    invalidatedIds = checkUpdatedTable();
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            } else {
                // Without write-ahead logging the log read and the cleanup run with no explicit
                // transaction around them.
                invalidatedIds = checkUpdatedTable();
            }
        } catch (IllegalStateException | SQLiteException exception) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
        } finally {
            closeLock.unlock();
        }
        // Nothing was invalidated, or the query failed, so there is nothing to notify.
        if (invalidatedIds == null || invalidatedIds.isEmpty()) return;

        // The observers are walked while holding the map's monitor, so code that also synchronizes
        // on observerMap cannot change it meanwhile.
        synchronized (((TableTracker) this.target).observerMap) {
            SafeMapIterator iterator = (SafeMapIterator) ((TableTracker) this.target).observerMap.iterator();
            if (iterator.hasNext()) {
                ((ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).getClass();
                throw null;
            }
        }
    }

    /**
     * Runs the delegate worker named in the input data only when its work spec exists and all of
     * its constraints are met. Each path that does not return early ends in setFutureFailed().
     */
    private void setupAndRunConstraintTrackingWork() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
        Object className = constraintTrackingWorker.getInputData().values.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        // A value under the key that is not a String counts as missing.
        String workerClassName = className instanceof String ? (String) className : null;
        // TextUtils.isEmpty is true for both null and "", so a missing name and a blank one take
        // the same error path.
        boolean isEmpty = TextUtils.isEmpty(workerClassName);
        String tag = ConstraintTrackingWorker.TAG;
        if (isEmpty) {
            WorkLogger.get().error(tag, "No worker to delegate to.");
        } else {
            // The factory may return null for an unknown class name; that case also falls through
            // to setFutureFailed() below.
            constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), workerClassName, constraintTrackingWorker.workerParameters);
            // The delegate is stored on the worker before this check, so a failed creation leaves
            // the field null.
            if (constraintTrackingWorker.delegate == null) {
                WorkLogger.get().debug(tag, "No worker to delegate to.");
            } else {
                // The work spec is looked up by this worker's own id, not the delegate's. When
                // none is stored, the method falls through to setFutureFailed().
                WorkDescriptor workSpec = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                if (workSpec != null) {
                    // The tracker gets this worker as its last constructor argument and is then
                    // given a list holding only this work spec, so the check below asks about this
                    // id alone.
                    ConstraintsTracker workConstraintsTracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                    workConstraintsTracker.replace((Collection) Collections.singletonList(workSpec));
                    // With unmet constraints a retry result is set on future and the delegate is never
                    // started.
                    if (!workConstraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        WorkLogger.get().debug(tag, String.format("Constraints not met for delegate %s. Requesting retry.", workerClassName));
                        RetryResult retryResult = new RetryResult();
                        constraintTrackingWorker.future.set(retryResult);
                        return;
                    } else {
                        WorkLogger.get().debug(tag, String.format("Constraints met for delegate %s", workerClassName));
                        try {
                            // The delegate's own future is watched by a listener on the background
                            // executor. This method returns before the delegate finishes.
                            ResultFuture innerFuture = constraintTrackingWorker.delegate.startWork();
                            innerFuture.addListener(new IndexedTaskWithArgument(constraintTrackingWorker, 12, innerFuture), constraintTrackingWorker.getBackgroundExecutor());
                            return;
                        } catch (Throwable throwable) {
                            WorkLogger logger = WorkLogger.get();
                            logger.debug(tag, String.format("Delegated worker %s threw exception in startWork.", workerClassName), throwable);
                            // If startWork throws, areConstraintsUnmet is read under lock: when set, a retry
                            // is requested instead of calling setFutureFailed().
                            synchronized (constraintTrackingWorker.lock) {
                                if (constraintTrackingWorker.areConstraintsUnmet) {
                                    WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.");
                                    RetryResult retryResult2 = new RetryResult();
                                    constraintTrackingWorker.future.set(retryResult2);
                                } else {
                                    constraintTrackingWorker.setFutureFailed();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the class name is empty, no delegate was created, or no work spec was
        // found.
        constraintTrackingWorker.setFutureFailed();
    }

    /**
     * Used by refreshInvalidation, which calls it while holding the read side of closeLock and,
     * under write-ahead logging, inside the same transaction as the cleanup. It returns an empty
     * set rather than null when nothing was invalidated.
     */
    public final HashSet checkUpdatedTable() {
        HashSet hashSet = new HashSet();
        // Collects column 0 of every row flagged invalidated = 1. The set drops duplicate ids, and
        // the cursor is closed even if reading fails.
        Cursor cursor = ((TableTracker) this.target).database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                // getInt(0) reads the first column, so the log's column order decides which value
                // is collected. Each value is boxed to Integer for the set.
                hashSet.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }

        // The cleanup statement runs only when at least one row was found, so an empty result
        // issues no write.
        if (!hashSet.isEmpty()) {
            ((TableTracker) this.target).cleanupStatement.execute();
        }
        // The caller goes on to the observers only when this set is non-empty.
        return hashSet;
    }

    /**
     * Every case returns or throws on its own, so no case falls through into the next.
     */
    @Override
    public final void run() {
        // Used only as the loop counter for case 8's cancel dispatch.
        int childIndex = 0;
        // Case 6 clears this once the ramp-down after the stop time has passed; every other case
        // ignores it.
        boolean scrolling = true;
        switch (this.type) {
            case 0:
                try {
                    // Case 0 performs the back press on a ComponentActivity. A back press that
                    // arrives after the state was saved ends quietly instead of crashing.
                    ComponentActivity.superOnBackPressed((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException exception) {
                    // Only an IllegalStateException carrying exactly this message is swallowed.
                    // Any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw exception;
                    }
                    return;
                }
            case 1:
                // Case 1 refreshes a ToggleDrawable to its new state.
                ToggleDrawable toggleDrawable = (ToggleDrawable) this.target;
                // Redraw is requested after the state update so the new state is drawn.
                toggleDrawable.update(true);
                toggleDrawable.invalidateSelf();
                return;
            case 2:
                // Case 2 clears the stored hover runnable before drawableStateChanged() runs, so
                // that call sees the field as null.
                DropDownListView widget = (DropDownListView) this.target;
                widget.resolveHoverRunnable = null;
                widget.drawableStateChanged();
                return;
            case 3:
                // Case 3 opens the toolbar's overflow menu when both the menu view and its
                // presenter exist.
                ActionMenuView actionMenuView = ((Toolbar) this.target).menuView;
                // Each link to the presenter may be null, and then nothing happens.
                if (actionMenuView != null) {
                    ActionMenuPresenter menuPresenter = actionMenuView.presenter;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflowMenu();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((Carousel) this.target).motionLayout.setProgress(0.0f);
                throw null;
            // Case 5 applies the MotionLayout's state cache.
            case 5:
                ((MotionLayout) this.target).stateCache.apply();
                return;
            case 6:
                // Case 6 is one auto-scroll frame. It does work only while animating is set and
                // returns at once otherwise.
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp timing from the current animation clock.
                    // It also clears any earlier stop request, so the stop check below does not
                    // end the scroll at once.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollAnimator scrollAnimator = autoScroller.scroller;
                        scrollAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimator.stopTime = -1L;
                        scrollAnimator.lastDeltaTime = scrollAnimator.startTime;
                        scrollAnimator.stopValue = 0.5f;
                    }
                    ScrollAnimator scrollAnimator2 = autoScroller.scroller;
                    // Scrolling ends only once a stop time has been set and the ramp-down period
                    // after it has fully passed. A stopTime of -1, as set on reset, never
                    // satisfies the "> 0" test, so a freshly reset scroller keeps going.
                    if ((scrollAnimator2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollAnimator2.stopTime + scrollAnimator2.rampDownDuration ? 1 : 0) != 0) {
                        scrolling = false;
                    }
                    // shouldAnimate() is consulted only when the stop check passed, because &&
                    // short-circuits.
                    if (scrolling && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            // The cancel event is sent once per needsCancel so the target view drops
                            // the gesture it was tracking before automatic scrolling moves its
                            // content. The event is recycled after dispatch because obtained events
                            // are pooled.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            autoScroller.targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        ScrollAnimator scrollAnimator3 = autoScroller.scroller;
                        // The reset block above is what sets lastDeltaTime. A zero here means
                        // timing was never started and no delta can be computed.
                        if (scrollAnimator3.lastDeltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        // The animator value at the current time feeds the arch factor below.
                        float value = scrollAnimator3.getValueAt(currentAnimationTimeMillis);
                        // elapsed is measured from the previous frame. lastDeltaTime is advanced
                        // before scrolling, so the next frame measures only its own interval.
                        long elapsed = currentAnimationTimeMillis - scrollAnimator3.lastDeltaTime;
                        scrollAnimator3.lastDeltaTime = currentAnimationTimeMillis;
                        // The factor 4·v − 4·v² is an arch over the animator value v: it is 0 at v
                        // = 0 and v = 1 and peaks at 1.0 when v = 0.5. For example, v = 0.25 gives
                        // 0.75, and with 16 ms elapsed and a target velocity of 2 that is (int)
                        // (0.75 · 16 · 2) = 24 pixels. The cast truncates toward zero.
                        ListScrolling.scrollBy(autoScroller.scrollTarget, (int) (((4.0f * value) + ((-4.0f * value) * value)) * elapsed * scrollAnimator3.targetVelocity));
                        WeakHashMap propertyAnimators = ViewHelper.propertyAnimators;
                        // The task posts itself again for the next animation frame. This repeats
                        // until the check above or shouldAnimate() fails, and then animating is
                        // cleared.
                        ViewPosting.postOnAnimation(autoScroller.targetView, this);
                        return;
                    }
                    // Reached when the ramp-down ended or shouldAnimate() refused. With animating
                    // cleared, any later run of this task returns at once.
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 7:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 8:
                // Case 8 peeks the drawer on the callback's side: it slides the drawer until
                // edgeSize pixels show and closes the drawer on the opposite side.
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                int edgeSize = dragCallback.dragHelper.edgeSize;
                // Only Gravity.LEFT counts as left. Any other gravity value takes the right-hand
                // branch.
                boolean isLeftGravity = dragCallback.gravity == Gravity.LEFT;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawerView;
                int left;
                if (isLeftGravity) {
                    drawerView = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
                    // The target keeps edgeSize pixels of the drawer on screen. For example, a
                    // left drawer 300 wide with an edge of 20 peeks to left = -280, and a right
                    // drawer in a layout 1080 wide peeks to 1060.
                    left = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
                    // For the right side the target comes from the layout width alone, even when
                    // no right drawer is found; the null check below then skips the slide.
                    left = drawerLayout.getWidth() - edgeSize;
                }
                // The drawer slides only when it is less visible than the peek position and
                // getDrawerLockMode(drawerView) returns 0.
                if (drawerView != null && ((isLeftGravity && drawerView.getLeft() < left) || (!isLeftGravity && drawerView.getLeft() > left))
                        && drawerLayout.getDrawerLockMode(drawerView) == 0) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawerView.getLayoutParams();
                    // The slide keeps the drawer's current top, so only its horizontal position
                    // changes.
                    dragCallback.dragHelper.smoothSlideViewTo(drawerView, left, drawerView.getTop());
                    layoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // The opposite side is derived the same way, so any gravity other than LEFT
                    // makes the opposite side LEFT.
                    int otherGravity = dragCallback.gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
                    DrawerLayout drawerLayout2 = dragCallback.drawerLayout;
                    View otherDrawer = drawerLayout2.findDrawerWithGravity(otherGravity);
                    if (otherDrawer != null) {
                        // Only the drawer on the opposite side is closed; the peeking one stays
                        // where the slide puts it.
                        drawerLayout2.closeDrawer(otherDrawer);
                    }
                    // Children receive the cancel event only once. childrenCanceledTouch stays true afterwards, so
                    // later peeks skip the dispatch.
                    if (drawerLayout.childrenCanceledTouch) {
                        return;
                    }
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    // The cancel event is dispatched to every child so none keeps acting on the
                    // touch now driving the peek.
                    MotionEvent cancelEvent2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    int childCount = drawerLayout.getChildCount();
                    for (; childIndex < childCount; childIndex++) {
                        drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent2);
                    }
                    // One cancel event serves every child and is recycled once, after the loop.
                    cancelEvent2.recycle();
                    drawerLayout.childrenCanceledTouch = true;
                }
                return;
            case 9:
                ViewAnimator.requireTarget(this.target);
                throw null;
            case 10:
                Object pendingValue;
                LiveData observable = (LiveData) this.target;
                // The pending value is taken and replaced with LiveData.NOT_SET under dataLock, so
                // each stored value is handed on once. setValue(...) is then called with the lock
                // released.
                synchronized (observable.dataLock) {
                    pendingValue = observable.pendingData;
                    observable.pendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(pendingValue);
                return;
            case 11:
                refreshInvalidation();
                return;
            case 12:
                ViewPager viewPager = (ViewPager) this.target;
                // Scroll state 0 is set before populate() runs.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 13:
                // Case 13 runs the Worker's doWork() on the thread running this task and completes
                // the worker's future with the result.
                Worker worker = (Worker) this.target;
                try {
                    // Any Throwable from doWork, Errors included, is handed to future.setException instead of
                    // escaping the run.
                    WorkResult result = worker.doWork();
                    worker.future.set(result);
                    return;
                } catch (Throwable throwable) {
                    worker.future.setException(throwable);
                    return;
                }
            case 14:
                // Case 14 starts the delegating worker. Its result arrives later through the
                // worker's future, not through this call.
                setupAndRunConstraintTrackingWork();
                return;
            case 15:
                // Case 15 runs on HomeActivity's UI thread, posted by IndexedTaskWithArgument case
                // 13, and fills the mini player from the saved song. With no saved song the
                // category reads "Category", which matches neither branch below, so the mini image
                // is not loaded.
                IndexedTaskWithArgument homeHolder = (IndexedTaskWithArgument) this.target;
                // Title and artist default to an empty string when never saved.
                SharedPreferences homePreferences = ((HomeActivity) homeHolder.target).getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                ((HomeActivity) homeHolder.target).songTitle = homePreferences.getString("songTitlePref", "");
                ((HomeActivity) homeHolder.target).songArtist = homePreferences.getString("songArtistPref", "");
                ((HomeActivity) homeHolder.target).songCategory = homePreferences.getString("songCategoryPref", "Category");
                ((HomeActivity) homeHolder.target).imageUrlResource = homePreferences.getInt("imgURLPref", R.drawable.gecislibeyazsaydam);
                ((HomeActivity) homeHolder.target).onlineImageUrl = homePreferences.getString("imgURLOnlinePref", "imgURLOnlinePref");
                ((HomeActivity) homeHolder.target).titleText = (TextView) ((HomeActivity) homeHolder.target).findViewById(R.id.mini_song_title);
                ((HomeActivity) homeHolder.target).titleText.setText(((HomeActivity) homeHolder.target).songTitle);
                ((HomeActivity) homeHolder.target).artistText = (TextView) ((HomeActivity) homeHolder.target).findViewById(R.id.mini_song_artist);
                ((HomeActivity) homeHolder.target).artistText.setText(((HomeActivity) homeHolder.target).songArtist);
                ((HomeActivity) homeHolder.target).categoryText = (TextView) ((HomeActivity) homeHolder.target).findViewById(R.id.mini_song_category);
                ((HomeActivity) homeHolder.target).categoryText.setText(((HomeActivity) homeHolder.target).songCategory);
                // Only the "Whistle" category loads a local drawable, and only the three online
                // categories load the saved URL with placeholders. Any other category leaves the
                // image view untouched.
                if (((HomeActivity) homeHolder.target).categoryText.getText().equals("Whistle")) {
                    ((HomeActivity) homeHolder.target).miniSongImage = (ImageView) ((HomeActivity) homeHolder.target).findViewById(R.id.mini_song_img);
                    Glide.with(((HomeActivity) homeHolder.target).getApplicationContext()).load(((HomeActivity) homeHolder.target).imageUrlResource).into(((HomeActivity) homeHolder.target).miniSongImage);
                    return;
                } else if (((HomeActivity) homeHolder.target).categoryText.getText().equals("Forest (Online)") || ((HomeActivity) homeHolder.target).categoryText.getText().equals("Water (Online)") || ((HomeActivity) homeHolder.target).categoryText.getText().equals("Fire (Online)")) {
                    ((HomeActivity) homeHolder.target).miniSongImage = (ImageView) ((HomeActivity) homeHolder.target).findViewById(R.id.mini_song_img);
                    // The online image uses one drawable as a placeholder while loading and
                    // another if the load fails. The disk cache uses CacheStrategies.DEFAULT.
                    Glide.with(((HomeActivity) homeHolder.target).getApplicationContext()).load(((HomeActivity) homeHolder.target).onlineImageUrl).placeholder(R.drawable.grikaresarkiekrani).diskCacheStrategy(CacheStrategies.DEFAULT).error(R.drawable.siyah_kare).into(((HomeActivity) homeHolder.target).miniSongImage);
                    return;
                } else {
                    return;
                }
            case 16:
                // Case 16 runs on the activity's UI thread, posted by IndexedTaskWithArgument case
                // 14 from a HomeInitTask. It matches the play button and the mini card to the
                // saved playing flag.
                IndexedTaskWithArgument initHolder = (IndexedTaskWithArgument) this.target;
                SharedPreferences initPreferences = ((HomeInitTask) initHolder.target).activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                ((HomeInitTask) initHolder.target).activity.isPlaying = initPreferences.getBoolean("boolMusicPlaying", false);
                ((HomeInitTask) initHolder.target).activity.guitarPlaying = initPreferences.getBoolean("boolGuitarPlaying", false);
                HomeActivity homeActivity = ((HomeInitTask) initHolder.target).activity;
                // The saved flag, false when absent, picks the branch. Each branch writes
                // isPlaying back, which leaves it equal to the value just read.
                boolean musicPlaying = homeActivity.isPlaying;
                ViewPropertyAnimator scaleAnimator;
                OvershootInterpolator interpolator;
                // Paused state shows the play button and shrinks the mini card to 0.85. Playing
                // state shows pause and restores scale 1.0. Both use 700 ms with an overshoot
                // interpolator.
                if (!musicPlaying) {
                    homeActivity.floatingButton.setBackgroundResource(R.drawable.rounded_play_button);
                    HomeActivity activity2 = ((HomeInitTask) initHolder.target).activity;
                    activity2.isPlaying = false;
                    scaleAnimator = ViewAnimator.animateScale(activity2.MiniCard, 0.85f, 0.85f, 700L);
                    interpolator = new OvershootInterpolator();
                } else {
                    homeActivity.floatingButton.setBackgroundResource(R.drawable.rounded_pause_button);
                    HomeActivity activity2 = ((HomeInitTask) initHolder.target).activity;
                    activity2.isPlaying = true;
                    scaleAnimator = ViewAnimator.animateScale(activity2.MiniCard, 1.0f, 1.0f, 700L);
                    interpolator = new OvershootInterpolator();
                }
                scaleAnimator.setInterpolator(interpolator).start();
                return;
            case 17:
                // Case 17 rebuilds the service's player for the current songIndex, updates the
                // transport controls and broadcasts songEndedIntent.
                ControlReceiver controlReceiver = (ControlReceiver) this.target;
                // The current player is reset before the field is replaced.
                if (controlReceiver.service.playerPair != null) {
                    controlReceiver.service.playerPair.currentPlayer.reset();
                }
                try {
                    // If construction throws, the old reset pair stays in place. The transport
                    // update and the broadcast below still run.
                    controlReceiver.service.playerPair = new LoopingPlayer(controlReceiver.service, controlReceiver.service.songIndex);
                } catch (IllegalStateException exception) {
                    Log.e("Constraints", "broadcastreceiver playnewaudio mediaplayercreatethread catch'i");
                }
                controlReceiver.service.transportControls.update();
                // The "song_ended" extra is sent as the string "0", not as an int.
                controlReceiver.service.songEndedIntent.putExtra("song_ended", String.valueOf(0));
                // The same Intent object is broadcast each time, so extras put on it earlier stay
                // on it along with "song_ended".
                controlReceiver.service.sendBroadcast(controlReceiver.service.songEndedIntent);
                return;
            case 18:
                // Case 18 stops the song player and rebuilds every effect player that is not
                // playing, all through the receiver's service.
                ControlReceiver controlReceiver2 = (ControlReceiver) this.target;
                if (controlReceiver2.service.playerPair != null) {
                    try {
                        // Both branches reset the current player; the playing branch pauses it
                        // first.
                        if (controlReceiver2.service.playerPair.isPlaying()) {
                            controlReceiver2.service.playerPair.currentPlayer.pause();
                            if (controlReceiver2.service.playerPair != null) {
                                controlReceiver2.service.playerPair.currentPlayer.reset();
                            }
                        } else if (controlReceiver2.service.playerPair != null && !controlReceiver2.service.playerPair.isPlaying()) {
                            controlReceiver2.service.playerPair.currentPlayer.reset();
                        }
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread mediaplayer reset catch'i");
                    }
                }
                // Each static player is released and recreated only when it exists and is not
                // playing. MediaPlayer.create returns null on failure, which leaves the field null
                // so later runs skip it.
                if (myPlayService.mediaPlayer0 != null && !myPlayService.mediaPlayer0.isPlaying()) {
                    try {
                        myPlayService.mediaPlayer0.release();
                        myPlayService.mediaPlayer0 = MediaPlayer.create(controlReceiver2.service, Uri.parse("android.resource://com.BrareLio.RealWhistleSounds/2131755013"));
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread guitarmediaplayer catch'i");
                    }
                }
                // The same release-and-recreate pattern repeats for each of the six static
                // players, each with its own resource URI.
                if (myPlayService.mediaPlayer1 != null && !myPlayService.mediaPlayer1.isPlaying()) {
                    try {
                        myPlayService.mediaPlayer1.release();
                        myPlayService.mediaPlayer1 = MediaPlayer.create(controlReceiver2.service, Uri.parse("android.resource://com.BrareLio.RealWhistleSounds/2131755014"));
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread pianomediaplayer catch'i");
                    }
                }
                if (myPlayService.mediaPlayer2 != null && !myPlayService.mediaPlayer2.isPlaying()) {
                    try {
                        myPlayService.mediaPlayer2.release();
                        myPlayService.mediaPlayer2 = MediaPlayer.create(controlReceiver2.service, Uri.parse("android.resource://com.BrareLio.RealWhistleSounds/2131755011"));
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread musicboxmediaplayer catch'i");
                    }
                }
                if (myPlayService.mediaPlayer3 != null && !myPlayService.mediaPlayer3.isPlaying()) {
                    try {
                        myPlayService.mediaPlayer3.release();
                        myPlayService.mediaPlayer3 = MediaPlayer.create(controlReceiver2.service, Uri.parse("android.resource://com.BrareLio.RealWhistleSounds/2131755010"));
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread violinmediaplayer catch'i");
                    }
                }
                if (myPlayService.mediaPlayer4 != null && !myPlayService.mediaPlayer4.isPlaying()) {
                    try {
                        myPlayService.mediaPlayer4.release();
                        myPlayService.mediaPlayer4 = MediaPlayer.create(controlReceiver2.service, Uri.parse("android.resource://com.BrareLio.RealWhistleSounds/2131755008"));
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread treemediaplayer catch'i");
                    }
                }
                if (myPlayService.mediaPlayer5 != null && !myPlayService.mediaPlayer5.isPlaying()) {
                    try {
                        myPlayService.mediaPlayer5.release();
                        myPlayService.mediaPlayer5 = MediaPlayer.create(controlReceiver2.service, Uri.parse("android.resource://com.BrareLio.RealWhistleSounds/2131755012"));
                    } catch (IllegalStateException exception) {
                        Log.e("Constraints", "broadcastreceiver playnewaudioonline mediaplayercreatethread marimbamediaplayer catch'i");
                    }
                }
                return;
            case 19:
                // Case 19 runs on SongDetailActivity's UI thread, posted by
                // IndexedTaskWithArgument case 16. It refreshes the detail screen from the saved
                // song only when the change flag is set.
                IndexedTaskWithArgument detailHolder = (IndexedTaskWithArgument) this.target;
                // The defaults here are the words "Title", "Artist", "Category" and "Fact", unlike
                // case 15, which defaults the title and the artist to empty strings.
                SharedPreferences detailPreferences = ((SongDetailActivity) detailHolder.target).getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                ((SongDetailActivity) detailHolder.target).songTitle = detailPreferences.getString("songTitlePref", "Title");
                ((SongDetailActivity) detailHolder.target).songArtist = detailPreferences.getString("songArtistPref", "Artist");
                ((SongDetailActivity) detailHolder.target).songCategory = detailPreferences.getString("songCategoryPref", "Category");
                ((SongDetailActivity) detailHolder.target).songFact = detailPreferences.getString("songFactPref", "Fact");
                ((SongDetailActivity) detailHolder.target).songPosition = detailPreferences.getInt("positionPref", 0);
                ((SongDetailActivity) detailHolder.target).imageUrlResource = detailPreferences.getInt("imgURLPref", R.drawable.gecislibeyazsaydam);
                ((SongDetailActivity) detailHolder.target).onlineImageUrl = detailPreferences.getString("imgURLOnlinePref", "imgURLOnlinePref");
                Boolean infoChanged = detailPreferences.getBoolean("bilgiDegis", false);
                // Work is done only when "bilgiDegis" is true. getBoolean returns a primitive, so
                // the boxed value is never null.
                if (infoChanged) {
                    ((SongDetailActivity) detailHolder.target).categoryText.setText(((SongDetailActivity) detailHolder.target).songCategory);
                    ((SongDetailActivity) detailHolder.target).factText.setText(((SongDetailActivity) detailHolder.target).songFact);
                    // The online categories load the saved URL into both image views. "Whistle"
                    // loads the stored drawable, and the background gets a 100 ms fade. Other
                    // categories change only the texts.
                    if (!ViewAnimator.textEquals(((SongDetailActivity) detailHolder.target).categoryText, "Forest (Online)") && !ViewAnimator.textEquals(((SongDetailActivity) detailHolder.target).categoryText, "Water (Online)") && !ViewAnimator.textEquals(((SongDetailActivity) detailHolder.target).categoryText, "Fire (Online)")) {
                        if (ViewAnimator.textEquals(((SongDetailActivity) detailHolder.target).categoryText, "Whistle")) {
                            Glide.with(((SongDetailActivity) detailHolder.target).getApplicationContext()).load(((SongDetailActivity) detailHolder.target).imageUrlResource).o().diskCacheStrategy(CacheStrategies.DEFAULT).placeholder(R.drawable.grikaresarkiekrani).into(((SongDetailActivity) detailHolder.target).songImage);
                            // A second request for the same resource is built, so the transition
                            // options set next apply only to the background load.
                            RequestBuilder crossFadeRequest = Glide.with(((SongDetailActivity) detailHolder.target).getApplicationContext()).load(((SongDetailActivity) detailHolder.target).imageUrlResource).o().diskCacheStrategy(CacheStrategies.DEFAULT);
                            TransitionOptions transitionOptions = new DrawableTransitionOptions();
                            transitionOptions.transitionFactory = new CrossFadeFactory(100, false);
                            crossFadeRequest.transitionOptions = transitionOptions;
                            crossFadeRequest.placeholder(R.drawable.kopkoyugrikare).into(((SongDetailActivity) detailHolder.target).backgroundImage);
                        }
                    } else {
                        // Both online loads use the same URL, placeholder and cache strategy; they
                        // differ only in the target view.
                        Glide.with(((SongDetailActivity) detailHolder.target).getApplicationContext()).load(((SongDetailActivity) detailHolder.target).onlineImageUrl).o().diskCacheStrategy(CacheStrategies.DEFAULT).placeholder(R.drawable.grikaresarkiekrani).into(((SongDetailActivity) detailHolder.target).songImage);
                        Glide.with(((SongDetailActivity) detailHolder.target).getApplicationContext()).load(((SongDetailActivity) detailHolder.target).onlineImageUrl).o().diskCacheStrategy(CacheStrategies.DEFAULT).placeholder(R.drawable.grikaresarkiekrani).into(((SongDetailActivity) detailHolder.target).backgroundImage);
                    }
                    ((SongDetailActivity) detailHolder.target).titleText.setText(((SongDetailActivity) detailHolder.target).songTitle);
                    ((SongDetailActivity) detailHolder.target).artistText.setText(((SongDetailActivity) detailHolder.target).songArtist);
                    // The flag is cleared after the views are updated, so later runs do nothing
                    // until it is set again.
                    ViewAnimator.getPrefsEditor((SongDetailActivity) detailHolder.target, "MY_PREFS_NAME", 0, "bilgiDegis").putBoolean("bilgiDegis", false).apply();
                }
                return;
            case 20:
                RequestManager manager = (RequestManager) this.target;
                // Case 20 registers the RequestManager with its Glide instance.
                manager.glide.registerRequestManager(manager);
                return;
            case 21:
                // Case 21 never returns normally, so it needs a thread of its own. Every reference
                // taken from the queue is passed to cleanUp as a ResourceReference.
                ReferenceQueueCleaner queueCleaner = (ReferenceQueueCleaner) this.target;
                // queue.remove() blocks until a reference is enqueued. An interrupt ends the task.
                while (true) {
                    try {
                        // A failed cast or any exception from cleanUp other than an interrupt ends
                        // the loop by propagating out of run().
                        queueCleaner.cleanUp((ResourceReference) queueCleaner.queue.remove());
                    } catch (InterruptedException exception) {
                        // The interrupt status is restored instead of being dropped.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 22:
                // Case 22 reports a failed ad load to the loader's listener, if one is set.
                AdEventListener loaderListener = ((AdLoaderTask) this.target).loader.listener;
                if (loaderListener != null) {
                    try {
                        // Makes the RemoteException handler reachable for the compiler.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Failure is reported with code 1. A RemoteException is logged rather than
                        // rethrown.
                        loaderListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException exception) {
                        AdLogger.warn("Could not notify onAdFailedToLoad event.", exception);
                        return;
                    }
                }
                return;
            case 23:
                // Case 23 does the same as case 22 for an AdRequestTask's listener, with the same
                // code and the same warning.
                AdEventListener requestListener = ((AdRequestTask) this.target).listener;
                if (requestListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        requestListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException exception) {
                        AdLogger.warn("Could not notify onAdFailedToLoad event.", exception);
                        return;
                    }
                }
                return;
            case 24:
                // Case 24 tells an InitializationTask's listener, if one is set, that
                // initialization finished.
                InitializationListener initListener = ((InitializationTask) this.target).listener;
                if (initListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Completion is reported with an empty list.
                        initListener.onInitializationComplete(Collections.emptyList());
                        return;
                    } catch (RemoteException exception) {
                        AdLogger.warn("Could not notify onComplete event.", exception);
                        return;
                    }
                }
                return;
            case 25:
                AdFailureListener adListener = (AdFailureListener) this.target;
                // Null is checked here because the listener is the target itself.
                if (adListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException exception) {
                        // Unlike the warnings in cases 22 to 24, this failure is logged at error
                        // level with its own message.
                        AdLogger.error("#007 Could not call remote method.", exception);
                        return;
                    }
                }
                return;
            // Cases 26 to 28 hand the work to the target's own method: runNow, process or perform.
            case 26:
                ((DelayedTask) this.target).runNow();
                return;
            case 27:
                WorkItem workItem = (WorkItem) this.target;
                workItem.process();
                return;
            case 28:
                ((DeferredAction) this.target).perform();
                return;
            // Any task index not listed above lands here.
            default:
                // The warning is logged only when trySetError returns true.
                if (((PendingRequest) this.target).trySetError(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
        }
    }
}
