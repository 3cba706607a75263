/*
 * Checks the connect button and the connection drop-down against the sample configuration: a
 * missing password, an expired licence, the tables listed after connecting, and the second
 * connection line whose driver class isn't on the class path. In PROD mode, connecting asks for
 * the user in a dialog, which login answers, and asks again until the answer matches. Tests run in
 * name order because each relies on the mode, connection and flags left by the one before.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectTest {
    DBAny app = DBAnyTestHelper.begin();

    public ConnectTest() throws Exception {
    }

    @Test
    public void a_connectChecksPasswordAndLicence() throws Exception {
        app.textFieldPwd.setText("");
        app.buttonDBConnect.doClick(0);
        assertTrue(DBAnyTestHelper.status().startsWith("Password Field is Required"));
        assertFalse(DBAny.DBConnected);

        // With the licence flag set, the attempt stops at the licence message and doesn't connect.
        app.licExpired = true;
        DBAnyTestHelper.connect();
        assertEquals(DBAny.licIssue, DBAnyTestHelper.status());
        assertFalse(DBAny.DBConnected);
        DBAnyTestHelper.begin();
    }

    @Test
    public void b_connectListsTables() {
        DBAnyTestHelper.connect();
        assertTrue(DBAny.DBConnected);
        // Entries in the drop-down may be padded, so names are trimmed before comparing.
        assertEquals(2, DBAny.comboBox3.getItemCount());
        assertEquals("Course", ((String) DBAny.comboBox3.getItemAt(0)).trim());
        assertEquals("Enrollment", ((String) DBAny.comboBox3.getItemAt(1)).trim());
    }

    @Test
    public void c_secondConnectionLineWarnsOfDb2() throws Exception {
        DBAny.mode = "PROD";
        // Selecting runs on a thread of its own because the change shows a warning dialog that
        // blocks until answered.
        Thread t = new Thread() {
            public void run() {
                DBAny.comboBoxDBConnections.setSelectedIndex(1);
            }
        };
        t.start();
        JDialog d = DBAnyTestHelper.dialog("Warning:");
        assertTrue(DBAnyTestHelper.labels(d).contains(DBAny.db2DriverWarning1 + "\n" + DBAny.db2DriverWarning2 + "\n"));
        DBAnyTestHelper.answer(d, "OK");
        DBAnyTestHelper.finish(t);
        // The fields are filled from the second connection line; the user shown is the part before
        // the slash in its fourth field.
        assertEquals("jdbc:db2://localhost:50000/SAMPLE", app.textFieldDBConnect.getText());
        assertEquals("com.ibm.db2.jcc.DB2Driver", app.textFieldDBDriver.getText());
        assertEquals("db2inst1", app.textFieldUser.getText());
        assertFalse(DBAny.DBConnected);
        assertEquals("DBConnected:  false", app.lblDBConnect.getText());
    }

    @Test
    public void d_connectWithMissingDriverWarnsAndFails() throws Exception {
        // Resetting the flag makes the connect attempt show the driver warning again.
        app.db2DriverWarningDisplayed = false;
        app.textFieldPwd.setText("test");
        Thread t = DBAnyTestHelper.press(app.buttonDBConnect);
        JDialog d = DBAnyTestHelper.dialog("Warning:");
        assertTrue(DBAnyTestHelper.labels(d).contains(DBAny.db2DriverWarning1 + "\n" + DBAny.db2DriverWarning2 + "\n"));
        DBAnyTestHelper.answer(d, "OK");
        login("5486", "pwd");
        DBAnyTestHelper.finish(t);
        // The missing driver class ends the attempt with the formatted error, which ends in a
        // dash.
        assertEquals("ERROR: java.lang.ClassNotFoundException: com.ibm.db2.jcc.DB2Driver-", DBAnyTestHelper.status());
        assertFalse(DBAny.DBConnected);
    }

    /**
     * Fields are taken from all JTextField descendants in tree order; a JPasswordField is a
     * JTextField, so it counts too.
     */
    static void login(String user, String password) throws Exception {
        JDialog d = DBAnyTestHelper.dialog("Connection info");
        List<JTextField> fields = DBAnyTestHelper.all(d, JTextField.class);
        DBAnyTestHelper.type(fields.get(0), user);
        DBAnyTestHelper.type(fields.get(1), password);
        DBAnyTestHelper.answer(d, "OK");
    }

    @Test
    public void e_otherModesAskForTheUserAgainUntilItMatches() throws Exception {
        DBAny.comboBoxDBConnections.setSelectedIndex(0);
        app.textFieldPwd.setText("test");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured to count model creations; the finally restores it even if a
        // dialog never appears.
        System.setOut(new PrintStream(printed, true));
        try {
            Thread t = DBAnyTestHelper.press(app.buttonDBConnect);
            // A wrong password brings the connection dialog back instead of failing the attempt.
            login("5486", "wrong");
            login("5486", "pwd");
            DBAnyTestHelper.finish(t);
        } finally {
            System.setOut(out);
        }
        assertTrue(DBAny.DBConnected);
        // connected once, by the second answer
        assertEquals(1, printed.toString().split("creating JDBCTModel").length - 1);
    }
}
