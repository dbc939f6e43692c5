package com.cytaza.webservice.kb;

/**
 * Searches the knowledge base. Relevance is on a 0 to 100 scale.
 */
public interface KbQuery {

    /**
     * The arguments run as in the forum searchForumWithLimit: query, threshold, page size.
     */
    public KbDocument[] searchDocumentWithLimit(String queryString, int minimumRelevance, int pageSize);
}
