// Stand-in for the app's REST backend: the api/vendors/* routes (catalogue, provider search and
// info, ratings, notifications, provider application and profile edits, performance report).
// Written from the app's calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static standin.server.StubServer.fail;
import static standin.server.StubServer.ok;
import static standin.server.Store.arr;
import static standin.server.Store.bool;
import static standin.server.Store.byId;
import static standin.server.Store.num;
import static standin.server.Store.round2;
import static standin.server.Store.str;

class VendorRoutes {

    static void register(StubServer s) {
        Store st = s.store;

        // ---- catalogue ----
        s.on("GET", "api/vendors/occupation-list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : st.occupations) list.add(st.occupationRef(str(o, "_id")));
            return ok("", list);
        });

        s.on("GET", "api/vendors/service-list", r -> {
            String occ = r.q("occupationId");
            JsonArray list = new JsonArray();
            for (JsonObject sv : st.services)
                if (str(sv, "occupationId").equals(occ)) list.add(st.serviceRef(str(sv, "_id")));
            return ok("", list);
        });

        s.on("GET", "api/vendors/list-vehicle", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : st.vehicles) list.add(v.deepCopy());
            return ok("", list);
        });

        // ---- search and provider info (customer side) ----
        s.on("GET", "api/vendors/near-vendor", r -> {
            String find = r.q("find"), serviceId = r.q("serviceId");
            String occ = none(find) ? "" : find;
            if (none(serviceId)) serviceId = "";
            JsonObject home = st.defaultAddress(r.uid());
            List<Object[]> found = new ArrayList<>();
            for (JsonObject v : st.vendors) {
                JsonObject u = byId(st.users, str(v, "userId"));
                if (u == null || str(u, "_id").equals(r.uid()) || num(u, "applicationStatus") != 1 || !bool(u, "accountOnoff")) continue;
                if (!offers(v, occ, serviceId)) continue;
                JsonObject shop = byId(st.addresses, str(v, "addressId"));
                if (shop == null) continue;
                double km = home == null ? 0 : Store.km(arr(home, "geoLocation"), arr(shop, "geoLocation"));
                found.add(new Object[]{v, km});
            }
            String occF = occ;
            boolean near = found.stream().anyMatch(f -> (double) f[1] <= 20);
            JsonArray list = new JsonArray();
            found.stream().filter(f -> (double) f[1] <= (near ? 20 : 40)).sorted(Comparator.comparingDouble(f -> (double) f[1]))
                    .forEach(f -> {
                        JsonObject v = (JsonObject) f[0];
                        String o = occF.isEmpty() ? str(st.defaultOccupation(v), "occupationId") : occF;
                        JsonObject item = st.vendorListItem(v, o, (double) f[1]);
                        item.addProperty("distance", String.format("%.1f km", (double) f[1]));
                        list.add(item);
                    });
            JsonObject out = ok(list.size() == 0 ? "No providers found near you." : "", list);
            out.addProperty("distance", near || list.size() == 0);
            return out;
        });

        s.on("GET", "api/vendors/info-vendor", r -> {
            JsonObject v = st.vendorOf(r.q("vendorId"));
            if (v == null) return fail(404, "Provider not found.");
            JsonObject home = st.defaultAddress(r.uid()), shop = byId(st.addresses, str(v, "addressId"));
            double km = home == null || shop == null ? 0 : Store.km(arr(home, "geoLocation"), arr(shop, "geoLocation"));
            String occ = none(r.q("occupationId")) ? str(st.defaultOccupation(v), "occupationId") : r.q("occupationId");
            JsonArray list = new JsonArray(), stored = new JsonArray();
            JsonObject item = st.vendorListItem(v, occ, km);
            for (JsonElement e : arr(v, "occupations")) stored.add(st.vendorOccupation(e.getAsJsonObject()));
            item.add("occupations", stored);     // the provider's own order: the app looks up the requested one
            list.add(item);
            String[] rating = st.ratingOf(str(v, "userId"), occ);
            JsonObject out = ok("", list);
            out.addProperty("ratings", rating[0]);
            out.addProperty("review", Integer.parseInt(rating[1]));
            return out;
        });

        s.on("GET", "api/vendors/view-rating", r -> {
            String vendorUser = r.q("vendorId"), occ = none(r.q("occupationId")) ? null : r.q("occupationId");
            JsonArray all = new JsonArray();
            st.ratings.stream().filter(x -> str(x, "vendorUserId").equals(vendorUser) && (occ == null || str(x, "occupationId").equals(occ)))
                    .sorted(Comparator.comparing((JsonObject x) -> str(x, "created")).reversed())
                    .forEach(x -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("_id", str(x, "_id"));
                        o.addProperty("rating", num(x, "rating"));
                        o.addProperty("review", str(x, "review"));
                        o.addProperty("name", str(byId(st.users, str(x, "userId")), "name"));
                        o.addProperty("created", str(x, "created"));
                        all.add(o);
                    });
            String[] rating = st.ratingOf(vendorUser, occ);
            JsonObject d = new JsonObject();
            d.addProperty("ratings", rating[0]);
            d.addProperty("review", Integer.parseInt(rating[1]));
            d.add("allReview", all);
            return ok(all.size() == 0 ? "No reviews yet." : "", d);
        });

        // ---- notifications (both roles, by loginType) ----
        s.on("GET", "api/vendors/my-notification", r -> {
            List<JsonObject> mine = notes(st, r);
            mine.sort(Comparator.comparing((JsonObject n) -> str(n, "dateCreated")).reversed());
            JsonArray list = new JsonArray();
            int from = Math.min(mine.size(), r.q("limit").matches("\\d+") ? Integer.parseInt(r.q("limit")) : 0);
            for (JsonObject n : mine.subList(from, mine.size())) {   // limit = how many the app already has
                JsonObject o = n.deepCopy();
                o.remove("userId");
                list.add(o);
            }
            JsonObject out = ok(list.size() == 0 ? "No notifications." : "", list);
            out.addProperty("limit", from + list.size());
            out.addProperty("isNext", true);     // all the rest is in this one page; the app asks again from limit (while isNext is true) when scrolled to the end
            return out;
        });

        s.on("GET", "api/vendors/view-notification", r -> {
            JsonObject n = byId(st.notifications, r.q("notificationId"));
            if (n == null || !str(n, "userId").equals(r.uid())) return fail(404, "Notification not found.");
            n.addProperty("isView", true);
            return ok("");
        });

        s.on("POST", "api/vendors/delete-notification", r -> {
            JsonObject n = byId(st.notifications, r.s("notificationId"));
            if (n == null || !str(n, "userId").equals(r.uid())) return fail(404, "Notification not found.");
            st.notifications.remove(n);
            return ok("Notification deleted.");
        });

        s.on("GET", "api/vendors/total-notification", r -> {
            JsonObject out = ok("");
            out.addProperty("count", (int) notes(st, r).stream().filter(n -> !bool(n, "isView")).count());
            return out;
        });

        // ---- provider application and profile edits ----
        s.on("POST", "api/vendors/submit-application-new", r -> {
            JsonArray occs = jsonArray(r.body.get("occupations"));
            if (occs.size() == 0) return fail(400, "Please add at least one occupation.");
            if (occs.size() > 3) return fail(400, "You can add at most 3 occupations.");
            JsonObject v = st.vendorOf(r.uid());
            if (v == null) {
                v = new JsonObject();
                v.addProperty("_id", st.newId());
                v.addProperty("userId", r.uid());
                v.addProperty("created", Store.iso(System.currentTimeMillis()));
                st.vendors.add(v);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : occs) {
                JsonObject entry = occupationEntry(st, e.getAsJsonObject());
                if (entry == null) return fail(400, "Please choose an occupation.");
                entry.addProperty("isDefault", list.size() == 0);
                list.add(entry);
            }
            v.add("occupations", list);
            JsonObject addr = byId(st.addresses, r.s("addressId"));
            if (addr == null || !str(addr, "userId").equals(r.uid())) addr = st.defaultAddress(r.uid());
            v.addProperty("addressId", addr == null ? "" : str(addr, "_id"));
            for (String k : new String[]{"abnCpfSsn", "accountName", "accountNumber", "bankName", "bsb"}) v.addProperty(k, r.s(k));
            v.addProperty("workExperince", String.valueOf((int) num(r.body, "workExperince")));
            v.addProperty("vehicleType", vehicleId(st, r.s("vehicleType")));
            for (String k : new String[]{"proofIdwithPhoto", "drivingLicence", "visaStatus", "diplomaCertificate", "vehiclePhoto",
                    "vehicleRegistration", "ctpInsurance", "abnCpfSsnPhoto", "proofAddress"}) v.addProperty(k, r.s(k).replace(st.baseUrl, ""));
            v.addProperty("vendorIdBack", r.s("proofbackIdwithPhoto").replace(st.baseUrl, ""));
            v.addProperty("updated", Store.iso(System.currentTimeMillis()));
            r.user.addProperty("applicationStatus", 2);
            r.user.addProperty("applicationMessage", "Your application has been received and is in progress.");
            return ok("Your application has been submitted.");
        });

        s.on("POST", "api/vendors/add-occupation", r -> {
            JsonObject v = st.vendorOf(r.uid());
            if (v == null) return fail(404, "You have no provider profile.");
            JsonObject in = r.body.getAsJsonObject("occupations");
            if (arr(v, "occupations").size() >= 3) return fail(400, "You can add at most 3 occupations.");
            JsonObject entry = occupationEntry(st, in);
            if (entry == null) return fail(400, "Please choose an occupation.");
            for (JsonElement e : arr(v, "occupations"))
                if (str(e.getAsJsonObject(), "occupationId").equals(str(entry, "occupationId"))) return fail(409, "You already offer this occupation.");
            entry.addProperty("isDefault", arr(v, "occupations").size() == 0);
            if (!v.has("occupations")) v.add("occupations", new JsonArray());
            v.getAsJsonArray("occupations").add(entry);
            return ok("Occupation added.");
        });

        s.on("POST", "api/vendors/edit-occupation", r -> {
            JsonObject e = ownOccupation(st, r);
            if (e == null) return fail(404, "Occupation not found.");
            JsonArray services = services(st, str(e, "occupationId"), jsonArray(r.body.get("services")));
            if (services.size() == 0) return fail(400, "Please add at least one service.");
            e.add("services", services);
            return ok("Services updated.");
        });

        s.on("POST", "api/vendors/remove-occupation", r -> {
            JsonObject e = ownOccupation(st, r);
            if (e == null) return fail(404, "Occupation not found.");
            JsonArray all = st.vendorOf(r.uid()).getAsJsonArray("occupations");
            if (all.size() == 1) return fail(400, "You must keep at least one occupation.");
            all.remove(e);
            if (bool(e, "isDefault")) all.get(0).getAsJsonObject().addProperty("isDefault", true);
            return ok("Occupation removed.");
        });

        s.on("POST", "api/vendors/make-occupation-default", r -> {
            JsonObject e = ownOccupation(st, r);
            if (e == null) return fail(404, "Occupation not found.");
            for (JsonElement o : st.vendorOf(r.uid()).getAsJsonArray("occupations")) o.getAsJsonObject().addProperty("isDefault", o == e);
            return ok("Default occupation changed.");
        });

        s.on("POST", "api/vendors/edit-experience", r -> {
            JsonObject v = st.vendorOf(r.uid());
            if (v == null) return fail(404, "You have no provider profile.");
            v.addProperty("workExperince", String.valueOf((int) num(r.body, "workExperince")));
            v.addProperty("abnCpfSsn", r.s("abnCpfSsn"));
            v.addProperty("vehicleType", vehicleId(st, r.s("vehicleType")));
            return ok("Work experience updated.");
        });

        s.on("POST", "api/vendors/edit-bankdetail", r -> {
            JsonObject v = st.vendorOf(r.uid());
            if (v == null) return fail(404, "You have no provider profile.");
            for (String k : new String[]{"bankName", "accountName", "accountNumber", "bsb"})
                if (r.s(k).trim().isEmpty()) return fail(400, "Please fill in all bank details.");
            for (String k : new String[]{"bankName", "accountName", "accountNumber", "bsb"}) v.addProperty(k, r.s(k).trim());
            return ok("Bank details updated.");
        });

        s.on("POST", "api/vendors/edit-address", r -> {
            JsonObject v = st.vendorOf(r.uid()), a = byId(st.addresses, r.s("addressId"));
            if (v == null) return fail(404, "You have no provider profile.");
            if (a == null || !str(a, "userId").equals(r.uid())) return fail(404, "Address not found.");
            v.addProperty("addressId", str(a, "_id"));
            return ok("Service address updated.");
        });

        // ---- performance report ----
        s.on("GET", "api/vendors/filter-month", r -> {
            List<JsonObject> mine = st.bookingsOfProvider(r.uid());
            long now = System.currentTimeMillis(), first = now, last = now;
            for (JsonObject b : mine) {
                first = Math.min(first, (long) num(b, "bookingStartTime"));
                last = Math.max(last, (long) num(b, "bookingStartTime"));
            }
            Calendar c = monthStart(last), stop = monthStart(first);
            JsonArray list = new JsonArray();
            while (!c.before(stop)) {
                long start = c.getTimeInMillis();
                Calendar next = (Calendar) c.clone();
                next.add(Calendar.MONTH, 1);
                JsonObject m = new JsonObject();
                m.addProperty("startTime", String.valueOf(start));
                m.addProperty("endTime", String.valueOf(next.getTimeInMillis() - 1));
                m.addProperty("month", Store.monthLabel(start));
                list.add(m);
                c.add(Calendar.MONTH, -1);
            }
            return ok("", list);
        });

        s.on("GET", "api/vendors/performance", r -> {
            long from = (long) num(jsonOf(r.query), "startTime"), to = (long) num(jsonOf(r.query), "endTime");
            List<JsonObject> in = st.bookingsOfProvider(r.uid()).stream()
                    .filter(b -> num(b, "bookingStartTime") >= from && num(b, "bookingStartTime") <= to).collect(Collectors.toList());
            if (in.isEmpty()) return fail(404, "No bookings in this period.");
            Map<Integer, Double> perDay = new TreeMap<>();
            double earning = 0;
            int minutes = 0, decided = 0, accepted = 0, done = 0;
            for (JsonObject b : in) {
                int status = (int) num(b, "bookingStatus");
                if (status != 0) decided++;
                if (bool(b, "accepted")) accepted++;
                if (status == 5) {
                    done++;
                    earning += num(b, "totalEarning");
                    minutes += (int) num(b, "totalTime");
                    perDay.merge(Store.utc((long) num(b, "bookingStartTime")).get(Calendar.DAY_OF_MONTH), num(b, "totalEarning"), Double::sum);
                }
            }
            JsonArray graph = new JsonArray();
            perDay.forEach((day, sum) -> {
                JsonObject g = new JsonObject();
                g.addProperty("_id", day);
                g.addProperty("totalPrice", round2(sum));
                graph.add(g);
            });
            JsonObject d = new JsonObject();
            d.add("graph", graph);
            d.addProperty("totalEarning", round2(earning));
            d.addProperty("totaltotalTime", minutes);
            d.addProperty("acceptance", decided == 0 ? 0 : round2(accepted * 100.0 / decided));
            d.addProperty("wo", done);
            return ok("", d);
        });
    }

    private static boolean none(String id) {
        return id.isEmpty() || id.equals("0") || id.equalsIgnoreCase("all");
    }

    private static boolean offers(JsonObject v, String occupationId, String serviceId) {
        for (JsonElement e : arr(v, "occupations")) {
            JsonObject o = e.getAsJsonObject();
            if (!occupationId.isEmpty() && !str(o, "occupationId").equals(occupationId)) continue;
            if (serviceId.isEmpty()) return true;
            for (JsonElement sv : arr(o, "services")) if (str(sv.getAsJsonObject(), "serviceId").equals(serviceId)) return true;
        }
        return false;
    }

    private static List<JsonObject> notes(Store st, StubServer.Req r) {
        String type = r.q("loginType").isEmpty() ? "user" : r.q("loginType");
        return st.notifications.stream().filter(n -> str(n, "userId").equals(r.uid()) && str(n, "loginType").equals(type))
                .collect(Collectors.toList());
    }

    private static JsonObject ownOccupation(Store st, StubServer.Req r) {
        JsonObject v = st.vendorOf(r.uid());
        if (v == null) return null;
        for (JsonElement e : arr(v, "occupations"))
            if (str(e.getAsJsonObject(), "_id").equals(r.s("occupationsId"))) return e.getAsJsonObject();
        return null;
    }

    /** A stored occupation entry from the form's {occupationId, industry, subIndustry, services}; null for an unknown occupation. */
    private static JsonObject occupationEntry(Store st, JsonObject in) {
        String occ = str(in, "occupationId");
        if (byId(st.occupations, occ) == null) return null;
        JsonObject e = new JsonObject();
        e.addProperty("_id", st.newId());
        e.addProperty("occupationId", occ);
        e.addProperty("industry", str(in, "industry"));
        e.addProperty("subIndustry", str(in, "subIndustry"));
        e.add("services", services(st, occ, jsonArray(in.get("services"))));
        return e;
    }

    /** Stored service entries; a service named in free text is found or added in the catalogue. */
    private static JsonArray services(Store st, String occupationId, JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            String sid = str(s, "serviceId");
            if (byId(st.services, sid) == null) {
                if (str(s, "serviceName").trim().isEmpty()) continue;
                sid = st.serviceIdByName(occupationId, str(s, "serviceName"));
            }
            o.addProperty("_id", st.newId());
            o.addProperty("serviceId", sid);
            o.addProperty("price", num(s, "price"));
            o.addProperty("priceType", str(s, "priceType"));
            o.addProperty("serviceTime", (int) num(s, "serviceTime"));
            out.add(o);
        }
        return out;
    }

    /** The vehicle's id, or "" for no vehicle. */
    private static String vehicleId(Store st, String id) {
        return byId(st.vehicles, id) == null ? "" : id;
    }

    /** An array that may arrive as a JSON array or as a string holding one. */
    private static JsonArray jsonArray(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            JsonElement p = new JsonParser().parse(e.getAsString());
            return p.isJsonArray() ? p.getAsJsonArray() : new JsonArray();
        } catch (Exception x) {
            return new JsonArray();
        }
    }

    private static JsonObject jsonOf(Map<String, String> q) {
        JsonObject o = new JsonObject();
        q.forEach(o::addProperty);
        return o;
    }

    private static Calendar monthStart(long ms) {
        Calendar c = Store.utc(ms);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
