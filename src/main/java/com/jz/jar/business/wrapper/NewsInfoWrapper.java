/*
 * View of a news article built from its database row.
 */
package com.jz.jar.business.wrapper;

import com.jz.jooq.website.tables.pojos.NewsInfo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class NewsInfoWrapper {
    private String id;
    private Integer topicId;
    private String title;
    private String pic;
    private String content;
    private Long createTime;

    public static NewsInfoWrapper of(NewsInfo news) {
        // Copies id, topic, title, content and creation time; pic is left null for the caller to
        // fill, for example with an image URL.
        return new NewsInfoWrapper().setId(news.getId()).setTopicId(news.getTopicId()).setTitle(news.getTitle())
                .setContent(news.getContent()).setCreateTime(news.getCreateTime());
    }
}
