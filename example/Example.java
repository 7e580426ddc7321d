import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.FileAppender;

import org.slf4j.LoggerFactory;

import pro.config.ConfigurationManager;

/**
 * Prints the settings of the file that -Dconfig.file names, then logs one line, so that logback
 * asks LogRootDirPropDefiner for the log folder, and prints the file that the line went to.
 */
public class Example {

  /**
   * The getters below return the given default when the key is missing or its text does not parse.
   */
  public static void main(String[] args) {
    System.out.println("watch lists file:     " + ConfigurationManager.getWatchListsFile());
    System.out.println("workspaces file:      " + ConfigurationManager.getWorkspacesFile());
    System.out.println("content panes file:   " + ConfigurationManager.getContentPanesFile());
    System.out.println("history.days (int):   " + ConfigurationManager.getIntValue("history.days", 7));
    System.out.println("chart.scale (double): " + ConfigurationManager.getDoubleValue("chart.scale", 1.0));
    System.out.println("line.width (float):   " + ConfigurationManager.getFloatValue("line.width", 1f));
    System.out.println("chart.title (string): " + ConfigurationManager.getStringValue("chart.title", "Untitled"));
    System.out.println("autosave (boolean):   " + ConfigurationManager.getBooleanValue("autosave", false));

    // The change is read back at once from memory.
    ConfigurationManager.setProperty("history.days", "60");
    System.out.println("history.days after setProperty(\"history.days\", \"60\"): "
        + ConfigurationManager.getIntValue("history.days", 7));

    // The cast to the logback Logger works only when logback is the SLF4J binding, and it is
    // needed for getAppender.
    Logger log = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
    log.info("Example read {}", System.getProperty("config.file"));
    // FILE must name a FileAppender on the root logger, or this line fails.
    System.out.println("logged one line to:   " + ((FileAppender<?>) log.getAppender("FILE")).getFile());
  }
}
