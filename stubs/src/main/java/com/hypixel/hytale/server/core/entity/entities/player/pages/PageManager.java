// Stand-in for the Hytale server: opens and checks custom pages.
package com.hypixel.hytale.server.core.entity.entities.player.pages;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.ui.builder.UICommandBuilder;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.io.InputStream;
import java.util.regex.*;

public class PageManager {
    private final PlayerRef player;
    private CustomUIPage page;
    public PageManager(PlayerRef player) { this.player = player; }
    public CustomUIPage getCustomPage() { return page; }

    public void openCustomPage(Ref<EntityStore> ref, Store<EntityStore> store, CustomUIPage page) {
        UICommandBuilder b = new UICommandBuilder();
        page.build(b);
        StringBuilder docs = new StringBuilder();
        for (String path : b.getDocuments()) {
            try (InputStream in = PageManager.class.getResourceAsStream("/Common/UI/Custom/" + path)) {
                if (in == null) throw new IllegalStateException("No UI document Common/UI/Custom/" + path);
                docs.append(new String(in.readAllBytes())).append('\n');
            } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        }
        for (String selector : b.getValues().keySet()) {
            Matcher m = Pattern.compile("#\\w+").matcher(selector);
            while (m.find()) // declared: the "#Id" token appears in a document
                if (!Pattern.compile(m.group() + "(?!\\w)").matcher(docs).find())
                    throw new IllegalStateException("Selector " + selector + " names no element of " + b.getDocuments());
        }
        this.page = page;
        String prefix = "[page " + player.getUsername() + "] ";
        b.getDocuments().forEach(d -> System.out.println(prefix + d));
        b.getValues().forEach((k, v) -> System.out.println(prefix + k + " = " + (v instanceof Message msg ? msg.render() : v)));
    }
}
