import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$12 implements ActionListener
{
    private final DBAny this$0;

    DBAny$12(DBAny outer)
    {
        this.this$0 = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("Table Listener, Col Count=" + DBAny.comboBox1.getItemCount());
        DBAny.tableOne = ((String)DBAny.comboBox3.getSelectedItem());
        this.this$0.newTableSelected = true;
        // An empty column list makes change-mode sends ask for a new query first.
        DBAny.comboBox1.removeAllItems();
    }
}
