/*
 * Shows one gift the user has already claimed: the app name and icon, remaining count,
 * introduction, an optional remark and the gift code, plus a copy action. Data arrives in the
 * launching intent's extras, as a serializable UserGiftEntity under "giftInfo" and a position
 * under "index" that selects one entry from its gift bag list. The claim button is set to a
 * disabled received state on every path. The copy handler reads the entry chosen in initView.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;

public class MyGiftDetailActivity extends SyvimexActivity {
    @BindView(R.id.bm_slidingpage_mygiftdetail_actionbar)
    SyvimexActionBar actionbar;
    @BindView(R.id.bm_slidingpage_mygiftdetail_image)
    ImageView image;
    @BindView(R.id.bm_slidingpage_mygiftdetail_title)
    TextView title;
    @BindView(R.id.bm_slidingpage_mygiftdetail_number)
    TextView number;
    @BindView(R.id.bm_slidingpage_mygiftdetail_get)
    Button get;
    @BindView(R.id.bm_slidingpage_mygiftdetail_introduction)
    TextView introduction;
    @BindView(R.id.bm_slidingpage_mygiftdetail_time)
    TextView time;
    @BindView(R.id.bm_slidingpage_mygiftdetail_giftcode)
    TextView giftcode;
    @BindView(R.id.bm_slidingpage_mygiftdetail_copy)
    TextView copy;
    @BindView(R.id.bm_slidingpage_mygiftdetail_time_llt)
    LinearLayout timeLLT;
    @BindView(R.id.linear_introduce)
    LinearLayout linearIntroduce;
    @BindView(R.id.txt_introduce)
    TextView txtIntroduce;

    /**
     * The selected gift entry. It stays null when the extras or "giftInfo" are absent, and the
     * copy handler checks for that.
     */
    private GiftBagVoListEntity cmsGiftBagsBean;

    @Override
    public int layoutId() {
        return R.layout.activity_mygiftdetail;
    }



    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        initActionbar();
        Bundle bundle=getIntent().getExtras();
        if(null!=bundle){
            UserGiftEntity bmAppGiftInfo= (UserGiftEntity) bundle.getSerializable("giftInfo");

            if (null!=bmAppGiftInfo){
                // getInt gives 0 when "index" is missing, so the first entry is used. A position
                // past the end of the list throws IndexOutOfBoundsException.
                int position = bundle.getInt("index");
                cmsGiftBagsBean = bmAppGiftInfo.getGiftBagVoList().get(position);
                // The app is optional; without it, the title and icon keep their layout defaults.
                if (null != bmAppGiftInfo.getApp()) {
                    title.setText(bmAppGiftInfo.getApp().getName());
                    BmImageLoader.displayImage(this, bmAppGiftInfo.getApp().getIcon(), image);
                }
                if (cmsGiftBagsBean.getGiftBag()!=null){
                    // The count is hidden when exactly 1 remains, yet its text is still set below.
                    if (cmsGiftBagsBean.getGiftBag().getRemainNum()== 1) {
                        number.setVisibility(View.INVISIBLE);
                    }
                    number.setText("剩余数量:"+ cmsGiftBagsBean.getGiftBag().getRemainNum());
                    introduction.setText(cmsGiftBagsBean.getGiftBag().getIntroduction());
                    giftcode.setText(cmsGiftBagsBean.getCdk());
                    // The remark section is shown only for a non-empty remark, and is otherwise
                    // removed from the layout.
                    if (!TextUtils.isEmpty(cmsGiftBagsBean.getGiftBag().getRemark())){
                        txtIntroduce.setText(cmsGiftBagsBean.getGiftBag().getRemark());
                        linearIntroduce.setVisibility(View.VISIBLE);
                    }else {
                        linearIntroduce.setVisibility(View.GONE);
                    }
                }

            }
        }
        // This runs even without extras, so the button always reads as received and is disabled,
        // taking no taps.
        get.setText("已领取");
        get.setBackgroundResource(R.drawable.shap_btn_gray);
        get.setEnabled(false);

        copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // With no entry loaded, the clipboard gets empty text. The success toast appears in
            // either case.
            if(cmsGiftBagsBean==null){
                clipboard.setText("");
            }else{
                clipboard.setText(cmsGiftBagsBean.getCdk());
            }
            BMToast.show(MyGiftDetailActivity.this,
                    MyGiftDetailActivity.this.getString(R.string.copygiftsuccess));
        });
    }

    private void initActionbar() {
        actionbar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        // Unlike MyGiftActivity, this passes a colour resource id for the title colour instead of
        // a hex string.
        actionbar.setMiddleTitle(getString(R.string.gift_detail),com.torvenix.braroria.R.color.black_000000);
        actionbar.getBackBtn().setOnClickListener(view -> finish());

    }

    @Override
    public String getClassName() {
        // Reports the localized detail-page title as the screen name.
        return getString(R.string.gift_detail);
    }


}
