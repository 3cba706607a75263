/*
 * Logs the fetch action to the console and has the owner load the table through
 * fetchTableUsingList.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$2 implements ActionListener
{
    private final DBAny owner;

    DBAny$2(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("tfetch.addActionListener()");
        owner.fetchTableUsingList();
    }
}
