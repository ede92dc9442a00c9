/*
 * Turns news data from the website news service and the in-memory topic cache into wrapper objects
 * for callers. Paging is two-step: countNews gives the total, and getNews first fetches one page
 * of news ids and then loads the full records for those ids. Every returned record has its picture
 * replaced by the URL from AliyunBean.getImagesUrl. Empty or missing results come back as null
 * rather than as empty lists.
 */
package com.jz.jar.business.proxy.common;

import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.jar.business.bean.AliyunBean;
import com.jz.jar.business.wrapper.NewsInfoWrapper;
import com.jz.jar.business.wrapper.TopicWrapper;
import com.jz.jooq.website.tables.pojos.NewsInfo;
import com.jz.jooq.website.tables.pojos.NewsTopic;
import com.jz.website.cache.ram.NewsTopicRAMCache;
import com.jz.website.service.NewsInfoService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class NewsInfoProxy {
	
	@Autowired
	private NewsInfoService newsInfoService;
	
    public List<TopicWrapper> getChildrenTopic(Integer rootTopicId) {
    	// Children come from the RAM cache, so this lookup makes no service call; a root with no
    	// children gives null, not an empty list.
    	List<NewsTopic> children = NewsTopicRAMCache.getChildren(rootTopicId);
    	if (ArrayMapTools.isEmpty(children)) {
			return null;
		}
    	return children.stream().map(TopicWrapper::of).collect(Collectors.toList());
    }
    
    public int countNews(String school, Integer topicId){
    	return newsInfoService.cntNews(school, topicId);
    }
    
    public List<NewsInfoWrapper> getNews(String school, Integer topicId, int start, int size){
    	// start and size select the page at the id level, so the record lookup below only loads
    	// that page.
    	List<String> newsId = newsInfoService.getNewsId(school, topicId, start, size);
    	if (ArrayMapTools.isEmpty(newsId)) {
			return null;
		}
    	// The records keep whatever order getListNewsInfo returns; no reordering by newsId happens
    	// here.
    	List<NewsInfo> newsInfo = newsInfoService.getListNewsInfo(newsId);
    	if (ArrayMapTools.isEmpty(newsInfo)) {
			return null;
		}
    	return newsInfo.stream().map(it -> NewsInfoWrapper.of(it).setPic(AliyunBean.getImagesUrl(it.getPic())))
    					.collect(Collectors.toList());
    }
    
    public NewsInfoWrapper getNewsInfo(String newsId){
    	NewsInfo newsInfo = newsInfoService.getNewsInfo(newsId);
    	if (null == newsInfo) {
    		return null;
		}
    	// The same picture rewrite as in getNews, so single and list results carry the same kind
    	// of pic value.
    	return NewsInfoWrapper.of(newsInfo).setPic(AliyunBean.getImagesUrl(newsInfo.getPic()));
    }
}
