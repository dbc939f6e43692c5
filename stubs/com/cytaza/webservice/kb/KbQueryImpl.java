package com.cytaza.webservice.kb;

import com.caucho.hessian.server.HessianServlet;
import com.cytaza.forum.Query;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the knowledge-base server's query service: searches the documents (id, title,
 * text, tab-separated) in stubs/kb.tsv.
 */
public class KbQueryImpl extends HessianServlet implements KbQuery {

    /**
     * The documents holding at least one of the query's words with a relevance of at least
     * minimumRelevance, highest first, at most pageSize of them.
     */
    public KbDocument[] searchDocumentWithLimit(String queryString, int minimumRelevance, int pageSize) {
        List<KbDocument> list = new ArrayList<KbDocument>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/kb.tsv"))) {
                String[] f = line.split("\t", -1);
                int relevance = (int) (Query.relevance(queryString, f[1] + " " + f[2]) * 100);
                if (relevance > 0 && relevance >= minimumRelevance) {
                    KbDocument doc = new KbDocument();
                    doc.setDocumentID(Long.parseLong(f[0]));
                    doc.setTitle(f[1]);
                    doc.setRelevance(relevance);
                    list.add(doc);
                }
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        list.sort(Comparator.comparingInt(KbDocument::getRelevance).reversed());
        return list.subList(0, Math.min(pageSize, list.size())).toArray(new KbDocument[0]);
    }
}
