/*
 * Stand-in server (not part of the app): reports (/v2/report) and the host service (index.php?service=App.User.* / App.Login.*).
 * Reports live in "reports" (brand "0" lists them all), brands in "report_brands", the live service's users in
 * "live_users" (status: "1" approved host, "2" applied, "0" refused, "3" not applied), a host's streams are the
 * "live_events" whose uid is the host's user_id, and saved clips are kept in "host_clips" by stream.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

public class ReportRoutes {

    static void register(StubServer server) {
        // A new report: text needed; the media it names (image urls or video ids) are kept with it.
        server.route("/v2/report publish", request -> {
            if (request.param("title", "").trim().isEmpty() || request.param("content", "").trim().isEmpty()) {
                return Routes.error("标题和内容不能为空");
            }
            JsonArray reports = server.list("reports");
            JsonObject report = new JsonObject();
            report.addProperty("reportid", String.valueOf(reports.size() + 1));
            for (String key : new String[]{"brand_id", "title", "content", "memberid", "location"}) {
                report.addProperty(key, request.param(key, ""));
            }
            report.addProperty("status", "2");
            JsonArray images = new JsonArray();
            JsonArray videos = new JsonArray();
            for (JsonElement e : JsonParser.parseString(request.param("datainfo", "[]")).getAsJsonArray()) {
                JsonObject media = e.getAsJsonObject();
                if ("image".equals(media.get("type").getAsString())) {
                    images.add(media.getAsJsonObject("data").get("url"));
                } else {
                    videos.add("http://" + request.uri.getHost() + media.get("data").getAsString());
                }
            }
            report.add("image", images);
            report.add("video", videos);
            reports.add(report);
            return Routes.state(true, "publish", report.get("reportid"));
        });
        // Newest first, one brand's (or with brand 0 every brand's) reports, a page at a time.
        server.route("/v2/report datalist", request -> {
            String brand = request.param("brand_id", "0");
            JsonArray all = new JsonArray();
            JsonArray reports = server.list("reports");
            for (int i = reports.size() - 1; i >= 0; i--) {
                JsonObject r = reports.get(i).getAsJsonObject();
                if (!brand.equals("0") && !brand.equals(r.get("brand_id").getAsString())) {
                    continue;
                }
                JsonArray images = r.getAsJsonArray("image");
                JsonArray media = new JsonArray();
                for (JsonElement url : images) {
                    JsonObject data = new JsonObject();
                    data.add("thumb_url", url);
                    JsonObject item = new JsonObject();
                    item.add("data", data);
                    media.add(item);
                }
                JsonObject datas = new JsonObject();
                datas.add("media", media);
                JsonObject row = new JsonObject();
                row.add("reportid", r.get("reportid"));
                row.add("title", r.get("title"));
                row.add("status", r.get("status"));
                row.addProperty("type", images.size() > 0 ? "2" : r.getAsJsonArray("video").size() > 0 ? "4" : "1");
                row.add("thumb", images.size() > 0 ? images.get(0) : new JsonPrimitive(""));
                row.add("datas", datas);
                all.add(row);
            }
            JsonObject datalist = new JsonObject();
            datalist.add("list", HomeRoutes.page(all, request));
            return Routes.state(true, "datalist", datalist);
        });
        // One report with its text, pictures and videos.
        server.route("/v2/report content", request -> {
            for (JsonElement e : server.list("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("reportid").getAsString().equals(request.param("reportid"))) {
                    JsonObject datainfo = new JsonObject();
                    datainfo.add("text", r.get("content"));
                    datainfo.add("image", wrap(r.getAsJsonArray("image"), "url"));
                    datainfo.add("video", wrap(r.getAsJsonArray("video"), "video"));
                    JsonObject content = new JsonObject();
                    content.add("title", r.get("title"));
                    content.add("datainfo", datainfo);
                    return Routes.state(true, "content", content);
                }
            }
            return Routes.error("爆料不存在");
        });
        server.route("/v2/report brand", request -> {
            JsonObject brand = new JsonObject();
            brand.add("list", server.list("report_brands"));
            return Routes.state(true, "brand", brand);
        });

        // Signs a member in to the live service; a member it does not know yet is made a user who has not applied.
        server.route("App.Login.Login", request -> {
            JsonObject user = find(server, "name", request.param("name", ""));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("name", request.param("name", ""));
                user.addProperty("password", request.param("password", ""));
                user.addProperty("token", UUID.randomUUID().toString());
                user.addProperty("user_id", String.valueOf(100 + server.list("live_users").size()));
                user.addProperty("group_id", request.param("group", "1"));
                user.addProperty("status", "3");
                server.list("live_users").add(user);
            } else if (!user.get("password").getAsString().equals(request.param("password"))) {
                return LiveRoutes.ret(401, "密码错误", null);
            }
            JsonObject data = new JsonObject();
            data.add("group_id", user.get("group_id"));
            data.add("status", user.get("status"));
            JsonObject info = new JsonObject();
            info.add("token", user.get("token"));
            info.add("user_id", user.get("user_id"));
            info.add("data", data);
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return LiveRoutes.ret(200, "", answer);
        });
        // Applies to become a host.
        server.route("App.User.Register", request -> {
            JsonObject user = signedIn(server, request);
            if (user == null) {
                return LiveRoutes.ret(401, "请先登录", null);
            }
            String status = user.get("status").getAsString();
            if (status.equals("1") || status.equals("2")) {
                return LiveRoutes.ret(400, status.equals("1") ? "已是主播" : "审核中,请等待", null);
            }
            user.addProperty("status", "2");
            return LiveRoutes.ret(200, "申请已提交", null);
        });
        // The host's events: status "1" while live, "0" once ended; save_url is the clip saved from it.
        server.route("App.User.GetStream", request -> {
            JsonObject user = signedIn(server, request);
            if (user == null) {
                return LiveRoutes.ret(401, "请先登录", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : server.list("live_events")) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("uid").getAsString().equals(user.get("user_id").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("stream", event.get("stream"));
                    row.addProperty("status", event.get("status").getAsString().equals("1") ? "1" : "0");
                    row.addProperty("save_url", clips(server).has(row.get("stream").getAsString())
                            ? clips(server).get(row.get("stream").getAsString()).getAsString() : "");
                    row.add("title", event.get("title"));
                    row.add("thumb", event.get("thumb"));
                    list.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return LiveRoutes.ret(200, "", data);
        });
        // Where the host pushes one of their streams.
        server.route("App.User.GetStreamPublishUrl", request -> {
            JsonObject event = ownEvent(server, request);
            if (event == null) {
                return LiveRoutes.ret(404, "直播不存在", null);
            }
            JsonObject data = new JsonObject();
            // Unlike the real live service, which has to hand back an address that can actually be
            // pushed to, this stub always builds the push address on a reserved example host that
            // never resolves.
            data.addProperty("url", "rtmp://pili-publish.live.example/jalralix/" + request.param("name"));
            return LiveRoutes.ret(200, "", data);
        });
        // Saves a clip (seconds since 1970) of an ended event, once.
        server.route("App.User.SaveVideo", request -> {
            JsonObject event = ownEvent(server, request);
            if (event == null) {
                return LiveRoutes.ret(404, "直播不存在", null);
            }
            int start = request.intParam("starttime", 0);
            int end = request.intParam("endtime", 0);
            String stream = request.param("name");
            if (event.get("status").getAsString().equals("1") || clips(server).has(stream)
                    || start < event.getAsJsonObject("items").get("startt").getAsInt() || end <= start) {
                return LiveRoutes.ret(200, "", 0);
            }
            // The saved-clip address is likewise always built on a reserved example host, so
            // unlike a clip saved by the real service it cannot be played back.
            clips(server).addProperty(stream, "http://live.example/clips/" + stream + "-" + start + "-" + end + ".m3u8");
            return LiveRoutes.ret(200, "", 1);
        });
    }

    private static JsonArray wrap(JsonArray values, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement v : values) {
            JsonObject o = new JsonObject();
            o.add(key, v);
            out.add(o);
        }
        return out;
    }

    private static JsonObject find(StubServer server, String key, String value) {
        for (JsonElement e : server.list("live_users")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user the token belongs to, if the user_id sent is theirs. */
    private static JsonObject signedIn(StubServer server, StubServer.Request request) {
        JsonObject user = find(server, "token", request.param("token", ""));
        return user != null && user.get("user_id").getAsString().equals(request.param("user_id")) ? user : null;
    }

    /** The signed-in approved host's event named `name`. */
    private static JsonObject ownEvent(StubServer server, StubServer.Request request) {
        JsonObject user = signedIn(server, request);
        if (user == null || !user.get("status").getAsString().equals("1")) {
            return null;
        }
        for (JsonElement e : server.list("live_events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("stream").getAsString().equals(request.param("name"))
                    && event.get("uid").getAsString().equals(user.get("user_id").getAsString())) {
                return event;
            }
        }
        return null;
    }

    private static JsonObject clips(StubServer server) {
        return server.data.getAsJsonObject("host_clips");
    }
}
