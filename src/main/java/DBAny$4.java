/*
 * Passes the action to processDelete on the owner, as DBAny$20 does.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$4 implements ActionListener
{
    private final DBAny owner;

    DBAny$4(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.processDelete();
    }
}
