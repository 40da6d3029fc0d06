/*
 * Carries one queued log item. It is built either from an EventRecord with a level, or from a
 * level byte, tag and message as built by BaseLogger. Every constructor records the name and id of
 * the thread creating the event, so these reflect the logging caller and not the thread that later
 * processes the event.
 */
package logging;

import lifecycle.EventRecord;

public class LogEvent {
    /**
     * Set from the saveLog argument; SystemLogger.processRecord treats it as forcing console
     * output.
     */
    public boolean traced;
    public int level;
    /**
     * 1 for events built from an EventRecord and 0 for message events.
     */
    public int retries;
    /**
     * SystemLogger fills this from traceContext.isTraced before reporting, so it is copied into
     * the AppLogRecord.
     */
    public boolean handled;
    public String tag;
    public byte type;
    public String message;
    public EventRecord event;
    public String threadName;
    public long threadId;

    public EventRecord getEvent() {
        return event;
    }

    /**
     * This form leaves tag, type and message unset, so type stays 0.
     */
    public LogEvent(EventRecord event, int level) {
        traced = false;
        handled = false;
        this.event = event;
        this.level = level;
        this.retries = 1;
        this.threadName = Thread.currentThread().getName();
        this.threadId = Thread.currentThread().getId();
    }

    public byte getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public int getRetries() {
        return retries;
    }

    public String getTag() {
        return tag;
    }

    public long getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isTraced() {
        return traced;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public LogEvent(byte type, String tag, String message) {
        traced = false;
        retries = 0;
        handled = false;
        this.tag = tag;
        this.type = type;
        this.message = message;
        this.threadName = Thread.currentThread().getName();
        this.threadId = Thread.currentThread().getId();
    }

    public LogEvent(byte type, String tag, String message, boolean traced) {
        retries = 0;
        handled = false;
        this.tag = tag;
        this.type = type;
        this.message = message;
        this.traced = traced;
        this.threadName = Thread.currentThread().getName();
        this.threadId = Thread.currentThread().getId();
    }
}
