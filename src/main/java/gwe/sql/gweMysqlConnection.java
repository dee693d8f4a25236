/*
 * Wraps a MariaDB JDBC connection, opened from host, database and credentials, in a dbcp2
 * DelegatingConnection. Both createStatement overloads hand out gweMysqlStatement objects bound to
 * this wrapper. executeQuery and executeUpdate each run one command on a new statement of the
 * wrapped driver connection and close that statement before returning.
 */
package gwe.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbcp2.DelegatingConnection;

/**
**
** mysql connection: hands out gwe statements; the wrapped driver connection serves the rest
**
**/

public class gweMysqlConnection extends DelegatingConnection<Connection> {

    public gweMysqlConnection(String host, String database, String user, String password) throws SQLException {
        super(DriverManager.getConnection("jdbc:mariadb://" + host + "/" + database, user, password));
    }

    public Statement createStatement() throws SQLException {
        // With no arguments, statements are forward-only and read-only, the same as the JDBC
        // defaults.
        return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        return new gweMysqlStatement(this, resultSetType, resultSetConcurrency);
    }

    // null when cmd gives no result
    gweMysql executeQuery(String cmd) throws SQLException {
        try (Statement statement = getDelegate().createStatement()) {
            // The rows must be copied into a gweMysql here, because try-with-resources closes the
            // statement on return, and its result set with it.
            return statement.execute(cmd) ? new gweMysql(statement.getResultSet()) : null;
        }
    }
    int executeUpdate(String cmd) throws SQLException {
        try (Statement statement = getDelegate().createStatement()) {
            return statement.executeUpdate(cmd);
        }
    }
}
