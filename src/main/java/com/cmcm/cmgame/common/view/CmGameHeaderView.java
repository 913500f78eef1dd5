package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.report.CubeReporter;
import com.cmcm.cmgame.ui.image.ImageLoader;

import java.util.List;

/**
 * The row of rewards heading a cube: one icon and name per reward; a tap opens the reward's
 * target through UriRouter and reports the click on the card (template).
 */
public class CmGameHeaderView extends LinearLayout {
    private CubeContext cubeContext;
    private String templateId;

    public CmGameHeaderView(Context context) {
        this(context, null);
    }

    public CmGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setRewardData(List<RewardCardDescInfo.Data> rewards) {
        removeAllViews();
        for (RewardCardDescInfo.Data reward : rewards) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            item.addView(icon, new LayoutParams(size, size));
            ImageLoader.load(getContext(), reward.getIcon(), icon);
            TextView name = new TextView(getContext());
            name.setText(reward.getName());
            item.addView(name);
            item.setOnClickListener(v -> {
                UriRouter.routeUrl(v.getContext(), reward.getTarget());
                new CubeReporter().report(21, "", cubeContext != null ? cubeContext.getCubeId() : "", templateId);
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
