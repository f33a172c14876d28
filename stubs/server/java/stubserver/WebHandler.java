/*
 * The endpoints of the server stand-in on https://web.appvendor.example (the app's image server):
 * the support service (mobile_api/ticketLogin, mobile_api/newTicket; a plain sign-in with the
 * registered e-mail and password), the image uploads (mobile_api/setVisitSurveyImage,
 * mobile_api/setProductImage) and the files the app downloads (/files/..., other paths from web/).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class WebHandler {

    private final StubServer server;
    private final Store store;

    WebHandler(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void handleApi(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring("/mobile_api/".length());
        if (!"POST".equals(ex.getRequestMethod())) {
            StubServer.sendText(ex, 405, "POST only");
            return;
        }
        try {
            synchronized (store) {
                switch (endpoint) {
                    case "ticketLogin":
                        ticketLogin(ex);
                        break;
                    case "newTicket":
                        newTicket(ex);
                        break;
                    case "setVisitSurveyImage":
                        visitImage(ex);
                        break;
                    case "setProductImage":
                        productImage(ex);
                        break;
                    default:
                        StubServer.sendText(ex, 404, "Not found");
                }
            }
        } catch (Exception e) {
            StubServer.sendJson(ex, 400, answer(false, "Hata: " + e.getMessage()));
        }
    }

    private static JsonObject answer(boolean result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    // ---------------------------------------------------------------- tickets

    /** Form fields email, password, company_code; answers result and data.token. */
    private void ticketLogin(HttpExchange ex) throws IOException {
        Map<String, String> f = StubServer.parseQuery(StubServer.body(ex), true);
        JsonObject company = store.company(f.get("company_code"));
        JsonObject user = null;
        if (company != null)
            for (JsonElement e : Store.users(company)) {
                JsonObject u = e.getAsJsonObject();
                if (!Store.str(u, "email").isEmpty() && Store.str(u, "email").equalsIgnoreCase(f.getOrDefault("email", ""))
                        && Store.str(u, "sifre").equals(f.getOrDefault("password", "")))
                    user = u;
            }
        if (user == null) {
            StubServer.sendJson(ex, 200, answer(false, "E-posta veya şifre hatalı!"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("company_code", Store.str(company, "code"));
        t.addProperty("user_uid", Store.str(user, "uid"));
        t.addProperty("issued", Store.format(new Date()));
        store.obj("tokens").add(token, t);
        store.save();
        JsonObject res = answer(true, "");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        res.add("data", data);
        StubServer.sendJson(ex, 200, res);
    }

    /** Needs "Authorization: Bearer <token>"; the ticket is kept in tickets.jsonl. */
    private void newTicket(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        JsonElement t = store.obj("tokens").get(token);
        if (t == null) {
            StubServer.sendJson(ex, 401, answer(false, "Oturum geçersiz!"));
            return;
        }
        Map<String, String> f = StubServer.parseQuery(StubServer.body(ex), true);
        if (f.getOrDefault("subject", "").isEmpty() || f.getOrDefault("message", "").isEmpty()) {
            StubServer.sendJson(ex, 200, answer(false, "Konu ve mesaj gerekli!"));
            return;
        }
        int id = store.nextTicketId();
        store.save();
        JsonObject ticket = t.getAsJsonObject().deepCopy();
        ticket.remove("issued");
        ticket.addProperty("ticket_id", id);
        for (String k : new String[]{"subject", "message", "phone_number", "source"})
            ticket.addProperty(k, f.getOrDefault(k, ""));
        store.append("tickets.jsonl", ticket);
        JsonObject res = answer(true, "");
        JsonObject data = new JsonObject();
        data.addProperty("ticket_id", id);
        res.add("data", data);
        StubServer.sendJson(ex, 200, res);
    }

    // ---------------------------------------------------------------- images

    /** {file_name, image_base64}: kept as files/visit/<file_name>, the name the survey answer holds. */
    private void visitImage(HttpExchange ex) throws IOException {
        JsonObject r = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
        String name = safeName(Store.str(r, "file_name"));
        byte[] image = Base64.getMimeDecoder().decode(Store.str(r, "image_base64"));
        if (name.isEmpty() || image.length == 0) {
            StubServer.sendJson(ex, 400, answer(false, "Dosya adı veya resim eksik!"));
            return;
        }
        write(new File(server.dir, "files/visit/" + name), image);
        StubServer.sendJson(ex, 200, answer(true, ""));
    }

    /**
     * {stok_kodu, company_code, image_base64}: kept as files/<company>/stok/<stok_kodu>.jpg and
     * listed as the stock's stok_resimler row for the company's devices.
     */
    private void productImage(HttpExchange ex) throws IOException {
        JsonObject r = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
        JsonObject company = store.company(Store.str(r, "company_code"));
        String stokKodu = Store.str(r, "stok_kodu");
        byte[] image = Base64.getMimeDecoder().decode(Store.str(r, "image_base64"));
        if (company == null || stokKodu.isEmpty() || image.length == 0) {
            StubServer.sendJson(ex, 400, answer(false, "Şirket, stok kodu veya resim eksik!"));
            return;
        }
        String code = Store.str(company, "code");
        String fileName = safeName(stokKodu) + ".jpg";
        write(new File(server.dir, "files/" + code + "/stok/" + fileName), image);
        JsonObject row = null;
        for (Map.Entry<String, JsonElement> e : Store.table(company, "stok_resimler").entrySet()) {
            JsonObject existing = e.getValue().getAsJsonObject().getAsJsonObject("row");
            if (Store.str(existing, "stok_kodu").equals(stokKodu))
                row = existing.deepCopy();
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("uid", UUID.randomUUID().toString());
            row.addProperty("stok_kodu", stokKodu);
        }
        row.addProperty("resim_yolu", "files/" + code + "/stok/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
        Store.putRow(company, "stok_resimler", row, Store.now(), "");
        store.save();
        StubServer.sendJson(ex, 200, answer(true, ""));
    }

    private static String safeName(String name) {
        String n = name.replaceAll("[/\\\\\\x00-\\x1f]", "_");
        return n.equals(".") || n.equals("..") ? "" : n;
    }

    private static void write(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /** A company's logo until one is put in its place: a plain solid square. */
    static void writePlaceholderLogo(File file) throws IOException {
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1976D2));
        g.fillRect(0, 0, 128, 128);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(img, "png", file);
    }

    // ---------------------------------------------------------------- files

    /** /files/... from <dir>/files, any other path from <dir>/web (a folder gives its index.html). */
    void handleFile(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            StubServer.sendText(ex, 405, "GET only");
            return;
        }
        String path = ex.getRequestURI().getPath();
        File base = path.startsWith("/files/") ? new File(server.dir, "files") : new File(server.dir, "web");
        String rel = path.startsWith("/files/") ? path.substring("/files/".length()) : path.substring(1);
        File file = new File(base, rel);
        if (file.isDirectory())
            file = new File(file, "index.html");
        if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator) || !file.isFile()) {
            StubServer.sendText(ex, 404, "Not found");
            return;
        }
        StubServer.send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png"))
            return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg"))
            return "image/jpeg";
        if (n.endsWith(".pdf"))
            return "application/pdf";
        if (n.endsWith(".json"))
            return "application/json; charset=utf-8";
        if (n.endsWith(".html") || n.endsWith(".htm"))
            return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
