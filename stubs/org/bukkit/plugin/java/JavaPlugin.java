// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
    public void onEnable() {}
    public void onDisable() {}
    /**
     * Static StandInServer.server, null before main sets it.
     */
    public final Server getServer() { return StandInServer.server; }
}
