/*
 * Copies one query result into memory. The constructor first reads each column's label and
 * java.sql.Types code from the metadata. It then drains the result set into a Vector holding one
 * Object array per row, with the getObject values in column order.
 */
package gwe.sql;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
**
** mysql result: the column labels, their java.sql.Types and the rows of one command
**
**/

public class gweMysql {

    /**
     * Index i here is JDBC column i + 1, because JDBC counts columns from 1.
     */
    String labels[];
    int types[];
    Vector rows = new Vector();

    gweMysql(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        labels = new String[meta.getColumnCount()];
        types = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = meta.getColumnLabel(i + 1);
            types[i] = meta.getColumnType(i + 1);
        }
        // An empty result leaves rows empty, but labels and types are still filled.
        while (rs.next()) {
            Object row[] = new Object[labels.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            rows.addElement(row);
        }
    }
}
