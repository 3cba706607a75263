/*
 * Checks that the help menu item runs the configured browser command on the help index page, and
 * that a browser that can't run sets an error status.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class HelpTest {
    @Test
    public void helpRunsTheCfgBrowserOnTheHelpPage() throws Exception {
        DBAnyTestHelper.begin();
        File out = new File("browser.out");
        out.delete();
        DBAnyTestHelper.menu("DBAny Help").doClick(0);
        // Waits up to 100 polls of 50 ms, five seconds in all, for browser.out to get the page
        // path.
        for (int i = 0; i < 100 && out.length() == 0; i++) {
            Thread.sleep(50);
        }
        File page = new File(new String(Files.readAllBytes(out.toPath())).trim());
        assertTrue(page.getPath(), page.getPath().endsWith(File.separator + "DBAnyHelp" + File.separator + "Index.html"));
        assertTrue(page.getPath(), page.isFile());

        DBAny.browserPath = "no_such_browser";
        DBAnyTestHelper.menu("DBAny Help").doClick(0);
        assertTrue(DBAnyTestHelper.status().startsWith("Error Running Browser for Help"));
    }
}
