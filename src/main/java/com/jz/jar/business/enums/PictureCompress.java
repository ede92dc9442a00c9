/*
 * Query-string suffixes appended to image URLs to ask OSS for a 30 or 60 percent resize.
 */
package com.jz.jar.business.enums;

/**
 * 阿里云OSS图片压缩
 */
public enum PictureCompress {
    _30("?x-oss-process=image/resize,p_30"),
    _60("?x-oss-process=image/resize,p_60");

    private String suffix;

    PictureCompress(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
