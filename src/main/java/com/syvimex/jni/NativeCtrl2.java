/*
 * Answers search, reset, modify, lock and unlock requests with fixed JSON strings, reached through
 * one lazily created shared instance. The only state is the static counter that search advances
 * and reset clears, so consecutive searches walk through five canned results with 31, 15, 4, 1 and
 * then 0 hits before wrapping around. Calling reset before a series of searches makes the next
 * search start again at the 31-hit answer. The remaining methods ignore their arguments when
 * choosing a reply: lock and unlock always report success, and modifyData always returns an empty
 * string.
 */
package com.syvimex.jni;

import android.os.Handler;

/**
 * Every reply follows one envelope: cmd echoes the operation, msg is "success" and status is 0.
 * The search replies carry their payload in data as a JSON document encoded inside a string, while
 * reset, lock and unlock put a plain string there.
 */
public class NativeCtrl2 {

    /**
     * Static, so it is shared by every instance and every caller; search reads and then increments
     * it, and reset sets it back to zero. Nothing else in the class touches it.
     */
    static int count = 0;

    /**
     * Created on the first getInstance call and kept afterwards; the constructor is the implicit
     * default one, so other code in the package can still build further instances with new.
     */
    private static NativeCtrl2 instance;

    /**
     * Returns the single shared object; callers need no setup before calling it.
     */
    public static NativeCtrl2 getInstance() {
        // The first null check lets calls after the first skip the lock entirely, so only the
        // earliest callers ever synchronize.
        if (instance == null) {
            synchronized (NativeCtrl2.class) {
                // Checked again inside the lock because a second thread may have passed the outer
                // check at the same moment and already created the object while this one waited.
                if (instance == null) {
                    instance = new NativeCtrl2();
                }
            }
        }
        return instance;
    }

    // Returns canned search responses in rotation after a fixed delay.
    public String search(String value, int dType) {
        String req = "{\"cmd\":\"search\",\"data\":{\"data\":\"" + value + "\",\"type\":" + dType + "}}";
        String resp;
        // Five slots, one for each canned reply; the modulo on the counter below keeps the chosen
        // index between 0 and 4.
        String[] res = new String[5];
        // The data field is a string, not an object, which is why its quotes are written as
        // backslash-quote: a reader must parse the outer JSON and then parse the data string a
        // second time. Inside, the data array holds 31 entries with base, module, offset and
        // value, and size matches that count of 31. Some base values occur twice, for example
        // 2520776704 and 2520776740, so the entries are not unique.
        res[0] = "{" +
                "   \"cmd\": \"search\"," +
                "    \"data\": \"{" +
                "\\\"data\\\":[{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776708," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776712," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776710," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776714," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776718," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776722," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776720," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776724," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776728," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776732," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776730," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776734," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776738," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776742," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776740," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776744," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776740," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776748," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776752," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776750," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776754," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776758," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776762," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776760," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776764," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776768," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776772," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776770," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776774," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "}]," +
                "\\\"size\\\":31" +
                "}\"," +
                "    \"msg\": \"success\"," +
                "    \"status\": 0" +
                "}";

        // Second reply in the rotation; it is the first 15 entries of the previous answer
        // unchanged, and size is 15.
        res[1] = "{" +
                "    \"cmd\": \"search\"," +
                "    \"data\": \"{" +
                "\\\"data\\\":[{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776708," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776712," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776710," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776714," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776718," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776722," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776720," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776724," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776728," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776732," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776730," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776734," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776738," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "}]," +
                "\\\"size\\\":15" +
                "}\"," +
                "    \"msg\": \"success\"," +
                "    \"status\": 0" +
                "}";

        // Third reply: the first four entries, with size 4, so the results keep shrinking from
        // call to call.
        res[2] = "{" +
                "    \"cmd\": \"search\"," +
                "    \"data\": \"{" +
                "\\\"data\\\":[{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776708," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "},{" +
                "\\\"base\\\":2520776712," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "}]," +
                "\\\"size\\\":4" +
                "}\"," +
                "    \"msg\": \"success\"," +
                "    \"status\": 0" +
                "}";

        // Fourth reply: a single entry, based at 2520776704 with value "1156", and size 1.
        res[3] = "{" +
                "    \"cmd\": \"search\"," +
                "    \"data\": \"{" +
                "\\\"data\\\":[{" +
                "\\\"base\\\":2520776704," +
                "\\\"module\\\":\\\"[anon:libc_malloc]\\\"," +
                "\\\"offset\\\":915556," +
                "\\\"value\\\":\\\"1156\\\"" +
                "}]," +
                "\\\"size\\\":1" +
                "}\"," +
                "    \"msg\": \"success\"," +
                "    \"status\": 0" +
                "}";

        // Fifth reply: an empty data array with size 0, still reported with status 0 and msg
        // "success", so an empty result is not signalled as a failure.
        res[4] = "{" +
                "    \"cmd\": \"search\"," +
                "    \"data\": \"{" +
                "\\\"data\\\":[]," +
                "\\\"size\\\":0" +
                "}\"," +
                "    \"msg\": \"success\"," +
                "    \"status\": 0" +
                "}";

        try {
            // Blocks the calling thread for three seconds on every search before anything is
            // returned, so a caller on a UI thread stalls for that long.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            // An interruption cuts the wait short and prints a stack trace, but the method still
            // goes on to return the next reply instead of failing.
            e.printStackTrace();
        }
        // Post-increment uses the current value and then advances it. For example, a counter at 0
        // gives res[0] and becomes 1; at 4 it gives res[4], the empty result; at 5 it wraps back
        // to res[0].
        resp = res[(count++) % 5];
        return resp;
    }

