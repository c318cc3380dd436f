/*
 * Binds the EvriVio, Vote and Stats commands to their executors through the stored plugin
 * instance.
 */
package evrivio.commands;

import evrivio.Main;

public class RegisterCommands {
	
	public static void registerCommand(){
		Main main = Main.getInstance();
		main.getCommand("EvriVio").setExecutor(new SG_Command());
		main.getCommand("Vote").setExecutor(new Vote_Command());
		main.getCommand("Stats").setExecutor(new Stats_Command());
	}

}
