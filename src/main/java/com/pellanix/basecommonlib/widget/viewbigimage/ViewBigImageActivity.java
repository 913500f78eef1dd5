package com.pellanix.basecommonlib.widget.viewbigimage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, starting at the one tapped: the extras are the
 * addresses ("imageuri") and the index to start at ("code"); a tap on a picture closes the screen.
 */
public class ViewBigImageActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGES = "imageuri";
    public static final String EXTRA_INDEX = "code";

    protected ViewPager viewPager;
    protected TextView pageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES) != null
                ? getIntent().getStringArrayListExtra(EXTRA_IMAGES) : new ArrayList<>();
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        pageText = new TextView(this);
        pageText.setTextColor(Color.WHITE);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(pageText, textParams);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                Glide.with(ViewBigImageActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageText.setText((position + 1) + "/" + images.size());
            }
        });
        int start = Math.max(0, Math.min(index, images.size() - 1));
        viewPager.setCurrentItem(start, false);
        pageText.setText(images.isEmpty() ? "" : (start + 1) + "/" + images.size());
    }
}
