package joke.library.hermes;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Map;

/**
 * Carries method calls over a binder. A call names the interface, the method and its arguments;
 * interface-typed arguments (callbacks) travel as binders of their own, so the callee can call
 * them back. Without a target the binder calls the object registered for the interface.
 */
class HermesBinder extends Binder {
    static final String DESCRIPTOR = "joke.library.hermes.IHermesService";
    static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;
    private static final int ARG_VALUE = 0;
    private static final int ARG_CALLBACK = 1;

    private final Object target;

    HermesBinder(Object target) {
        this.target = target;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_call) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String className = data.readString();
        String methodName = data.readString();
        int argc = data.readInt();
        try {
            Class<?> iface = Class.forName(className, true, HermesBinder.class.getClassLoader());
            Object[] args = new Object[argc];
            for (int i = 0; i < argc; i++) {
                args[i] = readArg(data, Object.class);
            }
            Method method = findMethod(iface, methodName, args);
            Object receiver = target != null ? target : Hermes.getRegistered(className);
            if (receiver == null) {
                throw new IllegalStateException("no object registered for " + className);
            }
            Object result = method.invoke(receiver, args);
            reply.writeInt(0);
            writeArg(reply, result, method.getReturnType());
        } catch (InvocationTargetException e) {
            reply.writeInt(1);
            reply.writeString(String.valueOf(e.getTargetException()));
        } catch (Exception e) {
            reply.writeInt(1);
            reply.writeString(String.valueOf(e));
        }
        return true;
    }

    private static Method findMethod(Class<?> iface, String name, int argc) throws NoSuchMethodException {
        for (Method m : iface.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == argc) {
                return m;
            }
        }
        throw new NoSuchMethodException(iface.getName() + "." + name);
    }

    private static Method findMethod(Class<?> iface, String name, Object[] args) throws NoSuchMethodException {
        for (Method m : iface.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                return m;
            }
        }
        return findMethod(iface, name, args.length);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !boxed(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return type;
    }

    private static boolean isCallback(Object value, Class<?> type) {
        return value != null && type.isInterface() && !(value instanceof Parcelable)
                && !(value instanceof CharSequence) && !(value instanceof Collection) && !(value instanceof Map);
    }

    static void writeArg(Parcel p, Object value, Class<?> type) {
        if (isCallback(value, type)) {
            p.writeInt(ARG_CALLBACK);
            p.writeString(type.getName());
            p.writeStrongBinder(new HermesBinder(value));
        } else {
            p.writeInt(ARG_VALUE);
            p.writeValue(value);
        }
    }

    static Object readArg(Parcel p, Class<?> type) throws ClassNotFoundException {
        if (p.readInt() == ARG_CALLBACK) {
            Class<?> iface = Class.forName(p.readString(), true, HermesBinder.class.getClassLoader());
            IBinder binder = p.readStrongBinder();
            return binder == null ? null : newProxy(binder, iface);
        }
        return p.readValue(HermesBinder.class.getClassLoader());
    }

    @SuppressWarnings("unchecked")
    static <T> T newProxy(IBinder binder, Class<T> iface) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, new RemoteCall(binder, iface));
    }

    private static class RemoteCall implements InvocationHandler {
        private final IBinder remote;
        private final Class<?> iface;

        RemoteCall(IBinder remote, Class<?> iface) {
            this.remote = remote;
            this.iface = iface;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return iface.getName() + "@" + remote;
                }
            }
            Object[] values = args == null ? new Object[0] : args;
            Class<?>[] types = method.getParameterTypes();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(iface.getName());
                data.writeString(method.getName());
                data.writeInt(values.length);
                for (int i = 0; i < values.length; i++) {
                    writeArg(data, values[i], types[i]);
                }
                remote.transact(TRANSACTION_call, data, reply, 0);
                if (reply.readInt() != 0) {
                    throw new IllegalStateException("remote call failed: " + reply.readString());
                }
                Object result = readArg(reply, method.getReturnType());
                return result == null ? defaultValue(method.getReturnType()) : result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private static Object defaultValue(Class<?> type) {
            if (type == boolean.class) {
                return false;
            } else if (type == int.class) {
                return 0;
            } else if (type == long.class) {
                return 0L;
            } else if (type == float.class) {
                return 0f;
            } else if (type == double.class) {
                return 0d;
            }
            return null;
        }
    }
}
