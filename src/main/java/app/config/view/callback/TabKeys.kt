package app.config.view.callback

interface TabKeys {

    /**
     * These keys are plain string tags, so two sections that use the same value are treated as
     * one; keep each value unique.
     */
    companion object Constants {

        //广告位
        const val ADV = "adv"
        //热销榜
        const val TOP_SELLING = "topSelling"
        // 分类tab
        const val TAB_CATEGORY = "tabCategory"
        //分类
        const val CATEGORY = "category"
        //专题
        const val SPECIAL_TOPIC = "specialTopic"
        //sdk 隐私列表标题
        const val TAG_NAME = "tagname"

        //首页游戏tag h5游戏
        const val H5_GAME = "h5Game"
        //首页游戏tag搜索内部结果  h5游戏
        const val SEARCH_H5_GAME = "searchH5Game"

        /**
         *  0 全部  1 推荐游戏 2 专属游戏 3全部游戏 4h5游戏 5单机游戏 6网游游戏 7 最新开服
         */
        const val ID_1 = 1
        /**
         * These IDs match the numbering in the comment above, which also lists values 0 and 7 that
         * have no constant here.
         */
        const val ID_2 = 2
        const val ID_3 = 3
        const val ID_4 = 4
        const val ID_5 = 5
        const val ID_6 = 6

        //最新开服
        const val KAIFU = "kaifu"

        //游戏分类tab
        const val TAB_GAME_TYPE = "tabGameType"

        // 开服列表类型
        const val LIST_APP = "listApp"

        //首页游戏tab 全部游戏
        const val TOOL = "tool"


        //我的 三个tab
        const val TAB_TOP = "tabTop"
        /**
         * TAB_TOP, TAB_GM and TAB_SHARE together make up the three tabs on the "my" page.
         */
        const val TAB_GM = "tabGm"
        const val TAB_SHARE = "tabShare"

        //游戏详情
        const val DETAILS = "details"

        //游戏分享详情
        const val SHARE_DETAILS = "shareDetails"

        //gm详情
        const val GM_DETAILS = "gmDetails"

        //全局搜索tab 游戏 小号市场 攻略区
        const val TAB_SEARCH = "tabSearch"

        //热门检索
        const val CHOSEN = "chosen"

        //推荐分区
        const val CATEGORY_ORDER = "categoryOrder"
        //推荐信息流video，picture,text 标签
        const val TAB = "tab"

        // 游戏分类
        const val MULTI_TAB_GAME_TYPE = "multiTabGameType"

        /**
         * BANNER, MENU, TITLE and SHARE are generic section keys and must not clash with the
         * values above.
         */
        const val BANNER = "banner"

        const val MENU ="menu"

        const val TITLE = "title"
        const val SHARE = "share"
    }
}
