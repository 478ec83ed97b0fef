/*
 * Immutable bundle of a player context, its listener and its playback configuration.
 */
package app.playback.host;

import playback.PlaybackConfig;

import playback.PlaybackListener;

import player.PlayerContext;

public final class PlaybackBinding {
    public final PlayerContext host;
    public final PlaybackListener listener;
    public final PlaybackConfig config;

    public PlaybackBinding(PlayerContext host, PlaybackListener listener, PlaybackConfig config) {
        this.host = host;
        this.listener = listener;
        this.config = config;
    }
}
