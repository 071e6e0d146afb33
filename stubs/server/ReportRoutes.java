/*
 * Stand-in server (not part of the app): reports (/v2/report) and the host service (index.php?service=App.User.* / App.Login.*).
 */
package server;

public class ReportRoutes {

    static void register(StubServer server) {
    }
}
