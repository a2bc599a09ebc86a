/*
 * Wraps a typed payload with a type, a source marker and a creation timestamp, and computes an MD5
 * signature over them. getSign turns data into JSON, flattens it with getJsonSignStr into the
 * values of its top-level keys in sorted key order, and puts parts of the timestamp around that
 * before hashing.
 */
package com.zennovik.yunserversdk.net.socket.bean;

import com.zennovik.yunserversdk.utils.EncryptUtils;
import com.zennovik.yunserversdk.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

public class BaseSocketRequest<T> {

    public int type;
    public T data;
    public int from = 1;
    /**
     * Set when the object is built, and getSign reads it, so the signature depends on this moment.
     */
    public long time = System.currentTimeMillis();
    public String sign;

    /**
     * MD5签名
     */
    public String getSign() {
        String time2 = String.valueOf(time);
        // For time 1661838895123 the hashed text is "1661" + the joined values + "5123"; the
        // timestamp must have at least four digits or substring throws.
        String enJson = time2.substring(0, 4) + getJsonSignStr(JsonUtil.objectToString(data)) + time2.substring(time2.length() - 4);// 拼接时间戳：time前四位 + json + time后四位
        return EncryptUtils.encryptMD5ToString(enJson);
    }

    //json字符串的签名拼接字符串的生成
    public String getJsonSignStr(String jsonStr) {
        JsonParser jp = new JsonParser();
        // The payload must serialize to a JSON object; a primitive or array makes getAsJsonObject
        // throw.
        JsonObject jo = jp.parse(jsonStr).getAsJsonObject();
        Set<String> keyset = jo.keySet();
        ArrayList<String> keyList = new ArrayList<>(keyset);
        Collections.sort(keyList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String key : keyList) {
            //签名验证规则，跳过值中包含 ", 的属性
            if (!jo.get(key).toString().contains("\",")) {
                sb.append(jo.get(key));
            }
        }
        return sb.toString();
    }

}
