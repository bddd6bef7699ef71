/*
 * Exposes native encrypt and decrypt routines; the backing native library loads once, when the
 * class first initializes.
 */
package com.dravotor.fire.utils;

public class JniEncryptor {
    static {
        System.loadLibrary("xxx");
    }


    public static native String encrypt(String text, String key, String iv, String iv2);

    public static native String decrypt(String encryptedText, String key, String iv, String iv2);
}
