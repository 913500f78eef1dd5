/*
 * Builds a random string of the requested length from lowercase ASCII letters and digits.
 */
package com.fennonor.utils;

import java.util.Random;

public class RandomCode {

    /**
     * 生成任意位数随机字符串
     */
   public static String getRandomString(int len){
        int max = "abcdefghijklmnopqrstuvwxyz0123456789".length();
        Random random = new Random();
        StringBuffer sbuff = new StringBuffer();
        //每位随机取一个字符
        for(int i = 0;i<len;i++){
            // Each position draws uniformly from the 36 characters; a len of zero or less yields
            // an empty string.
            char c = "abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(max));
            sbuff.append(c);
        }
        return sbuff.toString();
   }
}
