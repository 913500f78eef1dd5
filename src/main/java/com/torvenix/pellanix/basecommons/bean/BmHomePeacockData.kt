package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 * Implements Serializable, so it can be passed whole between screens; every field type here must
 * stay serializable for that to keep working.
 */
class BmHomePeacockData : Serializable {
    var jumpUrl: String? = null

    //  跳转类型 1、跳转URL 2、跳转游戏详情 3、跳转个人中心
    var jumpType = 0

    //开屏广告主商shopId
    var openSyvimexAdId: String? = null

    //  开屏广告子商shopId
    var openSyvimexRevealAdId: String? = null

    //  0 全部  2007全部  2008  个媒  2032  MORE  2055  磁力引擎  4000  京准通
    var openSyvimexSource = 0

    //  修改闪屏唤醒Mod的位置
    var openModSource = 0

    //  the ad's source, which the login service's ad rotation (mvp LoginServicePresenter) keeps beside its id
    var source = 0

    //  任务中心激励广告位
    var rewardVideoAdId: String? = null

    //  bm插屏广告源  0 全部   1 穿山甲 2 优量汇  9 百青藤
    var interstitialSyvimexSource = 0

    //  reward-video ad source, read by ad.gdt.AdManager.initAds
    var incentiveVideoSource = 0

    //  mini棋牌游戏渠道0 全部  1 不用   2 易接   默认为易接WAN_NIU_NO
    var miniGameSource: String? = null

    //  主插屏广告位
    var insertScreenMainAdId: String? = null

    //  MOD插屏广告位
    var insertScreenModAdId: String? = null

    /**
     * Defaults to 0 when the field is absent; only non-null defaults are safe to read without
     * checks.
     */
    var overTime = 0

    //  分组key
    var groupKey: String? = null

    // csj广告appId
    var csjAdAppId: String? = ""

    // gdt广告appId
    var gdtAdAppId: String? = ""

    //  0全部  1、开悟用户  2、空灵用户
    var taurusUserTag = 0

    //  数据id
    var dataId = 0

    /**
     * Separate from dataId; both default to 0, so 0 cannot tell an absent value from a real one.
     */
    var id = 0

    //  类型 0=没有  1=巴门神器  2=BamQQ  3=没货  4=新用户服务群  5=币钻活动群  6=Mini游戏区QQ群    9帕劳官方QQ群  10  anyshare  0全部   1易接   2合众汇合
    var type = 0

    //  0=账号  1=图片
    var filter: String? = null

    //  BamQQ  对应名称
    var name: String? = null

    //  图片链接
    var imgUrl: String? = null

    //  BamQQ  官方QQ号
    var officialQq: String? = null

    //   BamQQ  客服QQ号
    var serviceQq: String? = null

    //   BamQQ  企业用户服务QQ号
    var enterpriseQQ: String? = null

    //   BamQQ  企业用户服务跳转QQ号
    var enterpriseQQUrl: String? = null

    //   BamQQ  微信号
    var webchat: String? = null
}
