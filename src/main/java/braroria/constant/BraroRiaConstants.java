/*
 * Shared string and int constants: Intent extra keys, "1"/"0" flags, integer status codes from 0
 * to 4, and pairs of "1"/"2" codes for play type, source, state, scene, orientation and share.
 */
package braroria.constant;

public class BraroRiaConstants {

    /**
     * The five type fields are not final, so any code can reassign them at runtime; all the other
     * members are compile-time constants.
     */
    public static String typeNone = "0";
    public static String typeOne = "1";
    public static String typeTwo = "1";
    public static String typeThree = "2";
    public static String typeFour = "3";
    /**
     * Intent extra keys: the side that puts an extra and the side that reads it must use the same
     * string.
     */
    public static final String EXTRA_IS_PLAY  ="intent_is_play";
    public static final String EXTRA_LAST_POSITION = "last_position";
    public static final String EXTRA_PLAY_URL = "intent_play_url";
    public static final String IS_EXAM = "is_exam";
    /**
     * FLAG_ON and FLAG_OFF are strings, so compare them with equals rather than ==.
     */
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final String EXTRA_IS_WIDTH  ="intent_is_width";
    public static final String EXTRA_IS_HEIGHT  ="intent_is_height";
    public static final String EXTRA_IS_SHOW_STATUS = "intent_is_show_status";
    public static final String VOW_IS_EXAM = "vow_is_exam";
    public static final String LOG_TAG = "  BM_BraroRia_Log";
    public static final String PLATFORM_ANDROID = "android";
    public static final String VALUE_ONE = "1";
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int STATUS_FOUR = 4;

    public static final String PLAY_TYPE_ONE = "1";
    public static final String PLAY_TYPE_TWO = "2";

    public static final String SOURCE_ONE = "1";
    public static final String SOURCE_TWO = "2";

    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";

    public static final String SCENE_ONE = "1";
    public static final String SCENE_TWO = "2";

    public static final String ORIENT_ONE = "1";
    public static final String ORIENT_TWO = "2";

    public static final String SHARE_ONE = "1";
    public static final String SHARE_TWO = "2";
}
