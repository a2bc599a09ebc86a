package com.drasalia.basecommonlib.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for stored account data. encode is deterministic (fixed key and IV), so an encoded value can
 * be looked up in the account table; decode reverses it.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * First 16 bytes of the text's SHA-256, so AES-128. Changing KEY, IV or TRANSFORMATION leaves
     * stored values undecodable.
     */
    private static final byte[] KEY = deriveKey("yyboxaccountSave.key");
    /**
     * CBC needs exactly 16 IV bytes, so this text's UTF-8 length must stay 16.
     */
    private static final byte[] IV = "bmuser_share.iv0".getBytes(StandardCharsets.UTF_8);

    /**
     * Base64 of the AES cipher text; null or "" stays as given.
     */
    public static String encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP gives a single line, so equal input yields equal stored text.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure gives null here, while encryptData gives "".
            return null;
        }
    }

    /**
     * Reverses encode; a value that is not valid cipher text gives null.
     */
    public static String decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // Bad Base64 or bad padding throws and ends in the null below.
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES/ECB of data with a 128-bit key taken from the given key text, as Base64.
     */
    public static String encryptData(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key text is hashed on each call, so any length works. A null data or key throws
            // and gives "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(deriveKey(key), "AES"));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] deriveKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] result = new byte[16];
            System.arraycopy(digest, 0, result, 0, 16);
            return result;
        } catch (Exception e) {
            // SHA-256 is a required JCA algorithm. A throw here while setting up KEY fails class
            // initialization.
            throw new IllegalStateException(e);
        }
    }
}
