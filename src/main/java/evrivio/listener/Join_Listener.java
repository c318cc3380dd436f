/*
 * Resets each joining player to an empty-inventoried survival state, makes them visible to
 * everyone and, when Main.sql is on, makes sure a stats row exists. Outside LOBBY the player
 * becomes a flying spectator hidden from online players and is moved to the Spectator location. In
 * LOBBY they go to the Lobby location and, if a Hologram location exists and SQL is on, are shown
 * a personal stats hologram. Both teleports run one tick after the join event through the
 * scheduler.
 */
package evrivio.listener;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import evrivio.Main;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;
import evrivio.sql.MySQL;
import evrivio.stats.Stats_Reader;
import evrivio.utils.Hologram;

public class Join_Listener implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		final Player p =  e.getPlayer();
		p.setGameMode(GameMode.SURVIVAL);
		p.setHealth(20);
		p.setFoodLevel(20);
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		
		p.setAllowFlight(false);
		p.setFlying(false);
		for(Player a : Bukkit.getOnlinePlayers()){
			a.showPlayer(p);
		}
		if(Main.sql){
			createPlayerStats(p);
		}
		if(Main.status!=GameState.LOBBY){
			// late joiners become hidden spectators
			Main.spec.add(p);
			e.setJoinMessage(null);
			p.setAllowFlight(true);
			p.setFlying(true);
			p.sendMessage(Main.pr+"§you're now Spectator.");
			for(int i = 0; i < Bukkit.getOnlinePlayers().length;){
				Bukkit.getOnlinePlayers()[i].hidePlayer(p);
				i++;
			}
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable(){
				public void run(){
					p.teleport(SG_Command.getLocation("Spectator", true));
				}
			},1);
		}else{
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable(){
				public void run(){
					// The lobby teleport, health reset and hologram happen only when a Lobby
					// location is set; otherwise the player stays where they joined.
					if(SG_Command.getLocation("Lobby", false)!=null){
						p.teleport(SG_Command.getLocation("Lobby", true));
						p.setHealth(20);
						p.setFallDistance(0);
						if(SG_Command.getLocation("Hologram", false)!=null){
							if(Main.sql){
								double kd = 0.0d;
								// With zero deaths the division is skipped and KD stays 0.0
								// instead of dividing by zero.
								if(Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName())!=0){
									// Divided as double, so 3 kills and 2 deaths give 1.5.
									kd = (double) (Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, p.getName()))/(Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName()));
								}
								Hologram h = new Hologram(p, SG_Command.getLocation("Hologram", false), "§3Stats of §3"+p.getDisplayName(), "§aPoints§3: §e"+Stats_Reader.readStats(Stats_Reader.Stats_Data.Punkte, p.getName()), "§aKills§3: §e"+Stats_Reader.readStats(Stats_Reader.Stats_Data.Toetungen, p.getName()), "§aDeaths§3: §e"+Stats_Reader.readStats(Stats_Reader.Stats_Data.Tode, p.getName()), "§aGames Played§3: §e"+Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGespielt, p.getName()), "§aGames Won§3: §e"+Stats_Reader.readStats(Stats_Reader.Stats_Data.SpieleGewonnen, p.getName()), "§aKD§3: §e"+kd);
								h.show();
							}
						}
					}
				}
				},1);
			e.setJoinMessage(Main.pr+"§e" + p.getDisplayName()+" §6has Joined the Game.");
		}
	}
	
	/**
	 * Looks for a row keyed by the player name in SG_playerstats and inserts one with zero counts
	 * and 100 points if none is found. If the query throws SQLException the trace is printed and
	 * vorhanden stays false, so the insert is still attempted.
	 */
	public void createPlayerStats(Player p){
		boolean vorhanden = false;
		String name = quoteLiteral(p.getName());
		ResultSet rs = MySQL.query("SELECT Player FROM SG_playerstats WHERE Player='" + name +"'");
		try{
		if(rs.next()){
				if(rs != null){
					vorhanden = true;
				}
			}
		rs.close();
		}catch(SQLException ex){
			ex.printStackTrace();
			}
		if(!vorhanden){
			MySQL.update("INSERT INTO SG_playerstats(Player,Toetungen,Tode,SpieleGewonnen,SpieleGespielt,Punkte) VALUES ('"+name+"','0','0','0','0','100')");
			}
		}
	
	/**
	 * Doubles backslashes and single quotes so the name fits inside a single-quoted SQL string
	 * literal; for example a'b becomes a''b.
	 */
	private static String quoteLiteral(String value){
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	}
