package joke.library.hermes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IPC between apps over HermesService binders. The serving app registers an object for an
 * interface; the other app connects to the service and gets a proxy of the interface whose calls
 * run in the serving app.
 */
public class Hermes {
    private static final String TAG = "hermes";
    /**
     * Keyed by interface name because calls arrive naming the interface as a string. Registering
     * the same interface again replaces the earlier object.
     */
    private static final Map<String, Object> registered = new ConcurrentHashMap<>();
    /**
     * Holds one binder per service class, and only while that service is connected.
     */
    private static final Map<Class<? extends HermesService>, IBinder> binders = new ConcurrentHashMap<>();
    /**
     * Holds one entry per service class from the bind until disconnect, a failed bind or a refused
     * bind.
     */
    private static final Map<Class<? extends HermesService>, ServiceConnection> connections = new ConcurrentHashMap<>();
    private static volatile HermesListener hermesListener;

    /**
     * Serving side: calls made on the interface from other apps run on impl.
     */
    public static <T> void register(Class<T> iface, T impl) {
        registered.put(iface.getName(), impl);
    }

    static Object getRegistered(String className) {
        return registered.get(className);
    }

    public static void setHermesListener(HermesListener listener) {
        hermesListener = listener;
    }

    public static void connectApp(Intent intent, Context context, Class<? extends HermesService> service) {
        // A repeat connect for a service that is bound or still binding is ignored, so each slot
        // holds at most one binding.
        if (context == null || connections.containsKey(service)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A null binder gives nothing to call, so it is neither stored nor reported.
                if (binder == null) {
                    return;
                }
                binders.put(service, binder);
                // Read once, so a concurrent setHermesListener(null) cannot slip in between the
                // check and the call.
                HermesListener listener = hermesListener;
                if (listener != null) {
                    listener.onHermesConnected(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The connection stays registered, so the system may call onServiceConnected again
                // when the service comes back.
                binders.remove(service);
            }
        };
        // Stored before binding so a repeat call during the bind is refused. It is removed again
        // if the bind fails or is refused.
        connections.put(service, connection);
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                connections.remove(service);
                Log.w(TAG, "bind failed: " + intent.getComponent());
            }
        } catch (SecurityException e) {
            connections.remove(service);
            Log.w(TAG, "bind refused: " + e.getMessage());
        }
    }

    /**
     * True if any binder is stored, even one whose process has died. The per-service overload also
     * checks liveness.
     */
    public static boolean isConnected() {
        return !binders.isEmpty();
    }

    public static boolean isConnected(Class<? extends HermesService> service) {
        IBinder binder = binders.get(service);
        return binder != null && binder.isBinderAlive();
    }

    public static void disconnect(Context context, Class<? extends HermesService> service) {
        ServiceConnection connection = connections.remove(service);
        binders.remove(service);
        if (connection != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound. That case is only logged.
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "not bound: " + service.getName());
            }
        }
    }

    /**
     * A proxy of clazz whose calls run on the object the connected app registered for it, or null
     * when that service is not connected.
     */
    public static <T> T getInstanceInService(Class<? extends HermesService> service, Class<T> clazz) {
        IBinder binder = binders.get(service);
        // Proxies work only for interfaces, so a class gives null, as a missing connection does.
        if (binder == null || !clazz.isInterface()) {
            return null;
        }
        return HermesBinder.newProxy(binder, clazz);
    }
}
