package gwe.sql;

import java.sql.Statement;
import java.util.Enumeration;

import org.h2.tools.SimpleResultSet;

/**
**
** mysql result set: the rows of a gweMysql, served as a java.sql.ResultSet
**
**/

public class gweMysqlResultSet extends SimpleResultSet {

    private Statement statement;

    public gweMysqlResultSet(gweMysql mysql, Statement statement, int resultSetType, int resultSetConcurrency) {
        this.statement = statement;
        // a forward-only result set closes after its last row
        setAutoClose(resultSetType == TYPE_FORWARD_ONLY);
        for (int i = 0; i < mysql.labels.length; i++) {
            addColumn(mysql.labels[i], mysql.types[i], 0, 0);
        }
        Enumeration en = mysql.rows.elements();
        while (en.hasMoreElements()) {
            addRow((Object[])en.nextElement());
        }
    }

    public Statement getStatement() {
        return statement;
    }
}
