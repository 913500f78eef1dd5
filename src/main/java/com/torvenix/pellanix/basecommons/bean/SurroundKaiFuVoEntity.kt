/*
 * Serializable grouping of a label string and a nullable list of KaifusEntity items.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 * 游戏周边：最新开服
 */
class SurroundKaiFuVoEntity : Serializable {
    var kaiFuContent: String? = null         //开服类型 ：上月新服，本月新服，下月新服
    var kaiFuList: List<KaifusEntity>?= null  //开服列表
}
