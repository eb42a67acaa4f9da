// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, not an Event or Cancellable, and damage is fixed.
 */
public class EntityDamageByEntityEvent {
    private final Entity damager, entity;
    private final double damage;
    private boolean cancelled;

    public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) { this.damager = damager; this.entity = entity; this.damage = damage; }
    public Entity getDamager() { return damager; }
    public Entity getEntity() { return entity; }
    public double getDamage() { return damage; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
