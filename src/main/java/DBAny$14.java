import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$14 implements ActionListener
{
    private final JTextField val$textField2;
    private final JTextField val$textField3;
    private final DBAny this$0;

    DBAny$14(DBAny outer, JTextField textField2, JTextField textField3)
    {
        this.this$0 = outer;
        this.val$textField2 = textField2;
        this.val$textField3 = textField3;
    }

    /**
     * Clears all four search inputs. Nothing is queried and the table keeps its rows.
     */
    public void actionPerformed(ActionEvent e)
    {
        this.this$0.textFieldSearch.setText("");
        this.val$textField2.setText("");
        this.val$textField3.setText("");
        DBAny.textFieldSearchColumn.setText("");
    }
}
