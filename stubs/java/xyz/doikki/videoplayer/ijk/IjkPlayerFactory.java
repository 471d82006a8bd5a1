// Stand-in for DKPlayer's player-ijk IjkPlayerFactory (native ijkplayer); hands on to DKPlayer's Android MediaPlayer player.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory {
    public static PlayerFactory create() {
        return AndroidMediaPlayerFactory.create();
    }
}
