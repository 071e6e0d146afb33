/*
 * Stand-in server (not part of the app): TV, radio and live rooms. The live-event service
 * (`index.php?service=App.Active.*`, `App.TvStation.*`, `App.Vote.*`, `App.Pay.*`, answering
 * `{"ret":200,"msg":"","data":...}`) with its events in "live_events", hosts in "live_hosts", stations in
 * "tv_stations" (type 1 TV, 2 radio) and tipping orders in "live_orders" (only paid ones count in the
 * fan rank); the live news items of `/v2/live` in "live_news"; `/v2/streamradio` and the playbill
 * from "tv_stations".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers routes over lists in the server's data; every live-service answer is built by ret, and
 * list wraps any value as data.list. Events and stations are told apart by type "1" or "2" in
 * item, which both likes and tips use to find their target. A like rewrites the stored votes text
 * in place. A tip first goes through order, which checks the amount, the user and the target, then
 * appends an unpaid order numbered from the list's size and returns it. On a failed check, order
 * returns a ret error instead, which the caller spots by its ret key and passes on. The fan rank
 * adds up paid orders per uid with BigDecimal and sorts them by total, highest first. Paging
 * reuses HomeRoutes.page by copying limit into the request's own pagesize parameter.
 */
public class LiveRoutes {

    static final String[] EVENT = {"id", "title", "stream", "save_url", "thumb", "online_count", "status", "source",
            "uid", "votes", "share_url", "startime"};
    static final String[] STATION = {"id", "title", "ftitle", "thumb", "banner", "live_url", "onclick", "source",
            "votes", "share_url"};

