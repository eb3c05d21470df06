/*
 * Part of the wuyue backend stand-in: accounts. The SMS calls make a code, keep it for the phone and
 * write it on the console (standing in for the SMS gateway); register and the logins check it.
 * oauth/token checks the Basic header and answers an access_token bound to the user; every call that
 * takes access_token answers success:false for a missing or unknown token.
 * Also the user's own data: passwords, pay password, profile, phone binding, level (VIP upgrades paid from
 * the balance), team (users who registered with this user's phone as invite code) and bank cards.
 * A new user's balance is 0; only a test's own call (WuyueServer.setBalance) sets it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 一个用户 */
    static final class User {
        final int id;
        String phone;
        String password;
        String nickname;
        String realName = "";
        String idcard = "";
        String payPassword;
        final String clientId;
        final String clientSecret;
        String inviteCode;
        int level = 1;
        double balance;
        final Set<Integer> readMessages = new HashSet<>();
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<String> productFollows = new LinkedHashSet<>();
        final List<JsonObject> bankCards = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.nickname = phone;
            this.clientId = "client" + id;
            this.clientSecret = random(16);
        }
    }

    private final WuyueServer server;
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private int cardIds;
    private int payments;

    Accounts(final WuyueServer server) {
        this.server = server;
        server.on("sms/send", params -> sendCode(params.get("phone")));
        server.on("register", params -> {
            String phone = params.get("phone");
            if (!checkCode(phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            if (byPhone(phone) != null) {
                return WuyueServer.fail("该手机号已注册");
            }
            User user = new User(users.size() + 1, phone);
            user.password = params.get("password");
            user.inviteCode = params.get("inviteCode");
            users.put(user.id, user);
            return WuyueServer.ok(null);
        });
        server.on("retrievePassword", params -> {
            User user = byPhone(params.get("phone"));
            if (user == null) {
                return WuyueServer.fail("该手机号未注册");
            }
            if (!checkCode(user.phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            user.password = params.get("password");
            return WuyueServer.ok(null);
        });
        server.on("logging", params -> {
            User user = byPhone(params.get("usersName"));
            if (user == null || user.password == null || !user.password.equals(params.get("password"))) {
                return WuyueServer.fail("用户名或密码错误");
            }
            return client(user);
        });
        server.on("login", params -> {
            String phone = params.get("phone");
            if (!checkCode(phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            User user = byPhone(phone);
            if (user == null) {
                user = new User(users.size() + 1, phone);
                users.put(user.id, user);
            }
            return client(user);
        });
        server.on("oauth/token", params -> {
            User user = null;
            for (User u : users.values()) {
                if (u.clientId.equals(params.get("client_id"))) {
                    user = u;
                }
            }
            String basic = user == null ? null : "Basic " + Base64.getEncoder()
                    .encodeToString((user.clientId + ":" + user.clientSecret).getBytes(StandardCharsets.UTF_8));
            if (basic == null || !basic.equals(params.get("Authorization"))) {
                return WuyueServer.fail("invalid_client");
            }
            String token = random(24);
            tokens.put(token, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "bearer");
            answer.addProperty("expires_in", 43199);
            answer.addProperty("scope", "select");
            return answer;
        });
        on("info", (user, params) -> {
            JsonObject info = new JsonObject();
            info.addProperty("id", user.id);
            info.addProperty("phone", user.phone);
            info.addProperty("nickname", user.nickname);
            info.addProperty("photo", "");
            info.addProperty("realName", user.realName);
            info.addProperty("idcard", user.idcard);
            info.addProperty("isBindIng", user.phone == null ? 1 : 2);
            JsonArray list = new JsonArray();
            list.add(info);
            JsonObject data = new JsonObject();
            data.addProperty("level", String.valueOf(user.level));
            data.addProperty("usersName", user.phone);
            data.add("UsersInfoList", list);
            return WuyueServer.ok(data);
        });
        on("judgePayPassword", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_set_flag", user.payPassword != null);
            return WuyueServer.ok(data);
        });
        on("seeIfThePasswordIsSet", (user, params) ->
                user.password != null ? WuyueServer.ok(null) : WuyueServer.fail("未设置登录密码"));
        on("getUnreadMessageByUserId", (user, params) -> {
            int unread = 0;
            for (JsonElement message : server.list("messages")) {
                if (!user.readMessages.contains(message.getAsJsonObject().get("id").getAsInt())) {
                    unread++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("messageSize", unread);
            return WuyueServer.ok(data);
        });
        server.on("getSystemMessage", params -> {
            User user = tokens.get(params.get("access_token"));
            JsonArray list = new JsonArray();
            for (JsonElement element : server.list("messages")) {
                JsonObject message = element.getAsJsonObject().deepCopy();
                message.add("sinkId", message.get("id"));
                message.addProperty("isLookFlag", user != null && user.readMessages.contains(message.get("id").getAsInt()) ? 1 : 2);
                list.add(message);
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        on("updateMessageLookById", (user, params) -> {
            user.readMessages.add(Integer.parseInt(params.get("sinkId")));
            return WuyueServer.ok(null);
        });
        on("getMyBalanceAndHoldWarehouse", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", user.balance);
            data.addProperty("holdStockValue", server.trading.holdValue(user));
            return WuyueServer.ok(data);
        });
        on("addUsersFollowStock", (user, params) -> {
            int stockId = Integer.parseInt(params.get("stockId"));
            if (!user.follows.remove(stockId)) {
                user.follows.add(stockId);
            }
            return WuyueServer.ok(null);
        });
        on("ifAddUsersFollowStock", (user, params) -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_add_flag", user.follows.contains(Integer.parseInt(params.get("stockId"))));
            return WuyueServer.ok(data);
        });
        on("alipay/app-pay", (user, params) -> {
            StringBuilder order = new StringBuilder("out_trade_no=").append(++payments).append("&buyer=").append(user.id);
            for (String name : new String[]{"payMoney", "payOrderCode", "type", "payType"}) {
                if (params.containsKey(name)) {
                    order.append('&').append(name).append('=').append(params.get(name));
                }
            }
            JsonObject answer = WuyueServer.ok(null);
            answer.addProperty("data", order.toString());
            return answer;
        });
        on("getRechargeRecordByUserId", (user, params) -> WuyueServer.ok(WuyueServer.page(new JsonArray(), params)));
        on("getMyFollowStock", (user, params) -> {
            JsonArray list = new JsonArray();
            for (JsonObject star : Catalogue.stars(server, null)) {
                if (user.follows.contains(star.get("stockId").getAsInt())) {
                    list.add(Catalogue.quote(star));
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        on("sms/sendModifyCode", (user, params) -> sendCode(user.phone));
        on("sms/modifyPhone", (user, params) -> sendCode(user.phone));
        server.on("sms/binDingPhones", params -> sendCode(params.get("phone")));
        on("bindingPhone", (user, params) -> {
            if (user.phone == null) {
                return WuyueServer.fail("请先绑定手机号");
            }
            JsonObject data = new JsonObject();
            data.addProperty("phone", user.phone);
            return WuyueServer.ok(data);
        });
        on("setPassword", (user, params) -> {
            user.password = params.get("password");
            return WuyueServer.ok(null);
        });
        on("changePassword", (user, params) -> {
            if (!checkCode(user.phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            if (user.password == null || !user.password.equals(params.get("password"))) {
                return WuyueServer.fail("旧密码错误");
            }
            user.password = params.get("newPassword");
            return WuyueServer.ok(null);
        });
        on("setPaymentPassword", (user, params) -> {
            user.payPassword = params.get("payThePassword");
            return WuyueServer.ok(null);
        });
        on("rtrieveThePaymentPassword", (user, params) -> {
            if (!checkCode(user.phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            if (user.payPassword == null || !user.payPassword.equals(params.get("payThePassword"))) {
                return WuyueServer.fail("原支付密码错误");
            }
            user.payPassword = params.get("newPayThePassword");
            return WuyueServer.ok(null);
        });
        on("updateInfo", (user, params) -> {
            String phone = params.get("phone");
            if (phone != null && byPhone(phone) != null && byPhone(phone) != user) {
                return WuyueServer.fail("该手机号已被绑定");
            }
            if (phone != null) {
                user.phone = phone;
            }
            if (params.containsKey("nickname")) {
                user.nickname = params.get("nickname");
            }
            if (params.containsKey("realName")) {
                user.realName = params.get("realName");
            }
            if (params.containsKey("idcard")) {
                user.idcard = params.get("idcard");
            }
            return WuyueServer.ok(null);
        });
        on("modifyPhone", (user, params) -> {
            String phone = params.get("newPhone");
            if (byPhone(phone) != null) {
                return WuyueServer.fail("该手机号已被绑定");
            }
            if (!params.containsKey("usersCode")) {
                return WuyueServer.ok(null);
            }
            if (!checkCode(user.phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            user.phone = phone;
            return WuyueServer.ok(null);
        });
        on("boundPhone", (user, params) -> {
            String phone = params.get("phone");
            if (byPhone(phone) != null) {
                return WuyueServer.fail("该手机号已被绑定");
            }
            if (!checkCode(phone, params.get("usersCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            user.phone = phone;
            return WuyueServer.ok(null);
        });
        server.on("getLevel", params -> WuyueServer.ok(server.object("vipPrices")));
        on("upgradeVip", (user, params) -> upgrade(user, params.get("payThePassword"), 2, "vip"));
        on("upgradeDiamond", (user, params) -> upgrade(user, params.get("payThePassword"), 3, "diamond"));
        on("myTeam", (user, params) -> {
            JsonArray team = new JsonArray();
            for (User member : users.values()) {
                if (user.phone != null && user.phone.equals(member.inviteCode)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("photo", "");
                    item.addProperty("usersName", member.nickname);
                    item.addProperty("createDate", System.currentTimeMillis());
                    team.add(item);
                }
            }
            JsonObject data = WuyueServer.page(team, params);
            data.addProperty("size", team.size());
            data.add("usersTeams", data.remove("list"));
            return WuyueServer.ok(data);
        });
        on("setAccCode", (user, params) -> {
            sendCode(params.get("phone"));
            JsonObject data = new JsonObject();
            data.addProperty("code", codes.get(params.get("phone")));
            return WuyueServer.ok(data);
        });
        on("setBanck", (user, params) -> {
            if (!checkCode(params.get("phone"), params.get("authCode"))) {
                return WuyueServer.fail("验证码错误");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", ++cardIds);
            card.addProperty("usersId", user.id);
            card.addProperty("bank", params.get("bank"));
            card.addProperty("bankCard", params.get("bankCard"));
            card.addProperty("bankBranch", params.get("bankbranch"));
            card.addProperty("cardType", "1");
            user.bankCards.add(card);
            return WuyueServer.ok(null);
        });
        on("checkBankCard", (user, params) -> {
            JsonArray cards = new JsonArray();
            user.bankCards.forEach(cards::add);
            JsonObject data = new JsonObject();
            data.add("UsersInfoList", WuyueServer.page(cards, params).get("list"));
            return WuyueServer.ok(data);
        });
        on("unbindBankCard", (user, params) -> user.bankCards.removeIf(card -> card.get("id").getAsString().equals(params.get("id")))
                ? WuyueServer.ok(null) : WuyueServer.fail("银行卡不存在"));
    }

    interface UserHandler {
        JsonObject answer(User user, Map<String, String> params);
    }

    /** 需要登录的调用：access_token 说明是谁 */
    void on(String path, UserHandler handler) {
        server.on(path, params -> {
            User user = tokens.get(params.get("access_token"));
            return user == null ? WuyueServer.fail("请先登录") : handler.answer(user, params);
        });
    }

    /** 会员升级：支付密码、余额 */
    private JsonObject upgrade(User user, String payPassword, int level, String priceName) {
        double price = server.object("vipPrices").get(priceName).getAsDouble();
        if (user.level >= level) {
            return WuyueServer.fail("您已是该等级会员");
        }
        JsonObject refused = pay(user, payPassword, price);
        if (refused != null) {
            return refused;
        }
        user.level = level;
        return WuyueServer.ok(null);
    }

    /** 钱包付款：先验支付密码，再验余额；通过时扣款并返回 null */
    static JsonObject pay(User user, String payPassword, double amount) {
        if (user.payPassword == null) {
            return WuyueServer.fail("请先设置支付密码");
        }
        if (!user.payPassword.equals(payPassword)) {
            return WuyueServer.fail("支付密码错误");
        }
        if (user.balance < amount) {
            return WuyueServer.fail("余额不足");
        }
        user.balance -= amount;
        return null;
    }

    User byToken(String token) {
        return tokens.get(token);
    }

    User byId(int id) {
        return users.get(id);
    }

    /** 测试用：设定用户余额 */
    void setBalance(String phone, double balance) {
        byPhone(phone).balance = balance;
    }

    private JsonObject sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return WuyueServer.ok(null);
    }

    /** 验证码用过即失效 */
    private boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    String codeFor(String phone) {
        return codes.get(phone);
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject client(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("client_id", user.clientId);
        data.addProperty("client_secret", user.clientSecret);
        data.addProperty("users_id", user.id);
        return WuyueServer.ok(data);
    }

    private static String random(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(36), 36));
        }
        return sb.toString();
    }
}
