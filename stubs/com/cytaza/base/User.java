package com.cytaza.base;

/**
 * Stand-in for the forum server's User: a name and the password that AuthFactory checks.
 */
public class User {
    private final String username;
    final String password;

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }
}
