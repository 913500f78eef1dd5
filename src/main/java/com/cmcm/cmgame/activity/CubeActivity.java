package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.cmgame.GameView;

/**
 * A cube page: the scene's game cards in a GameView, under the page title.
 */
public class CubeActivity extends Activity {
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_TITLE = "title";

    public static void start(Context context, String scene, String title) {
        Intent intent = new Intent(context, CubeActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        GameView gameView = new GameView(this);
        setContentView(gameView);
        gameView.inflate(this, getIntent().getStringExtra(EXTRA_SCENE));
    }
}
