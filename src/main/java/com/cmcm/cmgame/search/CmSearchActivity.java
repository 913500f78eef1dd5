package com.cmcm.cmgame.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.GameLauncher;

/**
 * Game search: the games of the loaded list whose name holds the typed text, one row each; a tap
 * starts the game. The search card's hot key is the hint.
 */
public class CmSearchActivity extends Activity {
    private LinearLayout results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint(SearchHotKeyStore.getHotKey());
        root.addView(input);
        results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        root.addView(results);
        setContentView(root);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showResults(s.toString().trim());
            }
        });
    }

    private void showResults(String keyword) {
        results.removeAllViews();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        for (GameInfo game : GameInfoCache.search(keyword)) {
            TextView row = new TextView(this);
            row.setText(game.getName());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(v -> GameLauncher.startGame(game, null));
            results.addView(row);
        }
    }
}
