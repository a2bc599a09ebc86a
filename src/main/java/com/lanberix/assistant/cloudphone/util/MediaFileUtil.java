package com.lanberix.assistant.cloudphone.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Media kind of a file, by its extension.
 */
public class MediaFileUtil {
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma");

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(extension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(extension(path));
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(extension(path));
    }

    private static String extension(String path) {
        // A null path or a name without a dot gives "", which no list contains.
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // This is the text after the last dot, lower-cased with ROOT so "A.JPG" matches in any
        // locale. "/a.b/file" gives "b/file", which matches nothing.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
