/*
 * Writes log lines that begin with the calling method, file and line, and does nothing unless the
 * enabled flag is set. Each public method creates a Throwable and hands its stack trace to
 * recordCaller, which stores the caller in static fields. buildMessage then reads those fields to
 * prefix the text. Every level is written through Log.e, with a tag made of the fixed prefix or a
 * given tag joined to the caller's file name.
 */
package pelnenia;

import android.util.Log;

public class DebugLog {
    private static String callerFile;
    private static String callerMethod;
    private static int callerLine;
    private static final String logTag = "Pelnenia";
    /**
     * Off by default; while false, every log method returns before building a stack trace.
     */
    private static boolean enabled = false;

    // e
    public static void logError(String msg) {
        if (!enabled) {
            return;
        }
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        recordCaller(stackElements);
        // buildMessage relies on recordCaller having just run, since it reads the static caller
        // fields set by the previous step.
        msg = buildMessage(msg);// 注意要有这句话
        Log.e(logTag + callerFile, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Throwable t = new Throwable();
        StackTraceElement[] sts = t.getStackTrace();
        recordCaller(sts);
        msg = buildMessage(msg);
        // The tag is the given tag followed directly by the file name, so tag "Net" from Foo.java
        // logs under "NetFoo.java".
        Log.e(tag + callerFile, msg);
    }

    /**
     *
     * @param trace 方法调用链
     */
    private static void recordCaller(StackTraceElement[] trace) {
        // Element 0 is the logging method where the Throwable was created, so element 1 is the
        // code that called it. A call from onCreate in MainActivity.java records that file, that
        // method and its line.
        callerFile = trace[1].getFileName();
        callerMethod = trace[1].getMethodName();
        callerLine = trace[1].getLineNumber();
    }

    // e
    public static void logWarning(String msg) {
        if (!enabled) {
            return;
        }
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        recordCaller(stackElements);
        msg = buildMessage(msg);
        Log.e(logTag + callerFile, msg);
    }

    // e
    public static void logInfo(String msg) {
        if (!enabled) {
            return;
        }
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        recordCaller(stackElements);
        msg = buildMessage(msg);
        Log.e(logTag + callerFile, msg);
    }

    // e
    public static void logDebug(String msg) {
        if (!enabled) {
            return;
        }
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        recordCaller(stackElements);
        msg = buildMessage(msg);
        Log.e(logTag + callerFile, msg);
    }

    // e
    public static void logVerbose(String msg) {
        if (!enabled) {
            return;
        }
        Throwable t = new Throwable();
        StackTraceElement[] stackElements = t.getStackTrace();
        recordCaller(stackElements);
        msg = buildMessage(msg);
        Log.e(logTag + callerFile, msg);
    }

    private static String buildMessage(String str) {
        StringBuffer msg = new StringBuffer();
        msg.append(callerMethod);
        // Produces text such as "onCreate==(MainActivity.java:42)==" followed directly by the
        // message.
        msg.append("==(").append(callerFile).append(":").append(callerLine).append(")==");
        msg.append(str);
        return msg.toString();
    }

}
