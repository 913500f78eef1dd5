package app.common.util;

import com.pellanix.basecommonlib.utils.MD5Util;

/** The digest HeaderInterceptor signs requests with: MD5, as the other request signers use. */
public class HashUtils {
    public static String hash(String s) {
        return MD5Util.MD5(s);
    }
}
