package com.valretix.core;

/**
 * Masks a platform name for the developer log: only its first letter stays readable.
 */
public class ErrorConstants {
    public static String getMask(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        StringBuilder masked = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
