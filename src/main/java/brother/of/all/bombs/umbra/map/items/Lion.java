package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.managers.SoundManager;

/**
 * Base for all map items. Each subclass sets type, trackId and enterTrackId in its constructor.
 */
public abstract class Lion {

    /* Lion's typeID constants */
    public static final int TYPE_TREE = 0;
    public static final int TYPE_STAND = 1;
    public static final int TYPE_MOVE = 2;
    public static final int TYPE_MAIN_FINISH = 3;
    public static final int TYPE_CHAIN_PART = 4;
    public static final int TYPE_SPIDER = 5;

    protected int x;
    protected int y;
    protected int type;
    protected int trackId = SoundManager.NO_SOUND;
    protected int enterTrackId = SoundManager.NO_SOUND;
    /**
     * Playback rate for the item's track. 1 means normal speed.
     */
    protected float rate = 1f;


    public Lion(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getTrackId() {
        return trackId;
    }

    public float getTrackRate() {
        return rate;
    }

    public int getEnterTrack() {
        return enterTrackId;
    }

    public int getType() {
        return type;
    }

    /**
     * Method check the position of lion.
     * 
     * @param x
     *            lion's coordinate
     * @param y
     *            lion's coordinate
     * @return true if lions are at this position
     */
    public boolean isHere(int x, int y) {
        return this.x == x && this.y == y;
    }

    /**
     * Method checks lion wills to kill player.
     * 
     * @return true if player should die.
     */
    public abstract boolean tryToKillPlayer(int x, int y);

	/**
	 * True only for the move, stand and spider types. Trees, the finish and chain parts are not
	 * deadly.
	 */
	public boolean isDeadlyEnevy() {
		return (type == TYPE_MOVE || type == TYPE_STAND || type == TYPE_SPIDER);
	}

}
