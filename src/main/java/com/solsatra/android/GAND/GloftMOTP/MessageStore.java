package com.solsatra.android.GAND.GloftMOTP;

import com.solsatra.glads.AdTimer;
import com.solsatra.glads.EventMessage;

import java.nio.charset.Charset;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The tracker's messages, one per message type (0 normal, 1 instant, 2 batched): the message being
 * filled is kept in memory and in the file GLOT_msg_<type>, so unsent events outlive the process.
 * A file found when the store is made is the earlier run's "pending" message, pushed back into the
 * new one by EventSynchronizer.
 */
public final class MessageStore {
    private static final int TYPES = 4;
    private static MessageStore instance;
    private final EventMessage[] current = new EventMessage[TYPES];
    private final EventMessage[] pending = new EventMessage[TYPES];
    private static int messageSize = SenderBase.maxEventsPerMessage;

    private MessageStore() {
        for (int type = 0; type < TYPES; type++) recoverMessage(type);
    }

    public static synchronized MessageStore getInstance(FocusManager manager) {
        if (instance == null) instance = new MessageStore();
        return instance;
    }

    public void setMessageSize(int size) {
        messageSize = size;
    }

    private static String file(int type) {
        return "GLOT_msg_" + type;
    }

    private static EventMessage read(int type) {
        byte[] data = TrackingUtils.readInternalFile(file(type));
        return data == null ? null : parse(new String(data, Charset.forName("UTF-8")));
    }

    /** A new message holding the events of the JSON text; null when it cannot be read. */
    private static EventMessage parse(String text) {
        try {
            JSONObject stored = new JSONObject(text);
            EventMessage msg = new EventMessage(messageSize);
            for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String key = keys.next();
                msg.content.put(key, stored.get(key));
            }
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    /** The message being filled for type; a new empty one when there is none. */
    public AdTimer getCurrentMessage(int type) {
        if (current[type] == null) current[type] = new EventMessage(messageSize);
        return current[type];
    }

    /** Keeps msg as the type's message, in memory and in its file. */
    public static boolean saveMessage(AdTimer msg, int type) {
        MessageStore store = getInstance(null);
        EventMessage m = msg instanceof EventMessage ? (EventMessage) msg : null;
        if (m == null) {
            m = new EventMessage(messageSize);
            m.content = msg.content;
            m.json = msg.content;
        }
        store.current[type] = m;
        return TrackingUtils.writeInternalFile(file(type), msg.toString().getBytes(Charset.forName("UTF-8")));
    }

    /** True when a message of type is waiting to be sent. */
    public boolean has(int type) {
        return current[type] != null && current[type].eventCount() > 0;
    }

    /** A copy of the type's message: the sender cuts it down to a package and reloads the whole one later. */
    public EventMessage load(int type) {
        return current[type] == null ? null : parse(current[type].toString());
    }

    /** Drops the type's message (sent, refused or empty). */
    public void discard(int type) {
        current[type] = null;
        TrackingUtils.deleteInternalFile(file(type));
    }

    public boolean hasPendingMessage(int type) {
        return pending[type] != null;
    }

    public AdTimer getPendingMessage(int type) {
        return pending[type];
    }

    public void removePendingMessage(int type) {
        pending[type] = null;
    }

    /** A message file left by an earlier run (and not in use now) becomes the pending message. */
    public void recoverMessage(int type) {
        if (current[type] == null) pending[type] = read(type);
    }
}
