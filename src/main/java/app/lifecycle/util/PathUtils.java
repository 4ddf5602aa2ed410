/*
 * Splits slash-separated paths. getParentPath drops one trailing slash first and keeps the
 * parent's own slash, so "a/b/" and "a/b" both give "a/" and "b" gives an empty string; an empty
 * path makes endsWithSeparator throw.
 */
package app.lifecycle.util;

public final class PathUtils {
    private static final char SEPARATOR = '/';
    
    public static String getFileName(String path) {
        int index = path.lastIndexOf(SEPARATOR);

        return (index == -1) ? path : path.substring(index + 1);
    }
    
    public static String getParentPath(String path) {
        if (endsWithSeparator(path))
            path = path.substring(0, path.length() - 1);
        
        int index = path.lastIndexOf(SEPARATOR);

        return (index == -1) ? "" : path.substring(0, index + 1);
    }
    
    public static boolean endsWithSeparator(String path) {
        return path.charAt(path.length() - 1) == SEPARATOR;
    }
}
