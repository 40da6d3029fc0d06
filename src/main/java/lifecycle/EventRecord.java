/*
 * Mutable record of one event: its action, payload, type byte, tag and extras, stamped with its
 * creation time. The fields are public and are also exposed through getters.
 */
package lifecycle;

import config.EventConfig;

import java.util.HashMap;

public class EventRecord {
    public Object payload;
    public String action;
    public byte type;
    public long timestamp;
    public String tag;
    public HashMap<String, String> extras;
    public Boolean handled = null;// 包装类型，null 表示尚未设置

    /**
     * The extras map is kept by reference, so later changes the caller makes to it show up here.
     */
    public EventRecord(String action, Object payload, byte type, String tag, HashMap<String, String> extras, EventConfig config) {
        this.payload = payload;
        this.action = action;
        this.type = type;
        // Wall-clock milliseconds taken when the record is built.
        this.timestamp = System.currentTimeMillis();
        this.tag = tag;
        this.extras = extras;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public Object getPayload() {return payload;}

    public byte getType() {return type;}

    public String getAction() {return action;}

    public String getTag() {return tag;}
}
