/*
 * Robolectric tests that drive library classes through their dispatch entry points. IndexedTask
 * runs a numbered case against a target, and ClickHandler and DispatchClickListener route clicks
 * by kind or mode. Further tests cover workers, cache syncing, the constraint solver and small
 * listeners. Each test builds its own targets and sets fields directly to reach a branch. It then
 * runs one dispatch and checks the target's fields afterwards. A single-thread executor backs the
 * worker parameters and the sync manager, and it is shut down after every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.IndexedTask;
import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.DropDownListView;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.support.WrapperFactory;
import com.google.android.gms.internal.ads.AdFailureListener;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import ads.AdLoader;
import ads.AdLoaderTask;
import ads.AdRequestTask;
import app.actions.ContextHolder;
import app.listeners.ActivityHost;
import app.listeners.ButtonHolder;
import app.listeners.ClickHandler;
import app.listeners2.BinderDeathWatcher;
import app.listeners2.DispatchClickListener;
import app.listeners2.NoOpClickListenerA;
import app.listeners2.NoOpClickListenerB;
import app.listeners2.NoOpClickListenerC;
import app.sync.CacheSyncManager;
import client.DeferredAction;
import client.WorkItem;
import drag.DragHelper;
import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;
import future.ResultFuture;
import graphics.ToggleDrawable;
import invalidation.ObserverWrapper;
import invalidation.TableTracker;
import menu.MenuBuilder;
import menu.MenuEntry;
import model.WorkDescriptor;
import navmenu.NavigationMenuHandler;
import navmenu.NavigationMenuItemAdapter;
import rpc.PendingRequest;
import runtime.WorkRuntime;
import scroll.AutoScroller;
import solver.ResolutionNode;
import sqlite.RoomDatabase;
import tasks.DelayedTask;
import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;
import widgets.DimensionBehaviour;
import work.RetryResult;
import work.WorkData;
import work.WorkParams;
import work.WorkResult;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The input key under which the constraint-tracking worker looks up the class name of the
     * worker it wraps. tracking() fills it in.
     */
    private static final String CLASS_KEY = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by WorkParams and CacheSyncManager so their work runs off the test thread. The
     * futures they return are awaited with get().
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @After
    public void stopExecutor() {
        // JUnit creates a new instance, and so a new executor, for each test. This stops that
        // executor's thread before the next test starts.
        executor.shutdownNow();
    }

    /**
     * A wrapped worker whose doWork always returns a successful result.
     */
    public static class Succeeding extends Worker {
        public Succeeding(Context context, WorkParams params) {
            super(context, params);
        }

        @Override
        public WorkResult doWork() {
            return new WorkResult(true);
        }
    }

    /**
     * Throws from doWork, so the tests can check that the error reaches the caller as the cause of
     * an ExecutionException with the message boom.
     */
    public static class Failing extends Worker {
        public Failing(Context context, WorkParams params) {
            super(context, params);
        }

        @Override
        public WorkResult doWork() {
            throw new AssertionError("boom");
        }
    }

    /**
     * Fails inside startWork itself, before any future is returned. The tracking worker turns that
     * into a plain failure, not a retry.
     */
    public static class Refusing extends ListenableWorker {
        public Refusing(Context context, WorkParams params) {
            super(context, params);
        }

        @Override
        public ResultFuture startWork() {
            throw new IllegalStateException("cannot start");
        }
    }

    /**
     * Builds a fresh IndexedTask for each call and runs it on the test thread, so any exception
     * reaches assertThrows directly.
     */
    private static void run(int kind, Object target) {
        new IndexedTask(kind, target).run();
    }

    /**
     * Blocks on the future and casts its value. An exception from the work arrives wrapped in
     * ExecutionException.
     */
    private static WorkResult result(ResultFuture future) throws Exception {
        return (WorkResult) future.get();
    }

    @Test
    public void indexedTaskViewAndStateCasesActOnTheirTargets() {
        // Kind 0 finishes an activity, but leaves one whose state is already saved unfinished.
        ComponentActivity activity = new ComponentActivity();
        run(0, activity);
        assertTrue(activity.finished);
        ComponentActivity saved = new ComponentActivity();
        saved.stateSaved = true;
        run(0, saved);
        assertFalse(saved.finished);

        // Kind 1 turns the toggle on and invalidates it exactly once through its callback.
        ToggleDrawable toggle = new ToggleDrawable();
        List<Drawable> invalidated = new ArrayList<>();
        toggle.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        run(1, toggle);
        assertTrue(toggle.on);
        assertEquals(Collections.singletonList(toggle), invalidated);

        // Kind 2 clears the pending hover runnable to null.
        DropDownListView widget = new DropDownListView(app);
        widget.resolveHoverRunnable = new Object();
        run(2, widget);
        assertNull(widget.resolveHoverRunnable);

        // Kind 3 first runs with no menu view, then with a menu view that has no presenter.
        // Neither call may throw, and only the third run shows the overflow.
        Toolbar toolbar = new Toolbar(app);
        run(3, toolbar);
        toolbar.menuView = new ActionMenuView(app);
        run(3, toolbar);
        toolbar.menuView.presenter = new ActionMenuPresenter();
        run(3, toolbar);
        assertTrue(toolbar.menuView.presenter.overflowShown);

        // Kind 4 resets the motion layout's progress from 0.7 to 0 before it fails with
        // NullPointerException, so the reset is checked after the throw.
        Carousel carousel = new Carousel(app);
        carousel.motionLayout = new MotionLayout(app);
        carousel.motionLayout.setProgress(0.7f);
        assertThrows(NullPointerException.class, () -> run(4, carousel));
        assertEquals(0f, carousel.motionLayout.progress, 0f);

        // Kind 5 applies the cached progress, 0.4, to the layout and then sets the cache to NaN.
        MotionLayout motion = new MotionLayout(app);
        motion.stateCache.progress = 0.4f;
        run(5, motion);
        assertEquals(0.4f, motion.progress, 0f);
        assertTrue(Float.isNaN(motion.stateCache.progress));

        // Kind 9 throws NullPointerException when given a plain view.
        assertThrows(NullPointerException.class, () -> run(9, new View(app)));

        // Kind 10 moves the pending value into value and puts the NOT_SET marker back in pending.
        LiveData live = new LiveData();
        live.pendingData = "posted";
        run(10, live);
        assertEquals("posted", live.value);
        assertSame(LiveData.NOT_SET, live.pendingData);

        // A pager with two pages. Kind 12 resets scroll state 2 to 0 and sets the second page to
        // GONE.
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(app);
                container.addView(page);
                return page;
            }
        });
        pager.getChildAt(1).setVisibility(View.VISIBLE);
        pager.setScrollState(2);
        run(12, pager);
        assertEquals(0, pager.scrollState);
        assertEquals(View.GONE, pager.getChildAt(1).getVisibility());
    }

    @Test
    public void indexedTaskAutoScrollMovesTheListUntilStopped() {
        // A list of 100 rows laid out at 200 by 400 pixels, so it has room to scroll.
        ListView list = new ListView(app);
        String[] items = new String[100];
        Arrays.fill(items, "row");
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, items));
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        AutoScroller scroller = new AutoScroller(list);
        scroller.animating = true;
        scroller.scroller.targetVelocity = 2f;
        // With animating set and no reset requested, kind 6 throws a RuntimeException.
        assertThrows(RuntimeException.class, () -> run(6, scroller));

        // Advances the main looper clock by 10 seconds before the animation time used below is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long now = AnimationUtils.currentAnimationTimeMillis();
        // With a reset requested, one step restarts the scroller. The start time becomes now and
        // the stop time -1, and the list has not moved yet.
        scroller.needsReset = true;
        scroller.scroller.stopTime = now - 600;
        run(6, scroller);
        assertTrue(scroller.animating);
        assertEquals(now, scroller.scroller.startTime);
        assertEquals(-1L, scroller.scroller.stopTime);
        assertEquals(0, list.getChildAt(0).getTop());

        // 250 ms into the scroll, with the last step 16 ms ago, one step moves the first row up 24
        // pixels and records now as the last step time.
        scroller.scroller.startTime = now - 250;
        scroller.scroller.lastDeltaTime = now - 16;
        run(6, scroller);
        assertEquals(-24, list.getChildAt(0).getTop());
        assertEquals(now, scroller.scroller.lastDeltaTime);

        // Once the stop time is 600 ms in the past, the next step ends the animation and the list
        // stays at -24.
        scroller.scroller.stopTime = now - 600;
        run(6, scroller);
        assertFalse(scroller.animating);
        assertEquals(-24, list.getChildAt(0).getTop());
    }

    @Test
    public void indexedTaskDrawerPeeksTheEdgeDrawerAndClosesTheOther() {
        // Kind 7 returns the drag helper from state 1 to idle state 0.
        DragHelper drag = new DragHelper(20);
        drag.setDragState(1);
        run(7, drag);
        assertEquals(0, drag.dragState);

        DrawerLayout layout = new DrawerLayout(app);
        AtomicInteger cancels = new AtomicInteger();
        // A content child that counts ACTION_CANCEL events, to check how many cancels the peek
        // sends.
        layout.addView(new View(app) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    cancels.incrementAndGet();
                }
                return true;
            }
        });
        // Two 300-pixel drawers. The left one is shifted by -300 so it starts fully off screen.
        View left = new View(app);
        View right = new View(app);
        layout.addView(left, new DrawerLayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        layout.addView(right, new DrawerLayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        left.offsetLeftAndRight(-300);
        DrawerDragCallback callback = new DrawerDragCallback(layout, Gravity.LEFT, drag);

        // Lock mode 1 blocks the peek, so the left drawer stays at -300.
        layout.lockMode = 1;
        run(8, callback);
        assertEquals(-300, left.getLeft());

        // Unlocked, kind 8 slides the left drawer in 20 pixels, from -300 to -280, and marks it as
        // peeking. The right drawer stays closed at 1080, and the content gets exactly one cancel.
        layout.lockMode = 0;
        run(8, callback);
        assertEquals(-280, left.getLeft());
        assertTrue(((DrawerLayoutParams) left.getLayoutParams()).isPeeking);
        assertEquals(1080, right.getLeft());
        assertEquals(1, cancels.get());
        assertTrue(layout.childrenCanceledTouch);

        // Shifting the drawer back to -300 and peeking again returns it to -280. While
        // childrenCanceledTouch stays set, no second cancel is sent.
        left.offsetLeftAndRight(-20);
        run(8, callback);
        assertEquals(-280, left.getLeft());
        assertEquals(1, cancels.get());
    }

    /**
     * Counts the rows still flagged as invalidated in the modification log. try-with-resources
     * closes the cursor on return.
     */
    private static int invalidated(SQLiteDatabase db) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM room_table_modification_log WHERE invalidated = 1", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void indexedTaskRoomTrackerClearsInvalidatedTablesOncePerRefresh() {
        // An in-memory log with tables 1 and 3 flagged. The first run leaves both flags in place.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        TableTracker tracker = new TableTracker(new RoomDatabase(db));
        run(11, tracker);
        assertEquals(2, invalidated(db));

        // Inside an open transaction the refresh is skipped, yet the pending flag is still
        // cleared.
        tracker.pendingRefresh.set(true);
        db.beginTransaction();
        run(11, tracker);
        db.endTransaction();
        assertEquals(2, invalidated(db));
        assertFalse(tracker.pendingRefresh.get());

        // checkUpdatedTable returns the flagged ids, 1 and 3, and resets their flags. The run that
        // follows only clears the pending flag.
        tracker.pendingRefresh.set(true);
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), new HashSet<>(new IndexedTask(11, tracker).checkUpdatedTable()));
        assertEquals(0, invalidated(db));
        tracker.pendingRefresh.set(true);
        run(11, tracker);
        assertFalse(tracker.pendingRefresh.get());

        // With an observer registered, the run throws NullPointerException only after table 2's
        // flag has been reset, and the read side of the close lock is released.
        db.execSQL("UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = 2");
        tracker.observerMap.put(new Object(), new ObserverWrapper());
        tracker.pendingRefresh.set(true);
        assertThrows(NullPointerException.class, () -> run(11, tracker));
        assertEquals(0, invalidated(db));
        assertEquals(0, tracker.database.closeLock.getReadLockCount());

        // A missing log table is reported once under the ROOM tag instead of being thrown, and the
        // read lock is again released.
        db.execSQL("DROP TABLE room_table_modification_log");
        tracker.pendingRefresh.set(true);
        ShadowLog.clear();
        run(11, tracker);
        assertEquals(1, ShadowLog.getLogsForTag("ROOM").size());
        assertEquals(0, tracker.database.closeLock.getReadLockCount());

        // On a closed database the run changes nothing, and the refresh stays pending.
        db.close();
        tracker.pendingRefresh.set(true);
        run(11, tracker);
        assertTrue(tracker.pendingRefresh.get());

        // A file database in write-ahead-log mode. ensureInitialized creates the log table before
        // a row is inserted, and the run then clears that row without leaving a transaction open.
        SQLiteDatabase wal = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("wal.db"), null);
        assertTrue(wal.enableWriteAheadLogging());
        TableTracker walTracker = new TableTracker(new RoomDatabase(wal));
        walTracker.ensureInitialized();
        wal.execSQL("INSERT INTO room_table_modification_log VALUES (4, 1)");
        walTracker.pendingRefresh.set(true);
        run(11, walTracker);
        assertEquals(0, invalidated(wal));
        assertFalse(wal.inTransaction());
        wal.close();
    }

    /**
     * Builds a constraint-tracking worker. delegate names the wrapped worker class and is left out
     * of the input when null. withSpec stores a work record under the same id, with needsNetwork
     * as its constraint.
     */
    private ConstraintTrackingWorker tracking(String delegate, boolean withSpec, boolean needsNetwork) {
        Map<String, Object> input = delegate == null ? Collections.emptyMap() : Collections.singletonMap(CLASS_KEY, delegate);
        WorkParams params = new WorkParams(UUID.randomUUID(), new WorkData(input), executor);
        if (withSpec) {
            WorkRuntime.getInstance(app).workDatabase.workSpecDao().insertWorkSpec(new WorkDescriptor(params.id.toString(), needsNetwork));
        }
        return new ConstraintTrackingWorker(app, params);
    }

    @Test
    public void indexedTaskWorkersSetTheirFutures() throws Exception {
        // Run directly, a worker returns success through its future, and doWork's error arrives as
        // the cause of an ExecutionException.
        WorkParams params = new WorkParams(UUID.randomUUID(), new WorkData(Collections.emptyMap()), executor);
        assertTrue(result(new Succeeding(app, params).startWork()).success);
        ExecutionException failed = assertThrows(ExecutionException.class, () -> new Failing(app, params).startWork().get());
        assertEquals("boom", failed.getCause().getMessage());

        // A wrapped worker's result passes through, and its exception surfaces from get(). No
        // class name, an unknown class or no stored record each give failure. A worker that throws
        // in startWork gives a plain failure, not a RetryResult.
        assertTrue(result(tracking(Succeeding.class.getName(), true, true).startWork()).success);
        assertThrows(ExecutionException.class, () -> tracking(Failing.class.getName(), true, false).startWork().get());
        assertFalse(result(tracking(null, true, false).startWork()).success);
        assertFalse(result(tracking("no.such.Worker", true, false).startWork()).success);
        assertFalse(result(tracking(Succeeding.class.getName(), false, false).startWork()).success);
        WorkResult refused = result(tracking(Refusing.class.getName(), true, false).startWork());
        assertFalse(refused.success);
        assertFalse(refused instanceof RetryResult);

        // With no active network, a record that needs a network makes the tracking worker return a
        // RetryResult.
        Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConstraintTrackingWorker offline = tracking(Succeeding.class.getName(), true, true);
        assertTrue(result(offline.startWork()) instanceof RetryResult);
    }

    @Test
    public void indexedTaskListenerAndTaskCasesReportOnce() {
        List<Object> calls = new ArrayList<>();
        // Kind 22 stays silent while the loader has no listener, then reports code 1 once one is
        // set. Kind 23 likewise ignores a null listener.
        AdLoader loader = new AdLoader();
        run(22, new AdLoaderTask(loader));
        loader.listener = code -> calls.add("loader " + code);
        run(22, new AdLoaderTask(loader));
        run(23, new AdRequestTask(null));
        run(23, new AdRequestTask(code -> calls.add("request " + code)));
        // Kind 24 hands the listener an empty status list, and kind 25 reports code 1 to a failure
        // listener. The calls are recorded in run order.
        run(24, new ads.InitializationTask((InitializationListener) statuses -> calls.add(statuses)));
        run(25, (AdFailureListener) code -> calls.add("ad " + code));
        assertEquals(Arrays.asList("loader 1", "request 1", Collections.emptyList(), "ad 1"), calls);

        AtomicInteger ran = new AtomicInteger();
        // Kind 26 runs the action at once. Idling past the 1000 ms delay shows that nothing runs
        // again later.
        run(26, new DelayedTask(new Handler(Looper.getMainLooper()), ran::incrementAndGet, 1000));
        assertEquals(1, ran.get());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ran.get());
        // Kind 27 runs its work item once. Kind 28 runs the deferred action only on its first
        // call, so the count reaches 3.
        run(27, new WorkItem(ran::incrementAndGet));
        DeferredAction deferred = new DeferredAction(ran::incrementAndGet);
        run(28, deferred);
        run(28, deferred);
        assertEquals(3, ran.get());

        // Unknown kind 99 does nothing. Kind 29 logs No response exactly once under the Rpc tag.
        PendingRequest request = new PendingRequest();
        ShadowLog.clear();
        run(99, request);
        run(29, request);
        assertEquals(1, ShadowLog.getLogsForTag("Rpc").size());
        assertEquals("No response", ShadowLog.getLogsForTag("Rpc").get(0).msg);
    }

    @Test
    public void clickHandlerLibraryKindsDriveTheirTargets() {
        List<Message> messages = new ArrayList<>();
        // Kind 0 posts message 1, carrying the holder's object, to the holder's handler. Nothing
        // arrives until the main looper is idled.
        ButtonHolder holder = new ButtonHolder();
        holder.handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
        holder.messageObject = "dialog";
        View view = new View(app);
        new ClickHandler(0, holder).onClick(view);
        assertTrue(messages.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(1, messages.get(0).what);
        assertEquals("dialog", messages.get(0).obj);

        // Kind 2 must tolerate a missing presenter and a missing expanded item, and then collapses
        // the expanded action view.
        Toolbar toolbar = new Toolbar(app);
        new ClickHandler(2, toolbar).onClick(view);
        toolbar.expandedMenuPresenter = new Toolbar.ExpandedActionViewMenuPresenter();
        new ClickHandler(2, toolbar).onClick(view);
        toolbar.expandedMenuPresenter.currentExpandedItem = new MenuEntry();
        toolbar.expandedMenuPresenter.currentExpandedItem.actionViewExpanded = true;
        new ClickHandler(2, toolbar).onClick(view);
        assertFalse(toolbar.expandedMenuPresenter.currentExpandedItem.actionViewExpanded);

        // Kind 19 flips the selector to 2 and then back to 1. A value of 0 stays 0.
        MaterialCalendar calendar = new MaterialCalendar();
        ClickHandler toggle = new ClickHandler(19, calendar);
        toggle.onClick(view);
        assertEquals(2, calendar.calendarSelector);
        toggle.onClick(view);
        assertEquals(1, calendar.calendarSelector);
        calendar.calendarSelector = 0;
        toggle.onClick(view);
        assertEquals(0, calendar.calendarSelector);

        // The menu callback runs on both clicks, with adapter updates suspended during it and
        // resumed afterwards. An uncheckable item stays unchecked and causes no refresh. A
        // checkable item is checked, becomes the adapter's checked item and causes one refresh.
        NavigationMenuHandler menuHandler = new NavigationMenuHandler();
        menuHandler.adapter = new NavigationMenuItemAdapter();
        menuHandler.menu = new MenuBuilder();
        List<Boolean> suspendedDuringAction = new ArrayList<>();
        menuHandler.menu.callback = item -> suspendedDuringAction.add(menuHandler.adapter.updateSuspended);
        NavigationMenuItemView itemView = new NavigationMenuItemView(app);
        MenuEntry entry = new MenuEntry();
        itemView.initialize(entry);
        new ClickHandler(20, menuHandler).onClick(itemView);
        assertFalse(entry.checked);
        assertEquals(0, menuHandler.refreshes);
        entry.checkable = true;
        new ClickHandler(20, menuHandler).onClick(itemView);
        assertTrue(entry.checked);
        assertSame(entry, menuHandler.adapter.checkedItem);
        assertEquals(1, menuHandler.refreshes);
        assertEquals(Arrays.asList(true, true), suspendedDuringAction);
        assertFalse(menuHandler.adapter.updateSuspended);

        // Kind 1 checks the bar item. Kind 21 leaves it unchecked when the menu callback returns
        // true.
        NavigationBarMenuView barMenu = new NavigationBarMenuView();
        barMenu.menu = new MenuBuilder();
        NavigationBarItemView barItem = new NavigationBarItemView(app);
        MenuEntry barEntry = new MenuEntry();
        barItem.initialize(barEntry);
        new ClickHandler(1, barMenu).onClick(barItem);
        assertTrue(barEntry.checked);
        barEntry.checked = false;
        barMenu.menu.callback = item -> true;
        new ClickHandler(21, barMenu).onClick(barItem);
        assertFalse(barEntry.checked);
    }

    @Test
    public void dispatchClickListenerModes() {
        // Modes 0 to 3 ignore the click and leave -7. Mode 4 stores the clicked index, 2. Mode 5
        // calls the action handler once, taking 2 to 3.
        AtomicInteger index = new AtomicInteger(-7);
        for (int mode = 0; mode <= 3; mode++) {
            new DispatchClickListener(mode, index).onClick(null, 2);
        }
        assertEquals(-7, index.get());
        new DispatchClickListener(4, index).onClick(null, 2);
        assertEquals(2, index.get());
        new DispatchClickListener(5, (app.actions.ActionHandler) index::incrementAndGet).onClick(null, 0);
        assertEquals(3, index.get());

        // Mode 6 starts an ACTION_VIEW intent for a fixed help address, using the holder's
        // context.
        new DispatchClickListener(6, new ContextHolder(app)).onClick(null, 0);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", opened.getDataString());
    }

    @Test
    public void cacheSyncManagerThrottlesAndFlushesOnItsExecutor() throws Exception {
        // The pending keys are added out of order, to show that the flushed text comes out sorted.
        Set<Object> pending = new HashSet<>(Arrays.asList("b", "a"));
        CacheSyncManager manager = new CacheSyncManager(app, "sync", pending, () -> "v", executor);
        // The first call gives 3 and the throttled second call gives 1. Backdating lastHandled by
        // 25 hours makes the next call give 3 again.
        assertEquals(3, manager.status());
        assertEquals(1, manager.status());
        SharedPreferences prefs = app.getSharedPreferences("sync", Context.MODE_PRIVATE);
        prefs.edit().putLong("lastHandled", System.currentTimeMillis() - 25L * 3600 * 1000).commit();
        assertEquals(3, manager.status());

        // Loading before any flush gives an empty string. A flush writes each key as key=value,
        // sorted and joined by commas, and empties the pending set.
        assertEquals("", manager.startLoad().get());
        manager.flushPending();
        assertEquals("a=v,b=v", manager.startLoad().get());
        assertTrue(pending.isEmpty());

        // With no network, a flush writes nothing and keeps c pending.
        pending.add("c");
        Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        manager.flushPending();
        assertEquals("", manager.startLoad().get());
        assertEquals(Collections.singleton("c"), pending);
    }

    /**
     * Points an anchor at its target with the given margin. The solver reads these fields
     * directly.
     */
    private static void link(ConstraintAnchor from, ConstraintAnchor to, int margin) {
        from.target = to;
        from.margin = margin;
    }

    @Test
    public void constraintSolverPlacesAWidgetBetweenItsTargets() {
        // The parent spans 10 to 200. A child 100 wide with margins of 8 has 18 to 192 available,
        // which is 174. Centring leaves 37 on each side, so the child spans 55 to 155.
        ConstraintWidget parent = new ConstraintWidget();
        parent.horizontalSolver.startNode.resolve(10);
        parent.horizontalSolver.endNode.resolve(200);
        ConstraintWidget child = new ConstraintWidget();
        link(child.left, parent.left, 8);
        link(child.right, parent.right, 8);
        // No size is resolved until updateHorizontal runs.
        assertEquals(0L, child.horizontalSolver.getResolvedSize());
        child.horizontalSolver.mThrottleState.dimension = 100;
        child.horizontalSolver.updateHorizontal();
        assertEquals(55, child.horizontalSolver.startNode.value);
        assertEquals(155, child.horizontalSolver.endNode.value);
        assertTrue(child.horizontalSolver.resolved);

        // Match-constraint fills the whole gap between the margins, 18 to 192.
        ConstraintWidget matching = new ConstraintWidget();
        link(matching.left, parent.left, 8);
        link(matching.right, parent.right, 8);
        matching.horizontalSolver.dimBehaviour = DimensionBehaviour.MATCH_CONSTRAINT;
        matching.horizontalSolver.resolveChain();
        assertEquals(18, matching.horizontalSolver.startNode.value);
        assertEquals(192, matching.horizontalSolver.endNode.value);

        // Mode 1 caps the size at the space available: 300 is requested and 174 is resolved.
        ConstraintWidget capped = new ConstraintWidget();
        link(capped.left, parent.left, 8);
        link(capped.right, parent.right, 8);
        capped.horizontalSolver.dimBehaviour = DimensionBehaviour.MATCH_CONSTRAINT;
        capped.horizontalSolver.dimensionMode = 1;
        capped.horizontalSolver.mThrottleState.dimension = 300;
        capped.horizontalSolver.resolveChain();
        assertEquals(174L, capped.horizontalSolver.getResolvedSize());

        // Mode 2 takes a share of the target widget's resolved size: 0.5 of 300 is 150.
        ConstraintWidget percent = new ConstraintWidget();
        percent.targetWidget = parent;
        parent.horizontalSolver.mThrottleState.resolve(300);
        link(percent.left, parent.left, 0);
        link(percent.right, parent.right, 0);
        percent.horizontalSolver.dimBehaviour = DimensionBehaviour.MATCH_CONSTRAINT;
        percent.horizontalSolver.dimensionMode = 2;
        percent.horizontalBiasPercent = 0.5f;
        percent.horizontalSolver.resolveChain();
        assertEquals(150L, percent.horizontalSolver.getResolvedSize());

        // Mode 3 derives the height from the width and dimensionRatio: 100 / 2 = 50. Both vertical
        // anchors point at the ratio widget's top, at 100, so the box centres there and spans 75
        // to 125.
        ConstraintWidget ratio = new ConstraintWidget();
        ConstraintWidget boxed = new ConstraintWidget();
        link(boxed.top, ratio.top, 0);
        link(boxed.bottom, ratio.top, 0);
        boxed.dimensionRatio = 2f;
        boxed.horizontalSolver.mThrottleState.resolve(100);
        boxed.verticalSolver.dimBehaviour = DimensionBehaviour.MATCH_CONSTRAINT;
        boxed.verticalSolver.dimensionMode = 3;
        ratio.verticalSolver.startNode.resolve(100);
        boxed.verticalSolver.updateVertical();
        assertEquals(50L, boxed.verticalSolver.getResolvedSize());
        assertEquals(75, boxed.verticalSolver.startNode.value);
        assertEquals(125, boxed.verticalSolver.endNode.value);

        // clampDimension applies the width bounds for orientation 0 and the height bounds for 1.
        // 30 rises to 50, 300 falls to 200, and 120 passes through.
        child.minWidth = 50;
        assertEquals(50, child.horizontalSolver.clampDimension(30, 0));
        child.maxWidth = 200;
        assertEquals(200, child.horizontalSolver.clampDimension(300, 0));
        assertEquals(50, child.horizontalSolver.clampDimension(30, 0));
        assertEquals(120, child.horizontalSolver.clampDimension(120, 0));
        child.minHeight = 50;
        child.maxHeight = 200;
        assertEquals(50, child.verticalSolver.clampDimension(30, 1));

        // The dependent resolves only once both of its sources have: start 40 plus 2 times the
        // dimension 30 gives 100.
        ResolutionNode dependent = new ResolutionNode(child.verticalSolver);
        child.verticalSolver.connectDependent(dependent, child.verticalSolver.startNode, 2, child.verticalSolver.mThrottleState);
        child.verticalSolver.startNode.resolve(40);
        assertFalse(dependent.resolved);
        child.verticalSolver.mThrottleState.resolve(30);
        assertEquals(100, dependent.value);
        // getOrientedTargetNode follows an anchor to its target's node: the start node for
        // orientation 0 and the end node for orientation 1.
        assertSame(parent.horizontalSolver.startNode, solver.ConstraintSolver.getOrientedTargetNode(child.left, 0));
        assertSame(parent.verticalSolver.endNode, solver.ConstraintSolver.getOrientedTargetNode(child.right, 1));
    }

    @Test
    public void inertListenersLeaveTheirDialogAndSessionAlone() {
        // Each no-op listener accepts its button's click, and the dialog then ends up dismissed.
        ActivityHost host = Robolectric.buildActivity(ActivityHost.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(host).setPositiveButton("A", new NoOpClickListenerA(0))
                .setNegativeButton("B", new NoOpClickListenerB(1)).setNeutralButton("C", new NoOpClickListenerC(0)).show();
        for (int which : new int[]{AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            Button button = dialog.getButton(which);
            assertTrue(button.performClick());
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // binderDied leaves the stored session callback in place.
        BinderDeathWatcher watcher = new BinderDeathWatcher();
        android.support.v4.media.session.MediaControllerCompat.Callback callback = new android.support.v4.media.session.MediaControllerCompat.Callback();
        watcher.sessionCallback = callback;
        watcher.binderDied();
        assertSame(callback, watcher.sessionCallback);
    }

    @Test
    public void wrapperFactoryMakesANewWrapperOnTheGivenContext() {
        // Each call yields a distinct wrapper built on the passed context.
        WrapperFactory factory = new WrapperFactory();
        SmartSwipeWrapper first = factory.createWrapper(app);
        SmartSwipeWrapper second = factory.createWrapper(app);
        assertNotSame(first, second);
        assertSame(app, first.getContext());
    }
}
