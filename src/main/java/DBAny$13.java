import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$13 implements ActionListener
{
    private final DBAny this$0;

    DBAny$13(DBAny outer)
    {
        this.this$0 = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("comboBoxDBConnections() action: " + DBAny.comboBoxDBConnections.getSelectedIndex());
        // The selected index is used directly into DBConnections, so both lists must keep the same
        // order.
        this.this$0.getDBConnInfo(DBAny.DBConnections[DBAny.comboBoxDBConnections.getSelectedIndex()]);
        // A failed close is only logged, so the old connection is still marked disconnected.
        try
        {
            this.this$0.jTModel.close();
        }
        catch (Exception ex)
        {
            System.out.println("Error: jTModel.close() Exception =" + ex.toString());
        }

        DBAny.DBConnected = false;
        this.this$0.setDBConnectedScreenDisplay(DBAny.DBConnected);

        this.this$0.createConnectionDialog();

        this.this$0.textFieldPwd.setText("");
        DBAny.comboBox1.removeAllItems();
        // Every switch to a DB2 connection shows the driver warning again.
        if (DBAny.DBCompany.equals("DB2"))
        {
            this.this$0.warnLabel[0] = DBAny.db2DriverWarning1;
            this.this$0.warnLabel[1] = DBAny.db2DriverWarning2;
            this.this$0.displayGenericWarning(this.this$0.warnLabel);
            this.this$0.db2DriverWarningDisplayed = true;
        }
    }
}
