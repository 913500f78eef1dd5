/*
 * Stores one tab's parsed card descriptions, keyed by layout id.
 */
package com.cmcm.cmgame.gamedata.cmdo;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

import java.util.HashMap;
import java.util.Map;

public class CardDescCache {

    public Map<String, BaseCardDescInfo> cards = new HashMap<>();

    public CardDescCache() {

    }

    public <T extends BaseCardDescInfo> T getCard(String id) {
        BaseCardDescInfo desc = cards.get(id);
        // The cast is unchecked, so a wrong T only fails with a ClassCastException where the
        // caller assigns the result.
        return desc != null ? (T) desc : null;
    }

    public <T extends BaseCardDescInfo> void putCard(String id, T desc) {
        cards.put(id, desc);
    }
}
