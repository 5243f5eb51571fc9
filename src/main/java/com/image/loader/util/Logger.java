/*
 * Writes debug, info, warn and error messages, optionally formatted with arguments, to the Android
 * log under ImageLoader.TAG. logException records a throwable with its stack trace at error level.
 * All output is skipped while the disabled flag is set.
 */
package com.image.loader.util;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class Logger {
  /**
   * volatile so that a change made on one thread is seen by logging calls on other threads.
   */
  private static volatile boolean disabled = false;
  
  private static void print(int logLevel, Throwable throwable, String message, Object... args) {
    if (!disabled) {
      // Formatting only when arguments are given keeps a message that contains a literal % from
      // being parsed as a format string.
      if (args.length > 0) {
        message = String.format(message, args);
      }
      if (throwable != null) {
        // With no message, the throwable's own message leads, followed by its stack trace on the
        // next line.
        if (message == null) message = throwable.getMessage();
        message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
      }
      Log.println(logLevel, ImageLoader.TAG, message);
    }
  }

  public static void debug(String message, Object... args) {
    print(Log.DEBUG, null, message, args);
  }
  
  public static void error(String message, Object... args) {
    print(Log.ERROR, null, message, args);
  }
  
  public static void info(String message, Object... args) {
    print(Log.INFO, null, message, args);
  }
  
  public static void warn(String message, Object... args) {
    print(Log.WARN, null, message, args);
  }

  public static void logException(Throwable throwable) {
    print(Log.ERROR, throwable, null);
  }
}
