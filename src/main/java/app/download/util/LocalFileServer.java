package app.download.util;

import b0.p1.c.Intrinsics;

import fi.iki.elonen.NanoHTTPD;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalFileServer extends NanoHTTPD {


    public LocalFileServer(@NotNull String hostname, int port) {
        super(hostname,port);
        Intrinsics.e(hostname, "hostname");
    }

    private final Response serveFile(NanoHTTPD.l_2 request) {
        try{
            String path = null;
            if(request != null) {
                path = request.c();
            }
        FileInputStream fileInputStream = new FileInputStream(path);
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/octet-stream", fileInputStream, fileInputStream.available());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Nullable
    @Override
    public Response a(@Nullable NanoHTTPD.l_2 session) {
        return serveFile(session);
    }
}
