/*
 * Turns each log call into a line with a timestamp, level name and tag, and appends it to rolling
 * files in a logger subdirectory. log builds the line on the caller's thread and posts it to a
 * handler on a HandlerThread of its own. File writes therefore run off the caller's thread, in the
 * order the lines were posted. The handler walks the unbroken sequence logs_0.log, logs_1.log and
 * so on, and keeps appending to the last file while it is under 500 KB. Otherwise it starts the
 * next number.
 */
package com.calrovia.lshybird.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This is used to save log messages to files on disk.
 */
public final class LogConfig implements LogAdapter {

  private static final String LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * Reused for every line instead of allocating a new Date on each call.
   */
  private final Date date;

  private final SimpleDateFormat dateFormat;

  private Handler handler;

  public boolean enabled;

  public boolean writeToFile;

  private String tag = "LS";

  public LogConfig(String dir) {
      enabled = true;
      date = new Date();
      dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS", Locale.UK);
      // Files go in a logger subfolder of the given directory; for example, "a" becomes "a/logger"
      // on a system whose separator is '/'.
      dir = dir + File.separatorChar + "logger";
      // Each LogConfig starts its own background thread, named after the log directory, and the
      // writer handler runs on its looper.
      HandlerThread ht = new HandlerThread("LSFileLogger." + String.valueOf(dir));
      ht.start();
      handler = new FileWriterHandler(ht.getLooper(), dir);
  }

    @Override
    public final boolean isLoggable(int priority, String tag) {
        // Every priority and tag passes while enabled is true.
        return enabled;
    }

    @Override
  public final void log(int priority, String tag, String message) {
      // A tag that differs from the default gets a prefix, so "net" becomes "LS-net". An empty
      // tag, or "LS" itself, gives just "LS".
      if (!TextUtils.isEmpty(tag) && !TextUtils.equals(this.tag, tag)) {
          tag = this.tag + "-" + tag;
      } else {
          tag = this.tag;
      }
      date.setTime(System.currentTimeMillis());
      StringBuilder builder = new StringBuilder();
      // human-readable date/time
      builder.append(dateFormat.format(date));
      // level
      builder.append(" ").append(DefaultPrinter.levelName(priority));
      // tag
      builder.append(" ").append("[").append(tag).append("]");
      // message
      if (message.contains(LINE_SEPARATOR)) {
          // replaceAll treats the separator as a regex. A newline separator turns each line break
          // into " <br> ", so each entry stays on one file line.
          message = message.replaceAll(LINE_SEPARATOR, " <br> ");
      }
      builder.append(" ").append(message).append(LINE_SEPARATOR);
      // The priority goes in msg.what and the finished line in msg.obj, which handleMessage reads.
      handler.sendMessage(handler.obtainMessage(priority, builder.toString()));
  }

  static final class FileWriterHandler extends Handler {

    private final String logDir;

    private final int maxFileSize;

    FileWriterHandler(Looper looper, String logDir) {
      super(looper);
      this.logDir = logDir;
      // 500 * 1024 = 512000 bytes.
      this.maxFileSize = 500 * 1024; // 500 Kb
    }

    @Override public final void handleMessage(Message msg) {
      String content = (String) msg.obj;
      File logFile = null;
      FileWriter fileWriter = null;
      File logDir = new File(this.logDir);
      File lastFile = null;
      if (!logDir.exists()) {
        logDir.mkdirs();
      }
      int index = 0;
      logFile = new File(logDir, String.format("%s_%s." + "log", "logs", index));
      // Stops at the first missing index. lastFile is the file just before it, or null if
      // logs_0.log does not exist.
      while (logFile.exists()) {
        index++;
        lastFile = logFile;
        logFile = new File(logDir, String.format("%s_%s." + "log", "logs", index));
      }
      // Example: logs_0 and logs_1 exist and logs_1 is 100 KB, so the line goes into logs_1. If
      // logs_1 were 600 KB, logs_2.log would be created.
      if (lastFile != null) {
        if (lastFile.length() < maxFileSize) {
          logFile = lastFile;
        }
      }
      try {
          // Opens in append mode so earlier lines stay. The writer is closed after each message.
          fileWriter = new FileWriter(logFile, true);
          fileWriter.append(content);
          fileWriter.flush();
          fileWriter.close();
      } catch (IOException e) {
          // On a write error the writer is closed if it was opened, and the message is dropped.
          if (fileWriter != null) {
              try {
                  fileWriter.flush();
                  fileWriter.close();
               } catch (IOException e1) {
              }
          }
      }
    }
  }
}
