// Stand-in for Minecraft's MutableText (class_5250): resolves keys from assets/<ns>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    public final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(Arrays.asList(formattings));
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? literal : translate());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    private String translate() {
        String[] parts = key.split("\\.");
        // Only the namespace named by the key's second segment is searched, whereas Minecraft
        // looks keys up in one language table whatever their segments.
        String template = parts.length < 2 ? key : LANGUAGES.computeIfAbsent(parts[1], class_5250::load).getOrDefault(key, key);
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        // String.format takes every Java specifier, whereas Minecraft's translation handles only
        // %s, %n$s and %%.
        return String.format(Locale.ROOT, template, values);
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
