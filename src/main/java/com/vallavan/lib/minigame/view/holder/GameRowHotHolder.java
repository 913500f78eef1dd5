/*
 * Binds one game entry to a list row that shows an icon, name, description, date, a play button,
 * an optional reward line, coloured tags and an optional rank badge. A caller builds the row with
 * create, which inflates the layout and may set its width and right padding. The constructor then
 * looks up each child view by resource name through MResource. Each bind call rewrites these views
 * for the given game and list position, so state left by an earlier bind on the same reused row is
 * overwritten or hidden. Tag TextViews are reused through tagPool: recycleTags empties the
 * container into the pool, and obtainTagView takes from the pool before it inflates new views.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class GameRowHotHolder extends CommonViewHolder<GameCenterData_Game>{


        /**
         * Detached tag views waiting for reuse. Only recycleTags fills it and only obtainTagView
         * drains it, so the holder creates only as many tag views as the largest tag count it has
         * bound.
         */
        public List<TextView> tagPool = new ArrayList<>();
        /**
         * Gets the game, listener, style, position and extend info again on every bind; clicks on
         * the whole row are forwarded to it.
         */
        public PlayNowButton playButton;
        //风格
        public int style;

        // 前三名的排行图标
        public final String[] rankDrawables = {
                "R.drawable.leto_rank_first",
                "R.drawable.leto_rank_second",
                "R.drawable.leto_rank_third"
        };

        /**
         * showRank is only read inside bind, so a change shows on the next bind of this row.
         */
        public void setShowRank(boolean showRank) {
                this.showRank = showRank;
        }

        public boolean showRank;

        // ==================== 资源引用 ====================
        public ImageView iconView;
        public TextView nameView;
        public TextView descView;
        public LinearLayout tagContainer;
        public LinearLayout dateContainer;

        public TextView rewardView;

        public View rankContainer;
        public ImageView rankIcon;
        public TextView rankLabel;
        public TextView dateView;
        /**
         * The default is always replaced by the constructor argument and is used as the icon's
         * corner radius when GlideUtil loads it.
         */
        public int cornerRadius = 12;

        /**
         * Views are resolved by resource name at runtime rather than through R constants; bind
         * checks rewardView for null before using it.
         */
        public GameRowHotHolder(View itemView,int style,int cornerRadius, IGameSwitchListener gameSwitchListener) {
                super(itemView,gameSwitchListener);
                Context context = itemView.getContext();
                this.cornerRadius = cornerRadius;
                nameView= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_name"));
                descView= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_desc"));
                iconView= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_iv_game_icon"));
                playButton=itemView.findViewById(MResource.getIdByName(context, "R.id.leto_open_btn"));
                tagContainer= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_ll_game_tag"));
                dateContainer= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_ll_game_date"));
                rankContainer= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_container"));
                rankIcon= itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_icon"));
                rankLabel=itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label"));
                dateView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_date"));
                rewardView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tv_game_reward"));
                this.style = style;
        }

        /**
         * verticalMargin is subtracted from the device width. For example, if dip2px maps 20 to 60
         * on a 1080-pixel-wide screen, the row becomes 1020 pixels wide. Width and right padding
         * change only when verticalMargin is positive; otherwise the layout's own values stay.
         * Inflating against parent without attaching is what gives the view non-null layout params
         * to edit.
         */
        public static GameRowHotHolder create(Context context, ViewGroup parent, int verticalMargin, int rightMargin, int style,int cornerRadius, IGameSwitchListener gameSwitchListener) {
                View view = LayoutInflater.from(context)
                        .inflate(MResource.getIdByName(context,"R.layout.leto_list_item_game_row"), parent, false);
                if(verticalMargin > 0) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        layoutParams.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, verticalMargin);
                        view.setLayoutParams(layoutParams);
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), DensityUtil.dip2px(context, rightMargin), view.getPaddingBottom());
                }
                return new GameRowHotHolder(view,style,cornerRadius,gameSwitchListener);
        }


        /**
         * 绑定数据
         */
        @Override
        public void bind(GameCenterData_Game game,int position) {
                Context context = itemView.getContext();

                // 设置文本
                nameView.setText(game.getName());
                descView.setText(game.getPublicity());
                dateView.setText(game.getGame_date());

                // 加载图标
                GlideUtil.loadRoundedCorner(context,
                        game.getIcon(),
                        iconView,cornerRadius,
                        MResource.getIdByName(context,"R.drawable.leto_mgc_game_default_pic"));

                // A tap anywhere on the row runs the play button's click handler, so both share
                // one action. A new listener is set on each bind.
                itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                        @Override
                        public boolean onClicked() {
                                playButton.callOnClick();
                                return true;
                        }
                });

                playButton.setGameBean(game);
                playButton.setGameSwitchListener(super.switchListener);
                playButton.setStyle(style);
                playButton.setPosition(position);
                playButton.setGameExtendInfo(extendInfo);

                // CPL games get a fixed rounded background colour, the earn label and a reward
                // line; other games get another colour, the open label and a hidden reward line.
                // Both branches set background, text and text colour, so nothing carries over from
                // the previous game bound to this row.
                if (game.isCpl()) {
                        GradientDrawable gradientDrawable=new GradientDrawable();
                        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context,17));
                        gradientDrawable.setColor(Color.parseColor("#FF693D"));
                        playButton.setBackground(gradientDrawable);
                        playButton.setText("马上赚");

                        playButton.setTextColor(Color.parseColor("#FFFFFF"));
                        // 如果提供了 rewardView，则显示奖励信息
                        if (rewardView != null) {
                                rewardView.setVisibility(View.VISIBLE);
                                String amount;
                                // When no amount is given, the default drops by 2000 per position
                                // and stops dropping at position 9. Position 3 gives 18888 - 6000
                                // = 12888, shown as "12888.00". Position 12 is capped at 9 and
                                // gives 888.00. The int arithmetic runs before the string
                                // concatenation.
                                if(TextUtils.isEmpty(game.getAmount())){
                                        // 未提供金额时按位置生成默认金额
                                        amount=18888-Math.min(position,9)*2000+".00";
                                }else{
                                        amount=game.getAmount();
                                }
                                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                                spannableString.append("总奖")
                                        .append(amount, new StyleSpan(android.graphics.Typeface.BOLD), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        .append("元");
                                // Start index 2 is the length of the two-character prefix appended
                                // above, so the size span covers exactly the amount. For
                                // "12888.00", which has eight characters, it covers indices 2 to
                                // 10, matching the bold span.
                                spannableString.setSpan(
                                        new AbsoluteSizeSpan(DensityUtil.sp2px(context,16)),
                                        2,
                                        2+amount.length(),
                                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                rewardView.setText(spannableString);
                        }
                }else{

                        GradientDrawable gradientDrawable=new GradientDrawable();
                        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context,17));
                        gradientDrawable.setColor(Color.parseColor("#FEDF11"));
                        playButton.setBackground(gradientDrawable);
                        playButton.setText("打开");
                        playButton.setTextColor(Color.parseColor("#000000"));
                        // 隐藏奖励信息
                        if (rewardView != null) {
                                rewardView.setVisibility(View.GONE);
                        }
                }


                // 风格 -11 显示日期而不显示标签
                if (style == -11) {
                        tagContainer.setVisibility(View.GONE);
                        // recycleTags runs in both branches, so tags from the previous bind return
                        // to the pool even when the tag row is hidden.
                        recycleTags();
                        dateContainer.setVisibility(View.VISIBLE);
                } else {
                        tagContainer.setVisibility(View.VISIBLE);
                        // Must run before obtainTagView. It detaches the old views, so a pooled
                        // view has no parent when addView adds it again, which Android requires.
                        recycleTags();
                        dateContainer.setVisibility(View.GONE);
                        // 设置标签
                        if (game.getTags() != null && game.getTags().size() > 0) {
                                // The tag index is passed on so obtainTagView can pick a colour
                                // that cycles every four tags.
                                for (int i = 0; i < game.getTags().size(); i++) {
                                        TextView tagView1 = obtainTagView(context, i,game.isCpl());
                                        tagView1.setText(game.getTags().get(i));
                                        tagContainer.addView(tagView1);
                                }
                        }
                }

                // 排行榜样式
                if (showRank) {
                        // Positions 0 to 2 show the image from rankDrawables at that index. Later
                        // positions show the 1-based number as text, so position 3 shows "4". Both
                        // views' visibilities are set each time because the row is reused.
                        rankContainer.setVisibility(View.VISIBLE);
                        // 设置排名图标和文字
                        if (position > 2) {
                                rankLabel.setVisibility(View.VISIBLE);
                                rankIcon.setVisibility(View.GONE);
                                rankLabel.setText(String.valueOf(position + 1));
                        } else {
                                rankIcon.setVisibility(View.VISIBLE);
                                rankLabel.setVisibility(View.GONE);
                                int resId = MResource.getIdByName(context, rankDrawables[position]);
                                rankIcon.setImageResource(resId);
                        }
                } else {
                        // Hiding the container hides icon and label together, without changing
                        // their own visibility.
                        rankContainer.setVisibility(View.GONE);
                }
        }

        /**
         * Returns a tag view with no parent, which the caller adds to tagContainer. position only
         * picks the colour: position % 4 selects one of four colours, with a different set for CPL
         * games. For example, position 4 gets the same colour as position 0.
         */
        public final TextView obtainTagView(Context context, int position,boolean isCpl) {
                TextView tagView;
                GradientDrawable gradientDrawable;
                // Padding and margins are applied only on this inflate path, never to
                // views taken from the pool; the colour is applied to every view.
                if (tagPool.isEmpty()) {
                        // Only newly inflated views get a new drawable, white text, padding and a
                        // right margin. These stay on the view while it moves through the pool.
                        tagView = (TextView) LayoutInflater.from(context)
                                .inflate(MResource.getIdByName(context, "R.layout.leto_minigame_game_tag"), tagContainer, false);

                        gradientDrawable=new GradientDrawable();
                        int dip2px = DensityUtil.dip2px(context, 11f);
                        // The eight values are x/y radius pairs for the top-left, top-right,
                        // bottom-right and bottom-left corners, so only the bottom-left corner is
                        // square.
                        gradientDrawable.setCornerRadii(new float[]{dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, 0f, 0f});

                        tagView.setPadding(DensityUtil.dip2px(context,6f), DensityUtil.dip2px(context,2f),
                                DensityUtil.dip2px(context,6f), DensityUtil.dip2px(context,2f));
                        tagView.setTextColor(ColorUtil.parseColor("#FFFFFF"));
                        tagView.setBackground(gradientDrawable);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = DensityUtil.dip2px(context, 8f);
                        tagView.setLayoutParams(layoutParams);
                } else {
                        // The oldest pooled view is reused first. A pooled view keeps the
                        // background drawable, padding and layout params it got when it was
                        // inflated; its colour is set again below for the current position and isCpl.
                        tagView = tagPool.remove(0);
                        // bind only ever adds views from this method to tagContainer, and each one
                        // got a GradientDrawable on inflation, so the cast matches what
                        // recycleTags pooled.
                        gradientDrawable = (GradientDrawable) tagView.getBackground();
                }

                // Each tag view owns its own drawable, so setting the colour here changes only
                // this tag.
                if(isCpl){
                        switch (position % 4) {
                                case 0:
                                        gradientDrawable.setColor(Color.parseColor("#FF693D"));
                                        break;
                                case 1:
                                        gradientDrawable.setColor(Color.parseColor("#39DF9E"));
                                        break;
                                case 2:
                                        gradientDrawable.setColor(Color.parseColor("#AF6EFC"));
                                        break;
                                case 3:
                                        gradientDrawable.setColor(Color.parseColor("#FFBC21"));
                                        break;
                        }
                }else{
                        switch (position % 4) {
                                case 0:
                                        gradientDrawable.setColor(Color.parseColor("#39DF9E"));
                                        break;
                                case 1:
                                        gradientDrawable.setColor(Color.parseColor("#FF693D"));
                                        break;
                                case 2:
                                        gradientDrawable.setColor(Color.parseColor("#B068FF"));
                                        break;
                                case 3:
                                        gradientDrawable.setColor(Color.parseColor("#FFBB26"));
                                        break;
                        }
                }

                return tagView;
        }

        /**
         * All children are collected before removeAllViews, so each one reaches the pool. A second
         * call in a row adds nothing, because the container is already empty.
         */
        public final void recycleTags() {
                int childCount = tagContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                        TextView tagView = (TextView) tagContainer.getChildAt(i);
                        tagPool.add(tagView);
                }
                tagContainer.removeAllViews();
        }
}
