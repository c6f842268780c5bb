// Stand-in for Minecraft's Font (the game is not served here): a small built-in 5x8 bitmap font
// (my own glyphs for ASCII and the few symbols the mod draws), measuring text exactly as it draws it.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.Normalizer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Font {
    private static final String EXTRA = "\u2715\u2699\u2600\u263e\u2022\u2713\u2192\u2013\ud83d\udd0d";
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuv";
    private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    // 8 rows per glyph, each row a base-32 digit whose 5 bits are the columns (left = 16).
    private static final String GLYPHS = ""
            + "00000000ggggg0g0kk000000avaava004fke5u40pp248jj08k8liid0gg00000048ggg840g84448g00level00044v4400"
            + "00000ggg000v0000000000g0122488g0ehjlphe04c4444v0eh168gv0eh161he026aiv220vgu11he068guhhe0vh124440"
            + "ehhehhe0ehhf12c00g000g000g000gg0248g842000v0v000g84248g0eh124040ehnlngf0ehhvhhh0uhhuhhu0ehggghe0"
            + "uhhhhhu0vggsggv0vggsggg0fggjhhf0hhhvhhh0s88888s011111he0hikokih0ggggggv0hrlhhhh0hpljhhh0ehhhhhe0"
            + "uhhuggg0ehhhhid0uhhukih0fgge11u0v4444440hhhhhhe0hhhhaa40hhhllrh0hha4ahh0hha44440v1248gv0sgggggs0"
            + "g8842210s44444s04ah000000000000vg800000000e1fhf0ggmphhu000ehghe011djhhf000ehvgf068u8888000fhhf1u"
            + "ggmphhh0g0ggggg0101111heggikoki0gggggg8000qllhh000uhhhh000ehhhe000mphugg00djhf1100mpggg000fge1u0"
            + "88u8886000hhhhf000hhha4000hhlla000ha4ah000hhhf1u00v248v0688g8860ggggggg0o44244o000dm00000ha4ah00"
            + "0lerel00lerhrel0cgggggc000cc0000012k8000021v1200000u0000ciic2100"
            ;

    public final int lineHeight = 9;

    public int width(String text) {
        return draw(null, text, 0, 0, 0, false);
    }

    public int width(Component text) {
        return width(MutableComponent.raw(text));
    }

    /** Draws text (with § colour codes) at x, y when g is not null; returns its width. */
    int draw(Graphics2D g, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        int cur = color;
        int start = x;
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int cp = text.codePointAt(i);
            // Only colour codes 0 to f and reset take effect; other § codes such as bold are
            // skipped here, unlike the game, which applies them.
            if (cp == '\u00a7' && i + 1 < text.length()) {
                int code = DIGITS.indexOf(Character.toLowerCase(text.charAt(++i)));
                if (code >= 0 && code < 16) cur = (color & 0xFF000000) | COLORS[code];
                else if (text.charAt(i) == 'r') cur = color;
                continue;
            }
            int glyph = glyph(cp);
            int w = 0;
            for (int row = 0; row < 8; row++) {
                int bits = DIGITS.indexOf(GLYPHS.charAt(glyph * 8 + row));
                for (int col = 0; col < 5; col++) {
                    if ((bits & (16 >> col)) == 0) continue;
                    w = Math.max(w, col + 1);
                    if (g != null) {
                        int c = shadow ? (cur & 0xFF000000) | (cur & 0xFCFCFC) >> 2 : cur;
                        g.setColor(new Color(c, true));
                        g.fillRect(x + col, y + row, 1, 1);
                    }
                }
            }
            x += (cp == ' ' ? 3 : w) + 1;
        }
        return x - start;
    }

    /**
     * Characters outside ASCII and EXTRA become their first decomposed character, or '?' when that
     * is still not drawable, whereas the game draws them from its font files.
     */
    private static int glyph(int cp) {
        if (cp == '\u0131') cp = 'i';
        if (cp > 127 && cp < 0x10000 && EXTRA.indexOf(cp) < 0) {
            cp = Normalizer.normalize(String.valueOf((char) cp), Normalizer.Form.NFD).charAt(0);
        }
        if (cp >= 32 && cp < 127) return cp - 32;
        int e = EXTRA.indexOf(cp);
        return e >= 0 ? 95 + e : '?' - 32;
    }
}
