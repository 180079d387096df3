/*
 * Stand-in server's gateway services (part of the stand-in server, see StubServer): login by password and
 * by SMS code, company query, token, user info, trips and history, flight check-in, messages and approvals, cities/airports/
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
import java.util.concurrent.ConcurrentHashMap;

import stub.server.StubServer.Call;
import stub.server.StubServer.Fault;
import stub.server.StubServer.Service;

/**
 * Answers the gateway's named services from the data files (through c.data) and from the mutable
 * Store state, with no backend behind them: register maps each service name, and each alias
 * afterwards, to a handler that reads request fields under several alternative names (c.str,
 * c.need, c.num), builds a JsonObject and throws Fault for a refused request. The alias loop
 * copies entries already put, so a target must be registered before its alias. Per-user state
 * lives in the three static sets, keyed "loginName/messageId" or "loginName/cardN", and is shared
 * by every call until the process ends. Dates are stored as day offsets from today and only become
 * calendar days when an answer is built (day, fill), so the same data always looks current.
 */
final class Services {

    /** Per user: message ids read and deleted. */
    private static final Set<String> READ = ConcurrentHashMap.newKeySet();
    private static final Set<String> DELETED = ConcurrentHashMap.newKeySet();
    /** Per user: trip cards checked as done. */
    private static final Set<String> FINISHED = ConcurrentHashMap.newKeySet();

    private Services() {
    }

