// Stand-in for the Hytale server: a map marker tint.
package com.hypixel.hytale.protocol.packets.worldmap;

public record TintComponent(com.hypixel.hytale.protocol.Color color) implements MapMarkerComponent {}
