package com.cytaza.base;

/**
 * Stand-in for the forum server's AuthToken. It carries nothing: every token sees every forum.
 */
public class AuthToken {
}
