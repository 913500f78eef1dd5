package com.torvenix.pellanix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way Android would: the back-end stand-in first, then, on the device the tests set up
 * (StandInApp.device), Robolectric creates the application named in the manifest, launches the launcher activity and then each activity that the
 * shown one starts (the user agrees to the privacy policy and allows the permissions), taps each tab of
 * the main screen, saves a PNG of every screen to target/screens/ and prints each activity and fragment
 * shown; a service the app starts is run. Run with {@code mvn -q test-compile exec:java}.
 */
public final class StartRun {
    static final String APPLICATION = "com.torvenix.pellanix.BmApplication";
    static final String LAUNCHER = "com.torvenix.pellanix.mvp.ui.activity.LoadingActivity";
    static final String[] TABS = {"radio_home", "radio_transaction", "radio_mod", "radio_forum", "radio_my"};

    public static void main(String[] args) throws Exception {
        if (!inBuild(LAUNCHER)) {
            System.out.println(LAUNCHER + " is not in the build yet (missing from the sources): the program can't start.");
            System.exit(1);
        }
        server.BackendServer backend = server.BackendServer.start(0).pointAppHere();
        System.out.println("back-end stand-in: " + backend.url());
        boolean application = inBuild(APPLICATION);
        if (!application) {
            System.out.println(APPLICATION + " is not in the build yet (see build-excludes.txt): the run uses a plain Application.");
        }
        Result result = JUnitCore.runClasses(application ? Screens.class : ScreensWithoutApplication.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static boolean inBuild(String name) {
        try {
            Class.forName(name, false, StartRun.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Robolectric on the device the tests set up (StandInApp.device), made in the run's sandbox before the application is created. */
    public static class OnDevice extends RobolectricTestRunner {
        public OnDevice(Class<?> type) throws InitializationError {
            super(type);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            sandbox.bootstrappedClass(StandInApp.class).getMethod("device").invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** The run itself; a nested class, so that surefire doesn't take it for a test. */
    @RunWith(OnDevice.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent next = new Intent(app, Class.forName(LAUNCHER));
            for (int shown = 0; next != null && next.getComponent() != null && shown < 8; shown++) {
                String name = next.getComponent().getClassName();
                if (!inBuild(name)) {
                    System.out.println("next activity " + name + " is not in the build yet (see build-excludes.txt)");
                    break;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                idle();
                System.out.println("activity: " + type.getName());
                save(activity.getWindow().getDecorView(), new File(dir, shown + "-" + type.getSimpleName() + ".png"));
                agreeToDialog(dir, shown, type);
                tapOverlayAway(activity);
                tapTabs(activity, dir, shown);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }

        /** A dialog on the screen (the privacy policy on the first start): saved, then its confirm button tapped. */
        private static void agreeToDialog(File dir, int shown, Class<?> type) throws Exception {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return;
            System.out.println("dialog: " + dialog.getClass().getName());
            save(dialog.getWindow().getDecorView(), new File(dir, shown + "-" + type.getSimpleName() + "-dialog.png"));
            int confirm = dialog.getContext().getResources().getIdentifier("tv_confirm", "id", dialog.getContext().getPackageName());
            View button = dialog.findViewById(confirm);
            if (button != null) {
                button.performClick();
                idle();
            }
        }

        /** A view the app laid over the screen's window (the first-use guide, saved with the screen): tapped away, as a user does. */
        private static void tapOverlayAway(Activity activity) throws Exception {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            for (int taps = 0; decor.getChildCount() > 1 && taps < 5; taps++) {
                System.out.println("tapped away: " + decor.getChildAt(decor.getChildCount() - 1).getClass().getName());
                decor.getChildAt(decor.getChildCount() - 1).performClick();
                idle();
            }
        }

        /** On the main screen: taps each of the five tabs and saves what each shows, then back shows the exit dialog
         * (saved, then cancelled). */
        private static void tapTabs(Activity activity, File dir, int shown) throws Exception {
            for (String tab : TABS) {
                int id = activity.getResources().getIdentifier(tab, "id", activity.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                if (view == null) return;
                view.performClick();
                idle();
                String fragments = "";
                if (activity instanceof FragmentActivity) {
                    for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                        if (fragment.isResumed()) fragments += " " + fragment.getClass().getName();
                    }
                }
                System.out.println("tab " + tab + ":" + fragments);
                save(activity.getWindow().getDecorView(), new File(dir, shown + "-" + activity.getClass().getSimpleName() + "-" + tab + ".png"));
            }
            activity.onBackPressed();
            idle();
            agreeToDialog(dir, shown, activity.getClass());
            Dialog exit = ShadowDialog.getLatestDialog();
            View cancel = exit == null ? null : exit.findViewById(activity.getResources().getIdentifier("tv_cancel", "id", activity.getPackageName()));
            if (cancel != null) cancel.performClick();
            idle();
        }

        private static void idle() throws Exception {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // the replies of the back-end stand-in come back on OkHttp's threads
            for (int i = 0; i < 20; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idle();
                runServices();
            }
        }

        /** Runs each service the app started (Robolectric only records them; Android would run them). */
        private static void runServices() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                String name = service.getComponent() == null ? null : service.getComponent().getClassName();
                if (name == null || !inBuild(name)) continue;
                System.out.println("service: " + name);
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                try {
                    Robolectric.buildService(type, service).create().startCommand(0, 1);
                } catch (RuntimeException e) {
                    System.out.println("service " + name + " failed: " + e);
                }
            }
        }

        private static void save(View view, File file) throws Exception {
            int width = view.getWidth() > 0 ? view.getWidth() : 480;
            int height = view.getHeight() > 0 ? view.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The same run while BmApplication is not in the build yet: the application goes to the statics as BmApplication hands it. */
    @Config(application = Application.class)
    public static class ScreensWithoutApplication extends Screens {
        @org.junit.Before
        public void handOverApplication() {
            Application application = RuntimeEnvironment.getApplication();
            com.torvenix.pellanix.basecommons.base.BaseApplication.Companion.setBaseApplication(application);
            app.core.base.config.AppConfig.appContext = application;
            app.startup.core.init.manager.InitializationManager.init(application);
            app.common.util.LoadSirHelper.registerCallbacks();
        }
    }
}
