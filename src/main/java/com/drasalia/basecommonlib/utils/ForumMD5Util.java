/*
 * Builds signed parameter maps for requests and computes MD5 hex digests. getParameter,
 * getNewParameter and h5Parameter add a seconds timestamp and credentials from SystemUserCache,
 * then getSrcSign sorts the keys, joins them as key=value&, appends key= and the ACCESS_SECRET
 * read from Provider, and stores the uppercase MD5 as "sign". The headerSigna methods instead sign
 * by joining bare values in key order, changing the caller's map in place. The remaining helpers
 * differ in hex case, charset and how they fail.
 */
package com.drasalia.basecommonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvenix.resource.Provider;
import com.drasalia.basecommonlib.download.utils.SystemUserCache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Description: MD5工具
 */
public class ForumMD5Util {

    /**
     * Seconds timestamp from the most recent getParameter, getNewParameter or h5Parameter call;
     * each of them overwrites it and reads it back within the same call.
     */
    private static long currentTime ;

    /**
     * Caller arguments go in first, so a "time", "token", "auth" or "userId" argument is replaced
     * by the values put after it. A null userCache throws NullPointerException.
     */
    public static Map<String,String> getParameter(SystemUserCache userCache , String... parameters){
        Map<String,String> map = new HashMap<>();
        // Guards against a caller passing an explicit null array instead of no arguments.
        if (null != parameters) {
            for (String parameter : parameters) {
                // Splits on the first '=' only, so "a=b=c" stores a→"b=c" and "a=" stores an empty
                // value, while "a" adds nothing.
                String[] params = parameter.split("=", 2);
                if (params.length > 1) {
                    map.put(params[0], params[1]);
                }
            }
        }

        // Dividing milliseconds by 1000 drops the fraction, so 1234567890987 becomes 1234567890.
        currentTime = System.currentTimeMillis()/1000;//时间戳
        map.put("time",String.valueOf(currentTime));
        map.put("token", userCache.token);
        map.put("auth",userCache.auth);
        map.put("userId",String.valueOf(userCache.id));
        // The sign covers every entry present at this point; getSrcSign skips "sign" itself, so
        // the put below does not feed back into it.
        String sign = getSrcSign(map);
        map.put("sign",sign);

        return map;
    }

    /**
     * Same parsing and signing as getParameter but without "auth". The four platform entries are
     * put after the sign is computed, so they travel with the request but are not covered by the
     * signature.
     */
    public static Map<String,String> getNewParameter(Context context, SystemUserCache userCache , String... parameters){
        Map<String,String> map = new HashMap<>();
        if (null != parameters) {
            for (String parameter : parameters) {
                String[] params = parameter.split("=", 2);
                if (params.length > 1) {
                    map.put(params[0], params[1]);
                }
            }
        }

        currentTime = System.currentTimeMillis()/1000;//时间戳
        map.put("time",String.valueOf(currentTime));
        map.put("token", userCache.token);
        map.put("userId",String.valueOf(userCache.id));
        String sign = getSrcSign(map);
        map.put("sign",sign);
        // Same numbers as getPublicParams, but stored here as strings.
        map.put("platformId",String.valueOf(4));
        map.put("productId", String.valueOf(38));
        map.put("terminal","android");
        map.put("statisticsNo", CheckVersionUtil.getTjId());
        return map;
    }

    /**
     * Signs only the time, token, auth and userId entries, with no caller parameters.
     */
    public static Map<String,String> h5Parameter(SystemUserCache userCache ){
        currentTime = System.currentTimeMillis()/1000;//时间戳
        Map<String,String> map = new HashMap<>();
        map.put("time",String.valueOf(currentTime));
        map.put("token", userCache.token);
        map.put("auth",userCache.auth);
        map.put("userId",String.valueOf(userCache.id));
        String sign = getSrcSign(map);
        map.put("sign",sign);
        return map;
    }

    public static int getVersionCode(Context context){
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        // Stays -1 when the package lookup fails, which callers can test for.
        int versionCode = -1;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionCode;
    }

