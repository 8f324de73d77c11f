/*
 * Encrypts and decrypts text with DES in ECB mode and exchanges ciphertext as lowercase hex. The
 * constructor builds both Cipher objects once from the same 8-byte key, and every call on an
 * instance reuses them. Cipher objects are not thread-safe, so an instance is meant for one thread
 * at a time.
 */
package com.daltelin.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密（ECB/PKCS5Padding），密文为十六进制文本。
 * 同一明文总得到同一密文，因此可按密文查询（如按加密后的用户名、手机号查用户）。
 */
public class DesUtils {

    /** 密钥取环境变量 WEBRIS_DES_KEY（未设时为内置值），取 UTF-8 字节的前8位 */
    private static final String DEFAULT_KEY = System.getenv().getOrDefault("WEBRIS_DES_KEY", "webrisDesKey");

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    public DesUtils() {
        try {
            SecretKeySpec key = new SecretKeySpec(
                    Arrays.copyOf(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), 8), "DES");
            encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES初始化失败", e);
        }
    }

    /**
     * 加密为十六进制文本
     */
    public String encrypt(String str) throws GeneralSecurityException {
        // Each 8-byte block becomes 16 hex characters. PKCS5 always adds padding, so a 5-byte
        // input gives 16 characters and an 8-byte input gives 32.
        byte[] bytes = encryptCipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 解密十六进制密文
     */
    public String decrypt(String str) throws GeneralSecurityException {
        // Non-hex pairs throw NumberFormatException from parseInt. A wrong key, padding or block
        // length throws GeneralSecurityException from doFinal.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException("密文长度错误");
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(decryptCipher.doFinal(bytes), StandardCharsets.UTF_8);
    }
}
