/*
 * Shows an app icon inside a rounded CardView, with up to four corner-mark badges around it. Each
 * constructor stores the context and inflates the layout, so the cached child references exist
 * before any setter runs. Setters load images through ImageLoader2 into those children and set the
 * card's corner radius. setTagImage decides the visibility of every badge again on each call.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.util.ImageLoader2
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class BmRoundCardBigImageView : FrameLayout{
    private  var iconImage:ImageView? = null
    private  var leftIcon:ImageView? = null

    private  var rightIcon:ImageView? = null
    private  var topIcon:ImageView? = null
    private  var bottomIcon:ImageView? = null
    private var cardView:CardView? = null
    /**
     * Same context passed to the superclass; every ImageLoader2 call in this class loads with it.
     */
    private var mContext: Context
    constructor (context: Context) : super(context){
        mContext = context
        initViews()
    }
    constructor (context: Context, attrs:  AttributeSet?) : super(context,attrs){
        mContext = context
        initViews()
    }
    constructor (context: Context, attrs:  AttributeSet?, defStyleAttr:Int) : super(context,attrs,defStyleAttr){
        mContext = context
        initViews()
    }
    /**
     * Inflates bm_item_app_bigicon with this view as parent, then caches its children; a lookup
     * whose id is absent leaves that field null, which the safe calls below tolerate.
     */
    private  fun  initViews(){
        FrameLayout.inflate(mContext, R.layout.bm_item_app_bigicon,this)
         iconImage = this.findViewById(R.id.app_icon)
         leftIcon = this.findViewById(R.id.app_left_icon)
         rightIcon = this.findViewById(R.id.app_right_icon)
         topIcon = this.findViewById(R.id.app_top_icon)
         bottomIcon = this.findViewById(R.id.app_buttom_icon)
        cardView = this.findViewById(R.id.cardviewImage)
    }
      fun  getIconImageView ():ImageView? {
       return   iconImage
      }
    fun setIconCenterCrop(url: String?){
        ImageLoader2.loadCenterCrop(mContext, url, iconImage ,-1)
    }
      /**
       * A null or empty url falls back to the bundled default_icon drawable instead of asking the
       * loader for a remote image.
       */
      fun  setIconImage(url: String?){
            if (!TextUtils.isEmpty(url)) {
                ImageLoader2.loadIcon(mContext, url, iconImage)
            } else {
               ImageLoader2.loadResource(mContext, R.drawable.default_icon, iconImage)
            }
    }

    /**
     *角标
     */
     fun setTagImage(entityList: MutableList<AppCornerMarkEntity>?) {
        // Badges map to slots by list position: 0 left, 1 right, 2 top, 3 bottom, and entries past
        // the fourth are ignored; a null or empty list hides all four.
        if (entityList != null ) {
            if (!entityList.isEmpty()) {
                // Right, top and bottom are reset first so badges left over from a longer earlier
                // list disappear; left needs no reset because index 0 always exists here. With two
                // entries, left and right end up visible and top and bottom gone.
                rightIcon?.setVisibility(View.GONE)
                topIcon?.setVisibility(View.GONE)
                bottomIcon?.setVisibility(View.GONE)
                for (index in 0 until entityList.size) { // 遍历取出当前应模块内角标参数
                    when (index) {
                        0 -> {
                            leftIcon?.setVisibility(View.VISIBLE)
                            ImageLoader2.loadCornerMark(mContext, entityList[index].cornerMarkUrl, leftIcon)
                        }
                        1 -> {
                            rightIcon?.setVisibility(View.VISIBLE)
                            ImageLoader2.loadCornerMark(mContext, entityList[index].cornerMarkUrl, rightIcon)
                        }
                        2 -> {
                            topIcon?.setVisibility(View.VISIBLE)
                            ImageLoader2.loadCornerMark(mContext, entityList[index].cornerMarkUrl, topIcon)
                        }
                        3 -> {
                            bottomIcon?.setVisibility(View.VISIBLE)
                            ImageLoader2.loadCornerMark(mContext, entityList[index].cornerMarkUrl, bottomIcon)
                        }
                    }
                }
            } else {
                leftIcon?.setVisibility(View.GONE)
                rightIcon?.setVisibility(View.GONE)
                topIcon?.setVisibility(View.GONE)
                bottomIcon?.setVisibility(View.GONE)
            }
        } else {
            leftIcon?.setVisibility(View.GONE)
            rightIcon?.setVisibility(View.GONE)
            topIcon?.setVisibility(View.GONE)
            bottomIcon?.setVisibility(View.GONE)
        }
    }

     fun setIconImage(resid:Int){
        ImageLoader2.loadResource(mContext,resid,iconImage);
    }
    /**
     * CardView radius is a pixel float, so radius 8 becomes 8.0f px of corner rounding; it is
     * applied before the image load starts.
     */
    fun setIconResAndRadius( resid: Int, radius: Int){
        cardView?.radius = radius.toFloat()
        setIconImage(resid);
    }

    fun setIconUrlAndRadius( url: String?, radius: Int){
        cardView?.radius = radius.toFloat()
        setIconImage(url);
    }
   }
