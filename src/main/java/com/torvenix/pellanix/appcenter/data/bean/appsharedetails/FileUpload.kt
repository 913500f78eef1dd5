package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

class FileUpload() {
    var isReqResult = false    //  用来标识当前请求结果是否成功
    /**
     * Callers can compare this index with the list size to tell whether all files were uploaded.
     */
    var index = 0  // 链表中记录当前文件的索引 上传是否成功走完全部文件
    var fileName: String? = null  //  本地文件名字 ：例如 xxx.png
    var fileUrl: String? = null  //  服务器保存的文件路径
    var localUrl: String? = null  // 本地文件路径
    var msg: String? = null   //返回提示

    /**
     * Lets a result be created with only the success flag set; every other field keeps its
     * default.
     */
    constructor(reqResult: Boolean) : this() {
        isReqResult = reqResult
    }

}
