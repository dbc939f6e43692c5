package com.cytaza.forum;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in for the forum server's Forum.
 */
public class Forum {
    private final long id;
    private final String name;
    private final String description;
    private final Date creationDate;
    final Map<Long, ForumThread> threads = new LinkedHashMap<Long, ForumThread>();

    Forum(long id, String name, String description, Date creationDate) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.creationDate = creationDate;
    }

    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public int getMessageCount() {
        return (int) messages().count();
    }

    public Iterator getMessages() {
        return messages().iterator();
    }

    public ForumThread getThread(long threadID) throws ForumThreadNotFoundException {
        ForumThread thread = threads.get(threadID);
        if (thread == null) {
            throw new ForumThreadNotFoundException();
        }
        return thread;
    }

    /**
     * Every message of the forum, thread by thread.
     */
    Stream<ForumMessage> messages() {
        return threads.values().stream().flatMap(thread -> thread.messages.stream());
    }
}
