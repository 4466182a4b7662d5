/*
 * A roaring stationary lion that kills the player only when both stand on the same cell.
 */
package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.managers.SoundManager;

public class StandLion extends Lion {

    public StandLion(int x, int y) {
        super(x, y);
        type = TYPE_STAND;
        trackId = SoundManager.TRACK_ROARING_BASE;
        enterTrackId = SoundManager.TRACK_ROARING_BASE;
    }

    @Override
    public boolean tryToKillPlayer(int x, int y) {
        return this.x == x && this.y == y;
    }

}
