/*
 * Handles a death during INGAME by sending the dead player to the hub command, removing them from
 * Global.alive and announcing how many remain. When Main.sql is on it also writes death, kill and
 * point stats. The round ends once one player remains: the state becomes RESTART, the winner is
 * credited, and a once-per-second countdown sends everyone to the hub and shuts the server down.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;
import evrivio.stats.Stats_Reader;

public class Death_Listener implements Listener{
	/**
	 * Seconds left before shutdown, decremented by the repeating task started in onDeath; it
	 * belongs to the listener instance, not to a round.
	 */
	int restart = 18;
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		if(Main.status == GameState.INGAME){
			Player p = e.getEntity();
			Player killer = null;
			p.performCommand("hub");
			if(e.getEntity().getKiller() instanceof Player){
				killer = e.getEntity().getKiller();
				killer.sendMessage(Main.pr+p.getName()+" .");
				killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 10, 10);
			}
			if(Global.alive.contains(p.getName())){
				Global.alive.remove(p.getName());
			}
			// Counted after the removal, so if three players were alive before this death, alive
			// is 2.
			int alive = Global.alive.size();
			if(e.getEntity().getKiller() instanceof Player){
				e.setDeathMessage(Main.pr+"§6"+e.getEntity().getDisplayName()+" §3was killed by "+e.getEntity().getKiller().getDisplayName()+" !");
			}else{
				e.setDeathMessage(Main.pr+e.getEntity().getDisplayName());
			}
			Bukkit.broadcastMessage(Main.pr+"There are "+alive+" Still alive");
			if(Main.sql){
				Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Tode, p.getName(), 1);
				if(killer != null){
					Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Toetungen, killer.getName(), 1);
					Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Punkte, killer.getName(), 20);
					killer.sendMessage(Main.pr+"§3You got "+20+" Points");
				}
			}
			// At four or fewer survivors Global.winMap.spawnPlayers runs again on every further
			// death, not just once.
			if(alive <= 4){
				Global.winMap.spawnPlayers();
			}
			if(alive <= 1){
				Player lp = Bukkit.getPlayer(Global.alive.get(0));
				Main.status = GameState.RESTART;
				Bukkit.broadcastMessage(Main.pr+"§e"+lp.getName()+" §aHas won the Game");
				if(Main.sql){
					Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.SpieleGewonnen, lp.getName(), 1);
					Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.Punkte, lp.getName(), 200);
					lp.sendMessage(Main.pr+"§a§l200 Punkte");
				}
				// With delay 0 and period 20 ticks, the first run drops restart from 18 to 17 at
				// once. Warnings follow at 15, 10 and 5 to 1, and about 17 seconds later restart
				// reaches 0, players are sent to the hub and the server shuts down.
				Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable(){
					@Override
					public void run(){
						restart--;
						if(restart == 15 || restart ==10 || restart == 5 || restart == 4 || restart == 3 || restart == 2 || restart == 1){
							Bukkit.broadcastMessage(Main.pr+"§c"+"the Server Restartet in §e"+restart+" §cSec.");
						}
						if(restart==0){
							for(Player a : Bukkit.getOnlinePlayers()){
								a.performCommand("hub");
							}
							Bukkit.shutdown();
						}
					}
				},0,20);	
			}
		}
	}
	
}
