/*
 * Switches the database connection: it loads the settings for the chosen entry, closes the current
 * table model, marks the program disconnected and refreshes the screen. It then opens the
 * connection dialog and clears the password field and the column list. A DB2 choice also shows the
 * DB2 driver warning and records that it was shown.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DBAny$13 implements ActionListener
{
    private final DBAny owner;

    DBAny$13(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("comboBoxDBConnections() action: " + DBAny.comboBoxDBConnections.getSelectedIndex());
        owner.getDBConnInfo(DBAny.DBConnections[DBAny.comboBoxDBConnections.getSelectedIndex()]);
        try
        {
            // A failing close is only logged, so the switch still goes on.
            owner.jTModel.close();
        }
        catch (Exception ex)
        {
            System.out.println("Error: jTModel.close() Exception =" + ex.toString());
        }

        DBAny.DBConnected = false;
        owner.setDBConnectedScreenDisplay(DBAny.DBConnected);

        owner.createConnectionDialog();

        owner.textFieldPwd.setText("");
        DBAny.comboBox1.removeAllItems();
        if (DBAny.DBCompany.equals("DB2"))
        {
            owner.warnLabel[0] = DBAny.db2DriverWarning1;
            owner.warnLabel[1] = DBAny.db2DriverWarning2;
            owner.displayGenericWarning(owner.warnLabel);
            owner.db2DriverWarningDisplayed = true;
        }
    }
}
