package com.torvenix.pellanix.welfarecenter.viewmodel.observable

import android.text.Spanned
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.usercenter.build.BR2

/**
 * What the invite-friends page shows (body, image, subtitle, footer); each change tells the bound
 * views.
 */
class InvitingFriendsObservable : BaseObservable() {
    @get:Bindable
    var body: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.body) }

    @get:Bindable
    var image: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.image) }

    @get:Bindable
    var subtitle: Spanned? = null
        set(value) { field = value; notifyPropertyChanged(BR2.subtitle) }

    @get:Bindable
    var footer: String? = null
        set(value) { field = value; notifyPropertyChanged(BR2.footer) }
}
