/*
 * Stand-in server (not part of the app): channel accounts (`/v2/ctmedia`, chosen by `modules`), kept in
 * "ct_accounts", "ct_categories", "ct_contents" (newest first), "ct_areas", "ct_subscriptions" and
 * "ct_faqs" (oldest first); the leaders service (`App.Leader.Index`, "leaders"); `/v2/start` ("start").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountRoutes {

    static void register(StubServer server) {
        String ct = "/v2/ctmedia ";
        // Home: recommended accounts and a page of articles, only those of followed accounts once the member follows any.
        server.route(ct + "common", r -> {
            String member = r.param("memberid", "");
            boolean followsAny = false;
            for (JsonElement e : server.list("ct_subscriptions")) {
                followsAny |= member.equals(Routes.text(e, "memberid"));
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("ct_contents")) {
                if (!followsAny || subscribed(server, member, Routes.text(e, "accountId"))) {
                    rows.add(row(server, e.getAsJsonObject()));
                }
            }
            JsonArray recommend = new JsonArray();
            for (JsonElement a : server.list("ct_accounts")) {
                if (a.getAsJsonObject().get("recommend").getAsInt() == 1) {
                    recommend.add(Routes.pick(a, "accountId", "accountName", "avatar"));
                }
            }
            JsonObject common = new JsonObject();
            common.add("recommend", recommend);
            common.add("list", data(HomeRoutes.page(rows, r)));
            return Routes.state(true, "common", common);
        });
        // One article (each read counts), with its account and whether the member follows it.
        server.route(ct + "detail", r -> {
            for (JsonElement e : server.list("ct_contents")) {
                JsonObject c = e.getAsJsonObject();
                if (Routes.text(c, "contentId").equals(r.param("contentid"))) {
                    c.addProperty("pv", c.get("pv").getAsInt() + 1);
                    JsonObject content = Routes.pick(c, "content", "title", "shareurl");
                    content.add("shareimg", c.get("thumb"));
                    JsonObject account = Routes.pick(account(server, Routes.text(c, "accountId")), "accountId", "accountName");
                    account.addProperty("issubscribed", subscribed(server, r.param("memberid", ""), Routes.text(c, "accountId")) ? "1" : "0");
                    JsonObject detail = new JsonObject();
                    detail.add("content", content);
                    detail.add("account", account);
                    return Routes.state(true, "detail", detail);
                }
            }
            return Routes.error("文章不存在");
        });
        // An account: its profile, categories and a page of its articles (of one category if given).
        server.route(ct + "account", r -> {
            JsonObject a = account(server, r.param("accountid", ""));
            if (a == null) {
                return Routes.error("频道号不存在");
            }
            JsonObject head = Routes.pick(a, "accountId", "accountName", "avatar", "is_verify");
            head.addProperty("subscribeNum", a.get("subscribeNum").getAsString());
            head.addProperty("issubscribed", subscribed(server, r.param("memberid", ""), Routes.text(a, "accountId")) ? "1" : "0");
            JsonArray category = new JsonArray();
            for (JsonElement e : server.list("ct_categories")) {
                if (Routes.text(e, "accountId").equals(Routes.text(a, "accountId"))) {
                    category.add(Routes.pick(e, "category_id", "name"));
                }
            }
            String cat = r.param("categoryid", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("ct_contents")) {
                if (Routes.text(e, "accountId").equals(Routes.text(a, "accountId")) && (cat.isEmpty() || cat.equals(Routes.text(e, "category_id")))) {
                    rows.add(row(server, e.getAsJsonObject()));
                }
            }
            JsonObject account = new JsonObject();
            account.add("account", head);
            account.add("category", category);
            account.add("content", data(HomeRoutes.page(rows, r)));
            return Routes.state(true, "account", account);
        });
        server.route(ct + "subscribe", r -> follow(server, r, true));
        server.route(ct + "unsubscribe", r -> follow(server, r, false));
        // The member's followed accounts, each with its latest article.
        server.route(ct + "mysubscribe", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement s : server.list("ct_subscriptions")) {
                if (Routes.text(s, "memberid").equals(r.param("memberid", ""))) {
                    JsonObject a = account(server, Routes.text(s, "accountId"));
                    JsonObject item = Routes.pick(a, "accountId", "accountName", "avatar");
                    item.addProperty("contentTitle", "");
                    item.addProperty("contentTime", "");
                    for (JsonElement c : server.list("ct_contents")) {
                        if (Routes.text(c, "accountId").equals(Routes.text(a, "accountId")) && Routes.text(item, "contentTitle").isEmpty()) {
                            item.add("contentTitle", c.getAsJsonObject().get("title"));
                            item.add("contentTime", c.getAsJsonObject().get("createdStr"));
                        }
                    }
                    rows.add(item);
                }
            }
            return Routes.state(true, "mysubscribe", data(HomeRoutes.page(rows, r)));
        });
        server.route(ct + "arealist", r -> {
            JsonObject list = new JsonObject();
            list.add("list", server.list("ct_areas"));
            return Routes.state(true, "arealist", list);
        });
        // The accounts of one area, with the member's follow state.
        server.route(ct + "subscribelist", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("ct_accounts")) {
                if (Routes.text(e, "area_id").equals(r.param("areaid", ""))) {
                    JsonObject item = Routes.pick(e, "accountId", "accountName", "avatar");
                    item.addProperty("subscribeNum", Routes.text(e, "subscribeNum"));
                    item.addProperty("issubscribed", subscribed(server, r.param("memberid", ""), Routes.text(e, "accountId")) ? 1 : 0);
                    rows.add(item);
                }
            }
            return Routes.state(true, "subscribelist", data(HomeRoutes.page(rows, r)));
        });
        // Questions to an account, newest first: with memberid that member's own, else the answered ones.
        server.route(ct + "faq", r -> {
            String member = r.param("memberid", "");
            JsonArray rows = new JsonArray();
            JsonArray faqs = server.list("ct_faqs");
            for (int i = faqs.size() - 1; i >= 0; i--) {
                JsonObject q = faqs.get(i).getAsJsonObject();
                if (Routes.text(q, "accountId").equals(r.param("accountid", ""))
                        && (member.isEmpty() ? !Routes.text(q, "answer").isEmpty() : member.equals(Routes.text(q, "memberid")))) {
                    rows.add(Routes.pick(q, "question", "answer", "createdStr", "nickname", "avatar", "question_thumbs", "answer_thumbs"));
                }
            }
            return Routes.state(true, "faq", data(member.isEmpty() ? rows : HomeRoutes.page(rows, r)));
        });
        // A new question, kept unanswered; thumb is `[{"id":0,"url":"..."}]`.
        server.route(ct + "faqpost", r -> {
            String member = r.param("memberid", "0");
            if ("0".equals(member)) {
                return Routes.error("请先登录");
            }
            if (account(server, r.param("accountid", "")) == null) {
                return Routes.error("频道号不存在");
            }
            if (r.param("question", "").trim().isEmpty()) {
                return Routes.error("问题不能为空");
            }
            JsonArray thumbs = new JsonArray();
            for (JsonElement t : JsonParser.parseString(r.param("thumb", "[]")).getAsJsonArray()) {
                thumbs.add(t.getAsJsonObject().get("url"));
            }
            JsonObject q = new JsonObject();
            q.addProperty("accountId", r.param("accountid"));
            q.addProperty("memberid", member);
            q.addProperty("question", r.param("question"));
            q.addProperty("answer", "");
            q.addProperty("createdStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            q.addProperty("nickname", "网友" + member);
            q.add("question_thumbs", thumbs);
            q.add("answer_thumbs", new JsonArray());
            server.list("ct_faqs").add(q);
            return Routes.state(true, "faqpost", 1);
        });
        server.route("App.Leader.Index", r -> {
            JsonObject leaders = new JsonObject();
            leaders.add("list", server.list("leaders"));
            return LiveRoutes.ret(200, "", leaders);
        });
        server.route("/v2/start", r -> {
            JsonObject common = new JsonObject();
            common.add("start", server.data.get("start"));
            return Routes.state(true, "common", common);
        });
    }

    /** Follows (or stops following) an account for the member; the account's follower count follows. */
    private static JsonObject follow(StubServer server, StubServer.Request r, boolean on) {
        String member = r.param("memberid", "0");
        JsonObject a = account(server, r.param("accountid", ""));
        if ("0".equals(member)) {
            return Routes.error("请先登录");
        }
        if (a == null) {
            return Routes.error("频道号不存在");
        }
        boolean was = subscribed(server, member, Routes.text(a, "accountId"));
        JsonArray subs = server.list("ct_subscriptions");
        if (on && !was) {
            JsonObject s = new JsonObject();
            s.addProperty("memberid", member);
            s.addProperty("accountId", Routes.text(a, "accountId"));
            subs.add(s);
        }
        for (int i = subs.size() - 1; i >= 0 && !on; i--) {
            if (Routes.text(subs.get(i), "memberid").equals(member) && Routes.text(subs.get(i), "accountId").equals(Routes.text(a, "accountId"))) {
                subs.remove(i);
            }
        }
        a.addProperty("subscribeNum", a.get("subscribeNum").getAsInt() + (on == was ? 0 : on ? 1 : -1));
        JsonObject result = new JsonObject();
        result.addProperty("data", on || was ? 1 : 0);
        return Routes.state(true, on ? "subscribe" : "unsubscribe", result);
    }

    private static JsonObject account(StubServer server, String id) {
        for (JsonElement e : server.list("ct_accounts")) {
            if (Routes.text(e, "accountId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean subscribed(StubServer server, String member, String accountId) {
        for (JsonElement e : server.list("ct_subscriptions")) {
            if (Routes.text(e, "memberid").equals(member) && Routes.text(e, "accountId").equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /** An article row as the lists show it. */
    private static JsonObject row(StubServer server, JsonObject c) {
        JsonObject a = account(server, Routes.text(c, "accountId"));
        JsonObject row = Routes.pick(c, "contentId", "title", "thumb", "createdStr");
        row.addProperty("pv", Routes.text(c, "pv"));
        row.add("avatar", a.get("avatar"));
        row.add("account_name", a.get("accountName"));
        return row;
    }

    private static JsonObject data(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }
}
