/*
 * Integration test of NewsInfoProxy's topic and paged news queries against rows in the test
 * database.
 */
package com.jz.jar.business.proxy.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.business.wrapper.NewsInfoWrapper;
import com.jz.jar.business.wrapper.TopicWrapper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class NewsInfoProxyTest {
    @Autowired
    NewsInfoProxy newsInfoProxy;

    @Test
    void topicsAndNews() {
        // Topic 1 has two child topics, returned in this order.
        assertEquals(List.of("活动", "动态"), newsInfoProxy.getChildrenTopic(1).stream().map(TopicWrapper::getName).toList());
        // A topic with no children gives null, not an empty list.
        assertNull(newsInfoProxy.getChildrenTopic(11));
        assertEquals(3, newsInfoProxy.countNews("sc", 11));
        List<NewsInfoWrapper> page = newsInfoProxy.getNews("sc", 11, 0, 2);
        // Arguments are school, topic, offset and page size; the first page of two holds n2 and
        // n3, not in id order.
        assertEquals(List.of("n2", "n3"), page.stream().map(NewsInfoWrapper::getId).toList());
        // Three news items in total, so offset 2 leaves one item, whose pic comes back as a full
        // URL.
        NewsInfoWrapper last = newsInfoProxy.getNews("sc", 11, 2, 2).get(0);
        assertEquals("https://img.test/news/1.png", last.getPic());
        assertEquals("一", newsInfoProxy.getNewsInfo("n1").getTitle());
        // An unknown news id gives null.
        assertNull(newsInfoProxy.getNewsInfo("n9"));
    }
}
