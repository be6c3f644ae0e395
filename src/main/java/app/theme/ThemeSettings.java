package app.theme;

import app.ui.Settings;

/**
 * The theme chosen at start and by the dark theme switch.
 */
public class ThemeSettings {
   public static boolean isDarkTheme;
   public static Settings settings;
}
