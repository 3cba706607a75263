import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

	class DBAny$9 implements ActionListener {  		
	    private final JTextField textField2;
		private final DBAny owner;		
		DBAny$9(DBAny owner, JTextField textField2) {
			this.owner = owner;		
		    this.textField2 = textField2;
		}	
		
		public void actionPerformed (ActionEvent event) {		   
			//Stop any active cell editing in the table.. so if the data is being altered it is committed to the array.
			owner.editor = owner.table.getCellEditor(); if (owner.editor!=null) owner.editor.stopCellEditing();
			String text1 = textField2.getText();
			//*************************************
			//DETERMINE THE TABLE TO SEARCH :
			//*************************************
		    DBAny.curTableName = DBAny.tableTwo;
            //*************************************
            //DETERMINE COLUMN -->
			DBAny.tmpstr = DBAny.textFieldSearchColumn.getText(); //default to the search column field
			if (DBAny.comboBox2.getItemCount()>1) {
				DBAny.tmpstr = (String)DBAny.comboBox2.getSelectedItem();
			} else {
				DBAny.tmpstr = "";
			}
			// Falls back to columnTwo when the combo box has at most one item or its selection is
			// empty.
			if (DBAny.tmpstr.length()==0) {
			   DBAny.tmpstr = DBAny.columnTwo; //if no value in combo box.				
			}
			owner.lblColInUse.setText(""+DBAny.colInUseHdg+DBAny.tmpstr);
            owner.tableButtonClicked(DBAny.tableTwo,DBAny.tmpstr,text1);
            
			System.out.println("="+DBAny.comboBox2.getItemCount());
			//Adjust PANE Display
			if (DBAny.comboBox2.getItemCount()< 1) {               
				int z = 0; String spaces = DBAny.STRING_SPACES;  //padding for the column names
				// x can reach MAX_DB_COLS, so fieldEditSave needs at least MAX_DB_COLS + 1
				// entries.
				for (int x = 0; ((x < owner.jTModel.getColumnCount())&& (x <= DBAny.MAX_DB_COLS)); x++) {
					System.out.println(":"+x);
					DBAny.fieldEditSave[x] = " "; //so layout can be processed :)
					// The combo box grows inside this loop, so this check stops adding once it
					// holds as many items as the model has columns.
					if (DBAny.comboBox2.getItemCount()< owner.jTModel.getColumnCount()) {  //only display those yet to be added.. in prev call!
						DBAny.tmpstr = owner.jTModel.getColumnName(x);
						if (DBAny.tmpstr!=null) {
							z = DBAny.tmpstr.length();
							// Pads each name to MAX_COMBOBOX_SIZE - 1 characters, e.g. a size of
							// 30 and "ID" gives 27 spaces and 29 in all. A longer name is
							// kept whole, with no padding.
							DBAny.tmpstr = ""+DBAny.tmpstr+spaces.substring(1,Math.max(1,DBAny.MAX_COMBOBOX_SIZE-z));
							DBAny.comboBox2.addItem(DBAny.tmpstr); //column list
						}
					}
				}
				//triggers comboBox2.getItemCount() greater than zero...
			}	
		}
	}
