/*
 * Stand-in server, home part: the newest generation's history trip list (cards by day,
 * each card typed the way its list reads them: 1 flight, 2 international flight, 3 hotel,
 * 10 international hotel, 4 train, 5 car, 6 task) and its to-do list (approvals waiting, "1";
 * train trips to come, "2"), made from the same data the other trip answers use; the older generation's new home:
 * its product cards (getNewHomePageCard) and its approval and trip notices (homePageNotice).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Call;
import stub.server.StubServer.Fault;
import stub.server.StubServer.Service;

final class HomeServices {

    private HomeServices() {
    }

    static void register(Map<String, Service> t) {
        t.put("queryHistoryTripList", HomeServices::historyGroups);
        t.put("queryTodoList", HomeServices::todoList);
        t.put("getNewHomePageCard", HomeServices::homeCards);
        t.put("homePageNotice", HomeServices::homeNotice);
    }

    /** The public and private product cards, each enabled (1) or not (0) as the company's book authority says. */
    private static Object homeCards(Call c) throws Fault {
        JsonObject authority = Services.company(c).getAsJsonObject("authority");
        String[][] cards = {{"DA", "domesticAirport"}, {"IA", "internationalAirport"}, {"DH", "domesticHotel"},
            {"IH", "internationalHotel"}, {"TA", "train"}, {"CAR", "car"}};
        JsonObject o = new JsonObject();
        for (String side : new String[]{"public", "private"}) {
            JsonArray list = new JsonArray();
            for (String[] card : cards) {
                JsonObject n = new JsonObject();
                n.addProperty("cardId", card[0]);
                n.addProperty("enabled", authority.getAsJsonObject(side + "BookAuthority").get(card[1]).getAsInt());
                list.add(n);
            }
            o.add(side + "NewHomePageCards", list);
        }
        return o;
    }

    /** The approvals waiting for the user (the first one's applicant) and the trips to come (the nearest one's place and time). */
    private static Object homeNotice(Call c) throws Fault {
        List<JsonObject> approvals = Services.approvalList(c);
        JsonObject approval = new JsonObject();
        approval.addProperty("approvalNum", String.valueOf(approvals.size()));
        if (!approvals.isEmpty()) {
            String applicant = approvals.get(0).get("applicantName").getAsString();
            approval.addProperty("bookPersonDetail", "预订人：" + applicant);
            approval.addProperty("passengerDetail", "出行人：" + applicant);
        }
        List<JsonObject> trips = Services.userTrips(c, false);
        JsonObject itinerary = new JsonObject();
        itinerary.addProperty("itineraryNum", String.valueOf(trips.size()));
        if (!trips.isEmpty()) {
            JsonObject card = trips.get(0).getAsJsonObject("card");
            itinerary.add("placeDetail", card.get("cardDesc"));
            itinerary.add("timeDetail", card.get("startTime"));
        }
        JsonObject o = new JsonObject();
        o.add("approvalNotice", approval);
        o.add("itineraryNotice", itinerary);
        return o;
    }

    private static Object historyGroups(Call c) throws Fault {
        List<JsonObject> all = Services.userTrips(c, true);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject trip : Services.page(c, all)) {
            String date = Services.day(trip.get("dayOffset").getAsInt());
            if (group == null || !group.get("groupDate").getAsString().equals(date)) {
                group = new JsonObject();
                group.addProperty("groupDate", date);
                group.add("cardDTOS", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("cardDTOS").add(historyCard(trip));
        }
        int pageSize = c.num(20, "pageSize");
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", all.size());
        o.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        o.add("appItineraryListGroups", groups);
        return o;
    }

    /** A trip as a history card: the card's own fields and its order in the history form. */
    private static JsonObject historyCard(JsonObject trip) {
        JsonObject card = trip.getAsJsonObject("card");
        JsonObject wait = trip.getAsJsonObject("wait");
        JsonObject n = new JsonObject();
        for (String key : new String[]{"cardId", "isOfficial", "cardDesc", "startTime", "endTime"}) {
            n.add(key, card.get(key));
        }
        String product = wait.get("productCode").getAsString();
        switch (product) {
            case "DA1": {
                n.addProperty("cardType", 1);
                JsonObject order = wait.getAsJsonObject("flightOrderResponseDTO");
                JsonObject cardOrder = card.getAsJsonObject("flightOrderRedisAppResponseDTO");
                JsonArray segments = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("appSegmentInfoResponseDTOList")) {
                    JsonObject seg = e.getAsJsonObject();
                    JsonObject s = new JsonObject();
                    s.add("airlineCompany", seg.get("airlineCompanyCode"));
                    s.add("flightNo", seg.get("flightNo"));
                    s.add("startCityName", cardOrder.get("startCityName"));
                    s.add("endCityName", cardOrder.get("endCityName"));
                    s.add("startPort", seg.get("depPortShortName"));
                    s.add("startTerminal", seg.get("depPortTerminal"));
                    s.add("endPort", seg.get("arrPortShortName"));
                    s.add("endTerminal", seg.get("arrPortTerminal"));
                    s.addProperty("planBeginDate", seg.get("depTime").getAsString().replace('/', '-'));
                    s.addProperty("planEndDate", seg.get("arrTime").getAsString().replace('/', '-'));
                    segments.add(s);
                }
                JsonObject f = new JsonObject();
                f.add("orderNo", order.get("orderNo"));
                f.add("flightSegments", segments);
                n.add("flightOrderRedisAppResponseDTO", f);
                break;
            }
            case "DH1": {
                n.addProperty("cardType", 3);
                JsonObject order = wait.getAsJsonObject("hotelOrderResponseDTO");
                JsonObject h = new JsonObject();
                h.add("orderId", order.get("orderNo"));
                for (String key : new String[]{"cityName", "hotelName", "hotelAddress", "occupancyTime", "leaveTime"}) {
                    h.add(key, order.get(key));
                }
                n.add("hotelOrderRedisAppResponseDTO", h);
                break;
            }
            case "DT1": {
                n.addProperty("cardType", 4);
                JsonObject order = wait.getAsJsonObject("trainOrderResponseDTO");
                JsonObject r = new JsonObject();
                r.add("orderId", order.get("orderNo"));
                r.add("originOrderId", order.get("orderNo"));
                for (String key : new String[]{"trainNo", "startCityName", "endCityName", "fromStation", "toStation"}) {
                    r.add(key, order.get(key));
                }
                r.addProperty("planBeginDate", order.get("planBeginDate").getAsString().replace('/', '-'));
                r.addProperty("planEndDate", order.get("planEndDate").getAsString().replace('/', '-'));
                n.add("trainOrderRedisAppResponseDTO", r);
                break;
            }
            case "DC1": {
                n.addProperty("cardType", 5);
                JsonObject order = wait.getAsJsonObject("carOrderResponseDTO");
                JsonObject r = new JsonObject();
                r.add("orderNo", order.get("orderNo"));
                r.addProperty("useCarType", "接送机");
                r.add("startName", order.get("startAddress"));
                r.add("endName", order.get("endAddress"));
                r.addProperty("departureTime", order.get("useTime").getAsString().replace('/', '-'));
                n.add("carOrderRedisAppResponseDTO", r);
                break;
            }
            default:
                n.addProperty("cardType", 6);
                n.add("itineraryFiles", new JsonArray());
        }
        return n;
    }

    /** The user's to-dos: approvals waiting ("1") and train trips to come ("2"), a page of them. */
    private static Object todoList(Call c) throws Fault {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : Services.approvalList(c)) {
            JsonObject n = new JsonObject();
            n.addProperty("todoListCode", "1");
            n.addProperty("itineraryNo", a.get("approvalOrder").getAsString());
            n.addProperty("itineraryName", a.get("applicantName").getAsString() + " " + a.get("reason").getAsString());
            n.addProperty("msg", a.get("applicantName").getAsString() + "提交的出差申请等待您审批");
            n.addProperty("curTime", Services.day(0));
            n.addProperty("link", StubServer.url() + "h5/approval?no=" + a.get("approvalOrder").getAsString());
            all.add(n);
        }
        for (JsonObject trip : Services.userTrips(c, false)) {
            JsonObject wait = trip.getAsJsonObject("wait");
            if (wait.has("trainOrderResponseDTO")) {
                JsonObject t = wait.getAsJsonObject("trainOrderResponseDTO");
                JsonObject n = new JsonObject();
                n.addProperty("todoListCode", "2");
                n.add("orderId", t.get("orderNo"));
                n.add("depCity", t.get("startCityName"));
                n.add("arrCity", t.get("endCityName"));
                n.addProperty("msg", t.get("trainNo").getAsString() + " " + t.get("planBeginDate").getAsString());
                n.addProperty("curTime", Services.day(0));
                n.addProperty("link", "");
                all.add(n);
            }
        }
        JsonArray list = new JsonArray();
        Services.page(c, all).forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", all.size());
        o.add("todoResponseDTOS", list);
        return o;
    }
}
