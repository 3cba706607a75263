/*
 * Shows a please-wait message in the status field, then calls processInsert on the owner.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$17 implements ActionListener
{
    private final DBAny owner;

    DBAny$17(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        DBAny.textStatusField.setText("Please Wait... Inserting Query. ");
        owner.processInsert();
    }
}
