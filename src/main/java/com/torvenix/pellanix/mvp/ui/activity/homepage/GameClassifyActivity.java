/*
 * Shows the game categories for the page code passed in the intent. initView reads the "pageCode"
 * and "title" extras, sets up the action bar, creates the presenter, wraps the scroll view in a
 * load-status view and asks the presenter for the category list. The presenter answers through
 * categoryList, which shows an error, timeout or empty state, or adds one GameClassifyFragment per
 * child entry of the first template to the container. The action bar's right title opens a dialog
 * activity, and its OK result uses a per-user cached flag to choose between a web page and
 * BmVowActivity.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorTemplates;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.GameClassifyContract;
import com.torvenix.pellanix.mvp.presenter.GameClassifyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.fragment.home.GameClassifyFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 游戏分类的界面
 */
@Route(path = "/appCenter/GameClassifyActivity")
public class GameClassifyActivity extends SyvimexActivity implements GameClassifyContract.View {
    /**
     * Set from the "title" extra; used as the action bar's middle title and returned by
     * getClassName.
     */
    private String title;
    private String pageCode;
    @BindView(R.id.ll_game_classify_container)
    LinearLayout container;

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.nested_view)
    NestedScrollView nestedScrollView;

    /**
     * Assigned in onLoadOnClick before the first refresh; categoryList does nothing while it is
     * still null.
     */
    private LoadService loadService;
    private  GameClassifyContract.Presenter presenter;
    @Override
    public int layoutId() {
        return R.layout.activity_game_classify;
    }

    /**
     * The retry lambda reads the loadService field, which is assigned by the time a user can tap
     * the error view, then shows the loading state and fetches again.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(nestedScrollView, (view) -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    /**
     * Needs presenter to be set, so initView creates the presenter before the first call.
     */
    private void refresh(){
        presenter.categoryList(pageCode);
    }

    @Override
    public void initView() {
        pageCode = getIntent().getStringExtra("pageCode");
        title = getIntent().getStringExtra("title");
        initActionBar();
        // The presenter must exist before onLoadOnClick and refresh, because both the retry
        // callback and refresh call into it.
        presenter = new GameClassifyPresenter(this, this);
        onLoadOnClick();
        refresh();
        // The cache key joins "vow_is_exam" with the current user id, so each user has a separate
        // flag; onActivityResult reads the same key.
        String isExamined = ACache.get(this).getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id);
        if(TextUtils.isEmpty(isExamined)){
            // The request is sent only when the flag is missing and the cached user has a phone
            // number; it carries the token, fixed state and platform values, and the statistics
            // id.
            if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)){
                Map<String, Object> maps = new HashMap<>();
                maps.put("token",  SystemUserCache.getSystemUserCache().token);
                maps.put("state", 1);
                maps.put("platform_id", 1);
                maps.put("statistics_no", CheckVersionUtil.getTjId(this)); //统計id
                presenter.is_exam(maps);
            }
        }
    }

    @Override
    public String getClassName() {
        return title;
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(title,"#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setRightTitle(getString(R.string.vow));
        actionBar.getRightTitle().setOnClickListener(v ->{
            Intent intent = new Intent(this, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");
            // Request code 5002 is the one onActivityResult checks before acting on the result.
            startActivityForResult(intent, 5002);
        });
    }

    @Override
    public void categoryList(BmIndicatorEntity bmIndicatorEntity) {
        if(loadService == null){
            return;
        }
        // A null entity or an empty template list counts as a failure: with network the error view
        // is shown, without it the timeout view, and both offer the retry set up in onLoadOnClick.
        if (bmIndicatorEntity == null || ObjectUtils.isEmpty(bmIndicatorEntity.getTemplates())) {
            if(BmNetWorkUtils.isNetworkAvailable()){
                loadService.showCallback(ErrorCallback.class);
            }else {
                loadService.showCallback(TimeoutCallback.class);
            }
            return;
        }
        List<BmIndicatorTemplates> templates = bmIndicatorEntity.getTemplates();
        // Only the first template is used; for example, with three child entries three fragments
        // are added to the container in list order, in one transaction.
        if(ObjectUtils.isNotEmpty(templates.get(0).getData())) {
            loadService.showSuccess();
            List<BmIndicatorChildEntity> data = bmIndicatorEntity.getTemplates().get(0).getData();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            for (int i = 0; i < data.size(); i++) {
                fragmentTransaction.add(R.id.ll_game_classify_container, GameClassifyFragment.newInstance(data.get(i)));
            }
            // commitAllowingStateLoss lets the commit run even if the activity state has already
            // been saved, at the cost of that fragment state possibly not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        }else {
            // A first template with no data shows the empty view with its text and drawable
            // instead of fragments.
            LoadSirUtils.initEmptyView(loadService,"暂无分类", com.torvenix.forum.R.drawable.no_data_page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 5002 counts; the flag is read again here, so an empty flag
        // opens the web page with type "vow", otherwise BmVowActivity opens and an analytics event
        // is sent.
        if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
             String isExamined =    ACache.get(this).getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id);
            if(TextUtils.isEmpty(isExamined)){
                startActivity(new Intent(this, BmWebViewActivity.class).putExtra("type", "vow"));
            }else {
                startActivity(new Intent(this, BmVowActivity.class));
                TCAgent.onEvent(this, "游戏分类", "许愿");
            }
        }
    }
}
