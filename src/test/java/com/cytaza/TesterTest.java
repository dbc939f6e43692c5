/*
 * Starts a server on a free port, names it in the server system property, runs Tester.main and
 * checks what it printed.
 */
package com.cytaza;

import static org.junit.Assert.assertTrue;

import com.cytaza.host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs Tester against the stand-in host.
 */
public class TesterTest {

    @Test
    public void printsBothArrays() throws Exception {
        System.setProperty("server", "http://localhost:" + Host.start(0));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Tester.main(new String[0]);
        }
        finally {
            System.setOut(out);
        }
        // The default array toString gives the type descriptor then @, so only each array's type
        // is checked, not its contents.
        assertTrue(printed.toString().contains("[Lcom.cytaza.webservice.kb.KbDocument;@"));
        assertTrue(printed.toString().contains("[Lcom.cytaza.webservice.forums.JiveForumMessage;@"));
    }
}
