/*
 * Builds a boxed Long of value 3 in two ways, first with the constructor and then by parsing text,
 * and prints it.
 */
package Utils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Untitled1 {
    public static void main(String[] args)
          throws FileNotFoundException, IOException {

        Long longtmp = new Long(3);
        longtmp = Long.valueOf("3");
        System.out.println(longtmp);

    }
}
