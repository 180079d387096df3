/*
 * Stand-in server's gateway services (part of the stand-in server, see StubServer): login by password and
 * by SMS code, company query, token, user info, trips and history, messages and approvals, cities/airports/
 * stations, flights, hotel rooms, feedback, upgrade info, H5 package versions, RN update queries. Each answer
 * is computed from the request and the data files; field names follow the callers' request/response classes
 * of both generations (e.g. loginName/userName, password/pwd).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import stub.server.StubServer.Call;
import stub.server.StubServer.Fault;
import stub.server.StubServer.Service;

final class Services {

    /** Per user: message ids read and deleted. */
    private static final Set<String> READ = ConcurrentHashMap.newKeySet();
    private static final Set<String> DELETED = ConcurrentHashMap.newKeySet();

    private Services() {
    }

    static void register(Map<String, Service> t) {
        // account and login
        t.put("getCodeByUrl", Services::tmcCode);
        t.put("produceValidateCode", Services::sendLoginSms);
        t.put("appLoginWithCredential", Services::pwdLogin);
        t.put("getCredentialsByUserNamePhone", Services::queryCompany);
        t.put("appLoginWithVerifyCode", Services::smsLogin);
        t.put("checkToken", c -> status(c.user() != null ? "1" : "0", null));
        t.put("logout", c -> {
            c.store.closeSession(c.str("token"));
            return status("1", null);
        });
        t.put("checkCredential", c -> status(c.store.userByLoginName(c.need("账号", "credential", "loginName", "userName", "account")) != null ? "1" : "0", null));
        t.put("getPhoneAndEmailForResetPwd", Services::phoneEmail);
        t.put("getSmsForResetPwd", c -> {
            JsonObject user = account(c);
            c.store.sendSmsCode(user.get("mobile").getAsString());
            return status("1", null);
        });
        t.put("verifySmsCodeForResetPwd", Services::verifyResetSms);
        t.put("getChangePasswordEmail", c -> {
            JsonObject user = account(c);
            String ticket = c.store.newTicket(user.get("loginName").getAsString());
            c.store.outbox.add(user.getAsJsonObject("detail").get("usuallyEmail").getAsString() + ": " + ticket);
            return status("1", null);
        });
        t.put("changePasswordFromEmail", Services::resetPwd);
        t.put("updateEmployeePassword", Services::updatePwd);
        // user
        t.put("getAppUserSimpleAndDetailMerge", c -> c.user().get("detail"));
        t.put("updateEmployeeBasicInfo", Services::updateUser);
        t.put("updateUserLanguage", c -> {
            c.user().getAsJsonObject("detail").addProperty("language", c.need("语言", "language"));
            return status("1", null);
        });
        t.put("getCorporationAuthorityV2", c -> company(c).get("authority"));
        t.put("queryCompanyBookPermission", c -> company(c).get("authority"));
        t.put("getControlList", c -> company(c).get("controls"));
        t.put("getHomePageConfig", c -> company(c).get("homeConfig"));
        t.put("isExcludeAds", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("exclude", company(c).get("excludeAds").getAsInt());
            return o;
        });
        t.put("getMileageInfo", c -> c.user().get("mileage"));
        t.put("addFeedback", Services::feedback);
        t.put("journeyinterlayer/suggest:add", Services::feedback);
        // messages and approvals
        t.put("gettmcnews", Services::news);
        t.put("queryMsgList", Services::messages);
        t.put("deleteMsgById", Services::deleteMessage);
        t.put("queryUnreadMsgCount", c -> count("count", unread(c)));
        t.put("queryTodoList", Services::approvals);
        t.put("queryTodoNum", c -> count("todoNum", approvalList(c).size()));
        t.put("queryApprovalNumber", c -> count("approvalOrderNum", approvalList(c).size()));
        // trips
        t.put("queryWaitAppTrip", c -> trips(c, false));
        t.put("queryWaitAppTripV2", c -> trips(c, false));
        t.put("queryHistoryAppTrip", c -> trips(c, true));
        t.put("deleteTaskCard", Services::deleteTrip);
        // places, flights, hotels, trains
        t.put("queryAirportCity", Services::cities);
        t.put("queryAirportTerminals", c -> places(c, "airports"));
        t.put("queryStations", c -> places(c, "stations"));
        t.put("queryHotelCity", Services::hotelCity);
        t.put("queryScheduleFlight", Services::flights);
        t.put("queryHotelRooms", Services::hotelRooms);
        t.put("getTrainPreSaleDays", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("trainPreSaleDays", app(c).get("trainPreSaleDays").getAsString());
            return o;
        });
        // app, H5 and RN packages
        t.put("getappversionupginfo", Services::upgrade);
        t.put("getwebappversionincrementpackagev750", Services::webapps);
        t.put("rnupdateprojectquery", c -> rnUpdate(c, false));
        t.put("rnupdatecommonquery", c -> rnUpdate(c, true));
    }

    // ---- account and login

    private static Object tmcCode(Call c) {
        String url = c.str("tmcUrl", "url");
        JsonObject o = new JsonObject();
        o.addProperty("tmcCode", "");
        for (JsonElement e : StubServer.array(c.data("companies"))) {
            JsonObject company = e.getAsJsonObject();
            if (!url.isEmpty() && url.contains(company.get("tmcUrl").getAsString())) {
                o.addProperty("tmcCode", company.get("tmcCode").getAsString());
            }
        }
        return o;
    }

    private static Object sendLoginSms(Call c) throws Fault {
        String mobile = c.need("手机号", "mobile", "phone", "userName", "account");
        if (c.store.usersByMobile(mobile).isEmpty()) {
            throw new Fault("LY0000000101", "该手机号未注册");
        }
        c.store.sendSmsCode(mobile);
        return new JsonObject();
    }

    private static Object pwdLogin(Call c) throws Fault {
        String loginName = c.need("账号", "loginName", "userName", "account");
        String password = c.need("密码", "password", "pwd");
        JsonObject user = c.store.userByLoginName(loginName);
        if (user == null) {
            user = single(c.store.usersByMobile(loginName));
        }
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new Fault("LY0000000102", "账号或密码错误");
        }
        return login(c, user);
    }

    /** Phone login, first step: the mobile's accounts; with one account it logs in at once. */
    private static Object queryCompany(Call c) throws Fault {
        String mobile = c.need("手机号", "mobile", "phone", "userName", "account");
        String code = c.need("验证码", "smsCode", "verifyCode", "pwd", "password", "code");
        if (!c.store.smsCodeMatches(mobile, code)) {
            throw new Fault("LY0000000103", "验证码错误");
        }
        List<JsonObject> users = c.store.usersByMobile(mobile);
        JsonArray list = new JsonArray();
        for (JsonObject user : users) {
            JsonObject company = companyOf(c, user);
            JsonObject item = new JsonObject();
            item.addProperty("loginName", user.get("loginName").getAsString());
            item.addProperty("desc", company.get("name").getAsString());
            item.addProperty("logoUrl", company.get("logoUrl").getAsString());
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("credentialList", list);
        o.addProperty("token", "");
        o.addProperty("isResetPwd", 1);
        if (users.size() == 1) {
            c.store.useSmsCode(mobile);
            o.addProperty("token", c.store.openSession(users.get(0)));
            o.addProperty("isResetPwd", users.get(0).get("isResetPwd").getAsInt());
        }
        return o;
    }

    /** Phone login, second step: the account picked (loginName) or the mobile's only account. */
    private static Object smsLogin(Call c) throws Fault {
        String mobile = c.need("手机号", "mobile", "phone");
        String code = c.need("验证码", "smsCode", "verifyCode", "code");
        if (!c.store.smsCodeMatches(mobile, code)) {
            throw new Fault("LY0000000103", "验证码错误");
        }
        String loginName = c.str("loginName", "userName");
        JsonObject user = null;
        for (JsonObject u : c.store.usersByMobile(mobile)) {
            if (u.get("loginName").getAsString().equalsIgnoreCase(loginName)) {
                user = u;
            }
        }
        if (user == null) {
            user = single(c.store.usersByMobile(mobile));
        }
        if (user == null) {
            throw new Fault("LY0000000104", "请选择要登录的公司");
        }
        c.store.useSmsCode(mobile);
        return login(c, user);
    }

    private static JsonObject login(Call c, JsonObject user) {
        JsonObject detail = user.getAsJsonObject("detail");
        JsonObject employee = new JsonObject();
        employee.addProperty("userType", detail.get("userType").getAsString());
        employee.addProperty("tmcId", detail.get("tmcId").getAsInt());
        employee.addProperty("employeeId", detail.get("employeeId").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("token", c.store.openSession(user));
        o.addProperty("isResetPwd", user.get("isResetPwd").getAsInt());
        o.add("tokenEmployeeResponseDTO", employee);
        return o;
    }

    private static JsonObject account(Call c) throws Fault {
        JsonObject user = c.store.userByLoginName(c.need("账号", "loginName", "userName", "account"));
        if (user == null) {
            throw new Fault("LY0000000105", "账号不存在");
        }
        return user;
    }

    private static Object phoneEmail(Call c) throws Fault {
        JsonObject user = account(c);
        String mobile = user.get("mobile").getAsString();
        String email = user.getAsJsonObject("detail").get("usuallyEmail").getAsString();
        int at = email.indexOf('@');
        JsonObject o = new JsonObject();
        o.addProperty("maskPhone", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        o.addProperty("maskEmail", at <= 1 ? email : email.charAt(0) + "***" + email.substring(at));
        return o;
    }

    private static Object verifyResetSms(Call c) throws Fault {
        JsonObject user = account(c);
        String mobile = user.get("mobile").getAsString();
        if (!c.store.smsCodeMatches(mobile, c.str("smsCode", "verifyCode", "code"))) {
            throw new Fault("LY0000000103", "验证码错误");
        }
        c.store.useSmsCode(mobile);
        return status("1", c.store.newTicket(user.get("loginName").getAsString()));
    }

    private static Object resetPwd(Call c) throws Fault {
        String loginName = c.store.takeTicket(c.str("extra", "ticket", "key", "token"));
        if (loginName == null) {
            throw new Fault("LY0000000106", "重置链接已失效");
        }
        c.store.userByLoginName(loginName).addProperty("password", c.need("新密码", "newPassword", "updatePassword", "password", "newPwd", "pwd"));
        return status("1", null);
    }

    private static Object updatePwd(Call c) throws Fault {
        JsonObject user = c.user();
        if (!user.get("password").getAsString().equals(c.str("curPassword", "oldPassword", "oldPwd"))) {
            throw new Fault("LY0000000107", "原密码错误");
        }
        user.addProperty("password", c.need("新密码", "updatePassword", "newPassword", "newPwd"));
        user.addProperty("isResetPwd", 1);
        return status("1", null);
    }

    private static Object updateUser(Call c) throws Fault {
        JsonObject detail = c.user().getAsJsonObject("detail");
        for (String key : c.body.keySet()) {
            if (detail.has(key) && c.body.get(key).isJsonPrimitive() && !key.equals("employeeId")) {
                detail.add(key, c.body.get(key));
            }
        }
        return detail;
    }

    private static Object feedback(Call c) throws Fault {
        JsonObject user = c.user();
        JsonObject saved = c.body.deepCopy();
        saved.remove("clientInfo");
        saved.addProperty("loginName", user.get("loginName").getAsString());
        if (c.str("content", "feedback", "suggestContent", "desc").isEmpty()) {
            throw new Fault("LY0000000001", "反馈内容不能为空");
        }
        c.store.feedback.add(saved);
        return status("1", String.valueOf(c.store.feedback.size()));
    }

    // ---- messages and approvals

    private static Object news(Call c) throws Fault {
        String tmcId = c.user().getAsJsonObject("detail").get("tmcId").getAsString();
        String today = day(0);
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("messages"))) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("tmcId").getAsString().equals(tmcId) && "notice".equals(m.get("kind").getAsString())) {
                JsonObject n = new JsonObject();
                n.addProperty("newsNo", m.get("id").getAsString());
                n.addProperty("newsTitle", m.get("title").getAsString());
                n.addProperty("newsUrl", m.get("url").getAsString());
                n.addProperty("showPeriodStart", day(-m.get("daysAgo").getAsInt()));
                n.addProperty("showPeriodEnd", day(m.get("showDays").getAsInt() - m.get("daysAgo").getAsInt()));
                n.addProperty("isEnable", today.compareTo(n.get("showPeriodEnd").getAsString()) <= 0 ? "1" : "0");
                list.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isValid", list.size() > 0 ? "1" : "0");
        o.add("tmcNewsDTOList", list);
        return o;
    }

    private static List<JsonObject> userMessages(Call c) throws Fault {
        JsonObject user = c.user();
        String tmcId = user.getAsJsonObject("detail").get("tmcId").getAsString();
        String who = user.get("loginName").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StubServer.array(c.data("messages"))) {
            JsonObject m = e.getAsJsonObject();
            String to = m.has("to") ? m.get("to").getAsString() : "";
            if (m.get("tmcId").getAsString().equals(tmcId) && (to.isEmpty() || to.equals(who))
                    && !DELETED.contains(who + "/" + m.get("id").getAsString())) {
                list.add(m);
            }
        }
        return list;
    }

    private static int unread(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        int n = 0;
        for (JsonObject m : userMessages(c)) {
            n += READ.contains(who + "/" + m.get("id").getAsString()) ? 0 : 1;
        }
        return n;
    }

    private static Object messages(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        String type = c.str("msgType", "type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : userMessages(c)) {
            if (type.isEmpty() || type.equals(m.get("type").getAsString())) {
                all.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : page(c, all)) {
            String key = who + "/" + m.get("id").getAsString();
            JsonObject n = new JsonObject();
            n.addProperty("id", m.get("id").getAsString());
            n.addProperty("msgType", m.get("type").getAsString());
            n.addProperty("title", m.get("title").getAsString());
            n.addProperty("content", m.get("content").getAsString());
            n.addProperty("url", m.get("url").getAsString());
            n.addProperty("createTime", day(-m.get("daysAgo").getAsInt()) + " 09:00:00");
            n.addProperty("readStatus", READ.contains(key) ? 1 : 0);
            READ.add(key);
            list.add(n);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", all.size());
        o.add("msgList", list);
        return o;
    }

    private static Object deleteMessage(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        String id = c.need("消息", "id", "msgId");
        for (JsonObject m : userMessages(c)) {
            if (m.get("id").getAsString().equals(id)) {
                DELETED.add(who + "/" + id);
                return status("1", null);
            }
        }
        throw new Fault("LY0000000201", "消息不存在");
    }

    private static List<JsonObject> approvalList(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StubServer.array(c.data("approvals"))) {
            if (e.getAsJsonObject().get("approver").getAsString().equals(who)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static Object approvals(Call c) throws Fault {
        List<JsonObject> all = approvalList(c);
        JsonArray list = new JsonArray();
        for (JsonObject a : page(c, all)) {
            JsonObject n = a.deepCopy();
            n.remove("approver");
            n.addProperty("departDate", day(n.remove("dayOffset").getAsInt()));
            list.add(n);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", all.size());
        o.add("todoList", list);
        return o;
    }

    // ---- trips

    /** Trips of the user, grouped by day: to do = today and later, history = before today. */
    private static Object trips(Call c, boolean history) throws Fault {
        String who = c.user().get("loginName").getAsString();
        TreeMap<Integer, JsonArray> byDay = new TreeMap<>();
        int total = 0;
        for (JsonElement e : StubServer.array(c.data("trips"))) {
            JsonObject trip = e.getAsJsonObject();
            int offset = trip.get("dayOffset").getAsInt();
            if (trip.get("owner").getAsString().equals(who) && (offset < 0) == history
                    && !DELETED.contains(who + "/card" + trip.getAsJsonObject("card").get("cardId").getAsString())) {
                JsonObject card = trip.getAsJsonObject("card").deepCopy();
                card.addProperty("startTime", day(offset) + " " + card.get("startTime").getAsString());
                card.addProperty("endTime", day(offset) + " " + card.get("endTime").getAsString());
                byDay.computeIfAbsent(history ? -offset : offset, k -> new JsonArray()).add(card);
                total++;
            }
        }
        int pageSize = c.num(20, "pageSize");
        int pageNum = Math.max(1, c.num(1, "pageNum", "pageIndex", "page"));
        JsonArray groups = new JsonArray();
        int index = 0;
        for (Map.Entry<Integer, JsonArray> entry : byDay.entrySet()) {
            JsonArray cards = new JsonArray();
            for (JsonElement card : entry.getValue()) {
                if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                    cards.add(card);
                }
                index++;
            }
            if (cards.size() > 0) {
                JsonObject group = new JsonObject();
                int offset = history ? -entry.getKey() : entry.getKey();
                group.addProperty("groupDate", day(offset));
                group.addProperty("todayFlag", offset == 0 ? 1 : 0);
                group.add("cardDTOS", cards);
                groups.add(group);
            }
        }
        int totalPage = (total + pageSize - 1) / pageSize;
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", total);
        o.addProperty("totalPage", totalPage);
        o.addProperty("finishFlag", pageNum >= totalPage ? 1 : 0);
        o.add("appItineraryListGroups", groups);
        return o;
    }

    private static Object deleteTrip(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        String id = c.need("行程", "cardId", "id", "itemId");
        for (JsonElement e : StubServer.array(c.data("trips"))) {
            JsonObject trip = e.getAsJsonObject();
            if (trip.get("owner").getAsString().equals(who) && trip.getAsJsonObject("card").get("cardId").getAsString().equals(id)) {
                DELETED.add(who + "/card" + id);
                return status("1", null);
            }
        }
        throw new Fault("LY0000000301", "行程不存在");
    }

    // ---- places, flights, hotels

    private static Object cities(Call c) {
        String key = c.str("keyword", "cityName", "name", "query");
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get("cities"))) {
            JsonObject city = e.getAsJsonObject();
            if (key.isEmpty() || matches(city, key, "cityChineseName", "cityEnglishName", "cityCode")) {
                list.add(city);
            }
        }
        JsonObject o = new JsonObject();
        o.add("cityList", list);
        return o;
    }

    private static Object places(Call c, String kind) {
        String key = c.str("cityName", "cityId", "cityCode", "keyword");
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get(kind))) {
            JsonObject place = e.getAsJsonObject();
            if (key.isEmpty() || matches(place, key, "cityName", "cityId", "cityCode")) {
                list.add(place);
            }
        }
        JsonObject o = new JsonObject();
        o.add(kind, list);
        return o;
    }

    private static Object hotelCity(Call c) throws Fault {
        String key = c.need("城市", "cityName", "query", "name", "keyword");
        for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get("cities"))) {
            JsonObject city = e.getAsJsonObject();
            if (matches(city, key, "cityChineseName", "cityEnglishName", "cityCode")) {
                JsonObject o = new JsonObject();
                o.addProperty("cityId", city.get("id").getAsString());
                o.addProperty("cityName", city.get("cityChineseName").getAsString());
                return o;
            }
        }
        throw new Fault("LY0000000401", "未找到城市: " + key);
    }

    private static Object flights(Call c) {
        String from = c.str("startCityName", "depCityName", "fromCity");
        String to = c.str("endCityName", "arrCityName", "toCity");
        String flightNo = c.str("flightNo");
        String date = c.str("flightDate", "depDate", "date");
        if (date.isEmpty()) {
            date = day(0);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("flights"))) {
            JsonObject f = e.getAsJsonObject();
            boolean byNo = !flightNo.isEmpty() && f.get("flightNo").getAsString().equalsIgnoreCase(flightNo);
            boolean byRoute = flightNo.isEmpty() && (from.isEmpty() || from.equals(f.get("startCityName").getAsString()))
                    && (to.isEmpty() || to.equals(f.get("endCityName").getAsString()));
            if (byNo || byRoute) {
                JsonObject n = f.deepCopy();
                n.addProperty("depDate", date);
                n.addProperty("arrDate", n.remove("overnight").getAsBoolean() ? plusDays(date, 1) : date);
                list.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("carScheduleFlights", list);
        return o;
    }

    /** Rooms of a hotel for a stay: each room's nightly price times the nights between the dates. */
    private static Object hotelRooms(Call c) throws Fault {
        String hotelId = c.need("酒店", "hotelId", "id");
        String in = c.str("checkInDate", "comeDate", "beginDate");
        String out = c.str("checkOutDate", "leaveDate", "endDate");
        int nights = in.isEmpty() || out.isEmpty() ? 1 : Math.max(1, daysBetween(in, out));
        for (JsonElement e : StubServer.array(c.data("hotels"))) {
            JsonObject hotel = e.getAsJsonObject();
            if (hotel.get("hotelId").getAsString().equals(hotelId)) {
                JsonArray rooms = new JsonArray();
                for (JsonElement r : StubServer.array(hotel.get("rooms"))) {
                    JsonObject room = r.getAsJsonObject().deepCopy();
                    room.addProperty("nights", nights);
                    room.addProperty("totalPrice", room.get("price").getAsInt() * nights);
                    rooms.add(room);
                }
                JsonObject o = new JsonObject();
                o.addProperty("hotelId", hotelId);
                o.addProperty("hotelName", hotel.get("hotelName").getAsString());
                o.add("rooms", rooms);
                return o;
            }
        }
        throw new Fault("LY0000000402", "酒店不存在");
    }

    // ---- app, H5 and RN packages

    private static Object upgrade(Call c) {
        JsonObject latest = app(c).getAsJsonObject("upgrade");
        String version = c.str("versionNumber", "versionName", "version", "appVersion");
        if (version.isEmpty() && c.body.has("clientInfo") && c.body.get("clientInfo").isJsonObject()) {
            JsonElement v = c.body.getAsJsonObject("clientInfo").get("versionNumber");
            version = v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
        }
        JsonObject o = latest.deepCopy();
        boolean newer = compareVersions(latest.get("versionNumber").getAsString(), version) > 0;
        o.addProperty("isUpgrade", newer ? "1" : "0");
        o.addProperty("isForce", newer && compareVersions(latest.get("minVersion").getAsString(), version) > 0 ? "1" : "0");
        return o;
    }

    /** For each H5 package the client names with its version, the newer package when there is one. */
    private static Object webapps(Call c) {
        Map<String, String> have = new TreeMap<>();
        for (JsonElement e : StubServer.array(c.body.get("modelList"))) {
            JsonObject m = e.getAsJsonObject();
            have.put(m.get("modelName").getAsString(), m.has("dataVersion") ? m.get("dataVersion").getAsString() : "0");
        }
        String one = c.str("modelName");
        if (!one.isEmpty()) {
            have.put(one, c.str("dataVersion", "version").isEmpty() ? "0" : c.str("dataVersion", "version"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(app(c).get("webapps"))) {
            JsonObject w = e.getAsJsonObject();
            String name = w.get("modelName").getAsString();
            if ((have.isEmpty() || have.containsKey(name))
                    && compareVersions(w.get("dataVersion").getAsString(), have.getOrDefault(name, "0")) > 0) {
                JsonObject n = w.deepCopy();
                n.addProperty("filePath", StubServer.url() + "webapp/" + name + ".zip");
                n.addProperty("md5", Plain.zipMd5("webapp", name));
                list.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("webappList", list);
        return o;
    }

    /** RN bundle query: a full package (type "0") when the server's version is newer than the client's. */
    private static Object rnUpdate(Call c, boolean common) {
        JsonObject rn = app(c).getAsJsonObject("rn");
        JsonObject o = new JsonObject();
        o.addProperty("packageVersion", rn.get("packageVersion").getAsString());
        o.addProperty("commonVersion", rn.get("commonVersion").getAsString());
        o.addProperty("url", "");
        o.addProperty("md5", "");
        o.addProperty("type", "0");
        if (common) {
            if (compareVersions(rn.get("commonVersion").getAsString(), c.str("commonVersion")) > 0) {
                o.addProperty("url", StubServer.url() + "rnbundle/common.zip");
                o.addProperty("md5", Plain.zipMd5("rnbundle", "common"));
            }
            return o;
        }
        String projectId = c.str("projectId");
        JsonElement project = rn.getAsJsonObject("projects").get(projectId);
        if (project != null) {
            String version = project.getAsString();
            o.addProperty("projectVersion", version);
            if (compareVersions(version, c.str("projectVersion")) > 0) {
                o.addProperty("url", StubServer.url() + "rnbundle/" + projectId + ".zip");
                o.addProperty("md5", Plain.zipMd5("rnbundle", projectId));
            }
        }
        return o;
    }

    // ---- helpers

    private static JsonObject app(Call c) {
        return c.data("app").getAsJsonObject();
    }

    private static JsonObject company(Call c) throws Fault {
        return companyOf(c, c.user());
    }

    private static JsonObject companyOf(Call c, JsonObject user) {
        String id = user.getAsJsonObject("detail").get("corporationId").getAsString();
        for (JsonElement e : StubServer.array(c.data("companies"))) {
            if (e.getAsJsonObject().get("corporationId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no company " + id + " in companies.json");
    }

    private static JsonObject single(List<JsonObject> users) {
        return users.size() == 1 ? users.get(0) : null;
    }

    private static JsonObject status(String data, String extra) {
        JsonObject o = new JsonObject();
        o.addProperty("data", data);
        o.addProperty("extra", extra);
        return o;
    }

    private static JsonObject count(String name, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(name, n);
        return o;
    }

    private static List<JsonObject> page(Call c, List<JsonObject> all) {
        int size = c.num(20, "pageSize");
        int from = (Math.max(1, c.num(1, "pageNum", "pageIndex", "page")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static boolean matches(JsonObject o, String key, String... fields) {
        for (String f : fields) {
            JsonElement v = o.get(f);
            if (v != null && v.getAsString().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    private static String plusDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(date));
            cal.add(Calendar.DAY_OF_MONTH, days);
            return f.format(cal.getTime());
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    private static int daysBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return (int) Math.round((f.parse(to.substring(0, 10)).getTime() - f.parse(from.substring(0, 10)).getTime()) / 86400000.0);
        } catch (java.text.ParseException | IndexOutOfBoundsException e) {
            return 1;
        }
    }

    /** Dotted versions compared part by part as numbers; an empty version is the oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : -1;
            long q = i < y.length ? parse(y[i]) : -1;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
