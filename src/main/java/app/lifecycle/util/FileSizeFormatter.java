/*
 * Formats a byte count in the smallest unit, from KB up to TB, whose value is under 512. For
 * example, 1,048,576 gives 1024 KB, which is too big, so the result is "1.00 MB" or "1 MB"; from
 * 512 TB upward it returns the infinity sign.
 */
package app.lifecycle.util;

public final class FileSizeFormatter {
    private FileSizeFormatter() { }
    
    public static String formatSize(long size, boolean precision) {
        final String[] units = new String[] { "KB", "MB", "GB", "TB" };
        
        double result = size;
        
        for (int i = 0; i < units.length; i++) {
            result /= 1024.0;
            if (result < 512.0)
                return (precision) ?
                    String.format("%.2f %s", result, units[i]) :
                    String.format("%d %s", Math.round(result), units[i]);
        }
        
        // larger than the biggest unit
        return "\u221e";
    }
}
