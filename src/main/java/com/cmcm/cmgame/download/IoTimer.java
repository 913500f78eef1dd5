/*
 * Adds up the wall-clock milliseconds spent in reads and writes across many start and end pairs.
 * Each start must come before its end, because end adds the time since the last start.
 * DownloadCallback wraps every read and write with these calls and reports both totals on success.
 */
package com.cmcm.cmgame.download;

/**
 * io 时间
 */
public class IoTimer {
    public long readTime = 0;
    public long writeTime = 0;
    public long readStart = 0;
    public long writeStart = 0;

    /**
     * 获取读取时长
     * @return long
     */
    public long getReadTime() {
        return readTime;
    }

    /**
     * 结束读取
     */
    public void endRead() {
        // For example, a start at 1000 ms and an end at 1003 ms add 3 to the read total.
        readTime = readTime + (System.currentTimeMillis() - readStart);
    }

    /**
     * 获取写入时长
     * @return long
     */
    public long getWriteTime() {
        return writeTime;
    }

    /**
     * 开始读取
     */
    public void startRead() {
        readStart = System.currentTimeMillis();
    }

    /**
     * 结束写入
     */
    public void endWrite() {
        writeTime = writeTime + (System.currentTimeMillis() - writeStart);
    }

    /**
     * 开始写入
     */
    public void startWrite() {
        writeStart = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "R:" + readTime + ", W:" + writeTime;
    }
}
