/*
 * Calls DBAny and JDBCTModel methods directly to check their rules: how values are written into
 * SQL by column type and database code, how error messages are cut, how a connection line and a
 * driver name are read, and what readConfig loaded. It also checks the search SQL built for each
 * option and how null fields are filled on insert. Tests that change the shared database code or
 * connection set it back at the end, since these tests run in no fixed order.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;

import Utils.Constants;

public class RulesTest {
    DBAny app = DBAnyTestHelper.begin();

    public RulesTest() throws Exception {
    }

    @Test
    public void dbRepresentationQuotesByTypeAndDatabase() {
        JDBCTModel m = new JDBCTModel();
        m.columnTypes = new Integer[] {Types.VARCHAR, Types.BIT, Types.TIMESTAMP, Types.INTEGER};
        // Under MSQ a quote is doubled and so is a backslash, so O'Neil \ x becomes 'O''Neil \\
        // x'.
        Constants.DBCompany = "MSQ";
        assertEquals("'O''Neil \\\\ x'", m.dbRepresentation(0, "O'Neil \\ x"));
        // A null value becomes the bare word null, without quotes.
        assertEquals("null", m.dbRepresentation(0, null));
        assertEquals("1", m.dbRepresentation(1, Boolean.TRUE));
        assertEquals("0", m.dbRepresentation(1, Boolean.FALSE));
        assertEquals("42", m.dbRepresentation(3, "42"));
        Timestamp ts = Timestamp.valueOf("2026-12-17 10:00:00.5");
        // The fraction is written to six digits, .5 as .500000, inside the {ts '...'} escape.
        assertEquals("{ts '2026-12-17 10:00:00.500000'}", m.dbRepresentation(2, ts));
        Constants.DBCompany = "ORA";
        // Under ORA only the quote is doubled; the backslash stays single.
        assertEquals("'O''Neil \\ x'", m.dbRepresentation(0, "O'Neil \\ x"));
        Constants.DBCompany = "DB2";
        assertEquals("'2026-12-17 10:00:00.500000'", m.dbRepresentation(2, ts));
        Constants.DBCompany = "MS";
        // Under MS the timestamp goes between # signs and its fraction is dropped.
        assertEquals("#2026-12-17 10:00:00#", m.dbRepresentation(2, ts));
        Constants.DBCompany = "MSQ";
    }

    @Test
    public void formatErrorMessageCutsLongMessages() {
        JDBCTModel m = new JDBCTModel();
        String longText = "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234";
        m.formatErrorMessage(-1, new SQLException(longText));
        // The 85-character message is cut to its first 75 characters, and every result here ends
        // in a dash.
        assertEquals(longText.substring(0, 75) + "-", Constants.errorString);
        m.formatErrorMessage(-1, new SQLException("short"));
        assertEquals("short-", Constants.errorString);
        m.formatErrorMessage(-1, new ClassNotFoundException("a.B"));
        assertEquals("java.lang.ClassNotFoundException: a.B-", Constants.errorString);
        Constants.DBCompany = "MS";
        m.formatErrorMessage(-1, new SQLException(longText));
        // SQLException's toString puts the 23-character prefix java.sql.SQLException: before the
        // message, so index 63 is the message's character 40; under MS the rest from there follows
        // a bracket.
        assertEquals("[" + new SQLException(longText).toString().substring(63) + "-", Constants.errorString);
        Constants.DBCompany = "MSQ";
    }

    @Test
    public void connectionLinesAndDatabaseCompanies() {
        // The line's fields are URL, driver, schema and user/encoded password, each ended by a
        // pipe; the password is decoded back to tiger.
        app.getDBConnInfo("jdbc:oracle:thin:@host:1521:XE|oracle.jdbc.OracleDriver|HR|scott/" + DBAny.encryptString("tiger") + "|");
        assertEquals("jdbc:oracle:thin:@host:1521:XE", DBAny.serverJDBCODBC);
        assertEquals("oracle.jdbc.OracleDriver", DBAny.DBDriver);
        assertEquals("HR", DBAny.SCHEMA);
        assertEquals("scott", DBAny.USERID);
        assertEquals("tiger", DBAny.PWD);
        String[][] companies = {
            {"jdbc:oracle:thin:@h:1521:XE", "oracle.jdbc.OracleDriver", "ORA"},
            {"jdbc:db2://h/S", "com.ibm.db2.jcc.DB2Driver", "DB2"},
            {"jdbc:mysql://h/d", "com.mysql.cj.jdbc.Driver", "MSQ"},
            {"jdbc:odbc:Access", "sun.jdbc.odbc.JdbcOdbcDriver", "MS"},
            {"jdbc:sybase:Tds:h/ANY", "com.sybase.jdbc.SybDriver", "SYB"},
            {"jdbc:h2:mem:x", "org.h2.Driver", "?"}};
        // Each driver name gives its database code in both DBAny and Constants, and an unknown
        // driver gives ?.
        for (String[] c : companies) {
            DBAny.serverJDBCODBC = c[0];
            app.getDBCompany(c[1]);
            assertEquals(c[2], DBAny.DBCompany);
            assertEquals(c[2], Constants.DBCompany);
        }
        // Restores the first connection line's values for later tests.
        app.getDBConnInfo(DBAny.DBConnections[0]);
        app.getDBCompany(DBAny.DBDriver);
    }

    @Test
    public void readConfigReadsEachLineKind() {
        // Values come from the sample DBAn.cfg plus the test lines that start adds, which supply
        // the browser and the second connection.
        assertEquals("TEMP", DBAny.mode);
        assertEquals(50, Constants.ROW_COUNT);
        assertEquals("DBAny", DBAny.bannerName);
        assertEquals("dbany@localhost", DBAny.emailAddr);
        assertEquals("sh browser.sh", DBAny.browserPath);
        assertEquals("UTC", DBAny.TIME_ZONE);
        assertEquals("admin", DBAny.SUUSERID);
        assertEquals("super", DBAny.SUPWD);
        assertEquals("A", app.autoInsert.get("GRADE"));
        assertEquals(DBAnyTestHelper.DB2_LINE, DBAny.DBConnections[1]);
        assertEquals(2, DBAny.comboBoxDBConnections.getItemCount());
        // tNames holds each table name behind a leading =, while fNames and tableNamesFromCfg hold
        // the bare names.
        assertEquals("[=Course, =Enrollment]", app.tNames.toString());
        assertEquals("[Course, Enrollment]", app.fNames.toString());
        assertEquals("[Course, Enrollment]", app.tableNamesFromCfg.toString());
    }

    @Test
    public void queryTableSql() {
        DBAnyTestHelper.connect();
        DBAnyTestHelper.query(0, "");
        String t = DBAny.tableOne;
        app.tableButtonClicked(t, "CourseTitle", "O'Neil");
        // With like on, the search is wrapped in % signs inside parentheses, and its quote is
        // doubled.
        assertEquals("Select * from " + t + " Where CourseTitle like ('%O''Neil%') Order by CourseTitle", app.queryTextArea.getText());

        app.cbxUseLike.setSelected(false);
        DBAny.comboBox1.setSelectedIndex(1);
        app.tableButtonClicked(t, "CourseTitle", "O'Neil");
        assertEquals("Select * from " + t + " Where CourseTitle = 'O''Neil' Order by CourseTitle", app.queryTextArea.getText());
        DBAny.comboBox1.setSelectedIndex(2);
        app.tableButtonClicked(t, "Hours", "3");
        assertEquals("Select * from " + t + " Where Hours = 3 Order by Hours", app.queryTextArea.getText());
        app.tableButtonClicked(t, "Hours", "");
        // An empty search leaves out both the Where and the Order by clauses.
        assertEquals("Select * from " + t, app.queryTextArea.getText());

        // Firing the focus listeners alone turns on ignoring columns, so the search value is
        // dropped from the SQL.
        for (FocusListener l : app.rbtIgnoreCols.getFocusListeners()) {
            l.focusGained(new FocusEvent(app.rbtIgnoreCols, FocusEvent.FOCUS_GAINED));
        }
        app.tableButtonClicked(t, "Hours", "3");
        assertEquals("Select * from " + t, app.queryTextArea.getText());
        // a mouse click gives focus and then clicks: the button is shown off again
        app.rbtIgnoreCols.doClick(0);
        app.tableButtonClicked(t, "Hours", "3");
        assertEquals("Select * from " + t + " Where Hours = 3 Order by Hours", app.queryTextArea.getText());
    }

    @Test
    public void nullFieldsAndColumnClasses() {
        JDBCTModel m = new JDBCTModel();
        m.columnNames = new String[] {"--Count--", "Price", "Level", "Due"};
        m.columnTypes = new Integer[] {Types.CHAR, Types.DOUBLE, Types.TINYINT, Types.DATE};
        // With nulls, the DOUBLE and TINYINT fields become 0.0 and 0, and the DATE field stays
        // null.
        m.insValues(new String[] {"0", null, null, null});
        assertEquals("[0, 0.0, 0, null]", m.rows.get(0).toString());
        // MyTable reports the DOUBLE column's class as Double.
        assertEquals(Double.class, new MyTable(m).getColumnClass(1));
    }
}
