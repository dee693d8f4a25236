/*
 * Runs each command-line argument as a command on one shared statement. The connection comes from
 * the system properties mysql.host, mysql.database, mysql.user and mysql.password, each with a
 * default. A command with no result prints "done:" and the command; otherwise each row prints as
 * its column values joined by tabs.
 */
package gwe.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
**
** mysql example: runs each argument as a command and prints its rows
**
**/

public class gweMysqlExample {

    public static void main(String args[]) throws SQLException {
        gweMysqlConnection connection = new gweMysqlConnection(System.getProperty("mysql.host", "localhost"),
            System.getProperty("mysql.database", "test"), System.getProperty("mysql.user", "root"),
            System.getProperty("mysql.password", ""));
        Statement statement = connection.createStatement();
        for (String cmd : args) {
            // execute returns false for an update count or no result, so there is no row to print.
            if (!statement.execute(cmd)) {
                System.out.println("done: " + cmd);
                continue;
            }
            ResultSet rs = statement.getResultSet();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                // The first column starts the line and later ones are appended after a tab, so the
                // row (1, NULL) prints as 1, a tab, then null, because concatenation turns a null
                // getString into "null".
                String line = rs.getString(1);
                for (int i = 2; i <= columns; i++) {
                    line += "\t" + rs.getString(i);
                }
                System.out.println(line);
            }
        }
        connection.close();
    }
}
