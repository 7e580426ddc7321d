/*
 * Gives logback its log directory: the log.dir setting, else a logs folder under the user's home,
 * created if absent and returned as an absolute path.
 */
package pro.config;

import ch.qos.logback.core.PropertyDefinerBase;

import java.io.File;

public class LogRootDirPropDefiner extends PropertyDefinerBase {

  @Override
  public String getPropertyValue() {
    final String userHome = System.getProperty("user.home");
    final String defaultRootLogsDir = userHome + File.separator + "xpro" + File.separator + "logs";
    // A blank or missing log.dir falls back to the home-based default.
    final String logsDir = ConfigurationManager.getStringValue("log.dir", defaultRootLogsDir);

    final File f = new File(logsDir);
    if (!f.exists())
      f.mkdirs();

    return f.getAbsolutePath();
  }
}
