/*
 * Shows a favorites screen whose radio-button tabs choose which child fragment is visible in a
 * container. A tab change reads the checked button's string tag, maps "1", "2" and "3" to list
 * indexes 0, 1 and 2, and swaps the visible child in one child-fragment transaction. It then
 * recolors the tab labels. initView fills the fragment list before it wires the views and shows
 * index 0, because showFragment reads that list.
 */
package com.torvenix.forum.user.favorite.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛个人中心 我的收藏
 */
public class ForumUserFavoriteFragment extends BaseStateBarLazyFragment {
    public RadioGroup radioGroup;
    public RadioButton allRadio, videoRadio, postRadio;

    /**
     * Child fragments in tab order. A position here is the index showFragment takes, and a child
     * is added to the container only the first time its index is shown.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentContainerHelper tabSwitcher = new FragmentContainerHelper();

    public static ForumUserFavoriteFragment newInstance() {
        return new ForumUserFavoriteFragment();
    }

    private void initViews(View rootView) {
        radioGroup = rootView.findViewById(R.id.rg_game_sizer);
        allRadio = rootView.findViewById(R.id.rb_game_all);
        videoRadio = rootView.findViewById(R.id.rb_game_video);
        postRadio = rootView.findViewById(R.id.rb_game_post);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button is found by the checked id, and its tag must be a String from "1" to
                // "3". A tag of another type fails the cast. An unknown string shows no new child
                // but still reaches updateTabColors, which then changes nothing.
                RadioButton radioButton = rootView.findViewById(group.getCheckedRadioButtonId());
                String currentIndex = (String) radioButton.getTag();

                switch (currentIndex) {
                    case "1":
                        showFragment(0);
                        break;
                    case "2":
                        showFragment(1);
                        break;
                    case "3":
                        showFragment(2);
                        break;
                }
                updateTabColors(currentIndex);
            }
        });
    }

    /**
     * The button for the tag gets main_color and the other two get color_909090; for example, tag
     * "2" highlights only videoRadio.
     */
    private void updateTabColors(String selectedTag) {
        switch (selectedTag) {
            case "1":
                allRadio.setTextColor(getResources().getColor(R.color.main_color));
                videoRadio.setTextColor(getResources().getColor(R.color.color_909090));
                postRadio.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case "2":
                allRadio.setTextColor(getResources().getColor(R.color.color_909090));
                videoRadio.setTextColor(getResources().getColor(R.color.main_color));
                postRadio.setTextColor(getResources().getColor(R.color.color_909090));
                break;
            case "3":
                allRadio.setTextColor(getResources().getColor(R.color.color_909090));
                videoRadio.setTextColor(getResources().getColor(R.color.color_909090));
                postRadio.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * Every added child except the target is hidden in the same transaction. The target is then
     * shown if it is already added, or added to the container otherwise, so each child keeps its
     * state between switches.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_fragment_forum_user_favorite_container, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the fragment's state has
        // been saved, at the cost that this change may be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_forum_user_favorite;
    }


    /**
     * The second argument to newInstance becomes the list_state value that the child sends with
     * each request.
     */
    private void initFragments() {
        ForumUserFavoritePostFragment all = ForumUserFavoritePostFragment.newInstance("全部", "0");
        ForumUserFavoritePostFragment video = ForumUserFavoritePostFragment.newInstance("视频", "1");
        ForumUserFavoritePostFragment post = ForumUserFavoritePostFragment.newInstance("帖子", "2");
        fragments.add(post);
    }

    @Override
    public void initView(View rootView) {
        initFragments();
        initViews(rootView);
        // Marks page 0 as selected in the helper so that its position matches the child shown on
        // the next line.
        tabSwitcher.handlePageSelected(0, false);
        showFragment(0);
    }
}
