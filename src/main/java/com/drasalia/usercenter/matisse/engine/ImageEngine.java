package com.drasalia.usercenter.matisse.engine;

/**
 * How the picker would load its thumbnails; the system picker shows its own.
 */
public interface ImageEngine {
}
