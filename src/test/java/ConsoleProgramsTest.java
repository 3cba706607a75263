/*
 * Runs the console programs DBAnTerm and DBAnunst as separate Java processes in temporary
 * directories, feeding them standard input and checking their exit status, their output and the
 * files they leave. It also calls Untitled1's main in this JVM with standard output captured. run
 * starts each process from this JVM's java binary and class path, so the programs see the same
 * compiled classes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ConsoleProgramsTest {
    /** Runs a program of the project in a JVM of its own, in dir, with this input; gives its output. */
    static String run(String program, File dir, String input, int status) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), program).directory(dir).redirectErrorStream(true);
        // Putting the project's stubs folder first on PATH makes any command the program runs by
        // name resolve to a stub before anything else.
        pb.environment().put("PATH", new File(DBAnyTestHelper.root(), "stubs") + File.pathSeparator + System.getenv("PATH"));
        Process p = pb.start();
        // The input is written and the stream is closed, so the program reads exactly this text
        // and then end of file.
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        // Output is read to the end before waiting, so a program writing more than the pipe holds
        // can't block; error output comes along through redirectErrorStream.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        // The output is the failure message, so a wrong exit status shows what the program
        // printed.
        assertEquals(out, status, p.exitValue());
        return out;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void dbAnTermRecordsAcceptanceAndAppendsTheBrowser() throws Exception {
        File dir = Files.createTempDirectory("dbanterm").toFile();
        File cfg = new File(dir, "DBAn.cfg");
        Files.write(cfg.toPath(), "MODE=TEMP\n".getBytes());
        // Where backslash isn't a path separator, this names one file directly inside dir, the
        // program's working directory.
        Files.write(new File(dir, "c:\\dandir.txt").toPath(),
            (" Directory of C:\\Program Files\\Internet Explorer\n\n12/01/2002  10:00  91,136 IEXPLORE.EXE\n").getBytes());
        run("DBAnTerm", dir, "", 0);
        // The listing's directory and executable name are joined, lowercased, prefixed with % and
        // appended after the existing line with a CRLF ending.
        assertEquals("MODE=TEMP\n%c:\\program files\\internet explorer\\iexplore.exe\r\n", read(cfg));
        DataInputStream marker = new DataInputStream(new FileInputStream(new File(dir, "C:\\dan.txt")));
        // The marker file holds an int equal to the character 'y'.
        assertEquals('y', marker.readInt());
        marker.close();

        Files.write(cfg.toPath(), "MODE=TEMP\n".getBytes());
        Files.write(new File(dir, "c:\\dandir.txt").toPath(), (" Directory of C:\\Program Files\\Mozilla\n"
            + "12/01/2026  10:00a   120,000 netscape.exe\n Directory of C:\\Tools\n12/01/2026  10:00a   5,000 other.exe\n").getBytes());
        run("DBAnTerm", dir, "", 0);
        // The expected line takes the first directory and its executable; the later directory and
        // other.exe don't appear.
        assertEquals("MODE=TEMP\n%c:\\program files\\mozilla\\netscape.exe\r\n", read(cfg));

        // A config that already holds eight % lines is left unchanged.
        String eight = "%a\n%b\n%c\n%d\n%e\n%f\n%g\n%h\n";
        Files.write(cfg.toPath(), eight.getBytes());
        run("DBAnTerm", dir, "", 0);
        assertEquals(eight, read(cfg));
    }

    @Test
    public void dbAnunstDeletesTheInstallFolderOnlyWhenAnsweredYes() throws Exception {
        File dir = Files.createTempDirectory("dbanunst").toFile();
        File install = new File(dir, "C:\\Program Files\\DBAny");
        install.mkdir();
        Files.write(new File(install, "DBAn.cfg").toPath(), "MODE=TEMP\n".getBytes());

        // Answering n prints the cancel message and exits with status 255, and the folder stays.
        String out = run("DBAnunst", dir, "n\n", 255);
        assertTrue(out, out.contains("Uninstall cancelled by USER.."));
        assertTrue(install.isDirectory());

        run("DBAnunst", dir, "y\n\n", 0);
        assertFalse(install.exists());
    }

    @Test
    public void untitled1PrintsThree() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Utils.Untitled1.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("3", printed.toString().trim());
    }
}
