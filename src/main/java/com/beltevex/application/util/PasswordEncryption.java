/*
 * Hashes a password with SHA-256 and returns the digest as a lowercase hex string, with a fixed
 * saltKey string fed in ahead of the password.
 */
package com.beltevex.application.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordEncryption {

    public static String saltKey = "PBKDF2WithHmacSHA1";

    /**
     * hash a password string with SHA-256 and the salt key, as a hex string
     * @param password
     * @return
     */
    public static String getEncryptedPassword(String password) {
        String encryptedPwd = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            // The saltKey bytes go into the digest first, so the hash covers saltKey followed by
            // the password; both are encoded with the platform default charset.
            md.update(saltKey.getBytes());
            byte[] bytes = md.digest(password.getBytes());

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // byte 0x0a becomes "10a" and then "0a"; the 32 digest bytes give 64 characters.
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }

            encryptedPwd = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // When SHA-256 is unavailable the method returns null.
            e.printStackTrace();
        }

        return encryptedPwd;
    }
}
