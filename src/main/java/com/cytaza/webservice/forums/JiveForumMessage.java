/*
 * Serializable holder of one message's forum, thread and message ids, subject, creation date,
 * creator name and relevance. It is filled and read through plain accessors with no checks, and it
 * carries no body, which is fetched separately by the message's ids.
 */
package com.cytaza.webservice.forums;

import java.io.Serializable;
import java.util.Date;

/**
 * A forum message as sent to remote clients, without its body; relevance is set by searches only.
 */
public class JiveForumMessage implements Serializable {
    private long forumID;
    private long threadID;
    private long messageID;
    private String subject;
    private Date creationDate;
    /**
     * A plain name, not a user object; the tests expect the text Anonymous for a post with no
     * author.
     */
    private String creator;
    /**
     * A fraction rather than KbDocument's whole number: the tests expect values such as 1.0 and
     * 0.5 here while passing thresholds like 50.
     */
    private double relevance;

    public long getForumID() {
        return forumID;
    }

    public void setForumID(long forumID) {
        this.forumID = forumID;
    }

    public long getThreadID() {
        return threadID;
    }

    public void setThreadID(long threadID) {
        this.threadID = threadID;
    }

    public long getMessageID() {
        return messageID;
    }

    public void setMessageID(long messageID) {
        this.messageID = messageID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public double getRelevance() {
        return relevance;
    }

    public void setRelevance(double relevance) {
        this.relevance = relevance;
    }
}
