/*
 * Stand-in server (not part of the app): the member service (/v2/member): users, codes, login, profile, feedback.
 * Users live in "members" ({memberid, mobile, email, password, nickname, thumb, gender, birthday, device_id,
 * social:{platform:openid}}), sent SMS codes in "member_codes" ({mobile:code}), feedback in "feedback",
 * CMS users in "cms_users"; a member's collections are the seeded "member_collections" and those kept in
 * "mycollection" by the article screen's collect call (ArticleRoutes).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Registers the member routes on the members list and on a code map kept in the server's data.
 * Codes sent by captcha or bindsms are the ones that regist, forgetpassword, bindregist and
 * bindmobile check, and each correct code is removed once used. Password login looks the account
 * up by email when it contains "@" and by mobile otherwise. It returns either the member or an
 * object holding only an error, and callers tell the two apart by the memberid key. Signing in
 * moves the request's device id onto the member and clears it from every other member; quicklogin
 * later reads that id and loginout clears it. Social ids live in each member's social object keyed
 * by platform: bound finds their owner, and bind refuses an id that another member already holds.
 * A new member takes one more than the highest memberid. Answers are built by info and wrapped
 * under info or message, as each route expects. An uploaded avatar is served by registering a new
 * route that returns its bytes.
 */
public class MemberRoutes {

