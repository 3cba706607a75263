/*
 * Exercises changes to the sample database through the shared app. It covers the checks made
 * before a change (connection, change mode, a query), editing a cell, inserting and deleting from
 * both buttons and menu items, sending a typed command, and opening a table and dumping it.
 * Results are checked in the table model and, through DBAnyTestHelper.rows, directly in the
 * database. Tests run in name order since later ones rely on the connection, mode and table left
 * by earlier ones.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DataChangeTest {
    DBAny app = DBAnyTestHelper.begin();

    public DataChangeTest() throws Exception {
    }

    /**
     * Status is cleared between the two presses, so the menu's check can't pass on text left by
     * the button.
     */
    void pressBoth(String button, String menuItem, String expected) {
        DBAnyTestHelper.button(button).doClick(0);
        assertEquals(expected, DBAnyTestHelper.status());
        DBAny.textStatusField.setText("");
        DBAnyTestHelper.menu(menuItem).doClick(0);
        assertEquals(expected, DBAnyTestHelper.status());
    }

    @Test
    public void a_changesNeedConnectionChangeModeAndQuery() {
        pressBoth("Delete", "delete a record", DBAny.connectFirst);
        DBAnyTestHelper.connect();
        // Connected but still in inquiry mode, so the change-mode message shows; send a command
        // gets the same check.
        pressBoth("Insert", "insert a record", DBAny.changeModeFirst);
        DBAnyTestHelper.menu("send a command").doClick(0);
        assertEquals(DBAny.changeModeFirst, DBAnyTestHelper.status());
        app.btnChgMode.doClick(0);
        // After switching to change mode, the missing query is reported next.
        pressBoth("Insert", "insert a record", DBAny.queryButtonFirst);
    }

    /**
     * Runs on the event thread; stopCellEditing commits the edit, which updates row 0, column 2.
     * Column 0 is the count column, so column 2 is the title.
     */
    void editTitle(final String title) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                app.table.editCellAt(0, 2);
                ((JTextField) app.table.getEditorComponent()).setText(title);
                app.table.getCellEditor().stopCellEditing();
            }
        });
    }

    @Test
    public void b_cellEditUpdatesTheRowAndAFailedChangeKeepsIt() throws Exception {
        // The first call loads Course with every row; the second, with the table already picked,
        // filters to HIST101 alone.
        DBAnyTestHelper.query(0, "");
        DBAnyTestHelper.query(0, "HIST101");
        editTitle("World History II");
        assertEquals("Update Complete.", DBAnyTestHelper.status());
        assertEquals("[HIST101,World History II,3]", DBAnyTestHelper.rows("select * from Course where CourseID = 'HIST101'").toString());

        // The longer title is rejected, the status shows the truncation error and the model keeps
        // the previous title.
        editTitle("World History II, from the first cities to now");
        assertTrue(DBAnyTestHelper.status().startsWith("Data truncation"));
        assertEquals("World History II", app.jTModel.getValueAt(0, 2));
        // an enrolled course can't be deleted
        app.table.setRowSelectionInterval(0, 0);
        DBAnyTestHelper.button("Delete").doClick(0);
        assertTrue(DBAnyTestHelper.status().startsWith("Cannot delete or update a parent row"));
        assertEquals(1, app.jTModel.getRowCount());
    }

    /**
     * Fields by index: 1 student, 2 course, 3 grade prefilled with A from the autoInsert setting,
     * and 4 and 5 already filled and disabled.
     */
    void insert(AbstractButton from, String student) throws Exception {
        int before = app.jTModel.getRowCount();
        Thread t = DBAnyTestHelper.press(from);
        JDialog d = DBAnyTestHelper.dialog("Insert Row:");
        List<JTextField> fields = DBAnyTestHelper.all(d, JTextField.class);
        assertEquals("A", fields.get(3).getText());
        assertEquals("dbany", fields.get(4).getText());
        assertFalse(fields.get(4).isEnabled());
        assertTrue(fields.get(5).getText().length() > 0);
        assertFalse(fields.get(5).isEnabled());
        DBAnyTestHelper.type(fields.get(1), student);
        DBAnyTestHelper.type(fields.get(2), "MATH101");
        DBAnyTestHelper.answer(d, "OK");
        DBAnyTestHelper.finish(t);
        // The model gains one row, and the stored row, read back by student id, carries the
        // default grade and the user.
        assertEquals(before + 1, app.jTModel.getRowCount());
        assertEquals("[" + student + ",MATH101,A,dbany]",
            DBAnyTestHelper.rows("select StudentID, CourseID, Grade, lastuserupd from Enrollment where StudentID = " + student).toString());
    }

    @Test
    public void c_insertThenDeleteFromButtonAndMenu() throws Exception {
        DBAnyTestHelper.query(1, "");
        insert(DBAnyTestHelper.button("Insert"), "2001");
        insert(DBAnyTestHelper.menu("insert a record"), "2002");

        // The last row is student 2002, inserted last, and is deleted by button; then 2001 becomes
        // last and is deleted from the menu.
        app.table.setRowSelectionInterval(app.jTModel.getRowCount() - 1, app.jTModel.getRowCount() - 1);
        DBAnyTestHelper.button("Delete").doClick(0);
        assertEquals("[]", DBAnyTestHelper.rows("select * from Enrollment where StudentID = 2002").toString());
        app.table.setRowSelectionInterval(app.jTModel.getRowCount() - 1, app.jTModel.getRowCount() - 1);
        DBAnyTestHelper.menu("delete a record").doClick(0);
        assertEquals("[]", DBAnyTestHelper.rows("select * from Enrollment where StudentID = 2001").toString());
    }

    @Test
    public void d_sendACommand() throws Exception {
        Thread t = DBAnyTestHelper.press(DBAnyTestHelper.menu("send a command"));
        JDialog d = DBAnyTestHelper.dialog("query to send:");
        DBAnyTestHelper.type(DBAnyTestHelper.all(d, JTextArea.class).get(0), "select * from Course where Hours = 3");
        DBAnyTestHelper.answer(d, "OK");
        DBAnyTestHelper.finish(t);
        // Two courses have 3 hours, so the command's result leaves two rows in the model.
        assertEquals(2, app.jTModel.getRowCount());

        t = DBAnyTestHelper.press(DBAnyTestHelper.menu("send a command"));
        DBAnyTestHelper.answer(DBAnyTestHelper.dialog("query to send:"), "Cancel");
        DBAnyTestHelper.finish(t);
        assertEquals(DBAny.cancelSelected, DBAnyTestHelper.status());
    }

    @Test
    public void e_openLoadsTheTableThenDumpsIt() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream dump = new ByteArrayOutputStream();
        System.setOut(new PrintStream(dump, true));
        try {
            // Open shows a table list, then a save dialog; the chooser's file is set before its OK
            // is pressed, and the dumped rows are captured from standard output.
            Thread t = DBAnyTestHelper.press(DBAnyTestHelper.menu("Open"));
            JDialog d = DBAnyTestHelper.dialog("table to open:");
            DBAnyTestHelper.all(d, JList.class).get(0).setSelectedIndex(1);
            DBAnyTestHelper.answer(d, "OK");
            app.dumpName.setSelectedFile(new File("Enrollment.csv"));
            DBAnyTestHelper.answer(DBAnyTestHelper.dialog("file to save to:"), "OK");
            DBAnyTestHelper.finish(t);
        } finally {
            System.setOut(out);
        }
        assertEquals("StudentID", app.jTModel.getColumnName(1));
        assertEquals(3, app.jTModel.getRowCount());
        assertTrue(dump.toString().contains("--Count--,StudentID,CourseID,Grade,lastuserupd,lastdateupd,\n"));
        // A dumped row starts with its count and ends with a comma before the newline.
        assertTrue(dump.toString(), dump.toString().contains("\n2,1001,MATH201,A,dbany,Dec 01, 2026 10:00:00.0000,\n"));
    }

    @Test
    public void f_insertLeavesOutANullFirstField() throws Exception {
        // This column order puts CourseTitle first, so doInsert's second value, the null, is the
        // first data field; element 0 stands for the count column.
        app.jTModel.executeQuery("select CourseTitle, CourseID, Hours from Course", "Course");
        assertEquals(0, app.jTModel.doInsert(new String[] {"0", null, "ZZ101", "2"}));
        // The null title is stored as SQL null and read back as "null", with the values in the
        // table's own column order.
        assertEquals("[ZZ101,null,2]", DBAnyTestHelper.rows("select * from Course where CourseID = 'ZZ101'").toString());
        app.jTModel.delRow(app.jTModel.getRowCount() - 1);
        assertEquals("[]", DBAnyTestHelper.rows("select * from Course where CourseID = 'ZZ101'").toString());
    }
}
