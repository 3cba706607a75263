import Utils.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$10 implements ActionListener
{
    private final JTextField val$textField3;
    private final DBAny this$0;

    DBAny$10(DBAny outer, JTextField textField3)
    {
        this.this$0 = outer;
        this.val$textField3 = textField3;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any cell edit in progress is stopped first so its value reaches the model before this
        // query replaces the table.
        this.this$0.editor = this.this$0.table.getCellEditor();
        if (this.this$0.editor != null)
            this.this$0.editor.stopCellEditing();
        String text3 = new String(this.val$textField3.getText());

        // single quotes are doubled so the title stays inside the SQL literal
        this.this$0.queryTextArea.setText(new StringBuffer().append("Select * from Enrollment Where [CourseId] in ( (Select [CourseId] from Course where [CourseTitle] = '").append(text3.replace("'", "''")).append("'))").toString());

        // A negative return code means failure. The message is taken from Constants.errorString.
        DBAny.rc = this.this$0.sendSQLStatement(false);
        if (DBAny.rc < 0)
            DBAny.textStatusField.setText("ERROR: " + Constants.errorString);
    }
}
