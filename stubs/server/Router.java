/*
 * Part of the back-end stand-in server (see BackendServer): the routes, by path. A path may hold
 * {name} segments (Retrofit's @Path values), read back from Req.vars. It also serves the placeholder
 * images the seed data points at: img/<rrggbb>.png, one solid colour each.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Router {
    /** What a route does with a request: the content of a success reply, or a Reply of its own. */
    public interface Route {
        Object handle(Req req);
    }

    /** A route that needs a signed-in user: it gets the user row of the request's token. */
    public interface UserRoute {
        Object handle(Req req, Map<String, Object> user);
    }

    public final Store store;
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Map.Entry<String[], Route>> patterns = new ArrayList<>();

    Router(Store store) {
        this.store = store;
        add("img/{colour}", req -> Reply.bytes("image/png", png(req.vars.get("colour").replace(".png", ""))));
    }

    /** Adds a route for path (no leading slash; any method). A later route for the same path wins. */
    public void add(String path, Route route) {
        String clean = path.replaceFirst("^/+", "");
        if (clean.contains("{")) {
            patterns.add(Map.entry(clean.split("/"), route));
        } else {
            exact.put(clean, route);
        }
    }

    /** Adds a route that answers the token-fail status unless the request's token names a user. */
    public void addForUser(String path, UserRoute route) {
        add(path, req -> {
            Map<String, Object> user = store.userByToken(req.token());
            return user == null ? Reply.tokenFail() : route.handle(req, user);
        });
    }

    public int size() {
        return exact.size() + patterns.size();
    }

    Reply handle(Req req) {
        Route route = exact.get(req.path);
        if (route == null) {
            String[] segments = req.path.split("/");
            for (Map.Entry<String[], Route> pattern : patterns) {
                if (matches(pattern.getKey(), segments, req)) {
                    route = pattern.getValue();
                    break;
                }
            }
        }
        if (route == null) return Reply.notFound(req.path);
        Object out = route.handle(req);
        return out instanceof Reply ? (Reply) out : Reply.ok(out);
    }

    private static boolean matches(String[] pattern, String[] segments, Req req) {
        if (pattern.length != segments.length) return false;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                vars.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return false;
            }
        }
        req.vars.putAll(vars);
        return true;
    }

    /** A 48x48 PNG of one colour (rrggbb). */
    static byte[] png(String colour) {
        int rgb;
        try {
            rgb = Integer.parseInt(colour, 16);
        } catch (NumberFormatException e) {
            rgb = 0x9e9e9e;
        }
        int side = 48;
        byte[] raw = new byte[side * (1 + side * 3)];
        for (int y = 0, i = 0; y < side; y++) {
            raw[i++] = 0;
            for (int x = 0; x < side; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
