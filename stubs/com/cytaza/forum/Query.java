package com.cytaza.forum;

import com.cytaza.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the forum server's search over every message's subject and body.
 */
public class Query {
    private final List<Forum> forums;
    private String queryString;

    Query(List<Forum> forums) {
        this.forums = forums;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    /**
     * Results are always sorted by relevance, the only sort field here.
     */
    public void setSortField(int sortField) {
    }

    /**
     * The messages that hold at least one of the query's words, highest relevance first.
     */
    public Iterator getResults() {
        List<QueryResult> results = new ArrayList<QueryResult>();
        for (Forum forum : forums) {
            forum.messages().forEach(message -> {
                double relevance = relevance(queryString, message.getUnfilteredSubject() + " " + message.getBody());
                if (relevance > 0) {
                    results.add(new QueryResult(message, forum.getID(), relevance));
                }
            });
        }
        results.sort(Comparator.comparingDouble(QueryResult::getRelevance).reversed());
        return results.iterator();
    }

    /**
     * The share of the query's words that the text holds, case-insensitive and outside markup
     * tags, from 0 to 1.
     */
    public static double relevance(String queryString, String text) {
        Set<String> words = new HashSet<String>(Arrays.asList(StringUtils.stripTags(text).toLowerCase().split("\\W+")));
        words.remove("");
        String[] queryWords = Arrays.stream(queryString.toLowerCase().split("\\W+")).filter(word -> !word.isEmpty()).toArray(String[]::new);
        int found = 0;
        for (String word : queryWords) {
            if (words.contains(word)) {
                found++;
            }
        }
        return (double) found / queryWords.length;
    }
}
