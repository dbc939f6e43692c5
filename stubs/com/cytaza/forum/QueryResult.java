package com.cytaza.forum;

/**
 * Stand-in for the forum server's search hit.
 */
public class QueryResult {
    private final ForumMessage message;
    private final long forumID;
    private final double relevance;

    QueryResult(ForumMessage message, long forumID, double relevance) {
        this.message = message;
        this.forumID = forumID;
        this.relevance = relevance;
    }

    public ForumMessage getMessage() {
        return message;
    }

    public long getForumID() {
        return forumID;
    }

    public double getRelevance() {
        return relevance;
    }
}
