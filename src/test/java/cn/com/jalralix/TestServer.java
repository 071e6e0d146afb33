package cn.com.jalralix;

import server.StubServer;

/** Starts the stand-in server on a free port and points the JVM's HTTP proxy at it. */
public final class TestServer {
    private TestServer() {
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return server;
    }
}
