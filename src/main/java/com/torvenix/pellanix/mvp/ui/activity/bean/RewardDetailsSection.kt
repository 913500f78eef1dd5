package com.torvenix.pellanix.mvp.ui.activity.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One row of the reward details list: a header row carries the header text, a content row a reward.
 */
class RewardDetailsSection(override val isHeader: Boolean, val header: String?, val rewardItem: RewardDetailsItem?) : SectionEntity
