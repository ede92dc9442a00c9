/*
 * Chainable query holder for user lookups by one or several parent ids.
 */
package com.jz.jar.business.request;

import com.jz.jar.media.enums.BrandEnum;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserRequest {
    private String puid;
    private List<String> puids;
    /** 当前用户，不为空时给isFollow赋值 */
    private String uid;
    private BrandEnum brand;
    /**
     * Primitive, so it defaults to false when not set.
     */
    private boolean withChildren;
}
