/*
 * A harmless obstacle with no tracked sound that plays the owl track when entered.
 */
package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.managers.SoundManager;

public class TreeLion extends Lion {

    public TreeLion(int x, int y) {
        super(x, y);
        type = TYPE_TREE;
        trackId = SoundManager.NO_SOUND;
        enterTrackId = SoundManager.TRACK_OWL_TREE;
    }

    @Override
    public boolean tryToKillPlayer(int x, int y) {
        return false;
    }

}
