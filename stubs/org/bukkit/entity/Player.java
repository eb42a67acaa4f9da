// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;

public interface Player extends Entity {
    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);
}
