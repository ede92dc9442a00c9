/*
 * Builds image URLs by prefixing a configured domain to a stored path, optionally appending an OSS
 * resize suffix.
 */
package com.jz.jar.business.bean;

import com.jz.common.utils.text.StringTools;
import com.jz.jar.business.enums.PictureCompress;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 阿里云图片地址，域名取自配置 aliyun.image.domain
 */
@Component
public class AliyunBean {
    /**
     * Static so the static helpers can read it; Spring fills it through the instance setter below,
     * and until then URLs are just the bare path.
     */
    private static String imageDomain = "";

    /**
     * Falls back to an empty domain when the property is absent.
     */
    @Value("${aliyun.image.domain:}")
    public void setImageDomain(String domain) {
        imageDomain = domain;
    }

    public static String getImagesUrl(String path) {
        // Blank or null paths give null rather than a bare domain.
        return StringTools.isEmptyAndBlank(path) ? null : imageDomain + path;
    }

    public static String getImagesUrl(String path, PictureCompress compress) {
        String url = getImagesUrl(path);
        // For path "a.jpg" with _30 this yields domain + "a.jpg?x-oss-process=image/resize,p_30".
        return null == url ? null : url + compress.getSuffix();
    }
}
