/*
 * Answers /Stats from a player with their own statistics when Main.sql is true. Otherwise it
 * reports that stats are disabled. Each shown value comes from its own Stats_Reader.readStats
 * call, keyed by the player's name and a Stats_Data constant, so the numbers are fetched when the
 * command runs. Arguments, or a command name other than Stats, produce no reply.
 */
package evrivio.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.stats.Stats_Reader;

public class Stats_Command implements CommandExecutor {

    public static List<String> vote = new ArrayList<>();

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        // Only the Stats command name is handled. Any other name that reaches this executor
        // returns silently.
        if(cmd.getName().equalsIgnoreCase("Stats")) {
            if(args.length == 0) {
                if(Main.sql) {
                    player.sendMessage("§7==========§aEvriVio Stats§7==========");
                    player.sendMessage("§bUsername: §e" + player.getName());
                    // Each line makes its own lookup, so one command performs five reads, one for
                    // each of the listed stats.
                    player.sendMessage("§bPoints: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.Punkte, player.getName()));
                    player.sendMessage("§bVictories: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGewonnen, player.getName()));
                    player.sendMessage("§bKills: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, player.getName()));
                    player.sendMessage("§bDeaths: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, player.getName()));
                    player.sendMessage("§bGames Played: §e" + Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGespielt, player.getName()));
                    player.sendMessage("§7=====================================");
                    player.sendMessage("§bThis data is §elive data");
                    player.sendMessage("§7=====================================");
                    return true;
                } else {
                    player.sendMessage(Main.pr + "§cStats are not enabled now.");
                }
            }
        }
        return true;
    }
}
