/*
 * Stand-in server (not part of the app): articles, web pages, comments, gallery, special topics, search, recent news, video, audio, vote.
 */
package server;

public class ArticleRoutes {

    static void register(StubServer server) {
    }
}
