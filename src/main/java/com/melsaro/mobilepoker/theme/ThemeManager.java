/*
 * A Resources subclass that checks two overrides before the app's own resources. Colours come from
 * a static map filled by initCache, and drawables come from PNG files in the chosen theme's
 * folder. That folder is FileManager's base path plus the themes folder name, and checkChecksum
 * verifies its contents with a SHA-256 over every file except the checksum file. Card, table and
 * background skins are saved as int ids, turned into resource names and looked up with
 * getIdentifier, with fixed defaults as the fallback. Each manager is tied to one configuration,
 * so getThemeManager builds a new one when the configuration changes.
 */
package com.melsaro.mobilepoker.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's resources, seen through the chosen theme. A theme is a downloaded folder (named after
 * the theme) whose files replace app resources of the same name: "NAME.png" a drawable, any other
 * file a sound of that file name. Colours can be replaced by the server's button colours, keyed by
 * colour resource name. The chosen theme, the customised skins and the promoted themes already
 * announced are kept in preferences.
 */
public class ThemeManager extends android.content.res.Resources {
    private static final String PREFERENCES = "theme_manager";
    private static final String THEME_ID = "theme_id";
    private static final String PROMOTED_PREFIX = "promoted_";
    private static final String CARD_BACK_ID = "card_back_id";
    private static final String CARD_FRONT_ID = "card_front_id";
    private static final String TABLE_ID = "table_id";
    private static final String TABLE_BACKGROUND_ID = "table_background_id";
    private static final String PLAYER_CARD_SIZE = "player_card_size";
    private static final String TABLE_CARD_SIZE = "table_card_size";
    /**
     * A theme folder holds this file: the SHA-256 (hex) of the theme's other files, read in order
     * of their relative paths.
     */
    static final String CHECKSUM_FILE = "checksum.txt";
    private static final String DRAWABLE_EXTENSION = ".png";

    /**
     * Static, so it is shared by every ThemeManager. Colours set through one instance therefore
     * also apply to one built later after a configuration change. Every access synchronises on the
     * map itself.
     */
    private static final Map<String, Integer> buttonColors = new HashMap<>();

    private final Context context;
    private final SharedPreferences preferences;
    private final FileManager fileManager = new FileManager();

