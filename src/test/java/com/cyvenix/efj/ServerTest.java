package com.cyvenix.efj;

import com.cyvenix.efj.server.BackendServer;

import org.junit.After;
import org.junit.Before;

/** What the app's tests share: a backend stand-in of their own, the app pointed at it, no session left from before. */
public abstract class ServerTest {

    protected BackendServer server;

    @Before
    public void startServer() {
        // Cleared before each test so a session from an earlier test in the same process never
        // carries over.
        MyApplication.session = "";
        server = BackendServer.start();
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        // Each test gets a fresh server, so nothing stored by one test is seen by the next.
        server.stop();
    }
}
