/*
 * On a table choice, stores the selected name in tableOne, sets newTableSelected on the owner and
 * empties the column combo box so its old entries go away.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$12 implements ActionListener
{
    private final DBAny owner;

    DBAny$12(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("Table Listener, Col Count=" + DBAny.comboBox1.getItemCount());
        DBAny.tableOne = ((String)DBAny.comboBox3.getSelectedItem());
        owner.newTableSelected = true;
        DBAny.comboBox1.removeAllItems();
    }
}
