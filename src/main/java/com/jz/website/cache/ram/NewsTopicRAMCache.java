/*
 * Keeps an in-memory map from parent topic id to its child topics, rebuilt from news_topic each
 * time the Spring context refreshes.
 */
package com.jz.website.cache.ram;

import static com.jz.jooq.website.Tables.NEWS_TOPIC;

import com.jz.jooq.website.tables.pojos.NewsTopic;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * 分类缓存，parent_id -> 按seq排序的子分类，Spring启动时从news_topic加载
 */
@Component
public class NewsTopicRAMCache {
    /**
     * Replaced as a whole on each load, and volatile, so readers see either the old or the new
     * map; it starts empty.
     */
    private static volatile Map<Integer, List<NewsTopic>> parent2Children = Map.of();
    @Autowired
    private DSLContext dsl;

    /**
     * Runs on every context refresh, reloading the whole table each time.
     */
    @EventListener(ContextRefreshedEvent.class)
    public void load() {
        // groupingBy keeps encounter order, so children stay sorted by seq; topics without a
        // parent are left out.
        parent2Children = dsl.selectFrom(NEWS_TOPIC).orderBy(NEWS_TOPIC.SEQ).fetchInto(NewsTopic.class).stream()
                .filter(it -> null != it.getParentId()).collect(Collectors.groupingBy(NewsTopic::getParentId));
    }

    public static List<NewsTopic> getChildren(Integer rootTopicId) {
        // Null for an id with no children or before the first load.
        return parent2Children.get(rootTopicId);
    }
}
