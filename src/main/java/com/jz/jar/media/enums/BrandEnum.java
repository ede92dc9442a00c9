/*
 * Lists the two brands, playabc and tomato, that requests and proxies take.
 */
package com.jz.jar.media.enums;

public enum BrandEnum {
    playabc, tomato
}
