/*
 * Drives the change-mode button, the encode dialog and the About menu item of the shared app, then
 * checks the mode flag, the button states and what each dialog shows. Tests that open dialogs
 * press on a worker thread, answer each dialog in the order it appears, then join that thread. One
 * test moves the mode to PROD and back, so the tests after it start in TEMP and inquiry mode
 * again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Utils.Constants;

/**
 * Name order matters, since each test starts from the mode and connection that the one before
 * left.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChangeModeTest {
    DBAny app = DBAnyTestHelper.begin();

    /**
     * Declared to throw because the field initializer calls begin, which throws a checked
     * exception.
     */
    public ChangeModeTest() throws Exception {
    }

    @Test
    public void a_tempModeTurnsOnAtOnce() {
        // In TEMP mode a click toggles between 'I' and 'C' at once, with no dialog, and the encode
        // button follows the mode.
        app.btnChgMode.doClick(0);
        assertEquals('C', Constants.inqOrChgMode);
        assertTrue(app.btnEncode.isEnabled());
        app.btnChgMode.doClick(0);
        assertEquals('I', Constants.inqOrChgMode);
        assertFalse(app.btnEncode.isEnabled());
    }

    /**
     * Dismisses the warning, then types the password into the first password field of the
     * super-user dialog.
     */
    void superUser(String password) throws Exception {
        Thread t = DBAnyTestHelper.press(app.btnChgMode);
        DBAnyTestHelper.answer(DBAnyTestHelper.dialog("Warning:"), "OK");
        JDialog d = DBAnyTestHelper.dialog("Change Mode Super User:");
        DBAnyTestHelper.type(DBAnyTestHelper.all(d, JPasswordField.class).get(0), password);
        DBAnyTestHelper.answer(d, "OK");
        DBAnyTestHelper.finish(t);
    }

    @Test
    public void b_otherModesAskForTheSuperUser() throws Exception {
        DBAnyTestHelper.connect();
        // PROD makes the change-mode button ask for the super user instead of toggling.
        DBAny.mode = "PROD";
        superUser("wrong");
        assertEquals("Sorry, UserId and/or Password is not valid", DBAnyTestHelper.status());
        assertEquals('I', Constants.inqOrChgMode);

        // "super" matches the super-user password read from the configuration, so the mode becomes
        // 'C'.
        superUser("super");
        assertEquals('C', Constants.inqOrChgMode);
        app.btnChgMode.doClick(0);
        assertEquals('I', Constants.inqOrChgMode);
        DBAny.mode = "TEMP";
    }

    @Test
    public void c_encodeShowsTheEncodedText() throws Exception {
        // The previous test left inquiry mode, where encode is disabled, so it is enabled
        // directly.
        app.btnEncode.setEnabled(true);
        Thread t = DBAnyTestHelper.press(app.btnEncode);
        JDialog d = DBAnyTestHelper.dialog("Encode:");
        DBAnyTestHelper.type(DBAnyTestHelper.all(d, JTextField.class).get(0), "test");
        DBAnyTestHelper.answer(d, "OK");
        // The second Encode dialog shows the encoded text in its second text field.
        d = DBAnyTestHelper.dialog("Encode:");
        assertEquals(DBAny.encryptString("test"), DBAnyTestHelper.all(d, JTextField.class).get(1).getText());
        DBAnyTestHelper.answer(d, "Cancel");
        DBAnyTestHelper.finish(t);
    }

    @Test
    public void d_aboutShowsVersionAndEmail() throws Exception {
        Thread t = DBAnyTestHelper.press(DBAnyTestHelper.menu("About DBAny"));
        JDialog d = DBAnyTestHelper.dialog("About DBAny:");
        assertTrue(DBAnyTestHelper.labels(d).contains("Version: 1.7"));
        assertTrue(DBAnyTestHelper.labels(d).contains("dbany@localhost"));
        DBAnyTestHelper.answer(d, "OK");
        DBAnyTestHelper.finish(t);
    }
}
