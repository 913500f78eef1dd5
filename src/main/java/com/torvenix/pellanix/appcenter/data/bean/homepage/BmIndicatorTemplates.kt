/*
 * Groups indicator child nodes under one template, with a numeric filter rule and ordering style.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage

class BmIndicatorTemplates {
     var id = 0
     var code:String?=null//编码
     var filterRule = 0//过滤规则
     var orderStyle = 0//排序风格
     var orderStyleName:String?=null//排序名称
     var data:List<BmIndicatorChildEntity>?=null//模板数据
}
