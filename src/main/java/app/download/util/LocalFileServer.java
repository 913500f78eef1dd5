/*
 * Embedded NanoHTTPD server that answers each request by streaming the file whose path is the
 * request URI, as application/octet-stream. The path is resolved to its canonical form. The file
 * is served only if that path lies under external storage, or under the shahe/data/app folder
 * beside the app's cache directory. Other paths, and files that cannot be opened, get 404 Not
 * Found.
 */
package app.download.util;

import android.os.Environment;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalFileServer extends NanoHTTPD {


    public LocalFileServer(@NotNull String hostname, int port) {
        super(hostname,port);
    }

    /** Whether the server is listening. */
    public boolean isRunning() {
        return isAlive();
    }

    private final Response serveFile(NanoHTTPD.IHTTPSession request) {
        try{
            String path = null;
            if(request != null) {
                path = request.getUri();
            }
            // only the APKs the app saves: on the card, or the sandbox's own copies
            File file = new File(path);
            // Canonical paths resolve ".." and symbolic links, so a path is checked against where
            // it really points. The appended separator keeps a sibling such as a folder named
            // "0abc" from matching a base ending in "0".
            if (!isWithin(Environment.getExternalStorageDirectory(), file)
                    && !isWithin(new File(BaseApplication.getInstance().getCacheDir().getParent(), "shahe/data/app"), file)) {
                throw new FileNotFoundException(path);
            }
        FileInputStream fileInputStream = new FileInputStream(path);
        // available() on a FileInputStream gives the bytes left in the file, which serves as the
        // response length.
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/octet-stream", fileInputStream, fileInputStream.available());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Other I/O errors fall through to a null response.
        return null;
    }
    private static boolean isWithin(File base, File file) throws IOException {
        return file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
    }

    @Nullable
    @Override
    public Response serve(@Nullable NanoHTTPD.IHTTPSession session) {
        return serveFile(session);
    }
}
