package com.torvenix.pellanix.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * 获取字符串的长度，如果有中文，则每个中文字符计为2位
	 * 
	 * @param s
	 *            指定的字符串
	 * @return 字符串的长度
	 */
	public static int getLength(String s) {
		if (isEmpty(s))
			return 0;
		double valueLength = 0.0f;
		String chinese = "[\u4e00-\u9fa5]";
		// 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
		for (int i = 0; i < s.length(); i++) {
			// 获取一个字符
			String temp = s.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches(chinese)) {
				// 中文字符长度为2
				valueLength += 2;
			} else {
				// 其他字符长度为1
				valueLength += 1;
			}
		}

		return (int) Math.ceil(valueLength);
	}

	public static String getLengthToKg(String s) {
		if (isEmpty(s))
			return "";
		String chinese = "[\u4e00-\u9fa5]";
		// 按字符生成空格串：每个中文字符对应四个空格，其他字符对应两个空格
		String newS = "";
		for (int i = 0; i < s.length(); i++) {
			// 获取一个字符
			String temp = s.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches(chinese)) {
				newS += "    ";
			} else {
				newS += "  ";
			}
		}

		Paint paint = new Paint();
		paint.measureText(s);
		return newS;
	}

	/**
	 * 判断给定字符串是否空白串。 空白串是指由空格、制表符、回车符、换行符组成的字符串 若输入字符串为null或空字符串，返回true
	 * 
	 * @param input
	 * @return boolean
	 */
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input))
			return true;

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是不是一个合法的电子邮件地址
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		if (email == null || email.trim().length() == 0)
			return false;
		return emailer.matcher(email).matches();
	}

	/**
	 * 是不是一个图片地址
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isImgUrl(String url) {
		if (url == null || url.trim().length() == 0)
			return false;
		return IMG_URL.matcher(url).matches();
	}

	/**
	 * 是不是一个URL地址
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isUrl(String url) {
		if (url == null || url.trim().length() == 0)
			return false;
		return URL.matcher(url).matches();
	}

	/**
	 * 字符串转整数
	 * 
	 * @param str
	 * @param defValue
	 * @return
	 */
	public static int toInt(String str, int defValue) {
		try {
			if (!str.matches(NUM_MATCHES))
				return defValue;
			return Integer.parseInt(str);
		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * 对象转整数
	 * 
	 * @param obj
	 * @return 转换异常返回 0
	 */
	public static int toInt(Object obj) {
		if (obj == null)
			return 0;
		return toInt(obj.toString(), 0);
	}

	/**
	 * 字符串转长整数
	 * 
	 * @param str
	 * @return
	 */
	public static long toLong(String str) {
		try {
			if (!str.matches(NUM_MATCHES))
				return 0;
			return Long.parseLong(str);
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 字符串转布尔型
	 * 
	 * @param str
	 * @return
	 */
	public static boolean toBool(String str) {
		try {
			return Boolean.parseBoolean(str);
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 字符串转长整数
	 * 
	 * @param str
	 * @param defValue
	 * @return
	 */
	public static long toLong(String str, long defValue) {
		try {
			if (!str.matches(NUM_MATCHES))
				return defValue;
			return Long.parseLong(str);
		} catch (Exception e) {
		}
		return defValue;
	}

	/**
	 * 隐藏手机号
	 * 
	 * @param tel
	 * @return
	 */
	public static String hideTel(String tel) {
		if (TextUtils.isEmpty(tel)) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		char[] array = tel.toCharArray();
		for (int i = 0; i < tel.length(); i++) {
			char c = array[i];
			if (i >= 3 && i <= 6) {
				builder.append('*');
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * 验证手机号码
	 * 
	 * @param tel
	 * @return
	 */
	public static boolean checkTel(String tel) {
		String regex = "^1(3[0-9]|4[57]|5[0-35-9]|6[0-9]|8[0-9]|7[0-9]|9[0-9])\\d{8}$";
		return Pattern.compile(regex).matcher(tel).matches();
	}

	/**
	 * 验证账号
	 * 
	 * @param username
	 *            字母开头，由字母数字下划线或连字符组成，6-20位
	 * @return
	 */
	public static boolean checkUsername(String username) {
		String regex = "^[a-zA-Z]{1}[a-zA-Z0-9_-]{5,19}$";
		return Pattern.compile(regex).matcher(username).matches();
	}

	/**
	 * 验证密码
	 * 
	 * @param password
	 *            8-16位，须含数字且不能全为数字
	 * @return
	 */
	public static boolean checkPassword(String password) {
		String regex = "^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$";
		return Pattern.compile(regex).matcher(password).matches();
	}

	/**
	 * 判断身份证号码，兼容15位和18位号码。
	 *
	 * @param identityCard
	 * @return
	 */
	public static boolean isIdCard(String identityCard) {
		if (TextUtils.isEmpty(identityCard)) {
			return false;
		}

		String identityCard15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
		Pattern pattern1 = Pattern.compile(identityCard15);
		Matcher matcher1 = pattern1.matcher(identityCard);
		if (matcher1.matches()) {
			return true;
		}

		String identityCard18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
		Pattern pattern2 = Pattern.compile(identityCard18);
		Matcher matcher2 = pattern2.matcher(identityCard);
		if (matcher2.matches()) {
			return true;
		}

		return false;
	}

	/**
	 * 验证中文姓名。
	 * 
	 * @param chineseName
	 *            1-15位中文字符组合
	 * @return
	 */
	public static boolean isChineseName(String chineseName) {
		if (TextUtils.isEmpty(chineseName)) {
			return false;
		}
		int length = chineseName.length();
		if (length < 1 || length > 15) {
			return false;
		}

		String regex = "^[\u4e00-\u9fa5]+$";
		Matcher matcher = Pattern.compile(regex).matcher(chineseName);
		return matcher.matches();
	}

	/**
	 * 判断字符串是否含有中文
	 * 
	 * @param oriStr
	 * @return
	 */
	public static boolean isChinese(String oriStr) {
		if (oriStr == null) {
			return false;
		} else {
			char[] strChar = oriStr.toCharArray();
			for (char c : strChar) {
				if (isChinese(c)) {
					return true;
				}
			}
			return false;
		}
	}

	private static boolean isChinese(char c) {
		return c >= 0x4E00 && c <= 0x9FA5;// 根据字符编码范围判断
	}

	/**
	 * 去除多余回车换行
	 * 
	 * @param text
	 * @return
	 */
	public static String replaceLineBlanks(String text) {
		if (text == null) {
			return "";
		}
		Pattern pattern = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
		Matcher m = pattern.matcher(text);
		return m.replaceAll("\r\n");
	}

	/**
	 * 判断字符串中是否包含英文
	 * @return
	 */
	public static boolean judgeContainsStr(String cardNum) {
		String regex = ".*[a-zA-Z]+.*";
		Matcher m = Pattern.compile(regex).matcher(cardNum);
		return m.matches();
	}

	/**
	 *校验一个字符串是否全部为数字
	 * @param str
	 * @return true表示全部为数字
	 */
	public static boolean isNumeric(String str) {
		int i = str.length();
		while (--i >= 0) {
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;

	}

	/**
	 * 将连续空格合并为一个空格
	 * @param str
	 * @return
	 */
	public static String stringTokenizer(String str) {
		if (!str.contains(" ")) return str;
		StringTokenizer tokenizer = new StringTokenizer(str, " ", true);
		String replay = "";
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (!(" ".equals(token) && replay.endsWith(" "))) {
				replay += token;
			}
		}
		return replay;
	}


	/**
	 * 去除多余回车换行
	 *
	 * @param text
	 * @return
	 */
	public static String replaceBlanks(String text) {
		if (text == null) {
			return "";
		}
		Pattern pattern = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
		Matcher m = pattern.matcher(text);
		return m.replaceAll("");
	}

	public static String getString(String data){
		if (data == null) {
			return "";
		}
		return data;
	}


	// 电子邮件
	private static final Pattern emailer = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	// 网址
	private static final Pattern URL = Pattern.compile(
			"^(https|http)://.*?$(net|com|.com.cn|org|me|)");

	// 图片地址
	private static final Pattern IMG_URL = Pattern.compile(
			".*?(gif|jpeg|png|jpg|bmp)");

	// 数字
	private static String NUM_MATCHES = "[0-9]+";

}
