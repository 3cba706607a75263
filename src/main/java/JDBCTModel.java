/*
 * Keeps query results from a JDBC connection in memory as a Swing table model, and writes cell
 * edits, inserts and deletes back to the database as SQL text built here. executeQuery fills
 * parallel column arrays and a Vector of row Vectors. It adds model column 0 as a 1-based row
 * counter, so result column n shows as model column n. delRow, doInsert and setValueAt format each
 * value through dbRepresentation, run the SQL on the one shared Statement, and change the
 * in-memory rows only after the statement succeeds. dbConnect, called directly or by the
 * five-argument constructor, creates the connection and Statement that every SQL method uses.
 */
import Utils.Constants;
import Utils.LogFile;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class JDBCTModel extends AbstractTableModel {
    boolean		LASTUSERUPD = false;
    /* has last user & updt date columns on this table */
    Connection		connection;
    /**
     * Scratch text shared by formatErrorMessage and the MS timestamp branch of dbRepresentation;
     * its value has no meaning between calls.
     */
    String		tmpStr0 = "";
    /**
     * Table targeted by generated delete, insert and update statements. executeQuery sets it, and
     * delRow and doInsert fall back to DBAny.curTableName while it is empty.
     */
    String		curTableName = "";
    /**
     * Single Statement created by dbConnect with its row limit set, and every query and update
     * runs on it. Running another statement closes the previous result set, which does not matter
     * because executeQuery copies all rows into the rows Vector.
     */
    Statement		statement;
    ResultSet		resultSet;
    /**
     * Parallel per-column arrays indexed by model column, all rebuilt by executeQuery, with index
     * 0 describing the counter column (name "--Count--", type CHAR).
     */
    String[]		columnNames = {}	;
    Integer[]		columnTypes = {}	;       
    String[]		columnTypeNames = {}	;
    /**
     * Display widths: entry k holds the longest trimmed text seen in result column k+1, which is
     * model column k+1, and entries never filled default to 10. For example, values "ab" and
     * "abcd" give 4.
     */
    Integer[]		colsize = {}		;
    /**
     * Each element is a Vector holding one row's values in model column order, with the row
     * counter first.
     */
    Vector		rows = new Vector()	;
    ResultSetMetaData	metaData		;
    LogFile		logfile=null		;

    public JDBCTModel() {
    }

    public JDBCTModel(String url,String driverName,String user,String passwd,LogFile lf) {
        dbConnect(url,driverName,user,passwd,lf);
    }

    /**
     * Loads the driver class by name, opens the connection and creates the shared Statement
     * limited to Constants.ROW_COUNT rows. Returns 0 on success, -1 when the driver class is
     * missing and -2 when the connection or statement cannot be made; the password is not written
     * to the log.
     */
    public int dbConnect(String url,String driverName,String user,String passwd,LogFile lf) {
        int rc = 0;
        try {
	    System.out.println(new StringBuffer("Class.forName(").append(driverName).append(")").toString());
	    LogFile.writeLogFile(new StringBuffer("Class.forName(").append(driverName).append(")").toString());
            Class.forName(driverName);
	    System.out.println(new StringBuffer("url=").append(url).append(", user=").append(user).toString());
	    LogFile.writeLogFile(new StringBuffer("url=").append(url).append(", user=").append(user).toString());
            connection = DriverManager.getConnection(url, user, passwd);
            statement = connection.createStatement();
            statement.setMaxRows(Constants.ROW_COUNT);
	    this.logfile = lf;
        } catch (ClassNotFoundException ex) {
            System.err.println("Cannot find the database driver classes.");
            System.err.println(ex);
	    formatErrorMessage(rc,ex);
	    LogFile.writeLogFile(ex.getMessage());
            rc = -1;
        } catch (SQLException ex) {
            System.err.println("Cannot connect to this database.");
            System.err.println(ex);
	    formatErrorMessage(rc,ex);
	    LogFile.writeLogFile(ex.getMessage());
            rc = -2;
	    formatErrorMessage(rc,ex);
        }
        return rc;
    }

    /**
     * Closes only the connection, leaving the statement and result set to close(). Returns 0, or
     * -1 when closing throws.
     */
    public int dbClose() {
    	int rc = 0;
        try {
	    connection.close();
	} catch (SQLException e) {
	    System.err.println(new StringBuffer("Cannot close connection to this database.").append(e.toString()).toString());
	    formatErrorMessage(rc,e);
	    LogFile.writeLogFile(e.getMessage());
	    rc = -1;
	}
        return rc;
    }

    /**
     * Converts a value, usually text typed by the user, into the Java type matching the column's
     * SQL type, so stored rows hold the same kinds of objects the driver returned. Before parsing,
     * null becomes "0" for numeric types, stays null for DATE and becomes "" otherwise. For
     * example, INTEGER with "42" gives Integer 42, while non-numeric text for a numeric column
     * throws NumberFormatException.
     */
    public Object makeRightObject(int column, Object value) {
	int type = columnTypes[column];
	if(value == null) {
	  Constants.errorString = new StringBuffer("ERROR: JDBCTModel.makeRightObject(): value==null, resetting: type=").append(type).toString();
	  System.out.println(Constants.errorString);
	  LogFile.writeLogFile(Constants.errorString);
	  if (type == java.sql.Types.SMALLINT || type == java.sql.Types.INTEGER || type == java.sql.Types.BIGINT
	      || type == java.sql.Types.TINYINT || type == java.sql.Types.DOUBLE || type == java.sql.Types.FLOAT) {
	    value = "0";
	  } else if (type == java.sql.Types.DATE) {
	    return null;
	  } else {
	    value="";
	  }
	}
	System.out.println(new StringBuffer("type=").append(type).append("; value=").append(value.toString()).toString());
	switch( type ) {
        case java.sql.Types.DOUBLE:
        case java.sql.Types.FLOAT:
	    return new Double( value.toString() );
        case java.sql.Types.BIGINT:
            return new Long( value.toString() );
        case java.sql.Types.INTEGER:
            return new Integer( value.toString() );
        case java.sql.Types.SMALLINT:
            return new Short( value.toString() );
        case java.sql.Types.TINYINT:
            return new Byte( value.toString() );
        case java.sql.Types.BIT:
            return new Boolean( value.toString() );
        case java.sql.Types.CHAR:
        case java.sql.Types.VARCHAR:
        case java.sql.Types.LONGVARCHAR:
            return value.toString();
        case java.sql.Types.DATE:
	    System.out.println("getRight(timestamp)");
            // Timestamp.valueOf needs the JDBC layout of date, space and time, and throws
            // IllegalArgumentException on other text.
            return Timestamp.valueOf( value.toString() );
	// Types without a case, such as TIMESTAMP or TIME, keep the object unchanged.
	default:
	    return value;
        }
    }
    public String[] getColNames( ) {
        return columnNames;
    }
 
    /* Remove the given Row
     *******************************************************************************/
    public void delRow(int delRec) {
	int 	col;
	String	query;
	int 	colUsed = 0;
	int 	type = 0;

	if( curTableName.length() == 0 ) curTableName = DBAny.curTableName;

	// The where clause matches on every named column whose value in this row is neither null nor
	// empty, so the delete removes every database row that has all those values.
	query = new StringBuffer("delete from ").append(curTableName).append(" where ").toString() ;

	for ( col=0; col<getColumnCount(); col++ ) {
	    type = columnTypes[col];
	    String colName = this.getColumnName(col);

	    if( colName.equals("") ) continue;

	    if( this.getValueAt(delRec,col) == null ) continue;
	    else if( this.getValueAt(delRec,col).equals("") ) continue;

	    // When the count column is in use, column 0 holds the model's row counter rather than data
	    // and is left out.
	    if ( ( Constants.countColumnInUse == true && col > 0 )  ||
		 ( Constants.countColumnInUse == false ) ) {

	        colUsed++;
		// colUsed counts the columns already added, so " and " goes before every condition except
		// the first.
		if( colUsed > 1 && colName.length() > 0 ) {
	            query = new StringBuffer(query).append(" and ").toString();
	        }

	        query = new StringBuffer(query).append(colName).append(" = ").append(dbRepresentation(col,this.getValueAt(delRec,col))).toString();

	    }
	}
	System.out.println(new StringBuffer("delRow(): =").append(query).toString() );
	// On failure the status field shows the condensed error and the row stays in the model; only a
	// successful delete removes it and fires the delete event.
	try {
	    LogFile.writeLogFile(query);
	    statement.executeUpdate(query);
	} catch( SQLException ex ) {
	   LogFile.writeLogFile(ex.toString());
	    System.out.println(ex);
	    System.err.println(ex);
	    System.err.println("Delete failed--");

	    formatErrorMessage(-1,ex);
	    DBAny.textStatusField.setText(Constants.errorString);
	    return;
	}

	// Remove this row from the model
	rows.remove(delRec);

	// Notify Swing to update the display
	fireTableRowsDeleted(delRec,delRec);
    }
    public void doDelete(int[] delLines) {

	// Deletes from the last entry backwards so that, for indexes given in ascending order,
	// removing one row does not shift the rows still to be deleted. For example, for {2,5} row 5
	// goes first, then row 2.
	for( int x = delLines.length-1; x >=0; x-- ) {
	    delRow(delLines[x]);
	}
    }

    /**
     * Appends a row built by makeRightObject from every field, column 0 included, to the end of
     * the in-memory rows without touching the database. fieldValues needs at least
     * getColumnCount() entries.
     */
    public void insValues( String[] fieldValues ) {
        Vector	newRow = new Vector();

        for(int i = 0; i < getColumnCount();i++) {
            newRow.addElement(makeRightObject(i,fieldValues[i]));
        }
        // Add new row vector to this.
        rows.addElement(newRow);
    }

    /**
     * Builds and runs an insert that skips column 0 and every null field. Returns 0 on success, or
     * the driver's vendor error code on failure.
     */
    public int doInsert( String[] fieldValues ) {
        String query = "";
	int    col = 0;
	int rc = 0;
	int    startCol = 1;

	if( curTableName.length() == 0 ) curTableName = DBAny.curTableName;

	// Except for MS, the column list is written out so the values can skip null fields; both loops
	// skip the same nulls, which keeps names and values aligned. For example, with column 1 null
	// and columns 2 and 3 named B (text) and C (integer) holding "x" and "5", the statement is
	// insert into T (B,C) values ( 'x',5).
	if ( ! Constants.DBCompany.equals("MS") ) {
	    // Name the columns explicitly so null valued fields can be left out.
	    query = new StringBuffer("insert into ").append(curTableName).append(" (").toString();
	    for ( col=startCol; col<getColumnCount(); col++ ) {
		if( fieldValues[col] == null ) {
		    System.out.println("successful null field insert");
		    continue;
		}
		// A comma goes before every name but the first, detected by the list still ending in the
		// opening parenthesis.
		if( ! query.endsWith("(") ) query = new StringBuffer(query).append(",").toString();
		query = new StringBuffer(query).append(getColumnName(col)).toString();
	    }
	    query = new StringBuffer(query).append(") values ( ").toString();
	} else {
	    // For MS the values are positional, in table column order after column 0, with null fields
	    // still left out.
	    query = new StringBuffer(query).append("insert into ").append(curTableName).append(" values ( ").toString();
	}

	for ( col=startCol; col<getColumnCount(); col++ ) {
	    if( fieldValues[col] == null ) {
		System.out.println("successful null field insert");
		continue;
	    }
	    // The first value follows "( " directly; each later one is preceded by a comma.
	    if( ! query.endsWith("( ") ) query = new StringBuffer(query).append(",").toString();
	    query = new StringBuffer(query).append(dbRepresentation(col,fieldValues[col])).toString();
	}

        query = new StringBuffer(query).append(")").toString();
	System.out.println(new StringBuffer("query:").append(query).toString());

        try {
	    LogFile.writeLogFile(query);
            statement.executeUpdate(query);
	    // The executed statement is kept in Constants.tempString. Only after success is the row
	    // added locally and the table told to refresh.
	    Constants.tempString = query;
            insValues(fieldValues);
	   /* Notify Swing of the change */
	   fireTableDataChanged();

        } catch( SQLException e ) {
	    LogFile.writeLogFile(e.getMessage());
            System.err.println(e.getMessage());
            System.err.println("Insert failed-");
	    rc = e.getErrorCode();
	    formatErrorMessage(rc,e);
	    DBAny.textStatusField.setText(Constants.errorString);
        }
	return rc;
    }

    /**
     * Runs a query on the shared Statement, replaces the column metadata and all rows, and records
     * table as the target for later edits even if the query fails. Returns 0 on success, the
     * driver's vendor error code on SQL failure, and 0 without running anything when there is no
     * connection.
     */
    public int executeQuery(String query,String table) {
    	int 	rc = 0;
	String str = "";
	curTableName = table;

        if ( connection != null && statement != null ) {
	    try {
		LogFile.writeLogFile(query);
		resultSet = statement.executeQuery(query);
		metaData = resultSet.getMetaData();

		// One slot more than the result has columns, for the row counter at model column 0; result
		// column n lands in model column n.
		int numberOfColumns = metaData.getColumnCount()+1;
	   
		/*  Get Column Names
		/**************************************************/
		columnNames = new String[numberOfColumns];
		columnTypes = new Integer[numberOfColumns];
		columnTypeNames = new String[numberOfColumns];
		colsize = new Integer[numberOfColumns];

		str = metaData.getColumnLabel(1) ;

		int startCol = 0;
		for (int column = 0; column < numberOfColumns-1; column++) {
		    // Column 0 is filled on the first pass only; every pass then copies the label, type
		    // code and type name of result column column+1.
		    if( column == 0 ) {
			columnNames[column] 	= "--Count--";
                        columnTypes[column] 	= new Integer(java.sql.Types.CHAR);
                        columnTypeNames[column] = "Char";
		    }
		    columnNames[column+1] 	= metaData.getColumnLabel(column+1);
                    columnTypes[column+1] 	= new Integer(metaData.getColumnType(column+1));
                    columnTypeNames[column+1] 	= metaData.getColumnTypeName(column+1);
		}

		/*  Get Row Values
		/**************************************************/
		rows = new Vector();
		int	rowCount=0;

		while (resultSet.next()) {
		    rowCount++;
		    Vector newRow = new Vector();

		    for (int i = 1; i <= numberOfColumns-1; i++) {

			Object myobj = null;

			// Each row starts with its 1-based position, added before result column 1, so the
			// Vector lines up with columnNames.
			if(i == 1) {
			    Integer in = new Integer(rowCount);
			    myobj = in;
			    newRow.addElement(myobj);
			}

			myobj = resultSet.getObject(i);
			newRow.addElement(myobj);

			// Tracks the widest trimmed text per column; null values never widen it.
			if(myobj != null) {
			    if(colsize[i-1] != null) {
			        if( myobj.toString().trim().length() > colsize[i-1].intValue() ) {
				    colsize[i-1] = new Integer(myobj.toString().trim().length());
				}
			    } else {
				colsize[i-1] = new Integer(myobj.toString().trim().length());
			    }
			}
		    }

		    rows.addElement(newRow);
		}

		// Set all colsizes that are null = 10
		for (int i = 1; i <= numberOfColumns; i++) {
		    if(colsize[i-1] == null) colsize[i-1] = new Integer(10);
		}

		// The structure event makes the JTable rebuild its columns from the new names and classes,
		// and the data event repaints the rows.
		fireTableChanged(null); // Tell the listeners a new table has arrived.
		fireTableStructureChanged();
		fireTableDataChanged();

	    } catch (SQLException ex) {
		LogFile.writeLogFile(new StringBuffer(new Integer(ex.getErrorCode()).toString()).append(" ").append(ex.getMessage()).toString());
		rc = ex.getErrorCode();
		System.err.println(new StringBuffer("rc=").append(rc).append(" ").append(ex).toString());
		formatErrorMessage(rc,ex);
	    }
	    System.out.println(Constants.errorString);
        } else {
	    System.err.println("There is no database to execute the query.");
	}
        return rc;
    }

    /**
     * Condenses an exception into Constants.errorString for the status field and returns 0
     * whatever rc is. It uses the full exception text for MS, or when that text names
     * ClassNotFoundException after position 0, and the message otherwise; for MS the first 63
     * characters are replaced by "[". The result is cut to 75 characters and "-" is appended, so a
     * 100-character message yields its first 75 characters plus "-".
     */
    public int formatErrorMessage(int rc, Exception ex) {
	System.out.println(new StringBuffer("!").append(ex.toString()).toString());
	LogFile.writeLogFile(new StringBuffer("!").append(ex.toString()).toString());
	if( Constants.DBCompany.equals("MS") || ex.toString().indexOf("ClassNotFoundException") > 0 ) {
	  tmpStr0 = ex.toString();
	} else {
	  tmpStr0 = ex.getMessage();
	}
	if( Constants.DBCompany.equals("MS") ) {
	  int minMsg = 63;
	    if( tmpStr0.length() > minMsg ) {
		tmpStr0 = new StringBuffer("[").append(tmpStr0.substring(minMsg)).toString();
	    }
        } 
	  int maxDisplay = 75;
	  if( tmpStr0.length() <= maxDisplay) { 
		 Constants.errorString = new StringBuffer(tmpStr0.substring(0,tmpStr0.length())).append("-").toString();
	  } else {
		 Constants.errorString = new StringBuffer(tmpStr0.substring(0,maxDisplay)).append("-").toString();
	  }
	return 0;
    }

    /**
     * Finds the given occurrence by cutting the text after each match, summing the offsets plus
     * one per consumed character, then removing the extra one. For example, occurrence 2 of ',' in
     * "a,b,c": pass 1 adds 1 and 1, pass 2 adds 1 and 1, total 4, minus 1 gives 3. Occurrence 1
     * returns indexOf directly, and occurrence 0 returns -1.
     */
    static public int indexOfXXOccuranceOfCHAR(int occurance, char charToFind, String str) {
	int tmpIdx = 0;
	int idx = 0;
	String tmpStr = str;
	for (int x = 0; x < occurance; x++) {
      	    tmpIdx = tmpStr.indexOf(charToFind);
	    tmpStr = tmpStr.substring(tmpIdx+1,tmpStr.length());
	    idx += tmpIdx;
            if( occurance > 1 ) idx++;
    	}
        if (occurance != 1) {
            idx--;
	}
	return idx;
    } 

    /**
     * Valid only after executeQuery has filled colsize; the index follows the colsize layout, one
     * below the model column it describes.
     */
    public int getColsize(int i) { return colsize[i]; }

    /*
     *  Forces the table to redraw
     */
    public void fixup() {
        fireTableStructureChanged();
        fireTableDataChanged();
    }
    /*
     *  Close the resultset, the statement, and the connection here
     */
    public void close() throws SQLException {
        // Needs a successful dbConnect, since the statement and connection are closed
        // unconditionally; the result set may be absent.
        if (resultSet != null) resultSet.close();
        statement.close();
        connection.close();
    }
    /*
     *  Cleanup
     */
    protected void finalize() throws Throwable {
        // Releases the database resources when the model is garbage collected; an exception from
        // close() propagates out of finalize.
        close();
        super.finalize();
    }
    public String getColumnName(int column) {
	// Null names map to "", so delRow and setValueAt can skip the column by testing for the empty
	// string.
	if( columnNames[column] != null ) {
            return columnNames[column];
	} else {
	    return "";
	}
    }
    public Class getColumnClass(int column) {
	// Maps the stored SQL type code to the class JTable uses to pick a renderer and editor.
	// Missing types give String, and unknown types give Object.
	if( columnTypes[column] == null ) {
            return String.class;
	}
        int type = columnTypes[column];
        switch( type ) {
        case java.sql.Types.LONGVARCHAR:
        case java.sql.Types.VARCHAR:
        case java.sql.Types.CHAR:
            return String.class;
        case java.sql.Types.DOUBLE:
        case java.sql.Types.FLOAT:
            return Double.class;
        case java.sql.Types.INTEGER:
        case java.sql.Types.TINYINT:
        case java.sql.Types.SMALLINT:
            return Integer.class;
        case java.sql.Types.BIGINT:
            return Long.class;
        case java.sql.Types.DATE:
            return java.sql.Date.class;
        case java.sql.Types.BIT:
            return Boolean.class;
        case java.sql.Types.TIMESTAMP:
            return Object.class;
	default:
            return Object.class;
        }
    }
    public boolean isCellEditable(int row, int column) {

      // Every cell, the count column included, is editable unless the application is in inquiry
      // mode.
      if(Constants.inqOrChgMode == Constants.INQUIRY) return false;
	return true;
    }
    public int getColumnCount() {
        return columnNames.length;
    }
    public int getRowCount() {
        return rows.size();
    }
    public Object getValueAt(int aRow, int aColumn) {
        // Rows are Vectors built by executeQuery or insValues; an index past the row's length
        // throws ArrayIndexOutOfBoundsException.
        Vector row = (Vector)rows.elementAt(aRow);
	return row.elementAt(aColumn);
    }

    /**
     * Formats a value as SQL literal text for the column's type and the database named by
     * Constants.DBCompany. Null becomes the keyword null, and a null return marks a value that
     * cannot be written as text.
     */
    public String dbRepresentation(int column, Object value) {
    	int type = 0;

        if( value == null ) return "null";
	type = columnTypes[column];
        switch( type ) {
	case java.sql.Types.BIT:
	    // BIT expects a Boolean value and writes it as 1 or 0.
	    if( ((Boolean)(value)).booleanValue() ) return "1"; else return "0";
	case java.sql.Types.TINYINT:
	    // Only MS writes TINYINT directly here; other databases fall through to the generic
	    // handling after the switch.
	    if ( Constants.DBCompany.equals("MS") ) {
		return value.toString();
	    }
	    break;
	case java.sql.Types.BIGINT:
	case java.sql.Types.INTEGER:
	case java.sql.Types.SMALLINT:
	case java.sql.Types.FLOAT:
	case java.sql.Types.DOUBLE:
	    System.out.print(new StringBuffer("OUCHI! ").append(value.toString()).toString());
            return value.toString();
	case java.sql.Types.LONGVARCHAR:
	case java.sql.Types.CHAR:
	case java.sql.Types.VARCHAR:
	    // An array's default toString() here means the column value can't be quoted as text
	    if ( Constants.DBCompany.equals("MSQ") && value.toString().indexOf("B@") > 0 ) {
		Constants.errorString = new StringBuffer("ERROR for next update: MYSQL: dynamic column?: ").append(value).append("; X ").append(column).append(" ").append(type).append(" X: ").toString();
		System.out.println(Constants.errorString);
		LogFile.writeLogFile(Constants.errorString);
		return null;
	    }
	    return quoteLiteral(value.toString());
	case java.sql.Types.REAL:
	    System.out.print(new StringBuffer("OUCH7! ").append(value.toString()).toString());
	    return quoteLiteral(value.toString());
	case java.sql.Types.DATE:
	    System.out.print(new StringBuffer("OUCHD! ").append(value.toString()).toString());
	    return quoteLiteral(value.toString());
	case java.sql.Types.TIME:
	    System.out.print(new StringBuffer("OUCHT! ").append(value.toString()).toString());
	    // TIME uses the JDBC escape {t '...'}.
	    return new StringBuffer("{t ").append(quoteLiteral(value.toString())).append("}").toString();
	case java.sql.Types.TIMESTAMP:
	    // For MS the fraction after the first dot is dropped, or ".0000" is appended when there is
	    // none, and the text is wrapped in # signs.
	    if ( Constants.DBCompany.equals("MS") ) {
		tmpStr0 = value.toString();
		if( tmpStr0.indexOf('.') > -1 ) {
		    // Drop the fractional seconds
		    tmpStr0 = tmpStr0.substring(0,tmpStr0.indexOf('.'));
		} else {
		    // No fraction present, so append one
		    tmpStr0 = new StringBuffer(tmpStr0).append(".0000").toString();
		}
		System.out.print(new StringBuffer(": ").append(tmpStr0).toString());
		return new StringBuffer("#").append(tmpStr0).append("#").toString();
	    } else {
		System.out.print(new StringBuffer("OUCH1! ").append(value.toString()).toString());

		// Other databases get exactly six fraction digits: ".5" becomes ".500000", ".1234567"
		// becomes ".123456", and no fraction becomes ".000000".
		String brokeTS = value.toString();
		StringTokenizer lineField = new StringTokenizer(brokeTS, ".");
		String fixedTS = lineField.nextToken();
		String frac = null;
		if( lineField.hasMoreTokens() ) {
		    frac = lineField.nextToken();
		} else {
	            frac = "";
		}
		fixedTS = new StringBuffer(fixedTS).append(".").toString();
		for (int i=0;i<6;i++) {
		    if( frac.length() > i ) fixedTS = new StringBuffer(fixedTS).append(frac.charAt(i)).toString();
		    else fixedTS = new StringBuffer(fixedTS).append("0").toString();
		}

		// DB2 takes the quoted literal as is; the rest get the JDBC {ts '...'} escape.
		if ( Constants.DBCompany.equals("DB2") ) {
		    return quoteLiteral(fixedTS);
		} else {
		    return new StringBuffer("{ts ").append(quoteLiteral(fixedTS)).append("}").toString();
		}
	    }
	default:
	    break;
	}
	System.out.print(new StringBuffer("_type=").append(type).append(":").append(value.toString()).toString());
	// For DB2, any type without a case here goes unquoted except 2005, which is
	// java.sql.Types.CLOB; every other database quotes it.
	if (Constants.DBCompany.equals("DB2") && type != 2005 ) {
	    return value.toString();
	} else {
	    return quoteLiteral(value.toString());
	}
    }

    /**
     * Wraps text in single quotes and doubles each embedded single quote, e.g. it's becomes
     * 'it''s'; for MSQ each backslash is doubled as well.
     */
    private String quoteLiteral(String text) {
	StringBuffer sb = new StringBuffer("'");
	boolean backslashEscapes = Constants.DBCompany.equals("MSQ");
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    if (c == '\'') {
		sb.append("''");
	    } else if (c == '\\' && backslashEscapes) {
		sb.append("\\\\");
	    } else {
		sb.append(c);
	    }
	}
	return sb.append("'").toString();
    }

    /**
     * Writes an edited cell to the database with an update whose where clause lists the row's
     * current, pre-edit values, so the matching database row is found before the local copy
     * changes. When DBAny reports no connection it only sets an error and returns.
     */
    public void setValueAt(Object value, int row, int column) {
    	int 	col;
        String      query;
	int 	startCol = 0;
	boolean prevColumnNull = false;
	boolean error=false;

        try {
	    if (!DBAny.DBConnected) {
		Constants.errorString = new StringBuffer("ERROR: setValueAt(): ").append(DBAny.connectFirst).toString();
		LogFile.writeLogFile(Constants.errorString);
		System.err.println(Constants.errorString);
		DBAny.textStatusField.setText(Constants.errorString);
		return;
	    }

	    if( curTableName ==  null ) {
		System.out.println("Table name returned null.");
	    }

	    String columnName = getColumnName( column );
            query = "";
            // With LASTUSERUPD the update also stamps the user id and the current time into the
            // lastuserupd and lastdateupd columns.
            if ( LASTUSERUPD ) {
	        query = new StringBuffer("update ").append(curTableName).append(" set ").append(columnName).append(" =").append(dbRepresentation(column,value)).append(", lastuserupd=").append(quoteLiteral(String.valueOf(Constants.userId))).append(", lastdateupd='").append(DBAny.formatCurrentDateTime(Constants.SIMPLE_DATE_TIME_FORMAT)).append("'").append(" where ").toString() ;
            } else {
	        query = new StringBuffer("update ").append(curTableName).append(" set ").append(columnName).append(" =").append(dbRepresentation(column,value)).append(" where ").toString() ;
            }

	    int colUsed = 0; /* counts named columns with a value */
            for ( col=0; col<getColumnCount(); col++ ) { // Build a search Where clause
		// For MS, columns past index 777 are left out of the where clause.
		if ( Constants.DBCompany.equals("MS") && col >  777) break;
	    	String colName = this.getColumnName(col);
		if( colName.equals("") ) {
		    System.out.println(new StringBuffer("blank setval col=").append(col).toString());
		    continue;
		}
		if ( this.getValueAt(row,col) == null ) {
		    System.out.println(new StringBuffer("null col=").append(col).toString());
		    continue;
		}
		Constants.tempString = dbRepresentation(col,this.getValueAt(row,col)); 
		if ( Constants.tempString == null ) {
                    Constants.errorString = new StringBuffer("null from dbRepresentation():col=").append(col).append(":value=").append(value).toString();
		    System.out.println(Constants.errorString);
		    prevColumnNull = true;
		    query = new StringBuffer(query).append(Constants.errorString).toString();
	    	} else {
		    // colUsed counts every column with a formatted value, column 0 included, and startCol
		    // is 1 when the count column is in use, so " and " first appears before the second
		    // data column. For example, with the count column, col 0 makes colUsed 1, col 1 adds
		    // no " and ", and col 2 does.
		    if ( ( Constants.countColumnInUse == true && col > 0 )  ||
		         ( Constants.countColumnInUse == false ) ) {
	
	                if( Constants.countColumnInUse ) startCol = 1; else startCol = 0;
			// After a column whose value could not be formatted, its error text stands in the
			// query and the next condition gets no " and ".
			if( ! prevColumnNull ) {
	        	    if( colUsed > startCol ) {
				System.out.println(new StringBuffer("col=").append(col).append("; startcol=").append(startCol).toString());
	        	        query = new StringBuffer(query).append(" and ").toString();
	        	    }
			} else {
			    prevColumnNull = false;
			}
			if ( Constants.tempString != null ) {
                            query = new StringBuffer(query).append(colName).append("=").append(Constants.tempString).toString();
			}
	    	   }
		   colUsed++;
		}
            }

	    System.out.println(new StringBuffer("\n").append(query).toString());
	    DBAny.textStatusField.setText("");
	    LogFile.writeLogFile(query);
	    statement.executeUpdate(query);
	} catch( SQLException e ) {
	    LogFile.writeLogFile(e.getMessage());
	    System.err.println(e.getMessage());
	    System.err.println("Update failed--");
	    formatErrorMessage(-1,e);
	    DBAny.textStatusField.setText(Constants.errorString);
	    error=true;
        }

	// Only a successful update changes the local cell, converted by makeRightObject; the
	// rows-updated event fires either way, so the view redraws from the stored values.
	if ( ! error ) {
	    Vector dataRow = (Vector)rows.elementAt(row);
	    dataRow.setElementAt(makeRightObject(column,value), column);
	    DBAny.textStatusField.setText("Update Complete.");
	}

        fireTableRowsUpdated(row, row);
    }
}
