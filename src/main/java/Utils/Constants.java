/*
 * Holds program-wide mutable static state that other classes read and set: date format patterns,
 * the inquiry or change mode flag, the log file name and its shared writer, the user's
 * credentials, and scratch strings and counters. LogFile reads PGMPATH, JavaLogFile and userId
 * from here and stores its writer here.
 */
package Utils;

import java.io.BufferedWriter;

public class Constants {
    public static String  SIMPLE_DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
    public static String  SIMPLE_DATE_FORMAT = "MMM dd, yyyy";
    public static String  SIMPLE_DATE_TIME_FORMAT = "MMM dd, yyyy HH:mm:ss.SSSS";
    public static String  SIMPLE_DATE_TIMEYYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss.SSSS";

    public static final char INQUIRY = 'I';
    public static final char CHANGE = 'C';
    public static final String JavaLogFile = "DBAn.log";
    /**
     * Set by LogFile.createLogFile when the file opens, and stays null until then.
     */
    public static BufferedWriter  logFileBufferedWriter = null;
    /**
     * Starts in inquiry mode; CHANGE is the only other mode value defined here.
     */
    public static char inqOrChgMode = INQUIRY;
    public static boolean countColumnInUse = true;

    public static String userId = "";
    public static String passWord = "";
    public static String tempString = "";
    public static String errorString = "";
    public static String DBCompany= "";
    public static String PGMPATH = "";
    public static int DBTYPE = 1;
    public static int ROW_COUNT = 0;

  public Constants() {
  }
}
