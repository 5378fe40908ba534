// Stand-in for the Hytale server: a part of a map marker.
package com.hypixel.hytale.protocol.packets.worldmap;

public interface MapMarkerComponent {}
