/*
 * Part of the wuyue backend stand-in: crowd projects. A project's stars are the stars of its star type;
 * users support a star with a number of shares at the project's unit price, paid from their balance, and
 * each star's percent is its share of all the shares the project has received.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Projects {
    /** projectId → starId → shares */
    private final Map<String, Map<String, Integer>> shares = new HashMap<>();
    /** 每笔支持：用户、项目、份数、金额、时间 */
    private final List<Object[]> supports = new ArrayList<>();

    Projects(final WuyueServer server) {
        server.on("listProject", params -> WuyueServer.ok(WuyueServer.page(server.list("projects"), params)));
        WuyueServer.Handler detail = params -> {
            JsonObject project = find(server, params.get("projectId"));
            return project == null ? WuyueServer.fail("项目不存在") : WuyueServer.ok(withStars(server, project));
        };
        server.on("projectDetail", detail);
        server.on("projectDetailMore", detail);
        server.on("listStar", params -> {
            JsonArray list = new JsonArray();
            for (JsonObject star : Catalogue.stars(server, params.get("type"))) {
                String name = params.getOrDefault("starName", "");
                String code = params.getOrDefault("stockCode", "");
                if (star.get("name").getAsString().contains(name) && star.get("code").getAsString().contains(code)) {
                    list.add(projectStar(star, 0));
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        server.accounts.on("supportStar", (user, params) -> {
            JsonObject project = find(server, params.get("projectId"));
            int count = Integer.parseInt(params.get("count"));
            if (project == null || count <= 0) {
                return WuyueServer.fail("购买份数不能为0");
            }
            double amount = count * project.get("unitPrice").getAsDouble();
            if (user.balance < amount) {
                return WuyueServer.fail("余额不足，请充值");
            }
            user.balance -= amount;
            shares(project).merge(params.get("starId"), count, Integer::sum);
            supports.add(new Object[]{user, project, count, amount, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())});
            return WuyueServer.ok(null);
        });
        server.accounts.on("getProjectInvestmentByUserId", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = supports.size() - 1; i >= 0; i--) {
                Object[] support = supports.get(i);
                if (support[0] == user) {
                    JsonObject project = (JsonObject) support[1];
                    JsonObject item = new JsonObject();
                    item.add("name", project.get("projectName"));
                    item.add("photo", project.get("projectCover"));
                    item.addProperty("num", (Integer) support[2]);
                    item.addProperty("price", (Double) support[3]);
                    item.addProperty("create_date", (String) support[4]);
                    item.addProperty("is_buy_flag", 1);
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
    }

    private static JsonObject find(WuyueServer server, String projectId) {
        for (JsonElement element : server.list("projects")) {
            if (element.getAsJsonObject().get("projectId").getAsString().equals(projectId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Integer> shares(JsonObject project) {
        return shares.computeIfAbsent(project.get("projectId").getAsString(), id -> new HashMap<>());
    }

    private JsonObject withStars(WuyueServer server, JsonObject project) {
        Map<String, Integer> projectShares = shares(project);
        int total = projectShares.values().stream().mapToInt(Integer::intValue).sum();
        JsonArray stars = new JsonArray();
        for (JsonObject star : Catalogue.stars(server, project.get("starTypeId").getAsString())) {
            int mine = projectShares.getOrDefault(star.get("id").getAsString(), 0);
            stars.add(projectStar(star, total == 0 ? 0 : mine * 100.0 / total));
        }
        JsonObject data = project.deepCopy();
        data.add("stars", stars);
        return data;
    }

    private static JsonObject projectStar(JsonObject star, double percent) {
        JsonObject item = new JsonObject();
        item.add("starId", star.get("id"));
        item.add("starName", star.get("name"));
        item.add("stockCode", star.get("code"));
        item.add("photo", star.get("photo"));
        item.addProperty("percent", percent);
        return item;
    }
}
