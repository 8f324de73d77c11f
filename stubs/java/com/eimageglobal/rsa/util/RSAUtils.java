/*
 * Stand-in for the vendor's RSA helper library (com.eimageglobal.rsa.util.RSAUtils), which no
 * public registry serves. Written from its callers: SelfClientServiceImpl only encrypts the
 * report QR-code parameters with the partner's public key. Real RSA through the JDK
 * (java.security / javax.crypto).
 */
package com.eimageglobal.rsa.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts UTF-8 text with a Base64 X.509 (SubjectPublicKeyInfo) public key, in blocks of
     * (key bytes - 11) as PKCS#1 v1.5 padding allows, and returns the joined cipher text in Base64.
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.getMimeDecoder().decode(publicKey);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        int maxBlock = (key.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += maxBlock) {
            out.write(cipher.doFinal(plain, offset, Math.min(maxBlock, plain.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
