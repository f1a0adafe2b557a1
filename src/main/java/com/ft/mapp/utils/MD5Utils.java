/*
 * Turns a string into its MD5 digest as 32 lowercase hex characters.
 */
package com.ft.mapp.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    //计算md5摘要
    public String encode(String str) {
        try {
            //1.创建对象
            MessageDigest message = MessageDigest.getInstance("md5");
            //2.计算md5摘要
            byte[] digest = message.digest(str.getBytes());
            //3.每一个字节转成16进制数
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255 and gives
                // "ff" rather than "ffffffff".
                int i = b & 0xff;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    // 只有一位的16进制数需要补"0"
                    hexString = "0" + hexString;
                }
                builder.append(hexString);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable; callers then get an empty string.
        return "";
    }

}
