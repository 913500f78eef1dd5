/*
 * Implements the inviting-friends binding with a dirty-bit scheme. Setting the observable or
 * presenter, and property callbacks from the observable, set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, then calls only the getters
 * whose bits are set. It pushes subtitle, body and footer text, loads the image string through
 * loadGlideImage and attaches one shared click adapter to five views. Every read and write of
 * mDirtyFlags is synchronized on this binding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

import com.torvenix.pellanix.usercenter.R;

/**
 * Dirty bits: 0x1 observable or body, 0x2 presenter, 0x4 caption or image, 0x8 footer, 0x20
 * subtitle, 0x40 invalidate-all.
 */
public class ActivityInvitingFriendsBindingImpl extends ActivityInvitingFriendsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the action bar and recycler view need ids, in slots 10 and 11. Slots 0 to 9 are the
        // views that take bound values, so mapBindings finds them without this table and needs 12
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public ClickListenerAdapter mPresenterOnClickAndroidViewViewOnClickListener;

    public ActivityInvitingFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityInvitingFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observable registration that onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once mapBindings has placed it in the array.
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.firstLinearLayout.setTag(null);
        this.secondLinearLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Marks everything dirty at construction, so the first executeBindings fills every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 is part of every mask in executeBindings,
                // so any other pending bits are covered.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than these two return false, so a caller can tell the variable was not taken.
        if (BR2.observable == variableId) {
            setObservable((com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable) variable);
        }
        else if (BR2.presenter == variableId) {
            setPresenter((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable Observable) {
        // Moves the change listener in slot 0 to the new observable, so later property changes
        // arrive through onFieldChange.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            // 0x1 is in every observable mask (0x51, 0x45, 0x61, 0x49), so a new observable
            // re-reads body, image, subtitle and footer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.observable);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ClickListener Presenter) {
        // The presenter is not registered for change notices; it only sets bit 0x2, which drives
        // the click listeners.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable Observable, int fieldId) {
        // Returning true makes the framework schedule a rebind. Each property sets only the bit of
        // the view it feeds; for example, a body change sets 0x1, which also pulls the other
        // getters because 0x1 is shared.
        if (fieldId == BR2.body) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR2.caption) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR2.subtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR2.footer) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR2.image) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties, title for example, feed no view here, so they cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed together under the lock, so changes made during this
        // pass set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer imageImageView = null;
        ClickListener presenter = mPresenter;
        android.text.Spanned subtitleGetValue = null;
        java.lang.String captionGetValue = null;
        java.lang.String imageGetValue = null;
        java.lang.String footerGetValue = null;
        java.lang.String bodyGetValue = null;
        com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable observable = mObservable;
        ClickListenerAdapter presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x7d is 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40, so every bit except the presenter's 0x2. A
        // change to the presenter alone skips all getter calls.
        if ((dirtyFlags & 0x7dL) != 0) {


                // 0x51 = body/observable 0x1, 0x10 (no property sets it) and 0x40; a null
                // observable leaves the text null.
                if ((dirtyFlags & 0x51L) != 0) {
                        // read observable != null
                        boolean observableJavaLangObjectNull = false;
                        // read observable.getBody()
                        java.lang.String observableGetBodyValue = null;
                        // read observable
                        com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable observableForBody = null;


                        // With a null observable the getter is skipped and the value stays null,
                        // which clears the body text.
                        observableJavaLangObjectNull = (observable) != (null);
                        if (observableJavaLangObjectNull) {


                                observableForBody = observable;

                                observableGetBodyValue = observableForBody.getBody();
                        }
                    bodyGetValue = observableGetBodyValue;
                }
                // 0x45 = 0x1, image 0x4 and 0x40; caption shares 0x4, so its changes re-read the
                // image too although caption is never displayed here.
                if ((dirtyFlags & 0x45L) != 0) {
                        // read observable != null
                        boolean observableJavaLangObjectNull_1 = false;
                        // read observable.getImage()
                        java.lang.String observableGetImageValue = null;
                        // read observable
                        com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable observableForImage = null;


                        // A null observable gives a null image string for loadGlideImage.
                        observableJavaLangObjectNull_1 = (observable) != (null);
                        if (observableJavaLangObjectNull_1) {


                                observableForImage = observable;

                                observableGetImageValue = observableForImage.getImage();
                        }
                    imageGetValue = observableGetImageValue;
                }
                // 0x61 = 0x1, subtitle 0x20 and 0x40.
                if ((dirtyFlags & 0x61L) != 0) {
                        // read observable != null
                        boolean observableJavaLangObjectNull_2 = false;
                        // read observable.getSubtitle()
                        android.text.Spanned observableGetSubtitleValue = null;
                        // read observable
                        com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable observableForSubtitle = null;


                        // The subtitle is read as Spanned, so any styling in it reaches the
                        // TextView.
                        observableJavaLangObjectNull_2 = (observable) != (null);
                        if (observableJavaLangObjectNull_2) {


                                observableForSubtitle = observable;

                                observableGetSubtitleValue = observableForSubtitle.getSubtitle();
                        }
                    subtitleGetValue = observableGetSubtitleValue;
                }
                // 0x49 = 0x1, footer 0x8 and 0x40.
                if ((dirtyFlags & 0x49L) != 0) {
                        // read observable != null
                        boolean observableJavaLangObjectNull_3 = false;
                        // read observable.getFooter()
                        java.lang.String observableGetFooterValue = null;
                        // read observable
                        com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable observableForFooter = null;


                        // A null observable leaves the footer text null.
                        observableJavaLangObjectNull_3 = (observable) != (null);
                        if (observableJavaLangObjectNull_3) {


                                observableForFooter = observable;

                                observableGetFooterValue = observableForFooter.getFooter();
                        }
                    footerGetValue = observableGetFooterValue;
                }
        }
        // 0x42 is the presenter bit 0x2 or invalidate-all 0x40.
        if ((dirtyFlags & 0x42L) != 0) {
                // read presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // The adapter is created once and then reused; each pass only swaps the
                    // presenter it wraps.
                    if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                        mPresenterOnClickAndroidViewViewOnClickListener = new ClickListenerAdapter();
                    }
                    // Inside this branch the presenter is non-null, so withPresenter returns the
                    // adapter itself.
                    mPresenterOnClickAndroidViewViewOnClickListener.withPresenter(presenter);
                    presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // A null presenter passes a null listener to all five views. captionText gets the
            // listener even though its text is not bound here.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.button, presenterOnClickAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.firstLinearLayout, presenterOnClickAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.secondLinearLayout, presenterOnClickAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.titleText, presenterOnClickAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.captionText, presenterOnClickAndroidViewViewOnClickListener, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // imageImageView is never assigned, so the second and fourth arguments are always
            // null.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.loadGlideImage(this.imageView, imageGetValue, imageImageView, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, bodyGetValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerGetValue);
        }
    }
    // Listener Stub Implementations

    public static class ClickListenerAdapter implements View.OnClickListener {
        /**
         * The presenter that clicks are forwarded to; it is replaced on each binding pass.
         */
        public ClickListener value;
        public ClickListenerAdapter withPresenter(ClickListener value) {
            this.value = value;
            // Returns null for a null presenter, so a caller can use the result directly as "no
            // listener".
            return value == null ? null : this;
        }
        @Override
        public void onClick(View callbackArg_0) {
            // Calls value without a check, so it relies on a non-null presenter having been set
            // through withPresenter.
            this.value.onClick(callbackArg_0); }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
