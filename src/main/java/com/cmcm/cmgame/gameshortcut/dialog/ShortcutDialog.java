/*
 * Non-cancelable dialog that shows one game's icon and title and offers two actions: create a
 * home-screen shortcut, or open the shortcut permission settings. showFor stores the shortcut
 * before showing, because initView and every report read it and skip their work when it is null.
 * Every start and each action sends a ShortcutReport with the game name and an action code: 22
 * when shown, 23 for create, 24 for opening settings.
 */
package com.cmcm.cmgame.gameshortcut.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.dialog.BaseDialog;
import com.cmcm.cmgame.base.image.ImageLoader;
import com.cmcm.cmgame.gameshortcut.bean.GameShortcut;
import com.cmcm.cmgame.shortcut.manager.GameShortcutCreator;
import com.cmcm.cmgame.report.ShortcutReport;
import com.cmcm.shortcut.core.ShortcutPermissionHelper;

public class ShortcutDialog extends BaseDialog implements View.OnClickListener {
    /**
     * While null, initView fills in no icon or title, no report is sent and the create button does
     * nothing.
     */
    public GameShortcut shortcut;
    /**
     * Kept as a field so createShortcut can pass the drawable it currently shows to the creator as
     * the shortcut icon.
     */
    public ImageView bigImage;

    public ShortcutDialog(Activity activity) {
        super(activity);
        // Back presses and outside touches cannot cancel it, so the user leaves through the close
        // button.
        setCancelable(false);
    }

    // 上报创建捷径
    private void reportCreateShortcut() {
        reportEvent(23);
    }

    private void reportShow() {
        reportEvent(22);
    }

    private void createShortcut() {
        if (shortcut == null) {
            return;
        }
        // The report goes out before creation is attempted, so it counts taps rather than
        // shortcuts actually created.
        reportCreateShortcut();
        GameShortcutCreator shortcutCreator = new GameShortcutCreator();
        // The drawable is read at tap time, so it is the game icon only once ImageLoader has
        // finished loading into the big image.
        shortcutCreator.createShortcut(getContext(), shortcut, bigImage.getDrawable());
    }

    private void openSettings() {
        ShortcutPermissionHelper.getInstance().openPermissionSettings(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_create_game_shortcut_dialog;
    }

    @Override
    public void initView() {
        findViewById(R.id.close_btn).setOnClickListener(this);
        ImageView littleImg = findViewById(R.id.little_img);
        bigImage = findViewById(R.id.big_img);
        findViewById(R.id.create_shortcut_btn).setOnClickListener(this);
        findViewById(R.id.open_setting_btn).setOnClickListener(this);
        TextView gameTitle = findViewById(R.id.game_title);
        TextView openSettingDetail = findViewById(R.id.open_setting_detail);
        // The settings hint resource is parsed as HTML so that its markup renders as styled text.
        openSettingDetail.setText(Html.fromHtml(getContext().getString(R.string.cmgame_sdk_create_game_shortcut_open_setting_detail)));
        if (shortcut != null) {
            // The same icon URL is loaded into both the small and the big image view.
            ImageLoader.loadImage(getContext(), shortcut.getIconUrl(), littleImg);
            ImageLoader.loadImage(getContext(), shortcut.getIconUrl(), bigImage);
            gameTitle.setText(shortcut.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button dismisses; after create or settings the dialog stays open.
        int i = v.getId();
        if (i == R.id.close_btn) {
            dismiss();
        } else if (i == R.id.create_shortcut_btn) {
            createShortcut();
        } else if (i == R.id.open_setting_btn) {
            openSettings();
            // Unlike create, the settings report is sent after the settings screen is opened.
            reportEvent(24);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A show report (22) is sent on every start, so showing the dialog again reports again.
        reportShow();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showFor(GameShortcut shortcut) {
        this.shortcut = shortcut;
        super.show();
    }

    private void reportEvent(int actionId) {
        if (shortcut == null) {
            return;
        }
        ShortcutReport report = new ShortcutReport();
        // Only the game title and the action code go into the report.
        report.setGameName(shortcut.getTitle()).setAction(actionId).report();
    }
}
