package com.torvenix.bamenshenqi.download.bean;

/**
 * The download module's emptiness checks; the same rules as basecommonlib's ObjectUtils.
 * Java callers reach them through Companion, as of the module's Kotlin object.
 */
public class ObjectUtils {

    /**
     * This lets Java code written against the Kotlin object, ObjectUtils.Companion.isEmpty(x),
     * still compile. Both forms give the same result.
     */
    public static final Companion Companion = new Companion();

    public static boolean isEmpty(Object obj) {
        return com.drasalia.basecommonlib.utils.ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return com.drasalia.basecommonlib.utils.ObjectUtils.isNotEmpty(obj);
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean isEmpty(Object obj) {
            return ObjectUtils.isEmpty(obj);
        }

        public boolean isNotEmpty(Object obj) {
            return ObjectUtils.isNotEmpty(obj);
        }
    }
}
