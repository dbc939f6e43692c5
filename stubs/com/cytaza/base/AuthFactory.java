package com.cytaza.base;

import com.cytaza.forum.ForumFactory;

/**
 * Stand-in for the forum server's AuthFactory, checking the users that ForumFactory loads.
 */
public class AuthFactory {

    /**
     * Gives a token only when the user has that password.
     */
    public static AuthToken getAuthToken(String username, String password) throws Exception {
        User user = ForumFactory.getInstance(null).getUser(username);
        if (user == null || !user.password.equals(password)) {
            throw new Exception("Bad username or password");
        }
        return new AuthToken();
    }

    public static AuthToken getAnonymousAuthToken() {
        return new AuthToken();
    }
}
