/*
 * Registers itself as a listener and, for each entity-damages-entity event, asks HitHologram for a
 * damage stand, then schedules its removal; on disable it deletes every stand still tracked.
 */
package me.zenlavo.hitsplats;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class HitSplats extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        System.out.println("HitSplats online!");
        this.getServer().getPluginManager().registerEvents(this, this);
    }
    @Override
    public void onDisable() {
        System.out.println("HitSplats offline!");
        // Deletes stands whose timed removal has not run yet, then empties the set so it keeps no
        // references to removed entities.
        HitHologram.holograms.forEach(Entity::remove);
        HitHologram.holograms.clear();
    }

    @EventHandler
    public Entity onPlayerEntityHit(EntityDamageByEntityEvent e) {
        Entity victim = e.getEntity();
        Entity damager = e.getDamager();
        double dmg = e.getDamage();

        // Created before the cancel check; null for any armor stand victim, so both timer branches
        // are skipped for those hits.
        Entity hologram = HitHologram.createHologram(victim, damager, dmg);



        // Invisible armor stands (such as the holograms) cannot be damaged.
        // This applies to all invisible armor stands, not only the holograms.
        if ((victim instanceof ArmorStand) && ((ArmorStand) victim).isInvisible()) e.setCancelled(true);

        // Remove the hologram after 3 sec (60 ticks) for players, 1 sec (20 ticks) otherwise
        if (victim instanceof Player && hologram != null) {
            new BukkitRunnable() {
                @Override public void run() {

                    // runTaskLater runs this on the main server thread, where despawning an entity
                    // is allowed.
                    HitHologram.removeHologram(hologram);
                }
            }.runTaskLater(this, 60);
        }
        else if (hologram != null) {
            new BukkitRunnable() {
                @Override public void run() {

                    HitHologram.removeHologram(hologram);
                }
            }.runTaskLater(this, 20);
        }
        return hologram;
    }

}
