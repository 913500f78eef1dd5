package com.torvenix.pellanix.welfarecenter.viewmodel.observable

import android.text.Spanned
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.usercenter.build.BR2

/**
 * What the earn-beans centre shows (its page, its task head and the watch-video card); each
 * change tells the bound views.
 */
class EarnBeansCenterObservable : BaseObservable() {
    @get:Bindable
    var mainVisible: Boolean = false
        set(value) { field = value; notifyPropertyChanged(BR2.mainVisible) }

    @get:Bindable
    var watchVideoVisible: Boolean = false
        set(value) { field = value; notifyPropertyChanged(BR2.watchVideoVisible) }

    @get:Bindable
    var name: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.name) }

    @get:Bindable
    var phone: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.phone) }

    @get:Bindable
    var editAble: Boolean = false
        set(value) { field = value; notifyPropertyChanged(BR2.editAble) }

    @get:Bindable
    var progressTitle: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.progressTitle) }

    @get:Bindable
    var totalProgressAble: Boolean = false
        set(value) { field = value; notifyPropertyChanged(BR2.totalProgressAble) }

    @get:Bindable
    var detailText: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.detailText) }

    @get:Bindable
    var detailSpan: Spanned? = null
        set(value) { field = value; notifyPropertyChanged(BR2.detailSpan) }

    @get:Bindable
    var subtitle: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.subtitle) }

    @get:Bindable
    var rewardSpan: Spanned? = null
        set(value) { field = value; notifyPropertyChanged(BR2.reward) }
}
