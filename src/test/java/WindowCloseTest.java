/*
 * Runs the application in its own JVM inside a temporary folder holding a copy of the sample
 * DBAn.cfg, closes its window and requires that JVM to exit with status 0 within 15 seconds. The
 * tests then check the log file written there, or the captured output when DBAn.log is a
 * directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WindowCloseTest {
    /** The child JVM: starts DBAny, then closes its window. */
    public static void main(String[] args) throws Exception {
        DBAny app = new DBAny();
        app.frame.dispatchEvent(new WindowEvent(app.frame, WindowEvent.WINDOW_CLOSING));
        // The 20-second sleep outlasts the 15-second wait in startAndClose, so the child JVM ends
        // in time only if closing the window ends it.
        Thread.sleep(20000);
    }

    /** A folder holding the sample DBAn.cfg. */
    static File folder() throws Exception {
        File dir = Files.createTempDirectory("dbany").toFile();
        Files.copy(new File(DBAnyTestHelper.root(), "DBAn.cfg").toPath(), new File(dir, "DBAn.cfg").toPath());
        return dir;
    }

    /** Starts DBAny in dir in a JVM of its own, closes its window and checks that the JVM ended. */
    static String startAndClose(File dir) throws Exception {
        // The child runs this class's main with the parent's java binary and classpath, and its
        // stdout and stderr both go to out.txt.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "WindowCloseTest")
            .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
        assertTrue("the JVM did not end", p.waitFor(15, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(new File(dir, "out.txt").toPath()));
        assertEquals(out, 0, p.exitValue());
        return out;
    }

    @Test
    public void closingTheWindowKeepsTheLogAndEnds() throws Exception {
        File dir = folder();
        startAndClose(dir);
        String log = new String(Files.readAllBytes(new File(dir, "DBAn.log").toPath()));
        assertTrue(log, log.contains("readConfig(): STARTING DBAny"));
        assertTrue(log, log.contains("USER=dbany"));
    }

    @Test
    public void startsAndClosesWhenTheLogCannotBeOpened() throws Exception {
        File dir = folder();
        new File(dir, "DBAn.log").mkdir();
        assertTrue(startAndClose(dir).contains("ERROR: LogFile.LogFile(): DBAn.log"));
    }
}
