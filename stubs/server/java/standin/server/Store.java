// Stand-in for the app's REST backend (ApiService at the fixed address): the in-memory data, seeded
// from stubs/server/seed.json, and the JSON shapes the app's models read back. Written from the
// app's calls and ../shared/gaps/api-contract.md, not from any real backend.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Store {
    public final JsonObject settings;
    public final List<JsonObject> occupations, services, vehicles, faq, coupons, users, addresses, vendors,
            tickets, cards = new ArrayList<>(), bookings = new ArrayList<>(), notifications = new ArrayList<>(),
            ratings = new ArrayList<>(), invoices = new ArrayList<>(), devices = new ArrayList<>();
    public String term, legal;
    public final Map<String, String> tokens = new HashMap<>();      // token -> user _id
    public final Map<String, String> otps = new HashMap<>();        // email -> OTP it would mail
    public final Map<String, Boolean> otpChecked = new HashMap<>(); // email -> OTP matched
    public final Map<String, byte[]> files = new HashMap<>();       // name -> bytes (served at files/name)
    String baseUrl = "";
    private long idSeq = System.currentTimeMillis() / 1000;
    private int serviceNumber = 100000, ticketNumber = 1000;

    public Store(Path seed) throws Exception {
        JsonObject s = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        settings = s.getAsJsonObject("settings");
        occupations = list(s, "occupations"); services = list(s, "services"); vehicles = list(s, "vehicles");
        faq = list(s, "faq"); coupons = list(s, "coupons"); users = list(s, "users"); addresses = list(s, "addresses");
        vendors = list(s, "vendors"); tickets = list(s, "tickets");
        term = str(s, "term"); legal = str(s, "legal");
        if (s.has("files")) for (String k : s.getAsJsonObject("files").keySet())
            files.put(k, Base64.getDecoder().decode(str(s.getAsJsonObject("files"), k)));
        for (JsonObject t : tickets) ticketNumber = Math.max(ticketNumber, (int) num(t, "ticketNumber"));
    }

    private static List<JsonObject> list(JsonObject s, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (s.has(key)) for (JsonElement e : s.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- small JSON helpers ------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(str(o, k));
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (str(o, "_id").equals(id)) return o;
        return null;
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    String newId() { return String.format("%024x", ++idSeq); }

    int nextServiceNumber() { return ++serviceNumber; }

    int nextTicketNumber() { return ++ticketNumber; }

    String newToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static long ms(String iso) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(iso).getTime();
        } catch (Exception e) { return 0; }
    }

    static Calendar utc(long ms) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.setTimeInMillis(ms);
        return c;
    }

    static String monthLabel(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("MMMM yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** Great-circle distance in km between two [lng, lat] points. */
    static double km(JsonArray a, JsonArray b) {
        if (a.size() < 2 || b.size() < 2) return 0;
        double lat1 = Math.toRadians(a.get(1).getAsDouble()), lat2 = Math.toRadians(b.get(1).getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.get(0).getAsDouble() - a.get(0).getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static JsonArray point(double lng, double lat) {
        JsonArray p = new JsonArray();
        p.add(new JsonPrimitive(lng));
        p.add(new JsonPrimitive(lat));
        return p;
    }

    /** A stored file name becomes a URL on this server; full URLs stay as they are. */
    String url(String v) {
        return v.startsWith("files/") ? baseUrl + v : v;
    }

    // ---- lookups -----------------------------------------------------------------------------

    public JsonObject userByEmail(String email) {
        for (JsonObject u : users) if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public JsonObject vendorOf(String userId) {
        for (JsonObject v : vendors) if (str(v, "userId").equals(userId)) return v;
        return null;
    }

    List<JsonObject> addressesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) if (str(a, "userId").equals(userId)) out.add(a);
        return out;
    }

    JsonObject defaultAddress(String userId) {
        List<JsonObject> all = addressesOf(userId);
        for (JsonObject a : all) if (bool(a, "isDefault")) return a;
        return all.isEmpty() ? null : all.get(0);
    }

    /** Finds a catalogue service of the occupation by name, or adds it to the catalogue. */
    String serviceIdByName(String occupationId, String name) {
        for (JsonObject s : services)
            if (str(s, "serviceName").equalsIgnoreCase(name.trim()) && str(s, "occupationId").equals(occupationId)) return str(s, "_id");
        JsonObject s = new JsonObject();
        s.addProperty("_id", newId());
        s.addProperty("occupationId", occupationId);
        s.addProperty("serviceName", name.trim());
        services.add(s);
        return str(s, "_id");
    }

    void notify(String userId, String loginType, String content, String orderId) {
        JsonObject n = new JsonObject();
        n.addProperty("_id", newId());
        n.addProperty("userId", userId);
        n.addProperty("loginType", loginType);
        n.addProperty("content", content);
        n.addProperty("orderId", orderId);
        n.addProperty("isView", false);
        n.addProperty("dateCreated", iso(System.currentTimeMillis()));
        notifications.add(n);
    }

    List<JsonObject> bookingsOfProvider(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bookings) if (str(b, "serviceProviderId").equals(userId)) out.add(b);
        return out;
    }

    // ---- the shapes the app reads ------------------------------------------------------------

    /** UserData (userinfo / userData). */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("picture", url(str(u, "picture")));
        o.addProperty("imageURL", url(str(u, "picture")));
        o.addProperty("shareUrl", str(settings, "shareUrl"));
        return o;
    }

    /** ServiceProviderId / vendorlist.UserId: a populated user reference. */
    JsonObject person(String userId) {
        JsonObject u = byId(users, userId), o = new JsonObject();
        o.addProperty("_id", userId);
        o.addProperty("name", str(u, "name"));
        o.addProperty("imageURL", url(str(u, "picture")));
        o.addProperty("picture", url(str(u, "picture")));
        o.addProperty("email", str(u, "email"));
        o.addProperty("mobile", str(u, "mobile"));
        return o;
    }

    /** AddressData (also vendorlist.AddressId). */
    JsonObject address(JsonObject a) {
        JsonObject o = new JsonObject();
        if (a == null) a = new JsonObject();
        o.addProperty("_id", str(a, "_id"));
        for (String k : new String[]{"fullName", "house_no", "street_no", "street_name", "place", "city", "state", "postal_code", "country", "googleAddress"})
            o.addProperty(k, str(a, k));
        o.addProperty("addType", (int) num(a, "addType"));
        o.add("geoLocation", arr(a, "geoLocation").deepCopy());
        o.addProperty("isDefault", bool(a, "isDefault"));
        return o;
    }

    JsonObject occupationRef(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("occupationName", str(byId(occupations, id), "occupationName"));
        return o;
    }

    JsonObject serviceRef(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("serviceName", str(byId(services, id), "serviceName"));
        return o;
    }

    /** One VendorOccupation entry with its services populated. */
    JsonObject vendorOccupation(JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(e, "_id"));
        o.add("occupationId", occupationRef(str(e, "occupationId")));
        JsonObject ind = new JsonObject();
        ind.addProperty("_id", str(e, "_id"));
        ind.addProperty("name", str(e, "industry"));
        o.add("industryId", ind);
        o.addProperty("subIndustry", str(e, "subIndustry"));
        o.addProperty("isDefault", bool(e, "isDefault"));
        JsonArray list = new JsonArray();
        for (JsonElement se : arr(e, "services")) {
            JsonObject s = se.getAsJsonObject(), v = new JsonObject();
            v.addProperty("_id", str(s, "_id"));
            v.add("serviceId", serviceRef(str(s, "serviceId")));
            v.addProperty("price", num(s, "price"));
            v.addProperty("priceType", str(s, "priceType"));
            v.addProperty("serviceTime", (int) num(s, "serviceTime"));
            list.add(v);
        }
        o.add("services", list);
        return o;
    }

    JsonObject defaultOccupation(JsonObject v) {
        JsonObject first = null;
        for (JsonElement e : arr(v, "occupations")) {
            if (first == null) first = e.getAsJsonObject();
            if (bool(e.getAsJsonObject(), "isDefault")) return e.getAsJsonObject();
        }
        return first;
    }

    /** Average rating (as text) and count for a provider, optionally for one occupation. */
    String[] ratingOf(String vendorUserId, String occupationId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : ratings)
            if (str(r, "vendorUserId").equals(vendorUserId) && (occupationId == null || str(r, "occupationId").equals(occupationId))) {
                sum += num(r, "rating");
                n++;
            }
        return new String[]{n == 0 ? "0" : String.valueOf(round2(sum / n)), String.valueOf(n)};
    }

    /** Vendor (modal/userHome/Vendor.java) with its dashboard figures computed from the bookings. */
    JsonObject vendorProfile(JsonObject v) {
        String uid = str(v, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(v, "_id"));
        o.addProperty("userId", uid);
        JsonArray occ = new JsonArray();
        for (JsonElement e : arr(v, "occupations")) occ.add(vendorOccupation(e.getAsJsonObject()));
        o.add("occupations", occ);
        JsonObject def = defaultOccupation(v);
        o.addProperty("occupationId", str(def, "occupationId"));
        o.addProperty("occupationName", str(byId(occupations, str(def, "occupationId")), "occupationName"));
        JsonObject addr = byId(addresses, str(v, "addressId"));
        o.add("addressId", address(addr));
        o.addProperty("city", str(addr, "city"));
        o.addProperty("state", str(addr, "state"));
        o.addProperty("postalCode", str(addr, "postal_code"));
        for (String k : new String[]{"abnCpfSsn", "bankName", "accountName", "accountNumber", "bsb"}) o.addProperty(k, str(v, k));
        o.addProperty("workExperince", String.valueOf((int) num(v, "workExperince")));
        for (String k : new String[]{"vendorIdBack", "visaStatus", "drivingLicence", "proofIdwithPhoto", "diplomaCertificate", "proofAddress",
                "vehiclePhoto", "vehicleRegistration", "abnCpfSsnPhoto", "ctpInsurance"}) o.addProperty(k, url(str(v, k)));
        JsonObject veh = new JsonObject();
        veh.addProperty("_id", str(v, "vehicleType"));
        veh.addProperty("vehicleName", str(byId(vehicles, str(v, "vehicleType")), "vehicleName"));
        o.add("vehicleType", veh);
        int newO = 0, cur = 0, past = 0, accepted = 0;
        double total = 0;
        List<JsonObject> mine = bookingsOfProvider(uid);
        for (JsonObject b : mine) {
            int st = (int) num(b, "bookingStatus");
            if (st == 0) newO++; else if (st == 1 || st == 2) cur++; else past++;
            if (bool(b, "accepted")) accepted++;
            if (st == 5) total += num(b, "totalEarning");
        }
        o.addProperty("newOrder", newO);
        o.addProperty("currentOrder", cur);
        o.addProperty("pastOrder", past);
        o.addProperty("totalOrder", mine.size());
        o.addProperty("totalAmount", round2(total));
        int offered = mine.size() - newO;
        o.addProperty("percentage", offered == 0 ? 0 : accepted * 100 / offered);
        o.addProperty("currentMonth", monthLabel(System.currentTimeMillis()));
        String[] r = ratingOf(uid, null);
        o.addProperty("rating", r[0]);
        o.addProperty("review", Integer.parseInt(r[1]));
        o.addProperty("created", str(v, "created"));
        o.addProperty("updated", str(v, "updated").isEmpty() ? str(v, "created") : str(v, "updated"));
        return o;
    }

    /** VendorListModal: the provider with the given occupation first, its shop address and distance. */
    JsonObject vendorListItem(JsonObject v, String occupationId, double distanceKm) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(v, "_id"));
        o.add("userId", person(str(v, "userId")));
        JsonArray occ = new JsonArray();
        for (JsonElement e : arr(v, "occupations"))
            if (str(e.getAsJsonObject(), "occupationId").equals(occupationId)) occ.add(vendorOccupation(e.getAsJsonObject()));
        for (JsonElement e : arr(v, "occupations"))
            if (!str(e.getAsJsonObject(), "occupationId").equals(occupationId)) occ.add(vendorOccupation(e.getAsJsonObject()));
        o.add("occupations", occ);
        o.addProperty("workExperince", String.valueOf((int) num(v, "workExperince")));
        JsonObject addr = address(byId(addresses, str(v, "addressId")));
        o.add("addressId", addr);
        o.add("geoAddress", arr(addr, "geoLocation").deepCopy());
        o.addProperty("distance", String.valueOf(round2(distanceKm)));
        return o;
    }

    /** OrderHistoryModal: a booking with its parties, occupation, card and addresses populated. */
    JsonObject bookingView(JsonObject b) {
        JsonObject o = b.deepCopy();
        for (String k : new String[]{"accepted", "cardSnap", "userAddressSnap", "providerAddressSnap", "addressId", "startedAt", "endedAt", "bookingOtp"})
            o.remove(k);
        o.add("userId", person(str(b, "userId")));
        o.add("serviceProviderId", person(str(b, "serviceProviderId")));
        JsonArray occ = new JsonArray();
        occ.add(occupationRef(str(b, "occupationId")));
        o.add("occupationId", occ);
        JsonArray card = new JsonArray();
        card.add(b.getAsJsonObject("cardSnap").deepCopy());
        o.add("cardId", card);
        JsonArray ua = new JsonArray(), pa = new JsonArray();
        ua.add(address(b.getAsJsonObject("userAddressSnap")));
        pa.add(address(b.getAsJsonObject("providerAddressSnap")));
        o.add("userAddress", ua);
        o.add("serviceProviderAddress", pa);
        o.addProperty("attachment", url(str(b, "attachment")));
        o.addProperty("bookingStartTime", iso((long) num(b, "bookingStartTime")));
        o.addProperty("bookingEndTime", iso((long) num(b, "bookingEndTime")));
        o.addProperty("created", iso((long) num(b, "created")));
        o.addProperty("updated", iso((long) num(b, "updated")));
        return o;
    }
}
