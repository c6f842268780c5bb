// Stand-in for Minecraft's MutableComponent: text (literal or a lang key with arguments) plus appended siblings.
// Keys resolve through assets/cukkooqol/lang/en_us.json on the classpath, falling back to the key.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static Map<String, String> lang;

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The text with its § colour codes kept (what the font draws). */
    public String getRawString() {
        StringBuilder sb = new StringBuilder(text != null ? text : format(lang().getOrDefault(key, key)));
        for (Component c : siblings) sb.append(raw(c));
        return sb.toString();
    }

    @Override
    public String getString() {
        // Unlike Minecraft, whose getString keeps § codes found in literal text, this stub strips
        // each § together with the character after it.
        return getRawString().replaceAll("§.", "");
    }

    @Override
    public String toString() {
        return getString();
    }

    public static String raw(Component c) {
        return c instanceof MutableComponent m ? m.getRawString() : c.getString();
    }

    private String format(String pattern) {
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = "%";
            if (!m.group(2).equals("%")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object a = i < args.length ? args[i] : "";
                rep = a instanceof Component c ? raw(c) : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            // Keys are looked up only in this mod's en_us.json, not in Minecraft's own language
            // files, so a vanilla key with no entry here shows as the key itself.
            InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/cukkooqol/lang/en_us.json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    lang = new Gson().fromJson(r, new TypeToken<Map<String, String>>() {}.getType());
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return lang;
    }
}
