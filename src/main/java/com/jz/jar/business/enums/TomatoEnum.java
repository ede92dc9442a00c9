/*
 * Names the attribute kinds for uploaded personalised resources (element, scene, tag, age), each
 * with a Chinese remark. isShow checks the constant against element and tag, and getNames gives
 * every name.
 */
package com.jz.jar.business.enums;

import com.google.common.collect.Lists;
import com.jz.common.utils.text.StringTools;

import java.util.List;

/**
 * Tomato-上传个性化资源
 *
 */
public enum TomatoEnum {
    /**
     * 元素
     */
    element("元素"),
    /**
     * 场景
     */
    scene("场景"),
    /**
     * 分类
     */
    tag("分类"),

    age("年龄");

    private String remarks;

    TomatoEnum(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * 某些类型可能不显示出来
     *
     * @return
     */
    public boolean isShow() {
        // The check compares this constant against element and tag only, so scene and age take the
        // other result.
        return StringTools.contains(this, element, tag);
    }

    public static List<String> getNames() {
        // This is a hand-written list in declaration order, not values(), so a new constant must
        // be added here too.
        return Lists.newArrayList(element.name(), scene.name(), tag.name(), age.name());
    }
}
