/*
 * A silent-on-entry, harmless lion that chimes the bell track at the playback rate it is given by
 * LionFactory.
 */
package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.managers.SoundManager;

public class ChainPart extends Lion {

    public ChainPart(int x, int y, float rate) {
        super(x, y);
        type = TYPE_CHAIN_PART;
        trackId = SoundManager.TRACK_BELL;
        enterTrackId = SoundManager.NO_SOUND;

        this.rate = rate;
    }

    @Override
    public boolean tryToKillPlayer(int x, int y) {
        return false;
    }

}
