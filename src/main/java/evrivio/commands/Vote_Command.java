/*
 * Handles /Vote for players while Global.voting is true. With no arguments it lists the maps in
 * Global.maps, numbered from 1, with their vote counts. With one numeric argument it adds a vote
 * to the chosen map. The static vote list holds player names across all senders and allows one
 * vote per name; nothing in this class clears it.
 */
package evrivio.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import evrivio.Global;
import evrivio.Main;
import evrivio.voting.Map;

public class Vote_Command implements CommandExecutor {

    public static List<String> vote = new ArrayList<>();

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        // This check runs before the command name is tested, so any command routed here is refused
        // once voting is off.
        if(!Global.voting) {
            player.sendMessage(Main.pr + "The Voteing Has ended.");
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("Vote")) {
            if(args.length == 0) {
                // ID counts positions in Global.maps, so each shown number is the list index plus
                // one. For example, the third map is listed as "3.".
                int ID = 0;
                player.sendMessage(Main.pr + "§6========================================");
                player.sendMessage(Main.pr + "§3/Vote <MapID>");
                player.sendMessage(Main.pr + " ");
                for(Map m : Global.maps) {
                    ID++;
                    player.sendMessage(Main.pr + "§6" + ID + ". " + m.getName() + " Votes: " + m.vote);
                }
                player.sendMessage(Main.pr + "§6========================================");
                return true;
            } else if(args.length == 1) {
                int ID = 0;
                int i = 0;
                try {
                     i = Integer.parseInt(args[0]);
                } catch (NumberFormatException e) {
                    player.sendMessage(Main.pr + "This is not a valid number.");
                    return true;
                }
                // map IDs shown to players start at 1
                if(i >= 1 && i <= Global.maps.size()) {
                    // Votes are tracked by player name. A name is recorded before the vote is
                    // counted, and any later vote from that name is refused, whichever map it
                    // names.
                    if(!vote.contains(player.getName())) {
                        vote.add(player.getName());
                        // Converts the 1-based number back to a list index. For example, /Vote 3
                        // reaches Global.maps.get(2).
                        Map m = Global.maps.get(i-1);
                        m.addVote();
                        player.sendMessage(Main.pr + "§6You have chosen the map §e" + m.getName() + " §6.");
                        player.sendMessage(Main.pr + "§6The Map you chose have §a" + m.vote + " §6Votes.");
                    } else {
                        player.sendMessage(Main.pr + "You can only vote once.");
                        return true;
                    }
                } else {
                    // Reached for 0, for negative numbers and for numbers above the list size;
                    // with four maps, /Vote 5 ends here. Two or more arguments get no reply.
                    player.sendMessage(Main.pr + "There are not so many maps to select.");
                }
            }
        }



        return true;
    }
}
