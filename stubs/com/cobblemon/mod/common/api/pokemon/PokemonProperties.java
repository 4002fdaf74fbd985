// Stand-in for Cobblemon's PokemonProperties: shiny is unset (null) until decided.
package com.cobblemon.mod.common.api.pokemon;

public class PokemonProperties {
    private Boolean shiny;

    public Boolean getShiny() {
        return shiny;
    }

    public void setShiny(Boolean shiny) {
        this.shiny = shiny;
    }
}
