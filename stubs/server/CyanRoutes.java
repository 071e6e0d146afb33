/*
 * Stand-in server (not part of the app): the comment service that the comment SDK stand-in calls
 * (http://changyan.example/cyan/...). Topics, comments and signed-in users live in "cyan_topics",
 * "cyan_comments" and "cyan_users"; a failure answers {"error_msg":...}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Registers four routes that read and change three lists taken once from the server's data, so
 * every topic, user and comment persists across calls in those shared arrays. A topic is matched
 * by client id and source id, or else appended with the list's size plus one as its id. Login
 * keeps a random token on the user, and submit and the user's comment list look the user up by
 * that token. Submit stores the poster's nickname and avatar as they are at that moment. Both
 * listing routes walk the comments from the end, so the newest come first, and pass each one
 * through view.
 */
public class CyanRoutes {

    static void register(StubServer server) {
        JsonArray topics = server.list("cyan_topics");
        JsonArray comments = server.list("cyan_comments");
        JsonArray users = server.list("cyan_users");
        // The topic of a site's source id, made on first load, with its newest comments.
        server.route("/cyan/topic/load", request -> {
            String client = request.param("client_id", "");
            String source = request.param("topic_source_id", "");
            JsonObject topic = null;
            for (JsonElement e : topics) {
                JsonObject t = e.getAsJsonObject();
                if (client.equals(t.get("client_id").getAsString()) && source.equals(t.get("topic_source_id").getAsString())) {
                    topic = t;
                }
            }
            if (topic == null) {
                topic = new JsonObject();
                topic.addProperty("topic_id", topics.size() + 1);
                topic.addProperty("client_id", client);
                topic.addProperty("topic_source_id", source);
                topic.addProperty("topic_title", request.param("topic_title", ""));
                topic.addProperty("topic_url", request.param("topic_url", ""));
                topics.add(topic);
            }
            long topicId = topic.get("topic_id").getAsLong();
            int pageSize = request.intParam("page_size", 30);
            JsonArray page = new JsonArray();
            int sum = 0;
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (c.get("topic_id").getAsLong() == topicId && sum++ < pageSize) {
                    page.add(view(c));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("topic_id", topicId);
            answer.addProperty("cmt_sum", sum);
            answer.add("comments", page);
            return answer;
        });
        // Signs the site's user in (made or updated by isv_refer_id) and hands out its access token.
        server.route("/cyan/user/login", request -> {
            String id = request.param("isv_refer_id", "");
            if (id.isEmpty()) {
                return error("缺少用户");
            }
            JsonObject user = Routes.find(users, "isv_refer_id", id);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("isv_refer_id", id);
                user.addProperty("access_token", UUID.randomUUID().toString());
                users.add(user);
            }
            user.addProperty("nickname", request.param("nickname", ""));
            user.addProperty("img_url", request.param("img_url", ""));
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", user.get("access_token").getAsString());
            return answer;
        });
        server.route("/cyan/comment/submit", request -> {
            JsonObject user = Routes.find(users, "access_token", request.param("access_token", ""));
            JsonObject topic = Routes.find(topics, "topic_id", request.param("topic_id", ""));
            String content = request.param("content", "");
            if (user == null) {
                return error("请先登录");
            }
            if (topic == null) {
                return error("话题不存在");
            }
            if (content.trim().isEmpty()) {
                return error("评论内容不能为空");
            }
            JsonObject passport = new JsonObject();
            passport.addProperty("nickname", user.get("nickname").getAsString());
            passport.addProperty("img_url", user.get("img_url").getAsString());
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", comments.size() + 1);
            comment.add("topic_id", topic.get("topic_id"));
            comment.addProperty("reply_id", request.intParam("reply_id", 0));
            comment.addProperty("isv_refer_id", user.get("isv_refer_id").getAsString());
            comment.addProperty("content", content);
            comment.addProperty("create_time", System.currentTimeMillis());
            comment.add("passport", passport);
            comments.add(comment);
            return new JsonObject();
        });
        // The signed-in user's comments, newest first.
        server.route("/cyan/user/comments", request -> {
            JsonObject user = Routes.find(users, "access_token", request.param("access_token", ""));
            if (user == null) {
                return error("请先登录");
            }
            JsonArray mine = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (user.get("isv_refer_id").equals(c.get("isv_refer_id"))) {
                    mine.add(view(c));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("comments", mine);
            return answer;
        });
    }

    // A stored comment as the SDK reads it.
    private static JsonObject view(JsonObject comment) {
        JsonObject view = new JsonObject();
        view.add("content", comment.get("content"));
        view.add("create_time", comment.get("create_time"));
        view.add("passport", comment.get("passport"));
        return view;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_msg", message);
        return answer;
    }
}
