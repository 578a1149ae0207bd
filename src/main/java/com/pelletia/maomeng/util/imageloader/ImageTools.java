package com.pelletia.maomeng.util.imageloader;

/**
 * The image loader's bitmap helpers (the same as util.ImageTools).
 */
public class ImageTools extends com.pelletia.maomeng.util.ImageTools {
}
