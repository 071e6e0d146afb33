/*
 * Stand-in server (not part of the app): the live-event service (`index.php?service=App.Active.*`,
 * answers `{"ret":200,"msg":"","data":...}`), with its events in "live_events".
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LiveRoutes {

    static void register(StubServer server) {
        // One event by its stream name.
        server.route("App.Active.GetInfo", request -> {
            for (JsonElement e : server.list("live_events")) {
                if (e.getAsJsonObject().get("stream").getAsString().equals(request.param("name"))) {
                    return ret(200, "", e);
                }
            }
            return ret(404, "直播不存在", null);
        });
    }

    static JsonObject ret(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", code);
        answer.addProperty("msg", msg);
        answer.add("data", StubServer.GSON.toJsonTree(data));
        return answer;
    }
}
