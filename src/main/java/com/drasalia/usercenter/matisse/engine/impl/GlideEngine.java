package com.drasalia.usercenter.matisse.engine.impl;

import com.drasalia.usercenter.matisse.engine.ImageEngine;

/**
 * The picker's Glide image engine.
 */
public class GlideEngine implements ImageEngine {
}
