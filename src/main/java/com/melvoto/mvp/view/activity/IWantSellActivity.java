/*
 * Drives the sell-an-account form. The seller picks a game and a sub-account, enters the server,
 * price, title, description and secondary password, and chooses who supplies screenshots. The same
 * form either submits a new listing or edits an existing one. Fee settings and the screenshot
 * switch are read from SystemUserCache at start and refreshed by the initparameter callback, which
 * in edit mode (an "id" extra) then loads the listing into the form through showTransaction. Game
 * and sub-account picks return from other activities as EventBus events, and each pick starts
 * presenter calls whose callbacks fill the sub-account and server fields. Fields such as gameId,
 * minNumberId, pricePoundage, uploadServiceImage and the image lists carry state from these
 * callbacks into onSubmit, which validates the input and, after a confirm dialog, sends one
 * parameter map to the presenter.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.EditPriceBus;
import com.torvenix.accounttransaction.bean.ImageBean;
import com.melvoto.mvp.bean.InitParametersBean;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.bean.UploadInfo;
import com.melvoto.mvp.contract.WantSellContract;
import com.melvoto.mvp.presenter.WantSellPersenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.weiget.BmNotesDialog;
import com.melvoto.weiget.LastInputEditText;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.pellanix.basecommonlib.widget.photoSelector.widget.PhotoAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the View of WantSellContract for WantSellPersenter, and as the EasyPermissions
 * callback so that permission results reach the photo picker.
 */
