/*
 * Toggles between inquiry and change mode. Turning change mode off resets the button colour, sets
 * the mode to INQUIRY and disables the encode button. Turning it on happens at once in TEMP mode.
 * Otherwise verifyChangeAction must return 0, after which a dialog asks for the super user
 * password, and change mode is set only if the user id and password match SUUSERID and SUPWD. Each
 * path reports its outcome in the status field.
 */
import Utils.Constants;
import Utils.LogFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class DBAny$18 implements ActionListener
{
    private final DBAny owner;

    DBAny$18(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (Constants.inqOrChgMode == Constants.CHANGE)
        {
            owner.btnChgMode.setBackground(Color.lightGray);
            Constants.inqOrChgMode = Constants.INQUIRY;
            DBAny.textStatusField.setText("changeMode turned Off... ");
            LogFile.writeLogFile("changeMode turned Off... ");
            // Disabling btnEncode ties the encode tool to change mode; both ways into change mode
            // enable it again.
            owner.btnEncode.setEnabled(false);
        }
        else
        {
            System.out.println("btnChgMode==false NOW, entering changeMode.");
            LogFile.writeLogFile("btnChgMode==false NOW, entering changeMode.");

            int ans0 = 0;
            // In TEMP mode ans0 is set to -1, so the login dialog below is skipped after change
            // mode is turned on.
            if (DBAny.mode.equals(DBAny.TEMP) )
            {
                ans0 = -1;
                owner.btnChgMode.setBackground(Color.red);
                Constants.inqOrChgMode = Constants.CHANGE;
                DBAny.textStatusField.setText("ChangeMode turned On... ");
                owner.btnEncode.setEnabled(true);
            }
            else
            {
                // Any nonzero answer from verifyChangeAction leaves the mode unchanged and shows
                // no message.
                ans0 = owner.verifyChangeAction();
            }
            if (ans0 == 0)
            {
                // The panel and scroller are rebuilt on each request and kept in the owner's
                // fields.
                owner.chgModePanel = new JPanel(false);
                owner.chgModePanel.setLayout(new BoxLayout(owner.chgModePanel, BoxLayout.X_AXIS));
                owner.chgModeScroller = new JScrollPane(owner.chgModePanel);

                Dimension prefSize = new Dimension(350, 100);
                Dimension minSize = new Dimension(350, 100);

                owner.chgModeScroller.setMinimumSize(minSize);
                owner.chgModeScroller.setPreferredSize(prefSize);

                JPanel labelPanel = new JPanel(false);
                labelPanel.setLayout(new GridLayout(0, 1));

                JLabel lblTmp1 = new JLabel("ChangeMode Requires SuperUser");

                JLabel lblTmp2 = new JLabel("-----------------------------");
                JLabel lblTmp3 = new JLabel("UserID");
                JLabel lblTmp4 = new JLabel("Password  (For initial password, send email-see DBAny Help)");

                JTextField txfUser = new JTextField();
                txfUser.setText(DBAny.SUUSERID);
                JPasswordField tpfPwd = new JPasswordField();

                // The user id field is filled with SUUSERID and disabled, so the user types only
                // the password.
                txfUser.setEnabled(false);

                txfUser.setSize(10, 10);
                tpfPwd.setSize(10, 10);

                labelPanel.add(lblTmp3);
                labelPanel.add(txfUser);
                labelPanel.add(lblTmp4);
                labelPanel.add(tpfPwd);

                owner.chgModePanel.add(labelPanel);

                // 0 means OK, and closing the window returns -1, which counts as cancel.
                int ans = JOptionPane.showOptionDialog(owner.tableAggregate, owner.chgModeScroller, "Change Mode Super User:", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);

                System.out.println("btnChgMode=" + ans);
                if (ans == 0)
                {
                    // getText on the password field returns the typed password as a String for the
                    // plain comparison with SUPWD.
                    if (txfUser.getText().equals(DBAny.SUUSERID) && tpfPwd.getText().equals(DBAny.SUPWD))
                    {
                        owner.btnChgMode.setBackground(Color.red);
                        Constants.inqOrChgMode = Constants.CHANGE;
                        DBAny.textStatusField.setText("ChangeMode turned On... ");
                        owner.btnEncode.setEnabled(true);
                    }
                    else
                    {
                        // A failed check leaves the mode unchanged.
                        DBAny.textStatusField.setText("Sorry, UserId and/or Password is not valid");
                    }

                }
                else
                {
                    DBAny.textStatusField.setText(DBAny.cancelSelected);
                }
            }
        }
    }
}
