/*
 * Starts the app under Robolectric for the job tests and drives it the way a user and Android
 * would. startServer points the app's server setting at a local FleetServer, and launch starts the
 * launcher activity. next follows the intent each activity starts, and signIn types credentials
 * into the login screen. newProcess resets static state left by a former test before each server
 * start and on endProcess. That state covers singletons holding the old application, the app's
 * Timer threads, the push sync fields and the HOS rule. CONTROLLERS keeps every started activity
 * so finished ones can be destroyed and focus moved. The main looper runs only when idle or
 * idleFor is called.
 */
package com.zenvirio.trucktax.eld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.EldSetupActivity;
import com.zenvirio.trucktax.eld.activity.InitialSplash;
import com.zenvirio.trucktax.eld.activity.fragment.HomeFragment;
import com.zenvirio.trucktax.eld.activity.fragment.LoginFragment;
import com.zenvirio.trucktax.eld.activity.fragment.ReportFragment;
import com.zenvirio.trucktax.eld.activity.fragment.SelfCertificationFragment;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.activity.fragment.UnidentifiedLogConfFragment;
import com.zenvirio.trucktax.eld.activity.fragment.UnidentifiedLogFragment;
import com.zenvirio.trucktax.eld.adapters.SectionsPagerAdapter;
import com.zenvirio.trucktax.eld.cloudMessage.MyFirebaseMessagingService;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.fleetserver.FleetServer;
import com.zenvirio.trucktax.violation.db.RuleDbHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of starting the app under Robolectric, shared by the job tests: the fleet-server
 * stand-in on loopback with the app's own server setting pointed at it, the launcher activity
 * started the way Android starts it, the activities it starts in turn, and the seeded driver
 * signed in through the login screen.
 */
public final class AppHost {

    public static final String DRIVER = "driver@ridgeline-freight.example";
    public static final String DRIVER_PASSWORD = "Driver#2024";
    public static final String CO_DRIVER = "codriver@ridgeline-freight.example";
    public static final String CO_DRIVER_PASSWORD = "CoDriver#2024";

    /**
     * Controllers of the activities still alive, oldest first. start() removes finished ones, and
     * newProcess empties the list.
     */
    private static final List<ActivityController<? extends Activity>> CONTROLLERS = new ArrayList<>();

    private AppHost() {
    }

    public static AppController app() {
        return (AppController) RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the server stand-in and saves its address in the app's setting "customAPI" (prefix,
     * domain and port joined by Constants.SEPARATOR, as the debug settings save it), then has the
     * app read the setting as it does when it starts (new Common(app, true)).
     */
    public static FleetServer startServer() throws Exception {
        // The reset runs before the server starts, so no timer or screen left by a former test
        // acts during the new start.
        newProcess();
        FleetServer server = FleetServer.start();
        AppController app = app();
        // The saved URL ends with the port the server reports after start().
        app.getPrefManager().update("customAPI",
                "http://" + Constants.SEPARATOR + "127.0.0.1" + Constants.SEPARATOR + ":" + server.port());
        new Common(app, true);
        return server;
    }

