/*
 * Makes the Enter key activate a button. When Enter is pressed, the event source is cast to
 * AbstractButton and clicked through code.
 */
package Utils;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

public class RadioButtonKeyListener extends KeyAdapter {

    public void keyPressed(KeyEvent e) {
        AbstractButton button = null;
        int keyCode = e.getKeyCode();

        if  (keyCode == e.VK_ENTER ){
           button = (AbstractButton)e.getSource();
           button.doClick();
        }

    }


}
