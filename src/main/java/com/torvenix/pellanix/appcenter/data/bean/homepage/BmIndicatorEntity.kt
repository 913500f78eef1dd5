/*
 * Top-level home-page indicator page: its page code and name, statistics type, and templates of
 * indicator nodes.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage

class BmIndicatorEntity {
     var id = 0
     var pageCode:String?=null//页面编码
     var pageName:String?=null//页面名称
     var statisticsType:String?=null//统计类型
     var templates:List<BmIndicatorTemplates>?=null//模板数据
}
