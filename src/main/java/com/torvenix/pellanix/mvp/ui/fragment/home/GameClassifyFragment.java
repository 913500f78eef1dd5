/*
 * Shows one game category: its name and icon in a header, and its sub-tabs as text cells in an
 * ExpandView. The category arrives as a Parcelable argument from newInstance, is read in onCreate
 * and is used without a null check in onViewCreated, so the fragment must be built through
 * newInstance before its view is created. The header and the cells both open
 * AppCommonIndicatorActivity with the whole category and a "code" extra, which is a position in
 * the category's unfiltered sub-tab list. Each click whose position is in range is also logged and
 * sent to TCAgent.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.appcenter.vm.view.ExpandView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类
 */
public class GameClassifyFragment extends SyvimexFragment {


    @BindView(R.id.tv_game_classify)
    TextView tvClassify;
    @BindView(R.id.iv_classify_icon)
    ImageView ivClassifyIcon;
    @BindView(R.id.expand_view)
    ExpandView rvExpandViewClassify;
    @BindView(R.id.classifyLayout)
    LinearLayout classifyLayout;
    private static final String ARG_PARAM1 = "param1";


    private boolean isExpand;
    private BmIndicatorChildEntity categoryEntity;

    /**
     * Position the "全部" sub-tab had in the category's own sub-tab list, set in onViewCreated. It
     * stays 0 when there is no such entry, so the header then opens position 0.
     */
    private int index = 0;

    public GameClassifyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param categoryEntity Parameter 1.
     * @return A new instance of fragment GameClassifyFragment.
     */
    public static GameClassifyFragment newInstance(BmIndicatorChildEntity categoryEntity) {
        GameClassifyFragment fragment = new GameClassifyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, categoryEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryEntity = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvClassify.setText(categoryEntity.getName());
        BmImageLoader.displayImage(this,categoryEntity.getIcon(),ivClassifyIcon, R.drawable.luck);

        // Copies the sub-tabs so that removing "全部" below leaves the category's own list
        // unchanged. The click handler compares the two sizes to tell whether an entry was
        // removed.
        List<BmIndicatorChildEntity> subTab = new ArrayList<>();

        subTab.addAll(categoryEntity.getSubTab());

        if (subTab.size() > 0) {
            for (int i = 0; i < subTab.size(); i++) {
                // Only the first "全部" entry is removed, and its position is kept in index, which
                // the header click opens instead.
                if ("全部".equals(subTab.get(i).getName())) {
                    subTab.remove(i);
                    index = i;
                    break;
                }
            }
        }

        final List<String> itemNames = new ArrayList<>();
        for (int i = 0; i < subTab.size(); i++) {
            itemNames.add(subTab.get(i).getName());
        }

        // Pads the names so their count is a multiple of three. From 12 names on, a "收起" cell goes
        // last, after blanks as needed: 12 names get two blanks and "收起" (15), 13 get one blank
        // and "收起" (15), 14 get only "收起" (15). Under 12 names only blanks are added, so 7 names
        // become 9.
        if (itemNames.size() >= 12) {
            if (itemNames.size() % 3 == 1) {
                itemNames.add("");
                itemNames.add("收起");
            } else if (itemNames.size() % 3 == 2) {
                itemNames.add("收起");
            } else if (itemNames.size() % 3 == 0) {
                itemNames.add("");
                itemNames.add("");
                itemNames.add("收起");
            }
        } else {

            if (itemNames.size() % 3 == 1) {
                itemNames.add("");
                itemNames.add("");
            } else if (itemNames.size() % 3 == 2) {
                itemNames.add("");
            }
        }
        rvExpandViewClassify.setTextItems(itemNames);


        // Here i indexes itemNames, which lines up with the filtered subTab for real names. Blank
        // cells do nothing, and "收起" collapses the view.
        rvExpandViewClassify.setOnItemClickListener((view1, h, i) -> {
            String name = itemNames.get(i);
            if ("收起".equals(name)) {
                rvExpandViewClassify.collapseRows();//收起
            } else if ("".equals(name)) {
            } else {
                Intent intent = new Intent(getActivity(), AppCommonIndicatorActivity.class);
                intent.putExtra("title", categoryEntity.getName());
                // Maps the cell back to the unfiltered list: when "全部" was removed at index, cells
                // at or after it shift up by one. For example, sub-tabs [A, 全部, B, C] give index 1
                // and cells [A, B, C], so tapping C (i 2) sends code 3 and tapping A (i 0) sends
                // code 0. Equal sizes mean nothing was removed, so i is sent as is.
                if (categoryEntity.getSubTab().size() == subTab.size()) {
                    intent.putExtra("code", i);
                } else {
                    if (categoryEntity.getSubTab().size() > subTab.size()) {
                        if (index <= i) {
                            intent.putExtra("code", i + 1);
                        } else {
                            intent.putExtra("code", i);
                        }
                    } else if (categoryEntity.getSubTab().size() < subTab.size()) {
                        if (index <= i) {
                            intent.putExtra("code", i + 1);
                        } else {
                            intent.putExtra("code", i);
                        }
                    }
                }

                // The bounds check lets the log and the analytics event fire only for a code that
                // lies inside the sub-tab list.
                if (intent.getIntExtra("code", 0) < categoryEntity.getSubTab().size()) {
                    BmLogUtils.aTag("GameClassifyFragment", "游戏分类", categoryEntity.getName() + "-" + categoryEntity.getSubTab().get(intent.getIntExtra("code", 0)).getName());

                    TCAgent.onEvent(getContext(), "游戏分类", categoryEntity.getName() + "-" + categoryEntity.getSubTab().get(intent.getIntExtra("code", 0)).getName());
                }

                // The whole category goes along with the code, including any "全部" entry that the
                // cells leave out.
                intent.putExtra("listarry", categoryEntity);
                startActivity(intent);
            }
        });

        // The header opens the category at index, which is the position of "全部" when that entry
        // exists. The bounds check keeps the log lookup from failing when the sub-tab list is
        // empty.
        classifyLayout.setOnClickListener(v -> {
            if (index < categoryEntity.getSubTab().size()) {
                BmLogUtils.aTag("GameClassify", "游戏分类", categoryEntity.getName() + "-" + categoryEntity.getSubTab().get(index).getName());

                TCAgent.onEvent(getContext(), "游戏分类", categoryEntity.getName() + "-" + categoryEntity.getSubTab().get(index).getName());
            }

            Intent intent = new Intent(getActivity(), AppCommonIndicatorActivity.class);
            intent.putExtra("title", categoryEntity.getName());
            intent.putExtra("code", index);
            intent.putExtra("listarry", categoryEntity);
            startActivity(intent);
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_game_classify;
    }
}
