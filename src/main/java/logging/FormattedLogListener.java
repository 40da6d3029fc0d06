/*
 * Turns an EventRecord whose payload is a String into one text line and passes it to the LogWriter
 * along with the record's tag and type and the given level. The line takes the form
 * action|extras|payload. Extras are key:value pairs joined by ", ", and the RAMSize and
 * InternalFreeSpace values are converted to a GB figure first.
 */
package logging;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;

import lifecycle.EventRecord;
import storage.LogWriter;

/**
 * 日志事件监听器
 */
public class FormattedLogListener implements LogListener {

    public final LogWriter writer;

    public FormattedLogListener(LogWriter writer) {
        this.writer = writer;
    }

    /**
     * 单个事件触发
     */
    @Override
    public void onRecord(EventRecord record, int level) {
        // Records whose payload is not a String, and every record when the writer is null, are
        // dropped without a trace.
        if (record != null && this.writer != null && record.getPayload() instanceof String) {
            this.writer.write(record.getTag(), this.formatMessage(record), record.getType(), level);
        }
    }

    @Override
    public void onBatch(EventRecord recordList, int level) {
        // Despite its name, onBatch receives a single record and handles it exactly like onRecord.
        if (recordList != null && this.writer != null && recordList.getPayload() instanceof String) {
            this.writer.write(recordList.getTag(), this.formatMessage(recordList), recordList.getType(), level);
        }
    }

    /**
     * Example: action "open", extras {os:"x"} and payload "done" give "open|os:x|done". An empty
     * action leaves out the leading part and its bar.
     */
    public final String formatMessage(EventRecord eventRecord) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(eventRecord.getAction())) {
            builder.append(eventRecord.getAction()).append("|");
        }
        builder.append(this.formatExtras(eventRecord));
        builder.append(eventRecord.getPayload());
        return builder.toString();
    }

    public final String formatExtras(EventRecord eventRecord) {
        StringBuilder builder = new StringBuilder();
        if (eventRecord.getExtras() != null) {
            // A non-null but empty extras map still yields a lone "|". A null map yields an empty
            // string, so the payload follows directly.
            Iterator<Map.Entry<String, String>> iterator = eventRecord.getExtras().entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = null;
                String value = null;

                // If either accessor throws, the key or value stays null, and the emptiness check
                // below skips that entry.
                try {
                    key = entry.getKey();
                    value = entry.getValue();
                } catch (Throwable e) {
                }

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if ("RAMSize".equals(key)) {
                        value = this.formatGigabytes(value) + "GB";
                    }

                    if ("InternalFreeSpace".equals(key)) {
                        value = this.formatGigabytes(value) + "GB";
                    }

                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(key);
                    builder.append(":");
                    builder.append(value);
                }
            }

            // This bar separates the extras from the payload that formatMessage appends next.
            builder.append("|");
        }

        return builder.toString();
    }

    /**
     * Example: "2097152" / 1048576 gives "2", and "1572864" gives "1.5". A value that doesn't
     * parse counts as 0, giving "0". The pattern keeps at most two fraction digits.
     */
    public final String formatGigabytes(String value) {
        long size = 0L;

        try {
            size = Long.parseLong(value);
        } catch (Throwable e) {
        }

        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        return decimalFormat.format((float) size / 1048576.0F);
    }

}
