package app.download.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A downloaded multi-folder cloud archive is put back into each game folder its readme names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHelperTest {

    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.ISO_8859_1));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static File write(File file, byte[] content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void eachSaveFolderIsRestoredWhereTheReadmeSays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File games = new File(context.getCacheDir().getParent(), "shahe/games");
        String readme = "{\"" + games + "/game1/save\":\"/_save0.zip\",\"" + games + "/game2/data\":\"/_data1.zip\"}";
        String save = new String(zip("save/slot1.dat", "level 3", "../../escaped.dat", "x"), StandardCharsets.ISO_8859_1);
        String data = new String(zip("data/config.ini", "sound=on"), StandardCharsets.ISO_8859_1);
        File archive = write(new File(context.getCacheDir(), "downloadCloud.zip"),
                zip("moreZipFile/readme.txt", readme, "moreZipFile/_save0.zip", save, "moreZipFile/_data1.zip", data));

        assertTrue(DownloadHelper.INSTANCE.extractMoreFiles(context, false, archive.getPath()));

        assertEquals("level 3", new String(Files.readAllBytes(new File(games, "game1/save/slot1.dat").toPath())));
        assertEquals("sound=on", new String(Files.readAllBytes(new File(games, "game2/data/config.ini").toPath())));
        // an entry that climbs out of the game folder is not written
        assertFalse(new File(games, "escaped.dat").exists());
        assertFalse(new File(games.getParentFile(), "escaped.dat").exists());
    }

    @Test
    public void aSaveFolderOutsideTheSandboxAndTheCardIsNotWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File games = new File(context.getFilesDir(), "games");
        String readme = "{\"" + games + "/game1/save\":\"/_save0.zip\"}";
        String save = new String(zip("save/slot1.dat", "level 3"), StandardCharsets.ISO_8859_1);
        File archive = write(new File(context.getCacheDir(), "downloadCloud.zip"),
                zip("moreZipFile/readme.txt", readme, "moreZipFile/_save0.zip", save));

        DownloadHelper.INSTANCE.extractMoreFiles(context, false, archive.getPath());

        // the app's own files are no save folder of the sandbox's games
        assertFalse(new File(games, "game1/save/slot1.dat").exists());
    }

    @Test
    public void aSaveFolderWhoseZipIsBrokenFailsTheRestore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File games = new File(context.getCacheDir().getParent(), "shahe/games");
        String readme = "{\"" + games + "/game3/save\":\"/_save0.zip\"}";
        File archive = write(new File(context.getCacheDir(), "downloadCloud.zip"),
                zip("moreZipFile/readme.txt", readme, "moreZipFile/_save0.zip", "no zip"));

        assertFalse(DownloadHelper.INSTANCE.extractMoreFiles(context, false, archive.getPath()));
    }

    @Test
    public void anArchiveWithoutReadmeOrNotAZipRestoresNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File noReadme = write(new File(context.getCacheDir(), "plain.zip"), zip("save/slot1.dat", "level 1"));
        assertFalse(DownloadHelper.INSTANCE.extractMoreFiles(context, false, noReadme.getPath()));

        File broken = write(new File(context.getCacheDir(), "broken.zip"), "no zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(DownloadHelper.INSTANCE.extractMoreFiles(context, false, broken.getPath()));
    }
}
