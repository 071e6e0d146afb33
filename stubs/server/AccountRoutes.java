/*
 * Stand-in server (not part of the app): channel accounts, services, leaders.
 */
package server;

public class AccountRoutes {

    static void register(StubServer server) {
    }
}
