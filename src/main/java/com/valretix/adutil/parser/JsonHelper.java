/*
 * Pretty-prints a JSON string by scanning it one character at a time. Each opening bracket or
 * brace raises a depth counter and starts a new line, each closing one lowers the counter, and
 * each comma ends the line. indent() turns the depth into that many copies of SPACE.
 */
package com.valretix.adutil.parser;

public class JsonHelper {

    public static String SPACE = " ";

    public static String formatJson(String json) {

        StringBuffer result = new StringBuffer();

        int length = json.length();
        // Current nesting depth; after each line break it sets how many SPACE copies are written.
        int number = 0;

        for (int i = 0; i < length; ++i) {
            char chara = json.charAt(i);
            if (chara == '[' || chara == '{') {

                int pre = i - 1;

                // An opener that directly follows a colon moves to its own line at the parent's
                // indent. For {"a":[1]}, the '[' comes after ':', so it starts a new line indented
                // by one space.
                if (pre > 0 && json.charAt(pre) == ':') {
                    // 前一个字符是:，那么可以确定本行属于上一行
                    result.append('\n');
                    result.append(indent(number));
                }

                result.append(chara);
                result.append('\n');
                ++number;
                result.append(indent(number));
                continue;
            }
            if (chara == ']' || chara == '}') {
                result.append('\n');
                --number;
                result.append(indent(number));
                result.append(chara);

                int next = i + 1;

                // No newline is added when a comma follows, because the comma branch writes the
                // comma and then the line break.
                if (next < length && json.charAt(next) != ',') {
                    // 后面不是,号，那么可以确定本行隶属于下一行
                    result.append('\n');
                }

                continue;
            }
            if (chara == ',') {
                result.append(chara);
                result.append('\n');
                result.append(indent(number));
                continue;
            }
            result.append(chara);
        }

        return result.toString();
    }

    /**
     * Returns an empty string for zero or a negative number, because the loop body never runs.
     */
    public static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; ++i) {
            result.append(SPACE);
        }
        return result.toString();
    }

}
