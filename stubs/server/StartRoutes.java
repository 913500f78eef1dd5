/*
 * Part of the back-end stand-in server (see BackendServer): the routes of the start and of the
 * login gate. Accounts (table "users"): login by user name or phone and password, register by
 * phone with an SMS code or by user name, one-key register, SMS login, token refresh, user info by
 * token, password reset and change. SMS codes (table "sms_codes") are kept per phone and printed
 * to the server's log. The start: app configs and switches (table "configs"), the splash and exit
 * pages (table "layout_pages"), the version check (table "app_versions"), the anti-addiction
 * switch, red points (tables "function_badges", "badge_reads") and the start reports (table
 * "reports").
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class StartRoutes {
    /** Seconds a token lives (the app renews it with refreshToken). */
    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    /** Statuses the app's screens read: a phone that is already registered. */
    static final int PHONE_EXISTS = 20902002;
    static final int FAIL = 0;
    static final String PHONE_NOT_EXIST = "手机号未注册";
    static final String USER_NOT_EXIST = "用户不存在";
    static final String WRONG_PASSWORD = "账号或密码错误";
    static final String WRONG_CODE = "验证码错误";

    private StartRoutes() {
    }

    public static void register(Router r) {
        Store store = r.store;

        // --- SMS codes ---
        r.add("api/public/v1/verifyCode/send", req -> {
            String phone = req.param("mobile", req.param("phone"));
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail(FAIL, "手机号格式不正确");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            synchronized (store) {
                store.delete("sms_codes", row -> Store.same(row.get("phone"), phone));
                store.insert("sms_codes", Store.row("phone", phone, "code", code, "time", System.currentTimeMillis()));
            }
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return "";
        });
        r.add("api/public/v1/verifyCode/check", req -> codeMatches(store, req.param("mobile"), req.param("verifyCode"))
                ? null : Reply.fail(FAIL, WRONG_CODE));

        // --- register ---
        Router.Route checkPhone = req -> {
            String phone = req.param("phone", req.param("mobile"));
            return store.find("users", "phone", phone) == null ? "" : Reply.fail(PHONE_EXISTS, "该手机号已注册");
        };
        r.add("api/user/v1/register/checkPhone", checkPhone);
        r.add("v1/api/user/register/checkPhone", checkPhone);
        r.add("v1/api/user/register/phone", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail(FAIL, "手机号格式不正确");
            if (store.find("users", "phone", phone) != null) return Reply.fail(PHONE_EXISTS, "该手机号已注册");
            if (!useCode(store, phone, req.param("smsCaptcha"))) return Reply.fail(FAIL, WRONG_CODE);
            Map<String, Object> user = newUser(store, generatedName(store), req.param("password", ""), phone);
            return user.get("username");
        });
        r.add("v1/api/user/register/username", req -> {
            String name = req.param("username");
            if (name == null || name.isBlank()) return Reply.fail(FAIL, "用户名不能为空");
            if (req.param("password") == null) return Reply.fail(FAIL, "密码不能为空");
            if (accountOf(store, name) != null) return Reply.fail(FAIL, "用户名已存在");
            newUser(store, name, req.param("password"), "");
            return name;
        });
        r.add("api/user/v1/register/automatic", req -> {
            String name = generatedName(store);
            String password = String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
            newUser(store, name, password, "");
            return Store.row("username", name, "password", password, "registerType", "automatic");
        });

        // --- login ---
        Router.Route login = req -> {
            String account = req.param("accountNumber", req.param("username"));
            Map<String, Object> user = accountOf(store, account);
            if (user == null) return Reply.fail(FAIL, account != null && account.matches("\\d{11}") ? PHONE_NOT_EXIST : USER_NOT_EXIST);
            String password = String.valueOf(user.getOrDefault("password", ""));
            if (password.isEmpty() || !password.equals(req.param("password"))) return Reply.fail(FAIL, WRONG_PASSWORD);
            return signedIn(store, user, req);
        };
        r.add("api/user/v1/login/phone-or-username", login);
        r.add("auth/login", req -> {
            Object out = login.handle(req);
            if (out instanceof Reply) return out;
            @SuppressWarnings("unchecked") Map<String, Object> token = (Map<String, Object>) ((Map<String, Object>) out).get("userToken");
            return Store.row("accessToken", token.get("token"), "expires", token.get("expiresIn"));
        });
        r.add("v1/api/user/login/smsCaptcha", req -> {
            String phone = req.param("phone", req.param("mobile"));
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null && !"true".equals(req.param("autogenerationUsername"))) return Reply.fail(FAIL, PHONE_NOT_EXIST);
            if (!useCode(store, phone, req.param("smsCaptcha"))) return Reply.fail(FAIL, WRONG_CODE);
            if (user == null) user = newUser(store, generatedName(store), "", phone);
            return signedIn(store, user, req);
        });
        Router.Route refresh = req -> {
            Map<String, Object> user = store.userByToken(req.token());
            if (user == null) return Reply.tokenFail();
            user.put("tokenTime", System.currentTimeMillis());
            return token(user);
        };
        r.add("v1/api/user/token/refreshToken", refresh);

        // --- user info ---
        Router.UserRoute detail = (req, user) -> userDetail(user, req);
        r.addForUser("v1/api/user/detail/token", detail);
        r.addForUser("api/user/v1/detail/token", detail);
        r.add("api/user/v1/detail/phone-or-username", req -> {
            Map<String, Object> user = accountOf(store, req.param("accountNumber", req.param("phone")));
            return user == null ? Reply.fail(FAIL, USER_NOT_EXIST) : userDetail(user, req);
        });
        r.addForUser("api/user/v1/user-authentication/check-user", (req, user) ->
                (int) Store.number(user.getOrDefault("realNameAuthentication", 0)));
        r.addForUser("v1/api/user/getui/saveOrUpadate", (req, user) -> {
            user.put("getuiClientId", req.param("getuiClientId", ""));
            return "";
        });

        // --- passwords ---
        Router.Route reset = req -> {
            String phone = req.param("phone");
            Map<String, Object> user = store.find("users", "phone", phone);
            if (user == null) return Reply.fail(FAIL, PHONE_NOT_EXIST);
            if (!useCode(store, phone, req.param("smsCaptcha"))) return Reply.fail(FAIL, WRONG_CODE);
            return setPassword(user, req.param("password"));
        };
        r.add("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha", reset);
        r.addForUser("v1/api/user/password/modifyPasswordBySmsCaptcha", (req, user) ->
                useCode(store, String.valueOf(user.get("phone")), req.param("smsCaptcha"))
                        ? setPassword(user, req.param("password")) : Reply.fail(FAIL, WRONG_CODE));
        r.addForUser("v1/api/user/password/modifyPasswordByOldPassword", (req, user) ->
                String.valueOf(user.getOrDefault("password", "")).equals(req.param("oldPassword", ""))
                        ? setPassword(user, req.param("password")) : Reply.fail(FAIL, "原密码错误"));
        r.addForUser("v1/api/user/password/setPassword", (req, user) -> setPassword(user, req.param("password")));
        r.addForUser("api/user/v1/username/modify-username-password", (req, user) -> {
            String name = req.param("username");
            Map<String, Object> other = accountOf(store, name);
            if (name == null || (other != null && other != user)) return Reply.fail(FAIL, "用户名已存在");
            Object out = setPassword(user, req.param("password"));
            if (!(out instanceof Reply)) user.put("username", name);
            return out;
        });

        // --- the start: configs and switches ---
        r.add("api/public/v1/config/key", req -> {
            Map<String, Object> config = store.find("configs", "key", req.param("key"));
            return config == null ? Reply.fail(FAIL, "配置不存在") : config;
        });
        r.add("api/public/v1/config/list-by-keys", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : req.param("keys", "").split(",")) {
                Map<String, Object> config = store.find("configs", "key", key.trim());
                if (config == null) continue;
                Map<String, Object> entity = new LinkedHashMap<>(config);
                entity.put("serverCurrentTimeMillis", System.currentTimeMillis());
                out.put(key.trim(), entity);
            }
            return out;
        });
        r.add("api/platform/v1/anti-indulgence/get-game-download-switch", req -> {
            Map<String, Object> user = store.userByToken(req.token());
            long realName = user == null ? 0 : Store.number(user.getOrDefault("realNameAuthentication", 0));
            long adult = user == null ? 0 : Store.number(user.getOrDefault("adult", 0));
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> config : store.where("configs", "group", "anti_indulgence")) {
                out.put(String.valueOf(config.get("key")), config.get("value"));
            }
            out.put("isNeedAntiAddiction", user != null && (realName != 1 || adult != 1));
            out.put("commonRealNameStatus", realName);
            out.put("commonAdultStatus", adult);
            return out;
        });

        // --- the start: splash and exit pages ---
        for (String page : new String[]{"startPeacock", "peacock", "exit"}) {
            r.add("api/layout/pages/" + page, req -> layoutPage(store, page, req));
        }

        // --- the start: version check (UpdateVersion is the whole reply, not inside "content") ---
        r.add("api/platform/v1/package-version/get", req -> {
            String pkg = req.param("packageName", "");
            long current = req.intParam("versionNo", 0);
            Map<String, Object> newest = null;
            for (Map<String, Object> row : store.where("app_versions", "packageName", pkg)) {
                if (Store.number(row.get("versionNo")) > current
                        && (newest == null || Store.number(row.get("versionNo")) > Store.number(newest.get("versionNo")))) {
                    newest = row;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isRequestSuccess", true);
            out.put("status", newest == null ? 0 : 1);
            out.put("msg", newest == null ? "已是最新版本" : "");
            out.put("packageName", pkg);
            if (newest != null) {
                Map<String, Object> version = new LinkedHashMap<>(newest);
                version.put("downloadUrl", absolute(req, version.get("downloadUrl")));
                out.put("content", version);
            }
            return Reply.json(out);
        });
        for (String report : new String[]{"api/temporary/v1/start-app/report", "api/temporary/v1/version-update/report",
                "api/temporary/v1/ad/report"}) {
            r.add(report, req -> {
                Map<String, Object> row = new LinkedHashMap<>(req.params);
                row.put("path", req.path);
                store.insert("reports", row);
                return "";
            });
        }
        r.add("api/new-message/v1/system/error-info", req -> {
            List<Map<String, Object>> notices = store.table("system_errors");
            return notices.isEmpty() ? null : notices.get(notices.size() - 1);
        });

        // --- the start: red points of the signed-in user (the unread message count is UsercenterRoutes') ---
        r.addForUser("api/platform/v1/function-badge/list", (req, user) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> badge : store.table("function_badges")) {
                String code = String.valueOf(badge.get("code"));
                Map<String, Object> point = Store.row("id", badge.get("id"), "code", code,
                        "readStatus", read(store, user, code) ? 1 : 0);
                List<Map<String, Object>> children = new ArrayList<>();
                Object childCodes = badge.get("childFunction");
                if (childCodes instanceof List) {
                    for (Object child : (List<?>) childCodes) {
                        children.add(Store.row("code", child, "readStatus", read(store, user, code + "/" + child) ? 1 : 0));
                    }
                }
                point.put("childFunction", children);
                out.add(point);
            }
            return out;
        });
        r.addForUser("api/platform/v1/function-badge/cancel", (req, user) -> {
            String code = req.param("code");
            if (code == null) return Reply.fail(FAIL, "缺少code");
            String key = code;
            for (Map<String, Object> badge : store.table("function_badges")) {
                Object children = badge.get("childFunction");
                if (children instanceof List && ((List<?>) children).contains(code)) key = badge.get("code") + "/" + code;
            }
            if (!read(store, user, key)) store.insert("badge_reads", Store.row("userId", user.get("id"), "code", key));
            return "";
        });

        // --- the main screen: the new user's welfare (table "newbie_welfare": its rewards and gift bag;
        // "welfare_activations": who took it, when) ---
        r.add("api/activity-new/v2/new-user-welfare/reward-info", req -> {
            Map<String, Object> welfare = store.find("newbie_welfare", "code", "newUser-Welfare");
            if (welfare == null) return Reply.fail(FAIL, "活动未开启");
            Map<String, Object> user = store.userByToken(req.token());
            boolean active = user != null && activation(store, user) != null;
            List<Map<String, Object>> rewards = new ArrayList<>();
            Object kept = welfare.get("reward");
            if (kept instanceof List) {
                for (Object item : (List<?>) kept) {
                    @SuppressWarnings("unchecked") Map<String, Object> reward = new LinkedHashMap<>((Map<String, Object>) item);
                    reward.put("icon", absolute(req, reward.get("icon")));
                    reward.put("num", active ? reward.get("grantNum") : 0);
                    rewards.add(reward);
                }
            }
            return Store.row("commonContent", welfare.get("commonContent"), "reward", rewards,
                    "giftBagContent", welfare.get("giftBagContent"),
                    "giftBagGoods", Store.row("name", welfare.get("giftBagName"), "icon", absolute(req, welfare.get("giftBagIcon"))));
        });
        r.addForUser("api/activity-new/v2/new-user-welfare/qualification/get", (req, user) -> qualification(store, req, user));
        // BmNewbieExpireWelfareActiveEntity is the whole reply (status, msg, content)
        r.addForUser("api/activity-new/v2/new-user-welfare/qualification/activate", (req, user) -> {
            if (store.find("newbie_welfare", "code", req.param("activityCode", "newUser-Welfare")) == null) {
                return Reply.json(Store.row("status", FAIL, "msg", "活动未开启"));
            }
            if (activation(store, user) != null) return Reply.json(Store.row("status", FAIL, "msg", "已领取过新人福利"));
            store.insert("welfare_activations", Store.row("userId", user.get("id"), "activatedAt", System.currentTimeMillis()));
            return Reply.json(Store.row("status", Reply.SUCCESS, "msg", "", "content", qualification(store, req, user)));
        });

        // --- the main screen: VIP upgrade reward (the user's "vipLevel"; table "vip_levels"; taken rewards in
        // "vip_upgrade_rewards") ---
        r.addForUser("api/taurus/v1/vip/upgrade-data", (req, user) -> {
            long level = Store.number(user.getOrDefault("vipLevel", 0));
            Map<String, Object> row = store.find("vip_levels", "level", level);
            if (row == null || upgradeTaken(store, user, level)) return null;
            Map<String, Object> out = new LinkedHashMap<>(row);
            out.put("url", absolute(req, out.get("url")));
            return out;
        });
        r.addForUser("api/taurus/v1/vip/receive-upgrade-reward", (req, user) -> {
            long level = Store.number(user.getOrDefault("vipLevel", 0));
            if (store.find("vip_levels", "level", level) == null) return Reply.fail(FAIL, "没有可领取的升级奖励");
            if (upgradeTaken(store, user, level)) return Reply.fail(FAIL, "升级奖励已领取");
            store.insert("vip_upgrade_rewards", Store.row("userId", user.get("id"), "level", level));
            return "";
        });
    }

    static Map<String, Object> activation(Store store, Map<String, Object> user) {
        List<Map<String, Object>> rows = store.where("welfare_activations", "userId", user.get("id"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** BmNewbieExpireWelfare of user: 0 not taken yet, 1 running until its expiry, 3 expired. */
    static Object qualification(Store store, Req req, Map<String, Object> user) {
        Map<String, Object> welfare = store.find("newbie_welfare", "code", "newUser-Welfare");
        if (welfare == null) return Reply.fail(FAIL, "活动未开启");
        Map<String, Object> taken = activation(store, user);
        long now = System.currentTimeMillis();
        long expire = taken == null ? 0 : Store.number(taken.get("activatedAt")) + Store.number(welfare.get("days")) * 24 * 3600 * 1000;
        Map<String, Object> out = Store.row("state", taken == null ? 0 : now < expire ? 1 : 3,
                "expireTimestamp", expire, "currentTimestamp", now,
                "expireTime", taken == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(expire)),
                "currentBmd", Store.number(user.getOrDefault("bmd", 0)), "withdrawalMinBmd", welfare.get("withdrawalMinBmd"),
                "waitReceiveRewardCount", taken == null ? 0 : ((List<?>) welfare.getOrDefault("reward", new ArrayList<>())).size());
        for (String image : new String[]{"bannerImg", "coverImg", "floatImg"}) out.put(image, absolute(req, welfare.get(image)));
        out.put("jumpUrl", absolute(req, welfare.get("jumpUrl"))); // its page (WebRoutes' h5/activity/{code})
        return out;
    }

    static boolean upgradeTaken(Store store, Map<String, Object> user, long level) {
        return !store.select("vip_upgrade_rewards", row -> Store.same(row.get("userId"), user.get("id"))
                && Store.number(row.get("level")) == level).isEmpty();
    }


    /** The user whose user name or phone is account, or null. */
    static Map<String, Object> accountOf(Store store, String account) {
        if (account == null || account.isEmpty()) return null;
        Map<String, Object> user = store.find("users", "username", account);
        return user != null ? user : store.find("users", "phone", account);
    }

    static Map<String, Object> newUser(Store store, String name, String password, String phone) {
        Map<String, Object> user = Store.row("username", name, "password", password, "phone", phone,
                "nickname", name, "avatar", "img/9e9e9e.png", "sex", 0, "realNameAuthentication", 0, "adult", 0,
                "registerTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return store.insert("users", user);
    }

    static String generatedName(Store store) {
        String name;
        do {
            name = "pl" + (10_000_000 + ThreadLocalRandom.current().nextInt(90_000_000));
        } while (store.find("users", "username", name) != null);
        return name;
    }

    /** BmUserInfo of a login: the user's token (one a user, made at the first login) and details. */
    static Map<String, Object> signedIn(Store store, Map<String, Object> user, Req req) {
        synchronized (store) {
            Object token = user.get("token");
            if (token == null || String.valueOf(token).isEmpty()) user.put("token", "tk" + UUID.randomUUID().toString().replace("-", ""));
            user.put("tokenTime", System.currentTimeMillis());
        }
        return Store.row("userToken", token(user), "userDetail", userDetail(user, req));
    }

    /** BmUserToken: the user's id, token and the seconds it lives. */
    static Map<String, Object> token(Map<String, Object> user) {
        return Store.row("id", Store.number(user.get("id")), "token", user.get("token"), "expiresIn", TOKEN_SECONDS);
    }

    /** BmNewUserInfo of a user row: its fields but the secrets, with the states the row implies. */
    static Map<String, Object> userDetail(Map<String, Object> user, Req req) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("password");
        out.remove("token");
        out.remove("tokenTime");
        out.put("userId", Store.number(user.get("id")));
        out.put("avatar", absolute(req, user.get("avatar")));
        out.put("discountPlan", UsercenterRoutes.discountPlan(user));
        out.put("passwordStatus", String.valueOf(user.getOrDefault("password", "")).isEmpty() ? 0 : 1);
        out.put("usernameStatus", String.valueOf(user.getOrDefault("username", "")).isEmpty() ? 0 : 1);
        return out;
    }

    static Object setPassword(Map<String, Object> user, String password) {
        if (password == null || password.isEmpty()) return Reply.fail(FAIL, "密码不能为空");
        user.put("password", password);
        return "";
    }

    static boolean codeMatches(Store store, String phone, String code) {
        Map<String, Object> sent = phone == null ? null : store.find("sms_codes", "phone", phone);
        return sent != null && code != null && code.equals(sent.get("code"));
    }

    /** Checks the code sent to phone and, when it matches, uses it up. */
    static boolean useCode(Store store, String phone, String code) {
        synchronized (store) {
            if (!codeMatches(store, phone, code)) return false;
            store.delete("sms_codes", row -> Store.same(row.get("phone"), phone));
            return true;
        }
    }

    static boolean read(Store store, Map<String, Object> user, String code) {
        return !store.select("badge_reads", row -> Store.same(row.get("userId"), user.get("id"))
                && Store.same(row.get("code"), code)).isEmpty();
    }

    /** AdvContentData of a layout page, its images made absolute; an empty page when none is kept. */
    static Object layoutPage(Store store, String code, Req req) {
        Map<String, Object> page = store.find("layout_pages", "pageCode", code);
        if (page == null) return Store.row("id", 0, "pageCode", code, "pageName", code, "templates", new ArrayList<>());
        Map<String, Object> out = new LinkedHashMap<>(page);
        List<Map<String, Object>> templates = new ArrayList<>();
        Object kept = page.get("templates");
        if (kept instanceof List) {
            for (Object template : (List<?>) kept) {
                @SuppressWarnings("unchecked") Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) template);
                List<Map<String, Object>> data = new ArrayList<>();
                Object items = copy.get("data");
                if (items instanceof List) {
                    for (Object item : (List<?>) items) {
                        @SuppressWarnings("unchecked") Map<String, Object> one = new LinkedHashMap<>((Map<String, Object>) item);
                        one.put("imgUrl", absolute(req, one.get("imgUrl")));
                        data.add(one);
                    }
                }
                copy.put("data", data);
                templates.add(copy);
            }
        }
        out.put("templates", templates);
        return out;
    }

    /** A seed's relative path (e.g. "img/ff9800.png") on this server; absolute URLs stay. */
    static Object absolute(Req req, Object path) {
        if (path == null || String.valueOf(path).isEmpty() || String.valueOf(path).matches("^[a-z]+://.*")) return path;
        return req.serverUrl + String.valueOf(path).replaceFirst("^/+", "");
    }
}
