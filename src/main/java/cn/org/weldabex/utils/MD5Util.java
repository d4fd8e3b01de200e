/*
 * Digests a string's bytes in the given charset with MD5 and returns 32 lowercase hex characters.
 * It returns null after printing the stack trace if the charset is unknown or origin is null.
 */
package cn.org.weldabex.utils;

import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class MD5Util {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * MD5 摘要(小写十六进制)
     */
    public static String MD5Encode(String origin, String charsetName) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(origin.getBytes(charsetName))) {
                // The mask drops the sign bits carried by the shift, so byte -85 (0xAB) gives a,
                // then b.
                sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
