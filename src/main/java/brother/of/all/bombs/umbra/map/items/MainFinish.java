/*
 * The finish point: bell on both its tracked and entry sounds, and it never kills the player.
 */
package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.managers.SoundManager;

public class MainFinish extends Lion {

    public MainFinish(int x, int y) {
        super(x, y);
        type = TYPE_MAIN_FINISH;
        trackId = SoundManager.TRACK_BELL;
        enterTrackId = SoundManager.TRACK_BELL;
    }

    @Override
    public boolean tryToKillPlayer(int x, int y) {
        return false;
    }

}
