/*
 * Drives the lobby countdown once per second while the state is LOBBY. With at least two players
 * it shows the counter as each player's level, announces and beeps at set seconds, and closes
 * voting at 12. At 0 it moves to WARMUP, starts the warm-up countdown, spawns players on the
 * chosen map, resets their gear and health, and marks them alive. With fewer players the counter
 * is reset.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;
import evrivio.stats.Stats_Reader;
import evrivio.voting.Voting_Settings;

public class Lobby {

	public static int LobbyCounter = 60;

	@SuppressWarnings("deprecation")
	public static void startLobby() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				if (Main.status == GameState.LOBBY) {
					if (Bukkit.getOnlinePlayers().length >= 2) {
						if ((LobbyCounter == 60) ||
								(LobbyCounter == 30) ||
								(LobbyCounter == 15) ||
								(LobbyCounter == 10) ||
								(LobbyCounter == 5) ||
								(LobbyCounter == 4) ||
								(LobbyCounter == 3) ||
								(LobbyCounter == 2) ||
								(LobbyCounter == 1)) {
							Bukkit.broadcastMessage(Main.pr + "§aThe lobby ends in §c" + LobbyCounter + " §aSekunden.");
							
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.NOTE_BASS, 1.0f, 1.0f);
							}
							
						}

						for (Player all : Bukkit.getOnlinePlayers()) {
							all.setLevel(LobbyCounter);
							all.setExp(0.0F);
						}

						// Voting closes at 12 so the chosen map is known and announced before
						// spawnPlayers() uses it at 0.
						if(LobbyCounter == 12) {
							Voting_Settings.endVote();
							Global.voting = false;
							Bukkit.broadcastMessage(Main.pr + "§3The map is §e" + Global.winMap.getName() + " §3");
						}

						// Zero is tested before the decrement, so this block runs once. After
						// that, WARMUP makes the task skip every tick.
						if (LobbyCounter == 0) {
							Main.status = GameState.WARMUP;
							Bukkit.broadcastMessage(Main.pr + "§6The match begins.");

							for (Player all : Bukkit.getOnlinePlayers()) {
								all.playSound(all.getLocation(), Sound.LEVEL_UP, 10.0F, 10.0F);
							}
							WarmUp.startWarmUp();
							Global.winMap.spawnPlayers();

							for (Player all : Bukkit.getOnlinePlayers()) {
								all.getInventory().clear();
								all.getInventory().setHelmet(null);
								all.getInventory().setChestplate(null);
								all.getInventory().setLeggings(null);
								all.getInventory().setBoots(null);

								all.setFoodLevel(20);
								all.setHealth(20.0);

								all.setLevel(0);
								all.setExp(0.0F);
								Global.alive.add(all.getName());
								// The games-played stat rises by one only when Main.sql is set.
								if (Main.sql)
									Stats_Reader.Stats_Writer.addStats(Stats_Reader.Stats_Data.SpieleGespielt, all.getName(), 1);
							}
						}
						Lobby.LobbyCounter--;
						return;
					}
					// With fewer than two players, the level shows the current value and the
					// counter jumps to 120, not 60. A later countdown then starts at 120 and first
					// announces at 60.
					for (Player players : Bukkit.getOnlinePlayers()) {
						players.setLevel(LobbyCounter);
						players.setExp(0);
					}
					LobbyCounter = 120;

				}
			}
		}, 0L, 20L);
	}
}
