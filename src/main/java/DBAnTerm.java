/*
 * Records acceptance by writing a marker character and the current date to a file and setting it
 * hidden, then runs the external flterm program and waits for it to exit. Afterwards it scans the
 * text file c:\dandir.txt for the Internet Explorer or Netscape executable and builds a full path
 * from the most recent "Directory of" header line. It appends that path, prefixed with %, to
 * DBAn.cfg in the program directory unless the count check finds more than seven such lines. main
 * must set PGMPATH before readlineStreamTest runs, because the append uses it. Errors are printed
 * and not rethrown.
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Date;

public class DBAnTerm {

  /**
   * Directory used for the DBAn.cfg append; main sets it before anything else runs.
   */
  static String PGMPATH = "";
  static String inFile1 = "LICENSE.txt";
  static String outputFile = "C:\\dan.txt";
  static String inclassFile = "DBAn.class";
  static int MAX_LINE_CNT = 15;
  static String
    INTERNET_EXPLORER_1 = "iexplore.exe",
    NETSCAPE = "netscape.exe";
  public static void main (String[] args) {
    try {
      File inputFile = null;
      File pgmFile = new File("DBAn.zip");
      PGMPATH = pgmFile.getAbsolutePath();
      // getAbsolutePath resolves DBAn.zip against the working directory, so cutting at the last
      // file separator leaves that directory, e.g. "D:\DBAny\DBAn.zip" becomes "D:\DBAny".
      PGMPATH = PGMPATH.substring(0, PGMPATH.lastIndexOf(File.separatorChar));
      // Only a space after the first character triggers the fallback, since indexOf must exceed 0.
      if (PGMPATH.indexOf(" ") > 0)
        PGMPATH = "C:\\Progra~1\\DBAny";  // short-name fallback for paths with spaces
      readlineStreamTest(inputFile, outputFile);
    } catch (NoClassDefFoundError ncfe) {
      System.out.println("Exception="+ncfe.toString());
      System.out.println("***********************************************************************************");
      System.out.println("**If you are Using Win98 (or a related OLDER Windows Operating System), ");
      System.out.println("**PLEASE SEE DBAny HELP (..\\DBAny\\DBAnyHelp\\index.html) - 'Win98 Issues'");
      System.out.println("**   This can usually be fixed by following the steps described there.");
      System.out.println("***********************************************************************************");
    } catch (Exception e) {
      System.out.println("Exception="+e.toString());
    }
  }


