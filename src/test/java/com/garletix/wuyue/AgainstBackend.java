package com.garletix.wuyue;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import server.WuyueServer;

/** A test run against the backend stand-in: started on a free port before each test and stopped after it. */
public abstract class AgainstBackend {
    protected WuyueServer server;

    @Before
    public void startBackend() throws Exception {
        // A new server on a new port for each test.
        server = Backend.start();
    }

    @After
    public void stopBackend() {
        // Runs even when the test fails, so each server is stopped.
        server.stop();
    }

    /** The text of the latest toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
