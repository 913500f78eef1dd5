/*
 * Shows a dialog that pages through VIP privilege entries in a ViewPager, with a dot indicator
 * pinned beneath it. The constructor styles the window, inflates the layout, finds the views,
 * wires the close button and then builds the pages, so the pages exist before any show call. Only
 * entries whose jump URL equals one fixed string are kept. Each kept entry becomes one page with a
 * cycling background, an image, a title and an introduction. show refuses to open the dialog when
 * nothing was kept.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.PrivilegedPagerAdapter;
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

public class PrivilegedInfoDialog extends Dialog {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    private Context mContext;
    private List<VipPricilegeBean.UserVipPrivilegeVoEntity> entities;
    /**
     * Records the page index last passed to showPosition.
     */
    private int sum = 0;
    private PrivilegedPagerAdapter adapter;
    private ImageView iv_close;
    private View contentView;

    public PrivilegedInfoDialog(Context context, List<VipPricilegeBean.UserVipPrivilegeVoEntity> entities) {
        super(context);
        mContext = context;
        // Starts empty and is filled by initData with matching entries only, so the caller's list
        // itself is not kept here.
        this.entities = new ArrayList<>();
        Window dialogWindow = getWindow();
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        /*去掉dialog的标题栏*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        contentView = View.inflate(mContext, R.layout.dialog_privileged_info, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        initView(contentView);
        initEvent();
        // This passes the constructor parameter, not the field of the same name, which is still
        // empty at this point.
        initData(entities);
    }

    /**
     * Selects page sum before opening. When nothing was kept, the page change still happens but
     * show only displays a toast.
     */
    public void showPosition(int sum) {
        this.sum = sum;
        viewPager.setCurrentItem(sum);
        show();
    }

    private void initData(List<VipPricilegeBean.UserVipPrivilegeVoEntity> list) {
        for (VipPricilegeBean.UserVipPrivilegeVoEntity entity : list) {
            // The constant is on the left of equals, so a null jump URL drops the entry instead of
            // throwing.
            if ("bm://vip.privilege.open".equals(entity.getJumpUrl())) {
                this.entities.add(entity);
            }
        }
        adapter = new PrivilegedPagerAdapter();
        // The loop indexes the kept entries, not the raw list, so i counts pages and the
        // backgrounds follow page order.
        for (int i = 0; i < entities.size(); i++) {
            VipPricilegeBean.UserVipPrivilegeVoEntity entity = entities.get(i);
            if (entity != null) {
                View view = View.inflate(mContext, R.layout.page_privileged, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_privileged_pic);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_privileged_title);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_privileged_content);
                View ll_item_bg = view.findViewById(R.id.ll_item_bg);
                // Cycles five backgrounds by page index. The eighth page has i = 7, and 7 % 5 = 2,
                // so it gets bg_privileged_info3. The sixth page has i = 5 and starts over with
                // bg_privileged_info1.
                switch (i%5){
                    case 0:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info1);
                        break;
                    case 1:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info2);
                        break;
                    case 2:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info3);
                        break;
                    case 3:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info4);
                        break;
                    case 4:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info5);
                        break;
                    default:
                        ll_item_bg.setBackgroundResource(R.drawable.bg_privileged_info1);
                        break;
                }
                // The -1 is passed straight to BmImageLoader for the image loaded from the entry's
                // details image.
                BmImageLoader.displayImage(mContext, entity.getDetailsImage(), iv, -1);
                tv_title.setText(entity.getPrivilegeName());
                tv_content.setText(entity.getIntroduce());
                adapter.addView(view);
            }
        }
        viewPager.setAdapter(adapter);


        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setLineSelectWidth(12);
        scaleCircleNavigator.setRadius(6);
        scaleCircleNavigator.setLineNormalWidth(6);
        // The dot count comes from the kept entries, so it matches the number of pages added
        // above.
        scaleCircleNavigator.setViewPagerCount(entities.size());
        scaleCircleNavigator.setSelectColor(Color.WHITE);
        scaleCircleNavigator.setNormalColor(0x66d8d8d8);
        indicator.setNavigator(scaleCircleNavigator);
        // The cast requires the indicator's parent in dialog_privileged_info to be a
        // RelativeLayout. The rule pins the indicator to the parent's bottom with a 16 dp bottom
        // margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 16.0));
        indicator.setLayoutParams(params);

        // Binding comes last so that page swipes move the selected dot, once both the adapter and
        // the navigator are in place.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initEvent() {
        iv_close.setOnClickListener(v -> dismiss());
    }

    private void initView(View contentView) {
        setCanceledOnTouchOutside(false);
        indicator = (MagicIndicator) contentView.findViewById(R.id.indicator);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        iv_close = (ImageView) contentView.findViewById(com.valretix.ads.lib.R.id.iv_close);
    }

    @Override
    public void show() {
        // With no kept entries a toast is shown instead, so a dialog with zero pages never opens.
        if(entities != null && entities.size() > 0){
            super.show();
        }else{
            BMToast.show(getContext(),"数据为空");
        }
    }
}
