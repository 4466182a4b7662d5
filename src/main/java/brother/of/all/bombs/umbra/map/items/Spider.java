/*
 * Lion subclass that gives the spider sound to both tracks and kills over a square.
 */
package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.managers.SoundManager;

/**
 * Spider sound as its track and on entry. It kills the player on its own cell or any of the eight
 * around it.
 */
public class Spider extends Lion {

    public Spider(int x, int y) {
        super(x, y);
        type = TYPE_SPIDER;
        trackId = SoundManager.TRACK_SPIDER;
        enterTrackId = SoundManager.TRACK_SPIDER;
    }

    @Override
    public boolean tryToKillPlayer(int x, int y) {
        // Chebyshev distance of at most 1: from (0, 0), (1, -1) kills and (2, 0) does not.
        return Math.abs(this.x - x) <= 1 && Math.abs(this.y - y) <= 1;
    }

}
