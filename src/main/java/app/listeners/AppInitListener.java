package app.listeners;

/**
 * Shared singleton for g2.b_2.
 */
public final class AppInitListener implements g2.b_2 {
    public static final AppInitListener INSTANCE = new AppInitListener();

    @Override
    public final void a(g2.a_2 callback) {
    }
}
