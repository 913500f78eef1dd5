/*
 * Shows one ladder game as a list row. The constructor looks up the row's views and two status
 * strings, sizes the picture from the screen width, and installs a click handler. The
 * three-argument bind then stores the game and the player's rank and fills the row. The click
 * handler reads the game and ladderRank fields when clicked, so it opens the detail screen for
 * whatever bind stored last. SharedData.seasonNotOpen is a static flag read both while binding and
 * while clicking, so a change to it affects clicks even before the row is rebound.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.MyLadderRank;
import com.vallavan.lib.minigame.model.SharedData;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class LadderGameHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView rankText;
    public TextView rankLabel1;
    public TextView rankLabel2;
    public ImageView picView;
    public TextView playNumText;

    /**
     * Set only by the three-argument bind. The click handler passes both fields to the detail
     * screen, so both may still be null if the row is tapped before that bind runs.
     */
    public GameCenterData_Game game;
    public MyLadderRank ladderRank;

    public String notEnrollText;
    public String seasonNotOpenText;

    public LadderGameHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);

        final Context context = itemView.getContext();
        rankText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank"));
        rankLabel1 = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_1"));
        rankLabel2 = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_2"));
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
        playNumText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));

        notEnrollText = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_not_enroll"));
        seasonNotOpenText = context.getString(MResource.getIdByName(context, "R.string.leto_season_not_open"));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is the screen width minus a 17 dp margin on each side. Example: on a 1080 px
        // screen where dip2px gives 51, width is 1080 - 102 = 978, and the height below is 978 *
        // 123 / 325 = 370.
        int width = dm.widthPixels-DensityUtil.dip2px(context, 17) * 2;
        // The height keeps the 325:123 picture ratio. The multiplication runs before the division,
        // so the result is rounded down only once.
        int height = width * 123 / 325;
        // Edits the layout params that inflation produced. create inflates with a parent, and that
        // is what gives the view params here.
        ViewGroup.LayoutParams params = picView.getLayoutParams();
        params.width = width;
        params.height = height;
        picView.setLayoutParams(params);

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if(SharedData.seasonNotOpen) {
                    DialogUtil.showErrorDialog(itemView.getContext(), seasonNotOpenText);
                } else {
                    LadderGameDetailActivity.start(itemView.getContext(), game, ladderRank);
                }
                return true;
            }
        });
    }

    public static LadderGameHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_game"), parent, false);
        return new LadderGameHolder(view, null);
    }

    /**
     * The two-argument bind from the base class leaves the row untouched. Rows are filled through
     * the overload below, which also takes the player's rank.
     */
    @Override
    public void bind(GameCenterData_Game bean, int position) {
        //空白函数
    }

    /**
     * Rank cases: a rank from 1 to 999 shows the number with both labels, so 5 shows "5". A rank
     * of 0 or below hides the labels and shows the not-enrolled text. A null rank, or one of 1000
     * or more, shows the season-not-open text without labels when the flag is set; otherwise it
     * shows "999+" with labels, so 1500 shows "999+".
     */
    public void bind(GameCenterData_Game bean, MyLadderRank myRank, int position) {
        this.game = bean;
        this.ladderRank = myRank;
        // Each branch sets both labels and the text, so a reused row keeps nothing from the game
        // it showed before.
        if(myRank!=null && myRank.getRank()<1000) {
            if(myRank.getRank()>0) {
                rankLabel1.setVisibility(View.VISIBLE);
                rankLabel2.setVisibility(View.VISIBLE);
                rankText.setText(String.valueOf(myRank.getRank()));
            } else {
                rankLabel1.setVisibility(View.GONE);
                rankLabel2.setVisibility(View.GONE);
                rankText.setText(notEnrollText);
            }

        } else {
            if(SharedData.seasonNotOpen) {
                rankLabel1.setVisibility(View.GONE);
                rankLabel2.setVisibility(View.GONE);
                rankText.setText(seasonNotOpenText);
            } else {
                rankLabel1.setVisibility(View.VISIBLE);
                rankLabel2.setVisibility(View.VISIBLE);
                rankText.setText("999+");
            }
        }

        final Context context = itemView.getContext();
        GlideUtil.loadRoundedCorner(context, bean.getPic(), picView,12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));
        // Reads the play count through this.game, which is the same object as bean here, and puts
        // it in place of the format's %s.
        playNumText.setText(String.format("%s万人", this.game.getPlay_num()));
    }
}
