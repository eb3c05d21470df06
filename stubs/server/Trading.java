/*
 * Part of the wuyue backend stand-in: star-time trading. A buy at price p takes the open transfers at or
 * below p (cheapest first), then the star's remaining supply at p; a transfer stands open in the order
 * book until a buy takes it or it is cancelled. Each fill moves seconds and money, is a tick in 明细 and
 * feeds the time-share and K-line data. Buyers pay the fills plus the fee, sellers get the fills less it
 * (the app's rule: 0.01 up to 5 yuan, else 0.3%). Also the star's bookings (行权) paid in owned seconds. Each sale
 * from the star's supply and each booking adds a notice (公告) on the star's page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Trading {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** 委托：type 1 买入，2 转让 */
    private static final class Order {
        final int id;
        final Accounts.User user;
        final JsonObject star;
        final int type;
        final double price;
        final int num;
        int filled;
        boolean cancelled;
        /** 转让冻结的秒数的成本 */
        double cost;
        final Date createDate = new Date();

        Order(int id, Accounts.User user, JsonObject star, int type, double price, int num) {
            this.id = id;
            this.user = user;
            this.star = star;
            this.type = type;
            this.price = price;
            this.num = num;
        }

        int open() {
            return cancelled ? 0 : num - filled;
        }

        String status() {
            return cancelled ? "已撤单" : filled == num ? "已成交" : filled > 0 ? "部分成交" : "委托中";
        }
    }

    /** 成交：seller 为空时是明星的剩余时间 */
    private static final class Fill {
        final JsonObject star;
        final double price;
        final int num;
        final Accounts.User buyer;
        final Accounts.User seller;
        final Date createDate = new Date();

        Fill(JsonObject star, double price, int num, Accounts.User buyer, Accounts.User seller) {
            this.star = star;
            this.price = price;
            this.num = num;
            this.buyer = buyer;
            this.seller = seller;
        }

        double amount() {
            return round(price * num);
        }
    }

    /** 一组成交的最高价、最低价（从 start 起）、成交量与成交额 */
    private static final class Range {
        double high;
        double low;
        int volume;
        double amount;

        Range(double start, List<Fill> fills) {
            high = start;
            low = start;
            for (Fill fill : fills) {
                high = Math.max(high, fill.price);
                low = Math.min(low, fill.price);
                volume += fill.num;
                amount += fill.amount();
            }
        }
    }

    /** 持仓：秒数与成本 */
    private static final class Hold {
        final JsonObject star;
        int seconds;
        double cost;

        Hold(JsonObject star) {
            this.star = star;
        }
    }

    /** 行权预约：1 待接单 … 4 待确认，5 已完成 */
    private static final class Booking {
        final int id;
        final Accounts.User user;
        final JsonObject star;
        final JsonObject exercise;
        final String address;
        final String applyDate;
        int status = 1;

        Booking(int id, Accounts.User user, JsonObject star, JsonObject exercise, String address, String applyDate) {
            this.id = id;
            this.user = user;
            this.star = star;
            this.exercise = exercise;
            this.address = address;
            this.applyDate = applyDate;
        }
    }

    private final WuyueServer server;
    private final List<Order> orders = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private final List<Booking> bookings = new ArrayList<>();
    /** 每个用户按明星的 stockId 记的持仓 */
    private final Map<Accounts.User, Map<String, Hold>> holds = new HashMap<>();

    Trading(final WuyueServer server) {
        this.server = server;
        Accounts accounts = server.accounts;
        server.on("getStockByParam", params -> {
            JsonArray info = new JsonArray();
            for (JsonObject star : Catalogue.stars(server, null)) {
                String param = params.getOrDefault("param", "");
                boolean match = "2".equals(params.get("type")) ? star.get("code").getAsString().equals(param)
                        : star.get("code").getAsString().contains(param) || star.get("name").getAsString().contains(param);
                if (match) {
                    info.add(stock(star));
                }
            }
            return WuyueServer.ok(withInfo(info));
        });
        accounts.on("transferStockOrderByParam", (user, params) -> {
            JsonArray info = new JsonArray();
            for (Hold hold : holds(user).values()) {
                JsonObject star = hold.star;
                String param = params.getOrDefault("param", "");
                if (hold.seconds > 0 && (star.get("code").getAsString().contains(param)
                        || star.get("name").getAsString().contains(param))) {
                    info.add(stock(star));
                }
            }
            return WuyueServer.ok(withInfo(info));
        });
        server.on("getStarByParam", params -> {
            JsonArray info = new JsonArray();
            for (JsonObject star : Catalogue.stars(server, null)) {
                String param = params.getOrDefault("param", "");
                if (star.get("code").getAsString().contains(param) || star.get("name").getAsString().contains(param)) {
                    JsonObject item = new JsonObject();
                    item.add("id", star.get("stockId"));
                    item.add("starCode", star.get("code"));
                    item.add("name", star.get("name"));
                    info.add(item);
                }
            }
            return WuyueServer.ok(info.size() == 0 ? null : withInfo(info));
        });
        server.on("getRemainderTimeByStockId", params -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            JsonObject data = new JsonObject();
            data.addProperty("remainder", star == null ? 0 : available(star, Double.MAX_VALUE));
            return WuyueServer.ok(data);
        });
        accounts.on("isBalanceFlagStockOrderByUserId", (user, params) -> {
            double amount = Double.parseDouble(params.get("price")) * Integer.parseInt(params.get("num"));
            JsonObject data = new JsonObject();
            data.addProperty("isBalanceFlag", user.balance >= round(amount) + fee(amount) ? 2 : 1);
            return WuyueServer.ok(data);
        });
        accounts.on("stockOrderByUserId", (user, params) -> buy(user, params));
        accounts.on("transferStockOrderByUserId", (user, params) -> transfer(user, params));
        accounts.on("getHoldSumByUserId", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", held(user, params.get("stockId")));
            return WuyueServer.ok(data);
        });
        accounts.on("getRemainderTimeByStockIdAndUserId", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("sum", held(user, params.get("stockId")));
            return WuyueServer.ok(data);
        });
        accounts.on("ifTransferStockOrderByUserId", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_transfer_flag", held(user, params.get("stockId")) > 0);
            return WuyueServer.ok(data);
        });
        // 传了 stockId 时只列这位明星的持有
        Accounts.UserHandler holdings = (user, params) -> {
            JsonArray list = new JsonArray();
            String stockId = params.get("stockId");
            for (Hold hold : holds(user).values()) {
                if (hold.seconds > 0 && (stockId == null || stockId.equals(hold.star.get("stockId").getAsString()))) {
                    double price = hold.star.get("price").getAsDouble();
                    double value = round(price * hold.seconds);
                    JsonObject item = new JsonObject();
                    item.add("name", hold.star.get("name"));
                    item.addProperty("chiyou", hold.seconds);
                    item.addProperty("kezhuan", hold.seconds);
                    item.addProperty("new_price", price);
                    item.addProperty("shizhi", value);
                    item.addProperty("chengben", round(hold.cost / hold.seconds));
                    item.addProperty("yingkunshu", round(value - hold.cost));
                    item.addProperty("yingkunbaifenbi", round((value - hold.cost) / hold.cost * 100));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        };
        accounts.on("getMyStockListByUserIdAndStockId", holdings);
        accounts.on("getMyHoldWarehouseList", holdings);
        accounts.on("getMyStockOrder", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.user == user && inPeriod(order.createDate, params)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("stock_order_id", order.id);
                    item.add("name", order.star.get("name"));
                    item.add("code", order.star.get("code"));
                    item.addProperty("price", order.price);
                    item.addProperty("total_num", order.num);
                    item.addProperty("num", order.filled);
                    item.addProperty("isBuyFlag", order.type == 1 ? "买入" : "转让");
                    item.addProperty("statusFlag", order.status());
                    item.addProperty("createDate", format(order.createDate));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        accounts.on("cancelMyStockOrder", (user, params) -> {
            for (Order order : orders) {
                if (order.user == user && String.valueOf(order.id).equals(params.get("stockOrderId"))) {
                    if (order.open() == 0) {
                        return WuyueServer.fail(order.cancelled ? "该委托已撤销" : "该委托已成交，不能撤单");
                    }
                    hold(user, order.star).seconds += order.open();
                    hold(user, order.star).cost += round(order.cost * order.open() / order.num);
                    order.cancelled = true;
                    return WuyueServer.ok(null);
                }
            }
            return WuyueServer.fail("委托不存在");
        });
        accounts.on("getMyTransactionOrderSuccessList", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = fills.size() - 1; i >= 0; i--) {
                Fill fill = fills.get(i);
                if ((fill.buyer == user || fill.seller == user) && inPeriod(fill.createDate, params)) {
                    JsonObject item = new JsonObject();
                    item.add("name", fill.star.get("name"));
                    item.add("code", fill.star.get("code"));
                    item.addProperty("price", fill.price);
                    item.addProperty("total_num", fill.num);
                    item.addProperty("total_price", fill.amount());
                    item.addProperty("createDate", format(fill.createDate));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        accounts.on("getMyStockOrderByUserId", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = fills.size() - 1; i >= 0; i--) {
                Fill fill = fills.get(i);
                if (fill.buyer == user || fill.seller == user) {
                    JsonObject item = new JsonObject();
                    item.add("name", fill.star.get("name"));
                    item.add("photo", fill.star.get("photo"));
                    item.addProperty("create_date", format(fill.createDate));
                    item.addProperty("num", fill.num);
                    item.addProperty("is_buy_flag", fill.buyer == user ? 1 : 2);
                    item.addProperty("price", fill.buyer == user ? fill.amount() + fee(fill.amount()) : fill.amount() - fee(fill.amount()));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        server.on("getStockOrderByStockId", params -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            if (star == null) {
                return WuyueServer.fail("没有该明星");
            }
            List<Fill> today = today(star);
            double price = star.get("price").getAsDouble();
            Range range = new Range(price, today);
            int volume = range.volume;
            int circulating = circulating(star);
            JsonObject data = new JsonObject();
            data.addProperty("price", price);
            data.add("closingPrice", star.get("closingPrice"));
            data.addProperty("nowPrice", today.isEmpty() ? star.get("closingPrice").getAsDouble() : today.get(0).price);
            data.addProperty("highestPrice", range.high);
            data.addProperty("floorPrice", range.low);
            data.addProperty("liang", volume);
            data.addProperty("e", round(range.amount));
            data.addProperty("junjia", volume == 0 ? price : round(range.amount / volume));
            data.addProperty("liutongshijian", circulating);
            data.addProperty("huanshou", circulating == 0 ? 0 : round(volume * 100.0 / circulating));
            data.addProperty("shenjia", round(price * (circulating + star.get("remainder").getAsInt())));
            return WuyueServer.ok(data);
        });
        server.on("timeSharingStockOrder", params -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            if (star == null) {
                return WuyueServer.fail("没有该明星");
            }
            double closing = star.get("closingPrice").getAsDouble();
            JsonArray info = new JsonArray();
            for (Fill fill : today(star)) {
                JsonObject item = new JsonObject();
                item.addProperty("price", fill.price);
                item.addProperty("total_num", fill.num);
                item.addProperty("update_date", new SimpleDateFormat("HH:mm").format(fill.createDate));
                item.addProperty("fudu", round((fill.price - closing) / closing * 100));
                info.add(item);
            }
            JsonObject data = withInfo(info);
            data.addProperty("closing_price", closing);
            data.add("up", star.get("limitUp"));
            data.add("down", star.get("limitDown"));
            data.addProperty("floating_up", (star.get("limitUp").getAsDouble() - closing) / closing);
            data.addProperty("floating_down", (closing - star.get("limitDown").getAsDouble()) / closing);
            return WuyueServer.ok(data);
        });
        server.on("getStockReport", params -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            Map<String, List<Fill>> days = new TreeMap<>();
            for (Fill fill : fills) {
                if (fill.star == star) {
                    days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(fill.createDate), day -> new ArrayList<>()).add(fill);
                }
            }
            JsonArray info = new JsonArray();
            double previous = star == null ? 0 : star.get("closingPrice").getAsDouble();
            for (Map.Entry<String, List<Fill>> day : days.entrySet()) {
                List<Fill> list = day.getValue();
                double open = list.get(0).price;
                double close = list.get(list.size() - 1).price;
                Range range = new Range(open, list);
                JsonObject item = new JsonObject();
                item.addProperty("create_date", day.getKey());
                item.addProperty("open_price", open);
                item.addProperty("closing_price", close);
                item.addProperty("highest_price", range.high);
                item.addProperty("minimum_price", range.low);
                item.addProperty("transaction_num", range.volume);
                item.addProperty("total_price", round(range.amount));
                item.addProperty("up_down_e", round(close - previous));
                item.addProperty("up_down_fu", round((close - previous) / previous * 100));
                info.add(item);
                previous = close;
            }
            return WuyueServer.ok(withInfo(info));
        });
        server.on("stockOrderByPrice", params -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            Map<Double, Integer> levels = new TreeMap<>();
            for (Order order : orders) {
                if (order.star == star && String.valueOf(order.type).equals(params.get("type")) && order.open() > 0) {
                    levels.merge(order.price, order.open(), Integer::sum);
                }
            }
            JsonArray info = new JsonArray();
            for (Map.Entry<Double, Integer> level : levels.entrySet()) {
                if (info.size() < 5) {
                    info.add(level(star, level.getKey(), level.getValue()));
                }
            }
            while (info.size() < 5) {
                info.add(level(star, -1, 0));
            }
            JsonObject data = withInfo(info);
            data.add("closing_price", star == null ? null : star.get("closingPrice"));
            return WuyueServer.ok(data);
        });
        server.on("getTransactionSuccessList", params -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            JsonArray list = new JsonArray();
            for (int i = fills.size() - 1; i >= 0; i--) {
                Fill fill = fills.get(i);
                if (fill.star == star) {
                    JsonObject item = new JsonObject();
                    item.addProperty("createDate", new SimpleDateFormat("HH:mm:ss").format(fill.createDate));
                    item.addProperty("price", fill.price);
                    item.addProperty("num", fill.num);
                    item.addProperty("isBuyFlag", 1);
                    item.add("closingPrice", star.get("closingPrice"));
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        server.on("getStarPriceByStarId", params -> {
            JsonObject star = Catalogue.byStar(server, params.get("starId"));
            if (star == null) {
                return WuyueServer.fail("没有该明星");
            }
            JsonObject data = new JsonObject();
            data.add("starId", star.get("id"));
            data.add("photo", star.get("photo"));
            data.add("new_price", star.get("price"));
            return WuyueServer.ok(data);
        });
        server.on("getStarByStockId", params -> Catalogue.profile(Catalogue.byStock(server, params.get("stockId"))));
        server.on("getStarExerciseByStarId", params -> {
            JsonArray info = new JsonArray();
            for (JsonElement exercise : server.list("exercises")) {
                if (exercise.getAsJsonObject().get("starId").getAsString().equals(params.get("starId"))) {
                    info.add(exercise);
                }
            }
            return WuyueServer.ok(withInfo(info));
        });
        accounts.on("orderExercise", (user, params) -> {
            JsonObject star = Catalogue.byStock(server, params.get("stockId"));
            JsonObject exercise = null;
            for (JsonElement element : server.list("exercises")) {
                if (element.getAsJsonObject().get("star_exercise_id").getAsString().equals(params.get("starExerciseId"))) {
                    exercise = element.getAsJsonObject();
                }
            }
            if (star == null || exercise == null) {
                return WuyueServer.fail("没有该行权项目");
            }
            JsonObject refused = checkPassword(user, params.get("editPayThePassword"));
            if (refused != null) {
                return refused;
            }
            int seconds = exercise.get("seconds").getAsInt();
            if (held(user, star.get("stockId").getAsString()) < seconds) {
                return WuyueServer.fail("持有时间不足" + seconds + "秒");
            }
            Hold hold = hold(user, star);
            hold.cost -= round(hold.cost * seconds / hold.seconds);
            hold.seconds -= seconds;
            bookings.add(new Booking(bookings.size() + 1, user, star, exercise, params.get("address"), params.get("applyDate")));
            notice(star, 1, seconds);
            return answer(true, "预约成功");
        });
        accounts.on("getMyExerciseOrder", (user, params) -> {
            JsonArray list = new JsonArray();
            for (int i = bookings.size() - 1; i >= 0; i--) {
                Booking booking = bookings.get(i);
                if (booking.user == user) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", booking.id);
                    item.add("name", booking.star.get("name"));
                    item.add("photo", booking.star.get("photo"));
                    item.add("title", booking.exercise.get("title"));
                    item.add("pay_seconds", booking.exercise.get("seconds"));
                    item.addProperty("apply_date", booking.applyDate);
                    item.addProperty("address", booking.address);
                    item.addProperty("status", booking.status);
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        accounts.on("confirmMyExerciseOrder", (user, params) -> {
            for (Booking booking : bookings) {
                if (booking.user == user && String.valueOf(booking.id).equals(params.get("exerciseOrderId"))) {
                    if (booking.status != 4) {
                        return WuyueServer.fail("明星尚未答复");
                    }
                    booking.status = 5;
                    return WuyueServer.ok(null);
                }
            }
            return WuyueServer.fail("预约不存在");
        });
        server.on("getWeekIncomeRankingList", params -> ranking(7, params));
        server.on("getMonthIncomeRankingList", params -> ranking(30, params));
    }

    /** 买入：先吃价格不高于 p 的转让委托，再买明星的剩余时间 */
    private JsonObject buy(Accounts.User user, Map<String, String> params) {
        JsonObject star = Catalogue.byStock(server, params.get("stockId"));
        JsonObject refused = checkPassword(user, params.get("payThePassword"));
        refused = refused != null ? refused : checkOrder(star, params, "请输入购买数量");
        if (refused != null) {
            return refused;
        }
        double price = Double.parseDouble(params.get("price"));
        int num = Integer.parseInt(params.get("num"));
        int available = available(star, price);
        if (num > available) {
            return answer(false, "购买数量不能大于" + available);
        }
        List<Order> sells = new ArrayList<>();
        for (Order order : orders) {
            if (order.star == star && order.type == 2 && order.open() > 0 && order.price <= price) {
                sells.add(order);
            }
        }
        sells.sort((a, b) -> Double.compare(a.price, b.price));
        double amount = 0;
        int left = num;
        for (Order sell : sells) {
            int take = Math.min(left, sell.open());
            amount += round(take * sell.price);
            left -= take;
        }
        amount = round(amount + left * price);
        if (user.balance < amount + fee(amount)) {
            return answer(false, "余额不足,请充值");
        }
        Order buy = new Order(orders.size() + 1, user, star, 1, price, num);
        orders.add(buy);
        user.balance = round(user.balance - amount - fee(amount));
        left = num;
        for (Order sell : sells) {
            int take = Math.min(left, sell.open());
            if (take > 0) {
                sell.filled += take;
                left -= take;
                Fill fill = new Fill(star, sell.price, take, user, sell.user);
                fill(fill);
                sell.user.balance = round(sell.user.balance + fill.amount() - fee(fill.amount()));
            }
        }
        if (left > 0) {
            star.addProperty("remainder", star.get("remainder").getAsInt() - left);
            fill(new Fill(star, price, left, user, null));
            notice(star, 2, left);
        }
        buy.filled = num;
        Hold hold = hold(user, star);
        hold.seconds += num;
        hold.cost = round(hold.cost + amount);
        return answer(true, "买入成功");
    }

    /** 转让：从持仓中冻结秒数，挂在委托簿上等待买入 */
    private JsonObject transfer(Accounts.User user, Map<String, String> params) {
        JsonObject star = Catalogue.byStock(server, params.get("stockId"));
        JsonObject refused = checkPassword(user, params.get("payThePassword"));
        refused = refused != null ? refused : checkOrder(star, params, "请输入转让数量");
        if (refused != null) {
            return refused;
        }
        int num = Integer.parseInt(params.get("num"));
        Hold hold = hold(user, star);
        if (num > hold.seconds) {
            return answer(false, "你剩余可转让时间为" + hold.seconds + "秒");
        }
        Order order = new Order(orders.size() + 1, user, star, 2, Double.parseDouble(params.get("price")), num);
        order.cost = round(hold.cost * num / hold.seconds);
        hold.cost -= order.cost;
        hold.seconds -= num;
        orders.add(order);
        return answer(true, "转让委托成功");
    }

    private static JsonObject checkPassword(Accounts.User user, String payPassword) {
        if (user.payPassword == null) {
            return WuyueServer.fail("请先设置支付密码");
        }
        return user.payPassword.equals(payPassword) ? null : WuyueServer.fail("支付密码错误");
    }

    private static JsonObject checkOrder(JsonObject star, Map<String, String> params, String noNumber) {
        if (star == null) {
            return answer(false, "没有该明星");
        }
        double price = Double.parseDouble(params.get("price"));
        String num = params.getOrDefault("num", "");
        if (num.isEmpty() || Integer.parseInt(num) <= 0) {
            return answer(false, noNumber);
        }
        if (price > star.get("limitUp").getAsDouble()) {
            return answer(false, "不能高于涨停价");
        }
        if (price < star.get("limitDown").getAsDouble()) {
            return answer(false, "不能低于跌停价");
        }
        return null;
    }

    private void fill(Fill fill) {
        fills.add(fill);
        fill.star.addProperty("price", fill.price);
    }

    /** 价格不高于 price 的转让委托加上明星的剩余时间 */
    private int available(JsonObject star, double price) {
        int available = star.get("remainder").getAsInt();
        for (Order order : orders) {
            if (order.star == star && order.type == 2 && order.price <= price) {
                available += order.open();
            }
        }
        return available;
    }

    /** 已从明星处售出的时间 */
    private int circulating(JsonObject star) {
        int sold = 0;
        for (Fill fill : fills) {
            if (fill.star == star && fill.seller == null) {
                sold += fill.num;
            }
        }
        return sold;
    }

    /** 公告：flag 1 行权，2 卖出，totalSecs 为此后的流通时间 */
    private void notice(JsonObject star, int flag, int seconds) {
        JsonArray notices = server.list("notices");
        JsonObject notice = new JsonObject();
        notice.addProperty("id", notices.size() + 1);
        notice.add("starId", star.get("id"));
        notice.add("name", star.get("name"));
        notice.addProperty("flag", flag);
        notice.addProperty("total_num", seconds);
        notice.addProperty("totalSecs", circulating(star));
        notice.addProperty("createDate", format(new Date()));
        notices.add(notice);
    }

    private List<Fill> today(JsonObject star) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Fill> list = new ArrayList<>();
        for (Fill fill : fills) {
            if (fill.star == star && new SimpleDateFormat("yyyy-MM-dd").format(fill.createDate).equals(today)) {
                list.add(fill);
            }
        }
        return list;
    }

    /** 收益排行：近 days 天转让所得 */
    private JsonObject ranking(int days, Map<String, String> params) {
        Date since = new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
        Map<Accounts.User, Double> income = new LinkedHashMap<>();
        for (Fill fill : fills) {
            if (fill.seller != null && fill.createDate.after(since)) {
                income.merge(fill.seller, fill.amount() - fee(fill.amount()), Double::sum);
            }
        }
        if (income.isEmpty()) {
            return WuyueServer.fail("暂无排行数据");
        }
        List<Map.Entry<Accounts.User, Double>> sorted = new ArrayList<>(income.entrySet());
        sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Accounts.User, Double> entry : sorted) {
            JsonObject item = new JsonObject();
            item.addProperty("nickname", entry.getKey().nickname);
            item.addProperty("photo", "");
            item.addProperty("new_price", round(entry.getValue()));
            list.add(item);
        }
        return WuyueServer.ok(WuyueServer.page(list, params));
    }

    /** type 1 今日，2 起止日期之间；不传 type 为全部 */
    private static boolean inPeriod(Date date, Map<String, String> params) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if ("1".equals(params.get("type"))) {
            return day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        String start = params.getOrDefault("startTime", "");
        String end = params.getOrDefault("endTime", "");
        return (start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    /** 当前持仓价值 */
    double holdValue(Accounts.User user) {
        double value = 0;
        for (Hold hold : holds(user).values()) {
            value += hold.star.get("price").getAsDouble() * hold.seconds;
        }
        return round(value);
    }

    /** 明星一方答复了该用户的预约：待确认 */
    void starAnswers(Accounts.User user) {
        for (Booking booking : bookings) {
            if (booking.user == user && booking.status == 1) {
                booking.status = 4;
            }
        }
    }

    private Map<String, Hold> holds(Accounts.User user) {
        return holds.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private Hold hold(Accounts.User user, JsonObject star) {
        return holds(user).computeIfAbsent(star.get("stockId").getAsString(), id -> new Hold(star));
    }

    private int held(Accounts.User user, String stockId) {
        Hold hold = holds(user).get(stockId);
        return hold == null ? 0 : hold.seconds;
    }

    private static JsonObject stock(JsonObject star) {
        JsonObject item = new JsonObject();
        item.add("id", star.get("stockId"));
        item.add("name", star.get("name"));
        item.add("code", star.get("code"));
        item.add("new_price", star.get("price"));
        item.add("limit_up", star.get("limitUp"));
        item.add("limit_down", star.get("limitDown"));
        return item;
    }

    private static JsonObject level(JsonObject star, double price, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("price", price);
        item.addProperty("total_num", num);
        item.add("stockCode", star == null ? null : star.get("code"));
        return item;
    }

    private static JsonObject withInfo(JsonArray info) {
        JsonObject data = new JsonObject();
        data.add("info", info);
        return data;
    }

    /** 交易答复：data 中的 success 与 msg */
    private static JsonObject answer(boolean success, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("success", success);
        data.addProperty("code", success ? 200 : 500);
        data.addProperty("msg", msg);
        JsonObject answer = WuyueServer.ok(data);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** 手续费：5 元以内 0.01，否则 0.3% */
    static double fee(double amount) {
        return amount <= 5 ? 0.01 : round(amount * 0.003);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TIME).format(date);
    }
}
