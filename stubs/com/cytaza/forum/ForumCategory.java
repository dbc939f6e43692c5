package com.cytaza.forum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the forum server's root forum category, holding every forum.
 */
public class ForumCategory {
    final List<Forum> forums = new ArrayList<Forum>();

    public Iterator getRecursiveForums() {
        return forums.iterator();
    }
}
