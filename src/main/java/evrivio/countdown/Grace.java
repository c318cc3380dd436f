/*
 * Counts down the 30-second grace period once per second while the state is GRACE and announces
 * chosen seconds. At zero it switches to INGAME and starts the game timer.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;

import evrivio.Main;
import evrivio.game.GameState;

public class Grace {

	public static int grace = 30;

	public static void startGrace() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				if(Main.status == GameState.GRACE) {
					if((grace == 20) || 
						(grace == 15) || 
							(grace == 10) || 
								(grace == 5) ||
									(grace == 4) ||
										(grace == 3) ||
											(grace == 2) ||
												(grace == 1)) {
						Bukkit.broadcastMessage(Main.pr + "§3the grace ends in §e" + grace + "§3 Sec.");
					}
					// grace drops only after this test, so zero is handled once. The state then
					// becomes INGAME and the task idles.
					if(grace == 0) {
						Main.status = GameState.INGAME;
						Bukkit.broadcastMessage(Main.pr + "§cThe grace has ended , Fight now.");
						Game.startGame();
					}
					grace--;
				}
			}

		}, 0L, 20L);

	}

}
