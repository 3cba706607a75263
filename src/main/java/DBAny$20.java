/*
 * Passes the action straight to the owner's processDelete, with no status message first.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$20 implements ActionListener
{
    private final DBAny owner;

    DBAny$20(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.processDelete();
    }
}
