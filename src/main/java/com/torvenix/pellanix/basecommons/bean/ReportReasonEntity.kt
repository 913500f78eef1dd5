package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

//举报原因
class ReportReasonEntity : Serializable {
    /**
     * Marks a user-defined reason instead of a preset one.
     */
    var isFlag:Boolean=false//自定义项
    var id:Int=0//举报id
    var platformId:Int=0//平台id
    var systemModule:String?=null//所属模块
    var content:String?=null//举报内容
}
