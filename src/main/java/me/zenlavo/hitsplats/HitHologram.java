/*
 * Shows a floating damage number for a hit: an invisible armor stand whose visible custom name
 * holds the amount, coloured by victim type and by whether damage exceeds 10. Each stand made is
 * kept in the shared static set so removeHologram, or plugin shutdown, can delete it, while the
 * caller schedules that removal.
 */
package me.zenlavo.hitsplats;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class HitHologram {

    /**
     * HitSplats removes and clears every entry on disable, and removeHologram drops entries one at
     * a time.
     */
    static final Set<Entity> holograms = new HashSet<>();

    public static Entity createHologram(Entity victim, Entity damager, double dmg) {

        // Location where the particle cloud will appear, above the victim.
        Location cloudLocation = new Location(victim.getLocation().getWorld(),
                victim.getLocation().getX(),
                victim.getLocation().getY() + 1.50,
                victim.getLocation().getZ());
        // Location of damage value / text
        Location standLocationMob = new Location(victim.getLocation().getWorld(),
                victim.getLocation().getX(),
                victim.getLocation().getY() + 1.35,
                victim.getLocation().getZ());
        // Location where the damage value will spawn as a player attacks
        Location standLocationPlayer = new Location(damager.getLocation().getWorld(),
                damager.getLocation().getX(),
                damager.getLocation().getY() + 1.35,
                damager.getLocation().getZ());
        // Far-away spawn point so the stand is not seen before it is teleported.
        Location theVoid = new Location(damager.getWorld(),
                31000000,
                60,
                31000000);
        // Colour and size of the particle.
        Particle.DustOptions dustOptions = new Particle.DustOptions(Color.RED, 0.75F);


        // Armor stand victims, including these holograms when hit, get no stand and the caller
        // receives null.
        if (!(victim instanceof ArmorStand))
        {
            // Spawned at the far point so it is set up before being teleported into view.
            ArmorStand armorStand = (ArmorStand)
                    victim.getWorld().spawnEntity(theVoid, EntityType.ARMOR_STAND);
            armorStand.setInvisible(true);
            armorStand.setCustomNameVisible(true);
            // A player victim gets the stand at the damager's position, drifting along the
            // victim's facing; otherwise it sits above the victim and drifts along the damager's
            // facing.
            if (victim instanceof Player){
                armorStand.setVelocity(victim.getLocation().getDirection());

                // Strictly greater than 10: 12.345 shows as 12.3!!! but exactly 10 shows 10.0; the
                // red dust cloud is sent only to the hit player.
                if (dmg > 10) {
                    ((Player) victim).spawnParticle(Particle.REDSTONE, cloudLocation, 30, 0.5, 0.5, 0.5, dustOptions);
                    armorStand.setCustomName(ChatColor.DARK_RED + "" + ChatColor.BOLD +
                            String.format("%.1f!!!", dmg));
                }
                else {
                    ((Player) victim).spawnParticle(Particle.REDSTONE, cloudLocation, 30, 0.5, 0.5, 0.5, dustOptions);
                    armorStand.setCustomName(ChatColor.RED + "" + ChatColor.BOLD +
                            String.format("%.1f", dmg));
                }
                armorStand.teleport(standLocationPlayer);
            } else {
                armorStand.setVelocity(damager.getLocation().getDirection());
                if (dmg > 10) {
                    armorStand.setCustomName(ChatColor.GOLD + "" + ChatColor.BOLD +
                            String.format("%.1f!!!", dmg));
                }
                else {
                    armorStand.setCustomName(ChatColor.DARK_GREEN + "" + ChatColor.BOLD +
                            String.format("%.1f", dmg));
                }
                armorStand.teleport(standLocationMob);
            }
            holograms.add(armorStand);
            return armorStand;
        } else return null;
    }

    /**
     * Despawns the entity even if it was never tracked.
     */
    public static void removeHologram(Entity e) {
        holograms.remove(e);
        e.remove();
    }
}
