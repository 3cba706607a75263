import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Shared test helper. Starts the one DBAny of a test JVM as main does, from the sample DBAn.cfg
 * with the test lines added, presses its buttons and menu items and answers its dialogs.
 */
public class DBAnyTestHelper {
    static DBAny app;

    /** Test lines: a second (DB2) connection whose driver is missing, and the test browser. */
    static final String DB2_LINE = "jdbc:db2://localhost:50000/SAMPLE|com.ibm.db2.jcc.DB2Driver|DB2INST1|db2inst1/eVde|";

    /** The project's root; the tests run in target/test-classes. */
    static File root() {
        return new File(System.getProperty("user.dir")).getAbsoluteFile().getParentFile().getParentFile();
    }

    /** Starts DBAny as main does; the licence check stays in force. */
    static DBAny start() throws Exception {
        if (app == null) {
            String cfg = new String(Files.readAllBytes(new File(root(), "DBAn.cfg").toPath()));
            Files.write(new File("DBAn.cfg").toPath(), (cfg + DB2_LINE + "\n%sh browser.sh\n").getBytes());
            app = new DBAny();
        }
        return app;
    }

    /** Starts DBAny, then begins behind the licence check. */
    static DBAny begin() throws Exception {
        start();
        app.licExpired = false;
        app.buttonTable1.setEnabled(true);
        return app;
    }

    static String status() {
        return DBAny.textStatusField.getText();
    }

    static void connect() {
        app.textFieldPwd.setText("test");
        app.buttonDBConnect.doClick(0);
    }

    /** Queries the table at this index of the Tables drop-down; picking a table anew clears its columns. */
    static void query(int table, String search) {
        if (DBAny.comboBox3.getSelectedIndex() != table) {
            DBAny.comboBox3.setSelectedIndex(table);
        }
        type(app.textFieldSearch, search);
        app.buttonTable1.doClick(0);
    }

    /** Types on the event thread: setting a field that shows a selection from another thread can deadlock in Swing. */
    static void type(final JTextComponent field, final String text) {
        onEventThread(new Runnable() {
            public void run() {
                field.setText(text);
            }
        });
    }

    static void onEventThread(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses on a thread of its own, since the dialogs it opens wait for an answer. */
    static Thread press(final AbstractButton b) {
        Thread t = new Thread() {
            public void run() {
                b.doClick(0);
            }
        };
        t.start();
        return t;
    }

    static void finish(Thread t) throws Exception {
        t.join(20000);
        assertFalse("still waiting for a dialog", t.isAlive());
    }

    static JDialog dialog(String title) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog: " + title);
    }

    /**
     * Clicks the button with this text in the dialog, on the event thread after the dialog's shown event:
     * an option pane handling that event resets its value, so a click before it is lost. The dialog posts
     * that event while it holds its tree lock, and the click is queued after it.
     */
    static void answer(JDialog d, String text) {
        synchronized (d.getTreeLock()) {
        }
        for (final AbstractButton b : all(d, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                onEventThread(new Runnable() {
                    public void run() {
                        b.doClick(0);
                    }
                });
                return;
            }
        }
        throw new AssertionError("no button: " + text);
    }

    static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    static String labels(Component c) {
        String s = "";
        for (JLabel l : all(c, JLabel.class)) {
            s += l.getText() + "\n";
        }
        return s;
    }

    static AbstractButton button(String text) {
        for (AbstractButton b : all(app.frame.getContentPane(), AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button: " + text);
    }

    static JMenuItem menu(String text) {
        for (int m = 0; m < app.frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = app.frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                    return menu.getItem(i);
                }
            }
        }
        throw new AssertionError("no menu item: " + text);
    }

    /** The rows of a query on the sample database, each as comma-separated values. */
    static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<String>();
        Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/dbany", "dbany", "test");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            while (rs.next()) {
                String row = "";
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row += (i > 1 ? "," : "") + rs.getString(i);
                }
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }
}
