/*
 * Holds a lazily created, process-wide list of Handlers and broadcasts an int code to them.
 * register adds a handler once, compared by identity, and creates the list on first use.
 * dispatchMessage sends each registered handler a fresh Message carrying only what, and unregister
 * removes a handler. Nothing is sent before the first register.
 */
package com.brarilio.llpz.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class MessageDispatcher {
    private static MessageDispatcher instance = null;
    private List<Handler> handlers = null;

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }

        return instance;
    }

    private boolean contains(Handler handler) {
        if (handlers != null) {
            for (Handler item : handlers) {
                if (item == handler) {
                    return true;
                }
            }
        }
        return false;
    }

    public void dispatchMessage(int messageWhat) {
        if (handlers != null) {
            for (Handler item : handlers) {
                item.sendMessage(item.obtainMessage(messageWhat));
            }
        }
    }

    public boolean register(Handler handler) {
        if (handlers == null) {
            handlers = new ArrayList<Handler>();
        }

        if (!contains(handler)) {
            handlers.add(handler);
        }

        // Returns true whether or not the handler was already present.
        return true;
    }

    public void unregister(Handler handler) {
        if (handlers != null) {
            handlers.remove(handler);
        }
    }
}
