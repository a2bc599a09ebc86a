package joke.library.hermes;

/**
 * Told when a connection to a HermesService of another app is up.
 */
public interface HermesListener {
    /**
     * Runs where onServiceConnected is delivered, the main thread, and again after each reconnect.
     */
    void onHermesConnected(Class<? extends HermesService> service);
}
