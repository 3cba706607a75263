/*
 * Starts the application through the test helper, then checks its shown window, connection fields,
 * status text and disabled first table button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void startsFromTheCfgBehindTheLicenceCheck() throws Exception {
        DBAny app = DBAnyTestHelper.start();
        assertTrue(app.frame.isShowing());
        // Only the prefix before the '|' separator is compared, because the combo entry carries
        // more text after the URL.
        assertTrue(((String) DBAny.comboBoxDBConnections.getItemAt(0)).startsWith("jdbc:mysql://localhost:3306/dbany|"));
        assertEquals("jdbc:mysql://localhost:3306/dbany", app.textFieldDBConnect.getText());
        assertEquals("com.mysql.cj.jdbc.Driver", app.textFieldDBDriver.getText());
        assertEquals("dbany", app.textFieldUser.getText());
        assertEquals(DBAny.licIssue, DBAnyTestHelper.status());
        assertFalse(app.buttonTable1.isEnabled());
    }
}
