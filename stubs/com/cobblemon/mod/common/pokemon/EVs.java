// Stand-in for Cobblemon's EVs: add fires EV_GAINED_EVENT_PRE and adds what the event ends with.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent;
import com.cobblemon.mod.common.api.pokemon.stats.EvSource;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;

import java.util.HashMap;
import java.util.Map;

public class EVs {
    private final Pokemon pokemon;
    private final Map<Stat, Integer> values = new HashMap<>();

    public EVs(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public void add(Stat stat, int amount, EvSource source) {
        EvGainedEvent.Pre event = new EvGainedEvent.Pre(pokemon, stat, amount, source);
        CobblemonEvents.EV_GAINED_EVENT_PRE.post(event);
        // No per-stat or total EV cap applies here, unlike Cobblemon's EVs.
        values.merge(stat, event.getAmount(), Integer::sum);
    }

    public int get(Stat stat) {
        return values.getOrDefault(stat, 0);
    }
}
