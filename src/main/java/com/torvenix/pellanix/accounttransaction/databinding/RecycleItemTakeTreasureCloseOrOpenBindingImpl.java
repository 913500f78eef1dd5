/*
 * Fills one list row from a TakeTreasureBean: the avatar and thumbnail images, game name, goods
 * number, nickname, trade title, a participation line, an optional close-reason line, and a price
 * label whose text and colours depend on the treasure status. Setting the bean or calling
 * invalidateAll raises dirty bits and requests a rebind. executeBindings later reads and clears
 * those bits under a lock, derives every value from the bean, and writes them to the views in one
 * pass. The bean itself is not observed, so changes inside it show only after it is set again or
 * the binding is invalidated.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torvenix.accounttransaction.bean.TakeTreasureBean;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import app.accounttransaction.BR2;

public class RecycleItemTakeTreasureCloseOrOpenBindingImpl extends RecycleItemTakeTreasureCloseOrOpenBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are still found by id and put into these slots of the
        // bindings array, so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_guide_line, 11);
        sViewsWithIds.put(R.id.thumbImgCard, 12);
        sViewsWithIds.put(R.id.right_guide_line, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecycleItemTakeTreasureCloseOrOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into 14 slots, 0 to 13, covering the bound views plus the id
        // entries above, then delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public RecycleItemTakeTreasureCloseOrOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Because no observable is registered,
        // onFieldChange always returns false. Each cast must match the view type at its slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags that mapBindings used to find bound views frees them for other uses.
        // The root instead gets the binding's own tag, so the binding can be looked up from the
        // view.
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.idText.setTag(null);
        this.stateText.setTag(null);
        this.priceText.setTag(null);
        this.bmbText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR2.takeTreasure == variableId) {
            setTakeTreasure((com.torvenix.accounttransaction.bean.TakeTreasureBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTakeTreasure(@Nullable com.torvenix.accounttransaction.bean.TakeTreasureBean takeTreasure) {
        this.takeTreasure = takeTreasure;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.takeTreasure);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a set or invalidate that arrives
        // during this pass raises new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TakeTreasureBean takeTreasure = this.takeTreasure;
        int buyTreasureNumber = 0;
        java.lang.String closeReason = null;
        boolean hasJoined = false;
        java.lang.String goodsNoText = null;
        boolean closeReasonEmpty = false;
        int idTextColor = 0;
        int containerVisibility = 0;
        int titleTextVisibility = 0;
        java.lang.String priceLabel = null;
        Drawable priceBackground = null;
        java.lang.String avatar = null;
        java.lang.String thumbnail = null;
        java.lang.String tradeTitle = null;
        java.lang.String nickname = null;
        java.lang.String gameName = null;
        int priceTextColor = 0;

        // Runs on a new bean (0x1) or a full refresh (0x2). With a null bean every local keeps its
        // default: zero buys gives the not-joined text, status 0 hides the title and container,
        // and the price shows the closed label in red.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String goodsNo = null;
            int treasureStatus = 0;
            if (takeTreasure != null) {
                buyTreasureNumber = takeTreasure.getBuyTreasureNumber();
                goodsNo = takeTreasure.getGoodsNo();
                avatar = takeTreasure.getAvatar();
                thumbnail = takeTreasure.getThumbnail();
                tradeTitle = takeTreasure.getTradeTitle();
                closeReason = takeTreasure.getCloseReason();
                nickname = takeTreasure.getNickname();
                gameName = takeTreasure.getGameName();
                treasureStatus = takeTreasure.getTreasureStatus();
            }

            hasJoined = buyTreasureNumber > 0;
            goodsNoText = this.timeText.getResources().getString(R.string.str_good_number, goodsNo);
            closeReasonEmpty = TextUtils.isEmpty(closeReason);
            // status 2 shows the close reason, status 1 shows the drawn state
            boolean showCloseReason = treasureStatus == 2;
            boolean isDrawn = treasureStatus == 1;

            // These extra bits only record which branch was taken. Of them, only 0x100 (non-empty
            // close reason) and 0x8000 (has joined) are read again below, to decide which
            // formatted strings to build.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasJoined) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (closeReasonEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showCloseReason) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isDrawn) {
                    dirtyFlags |= 0x20L | 0x80L | 0x2000L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L | 0x1000L | 0x10000L;
                }
            }

            // Example: status 2, three buys and an empty close reason give idText the code-number
            // text with 3 in colour 505050. titleText is visible with the default info text, and
            // the container is gone. The price shows the closed label, the e56a76 stroke
            // background and colour FF3B30. Every status except 1 gets this closed styling.
            idTextColor = ViewDataBinding.getColorFromResource(this.idText,
                    hasJoined ? R.color.color_505050 : R.color.color_FF9800);
            titleTextVisibility = showCloseReason ? View.VISIBLE : View.GONE;
            containerVisibility = isDrawn ? View.VISIBLE : View.GONE;
            priceLabel = this.priceText.getResources().getString(isDrawn ? R.string.treasure_draw : R.string.treasure_closed);
            priceBackground = ViewDataBinding.getDrawableFromResource(this.priceText,
                    isDrawn ? R.drawable.bm_shape_bg_stroke_42c69e_r2 : R.drawable.bm_shape_bg_stroke_e56a76_r2);
            priceTextColor = ViewDataBinding.getColorFromResource(this.priceText,
                    isDrawn ? R.color.color_22A658 : R.color.color_FF3B30);
        }

        java.lang.String closeReasonText = null;
        if ((dirtyFlags & 0x100L) != 0) {
            closeReasonText = this.titleText.getResources().getString(R.string.str_treasure_close_reason, closeReason);
        }
        java.lang.String codeNumText = (dirtyFlags & 0x8000L) != 0
                ? this.idText.getResources().getString(R.string.str_treasure_code_num, Integer.valueOf(buyTreasureNumber))
                : null;

        // The empty-reason and not-joined cases fill in the nulls left by the bit checks above. As
        // a result, titleText and idText always receive a string whenever the bean was set or the
        // binding invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            if (closeReasonEmpty) {
                closeReasonText = this.titleText.getResources().getString(R.string.treasure_default_info);
            }
            if (!hasJoined) {
                codeNumText = this.idText.getResources().getString(R.string.not_join_treasure);
            }
        }
        else {
            closeReasonText = null;
            codeNumText = null;
        }

        // Views are written only on a new bean or a full refresh. The guideline and card views in
        // slots 11 to 13 are never written here.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindAdapterKt.loadGlideImage(this.avatarImage, avatar, null, null);
            TextViewBindingAdapter.setText(this.titleText, closeReasonText);
            this.titleText.setVisibility(titleTextVisibility);
            this.container.setVisibility(containerVisibility);
            DataBindAdapterKt.loadGlideImage(this.iconImage, thumbnail, Integer.valueOf(4), null);
            TextViewBindingAdapter.setText(this.nameText, gameName);
            TextViewBindingAdapter.setText(this.timeText, goodsNoText);
            TextViewBindingAdapter.setText(this.idText, codeNumText);
            this.idText.setTextColor(idTextColor);
            TextViewBindingAdapter.setText(this.stateText, tradeTitle);
            ViewBindingAdapter.setBackground(this.priceText, priceBackground);
            TextViewBindingAdapter.setText(this.priceText, priceLabel);
            this.priceText.setTextColor(priceTextColor);
            TextViewBindingAdapter.setText(this.bmbText, nickname);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2 before any
     * pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
