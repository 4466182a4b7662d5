package brother.of.all.bombs.umbra;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
