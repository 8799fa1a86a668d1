package localserver;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Images made on the fly: the server's own pictures (products, logos, banners, flags) are drawn from
 * their name, so each name always gives the same picture at any size; uploaded photos are scaled.
 */
final class Images {
    private Images() {
    }

    static final int MAX_SIDE = 2048;

    /** A picture for the name: a background colour, a disc and a band, all chosen by the name's hash. */
    static BufferedImage draw(String name, int w, int h) {
        int hash = name.hashCode();
        float hue = ((hash >>> 8) & 0xFFFF) / 65536f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.95f));
        g.fillRect(0, 0, w, h);
        int d = Math.max(1, Math.min(w, h) * (40 + (hash & 0x1F)) / 100);
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.75f));
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.setColor(Color.getHSBColor((hue + 0.5f) % 1f, 0.5f, 0.85f));
        g.setStroke(new BasicStroke(Math.max(1, Math.min(w, h) / 12f)));
        g.drawLine(0, h, w, 0);
        g.dispose();
        return img;
    }

    /** An uploaded photo scaled to fill w x h (cropped to keep its proportions). */
    static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        double s = Math.max((double) w / src.getWidth(), (double) h / src.getHeight());
        int sw = (int) Math.ceil(src.getWidth() * s), sh = (int) Math.ceil(src.getHeight() * s);
        g.drawImage(src, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        return img;
    }

    static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int side(int v) {
        return Math.max(1, Math.min(MAX_SIDE, v));
    }
}
