import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$3 implements ActionListener
{
    private final DBAny this$0;

    DBAny$3(DBAny outer)
    {
        this.this$0 = outer;
    }

    /**
     * No connection or mode check is made here before processInsert runs.
     */
    public void actionPerformed(ActionEvent e)
    {
        this.this$0.processInsert();
    }
}
