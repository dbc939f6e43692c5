/*
 * Creates Hessian client proxies for a knowledge-base query service and a forum query service,
 * both under a base URL read from the "server" system property. It runs one knowledge-base search
 * and one forum login plus search, then prints each returned array.
 */
package com.cytaza;

import com.caucho.hessian.client.HessianProxyFactory;
import com.cytaza.webservice.forums.ForumQuery;
import com.cytaza.webservice.forums.JiveForumMessage;
import com.cytaza.webservice.kb.KbDocument;
import com.cytaza.webservice.kb.KbQuery;

/**
 * This class is just a convenience for me to test out Hessian.
 */
public class Tester {

    public static void main(String[] args) throws Exception {

        HessianProxyFactory factory = new HessianProxyFactory();
        // Run with -Dserver=... to point both services at another host; the default is used
        // otherwise.
        String server = System.getProperty("server", "http://server.example");
        String url = server + "/jive4expert/forumquery";


        KbQuery kbQuery = (KbQuery) factory.create(KbQuery.class, server + "/jivekb/kbquery");
        KbDocument[] results = kbQuery.searchDocumentWithLimit("madden", 0, 2);
        System.out.println(results);

        ForumQuery query = (ForumQuery)factory.create(ForumQuery.class, url);
        query.login("test", "test");
        JiveForumMessage[] msgs = query.searchForumWithLimit("jive", 0, 100);
        System.out.println(msgs);
    }

}
