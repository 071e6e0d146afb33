/*
 * Stand-in server (not part of the app): the routes shared by every area, and the list of each
 * area's routes.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Routes {

    static void register(StubServer server) {
        Map<String, byte[]> uploads = new LinkedHashMap<>();
        // Images named in the data are plain placeholders; uploaded files are served back as stored.
        server.routeMatching("(?i).*\\.(png|jpe?g|gif|webp)$", request -> {
            byte[] stored = uploads.get(request.uri.getPath());
            return stored != null ? stored : placeholder(request.uri.getPath());
        });
        // Uploads (reports, questions): the file is kept; the answer names where it is served.
        server.route("/v2/upload common", request -> {
            StubServer.Upload upload = request.files.values().iterator().next();
            String path = "/uploads/" + (uploads.size() + 1) + "-" + upload.fileName;
            uploads.put(path, upload.bytes);
            JsonObject common = new JsonObject();
            if ("video".equals(request.param("file_type"))) {
                common.addProperty("vid", path);
            } else {
                common.addProperty("url", "http://" + request.uri.getHost() + path);
            }
            return state(true, "common", common);
        });
        CyanRoutes.register(server);
        HomeRoutes.register(server);
        ArticleRoutes.register(server);
        LiveRoutes.register(server);
        AccountRoutes.register(server);
        MemberRoutes.register(server);
        ReportRoutes.register(server);
        OldAppRoutes.register(server);
    }

    /** `{"state":ok,"data":{module:value}}`, the answer shape most of the app's APIs share. */
    public static JsonObject state(boolean ok, String module, Object value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", ok);
        JsonObject data = new JsonObject();
        data.add(module, StubServer.GSON.toJsonTree(value));
        answer.add("data", data);
        return answer;
    }

    /** `{"state":false,"error":message}`. */
    public static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", false);
        answer.addProperty("error", message);
        return answer;
    }

    /** The stored object whose `key` reads `value`, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (text(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The value under `key` as text, "" when absent or null. */
    public static String text(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A copy of the given keys that `from` holds. */
    public static JsonObject pick(JsonElement from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.getAsJsonObject().has(key)) {
                to.add(key, from.getAsJsonObject().get(key));
            }
        }
        return to;
    }

    /** A small solid image whose colour follows its name, so that different images look different. */
    static byte[] placeholder(String name) throws java.io.IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.8f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
