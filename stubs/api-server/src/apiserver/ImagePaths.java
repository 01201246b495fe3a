/*
 * The image addresses of the API server stand-in: the data file names each image by a path under
 * "img/", which the stand-in hands out under its own url() and serves, as a picture uploaded there
 * (an avatar) or else as a plain placeholder (a solid grey PNG).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ImagePaths {

    /** Uploaded pictures by path, e.g. "img/avatar/1001-1.jpg". */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static byte[] placeholder;

    /** Serves "img/..." on s and gives each image path of the catalogue s's own address. */
    static void serve(ApiServer s) throws IOException {
        UPLOADS.clear();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xCCCCCC));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
        s.server.createContext("/img/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = UPLOADS.getOrDefault(path, placeholder);
            exchange.getResponseHeaders().set("Content-Type", body == placeholder ? "image/png"
                    : String.valueOf(URLConnection.guessContentTypeFromName(path)));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        absolute(s.catalogue, s.url());
    }

    /** Keeps an uploaded picture under path ("img/...") and gives its address on s. */
    static String put(ApiServer s, String path, byte[] picture) {
        UPLOADS.put(path, picture);
        return s.url() + path;
    }

    private static JsonElement absolute(JsonElement e, String url) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : ((JsonObject) e).entrySet()) field.setValue(absolute(field.getValue(), url));
        } else if (e.isJsonArray()) {
            JsonArray items = (JsonArray) e;
            for (int i = 0; i < items.size(); i++) items.set(i, absolute(items.get(i), url));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(url + e.getAsString());
        }
        return e;
    }
}
