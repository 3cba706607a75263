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
    private final DBAny this$0;

    DBAny$6(DBAny outer)
    {
        this.this$0 = outer;
    }

    public void actionPerformed(ActionEvent e)
    {
        // A new panel is built on each click and sized to a fixed 390 by 110.
        this.this$0.aboutPanel = new JPanel(false);
        this.this$0.aboutPanel.setLayout(new BoxLayout(this.this$0.aboutPanel, 0));
        this.this$0.aboutScroller = new JScrollPane(this.this$0.aboutPanel);

        Dimension prefSize = new Dimension(390, 110);
        Dimension minSize = new Dimension(390, 110);

        this.this$0.aboutScroller.setMinimumSize(minSize);
        this.this$0.aboutScroller.setPreferredSize(prefSize);

        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0, 1));
        JLabel lblTmp1 = new JLabel("DBAny");
        JLabel lblTmp2 = new JLabel("---------------");

        labelPanel.add(lblTmp1);
        labelPanel.add(lblTmp2);
        // lblVersion and lblEmailAddr belong to the outer object. A Swing component has one
        // parent, so adding them here moves them out of any earlier About panel.
        labelPanel.add(this.this$0.lblVersion);
        labelPanel.add(this.this$0.lblEmailAddr);

        this.this$0.aboutPanel.add(labelPanel);
        JOptionPane optWarning = new JOptionPane();

        // Option type -1 is the default option set and message type 1 is information. The returned
        // choice is ignored.
        JOptionPane.showOptionDialog(this.this$0.tableAggregate, this.this$0.aboutScroller, "About DBAny:", -1, 1, null, null, null);
    }
}
