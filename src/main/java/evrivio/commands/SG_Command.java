/*
 * Handles the /SG admin command for players with the SG.admin permission, dispatching first on the
 * number of arguments and then on the first word, compared case-insensitively. Fixed points go to
 * two YAML files under plugins/EvriVio: locs.yml holds the Lobby, Spectator and Hologram points,
 * and Maps.yml holds one section per map, marked by a Name key, with numbered spawn sections under
 * it. Map.yml holds a single GameName value. Every setter and getter reloads its file from disk,
 * so nothing is cached between calls. The start and sql words change static state owned by the
 * countdown classes and Main.
 */
package evrivio.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.countdown.Lobby;
import evrivio.countdown.WarmUp;
import evrivio.game.GameState;
import evrivio.sql.MySQL;

public class SG_Command implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and other non-player senders get no reply; returning true keeps Bukkit from
        // printing the command's usage text.
        if(!(sender instanceof Player)) {
            return true;
        }
        // Maps.yml is read once per command. The createMap and delspawn branches save this
        // snapshot, but setspawn writes through setMapLocation, which loads the file again.
        File maps = new File("plugins/EvriVio", "Maps.yml");
        FileConfiguration cfg_maps = YamlConfiguration.loadConfiguration(maps);

        Player player = (Player) sender;

        if(!player.hasPermission("SG.admin")) {
            player.sendMessage(Main.pr + "§cNo Permission.");
            return true;
        }

        // With no arguments only the help list is sent. More than three arguments, or a first word
        // no branch matches, falls through to the final return with no reply.
        if(args.length == 0) {
            player.sendMessage("§a====" + Main.pr + " §6Commands §a====");
            player.sendMessage("§3/SG setLobby");
            player.sendMessage("§3/SG setSpectator");
            player.sendMessage("§3/SG createMap <MapName>");
            player.sendMessage("§3/SG setspawn <MapName> <number>");
            player.sendMessage("§3/SG delspawn <MapName> <number>");
            player.sendMessage("§3/SG start");
            player.sendMessage("§3/SG setHologram");
            player.sendMessage("§3/SG sql <on|off>");
        } else if(args.length == 1) {
            if(args[0].equalsIgnoreCase("setHologram")) {
                // The hologram is stored without yaw and pitch, so reading it back with
                // orientation requested gives yaw 0 and pitch 0.
                setLocation("Hologram", player.getLocation(), false);
                player.sendMessage(Main.pr + "You've set the Hologram Spawn.");
            }

            if (args[0].equalsIgnoreCase("setLobby")) {
                // Lobby and Spectator keep yaw and pitch, so getLocation with orientation
                // requested restores the direction the admin was facing.
                setLocation("Lobby", player.getLocation(), true);
                player.sendMessage(Main.pr + "You've set the Lobby Spawn.");
            }
            // In the lobby the countdown continues from 13; in warm-up it is shortened to 10. In
            // any other state, start falls through and the player gets no reply.
            if (args[0].equalsIgnoreCase("start")) {
                if (Main.status == GameState.LOBBY) {
                    // Only the static counter is overwritten; the value 13 is the one quoted in
                    // the reply.
                    Lobby.LobbyCounter = 13;
                    player.sendMessage(Main.pr + "The Game Is starting in 13 Secs.");
                    return true;
                } else if (Main.status == GameState.WARMUP) {
                    // In warm-up the counter is changed but the player gets no message.
                    WarmUp.WarmUpCounter = 10;
                    return true;
                }
            }
            if (args[0].equalsIgnoreCase("setSpectator")) {
                setLocation("Spectator", player.getLocation(), true);
                player.sendMessage(Main.pr + "You've set the Spectator Spawn.");
            }


        } else if(args.length == 2) {
            if(args[0].equalsIgnoreCase("sql")) {
                String arg = args[1];
                if(arg.equalsIgnoreCase("on")) {
                    // After loadSettings returns, Main.sql is read again to pick the reply, so the
                    // outcome depends on loadSettings setting that flag.
                    if(!Main.sql) {
                        player.sendMessage(Main.pr + "§3loading MySQL data...");
                        Main.getInstance().loadSettings(false);
                        if(Main.sql) {
                            player.sendMessage(Main.pr + "§bThe database has been successfully connected.");
                        } else {
                            player.sendMessage(Main.pr + "§bThe data could not be Connected. Please check.");
                        }
                    } else {
                        player.sendMessage(Main.pr + "The MySQL service is already on.");
                    }
                    return true;
                } else if(arg.equalsIgnoreCase("off")) {
                    if(Main.sql) {
                        player.sendMessage(Main.pr + "§3Disabled MySQL...");
                        // Main.sql is cleared only if close() returns normally. If it throws, the
                        // flag stays true and the second message is sent instead.
                        try {
                            MySQL.close();
                            Main.sql = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(!Main.sql) {
                            player.sendMessage(Main.pr + "§cThe connection was interrupted.");
                        } else {
                            player.sendMessage(Main.pr + "§bThe data could not be Connected. Please check.");
                        }
                    } else {
                        player.sendMessage(Main.pr + "The MySQL service is already off.");
                    }
                    return true;
                } else {
                    player.sendMessage(Main.pr + "Unbekanntes Argument.");
                    return true;
                }
            }
            // setMap writes the name to Map.yml as GameName before the existence check, so an
            // existing map named here also becomes the GameName.
            if(args[0].equalsIgnoreCase("createMap")) {
                setMap(args[1]);
                String map = args[1];
                if(!cfg_maps.contains(map + ".Name")) {
                    // For example, /SG createMap Desert adds the key Desert.Name with the value
                    // Desert, which the delspawn and setspawn branches test to decide whether a
                    // map exists.
                    cfg_maps.set(map + ".Name", map);
                    try {
                        cfg_maps.save(maps);
                        // The reply is sent only when the save succeeds. On an IOException the
                        // stack trace is printed and the player hears nothing.
                        player.sendMessage(Main.pr + "§3You've Created the Map  §e" +map + " §3.");
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    player.sendMessage(Main.pr + "The Map Already exists.");
                }
            }

        } else if(args.length == 3) {
            if(args[0].equalsIgnoreCase("delspawn")) {
                String map = args[1];
                if(cfg_maps.contains(map + ".Name")) {
                    int spawn = 0;
                    try {
                        // An id that is not a number ends the command with no reply.
                        spawn = Integer.parseInt(args[2]);
                    } catch(NumberFormatException e) {
                        return true;
                    }
                    // For example, ids 0 and 25 are rejected with a message, while 1 and 24 are
                    // accepted.
                    if(spawn <= 0 || spawn >= 25) {
                        player.sendMessage(Main.pr + "Vaild spawn id.");
                        return true;
                    }
                    // Setting the path to null removes the whole spawn section, for example
                    // Desert.3 with its world, coordinates, yaw and pitch.
                    cfg_maps.set(map + "." + spawn, null);
                    try {
                        cfg_maps.save(maps);
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                    player.sendMessage(Main.pr + "You have set " + spawn + ". Spawn" +
                            " for Map " + map + " .");
                } else {
                    player.sendMessage(Main.pr + "The map dose not exists.");
                }

            }
            if(args[0].equalsIgnoreCase("setspawn")) {
                String map = args[1];
                if (cfg_maps.contains(map + ".Name")) {
                    int spawn = 0;
                    // As in delspawn, only spawn ids from 1 to 24 are set; loadMaps reads no others.
                    try {
                        spawn = Integer.parseInt(args[2]);
                    } catch(NumberFormatException e) {
                        return true;
                    }
                    if(spawn <= 0 || spawn >= 25) {
                        player.sendMessage(Main.pr + "Vaild spawn id.");
                        return true;
                    }
                    // For example, /SG setspawn Desert 3 writes Desert.3.world, .x, .y, .z, .yaw
                    // and .pitch from the admin's current position.
                    setMapLocation(map + "." + spawn, player.getLocation(), true);
                    player.sendMessage(Main.pr + "Spawn set " + spawn
                            + ". Spawn For Map " + map + " .");
                } else {
                    player.sendMessage(Main.pr + "the map dose not exists.");
                }
            }
        }
        return true;
    }

    /**
     * Loads Maps.yml, writes the world name and the x, y and z doubles under path, and saves. Yaw
     * and pitch are written only when cameraOrientation is true. Keys already under path that are
     * not written stay in the file. A failed save is printed, and the caller is not told.
     */
    public void setMapLocation(String path, Location loc, boolean cameraOrientation) {
        File maps = new File("plugins/EvriVio", "Maps.yml");
        FileConfiguration cfg_maps = YamlConfiguration.loadConfiguration(maps);
        // The location must have a world. Its name is stored rather than the world object, and the
        // name is resolved again on read.
        cfg_maps.set(path + ".world", loc.getWorld().getName());
        cfg_maps.set(path + ".x", loc.getX());
        cfg_maps.set(path + ".y", loc.getY());
        cfg_maps.set(path + ".z", loc.getZ());
        if(cameraOrientation) {
            cfg_maps.set(path + ".yaw", loc.getYaw());
            cfg_maps.set(path + ".pitch", loc.getPitch());
        }
        try {
            cfg_maps.save(maps);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when path is missing from Maps.yml. Otherwise it builds a Location from the
     * stored world name and coordinates; a missing coordinate reads as 0.
     */
    public static Location getMapLocation(String path, boolean cameraOrientation) {
        Location loc = null;
        FileConfiguration cfg_maps = YamlConfiguration.loadConfiguration(new File("plugins/EvriVio", "Maps.yml"));
        if(cfg_maps.contains(path)) {
            String world = cfg_maps.getString(path + ".world");
            double x = cfg_maps.getDouble(path + ".x"), y = cfg_maps.getDouble(path + ".y"), z = cfg_maps.getDouble(path + ".z");
            double yaw = 0, pitch = 0;
            // Pitch is read only when a yaw key exists. A point saved without orientation gets yaw
            // 0 and pitch 0 if they are requested.
            if(cfg_maps.contains(path + ".yaw")) {
                yaw = cfg_maps.getDouble(path + ".yaw");
                pitch = cfg_maps.getDouble(path + ".pitch");
            }
            // Bukkit.getWorld returns null when no world of that name is loaded, and the Location
            // is then built without a world.
            loc = new Location(Bukkit.getWorld(world), x, y, z);
            if(cameraOrientation) {
                // Yaw and pitch are written as floats, read back as doubles and cast to float
                // again.
                loc.setYaw((float)yaw);
                loc.setPitch((float)pitch);
            }
        }
        return loc;
    }

    /**
     * This mirrors setMapLocation but writes to locs.yml, which holds the Lobby, Spectator and
     * Hologram points.
     */
    public void setLocation(String path, Location loc, boolean cameraOrientation) {
        File locs = new File("plugins/EvriVio", "locs.yml");
        FileConfiguration cfg_locs = YamlConfiguration.loadConfiguration(locs);
        cfg_locs.set(path + ".world", loc.getWorld().getName());
        cfg_locs.set(path + ".x", loc.getX());
        cfg_locs.set(path + ".y", loc.getY());
        cfg_locs.set(path + ".z", loc.getZ());
        if(cameraOrientation) {
            cfg_locs.set(path + ".yaw", loc.getYaw());
            cfg_locs.set(path + ".pitch", loc.getPitch());
        }
        try {
            cfg_locs.save(locs);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This mirrors getMapLocation for locs.yml and returns null when path is absent.
     */
    public static Location getLocation(String path, boolean cameraOrientation) {
        Location loc = null;
        FileConfiguration cfg_locs = YamlConfiguration.loadConfiguration(new File("plugins/EvriVio", "locs.yml"));
        if(cfg_locs.contains(path)) {
            String world = cfg_locs.getString(path + ".world");
            double x = cfg_locs.getDouble(path + ".x"), y = cfg_locs.getDouble(path + ".y"), z = cfg_locs.getDouble(path + ".z");
            double yaw = 0, pitch = 0;
            if(cfg_locs.contains(path + ".yaw")) {
                yaw = cfg_locs.getDouble(path + ".yaw");
                pitch = cfg_locs.getDouble(path + ".pitch");
            }
            loc = new Location(Bukkit.getWorld(world), x, y, z);
            if(cameraOrientation) {
                loc.setYaw((float)yaw);
                loc.setPitch((float)pitch);
            }
        }
        return loc;
    }

    /**
     * Map.yml is a separate file from Maps.yml. Each call replaces its single GameName value.
     */
    public static void setMap(String name) {
        File file = new File("plugins/EvriVio", "Map.yml");
        FileConfiguration cfg_file = YamlConfiguration.loadConfiguration(file);
        cfg_file.set("GameName", name);
        try {
            cfg_file.save(file);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if GameName was never set. The unchanged configuration is then saved back,
     * which writes Map.yml to disk even if it did not exist.
     */
    public static String getMap() {
        File file = new File("plugins/EvriVio", "Map.yml");
        FileConfiguration cfg_file = YamlConfiguration.loadConfiguration(file);
        String name = cfg_file.getString("GameName");
        try {
            cfg_file.save(file);
        } catch(IOException e) {
            e.printStackTrace();
        }
        return name;
    }
}
