package app.braroria.feed;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player the feed uses when ijkplayer's native library can't be loaded: the same player type,
 * so that the options VideoFeedHolder sets on every player apply to it as well.
 */
public class FallbackPlayer extends IjkMediaPlayer {
}
