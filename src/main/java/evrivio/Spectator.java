/*
 * Turns a player into a spectator. The player is added to Main.spec, shown only to other
 * spectators and hidden from everyone else. They get a fresh scoreboard whose "ghost" team can see
 * friendly invisibles, endless invisibility and flight, and are teleported to the stored Spectator
 * location.
 */
package evrivio;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import evrivio.commands.SG_Command;

public class Spectator {
	
public static void setGhost(Player p){
        
        for(Player pe: Bukkit.getOnlinePlayers()){
                if(Main.spec.contains(pe)){
                        pe.showPlayer(p);
                }else {
                       
                        pe.hidePlayer(p);
                }
                
        }
       
       
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
       
        Team team = sb.registerNewTeam("ghost");
       
        if (team == null) {
        team = sb.getTeam("ghost");
        }
        team.setCanSeeFriendlyInvisibles(true);
        team.addPlayer(p);
        p.setScoreboard(sb);
        // Integer.MAX_VALUE ticks keeps the effect on for the rest of the round, at amplifier 1.
        p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
}

@SuppressWarnings("deprecation")
public static void remGhost(Player p){
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
       
        Team team = sb.registerNewTeam("ghost");
       
        if (team == null) {
        team = sb.getTeam("ghost");
        }
        team.setCanSeeFriendlyInvisibles(true);
        team.removePlayer(p);
}
	
	@SuppressWarnings("deprecation")
	public static void add(Player p){
		// The player is added before setGhost runs, so setGhost's loop shows the player to itself
		// instead of hiding them.
		if(!Main.spec.contains(p))
			Main.spec.add(p);
		
		remGhost(p);
		setGhost(p);
		p.setAllowFlight(true);
		p.setFlying(true);
		p.sendMessage(Main.pr + "§3You are now spectator.");
		p.teleport(SG_Command.getLocation("Spectator", true));
		
		Global.setTP(p);
		setGhost(p);
		
		if(!Main.spec.contains(p))
			Main.spec.add(p);
	}
	
	/**
	 * The effect is removed only when the player actually has it.
	 */
	public static void remPot(Player p, PotionEffectType pot){
		if(p.hasPotionEffect(pot))
			p.removePotionEffect(pot);
	}
	
}
