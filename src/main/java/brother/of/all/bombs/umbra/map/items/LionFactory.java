/*
 * Builds the Lion subclass for a type code and gives successive chain parts rising playback rates
 * from static state that init resets.
 */
package brother.of.all.bombs.umbra.map.items;

import brother.of.all.bombs.umbra.Properties;

public class LionFactory {

    private static int chainCounter = 0;
    private static int chainLength = 0;

    public static void init() {
        chainCounter = 0;
        chainLength = Properties.getCHAIN_LENGTH();
    }

    public static Lion makeNewLion(int type, int x, int y) {
        Lion l = null;

        switch (type) {
            case Lion.TYPE_TREE: {
                l = new TreeLion(x, y);
                break;
            }
            case Lion.TYPE_STAND: {
                l = new StandLion(x, y);
                break;
            }
            case Lion.TYPE_MOVE: {
                l = new MovingLion(x, y);
                break;
            }
            case Lion.TYPE_MAIN_FINISH: {
                l = new MainFinish(x, y);
                break;
            }
            case Lion.TYPE_CHAIN_PART: {
                // Rate climbs from 0.5 toward 0.95; with chain length 10 the sixth part (counter
                // 5) gets 0.725. Before init, chainLength is 0, so the float division yields NaN
                // or infinity instead of throwing.
                l = new ChainPart(x, y, 0.5f + 0.45f * (float) chainCounter / (float) chainLength);
                chainCounter++;
                break;
            }
            case Lion.TYPE_SPIDER: {
                l = new Spider(x, y);
                break;
            }
        }

        return l;
    }

    public static Lion makeNewLionWithRate(int type, int x, int y, float rate) {
        // The given rate replaces the constructor's rate, but a chain part still advances the
        // counter.
        Lion l = makeNewLion(type, x, y);
        l.rate = rate;
        return l;
    }

}
