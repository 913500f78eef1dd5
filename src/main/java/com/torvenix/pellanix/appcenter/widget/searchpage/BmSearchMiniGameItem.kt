/*
 * Search-page entry view that inflates its own layout. If a cached user id exists when the view is
 * built, a click opens a jump target for that id, with both name and title set from the small_game
 * string.
 */
package com.torvenix.pellanix.appcenter.widget.searchpage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.torvenix.pellanix.appcenter.R

import app.core.base.config.AppConfig
import app.util.JumpRouter

/**
 *  @Description: 搜索页小游戏入口
 */
class BmSearchMiniGameItem : RelativeLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.adapter_mini_game_item, this)
        // The listener is attached only if the id is already non-empty during construction. A view
        // built before the id is cached stays without a click action.
        if (!TextUtils.isEmpty(AppConfig.cachedUserId)){
            setOnClickListener {
                // The check is repeated at click time, because the cached id is read again from
                // AppConfig and may have changed since construction.
                if (!TextUtils.isEmpty(AppConfig.cachedUserId)){
                    val args = Bundle()
                    args.putInt("jumpType", 4)
                    args.putString("name", context.getString(R.string.small_game))
                    args.putString("title", context.getString(R.string.small_game))
                    JumpRouter.openJumpUrl(context, AppConfig.cachedUserId, args)
                }
            }
        }
    }
}
