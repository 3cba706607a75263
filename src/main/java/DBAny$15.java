/*
 * Copies the selected cell's value into the edit field and stores that row's column-0 value in
 * objkey. DBAny$16 compares objkey before saving, so an edit is not written to a different row;
 * column 0 itself is never loaded.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$15 implements ActionListener
{
    private final JTextField textEditCell;
    private final DBAny owner;

    DBAny$15(DBAny outer, JTextField textEditCell)
    {
        this.owner = outer;
        this.textEditCell = textEditCell;
    }

    public void actionPerformed(ActionEvent evt)
    {
        if (owner.table.getSelectedColumn() > 0)
        {
            DBAny.objkey = owner.jTModel.getValueAt(owner.table.getSelectedRow(), 0);
            Object o = owner.jTModel.getValueAt(owner.table.getSelectedRow(), owner.table.getSelectedColumn());
            textEditCell.setText(o.toString());
        }
    }
}
