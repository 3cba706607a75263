/*
 * Opens an encode tool: a dialog with an input field and a result field, where each OK press puts
 * encryptString of the input into the result. The dialog reopens after each OK, and the method
 * returns on cancel or when the window is closed.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class DBAny$19 implements ActionListener
{
    private final DBAny owner;

    DBAny$19(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.out.println("btnEncode");
        // The panel is rebuilt on every click and stored in the owner's fields.
        owner.encodePanel = new JPanel(false);
        owner.encodePanel.setLayout(new BoxLayout(owner.encodePanel, BoxLayout.X_AXIS));
        owner.encodeScroller = new JScrollPane(owner.encodePanel);

        Dimension prefSize = new Dimension(350, 100);
        Dimension minSize = new Dimension(350, 100);

        owner.encodeScroller.setMinimumSize(minSize);
        owner.encodeScroller.setPreferredSize(prefSize);

        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0, 1));
        JLabel lblTmp3 = new JLabel("String to Encode");
        JLabel lblTmp4 = new JLabel("Result");

        JTextField txfToEncode = new JTextField();
        JTextField txfResult = new JTextField();

        txfToEncode.setSize(10, 10);
        txfResult.setSize(10, 10);

        labelPanel.add(lblTmp3);
        labelPanel.add(txfToEncode);
        labelPanel.add(lblTmp4);
        labelPanel.add(txfResult);

        owner.encodePanel.add(labelPanel);

        // keep showing the dialog until it is cancelled
        while (true)
        {
            // 0 is OK; cancel gives 2 and closing the window gives -1, and the default case
            // handles both.
            int ans = JOptionPane.showOptionDialog(owner.tableAggregate, owner.encodeScroller, "Encode:", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
            switch(ans) {
                case 0: 
                    System.out.println("txfToEncode=" + txfToEncode.getText());
                    System.out.println(DBAny.encryptString(txfToEncode.getText()));
                    txfResult.setText(DBAny.encryptString(txfToEncode.getText()));
                    // Selecting the input and taking focus lets the next string be typed over the
                    // old one when the dialog reappears.
                    txfToEncode.selectAll();
                    txfToEncode.grabFocus();
                    break;
                default: 
                    return;
            }
        }
    }
}
