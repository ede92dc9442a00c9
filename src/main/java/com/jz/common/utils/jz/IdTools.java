/*
 * Makes short hexadecimal ids from a seed string mixed with randomness.
 */
package com.jz.common.utils.jz;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.util.DigestUtils;

public class IdTools {

    /**
     * 每次生成新的15位十六进制id
     */
    public static String encode(String seed) {
        // Appending a random UUID means the same seed gives a different id on every call.
        byte[] bytes = (seed + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
        // Keeps the first 15 of the 32 hex characters of the MD5 digest.
        return DigestUtils.md5DigestAsHex(bytes).substring(0, 15);
    }
}
