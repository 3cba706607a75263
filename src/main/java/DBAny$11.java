/*
 * Logs the column combo box's item count on each action; it changes no state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$11 implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        System.out.println("Column Listener, Col Count=" + DBAny.comboBox1.getItemCount());
    }
}
