/*
 * Swing table that shows a JDBCTModel and also declares the TableModel interface itself. Its
 * TableModel methods call JTable's same-named view methods, discard their results and return
 * intvalue, boolvalue, an empty String or a new Object instead, and its listener methods do
 * nothing. Only setValueAt passes through to JTable, which stores the value in the model.
 */
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class MyTable 
    extends JTable 
    implements TableModel {
    
    MyTable(JDBCTModel tm) {super(tm);}

    /**
     * Fixed answers returned by the TableModel methods: 0 for both counts and false for
     * editability.
     */
    boolean boolvalue=false;
    int intvalue=0;

    public void addTableModelListener(TableModelListener l) {
    }

    public Class getColumnClass(int columnIndex) {
         return super.getColumnClass(columnIndex);
    }


    public int getColumnCount() {
	super.getColumnCount();
        return intvalue;
    }

    public String getColumnName(int columnIndex) {
	super.getColumnName(columnIndex);
        return new String();
    }

    public int getRowCount() {
	super.getRowCount();
         return intvalue;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
	super.getValueAt(rowIndex,columnIndex);
         return new Object();
    }
    
 
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	super.isCellEditable(rowIndex,columnIndex);
        return boolvalue;
    }

    public void removeTableModelListener(TableModelListener l) {
    }

    public void setValueAt(Object o, int rowIndex, int columnIndex) {
	super.setValueAt(o,rowIndex,columnIndex);
    }
}
