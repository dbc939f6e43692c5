package com.cytaza.forum;

import com.cytaza.base.User;

import java.util.Date;

/**
 * Stand-in for the forum server's ForumMessage; a null user marks an anonymous post.
 */
public class ForumMessage {
    private final long id;
    private final ForumThread thread;
    private final User user;
    private final Date creationDate;
    private final String subject;
    private final String body;

    ForumMessage(long id, ForumThread thread, User user, Date creationDate, String subject, String body) {
        this.id = id;
        this.thread = thread;
        this.user = user;
        this.creationDate = creationDate;
        this.subject = subject;
        this.body = body;
    }

    public long getID() {
        return id;
    }

    public ForumThread getForumThread() {
        return thread;
    }

    public boolean isAnonymous() {
        return user == null;
    }

    public User getUser() {
        return user;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getUnfilteredSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
