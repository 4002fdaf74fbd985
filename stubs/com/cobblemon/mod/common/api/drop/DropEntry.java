// Stand-in for Cobblemon's DropEntry.
package com.cobblemon.mod.common.api.drop;

public interface DropEntry {
}
