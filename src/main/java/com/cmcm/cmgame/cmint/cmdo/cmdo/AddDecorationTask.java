/*
 * Runnable that QuitDialogView posts to its game grid; when run it reads the item-width dimension
 * and adds a GridSpacingDecoration built from it to that RecyclerView.
 */
package com.cmcm.cmgame.cmint.cmdo.cmdo;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.GridSpacingDecoration;

public class AddDecorationTask implements Runnable {
    public final QuitDialogView dialog;

    public AddDecorationTask(QuitDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int gameItemWidth = dialog.getResources2()
                .getDimensionPixelOffset(R.dimen.cmgame_sdk_dialog_game_quit_none_ad_rec_game_width);
        // Each run adds one more decoration; initRecyclerView posts this task once per call.
        dialog.gameRecyclerView.addItemDecoration(new GridSpacingDecoration(gameItemWidth));
    }
}
