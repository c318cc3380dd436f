package evrivio.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQL {
	
	private static Connection con;
	
	// Throws when the connection fails, so the caller can disable the plugin.
	public static void connect(String host, String user, String password, String database, int port) throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
	}
	
	public static void update(String qry){
		try {
			con.createStatement().executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public static ResultSet query(String qry){
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static void close() throws SQLException {
		con.close();
	}
	
}
