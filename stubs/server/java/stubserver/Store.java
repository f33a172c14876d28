/*
 * Data of the server stand-in (see StubServer): companies with their users, parameters, table rows
 * and deletions; devices; activation codes; ticket tokens; the current agreement. Kept in memory
 * and written to <dir>/state.json after each change; reviews, tickets and outgoing mail/SMS are
 * appended to .jsonl files. Callers lock the store (synchronized (store)) around each request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Store {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final File dir;
    private final JsonObject root;
    final SecureRandom random = new SecureRandom();

    Store(File dir) throws IOException {
        this.dir = dir;
        File state = new File(dir, "state.json");
        root = state.exists()
                ? JsonParser.parseString(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        for (String key : new String[]{"companies", "devices", "activation_codes", "tokens"})
            if (!root.has(key))
                root.add(key, new JsonObject());
        if (!root.has("agreement")) {
            JsonObject a = new JsonObject();
            a.addProperty("uid", "1");
            a.addProperty("text", "<h3>Kullanım Sözleşmesi</h3><p>Uygulamayı kullanarak girdiğiniz verilerin "
                    + "şirketinizin hesabında saklanmasını ve şirketinizin diğer cihazlarıyla paylaşılmasını kabul edersiniz.</p>");
            root.add("agreement", a);
        }
        save();
    }

    public File getDir() {
        return dir;
    }

    synchronized void save() throws IOException {
        File tmp = new File(dir, "state.json.tmp");
        Files.write(tmp.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), new File(dir, "state.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** One JSON object per line, with the time it was received. */
    synchronized void append(String fileName, JsonObject item) throws IOException {
        item.addProperty("received", format(new Date()));
        Files.write(new File(dir, fileName).toPath(), (item.toString() + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    JsonObject obj(String key) {
        return root.getAsJsonObject(key);
    }

    JsonObject agreement() {
        return root.getAsJsonObject("agreement");
    }

    int nextTicketId() {
        int id = root.has("ticket_seq") ? root.get("ticket_seq").getAsInt() + 1 : 1;
        root.addProperty("ticket_seq", id);
        return id;
    }

    // ---------------------------------------------------------------- companies and users

    JsonObject company(String code) {
        if (code == null || code.isEmpty())
            return null;
        JsonElement c = obj("companies").get(code);
        return c == null ? null : c.getAsJsonObject();
    }

    String newCompanyCode() {
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (obj("companies").has(code));
        return code;
    }

    String newDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++)
            sb.append(random.nextInt(10));
        return sb.toString();
    }

    static JsonArray users(JsonObject company) {
        return company.getAsJsonArray("users");
    }

    static JsonObject user(JsonObject company, String plasiyerKodu) {
        for (JsonElement e : users(company))
            if (str(e.getAsJsonObject(), "plasiyer_kodu").equalsIgnoreCase(plasiyerKodu))
                return e.getAsJsonObject();
        return null;
    }

    /** Past its expire_date the company's licence is not valid. */
    static boolean expired(JsonObject company) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(str(company, "expire_date")).before(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    // ---------------------------------------------------------------- tables

    /** uid -> {"row": the row, "stamp": seconds when stored, "device": sender}, by GsonResult key. */
    static JsonObject table(JsonObject company, String key) {
        JsonObject tables = company.getAsJsonObject("tables");
        if (!tables.has(key))
            tables.add(key, new JsonObject());
        return tables.getAsJsonObject(key);
    }

    /** Stores or merges a row by its uid: fields sent replace those stored, others stay. */
    static void putRow(JsonObject company, String key, JsonObject row, long stamp, String device) {
        JsonObject table = table(company, key);
        String uid = str(row, "uid");
        JsonObject entry = table.has(uid) ? table.getAsJsonObject(uid) : new JsonObject();
        JsonObject stored = entry.has("row") ? entry.getAsJsonObject("row") : new JsonObject();
        for (String k : row.keySet())
            stored.add(k, row.get(k));
        if (!stored.has("device_id") && device != null && !device.isEmpty())
            stored.addProperty("device_id", device);
        entry.add("row", stored);
        entry.addProperty("stamp", stamp);
        entry.addProperty("device", device == null ? "" : device);
        table.add(uid, entry);
    }

    /** For a run or test that fills a company's tables as its back office would (e.g. depo_tanimlari). */
    public synchronized void putRows(String companyCode, String key, String jsonArray) throws IOException {
        JsonObject company = company(companyCode);
        if (company == null)
            throw new IllegalArgumentException("no company " + companyCode);
        for (JsonElement e : JsonParser.parseString(jsonArray).getAsJsonArray())
            putRow(company, key, e.getAsJsonObject(), now(), "");
        save();
    }

    /** The stored data as JSON text, for a test to read. */
    public synchronized String toJson() {
        return root.toString();
    }

    // ---------------------------------------------------------------- values

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** Same number when the last ten digits match (country code and leading 0 aside). */
    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.length() < 10 || y.length() < 10)
            return !x.isEmpty() && x.equals(y);
        return x.substring(x.length() - 10).equals(y.substring(y.length() - 10));
    }
}
