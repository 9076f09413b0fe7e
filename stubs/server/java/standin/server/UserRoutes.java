// Stand-in for the app's REST backend: the api/users/* routes (account, session, home, switches,
// addresses, uploads, tickets, texts) and api/transactions/* (cards). Written from the app's calls.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static standin.server.StubServer.fail;
import static standin.server.StubServer.ok;
import static standin.server.Store.arr;
import static standin.server.Store.bool;
import static standin.server.Store.byId;
import static standin.server.Store.num;
import static standin.server.Store.str;

class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store st = s.store;

        // ---- account and session ----
        s.on("POST", "api/users/registration", r -> {
            String email = r.s("email").trim().toLowerCase();
            if (r.s("name").trim().isEmpty() || email.isEmpty() || r.s("password").isEmpty())
                return fail(400, "Name, email and password are required.");
            if (st.userByEmail(email) != null) return fail(409, "This email is already registered.");
            JsonObject u = new JsonObject();
            u.addProperty("_id", st.newId());
            u.addProperty("name", r.s("name").trim());
            u.addProperty("email", email);
            u.addProperty("password", r.s("password"));
            u.addProperty("mobile", r.s("mobile").trim());
            u.addProperty("countryCode", r.s("countryCode").replace("+", "").trim());
            u.addProperty("hubId", "HUB" + (1000 + st.users.size() + 1));
            u.addProperty("picture", "");
            u.addProperty("applicationStatus", 0);
            u.addProperty("applicationMessage", "");
            u.addProperty("isUserChange", false);
            u.addProperty("accountOnoff", false);
            u.addProperty("isCalendarSync", false);
            u.addProperty("isNotification", true);
            u.addProperty("created", Store.iso(System.currentTimeMillis()));
            st.users.add(u);
            return session(st, u, "Registration successful.");
        });

        s.on("POST", "api/users/login", r -> {
            JsonObject u = st.userByEmail(r.s("email"));
            if (u == null) return fail(404, "No account found with this email.");
            if (!str(u, "password").equals(r.s("password"))) return fail(401, "Incorrect password.");
            return session(st, u, "Login successful.");
        });

        s.on("POST", "api/users/forgot-password", r -> {
            JsonObject u = st.userByEmail(r.s("email"));
            if (u == null) return fail(404, "No account found with this email.");
            String otp = String.valueOf(1000 + RANDOM.nextInt(9000));   // 4 digits, never a leading 0
            st.otps.put(str(u, "email").toLowerCase(), otp);
            st.otpChecked.put(str(u, "email").toLowerCase(), false);
            return ok("An OTP has been sent to your email.");
        });

        s.on("POST", "api/users/check-otp", r -> {
            String email = r.s("email").trim().toLowerCase(), otp = st.otps.get(email);
            if (otp == null) return fail(400, "Please request an OTP first.");
            if (!otp.equals(String.valueOf((long) num(r.body, "otp")))) return fail(400, "The OTP is not valid.");
            st.otpChecked.put(email, true);
            return ok("OTP verified.");
        });

        s.on("PATCH", "api/users/reset-password", r -> {
            String email = r.s("email").trim().toLowerCase();
            JsonObject u = st.userByEmail(email);
            if (u == null) return fail(404, "No account found with this email.");
            if (!Boolean.TRUE.equals(st.otpChecked.get(email))) return fail(400, "Please verify the OTP first.");
            String pw = r.s("password");
            if (pw.isEmpty()) return fail(400, "Please enter a new password.");
            u.addProperty("password", pw);
            st.otps.remove(email);
            st.otpChecked.remove(email);
            return ok("Your password has been reset. Please log in.");
        });

        s.on("PATCH", "api/users/user-change-password", r -> {
            if (!str(r.user, "password").equals(r.s("oldPassword"))) return fail(400, "The old password is not correct.");
            String pw = r.s("newPassword");
            if (pw.isEmpty()) return fail(400, "Please enter a new password.");
            r.user.addProperty("password", pw);
            return ok("Your password has been changed.");
        });

        s.on("DELETE", "api/users/logout", r -> {
            st.tokens.remove(r.token);
            return ok("Logged out.");
        });

        s.on("POST", "api/users/device-signature", r -> {
            st.devices.removeIf(d -> str(d, "userId").equals(r.uid()) && str(d, "deviceId").equals(r.s("deviceId")));
            JsonObject d = r.body.deepCopy();
            d.addProperty("userId", r.uid());
            st.devices.add(d);
            return ok("Device registered.");
        });

        // ---- home, profile and switches ----
        s.on("GET", "api/users/landing", r -> {
            JsonObject u = r.user, data = new JsonObject(), vendor = st.vendorOf(r.uid());
            data.add("userinfo", st.userInfo(u));
            data.add("calendarSyncData", calendarSync(st, u));
            data.add("advertise", st.settings.getAsJsonObject("advertise").deepCopy());
            JsonObject addr = st.defaultAddress(r.uid());
            data.add("mapLocation", addr == null ? new JsonArray() : arr(addr, "geoLocation").deepCopy());
            JsonArray vendors = new JsonArray();
            if (vendor != null) vendors.add(st.vendorProfile(vendor));
            data.add("vendor", vendors);
            if (addr == null && !bool(u, "isUserChange"))
                return StubServer.reply(275, "Please add your address.", data);
            return ok("", data);
        });

        s.on("PATCH", "api/users/edit-name", r -> {
            if (r.s("name").trim().isEmpty()) return fail(400, "Please enter your name.");
            r.user.addProperty("name", r.s("name").trim());
            return ok("Your name has been updated.");
        });

        s.on("PATCH", "api/users/change-mobile", r -> {
            if (r.s("mobile").trim().isEmpty()) return fail(400, "Please enter your mobile number.");
            r.user.addProperty("mobile", r.s("mobile").trim());
            return ok("Your mobile number has been updated.");
        });

        s.on("POST", "api/users/photo-upload", r -> {
            String name = saveUpload(st, r);
            if (name == null) return fail(400, "No file received.");
            r.user.addProperty("picture", "files/" + name);
            JsonObject d = new JsonObject();
            d.addProperty("imageURL", st.url("files/" + name));
            return ok("Your picture has been updated.", d);
        });

        s.on("POST", "api/users/file-upload", r -> {
            String name = saveUpload(st, r);
            if (name == null) return fail(400, "No file received.");
            JsonObject d = new JsonObject();
            d.addProperty("url", st.url("files/" + name));
            return ok("File uploaded.", d);
        });

        s.on("POST", "api/users/user-change", r -> {
            boolean on = bool(r.body, "userChange");
            if (on && ((int) num(r.user, "applicationStatus") != 1 || st.vendorOf(r.uid()) == null))
                return fail(403, "Your provider application is not approved yet.");
            r.user.addProperty("isUserChange", on);
            return ok(on ? "You are now in provider mode." : "You are now in customer mode.");
        });

        s.on("POST", "api/users/account-onOff", r -> {
            boolean on = bool(r.body, "account_onoff");
            r.user.addProperty("accountOnoff", on);
            return ok(on ? "You are now available." : "You are now unavailable.");
        });

        s.on("POST", "api/users/calendar-sync", r -> {
            r.user.addProperty("isCalendarSync", bool(r.body, "isCalendarSync"));
            return ok(bool(r.body, "isCalendarSync") ? "Calendar sync is on." : "Calendar sync is off.");
        });

        s.on("POST", "api/users/manage-notification", r -> {
            r.user.addProperty("isNotification", bool(r.body, "isNotification"));
            return ok(bool(r.body, "isNotification") ? "Notifications are on." : "Notifications are off.");
        });

        // ---- addresses ----
        s.on("GET", "api/users/my-address", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.addressesOf(r.uid())) list.add(st.address(a));
            return ok(list.size() == 0 ? "No address added yet." : "", list);
        });

        s.on("POST", "api/users/add-address", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("_id", st.newId());
            a.addProperty("userId", r.uid());
            fillAddress(a, r.body);
            a.addProperty("isDefault", st.addressesOf(r.uid()).isEmpty());
            st.addresses.add(a);
            return ok("Address added.");
        });

        s.on("PATCH", "api/users/edit-address", r -> {
            JsonObject a = ownAddress(st, r, r.s("addId"));
            if (a == null) return fail(404, "Address not found.");
            fillAddress(a, r.body);
            return ok("Address updated.");
        });

        s.on("POST", "api/users/default-address", r -> {
            JsonObject a = ownAddress(st, r, r.s("addressId"));
            if (a == null) return fail(404, "Address not found.");
            for (JsonObject o : st.addressesOf(r.uid())) o.addProperty("isDefault", o == a);
            return ok("Default address changed.");
        });

        s.on("POST", "api/users/delete-address", r -> {
            JsonObject a = ownAddress(st, r, r.s("addressId"));
            if (a == null) return fail(404, "Address not found.");
            JsonObject v = st.vendorOf(r.uid());
            if (v != null && str(v, "addressId").equals(str(a, "_id")))
                return fail(400, "This address is your service address and cannot be deleted.");
            st.addresses.remove(a);
            List<JsonObject> rest = st.addressesOf(r.uid());
            if (bool(a, "isDefault") && !rest.isEmpty()) rest.get(0).addProperty("isDefault", true);
            return ok("Address deleted.");
        });

        // ---- cards ----
        s.on("GET", "api/transactions/list-card", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : st.cards) if (str(c, "userId").equals(r.uid())) list.add(cardView(c));
            return ok("", list);
        });

        s.on("POST", "api/transactions/add-card", r -> {
            String digits = r.s("number").replaceAll("\\D", "");
            if (digits.length() < 12 || digits.length() > 19) return fail(400, "Please enter a valid card number.");
            JsonObject c = new JsonObject();
            c.addProperty("_id", st.newId());
            c.addProperty("userId", r.uid());
            c.addProperty("number", "X".repeat(digits.length() - 4) + digits.substring(digits.length() - 4));
            c.addProperty("expMonth", r.s("expMonth"));
            c.addProperty("expYear", r.s("expYear"));
            c.addProperty("name", r.s("name"));
            c.addProperty("isDefault", st.cards.stream().noneMatch(o -> str(o, "userId").equals(r.uid())));
            st.cards.add(c);
            return ok("Card added.");
        });

        s.on("POST", "api/transactions/delete-card", r -> {
            JsonObject c = byId(st.cards, r.s("cardId"));
            if (c == null || !str(c, "userId").equals(r.uid())) return fail(404, "Card not found.");
            st.cards.remove(c);
            if (bool(c, "isDefault"))
                st.cards.stream().filter(o -> str(o, "userId").equals(r.uid())).findFirst().ifPresent(o -> o.addProperty("isDefault", true));
            return ok("Card deleted.");
        });

        s.on("POST", "api/users/default-card", r -> {
            JsonObject c = byId(st.cards, r.s("cardId"));
            if (c == null || !str(c, "userId").equals(r.uid())) return fail(404, "Card not found.");
            for (JsonObject o : st.cards) if (str(o, "userId").equals(r.uid())) o.addProperty("isDefault", o == c);
            return ok("Default card changed.");
        });

        // ---- support tickets ----
        s.on("GET", "api/users/my-ticket", r -> {
            List<JsonObject> mine = st.tickets.stream().filter(t -> str(t, "userId").equals(r.uid()))
                    .sorted(Comparator.comparing((JsonObject t) -> Store.ms(str(t, "created"))).reversed())
                    .collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (JsonObject t : mine) list.add(ticketView(t));
            return ok(list.size() == 0 ? "No tickets yet." : "", list);
        });

        s.on("POST", "api/users/create-ticket", r -> {
            if (r.s("subject").trim().isEmpty() || r.s("message").trim().isEmpty())
                return fail(400, "Please enter a subject and a message.");
            JsonObject t = new JsonObject();
            t.addProperty("_id", st.newId());
            t.addProperty("userId", r.uid());
            t.addProperty("ticketNumber", st.nextTicketNumber());
            t.addProperty("subject", r.s("subject").trim());
            t.addProperty("message", r.s("message").trim());
            t.addProperty("created", Store.iso(System.currentTimeMillis()));
            t.addProperty("isCloseChat", false);
            t.addProperty("channelId", "");
            st.tickets.add(t);
            return ok("Ticket created.", ticketView(t));
        });

        s.on("POST", "api/users/update-ticket", r -> {
            JsonObject t = byId(st.tickets, r.s("ticketId"));
            if (t == null || !str(t, "userId").equals(r.uid())) return fail(404, "Ticket not found.");
            t.addProperty("channelId", r.s("channelId"));
            return ok("Your ticket has been sent to support.");
        });

        s.on("POST", "api/users/remove-ticket", r -> {
            JsonObject t = byId(st.tickets, r.s("ticketId"));
            if (t == null || !str(t, "userId").equals(r.uid())) return fail(404, "Ticket not found.");
            if (!bool(t, "isCloseChat")) return fail(400, "Only a closed ticket can be removed.");
            st.tickets.remove(t);
            return ok("Ticket removed.");
        });

        // ---- texts ----
        s.on("GET", "api/users/faq", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : st.faq) list.add(f.deepCopy());
            return ok("", list);
        });
        s.on("GET", "api/users/term", r -> ok("", policy(st.term)));
        s.on("GET", "api/users/legal", r -> ok("", policy(st.legal)));
    }

    /** The login/registration reply: token, user and the user's vendor profile list. */
    private static JsonObject session(Store st, JsonObject u, String message) {
        JsonObject o = ok(message);
        o.addProperty("authToken", st.newToken(str(u, "_id")));
        o.add("userData", st.userInfo(u));
        JsonArray vendors = new JsonArray();
        JsonObject v = st.vendorOf(str(u, "_id"));
        if (v != null) vendors.add(st.vendorProfile(v));
        o.add("vendor", vendors);
        return o;
    }

    /** The next accepted booking of the user (in the current role) to put in the device calendar. */
    private static JsonObject calendarSync(Store st, JsonObject u) {
        String key = bool(u, "isUserChange") ? "serviceProviderId" : "userId";
        long now = System.currentTimeMillis();
        JsonObject next = null;
        for (JsonObject b : st.bookings)
            if (str(b, key).equals(str(u, "_id")) && num(b, "bookingStatus") == 1 && num(b, "bookingStartTime") > now
                    && (next == null || num(b, "bookingStartTime") < num(next, "bookingStartTime"))) next = b;
        JsonObject o = new JsonObject(), sync = new JsonObject();
        o.addProperty("isSync", bool(u, "isCalendarSync") && next != null);
        sync.addProperty("bookingStartTime", next == null ? "" : Store.iso((long) num(next, "bookingStartTime")));
        sync.addProperty("title", next == null ? "" : BookingRoutes.title(st, next));
        sync.addProperty("description", next == null ? "" : BookingRoutes.description(next));
        o.add("syncData", sync);
        return o;
    }

    private static JsonObject ownAddress(Store st, StubServer.Req r, String id) {
        JsonObject a = byId(st.addresses, id);
        return a != null && str(a, "userId").equals(r.uid()) ? a : null;
    }

    private static void fillAddress(JsonObject a, JsonObject b) {
        for (String k : new String[]{"fullName", "house_no", "street_no", "street_name", "place", "city", "state", "postal_code", "country", "googleAddress"})
            a.addProperty(k, str(b, k));
        a.addProperty("addType", (int) num(b, "addType"));
        a.add("geoLocation", Store.point(num(b, "lng"), num(b, "lat")));
    }

    private static JsonObject cardView(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(c, "_id"));
        o.addProperty("number", str(c, "number"));
        o.addProperty("isDefault", bool(c, "isDefault"));
        o.addProperty("expMonth", str(c, "expMonth"));
        o.addProperty("expYear", str(c, "expYear"));
        return o;
    }

    private static JsonObject ticketView(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("userId");
        return o;
    }

    private static JsonObject policy(String html) {
        JsonObject o = new JsonObject();
        o.addProperty("policy", html);
        return o;
    }

    /** Keeps the uploaded file in memory; returns its stored name (with the file's extension). */
    static String saveUpload(Store st, StubServer.Req r) {
        Object[] part = StubServer.filePart(r);
        if (part == null) return null;
        String fn = (String) part[0];
        int dot = fn.lastIndexOf('.');
        String name = st.newId() + (dot >= 0 ? fn.substring(dot).toLowerCase() : ".bin");
        st.files.put(name, (byte[]) part[1]);
        return name;
    }
}
