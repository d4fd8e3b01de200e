/*
 * Carries an event as a string key plus an untyped payload; a receiver must cast eventObject back
 * to whatever type the sender stored.
 */
package cn.org.weldabex.event;

public class MessageEvent {
    public String key;
    public Object eventObject;

    public MessageEvent(String key, Object eventObject) {
        this.key = key;
        this.eventObject = eventObject;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getEventObject() {
        return eventObject;
    }

    public void setEventObject(Object eventObject) {
        this.eventObject = eventObject;
    }
}
