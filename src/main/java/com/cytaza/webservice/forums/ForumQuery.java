/*
 * Remote forum operations exposed over Hessian, implemented by ForumQueryImpl and called through a
 * client proxy in Tester.
 */
package com.cytaza.webservice.forums;

public interface ForumQuery {

    public JiveForum[] getForums();

    public JiveForumMessage[] getForumMessagesByThread(long forumID, long threadID);

    public JiveForumMessage[] getForumMessages(long forumID);

    /**
     * The implementation compares minimumRelevance against the result's relevance times 100,
     * truncated, and stops once pageSize messages are collected.
     */
    public JiveForumMessage[] searchForumWithLimit(String queryString, int minimumRelevance, int pageSize);
    
    public JiveForumMessage[] searchForum(String queryString, int minimumRelevance);
    
    public JiveForumMessage[] searchForumByDate(String queryString, int minimumRelevance, int pageSize, int daysBack);

    public String getForumBody(JiveForumMessage msg);

    public boolean login(String username, String password);

    public void loginAnonymously();
}
