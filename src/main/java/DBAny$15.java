import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$15 implements ActionListener
{
    private final JTextField val$textEditCell;
    private final DBAny this$0;

    DBAny$15(DBAny outer, JTextField textEditCell)
    {
        this.this$0 = outer;
        this.val$textEditCell = textEditCell;
    }

    public void actionPerformed(ActionEvent evt)
    {
        // Column 0 holds the row key and is not loaded for editing. The key is kept in objkey so
        // the save can check the row.
        if (this.this$0.table.getSelectedColumn() > 0)
        {
            DBAny.objkey = this.this$0.jTModel.getValueAt(this.this$0.table.getSelectedRow(), 0);
            Object o = this.this$0.jTModel.getValueAt(this.this$0.table.getSelectedRow(), this.this$0.table.getSelectedColumn());
            this.val$textEditCell.setText(o.toString());
        }
    }
}
