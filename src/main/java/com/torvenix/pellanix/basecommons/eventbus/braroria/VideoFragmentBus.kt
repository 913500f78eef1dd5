/*
 * Event with a required status plus optional progress, image path and identification; progress
 * starts at zero.
 */
package com.torvenix.pellanix.basecommons.eventbus.braroria

class VideoFragmentBus
/**
 * 构造函数
 * @param status
 */
(
        var status: Int ) {
   var  progress: Int = 0
    var  imagePath: String? =null
    var  identification: String? =null
}
