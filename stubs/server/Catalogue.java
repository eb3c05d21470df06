/*
 * Part of the wuyue backend stand-in: the catalogue reads (banners, headlines, stars and their stocks,
 * star search, star news, encyclopedia and notices, the app version), answered from the seed data.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Catalogue {

    private Catalogue() {
    }

    static void register(final WuyueServer server) {
        server.on("getAppupgradeInfo", params -> WuyueServer.ok(server.object("version")));
        server.on("getBannerList", params -> {
            String type = params.containsKey("type") ? params.get("type") : "1";
            JsonArray list = new JsonArray();
            for (JsonElement banner : server.list("banners")) {
                if (type.equals(banner.getAsJsonObject().get("type").getAsString())) {
                    list.add(banner);
                }
            }
            return WuyueServer.ok(withList(list));
        });
        server.on("getRadioList", params -> WuyueServer.ok(withList(server.list("headlines"))));
        server.on("getStarBigShotList", params -> {
            JsonArray list = new JsonArray();
            for (JsonObject star : stars(server, params.get("type"))) {
                JsonObject item = new JsonObject();
                item.add("stockId", star.get("stockId"));
                item.add("name", star.get("name"));
                item.add("title", star.get("title"));
                item.add("new_price", star.get("price"));
                item.add("remainder", star.get("remainder"));
                item.add("photo", star.get("photo"));
                list.add(item);
            }
            return WuyueServer.ok(withList(list));
        });
        server.on("getStock", params -> {
            JsonArray list = new JsonArray();
            for (JsonObject star : stars(server, params.get("type"))) {
                list.add(quote(star));
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        server.on("getStarInformation", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.list("news")) {
                JsonObject news = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("starId", news.get("starId"));
                item.add("articleId", news.get("id"));
                item.add("title", news.get("title"));
                item.add("createDate", news.get("createDate"));
                item.add("url", news.get("url"));
                list.add(item);
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        server.on("getStarByName", params -> {
            JsonArray list = new JsonArray();
            for (JsonObject star : stars(server, null)) {
                if (star.get("name").getAsString().contains(params.get("starName"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", star.get("id"));
                    item.addProperty("stockId", star.get("stockId").getAsString());
                    item.add("name", star.get("name"));
                    list.add(item);
                }
            }
            return WuyueServer.ok(list.size() == 0 ? null : withList(list));
        });
        server.on("getStarByIdByStock", params -> {
            JsonObject star = byStock(server, params.get("stockId"));
            if (star == null) {
                return WuyueServer.fail("没有该明星");
            }
            JsonObject data = quote(star);
            data.addProperty("cha_price", Math.round((data.get("price").getAsDouble() - data.get("closing_price").getAsDouble()) * 100) / 100.0);
            return WuyueServer.ok(data);
        });
        server.on("getInformationListByStarId", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.list("news")) {
                JsonObject news = element.getAsJsonObject();
                if (news.get("starId").getAsString().equals(params.get("starId"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", news.get("id"));
                    item.add("star_id", news.get("starId"));
                    item.add("title", news.get("title"));
                    item.add("create_date", news.get("createDate"));
                    item.add("url", news.get("url"));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        server.on("getInformationById", params -> {
            for (JsonElement element : server.list("news")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(params.get("id"))) {
                    return WuyueServer.ok(element);
                }
            }
            return WuyueServer.fail("资讯不存在");
        });
        server.on("getExclusiveStarById", params -> profile(byStar(server, params.get("starId"))));
        server.on("getAnnouncement", params -> {
            JsonArray list = new JsonArray();
            JsonArray notices = server.list("notices");
            for (int i = notices.size() - 1; i >= 0; i--) {
                if (notices.get(i).getAsJsonObject().get("starId").getAsString().equals(params.get("starId"))) {
                    list.add(notices.get(i));
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
    }

    /** type 为空时是全部明星 */
    static Iterable<JsonObject> stars(WuyueServer server, String type) {
        List<JsonObject> stars = new ArrayList<>();
        for (JsonElement element : server.list("stars")) {
            JsonObject star = element.getAsJsonObject();
            if (type == null || type.equals(star.get("type").getAsString())) {
                stars.add(star);
            }
        }
        return stars;
    }

    static JsonObject byStar(WuyueServer server, String starId) {
        for (JsonObject star : stars(server, null)) {
            if (star.get("id").getAsString().equals(starId)) {
                return star;
            }
        }
        return null;
    }

    /** 明星资料：百科与约见页读取的字段 */
    static JsonObject profile(JsonObject star) {
        if (star == null) {
            return WuyueServer.fail("没有该明星");
        }
        JsonObject data = star.getAsJsonObject("profile").deepCopy();
        data.add("starId", star.get("id"));
        data.add("name", star.get("name"));
        data.add("code", star.get("code"));
        data.add("photo", star.get("photo"));
        return WuyueServer.ok(data);
    }

    static JsonObject byStock(WuyueServer server, String stockId) {
        for (JsonObject star : stars(server, null)) {
            if (star.get("stockId").getAsString().equals(stockId)) {
                return star;
            }
        }
        return null;
    }

    /** 明星的行情：现价、昨收、涨跌幅 */
    static JsonObject quote(JsonObject star) {
        double price = star.get("price").getAsDouble();
        double closing = star.get("closingPrice").getAsDouble();
        JsonObject item = new JsonObject();
        item.add("stock_id", star.get("stockId"));
        item.add("star_id", star.get("id"));
        item.add("name", star.get("name"));
        item.add("code", star.get("code"));
        item.add("photo", star.get("photo"));
        item.add("flag", star.get("flag"));
        item.addProperty("price", price);
        item.addProperty("closing_price", closing);
        item.addProperty("floating", (price - closing) / closing * 100);
        return item;
    }

    private static JsonObject withList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
