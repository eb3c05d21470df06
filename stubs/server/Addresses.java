/*
 * Part of the wuyue backend stand-in: the user's delivery addresses (save, edit, delete, default) and the
 * province/city/area tree of the seed that the address picker reads.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Addresses {
    private static int ids;

    private Addresses() {
    }

    static void register(final WuyueServer server) {
        final Accounts accounts = server.accounts;
        server.on("provincecityareatree", params -> WuyueServer.ok(server.object("regions")));
        accounts.on("findAddress", (user, params) -> {
            JsonArray list = new JsonArray();
            user.addresses.forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return WuyueServer.ok(data);
        });
        accounts.on("selectAddressById", (user, params) -> {
            JsonObject address = find(user, params.get("id"));
            if (address == null) {
                return WuyueServer.fail("地址不存在");
            }
            JsonObject data = new JsonObject();
            data.add("info", address);
            return WuyueServer.ok(data);
        });
        accounts.on("saveAddress", (user, params) -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", ++ids);
            address.addProperty("usersId", user.id);
            user.addresses.add(address);
            return fill(server, user, address, params);
        });
        accounts.on("updateAddress", (user, params) -> {
            JsonObject address = find(user, params.get("id"));
            return address == null ? WuyueServer.fail("地址不存在") : fill(server, user, address, params);
        });
        accounts.on("delAddress", (user, params) -> user.addresses.remove(find(user, params.get("id")))
                ? WuyueServer.ok(null) : WuyueServer.fail("地址不存在"));
        Accounts.UserHandler makeDefault = (user, params) -> {
            JsonObject address = find(user, params.get("id"));
            if (address == null) {
                return WuyueServer.fail("地址不存在");
            }
            setDefault(user, address);
            return WuyueServer.ok(null);
        };
        accounts.on("defaultAddress", makeDefault);
        accounts.on("setDefaultAddress", makeDefault);
    }

    private static JsonObject find(Accounts.User user, String id) {
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        return null;
    }

    /** 1 默认，2 非默认；同一用户只有一个默认地址 */
    private static void setDefault(Accounts.User user, JsonObject address) {
        for (JsonObject other : user.addresses) {
            other.addProperty("isDefaultFlag", 2);
        }
        address.addProperty("isDefaultFlag", 1);
    }

    private static JsonObject fill(WuyueServer server, Accounts.User user, JsonObject address, Map<String, String> params) {
        for (String name : new String[]{"name", "phone", "address"}) {
            address.addProperty(name, params.get(name));
        }
        String[][] levels = {{"provinceId", "provinceName"}, {"cityId", "cityName"}, {"areaId", "areaName"}};
        JsonObject node = server.object("regions");
        for (String[] level : levels) {
            int id = Integer.parseInt(params.get(level[0]));
            address.addProperty(level[0], id);
            node = child(node, id);
            address.addProperty(level[1], node == null ? "" : node.getAsJsonObject("module").get("name").getAsString());
        }
        if ("1".equals(params.get("isDefaultFlag"))) {
            setDefault(user, address);
        } else {
            address.addProperty("isDefaultFlag", 2);
        }
        return WuyueServer.ok(null);
    }

    private static JsonObject child(JsonObject node, int id) {
        if (node == null || !node.has("children")) {
            return null;
        }
        for (JsonElement element : node.getAsJsonArray("children")) {
            if (element.getAsJsonObject().getAsJsonObject("module").get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