    public static String getLanguage(){
        // Gives only the default locale's language code, such as "en" or "zh", without any region
        // part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Changes and returns the same map, so it must be mutable. The stored signa and appkey start
     * the string. The remaining keys are walked in sorted order with "ts" skipped, the msgId
     * argument stands in for the "msgId" value, and values are joined without separators. Example:
     * signa "S", appkey "K", entries a=1, msgId=x, ts=9 and argument "m" hash "SK1m", uppercased,
     * into the new signa.
     */
    public static Map<String, String> headerSigna(Map<String, String> params,String msgId) {
        String signa = params.get("signa");
        // signa and appkey are removed before the keys are sorted so neither is counted twice;
        // appkey is put back after hashing.
        params.remove("signa");
        String appkey = params.get("appkey");
        // A missing signa or appkey becomes the text "null" in this concatenation.
        String startString = signa +appkey;
        params.remove("appkey");
        Set<String> keySet = params.keySet();
        // A TreeSet gives a fixed lexicographic order, with uppercase letters before lowercase,
        // whatever the map's own iteration order.
        TreeSet<String> treeSet = new TreeSet<>();
        for(String key: keySet){
            treeSet.add(key);
        }
        Iterator<String> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals("ts")) {
                continue;
            } else if (key.equals("msgId")) {
                startString +=msgId;
            }else{
                String value = params.get(key);
                String tmp = "";
                tmp = startString + value;
                startString = tmp;
            }
        }
        String encryption = MD5(startString).toUpperCase();
        params.put("signa", encryption);
        params.put("appkey",appkey);
        return params;
    }

    /**
     * Works like headerSigna with msgId, except the caller chooses which key's stored value is
     * replaced by values in the signed string.
     */
    public static Map<String, String> headerSignas(Map<String, String> params,String key,String values) {
        String signa = params.get("signa");
        params.remove("signa");
        String appkey = params.get("appkey");
        String startString = signa +appkey;
        params.remove("appkey");
        Set<String> keySet = params.keySet();
        TreeSet<String> treeSet = new TreeSet<>();
        for(String ks: keySet){
            treeSet.add(ks);
        }
        Iterator<String> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            String ks = iterator.next();
            if (ks.equals("ts")) {
                continue;
            } else if (ks.equals(key)) {
                startString +=values;
            }else{
                String value = params.get(ks);
                String tmp = "";
                tmp = startString + value;
                startString = tmp;
            }
        }
        String encryption = MD5(startString).toUpperCase();
        params.put("signa", encryption);
        params.put("appkey",appkey);
        return params;
    }

    /**
     * Joins only the values, in sorted key order, with no keys, separators or secret, so {b=2,
     * a=1} hashes "12". The result is stored as "sign" in the same map, so calling this again on
     * that map would fold the old sign into the new one.
     */
    public static Map<String, String> headerSigna(Map<String, String> params) {
        StringBuilder dataBuilder = new StringBuilder();
        Set<String> keySet = params.keySet();
        TreeSet<String> sortedKeySet = new TreeSet<>();
        sortedKeySet.addAll(keySet);
        for (String key : sortedKeySet) {
            dataBuilder.append(params.get(key));
        }

        String encryption = MD5(dataBuilder.toString()).toUpperCase();
        params.put("sign", encryption);
        return params;
    }


    @SuppressLint("NewApi")
    public static String getSrcSign(Map<String, String> paramsMap) {
        Set<String> keySet = paramsMap.keySet();
        //生成sortedKeySet，已经排好序
        TreeSet<String> sortedKeySet = new TreeSet<>();
        sortedKeySet.addAll(keySet);
        StringBuilder dataBuilder = new StringBuilder();
        for (String key : sortedKeySet) {
            String value = paramsMap.get(key);
            // Skipping "sign" and "key" lets an already signed map be signed again with the same
            // result, and keeps a caller's "key" entry from mixing with the secret appended below.
            if ("sign".equals(key)||"key".equals(key) ) {
                continue;
            }
            // Example: time=100 and token=t give "time=100&token=t&key=" followed by the secret; a
            // null value is appended as "null".
            dataBuilder.append(key).append("=").append(value).append("&");
        }
        String authentication_srcStr = dataBuilder
                .append("key").append("=").append(Provider.getProperty("ACCESS_SECRET"))
                .toString();
        String encryption = MD5(authentication_srcStr).toUpperCase();
        return encryption;
    }

    /**
     * Byte length of an MD5 digest; the hex strings built here are twice that, 32 characters.
     */
    public static final int MD5_LEN = 16;
    public static final String CHARSET_NAME = "UTF-8";

    /**
     * 返回根据text进行加密MD5后的结果。
     *
     * @param text 待加密数据
     * @return 返回MD5计算结果
     */
    public static String MD5(String text) {
        byte[] md5;
        try {
            // Both checked exceptions are wrapped in RuntimeException, so this never returns null;
            // a null text throws NullPointerException.
            MessageDigest md5Hash = MessageDigest.getInstance("MD5");
            md5Hash.reset(); //重置信息
            md5 = md5Hash.digest(text.getBytes(CHARSET_NAME)); //添加要进行计算哈希值的信息
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, " + CHARSET_NAME + " should be supported?", e);
        }
        // 创建具有指定字节数长度的新字符串缓冲区
        StringBuilder builder = new StringBuilder(md5.length * 2);
        for (byte aMd5 : md5) {
            // Masking turns the signed byte into 0–255 and the padding keeps two digits per byte:
            // -1 becomes 255, "ff", and 10 becomes "0a".
            int i = (aMd5 & 0xFF);
            if (i < 0x10) builder.append('0'); // 小于0F的数前面补一个0
            builder.append(Integer.toHexString(i));
        }
        return builder.toString();
    }


    /**
     * Prints the lowercase digest of a fixed sample string when the class is run directly.
     */
    public static void main(String[] args) {
        System.out.println(digest("ccc"));
    }

    /**
     * MD5加密，返回小写16进制字串
     *
     * @param str 明文
     * @return 密文
     */
    public static String digest(String str) {
        // Same lowercase hex as MD5, but any failure returns null instead of throwing, so callers
        // must check for null.
        try {
            byte[] bytes = str.getBytes(CHARSET_NAME);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] md5Bytes = messageDigest.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16)
                    hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same key=value&…key=secret string as getSrcSign, sorting a list instead of a
     * TreeSet, but hashes it with md5Capital, which encodes with the platform default charset
     * rather than UTF-8; the two signs match only where both charsets give the same bytes.
     */
    public static String getSign(Map<String, String> paraMap) {
        Set<String> keyset = paraMap.keySet();
        List<String> keyList = new ArrayList<String>(keyset);
        Collections.sort(keyList);
        StringBuffer sb = new StringBuffer();
        //拼接字符串
        for(int i = 0; i < keyList.size(); i++) {
            if ("sign".equals(keyList.get(i))||"key".equals(keyList.get(i)) ){
                continue;
            }
            sb.append(keyList.get(i)).append("=")
                    .append(paraMap.get(keyList.get(i))).append("&");
        }
        sb.append("key").append("=")
                .append(Provider.getProperty("ACCESS_SECRET"));
        String sign = md5Capital(sb.toString());
        return sign;
    }

    /**
     * Uppercase hex through a lookup table; returns null on any exception.
     */
    public static String md5Capital(String text) {
        final char hexDigits[] =
                {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        try {
            byte[] strTemp = text.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte b = md[i];
                // ">>" binds tighter than "&", so this is (b >> 4) & 0xf; for b = -1, sign
                // extension gives -1, masked to 15, so both digits are 'F'.
                str[k++] = hexDigits[b >> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }


    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 转换字节数组为16进制字串
     *
     * @param b
     *            字节数组
     * @return 16进制字串
     */
    private static String byteArrayToHexString(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (byte aB : b) {
            resultSb.append(byteToHexString(aB));
        }
        return resultSb.toString();
    }

    /**
     * 转换byte到16进制
     *
     * @param b
     *            要转换的byte
     * @return 16进制格式
     */
    private static String byteToHexString(byte b) {
        // Adding 256 maps a negative byte into 0–255: -56 becomes 200, which splits into 12 and 8,
        // "c8".
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }


    /**
     * MD5编码
     *
     * @param origin
     *            原始字符串
     * @return 经过MD5加密之后的结果
     */
    public static String md5Encode(String origin, String charsetName) {

        String resultString ;
        // Starting from origin means a failure inside the try returns the input text unhashed
        // rather than null.
        resultString = origin;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charsetName falls back to the platform default encoding.
            if (null == charsetName || "".equals(charsetName))
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(charsetName)));
        } catch (Exception exception) {
            exception.getStackTrace();
        }
        return resultString;
    }

    /**
     * MD5编码
     *
     * @param origin
     *            原始字符串
     * @return 经过MD5加密之后的结果
     */
    public static String md5Encode(String origin) {
        // Uses UTF-8, so the lowercase hex matches MD5(origin).
        return md5Encode(origin,CHARSET_NAME);
    }

    /**
     * platformId and productId are boxed Integers here, while getNewParameter stores the same
     * numbers as strings.
     */
    public static Map<String,Object> getPublicParams(Context context){
        Map<String,Object> map = new HashMap<>();
        map.put("platformId",4);
        map.put("productId", 38);
        map.put("terminal","android");
        map.put("statisticsNo", CheckVersionUtil.getTjId());
        return map;
    }

}