    /**
     * Robolectric gives each test a new application but keeps the app's classes loaded: the
     * statics that hold a screen of the former test's application (the instances of LoginFragment,
     * of the dashboard's tabs and of their pager adapter, of the unidentified log screens, the
     * Firebase service) and its last location fix are let go, as a new process starts without them.
     */
    private static void newProcess() throws Exception {
        // Timers end first, so none of their tasks runs while the fields below are being reset.
        endTimers();
        for (Class<?> screen : new Class<?>[]{LoginFragment.class, HomeFragment.class, SelfInspectionFragmentNew.class,
                SelfCertificationFragment.class, ReportFragment.class, SectionsPagerAdapter.class}) {
            forget(screen, "mInstance");
        }
        forget(UnidentifiedLogFragment.class, "instance");
        forget(UnidentifiedLogConfFragment.class, "instance");
        // the Firebase service the app made in onCreate, holding the former test's application
        forget(MyFirebaseMessagingService.class, "mInstance");
        // Called with the current application, so a fresh instance replaces the one just
        // forgotten.
        MyFirebaseMessagingService.Companion.getInstance(app());
        CONTROLLERS.clear();
        // The former test's last fix is replaced by "-" in both coordinates.
        FusedLatLongConnect.setLatitude("-");
        FusedLatLongConnect.setLongitude("-");
        // an ELD setup left open ends with its process (its onDestroy would put these back)
        EldSetupActivity.setSetupRunning(false);
        // Put back to true in case a former test changed it.
        Configurations.AUTO_CONNECT = true;
        // the HOS rule the former test's driver had
        RuleDbHandler.Companion.setRule(null);
        // the sync state of the pushes the former test left in flight
        for (Field push : Common.class.getFields()) {
            if (push.getName().startsWith("push")) {
                push.set(null, push.getType() == String.class ? "empty" : (Object) 0L);
            }
        }
        Common.currentSyncId = 0;
    }

