/*
 * Static string helpers for display and transport: am/pm and plural adjustments of formatted time
 * text, emptiness checks with '--' placeholders, image URL building, indenting of JSON text and
 * lenient URL decoding. The methods are independent, except that empty2__ depends on isEmpty and
 * formatJson on addIndentBlank. No state is kept between calls.
 */
package io.flutter.utils;

import io.flutter.Config;

import java.net.URLDecoder;

public class StringUtils {

    /**
     * The replacements are literal regexes applied in order, and lowercase am/pm are left as they
     * are. Example: "PM 3:05" becomes "pm 3:05".
     */
    public static String getAmPm(String result) {
        result = result.replaceAll("上午", "am");
        result = result.replaceAll("下午", "pm");
        result = result.replaceAll("AM", "am");
        result = result.replaceAll("PM", "pm");
        return result;
    }

    /**
     * Unit words are pluralised only when hour is above 1. Matching is case-sensitive, so
     * capitalised forms stay capitalised. Example: hour 3 turns "3 hour" into "3 hours", while
     * hour 1 leaves the text unchanged.
     */
    public static String complexTime(int hour, String result) {
        if (hour > 1) {
            result = result.replaceAll("day", "days");
            result = result.replaceAll("Day", "Days");
            result = result.replaceAll("hour", "hours");
            result = result.replaceAll("Hour", "Hours");
            result = result.replaceAll("minute", "minutes");
            result = result.replaceAll("Minute", "Minutes");
            result = result.replaceAll("second", "seconds");
            result = result.replaceAll("Second", "Seconds");
        }
        return result;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String string) {
        // null, "" and the literal on the last branch all count as empty, so empty2__ shows '--'
        // for each of them.
        if (string == null) {
            return true;
        } else if (string.equals("")) {
            return true;
        } else {
            return string.equals("00000000-0000-0000-0000-000000000000");
        }
    }

    public static String empty2__(String str) {
        if (isEmpty(str)) {
            return "--";
        } else {
            return str;
        }
    }

    public static String zero2__(int i) {
        if (i == 0) {
            return "--";
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * 拼接图片地址
     */
    public static String getImgUrl(String imgName) {
        // imgName is appended as given, with no encoding.
        return Config.baseUrl + "api/v1/file/" + imgName;
    }

    /**
     * Adds a newline and tab indent after each unquoted '{', '[' or ',' and before each unquoted
     * '}' or ']'. The quote state flips on every '"' not preceded by a backslash, and existing
     * whitespace is copied as is. Example: {"a":1} becomes "{", newline, tab, "a":1, newline, "}".
     */
    public static String formatJson(String jsonStr) {
        if (null == jsonStr || "".equals(jsonStr)) return "";
        StringBuilder sb = new StringBuilder();
        char last;
        char current = '\0';
        int indent = 0;
        boolean isInQuotationMarks = false;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            switch (current) {
                case '"':
                    if (last != '\\'){
                        isInQuotationMarks = !isInQuotationMarks;
                    }
                    sb.append(current);
                    break;
                case '{':
                case '[':
                    sb.append(current);
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        indent++;
                        addIndentBlank( sb, indent);
                    }
                    break;
                case '}':
                case ']':
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        indent--;
                        addIndentBlank(sb, indent);
                    }
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\' && !isInQuotationMarks) {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * Escapes each '%' not followed by two hex digits, and every '+', so URLDecoder keeps them
     * literal instead of throwing or turning '+' into a space. Example: "a+b%zz%41" decodes to
     * "a+b%zzA". If an exception occurs, the key as escaped so far is returned, and a null url
     * yields null.
     */
    public static String decode(String url) {
        String key = url;
        try {
            // 转义孤立的 '%' 和 '+'，使其在解码后保持原样
            key = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            key = key.replaceAll("\\+", "%2B");
            // decode 编码
            key = URLDecoder.decode(key, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }
}
