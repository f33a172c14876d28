/*
 * The endpoints of the server stand-in under https://api.appvendor.example/android/new/ (the
 * app's remote link): sync (all_50.php, all_ok_50.php), registration (register.php), activation
 * codes, password reminder, user reviews and customer statements (get/cari_extre.php).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class ApiHandler {

    /** Keys of the sync POST whose rows carry a uid; the receive reply uses the same keys. */
    static final Set<String> SENT_TABLES = new HashSet<>(Arrays.asList("stok_gruplar", "cari_gruplar", "stoklar",
            "cariler", "siparisler", "siparis_detaylar", "odemeler", "ziyaretler", "ziyaret_kontroller", "sevk_emirleri",
            "sayimlar", "depo_transfer_talepleri", "depo_transfer_talep_detaylari", "vardiyalar", "belge_no_takip_list",
            "siparis_detay_extralar", "kasalar", "plasiyer_kasalari", "siparis_odeme_ekstralar"));
    /** Kept for the company but not part of GsonResult, so never sent back. */
    static final Set<String> NOT_RETURNED = new HashSet<>(Arrays.asList("sayimlar", "depo_transfer_talepleri",
            "depo_transfer_talep_detaylari", "stok_resimler"));
    /** Local table names (deleted_rows.table_name) to the keys the rows are kept under. */
    static final Map<String, String> LOCAL_TABLES = new HashMap<>();

    static {
        String[] pairs = {"stok_grup", "stok_gruplar", "cari_grup", "cari_gruplar", "stok", "stoklar", "cari", "cariler",
                "siparis", "siparisler", "siparis_detay", "siparis_detaylar", "odeme", "odemeler", "ziyaret", "ziyaretler",
                "ziyaret_kontrol", "ziyaret_kontroller", "sevk_emri", "sevk_emirleri", "sayim", "sayimlar",
                "depo_transfer_talep", "depo_transfer_talepleri", "depo_transfer_talep_detay", "depo_transfer_talep_detaylari",
                "vardiya", "vardiyalar", "belge_no_takip", "belge_no_takip_list", "siparis_detay_extra", "siparis_detay_extralar",
                "kasa_tanim", "kasalar", "plasiyer_kasa", "plasiyer_kasalari", "siparis_odeme_ekstra", "siparis_odeme_ekstralar",
                "stok_resim", "stok_resimler"};
        for (int i = 0; i < pairs.length; i += 2)
            LOCAL_TABLES.put(pairs[i], pairs[i + 1]);
    }

    static final int TRIAL_DAYS = 30;
    static final long ACTIVATION_SECONDS = 10 * 60;

    private final StubServer server;
    private final Store store;

    ApiHandler(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void handle(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring("/android/new/".length());
        boolean post = "POST".equals(ex.getRequestMethod());
        try {
            synchronized (store) {
                if (endpoint.matches("all_\\d+\\.php"))
                    if (post)
                        syncSend(ex);
                    else
                        syncReceive(ex);
                else if (endpoint.matches("all_ok_\\d+\\.php"))
                    syncOk(ex);
                else if (endpoint.equals("register.php"))
                    if (post)
                        register(ex);
                    else
                        registration(ex);
                else if (endpoint.equals("send_activation_code.php"))
                    sendActivationCode(ex);
                else if (endpoint.equals("check_activation_code.php"))
                    checkActivationCode(ex);
                else if (endpoint.equals("sifre_hatirlat.php"))
                    passwordReminder(ex);
                else if (endpoint.equals("send_user_review.php") && post)
                    review(ex);
                else if (endpoint.equals("get/cari_extre.php"))
                    customerStatement(ex);
                else
                    StubServer.sendText(ex, 404, "Not found");
            }
        } catch (Exception e) {
            StubServer.sendText(ex, 400, "Hata: " + e.getMessage());
        }
    }

    private boolean passwordOk(Map<String, String> q, String key) {
        return server.apiPassword.equals(q.getOrDefault(key, ""));
    }

    // ---------------------------------------------------------------- sync

    /** POST of the unsent rows: each row is kept by uid and acknowledged with "1". */
    private void syncSend(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        JsonObject company = store.company(q.get("ccode"));
        String refused = refusal(company);
        if (refused != null) {
            StubServer.sendJson(ex, 200, error(refused, company));
            return;
        }
        String did = q.getOrDefault("did", "");
        String pkod = q.getOrDefault("pkod", "");
        JsonObject data = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
        long now = Store.now();
        JsonObject result = new JsonObject();
        for (String key : data.keySet()) {
            if (!data.get(key).isJsonArray())
                continue;
            JsonArray rows = data.getAsJsonArray(key);
            if (key.equals("deleted_rows")) {
                for (JsonElement e : rows)
                    if (delete(company, e.getAsJsonObject(), now, did))
                        result.addProperty(Store.str(e.getAsJsonObject(), "deleted_uid"), "1");
            } else if (key.equals("favori_menuler")) {
                // An empty list means "unchanged" on the app's side.
                if (rows.size() > 0 && !pkod.isEmpty()) {
                    JsonObject fav = new JsonObject();
                    fav.addProperty("stamp", now);
                    fav.add("rows", rows);
                    company.getAsJsonObject("favorites").add(pkod, fav);
                }
            } else if (SENT_TABLES.contains(key)) {
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (Store.str(row, "uid").isEmpty())
                        continue;
                    Store.putRow(company, key, row, now, did);
                    result.addProperty(Store.str(row, "uid"), "1");
                }
            }
        }
        store.save();
        JsonObject res = new JsonObject();
        res.addProperty("current_timestamp", now);
        res.add("result", result);
        StubServer.sendJson(ex, 200, res);
    }

    /** Removes the row and keeps the deletion for the company's other devices. */
    private boolean delete(JsonObject company, JsonObject item, long now, String did) {
        String uid = Store.str(item, "deleted_uid");
        String tableName = Store.str(item, "tablo_adi");
        if (uid.isEmpty())
            return false;
        String key = LOCAL_TABLES.get(tableName);
        boolean existed = key != null && Store.table(company, key).remove(uid) != null;
        JsonArray deleted = company.getAsJsonArray("deleted");
        boolean known = false;
        for (JsonElement e : deleted)
            if (Store.str(e.getAsJsonObject(), "uid").equals(uid))
                known = true;
        if (existed || !known) {
            JsonObject d = new JsonObject();
            d.addProperty("uid", uid);
            d.addProperty("table_name", tableName);
            d.addProperty("stamp", now);
            d.addProperty("device", did);
            deleted.add(d);
        }
        return true;
    }

    /**
     * GET in the GsonResult shape: account, parameters and logins always; with all=1 the rows
     * changed since utime (those this device sent in this run, stamped stime, left out).
     */
    private void syncReceive(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        if (!passwordOk(q, "pswd")) {
            StubServer.sendJson(ex, 200, error("Sunucu şifresi hatalı!", null));
            return;
        }
        JsonObject company = store.company(q.get("ccode"));
        String refused = refusal(company);
        if (refused != null) {
            StubServer.sendJson(ex, 200, error(refused, company));
            return;
        }
        String did = q.getOrDefault("did", "");
        String pkod = q.getOrDefault("pkod", "");
        long utime = number(q.get("utime"));
        long stime = number(q.get("stime"));
        if (!did.isEmpty()) {
            JsonObject device = new JsonObject();
            device.addProperty("company_code", Store.str(company, "code"));
            device.addProperty("plasiyer_kodu", pkod);
            device.addProperty("version", q.getOrDefault("vrsn", ""));
            device.addProperty("last_seen", Store.format(new Date()));
            store.obj("devices").add(did, device);
            store.save();
        }

        JsonObject res = new JsonObject();
        res.addProperty("has_error", false);
        res.addProperty("error_message", "");
        res.addProperty("expire_date", Store.str(company, "expire_date"));
        res.addProperty("current_date", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        res.add("parameters", parameters(company));
        res.add("loginler", logins(company));
        if (number(q.get("all")) == 1) {
            JsonObject tables = company.getAsJsonObject("tables");
            Set<String> changedCustomers = new LinkedHashSet<>();
            for (String key : tables.keySet()) {
                if (NOT_RETURNED.contains(key))
                    continue;
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> e : tables.getAsJsonObject(key).entrySet()) {
                    JsonObject entry = e.getValue().getAsJsonObject();
                    if (changed(entry, utime, stime, did)) {
                        list.add(entry.get("row"));
                        if (key.equals("siparisler") || key.equals("odemeler"))
                            changedCustomers.add(Store.str(entry.getAsJsonObject("row"), "cari_kodu"));
                    }
                }
                if (list.size() > 0)
                    res.add(key, list);
            }
            JsonElement fav = company.getAsJsonObject("favorites").get(pkod);
            if (fav != null && fav.getAsJsonObject().get("stamp").getAsLong() >= utime)
                res.add("favori_menuler", fav.getAsJsonObject().get("rows"));
            JsonArray deleted = new JsonArray();
            for (JsonElement e : company.getAsJsonArray("deleted"))
                if (changed(e.getAsJsonObject(), utime, stime, did)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("uid", Store.str(e.getAsJsonObject(), "uid"));
                    d.addProperty("table_name", Store.str(e.getAsJsonObject(), "table_name"));
                    deleted.add(d);
                }
            if (deleted.size() > 0)
                res.add("deleted_rows", deleted);
            // img: 0 none, 1 changes, 2 all; all_stock_images=1 when the device has none.
            long img = number(q.get("img"));
            boolean allImages = img == 2 || "1".equals(q.get("all_stock_images"));
            if (img > 0 || allImages) {
                JsonArray images = new JsonArray();
                for (Map.Entry<String, JsonElement> e : Store.table(company, "stok_resimler").entrySet())
                    if (allImages || e.getValue().getAsJsonObject().get("stamp").getAsLong() >= utime)
                        images.add(e.getValue().getAsJsonObject().get("row"));
                if (images.size() > 0)
                    res.add("stok_resimler", images);
            }
            changedCustomers.remove("");
            if (!changedCustomers.isEmpty()) {
                JsonArray extre = new JsonArray();
                for (String cari : changedCustomers) {
                    JsonObject c = new JsonObject();
                    c.addProperty("cari_kodu", cari);
                    extre.add(c);
                }
                res.add("cari_extreleri", extre);
            }
            JsonArray files = statementFiles(company, utime);
            if (files.size() > 0)
                res.add("cari_extre_files", files);
        }
        StubServer.sendJson(ex, 200, res);
    }

    private static boolean changed(JsonObject entry, long utime, long stime, String did) {
        long stamp = entry.get("stamp").getAsLong();
        if (stamp < utime)
            return false;
        return !(stime > 0 && stamp == stime && did.equals(Store.str(entry, "device")));
    }

    /** Files the company keeps for customers under files/<code>/extre/. */
    private JsonArray statementFiles(JsonObject company, long utime) {
        JsonArray list = new JsonArray();
        String code = Store.str(company, "code");
        File[] files = new File(server.dir, "files/" + code + "/extre").listFiles();
        if (files != null)
            for (File f : files)
                if (f.isFile() && f.lastModified() / 1000L >= utime) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", f.getName());
                    o.addProperty("path", "/files/" + code + "/extre/" + f.getName());
                    list.add(o);
                }
        return list;
    }

    /** Error Code 001: no such company; 002: licence not valid (past expire_date). */
    private static String refusal(JsonObject company) {
        if (company == null)
            return "Error Code 001";
        if (Store.expired(company))
            return "Error Code 002";
        return null;
    }

    private static JsonObject error(String message, JsonObject company) {
        JsonObject res = new JsonObject();
        res.addProperty("has_error", true);
        res.addProperty("error_message", message);
        res.addProperty("current_date", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        if (company != null)
            res.addProperty("expire_date", Store.str(company, "expire_date"));
        return res;
    }

    private JsonObject parameters(JsonObject company) {
        JsonObject p = company.getAsJsonObject("parameters").deepCopy();
        p.addProperty("last_aggrement_uid", Store.str(store.agreement(), "uid"));
        return p;
    }

    private static JsonArray logins(JsonObject company) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.users(company)) {
            JsonObject u = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            for (String k : new String[]{"uid", "parent_uid", "plasiyer_kodu", "adi_soyadi", "yetki_kodu", "rol_kodu",
                    "stok_kodu_baslangic", "cari_kodu_baslangic", "min_satis_tutari", "email"})
                l.add(k, u.get(k));
            l.addProperty("sifre", encodePassword(Store.str(u, "sifre")));
            list.add(l);
        }
        return list;
    }

    /**
     * The login table keeps passwords in the app's encoding (utils/Security with MCrypt's key):
     * AES/CBC/PKCS5Padding, key and IV the halves of SHA-256 of the package name, Base64.
     */
    static String encodePassword(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest("com.bratemex.tcaree".getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(d, 0, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(d, 16, 32)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** all_ok_50.php: the device finished a run; its update time, version and operator are kept. */
    private void syncOk(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        if (!passwordOk(q, "password") || store.company(q.get("company_code")) == null) {
            StubServer.sendText(ex, 403, "ERROR");
            return;
        }
        JsonElement d = store.obj("devices").get(q.getOrDefault("device_id", ""));
        if (d != null) {
            JsonObject device = d.getAsJsonObject();
            device.addProperty("update_time", q.getOrDefault("updatetime", ""));
            device.addProperty("version", q.getOrDefault("version", ""));
            device.addProperty("operator", q.getOrDefault("operator", ""));
            store.save();
        }
        StubServer.sendText(ex, 200, "OK");
    }

    // ---------------------------------------------------------------- registration

    /** GET register.php: the user this device last synced as, or blanks; always the agreement. */
    private void registration(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        if (!passwordOk(q, "password")) {
            StubServer.sendText(ex, 403, "Sunucu şifresi hatalı!");
            return;
        }
        JsonObject company = null, user = null;
        JsonElement d = store.obj("devices").get(q.getOrDefault("device_id", ""));
        if (d != null) {
            company = store.company(Store.str(d.getAsJsonObject(), "company_code"));
            if (company != null)
                user = Store.user(company, Store.str(d.getAsJsonObject(), "plasiyer_kodu"));
        }
        JsonObject res = new JsonObject();
        for (String k : new String[]{"uid", "adi_soyadi", "email", "telefon", "plasiyer_kodu", "sifre", "rol_kodu", "email_onay"})
            res.addProperty(k, Store.str(user, k));
        res.addProperty("yetki_kodu", user == null ? -1 : user.get("yetki_kodu").getAsInt());
        JsonObject p = user == null ? null : company.getAsJsonObject("parameters");
        res.addProperty("adres", Store.str(p, "adress"));
        res.addProperty("sehir", Store.str(p, "city"));
        res.addProperty("ulke", Store.str(p, "country"));
        res.addProperty("company_code", user == null ? "" : Store.str(company, "code"));
        res.addProperty("expire_date", user == null ? "" : Store.str(company, "expire_date"));
        res.addProperty("last_aggrement_uid", Store.str(store.agreement(), "uid"));
        res.addProperty("last_aggrement_text", Store.str(store.agreement(), "text"));
        StubServer.sendJson(ex, 200, res);
    }

    /**
     * POST register.php. kayit_tipi 0 (free) and 2 (corporate) open a new company with the trial
     * period; 3 joins the company sirket_kodu. Answers "Succeeded:<company code>" or the error text.
     */
    private void register(HttpExchange ex) throws IOException {
        JsonObject r = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
        String kullanici = Store.str(r, "kullanici_adi").replace(" ", "");
        String sifre = Store.str(r, "sifre");
        if (kullanici.isEmpty() || sifre.isEmpty() || Store.str(r, "ad_soyad").isEmpty() || Store.str(r, "email").isEmpty()) {
            StubServer.sendText(ex, 200, "Kayıt bilgileri eksik!");
            return;
        }
        int kayitTipi = (int) number(Store.str(r, "kayit_tipi"));
        JsonObject company;
        JsonObject user = null;
        if (kayitTipi == 3) {
            company = store.company(Store.str(r, "sirket_kodu").trim());
            if (company == null) {
                StubServer.sendText(ex, 200, "Şirket kodu bulunamadı!");
                return;
            }
            user = Store.user(company, kullanici);
            if (user != null && !Store.str(user, "sifre").equals(sifre)) {
                StubServer.sendText(ex, 200, "Bu kullanıcı adı şirkette kullanılıyor!");
                return;
            }
        } else {
            company = newCompany(r, kayitTipi);
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", UUID.randomUUID().toString());
            JsonArray users = Store.users(company);
            user.addProperty("parent_uid", users.size() == 0 ? "" : Store.str(users.get(0).getAsJsonObject(), "uid"));
            user.addProperty("plasiyer_kodu", kullanici);
            user.addProperty("yetki_kodu", 5);
            user.addProperty("rol_kodu", "");
            user.addProperty("stok_kodu_baslangic", "");
            user.addProperty("cari_kodu_baslangic", "");
            user.addProperty("min_satis_tutari", 0);
            user.addProperty("email_onay", "0");
            user.addProperty("created", Store.format(new Date()));
            users.add(user);
        }
        user.addProperty("adi_soyadi", Store.str(r, "ad_soyad"));
        user.addProperty("email", Store.str(r, "email"));
        user.addProperty("telefon", Store.str(r, "telefon"));
        user.addProperty("sifre", sifre);
        user.addProperty("accepted_agreement_uid", Store.str(r, "accepted_agreement_uid"));
        store.save();
        StubServer.sendText(ex, 200, "Succeeded:" + Store.str(company, "code"));
    }

    private JsonObject newCompany(JsonObject r, int kayitTipi) throws IOException {
        String code = store.newCompanyCode();
        Calendar expire = Calendar.getInstance();
        expire.add(Calendar.DAY_OF_MONTH, TRIAL_DAYS);
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("kayit_tipi", kayitTipi);
        c.addProperty("created", Store.format(new Date()));
        c.addProperty("expire_date", Store.format(expire.getTime()));
        c.addProperty("telefon", Store.str(r, "sirket_telefon"));
        c.addProperty("email", Store.str(r, "sirket_email"));
        String name = Store.str(r, "sirket_adi");
        // The parameters start at the app database's own column defaults.
        JsonObject p = new JsonObject();
        p.addProperty("company_type", kayitTipi);
        p.addProperty("company_name", name.isEmpty() ? Store.str(r, "ad_soyad") : name);
        p.addProperty("adress", Store.str(r, "sirket_adres"));
        p.addProperty("city", Store.str(r, "sirket_sehir"));
        p.addProperty("country", Store.str(r, "sirket_ulke"));
        p.addProperty("auto_calc_balance", 0);
        p.addProperty("integrated_program", 0);
        p.addProperty("price_decimal", 2);
        p.addProperty("discount_decimal", 0);
        p.addProperty("stock_decimal", 2);
        p.addProperty("perakende_varsayilan_fiyat_alani", 1);
        p.addProperty("iskonto_hesap_sekli", 0);
        p.addProperty("pb_kodu", "TRY");
        p.addProperty("pb_adi", "Türk Lirası");
        p.addProperty("pb_simge", "₺");
        p.addProperty("efatura_mukellefi", 0);
        p.addProperty("eirsaliye_mukellefi", 0);
        p.addProperty("cwb_url", "");
        p.addProperty("odemede_kullanici_bazli_fisno_takibi_yapilsin", "0");
        p.addProperty("efis_kullanilsin", "0");
        p.addProperty("fis_kesim_limiti", 0);
        p.addProperty("logo", StubServer.WEB_URL + "/files/" + code + "/logo.png");
        WebHandler.writePlaceholderLogo(new File(server.dir, "files/" + code + "/logo.png"));
        c.add("parameters", p);
        c.add("users", new JsonArray());
        c.add("tables", new JsonObject());
        c.add("deleted", new JsonArray());
        c.add("favorites", new JsonObject());
        store.obj("companies").add(code, c);
        return c;
    }

    // ---------------------------------------------------------------- activation, reminder, review

    /** Issues a 6-digit code for the phone, valid 10 minutes; the SMS goes to outbox.jsonl. */
    private void sendActivationCode(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        JsonObject res = new JsonObject();
        String phone = Store.digits(q.get("phone"));
        if (!passwordOk(q, "password")) {
            res.addProperty("error_code", 3);
            res.addProperty("error_message", "Sunucu şifresi hatalı!");
        } else if (phone.length() < 10) {
            res.addProperty("error_code", 1);
            res.addProperty("error_message", "Telefon numarası geçersiz!");
        } else {
            String code;
            do {
                code = store.newDigits(6);
            } while (store.obj("activation_codes").has(code));
            JsonObject a = new JsonObject();
            a.addProperty("phone", phone);
            a.addProperty("ad_soyad", q.getOrDefault("ad_soyad", ""));
            a.addProperty("issued", Store.now());
            store.obj("activation_codes").add(code, a);
            store.save();
            JsonObject sms = new JsonObject();
            sms.addProperty("type", "sms");
            sms.addProperty("to", phone);
            sms.addProperty("text", "Aktivasyon kodunuz: " + code);
            store.append("outbox.jsonl", sms);
            res.addProperty("error_code", 0);
            res.addProperty("error_message", "");
        }
        StubServer.sendJson(ex, 200, res);
    }

    /** A valid code gives the company registered with that phone (company or user phone). */
    private void checkActivationCode(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        JsonObject res = new JsonObject();
        JsonObject codes = store.obj("activation_codes");
        String code = q.getOrDefault("code", "");
        JsonElement a = codes.get(code);
        if (!passwordOk(q, "password")) {
            res.addProperty("error_code", 3);
            res.addProperty("error_message", "Sunucu şifresi hatalı!");
        } else if (a == null || Store.now() - a.getAsJsonObject().get("issued").getAsLong() > ACTIVATION_SECONDS) {
            res.addProperty("error_code", 1);
            res.addProperty("error_message", "Aktivasyon kodu geçersiz veya süresi dolmuş!");
        } else {
            String phone = Store.str(a.getAsJsonObject(), "phone");
            String found = null;
            for (Map.Entry<String, JsonElement> e : store.obj("companies").entrySet()) {
                JsonObject c = e.getValue().getAsJsonObject();
                boolean match = Store.samePhone(phone, Store.str(c, "telefon"));
                for (JsonElement u : Store.users(c))
                    match |= Store.samePhone(phone, Store.str(u.getAsJsonObject(), "telefon"));
                if (match && found == null)
                    found = e.getKey();
            }
            if (found == null) {
                res.addProperty("error_code", 2);
                res.addProperty("error_message", "Bu telefon numarasına kayıtlı şirket bulunamadı!");
            } else {
                codes.remove(code);
                store.save();
                res.addProperty("error_code", 0);
                res.addProperty("error_message", "");
                res.addProperty("company_code", found);
            }
        }
        StubServer.sendJson(ex, 200, res);
    }

    /** Mails the device user's password (to outbox.jsonl); the answer is shown as a toast. */
    private void passwordReminder(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, false);
        JsonElement d = store.obj("devices").get(q.getOrDefault("device_id", ""));
        JsonObject company = d == null ? null : store.company(Store.str(d.getAsJsonObject(), "company_code"));
        JsonObject user = company == null ? null : Store.user(company, Store.str(d.getAsJsonObject(), "plasiyer_kodu"));
        if (user == null) {
            StubServer.sendText(ex, 200, "Bu cihaza kayıtlı kullanıcı bulunamadı!");
            return;
        }
        String email = Store.str(user, "email");
        if (email.isEmpty()) {
            StubServer.sendText(ex, 200, "Kullanıcının kayıtlı e-posta adresi yok!");
            return;
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("type", "mail");
        mail.addProperty("to", email);
        mail.addProperty("subject", "Şifre hatırlatma");
        mail.addProperty("text", "Kullanıcı adınız: " + Store.str(user, "plasiyer_kodu") + "\nŞifreniz: " + Store.str(user, "sifre"));
        store.append("outbox.jsonl", mail);
        StubServer.sendText(ex, 200, "Şifreniz " + email + " adresine gönderildi.");
    }

    private void review(HttpExchange ex) throws IOException {
        JsonObject r = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
        if (Store.str(r, "mail_body").isEmpty()) {
            StubServer.sendText(ex, 200, "Değerlendirme metni boş!");
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("mail_body", Store.str(r, "mail_body"));
        store.append("reviews.jsonl", item);
        StubServer.sendText(ex, 200, "Değerlendirmeniz için teşekkür ederiz.");
    }

    // ---------------------------------------------------------------- customer statement

    /** The customer's documents and payments the company's devices sent, by date. */
    private void customerStatement(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex, true);
        JsonObject company = store.company(q.get("ccode"));
        if (!passwordOk(q, "pswd") || refusal(company) != null) {
            StubServer.sendText(ex, 403, "Yetkisiz");
            return;
        }
        String cari = q.getOrDefault("cari_kodu", "");
        JsonObject res = new JsonObject();
        res.addProperty("cari_kodu", cari);
        for (Map.Entry<String, JsonElement> e : Store.table(company, "cariler").entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject().getAsJsonObject("row");
            if (Store.str(row, "cari_kodu").equals(cari)) {
                res.addProperty("cari_adi", Store.str(row, "cari_adi"));
                res.addProperty("bakiye", Store.str(row, "bakiye"));
            }
        }
        List<JsonObject> moves = new ArrayList<>();
        String[][] fields = {{"siparisler", "belge_turu", "genel_toplam"}, {"odemeler", "hareket_tipi", "tutar"}};
        for (String[] f : fields)
            for (Map.Entry<String, JsonElement> e : Store.table(company, f[0]).entrySet()) {
                JsonObject row = e.getValue().getAsJsonObject().getAsJsonObject("row");
                if (!Store.str(row, "cari_kodu").equals(cari))
                    continue;
                JsonObject m = new JsonObject();
                m.addProperty("tablo", f[0]);
                m.addProperty("uid", Store.str(row, "uid"));
                m.addProperty("tarih", Store.str(row, "tarih"));
                m.addProperty("belge_no", Store.str(row, "belge_no"));
                m.addProperty(f[1], Store.str(row, f[1]));
                m.addProperty("tutar", Store.str(row, f[2]));
                if (row.has("ba"))
                    m.addProperty("ba", Store.str(row, "ba"));
                moves.add(m);
            }
        moves.sort((a, b) -> Store.str(a, "tarih").compareTo(Store.str(b, "tarih")));
        JsonArray list = new JsonArray();
        moves.forEach(list::add);
        res.add("hareketler", list);
        StubServer.sendJson(ex, 200, res);
    }

    private static long number(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
