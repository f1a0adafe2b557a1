/*
 * Provides two stateless helpers. sign hashes an already-built query string with MD5 and appends
 * the digest as a sign parameter. decrypt reverses AES in ECB mode with a key held in the class.
 */
package com.selvenex.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the launcher's requests and decrypts its answers.
 */
public class Crypto {
    /**
     * 16 UTF-8 bytes, so AES runs with a 128-bit key; any other length would make cipher.init
     * throw.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    /**
     * The query string with its MD5 signature appended as "&sign=" + lowercase hex.
     */
    public static String sign(String params) {
        try {
            // The digest covers exactly this string, so parameter order and encoding must be final
            // before signing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(params.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(params).append("&sign=");
            for (byte b : digest) {
                // Masking gives 0..255, so each byte prints as two hex digits; byte -1 prints as
                // ff.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64 text of AES/ECB/PKCS5Padding ciphertext to its UTF-8 plain text. Throws when the text is
     * not such ciphertext.
     */
    public static String decrypt(String data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // Malformed Base64 fails first, with IllegalArgumentException from Base64.decode; a wrong
        // key or damaged ciphertext usually fails in doFinal's padding check.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
