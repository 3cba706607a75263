import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$4 implements ActionListener
{
    private final DBAny this$0;

    DBAny$4(DBAny outer)
    {
        this.this$0 = outer;
    }

    /**
     * No connection or mode check is made here before processDelete runs.
     */
    public void actionPerformed(ActionEvent e)
    {
        this.this$0.processDelete();
    }
}
