/*
 * Static helpers for AES text encryption: encrypt turns UTF-8 text into Base64 ciphertext and
 * decrypt reverses it with the same key. Each call builds a new Cipher, and any
 * GeneralSecurityException, such as a bad key length or a wrong key at decryption, becomes an
 * IllegalStateException.
 */
package com.daltelin.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（ECB/PKCS5Padding），密钥为 UTF-8 文本（16、24 或 32 字节），密文为 Base64
 */
public class AesEncryptUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 加密为 Base64 文本
     */
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key length is counted in UTF-8 bytes, so 16 ASCII characters give AES-128, while
            // a multibyte character counts more than once.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES加密失败", e);
        }
    }

    /**
     * 解密 Base64 密文
     */
    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // The MIME decoder skips line breaks and other non-Base64 characters, so wrapped
            // ciphertext still decodes; a null data or key throws NullPointerException, not
            // IllegalStateException.
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES解密失败", e);
        }
    }
}
