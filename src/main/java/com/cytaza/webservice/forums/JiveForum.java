/*
 * Serializable holder of one forum's id, name, description, creation date and message count. Its
 * setters fill it on one end of a remote call and its getters read it on the other, with no
 * checks, so a null name or date is kept as given.
 */
package com.cytaza.webservice.forums;

import java.io.Serializable;
import java.util.Date;

/**
 * A forum as sent to remote clients.
 */
public class JiveForum implements Serializable {
    private long id;
    private String name;
    private String description;
    /**
     * The getter and setter pass this same Date object along, so a caller that changes the
     * returned Date also changes this forum's date.
     */
    private Date creationDate;
    private int messageCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
