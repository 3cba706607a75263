/*
 * On window close, closes the log file and then ends the program with exit status 0.
 */
import Utils.LogFile;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DBAny$21 extends WindowAdapter
{
    private final DBAny owner;

    DBAny$21(DBAny outer)
    {
        this.owner = outer;
    }

    public void windowClosing(WindowEvent e)
    {
        LogFile.closeLogFile();
        System.exit(0);
    }
}
