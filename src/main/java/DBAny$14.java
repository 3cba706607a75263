/*
 * Empties four search inputs, the search field, textField2, textField3 and the search column
 * field, without running any query.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$14 implements ActionListener
{
    private final JTextField textField2;
    private final JTextField textField3;
    private final DBAny owner;

    DBAny$14(DBAny outer, JTextField textField2, JTextField textField3)
    {
        this.owner = outer;
        this.textField2 = textField2;
        this.textField3 = textField3;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.textFieldSearch.setText("");
        textField2.setText("");
        textField3.setText("");
        DBAny.textFieldSearchColumn.setText("");
    }
}
