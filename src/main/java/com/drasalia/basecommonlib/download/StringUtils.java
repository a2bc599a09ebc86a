/*
 * Static string helpers: display-width counting, blank checks, and regex checks for email, image
 * names, links, phone numbers, usernames, passwords, ID numbers and Chinese names. It also parses
 * numbers with fallbacks, masks phone numbers and cleans up whitespace. Three patterns are
 * compiled once into shared fields; the other checks compile their regex on each call. getLength
 * and getLengthToKg use this class's isEmpty, which also treats whitespace-only text as empty.
 * hideTel, isIdCard and isChineseName use TextUtils.isEmpty instead.
 */
package com.drasalia.basecommonlib.download;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类，判断字符串各种格式
 *
 */
public class StringUtils {

    private final static Pattern emailer = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * The suffix must end the string and is case-sensitive, so "a.png" passes while "a.png?x=1"
     * and "A.PNG" fail.
     */
    private final static Pattern IMG_URL = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");

    private final static Pattern URL = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * Accepts ASCII digits only, with no sign, so "-3" and "+3" go to the fallback in the parsers.
     */
    private static String NUM_MATCHES = "[0-9]+";

    /**
     * 获取字符串长度
     *
     * @param value
     * @return
     */
    public static int getLength(String value) {
        // Whitespace-only text also returns 0 here.
        if (isEmpty(value))
            return 0;

        double valueLength = 0;
        // Each character in the basic CJK range U+4E00 to U+9FA5 counts 2 and every other
        // character counts 1, so "ab中" gives 4.
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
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

    /**
     * 按字符生成等宽的空格串
     *
     * @param value 中文字符对应四个空格，其他字符对应两个空格
     * @return
     */
    public static String getLengthToKg(String value) {
        if (isEmpty(value))
            return "";

        // Each CJK character adds four spaces and any other character adds two, so "ab中" gives
        // eight spaces.
        String tempStr = "";
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                tempStr += "    ";
            } else {
                tempStr += "  ";
            }
        }

        Paint paint = new Paint();
        paint.measureText(value);

