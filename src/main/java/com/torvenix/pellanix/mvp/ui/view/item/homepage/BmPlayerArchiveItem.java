/*
 * Displays one player save-archive card by inflating bm_item_player_archive and pushing each field
 * into its view through a separate setter. The text setters turn null or empty input into an empty
 * string, so a reused card drops its old text instead of keeping it. The heat value is shown only
 * when it is positive, and the user icon loads as a circle with a placeholder.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.help.R;

public class BmPlayerArchiveItem extends LinearLayout {


    private  BmRoundCardImageView mIvGameIcon;
    /**
     * Text fields of the card; each is written only through its matching setter below.
     */
    private TextView mTvCloudArchiveName,
        mTvGameName,
        mTvDegreeOfHeat,
        mTvArchiveInstructions,
         mTvUserName,
            mTvFileTime;
    private ImageView mIvUserIcon;
    public BmPlayerArchiveItem(Context context) {
        super(context);
        initView();
    }

    public BmPlayerArchiveItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmPlayerArchiveItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bm_item_player_archive, this);
        mIvGameIcon = findViewById(R.id.iv_game_icon);
        mTvCloudArchiveName = findViewById(R.id.tv_cloud_archive_name);
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvDegreeOfHeat = findViewById(R.id.tv_degree_of_heat);
        mTvArchiveInstructions = findViewById(R.id.tv_archive_instructions);
        // The user icon and user name ids come from the forum and braroria modules' resources, so
        // the inflated layout has to contain views with those ids.
        mIvUserIcon = findViewById(com.torvenix.forum.R.id.iv_user_icon);
        mTvUserName = findViewById(com.torvenix.braroria.R.id.tv_user_name);
        mTvFileTime = findViewById(R.id.tv_file_time);
    }

    public void setGameIcon(String gameIcon){
         // The value is passed straight to BmRoundCardImageView without an empty check, unlike the
         // text setters.
         mIvGameIcon.setIconImage(gameIcon);
    }
    public void setCloudArchiveName(String cloudArchiveName){
        // Null or empty becomes "", so the previous text is cleared rather than kept.
        mTvCloudArchiveName.setText(TextUtils.isEmpty(cloudArchiveName)?"":cloudArchiveName);
    }
    public void setGameName(String gameName){
        mTvGameName.setText(TextUtils.isEmpty(gameName)?"":gameName);
    }

    @SuppressLint("SetTextI18n")
    public void setDegreeOfHeat(int degreeOfHeat){
        // Only positive values are shown, with a ℃ suffix, so 35 displays as "35℃"; 0 or a
        // negative value removes the view from the layout.
        if (degreeOfHeat>0){
            mTvDegreeOfHeat.setText(degreeOfHeat + "℃");
            mTvDegreeOfHeat.setVisibility(View.VISIBLE);
        }else {
            mTvDegreeOfHeat.setVisibility(View.GONE);
        }
    }

    public void setArchiveInstructions(String archiveInstructions){
        mTvArchiveInstructions.setText(TextUtils.isEmpty(archiveInstructions)?"":archiveInstructions);
    }
    public void setUserName(String userName){
        mTvUserName.setText(TextUtils.isEmpty(userName)?"":userName);
    }
    public void setFileTime(String fileTime){
        mTvFileTime.setText(TextUtils.isEmpty(fileTime)?"":fileTime);
    }
    public void setUserIcon(String userIcon){
        // Loads the image as a circle and passes the weidenglu_touxiang drawable from the braroria
        // module to the loader.
        BmImageLoader.displayCircleImage(getContext(), userIcon, mIvUserIcon, com.torvenix.braroria.R.drawable.weidenglu_touxiang);
    }
}
