/*
 * Plays the game's audio through one lazily created singleton: five short effects preloaded into a
 * SoundPool and a looping MediaPlayer background track. Effects play only after the load callback
 * has counted all five successful loads; before that every play request is dropped and logged.
 * setRoaring turns a lion's offset from the player into a stereo pan, a volume and a delay before
 * playing the lion's own track. stopAndUnloadAudio releases both players and discards the
 * singleton, so the next getInstance reloads every sample.
 */
package brother.of.all.bombs.umbra.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import brother.of.all.bombs.umbra.Properties;
import brother.of.all.bombs.umbra.R;
import brother.of.all.bombs.umbra.map.items.Lion;

public class SoundManager {

    public static final int NO_SOUND = 0;
    public static final int TRACK_WALKING = 1;
    public static final int TRACK_BELL = 2;
    public static final int TRACK_OWL_TREE = 3;
    public static final int TRACK_ROARING_BASE = 4;
    public static final int TRACK_SPIDER = 5;

    /**
     * Must equal the number of load calls in the constructor, or the ready flag is never set.
     */
    private static final int MAX_TRACKS = 5;

    /** Singleton */
    private static SoundManager instance = null;
    private Context mContext;
    private MediaPlayer mp;

    private boolean isReady = false;
    private SoundPool sp;

    // loaded sounds
    private int trackBell;
    private int trackWalk;
    private int trackRoar;
    private int trackSpider;
    private int trackOwlTree;

    private static final String TAG = "SoundManager";

    private SoundManager(Context c) {
        sp = new SoundPool(1000, AudioManager.STREAM_MUSIC, 1);
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            private int countLoaded = 0;

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means success; a failed load keeps the count below five, so the manager
                // never becomes ready.
                if (status == 0) {
                    countLoaded++;
                } else {
                    Log.d(TAG, "Error while loading sample " + sampleId + ": status " + status);
                }

                if (countLoaded == MAX_TRACKS) {
                    isReady = true;
                }
            }
        });

        trackBell = sp.load(c, R.raw.bell, 1);
        trackWalk = sp.load(c, R.raw.walk_short, 1);
        trackRoar = sp.load(c, R.raw.roar, 1);
        trackSpider = sp.load(c, R.raw.spider, 1);
        trackOwlTree = sp.load(c, R.raw.owl_tree, 1);
    }

    public static SoundManager getInstance(Context c) {
        if (instance == null) {
            instance = new SoundManager(c);
        }
        // The context is replaced on every call and is what playForestBackground uses to create
        // the player.
        instance.mContext = c;
        return instance;
    }

    public void playWalking() {
        if (checkIsReady()) {
            // Plays at 60% volume and half speed.
            sp.play(trackWalk, 0.6f, 0.6f, 0, 0, 0.5f);
        }
    }

    public void playBell() {
        if (checkIsReady()) {
            sp.play(trackBell, 1, 1, 0, 0, 1);
        }
    }

    public void playRoar() {
        if (checkIsReady()) {
            sp.play(trackRoar, 1, 1, 0, 0, 1);
        }
    }

    public void playEnterTrack(Lion l) {
        if (checkIsReady()) {
            // Lions with no entry sound map to 0 in getTrackId.
            sp.play(getTrackId(l.getEnterTrack()), 1, 1, 0, 0, 1);
        }
    }

    public void playForestBackground() {
        mp = MediaPlayer.create(mContext, R.raw.background);
        mp.setVolume(Properties.getBACKGROUND_VOLUME(), Properties.getBACKGROUND_VOLUME());

        new Thread(new Runnable() {
            @Override
            public void run() {
                mp.setLooping(true);
                mp.start();
            }
        }).start();
    }

    public void stopAndUnloadAudio() {
        // Needs playForestBackground to have run first, since mp is only assigned there.
        mp.stop();
        mp.release();
        sp.release();
        // Clearing the singleton forces the next getInstance to build a fresh pool, because this
        // one is released.
        instance = null;
    }

    public void setRoaring(final Lion l, final int playerX, final int playerY, final boolean rotate) {
        if (checkIsReady()) {
            final float distance;

            int dX = l.getX() - playerX;
            int dY = l.getY() - playerY;
            distance = (float) Math.sqrt(dX * dX + dY * dY);

            if (distance <= Properties.MAX_DISTANCE) {
                double angle;

                // Without rotation the angle measures dX against the absolute forward distance dY;
                // with rotation the axes swap roles. The result lies between -pi/2 and pi/2.
                if (!rotate) {
                    if (dY != 0) {
                        angle = Math.atan((double) dX / Math.abs(dY));
                    } else {
                        if (dX > 0) {
                            angle = Math.PI / 2;
                        } else {
                            // A lion on the player's own cell (dX and dY both 0) falls here and
                            // gets -pi/2.
                            angle = -Math.PI / 2;
                        }
                    }
                } else {
                    if (dX != 0) {
                        angle = Math.atan((double) dY / Math.abs(dX));
                    } else {
                        if (dY > 0) {
                            angle = Math.PI / 2;
                        } else {
                            angle = -Math.PI / 2;
                        }
                    }
                }

                // stereo balance shift derived from the direction to the lion
                final double pan = 0.7 * angle / Math.PI;

                // The delay grows with distance, imitating sound travel; Handler() binds to the
                // calling thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Continuing the example: left (0.5-0.143)*6/10 about 0.21, right
                        // (0.5+0.143)*6/10 about 0.39.
                        float volumeLeft = (float) ((0.5 - pan) * (11f - distance) / 10.0);
                        float volumeRight = (float) ((pan + 0.5) * (11f - distance) / 10.0);

                        sp.play(getTrackId(l.getTrackId()), volumeLeft, volumeRight, 0, 0, l.getTrackRate());
                    }
                }, (long) (Properties.TIME_FOR_SOUND_TO_REACH_NEXT_CELL * distance));
            }
        }
    }

    /**
     * Converts a TRACK_ constant into the sample ID from the constructor; NO_SOUND and unknown
     * values fall through to 0.
     */
    private int getTrackId(int constTrackId) {
        int result = 0;
        switch (constTrackId) {
            case TRACK_ROARING_BASE:
                result = trackRoar;
                break;
            case TRACK_BELL:
                result = trackBell;
                break;
            case TRACK_WALKING:
                result = trackWalk;
                break;
            case TRACK_SPIDER:
                result = trackSpider;
                break;
            case TRACK_OWL_TREE:
                result = trackOwlTree;
                break;
        }
        return result;
    }

    private boolean checkIsReady() {
        if (!isReady) {
            Log.d(TAG, "SoundManager is not ready yet");
        }
        return isReady;
    }

}
