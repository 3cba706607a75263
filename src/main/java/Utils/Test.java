/*
 * Prints the fields of one fixed timestamp in two ways: through the deprecated Date getters and
 * through a GregorianCalendar. It then builds a Date from month-first text and writes a string
 * into a configuration file opened for read-write. Any exception is caught and printed.
 */
package Utils;

import java.io.RandomAccessFile;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Test {
    public Test() {
        testMethod();
    }

public void testMethod(){
    String browserStr = "";
    StringBuffer rec = new StringBuffer();
    try{
      Timestamp ts = new Timestamp(1036448243000L);
      String sr = ts.toString();
      System.out.println(":::" + sr);
      System.out.println(":::" + ts.getDate());
      System.out.println(":::" + ts.getYear());
      // Zero-based, like Calendar.MONTH, which has one added below.
      System.out.println(":::" + ts.getMonth());
      // Returns the day of the week, with Sunday as 0, not the day of the month.
      System.out.println(":::" + ts.getDay());

      Calendar cal = new GregorianCalendar();
      cal.setTime(ts);
      System.out.println("::" + cal.get(Calendar.YEAR));
      System.out.println("::" + (cal.get(Calendar.MONTH) + 1));
      System.out.println("::" + cal.get(Calendar.DAY_OF_MONTH));


      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      Date dt = new Date("11-04-2002");
      System.out.println(":::" + dt.getDay());

      // Opening in rw mode creates the file if it does not exist.
      RandomAccessFile raf = new RandomAccessFile("C:\\DBAcRun\\DBAc.cfg", "rw");
      raf.writeChars(browserStr);
      raf.close();

    }catch(Exception e){
      System.out.println("ERROR: Test.testMethod(): " + e.toString());
    }
}



}
