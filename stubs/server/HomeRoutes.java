/*
 * Stand-in server (not part of the app): the channel menu (`/v2/menu`, from "menu"), the update
 * info (`/v2/app`, from "app") and the channel contents (`/v2/menudata`), kept in "menudata"
 * by menu id: {"slide":[...], "list":[...], and any other block of `common` as it is served}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Serves the menu and the update info straight from the server's data. It rebuilds a channel by
 * wrapping each array block as {"lists":...} and pages only the block named list through page,
 * which clamps a negative start to zero.
 */
public class HomeRoutes {

    static void register(StubServer server) {
        // The channel menu: menu[0].submenu are the home channels.
        server.route("/v2/menu common", request -> {
            if (!server.data.has("menu")) {
                return Routes.error("暂无栏目");
            }
            JsonObject common = new JsonObject();
            common.add("menu", server.data.get("menu"));
            return Routes.state(true, "common", common);
        });
        // The newest version and its download address.
        server.route("/v2/app common", request -> Routes.state(true, "common", server.data.get("app")));
        // One channel: its slides, one page of its list (page from 1, pagesize 15 by default), other blocks as stored.
        server.route("/v2/menudata common", request -> {
            JsonObject menus = server.data.has("menudata") ? server.data.getAsJsonObject("menudata") : new JsonObject();
            JsonObject menu = menus.getAsJsonObject(request.param("menuid", ""));
            if (menu == null) {
                return Routes.error("栏目不存在");
            }
            JsonObject common = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> e : menu.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    JsonObject block = new JsonObject();
                    block.add("lists", "list".equals(e.getKey()) ? page(e.getValue().getAsJsonArray(), request) : e.getValue());
                    common.add(e.getKey(), block);
                } else {
                    common.add(e.getKey(), e.getValue());
                }
            }
            return Routes.state(true, "common", common);
        });
    }

    /** The page `page` (from 1) of `pagesize` items (15 by default). */
    static JsonArray page(JsonArray all, StubServer.Request request) {
        int size = request.intParam("pagesize", 15);
        int from = (request.intParam("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
