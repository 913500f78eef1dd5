// Stand-in for DKVideoPlayer's player-ijk module (ijkplayer's native decoder), which no registry serves:
// the factory hands out the served library's own MediaPlayer-backed player instead.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/** Creates the players of the video views; here the platform MediaPlayer one. */
public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
