package com.cytaza.forum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the forum server's ForumThread; its root is its first message.
 */
public class ForumThread {
    private final long id;
    final List<ForumMessage> messages = new ArrayList<ForumMessage>();

    ForumThread(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }

    public int getMessageCount() {
        return messages.size();
    }

    public ForumMessage getRootMessage() {
        return messages.get(0);
    }

    public Iterator getMessages() {
        return messages.iterator();
    }

    public ForumMessage getMessage(long messageID) throws ForumMessageNotFoundException {
        for (ForumMessage message : messages) {
            if (message.getID() == messageID) {
                return message;
            }
        }
        throw new ForumMessageNotFoundException();
    }
}
