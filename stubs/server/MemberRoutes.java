/*
 * Stand-in server (not part of the app): the member service (/v2/member): users, codes, login, profile, feedback.
 */
package server;

public class MemberRoutes {

    static void register(StubServer server) {
    }
}
