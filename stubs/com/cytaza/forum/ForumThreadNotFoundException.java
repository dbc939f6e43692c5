package com.cytaza.forum;

/**
 * Stand-in for the forum server's exception for an unknown thread id.
 */
public class ForumThreadNotFoundException extends Exception {
}
