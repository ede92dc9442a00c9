/*
 * Counts, pages and fetches news items of a school and topic.
 */
package com.jz.website.service;

import static com.jz.jooq.website.Tables.NEWS_INFO;

import com.jz.common.utils.collection.OrderTool;
import com.jz.jooq.website.tables.pojos.NewsInfo;

import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewsInfoService {
    @Autowired
    private DSLContext dsl;

    public int cntNews(String school, Integer topicId) {
        return dsl.fetchCount(NEWS_INFO, NEWS_INFO.SCHOOL.eq(school), NEWS_INFO.TOPIC_ID.eq(topicId));
    }

    /**
     * 最新的在前
     */
    public List<String> getNewsId(String school, Integer topicId, int start, int size) {
        // Offset-based paging: start 20 with size 10 gives the 21st to 30th newest items.
        return dsl.select(NEWS_INFO.ID).from(NEWS_INFO).where(NEWS_INFO.SCHOOL.eq(school), NEWS_INFO.TOPIC_ID.eq(topicId))
                .orderBy(NEWS_INFO.CREATE_TIME.desc()).limit(start, size).fetch(NEWS_INFO.ID);
    }

    public List<NewsInfo> getListNewsInfo(List<String> ids) {
        // An IN query returns rows in no set order.
        List<NewsInfo> news = dsl.selectFrom(NEWS_INFO).where(NEWS_INFO.ID.in(ids)).fetchInto(NewsInfo.class);
        // Restores the order of ids, such as the page order from getNewsId; ids with no row are
        // dropped.
        return OrderTool.keepOrder(ids, news, NewsInfo::getId);
    }

    public NewsInfo getNewsInfo(String id) {
        // Null when no news has the id.
        return dsl.selectFrom(NEWS_INFO).where(NEWS_INFO.ID.eq(id)).fetchOneInto(NewsInfo.class);
    }
}