public static void readlineStreamTest(File inputFile, String outputFile) {
  BufferedReader inbuff = new BufferedReader(new InputStreamReader(System.in));
  String brstr, s = "", tmpstr, browserStr="";
  StringBuffer strchartest = new StringBuffer();
  try {
      int ieFnd, nsFnd, lineCnt = 0;
      char chIn='\0', chIn1='\0', chIn2;
      BufferedReader in = null;
      chIn = 'y';
      try {
        // write the accept marker and date, then hide the file
        FileOutputStream fos = new FileOutputStream(outputFile);
        DataOutputStream dos = new DataOutputStream(fos);
        // writeInt stores the char 'y' widened to an int as four big-endian bytes, followed by a
        // space and the Date text.
        dos.writeInt(chIn);
        dos.writeBytes(" ");
        Date acceptDate = new Date();
        dos.writeBytes(acceptDate.toString());
        dos.close();
        fos.close();
        // On Windows, attrib +h sets the hidden attribute; the process is started but not waited
        // for.
        s = "attrib +h "+outputFile;
        Runtime runtime = Runtime.getRuntime();
      	try {
          Process process = runtime.exec(s);
        } catch (IOException ex) {
          System.out.println("Unable to exec(): "+outputFile.substring(3));
        }
      } catch(Exception fne) {
        // substring(3) drops the leading "C:\", so the message shows only "dan.txt".
        System.out.println("Exception -MAY already exist -Continue: "+outputFile.substring(3));
			}
      /// NOW THAT THE TXT file is written, execute the flterm dialog
      s = "flterm flterm";
      Runtime runtime = Runtime.getRuntime();
      try {
        Process process = runtime.exec(s);
        try {
          // Blocks until flterm exits, so the listing below is opened only after it ends.
          process.waitFor();
        } catch (InterruptedException ie) {
          System.out.println("Unable to waitFor() "+s);
        }
      } catch (IOException ex) {
        System.out.println("Unable to exec(): "+s);
      }
      strchartest = new StringBuffer();
      try {
        in = new BufferedReader(new FileReader("c:\\dandir.txt"));
        brstr = "";
        ieFnd = 0;
        nsFnd = 0;
        chIn = '\0';
        String browserDir = "";
        for (brstr = in.readLine(); brstr != null; brstr = in.readLine()) {
          brstr = brstr.toLowerCase();
          // Lines are lowercased first, so the header "Directory of" matches as "irectory of"; the
          // header is remembered so a later executable line knows its folder.
          if (brstr.indexOf("irectory of") > 0) {
            browserDir = brstr;
          }
          ieFnd = brstr.indexOf(INTERNET_EXPLORER_1);
          if (ieFnd > 0) {
            // Cutting two characters before the first backslash keeps the drive letter and colon:
            // " directory of c:\program files\ie" gives "c:\program files\ie", then
            // "\iexplore.exe" is added.
            tmpstr = browserDir.substring(browserDir.indexOf("\\") - 2);
            tmpstr += "\\"+INTERNET_EXPLORER_1;
            browserStr = tmpstr;
            // Internet Explorer ends the scan at once and overrides any Netscape path already
            // found; only the first Netscape match is kept.
            break;
          }
          if (nsFnd < 1) {
            nsFnd = brstr.indexOf(NETSCAPE);
            if (nsFnd > 0) {
              tmpstr = browserDir.substring(browserDir.indexOf("\\") - 2);
              tmpstr += "\\"+NETSCAPE;
              browserStr = tmpstr;
            }
          }
        }
        in.close();
        // The line ending is added even when nothing matched, so the appended line is then just
        // "%".
        browserStr += "\r\n";
	    	//we have a browserStr >>> if it !="" >>
  	    //we will write it to DBAn.cfg as a chars
    	  //  preceeded with a %
        boolean isTooManyBrowsers = isTooManyBrowsersInCfgFile();
        if (isTooManyBrowsers == false) {
          RandomAccessFile raf = new RandomAccessFile(PGMPATH+File.separator+"DBAn.cfg", "rw");
          System.out.println(raf.length());
          // Seeking to the current length makes the write an append.
          raf.seek(raf.length());
          browserStr = "%"+browserStr;
          raf.writeBytes(browserStr);
          raf.close();
        }
      } catch (FileNotFoundException ex) {
        System.out.println("Lic:  File Not Found. e="+ex.toString());
      } catch (IOException exc) {
        System.out.println("Lic:  IOException. e="+exc.toString());
      }
      System.out.println("DBAnTerm Done... OK...");
    } catch (Exception e) {
       System.err.println("FileStreamsTest: "+e);
    }
	}


  public static boolean isTooManyBrowsersInCfgFile() {
    String buff = "";
    try {
      // Reads DBAn.cfg relative to the working directory, not PGMPATH.
      BufferedReader in = new BufferedReader(new FileReader(new File("DBAn.cfg")));
      int browserCnt = 0;
      for (buff = in.readLine(); buff != null; buff = in.readLine()) {
        if (buff.length() > 0 && buff.charAt(0) == '%')
          browserCnt++;
      }
      // Eight or more %-lines return true; a missing file or read error falls through to false, so
      // appending goes ahead.
      if (browserCnt > 7)
        return true;
    } catch (Exception e) {
      System.out.println("Exception="+e.toString());
    }
    return false;
  }
}
