/*
 * Shows the About dialog: a one-column panel with the program name, a divider line and the owner's
 * version and email labels, held in a 390 by 110 scroller. The panel and scroller are rebuilt each
 * time and stored in the owner's fields.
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

class DBAny$6 implements ActionListener
{
    private final DBAny owner;

    DBAny$6(DBAny outer)
    {
        this.owner = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.aboutPanel = new JPanel(false);
        owner.aboutPanel.setLayout(new BoxLayout(owner.aboutPanel, BoxLayout.X_AXIS));
        owner.aboutScroller = new JScrollPane(owner.aboutPanel);

        Dimension prefSize = new Dimension(390, 110);
        Dimension minSize = new Dimension(390, 110);

        owner.aboutScroller.setMinimumSize(minSize);
        owner.aboutScroller.setPreferredSize(prefSize);

        JPanel labelPanel = new JPanel(false);
        // GridLayout(0, 1) gives one column with as many rows as labels are added.
        labelPanel.setLayout(new GridLayout(0, 1));
        JLabel lblTmp1 = new JLabel("DBAny");
        JLabel lblTmp2 = new JLabel("---------------");

        labelPanel.add(lblTmp1);
        labelPanel.add(lblTmp2);
        // A Swing component has only one parent, so adding the owner's lblVersion and lblEmailAddr
        // here moves them into this panel.
        labelPanel.add(owner.lblVersion);
        labelPanel.add(owner.lblEmailAddr);

        owner.aboutPanel.add(labelPanel);

        // The returned choice is ignored.
        JOptionPane.showOptionDialog(owner.tableAggregate, owner.aboutScroller, "About DBAny:", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
    }
}
