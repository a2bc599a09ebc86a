package joke.library.hermes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Serves the objects registered with {@link Hermes#register(Class, Object)} to other apps. Each
 * nested subclass is a separate service slot an app can declare and connect to.
 */
public abstract class HermesService extends Service {
    /**
     * One binder serves every client of this slot. With no target, it dispatches to the objects
     * registered with Hermes.
     */
    private final HermesBinder binder = new HermesBinder(null);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * A concrete slot. It must be declared as a service in the manifest before another app can
     * bind it.
     */
    public static class HermesService1 extends HermesService {
    }
}
