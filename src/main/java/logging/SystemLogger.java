/*
 * Applies TraceConfig rules to log lines, then stores them through LogWriter and prints them to
 * Android Log. Queued LogEvents go through processRecord, are converted to AppLogRecord and are
 * written with writeRecord. Direct writeLog calls are written with write or writeTraced. Both
 * paths move or add the trace id in the tag and print when the bypass flag or isPrintLevel allows
 * it. With a null traceContext, nothing is stored or printed.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

import config.TraceConfig;
import lifecycle.ActivityLifecycleManager;
import lifecycle.EventRecord;
import record.AppLogRecord;
import storage.LogWriter;

public class SystemLogger extends BaseLogger
{
  public final LogWriter storage;
  public ActivityLifecycleManager options;
  public FormattedLogListener fallbackListener;

  public SystemLogger(LogWriter storage)
  {
    this.storage = storage;
  }

  /**
   * Although super receives the given sink, the sink field ends up holding a new LogDispatcher
   * built from this logger, the listener and storage.
   */
  public SystemLogger(LogWriter storage, TraceConfig traceContext, ActivityLifecycleManager options, LogDispatcher sink, FormattedLogListener listener) {
    super(sink);
    this.fallbackListener = listener;
    this.sink = new LogDispatcher(this, listener, storage);
    this.storage = storage;
    this.traceContext = traceContext;
    this.options = options;
  }

  /**
   * The EventRecord goes through the dispatcher when there is one, otherwise straight to the
   * fallback listener's onBatch. With neither, it is dropped.
   */
  public void dispatchEvent(EventRecord event, int level) {
    if (event != null) {
      LogEvent logEvent = new LogEvent(event, level);
      LogDispatcher goodSink = sink;
      if (goodSink != null) {
        goodSink.enqueue(logEvent);
      } else if (fallbackListener != null) {
        fallbackListener.onBatch(event, level);
      }
    }
  }

  public void processRecord(LogEvent event) {
    if (event == null) {
      return;
    }

    String tag = event.getTag();
    String message = event.getMessage();
    // The traced flag carried from saveLog acts as a print override below.
    boolean bypass = event.isTraced();
    byte levelFlag = event.getType();

    if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
      return;
    }

    TraceConfig traceContext = this.traceContext;
    if (traceContext != null) {
      if (traceContext.isPending()) {
        com.oplus.log.a_2.j(null, false);
      }

      if (traceContext.isWriteLevel(levelFlag)) {
        final String traceId = traceContext.getTraceId();
        // Example: message "traceContext:abc;hello" with tag "Net" becomes tag "traceContext:abc
        // Net" and message "hello". With no ";", the whole message is added to the tag and is also
        // kept as the message.
        if (message.contains("traceContext")) {
          // move the trace prefix from the message to the tag
          final String[] messages = message.split(";", 2);
          if (messages != null && messages.length > 0 && messages[0].contains("traceContext")) {
            tag = messages[0] + " " + tag;
            if (messages.length > 1) {
              message = messages[1];
            }
          }
        } else {
          // Trace ids that are empty or contain "000000" are not added to the tag.
          if (!TextUtils.isEmpty(traceId) && !traceId.contains("000000")) {
            tag = "traceContext:" + traceContext.getTraceId() + " " + tag;
          }
        }
        event.setTag(tag);
        event.setMessage(message);
        // handled must be set before reportRecord, because convertRecord copies it into the stored
        // record.
        event.setHandled(traceContext.isTraced(tag, message));
        reportRecord(event);
      }

      // Storing and printing are checked separately, so a level may be stored without being
      // printed, or the reverse. Type values outside 1 to 5 print nothing.
      if (bypass || traceContext.isPrintLevel(levelFlag)) {
        switch (levelFlag) {
          case 5:
            Log.e(tag, message);
            break;
          case 4:
            Log.w(tag, message);
            break;
          case 3:
            Log.i(tag, message);
            break;
          case 2:
            Log.d(tag, message);
            break;
          case 1:
            Log.v(tag, message);
            break;
        }
      }
    }
  }

  /**
   * Copies the event's fields and adds the category from getCategory, which is 101 unless
   * overridden.
   */
  public final AppLogRecord convertRecord(LogEvent event) {
    if (event == null) {
      return null;
    }

    AppLogRecord appLogRecord = new AppLogRecord();
    appLogRecord.setTag(event.getTag());
    appLogRecord.setMessage(event.getMessage());
    appLogRecord.setType(event.getType());
    appLogRecord.setThreadId(event.getThreadId());
    appLogRecord.setThreadName(event.getThreadName());
    appLogRecord.setCategory(getCategory());
    appLogRecord.setHandled(event.isHandled());
    return appLogRecord;
  }

  /**
   * Follows the same trace-tag steps as processRecord. It stores through writeTraced when isTraced
   * holds and through write otherwise, instead of building an AppLogRecord.
   */
  @Override
  public void writeLog(String tag, String message, boolean bypass, byte levelFlag) {
    if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
      return;
    }

    TraceConfig traceContext = this.traceContext;
    if (traceContext != null) {
      if (traceContext.isPending()) {
        com.oplus.log.a_2.j(null, false);
      }

      if (traceContext.isWriteLevel(levelFlag)) {
        final String traceId = traceContext.getTraceId();
        if (message.contains("traceContext")) {
          // move the trace prefix from the message to the tag
          final String[] messages = message.split(";", 2);
          if (messages != null && messages.length > 0 && messages[0].contains("traceContext")) {
            tag = messages[0] + " " + tag;
            if (messages.length > 1) {
              message = messages[1];
            }
          }
        } else {
          if (!TextUtils.isEmpty(traceId) && !traceId.contains("000000")) {
            tag = "traceContext:" + traceContext.getTraceId() + " " + tag;
          }
        }
        if(traceContext.isTraced(tag, message)){
          storeRecordTraced(tag, message, levelFlag,true);

        }else{
          storeRecord(tag, message, levelFlag);

        }
      }

      if (bypass || traceContext.isPrintLevel(levelFlag)) {
        switch (levelFlag) {
          case 5:
            Log.e(tag, message);
            break;
          case 4:
            Log.w(tag, message);
            break;
          case 3:
            Log.i(tag, message);
            break;
          case 2:
            Log.d(tag, message);
            break;
          case 1:
            Log.v(tag, message);
            break;
        }
      }
    }
  }


  /**
   * Repeats the emptiness check so it holds when called on its own. A null storage drops the line.
   */
  public final void storeRecord(String tag, String message, byte levelFlag) {
    if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
      return;
    }
    LogWriter writer = this.storage;
    if (writer != null) {
      writer.write(tag, message, levelFlag, getCategory());
    }
  }

  public final void storeRecordTraced(String tag, String message, byte levelFlag,boolean isTraced) {
    if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
      return;
    }
    LogWriter writer = this.storage;
    if (writer != null) {
      writer.writeTraced(tag, message, levelFlag, getCategory(), isTraced);
    }
  }

  /**
   * Drops events whose tag or message is empty, so no empty AppLogRecord reaches the writer.
   */
  public final void reportRecord(LogEvent event) {
    if (event == null) {
      return;
    }

    if (TextUtils.isEmpty(event.getTag()) || TextUtils.isEmpty(event.getMessage())) {
      return;
    }
    LogWriter writer = this.storage;
    if (writer != null) {
      writer.writeRecord(convertRecord(event));
    }
  }

}
