// Stand-in for ijkplayer's custom data source interface (ijkplayer-java, not served).
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/** Bytes of a video that a player reads by position. */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
