package com.pellanix.forum.ui;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.base.SyvimexActivity;
import com.pellanix.forum.ui.fragment.HeadFragment;
import com.pellanix.forum.ui.fragment.TitleFragment;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The dress-up centre: the head-frame tab (HeadFragment) and the titles tab (TitleFragment). A frame
 * or titles being chosen show on the head; once the server has put them on, they are handed back
 * to the opener as "headUrl" and "titleList".
 */
@Route(path = "/forum/DressUpActivity")
public class DressUpActivity extends SyvimexActivity {
    public ImageView headFrame;
    public ViewPager viewPager;
    public HeadFragment headFragment;
    public TitleFragment titleFragment;
    public String headUrl;
    public ArrayList<TitleInfo> titles;

    @Override
    public int layoutId() {
        return R.layout.dz_activity_dress_up;
    }

    @Override
    public void initView() {
        headFrame = findViewById(R.id.iv_dress_up_head_frame);
        viewPager = findViewById(R.id.vp_dress_up);
        headFragment = HeadFragment.newInstance();
        titleFragment = TitleFragment.newInstance();
        List<Fragment> pages = new ArrayList<>();
        pages.add(headFragment);
        pages.add(titleFragment);
        PersonalFragmentAdapter adapter = new PersonalFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(pages);
        viewPager.setAdapter(adapter);
        findViewById(R.id.tv_dress_up_head).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.tv_dress_up_title).setOnClickListener(v -> viewPager.setCurrentItem(1));
    }

    @Override
    public String getClassName() {
        return "DressUpActivity";
    }

    /** A frame's image: mode 0 shows it on the head, mode 1 (the server put it on) also keeps it. */
    public void updateDressUp(String style, int mode) {
        Glide.with(this).load(style).into(headFrame);
        if (mode == 1) {
            headUrl = style;
            handBack();
        }
    }

    /** The titles chosen: kept once the server has put them on (applied 1) or they are owned (owned 1). */
    public void updateTitles(ArrayList<TitleInfo> chosen, int applied, int owned) {
        if (applied == 1 || owned == 1) {
            titles = new ArrayList<>(chosen);
            handBack();
        }
    }

    private void handBack() {
        setResult(RESULT_OK, new Intent().putExtra("headUrl", headUrl).putExtra("titleList", titles));
    }
}