    @SuppressWarnings("deprecation")
    private ThemeManager(Context context) {
        // Built on the app's own assets, metrics and configuration, so every lookup not overridden
        // here behaves as the app's resources do. The suppression covers this deprecated Resources
        // constructor.
        super(context.getResources().getAssets(), context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration());
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns the given manager while the app's configuration is unchanged, otherwise a new one.
     */
    public static ThemeManager getThemeManager(Context context, @Nullable ThemeManager themeManager) {
        // Configurations are compared with equals, so a rotation, locale or font-scale change
        // gives a new manager built on the new configuration. A null manager always gives a new
        // one.
        if (themeManager != null
                && themeManager.getConfiguration().equals(context.getResources().getConfiguration())) {
            return themeManager;
        }
        return new ThemeManager(context);
    }

    /**
     * Keeps the server's button colours ("#RRGGBB" by colour resource name); getColor returns them
     * in place of the app's colours of those names.
     */
    public void initCache(@Nullable Map<String, String> colors) {
        synchronized (buttonColors) {
            // Clearing first means a new map fully replaces the old one, and a null map just
            // removes every override.
            buttonColors.clear();
            if (colors == null) {
                return;
            }
            for (Map.Entry<String, String> entry : colors.entrySet()) {
                try {
                    // Example: "#FF8800" parses to 0xFFFF8800, with alpha set to fully opaque.
                    buttonColors.put(entry.getKey(), Color.parseColor(entry.getValue()));
                } catch (IllegalArgumentException | NullPointerException ignore) {
                    // a colour that does not parse keeps the app's own
                }
            }
        }
    }

    @Override
    public int getColor(int id, @Nullable Theme theme) throws NotFoundException {
        Integer color = getCachedColor(id);
        // Both getColor overloads go through getCachedColor, so a server colour wins whatever
        // theme is passed.
        return color != null ? color : super.getColor(id, theme);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getColor(int id) throws NotFoundException {
        Integer color = getCachedColor(id);
        return color != null ? color : super.getColor(id);
    }

    private Integer getCachedColor(int id) {
        synchronized (buttonColors) {
            // An empty map returns at once, which skips the resource-name lookup on every colour
            // request.
            if (buttonColors.isEmpty()) {
                return null;
            }
            try {
                // Matching uses only the entry name, not the type or package, so any colour
                // resource with that name is replaced. An id with no name gives null here and
                // falls through to the app's colour.
                return buttonColors.get(getResourceEntryName(id));
            } catch (NotFoundException e) {
                return null;
            }
        }
    }

    /**
     * The name of the chosen theme, or null for the app's own look.
     */
    @Nullable
    public String getThemeId() {
        return preferences.getString(THEME_ID, null);
    }

    public void saveThemeId(String themeName) {
        preferences.edit().putString(THEME_ID, themeName).apply();
    }

    public void resetToDefaultTheme() {
        // Removing the key makes getThemeId return null, so theme files are no longer consulted.
        // The downloaded folder stays on disk.
        preferences.edit().remove(THEME_ID).apply();
    }

    /**
     * The folder a theme is downloaded to.
     */
    public File getThemeFolder(String themeName) {
        // The path is the base path, then the themes folder name, then the theme name. Nothing
        // here checks that the folder exists.
        return new File(fileManager.getBasePath(context)
                + PokerDownloadManger.FolderType.THEMES.getFolderName() + File.separator + themeName);
    }

    /**
     * True when the theme's folder is complete and unchanged: its checksum file matches its other
     * files. A theme that is not downloaded fails.
     */
    public boolean checkChecksum(String themeName) {
        File folder = getThemeFolder(themeName);
        File checksumFile = new File(folder, CHECKSUM_FILE);
        if (!checksumFile.isFile()) {
            return false;
        }
        try {
            String expected = new String(Files.readAllBytes(checksumFile.toPath()), StandardCharsets.UTF_8).trim();
            // The comparison ignores case and surrounding whitespace, so an uppercase hex digest
            // or a trailing newline in the file still matches.
            return expected.equalsIgnoreCase(computeChecksum(folder));
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    static String computeChecksum(File folder) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        List<String> paths = new ArrayList<>();
        listFiles(folder, "", paths);
        // Only the top-level checksum file is excluded. A file with that name in a subfolder has a
        // prefixed relative path and is hashed like any other file.
        paths.remove(CHECKSUM_FILE);
        // Sorting the relative paths makes the digest independent of the order the file system
        // lists them in. The comparison is by string, so "a.png" comes before "a/b.png" because
        // '.' sorts before '/'.
        java.util.Collections.sort(paths);
        byte[] buffer = new byte[8192];
        // Only file contents, read in path order, are hashed; file names themselves are never fed
        // to the digest.
        for (String path : paths) {
            try (InputStream in = new FileInputStream(new File(folder, path))) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // %x prints a negative byte as unsigned, so -1 becomes "ff". Every byte gives two
            // lowercase digits, and the result is always 64 characters long.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void listFiles(File folder, String prefix, List<String> out) {
        File[] files = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder, which then adds no paths.
        if (files == null) {
            return;
        }
        // This sort only orders the walk; computeChecksum sorts the whole list again afterwards.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                // Relative paths always use "/", whatever the platform separator is.
                listFiles(file, prefix + file.getName() + "/", out);
            } else {
                out.add(prefix + file.getName());
            }
        }
    }

    public void themePromoted(String themeName, boolean promoted) {
        // Keyed by theme name under a prefix in the same preferences file, one boolean per theme.
        preferences.edit().putBoolean(PROMOTED_PREFIX + themeName, promoted).apply();
    }

    public boolean themeAlreadyPromoted(String themeName) {
        return preferences.getBoolean(PROMOTED_PREFIX + themeName, false);
    }

    /**
     * The file of the chosen theme with this name, or null when there is no theme or no such file.
     */
    @Nullable
    private File getThemeFile(@Nullable String fileName) {
        String themeId = getThemeId();
        // Without a chosen theme every lookup returns null, so the app's own resources are used.
        if (themeId == null || fileName == null || fileName.isEmpty()) {
            return null;
        }
        File file = new File(getThemeFolder(themeId), fileName);
        // isFile rejects both folders and missing files.
        return file.isFile() ? file : null;
    }

    /**
     * Absolute path of the chosen theme's sound of this file name, or null.
     */
    @Nullable
    public String getThemeSoundPath(@Nullable String soundPath) {
        File file = getThemeFile(soundPath);
        return file == null ? null : file.getAbsolutePath();
    }

    @Override
    public Drawable getDrawable(int id, @Nullable Theme theme) throws NotFoundException {
        // getResourceEntryName throws NotFoundException for an unknown id before the app's
        // resources are tried. Example: a card_back.png in the theme replaces
        // R.drawable.card_back.
        Drawable themed = getThemeDrawable(getResourceEntryName(id));
        return themed != null ? themed : super.getDrawable(id, theme);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        // Sends the deprecated overload through the themed one with no theme, so both overloads
        // honour theme files.
        return getDrawable(id, null);
    }

    /**
     * The drawable of this name, from the theme or else from the app; null if neither has it.
     */
    @Nullable
    public Drawable getDrawable(String name) {
        Drawable themed = getThemeDrawable(name);
        if (themed != null) {
            return themed;
        }
        int id = getDrawableId(name);
        // A name that is not a drawable gives 0 and then null. A known id goes through the
        // overriding getDrawable(int, Theme).
        return id == 0 ? null : getDrawable(id, null);
    }

    @Nullable
    private Drawable getThemeDrawable(String name) {
        File file = getThemeFile(name + DRAWABLE_EXTENSION);
        if (file == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(this, file.getAbsolutePath());
        // If the file does not decode, the bitmap is null. Returning null then lets the caller
        // fall back to the app's drawable.
        return drawable.getBitmap() == null ? null : drawable;
    }

    /**
     * The app's drawable resource of this name, or 0.
     */
    public int getDrawableId(String name) {
        // A result of 0 is what the skin methods below treat as "use the default".
        return getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * The app's string resource of this name, or 0.
     */
    public int getStringIdByName(String name) {
        return getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * The drawable of the poker table's background for the orientation: the customised table
     * background ("table_background_ID_landscape" / "_portrait", else "table_background_ID" once
     * one was chosen) when the app has it, else the default one.
     */
    public int getPokerTableBackground(ScreenOrientation screenOrientation) {
        String suffix = screenOrientation.isAnyLandscape() ? "_landscape" : "_portrait";
        // Example: background id 3 in landscape tries table_background_3_landscape first. It tries
        // table_background_3 only if an id was saved, and otherwise uses the default landscape
        // drawable. With no id saved, the first attempt looks for table_background_0_landscape.
        int id = getDrawableId("table_background_" + getTableBackground() + suffix);
        if (id == 0 && preferences.contains(TABLE_BACKGROUND_ID)) {
            id = getDrawableId("table_background_" + getTableBackground());
        }
        if (id != 0) {
            return id;
        }
        return screenOrientation.isAnyLandscape()
                ? R.drawable.poker_table_background_landscape
                : R.drawable.poker_table_background_portrait;
    }

    /**
     * The drawable of a card's back or front: the chosen skin ("card_back_ID" / "card_front_ID")
     * once one was chosen, else the default one.
     */
    public int getCardSkin(boolean back) {
        String key = back ? CARD_BACK_ID : CARD_FRONT_ID;
        // contains tells "never chosen" apart from a saved 0, so a saved id of 0 is still looked
        // up by name. When nothing was chosen, the lookup is skipped.
        int id = preferences.contains(key) ? getDrawableId((back ? "card_back_" : "card_front_") + preferences.getInt(key, 0)) : 0;
        return id != 0 ? id : back ? R.drawable.card_back : R.drawable.card_front;
    }

    /**
     * The drawable of the table felt: the chosen table ("table_ID") once one was chosen, else the
     * default one given.
     */
    public int getTableSkin(int defaultId) {
        // Same pattern as getCardSkin, with the caller's default in place of a fixed one.
        int id = preferences.contains(TABLE_ID) ? getDrawableId("table_" + getTable()) : 0;
        return id != 0 ? id : defaultId;
    }

    /**
     * A card dimension in pixels at the chosen size of the player's or the table's cards: small
     * 0.8, large 1.25 times; medium, or none chosen, as it is.
     */
    public int getCardDimension(int dimenId, boolean playerCard) {
        String size = playerCard ? getPlayerCardSize() : getTableCardSize();
        // Example: a 100 px dimension with card_size_large gives round(125.0) = 125, and with
        // card_size_small gives 80. An unknown or null size name multiplies by 1.
        return Math.round(getDimensionPixelSize(dimenId) * ("card_size_small".equals(size) ? 0.8f : "card_size_large".equals(size) ? 1.25f : 1f));
    }

    public void saveCardBackId(int skinId) {
        preferences.edit().putInt(CARD_BACK_ID, skinId).apply();
    }

    public int getCardBackId() {
        return preferences.getInt(CARD_BACK_ID, 0);
    }

    public void saveCardFront(int skinId) {
        preferences.edit().putInt(CARD_FRONT_ID, skinId).apply();
    }

    public int getCardFront() {
        return preferences.getInt(CARD_FRONT_ID, 0);
    }

    public void saveTable(int skinId) {
        preferences.edit().putInt(TABLE_ID, skinId).apply();
    }

    public int getTable() {
        return preferences.getInt(TABLE_ID, 0);
    }

    public void saveTableBackground(int skinId) {
        preferences.edit().putInt(TABLE_BACKGROUND_ID, skinId).apply();
    }

    public int getTableBackground() {
        return preferences.getInt(TABLE_BACKGROUND_ID, 0);
    }

    public void savePlayerCardSize(String sizeName) {
        // Any string is stored, but only the two size names that getCardDimension compares against
        // change the scale.
        preferences.edit().putString(PLAYER_CARD_SIZE, sizeName).apply();
    }

    @Nullable
    public String getPlayerCardSize() {
        return preferences.getString(PLAYER_CARD_SIZE, null);
    }

    public void saveTableCardSize(String sizeName) {
        preferences.edit().putString(TABLE_CARD_SIZE, sizeName).apply();
    }

    @Nullable
    public String getTableCardSize() {
        return preferences.getString(TABLE_CARD_SIZE, null);
    }
}
