// Stand-in for Once (jonathanfinerty.once): no registry here serves it.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers tags that have been marked done, across runs, in SharedPreferences. */
public class Once {
    private static final String PREFS = "jonathanfinerty.once";
    private static SharedPreferences preferences;

    public static void initialise(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean beenDone(String tag) {
        return prefs().contains(tag);
    }

    public static void markDone(String tag) {
        prefs().edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        if (preferences == null) {
            throw new IllegalStateException("Once.initialise(context) has not been called");
        }
        return preferences;
    }
}
