// Stand-in for the game server: loads the plugin from plugin.yml, delivers hits to it and runs its scheduled tasks.
package standin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class StandInServer implements Server, PluginManager, World {
    public static StandInServer server;
    private final List<Listener> listeners = new ArrayList<>();
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long tick;

    public PluginManager getPluginManager() { return this; }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    /**
     * Ignores the type and always returns a visible Stand; Bukkit spawns an entity of the
     * requested type.
     */
    public Entity spawnEntity(Location location, EntityType type) { return new Stand(location, false); }

    public BukkitTask schedule(Runnable task, long delay) {
        tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
        return new BukkitTask() {};
    }

    void call(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    static Mob entity(String kind, Location at) {
        switch (kind) {
            case "player": return new Gamer(at);
            case "mob": return new Mob(at);
            case "stand": case "hologram": return new Stand(at, kind.equals("hologram"));
            default: throw new IllegalArgumentException(kind);
        }
    }

    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        yml.load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        server = new StandInServer();
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (int i = 0; i + 1 < args.length; i += 2) {
            EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(new Gamer(new Location(server, 0, 64, 0)),
                    entity(args[i], new Location(server, 2, 64, 0)), Double.parseDouble(args[i + 1]));
            server.call(hit);
            if (hit.isCancelled()) System.out.println("cancelled");
        }
        // Runs every scheduled task at once in tick order instead of waiting real ticks; a final
        // "stop" argument skips them, leaving them pending at onDisable.
        while (!server.tasks.isEmpty() && !args[args.length - 1].equals("stop")) {
            Map.Entry<Long, List<Runnable>> due = server.tasks.pollFirstEntry();
            server.tick = due.getKey();
            due.getValue().forEach(Runnable::run);
        }
        plugin.onDisable();
    }

    static class Mob implements Entity {
        private Location location;
        private String name;

        Mob(Location location) { this.location = location; }
        public Location getLocation() { return location; }
        public World getWorld() { return location.getWorld(); }
        public boolean teleport(Location to) { location = to; System.out.println(name + " at " + to); return true; }
        public void setVelocity(Vector velocity) {}
        public void setCustomName(String name) { this.name = name; }
        public void setCustomNameVisible(boolean flag) {}
        /**
         * Prints instead of despawning, giving the tick whose tasks were running.
         */
        public void remove() { System.out.println("tick " + server.tick + ": " + name + " removed"); }
    }

    static class Stand extends Mob implements ArmorStand {
        private boolean invisible;

        Stand(Location location, boolean invisible) { super(location); this.invisible = invisible; }
        public void setInvisible(boolean invisible) { this.invisible = invisible; }
        public boolean isInvisible() { return invisible; }
    }

    static class Gamer extends Mob implements Player {
        Gamer(Location location) { super(location); }
        public <T> void spawnParticle(Particle particle, Location at, int count, double x, double y, double z, T data) {
            System.out.println(count + " " + particle + " at " + at);
        }
    }
}