public class IWantSellActivity extends AtBaseActivity implements WantSellContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.kefu_hint)
    TextView kefuHint;
    @BindView(R.id.poundage_input)
    TextView poundageInput;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.input_service_number)
    LastInputEditText inputServiceNumber;
    @BindView(R.id.input_price)
    LastInputEditText inputPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.poundage_tv)
    TextView poundageTv;
    @BindView(R.id.choice_gameminnumber)
    TextView choiceGameminnumber;
    @BindView(R.id.poundage_layout)
    LinearLayout poundageLayout;
    @BindView(R.id.choice_game)
    TextView choiceGame;
    @BindView(R.id.twopwd)
    EditText twopwd;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.nine_img)
    MultiPickResultView nineImg;
    @BindView(R.id.xlayout)
    RadioGroup xlayout;
    @BindView(R.id.btn_kefuimg)
    RadioButton btnKefuimg;
    @BindView(R.id.btn_myimg)
    RadioButton btnMyimg;
    @BindView(R.id.iwantsellparent)
    NestedScrollView mIwantsellparent;
    private int inputMaxPrice = 100000;//用户输入卖价的最大金额
    private int inputMinPrice = 6;//用户输入价格的最小金额
    /**
     * Set by initUploadAndPoundage, the radio group listener and showTransaction; onSubmit reads
     * it to choose the screenshotsEntrust value and whether to require photos.
     */
    private boolean uploadServiceImage = false;//true:自己上传截图 false:客服代传  根据是否传过值来控制图片选择器的展示
    /**
     * Decided once in initView from the "id" extra; when true, onSubmit skips the game and
     * sub-account checks and calls restartTransaction with the id of mDetails.
     */
    private boolean isRestart = false;//标识是修改信息进来的
    private boolean uploadbtnShow = false;//默认为false 是否可以上传图片
    /**
     * 0 means no sub-account is chosen; onSubmit rejects that in create mode, and choosing a
     * different game resets it to 0.
     */
    private int minNumberId;//小号ID
    private List<TrumpetEntity> mDatas;//小号数组
    /**
     * 0 means no game is chosen; both the sub-account click handler and onSubmit check for it.
     */
    private int gameId;//游戏ID

    /**
     * Held as a fraction, not a percent: 5 percent is stored as 0.05, which the price watcher
     * multiplies by the entered price.
     */
    private double pricePoundage;//手续费比例
    private String gameService;//游戏区服
    private String sellPrice;//卖号价格
    private String strTwoPwd;//二级密码
    private int minPoundage;//最低的手续费
    /**
     * Set only in showTransaction; both delete paths look up image ids here by URL.
     */
    private List<ImageBean> mExistImages;//详情页图片
    /**
     * Entries shown in the picker, kept in the same order so that a delete position maps to the
     * right entry.
     */
    private ArrayList<String> mSaveImages;
    /**
     * Sent as deleteScreenshotsIds only in edit mode and only when mExistImages is non-empty;
     * every existing image whose URL matches a deleted entry adds its id.
     */
    List<Integer> mDeletId = new ArrayList<>();//用来保存删除图片的id  但是未点击提交按钮之前相当于是个缓存工具
    /**
     * Registered only in edit mode; its retry callback reruns initparameter, and it is passed to
     * the presenter in showTransaction.
     */
    LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.iwant_sell_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.iwant_sell);
    }

    /**
     * Listing id from the launching intent; an empty or absent value means create mode.
     */
    private String id_2;
    /**
     * Used by onSubmit to reject the server, title, description and secondary password whenever
     * find() locates a character in these ranges.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * The listing loaded in edit mode; onSubmit and transaction read its id, so both depend on
     * showTransaction having run first.
     */
    TransactionDetailsBean mDetails;
    private String shopDec;//商品描述
    private String getAllPrice;//到手金额

    private String mStrTitle;
    WantSellPersenter mPresenter;
    @Override
    public void initView() {
        // Registered before any presenter work so that AddGameBus, SelectTrumpetBus and
        // PhotoPosition events reach this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPresenter = new WantSellPersenter(this,this);
        id_2 = getIntent().getStringExtra("id");
        // Requests the fee and switch settings; the response arrives in initparameter, which also
        // starts the detail load in edit mode.
        mPresenter.initparameter();
        mSaveImages = new ArrayList<>();
        if (TextUtils.isEmpty(id_2) == true) {
            isRestart = false;//这里表示未修改
        } else {
            isRestart = true;//这里表示修改
            loadService = LoadSir.getDefault().register(this, view -> mPresenter.initparameter());
        }
        onClick();
        initActionBar();
        initViewData();
        // Shows a BmNotesDialog every time the screen opens.
        new BmNotesDialog(this, 3).show();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);//返回键样式
        actionBar.setMiddleTitle(getString(R.string.iwant_sell));//标题
        // Closing from the back button discards everything entered.
        actionBar.getBackBtn().setOnClickListener(view -> {
            this.finish();
        });
    }

    /**
     * 根据缓存的配置判断是客服传图还是自己传图并且计算手续费比例
     */
    private void initViewData() {
        // An insteadOfUpload value of 0 shows the seller's own picker; any other value shows the
        // radio group instead. This first pass uses cached values, before the network response
        // arrives.
        uploadbtnShow = SystemUserCache.getSystemUserCache().insteadOfUpload == 0;//控制截图选择器的显示
        inputPrice.setInputType(8194);//设置只能输入小数
        initPhotoPicker();//初始化多图选择器
        minPoundage = SystemUserCache.getSystemUserCache().minimum_sum;//最低手续费
        // The cached values give an immediate fee text; initparameter repeats this step with fresh
        // values.
        initUploadAndPoundage(SystemUserCache.getSystemUserCache().chargeProportion, minPoundage);
    }

    /**
     * 卖号配置信息的回调，缓存手续费和传图开关
     */
    @Override
    public void initparameter(InitParametersBean object) {
        // A null response leaves the cached settings and the fee text unchanged, but edit mode
        // still goes on to load the listing.
        if (object != null) {
            //卖号配置信息
            if (!TextUtils.isEmpty(object.getChargeMinAmount())) {
                // Uses integer division by 100, so "1250" becomes 12 and "99" becomes 0.
                minPoundage = CommonUtils.getStringToInt(object.getChargeMinAmount(), 0) / 100;
                // Cached so that the price watcher, which reads minimum_sum from the cache rather
                // than this field, uses the new minimum.
                SystemUserCache.putMinimum_sum(minPoundage);
            }
            //手续费比例
            SystemUserCache.putChargeProportion(object.getChargeProportion());
            if (object.getSwitchVo() != null) {
                //回收开关
                SystemUserCache.putAccountRecycle(object.getSwitchVo().getAccountRecycle());
                //代传图片开关
                SystemUserCache.putInsteadOfUpload(object.getSwitchVo().getInsteadOfUpload());
                uploadbtnShow = object.getSwitchVo().getInsteadOfUpload() == 0;//控制截图选择器的显示
            }
            // Runs after uploadbtnShow is updated, so the picker or radio group matches the new
            // switch value.
            initUploadAndPoundage(object.getChargeProportion(), minPoundage);//设置默认手续费
        }
        //修改都是从上架的列表点击进来的，如果有值则是修改
        if (isRestart == true) {
            //初始化网络获取信息
            mPresenter.showTransaction(id_2,loadService);
        }

    }

    /**
     * 初始化卖家的手续费和是否显示图片选择器
     *
     * @param chargeProportion 手续费比例
     * @param minPoundage 最低手续费
     */
    private void initUploadAndPoundage(String chargeProportion, int minPoundage) {
        // Own-upload mode hides the service hint and the radio group; the else branch leaves
        // kefuHint as it was.
        if (uploadbtnShow) {//需要显示图片选择器
            uploadServiceImage = true;
            kefuHint.setVisibility(View.GONE);
            nineImg.setVisibility(View.VISIBLE);
            xlayout.setVisibility(View.GONE);
        } else {//需要显示客服选择
            nineImg.setVisibility(View.GONE);
            xlayout.setVisibility(View.VISIBLE);
            uploadServiceImage = false;
        }
        // Example: chargeProportion "5" gives percent 5 and pricePoundage 0.05, and with
        // minPoundage 3 the label shows both the 5 percent and the minimum of 3. A value that
        // parses to 0 takes the outer else branch, which changes only the label and leaves
        // pricePoundage as it was.
        if (CommonUtils.getStringToInt(chargeProportion, 0) != 0) {//判断手续费是否为0
            int percent = CommonUtils.getStringToInt(chargeProportion, 0);
            pricePoundage = percent * 1d / 100d;
            if (percent == 0) {
                poundageTv.setText("(无手续费)");
            } else {
                if (minPoundage > 0) {
                    poundageTv.setText("(手续费" + chargeProportion + "%，最低" + minPoundage + "八门币)");
                } else {
                    poundageTv.setText("(手续费" + chargeProportion + "%)");
                }
            }
        } else {
            poundageTv.setText("(无手续费)");
        }
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        //添加游戏点击事件
        RxView.clicks(choiceGame).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The chosen game comes back as an AddGameBus event, which setGameName
                        // handles.
                        startActivity(new Intent(IWantSellActivity.this, AddGameActivity.class).putExtra("addGame",
                                true));
                    }
                });
        //小号点击事件
        RxView.clicks(choiceGameminnumber).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // A sub-account list needs a game, so gameId 0 shows a toast instead of
                    // opening the picker.
                    if (gameId != 0) {
                        if (inputServiceNumber != null) {
                            // Clears the server field because it belongs to the sub-account about
                            // to be replaced; childServiceName refills it after the new pick.
                            inputServiceNumber.setText("");
                        }
                        Intent intent = new Intent(IWantSellActivity.this, SelectTrumpetActivity.class);
                        if (mDatas != null) {
                            // Passes the list already loaded by selectTrumpet, and childId marks
                            // the current choice; the pick returns as a SelectTrumpetBus event.
                            intent.putExtra("gameArry", (Serializable) mDatas);
                        }
                        intent.putExtra("gameId", String.valueOf(gameId));
                        intent.putExtra("selectTrumpet", true);
                        if (minNumberId != 0) {
                            intent.putExtra("childId", String.valueOf(minNumberId));
                        }
                        startActivity(intent);
                    } else {
                        BMToast.show(mContext, "请先添加游戏");
                    }
                });
        //提交按钮点击事件
        RxView.clicks(btnSubmit).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // The network check comes before validation, so an offline user sees only the
                    // network toast.
                    if (BmNetWorkUtils.isNetworkAvailable()) {
                        onSubmit();
                    } else {
                        BMToast.showNetworkErrToastWithImage(mContext, getString(R.string.network_err));
                    }
                });
        //客服上传和自己上传的单选按钮点击事件
        xlayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//单选按钮设置点击事件
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.btn_myimg) {
                    TCAgent.onEvent(IWantSellActivity.this, "我要卖号", "截图-自己上传");//卖号-我要卖
                    uploadServiceImage = true;
                    nineImg.setVisibility(View.VISIBLE);
                    // isPressed is true for a user tap but not for the setChecked calls in
                    // showTransaction, so only a tap scrolls. Posting the scroll defers it until
                    // the picker, now visible, has been laid out.
                    if (btnMyimg.isPressed()) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mIwantsellparent.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }
                        });
                    }

                } else if (i == R.id.btn_kefuimg) {
                    TCAgent.onEvent(IWantSellActivity.this, "我要卖号", "截图-客服代传");//卖号-我要卖
                    uploadServiceImage = false;
                    nineImg.setVisibility(View.GONE);
                }
            }
        });
        // Waits 500 ms after the last change, then shows the amount the seller receives. The fee
        // is truncated to an int. Example with pricePoundage 0.05 and a cached minimum of 3: 200
        // gives a fee of 10 and shows 190; 40 gives a fee of 2, below the minimum, so it shows 37;
        // 2 shows 0 rather than a negative value.
        RxTextView.textChanges(inputPrice).debounce(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(inputPrice.getText()) == false) {
                    String inputPriceString = inputPrice.getText().toString();
                    int totalPrice = CommonUtils.getStringToInt(inputPriceString, 0);
                    if (pricePoundage == 0) {
                        poundageInput.setText(String.valueOf(totalPrice));
                    } else {
                        int poundage = (int) (totalPrice * pricePoundage);
                        // Compares against the cached minimum_sum, not the minPoundage field.
                        if (poundage < SystemUserCache.getSystemUserCache().minimum_sum) {
                            poundageInput.setText(String.valueOf(totalPrice - SystemUserCache.getSystemUserCache().minimum_sum >= 0 ? totalPrice - SystemUserCache.getSystemUserCache().minimum_sum : 0));
                        } else {
                            poundageInput.setText(String.valueOf(totalPrice - poundage));
                        }
                    }
                }else {
                    poundageInput.setText("");
                }
            }
        });
    }

    /**
     * 添加游戏界面的回调
     *
     */
    @Subscribe
    public void setGameName(AddGameBus messageEvent) {

        if (choiceGame != null) {
            choiceGame.setText(messageEvent.gameName);
            // Only a different gameId resets the sub-account state; choosing the same game again
            // just rewrites the name.
            if (gameId != messageEvent.gameId) {
                gameId = messageEvent.gameId;
                choiceGameminnumber.setText("");
                minNumberId = 0;
                mDatas = null;
                // The result arrives in selectTrumpet, which picks a lone available sub-account
                // automatically.
                mPresenter.selectTrumpet(String.valueOf(gameId));
            }
        }
    }

    /**
     * 小号选择界面的回调
     *
     * @param g
     */
    @Subscribe
    public void setSelectTrump(SelectTrumpetBus g) {
        if (choiceGameminnumber != null) {
            choiceGameminnumber.setText(g.name);
            // Stores the id before asking the presenter whether this sub-account qualifies; the
            // answer comes back in childCheckSupport.
            minNumberId = g.childUserId;
            mPresenter.childCheckSupport(String.valueOf(minNumberId));
        }
    }

    /**
     * 通过这个接口检查选取的这个小号是否支持查询客服ID
     *
     * @param object
     */
    @Override
    public void childCheckSupport(AtDataObject object) {
        if (object != null) {
            // Status 1 means supported, and the server-name request then carries the common params
            // from MD5Util plus gameId and childUserId. Any other status only shows the server's
            // message.
            if (object.getStatus() == 1) {
                if (mPresenter != null) {
                    Map<String, Object> params = MD5Util.getPublicParams(this);
                    params.put("gameId", gameId);
                    params.put("childUserId", minNumberId);
                    mPresenter.childServiceName(params);
                }
            } else {
                BMToast.show(mContext, object.getMsg());
            }
        }
    }

    /**
     * 根据选取的这个小号获取到客服ID
     *
     * @param object
     */
    @Override
    public void childServiceName(ServiceNameBean object) {
        // A missing or empty name clears the field so that the previous sub-account's server does
        // not remain.
        if (object != null && !TextUtils.isEmpty(object.getServiceName())) {
            inputServiceNumber.setText(object.getServiceName());
        } else {
            inputServiceNumber.setText("");
        }
    }

    /**
     * 初始化多图选择器
     */
    private void initPhotoPicker() {
        nineImg.init(this, 1, null, 9);//参数1代表图片选择器模式,参数2代表显示方式,
        // 参数3代表展示的图片路径数组(单选模式的时候),参数4展示多选时候的图片数量(多选模式的时候)
        nineImg.setPhotoCallBack(new PhotoAdapter.PhotoAdapterCallBack() {
            @Override
            public void setClickPhotoItem(int position) {
                //已上传的图片被删除时记录其ID，并从显示列表里移除
                if (mSaveImages != null) {
                    // Handles only positions inside mSaveImages. Only entries whose path contains
                    // "account-transaction" count as already uploaded: for those, each existing
                    // image with the same URL has its id queued, and then the entry is removed.
                    // Locally picked entries stay in the list here.
                    if (mSaveImages.size() > 0 && position < mSaveImages.size()) {
                        if (mSaveImages.get(position).contains("account-transaction")) {
                            for (int i = 0; i < mExistImages.size(); i++) {
                                if (mSaveImages.get(position).equals(mExistImages.get(i).getImage_url())) {
                                    mDeletId.add(mExistImages.get(i).getId());
                                }
                            }
                            mSaveImages.remove(position);
                        }
                    }
                }
            }

            @Override
            public void setSelcetPhotots(ArrayList<String> arrayList) {
                if (mSaveImages != null) {
                    // Takes the picker's current list as the shown list; mSaveImages is created in
                    // initView, so this branch runs whenever the picker reports a selection.
                    mSaveImages = arrayList;
                }
            }

        });
    }

    /**
     * 删除图片的回调，已上传的图片记录其ID，然后刷新显示列表
     *
     * @param event
     */
    @Subscribe
    public void delPosition(PhotoPosition event) {
        // Unlike setClickPhotoItem, this removes any valid position, whether local or uploaded,
        // and then redraws the picker from mSaveImages so the two stay in step. Example: with
        // three images shown and an uploaded one at position 1, its id goes into mDeletId and two
        // images remain.
        if (mSaveImages != null && mSaveImages.size() > event.position) {
            if (mSaveImages.get(event.position).contains("account-transaction")) {
                for (int i = 0; i < mExistImages.size(); i++) {
                    if (mSaveImages.get(event.position).equals(mExistImages.get(i).getImage_url())) {
                        mDeletId.add(mExistImages.get(i).getId());
                    }
                }
            }
            mSaveImages.remove(event.position);
            nineImg.showPics(mSaveImages);
        }
    }

    /**
     * 获取已选择的图片路径列表
     *
     * @return
     */
    private List<String> getCheckedPhotoPathList() {
        // Reads from the picker itself rather than mSaveImages, so the count checked in onSubmit
        // is what the picker currently holds.
        return nineImg.getPhotos();
    }

    /**
     * 卖号信息提交  提交网络请求
     */
    private void onSubmit() {
        //游戏名字
        if (gameId == 0 && isRestart == false) {
            BMToast.show(IWantSellActivity.this, R.string.please_addgame);
            return;
        }
        //游戏小号
        if (minNumberId == 0 && isRestart == false) {
            BMToast.show(IWantSellActivity.this, R.string.please_minnumber);
            return;
        }
        //游戏区服
        gameService = inputServiceNumber.getText().toString();
        // The checks run in order, and the first failure shows a toast and stops. The server must
        // be non-empty, contain no emoji-pattern match, and be 2 to 20 characters long.
        Matcher IEmoji = emoji.matcher(gameService);
        if (TextUtils.isEmpty(gameService)) {
            BMToast.show(IWantSellActivity.this, R.string.please_input_minnumber);
            return;
        }
        if (IEmoji.find()) {
            BMToast.show(IWantSellActivity.this, "游戏区服不支持表情");
            return;
        }
        if (gameService.length() >= 2 && gameService.length() <= 20) {
        } else {
            BMToast.show(IWantSellActivity.this, "游戏区服字数超过限制，需2-20字");
            inputServiceNumber.requestFocus();
            return;
        }
        //卖号价格
        sellPrice = inputPrice.getText().toString();
        if (TextUtils.isEmpty(sellPrice)) {
            BMToast.show(IWantSellActivity.this, R.string.please_sellprice);
            return;
        }
        //卖价计算
        getAllPrice = poundageInput.getText().toString();
        //交易标题
        mStrTitle = title.getText().toString();
        if (TextUtils.isEmpty(mStrTitle)) {
            BMToast.show(IWantSellActivity.this, R.string.please_title);
            return;
        }
        Matcher matcher = emoji.matcher(mStrTitle);
        if (matcher.find()) {
            BMToast.show(IWantSellActivity.this, "交易标题不支持表情");
            return;
        }
        // The title needs at least 5 characters. The description is optional, but when present it
        // needs at least 10 characters and no emoji match. The secondary password is optional and
        // is only screened for emoji.
        if (mStrTitle.length() >= 5) {

        } else {
            BMToast.show(IWantSellActivity.this, R.string.pleas_title_size);
            return;
        }
        //商品描述
        shopDec = content.getText().toString();
        if (!TextUtils.isEmpty(shopDec)) {
            if (shopDec.length() >= 10) {

            } else {
                BMToast.show(IWantSellActivity.this, R.string.please_shopdec_size);
                content.requestFocus();
                return;
            }
            if (emoji.matcher(shopDec).find()) {
                BMToast.show(IWantSellActivity.this, "商品描述不支持表情");
                return;
            }
        }
        //二级密码
        strTwoPwd = twopwd.getText().toString();
        if (!TextUtils.isEmpty(strTwoPwd)) {
            if (emoji.matcher(strTwoPwd).find()) {
                BMToast.show(IWantSellActivity.this, "二级密码不支持表情");
                return;
            }
        }
        // The confirm text comes from cached copyWrite data together with the app name. The
        // request is built only inside the dialog callback, so nothing is sent until the seller
        // confirms.
        BmCommonDialog.createNewDialog(IWantSellActivity.this, 1).setTitleText("申请交易").setContent(Html.fromHtml(CopyWriteBean.setDefaultData(ACache.get(mContext).getAsString("copyWrite"), ChannelUtils.getAppName(IWantSellActivity.this)).getApplyTransaction())).setConfirm(getString(R.string.submit_transaction)).setCancel(getString(R.string.cancel)).setOnClickListener((dialog, which) -> {
            // Only button code 3 builds and sends the request.
            if (which == 3) {
                Map<String, Object> mParams = new HashMap<>();
                if (isRestart == true) {//修改交易
                    // Edit mode identifies the listing by the id of mDetails, so showTransaction
                    // must have delivered the details before submit.
                    mParams.put("id",mDetails.getId());
                    if (uploadServiceImage) {//这里求获得对应的截图
                        // Own upload requires at least 3 photos in both modes; a shortfall returns
                        // from the dialog callback without sending a request.
                        if (getCheckedPhotoPathList().size() < 3) {
                            BMToast.show(mContext,"请至少上传三张以上的图片");
                            return;
                        }
                        mParams.put("screenshotsEntrust","no");
                        // Deleted ids are sent only when the listing had existing screenshots;
                        // otherwise only the current paths are sent.
                        if (mExistImages != null && mExistImages.size() > 0) {
                            mParams.put("screenshots",getCheckedPhotoPathList());
                            mParams.put("deleteScreenshotsIds",mDeletId);
                        } else {
                            mParams.put("screenshots",getCheckedPhotoPathList());
                        }
                    } else {
                        mParams.put("screenshotsEntrust","yes");
                    }
                } else {//申请交易
                    mParams.put("childUserId",minNumberId);
                    if (uploadServiceImage) {//自己上传截图
                        mParams.put("screenshotsEntrust","no");
                        if (getCheckedPhotoPathList().size() < 3) {
                            BMToast.show(mContext,"请至少上传三张以上的图片");
                            return;
                        }
                        mParams.put("screenshots",getCheckedPhotoPathList());
                    } else {//客服代传截图
                        mParams.put("screenshotsEntrust","yes");
                    }
                }
                mParams.put("gameInfo",strTwoPwd);
                mParams.put("gameServiceInfo",gameService);
                // The price is sent in hundredths of the entered unit, so "150" goes as 15000.
                // When the parsed value is 0, the entered text with "00" appended is sent as a
                // string instead.
                long price = CommonUtils.getStringToLong(sellPrice, 0);
                if (price==0){
                    mParams.put("price",sellPrice+"00");
                }else {
                    mParams.put("price",price*100);
                }
                mParams.put("tradeTitle",mStrTitle);
                mParams.put("productDesc",shopDec);
                // The progress dialog appears before the request; on success, the flow continues
                // in transaction.
                showProgressDialog("正在提交申请中");
                if (isRestart == true) {//修改交易
                    mPresenter.restartTransaction(mParams);
                } else {//申请交易
                    mPresenter.applyTransaction(mParams);
                }
            }
        }).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker after the base class has handled it.
        nineImg.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions,
            @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Asks the picker adapter to retry once permission is granted; a denial does nothing.
        nineImg.getPhotoAdapter().reTry();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void transaction(String info) {
        // A non-empty info is used as the id of the newly created listing. An empty info means an
        // edit, so the id comes from mDetails and an EditPriceBus is posted. In both cases the
        // details screen opens with the same status extras and this screen closes.
        if (TextUtils.isEmpty(info) == false) {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("id", info);
            intent.putExtra("status", "3");
            intent.putExtra("paySuccess", "applySuccess");
            intent.putExtra("transactionIn", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("id", String.valueOf(mDetails.getId()));
            intent.putExtra("status", "3");
            intent.putExtra("paySuccess", "applySuccess");
            intent.putExtra("transactionIn", true);
            startActivity(intent);
            //发送交易刷新信息
            EventBus.getDefault().post(new EditPriceBus());
        }
        this.finish();
    }

    @Override
    public void getUploadInfo(UploadInfo object) {

    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> object) {
        // The list is stored only when non-empty. A single entry with availableness 1 is selected
        // automatically and checked the same way as a manual pick; a single unavailable entry only
        // shows a toast.
        if (object != null) {
            if (object.size() != 0) {
                mDatas = object;
                if (mDatas.size() == 1) {
                    if (mDatas.get(0).getAvailableness() == 1) {
                        choiceGameminnumber.setText(object.get(0).getName());
                        minNumberId = object.get(0).getChildUserId();
                        mPresenter.childCheckSupport(String.valueOf(minNumberId));
                    } else {
                        BMToast.show(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易");
                    }
                }
            }
        }
    }

    /**
     * 修改交易界面
     * @param mDetails
     */
    @Override
    public void showTransaction(TransactionDetailsBean mDetails) {
        // Fills the form for editing; game and sub-account become read-only because onSubmit sends
        // neither in edit mode.
        if (mDetails != null) {
            this.mDetails = mDetails;
            choiceGame.setText(this.mDetails.getGameName());
            choiceGame.setEnabled(false);
            choiceGameminnumber.setEnabled(false);
            choiceGameminnumber.setText(TextUtils.isEmpty(mDetails.getChildName()) ? "小号*" : mDetails.getChildName());
            //游戏名字游戏小号赋值
            inputServiceNumber.setText(this.mDetails.getGameServiceInfo());//游戏区服
            // The price arrives in hundredths and is truncated, so 12345 shows as 123.
            int price = (int) (this.mDetails.getPrice() / 100);
            // The stored proportion is in hundredths of a percent: "550" gives 0.055 here, while
            // the label shows a whole 5 percent.
            pricePoundage = CommonUtils.getStringToInt(mDetails.getServiceChargeProportion(), 0) * 1d / 10000d;
            // This call also re-applies the upload and fee visibility. Its own recalculation uses a
            // whole percent, so pricePoundage is set again from the exact proportion after it.
            initUploadAndPoundage(String.valueOf(CommonUtils.getStringToInt(mDetails.getServiceChargeProportion(), 0) / 100), minPoundage);
            pricePoundage = CommonUtils.getStringToInt(mDetails.getServiceChargeProportion(), 0) * 1d / 10000d;
            inputPrice.setText(String.valueOf(price));
            if (pricePoundage == 0) {
                poundageInput.setText(String.valueOf(price));
            } else {
                int poundage = (int) (price * pricePoundage);
                // Applies the same net-amount rule as the price watcher, but against minPoundage.
                // Setting the text of inputPrice also triggers the watcher after 500 ms, which
                // recomputes using the cached minimum.
                if (poundage < minPoundage) {
                    poundageInput.setText(String.valueOf(price - minPoundage < 0 ? 0 : price - minPoundage));
                } else {
                    poundageInput.setText(String.valueOf(price - poundage));
                }
            }
            //交易标题
            title.setText(this.mDetails.getTradeTitle());
            content.setText(this.mDetails.getProductDesc());
            twopwd.setText(this.mDetails.getGameInfo());
            // Repeats the switch-based layout from initUploadAndPoundage. When setChecked below
            // changes the selection, it fires the radio listener, which sets uploadServiceImage
            // and the picker visibility from the stored screenshotsEntrust.
            if (uploadbtnShow) {
                xlayout.setVisibility(View.GONE);
                kefuHint.setVisibility(View.GONE);
                nineImg.setVisibility(View.VISIBLE);
                uploadServiceImage = true;
            } else {
                nineImg.setVisibility(View.GONE);
                xlayout.setVisibility(View.VISIBLE);
                uploadServiceImage = false;
            }
            if ("yes".equals(mDetails.getScreenshotsEntrust())) {
                btnKefuimg.setChecked(true);
            } else {
                btnMyimg.setChecked(true);
            }
            //赋值图片
            if (mDetails.getGoodsScreenshotsList() != null && mDetails.getGoodsScreenshotsList().size() != 0) {
                // New lists replace any earlier picks. An empty URL becomes an empty entry so that
                // positions stay in step with the screenshot list.
                mExistImages = new ArrayList<>();
                mSaveImages = new ArrayList<>();
                mExistImages.addAll(mDetails.getGoodsScreenshotsList());
                for (int i = 0, len = mDetails.getGoodsScreenshotsList().size(); i < len; i++) {
                    if (TextUtils.isEmpty(mDetails.getGoodsScreenshotsList().get(i).getUrl())) {
                        mSaveImages.add("");
                    } else {
                        mSaveImages.add(mDetails.getGoodsScreenshotsList().get(i).getUrl());
                    }
                }
                nineImg.showPics(mSaveImages);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity unregisters from EventBus.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
