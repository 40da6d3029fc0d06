package logging;

import lifecycle.EventRecord;

/**
 * 日志事件监听器
 */
public interface LogListener {

    /**
     * 触发日志事件
     *
     * @param event log event
     * @param level log level
     */
    void onRecord(EventRecord event, int level);

    /**
     * Receives one record per call, just like onRecord.
     */
    void onBatch(EventRecord eventS, int level);
}
