package com.drasalia.usercenter.matisse;

import android.content.Intent;

import com.drasalia.usercenter.matisse.engine.ImageEngine;
import com.drasalia.usercenter.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * The picker's options; forResult asks the system picker for files of the chosen types.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    /**
     * One pick unless maxSelectable raises this above 1.
     */
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // OPENABLE limits results to URIs that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MimeType.typeOf(mimeTypes));
        // The extra is a yes/no flag, so the count itself is not passed to the picker.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        // The answer arrives in the activity's onActivityResult with this code;
        // Matisse.obtainPathResult reads it.
        matisse.getActivity().startActivityForResult(intent, requestCode);
    }
}
