/*
 * Stand-in server (not part of the app): articles, web pages, comments, gallery, special topics, search, recent news, video, audio, vote.
 * Items are looked up by content id in "contents" (details: article body, gallery images, audio, a special topic's
 * sections of content ids), then among the channel contents ("menudata"); pushed items are in "pushlog", article
 * comments in "news_comments", collected articles in "mycollection".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArticleRoutes {

    static void register(StubServer server) {
        server.route("/v2/article common", request -> {
            JsonObject c = content(server, request.param("contentid"));
            if (c == null) {
                return Routes.error("文章不存在");
            }
            JsonObject common = Routes.pick(c, "title", "source", "published", "content", "summary", "share_url", "stat_url", "digg");
            common.add("share_image", c.get("thumb"));
            common.addProperty("content", c.has("content") ? c.get("content").getAsString() : "");
            int comments = 0;
            for (JsonElement e : server.list("news_comments")) {
                comments += c.get("contentid").getAsString().equals(e.getAsJsonObject().get("contentid").getAsString()) ? 1 : 0;
            }
            common.addProperty("comments", comments);
            return Routes.state(true, "common", common);
        });
        // A like adds one to the item's count.
        server.route("/v2/digg common", request -> {
            JsonObject c = content(server, request.param("contentid"));
            if (c == null) {
                return Routes.error("文章不存在");
            }
            c.addProperty("digg", c.has("digg") ? c.get("digg").getAsInt() + 1 : 1);
            return Routes.state(true, "common", Routes.pick(c, "digg"));
        });
        server.route("/v2/link common", request -> {
            JsonObject c = content(server, request.param("contentid"));
            return c == null || !c.has("url") ? Routes.error("链接不存在") : Routes.state(true, "common", Routes.pick(c, "url"));
        });
        server.route("/v2/gallery common", request -> {
            JsonObject c = content(server, request.param("contentid"));
            if (c == null || !c.has("images")) {
                return Routes.error("图集不存在");
            }
            JsonObject common = Routes.pick(c, "title", "summary", "share_url", "images");
            common.add("share_image", c.get("thumb"));
            return Routes.state(true, "common", common);
        });
        // The video answer has no state: an unknown video fails as a request.
        server.route("/v2/video common", request -> {
            JsonObject c = content(server, request.param("contentid"));
            if (c == null || !c.has("video")) {
                throw new IllegalArgumentException("视频不存在");
            }
            JsonObject common = Routes.pick(c, "title", "summary", "video");
            common.add("share_url", c.has("share_url") ? c.get("share_url") : c.get("url"));
            common.add("share_image", c.get("thumb"));
            return Routes.state(true, "common", common);
        });
        server.route("/v2/audio common", request -> {
            JsonObject c = content(server, request.param("contentid"));
            if (c == null || !c.has("audio")) {
                return Routes.error("音频不存在");
            }
            JsonObject common = Routes.pick(c, "title", "summary", "share_url", "thumb", "audio");
            return Routes.state(true, "common", common);
        });
        // Items whose title holds the keyword, each once.
        server.route("/v2/search common", request -> {
            String keyword = request.param("keyword", "");
            JsonArray lists = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : items(server)) {
                if (!keyword.isEmpty() && e.getAsJsonObject().get("title").getAsString().contains(keyword)
                        && seen.add(e.getAsJsonObject().get("contentid").getAsString())) {
                    lists.add(Routes.pick(e.getAsJsonObject(), "appid", "contentid", "title", "url", "thumb", "published"));
                }
            }
            JsonObject common = new JsonObject();
            common.add("lists", lists);
            return Routes.state(true, "common", common);
        });
        // A special topic: its banner and one section per tag with the items it names.
        server.route("/v2/special newcom", request -> {
            JsonObject special = content(server, request.param("contentid"));
            if (special == null || !special.has("sections")) {
                return Routes.error("专题不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement s : special.getAsJsonArray("sections")) {
                JsonArray lists = new JsonArray();
                for (JsonElement id : s.getAsJsonObject().getAsJsonArray("ids")) {
                    JsonObject row = Routes.pick(content(server, id.getAsString()), "title", "pv", "thumb", "appid", "contentid", "url");
                    row.add("created", content(server, id.getAsString()).get("published"));
                    lists.add(row);
                }
                JsonObject section = Routes.pick(s.getAsJsonObject(), "tag");
                section.add("lists", lists);
                list.add(section);
            }
            JsonObject newcom = new JsonObject();
            newcom.add("toparea", Routes.pick(special, "thumb"));
            newcom.add("list", list);
            return Routes.state(true, "newcom", newcom);
        });
        server.route("/v2/pushlog common", request -> {
            JsonArray today = new JsonArray();
            for (JsonElement e : server.list("pushlog")) {
                JsonObject row = Routes.pick(content(server, e.getAsJsonObject().get("contentid").getAsString()),
                        "appid", "contentid", "title", "thumb", "summary");
                row.add("pushtime", e.getAsJsonObject().get("pushtime"));
                today.add(row);
            }
            JsonObject common = new JsonObject();
            common.add("today", today);
            return Routes.state(true, "common", common);
        });
        // An article's comments, newest first, one page (page from 1, page_size 15 by default).
        server.route("/v2/comment mycomment", request -> {
            String id = request.param("contentid", "");
            JsonArray all = server.list("news_comments");
            JsonArray lists = new JsonArray();
            int size = request.intParam("page_size", 15);
            int skip = (request.intParam("page", 1) - 1) * size;
            for (int i = all.size() - 1; i >= 0 && lists.size() < size; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (id.equals(c.get("contentid").getAsString()) && skip-- <= 0) {
                    lists.add(Routes.pick(c, "nickname", "content", "created"));
                }
            }
            JsonObject mycomment = new JsonObject();
            mycomment.add("lists", lists);
            return Routes.state(true, "mycomment", mycomment);
        });
        server.route("/v2/comment addcomment", request -> {
            String member = request.param("member_id", "0");
            String text = request.param("content", "").trim();
            if ("0".equals(member)) {
                return Routes.error("请先登录");
            }
            if (text.isEmpty()) {
                return Routes.error("评论内容不能为空");
            }
            if (content(server, request.param("contentid")) == null) {
                return Routes.error("文章不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("contentid", request.param("contentid"));
            c.addProperty("member_id", member);
            c.addProperty("nickname", request.param("nickname", "网友" + member));
            c.addProperty("content", text);
            c.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            server.list("news_comments").add(c);
            return Routes.state(true, "mycomment", new JsonObject());
        });
        // Collects an item for a member (once) and answers the member's collection.
        server.route("/v2/member addcollection", request -> {
            String member = request.param("memberid", "0");
            JsonObject c = content(server, request.param("contentid"));
            if ("0".equals(member) || c == null) {
                return Routes.state(false, "mycollection", new JsonObject());
            }
            JsonArray mine = new JsonArray();
            boolean kept = false;
            for (JsonElement e : server.list("mycollection")) {
                if (member.equals(e.getAsJsonObject().get("memberid").getAsString())) {
                    mine.add(e);
                    kept |= c.get("contentid").equals(e.getAsJsonObject().get("contentid"));
                }
            }
            if (!kept) {
                JsonObject row = Routes.pick(c, "appid", "contentid", "title", "thumb", "summary");
                row.addProperty("memberid", member);
                row.addProperty("collect_time", String.valueOf(System.currentTimeMillis() / 1000));
                server.list("mycollection").add(row);
                mine.add(row);
            }
            JsonObject mycollection = new JsonObject();
            mycollection.addProperty("total", mine.size());
            mycollection.add("lists", mine);
            return Routes.state(true, "mycollection", mycollection);
        });
    }

    /** The items with details, then the channel contents' items. */
    static JsonArray items(StubServer server) {
        JsonArray all = new JsonArray();
        all.addAll(server.list("contents"));
        JsonObject menus = server.data.has("menudata") ? server.data.getAsJsonObject("menudata") : new JsonObject();
        for (Map.Entry<String, JsonElement> menu : menus.entrySet()) {
            for (Map.Entry<String, JsonElement> block : menu.getValue().getAsJsonObject().entrySet()) {
                if (block.getValue().isJsonArray()) {
                    all.addAll(block.getValue().getAsJsonArray());
                }
            }
        }
        return all;
    }

    /** The item with this content id, or null. */
    static JsonObject content(StubServer server, String id) {
        for (JsonElement e : items(server)) {
            if (e.getAsJsonObject().get("contentid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
