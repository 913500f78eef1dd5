/*
 * Feeds video bytes to the ijk player through IMediaDataSource. When a recorded file for the url's
 * key still exists, bytes come from that file; otherwise they are streamed over HTTP range
 * requests and copied into a cache file while reads stay sequential. getSize must run before
 * readAt, because it opens the cache and sets totalSize; until then readAt returns -1. close
 * deletes the cache file when its length differs from totalSize, so only complete downloads are
 * kept.
 */
package app.braroria.feed;

import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.VideoCacheBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class VideoCacheDataSource implements IMediaDataSource {

    // 视频播放 Url 地址
    public String url;
    // 视频地址生成的缓存 key
    public String cacheKey;
    // 远程请求输入流
    public InputStream inputStream;
    // 缓存文件随机存取对象
    public RandomAccessFile cacheAccessFile;
    // 获取数据的当前位置
    public long position = 0L;
    // 视频文件总大小
    public long totalSize;
    // 视频缓存 file
    public File cacheFile;
    // 视频是否被缓存完成
    public boolean cacheComplete;

    /**
     * The key depends only on the url, so every source built for the same url looks up the same
     * cache record.
     */
    public VideoCacheDataSource(String url) {
        this.url = url;
        this.cacheKey = AppUtils.md5Hex(url);
    }

    /**
     * Collects exactly size bytes, shrinking each read buffer to the bytes still missing so it
     * never reads past the requested range, and returns null if the stream ends first. For size
     * 100 with a first read of 60, the next buffer holds 40.
     */
    private byte[] readFromStream(InputStream stream, int size) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[size];

        int len;
        while((len = stream.read(buf)) != -1) {
            bos.write(buf, 0, len);
            if (bos.size() == size) {
                return bos.toByteArray();
            }

            buf = new byte[size - bos.size()];
        }

        return null;
    }

    private boolean seekTo(long position) throws IOException {
        boolean shouldCacheIt = true;

        // At an unchanged position, caching stays on only while the file pointer matches. After a
        // forward skip the file is shorter than position, so writes stay off for every later read.
        if (this.position == position) {
            return cacheAccessFile.getFilePointer() == position;
        }
        if (cacheComplete) {
            cacheAccessFile.seek(position);
            this.position = position;
            return shouldCacheIt;
        }

        // Seek 向前，由于 InputStream 无法向前，需要关闭重新打开流
        if (this.position > position) {
            // 关闭本地缓存文件
            cacheAccessFile.close();

            // 将本地缓存文件截断为前 position 个字节
            skipCacheBytes(position);

            // 定位到截断后的位置
            cacheAccessFile.seek(Math.min(position, cacheAccessFile.length()));
            // Caching resumes only if the truncated file holds at least position bytes, so new
            // bytes are appended directly after the kept ones.
            shouldCacheIt = cacheAccessFile.getFilePointer() == position;
        } else {
            // Seek 向后时跳过的数据不在缓存中，后续读取的数据不写入本地
            shouldCacheIt = false;
        }

        // 从 position 处重新打开网络数据流
        inputStream.close();
        inputStream = openRemoteStream((int) position);
        this.position = position;

        return shouldCacheIt;
    }

    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }

        if (cacheAccessFile != null) {
            cacheAccessFile.close();
            cacheAccessFile = null;
        }

        if (cacheFile.length() != totalSize) {
            cacheFile.delete();
        }
    }

    @Override
    public long getSize() throws IOException {
        if (cacheAccessFile == null) {
            openCache();
        }
        return totalSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (position >= totalSize || cacheAccessFile == null) {
            return -1;
        }

        boolean shouldCacheIt = seekTo(position);

        // Clamps the read to the end of the video: with totalSize 1000, position 900 and size 200,
        // size becomes 200 - (1100 - 1000) = 100.
        if (position + size > totalSize) {
            size = (int)(size - ((position + size) - totalSize));
        }

        // 从本地缓存文件或者网络直接读取到数据
        byte[] buf;
        if (cacheComplete) {
            buf = readFromFile(cacheAccessFile, size);
        } else {
            buf = readFromStream(inputStream, size);
        }

        // On a short read the caller's buffer is not filled, position is not advanced and -1 is
        // returned.
        if (buf == null) {
            return -1;
        }

        // 从缓存中或者网络中读取到数据后传给底层库进行播放
        System.arraycopy(buf, 0, buffer, offset, size);

        // 如果读取网络数据且视频还未完全缓存至本地则将网络上读取到的数据写入至本地文件
        if (shouldCacheIt && !cacheComplete) {
            cacheAccessFile.write(buf);
        }

        // The position advances only after a full read, which keeps it in step with the network
        // stream and the cache file pointer.
        this.position += size;

        return size;
    }

    private byte[] readFromFile(RandomAccessFile stream, int size) throws IOException{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[size];

        int len;
        while((len = stream.read(buf)) != -1) {
            bos.write(buf, 0, len);
            if (bos.size() == size) {
                return bos.toByteArray();
            }

            buf = new byte[size - bos.size()];
        }

        return null;
    }

    private void openCache() throws IOException {
        // 查找是否存在播放地址对应的视频缓存文件
        File file = findCachedFile(cacheKey);

        // 如果存在则后续直接从本地文件读取数据
        if (file != null) {
            // When the recorded file still exists, its current length becomes totalSize and is
            // saved again in the record, and every later read comes from the file.
            VideoCacheUtils.saveCacheInfo(cacheKey, file.getAbsolutePath(), file.length());
            cacheComplete = true;

            cacheFile = file;

            // 获取文件随机存储访问实例
            cacheAccessFile = new RandomAccessFile(cacheFile, "rw");
            totalSize = file.length();

            return;
        }

        // The network stream is opened before the cache file is created, because openRemoteStream
        // sets totalSize, which createCacheFile receives.
        cacheComplete = false;

        // 不存在则打开网络输入流并创建本地缓存文件
        inputStream = openRemoteStream(0);

        // 创建本地缓存文件
        cacheFile = VideoCacheUtils.createCacheFile(BraroRiaApplication.applicationContext, cacheKey, totalSize);
        cacheAccessFile = new RandomAccessFile(cacheFile, "rw");
    }

    /**
     * 将本地缓存文件截断为前 position 个字节
     */
    private void skipCacheBytes(long position) throws IOException {
        // Copies the first position bytes into a temporary file in 8 KiB chunks, then swaps it in
        // for the cache file. For position 20000, two full chunks copy 16384 bytes and the third
        // chunk writes the remaining 3616.
        FileInputStream fis = new FileInputStream(cacheFile);
        File tempCacheFile = VideoCacheUtils.createTempFile(BraroRiaApplication.applicationContext);
        FileOutputStream fos = new FileOutputStream(tempCacheFile);

        long writeByteCount = position;
        byte[] buf = new byte[1024 * 8];
        int len;

        try {
            while ((len = fis.read(buf)) != -1) {
                if (writeByteCount <= len) {
                    fos.write(buf, 0, ((int) writeByteCount));
                    fos.close();
                    fis.close();

                    // 删除原有的缓存文件，并用临时文件替换
                    cacheFile.delete();
                    tempCacheFile.renameTo(cacheFile);
                    cacheAccessFile = new RandomAccessFile(cacheFile, "rw");
                    return;
                }

                writeByteCount -= len;
                // Write bytes to temp cache file.
                fos.write(buf, 0, len);
            }
        } finally {
            fos.close();
            fis.close();
        }

        // 缓存文件不足 position 个字节时丢弃临时文件
        tempCacheFile.delete();
        // When the file holds fewer than position bytes, it is left unchanged and only reopened,
        // and seekTo then turns caching off.
        cacheAccessFile = new RandomAccessFile(cacheFile, "rw");
    }


    /**
     * 查找 key 对应的、仍然存在的视频缓存文件
     * @param key 缓存 key
     * @return File 或 null
     */
    private File findCachedFile(String key) {
        File file = null;
        // The database record alone is not enough: the file it names must still exist.
        VideoCacheBean cacheInfo = VideoCacheDao.findByKey(key);

        if (cacheInfo != null) {
            File cache = new File(cacheInfo.getVideoPath());
            if (cache.exists()) {
                file = cache;
            }
        }

        return file;
    }

    /**
     * 获取远程请求输入流
     * @return InputStream
     */
    private InputStream openRemoteStream(int position) throws  IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + position + "-")
                .url(url)
                .get()
                .build();

        Response response = okHttpClient.newCall(request).execute();
        // Any non-success status fails, and a request from an offset above zero also fails unless
        // the server answers 206 Partial Content.
        if (!response.isSuccessful() || (position > 0 && response.code() != HttpURLConnection.HTTP_PARTIAL)) {
            response.close();
            throw new IOException("Unexpected response code " + response.code());
        }
        ResponseBody body = response.body();
        InputStream inputStream = null;

        if (body != null) {
            // The body length counts from the offset, so a request from byte 500 with a 1500-byte
            // body gives a totalSize of 2000.
            totalSize = body.contentLength() + position;
            inputStream = body.byteStream();
        }

        return inputStream;
    }

    /**
     * 删除当前 url 的缓存信息
     */
    public void deleteCacheEntry() {
        // Only the database record is removed; the cache file itself is not deleted here.
        VideoCacheBean cacheBean = VideoCacheDao.findByKey(cacheKey);
        if (cacheBean != null) {
            VideoCacheDao.delete(cacheBean);
        }
    }
}
