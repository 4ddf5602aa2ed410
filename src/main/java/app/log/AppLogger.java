/*
 * Gates each log-printing method behind one enabled flag, copied once from DebugFlags.DEBUG when
 * the class loads, so release builds print nothing. Tag-less overloads compute a tag from a
 * stack-trace frame, and the Object overloads use fixed tags. rethrow and printException act only
 * while the flag is on, and private helpers build a timestamped file entry and a caller-location
 * prefix.
 */
package app.log;

import android.annotation.SuppressLint;
import android.util.Log;

import app.debug.DebugFlags;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 */

public class AppLogger {

    /**
     * 是否输出日志
     */
    private static boolean enabled;

    /**
     * 记录日志到文件
     */
    private static boolean fileLogEnabled = enabled;

    /**
     * 记录日志文件
     */
    private static File logFile = null;

    /**
     * CRLF between parts of a file entry; the final newLine from BufferedWriter uses the platform
     * separator instead.
     */
    private static String lineSeparator = "\r\n";

    static {
        enabled = DebugFlags.DEBUG;
        // Assigned again because the field initializer for fileLogEnabled ran before this block,
        // while enabled was still false, so without this line file logging would stay off in debug
        // builds too.
        fileLogEnabled = enabled;
    }

    /**
     * Replaces both the flag and the target file at once; the file is not checked here.
     */
    public static void enableFileLog(boolean enabled, File file) {
        fileLogEnabled = enabled;
        logFile = file;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void info(String msg) {
        info(callerClassName(), msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String msg) {
        warn(callerClassName(), msg);
    }

    public static void wtf(String tag, String msg) {
        if (enabled) {
            Log.wtf(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        debug(callerClassName(), msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void error(String msg) {
        error(callerClassName(), msg);
    }

    public static void logPhoto(Object obj) {
        if (enabled && obj != null) {
            Log.i("photo", obj.toString());
        }
    }

    /**
     * A single String argument binds to info(String) above as the more specific overload, so only
     * non-String objects reach this fixed tag.
     */
    public static void info(Object obj) {
        if (enabled && obj != null) {
            Log.i("qw", obj.toString());
        }
    }

    /**
     * 只在调试版记录异常，正式版发布不作处理
     */
    public static void printException(Exception ex) {
        if (enabled && ex != null) {
            ex.printStackTrace();
        }
    }

    /**
     * 抛出异常
     */
    public static void rethrow(Exception ex) {
        // With logging off the exception is dropped and the caller continues, so the same call can
        // end a debug build yet be silent in release.
        if (enabled && ex != null) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 输出警告
     *
     * @param tag 标签名
     */
    public static void warn(String tag, Throwable tr) {
        if (enabled) {
            Log.w(tag, tr);
        }
    }

    public static void wtf(String tag, Throwable tr) {
        if (enabled) {
            Log.wtf(tag, tr);
        }
    }

    /**
     * 获取异常描述信息
     *
     * @param tr 异常对象
     * @return 异常描述信息
     */
    public static String getStackTrace2(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.i(tag, msg, tr);
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.v(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.w(tag, msg, tr);
        }
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.wtf(tag, msg, tr);
        }
    }

    public static void debug2(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, msg, tr);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String timestamp() {
        // A fresh formatter per call, in the default locale and time zone; the pattern has month,
        // day and time but no year.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss");
        return df.format(new Date());
    }

    private static void writeToFile(String tag, String msg, String perfix) {
        if (fileLogEnabled || logFile != null) {
            // For tag T, message M and prefix P the entry reads CRLF, timestamp, CRLF, T, CRLF, M,
            // CRLF, P, then a line break from newLine.
            String line = lineSeparator + timestamp() + lineSeparator + tag
                    + lineSeparator + msg + lineSeparator + perfix;

            FileWriter out = null;
            try {
                out = new FileWriter(logFile, true);
                BufferedWriter bufWrite = new BufferedWriter(out);
                bufWrite.write(line);
                bufWrite.newLine();
                bufWrite.close();
                out.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * 获取调用者的类名
     *
     * @return 类名
     */
    private static String callerClassName() {
        String clsName = Thread.currentThread()
                .getStackTrace()[2].getClassName();
        // Keeps the simple name: for a.b.Foo$Bar this gives Foo$Bar, and the step below trims it
        // to Foo.
        clsName = clsName.substring(clsName.lastIndexOf(".") + 1);
        // 干掉内部类信息
        if (clsName.contains("$")) {
            clsName = clsName.substring(0, clsName.indexOf("$"));
        }
        return clsName;
    }

    private static String withCallerLocation(String message) {
        StackTraceElement ste = Thread.currentThread().getStackTrace()[5];
        StringBuilder sb = new StringBuilder();
        sb.append("(")
                .append(ste.getClassName().substring(ste.getClassName().lastIndexOf('.') + 1))
                .append(":")
                .append(ste.getLineNumber() < 0 ? 0 : ste.getLineNumber())
                .append(") ")
                .append(message);
        return sb.toString();
    }
}
