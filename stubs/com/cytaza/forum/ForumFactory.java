package com.cytaza.forum;

import com.cytaza.base.AuthToken;
import com.cytaza.base.User;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the forum server's ForumFactory. Every token sees the users, forums and messages
 * loaded once from the tab-separated file that the system property forum.data names (default
 * stubs/forum.tsv), one per line:
 * user, name, password;
 * forum, id, name, description, creation date;
 * message, forum id, thread id, message id, author, creation date, subject, body.
 * Dates are yyyy-MM-dd; "-" stands for a missing date or for no author (an anonymous post).
 */
public class ForumFactory {
    private static ForumFactory instance;

    private final Map<String, User> users = new HashMap<String, User>();
    private final ForumCategory root = new ForumCategory();

    private ForumFactory(String path) throws IOException, ParseException {
        for (String line : Files.readAllLines(Paths.get(path))) {
            String[] f = line.split("\t", -1);
            if (f[0].equals("user")) {
                users.put(f[1], new User(f[1], f[2]));
            }
            else if (f[0].equals("forum")) {
                root.forums.add(new Forum(Long.parseLong(f[1]), f[2], f[3], date(f[4])));
            }
            else if (f[0].equals("message")) {
                for (Forum forum : root.forums) {
                    if (forum.getID() == Long.parseLong(f[1])) {
                        ForumThread thread = forum.threads.computeIfAbsent(Long.parseLong(f[2]), ForumThread::new);
                        thread.messages.add(new ForumMessage(Long.parseLong(f[3]), thread, users.get(f[4]), date(f[5]), f[6], f[7]));
                    }
                }
            }
        }
    }

    public static synchronized ForumFactory getInstance(AuthToken authToken) throws IOException, ParseException {
        if (instance == null) {
            instance = new ForumFactory(System.getProperty("forum.data", "stubs/forum.tsv"));
        }
        return instance;
    }

    public ForumCategory getRootForumCategory() {
        return root;
    }

    public Query createQuery() {
        return new Query(root.forums);
    }

    /**
     * The user of that name, or null.
     */
    public User getUser(String username) {
        return users.get(username);
    }

    private static Date date(String text) throws ParseException {
        return text.equals("-") ? null : new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }
}
