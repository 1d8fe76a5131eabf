package ui.styles.image.filters;

/**
 * The image filters offered by ImageTransformActivity, in no particular order; the activity's list
 * sets the order shown.
 */
public enum FilterType {
    Brightness, Contrast, Sepia, Grayscale, Swirl, Invert, Sketch, Kuawahara, Toon, Pixel, Vignette
}
