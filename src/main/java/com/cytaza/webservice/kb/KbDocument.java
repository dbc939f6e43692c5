/*
 * Serializable holder of one knowledge-base hit: document id, title and a whole-number relevance,
 * set and read through plain accessors with no range check, so any int is kept.
 */
package com.cytaza.webservice.kb;

import java.io.Serializable;

/**
 * A knowledge-base search hit.
 */
public class KbDocument implements Serializable {
    private long documentID;
    private String title;
    private int relevance;

    public long getDocumentID() {
        return documentID;
    }

    public void setDocumentID(long documentID) {
        this.documentID = documentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRelevance() {
        return relevance;
    }

    public void setRelevance(int relevance) {
        this.relevance = relevance;
    }
}
