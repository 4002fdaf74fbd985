// Stand-in for Minecraft's Formatting (class_124): the values the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060, // GREEN
    field_1061, // RED
    field_1067 // BOLD
}
