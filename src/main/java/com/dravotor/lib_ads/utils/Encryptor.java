/*
 * Provides the crypto helpers for signed requests. They cover AES-CBC encryption and decryption
 * with Base64 text, lowercase hex MD5, and a signature that is the MD5 of the parameter values
 * joined in key order. encrypt and decrypt return null on any failure after printing the stack
 * trace. md5 instead wraps a missing algorithm or charset in a RuntimeException.
 */
package com.dravotor.lib_ads.utils;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {

    /**
     * AES 加密
     *
     * @param enc
     * @param iv
     * @param data
     * @return
     */
    public static String encrypt(String enc, String iv, String data) {
        try {
            // Key and IV bytes come from UTF-8. AES needs a 16-byte IV and a 16, 24 or 32-byte
            // key; any other length makes init throw, and null is returned.
            IvParameterSpec e_ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec enc_skeySpec = new SecretKeySpec(enc.getBytes("UTF-8"), "AES");

            Cipher enc_cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            enc_cipher.init(Cipher.ENCRYPT_MODE, enc_skeySpec, e_ivParameterSpec);

            // The plaintext bytes use the platform default charset, as does the string that
            // decrypt rebuilds.
            byte[] encrypted = enc_cipher.doFinal(data.getBytes());

            // This hex form feeds only the log line below; the method returns Base64.
            StringBuilder builder = new StringBuilder(encrypted.length * 2);
            for (byte x : encrypted) {
                int y = x & 0xFF;
                if (y < 0x10) builder.append(0);
                builder.append(Integer.toHexString(y));
            }
            Log.e("==LaunchActivity==", "encrypt0：" + builder.toString());

            // NO_WRAP leaves out line breaks, and decrypt decodes with the same flag.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);//byte2String
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES 解密
     *
     * @param enc
     * @param iv
     * @param data
     * @return
     */
    public static String decrypt(String enc, String iv, String data) {
        try {
            IvParameterSpec d_ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec d_skeySpec = new SecretKeySpec(enc.getBytes("UTF-8"), "AES");

            Cipher dec_cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            dec_cipher.init(Cipher.DECRYPT_MODE, d_skeySpec, d_ivParameterSpec);
            // Expects NO_WRAP Base64, as encrypt produces, made with the same key and IV.
            byte[] decrypted = dec_cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));

            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * MD5 加密
     *
     * @param src
     * @return
     */
    public static String md5(String src) {
        byte[] encryptSrc = null;
        try {
            encryptSrc = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each byte becomes two lowercase hex digits, with a leading zero below 0x10; for example
        // 0x0a gives "0a". The 16-byte digest therefore yields 32 characters.
        StringBuilder builder = new StringBuilder(encryptSrc.length * 2);
        for (byte x : encryptSrc) {
            int y = x & 0xFF;
            if (y < 0x10) builder.append(0);
            builder.append(Integer.toHexString(y));
        }
        return builder.toString();
    }

    /**
     * sign 签名生成
     * 拼接值、encode
     *
     * @param requestParams
     * @return
     */
    public static String sign(Map<String, String> requestParams) {

        // Values are concatenated in ascending key order, with no keys or separators, and the
        // result is hashed with md5. For keys api, edata, ts and version, the order is api, edata,
        // ts, version.
        Map<String, String> map = sortMapByKey(requestParams);
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() == "edata") {
                try {
                    builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                builder.append(entry.getValue());
            }
        }

        return md5(builder.toString());
    }

    /**
     * sort
     *
     * @param map
     * @return
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null rather than an empty map for null or empty input, so callers must pass at
        // least one entry.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // compareTo orders keys by UTF-16 code unit, so uppercase sorts before lowercase; for
        // example "Z" comes before "a".
        Map<String, String> sortedMap = new TreeMap<>(new MapKeyComparator());
        sortedMap.putAll(map);

        return sortedMap;

    }
}
