/*
 * Passes the action to processInsert, without the wait message that DBAny$17 shows first.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$3 implements ActionListener
{
    private final DBAny owner;

    DBAny$3(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.processInsert();
    }
}
