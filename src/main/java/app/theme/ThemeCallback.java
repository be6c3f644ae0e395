package app.theme;

/**
 * Implemented by the holder of the activity that a theme change recreates.
 */
public interface ThemeCallback {
}
