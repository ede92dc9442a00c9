/*
 * View of a news topic holding only its id and name.
 */
package com.jz.jar.business.wrapper;

import com.jz.jooq.website.tables.pojos.NewsTopic;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TopicWrapper {
    private Integer id;
    private String name;

    /**
     * Copies id and name from the topic row.
     */
    public static TopicWrapper of(NewsTopic topic) {
        return new TopicWrapper().setId(topic.getId()).setName(topic.getName());
    }
}
