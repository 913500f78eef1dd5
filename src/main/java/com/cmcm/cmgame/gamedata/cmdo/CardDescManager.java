/*
 * Process-wide store that groups card descriptions by tab id, each group a CardDescCache keyed by
 * layout id. CardDescBase.parseCard fills it; callers read cards back by tab and id, or drop a
 * whole tab.
 */
package com.cmcm.cmgame.gamedata.cmdo;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

import java.util.HashMap;
import java.util.Map;

public class CardDescManager {
    public Map<String, CardDescCache> cards = new HashMap<>();

    public CardDescManager() {

    }

    public static CardDescManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The holder class creates INSTANCE the first time getInstance touches it; the public
     * constructor still allows separate instances that do not share this map.
     */
    public static final class Holder {
        public static final CardDescManager INSTANCE = new CardDescManager();

        public static CardDescManager getInstance() {
            return INSTANCE;
        }
    }

    private void ensureGroup(String tabId) {
        if (cards.containsKey(tabId)) {
            return;
        }
        cards.put(tabId, new CardDescCache());
    }

    @Nullable
    public <T extends BaseCardDescInfo> T getCard(String tabId, String id) {
        CardDescCache cache = cards.get(tabId);
        // Returns null for an unknown tab as well as for an unknown id.
        return cache != null ? cache.getCard(id) : null;
    }

    public <T extends BaseCardDescInfo> void putCard(String tabId, String id, T desc) {
        // Creates the tab's group on first use, so the lookup below finds it.
        ensureGroup(tabId);
        CardDescCache cache = cards.get(tabId);
        if (cache != null) {
            cache.putCard(id, desc);
        }
    }

    /**
     * Discards every card of the tab; a later putCard starts a fresh group.
     */
    public void removeGroup(String tabId) {
        cards.remove(tabId);
    }
}
