/*
 * Tests the statements handed out by gweMysqlConnection against a live server: database test on
 * localhost, as root with an empty password. Before each test, a new connection and statement are
 * opened and a temporary table t (a int, b varchar(9)) is created. The table disappears when the
 * connection closes after the test. The tests check reading rows, update counts, single-use
 * results from execute, batches that stop at a failure, scrolling, and the exceptions expected for
 * bad SQL and refused calls.
 */
package gwe.sql;

import static org.junit.Assert.*;

import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class gweMysqlStatementTest {

    private gweMysqlConnection connection;
    private Statement statement;

    @Before
    public void open() throws SQLException {
        connection = new gweMysqlConnection("localhost", "test", "root", "");
        statement = connection.createStatement();
        // A temporary table belongs to this session only, so rows from one test never reach
        // another.
        statement.executeUpdate("create temporary table t (a int, b varchar(9))");
    }

    @After
    public void close() throws SQLException {
        connection.close();
    }

    @Test
    public void executeQueryReadsRows() throws SQLException {
        statement.executeUpdate("insert into t values (1,'x'),(2,'y')");
        // The alias checks that lookup by name uses the column label, not the base column name.
        ResultSet rs = statement.executeQuery("select a, b as label from t order by a");
        // The result set must report the statement that made it, not the driver's own statement.
        assertSame(statement, rs.getStatement());
        assertTrue(rs.next());
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        assertEquals("y", rs.getString("label"));
        assertFalse(rs.next());
    }

    @Test
    public void executeUpdateCounts() throws SQLException {
        assertEquals(3, statement.executeUpdate("insert into t values (1,'x'),(2,'y'),(3,'z')"));
        assertEquals(2, statement.executeUpdate("delete from t where a > 1"));
    }

    @Test
    public void executeKeepsResultOnce() throws SQLException {
        assertFalse(statement.execute("insert into t values (7,'x')"));
        assertTrue(statement.execute("select a from t"));
        // Expected order: getMoreResults reports the pending result, getResultSet hands it out
        // once and then returns null, and after that getMoreResults is false.
        assertTrue(statement.getMoreResults());
        ResultSet rs = statement.getResultSet();
        assertTrue(rs.next());
        assertEquals(7, rs.getInt(1));
        assertNull(statement.getResultSet());
        assertFalse(statement.getMoreResults());
    }

    @Test
    public void batchCountsStopsAtFailureAndClears() throws SQLException {
        statement.addBatch("insert into t values (1,'x'),(2,'y')");
        statement.addBatch("update t set b = 'z' where a = 1");
        assertArrayEquals(new int[] {2, 1}, statement.executeBatch());
        statement.clearBatch();
        statement.addBatch("insert into t values (3,'x')");
        // The middle command names a missing table, so the batch must stop there. The counts {1,
        // 0, 0} show that the first insert ran and that the failed and later entries count 0. The
        // server's error code is expected to pass through.
        statement.addBatch("insert into nowhere values (1)");
        statement.addBatch("insert into t values (4,'x')");
        try {
            statement.executeBatch();
            fail();
        } catch (BatchUpdateException e) {
            assertArrayEquals(new int[] {1, 0, 0}, e.getUpdateCounts());
            assertEquals(1146, e.getErrorCode());
        }
        // A count of 3 shows that clearBatch kept the first batch from running again, that rows 1,
        // 2 and 3 exist, and that row 4 was never inserted.
        assertEquals(3, statement.executeUpdate("delete from t"));
    }

    @Test
    public void connectionAndScrolling() throws SQLException {
        assertSame(connection, statement.getConnection());
        // A scroll-insensitive type turns off auto-close after the last row, so beforeFirst can
        // rewind. Concurrency 0 is passed on unchanged.
        ResultSet rs = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, 0).executeQuery("select 5");
        assertTrue(rs.next());
        rs.beforeFirst();
        assertTrue(rs.next());
        assertEquals(5, rs.getInt(1));
    }

    @Test
    public void errorsAndRefusals() throws SQLException {
        assertThrows(SQLException.class, () -> statement.executeQuery("select from nowhere"));
        assertThrows(SQLException.class, () -> statement.executeUpdate("update nowhere set a = 1"));
        // Escape processing and cursor names are refused with SQLException, and a null batch
        // command gives NullPointerException.
        assertThrows(SQLException.class, () -> statement.setEscapeProcessing(true));
        assertThrows(SQLException.class, () -> statement.setCursorName("c"));
        assertThrows(NullPointerException.class, () -> statement.addBatch(null));
    }
}
