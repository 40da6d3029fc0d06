/*
 * Implements the ISimpleLog level calls v, d, i, w and e by mapping them to level bytes 1 to 5.
 * When a LogDispatcher sink is set, each call prefixes the message with the trace id from
 * withTrace, wraps it in a LogEvent and enqueues it. Without a sink, the call goes straight to the
 * subclass's writeLog. The two-argument calls work out the print flag from filterLevel, while the
 * three-argument calls pass their saveLog argument through, either as the LogEvent's traced flag
 * or as writeLog's print flag.
 */
package logging;

import android.text.TextUtils;

import com.oplus.log.ISimpleLog;

import config.TraceConfig;

public abstract class BaseLogger implements ISimpleLog {

    public int maxLevel = 1;
    /**
     * In the two-argument level calls without a sink, a filterLevel of 6 passes false as
     * writeLog's print flag; any other value passes true.
     */
    public int filterLevel = 1;
    /**
     * When non-null, every level call is queued here instead of calling writeLog directly, so the
     * order in which calls are logged depends on the dispatcher.
     */
    public LogDispatcher sink;
    /**
     * Supplies the trace id for withTrace; while it is null, messages pass through unchanged.
     */
    public TraceConfig traceContext;

    /**
     * add trace context prefix to the log message
     *
     * @param value log message
     * @return message with traceContext prefix
     */
    public final String withTrace(String value) {
        // Example: trace id "abc" and value "hello" give "traceContext:abc;hello". A null or empty
        // value, a null traceContext or an empty trace id returns the value as given, null
        // included.
        if (!TextUtils.isEmpty(value) && this.traceContext != null) {
            String traceId = this.traceContext.getTraceId();
            if (!TextUtils.isEmpty(traceId)) {
                value = "traceContext:" + traceId + ";" + value;
            }
        }
        return value;
    }

    /**
     * SystemLogger stamps this value on stored and reported records; override it to change the
     * category.
     */
    public int getCategory() {
        return 101;
    }

    @Override
    public void d(String tag, String value) {
        // Without a sink, the raw value reaches writeLog with no trace prefix, and the subclass
        // applies its own trace handling there.
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 2, tag, message);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, this.filterLevel != 6, (byte) 2);
    }

    @Override
    public void e(String tag, String value) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 5, tag, message);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, this.filterLevel != 6, (byte) 5);
    }

    public void setFilterLevel(int level) {
        this.filterLevel = level;
    }

    public void setMaxLevel(int max) {
        this.maxLevel = max;
    }

    @Override
    public void i(String tag, String value) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 3, tag, message);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, this.filterLevel != 6, (byte) 3);
    }

    /**
     * Callers here pass levelFlag 1 to 5 for v, d, i, w and e.
     */
    public abstract void writeLog(String tag, String value, boolean printFlag, byte levelFlag);

    @Override
    public void v(String tag, String value) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 1, tag, message);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, this.filterLevel != 6, (byte) 1);
    }

    @Override
    public void w(String tag, String value) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 4, tag, message);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, this.filterLevel != 6, (byte) 4);
    }

    public BaseLogger() {
    }

    public BaseLogger(LogDispatcher sink) {
        super();
        this.sink = sink;
    }

    @Override
    public void d(String tag, String value, boolean saveLog) {
        // saveLog becomes the LogEvent's traced flag when the call is queued, and the print flag
        // when it goes directly to writeLog.
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 2, tag, message, saveLog);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, saveLog, (byte) 2);
    }

    @Override
    public void e(String tag, String value, boolean saveLog) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 5, tag, message, saveLog);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, saveLog, (byte) 5);
    }

    @Override
    public void i(String tag, String value, boolean saveLog) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 3, tag, message, saveLog);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, saveLog, (byte) 3);
    }

    @Override
    public void v(String tag, String value, boolean saveLog) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 1, tag, message, saveLog);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, saveLog, (byte) 1);
    }

    @Override
    public void w(String tag, String value, boolean saveLog) {
        if (sink != null) {
            String message = withTrace(value);
            LogEvent event = new LogEvent((byte) 4, tag, message, saveLog);
            this.sink.enqueue(event);
        } else
            this.writeLog(tag, value, saveLog, (byte) 4);
    }
}