    /**
     * The app's timers (java.util.Timer, unnamed: the sync every minute, the screens' countdowns and
     * streams) end with its process: each timer thread's queue is emptied as Timer.cancel() empties it,
     * and the thread is waited for, so no task of a former process runs or posts into a later one. The
     * server stand-in's own named timer is not the app's.
     */
    private static void endTimers() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The class is matched by name because java.util.TimerThread is package-private.
            // Unnamed timers get names starting with Timer-, so named timers are skipped and keep
            // running.
            if (thread.getClass().getName().equals("java.util.TimerThread") && thread.getName().startsWith("Timer-")) {
                Field queue = thread.getClass().getDeclaredField("queue");
                Field newTasks = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
                queue.setAccessible(true);
                newTasks.setAccessible(true);
                Object tasks = queue.get(thread);
                // The timer thread waits on this same queue lock. Clearing the queue and notifying
                // under the lock wakes the thread, which then finds no tasks, with no new ones
                // allowed, and ends its loop.
                synchronized (tasks) {
                    newTasks.setBoolean(thread, false);
                    Method clear = tasks.getClass().getDeclaredMethod("clear");
                    clear.setAccessible(true);
                    clear.invoke(tasks);
                    tasks.notify();
                }
                // Waits at most 10 s for each thread; a task that is still running after that is
                // not waited for.
                thread.join(10_000);
            }
        }
    }

    /** Empties the static field that holds the class's single instance. */
    private static void forget(Class<?> type, String field) throws Exception {
        // getDeclaredField sees only fields declared on the class itself, not inherited ones, and
        // set(null, null) requires the field to be static.
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void stopServer(FleetServer server) {
        // A null server is skipped, so teardown can call this even when startServer threw before
        // returning.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Launches the manifest's launcher activity (InitialSplash) with the permissions granted, lets
     * the splash route on (its ~3 s delay) and returns the activity it opened.
     */
    public static Activity launch() {
        AppController app = app();
        shadowOf(app).grantPermissions(Constants.PERMISSIONS);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(InitialSplash.class, launcher);
        // 3.1 s covers the splash's delay with a small margin; next then picks up whatever the
        // splash started.
        idleFor(Duration.ofMillis(3100));
        return next(splash);
    }

    /**
     * Starts the activity the given one asked for last (as Android's activity manager would) and
     * runs it to resumed; returns the given activity when it started none.
     */
    public static Activity next(Activity from) {
        Intent intent;
        do { // the system's screens (a Bluetooth request) are not the app's
            // Activities started from the application context are recorded on the application's
            // shadow, which is checked when the activity itself started none.
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app()).getNextStartedActivity();
            }
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            return from;
        }
        Activity opened = start(activityClass(intent), intent);
        // 1.1 s lets the new screen's short delayed posts run before it is returned.
        idleFor(Duration.ofMillis(1100));
        return opened;
    }

    /** Opens the drawer's item (set up when the window gets focus) and returns the screen it started. */
    public static Activity open(Activity from, int item) {
        from.onWindowFocusChanged(true);
        ((NavigationView) from.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
        return next(from);
    }

    /**
     * Creates and resumes the activity and gives its window the focus, then destroys those that
     * finished, as Android does.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Loops over a copy because finished controllers are removed from CONTROLLERS inside the
        // loop.
        for (ActivityController<? extends Activity> other : new ArrayList<>(CONTROLLERS)) {
            if (other.get().isFinishing()) {
                other.pause().stop().destroy();
                CONTROLLERS.remove(other);
            } else {
                // Activities still open lose focus, so only the newest activity holds it.
                other.windowFocusChanged(false);
            }
        }
        controller.windowFocusChanged(true);
        CONTROLLERS.add(controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An intent naming a class missing from the classpath fails as IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the seeded driver in: launches the app, types the user and password in LoginFragment
     * and touches its login button, waits for the server's answer and follows the app through the
     * splash to the dashboard.
     */
    public static DashboardActivity signIn() {
        return signIn(DRIVER, DRIVER_PASSWORD);
    }

    public static DashboardActivity signIn(String user, String password) {
        Activity login = launch();
        Activity splash = typeAndLogin(login, user, password);
        // typeAndLogin returns the same activity when the login screen stayed, so the error text
        // it shows is reported.
        if (splash == login) {
            TextView error = login.findViewById(R.id.login_error);
            throw new AssertionError("login failed: " + error.getText());
        }
        // The splash opened after login has the same ~3 s delay before it routes on.
        idleFor(Duration.ofMillis(3100));
        Activity dashboard = next(splash);
        if (!(dashboard instanceof DashboardActivity)) {
            throw new AssertionError("signed in on " + dashboard);
        }
        return (DashboardActivity) dashboard;
    }

    /**
     * Types user and password into the login screen and touches the login button, then waits until
     * the app leaves the screen or shows its message; returns the activity it opened, or the login
     * activity when it stays.
     */
    public static Activity typeAndLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_id)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        touch(login.findViewById(R.id.login_login));
        TextView error = login.findViewById(R.id.login_error);
        // Either outcome ends the wait, and waitFor fails after 10 s if neither comes.
        waitFor(() -> login.isFinishing() || error.getVisibility() == View.VISIBLE);
        return login.isFinishing() ? next(login) : login;
    }

    /** A tap as a finger makes it: the app's buttons act on ACTION_UP of their touch listeners. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events use coordinates 1,1 inside the view, with the up event 50 ms after the down
        // event.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Both events are recycled only after they have been dispatched.
        down.recycle();
        up.recycle();
        idle();
    }

    /**
     * The app's process ends (sign-out and exit close it through AppController.onDestroy, whose
     * Runtime.exit would end the tests too): the work it left on its handler is dropped and its
     * activities are let go, as the process takes them along; the next launch starts afresh.
     */
    public static void endProcess() throws Exception {
        // A null token matches every callback and message, so no delayed work from the ended
        // process runs in the next one.
        app().getHandler().removeCallbacksAndMessages(null);
        newProcess();
    }

    public static void idle() {
        // Runs only what is already due on the main looper; delayed posts have to wait for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Idles the main looper until the condition holds (answers of Volley and Retrofit arrive from
     * their own threads), for at most 10 s of real time; fails after that.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is real time, not looper time, because background threads answer on the wall
        // clock; the loop sleeps 20 ms between idles.
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the test fails.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The texts the screen shows: every visible TextView's text, or its hint when empty (buttons and fields included), in order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, even children that are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            // Texts that are empty after trimming are left out, so a blank field without a hint
            // adds nothing.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The walk is depth-first in child order, so the texts follow the layout tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
