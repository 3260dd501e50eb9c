package com.zallero.findmee.server;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The pictures (/img/...) and pages (/web/..., /exchange/...) the stand-in hands out. A path is served when the store
 * holds it as a value somewhere: a picture as a small solid-colour PNG, a page as a short HTML page titled after the
 * path. Any other path there answers HTTP 404.
 */
public class FileRoutes {

    public static void register(BackendServer server, Store store) {
        server.fileRoute("/img/", req -> holds(store.db, req.path) ? picture() : null);
        for (String prefix : new String[]{"/web/", "/exchange/"}) {
            server.fileRoute(prefix, req -> holds(store.db, req.path) ? page(req.path) : null);
        }
    }

    private static boolean holds(JsonElement e, String path) {
        if (e.isJsonPrimitive()) return path.equals(e.getAsString());
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                if (holds(child, path)) return true;
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                if (holds(child.getValue(), path)) return true;
            }
        }
        return false;
    }

    private static byte[] picture() throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0x3A8DFF));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] page(String path) {
        String title = path.substring(path.lastIndexOf('/') + 1);
        return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
