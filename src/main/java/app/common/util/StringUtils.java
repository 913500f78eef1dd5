/*
 * Static string helpers: number parsing that returns a default instead of throwing, regex
 * validators for e-mail, image URLs, ID cards, phones, usernames and passwords, and width and
 * indent helpers that count CJK ideographs. It also collapses blank lines and spaces and turns
 * supplementary characters into numeric entities. The methods are independent; their only shared
 * state is the compiled patterns and DIGITS_REGEX.
 */
package app.common.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 正则表达式：验证电子邮箱
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * 图片
     */
    public static final Pattern IMAGE_URL_PATTERN = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    /**
     * url
     */
    public static final Pattern URL_PATTERN = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");


    /**
     * 数字
     */
    public static String DIGITS_REGEX = "[0-9]+";


    public static boolean parseBoolean(String s) {
        try {
            return Boolean.parseBoolean(s);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null s throws inside the try and returns value; digit strings beyond int range, e.g.
     * "3000000000", pass the regex but parseInt throws, so value is returned.
     */
    public static int parseIntOrDefault(String s, int value) {
        try {
            if (s.matches(DIGITS_REGEX)) {
                return Integer.parseInt(s);
            } else {
                return value;
            }
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Same rules as parseIntOrDefault with 0 as the default; "-5" and "1.5" both give 0.
     */
    public static long parseLong(String s) {
        try {
            if (s.matches(DIGITS_REGEX)) {
                return Long.parseLong(s);
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Object to int
     *
     * @param obj
     * @return source is null or invalid or not number return 0 else return actual
     * value
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        // A negative number such as -5 becomes "-5", which fails DIGITS_REGEX, so 0 is returned.
        return parseIntOrDefault(obj.toString(), 0);
    }

    public static long parseLongOrDefault(String s, long value) {
        try {
            if (s.matches(DIGITS_REGEX)) {
                return Long.parseLong(s);
            } else {
                return value;
            }
        } catch (Exception e) {
            return value;
        }
    }


    /**
     * 根据匹配指定的手机号码，进行脱敏显示
     *
     * @param mobilePhone
     * @return
     */
    public static String maskString(String mobilePhone) {
        // Masks indices 3 through 6 whatever the characters are, e.g. "13812345678" becomes
        // "138****5678"; a 5-character string "12345" becomes "123**".
        if (TextUtils.isEmpty(mobilePhone)) {
            return "";
        }
        StringBuilder maskedPhone = new StringBuilder();
        for (int i = 0; i < mobilePhone.length(); i++) {
            char currentChar = mobilePhone.charAt(i);
            if (i >= 3 && i <= 6) {
                maskedPhone.append('*');
            } else {
                maskedPhone.append(currentChar);
            }
        }
        return maskedPhone.toString();
    }

    /**
     * 判断字符串中是否包含中文
     *
     * @param str 待校验字符串
     * @return 是否为中文
     */
    public static boolean containsChinese(String str) {
        if (str == null) return false;
        char[] chars = str.toCharArray();
        for (char c : chars) {
            if (isChineseChar(c)) {
                return true;// 有一个中文字符就返回
            }
        }
        return false;
    }

    /**
     * 判断字符是否是中文
     *
     * @param c 字符
     * @return 是否是中文
     */
    public static boolean isChineseChar(char c) {
        // The range 0x4E00–0x9FA5 lies in the CJK Unified Ideographs block; CJK punctuation and
        // full-width characters fall outside it.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字节码判断
    }

    /**
     * 是否是中文名字
     *
     * @param str
     * @return
     */
    public static boolean isChineseName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            int len = str.length();
            // Accepts 1 to 15 characters, all within the same range isChineseChar tests.
            if (len < 1 || len > 15) {
                return false;
            }
            Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]+$");
            return pattern.matcher(str).matches();
        }
    }

    /***
     * 验证电子邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        if (null == email || "".equals(email.trim()))
            return false;
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * 检查字符串是否是空白：
     * null、空字符串""、只有空格、制表符、回车、换行符，均返回true
     *
     * @param str
     * @return
     */
    public static boolean isBlankString(String str) {
        // Only space (32), tab (9), carriage return (13) and line feed (10) count as blank; other
        // whitespace, such as a non-breaking space, makes the string non-blank.
        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); ++i) {
                char c = str.charAt(i);
                if (c != 32 && c != 9 && c != 13 && c != 10) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 验证身份证号码（15位或者18位）
     *
     * @param vIdNo
     * @return
     */
    public static boolean isIdCard(String vIdNo) {
        if (TextUtils.isEmpty(vIdNo)) {
            return false;
        } else {
            // Only the shape is checked: a leading digit of 1-9, a month and day field, and for 18
            // digits a four-digit year and a final digit or uppercase X. No check digit is
            // computed.
            boolean isIdCard15 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$").matcher(vIdNo).matches();
            boolean isIdCard18 = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$").matcher(vIdNo).matches();
            return isIdCard15 || isIdCard18;
        }
    }

    /***
     * 验证图片后缀
     *
     * @param url
     * @return
     */
    public static boolean isImageUrl(String url) {
        if (null == url || "".equals(url.trim()))
            return false;
        // matches() needs the whole string to end in one of the listed suffixes, case-sensitively,
        // so "a.PNG" returns false.
        return IMAGE_URL_PATTERN.matcher(url).matches();
    }

    /***
     * 验证url
     *
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        if (null == url || "".equals(url.trim()))
            return false;

        return URL_PATTERN.matcher(url).matches();
    }

    /**
     * 密码格式校验
     *
     * <p>
     * 长度8-16个字符，须同时满足以下条件：
     * <p>
     * 1）必须包含"数字"字符 <br>
     * 2）不能全部为数字
     *
     * @return 密码格式是否匹配规则
     */
    public static boolean isValidPassword(String password) {
        // The first lookahead rejects all-digit input and the second requires a digit; length is 8
        // to 16 of any characters. "abc12345" passes and "12345678" fails; a null argument throws.
        String regex = "^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * 是否包含英文字符
     *
     * @param str
     * @return true 包含
     */
    public static boolean containsLetter(String str) {
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /****
     * 验证手机号码（中国大陆11位号码）
     *
     * @param str
     * @return
     */
    public static boolean isValidPhone(String str) {
        Pattern pattern = Pattern.compile("^1(3[0-9]|4[57]|5[0-35-9]|6[0-9]|8[0-9]|7[0-9]|9[0-9])\\d{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /***
     * 验证用户名 以字母开头，只能包含字母数字下划线、减号，长度为6-20
     *
     * @param userName
     * @return
     */
    public static boolean isValidUsername(String userName) {
        // One leading letter plus 5 to 19 more characters gives a total length of 6 to 20.
        Pattern p = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9_-]{5,19}$");
        Matcher m = p.matcher(userName);
        return m.matches();

    }


    /**
     * 计算string显示所占得长度
     *
     * @param s
     * @return
     */
    public static int getStringWidth(String s) {
        // Each CJK ideograph in the isChineseChar range counts 2 and every other UTF-16 unit
        // counts 1, so "中a" gives 3 and a surrogate pair gives 2.
        if (isBlankString(s)) return 0;
        double valueLength = 0;
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches("[\u4E00-\u9FA5]")) {
                valueLength += 2;
            } else {
                //单字节加1
                valueLength += 1;
            }
        }
        return (int) Math.ceil(valueLength);

    }

    /**
     * 计算缩进空白空间长度
     *
     * @param s
     * @return
     */
    public static String buildIndent(String s) {
        // Adds four spaces for each ideograph and two for any other unit, so "中a" yields six
        // spaces.
        if (isBlankString(s)) return "";
        String tempSpace = "";
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches("[\u4E00-\u9FA5]")) {
                tempSpace += "    ";
            } else {
                tempSpace += "  ";
            }
        }
        Paint textPaint = new Paint();

        textPaint.measureText(s);

        return tempSpace;

    }

    /**
     * 合并连续的空行
     *
     * @param str
     * @return
     */
    public static String compressBlankLines(String str) {
        if (str != null) {
            // A line break followed by one or more whitespace-only lines becomes a single "\r\n",
            // so "a\n\n\nb" becomes "a\r\nb"; lone line breaks are left in their original form.
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str);
            return m.replaceAll("\r\n");
        }
        return "";
    }

    /**
     * 合并连续的空格
     *
     * @param str
     * @return
     */
    public static String normalizeSpaces(String str) {
        // Splits on the space character only, drops the empty tokens and rejoins with single
        // spaces, which also trims the ends: " a  b " becomes "a b". Tabs are kept, and a null
        // argument throws.
        String tempStr = "";
        // 判断是否含有空格
        if (!str.contains(" ")) {
            return str;
        }
        StringTokenizer st = new StringTokenizer(str, " ");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            tempStr += tempStr.isEmpty() ? token : " " + token;
        }
        return tempStr;

    }


    /**
     * Writes each emoji (a character outside the basic plane) as an HTML numeric entity such as
     * "&#x1F600;", so that the text travels as plain BMP characters; the rest is kept.
     */
    public static String encode(String str) {
        StringBuilder sb = new StringBuilder();
        // The index advances by charCount, so a surrogate pair is read as one code point and never
        // split into two halves.
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                sb.append("&#x").append(Integer.toHexString(cp).toUpperCase()).append(';');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * 是否包含特殊 Emoji 表情
     *
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // The first two classes match surrogate pairs whose high surrogate is D83C or D83D, and
        // the third matches a BMP symbol range. find() returns at the first hit anywhere in the
        // text; the case flags have no effect on these characters.
        String regex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }


    /**
     * 为避免出现null
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }


}
