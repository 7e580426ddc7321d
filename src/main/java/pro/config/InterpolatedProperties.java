package pro.config;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * The {@code InterpolatedProperties} class is a wrapper class to the standard java
 * {@code Properties} class which is able to interpolate variables in property
 * values based on a pre-defined pattern. For details of the pattern, see
 * {@link #PROPERTY_INTERPOLATION_PATTERN}.<br>
 * System properties and environment variables are also considered.
 */
public class InterpolatedProperties {

  /**
   * A pattern that uses regular expressions to detect which property is
   * demanded. Property references should be enclosed between ${ and }. For
   * example: ${config.file}
   */
  private static final Pattern PROPERTY_INTERPOLATION_PATTERN = Pattern.compile("\\$\\{(.+?)\\}");

  /**
   * Definitions within {@code PROPERTY_INTERPOLATION_PATTERN} can
   * denote whether a property is a default java system properties or among
   * environment variables
   */
  private static final String SYSTEM_PROPERTY_START = "sys:";
  /**
   * Prefixes are matched case-sensitively: "${SYS:x}" is looked up as a plain property named
   * "SYS:x".
   */
  private static final String ENV_PROPERTY_START = "env:";

  /**
   * The wrapped properties.
   */
  private Properties theProperties;

  /**
   * Creates a new instance of {@code InterpolatedProperties}.
   */
  public InterpolatedProperties() {
    this(new Properties());
  }

  /**
   * Creates a new instance of {@code InterpolatedProperties} using properties as
   * in the param.
   */
  public InterpolatedProperties(Properties theProperties) {
    this.theProperties = theProperties;
  }

  /**
   * Adds all entries of <code>props</code> to this instance, overriding existing
   * entries with the same keys.
   */
  public void setProperties(Properties props) {
    if (props == null) {
      return;
    }

    theProperties.putAll(props);
  }

  /**
   * Sets the property <code>key</code> to <code>value</code>.
   */
  public void setProperty(String key, String value) {
    theProperties.setProperty(key, value);
  }

  /**
   * Fetch a property with name <code>key</code> from the property object.
   */
  public String getProperty(String key) {
    return getProperty(key, null);
  }

  /**
   * Fetch a property with name <code>key</code> from the property object if one
   * is available; else, <code>defaultValue</code> is returned.
   */
  public String getProperty(String key, String defaultValue) {
    // A blank stored value counts as missing. The default then goes through interpolation too, so
    // a default such as "${sys:user.home}/x" is expanded.
    String sPlain = theProperties.getProperty(key);
    if (StringUtils.isBlank(sPlain))
      sPlain = defaultValue;
    String interpolated = interpolate(sPlain);
    // If interpolation yields blank, the raw default is returned uninterpolated.
    return StringUtils.isBlank(interpolated) ? defaultValue : interpolated;
  }

  /**
   * Interpolates a string value and replaces interpolated values. If the string
   * value does not denote interpolation, it's returned as is; a blank value
   * yields an empty string.
   */
  private String interpolate(String input) {
    if (StringUtils.isBlank(input))
      return "";

    String result = input;
    // The reluctant group stops at the first "}", so nested references like "${a${b}}" are not
    // resolved from the inside.
    Matcher matcher = PROPERTY_INTERPOLATION_PATTERN.matcher(result);

    while (matcher.find()) {
      String propertyValue = null;
      String propertyName = matcher.group(1);

      if (propertyName.startsWith(SYSTEM_PROPERTY_START)) {
        propertyName = propertyName.substring(SYSTEM_PROPERTY_START.length());
        propertyValue = System.getProperty(propertyName);
      } else if (propertyName.startsWith(ENV_PROPERTY_START)) {
        propertyName = propertyName.substring(ENV_PROPERTY_START.length());
        propertyValue = System.getenv(propertyName);
      } else {
        // Raw get, not getProperty, so a plain reference resolves only against this instance's own
        // entries, not Properties defaults; it is not interpolated on its own.
        propertyValue = (String) theProperties.get(propertyName);
      }

      if (propertyValue != null) {
        // Every occurrence of the reference is replaced at once, then the text is rescanned from
        // the start, because replacement changes the positions. A value that contains its own
        // reference, e.g. a=${a}, loops forever. Unresolved references stay as literal text. trim
        // also removes outer whitespace from the whole result.
        result = result.replace(matcher.group(), propertyValue).trim();
        matcher.reset(result);
      }
    }

    return result;
  }
}
