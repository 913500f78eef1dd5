/*
 * Shows one shared player save as a card: screenshot, game icon and name, save title, heat,
 * description, user avatar and name, and a time text. initViews inflates the layout into this view
 * and caches its child views, and each public setter then fills one of them. Callers supply every
 * field through these setters. The text setters turn null or empty input into an empty string, so
 * stale text is cleared.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.applyHeatLevel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import app.util.ImageLoader2

class BmPlayerArchiveItem : LinearLayout {

    /**
     * Child views stay null until initViews runs, which every constructor does, so setters only
     * reach them after construction.
     */
    private var archiveScreenshot: ImageView? = null

    private var gameIcon: BmRoundCardImageView? = null

    private var cloudArchiveName: TextView? = null

    private var gameName: TextView? = null

    private var degreeOfHeat: TextView? = null

    private var archiveInstructions: TextView? = null

    private var userIcon: ImageView? = null

    private var userName: TextView? = null

    private var fileTime: TextView? = null

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        // Attaching to this makes the layout's views children of this LinearLayout, so
        // findViewById below searches them.
        inflate(context, R.layout.bm_item_player_archive, this)
        archiveScreenshot = findViewById(R.id.iv_archive_screenshot)
        gameIcon = findViewById(R.id.iv_game_icon)
        cloudArchiveName = findViewById(R.id.tv_cloud_archive_name)
        gameName = findViewById(R.id.tv_game_name)
        degreeOfHeat = findViewById(R.id.tv_degree_of_heat)
        archiveInstructions = findViewById(R.id.tv_archive_instructions)
        userIcon = findViewById(R.id.iv_user_icon)
        userName = findViewById(R.id.tv_user_name)
        fileTime = findViewById(R.id.tv_file_time)
    }

    fun setArchiveInstructions(description: String?) {
        // TextUtils.isEmpty is true for null as well as an empty string, so a null description
        // clears the text instead of leaving old content.
        archiveInstructions?.text = if (TextUtils.isEmpty(description)) "" else description
    }

    fun setArchiveScreenshot(archiveShareScreenshotsUrl: String?) {
        ImageLoader2.loadImage(context,
            archiveShareScreenshotsUrl,
            archiveScreenshot)
    }

    fun setCloudArchiveName(title: String?) {
        cloudArchiveName?.text = if (TextUtils.isEmpty(title)) "" else title
    }


    @SuppressLint("SetTextI18n")
    fun setDegreeOfHeat(archiveHeat: Int) {
        // Zero or negative heat hides the label. A value of 37, for example, shows as 37℃ and is
        // styled by applyHeatLevel.
        if (archiveHeat > 0) {
            degreeOfHeat?.text = "$archiveHeat℃"
            degreeOfHeat?.visibility = View.VISIBLE
            degreeOfHeat?.let {
                applyHeatLevel(
                    it,
                    archiveHeat)
            }
        } else {
            degreeOfHeat?.visibility = View.GONE
        }
    }

    fun setFileTime(shareDays: String?) {
        fileTime?.text = if (TextUtils.isEmpty(shareDays)) "" else shareDays
    }

    fun setGameIcon(url: String?) {
        gameIcon?.setIconImage(url)
    }

    fun setGameName(gameName: String?) {
        // The parameter shadows the field, so the field is reached through this.
        this.gameName?.let {
            this.gameName?.text = if (TextUtils.isEmpty(gameName)) "" else gameName
        }
    }

    fun setUserIcon(avatar: String?) {
        ImageLoader2.loadImageWithPlaceholder(context,
            avatar,
            userIcon,
            R.drawable.weidenglu_touxiang)
    }

    fun setUserName(userName: String?) {
        this.userName?.text = if (TextUtils.isEmpty(userName)) "" else userName
    }
}
