/*
 * Opens the help pages by running the configured browser command on DBAnyHelp/Index.html under
 * PGMPATH, and reports a failure to start it in the status field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

class DBAny$5
    implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        System.out.println("thelp.addActionListener()");

        String tmp = DBAny.browserPath + " " + DBAny.PGMPATH + File.separator + "DBAnyHelp" + File.separator + "Index.html";
        Runtime runtime = Runtime.getRuntime();

        try
        {
            // exec(String) splits the command at whitespace, so browserPath and PGMPATH must not
            // contain spaces.
            runtime.exec(tmp);
        }
        catch (IOException ex)
        {
            System.out.println("Unable to exec() " + tmp);
            DBAny.textStatusField.setText("Error Running Browser for Help. Check '%' Path in .cfg file (see ..\\DBAnyHelp\\index.html)");
        }
    }
}
