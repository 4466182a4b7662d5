/*
 * StandLion subclass whose type is overwritten with TYPE_MOVE after the parent constructor runs,
 * with setters that let its cell change in place.
 */
package brother.of.all.bombs.umbra.map.items;

/**
 * A lion that GameActivity moves on each bell. It roars and kills on its own cell like a standing
 * one.
 */
public class MovingLion extends StandLion {

    public MovingLion(int x, int y) {
        super(x, y);
        type = TYPE_MOVE;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

}
