// Stand-in for the Hytale server: a chat message, rendered from server.lang.
package com.hypixel.hytale.server.core;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Message {
    private static Map<String, String> lang;
    private final String key, text;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String color;
    private boolean bold;
    private Message(String key, String text) { this.key = key; this.text = text; }
    public static Message translation(String key) { return new Message(key, null); }
    public static Message raw(String text) { return new Message(null, text); }
    public Message param(String name, String value) { params.put(name, value); return this; }
    public Message param(String name, Message value) { params.put(name, value); return this; }
    public Message color(String hex) { color = hex; return this; }
    public Message bold(boolean bold) { this.bold = bold; return this; }

    public String render() {
        if (key == null) return text;
        String out = lang().getOrDefault(key.startsWith("server.") ? key.substring(7) : key, key);
        for (Map.Entry<String, Object> p : params.entrySet())
            out = out.replace("{" + p.getKey() + "}", p.getValue() instanceof Message m ? m.render() : String.valueOf(p.getValue()));
        return out;
    }

    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        InputStream in = Message.class.getResourceAsStream("/Server/Languages/en-US/server.lang");
        if (in != null) new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines().map(String::trim).forEach(l -> {
            int eq = l.indexOf('=');
            if (!l.startsWith("#") && eq > 0) lang.put(l.substring(0, eq).trim(), l.substring(eq + 1).trim());
        });
        return lang;
    }
}
