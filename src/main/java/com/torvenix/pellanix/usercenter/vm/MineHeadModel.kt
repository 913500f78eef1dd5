/*
 * Holds the observable display state for the user-centre header: a VIP badge drawable, three count
 * strings and five visibility flags. Each setter stores the value and then calls
 * notifyPropertyChanged with the matching BR id, so bound views refresh on every assignment,
 * including one that repeats the current value.
 */
package com.torvenix.pellanix.usercenter.vm

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.usercenter.build.BR2 as BR

class MineHeadModel : BaseObservable() {
    @Bindable
    var vipImg: Drawable? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.vipImg)
        }

    @Bindable
    var bmbCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.bmbCount)
        }

    @Bindable
    var cardCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.cardCount)
        }

    @Bindable
    var bmdCount: String? = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.bmdCount)
        }

    /**
     * The visibility fields hold View constants as nullable Int, and all five start as GONE, so
     * red points and the badge stay hidden until a caller sets them.
     */
    @Bindable
    var cardRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.cardRedpointVisible)
        }

    @Bindable
    var bmbRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.bmbRedpointVisible)
        }

    @Bindable
    var vipRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.vipRedpointVisible)
        }

    @Bindable
    var vipImgVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.vipImgVisible)
        }
    @Bindable
    var settingRedpointVisible: Int? = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.settingRedpointVisible)
        }
}
