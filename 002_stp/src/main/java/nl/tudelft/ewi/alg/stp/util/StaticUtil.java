/*
 * Static printf-style helpers: sprintf formats through String.format, and printf and printfln
 * print that result to standard output, printfln adding a line break.
 */
package nl.tudelft.ewi.alg.stp.util;

public class StaticUtil {
    public static void printfln(final String format, final Object... args) {
        final String str = sprintf(format, args);

        System.out.println(str);
    }

    public static void printf(final String format, final Object... args) {
        final String str = sprintf(format, args);

        System.out.print(str);
    }


    public static String sprintf(final String format, final Object... args) {
        return String.format(format, args);
    }
}
