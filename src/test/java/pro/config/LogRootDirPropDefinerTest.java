/*
 * Logs a line holding a random UUID through SLF4J and checks that logback wrote it to xpro.log in
 * the folder that log.dir names; the UUID stops lines from earlier runs from passing.
 */
package pro.config;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class LogRootDirPropDefinerTest {

  @Test
  void logbackWritesToTheFolderNamedByLogDir() throws Exception {
    String line = "logged " + UUID.randomUUID();
    LoggerFactory.getLogger(LogRootDirPropDefinerTest.class).info(line);
    // log.dir in test.properties
    Path log = Path.of("target/test-logs/xpro.log");
    assertTrue(Files.readString(log).contains(line), "line in " + log.toAbsolutePath());
  }
}
