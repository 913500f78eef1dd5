package com.torvenix.pellanix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way Android would: Robolectric creates the application named in the manifest,
 * launches the launcher activity and then each activity that the shown one starts, saves a PNG of every
 * screen to target/screens/ and prints each activity's name. Run with {@code mvn -q test-compile exec:java}.
 */
public final class StartRun {
    static final String LAUNCHER = "com.torvenix.pellanix.mvp.ui.activity.LoadingActivity";

    public static void main(String[] args) {
        try {
            Class.forName(LAUNCHER, false, StartRun.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println(LAUNCHER + " is not in the build yet (missing from the sources): the program can't start.");
            System.exit(1);
        }
        Result result = JUnitCore.runClasses(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself; a nested class, so that surefire doesn't take it for a test. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {
        @Test
        public void start() throws Exception {
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent next = new Intent(RuntimeEnvironment.getApplication(), Class.forName(LAUNCHER));
            for (int shown = 0; next != null && next.getComponent() != null && shown < 8; shown++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
                System.out.println("activity: " + type.getName());
                save(activity.getWindow().getDecorView(), new File(dir, shown + "-" + type.getSimpleName() + ".png"));
                next = shadowOf(activity).getNextStartedActivity();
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
}
