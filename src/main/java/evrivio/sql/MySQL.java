package evrivio.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {
	
	/**
	 * Null until connect succeeds; update or query before that throw NullPointerException, which
	 * they do not catch.
	 */
	private static Connection con;
	
	// Throws when the connection fails, so the caller can disable the plugin.
	public static void connect(String host, String user, String password, String database, int port) throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
	}
	
	public static void update(String qry){
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			// Failures are printed and swallowed, so the caller never learns an update failed.
			e.printStackTrace();
		}
	}
	
	// The statement closes with its result set, which the caller closes.
	public static ResultSet query(String qry){
		try {
			Statement st = con.createStatement();
			st.closeOnCompletion();
			return st.executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			// Callers must check for null before reading.
			return null;
		}
	}
	
	public static void close() throws SQLException {
		con.close();
	}
	
}
