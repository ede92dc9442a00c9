/*
 * Names the two home-page tab kinds, theme and attribute, each keeping a Chinese remark returned
 * by getRemarks.
 */
package com.jz.jar.business.enums;

/**
 * 首页tab栏类型
 */
public enum HomeTabType {

	// 专题分类
	theme("专题"),
	// 元素，场景，分类,年龄等属性分类
	attr("属性");

	private String remarks;

	HomeTabType(String remarks) {
		this.remarks = remarks;
	}

	public String getRemarks() {
		return remarks;
	}
}
