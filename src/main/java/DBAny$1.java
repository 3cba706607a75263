/*
 * Handles the send action: it runs the query text through sendSQLStatement(true) only when a
 * database is connected, change mode is on and the column list has been filled. Otherwise it puts
 * the matching prompt in the status field, and a negative return code shows the error text from
 * Constants.
 */
import Utils.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$1 implements ActionListener
{
    private final DBAny owner;

    DBAny$1(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("tsend.addActionListener()");
        if (DBAny.DBConnected)
        {
            if (Constants.inqOrChgMode == Constants.CHANGE)
            {
                // An empty column combo box blocks the send, even when connected and in change
                // mode.
                if (DBAny.comboBox1.getItemCount() < 1)
                {
                    DBAny.textStatusField.setText(DBAny.queryButtonFirst);
                }
                else
                {
                    DBAny.rc = owner.sendSQLStatement(true);
                    if (DBAny.rc < 0)
                        DBAny.textStatusField.setText("ERROR: " + Constants.errorString);
                }
            }
            else
            {
                DBAny.textStatusField.setText(DBAny.changeModeFirst);
            }
        }
        else
            DBAny.textStatusField.setText(DBAny.connectFirst);
    }
}
