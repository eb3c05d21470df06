/*
 * Part of the wuyue backend stand-in: the mall (明星同款). Products, their sections, images and attributes
 * come from the seed; a star's products (明星同款, 最新上架) answer on details, the 有好货 ones on
 * haveAGoodDetails. Users follow products, place orders (price from the seed), pay them from the
 * balance with the pay password, and cancel them while unpaid.
 * Order status: 1 待付款, 2 待发货, 3 待收货, 4 已取消, 5 交易完成.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Shop {
    private static final class Order {
        final int id;
        final String code;
        final Accounts.User user;
        final JsonObject product;
        final JsonObject address;
        final String attributes;
        final int num;
        final double total;
        final String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int status = 1;
        String payType = "";

        Order(int id, Accounts.User user, JsonObject product, JsonObject address, String attributes, int num) {
            this.id = id;
            this.code = "SP" + (100000 + id);
            this.user = user;
            this.product = product;
            this.address = address;
            this.attributes = attributes;
            this.num = num;
            this.total = Trading.round(product.get("prices").getAsDouble() * num);
        }
    }

    private final WuyueServer server;
    private final List<Order> orders = new ArrayList<>();

    Shop(final WuyueServer server) {
        this.server = server;
        Accounts accounts = server.accounts;
        server.on("frontRow", params -> WuyueServer.ok(section("MXTK", params, false)));
        server.on("newReleases", params -> WuyueServer.ok(section("ZXSJ", params, false)));
        server.on("haveAGood", params -> WuyueServer.ok(section("YHHL", params, false)));
        server.on("hotCommodity", params -> WuyueServer.ok(section("MXTK", params, true)));
        server.on("newUpCommodity", params -> WuyueServer.ok(section("ZXSJ", params, true)));
        server.on("haveAGoodList", params -> WuyueServer.ok(section("YHHL", params, true)));
        server.on("fuzzySearch", params -> WuyueServer.ok(section(null, params, true)));
        server.on("commodityUrl", params -> {
            JsonObject product = product(params.get("id"));
            JsonArray list = new JsonArray();
            if (product != null) {
                for (JsonElement url : product.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.add("url", url);
                    list.add(image);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return WuyueServer.ok(data);
        });
        server.on("attr", params -> {
            JsonObject product = product(params.get("id"));
            JsonArray list = new JsonArray();
            int id = 0;
            for (JsonElement element : product == null ? new JsonArray() : product.getAsJsonArray("attrs")) {
                JsonObject attr = element.getAsJsonObject();
                JsonArray values = new JsonArray();
                for (JsonElement value : attr.getAsJsonArray("values")) {
                    JsonObject item = new JsonObject();
                    item.add("attribute_value_name", value);
                    values.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", ++id);
                item.add("attr_name", attr.get("name"));
                item.add("values", values);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return WuyueServer.ok(data);
        });
        server.on("details", params -> details(params, false));
        server.on("haveAGoodDetails", params -> details(params, true));
        accounts.on("attention", (user, params) -> {
            if (product(params.get("id")) == null) {
                return WuyueServer.fail("商品不存在");
            }
            if (!user.productFollows.remove(params.get("id"))) {
                user.productFollows.add(params.get("id"));
            }
            return WuyueServer.ok(null);
        });
        accounts.on("attentionList", (user, params) -> {
            JsonArray list = new JsonArray();
            for (String id : user.productFollows) {
                JsonObject product = product(id);
                JsonObject item = new JsonObject();
                item.add("id", product.get("id"));
                item.add("name", product.get("name"));
                item.add("url", product.get("url"));
                list.add(item);
            }
            JsonObject answer = WuyueServer.ok(null);
            answer.add("data", list);
            return answer;
        });
        accounts.on("selectDefaultAddress", (user, params) -> {
            JsonObject data = new JsonObject();
            for (JsonObject address : user.addresses) {
                if (address.get("isDefaultFlag").getAsInt() == 1) {
                    JsonObject item = new JsonObject();
                    for (String name : new String[]{"id", "name", "phone", "address", "provinceName", "cityName", "areaName"}) {
                        item.add(name, address.get(name));
                    }
                    item.add("is_default_flag", address.get("isDefaultFlag"));
                    data.add("list", item);
                }
            }
            return WuyueServer.ok(data);
        });
        accounts.on("order", (user, params) -> {
            JsonObject product = product(params.get("commodityId"));
            JsonObject address = null;
            for (JsonObject candidate : user.addresses) {
                if (candidate.get("id").getAsString().equals(params.get("addressId"))) {
                    address = candidate;
                }
            }
            if (product == null) {
                return WuyueServer.fail("商品不存在");
            }
            if (address == null) {
                return WuyueServer.fail("请选择地址");
            }
            int num = Integer.parseInt(params.getOrDefault("num", "0"));
            if (num <= 0) {
                return WuyueServer.fail("商品数量不可为0");
            }
            Order order = new Order(orders.size() + 1, user, product, address, params.get("attributeName"), num);
            orders.add(order);
            JsonObject json = new JsonObject();
            json.addProperty("id", order.id);
            json.addProperty("orderCode", order.code);
            json.addProperty("price", String.valueOf(order.total));
            json.addProperty("num", num);
            json.addProperty("statusFlag", order.status);
            JsonObject data = new JsonObject();
            data.add("json", json);
            return WuyueServer.ok(data);
        });
        accounts.on("commOrder", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                String status = params.getOrDefault("statusFlag", "");
                if (order.user == user && (status.isEmpty() || status.equals(String.valueOf(order.status)))) {
                    JsonObject item = new JsonObject();
                    item.add("id", order.product.get("id"));
                    item.addProperty("t_id", order.id);
                    item.addProperty("order_code", order.code);
                    item.addProperty("attribute_name", order.attributes);
                    item.addProperty("num", order.num);
                    item.addProperty("statusFlag", String.valueOf(order.status));
                    item.add("name", order.product.get("name"));
                    item.add("url", order.product.get("url"));
                    item.addProperty("price", String.valueOf(order.total));
                    item.add("prices", order.product.get("prices"));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        accounts.on("cancelOrder", (user, params) -> {
            Order order = byId(user, params.get("id"));
            if (order == null) {
                return WuyueServer.fail("订单不存在");
            }
            if (order.status != 1) {
                return WuyueServer.fail("只能取消待付款的订单");
            }
            order.status = 4;
            return WuyueServer.ok(null);
        });
        accounts.on("balancePayment", (user, params) -> {
            Order order = byCode(user, params.get("orderCode"));
            if (order == null || order.status != 1) {
                return WuyueServer.fail(order == null ? "订单不存在" : "该订单不是待付款订单");
            }
            JsonObject refused = Accounts.pay(user, params.get("password"), order.total);
            if (refused != null) {
                return refused;
            }
            order.status = 2;
            order.payType = "4";
            return WuyueServer.ok(null);
        });
        accounts.on("lineItem", (user, params) -> {
            Order order = byCode(user, params.get("orderCode"));
            if (order == null) {
                return WuyueServer.fail("订单不存在");
            }
            JsonObject item = new JsonObject();
            item.add("id", order.product.get("id"));
            item.addProperty("t_id", order.id);
            item.add("name", order.product.get("name"));
            item.add("url", order.product.get("url"));
            item.addProperty("num", order.num);
            item.add("prices", order.product.get("prices"));
            item.addProperty("price", String.valueOf(order.total));
            item.addProperty("t_price", String.valueOf(order.total));
            item.addProperty("order_code", order.code);
            item.addProperty("attribute_name", order.attributes);
            item.addProperty("status_flag", String.valueOf(order.status));
            item.addProperty("create_date", order.createDate);
            item.addProperty("pay_type", order.payType);
            item.add("usersName", order.address.get("name"));
            item.add("phone", order.address.get("phone"));
            item.add("provinceName", order.address.get("provinceName"));
            item.add("cityName", order.address.get("cityName"));
            item.add("areraName", order.address.get("areaName"));
            item.add("address", order.address.get("address"));
            JsonObject data = new JsonObject();
            data.add("order", item);
            return WuyueServer.ok(data);
        });
    }

    private JsonObject product(String id) {
        for (JsonElement element : server.list("products")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean in(JsonObject product, String section) {
        for (JsonElement name : product.getAsJsonArray("sections")) {
            if (name.getAsString().equals(section)) {
                return true;
            }
        }
        return false;
    }

    /** 一个栏目的商品；section 为空时按 name 搜索商品名和明星名 */
    private JsonObject section(String section, Map<String, String> params, boolean paged) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("products")) {
            JsonObject product = element.getAsJsonObject();
            String name = params.getOrDefault("name", "");
            boolean match = section != null ? in(product, section)
                    : product.get("name").getAsString().contains(name) || starName(product).contains(name);
            if (match) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "commodityTypeId", "name", "prices", "url", "starId"}) {
                    item.add(field, product.get(field));
                }
                list.add(item);
            }
        }
        if (paged) {
            return WuyueServer.page(list, params);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private String starName(JsonObject product) {
        JsonObject star = star(product);
        return star == null ? "" : star.get("name").getAsString();
    }

    private JsonObject star(JsonObject product) {
        return product.has("starId") ? Catalogue.byStar(server, product.get("starId").getAsString()) : null;
    }

    /** details 答复每件商品，haveAGoodDetails 只答复有好货的商品 */
    private JsonObject details(Map<String, String> params, boolean haveAGood) {
        JsonObject product = product(params.get("id"));
        if (product == null || haveAGood && !in(product, "YHHL")) {
            return WuyueServer.fail("商品不存在");
        }
        JsonObject star = star(product);
        Accounts.User user = server.accounts.byToken(params.get("access_token"));
        boolean followed = user != null && user.productFollows.contains(product.get("id").getAsString());
        JsonObject details = new JsonObject();
        for (String field : new String[]{"url", "details", "name", "prices"}) {
            details.add(field, product.get(field));
        }
        details.addProperty("s_name", star == null ? "" : star.get("name").getAsString());
        details.addProperty("code", star == null ? "" : star.get("code").getAsString());
        details.addProperty("star_id", star == null ? "" : star.get("id").getAsString());
        details.addProperty("is_follow", followed ? "1" : "0");
        JsonObject attention = new JsonObject();
        attention.addProperty("is_follow", followed ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("details", details);
        data.add("attention", attention);
        return WuyueServer.ok(data);
    }

    private Order byId(Accounts.User user, String id) {
        for (Order order : orders) {
            if (order.user == user && String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        return null;
    }

    private Order byCode(Accounts.User user, String code) {
        for (Order order : orders) {
            if (order.user == user && order.code.equals(code)) {
                return order;
            }
        }
        return null;
    }
}
