// Stand-in for Cobblemon's event Priority, highest first.
package com.cobblemon.mod.common.api;

public enum Priority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
