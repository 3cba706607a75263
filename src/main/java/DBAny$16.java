/*
 * Saves the edit field into the selected cell and writes the whole row back with one SQL Update.
 * After checking that the row still holds the key stored by DBAny$15, it puts the new text into
 * the table model and builds a set clause from every column after the first. It then adds a where
 * clause on the first column and, if configured, a second key column, shows the statement in the
 * query area and runs it with sendSQLStatement(false).
 */
import Utils.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class DBAny$16
    implements ActionListener
{
    private final JTextField textEditCell;
    private final DBAny owner;

    DBAny$16(DBAny outer, JTextField textEditCell)
    {
        this.owner = outer;
        this.textEditCell = textEditCell;
    }

    public void actionPerformed(ActionEvent evt)
    {
        int rowSave;
        int numColumns = owner.jTModel.getColumnCount();

        int curRow = 0;
        // the update always starts from the first (key) column
        int curColumn = 0;
        // With no row selected, row 0 is used.
        if (owner.table.getSelectedRow() < 0)
        {
            curRow = 0;
            rowSave = curRow;
        }
        else
        {
            curRow = rowSave = owner.table.getSelectedRow();
        }
           System.out.println("entering buttonSaveCell actionPerformed(): curRow=" + curRow + " curColumn=" + curColumn + " .getSelectedColumn()=" + owner.table.getSelectedColumn());

        DBAny.textStatusField.setText("Starting Save... ");

        Object oc = owner.jTModel.getValueAt(curRow, curColumn);
        // The row's second column value is read up front for a possible second key condition, so
        // the model needs at least two columns.
        Object oc2 = owner.jTModel.getValueAt(curRow, curColumn + 1);
        // Saves only when the key in column 0 still equals the key loaded with the edit cell, the
        // edit text is non-empty and a data column is selected.
        if ((oc.equals(DBAny.objkey)) && (textEditCell.getText().length() > 0) && (owner.table.getSelectedColumn() > 0))
        {
            Object o = textEditCell.getText();
            // The new text goes into the model before the loop, so the set clause picks it up
            // along with the row's unchanged values.
            owner.jTModel.setValueAt(o, curRow, owner.table.getSelectedColumn());
            String glitches = "";
            String glitches2 = "";
            String curValue = oc.toString();
            String curValue2 = oc2.toString();
            String firstColumn = null;
            String secondColumn = null;
System.out.println(new StringBuffer().append("1 buttonSaveCell actionPerformed(): ").append(curValue).append(" ").append(numColumns).toString());
            // Example: table Student with columns Id, Name and Age, key 7, Name edited to O'Neil
            // and Age 42 gives Update Student set Name='O''Neil',Age=42 where Id=7; when Id holds
            // a non-String object.
            String SQLStmt = new StringBuffer().append("Update ").append(DBAny.curTableName).append(" set ").toString();
            for (; curColumn <= numColumns - 1; curColumn++)
            {
                // Column 0 is the key, so it appears only in the where clause, not in the set
                // list.
                if (curColumn > 0)
                {
System.out.println(new StringBuffer().append("row=").append(owner.table.getSelectedRow()).append(" col=").append(curColumn).toString());

                    String o2 = "";
                    o2 = o2 + owner.jTModel.getValueAt(curRow, curColumn);
System.out.println(o2.hashCode());

                    glitches = "";
                    Class cc = owner.table.getColumnClass(curColumn);
                    String s = cc.getName();
                    System.out.println(": " + s);

                    Object objcur = owner.jTModel.getValueAt(curRow, curColumn);
                    String strcur = objcur.toString();
System.out.println(strcur + " " + strcur.length());

                        // found stays true only if every character is a digit
                        boolean found = false;
                        for (int z=0; z<strcur.length(); z++)
                        {
                            char c = strcur.charAt(z);
System.out.println("Char="+c);

			   if ((c == '1') ||
			      (c == '2') ||
			      (c == '3') ||
			      (c == '4') ||
			      (c == '5') ||
			      (c == '6') ||
			      (c == '7') ||
			      (c == '8') ||
			      (c == '9') ||
			      (c == '0') )
			   {
			      found = true;
                              // if this turns out to be an INTEGER or SMALLINT, leave it alone
			    }
			    else
			    {
			      found = false;
			      break;
			    }
                        }// for
System.out.println(found);
                        // Values with any non-digit are quoted, and so are empty values, where the
                        // loop never runs. So 42 stays bare, while -5, 3.5 and an empty cell
                        // become '-5', '3.5' and ''.
                        if (found == false)
                        {
                            glitches = "'"; 
                        }
                        else
                        {
                            glitches = "";
                        }
                     // single quotes are doubled so the value stays inside the SQL literal
                     SQLStmt = SQLStmt + owner.jTModel.getColumnName(curColumn) + "=" + glitches + strcur.replace("'", "''") + glitches;

                    // The comma follows every column but the last, so the list never ends in a
                    // comma.
                    if (curColumn < numColumns-1)
                    SQLStmt = SQLStmt + ",";
                    System.out.print(owner.jTModel.getColumnName(curColumn) + ",");
                }
                // firstColumn holds the key column name used in the where clause.
                if (curColumn == 0)
                {
                    firstColumn = owner.jTModel.getColumnName(curColumn);
                    secondColumn = owner.jTModel.getColumnName(curColumn + 1);
                }
                System.out.println(new StringBuffer().append("firstColumn=").append(firstColumn).append("curColumn=").append(curColumn).toString());
            }
            // The key is quoted only when its object's class name contains String, so a text key 7
            // gives Id='7' and an Integer key gives Id=7.
            String s = oc.getClass().getName();
            if (s.lastIndexOf("String") != -1)
                glitches = "'";
            else
                glitches = "";
            System.out.println(s);
            secondColumn = "";

            // A second key condition is added only when the configured second key for the current
            // table is not None: columnTwoTable1 for tableOne, columnTwoTable2 for any other
            // table.
            if (DBAny.curTableName.equals(DBAny.tableOne)) {
                if (!DBAny.columnTwoTable1.equalsIgnoreCase("None")) {
                    secondColumn = DBAny.columnTwoTable1;
                }
            }
            else if (!DBAny.columnTwoTable2.equalsIgnoreCase("None")) {
                    secondColumn = DBAny.columnTwoTable2;
                }
          if (secondColumn.equals(""))
          SQLStmt = SQLStmt + " where " + firstColumn + "=" + glitches + curValue.replace("'", "''") + glitches + ";";
          else
          {
             s = oc2.getClass().getName();
             if (s.lastIndexOf("String") != -1)
                glitches2 = "'";
             else
                 glitches2 = "";
             System.out.println(s);
           SQLStmt = SQLStmt + " where " + firstColumn + "=" + glitches + curValue.replace("'", "''") + glitches + " AND " + secondColumn + "=" + glitches2 + curValue2.replace("'", "''") + glitches2 + ";";
         }
          System.out.println(SQLStmt);

            owner.queryTextArea.setText(SQLStmt);

            DBAny.rc = owner.sendSQLStatement(false);
            if (DBAny.rc < 0)
                DBAny.textStatusField.setText("ERROR: " + Constants.errorString);
            // A zero return code clears the edit field; a positive code leaves it as is.
            if (DBAny.rc == 0)
                textEditCell.setText("");
        }
        else
        {
	    DBAny.textStatusField.setText("EditCell is blank or EditCell was for a different Row... ");
        }
    }
}
