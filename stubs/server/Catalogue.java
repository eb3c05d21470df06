/*
 * Part of the wuyue backend stand-in: the catalogue reads (banners, headlines, stars and their stocks,
 * star news, crowd projects, the app version), answered from the seed data.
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
        server.on("listProject", params -> WuyueServer.ok(WuyueServer.page(server.list("projects"), params)));
        server.on("getWeekIncomeRankingList", params -> WuyueServer.fail("暂无排行数据"));
        server.on("getMonthIncomeRankingList", params -> WuyueServer.fail("暂无排行数据"));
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