    /*
     * Service names: the older generation's (com/beldarex/mixapp/network/RequestParam and the other IParameter
     * enums), the newest generation's own (the TripApiClient / repository method names), and the names its
     * ServerApiConfig gives, registered as aliases of the service that answers them. Lookup ignores case.
     */
    static void register(Map<String, Service> t) {
        // account and login
        t.put("getCodeByUrl", Services::tmcCode);
        t.put("produceValidateCode", Services::sendLoginSms);
        t.put("appLoginWithCredential", Services::pwdLogin);
        t.put("journeyinterlayer/member:appLoginWithCredential", Services::rsaPwdLogin);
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
            // the message both generations' screens show: where the mail went
            return status("重置密码邮件已发送至" + ((JsonObject) phoneEmail(c)).get("maskEmail").getAsString(), null);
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
        t.put("getCorporationAuthorityV2", Services::authorityV2);
        // the company's travellers barred from train booking (its "greyList" of {id, name}) among those asked for
        t.put("getTravelerGreyList", c -> {
            List<String> asked = java.util.Arrays.asList(c.str("employeeIds").split(","));
            JsonArray barred = new JsonArray();
            for (JsonElement e : StubServer.array(company(c).get("greyList"))) {
                if (asked.contains(e.getAsJsonObject().get("id").getAsString())) {
                    barred.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.add("employees", barred);
            return o;
        });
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
        t.put("queryUnreadMsgCount", Services::unreadCount);
        t.put("queryTodoList", Services::approvals);
        t.put("queryTodoNum", Services::todoNum);
        t.put("queryApprovalNumber", c -> count("approvalOrderNum", approvalList(c).size()));
        t.put("getvalidorder", Services::validOrders);
        // trips
        t.put("queryWaitAppTrip", c -> trips(c, false));
        t.put("queryWaitAppTripV2", Services::tripStations);
        t.put("queryHistoryAppTrip", c -> trips(c, true));
        t.put("calendarAppTrip", Services::calendarTrips);
        t.put("queryTodoTripList", c -> tripGroups(c, false));
        t.put("queryHistoryTripList", c -> tripGroups(c, true));
        t.put("createFileItinerary", Services::createTask);
        t.put("deleteTaskCard", Services::deleteTrip);
        // the older generation's check-in of a flight: its detail, the airline's SMS code to its owner, the cancel
        t.put("queryCheckInDetail", c -> checkInDetail(segment(c, "orderNo", c.str("orderNo"), true)));
        t.put("getMessageCaptcha", c -> {
            c.store.sendSmsCode(segment(c, "itemId", c.str("orderItemId"), false)[0].get("mobile").getAsString());
            return status("1", null);
        });
        t.put("cancelCheckIn", Services::cancelCheckIn);
        // the older generation's trip item (speech): the same task, answered with its item number
        t.put("journeyinterlayer/journeyitem:addNew", c -> {
            JsonObject item = new JsonObject();
            item.addProperty("journeySerialNo", ((JsonObject) createTask(c)).get("extra").getAsString());
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject o = new JsonObject();
            o.add("journeyItems", items);
            return o;
        });
        t.put("journeyinterlayer/appmixitinerary:update", c -> {
            // a request with no content is the list's: its check (item status 0) moves the card to done (finish flag 1)
            // or back to do, its delete takes the card off
            if (c.str("desc", "content", "cardDesc", "title").isEmpty()) {
                if (c.num(1, "itemStatus") != 0) {
                    return deleteTrip(c);
                }
                String card = c.user().get("loginName").getAsString() + "/card" + c.need("行程", "cardId");
                if (c.num(0, "finishFlag") == 1) {
                    FINISHED.add(card);
                } else {
                    FINISHED.remove(card);
                }
                return status("1", null);
            }
            deleteTrip(c);
            return createTask(c);
        });
        // the older generation's SMS import: the parsing service makes a trip item from the first date and time the text names
        t.put("createParseItinerary", c -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})[-/年](\\d{1,2})[-/月](\\d{1,2})日?\\s*(\\d{1,2}):(\\d{2})").matcher(c.str("sms"));
            if (!m.find()) {
                throw new Fault("LY0000000107", "未找到行程信息");
            }
            c.body.addProperty("content", c.str("sms"));
            c.body.addProperty("startTime", String.format(Locale.ROOT, "%s-%02d-%02d %02d:%s:00", m.group(1),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), m.group(5)));
            return createTask(c);
        });
        t.put("uploadImage", Services::upload);
        t.put("uploadFile", Services::upload);
        t.put("getWeather", Services::weather);
        t.put("getFlightDynamic", Services::flightState);
        // places, flights, hotels, trains
        t.put("queryAirportCity", Services::cities);
        t.put("queryAirportTerminals", c -> places(c, "carAirportTerminals"));
        t.put("queryStations", c -> places(c, "carStations"));
        t.put("queryHotelCity", Services::hotelCity);
        t.put("queryScheduleFlight", Services::flights);
        t.put("queryHotelRooms", Services::hotelRooms);
        // the sale window: from today to today plus the pre-sale days
        t.put("getTrainPreSaleDays", c -> {
            JsonObject o = new JsonObject();
            String days = app(c).get("trainPreSaleDays").getAsString();
            o.addProperty("trainPreSaleDays", days);
            o.addProperty("beginDate", day(0));
            o.addProperty("endDate", day(Integer.parseInt(days)));
            return o;
        });
        // the names the newest generation's ServerApiConfig gives (lookup ignores case)
        String[][] aliases = {{"loginbypassword", "appLoginWithCredential"}, {"loginbysmscode", "appLoginWithVerifyCode"},
            {"getloginsmscode", "produceValidateCode"}, {"querycompanybymobile", "getCredentialsByUserNamePhone"},
            {"gettmccode", "getCodeByUrl"}, {"validateaccount", "checkCredential"}, {"getphoneandemail", "getPhoneAndEmailForResetPwd"},
            {"getresetpwdsmscode", "getSmsForResetPwd"}, {"verifyresetpwdsmscode", "verifySmsCodeForResetPwd"},
            {"sendresetpwdemail", "getChangePasswordEmail"}, {"resetpassword", "changePasswordFromEmail"},
            {"getuserinfo", "getAppUserSimpleAndDetailMerge"}, {"updateuserinfo", "updateEmployeeBasicInfo"},
            {"updatepassword", "updateEmployeePassword"}, {"submitfeedback", "addFeedback"},
            {"updatejourneydata", "journeyinterlayer/appmixitinerary:update"}, {"querycityflights", "queryScheduleFlight"},
            {"queryairortrainstations", "queryWaitAppTripV2"}, {"querycitystation", "queryStations"}};
        for (String[] a : aliases) {
            t.put(a[0], t.get(a[1]));
        }
        // trend points (com/qualerel/trend): counted; the request itself is kept in Store.received
        t.put("addtrend", c -> {
            int n = 0;
            for (String key : c.body.keySet()) {
                n += c.body.get(key).isJsonArray() ? c.body.getAsJsonArray(key).size() : 0;
            }
            return count("received", n);
        });
        // crash reports (com/qualerel/android/module/crash): counted; the request itself is kept in Store.received
        t.put("saveclientcrashinfomulti", c -> count("received", c.body.has("crashInfoList") ? c.body.getAsJsonArray("crashInfoList").size() : 0));
        // app, H5 and RN packages
        t.put("getappversionupginfo", Services::upgrade);
        t.put("getwebappversionincrementpackagev750", Services::webapp);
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
        JsonObject user = userByNameOrMobile(c, loginName);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new Fault("LY0000000102", "账号或密码错误");
        }
        return login(c, user);
    }

    /** The user with this login name, else the only user with it as mobile (null when none or several). */
    private static JsonObject userByNameOrMobile(Call c, String loginName) {
        JsonObject user = c.store.userByLoginName(loginName);
        return user != null ? user : single(c.store.usersByMobile(loginName));
    }

    /**
     * The older generation's password login. Its password comes RSA-encrypted (512-bit key) for the real server's
     * private key, which the stand-in has not: as a sign-in stand-in it takes a well-formed cipher text (Base64 of 64
     * bytes) from a known user of the company code sent.
     */
    private static Object rsaPwdLogin(Call c) throws Fault {
        String loginName = c.need("账号", "loginName");
        JsonObject user = userByNameOrMobile(c, loginName);
        int size;
        try {
            // Only the length of the decoded text is checked: the bytes are never decrypted or
            // compared with the stored password, so any Base64 text of 64 bytes signs in a known
            // user whose tmcCode matches, while text that is not Base64 counts as size 0 and is
            // refused.
            size = java.util.Base64.getDecoder().decode(c.need("密码", "password").replaceAll("\\s", "")).length;
        } catch (IllegalArgumentException e) {
            size = 0;
        }
        if (user == null || size != 64 || !user.getAsJsonObject("detail").get("tmcCode").getAsString().equals(c.str("tmcCode"))) {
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
        o.addProperty("isResetPwd", true);
        if (users.size() == 1) {
            // the code stays valid for the login that the older generation sends next
            o.addProperty("token", c.store.openSession(users.get(0)));
            o.addProperty("isResetPwd", users.get(0).get("isResetPwd").getAsInt() == 0);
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
        // the stored isResetPwd: 1 when the user has set a password, 0 when a new one is required (the older
        // generation reads it so); the newest generation's resetPwd asks for the new one
        o.addProperty("isResetPwd", user.get("isResetPwd").getAsInt());
        o.addProperty("resetPwd", user.get("isResetPwd").getAsInt() == 0);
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

    /** The newest generation's user info screen names these fields apart from the stored detail. */
    private static final String[] USER_FIELDS = {"email", "usuallyEmail", "mobile", "usuallyMobile", "realNameZh", "employeeChineseName",
        "qq", "backQq", "tel", "usuallyTelephone", "werChat", "weChat"};

    private static Object updateUser(Call c) throws Fault {
        JsonObject detail = c.user().getAsJsonObject("detail");
        for (int i = 0; i < USER_FIELDS.length; i += 2) {
            if (c.body.has(USER_FIELDS[i])) {
                detail.add(USER_FIELDS[i + 1], c.body.get(USER_FIELDS[i]));
            }
        }
        for (String key : c.body.keySet()) {
            if (detail.has(key) && c.body.get(key).isJsonPrimitive() && !key.equals("employeeId")) {
                detail.add(key, c.body.get(key));
            }
        }
        return detail;
    }

    private static Object feedback(Call c) throws Fault {
        // the older generation's feedback carries no token, only the contact number
        JsonObject user = c.str("token", "memberId", "sessionToken").isEmpty() ? null : c.user();
        JsonObject saved = c.body.deepCopy();
        saved.remove("clientInfo");
        if (user != null) {
            saved.addProperty("loginName", user.get("loginName").getAsString());
        }
        if (c.str("content", "feedback", "suggestContent", "desc").isEmpty()) {
            throw new Fault("LY0000000001", "反馈内容不能为空");
        }
        c.store.feedback.add(saved);
        return status("1", String.valueOf(c.store.feedback.size()));
    }

    // ---- messages and approvals

    /** Old generation's notices: the system messages (type 1) of the user's TMC still shown. */
    private static Object news(Call c) throws Fault {
        String today = day(0);
        JsonArray list = new JsonArray();
        for (JsonObject m : userMessages(c)) {
            if (m.get("messageType").getAsInt() == 1) {
                JsonObject n = new JsonObject();
                n.addProperty("newsNo", m.get("messageId").getAsString());
                n.addProperty("newsTitle", m.get("title").getAsString());
                n.addProperty("newsUrl", m.get("link").getAsString());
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

    /** Messages of the user's TMC meant for everyone or for this user, not deleted by them, newest first. */
    private static List<JsonObject> userMessages(Call c) throws Fault {
        JsonObject user = c.user();
        String tmcId = user.getAsJsonObject("detail").get("tmcId").getAsString();
        String who = user.get("loginName").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StubServer.array(c.data("messages"))) {
            JsonObject m = e.getAsJsonObject();
            String to = m.has("to") ? m.get("to").getAsString() : "";
            if (m.get("tmcId").getAsString().equals(tmcId) && (to.isEmpty() || to.equals(who))
                    && !DELETED.contains(who + "/" + m.get("messageId").getAsString())) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Integer.compare(a.get("daysAgo").getAsInt(), b.get("daysAgo").getAsInt()));
        return list;
    }

    private static Object unreadCount(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        int[] counts = new int[4];
        for (JsonObject m : userMessages(c)) {
            if (!READ.contains(who + "/" + m.get("messageId").getAsString())) {
                counts[m.get("messageType").getAsInt()]++;
            }
        }
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            JsonObject n = new JsonObject();
            n.addProperty("messageType", type);
            n.addProperty("count", counts[type]);
            list.add(n);
        }
        JsonObject o = new JsonObject();
        o.add("noReadCountDTOS", list);
        return o;
    }

    /** Product categories the message list asks for: 1 car, 2 flight, 4 hotel, 8 train (3/5 international hotel/flight). */
    private static final Map<Integer, String> CATEGORY = Map.of(1, "car", 2, "flight", 3, "hotel", 4, "hotel", 5, "flight", 8, "train");

    /** One page of the user's messages of a type (and product category); a page listed is read. */
    private static Object messages(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        int type = c.num(0, "messageType", "msgType", "type");
        String product = CATEGORY.getOrDefault(c.num(0, "productType", "category", "orderType", "businessType"), "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : userMessages(c)) {
            if ((type == 0 || type == m.get("messageType").getAsInt()) && (product.isEmpty() || product.equals(m.get("product").getAsString()))) {
                all.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : page(c, all)) {
            String key = who + "/" + m.get("messageId").getAsString();
            JsonObject n = m.deepCopy();
            n.remove("tmcId");
            n.remove("to");
            n.remove("showDays");
            n.addProperty("dateTime", day(-n.remove("daysAgo").getAsInt()).replace('-', '/') + " 09:00:00");
            n.addProperty("readStatus", READ.contains(key) ? 1 : 0);
            READ.add(key);
            list.add(n);
        }
        int size = c.num(20, "pageSize");
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", Math.max(1, c.num(1, "pageNum", "pageIndex", "currentPage", "page")));
        o.addProperty("totalPage", (all.size() + size - 1) / size);
        o.addProperty("totalNum", all.size());
        o.add("msgPageQueryDetailDTOS", list);
        return o;
    }

    private static Object deleteMessage(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        String id = c.need("消息", "messageId", "id", "msgId");
        for (JsonObject m : userMessages(c)) {
            if (m.get("messageId").getAsString().equals(id)) {
                DELETED.add(who + "/" + id);
                return status("1", id);
            }
        }
        throw new Fault("LY0000000201", "消息不存在");
    }

    static List<JsonObject> approvalList(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StubServer.array(c.data("approvals"))) {
            if (e.getAsJsonObject().get("approver").getAsString().equals(who) && e.getAsJsonObject().get("status").getAsInt() == 0) {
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

    /**
     * Older generation's approval orders the user may book under: those approved for them whose trip has not
     * ended, each with its travel window and its flight, hotel and train items; controlNeeded is the company's.
     */
    private static Object validOrders(Call c) throws Fault {
        JsonObject detail = c.user().getAsJsonObject("detail");
        JsonObject passenger = new JsonObject();
        passenger.addProperty("employeeId", detail.get("employeeId").getAsInt());
        passenger.addProperty("employeeName", detail.get("employeeChineseName").getAsString());
        JsonArray passengers = new JsonArray();
        passengers.add(passenger);
        JsonArray orders = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("approvals"))) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("applicant") || !a.get("applicant").equals(c.user().get("loginName")) || a.get("status").getAsInt() != 1) {
                continue;
            }
            int from = a.get("dayOffset").getAsInt();
            int to = from + a.get("days").getAsInt();
            if (to < 0) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("bookEmployeeId", detail.get("employeeId").getAsString());
            info.addProperty("bookEmployeeName", detail.get("employeeChineseName").getAsString());
            info.addProperty("totalLimit", a.get("totalLimit").getAsString());
            info.addProperty("travelDays", a.get("days").getAsString());
            info.add("fromCities", new JsonArray());
            info.add("toCities", new JsonArray());
            info.add("passengerList", passengers);
            window(info, "depart", from);
            window(info, "arrive", to - 1);
            JsonObject order = new JsonObject();
            order.addProperty("approvalOrder", a.get("approvalOrder").getAsString());
            order.add("apprvoalOrderTravelInfo", info);
            for (String kind : new String[] {"flight", "hotel", "train"}) {
                order.add(kind + "EndorsementDetailDTO", new JsonArray());
            }
            for (JsonElement i : StubServer.array(a.get("items"))) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                String kind = item.remove("product").getAsString();
                item.addProperty("itemId", order.get("approvalOrder").getAsString() + "-" + (order.getAsJsonArray(kind + "EndorsementDetailDTO").size() + 1));
                item.add("passengerList", passengers);
                if (item.has("from")) {
                    addNew(info.getAsJsonArray("fromCities"), item.get("from"));
                    item.add("fromCities", cityOf(c, item.remove("from").getAsString()));
                }
                addNew(info.getAsJsonArray("toCities"), item.get("to"));
                item.add("toCities", cityOf(c, item.remove("to").getAsString()));
                if (kind.equals("hotel")) {
                    window(item, "checkIn", from);
                    window(item, "checkOut", to - 1);
                } else if (kind.equals("train")) {
                    JsonArray seats = new JsonArray();
                    for (JsonElement seat : item.getAsJsonArray("seatClass")) {
                        seats.add(count("seatClass", seat.getAsInt()));
                    }
                    item.add("seatClass", seats);
                    window(item, "depart", to - 1);
                } else {
                    item.addProperty("productType", "0");
                    window(item, "depart", from);
                }
                order.getAsJsonArray(kind + "EndorsementDetailDTO").add(item);
            }
            orders.add(order);
        }
        JsonObject company = company(c);
        JsonObject o = new JsonObject();
        o.addProperty("controlNeeded", company.has("controlNeeded") ? company.get("controlNeeded").getAsString() : "1");
        o.addProperty("approvalOrderNum", String.valueOf(orders.size()));
        o.add("thirdApprovalOrderResponsDTOS", orders);
        return o;
    }

    private static void addNew(JsonArray list, JsonElement e) {
        if (!list.contains(e)) {
            list.add(e);
        }
    }

    /** A one-day window: name + "BeginDate" that day, name + "EndDate" the day after. */
    private static void window(JsonObject o, String name, int offset) {
        o.addProperty(name + "BeginDate", day(offset));
        o.addProperty(name + "EndDate", day(offset + 1));
    }

    /** The city of places.json named so, as the approval items list it (ids and three-letter code). */
    private static JsonArray cityOf(Call c, String name) {
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get("cities"))) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("cityChineseName").getAsString().equals(name)) {
                JsonObject n = new JsonObject();
                n.addProperty("cityId", city.get("id").getAsString());
                n.addProperty("cityName", name);
                n.addProperty("cityThirdCode", city.get("cityCode").getAsString());
                n.addProperty("cityType", "1".equals(city.get("countryId").getAsString()) ? "0" : "1");
                list.add(n);
            }
        }
        return list;
    }

    /** Home page to-do count; codes: "1" approvals waiting, "2" a train trip to come, "3" any trip to come. */
    private static Object todoNum(Call c) throws Fault {
        int approvals = approvalList(c).size();
        int trips = 0;
        boolean train = false;
        for (JsonObject trip : userTrips(c, false)) {
            trips++;
            train |= trip.has("wait") && "DT1".equals(trip.getAsJsonObject("wait").get("productCode").getAsString());
        }
        JsonArray codes = new JsonArray();
        if (approvals > 0) {
            codes.add("1");
        }
        if (train) {
            codes.add("2");
        }
        if (trips > 0) {
            codes.add("3");
        }
        JsonObject o = new JsonObject();
        o.addProperty("number", approvals + trips);
        o.add("todoListCodes", codes);
        return o;
    }

    // ---- trips

    /** The user's trips to come (today and later) or past, nearest first, dates filled in. */
    static List<JsonObject> userTrips(Call c, boolean history) throws Fault {
        String who = c.user().get("loginName").getAsString();
        List<JsonObject> list = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        StubServer.array(c.data("trips")).forEach(all::add);
        all.addAll(c.store.tasks);
        for (JsonElement e : all) {
            JsonObject trip = e.getAsJsonObject();
            int offset = trip.get("dayOffset").getAsInt();
            String card = who + "/card" + trip.getAsJsonObject("card").get("cardId").getAsString();
            if (trip.get("owner").getAsString().equals(who) && (offset < 0 || FINISHED.contains(card)) == history && !DELETED.contains(card)) {
                list.add(fill(trip.deepCopy(), offset).getAsJsonObject());
            }
        }
        list.sort((a, b) -> {
            int d = Integer.compare(a.get("dayOffset").getAsInt(), b.get("dayOffset").getAsInt());
            int byDay = history ? -d : d;
            return byDay != 0 ? byDay : a.get("time").getAsString().compareTo(b.get("time").getAsString());
        });
        return list;
    }

    /** Old generation's trip list: cards grouped by day. */
    private static Object trips(Call c, boolean history) throws Fault {
        List<JsonObject> all = userTrips(c, history);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject trip : page(c, all)) {
            int offset = trip.get("dayOffset").getAsInt();
            if (group == null || !group.get("groupDate").getAsString().equals(day(offset))) {
                group = new JsonObject();
                group.addProperty("groupDate", day(offset));
                group.addProperty("todayFlag", offset == 0 ? 1 : 0);
                group.add("cardDTOS", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("cardDTOS").add(withSeconds(trip.getAsJsonObject("card")));
        }
        int pageSize = c.num(20, "pageSize");
        int totalPage = (all.size() + pageSize - 1) / pageSize;
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", all.size());
        o.addProperty("totalPage", totalPage);
        o.addProperty("finishFlag", Math.max(1, c.num(1, "pageNum", "pageIndex", "currentPage", "page")) >= totalPage ? 1 : 0);
        o.add("appItineraryListGroups", groups);
        return o;
    }

    /** The owner and first segment of the flight order with this order number or segment item id (the caller's own if asked). */
    private static JsonObject[] segment(Call c, String key, String value, boolean own) throws Fault {
        for (JsonElement e : StubServer.array(c.data("trips"))) {
            JsonObject order = e.getAsJsonObject().getAsJsonObject("card").getAsJsonObject("flightOrderRedisAppResponseDTO");
            JsonObject seg = order == null ? null : order.getAsJsonArray("flightSegments").get(0).getAsJsonObject();
            JsonObject owner = c.store.userByLoginName(e.getAsJsonObject().get("owner").getAsString());
            if (seg != null && value.equals((key.equals("orderNo") ? order : seg).get(key).getAsString()) && (!own || owner == c.user())) {
                return new JsonObject[]{owner, seg};
            }
        }
        throw new Fault("LY0000000108", "未找到值机信息");
    }

    private static JsonObject checkInDetail(JsonObject[] found) {
        JsonObject o = found[1].deepCopy();
        o.addProperty("checkInStatusName", "2".equals(o.get("checkInStatus").getAsString()) ? "已值机" : "未值机");
        o.addProperty("checkInMobile", found[0].get("mobile").getAsString());
        return o;
    }

    /** Frees the seat of a checked-in segment (with the SMS code sent to its owner where the airline asks one). */
    private static Object cancelCheckIn(Call c) throws Fault {
        JsonObject[] found = segment(c, "itemId", c.str("orderItemId"), true);
        JsonObject seg = found[1];
        String mobile = found[0].get("mobile").getAsString();
        if (!"2".equals(seg.get("checkInStatus").getAsString())) {
            throw new Fault("LY0000000109", "未值机，无需取消");
        }
        if ("1".equals(seg.get("needCaptcha").getAsString()) && !c.store.smsCodeMatches(mobile, c.str("captcha"))) {
            throw new Fault("LY0000000103", "验证码错误");
        }
        c.store.useSmsCode(mobile);
        int times = seg.get("checkInTimes").getAsInt();
        seg.addProperty("checkInStatus", times == 0 ? "0" : "1");
        seg.addProperty("checkInTimes", String.valueOf(Math.max(0, times - 1)));
        seg.addProperty("checkOutCount", String.valueOf(seg.get("checkOutCount").getAsInt() + 1));
        seg.addProperty("seatNo", "");
        return count("cancelResult", 0);
    }

    /** Old generation's calendar: all the user's cards from startDate to endDate (yyyy-MM-dd ...), grouped by day. */
    private static Object calendarTrips(Call c) throws Fault {
        String from = c.str("startDate"), to = c.str("endDate");
        List<JsonObject> all = userTrips(c, true);
        java.util.Collections.reverse(all);
        all.addAll(userTrips(c, false));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject trip : all) {
            int offset = trip.get("dayOffset").getAsInt();
            String date = day(offset);
            if (date.compareTo(from.substring(0, Math.min(10, from.length()))) < 0 || date.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) {
                continue;
            }
            if (group == null || !group.get("groupDate").getAsString().equals(date)) {
                group = new JsonObject();
                group.addProperty("groupDate", date);
                group.addProperty("todayFlag", offset == 0 ? 1 : 0);
                group.add("cardDTOS", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("cardDTOS").add(withSeconds(trip.getAsJsonObject("card")));
        }
        JsonObject o = new JsonObject();
        o.add("appItineraryListGroups", groups);
        return o;
    }

    /** The card with its times with seconds (yyyy-MM-dd HH:mm:ss), as the older list and calendar read them. */
    private static JsonObject withSeconds(JsonObject card) {
        for (String time : new String[]{"startTime", "endTime"}) {
            if (card.has(time) && card.get(time).getAsString().length() == 16) {
                card.addProperty(time, card.get(time).getAsString() + ":00");
            }
        }
        return card;
    }

    /** Newest generation's trip list: groups by day, items by day and city, each with its orders. */
    private static Object tripGroups(Call c, boolean history) throws Fault {
        List<JsonObject> all = userTrips(c, history);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        JsonObject item = null;
        for (JsonObject trip : page(c, all)) {
            int offset = trip.get("dayOffset").getAsInt();
            String date = day(offset).replace('-', '/');
            if (group == null || !group.get("groupName").getAsString().equals(date)) {
                group = new JsonObject();
                group.addProperty("groupName", date);
                group.add("items", new JsonArray());
                groups.add(group);
                item = null;
            }
            String cityId = trip.get("cityId").getAsString();
            if (item == null || !item.get("cityId").getAsString().equals(cityId)) {
                item = new JsonObject();
                item.addProperty("time", date + " " + trip.get("time").getAsString());
                item.addProperty("cityId", cityId);
                item.add("waitDTOList", new JsonArray());
                group.getAsJsonArray("items").add(item);
            }
            item.getAsJsonArray("waitDTOList").add(trip.get("wait"));
        }
        int pageSize = c.num(20, "pageSize");
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", Math.max(1, c.num(1, "pageNum", "pageIndex", "currentPage", "page")));
        o.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        o.addProperty("totalNum", all.size());
        o.add("groupResponseDTOList", groups);
        return o;
    }

    /** The flights and trains among the user's trips to come, as the station lists show them. */
    private static Object tripStations(Call c) throws Fault {
        JsonArray flights = new JsonArray();
        JsonArray trains = new JsonArray();
        for (JsonObject trip : userTrips(c, false)) {
            JsonObject wait = trip.getAsJsonObject("wait");
            JsonObject card = trip.getAsJsonObject("card");
            if (wait.has("flightOrderResponseDTO")) {
                JsonObject order = card.getAsJsonObject("flightOrderRedisAppResponseDTO");
                for (JsonElement e : wait.getAsJsonObject("flightOrderResponseDTO")
                        .getAsJsonArray("appSegmentInfoResponseDTOList")) {
                    JsonObject seg = e.getAsJsonObject();
                    JsonObject n = new JsonObject();
                    n.addProperty("flightNo", seg.get("flightNo").getAsString());
                    n.addProperty("airlineCompany", seg.get("airlineCompanyCode").getAsString());
                    n.addProperty("startCityName", order.get("startCityName").getAsString());
                    n.addProperty("endCityName", order.get("endCityName").getAsString());
                    n.addProperty("startPort", seg.get("depPortShortName").getAsString());
                    n.addProperty("startTerminal", seg.get("depPortTerminal").getAsString());
                    n.addProperty("endPort", seg.get("arrPortShortName").getAsString());
                    n.addProperty("endTerminal", seg.get("arrPortTerminal").getAsString());
                    stationTimes(n, seg.get("depTime").getAsString(), seg.get("arrTime").getAsString());
                    flights.add(n);
                }
            } else if (wait.has("trainOrderResponseDTO")) {
                JsonObject t = wait.getAsJsonObject("trainOrderResponseDTO");
                JsonObject n = new JsonObject();
                for (String key : new String[]{"trainNo", "fromStation", "toStation", "startCityName", "endCityName"}) {
                    n.add(key, t.get(key));
                }
                stationTimes(n, t.get("planBeginDate").getAsString(), t.get("planEndDate").getAsString());
                trains.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("flightItineraryItems", flights);
        o.add("trainItineraryItems", trains);
        return o;
    }

    private static void stationTimes(JsonObject n, String begin, String end) {
        int across = daysBetween(begin.replace('/', '-'), end.replace('/', '-'));
        n.addProperty("planBeginDate", begin);
        n.addProperty("planEndDate", end);
        n.addProperty("acrossDays", across);
        // "1": it leaves more than three days from today, too late to book a car for it now
        n.addProperty("threeDaysLater", daysBetween(day(0), begin.replace('/', '-')) > 3 ? "1" : "0");
    }

    /** A task the user adds to the trip list (date from its start time, "yyyy-MM-dd" or "yyyy/MM/dd"). */
    private static Object createTask(Call c) throws Fault {
        JsonObject user = c.user();
        String content = c.need("内容", "content", "cardDesc", "title", "desc", "voiceDesc");
        String start = c.need("开始时间", "startTime", "beginTime").replace('/', '-');
        String end = c.str("endTime").replace('/', '-');
        int id = 900 + c.store.tasks.size() + 1;
        int offset = daysBetween(day(0), start);
        String time = start.length() > 11 ? start.substring(11) : "00:00:00";
        JsonObject card = new JsonObject();
        card.addProperty("cardId", id);
        card.addProperty("cardType", 6);
        card.addProperty("startTime", start);
        card.addProperty("endTime", end);
        card.addProperty("fullDayFlag", c.num(0, "fullDayFlag"));
        card.addProperty("isOfficial", "0");
        card.addProperty("cardDesc", content);
        JsonObject task = new JsonObject();
        task.addProperty("itineraryItemId", id);
        task.addProperty("content", content);
        task.addProperty("startTime", start.replace('-', '/'));
        task.addProperty("endTime", end.replace('-', '/'));
        task.addProperty("fullDayFlag", c.num(0, "fullDayFlag"));
        JsonObject wait = new JsonObject();
        wait.addProperty("productCode", "ITEM");
        wait.add("itemResponseDTO", task);
        JsonObject trip = new JsonObject();
        trip.addProperty("owner", user.get("loginName").getAsString());
        trip.addProperty("dayOffset", offset);
        trip.addProperty("cityId", c.str("cityId"));
        trip.addProperty("time", time);
        trip.add("card", card);
        trip.add("wait", wait);
        c.store.tasks.add(trip);
        return status("1", String.valueOf(id));
    }

    private static Object deleteTrip(Call c) throws Fault {
        String who = c.user().get("loginName").getAsString();
        String id = c.need("行程", "itineraryItemId", "cardId", "id", "itemId");
        List<JsonObject> trips = userTrips(c, false);
        trips.addAll(userTrips(c, true));
        for (JsonObject trip : trips) {
            if (trip.getAsJsonObject("card").get("cardId").getAsString().equals(id)) {
                DELETED.add(who + "/card" + id);
                return status("1", id);
            }
        }
        throw new Fault("LY0000000301", "行程不存在");
    }

    // ---- places, flights, hotels

    private static Object cities(Call c) throws Fault {
        // the older generation's hotel form and RN location name one city (airportCityName) and read that city
        String name = c.str("airportCityName");
        if (!name.isEmpty()) {
            for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get("cities"))) {
                if (e.getAsJsonObject().get("cityChineseName").getAsString().equals(name)) {
                    JsonObject city = e.getAsJsonObject().deepCopy();
                    city.remove("climate");
                    return city;
                }
            }
            throw new Fault("LY0000000401", "未找到城市: " + name);
        }
        String key = c.str("keyword", "cityName", "name", "query");
        JsonArray list = new JsonArray();
        for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get("cities"))) {
            JsonObject city = e.getAsJsonObject();
            if (key.isEmpty() || matches(city, key, "cityChineseName", "cityEnglishName", "cityCode")) {
                JsonObject n = city.deepCopy();
                n.remove("climate");
                list.add(n);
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
                o.addProperty("cityChineseName", city.get("cityChineseName").getAsString());
                o.addProperty("domestic", "1".equals(city.get("countryId").getAsString()) ? 1 : 0);
                return o;
            }
        }
        throw new Fault("LY0000000401", "未找到城市: " + key);
    }

    private static Object flights(Call c) {
        String from = c.str("startCityName", "depCityName", "fromCity", "from");
        String to = c.str("endCityName", "arrCityName", "toCity", "to");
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

    /** The weather of a city for a day: the city's climate entries taken in turn by day of the year. */
    private static Object weather(Call c) throws Fault {
        String cityId = c.need("城市", "cityId");
        String date = c.str("date", "day");
        for (JsonElement e : StubServer.array(c.data("places").getAsJsonObject().get("cities"))) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("id").getAsString().equals(cityId)) {
                JsonArray climate = city.getAsJsonArray("climate");
                int n = Math.floorMod(daysBetween("2000-01-01", date.isEmpty() ? day(0) : date), climate.size());
                JsonObject o = new JsonObject();
                o.addProperty("cityId", cityId);
                o.addProperty("date", date);
                o.add("forecasts", climate.get(n));
                return o;
            }
        }
        throw new Fault("LY0000000401", "未找到城市: " + cityId);
    }

    /** A flight's state on a day from its schedule and the time now: 0 planned, 1 departed, 2 arrived. */
    private static Object flightState(Call c) throws Fault {
        String number = c.need("航班号", "flightNo", "number", "flightNumber").toUpperCase(Locale.ROOT);
        String date = c.str("date", "flightDate", "depDate");
        date = date.isEmpty() ? day(0) : date.replace('/', '-').substring(0, Math.min(10, date.length()));
        for (JsonElement e : StubServer.array(c.data("flights"))) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("flightNo").getAsString().equals(number) || f.get("flightNo").getAsString().endsWith(number)) {
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().getTime());
                String dep = date + " " + f.get("depTime").getAsString();
                String arr = (f.get("overnight").getAsBoolean() ? plusDays(date, 1) : date) + " " + f.get("arrTime").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("flightNo", f.get("flightNo").getAsString());
                o.addProperty("flyState", now.compareTo(arr) >= 0 ? 2 : now.compareTo(dep) >= 0 ? 1 : 0);
                return o;
            }
        }
        throw new Fault("LY0000000403", "未找到航班: " + number);
    }

    /** Keeps an uploaded file (base64 in the body) and answers the address it is served at. */
    /** A file kept under its MD5 name; the H5 page's photo upload carries no token, so none is asked. */
    private static Object upload(Call c) throws Fault {
        String name = c.need("文件名", "fileName", "name");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(c.need("文件", "encodedFile", "file", "fileContent", "imageData", "data", "base64Code"));
        } catch (IllegalArgumentException e) {
            throw new Fault("LY0000000501", "文件内容无效");
        }
        int dot = name.lastIndexOf('.');
        String stored = Gateway.md5(bytes) + (dot < 0 ? "" : name.substring(dot));
        c.store.uploads.put(stored, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("fileName", name);
        o.addProperty("fileUrl", StubServer.url() + "files/" + stored);
        return o;
    }

    /** Fills the date marks of a data entry for its day: {day} yyyy-MM-dd, {day/} yyyy/MM/dd, {next} and {next/} the day after. */
    private static JsonElement fill(JsonElement e, int offset) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(fill(m.getValue(), offset));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, fill(a.get(i), offset));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{")) {
            String s = e.getAsString().replace("{day}", day(offset)).replace("{day/}", day(offset).replace('-', '/'))
                    .replace("{next}", day(offset + 1)).replace("{next/}", day(offset + 1).replace('-', '/'));
            return new com.google.gson.JsonPrimitive(s);
        }
        return e;
    }

    // ---- app, H5 and RN packages

    /** Upgrade info for the client's version: 1 forced (below the minimum), 2 offered, 0 none. */
    private static Object upgrade(Call c) {
        JsonObject latest = app(c).getAsJsonObject("upgrade");
        String version = c.str("versionNumber", "outVersionNumber", "versionName", "version", "appVersion");
        if (version.isEmpty() && c.body.has("clientInfo") && c.body.get("clientInfo").isJsonObject()) {
            JsonElement v = c.body.getAsJsonObject("clientInfo").get("versionNumber");
            version = v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
        }
        JsonObject o = latest.deepCopy();
        o.remove("minVersion");
        o.remove("packageName");
        o.addProperty("downloadUrl", StubServer.url() + "apk/" + Plain.apkName(latest));
        boolean newer = compareVersions(latest.get("latestVersionNum").getAsString(), version) > 0;
        boolean force = newer && compareVersions(latest.get("minVersion").getAsString(), version) > 0;
        o.addProperty("isNeedUpgrade", newer ? "1" : "0");
        o.addProperty("upgradeType", String.valueOf(force ? 1 : newer ? 2 : 0));
        o.addProperty("localtionVersionNum", version);
        return o;
    }

    /** The H5 package the client names (projectId) when the server's is newer than its dataVersion. */
    private static Object webapp(Call c) throws Fault {
        String id = c.need("项目", "projectId", "modelName");
        String have = c.str("dataVersion", "version");
        for (JsonElement e : StubServer.array(app(c).get("webapps"))) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("projectId").getAsString().equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("projectId", id);
                boolean newer = compareVersions(w.get("dataVersion").getAsString(), have) > 0;
                o.addProperty("dataVersion", newer ? w.get("dataVersion").getAsString() : have);
                o.addProperty("fileName", newer ? id + ".zip" : "");
                o.addProperty("filePath", newer ? StubServer.url() + "webapp/" + id + ".zip" : "");
                byte[] zip = newer ? Plain.zip("webapp", id) : new byte[0];
                o.addProperty("md5", newer ? guidForm(Gateway.md5(zip)) : "");
                o.addProperty("zipSize", String.valueOf(zip.length));
                return o;
            }
        }
        throw new Fault("LY0000000601", "未知H5项目: " + id);
    }

    /** An md5 written as the 5-part id form the H5 check reads: the first three parts' bytes reversed. */
    static String guidForm(String md5) {
        StringBuilder sb = new StringBuilder();
        int[][] parts = {{0, 8}, {8, 12}, {12, 16}, {16, 20}, {20, 32}};
        for (int p = 0; p < parts.length; p++) {
            String part = md5.substring(parts[p][0], parts[p][1]);
            if (p < 3) {
                StringBuilder r = new StringBuilder();
                for (int i = part.length() - 2; i >= 0; i -= 2) {
                    r.append(part, i, i + 2);
                }
                part = r.toString();
            }
            sb.append(p == 0 ? "" : "-").append(part);
        }
        return sb.toString();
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
                o.addProperty("md5", Gateway.md5(Plain.zip("rnbundle", "common")));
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
                o.addProperty("md5", Gateway.md5(Plain.zip("rnbundle", projectId)));
            }
        }
        return o;
    }

    // ---- helpers

    private static JsonObject app(Call c) {
        return c.data("app").getAsJsonObject();
    }

    /** The older generation's permissions: public flags, private ones named "...Private", and the car products when car is on. */
    private static Object authorityV2(Call c) throws Fault {
        JsonObject a = company(c).getAsJsonObject("authority");
        JsonObject pub = new JsonObject();
        JsonObject pri = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("publicBookAuthority").entrySet()) {
            pub.addProperty(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("privateBookAuthority").entrySet()) {
            pri.addProperty(e.getKey() + "Private", e.getValue().getAsString());
        }
        JsonArray cars = new JsonArray();
        if ("1".equals(pub.get("car").getAsString())) {
            String[][] products = {{"car", "专快车"}, {"pickFlight", "接机"}, {"giveFlight", "送机"}, {"pickTrain", "接站"}, {"giveTrain", "送站"}};
            for (String[] product : products) {
                JsonObject o = new JsonObject();
                o.addProperty("serviceCode", product[0]);
                o.addProperty("serviceName", product[1]);
                cars.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("publicAuthority", pub);
        o.add("privateAuthority", pri);
        o.add("carServiceProducts", cars);
        return o;
    }

    static JsonObject company(Call c) throws Fault {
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
        o.addProperty("extra", extra == null ? "" : extra);
        return o;
    }

    private static JsonObject count(String name, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(name, n);
        return o;
    }

    static List<JsonObject> page(Call c, List<JsonObject> all) {
        int size = c.num(20, "pageSize");
        int from = (Math.max(1, c.num(1, "pageNum", "pageIndex", "currentPage", "page")) - 1) * size;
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
