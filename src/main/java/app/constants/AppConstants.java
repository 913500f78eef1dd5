/*
 * App-wide values; initialState and currentCounter are mutable statics, the other three are final.
 */
package app.constants;

public class AppConstants {

    public static int initialState = 1;
    public static int currentCounter = 0;
    public static final int errorCode = 1002;
    public static final String defaultVersion = "101";
    public static final String noneValue = "0";


}
