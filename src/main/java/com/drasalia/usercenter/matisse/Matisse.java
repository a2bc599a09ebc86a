package com.drasalia.usercenter.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry of the picture picker: from(activity).choose(...)...forResult(code), and
 * obtainPathResult on the answer. The picking itself is left to the system's content picker.
 */
public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * The picked files: the path of each file URI, or the URI itself for other schemes.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        // Several picks arrive as ClipData, while a single pick may come only in getData. ClipData
        // wins when both are set.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                paths.add(toPath(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(toPath(data.getData()));
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        // Only file URIs map to paths; other schemes, such as content, come back as the whole URI
        // string.
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
