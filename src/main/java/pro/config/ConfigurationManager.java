package pro.config;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Static facade over one shared InterpolatedProperties, filled once from the file named by the
 * config.file system property when this class is first loaded.
 */
public class ConfigurationManager {

  /**
   * Read once at class load; setting config.file afterwards has no effect. When unset or the file
   * is absent, every getter returns its default.
   */
  private static final String propertiesFile = System.getProperty("config.file");

  private static final InterpolatedProperties props = new InterpolatedProperties();

  private static final String[] truth_values = { "true", "yes", "1", "on" };

  static {

    try {
      // A missing or unreadable file leaves props empty, and the empty catch below swallows the
      // error, so lookups quietly fall back to defaults.
      if (propertiesFile != null && new File(propertiesFile).exists()) {
        try (FileInputStream fis = new FileInputStream(propertiesFile)) {
          Properties p = new Properties();
          p.load(fis);
          // Store the properties so they can be fetched through method calls
          // below.
          props.setProperties(p);
        }
      }
    } catch (Exception e) {}
  }

  /**
   * @return The file name to persist watch lists in.
   */
  public static final String getWatchListsFile() {
    return props.getProperty("watchlist.file", "wls.bin");
  }

  /**
   * @return The file name to persist workspaces in.
   */
  public static final String getWorkspacesFile() {
    return props.getProperty("workspace.file", "wksps.bin");
  }

  /**
   * @return The file name to persist workspace's content panes in.
   */
  public static final String getContentPanesFile() {
    return props.getProperty("wkspcontent.file", "wkspcontent.bin");
  }

  /**
   * Fetch the integer value associated with a given metric; if the value can't be
   * interpreted as an int <code>defaultValue</code> is returned.
   * 
   * @param config The name of the config property to fetch, must not be null or
   * blank
   * @param defaultValue The default int value to return if the property is null,
   * blank, or cannot be interpreted as an int
   */
  public static final int getIntValue(String config, int defaultValue) {
    // NumberUtils.toInt returns defaultValue for null or unparsable text, so "abc" or "1.5" yields
    // the default.
    return NumberUtils.toInt(props.getProperty(config), defaultValue);
  }

  /**
   * Fetch the double value associated with a given metric; if the value can't be
   * interpreted as a double <code>defaultValue</code> is returned.
   * 
   * @param config The name of the config property to fetch, must not be null or
   * blank
   * @param defaultValue The default double value to return if the property is
   * null, blank, or cannot be interpreted as a double
   */
  public static final double getDoubleValue(String config, double defaultValue) {
    return NumberUtils.toDouble(props.getProperty(config), defaultValue);
  }

  /**
   * Fetch the float value associated with a given metric; if the value can't be
   * interpreted as an float <code>defaultValue</code> is returned.
   * 
   * @param config The name of the config property to fetch, must not be null or
   * blank
   * @param defaultValue The default float value to return if the property is null,
   * blank, or cannot be interpreted as a float
   */
  public static final float getFloatValue(String config, float defaultValue) {
    return NumberUtils.toFloat(props.getProperty(config), defaultValue);
  }

  /**
   * Fetches a string value for a given key.
   * 
   * @param config The name of the config property to fetch, must not be null or
   * blank
   * @param defaultValue The default string value to return if the property is null
   * or blank.
   */
  public static final String getStringValue(String config, String defaultValue) {
    return props.getProperty(config, defaultValue);
  }

  /**
   * Fetches a boolean value. A boolean value is determined to be true if the
   * content associated with the <code>config</code> <br>
   * <li>Is <code>true</code> or <code>yes</code> or <code>1</code> or
   * <code>on</code></li> <br>
   * <i>All in a case-insensitive fashion</i> <br>
   * Any other content yields false. If the string associated with
   * <code>config</code> is either blank or NULL, <code>defaultValue</code> is
   * used instead.
   * 
   * @param config The name of the config property to fetch, must not be null or
   * blank
   * @param defaultValue The default boolean value to return if the property is
   * null or blank.
   */
  public static final boolean getBooleanValue(String config, boolean defaultValue) {
    // Getting the default as a string means a missing key becomes "true" or "false", and only
    // "true" is found in truth_values. Trim runs after lowercasing, so " YES " matches.
    String value = props.getProperty(config, Boolean.toString(defaultValue)).toLowerCase(Locale.getDefault()).trim();
    return ArrayUtils.contains(truth_values, value);
  }

  /**
   * Blank keys or values are ignored, so a property can never be cleared or set to blank through
   * this method.
   */
  public static void setProperty(String property, String value) {
    if (StringUtils.isBlank(property) || StringUtils.isBlank(value))
      return;
    props.setProperty(property, value);
  }
}
