// Stand-in for the sandbox engine's recent-task hook (host program, not served by any registry).
package com.torvenix.shahe.d.hook.delegate;

import android.app.ActivityManager;

public interface TaskDescriptionDelegate {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oldTaskDescription);
}