        return tempStr;
    }

    /**
     * 判断字符串是否是空
     *
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        // Only null, "" and strings made entirely of space, tab, CR and LF count as empty; other
        // whitespace, such as a full-width space, counts as content.
        if (value != null && !"".equals(value)) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 验证是否是邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        // The trim is used only for the emptiness test; the regex sees the untrimmed text, so
        // leading spaces fail the match.
        if (email == null || email.trim().length() == 0)
            return false;

        return emailer.matcher(email).matches();
    }

    /**
     * 判断字符串是否是图片
     *
     * @param fileName
     * @return
     */
    public static boolean isImgUrl(String fileName) {

        if (fileName == null || fileName.trim().length() == 0)
            return false;

        return IMG_URL.matcher(fileName).matches();
    }

    /**
     * 判断字符串是否是url
     *
     * @param
     * @return
     */
    public static boolean isUrl(String url) {

        if (url == null || url.trim().length() == 0)
            return false;

        return URL.matcher(url).matches();
    }

    /**
     * Object -> int
     *
     * @param obj
     * @return 0(obj为空或非int类型)
     */
    public static int toInt(Object obj) {

        if (obj == null)
            return 0;

        // This goes through toString, so Integer 5 gives 5, while Double 5.0 becomes "5.0", fails
        // the digit check and gives 0.
        return toInt(obj.toString(), 0);
    }

    /**
     * String -> int
     *
     * @param str
     * @return defValue(str为空或非int类型)
     */
    public static int toInt(String str, int defValue) {

        try {
            // A null str throws on matches and lands in the catch. A digit string too big for int,
            // such as "99999999999", passes the regex but parseInt throws. Both cases return
            // defValue.
            if (str.matches(NUM_MATCHES))
                return Integer.parseInt(str);
            else
                return defValue;
        } catch (Exception e) {
        }

        return defValue;
    }

    /**
     * String -> long
     *
     * @param str
     * @return 0(str为空或非long类型)
     */
    public static long toLong(String str) {

        try {
            // Digit strings beyond the long range throw in parseLong and fall through to 0, as
            // does null.
            if (str.matches(NUM_MATCHES))
                return Long.parseLong(str);
            else
                return 0;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * String -> boolean
     *
     * @param str
     * @return false(str为空或非boolean类型)
     */
    public static boolean toBool(String str) {

        try {
            // parseBoolean is true only for "true" in any letter case; null and every other text
            // give false.
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * String -> long
     *
     * @param str
     * @return defValue(str为空或非long类型)
     */
    public static long toLong(String str, long defValue) {

        try {
            if (str.matches(NUM_MATCHES))
                return Long.parseLong(str);
            else
                return defValue;
        } catch (Exception e) {
        }
        return defValue;

    }

    /**
     * 隐藏电话
     *
     * @param mobiles
     * @return
     */
    public static String hideTel(String mobiles) {
        if (!TextUtils.isEmpty(mobiles)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mobiles.length(); i++) {
                char s = mobiles.charAt(i);
                // Characters 3 to 6 are masked, so "13812345678" becomes "138****5678". A string
                // of three characters or fewer comes back unchanged.
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(s);
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 是否合法手机号
     *
     * @param mobiles
     * @return
     */
    public static boolean checkTel(String mobiles) {
        // The number must be 11 digits, starting with 1 and then 3, 4, 5, 7 or 8 in the allowed
        // sub-ranges. mobiles must not be null, because Pattern.matcher throws on null.
        Pattern p = Pattern
                .compile("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[0-9])\\d{8}$");

        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 是否合法用户名:6到15位数字或字母
     *
     * @param username
     * @return
     */
    public static boolean checkUsername(String username) {
        // Exactly 6 to 15 ASCII letters or digits; for example, "abc12" is too short.
        Pattern p = Pattern.compile("[0-9A-Za-z]{6,15}");
        Matcher m = p.matcher(username);
        return m.matches();
    }

    /**
     * 是否合法用户名:6到15位数字或字母
     *
     * @param username
     * @return
     */
    public static boolean checkUsernameNew(String username) {
        Pattern p = Pattern.compile("[0-9A-Za-z]{6,15}");
        Matcher m = p.matcher(username);
        return m.matches();
    }

    /**
     * 是否合法密码:6到19位数字、字母、下划线或中划线
     *
     * @param password
     * @return
     */
    public static boolean checkPasswordNew(String password) {
        // The hyphen at the end of the class is literal, so "_" and "-" are allowed alongside
        // letters and digits.
        Pattern p = Pattern.compile("^[a-zA-Z0-9_-]{6,19}$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * 是否合法密码:必须8到16位，含数字且不能全是数字
     *
     * @param password
     * @return
     */
    public static boolean checkPassword(String password) {
        // The first lookahead rejects all-digit text and the second requires a digit, so
        // "abc12345" passes while "12345678" and "abcdefgh" fail. Any other characters are allowed
        // within the 8 to 16 length.
        Pattern p = Pattern.compile("^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * 是否合法身份证
     *
     * @param idCard
     * @return
     */
    public static boolean isIdCard(String idCard) {
        if (!TextUtils.isEmpty(idCard)) {
            // The 15-character form is a non-zero digit, seven digits, a month from 00 to 12, a
            // day, and three digits. It is tried first, and the 18-character form only if it
            // fails.
            Pattern p = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))"
                    + "(([0|1|2]\\d)|3[0-1])\\d{3}$"); // 15位20世纪身份证验证
            Matcher m = p.matcher(idCard);
            boolean b = m.matches();
            if (b) {
                return true;
            } else {
                // The 18-character form is six digits, a year starting with a non-zero digit, a
                // month, a day, three digits, and a final digit or uppercase X; a lowercase x
                // fails.
                p = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}"
                        + "((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])" + "\\d{3}"
                        + "([0-9]|X)$"); // 18位20世纪身份证验证
                m = p.matcher(idCard);
                b = m.matches();
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否合法姓名
     *
     * @param realName 必须是1到15位汉字
     * @return
     */
    public static boolean isChineseName(String realName) {
        if (!TextUtils.isEmpty(realName)) {
            int length = realName.length();
            // The name must be 1 to 15 characters, every one of them in the same CJK range as
            // getLength.
            if (length >= 1 && length <= 15) {
                Pattern p = Pattern.compile("^[\u4e00-\u9fa5]+$");
                Matcher m = p.matcher(realName);
                boolean b = m.matches();
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据正则来处理多余的空白行
     *
     * @param source
     * @return
     */
    public static String replaceLineBlanks(String source) {
        String temp = "";
        if (source != null) {
            // Any line break followed by one or more blank or whitespace-only lines collapses into
            // a single CRLF, so "a\n\n\nb" becomes "a\r\nb". A single line break is left as it is,
            // and null returns "".
            temp = Pattern.compile("(\r?\n(\\s*\r?\n)+)").matcher(source)
                    .replaceAll("\r\n");

        }
        return temp;
    }

    /**
     * 是否含有26个字母中的任意一个
     *
     * @param source
     * @return
     */
    public static boolean judgeContainsStr(String source) {
        // Only ASCII letters count, and source must not be null.
        String regex = ".*[a-zA-Z]+.*";
        Matcher matcher = Pattern.compile(regex).matcher(source);
        return matcher.matches();
    }

    /**
     * 是否含有中文
     *
     * @param strName
     * @return
     */
    public static boolean isChinese(String strName) {
        if (strName == null) {
            return false;
        }
        char[] ch = strName.toCharArray();
        for (char c : ch) {
            // Returns on the first character inside U+4E00 to U+9FA5.
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }

    public static String stringTokenizer(String str) {
        // Runs of spaces collapse, leading spaces are dropped and a space follows every token, so
        // "a  b" becomes "a b " with a trailing space. Text without spaces is returned as is.
        if (!str.contains(" ")) {
            return str;
        }
        StringTokenizer tokenizer = new StringTokenizer(str, " ");
        String returnStr = "";
        while (tokenizer.hasMoreTokens()) {
            returnStr += tokenizer.nextToken();
            returnStr += " ";
        }
        return returnStr;
    }

    public static String getString(String str) {
        return str == null ? "" : str;
    }

    private static boolean isChinese(char c) {
        if (c >= 0x4E00 && c <= 0x9FA5) {
            return true;
        }
        return false;
    }
}
