/*
 * Hosts the game section of a community page, whose only list is a GamePostFragment of type "2"
 * placed in a child container when the view is set up. Setup binds three radio buttons, selects
 * page 0 on the indicator helper, adds the child list and hands it the floating search icon so the
 * child can hide or show that icon while scrolling. The floating icon and the search bar share one
 * click listener that opens GVSearchActivity. When the app bar reaches its fully expanded state
 * the floating icon is hidden, and each time the fragment becomes visible a click statistic is
 * recorded.
 */
package com.torvenix.forum.find.game.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import app.util.StatisticsUtils;

public class GameFragment extends BaseStateBarLazyFragment {

    /**
     * Indicator helper for page selection; initView selects index 0 on it without animation.
     */
    public FragmentContainerHelper helper = new FragmentContainerHelper();

    public RadioGroup sizerGroup;
    public RadioButton allRadio;
    public RadioButton videoRadio;
    public RadioButton postRadio;



    /**
     * Maps the state strings "1", "2" and "3" to tab indexes 0 to 2 and paints the chosen button
     * with main_color and the other two with color_909090. For example "2" gives index 1, so only
     * videoRadio turns main_color; any other string leaves all three colors as they were.
     */
    private void updateTabColors(String state){
        int selected = -1;
        switch (state){
            case "1":
                selected = 0;
                break;
            case "2":
                selected = 1;
                break;
            case "3":
                selected = 2;
                break;
            default:
        }
        switch (selected) {
            case 0:
                allRadio.setTextColor(getResources().getColor(R.color.main_color));
                videoRadio.setTextColor(getResources().getColor(R.color.color_909090));
                postRadio.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case 1:
                allRadio.setTextColor(getResources().getColor(R.color.color_909090));
                videoRadio.setTextColor(getResources().getColor(R.color.main_color));
                postRadio.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case 2:
                allRadio.setTextColor(getResources().getColor(R.color.color_909090));
                videoRadio.setTextColor(getResources().getColor(R.color.color_909090));
                postRadio.setTextColor(getResources().getColor(R.color.main_color));
                break;
            default:
        }
    }



    public static GameFragment newInstance() {
        return new GameFragment();
    }

    /**
     * If the child manager already holds a GamePostFragment in the container, for example one it
     * restored itself, no second list is added. The icon is handed over again because the
     * floatingView field of a restored instance is not carried over.
     */
    private void addPostFragment(){
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.fl_fragment_game_container);
        if (existing instanceof GamePostFragment) {
            ((GamePostFragment) existing).setFloatingView(floatingSearchIcon);
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        GamePostFragment fragment = GamePostFragment.newInstance("2");
        fragment.setFloatingView(floatingSearchIcon);
        transaction.add(R.id.fl_fragment_game_container,fragment);
        // Allowing state loss means this commit does not throw when the host state is already
        // saved, but the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shared with the child list, which sets it to GONE or VISIBLE from its own scroll events.
     */
    public ImageView floatingSearchIcon;

    public ConstraintLayout searchBar;


    private void bindViews(View view){
        sizerGroup = view.findViewById(R.id.rg_game_sizer);
        allRadio = view.findViewById(R.id.rb_game_all);
        videoRadio = view.findViewById(R.id.rb_game_video);
        postRadio = view.findViewById(R.id.rb_game_post);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_game;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible){
            // Recorded on every change to visible, not only the first one.
            StatisticsUtils.trackClick(getContext(),"社区页面点击","游戏");
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.i("GameFragment", "--onFragmentFirstVisible--");
    }

    @Override
    public void initView(View view) {
        floatingSearchIcon = view.findViewById(R.id.iv_floating_search);
        searchBar = view.findViewById(R.id.cl_fragment_game_search);

        bindViews(view);
        // Resets the indicator to the first page before the list is attached.
        helper.handlePageSelected(0, false);
        addPostFragment();

        // One listener is reused so the floating icon and the search bar behave the same.
        View.OnClickListener listener = v -> {
            Intent intent = new Intent(getContext(), GVSearchActivity.class);
            startActivity(intent);
        };
        floatingSearchIcon.setOnClickListener(listener);
        searchBar.setOnClickListener(listener);

        AppBarLayout appBarLayout = view.findViewById(R.id.al_fragment_game);
        // Only the EXPANDED state is acted on; in other states the icon stays as the child's
        // scroll handler last set it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    getFloatingSearchIcon(GameFragment.this).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Static accessor used from the anonymous app bar listener to reach this fragment's icon.
     */
    public static ImageView getFloatingSearchIcon(GameFragment fragment){
        return fragment.floatingSearchIcon;
    }


}