    static void register(StubServer server) {
        // One event by its stream name.
        server.route("App.Active.GetInfo", request -> {
            JsonObject e = Routes.find(server.list("live_events"), "stream", request.param("name", ""));
            return e == null ? ret(404, "直播不存在", null) : ret(200, "", Routes.pick(e, "id", "stream", "title", "save_url",
                    "save_url_m3u8", "thumb", "online_count", "status", "source", "source_pic", "share_url", "uid", "votes", "items"));
        });
        // Events, one page (page from 1, limit 10), all (status -1) or of one status, of one host (anchor_id) or all.
        server.route("App.Active.Index", request -> {
            String status = request.param("status", "-1");
            String anchor = request.param("anchor_id", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : server.list("live_events")) {
                JsonObject event = e.getAsJsonObject();
                if (("-1".equals(status) || status.equals(Routes.text(event, "status")))
                        && (anchor.isEmpty() || anchor.equals(Routes.text(event, "uid")))) {
                    JsonObject item = Routes.pick(event, EVENT);
                    JsonObject host = Routes.find(server.list("live_hosts"), "id", Routes.text(event, "uid"));
                    JsonObject userinfo = new JsonObject();
                    userinfo.addProperty("nickname", host == null ? "" : Routes.text(host, "nickname"));
                    userinfo.addProperty("avatar", host == null ? "" : Routes.text(host, "avatar"));
                    item.add("userinfo", userinfo);
                    found.add(item);
                }
            }
            return ret(200, "", list(page(found, request)));
        });
        server.route("App.Active.Anchor", request -> {
            JsonArray hosts = new JsonArray();
            for (JsonElement e : server.list("live_hosts")) {
                hosts.add(Routes.pick(e.getAsJsonObject(), "id", "nickname", "avatar", "last_login_time"));
            }
            return ret(200, "", list(hosts));
        });
        // The stream address of a live event.
        server.route("App.Active.GetPlayList", request -> {
            JsonObject e = Routes.find(server.list("live_events"), "stream", request.param("name", ""));
            if (e == null || !e.has("rtmp")) {
                return ret(404, "直播不存在", null);
            }
            JsonObject rtmp = new JsonObject();
            rtmp.add("rtmp", e.get("rtmp"));
            return ret(200, "", list(rtmp));
        });
        // Fans of an event (type 1) or a station (type 2) by the sum of their paid tips, highest first.
        server.route("App.Active.RankActives", request -> {
            Map<String, JsonObject> fans = new LinkedHashMap<>();
            for (JsonElement e : server.list("live_orders")) {
                JsonObject order = e.getAsJsonObject();
                if ("paid".equals(Routes.text(order, "status")) && Routes.text(order, "type").equals(request.param("type", ""))
                        && Routes.text(order, "active_id").equals(request.param("id", ""))) {
                    JsonObject fan = fans.get(Routes.text(order, "uid"));
                    if (fan == null) {
                        fan = new JsonObject();
                        fan.addProperty("name", Routes.text(order, "username"));
                        fan.addProperty("money", "0");
                        fan.addProperty("avatar", Routes.text(order, "avatar"));
                        fans.put(Routes.text(order, "uid"), fan);
                    }
                    fan.addProperty("money", new BigDecimal(Routes.text(fan, "money")).add(new BigDecimal(Routes.text(order, "money")))
                            .stripTrailingZeros().toPlainString());
                }
            }
            List<JsonObject> sorted = new ArrayList<>(fans.values());
            sorted.sort((a, b) -> new BigDecimal(Routes.text(b, "money")).compareTo(new BigDecimal(Routes.text(a, "money"))));
            JsonArray rank = new JsonArray();
            sorted.forEach(rank::add);
            return ret(200, "", list(page(rank, request)));
        });
        server.route("App.TvStation.Index", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : server.list("tv_stations")) {
                if (Routes.text(e.getAsJsonObject(), "type").equals(request.param("type", ""))) {
                    found.add(Routes.pick(e.getAsJsonObject(), STATION));
                }
            }
            return ret(200, "", list(found));
        });
        // A like on an event (type 1) or a station (type 2): the new count.
        server.route("App.Vote.Add", request -> {
            if (request.param("uid", "").isEmpty()) {
                return ret(401, "请先登录", null);
            }
            JsonObject item = item(server, request.param("type", ""), request.param("item_id", ""));
            if (item == null) {
                return ret(404, "内容不存在", null);
            }
            item.addProperty("votes", String.valueOf(Integer.parseInt(Routes.text(item, "votes")) + 1));
            return ret(200, "", Routes.text(item, "votes"));
        });
        // Tipping: an unpaid order is kept; Alipay gets the signed order string, WeChat Pay the request fields.
        server.route("App.Pay.Alipay", request -> {
            JsonObject order = order(server, request, "alipay");
            if (order.has("ret")) {
                return order;
            }
            return ret(200, "", "app_id=2017000000000001&out_trade_no=" + Routes.text(order, "out_trade_no")
                    + "&total_amount=" + Routes.text(order, "money") + "&subject=打赏&sign=" + sign(order));
        });
        server.route("App.Pay.Order", request -> {
            JsonObject order = order(server, request, "wxpay");
            if (order.has("ret")) {
                return order;
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx0000000000000001");
            pay.addProperty("partnerid", "1900000109");
            pay.addProperty("prepayid", "wx" + Routes.text(order, "out_trade_no"));
            pay.addProperty("noncestr", Integer.toHexString(Routes.text(order, "out_trade_no").hashCode()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("sign", sign(order));
            return ret(200, "", pay);
        });
        // A live news item: its page and title (common), or its updates (list).
        server.route("/v2/live common", request -> {
            JsonObject news = Routes.find(server.list("live_news"), "contentid", request.param("contentid", ""));
            return news == null ? Routes.error("直播不存在") : Routes.state(true, "common", Routes.pick(news, "share_url", "title", "share_image"));
        });
        server.route("/v2/live list", request -> {
            JsonObject news = Routes.find(server.list("live_news"), "contentid", request.param("contentid", ""));
            return news == null ? Routes.error("直播不存在") : Routes.state(true, "list", news.get("list"));
        });
        // The TV (stream) and radio stations with their play addresses.
        server.route("/v2/streamradio datalist", request -> {
            JsonObject datalist = new JsonObject();
            datalist.add("stream", new JsonArray());
            datalist.add("radio", new JsonArray());
            for (JsonElement e : server.list("tv_stations")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject item = Routes.pick(s, "id", "thumb");
                item.add("name", s.get("title"));
                JsonObject video = new JsonObject();
                video.add("url", s.get("live_url"));
                JsonArray videos = new JsonArray();
                videos.add(video);
                item.add("video", videos);
                datalist.getAsJsonArray("1".equals(Routes.text(s, "type")) ? "stream" : "radio").add(item);
            }
            return Routes.state(true, "datalist", datalist);
        });
        // The programme list of one station (stream_id), or of all.
        server.route("/v2/video/player/playbill", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : server.list("tv_stations")) {
                String id = request.param("stream_id", "");
                if (id.isEmpty() || id.equals(Routes.text(e.getAsJsonObject(), "id"))) {
                    found.add(Routes.pick(e.getAsJsonObject(), STATION));
                }
            }
            return ret(200, "", list(found));
        });
    }

    /** Checks a tip and keeps it as an unpaid order; a refusal comes back as the answer itself. */
    private static JsonObject order(StubServer server, StubServer.Request request, String pay) {
        BigDecimal money;
        try {
            money = new BigDecimal(request.param("money", ""));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            return ret(400, "金额不正确", null);
        }
        if (request.param("uid", "").isEmpty()) {
            return ret(401, "请先登录", null);
        }
        if (item(server, request.param("type", ""), request.param("active_id", "")) == null) {
            return ret(404, "内容不存在", null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", "T" + (server.list("live_orders").size() + 1));
        order.addProperty("pay", pay);
        for (String key : new String[] {"type", "active_id", "uid", "username"}) {
            order.addProperty(key, request.param(key, ""));
        }
        order.addProperty("avatar", "");
        order.addProperty("money", money.toPlainString());
        order.addProperty("status", "unpaid");
        server.list("live_orders").add(order);
        return order;
    }

    private static JsonObject item(StubServer server, String type, String id) {
        return "1".equals(type) ? Routes.find(server.list("live_events"), "id", id)
                : "2".equals(type) ? Routes.find(server.list("tv_stations"), "id", id) : null;
    }

    private static String sign(JsonObject order) {
        return Integer.toHexString(order.toString().hashCode());
    }

    static JsonObject list(Object value) {
        JsonObject data = new JsonObject();
        data.add("list", StubServer.GSON.toJsonTree(value));
        return data;
    }

    /** The page `page` (from 1) of `limit` items (10 by default). */
    static JsonArray page(JsonArray all, StubServer.Request request) {
        request.params.put("pagesize", request.param("limit", "10"));
        return HomeRoutes.page(all, request);
    }

    static JsonObject ret(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", code);
        answer.addProperty("msg", msg);
        answer.add("data", StubServer.GSON.toJsonTree(data));
        return answer;
    }
}
