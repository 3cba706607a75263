/*
 * Appends timestamped lines to the log file named by Constants.JavaLogFile in the
 * Constants.PGMPATH directory. createLogFile opens the writer and stores it both in Constants and
 * in this class. writeLogFile opens the file on first use, then starts each message with the user
 * id and the current time. Lines stay buffered until closeLogFile closes the writer. I/O errors
 * are printed to standard output, not thrown.
 */
package Utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile{
    public static BufferedWriter  logFileBufferedWriter = null;
    public static Date dateTime = new Date();
    public static String dateString = null;
    /**
     * Uses a 12-hour clock with an AM/PM marker, followed by the time zone.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd hh:mm:ss.SSS a zzz");
  public LogFile(){
      System.out.println("LogFile()");
      createLogFile();
  }

  public static void createLogFile(){
     long recsread = 0;
      try{
        // The true argument appends to an existing log instead of truncating it.
        Constants.logFileBufferedWriter = new BufferedWriter(new FileWriter(Constants.PGMPATH  + java.io.File.separator + Constants.JavaLogFile, true));
       logFileBufferedWriter = Constants.logFileBufferedWriter;
      }
      catch (IOException e){
          System.out.println("ERROR: LogFile.LogFile(): " + Constants.JavaLogFile + " " + e.toString());
      }
  }

  public static BufferedWriter getLogFileBufferedWriter(){
      return LogFile.logFileBufferedWriter;
  }

  public static void setLogFileBufferedWriter(BufferedWriter logFileBuffWriter){
      LogFile.logFileBufferedWriter = logFileBuffWriter;
  }

  /**
   * Always returns 0, even when nothing was written, so callers cannot tell from the result
   * whether the line reached the file.
   */
  public static int writeLogFile(String message){
      int rc = 0;
      try{
          dateTime = new Date();
          dateString = formatter.format(dateTime);
          if (logFileBufferedWriter == null){
              createLogFile();
          }
          // Takes the writer from Constants, so a writer set only through setLogFileBufferedWriter
          // is replaced here by whatever Constants holds.
          logFileBufferedWriter = Constants.logFileBufferedWriter;
          if (logFileBufferedWriter == null) {
              return rc; // createLogFile has said why the file could not be opened
          }
          logFileBufferedWriter.write(Constants.userId + ": ");
          logFileBufferedWriter.write(dateString + ": ");
          logFileBufferedWriter.write(message);
          logFileBufferedWriter.newLine();
      }catch (IOException e) {
          System.out.println("ERROR: LogFileBufferedWriter.writeLogFile(): " + Constants.JavaLogFile + " " + e.toString());
          System.out.println("Testing...");
          // After a failed write, tries once more with the bare message and no prefix; a second
          // failure is only printed.
          try{
              logFileBufferedWriter.write(message);
              logFileBufferedWriter.newLine();

          }catch(Exception ee){
              System.out.println("-ERROR: LogFileBufferedWriter.writeLogFile(): " + Constants.JavaLogFile + " " + ee.toString());
          }

      }
      return rc;
  }

  public static void closeLogFile(){
      try{
          // Closing also flushes any lines still waiting in the buffer.
          if (logFileBufferedWriter != null) logFileBufferedWriter.close();
      }catch (IOException e) {
        System.out.println("ERROR: LogFileBufferedWriter.closeLogfile(): " + Constants.JavaLogFile + " " + e.toString());
      }
  }
}
