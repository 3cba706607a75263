/*
 * The constructor creates an empty StringBuffer and requests the substring from index 0 to 1.
 */
package Utils;

public class Untitled2 {
   public Untitled2() {
      StringBuffer sb = new StringBuffer();
      sb.substring(0,1);

   }
}