    /**
     * Starts the search rotation over and always reports success.
     */
    public String reset() {
        String resp;
        // After this the next search returns the 31-entry reply, whichever reply the previous
        // search returned.
        count = 0;
        // Unlike the search replies, data here is the literal string "empty" rather than an
        // encoded JSON document, so code that parses data a second time has to handle this command
        // separately.
        resp = "{" +
                "\"cmd\":\"reset\"," +
                "\"data\":\"empty\"," +
                "\"msg\":\"success\"," +
                "\"status\":0" +
                "}";
        return resp;
    }


    /**
     * Takes the base and offset of one entry, a value and a type. Its return value does not depend
     * on any of these arguments.
     */
    public String modifyData(long base, long off, String value, int type, Handler handler) {
        String req = "{\"cmd\":\"modify\",\"data\":{\"data\":[{\"base\":" + base + ",\"off\":" + off + "}]," +
                "\"type\":" + type + ",\"value\":\"" + value + "\"}}";
        // The result is an empty string, not a JSON envelope, so a caller that parses the reply as
        // JSON gets no cmd, msg or status from this method.
        return "";
    }

    /**
     * The parameter order here is offset first and then base, the reverse of modifyData, so
     * callers must pass the arguments in this order.
     */
    public String lock(long off, long base, String value, int type) {
        String req = "{\"cmd\":\"lock\",\"data\":{\"data\":[{\"off\":" + off + ",\"base\":" + base + "}],\"value\":\"" + value +
                "\",\"type\":" + type + "}}";
        // Success is reported whatever the arguments are; data is the string "[]", which decodes
        // to an empty list if it is parsed a second time.
        String resp = "{\"cmd\":\"lock\",\"data\":\"[]\",\"msg\":\"success\",\"status\":0}";
        return resp;
    }

    /**
     * Takes offset and base in the same order as lock and needs no value or type.
     */
    public String unlock(long off, long base) {
        String req = "{\"cmd\":\"unlock\",\"data\":[{\"off\":" + off + ",\"base\":" + base + "}]}";
        // Same fixed success reply as lock apart from cmd, with no check that a matching lock call
        // was made first.
        String resp = "{\"cmd\":\"unlock\",\"data\":\"[]\",\"msg\":\"success\",\"status\":0}";
        return resp;
    }

}
