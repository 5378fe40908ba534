// Stand-in for the Hytale server: an RGB colour.
package com.hypixel.hytale.protocol;

public class Color {
    public final byte red, green, blue;
    public Color(byte red, byte green, byte blue) { this.red = red; this.green = green; this.blue = blue; }
}
