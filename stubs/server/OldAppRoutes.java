/*
 * Stand-in server (not part of the app): the older version's hosts. Home banners ("old_index"),
 * category lists by letter ("old_channels"), list pages by folder ("old_lists": "list_slide", "list",
 * and extra keys sent with page 1), picture sets ("old_pictures"), reports ("old_reports"), users
 * ("old_users"); comments, favourites and feedback are kept as they are posted. Web pages are plain
 * HTML.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldAppRoutes {
    static final int PAGE_SIZE = 3;

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.route("//a/a//list.json", request -> data.get("old_index"));
        // ".../b//channel_list.json": the channels of category "b".
        server.routeMatching(".*/channel_list\\.json", request ->
                data.getAsJsonObject("old_channels").get(request.uri.getPath().replaceAll("/+", "/").split("/")[1]));
        // ".../b/1/list.shtml" is page 1 of folder "/b/1/", ".../b/1/list_N.shtml" page N.
        server.routeMatching(".*/list(_\\d+)?\\.shtml", request -> {
            Matcher m = Pattern.compile("(.*/)list(?:_(\\d+))?\\.shtml").matcher(request.uri.getPath().replaceAll("/+", "/"));
            m.matches();
            int page = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
            JsonObject block = data.getAsJsonObject("old_lists").getAsJsonObject(m.group(1));
            JsonObject answer = new JsonObject();
            answer.add("list", page(block == null ? new JsonArray() : block.getAsJsonArray("list"), page));
            if (block != null && page == 1) {
                for (Map.Entry<String, JsonElement> e : block.entrySet()) {
                    if (!"list".equals(e.getKey())) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
            }
            answer.addProperty("cache_key", m.group(1));
            answer.addProperty("cache_time", "600");
            return answer;
        });
        server.routeMatching(".*/pic_\\d+\\.json", request ->
                data.getAsJsonObject("old_pictures").get(request.uri.getPath().replaceAll(".*/pic_(\\d+)\\.json", "$1")));
        server.routeMatching(".*\\.html|/search/search\\.php", request ->
                "<html><body><h1>" + request.uri.getPath() + "</h1></body></html>");

        server.route("//api/report_list.php", request -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : server.list("old_reports")) {
                if (request.param("userid") == null || request.param("userid").equals(Routes.text(e, "userid"))) {
                    mine.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", page(mine, request.intParam("page", 1)));
            answer.add("list_slide", new JsonArray());
            return answer;
        });
        server.route("//api/report_content.php", request -> {
            JsonObject answer = new JsonObject();
            answer.add("result", Routes.find(server.list("old_reports"), "contentID", request.param("id")));
            return answer;
        });

        server.route("//api/comment.php", request -> {
            JsonArray comments = server.list("old_comments");
            if (request.param("content") != null) {
                JsonObject comment = new JsonObject();
                comment.addProperty("itemid", request.param("itemid"));
                comment.addProperty("username", request.param("username"));
                comment.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                comment.addProperty("content", request.param("content"));
                comments.add(comment);
                return message("message", "跟帖成功！");
            }
            JsonArray result = new JsonArray();
            for (JsonElement e : comments) {
                if (Routes.text(e, "itemid").equals(request.param("itemid"))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("itemid");
                    result.add(row);
                }
            }
            JsonObject answer = message("message", result.size() == 0 ? "暂无跟帖" : "");
            answer.addProperty("status", result.size() == 0 ? "0" : "1");
            answer.add("result", result);
            return answer;
        });
        server.route("//api/collect.php", request -> {
            JsonObject item = findItem(data, request.param("gid", "-"));
            if (item == null) {
                return message("message", "收藏失败，内容不存在！");
            }
            JsonArray favors = server.list("old_favors");
            for (JsonElement e : favors) {
                if (Routes.text(e, "userid").equals(request.param("userid")) && Routes.text(e, "id").equals(request.param("gid"))) {
                    return message("message", "您已经收藏过该内容！");
                }
            }
            JsonObject favor = new JsonObject();
            favor.addProperty("userid", request.param("userid"));
            favor.addProperty("id", request.param("gid"));
            favor.addProperty("title", Routes.text(item, "title"));
            favor.addProperty("url", Routes.text(item, "contentUrl"));
            favor.addProperty("image", Routes.text(item, "photo"));
            favors.add(favor);
            return message("message", "收藏成功！");
        });
        server.route("//api/collect_list.php", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("old_favors")) {
                if (Routes.text(e, "userid").equals(request.param("userid"))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("userid");
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route("//api/feedback.php", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("yijian", request.param("yijian"));
            feedback.addProperty("lxfs", request.param("lxfs"));
            server.list("old_feedback").add(feedback);
            JsonObject answer = message("msg", "提交成功");
            answer.addProperty("status", "1");
            return answer;
        });

        server.route("/app/phone_login.php", request -> {
            JsonObject user = Routes.find(server.list("old_users"), "username", request.param("username"));
            if (user == null || !Routes.text(user, "password").equals(request.param("password"))) {
                JsonObject answer = message("message", "用户名或密码错误");
                answer.addProperty("status", "0");
                return answer;
            }
            JsonObject answer = message("message", "登录成功");
            answer.addProperty("status", "1");
            answer.add("uid", user.get("uid"));
            answer.add("username", user.get("username"));
            answer.add("uhead", user.get("uhead"));
            return answer;
        });
        server.route("/app/phone_reg.php", request -> {
            JsonArray users = server.list("old_users");
            JsonObject answer = new JsonObject();
            if (Routes.find(users, "username", request.param("username")) != null) {
                answer.addProperty("status", "0");
                answer.addProperty("message", "用户名已存在");
                return answer;
            }
            users.add(user(users, request.param("username"), request.param("password"), null));
            answer.addProperty("status", "1");
            answer.addProperty("message", "注册成功");
            return answer;
        });
        // Sign-in with another platform's account: the account of that openId, made at first use.
        server.route("/api/third_login.php", request -> {
            JsonObject answer = new JsonObject();
            if (request.param("openId", "").isEmpty()) {
                answer.addProperty("status", "0");
                answer.addProperty("message", "登录失败");
                return answer;
            }
            JsonArray users = server.list("old_users");
            JsonObject user = Routes.find(users, "openid", request.param("openId"));
            if (user == null) {
                user = user(users, request.param("nick_name"), null, request.param("openId"));
                users.add(user);
            }
            JsonObject entity = new JsonObject();
            entity.add("id", user.get("uid"));
            entity.add("username", user.get("username"));
            entity.addProperty("sessionid", "session-" + Routes.text(user, "uid"));
            answer.addProperty("status", "1");
            answer.addProperty("message", "登录成功");
            answer.add("result", entity);
            return answer;
        });
    }

    static JsonArray page(JsonArray all, int page) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, all.size()); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    /** An item of any list page or banner, by its contentID. */
    static JsonObject findItem(JsonObject data, String id) {
        JsonObject item = Routes.find(data.getAsJsonObject("old_index").getAsJsonArray("list"), "contentID", id);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("old_lists").entrySet()) {
            for (String key : new String[] {"list", "list_slide"}) {
                if (item == null && e.getValue().getAsJsonObject().has(key)) {
                    item = Routes.find(e.getValue().getAsJsonObject().getAsJsonArray(key), "contentID", id);
                }
            }
        }
        return item;
    }

    static JsonObject message(String key, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, text);
        return answer;
    }

    static JsonObject user(JsonArray users, String name, String password, String openid) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(users.size() + 1));
        user.addProperty("username", name);
        user.addProperty("password", password);
        user.addProperty("openid", openid);
        user.addProperty("uhead", "");
        return user;
    }
}
