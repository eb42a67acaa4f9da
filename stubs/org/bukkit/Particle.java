// Stand-in for the Bukkit API.
package org.bukkit;

public enum Particle {
    REDSTONE;

    public static class DustOptions {
        public DustOptions(Color color, float size) {}
    }
}
