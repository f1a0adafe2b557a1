/*
 * Encrypts and decrypts bytes with a key built from JCA DES key classes, and moves ciphertext to
 * and from lowercase hex text. Public methods turn text into bytes, pass them through the private
 * encrypt or decrypt routine with the class-wide KEY, and convert the result to hex or to a String
 * in the platform default charset. Both routines derive a SecretKey through a SecretKeyFactory,
 * also use key bytes as the IV, and return null on any failure.
 */
package com.selvenex.utils;

import com.lody.virtual.helper.utils.VLog;
import com.selvenex.libcommon.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {
    /**
     * Decoded once when the class loads. DESKeySpec needs at least 8 bytes of KEY.getBytes(), or
     * key creation fails and every caller gets null.
     */
    private static final String KEY = StringDecoder.decode("");


    /**
     * Logs the input at error level, parses it with hexToBytes, then decrypts it; a null result
     * means decryption failed.
     */
    public static String decryptHex(String hex) {
        VLog.e(StringDecoder.decode(""), StringDecoder.decode("") + hex);
        byte[] deBytes = decrypt(hexToBytes(hex), KEY.getBytes());
        if (null == deBytes) {
            return null;
        }
        return new String(deBytes);
    }

    /**
     * Each byte is masked to 0-255 and written as two lowercase digits, so 10 becomes 0a and -1
     * becomes ff.
     */
    private static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(buf.length);
        for (int i = 0; i < buf.length; i++) {
            String s = Integer.toHexString(buf[i] & 0xFF);
            if (s.length() < 2) {
                result.append(0);
            }
            result.append(s);
        }
        return result.toString();
    }


    /**
     * Runs a round trip with its own key k instead of KEY, printing the hex ciphertext and the
     * decrypted text to standard output.
     */
    public static void demo(String[] args) {
        String k = StringDecoder.decode("");
        System.currentTimeMillis();
        System.out.println("" + StringDecoder.decode(""));

        byte[] en = encrypt("".getBytes(), k.getBytes());
        System.out.println(StringDecoder.decode("") + toHex(en));

        byte[] de = decrypt(en, k.getBytes());
        System.out.println(StringDecoder.decode("") + new String(de));
    }

    /**
     * 解密
     *
     * @param src 数据源
     * @param key 密钥
     * @return 返回解密后的原始数据
     */
    private static byte[] decrypt(byte[] src, byte[] key) {
        try {
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key);
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringDecoder.decode(""));
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            // The IV is the raw key array, so only ciphertext whose IV came from the same key
            // bytes decrypts correctly.
            IvParameterSpec iv = new IvParameterSpec(key);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // 现在，获取数据并解密
            // 正式执行解密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            // Any exception from key setup or doFinal is logged and turned into null for callers
            // to check.
            VLog.e(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            return null;
        }
    }

    public static String encryptToHex(String text) {
        return toHex(encrypt(text.getBytes(), KEY.getBytes()));
    }

    /**
     * Works like decryptHex, but takes raw ciphertext bytes and does not log them.
     */
    public static String decryptToString(byte[] bytes) {
        byte[] deBytes = decrypt(bytes, KEY.getBytes());
        if (null == deBytes) {
            return null;
        }
        return new String(deBytes);
    }

    /**
     * 加密
     *
     * @param datasource byte[]
     * @param password   byte[]
     * @return byte[]
     */
    private static byte[] encrypt(byte[] datasource, byte[] password) {
        try {
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(password);
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringDecoder.decode(""));
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec(desKey.getKey()));
            // 正式执行加密操作
            return cipher.doFinal(datasource);
        } catch (Exception e) {
            // The failure goes to standard output, and the method falls through to return null.
            System.out.println(StringDecoder.decode("") + e.toString());
        }
        return null;
    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        // Each pair of digits forms one byte: 1f gives (1 << 4) + 15 = 31. An odd length throws at
        // the last lone digit, and a non-hex character counts as -1.
        for (int i = 0; i < len; i += 2) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
                    .digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }



}
