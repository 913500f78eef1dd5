package forum.banner;

import android.text.TextUtils;

public class Preconditions {

    /**
     * Throws a NullPointException if the parameter is null
     * @param nullableParam The parameter to be checked for null.
     */
    public static <T> T requireNonNull(T nullableParam) {
        if (nullableParam == null) {
            // Throwing a null reference raises a NullPointerException with no message, so callers
            // get an exception without detail.
            throw null;
        } else {
            return nullableParam;
        }
    }

    /**
     * Throws a NullPointException if the parameter is null
     * @param nullableParam Parameter to be checked.
     * @param errorMessage The exception error message.
     */
    public static <T> T requireNonNullWithMessage(T nullableParam, Object errorMessage) {
        if (nullableParam == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return nullableParam;
        }
    }

    /**
     * Returns false for null or empty input. Each byte of the platform-default encoding must be an
     * ASCII digit or letter, so "ab12" passes and "ab-1" or any non-ASCII text fails.
     */
    public static boolean isAlphanumeric(String alphaNumericChars) {
        if (TextUtils.isEmpty(alphaNumericChars)) {
            return false;
        } else {
            // Non-ASCII characters encode to bytes outside the ASCII ranges, so they always fail
            // the check below.
            byte[] allAph = alphaNumericChars.getBytes();
            for (byte charToCheck: allAph) {
                if (!((charToCheck >= '0' && charToCheck <= '9') ||
                        (charToCheck >= 'A' && charToCheck <= 'Z') ||
                        (charToCheck >= 'a' && charToCheck <= 'z'))) {
                    return false;
                }
            }
            return true;
        }
    }
}
