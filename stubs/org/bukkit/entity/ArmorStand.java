// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface ArmorStand extends Entity {
    void setInvisible(boolean invisible);
    boolean isInvisible();
}