    static void register(StubServer server) {
        JsonArray members = server.list("members");
        if (!server.data.has("member_codes")) {
            server.data.add("member_codes", new JsonObject());
        }
        JsonObject codes = server.data.getAsJsonObject("member_codes");
        Random random = new Random();
        String path = "/v2/member ";
        // An SMS code for the mobile (register, forgotten password, binding); the newest one counts.
        StubServer.Route sendCode = request -> {
            String mobile = request.param("mobile", request.param("account", ""));
            if (mobile.isEmpty()) {
                return Routes.error("手机号不能为空");
            }
            codes.addProperty(mobile, String.format("%06d", random.nextInt(1000000)));
            return Routes.state(true, request.param("modules").split(":")[0], message("验证码已发送"));
        };
        server.route(path + "captcha", sendCode);
        server.route(path + "regist", request -> {
            String mobile = request.param("mobile", "");
            String error = checkCode(codes, mobile, request.param("code", ""));
            if (error == null && Routes.find(members, "mobile", mobile) != null) {
                error = "该手机号已注册";
            }
            if (error == null && request.param("password", "").length() < 6) {
                error = "密码不能少于6位";
            }
            if (error != null) {
                return Routes.error(error);
            }
            create(members, mobile, request.param("password"));
            return Routes.state(true, "regist", message("注册成功，请登录"));
        });
        server.route(path + "forgetpassword", request -> {
            String mobile = request.param("mobile", "");
            JsonObject member = Routes.find(members, "mobile", mobile);
            String error = checkCode(codes, mobile, request.param("code", ""));
            if (error == null && member == null) {
                error = "该手机号未注册";
            }
            if (error == null && request.param("password", "").length() < 6) {
                error = "密码不能少于6位";
            }
            if (error != null) {
                return Routes.error(error);
            }
            member.addProperty("password", request.param("password"));
            return Routes.state(true, "forgetpassword", message("密码已重置"));
        });
        server.route(path + "cloudlogin", request -> {
            JsonObject member = login(members, request);
            if (!member.has("memberid")) {
                return Routes.error(member.get("error").getAsString());
            }
            JsonObject user = info(member);
            user.add("encodeInfo", encodeInfo(member));
            return Routes.state(true, "cloudlogin", user);
        });
        // A social id signs in its bound member, or a new member made from the platform's profile.
        server.route(path + "sociallogin", request -> {
            String platform = request.param("platform", "");
            String openid = request.param("openid", "");
            if (platform.isEmpty() || openid.isEmpty()) {
                return Routes.error("授权信息不全");
            }
            JsonObject member = bound(members, platform, openid);
            if (member == null) {
                member = create(members, "", "");
                member.addProperty("nickname", request.param("nickname", ""));
                member.addProperty("thumb", request.param("figureurl", ""));
                member.getAsJsonObject("social").addProperty(platform, openid);
            }
            onDevice(members, member, request);
            JsonObject user = info(member);
            user.add("encodeInfo", encodeInfo(member));
            return Routes.state(true, "sociallogin", wrap(user));
        });
        // The member that last signed in on this device.
        server.route(path + "quicklogin", request -> {
            String device = request.param("device_id", "");
            JsonObject member = device.isEmpty() ? null : Routes.find(members, "device_id", device);
            return member == null ? Routes.error("请先登录") : Routes.state(true, "quicklogin", info(member));
        });
        server.route(path + "bindlogin", request -> {
            JsonObject member = login(members, request);
            if (!member.has("memberid")) {
                return Routes.error(member.get("error").getAsString());
            }
            String error = bind(members, member, request);
            return error != null ? Routes.error(error) : Routes.state(true, "bindlogin", wrap(info(member)));
        });
        server.route(path + "bindregist", request -> {
            String mobile = request.param("mobile", "");
            String error = checkCode(codes, mobile, request.param("code", ""));
            if (error == null && Routes.find(members, "mobile", mobile) != null) {
                error = "该手机号已注册，请直接绑定";
            }
            if (error == null && bound(members, request.param("platform", ""), request.param("openid", "")) != null) {
                error = "该账号已绑定云会员";
            }
            if (error != null) {
                return Routes.error(error);
            }
            JsonObject member = create(members, mobile, request.param("password", ""));
            bind(members, member, request);
            onDevice(members, member, request);
            return Routes.state(true, "bindregist", wrap(info(member)));
        });
        server.route(path + "loginout", request -> {
            JsonObject member = Routes.find(members, "memberid", request.param("memberid", ""));
            if (member == null) {
                return Routes.error("用户不存在");
            }
            member.addProperty("device_id", "");
            return Routes.state(true, "loginout", message("已退出登录"));
        });
        server.route(path + "getmember", request -> {
            JsonObject member = Routes.find(members, "memberid", request.param("memberid", ""));
            if (member == null) {
                return Routes.error("用户不存在");
            }
            JsonObject user = info(member);
            user.addProperty("gender", Routes.text(member, "gender"));
            String[] birthday = (Routes.text(member, "birthday") + "--").split("-", -1);
            user.addProperty("year", birthday[0]);
            user.addProperty("month", birthday[1]);
            user.addProperty("day", birthday[2]);
            return Routes.state(true, "getmember", wrap(user));
        });
        // The new avatar is kept and served at its own path.
        server.route(path + "editthumb", request -> {
            JsonObject member = Routes.find(members, "memberid", request.param("memberid", ""));
            StubServer.Upload upload = request.files.get("thumb");
            if (member == null || upload == null) {
                return Routes.error(member == null ? "用户不存在" : "请选择头像");
            }
            String file = "/avatars/" + member.get("memberid").getAsString() + "-" + System.nanoTime() + "-" + upload.fileName;
            server.route(file, r -> upload.bytes);
            member.addProperty("thumb", "http://" + request.uri.getHost() + file);
            return Routes.state(true, "editthumb", message("头像已更新"));
        });
        server.route(path + "editbasic", request -> {
            JsonObject member = Routes.find(members, "memberid", request.param("memberid", ""));
            String key = request.param("key", "");
            String value = request.param("value", "");
            if (member == null) {
                return Routes.error("用户不存在");
            }
            if (!key.matches("nickname|gender|birthday") || value.trim().isEmpty()) {
                return Routes.error("请输入修改内容");
            }
            if (key.equals("birthday") && !value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Routes.error("日期格式不正确");
            }
            member.addProperty(key, value.trim());
            return Routes.state(true, "editbasic", message("修改成功"));
        });
        server.route(path + "bindemail", request -> {
            JsonObject member = Routes.find(members, "memberid", request.param("memberid", ""));
            String email = request.param("account", "");
            JsonObject owner = Routes.find(members, "email", email);
            if (member == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Routes.error(member == null ? "用户不存在" : "邮箱格式不正确");
            }
            if (owner != null && owner != member) {
                return Routes.error("该邮箱已被绑定");
            }
            member.addProperty("email", email);
            return Routes.state(true, "bindemail", message("绑定成功"));
        });
        server.route(path + "bindsms", request -> {
            JsonObject owner = Routes.find(members, "mobile", request.param("account", ""));
            if (owner != null && !owner.get("memberid").getAsString().equals(request.param("memberid"))) {
                return Routes.error("该手机号已被绑定");
            }
            return sendCode.handle(request);
        });
        server.route(path + "bindmobile", request -> {
            JsonObject member = Routes.find(members, "memberid", request.param("memberid", ""));
            String mobile = request.param("account", "");
            String error = member == null ? "用户不存在" : checkCode(codes, mobile, request.param("code", ""));
            if (error != null) {
                return Routes.error(error);
            }
            member.addProperty("mobile", mobile);
            return Routes.state(true, "bindmobile", message("绑定成功"));
        });
        // The member's collections, a page at a time (page from 1, pagesize 15 by default).
        server.route(path + "mycollection", request -> {
            String memberid = request.param("memberid", "");
            JsonArray mine = new JsonArray();
            for (String list : new String[] {"member_collections", "mycollection"}) {
                for (JsonElement e : server.list(list)) {
                    if (memberid.equals(Routes.text(e.getAsJsonObject(), "memberid"))) {
                        mine.add(e);
                    }
                }
            }
            JsonArray page = HomeRoutes.page(mine, request);
            JsonObject collection = new JsonObject();
            collection.addProperty("lastupdate", 0);
            collection.addProperty("total", mine.size());
            collection.addProperty("nextpage", request.intParam("page", 1) * request.intParam("pagesize", 15) < mine.size());
            collection.addProperty("version", "1");
            collection.add("lists", page);
            return Routes.state(true, "mycollection", collection);
        });
        server.route("/v2/feedback common", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("state", !request.param("content", "").trim().isEmpty());
            if (answer.get("state").getAsBoolean()) {
                JsonObject feedback = new JsonObject();
                for (String key : new String[] {"email", "content", "device_model", "device_version", "system_name", "system_version"}) {
                    feedback.addProperty(key, request.param(key, ""));
                }
                server.list("feedback").add(feedback);
            }
            return answer;
        });
        // The CMS keeps its own user for each member and hands out a token for it.
        server.route("App.Login.CmsTopUser", request -> {
            String id = request.param("cms_top_user_id", "");
            if (id.isEmpty()) {
                return LiveRoutes.ret(400, "缺少用户", null);
            }
            JsonArray users = server.list("cms_users");
            JsonObject user = Routes.find(users, "cms_top_user_id", id);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("cms_top_user_id", id);
                user.addProperty("user_id", String.valueOf(users.size() + 1));
                users.add(user);
            }
            user.addProperty("nickname", request.param("nickname", ""));
            user.addProperty("token", UUID.randomUUID().toString());
            JsonObject info = new JsonObject();
            info.addProperty("token", user.get("token").getAsString());
            info.addProperty("user_id", user.get("user_id").getAsString());
            return LiveRoutes.ret(200, "", wrap(info));
        });
    }

    /** The member whose account (mobile or email) and password match, else {"error":...}. */
    private static JsonObject login(JsonArray members, StubServer.Request request) {
        String account = request.param("account", "");
        JsonObject member = account.isEmpty() ? null : Routes.find(members, account.contains("@") ? "email" : "mobile", account);
        JsonObject error = new JsonObject();
        if (member == null || !Routes.text(member, "password").equals(request.param("password", ""))) {
            error.addProperty("error", member == null ? "账号不存在" : "密码错误");
            return error;
        }
        onDevice(members, member, request);
        return member;
    }

    /** The member is now the one signed in on the request's device. */
    private static void onDevice(JsonArray members, JsonObject member, StubServer.Request request) {
        String device = request.param("device_id", "");
        for (JsonElement e : members) {
            if (device.equals(Routes.text(e.getAsJsonObject(), "device_id"))) {
                e.getAsJsonObject().addProperty("device_id", "");
            }
        }
        member.addProperty("device_id", device);
    }

    private static String bind(JsonArray members, JsonObject member, StubServer.Request request) {
        String platform = request.param("platform", "");
        String openid = request.param("openid", "");
        JsonObject other = bound(members, platform, openid);
        if (platform.isEmpty() || openid.isEmpty() || other != null && other != member) {
            return platform.isEmpty() || openid.isEmpty() ? "授权信息不全" : "该账号已绑定其他云会员";
        }
        member.getAsJsonObject("social").addProperty(platform, openid);
        return null;
    }

    private static JsonObject bound(JsonArray members, String platform, String openid) {
        for (JsonElement e : members) {
            JsonObject social = e.getAsJsonObject().getAsJsonObject("social");
            if (!openid.isEmpty() && social != null && openid.equals(Routes.text(social, platform))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Null when the code is the last one sent to the mobile (it is then used up), else the error. */
    private static String checkCode(JsonObject codes, String mobile, String code) {
        if (mobile.isEmpty() || code.isEmpty()) {
            return "请输入手机号和验证码";
        }
        if (!code.equals(Routes.text(codes, mobile))) {
            return "验证码错误";
        }
        codes.remove(mobile);
        return null;
    }

    private static JsonObject create(JsonArray members, String mobile, String password) {
        int id = 0;
        for (JsonElement e : members) {
            id = Math.max(id, e.getAsJsonObject().get("memberid").getAsInt());
        }
        JsonObject member = new JsonObject();
        member.addProperty("memberid", id + 1);
        member.addProperty("mobile", mobile);
        member.addProperty("password", password);
        member.add("social", new JsonObject());
        members.add(member);
        return member;
    }

    /** A member as the app's beans read it (no null texts). */
    private static JsonObject info(JsonObject member) {
        JsonObject info = new JsonObject();
        info.add("memberid", member.get("memberid"));
        for (String key : new String[] {"email", "mobile", "nickname", "thumb"}) {
            info.addProperty(key, Routes.text(member, key));
        }
        return info;
    }

    private static JsonObject encodeInfo(JsonObject member) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().substring(0, 8);
        JsonObject encode = new JsonObject();
        encode.addProperty("userid", member.get("memberid").getAsString());
        encode.addProperty("timestamp", timestamp);
        encode.addProperty("nonce", nonce);
        encode.addProperty("sign", Integer.toHexString((member.get("memberid").getAsString() + timestamp + nonce).hashCode()));
        encode.addProperty("secretConfirm", Integer.toHexString(nonce.hashCode()));
        return encode;
    }

    private static JsonObject wrap(JsonObject info) {
        JsonObject wrap = new JsonObject();
        wrap.add("info", info);
        return wrap;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }
}
