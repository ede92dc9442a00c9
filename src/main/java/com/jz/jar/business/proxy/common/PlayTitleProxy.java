/*
 * Lazily created service that resolves a title for a sign-in count through PlayTitleService.
 */
package com.jz.jar.business.proxy.common;

import com.jz.jar.media.service.PlayTitleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class PlayTitleProxy {
    @Autowired
    private PlayTitleService playTitleService;

    /**
     * Returns null when no title's minimum days is at or below signCnt.
     */
    public String getTitle(int signCnt) {
        return playTitleService.getTitle(signCnt);
    }
}
