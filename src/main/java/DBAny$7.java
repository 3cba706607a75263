import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Utility inner class for actions for button_1 (Table_1)
*/
class DBAny$7 implements ActionListener
{
	private final DBAny owner;

	DBAny$7(DBAny owner) {
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent event) {
		// Clear the previous status and the red password highlight on every click, so old errors
		// don't stay after a retry.
		DBAny.textStatusField.setText("");
		owner.textFieldPwd.setBackground(Color.white);
	        //************************************************************
		//If Licence has expired, stop the user from running...
	        if (owner.licExpired) {
	           DBAny.tmpstr = DBAny.licIssue;
                    System.out.print(DBAny.tmpstr);
                    DBAny.textStatusField.setText(DBAny.tmpstr);
	            // Once the licence has expired, the table button is disabled so it can't start
	            // another search.
	            owner.buttonTable1.disable();
		}
	        else
	        if (!DBAny.DBConnected)
				DBAny.textStatusField.setText(DBAny.connectFirst);
		else {
			//Stop any active cell editing in the table.. so if the data is being altered it is committed to the array.
			owner.editor = owner.table.getCellEditor(); if (owner.editor!=null) owner.editor.stopCellEditing();
			// The search text is copied here, before the table and column are worked out.
			String text1 = owner.textFieldSearch.getText(); //incase we need it.
			//*************************************
			//DETERMINE THE TABLE TO SEARCH :
			//*************************************
			DBAny.SCHEMA = owner.textFieldSchema.getText();
			// An empty combo box gives null; it is replaced with "" so the indexOf and
			// concatenation below can't fail on null.
			DBAny.tableOne = (String)DBAny.comboBox3.getSelectedItem(); if (DBAny.tableOne==null) DBAny.tableOne = "";
			System.out.println("::"+DBAny.SCHEMA+":"+DBAny.tableOne);
			//Prefix the schema only if one is given and the table name is not already qualified.
			if ((!DBAny.SCHEMA.equals("")) && (DBAny.tableOne.indexOf('.') < 1)) 
			DBAny.tableOne = ""+DBAny.SCHEMA+"."+DBAny.tableOne; 
			// curTableName gets the schema-qualified name, e.g. schema "HR" and table "EMP" give
			// "HR.EMP", while "X.EMP" stays unchanged.
			DBAny.curTableName = DBAny.tableOne;
			//*************************************
			//DETERMINE THE QUERY COLUMN :
			//*************************************          
			if (DBAny.comboBox1.getItemCount()>1) {
				// A selected column is used only when the combo box holds more than one item;
				// otherwise the column is left empty.
				DBAny.tmpstr = (String)DBAny.comboBox1.getSelectedItem();
			} else {
				DBAny.tmpstr = "";
			}									
				System.out.println("len="+DBAny.tmpstr.length()+"; "+owner.newTableSelected);
		    owner.tableButtonClicked(DBAny.tableOne,DBAny.tmpstr,text1);
			System.out.println("="+DBAny.comboBox1.getItemCount()+"; "+owner.newTableSelected);
            // The column list is refreshed after the search, so it matches the table just
            // searched.
            owner.getColumnListForTable();
		}
	}
}
