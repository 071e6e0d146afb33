/*
 * Stand-in server (not part of the app): the older version's hosts (.json / .shtml lists, /api/*.php).
 */
package server;

public class OldAppRoutes {

    static void register(StubServer server) {
    }
}
