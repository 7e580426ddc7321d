/*
 * Checks ConfigurationManager's static getters against the one properties file named in
 * config.file: file names with defaults, typed lookups, boolean words, setProperty and ${...}
 * interpolation. Each key written with setProperty is read only in the test that writes it, so the
 * tests pass in any order.
 */
package pro.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Reads src/test/resources/test.properties, which Surefire names in config.file.
 */
class ConfigurationManagerTest {

  @Test
  void persistenceFileNamesComeFromTheFileElseDefaults() {
    assertEquals("lists.bin", ConfigurationManager.getWatchListsFile());
    assertEquals("wksps.bin", ConfigurationManager.getWorkspacesFile());
    // Set blank in the file.
    assertEquals("wkspcontent.bin", ConfigurationManager.getContentPanesFile());
  }

  @Test
  void numberGettersFallBackToDefaultForMissingOrUnparsableText() {
    assertEquals(42, ConfigurationManager.getIntValue("int.value", 7));
    assertEquals(7, ConfigurationManager.getIntValue("int.missing", 7));
    // Text that does not parse as a number yields the default instead of an exception; the double
    // and float getters below behave the same.
    assertEquals(7, ConfigurationManager.getIntValue("int.bad", 7));
    assertEquals(2.5, ConfigurationManager.getDoubleValue("double.value", 9.0));
    assertEquals(9.0, ConfigurationManager.getDoubleValue("double.missing", 9.0));
    assertEquals(9.0, ConfigurationManager.getDoubleValue("double.bad", 9.0));
    assertEquals(0.25f, ConfigurationManager.getFloatValue("float.value", 3f));
    assertEquals(3f, ConfigurationManager.getFloatValue("float.missing", 3f));
    assertEquals(3f, ConfigurationManager.getFloatValue("float.bad", 3f));
    assertEquals("plain", ConfigurationManager.getStringValue("text.value", "d"));
    assertEquals("d", ConfigurationManager.getStringValue("text.missing", "d"));
  }

  @Test
  void booleanIsTrueOnlyForTruthWordsInAnyCase() {
    // Surrounding spaces and letter case are ignored, as " YES " and "On" show.
    String[] truths = { "true", " YES ", "1", "On" };
    for (int i = 0; i < truths.length; i++) {
      ConfigurationManager.setProperty("bool.true." + i, truths[i]);
      assertTrue(ConfigurationManager.getBooleanValue("bool.true." + i, false), truths[i]);
    }
    ConfigurationManager.setProperty("bool.other", "enabled");
    // A stored word outside the truth set reads as false even with a true default; only a missing
    // key returns the default.
    assertFalse(ConfigurationManager.getBooleanValue("bool.other", true));
    assertTrue(ConfigurationManager.getBooleanValue("bool.missing", true));
    assertFalse(ConfigurationManager.getBooleanValue("bool.missing", false));
  }

  @Test
  void setPropertyChangesValuesButIgnoresBlankKeyOrValue() {
    ConfigurationManager.setProperty("set.value", "first");
    assertEquals("first", ConfigurationManager.getStringValue("set.value", "d"));
    // A blank value is ignored, so the earlier "first" stays.
    ConfigurationManager.setProperty("set.value", " ");
    assertEquals("first", ConfigurationManager.getStringValue("set.value", "d"));
    ConfigurationManager.setProperty(" ", "second");
    // A blank key is never stored, so the lookup falls back to "d".
    assertEquals("d", ConfigurationManager.getStringValue(" ", "d"));
  }

  @Test
  void valuesInterpolateSystemEnvironmentAndOtherKeys() {
    String home = System.getProperty("user.home");
    assertEquals(home + "/x", ConfigurationManager.getStringValue("sys.ref", null));
    assertEquals(System.getenv("PATH"), ConfigurationManager.getStringValue("env.ref", null));
    // Values can name other keys, and those are expanded too, yielding base/b/a.
    assertEquals("base/b/a", ConfigurationManager.getStringValue("chain.a", null));
    // A placeholder that resolves to nothing is kept as literal text.
    assertEquals("${no.such.key}/x", ConfigurationManager.getStringValue("unresolved", null));
    // A blank value falls back to the default, and the default is interpolated too, so
    // ${sys:user.home}/d becomes the home folder plus /d.
    assertEquals(home + "/d", ConfigurationManager.getStringValue("blank.value", "${sys:user.home}/d"));
  }
}
