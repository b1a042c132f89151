package vn.calridor.qstore.game.chinachess;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
