/*
 * Reads and adjusts per-player counters in the SG_playerstats table, choosing the column from the
 * Stats_Data constant name and matching the row by player name. Adjustments read the current value
 * first and then issue an update, so a player with no row is left unchanged.
 */
package evrivio.stats;

import java.sql.ResultSet;
import java.sql.SQLException;

import evrivio.sql.MySQL;

public class Stats_Reader {
	
	
	/**
	 * Constant names are used verbatim as column names, so renaming one changes the SQL column it
	 * reads.
	 */
	public enum Stats_Data {
		Toetungen,
		Tode,
		SpieleGewonnen,
		SpieleGespielt,
		Punkte;
	}
	
	private static int ruckgabe;
	
	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		if(value == null) {
			return "null";
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public static int readStats(Stats_Data type, String name) {
		
		ResultSet rs	= MySQL.query("SELECT " + type.toString() + " FROM SG_playerstats WHERE Player='" + escape(name) + "'");
		// The shared static result is reset on every call, so a player with no row yields 0.
		ruckgabe		= 0;
		
		try {
			while(rs.next()) {
				ruckgabe = rs.getInt(1);
				
				break;
			}
			rs.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
		return ruckgabe;
	}
	
	public static class Stats_Writer {
		
		public static void addStats(Stats_Data type, String name, int a) {
			ResultSet rs	= MySQL.query("SELECT " + type.toString() + " FROM SG_playerstats WHERE Player='" + escape(name) + "'");
			int count		= 0;
			
			try {
				while(rs.next()) {
					count = rs.getInt(1);
					
					int c2 = count + a;
					// The new total is computed in Java: for example, a stored 5 plus a=3 writes
					// 8, and a negative a subtracts.
					MySQL.update("UPDATE SG_playerstats SET " + type.toString() + "='" + c2 + "' WHERE Player='" + escape(name) + "'");
					break;
				}
				rs.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		
		public static void	removeStats(Stats_Data type, String name, int a) {
			ResultSet rs	= MySQL.query("SELECT " + type.toString() + " FROM SG_playerstats WHERE Player='" + escape(name) + "'");
			int count		= 0;
			
			try {
				while(rs.next()) {
					count = rs.getInt(1);
					
					int c2 = count - a;
					MySQL.update("UPDATE SG_playerstats SET " + type.toString() + "='" + c2 + "' WHERE Player='" + escape(name) + "'");
					break;
				}
				rs.close();
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		
		
	}

}
