/*
 * Part of the wuyue backend stand-in: tickets (票务专区). Movies with their showings, shows (type 2) and
 * matches (type 3) with their prices come from the seed. Users order show and match tickets (1 to 10,
 * priced from the seed) and pay them from the balance with the pay password; their orders are listed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Tickets {
    private static final class Order {
        final int id;
        final String code;
        final Accounts.User user;
        final JsonObject show;
        final int num;
        final double unitPrice;
        final String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        boolean paid;

        Order(int id, Accounts.User user, JsonObject show, int num, double unitPrice) {
            this.id = id;
            this.code = "PW" + (100000 + id);
            this.user = user;
            this.show = show;
            this.num = num;
            this.unitPrice = unitPrice;
        }

        double total() {
            return Trading.round(unitPrice * num);
        }
    }

    private final WuyueServer server;
    private final List<Order> orders = new ArrayList<>();

    Tickets(final WuyueServer server) {
        this.server = server;
        Accounts accounts = server.accounts;
        server.on("getTicketMovieList", params -> WuyueServer.ok(WuyueServer.page(list("movies", null, "showings"), params)));
        server.on("getTicketShowList", params -> WuyueServer.ok(WuyueServer.page(list("shows", params.get("ticketTypeId"), "prices"), params)));
        server.on("getTickeMovieById", params -> {
            JsonObject movie = find("movies", params.get("id"));
            return movie == null ? WuyueServer.fail("影片不存在") : WuyueServer.ok(without(movie, "showings"));
        });
        server.on("getTickeShowById", params -> {
            JsonObject show = find("shows", params.get("id"));
            return show == null ? WuyueServer.fail("票务不存在") : WuyueServer.ok(without(show, "prices"));
        });
        server.on("getTicketMoviePlayTimeById", params -> {
            JsonObject movie = find("movies", params.get("id"));
            JsonArray info = new JsonArray();
            for (JsonElement element : movie == null ? new JsonArray() : movie.getAsJsonArray("showings")) {
                JsonObject day = element.getAsJsonObject();
                JsonArray fields = new JsonArray();
                for (JsonElement field : day.getAsJsonArray("fields")) {
                    JsonObject item = field.getAsJsonObject().deepCopy();
                    item.add("name", movie.get("title"));
                    item.add("play_date", day.get("play_date"));
                    item.add("ticket_movie_id", movie.get("id"));
                    fields.add(item);
                }
                JsonObject item = new JsonObject();
                item.add("play_date", day.get("play_date"));
                item.add("play_time_info", fields);
                info.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("info", info);
            return WuyueServer.ok(data);
        });
        server.on("getTicketShowPriceByShowId", params -> {
            JsonObject show = find("shows", params.get("ticketShowId"));
            if (show == null) {
                return WuyueServer.fail("票务不存在");
            }
            JsonObject data = new JsonObject();
            data.add("ticketShowId", show.get("id"));
            data.add("title", show.get("title"));
            data.add("info", show.get("prices"));
            return WuyueServer.ok(data);
        });
        server.on("getTicketByTitle", params -> {
            JsonArray info = new JsonArray();
            for (String name : new String[]{"movies", "shows"}) {
                for (JsonElement element : server.list(name)) {
                    JsonObject ticket = element.getAsJsonObject();
                    if (ticket.get("title").getAsString().contains(params.getOrDefault("title", ""))) {
                        JsonObject item = new JsonObject();
                        item.add("id", ticket.get("id"));
                        item.add("title", ticket.get("title"));
                        item.add("ticket_type_id", ticket.get("ticket_type_id"));
                        info.add(item);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("info", info);
            return WuyueServer.ok(data);
        });
        accounts.on("ticketShowOrderByUserId", (user, params) -> {
            JsonObject show = find("shows", params.get("ticketShowId"));
            JsonObject price = null;
            for (JsonElement element : show == null ? new JsonArray() : show.getAsJsonArray("prices")) {
                if (element.getAsJsonObject().get("price_id").getAsString().equals(params.get("priceId"))) {
                    price = element.getAsJsonObject();
                }
            }
            if (price == null) {
                return WuyueServer.fail("请选择金额");
            }
            int num = Integer.parseInt(params.getOrDefault("num", "0"));
            if (num < 1 || num > 10) {
                return WuyueServer.fail(num < 1 ? "票数量不可为0" : "同一账号只可购买10张票!");
            }
            Order order = new Order(orders.size() + 1, user, show, num, price.get("price").getAsDouble());
            orders.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("ticketShowOrderId", String.valueOf(order.id));
            data.addProperty("orderCode", order.code);
            return WuyueServer.ok(data);
        });
        accounts.on("useWalletPay", (user, params) -> {
            Order order = byId(user, params.get("ticketShowOrderId"));
            if (order == null || order.paid) {
                return WuyueServer.fail(order == null ? "订单不存在" : "该订单已支付");
            }
            JsonObject refused = Accounts.pay(user, params.get("payThePassword"), order.total());
            if (refused != null) {
                return refused;
            }
            order.paid = true;
            return WuyueServer.ok(null);
        });
        accounts.on("ticketShowOrderListByUserId", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.user == user) {
                    JsonObject item = summary(order);
                    item.addProperty("orderId", String.valueOf(order.id));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        accounts.on("ticketShowOrderById", (user, params) -> {
            Order order = byId(user, params.get("ticketShowOrderById"));
            if (order == null) {
                return WuyueServer.fail("订单不存在");
            }
            JsonObject data = summary(order);
            data.add("venue", order.show.get("venue"));
            data.addProperty("unit_price", String.valueOf(order.unitPrice));
            data.addProperty("pay_type", order.paid ? "2" : "");
            data.addProperty("order_create_date", order.createDate);
            return WuyueServer.ok(data);
        });
    }

    private static JsonObject summary(Order order) {
        JsonObject item = new JsonObject();
        item.add("poster_pic", order.show.get("poster_pic"));
        item.add("title", order.show.get("title"));
        item.add("ticket_type_id", order.show.get("ticket_type_id"));
        item.add("start_date", order.show.get("start_date"));
        item.addProperty("total_price", String.valueOf(order.total()));
        item.addProperty("num", String.valueOf(order.num));
        item.addProperty("pay_status", order.paid ? "1" : "2");
        item.addProperty("order_code", order.code);
        return item;
    }

    private JsonArray list(String name, String type, String hidden) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list(name)) {
            if (type == null || type.equals(element.getAsJsonObject().get("ticket_type_id").getAsString())) {
                list.add(without(element.getAsJsonObject(), hidden));
            }
        }
        return list;
    }

    private static JsonObject without(JsonObject item, String field) {
        JsonObject copy = item.deepCopy();
        copy.remove(field);
        return copy;
    }

    private JsonObject find(String name, String id) {
        for (JsonElement element : server.list(name)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Order byId(Accounts.User user, String id) {
        for (Order order : orders) {
            if (order.user == user && String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        return null;
    }
}
