/*
 * Returns the first provider of a service interface that ServiceLoader finds through that
 * interface's own class loader. It returns null when the class is null, no provider exists, or
 * loading fails.
 */
package com.zennovik.didi.socket.common.interfaces.utils;

import com.zennovik.didi.core.utils.SLog;

import java.util.Iterator;
import java.util.ServiceLoader;

public class SPIUtils {
    /**
     * The method use to load service by {@link ServiceLoader}.
     */
    public static <E> E load(Class<E> clz) {
        E result;
        if (clz == null) {
            result = null;
            SLog.e("load null clz error!");
        } else {
            ServiceLoader<E> serviceLoader = ServiceLoader.load(clz, clz.getClassLoader());
            Iterator<E> iterator = serviceLoader.iterator();
            result = null;
            try {
                while (iterator.hasNext()) {
                    result = iterator.next();
                    // Only the first provider is kept, and any later ones are ignored.
                    break;
                }
            } catch (Throwable thr) {
                // Lookup or instantiation errors thrown by the iterator are logged and turned into
                // a null result.
                result = null;
                SLog.e("load " + clz.getSimpleName() + " error! " + thr.getMessage());
            }
        }
        return result;
    }
}
