// Stand-in for the app's REST backend: availability, coupons and the booking life cycle
// (api/vendors/vendor-avilablity, api/vendors/apply-coupon, api/booking/*).
// Status: 0 new, 1 accepted, 2 started, 3 cancelled by customer, 4 cancelled by provider,
// 5 concluded, 6 refused. Written from the app's calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.server.StubServer.fail;
import static standin.server.StubServer.ok;
import static standin.server.Store.arr;
import static standin.server.Store.bool;
import static standin.server.Store.byId;
import static standin.server.Store.num;
import static standin.server.Store.round2;
import static standin.server.Store.str;

/**
 * Registers the availability, coupon and booking handlers on the StubServer, all reading and
 * changing the one shared Store, so a booking made here is what the list, status, invoice and
 * rating routes later find in st.bookings. Every status change goes through move, which finds the
 * booking by bookingId, checks that the caller is its provider and that its status is among the
 * allowed ones, sets the new status and then runs the route's Step. Amounts are recomputed by
 * price from the services, the service charge and the coupon, on booking and again after
 * finish-booking changes the hours.
 */
class BookingRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;

        s.on("POST", "api/vendors/vendor-avilablity", r -> {
            long start = (long) num(r.body, "bookingStartTime"), end = (long) num(r.body, "bookingEndTime");
            JsonObject o = new JsonObject();
            o.addProperty("gst", num(st.settings, "gstPercent"));
            o.addProperty("servicesCharge", num(st.settings, "serviceCharge"));
            o.addProperty("isbooking", overlaps(st, "serviceProviderId", r.s("vendorId"), start, end));
            o.addProperty("isUserbooking", overlaps(st, "userId", r.uid(), start, end));
            String why = unavailable(st, r.s("vendorId"), r.s("occupationsId"), start, end);
            if (why == null && bool(o, "isbooking")) why = "The provider is already booked at this time. Please choose another time.";
            if (why == null && bool(o, "isUserbooking")) why = "You already have a booking at this time.";
            o.addProperty("code", why == null ? 200 : 409);
            o.addProperty("message", why == null ? "The provider is available." : why);
            return o;
        });

        s.on("POST", "api/vendors/apply-coupon", r -> {
            JsonObject c = coupon(st, r.s("couponCard"));
            String why = couponProblem(c, num(r.body, "totalAmount"));
            if (why != null) return fail(400, why);
            JsonObject d = new JsonObject();
            d.addProperty("discount", discount(c, num(r.body, "totalAmount")));
            return ok("Coupon applied.", d);
        });

        s.on("POST", "api/booking/book-service", r -> {
            String vendorUser = r.s("serviceProviderId"), occ = r.s("occupationId");
            long start = (long) num(r.body, "bookingStartTime"), end = (long) num(r.body, "bookingEndTime");
            JsonObject v = st.vendorOf(vendorUser);
            String why = unavailable(st, vendorUser, occ, start, end);
            if (why != null) return fail(400, why);
            if (overlaps(st, "serviceProviderId", vendorUser, start, end))
                return fail(409, "The provider is already booked at this time. Please choose another time.");
            JsonArray wanted = arr(r.body, "services");
            if (wanted.size() == 0) return fail(400, "Please select a service.");
            JsonObject card = byId(st.cards, r.s("cardId"));
            if (card == null || !str(card, "userId").equals(r.uid())) return fail(400, "Please select a card.");
            boolean atVendor = bool(r.body, "IsVendorAddress");
            JsonObject shop = byId(st.addresses, str(v, "addressId"));
            JsonObject place = atVendor ? shop : byId(st.addresses, r.s("addressId"));
            if (place == null || (!atVendor && !str(place, "userId").equals(r.uid()))) return fail(400, "Please select an address.");

            JsonObject b = new JsonObject();
            b.addProperty("_id", st.newId());
            b.addProperty("serviceNumber", String.valueOf(st.nextServiceNumber()));
            b.addProperty("bookingStatus", 0);
            b.addProperty("userId", r.uid());
            b.addProperty("serviceProviderId", vendorUser);
            b.addProperty("occupationId", occ);
            JsonArray services = new JsonArray();
            for (JsonElement e : wanted) {
                JsonObject w = e.getAsJsonObject(), x = new JsonObject();
                x.addProperty("_id", str(w, "_id"));
                x.addProperty("serviceId", str(w, "serviceId"));
                x.addProperty("serviceName", str(w, "serviceName"));
                x.addProperty("price", num(w, "price"));
                x.addProperty("priceType", str(w, "priceType"));
                x.addProperty("serviceTime", (int) num(w, "serviceTime"));
                x.addProperty("totalTime", (int) num(w, "serviceTime"));
                services.add(x);
            }
            b.add("services", services);
            b.addProperty("IsVendorAddress", atVendor);
            b.addProperty("isComment", r.s("isComment"));
            b.addProperty("attachment", r.s("attachment").replace(st.baseUrl, ""));
            b.addProperty("serviceCharge", num(st.settings, "serviceCharge"));
            String code = r.s("couponCode").trim();
            if (!code.isEmpty()) {
                JsonObject c = coupon(st, code);
                String cw = couponProblem(c, servicesTotal(services) + num(st.settings, "serviceCharge"));
                if (cw != null) return fail(400, cw);
                b.addProperty("couponCode", str(c, "code"));
            } else b.addProperty("couponCode", "");
            price(st, b);
            b.addProperty("isRating", false);
            b.addProperty("isServiceProviderChat", false);
            b.addProperty("isUserChat", false);
            b.addProperty("accepted", false);
            b.addProperty("cardId", str(card, "_id"));
            b.add("cardSnap", cardSnap(card));
            b.addProperty("addressId", str(place, "_id"));
            b.add("userAddressSnap", (atVendor ? st.defaultAddress(r.uid()) == null ? place : st.defaultAddress(r.uid()) : place).deepCopy());
            b.add("providerAddressSnap", (shop == null ? place : shop).deepCopy());
            b.add("geoAddress", arr(place, "geoLocation").deepCopy());
            double km = shop == null ? 0 : Store.km(arr(shop, "geoLocation"), arr(place, "geoLocation"));
            b.addProperty("distance", (int) Math.round(km));
            b.addProperty("time", String.valueOf(Math.max(1, Math.round(km / 40 * 60))));   // minutes at 40 km/h
            b.addProperty("bookingStartTime", start);
            b.addProperty("bookingEndTime", end);
            long now = System.currentTimeMillis();
            b.addProperty("created", now);
            b.addProperty("updated", now);
            st.bookings.add(b);
            st.notify(vendorUser, "sp", "New booking from " + str(r.user, "name") + " for " + title(st, b) + ".", str(b, "serviceNumber"));
            return calendar(st, ok("Your booking has been sent to the provider."), b);
        });

        s.on("GET", "api/booking/my-booking", r -> list(st, "userId", r));
        s.on("GET", "api/booking/vendor-booking", r -> list(st, "serviceProviderId", r));

        s.on("POST", "api/booking/accept-booking", r -> move(st, r, true, new int[]{0}, 1, b -> {
            b.addProperty("accepted", true);
            st.notify(str(b, "userId"), "user", "Your booking " + str(b, "serviceNumber") + " has been accepted.", str(b, "serviceNumber"));
            return calendar(st, ok("Booking accepted."), b);
        }));

        s.on("POST", "api/booking/refuse-booking", r -> move(st, r, true, new int[]{0}, 6, b -> {
            st.notify(str(b, "userId"), "user", "Your booking " + str(b, "serviceNumber") + " was refused by the provider.", str(b, "serviceNumber"));
            return ok("Booking refused.");
        }));

        s.on("POST", "api/booking/start-booking", r -> move(st, r, true, new int[]{1}, 2, b -> {
            b.addProperty("startedAt", System.currentTimeMillis());
            st.notify(str(b, "userId"), "user", "Your booking " + str(b, "serviceNumber") + " has started.", str(b, "serviceNumber"));
            return ok("Service started.");
        }));

        s.on("POST", "api/booking/end-booking", r -> move(st, r, true, new int[]{2}, 5, b -> {
            b.addProperty("endedAt", System.currentTimeMillis());
            st.notify(str(b, "userId"), "user", "Your booking " + str(b, "serviceNumber") + " is concluded. Please rate the service.", str(b, "serviceNumber"));
            return ok("Service ended. $" + String.format("%.2f", num(b, "payAmount")) + " charged to the customer's card.");
        }));

        s.on("POST", "api/booking/finish-booking", r -> move(st, r, true, new int[]{2}, 2, b -> {
            JsonArray hours = arr(r.body, "services");
            for (JsonElement e : arr(b, "services")) {
                JsonObject sv = e.getAsJsonObject();
                for (JsonElement h : hours)
                    if (str(h.getAsJsonObject(), "_id").equals(str(sv, "_id")))
                        sv.addProperty("totalTime", (int) num(h.getAsJsonObject(), "totalTime"));
            }
            price(st, b);
            JsonObject o = ok("Hours updated.");
            o.add("data", st.bookingView(b));
            return o;
        }));

        s.on("POST", "api/booking/resend-otp", r -> move(st, r, true, new int[]{1}, 1, b -> {
            String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
            b.addProperty("bookingOtp", otp);
            st.notify(str(b, "userId"), "user", "Your code for booking " + str(b, "serviceNumber") + " is " + otp + ".", str(b, "serviceNumber"));
            return ok("A code has been sent to the customer.");
        }));

        s.on("POST", "api/booking/otp-confirm-booking", r -> {
            JsonObject b = byId(st.bookings, r.s("bookingId"));
            if (b == null || !str(b, "bookingOtp").equals(String.valueOf((long) num(r.body, "otp"))))
                return fail(400, "The code is not valid.");
            return move(st, r, true, new int[]{1}, 2, x -> {
                x.remove("bookingOtp");
                x.addProperty("startedAt", System.currentTimeMillis());
                return ok("Service started.");
            });
        });

        s.on("POST", "api/booking/get-invoice", r -> {
            JsonObject b = byId(st.bookings, r.s("bookingId"));
            boolean sp = r.s("loginType").equals("sp");
            if (b == null || !str(b, sp ? "serviceProviderId" : "userId").equals(r.uid())) return fail(404, "Booking not found.");
            if (num(b, "bookingStatus") != 5) return fail(400, "The invoice is available once the service is concluded.");
            JsonObject inv = new JsonObject();
            inv.addProperty("bookingId", str(b, "_id"));
            inv.addProperty("loginType", sp ? "sp" : "user");
            inv.addProperty("email", str(r.user, "email"));
            inv.addProperty("amount", num(b, sp ? "totalEarning" : "payAmount"));
            inv.addProperty("created", Store.iso(System.currentTimeMillis()));
            st.invoices.add(inv);
            return ok((sp ? "Invoice" : "Receipt") + " sent to " + str(r.user, "email") + ".");
        });

        s.on("POST", "api/booking/submit-rating", r -> {
            JsonObject b = byId(st.bookings, r.s("bookingId"));
            if (b == null || !str(b, "userId").equals(r.uid())) return fail(404, "Booking not found.");
            if (num(b, "bookingStatus") != 5) return fail(400, "Only a concluded booking can be rated.");
            if (bool(b, "isRating")) return fail(400, "You have already rated this booking.");
            double rating = num(r.body, "rating");
            if (rating < 1 || rating > 5) return fail(400, "Please choose a rating.");
            JsonObject x = new JsonObject();
            x.addProperty("_id", st.newId());
            x.addProperty("bookingId", str(b, "_id"));
            x.addProperty("userId", r.uid());
            x.addProperty("vendorUserId", str(b, "serviceProviderId"));
            x.addProperty("occupationId", str(b, "occupationId"));
            x.addProperty("rating", rating);
            x.addProperty("review", r.s("review").trim());
            x.addProperty("created", Store.iso(System.currentTimeMillis()));
            st.ratings.add(x);
            b.addProperty("isRating", true);
            return ok("Thank you for your rating.");
        });
    }

    interface Step {
        JsonObject apply(JsonObject booking) throws Exception;
    }

    /** A status move by one party: checks the party and the current status, then applies it. */
    private static JsonObject move(Store st, StubServer.Req r, boolean provider, int[] from, int to, Step step) throws Exception {
        JsonObject b = byId(st.bookings, r.s("bookingId"));
        if (b == null || !str(b, provider ? "serviceProviderId" : "userId").equals(r.uid())) return fail(404, "Booking not found.");
        int status = (int) num(b, "bookingStatus");
        if (Arrays.stream(from).noneMatch(f -> f == status)) return fail(400, "This booking can no longer be changed (" + statusName(status) + ").");
        b.addProperty("bookingStatus", to);
        b.addProperty("updated", System.currentTimeMillis());
        return step.apply(b);
    }

    static String statusName(int s) {
        return new String[]{"new", "scheduled", "in progress", "cancelled", "cancelled", "concluded", "refused"}[Math.max(0, Math.min(6, s))];
    }

    private static JsonObject list(Store st, String key, StubServer.Req r) {
        List<Integer> wanted;
        switch (r.q("typeofservices")) {
            case "neworders": wanted = Arrays.asList(0); break;
            case "upcomming": wanted = Arrays.asList(1, 2); break;
            case "finished": wanted = Arrays.asList(3, 4, 5, 6); break;
            default: wanted = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
        }
        List<JsonObject> mine = st.bookings.stream()
                .filter(b -> str(b, key).equals(r.uid()) && wanted.contains((int) num(b, "bookingStatus")))
                .sorted(Comparator.comparingDouble((JsonObject b) -> num(b, "created")).reversed())
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (JsonObject b : mine) out.add(st.bookingView(b));
        return ok(out.size() == 0 ? "No orders found." : "", out);
    }

    /** Why the provider cannot take this booking, or null. */
    private static String unavailable(Store st, String vendorUser, String occupationId, long start, long end) {
        JsonObject u = byId(st.users, vendorUser), v = st.vendorOf(vendorUser);
        if (u == null || v == null || num(u, "applicationStatus") != 1) return "This provider is not available.";
        if (!bool(u, "accountOnoff")) return "This provider is offline at the moment.";
        boolean serves = false;
        for (JsonElement e : arr(v, "occupations")) serves |= str(e.getAsJsonObject(), "occupationId").equals(occupationId);
        if (!serves) return "This provider does not offer this occupation.";
        if (start <= 0 || end <= start) return "Please choose a valid date and time.";
        if (start < System.currentTimeMillis() - 5 * 60 * 1000) return "Please choose a time in the future.";
        return null;
    }

    private static boolean overlaps(Store st, String key, String userId, long start, long end) {
        for (JsonObject b : st.bookings) {
            int s = (int) num(b, "bookingStatus");
            if (str(b, key).equals(userId) && s <= 2 && num(b, "bookingStartTime") < end && num(b, "bookingEndTime") > start) return true;
        }
        return false;
    }

    private static JsonObject coupon(Store st, String code) {
        for (JsonObject c : st.coupons) if (str(c, "code").equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    private static String couponProblem(JsonObject c, double amount) {
        if (c == null) return "This coupon code is not valid.";
        if (!bool(c, "active")) return "This coupon has expired.";
        if (amount < num(c, "minAmount")) return "This coupon needs a total of at least $" + String.format("%.2f", num(c, "minAmount")) + ".";
        return null;
    }

    private static double discount(JsonObject c, double amount) {
        double d = str(c, "type").equals("percent") ? amount * num(c, "value") / 100 : num(c, "value");
        return round2(Math.min(d, amount));
    }

    /** Hourly services are priced at their rate times their minutes / 60, as the order screens do. */
    private static double servicesTotal(JsonArray services) {
        double t = 0;
        for (JsonElement e : services) {
            JsonObject s = e.getAsJsonObject();
            t += str(s, "priceType").equalsIgnoreCase("Hourly") ? num(s, "price") * num(s, "totalTime") / 60 : num(s, "price");
        }
        return t;
    }

    /** Recomputes every amount of a booking from its services, service charge and coupon. */
    private static void price(Store st, JsonObject b) {
        JsonArray services = arr(b, "services");
        double sub = round2(servicesTotal(services)), charge = num(b, "serviceCharge"), total = round2(sub + charge);
        JsonObject c = str(b, "couponCode").isEmpty() ? null : coupon(st, str(b, "couponCode"));
        double off = c == null ? 0 : discount(c, total), pay = round2(Math.max(0, total - off));
        double gstPer = num(st.settings, "gstPercent"), adminPer = num(st.settings, "adminPercent");
        int minutes = 0;
        for (JsonElement e : services) minutes += (int) num(e.getAsJsonObject(), "totalTime");
        b.addProperty("servicesAmtTotal", sub);
        b.addProperty("totalAmount", total);
        b.addProperty("isCouponApply", c != null);
        b.addProperty("couponAmt", off);
        b.addProperty("discountValue", off);
        b.addProperty("payAmount", pay);
        b.addProperty("gst", round2(pay * gstPer / (100 + gstPer)));
        b.addProperty("adminPer", adminPer);
        b.addProperty("adminFee", round2(sub * adminPer / 100));
        b.addProperty("totalEarning", round2(sub - sub * adminPer / 100));
        b.addProperty("totalTime", minutes);
    }

    private static JsonObject cardSnap(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(c, "_id"));
        o.addProperty("number", str(c, "number"));
        o.addProperty("isDefault", bool(c, "isDefault"));
        return o;
    }

    /** Adds the calendar entry fields (startTime, title, description) the app reads on accept. */
    private static JsonObject calendar(Store st, JsonObject reply, JsonObject b) {
        reply.addProperty("startTime", Store.iso((long) num(b, "bookingStartTime")));
        reply.addProperty("title", title(st, b));
        reply.addProperty("description", description(b));
        return reply;
    }

    static String title(Store st, JsonObject b) {
        return str(byId(st.occupations, str(b, "occupationId")), "occupationName") + " - Order " + str(b, "serviceNumber");
    }

    static String description(JsonObject b) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : arr(b, "services")) sb.append(sb.length() == 0 ? "" : ", ").append(str(e.getAsJsonObject(), "serviceName"));
        return sb.toString();
    }
}
