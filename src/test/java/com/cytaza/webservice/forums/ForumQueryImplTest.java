/*
 * Tests each ForumQuery method through a Hessian proxy to a server started once on a free port. It
 * checks ids, order, creators, bodies and relevances against the fixed forum data that server
 * loads. Every test uses the one shared proxy.
 */
package com.cytaza.webservice.forums;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caucho.hessian.client.HessianProxyFactory;
import com.cytaza.host.Host;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls ForumQueryImpl through Hessian, served by the stand-in host over stubs/forum.tsv.
 */
public class ForumQueryImplTest {
    private static ForumQuery query;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick any free port, which Host.start returns, so runs never clash
        // over a fixed port.
        String url = "http://localhost:" + Host.start(0) + "/jive4expert/forumquery";
        query = (ForumQuery) new HessianProxyFactory().create(ForumQuery.class, url);
    }

    /**
     * Keeps the ids in their returned order, so assertArrayEquals checks both which messages came
     * back and their order.
     */
    private static long[] ids(JiveForumMessage[] msgs) {
        return Arrays.stream(msgs).mapToLong(JiveForumMessage::getMessageID).toArray();
    }

    @Test
    public void getForumsCountsMessages() {
        JiveForum[] forums = query.getForums();
        assertEquals(2, forums.length);
        assertEquals("Jive", forums[0].getName());
        // Expects the same four messages that getForumMessages(1) returns in the next test.
        assertEquals(4, forums[0].getMessageCount());
        assertEquals(1, forums[1].getMessageCount());
    }

    @Test
    public void getForumMessagesStripsTagsAndLabelsAnonymousPosts() {
        JiveForumMessage[] msgs = query.getForumMessages(1);
        assertArrayEquals(new long[] {100, 101, 102, 103}, ids(msgs));
        assertEquals("Jive setup", msgs[0].getSubject());
        assertEquals("alice", msgs[0].getCreator());
        assertEquals("Anonymous", msgs[1].getCreator());
        assertEquals(10, msgs[1].getThreadID());
        assertEquals(1, msgs[1].getForumID());
    }

    @Test
    public void getForumMessagesByThread() {
        assertArrayEquals(new long[] {102, 103}, ids(query.getForumMessagesByThread(1, 11)));
        // An unknown thread in a known forum gives null, while an unknown forum gives an empty
        // array, so callers must handle both.
        assertNull(query.getForumMessagesByThread(1, 99));
        assertEquals(0, query.getForumMessagesByThread(99, 10).length);
    }

    @Test
    public void searchForumWithLimitAppliesThresholdAndPageSize() {
        // The threshold is on a 0 to 100 scale while getRelevance returns a fraction: 51 drops the
        // 0.5 hits that a threshold of 50 keeps in the next test, leaving 100 and 101.
        JiveForumMessage[] msgs = query.searchForumWithLimit("jive setup", 51, 100);
        assertArrayEquals(new long[] {100, 101}, ids(msgs));
        assertEquals(1.0, msgs[0].getRelevance(), 0);
        // With threshold 0, only the page size of 3 limits the result.
        assertEquals(3, query.searchForumWithLimit("jive setup", 0, 3).length);
    }

    @Test
    public void searchForumKeepsEveryHitAtTheThreshold() {
        // Upper-case query words still match, and a hit exactly at the threshold is kept: the last
        // one scores 0.5 against 50.
        JiveForumMessage[] msgs = query.searchForum("JIVE setup", 50);
        assertArrayEquals(new long[] {100, 101, 102, 103}, ids(msgs));
        assertEquals(0.5, msgs[3].getRelevance(), 0);
        // Search spans every forum; this hit comes from forum 2.
        assertEquals(2, query.searchForum("madden", 0)[0].getForumID());
    }

    @Test
    public void searchForumByDateGivesOneRootPerThreadInTheWindow() {
        // Counts the days from a fixed start date to today, so this window widens as time passes.
        // The asserts expect it to cover message 100's thread but not 102's, while 100000 days
        // covers both.
        int daysSince2010 = (int) ChronoUnit.DAYS.between(LocalDate.of(2010, 1, 1), LocalDate.now());
        assertArrayEquals(new long[] {100}, ids(query.searchForumByDate("jive", 0, 10, daysSince2010)));
        assertArrayEquals(new long[] {100, 102}, ids(query.searchForumByDate("jive", 0, 10, 100000)));
        // a hit in a reply gives its thread's root; an undated root is in any window
        assertArrayEquals(new long[] {100}, ids(query.searchForumByDate("unzip", 0, 10, daysSince2010)));
        // Even with a window of -1000 days, root 200 is returned.
        assertArrayEquals(new long[] {200}, ids(query.searchForumByDate("madden", 0, 10, -1000)));
    }

    @Test
    public void getForumBody() {
        // Index 1 is message 101, the anonymous reply in thread 10 checked above.
        JiveForumMessage msg = query.getForumMessages(1)[1];
        assertEquals("Unzip it and start the server.", query.getForumBody(msg));
        // An unknown message id, and then an unknown forum id as well, each give an empty string
        // rather than null or an error.
        msg.setMessageID(999);
        assertEquals("", query.getForumBody(msg));
        msg.setForumID(99);
        assertEquals("", query.getForumBody(msg));
    }

    @Test
    public void loginChecksThePassword() {
        // Expects a user named test with password test in the loaded data; a wrong password and an
        // unknown user both give false, not an exception.
        assertTrue(query.login("test", "test"));
        assertFalse(query.login("test", "wrong"));
        assertFalse(query.login("nobody", "test"));
    }
}
