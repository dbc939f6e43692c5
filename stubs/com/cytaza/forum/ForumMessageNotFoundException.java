package com.cytaza.forum;

/**
 * Stand-in for the forum server's exception for an unknown message id.
 */
public class ForumMessageNotFoundException extends Exception {
}
