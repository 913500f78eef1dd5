/*
 * Builds a text stack trace that starts at the root cause and lists each wrapping throwable after
 * it, marked " Wrapped by: ". getFullStackTrace collects the getCause chain, stopping at a repeat,
 * and renders each throwable's "at" lines with getStackTraceLines. removeCommonFrames then drops
 * the trailing frames that each throwable shares with the one wrapping it.
 */
package app.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ThrowableUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public ThrowableUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getFullStackTrace(Throwable throwable) {
        List<Throwable> throwables = new ArrayList<Throwable>();
        Throwable current = throwable;
        // The contains check stops the walk when a cause chain loops back on itself.
        while ((current != null) && (!throwables.contains(current))) {
            throwables.add(current);
            current = current.getCause();
        }
        int i = throwables.size();
        List<String> result = new ArrayList<String>();
        // A null argument leaves the list empty, and get(-1) then throws
        // IndexOutOfBoundsException.
        List<String> currentFrames = ThrowableUtils.getStackTraceLines(throwables.get(i - 1));
        int j = i - 1;
        while (j >= 0) {
            List<String> frames = currentFrames;
            List<String> nextFrames;
            if (j != 0) {
                nextFrames = ThrowableUtils.getStackTraceLines(throwables.get(j - 1));
                // Frames of throwable j that also end the outer throwable j-1 are removed; the
                // outermost throwable (j == 0) keeps every frame.
                ThrowableUtils.removeCommonFrames(frames, nextFrames);
            } else {
                nextFrames = frames;
            }
            if (j == i - 1) {
                result.add(throwables.get(j).toString());
            } else {
                result.add(" Wrapped by: " + throwables.get(j).toString());
            }
            result.addAll(frames);
            currentFrames = nextFrames;
            j--;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : result) {
            sb.append(line);
            sb.append(LINE_SEPARATOR);
        }
        return sb.toString();
    }

    public static List<String> getStackTraceLines(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter printWriter = new PrintWriter(sw, true);
        throwable.printStackTrace(printWriter);
        String stackTrace = sw.toString();
        StringTokenizer stringTokenizer = new StringTokenizer(stackTrace, LINE_SEPARATOR);
        List<String> lines = new ArrayList<String>();
        boolean flag = false;
        while (stringTokenizer.hasMoreTokens()) {
            String line = stringTokenizer.nextToken();
            // A line counts as a frame when only whitespace precedes its "at". The loop stops at
            // the first non-frame line after frames begin, so "Caused by" sections and "... n
            // more" lines are excluded.
            int inTheIndex = line.indexOf("at");
            if ((inTheIndex != -1) && ((line.substring(0, inTheIndex).trim().isEmpty()))) {
                lines.add(line);
                flag = true;
            } else if (flag) {
                break;
            }
        }
        return lines;
    }

    /**
     * Compares both lists pairwise from the end and removes matching entries from frames only; a
     * mismatch does not stop the scan, which ends at the start of the shorter list.
     */
    public static void removeCommonFrames(List<String> frames, List<String> causeFrames) {
        int i = frames.size() - 1;
        int j = causeFrames.size() - 1;
        while ((i >= 0) && (j >= 0)) {
            String frame = frames.get(i);
            String causeFrame = causeFrames.get(j);
            if (frame.equals(causeFrame)) {
                frames.remove(i);
            }
            i--;
            j--;
        }
    }

}
