/*
 * Contract for a log output that writes messages with a tag, a level and a count, optionally
 * flushing, and that can flush, close, report a count, take listeners, and be given a Sink and a
 * LogConfig.
 */
package app.log;

import com.oplus.log.core.LogConfig;
import com.oplus.log.core.LogCore;

import app.sink.Sink;

public interface LogSink {

    int getCount();

    void addListener(LogCore.Listener listener);

    void write(String msg, String tag, byte level, int count);

    void writeFlushed(String msg, String tag, byte level, int count, boolean flush);

    void close();

    void flush();

    void setSink(Sink sink);

    void setConfig(LogConfig entity);
}
