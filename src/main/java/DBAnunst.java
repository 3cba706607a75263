/*
 * Asks for confirmation on standard input and, only on y or Y, runs xdel.exe on the install
 * directory with /QS and waits for it to finish. Any other first character exits with status -1;
 * afterwards it waits for one more keypress.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DBAnunst {
  static char chIn = '\0';
  static BufferedReader inbuff = new BufferedReader(new InputStreamReader(System.in));
	public static void main (String[] args) {
		try {
      System.out.println("Are you sure you want TO UNINSTALL DBAny - y/[n] ?");
      // read returns a single character, so pressing ENTER alone yields '\n' and cancels.
      chIn = (char)inbuff.read();
      if (chIn != 'y' && chIn != 'Y') {
        System.out.println("Uninstall cancelled by USER..");
        System.exit( -1);
      }
			String
				execstr = "xdel.exe C:\\Program Files\\DBAny /QS";
			Runtime runtime;
			Process process;
    	runtime = Runtime.getRuntime();
  		try {
      	process = runtime.exec(new String[] {"xdel.exe", "C:\\Program Files\\DBAny", "/QS"});
        try {
          process.waitFor();
        } catch (InterruptedException ie) {
          System.out.println("Unable to waitFor() "+execstr);
        }
     	} catch (IOException ex) {
    		System.out.println("Unable to exec() "+execstr);
      }
		} catch(Exception e) {
			System.out.println("ERROR: Exception: "+e.toString());
		}
    try {
      System.out.println("Uninstall is Complete.  Press ENTER to Continue(Current Window may exit)...");
      inbuff = new BufferedReader(new InputStreamReader(System.in));
      // Blocks until a character arrives, holding the window open.
      chIn = (char)inbuff.read();
    } catch(Exception e) {
      System.out.println("ERROR: Exception: "+e.toString());
    }
	}
}
