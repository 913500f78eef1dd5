package app.config5;

import android.os.Environment;

import java.io.File;

/** Fixed places the app keeps its files in. */
public final class Constants {
    private Constants() {
    }

    public static final class Storage {
        /** The app's folder on shared storage, beside bmsq/accountSave and bmsq/savePic. */
        public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bmsq";

        private Storage() {
        }
    }
}
