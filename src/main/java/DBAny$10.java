/*
 * Builds a query for the enrollment rows whose course id belongs to the course titled as typed in
 * textField3, shows it in the query area and runs it with sendSQLStatement(false). A negative
 * return code is shown as an error.
 */
import Utils.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$10 implements ActionListener
{
    private final JTextField textField3;
    private final DBAny owner;

    DBAny$10(DBAny outer, JTextField textField3)
    {
        this.owner = outer;
        this.textField3 = textField3;
    }

    public void actionPerformed(ActionEvent e)
    {
        // A cell edit in progress is ended before the query runs.
        owner.editor = owner.table.getCellEditor();
        if (owner.editor != null)
            owner.editor.stopCellEditing();
        String text3 = new String(textField3.getText());

        // single quotes are doubled so the title stays inside the SQL literal
        owner.queryTextArea.setText(new StringBuffer().append("Select * from Enrollment Where [CourseId] in ( (Select [CourseId] from Course where [CourseTitle] = '").append(text3.replace("'", "''")).append("'))").toString());

        DBAny.rc = owner.sendSQLStatement(false);
        if (DBAny.rc < 0)
            DBAny.textStatusField.setText("ERROR: " + Constants.errorString);
    }
}
