// Stand-in for the Hytale server: what a page appends and sets.
package com.hypixel.hytale.server.core.ui.builder;

import com.hypixel.hytale.server.core.Message;
import java.util.*;

public class UICommandBuilder {
    private final List<String> documents = new ArrayList<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    public void append(String documentPath) { documents.add(documentPath); }
    public void set(String selector, String value) { values.put(selector, value); }
    public void set(String selector, Message value) { values.put(selector, value); }
    public List<String> getDocuments() { return documents; }
    public Map<String, Object> getValues() { return values; }
}
