package com.cytaza.host;

import com.cytaza.webservice.forums.ForumQueryImpl;
import com.cytaza.webservice.kb.KbQueryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Stand-in for the forum server that hosts ForumQueryImpl: an embedded Jetty serving it, and the
 * knowledge-base stand-in, on the port that the system property port gives (default 8080).
 */
public class Host {

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("port", 8080));
    }

    /**
     * Starts serving on the port, 0 for a free one, and returns the port it listens on.
     */
    public static int start(int port) throws Exception {
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(ForumQueryImpl.class, "/jive4expert/forumquery");
        context.addServlet(KbQueryImpl.class, "/jivekb/kbquery");
        server.setHandler(context);
        server.start();
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }
}
