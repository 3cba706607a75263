/*
 * Runs a Swing database browser: the constructor reads DBAn.cfg through readConfig, which also
 * runs verifyLic and parses the first jdbc line with getDBConnInfo. It then seeds the connection
 * form, builds the frame, uses activateConnectionDialog as a login gate and finally wraps jTModel
 * in a JTable. When activateConnectionDialog runs after startup, it connects, runs a catalog query
 * with sendSQLStatement and fills the Tables combo through getDBTableList. Table queries are
 * composed in tableButtonClicked, and inserts and deletes need both DBConnected and the Constants
 * change mode. Most state is shared through static fields such as tmpstr, rc, DBCompany and
 * SCHEMA, and through Constants.
 */
import Utils.Constants;
import Utils.LogFile;
import Utils.RadioButtonKeyListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellEditor;

/**
 * Acts as its own LayoutManager, reporting zero sizes and stretching tableAggregate over its
 * container, and as a key and focus listener whose callbacks are empty; all GUI and connection
 * state lives in the fields below.
 */
public class DBAny implements LayoutManager,KeyListener,FocusListener { 
    
   /**
    * Maps each accepted login id to the password that activateConnectionDialog compares with the
    * typed one; the constructor fills it before the first login dialog, and an id that is not a
    * key is rejected just like a wrong password.
    */
   Hashtable users = new Hashtable();

    /**
     * These mirror java.awt.GridBagConstraints values (NONE 0, BOTH 1, HORIZONTAL 2, VERTICAL 3,
     * CENTER 10, NORTH 11, EAST 13, WEST 17) so gridder rows can hold fill and anchor codes as
     * plain ints; GBC copies them straight into the constraints.
     */
    final int NONE=0;    
    final int BOTH=1;    
    final int NORT=11;    
    final int VERT=3;    
    final int HORZ=2;    
    final int CENT=10;    
    final int WEST=17;    
    final int EAST=13;

    // groups of three: {gridx, gridy}, {gridwidth, gridheight}, {fill, anchor}
    int [] [] gridder = {
    {3, 0},
    {5, 2}, {0,EAST},
    {0, 5}, {1, 2},{3, NORT},
    {1, 5}, {4, 2},{0, CENT},
    {0, 8}, {1, 2},{3, NORT},
    {1, 8}, {4, 2},{0, CENT},
    {0,11}, {1, 2},{3, NORT},
    {1,11}, {4, 2},{0, CENT},
    {0,17}, {7, 2},{0, CENT},

    {5, 5}, {2, 2},{0, CENT},
    {5, 8}, {2, 2},{0, CENT},
    {5,11}, {2, 2},{0, CENT},

    {0,14}, {1, 2},{3, NORT},
    {1,14}, {4, 2},{0, CENT},
    {5,14}, {2, 2},{0, CENT},
    {5, 8}, {2, 2},{0, CENT},
    {5,11}, {2, 2},{0, CENT},

    {8,11}, {2, 2},{0, CENT},
    {0, 0}, {4, 2},{0, EAST}
    };
    
    /**
     * Zero size returned by both preferredLayoutSize and minimumLayoutSize, so a container laid
     * out by this class asks for no space of its own.
     */
    Dimension origin = new Dimension(0,0);
  /**
   * True only until the first activateConnectionDialog run ends; while it is true that method
   * skips dbConnect, uses rc -9999 and shows the welcome text instead of an error.
   */
  boolean pgmStartup =  true;
  boolean db2DriverWarningDisplayed =   false;
  /**
   * Mirrors rbtIgnoreCols; tableButtonClicked refreshes it before each query and, when it is true,
   * drops the WHERE clause.
   */
  boolean   ignoreColumns =   false;
  /**
   * When true, createConnectionDialog takes the URL, driver, user, password and schema from the
   * on-screen fields instead of the config values; that method resets it to false every time it
   * runs.
   */
  boolean   DBConnectButton =   false;

  /**
   * Caps how many jdbc lines readConfig stores in DBConnections and lists in
   * comboBoxDBConnections; the eleventh and later lines are read but dropped.
   */
  static int MAXDBCONNECTIONS = 10;
  /**
   * Set only by activateConnectionDialog; processInsert, processDelete and verifyChangeAction
   * refuse to act while it is false, and a failed connect closes the old connection before
   * clearing it.
   */
  public static boolean DBConnected =   false;
  /**
   * Set by verifyLic when the check program cannot run or exits with a negative code; the
   * constructor then disables the query button and shows licIssue.
   */
  boolean   licExpired =   false;
  /**
   * getDBTableList sets it after loading tables; getColumnListForTable rebuilds the column combo
   * only while it is true and then clears it, so the column list is built once per table list
   * load.
   */
  boolean   newTableSelected =   true;
  /**
   * Size of fieldEditSave; getColumnListForTable logs and stops at this many columns so the save
   * array cannot overflow.
   */
  static int   MAX_DB_COLS =  150;
  /**
   * Result of the last insert: processInsert sets it nonzero on failure, which makes the next
   * buildInsertDialog refill each field from fieldEditSave so the user can correct the values and
   * resend.
   */
  static int globalRC= 0;
    /**
     * Padded width for schema items in comboBox2, and the length of the two column-type arrays.
     */
    static int MAX_COMBOBOX_SIZE =  17;
    static int MAX_COMBOBOX_TABLENAME_SIZE =  40;
    static int MAX_COMBOBOX_COLUMN_SIZE =  40;
  /**
   * Turned on by readConfig when a table line's first token is =ALWAYS_USE_CFG_FOR_TABLE_NAMES;
   * getDBTableList then lists config tables for every database, not just for MS, MSQ and unknown
   * ones.
   */
  boolean   ALWAYS_USE_CFG_FOR_TABLE_NAMES =  false;
    /**
     * Source of the padding that trimComboBoxItem appends; every width passed to it must stay
     * within this string's length or substring throws.
     */
    static String STRING_SPACES = 
        "                                                 ";
    /**
     * TIME_ZONE is read on every formatCurrentDateTime call, so a *TIME_ZONE= config line changes
     * all auto-filled dates; VERSION is shown in lblVersion.
     */
    static String VERSION="1.7", TIME_ZONE="MST";                            
    /**
     * Patterns for the auto-filled insert values; buildInsertDialog picks one by column name or by
     * the date keyword stored in autoInsert.
     */
    String SIMPLE_DATE_FORMAT=Constants.SIMPLE_DATE_FORMAT, 
    SIMPLE_DATE_FORMAT_YYYYMMDD=Constants.SIMPLE_DATE_FORMAT_YYYYMMDD, 
    SIMPLE_DATE_TIME_FORMAT=Constants.SIMPLE_DATE_TIME_FORMAT, 
    SIMPLE_DATE_TIMEYYYYMMDDHHMMSS=Constants.SIMPLE_DATE_TIMEYYYYMMDDHHMMSS;
  /**
   * Connection values parsed from the first jdbc config line by getDBConnInfo, or copied from the
   * form by createConnectionDialog; PWD holds the decoded value.
   */
  static String   SCHEMA = "";    
  static String   USERID  = "", PWD = "", SUUSERID = "", SUPWD = "";    
  /**
   * PGMPATH is the directory holding the config file, or a fixed install path (see readConfig);
   * verifyLic runs its program and copies files relative to it.
   */
  static String   PGMPATH  = "", OS = "";    
  
  /**
   * Raw jdbc config lines in file order, untrimmed, so index i matches item i of
   * comboBoxDBConnections.
   */
  static String[] DBConnections = new String[MAXDBCONNECTIONS];    
  
  static String BUTTON_TABLE_LABEL="Query Table";    
  static String browserPath="";
  static String emailAddr="";

  
    String warnLabel [] = new String[3];
Vector tableNamesFromCfg = new Vector();
JPanel insertPanel;
JPanel aboutPanel;
JPanel  chgModePanel;
JPanel  encodePanel;
JPanel  connectionPanel;
JPanel  verifyChangePanel;
JPanel  warnPanel;
JScrollPane insertScroller, aboutScroller, chgModeScroller, encodeScroller, verifyChangeScroller, 
     warnScroller;
 
/**
 * One editor per model column, rebuilt by each buildInsertDialog call and read back by
 * processInsert in the same column order.
 */
JTextField [] fieldEdit;
  JFrame frame;
  TableCellEditor editor = null;
  JLabel     userNameLabel;
  JTextField userNameField;
  JLabel     passwordLabel;
  JPasswordField     passwordField;
  JLabel     serverLabel;
  /**
   * createConnectionDialog may replace this instance, so code must read the field after that call
   * rather than keep an older reference.
   */
  JTextField serverField = new JTextField();
  /**
   * Last non-empty query typed in the SQL dialog; sendSQLStatement puts it back in queryTextArea
   * before showing the dialog, because connecting overwrites the area with catalog and probe
   * queries.
   */
  String queryTextAreaHold = "";
  JTextArea   queryTextArea;
  JComponent  queryAggregate;
  JScrollPane tableAggregate;
  Font fontMonospaced = null;
  JButton buttonTable1 = new JButton();
  JButton buttonDBConnect= new JButton();
    
  /**
   * Shared combos: comboBox1 lists the current table's columns except model column 0, comboBox2
   * the schema, comboBox3 the tables and comboBoxDBConnections the configured connections; their
   * items are space-padded to a fixed width by trimComboBoxItem.
   */
  final static JComboBox comboBox1 = new JComboBox();
  final static JComboBox comboBox2 = new JComboBox();
  final static JComboBox comboBox3 = new JComboBox();
  final static JComboBox comboBoxDBConnections = new JComboBox();
  static Integer [] columnTypesTable1 = new Integer [MAX_COMBOBOX_SIZE];
  static Integer [] columnTypesTable2 = new Integer [MAX_COMBOBOX_SIZE];
  JPanel mainPanel;
  JPanel mainPanel1;
  JPanel mainPanel2;
  JTable table;
  /**
   * Table model behind table; it also carries the JDBC connection, query execution, inserts and
   * deletes, and after a catalog query its rows are the table list.
   */
  JDBCTModel jTModel = new JDBCTModel();
  /**
   * Fourth field of each table line in the config; fetchTableUsingList picks the entry whose index
   * matches the row chosen in tNameList.
   */
  Vector fNames = new Vector();
  /**
   * First field of each table line, as shown in tNameList.
   */
  Vector tNames = new Vector();
 /**
  * Uppercase column name mapped to a default value, from ^NAME=value config lines; the values
  * date, dateyyyymmdd, datetime and datetimeyyyymmddhhmmss, in any case, are replaced by the
  * current time in the matching format.
  */
 Hashtable autoInsert = new Hashtable();
  
  JList tNameList;
  JScrollPane tNameSList;
  JFileChooser dumpName;
  /**
   * rc and tmpstr are shared scratch fields: many methods overwrite them, trimComboBoxItem
   * included, so a value must be used before the next call that writes them.
   */
  static   int   rc= 0;
  static long tmplong = 0;
  static int tmpint = 0 ;
  static String tmpstr;
  /**
   * Empty means no single table is in view; sendSQLStatement then skips jTModel.fixup, which is
   * why catalog queries clear it first.
   */
  static   String   curTableName  = "";
  static String firstColumn, secondColumn, 
    tableOne, tableTwo, tableOneFromCfg, tableTwoFromCfg, 
    columnOne, columnTwo, column2Key = "", 
    columnTwoTable1, columnTwoTable2, 
    serverJDBCODBC,DBCompany = "", DBDriver="",odbc="odbc";    
  
  /**
   * Run mode read from the config file (MODE=).
   */
   static String mode;
  /**
   * rowCount is the ROWCOUNT= text from the config, shown as is in lblRowCount; its parsed form
   * goes to Constants.ROW_COUNT.
   */
  static String rowCount = "50", bannerName="Java Access    ";    
   
  /**
   * In TEMP mode the login dialog is skipped; in TEMP or EXPT mode the warning and confirm dialogs
   * are skipped and answer OK. DefaultPartialWinXPDir is the path fragment that makes readConfig
   * switch to the fixed install directory.
   */
  static   String EXPT  = "EXPT", TEMP  = "TEMP", DefaultPartialWinXPDir  = "Document";    
  /**
   * Config file name, resolved first against the working directory and then against PGMPATH.
   */
  static String JavaConfig  = "DBAn.cfg";    
  
  /**
   * Fixed status and warning texts; the db2DriverWarning and win98Warning texts come in pairs,
   * matching the two lines displayGenericWarning shows.
   */
  static   String licIssue  = "Lic: Trial has expired or License Problem. Please see ..\\DBAny\\DBAnyHelp\\Order.html.";    
  static   String connectFirst  = "We must be Connected to the DB to do this.  Please Use the Connect Button first.";    
  static   String changeModeFirst  = "We must be in Change Mode to do this.  Please Use the ChangeMode Button first.";    
  static   String queryButtonFirst  = "Please Query a Table (Using the 'Query Table' Button) first...";    
  static   String cancelSelected  = "Cancelled...";    
  static   String maxRowCountMsg  = "INFO: Table may have MORE Rows (see 'RowCount')- to refine query, use 'Text Search' field.";    
  static   String db2DriverWarning1  = "DB2 drivers can be VERSION sensitive. BEFORE using DB2, you must copy your";    
  static   String db2DriverWarning2  = "SERVERs db2java.zip to ..\\DBAny\\lib (see HELP 'Connect to a DB').";    
  static   String win98Warning1  = "Win98, WinME (and related OS's) may have ENV issues w/DB drivers. Please";    
  static   String win98Warning2  = "see DBAny HELP 'Win98 Issues' for info on how to fix this for DBAny.";    
  
  static Object objkey;    

  /**
   * Per-column copy of the last failed insert; a single space marks an empty slot that
   * buildInsertDialog does not copy back.
   */
  static String[] fieldEditSave =new String[MAX_DB_COLS];    

  /**
   * Status line that nearly every action writes to; the constructor creates it before the first
   * activateConnectionDialog call, which needs it.
   */
  public static JTextField textStatusField;
  static JTextField textFieldSearchColumn = new JTextField(17);

final JTextField textFieldSearch = new JTextField(30);
/**
 * These form fields mirror the connection settings; createConnectionDialog copies between them and
 * the static values in one direction or the other.
 */
JTextField textFieldDBConnect = new JTextField(30);
JTextField textFieldDBDriver = new JTextField(17);
JTextField textFieldUser = new JTextField(10);
JPasswordField textFieldPwd = new JPasswordField(10);
JTextField textFieldSchema = new JTextField(17);
JTextField textFieldToFocusOn = null;
JScrollPane ttextInsert;
JTextArea jTextArea1 = new JTextArea();
/**
 * Toggle controls flipped by FocusListenerGeneric; rbtChgMode switches Constants.inqOrChgMode
 * between INQUIRY and CHANGE.
 */
JRadioButton rbtChgMode = new JRadioButton("Disabled  ", false);
JButton btnChgMode = new JButton("ChangeMode");
JButton btnEncode = new JButton("Encode");
/**
 * When checked, tableButtonClicked builds a LIKE '%value%' search; it starts checked.
 */
JCheckBox cbxUseLike = new JCheckBox();
JRadioButton rbtIgnoreCols = new JRadioButton("Disabled  ", false);
  
  /**
   * Prefixes for lblColInUse and lblRowCount; readConfig sets both labels.
   */
  static String colInUseHdg  = "ColUsed:  ", rowCountHdg  = "RowCount: ";    
JLabel lblColInUse = new JLabel();
JLabel lblRowCount= new JLabel();
JLabel lblVersion = new JLabel();
JLabel lblEmailAddr= new JLabel();
JLabel lblDBConnect= new JLabel();
    
   public static BufferedWriter logFileBufferedWriter = null;
   /**
    * Null until readConfig creates it, so only code running after that point can log through it.
    */
   LogFile logfile =null;
   /**
    * Panel that holds the insert dialog's edit fields; it reports that it manages focus and is not
    * a focus cycle root.
    */
   class JPanelWithFocus extends JPanel {
       public JPanelWithFocus(boolean isDoubleBuf) {
           super(isDoubleBuf);
       }
       
       public boolean isManagingFocus() {
           return true;
       }
       
       public boolean isFocusCycleRoot() {
           return false;
       }
       
   }
 /**
  * Shows the login dialog (except in TEMP mode), checks the typed id and password against users
  * and, on a call after startup, connects through jTModel with the URL, driver and user from the
  * form. On success it loads the table list with a catalog query chosen by database, then leaves a
  * small probe query in queryTextArea. A rejected login calls this method again and returns, so
  * every retry runs the whole sequence from the top.
  */
 void activateConnectionDialog() {
        int  result= 0;
        rc= 0;
       // The config user and password are held here so the form can be reset to them after the
       // typed values are copied into Constants.
       String   dbName  = Constants.userId = USERID, 
        dbPassword  = PWD;
        tmpstr = "MODE="+mode;
       System.out.println(tmpstr);
        logfile.writeLogFile(tmpstr);
         
       System.out.println("***** USING MODE="+mode);        
       // Without a MODE= line the program cannot choose its dialogs, so it logs the problem and
       // exits.
       if (mode == null || mode.length() < 1) {
            
             tmpstr = "FATAL ERROR: Exiting, Check .cfg file, get latest DBAny, check DBAny Help, mode=" ;
             logfile.writeLogFile(tmpstr+mode);
             System.out.println(tmpstr+mode);
              mode = "EXIT";
              System.exit(0);
       }
        
       // TEMP matches in any case here, and it skips both the dialog and the password check.
       if (! mode.equalsIgnoreCase(TEMP)) {
       result = JOptionPane.showOptionDialog(tableAggregate, connectionPanel, "Connection info",
       JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
       if (result == JOptionPane.OK_OPTION) {
        frame.setVisible(true);

       Constants.userId = userNameField.getText();
       Constants.passWord = passwordField.getText();

       // The fields go back to the config values, so dbConnect below uses the config user and
       // password, not the typed login.
       userNameField.setText(dbName);
       passwordField.setText(dbPassword);

       System.out.println("len="+(Constants.userId).length());

      // A null lookup means the id is not a key of users; both that case and a mismatch clear the
      // fields and restart the dialog.
      tmpstr = (String ) users.get(Constants.userId);
      
      if (tmpstr != null) {
       if (!tmpstr.equals(Constants.passWord)) {
              System.out.println("USER "+ 
                Constants.userId + ": Pwd not matched in Hashtable");
              userNameField.setText("");
              passwordField.setText("");
              activateConnectionDialog();
              return; // the call above has done the rest
          }
      } else {
       System.out.println("USER "+
       Constants.userId + ": User 'null' in Hashtable");
              userNameField.setText("");
              passwordField.setText("");
              activateConnectionDialog();
              return; // the call above has done the rest
      }

       } else {
       // Dismissing the dialog before the frame was ever shown ends the program; once the frame is
       // visible, the method falls through and connects with the current field values.
       if (!frame.isVisible()) {
           System.exit(0);
       }
       }
       } else {
        userNameField.setText(dbName);
        passwordField.setText(dbPassword);
        Constants.userId = userNameField.getText();
        frame.setVisible(true);
       }

   tmpstr = "USER="+Constants.userId;
   System.out.println(tmpstr);
   logfile.writeLogFile(tmpstr);

  System.out.println("creating JDBCTModel()... ");
      // -9999 is only a sentinel that forces the failure branch, which at startup prints the
      // welcome text instead of an error.
      if (pgmStartup) {
          rc = -9999;
      } else {
        rc = jTModel.dbConnect
            (serverField.getText(),
             DBDriver, userNameField.getText(), 
            new String(passwordField.getPassword()), logfile);
      }
  System.out.println(":"+rc);
   
   if (rc < 0) {
       if (DBConnected && jTModel!= null) {
           jTModel.dbClose();
       }
       DBConnected = false;
       setDBConnectedScreenDisplay(DBConnected);
       if (pgmStartup) {
           textStatusField.setText(
               "Welcome to DBAny.  Select a Connection(Dropdown) & Press 'Connect' to connect to a DB...");
       } else {
           // Only the first line of a multi-line driver message fits the status field; a message
           // with a newline after its first line shows just that line after ERROR:.
           if (Constants.errorString.indexOf("\n") > -1) {
               Constants.errorString = Constants.errorString.substring(0,Constants.errorString.indexOf("\n"));
           }
           textStatusField.setText("ERROR: "+Constants.errorString);
       }
    } else {
      DBConnected  = true;
      setDBConnectedScreenDisplay(DBConnected);

         // The schema is always added to comboBox2, padded to MAX_COMBOBOX_SIZE, and each further
         // connect appends it again.
         if (true) {
             comboBox2.addItem(trimComboBoxItem(SCHEMA, MAX_COMBOBOX_SIZE));
         } 
        // The catalog query depends on DBCompany from getDBCompany: DB2 reads SYSIBM.SYSTABLES,
        // ORA reads all_tables filtered by owner or else user_tables, SYB reads sys.systable
        // without names containing SYS, sys or pb, and anything else tries user_tables.
        if (DBCompany.equals("DB2")) {                                          
            queryTextArea.setText("select name from SYSIBM.SYSTABLES WHERE "+
            "creator not like '%SYS%' order by name");
        } else {
        	// Example: SCHEMA app gives the filter owner like '%APP%', which also matches owners
        	// such as APPUSER.
        	if (DBCompany.equals("ORA")) {
        	    if (SCHEMA.length()>0) {
        	        // **************************************
        	    // Oracle specific!!!!
        	    // **************************************
        	    queryTextArea.setText("select table_name from all_tables where owner like '%"+SCHEMA.toUpperCase()+"%' order by table_name ");
        	    } else {
        	      queryTextArea.setText("select table_name from user_tables order by table_name ");
        	    }
            	} else {
            		if (DBCompany.equals("SYB")) {                         
                        // ignore system tables
                        queryTextArea.setText("select table_name from sys.systable "+
                        "where table_name not like '%SYS%' "+
                        "and table_name not like '%sys%' and table_name not like '%pb%' "+
                        "order by table_name");
                    } else {
                        queryTextArea.setText("select table_name from user_tables order by table_name ");
            		}
            	}
          }
     // Cleared so sendSQLStatement skips fixup for the catalog result.
     curTableName = "";
    rc = sendSQLStatement(false);

         // For MS a failed catalog query is ignored, because getDBTableList reads MS table names
         // from the config.
         if (DBCompany.equals("MS")) {
           rc = 0;
         }
         
        if (rc < 0) {
            textStatusField.setText("ERROR: "+Constants.errorString);
        } else {
          // getDBTableList walks the rows the catalog query left in jTModel, so it must run before
          // the probe query below replaces them.
          getDBTableList();
         }

      // After the list is read, a one-row dummy query chosen by database replaces the catalog rows
      // in the grid; MS and MSQ set the text but skip running it.
      if (DBCompany.equals("DB2")) {                                          
        queryTextArea.setText("select * from sysibm.sysdummy1");
     } else {
      if (DBCompany.equals("ORA")) {                                          

       queryTextArea.setText("select * from dual ");
      } else {
        if (DBCompany.equals("MSQ")) {                                          

         queryTextArea.setText("select * from users");
        } else {
            queryTextArea.setText("select * from dummy ");
        }
      }
     }

      // getDBCompany sets Constants.DBCompany together with DBCompany, so both tests see the same
      // code.
      if (Constants.DBCompany.equals("MS") || Constants.DBCompany.equals("MSQ")) {
        rc= 0;
      } else {
      rc = sendSQLStatement(false);
      }

      if (rc < 0) {
        textStatusField.setText("ERROR: "+Constants.errorString);
      }
       } // end of DBConnection success logic
     
        // Cleared on every path that reaches the end, including after a recursive retry, so later
        // calls attempt real connections.
        pgmStartup = false;
        
   } // end of method
   
//********************************************************************************************
//********************************************************************************************
//********************************************************************************************
    
  public void setDBConnectedScreenDisplay(boolean Connected) {
       // Colours lblDBConnect blue when connected and red otherwise; the label then reads, for
       // example, DBConnected:  false in red.
       if (Connected) 
          lblDBConnect.setForeground(java.awt.Color.blue);
      
       else
          lblDBConnect.setForeground(java.awt.Color.red);
      
       lblDBConnect.setText("DBConnected:  "+Connected);
       
       return;
       
   } // end setDBConnectedScreenDisplay()

//********************************************************************************************
//********************************************************************************************
//********************************************************************************************
    
  public void getDBTableList () {
     // Refills comboBox3 either from the config table names (for MS, MSQ, an unknown DBCompany or
     // the always-use flag) or from column 1 of each row the last catalog query put in jTModel; an
     // error while reading rows stops the loop but keeps the names already added.
     textStatusField.setText(
         "Please Wait... Loading Table List.");
      textStatusField.repaint();
      comboBox3.removeAllItems();
      newTableSelected = true;
      
      if (    DBCompany.equals("?")|| 
              DBCompany.equals("MS") || 
              DBCompany.equals("MSQ") ||
              ALWAYS_USE_CFG_FOR_TABLE_NAMES) {
          // table names come from the config file
          for (int x = 0; x < tableNamesFromCfg.size(); x++) {
              tmpstr =   (String) tableNamesFromCfg.get(x);
              // The return value is dropped, but trimComboBoxItem also stores its result in
              // tmpstr, so the padded name is what gets tested and added.
              trimComboBoxItem(tmpstr, MAX_COMBOBOX_TABLENAME_SIZE);
              // Padding to MAX_COMBOBOX_TABLENAME_SIZE makes every tmpstr at least 38 characters
              // long, so taking the first 30 cannot throw; the marker entry, saved without its
              // leading =, is kept out of the combo. Example: EMP becomes EMP plus 37 spaces and
              // is added.
              if (!tmpstr.substring(0, "ALWAYS_USE_CFG_FOR_TABLE_NAMES".length()).equals("ALWAYS_USE_CFG_FOR_TABLE_NAMES")) {
                      comboBox3.addItem(tmpstr);
              }
              System.out.println(":"+tmpstr);
          }
      } else {
            try {
              int   rowCount = jTModel.getRowCount();
              for(int x = 0; x < rowCount; x++) {
                  // Model column 1 of the catalog result holds the table name; jTModel.resultSet
                  // is also advanced once per row read.
                  tmpstr = (String) jTModel.getValueAt(x,1);
                  trimComboBoxItem(tmpstr, MAX_COMBOBOX_TABLENAME_SIZE);
                  comboBox3.addItem(tmpstr);
                  jTModel.resultSet.next();
                  System.out.println(":"+tmpstr);
              }
              
             } catch (Exception e) {
              System.out.println("Error Getting Table List..." +e.getMessage());
            }
       }
       textStatusField.setText("Done.");

      
       return;
       
   } // end getDBTableList()

//********************************************************************************************
//********************************************************************************************
//********************************************************************************************
    public String  trimComboBoxItem(String str, int maxSize) {
        // Gives every combo item a fixed width: strings longer than maxSize-3 are cut to maxSize-3
        // characters plus a dash, and shorter ones are padded with spaces to exactly maxSize.
        // Example with maxSize 40: a 45-character name becomes its first 37 characters and a dash
        // (38 in all), while ORDERS gets 34 spaces. The result is also left in tmpstr.
        if (str.length() > maxSize-3) {
            tmpstr = str.substring(0,maxSize-3);
            tmpstr = tmpstr+"-";
        } else {
            tmpstr = str+STRING_SPACES.substring(0, maxSize-str.length());
        }
        return tmpstr;
        
    } // end trimComboBoxItem()
    
//************************************************************************************************
public void buildInsertDialog() {
	// Builds insertPanel and insertScroller with one label and one text field per jTModel column,
	// pre-filling each field with an automatic value, a retry's saved text, or nothing. It only
	// builds the panel; processInsert shows it and reads fieldEdit. The first column without an
	// automatic value gets the focus.
	int x, y;
        String strTmp = "", strAutoInsert = "", strFromHashTbl = "";                        	 
        int numberOfColumns = jTModel.getColumnCount();
        Date dtNow = new Date();
        insertPanel = new JPanel(false);
        insertPanel.setLayout(new BoxLayout(insertPanel,
        BoxLayout.X_AXIS));
        insertScroller = new JScrollPane(insertPanel);
        Dimension 
        prefSize = new Dimension(600, 300), 
                    minSize = new Dimension(550,  300);
        insertScroller.setMinimumSize(minSize);
        insertScroller.setPreferredSize(prefSize);
        JLabel [] fieldLabel = new JLabel[numberOfColumns];
        fieldEdit = new JTextField[numberOfColumns];
        JPanel labelPanel = new JPanel(false);
        labelPanel.setLayout(new GridLayout(0,1));
        JPanelWithFocus editPanel = new JPanelWithFocus(false);
        editPanel.setLayout(new GridLayout(0,1));
        boolean focusColFound = false;
        int colToFocusOn = 0;

       
                    for (x=0; x<numberOfColumns; x++) {

                    	        strTmp = jTModel.getColumnName(x);
                                strTmp = strTmp.toUpperCase();
                                strAutoInsert = "";
                            	fieldLabel[x] = new JLabel(jTModel.getColumnName(x),
	                             JLabel.RIGHT);
	                     
                            	labelPanel.add(fieldLabel[x]);

                    // The loop body never uses y, so every pass computes the same value, and a
                    // break after a date or special-name match ends it at once. The column names
                    // LASTUSERUPD, LASTDATEUPD and TXNDATE win over any autoInsert entry.
                    for (y=0; y<Math.max(1, autoInsert.size()); y++) {  // all upper case comparison
                        if (strTmp.equalsIgnoreCase("lastuserupd")) {

                                System.out.println("="+USERID);
                                strAutoInsert = USERID;
                                break;
                        } else {
                                if (strTmp.equalsIgnoreCase("lastdateupd")) {

                                        System.out.println("="+SIMPLE_DATE_TIME_FORMAT);
                                        strAutoInsert = formatCurrentDateTime(SIMPLE_DATE_TIME_FORMAT);

                                        break;
                                } else {
                                        if (strTmp.equalsIgnoreCase("txndate")) {

                                        	System.out.println("="+
													SIMPLE_DATE_FORMAT);
                                        	strAutoInsert = formatCurrentDateTime(
														SIMPLE_DATE_FORMAT);

                                        	break;
                                        }
                                }
                        }

                        // Example: the config line ^STATUS=A gives a status column the default A,
                        // and ^CREATED=date gives a created column today's date in
                        // SIMPLE_DATE_FORMAT.
                        strFromHashTbl = (String) autoInsert.get(strTmp);
                        
                        if (strFromHashTbl != null) {
                            strAutoInsert = (String) autoInsert.get(strTmp);

                            if (strAutoInsert.equalsIgnoreCase("date")) {

                            	System.out.println(":="+
										SIMPLE_DATE_FORMAT);
                            	strAutoInsert =
                            formatCurrentDateTime(SIMPLE_DATE_FORMAT);
                                    break;
                            } else {
                                    if (strAutoInsert.equalsIgnoreCase("dateyyyymmdd")) {

                                    	System.out.println(":="+
												SIMPLE_DATE_FORMAT_YYYYMMDD);
                                    	strAutoInsert =
                                    formatCurrentDateTime(SIMPLE_DATE_FORMAT_YYYYMMDD);

                                    		break;
                                    } else {
                                            if (strAutoInsert.equalsIgnoreCase("datetime")) {

                                            	System.out.println(":="+
														SIMPLE_DATE_TIME_FORMAT);
                                            	strAutoInsert =
                                            formatCurrentDateTime(SIMPLE_DATE_TIME_FORMAT);

                                            	break;
                                            } else {
                                            	if (strAutoInsert.equalsIgnoreCase(
                                                        "datetimeyyyymmddhhmmss")) {

                                                	System.out.println(":="+
															SIMPLE_DATE_TIMEYYYYMMDDHHMMSS);
                                                	strAutoInsert =
                                                formatCurrentDateTime(SIMPLE_DATE_TIMEYYYYMMDDHHMMSS);

                                                	break;
                                            	}
                                            }
                                    }
                            }

                        } else {
                        	// Only columns with neither an autoInsert entry nor a special name
                        	// compete for focus, and the first of them wins.
                        	if (!focusColFound) {
                                    focusColFound = true;
                                    colToFocusOn = x;
                                }

                            }
                       } // end for loop y

                       fieldEdit[x] = new JTextField(strAutoInsert);
                       // After a failed insert the typed values come back and override the
                       // automatic defaults; slots holding a single space are left alone.
                       if (globalRC != 0) {
                           if (fieldEditSave[x] != null && 
                                   !fieldEditSave[x].equalsIgnoreCase(" ")) { // skip empty cols
                               fieldEdit[x].setText(fieldEditSave[x]);
 
                           }
                       }

                       if (focusColFound && x == colToFocusOn) {
                           System.out.println("RFocus: "+fieldEdit[x].isRequestFocusEnabled());
                           System.out.println("RFocusPanel: "+editPanel.isRequestFocusEnabled());
                           System.out.println("FOCUS: "+x+" field: "+fieldLabel[x]);
                           System.out.println(fieldEdit[x].isFocusCycleRoot());
                           System.out.println(fieldEdit[x].isFocusTraversable());

                           System.out.println("RFocusX: "+fieldEdit[x].isFocusTraversable());

                           fieldEdit[x].requestFocus();
                           textFieldToFocusOn = fieldEdit[x];
                           System.out.println("RFocusX: "+fieldEdit[x].isFocusTraversable());
                       }
                       editPanel.add(fieldEdit[x]); 

                       }
                   // set first enabled=false so ignores key and focus
                   if (Constants.countColumnInUse) {
                       fieldEdit[0].setEnabled(false);
                       
                   }
                   editPanel.setNextFocusableComponent(fieldEdit[0]);


                       // Fields whose label contains date or user after its second character are
                       // disabled. The match is case-sensitive, so lastdateupd is locked but
                       // LASTDATEUPD is not, and username stays editable because its match is at
                       // index 0. Disabled fields are still read by processInsert, so their
                       // automatic values are sent.
                       for (x=0; x<numberOfColumns; x++) {
                    	   	strTmp = fieldLabel[x].getText();
                              if (strTmp.indexOf("date") > 1) {
                                   fieldEdit[x].setEnabled(false);
                                   System.out.println(x+" fieldEdit[x] setEnabled(false) ");
                              } else if (strTmp.indexOf("user") > 1) {
                                   fieldEdit[x].setEnabled(false);
                                   System.out.println(x+" fieldEdit[x] setEnabled(false) ");
                              }
                              if	(strTmp.indexOf("sel") > 1) {
                                    fieldEdit[x].selectAll();  
                                    System.out.println(x+" fieldEdit[x] selectAll() ");
                              }
                              // Every field's text is selected so typing replaces the default.
                              fieldEdit[x].selectAll(); 
                        }


                       insertPanel.add(labelPanel);
                       insertPanel.add(editPanel);

       
} // end buildInsertDialog()

//********************************************************************************************
//********************************************************************************************

   public void createConnectionDialog() {
        // Builds connectionPanel with user, password and URL fields and decides where the
        // connection settings come from. Once connected, or when DBConnectButton is set, the
        // static values are refreshed from the on-screen fields; otherwise the on-screen fields
        // are seeded from the config values. Either way getDBCompany recomputes DBCompany from the
        // driver.
        userNameLabel = new JLabel("User name: ", JLabel.RIGHT);
        userNameField = new JTextField("");
        passwordLabel = new JLabel("Password: ", JLabel.RIGHT);
        passwordField = new JPasswordField("");
        serverLabel = new JLabel("Database URL: ", JLabel.RIGHT);

        System.out.println("+"+DBConnected);
        if (DBConnected || DBConnectButton) {
            System.out.println("--"+textFieldDBConnect.getText()+"--");
            serverField.setText(textFieldDBConnect.getText());
            DBDriver = textFieldDBDriver.getText();
            USERID = textFieldUser.getText();
            PWD = textFieldPwd.getText();
            SCHEMA = textFieldSchema.getText();
            getDBCompany(DBDriver);
        } else {
            System.out.println("++"+serverJDBCODBC+"--");
            // serverField gets a new instance here, before the panel below adds it, so the panel
            // always holds the current field.
            serverField = new JTextField(serverJDBCODBC);
              serverField.setText(serverJDBCODBC);
              textFieldDBConnect.setText(serverJDBCODBC);
              textFieldDBDriver.setText(DBDriver);
              textFieldUser.setText(USERID);
              textFieldSchema.setText(SCHEMA);
              getDBCompany(DBDriver);
        }
        // Reset so the next call falls back to the config values unless a caller sets the flag
        // again.
        DBConnectButton = false;
        
      connectionPanel = new JPanel(false);
      connectionPanel.setLayout(new BoxLayout(connectionPanel,
                             BoxLayout.X_AXIS));

     JPanel namePanel = new JPanel(false);
     namePanel.setLayout(new GridLayout(0, 1));
     namePanel.add(userNameLabel);
     namePanel.add(passwordLabel);

     namePanel.add(serverLabel);

     JPanel fieldPanel = new JPanel(false);
     fieldPanel.setLayout(new GridLayout(0, 1));
     fieldPanel.add(userNameField);
     fieldPanel.add(passwordField);
     fieldPanel.add(serverField);

     connectionPanel.add(namePanel);
     connectionPanel.add(fieldPanel);

  }   

////*******************************************************************************************
////*******************************************************************************************

public JMenuBar makeMenus() {

  // Builds the File, Edit and Help menus and wires each item; Open carries two listeners, one of
  // them calling dumpTable, and the send, insert, delete and about items get listener objects
  // built with this instance, while Help's listener gets none.
  JMenuBar mbar = new JMenuBar();
  
  JMenu   fileMenu = new JMenu("File");
  JMenu   editMenu = new JMenu("Edit");
  JMenu   miscMenu = new JMenu("Help");

  JMenuItem tfetch = new  JMenuItem("Open");
  JMenuItem tsend = new  JMenuItem("send a command");

  JMenuItem tupdate = new  JMenuItem("insert a record");
  JMenuItem tdel = new  JMenuItem("delete a record");

  JMenuItem thelp = new  JMenuItem("DBAny Help");
  JMenuItem tabout = new JMenuItem("About DBAny");

  tsend.addActionListener(new DBAny$1(this));

  tfetch.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed (java.awt.event.ActionEvent e)
      {
      dumpTable();
      }
      });     
  // added last so that it runs first: pick and load a table, then the dump
  tfetch.addActionListener(new DBAny$2(this));

  tupdate.addActionListener(new DBAny$3(this));
  tdel.addActionListener(new DBAny$4(this));
  thelp.addActionListener(new DBAny$5());
  tabout.addActionListener(new DBAny$6(this));
  
  fileMenu.add(tfetch);
  fileMenu.addSeparator();
  
  editMenu.add(tsend);
  editMenu.add(tupdate);
  editMenu.add(tdel);
  
  miscMenu.add(thelp);
  miscMenu.add(tabout);
  
  mbar.add(fileMenu);
  mbar.add(editMenu);
  mbar.add(miscMenu);
  
  return mbar;
}

//********************************************************************************************
//********************************************************************************************

     public static String formatCurrentDateTime(String format) {
                // Formats the current moment with the given pattern in TIME_ZONE, building a new
                // formatter on each call so a changed TIME_ZONE applies at once; an unknown zone
                // ID falls back to GMT, as TimeZone.getTimeZone does.
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                formatter.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));

                return formatter.format(new Date(System.currentTimeMillis()));
   }
   
//********************************************************************************************
//********************************************************************************************

public void dumpTable() {
  // Asks for a file through dumpName but only prints the chosen name; the dump always goes to
  // standard output, header first, each value followed by a comma, and it runs even if the dialog
  // is cancelled. Example: columns ID and NAME with one row 7, Red print ID,NAME, then 7,Red, on
  // the next line.
  System.out.println("dumpTable()");
  int result = JOptionPane.showOptionDialog(tableAggregate,
                                    dumpName, "file to save to:",
                                    JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                    null, null, null);

  if (result == JOptionPane.OK_OPTION) {
     System.out.println(dumpName.getSelectedFile().getName());
  }

  int numColumns = jTModel.getColumnCount();
  int curColumn = 0;

  // print the colheads
  while(curColumn < numColumns) {
    System.out.print(
      jTModel.getColumnName(curColumn++)+","
    );
  }

  System.out.println();

  int numRows = jTModel.getRowCount();
  int curRow = 0;

  System.out.println("Rows="+numRows);

  while(curRow < numRows) {
    curColumn = 0;

    while(curColumn < numColumns) {
      System.out.print(jTModel.getValueAt(curRow, curColumn++)+",");
    }
    System.out.println();
    curRow++;
  }


}

//********************************************************************************************
//********************************************************************************************

public void fetchTableUsingList() {
  // Shows the configured table list, then loads the table at the selected index with select * and
  // records it in curTableName; the load runs whether or not OK was chosen, so a row must be
  // selected.
  System.out.println("fetchTableUsingList()");
  int result = JOptionPane.showOptionDialog(tableAggregate,
                                    tNameSList,
                                    "table to open:",
                                    JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                    null, null, null);

  if (result == JOptionPane.OK_OPTION) {
     tNameList.getSelectedValue();
  }
 
  System.out.println("curTableName="+curTableName);
  // fNames and tNames grow together for each config table line, so the list index picks the
  // matching fNames entry.
  curTableName = (String ) fNames.get(tNameList.getSelectedIndex());
  jTModel.executeQuery("select * from "+curTableName,curTableName);
  firstColumn = columnOne;

  System.out.println(
    "fetchTableUsingList(): select * from "+curTableName);
  
} //end fetchTableUsingList()

//********************************************************************************************
//********************************************************************************************

public int sendSQLStatement(boolean queryBox) {
  // Runs the text of queryTextArea through jTModel.executeQuery, reports the outcome in
  // textStatusField and returns its rc, 0 on success. With queryBox true it first shows the
  // editable SQL dialog, restored from queryTextAreaHold; Cancel or closing the dialog returns 0
  // without running anything.
  rc = 0;
  
  System.out.println("sendSQLStatement()");
  textStatusField.setText("Please Wait... Executing SQL Query. ");

  if (queryBox) {
    queryTextArea.setText(queryTextAreaHold);
    queryTextArea.setSelectionStart(0); 
          Object [] options = { "OK", "Cancel" };
          int ansSQL=
        JOptionPane
    .showOptionDialog( tableAggregate, queryAggregate,
     "query to send:", JOptionPane.DEFAULT_OPTION,
     JOptionPane.WARNING_MESSAGE, null,  options, options[0]);
          
        if (ansSQL != 0) { // non- 0- resp is cancel
            textStatusField.setText(cancelSelected);
            
            return 0; // successful...we cancelled
        }

  
        tNameList.getSelectedValue();
        // An emptied area is not remembered, so the next dialog still offers the last real query.
        if (queryTextArea.getText().length() > 0) {
            queryTextAreaHold = queryTextArea.getText();
        }
    }


    rc = jTModel.executeQuery(queryTextArea.getText(),curTableName);
  if (rc !=0) {
      tmpstr =  "ERROR:";
      // A message containing able, as in table or Table, gets a hint about the schema instead of
      // the ERROR: prefix.
      if (Constants.errorString.indexOf("able") > -1) {
          tmpstr = "See 'Schema' FAQ-Help? ";
      } 
      if (Constants.errorString.indexOf("\n") > -1) {
          Constants.errorString = Constants.errorString.substring(0,Constants.errorString.indexOf("\n"));
      }
      tmpstr = tmpstr + Constants.errorString;
      // The status text is capped at 80 characters: a 120-character message shows only its first
      // 80, prefix included.
      if (tmpstr.length() > 80) {
        tmpstr = tmpstr.substring(0, 80);
      } 
      textStatusField.setText(tmpstr);
  } else {
    textStatusField.setText("Done... rc="+rc);
  }

  System.out.println(queryTextArea.getText());
  
 
  if (curTableName.equals("")) {
         // do nothin 
  } else {
   jTModel.fixup();
  }
  
  return rc;
  
} //end sendSQLStatement()

//********************************************************************************************
//********************************************************************************************

public void createTNameListDialog() {
  // Builds the table list that fetchTableUsingList shows from tNames, so it must run after
  // readConfig has filled tNames.
  System.out.println("createTNameListDiaglog()");

  tNameList = new JList(tNames);
  tNameSList = new JScrollPane(tNameList);
}

//********************************************************************************************
//********************************************************************************************

public void getDBConnInfo(String DBConnStr) {

      // Parses a connection line of the form URL|driver|schema|user/encodedPassword| into
      // serverJDBCODBC, DBDriver, SCHEMA, USERID and PWD, decoding the password with
      // decryptString. Every delimiter must be present, including the final |; a missing one makes
      // indexOf return -1 and substring throw. Example: jdbc:x:db|a.Drv|APP|u1/ijk| gives URL
      // jdbc:x:db, driver a.Drv, schema APP, user u1 and PWD xyz.
      int pos = 0;
        serverJDBCODBC = DBConnStr.substring(pos, 
                DBConnStr.indexOf('|')); // URL
      pos = DBConnStr.indexOf('|');
      DBDriver = DBConnStr.substring(pos+1, 
                DBConnStr.indexOf('|', pos+1));
      pos = DBConnStr.indexOf('|',pos+1);
      SCHEMA = DBConnStr.substring(pos+1, 
               DBConnStr.indexOf('|',pos+1));
      pos = DBConnStr.indexOf('|',pos+1);
      USERID = DBConnStr.substring(pos+1, 
               DBConnStr.indexOf('/',pos+1));
      pos = DBConnStr.indexOf('/',pos+1);
         
        PWD = DBConnStr.substring(pos+1, 
                DBConnStr.indexOf('|',pos+1));
        PWD = decryptString(PWD); 

      System.out.println("^"+
          serverJDBCODBC+ "^"+DBDriver+"^"+USERID);
  }
//********************************************************************************************
//********************************************************************************************

public void getDBCompany(String DBDriverStr) {
    // Maps the driver text, then the URL in serverJDBCODBC, to a short code stored in DBCompany
    // and Constants.DBCompany; the first test that matches wins and no match gives ?. Each test
    // needs indexOf > 0, so a match at the very first character does not count. Example: driver
    // text x.y.mysql.Drv has mysql at index 4, giving MSQ.
    if (DBDriverStr.indexOf("Ora") > 0) {
        DBCompany = "ORA";
    } else if (DBDriverStr.indexOf("db2") > 0) {
        DBCompany = "DB2";
     } else if (DBDriverStr.indexOf("mysql") > 0) {
        DBCompany = "MSQ";
     } else if (serverJDBCODBC.indexOf("Access") > 0) {
        DBCompany = "MS";
     } else if (serverJDBCODBC.indexOf("ANY") > 0) {
          DBCompany = "SYB";
     } else if (serverJDBCODBC.indexOf("any") > 0) {
          DBCompany = "SYB";
     } else {
          DBCompany = "?";
     }
    System.out.println("DBCompany="+DBCompany);
      Constants.DBCompany = DBCompany;
    return;  
}

//********************************************************************************************
//********************************************************************************************

public void getColumnListForTable() {
                // only rebuild the column list when a new table was selected
                if (newTableSelected) {
                    System.out.println("New Table Selected: "+curTableName);
                    newTableSelected = false;
                } else {
                    return;
                }
          // Refills comboBox1 with the current table's column names, skipping model column 0, and
          // blanks the matching fieldEditSave slots; columnOne becomes the first listed name,
          // padded. Example: columns ID, NAME and CITY list NAME and CITY, each padded to 40, and
          // columnOne is the padded NAME.
          comboBox1.removeAllItems();
          int x;
          System.out.println(jTModel.getColumnCount());
          for (x=0; x< jTModel.getColumnCount(); x++) {
            if (x >= MAX_DB_COLS) {
                tmpstr =  "ERROR: MAX_DB_COLS="+MAX_DB_COLS+"; x="+x;
              System.out.println(tmpstr);
                            logfile.writeLogFile(tmpstr);
              break;
            }
            // Each slot gets a single space, the empty marker that buildInsertDialog skips.
            fieldEditSave[x] = " ";
            
            if (comboBox1.getItemCount() < jTModel.getColumnCount()) {  
                 tmpstr = jTModel.getColumnName(x);
                 if (tmpstr != null && x != 0) {
                                 tmpstr = trimComboBoxItem(tmpstr, MAX_COMBOBOX_COLUMN_SIZE);
                     comboBox1.addItem(tmpstr);
                 }
            }   

          }
         // With a one-column table the combo stays empty and getItemAt(0) yields null.
         columnOne = (String) comboBox1.getItemAt(0);
          System.out.println("*"+columnOne);
          
          newTableSelected = false;
}
//************************************************************************************************
public int displayGenericWarning(String[] label) {
      // Shows the first two strings of label in monospaced type in a fixed-size warning with a
      // single OK button; it returns 0 for OK and -1 if the dialog is closed, and returns 0
      // without showing anything in TEMP or EXPT mode. The mode test here is case-sensitive,
      // unlike the TEMP test in activateConnectionDialog.
      int ans = 0;
    if (! (mode.equals(TEMP) || mode.equals(EXPT)) ) {
      warnPanel = new JPanel(false);

      warnPanel.setLayout(new BoxLayout(warnPanel,BoxLayout.X_AXIS));

      warnScroller = new JScrollPane(warnPanel);
      Dimension prefSize = new Dimension(540, 100),
                minSize = new Dimension(540,  100);
      warnScroller.setMinimumSize(minSize);
      warnScroller.setPreferredSize(prefSize);
      JPanel labelPanel = new JPanel(false);
      labelPanel.setLayout(new GridLayout(0, 1));
      JLabel lblTmp1 = new JLabel(label[0]);
      JLabel lblTmp2 = new JLabel(label[1]);
      lblTmp1.setFont(new Font("Monospaced", Font.PLAIN, 12));
      lblTmp2.setFont(new Font("Monospaced", Font.PLAIN, 12));
      labelPanel.add(lblTmp1);
      labelPanel.add(lblTmp2);
      warnPanel.add(labelPanel);
   
       Object [] options = { "OK" };
       ans =
       JOptionPane 
              .showOptionDialog(tableAggregate, warnScroller, "Warning:",
                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
      
    } else {
        ans = 0;
    }
    return ans;
}
//********************************************************************************************
    public void readConfig() throws FileNotFoundException,IOException{
        // Locates and reads the config file line by line, filling connection, mode, row-count,
        // banner, contact, browser, auto-insert, special and table settings. Before opening the
        // file it creates the log and runs verifyLic. A missing config file ends the program with
        // status -1; other read errors reach the caller.
        String str="", newName="", tableName="", columnName="";
        BufferedReader in = null;
        long recsread= 0, tablesRead= 0;

        try {
	
            File inputFile = new File(JavaConfig);
            // The config name is relative, so its absolute path is the working directory plus
            // DBAn.cfg, and cutting at the last separator leaves that directory.
            PGMPATH = inputFile.getAbsolutePath();
   
            
        	PGMPATH = PGMPATH.substring(0,PGMPATH.lastIndexOf(File.separatorChar));

        	// A working directory containing Document is replaced by the fixed install directory.
        	if (PGMPATH.indexOf(DefaultPartialWinXPDir) > -1) { // WinOS
        	    PGMPATH = "C:\\Program Files\\DBAny";
                System.out.println("PATH='Documents\\', changing to: "+PGMPATH);
                logfile.writeLogFile(   "PATH='Documents\\', changing to: "+PGMPATH);
        	}
            System.out.println("="+PGMPATH);
            
            Constants.PGMPATH = PGMPATH;
            
            logfile = new LogFile();
            logFileBufferedWriter = LogFile.getLogFileBufferedWriter();
            if (logFileBufferedWriter == null) {
                System.out.println("DBAny() Err: logFileBufferedWriter==null");
            }
            System.out.println("readConfig(): STARTING DBAny");
            logfile.writeLogFile("readConfig(): STARTING DBAny");

		        OS = System.getProperty("os.name");
		        String cfgFile = "";
		
		        System.out.println("OperatingSystem="+OS);
		        logfile.writeLogFile("OperatingSystem="+OS);

                // A path containing JavawJDBC reads the config from a subfolder relative to the
                // working directory instead of from PGMPATH.
                if (inputFile.getAbsolutePath().indexOf("JavawJDBC") > 0) { // JBuilder
                    cfgFile = "JBUILDER\\" + JavaConfig;
                    
                } else {
                	cfgFile = PGMPATH+File.separator+ JavaConfig;
                }


         // verifyLic runs before the config is opened because it may copy a newer config over the
         // one in PGMPATH.
         verifyLic();
	       in = new BufferedReader(new FileReader(cfgFile));
       } catch (FileNotFoundException e) {
         System.out.println("ERROR: Config File Not Found: "+JavaConfig);
         System.exit(-1);
       }
        lblColInUse.setText(colInUseHdg);  
        newName = in.readLine();
        int jdbcRecsRead = 0;
        recsread = 1;    
      System.out.println(serverJDBCODBC);
      // connection and password lines are not echoed
      if (newName != null && newName.indexOf("jdbc") < 0 && newName.toUpperCase().indexOf("PWD") < 0) {
          System.out.println(newName);
      }
      
      String strInputLabel = "";
      String strInputValue = "";
     StringTokenizer lineField = null;
        while (newName != null) {
        // Classification order matters: a # anywhere makes the whole line a comment, and jdbc is
        // tested before every other key, so a line containing # or jdbc is never read as another
        // setting.
        if (newName.indexOf("#") > -1) {
            // skip comments
            } else {

            // Only the first stored connection is parsed here; the combo shows each line trimmed
            // to 55 characters (MAX_COMBOBOX_COLUMN_SIZE*2-25), so a 70-character line shows its
            // first 52 plus a dash.
            if (newName.indexOf("jdbc") > -1) {  // max 10 DBConn 
               jdbcRecsRead++;
               if (jdbcRecsRead < (MAXDBCONNECTIONS+1)) {
                   DBConnections[jdbcRecsRead-1] = newName;
                   if (jdbcRecsRead == 1) {
                      getDBConnInfo(newName);
                   }
                   newName = trimComboBoxItem(newName, ((MAX_COMBOBOX_COLUMN_SIZE * 2)-25));
                  comboBoxDBConnections.addItem(newName);
               }
            } else if (newName.indexOf("MODE") > -1) { // MODE=
               // Everything after the first = is kept, so MODE=TEMP gives TEMP.
               mode = newName.substring(newName.indexOf("=")+1);
            } else if (newName.indexOf("ROWCOUNT") > -1) { // ROWCOUNT=
               rowCount = newName.substring(newName.indexOf("=")+1);

               lblRowCount.setText(rowCountHdg+rowCount);
                // A non-numeric value falls back to 2000 rows, but lblRowCount still shows the raw
                // text.
                try {
                    Constants.ROW_COUNT = Integer.parseInt(rowCount); 
                } catch (Exception e) {
                    Constants.ROW_COUNT = 2000; 
                    System.out.println("ERROR: rowCount not valid in Config File, setting to 2000 ");
                }
            } else if (newName.indexOf("BANNERNAME") > -1) { // BANNERNAME=
               bannerName = newName.substring(newName.indexOf("=")+1);
            } else if (newName.indexOf("-") == 0) { // -
               emailAddr = newName.substring(1); // strip off the '-'
            } else if (newName.indexOf("%") > -1) { // %
               browserPath = newName.substring(1); // strip off the '%'
            } else if (newName.indexOf("^") > -1) { // ^
            // Example: ^status=A stores STATUS mapped to A; the key is uppercased to match the
            // uppercased column names in buildInsertDialog.
            strInputLabel = newName.substring(1, newName.indexOf("=")); // strip off the '^'
            strInputLabel = strInputLabel.toUpperCase() ;
            strInputValue = newName.substring((newName.indexOf("=")+1));  // adj for '='
            System.out.println("Label="+strInputLabel+", Value="+strInputValue);
            autoInsert.put(strInputLabel, strInputValue);
            } else if (newName.indexOf("*") > -1) { // *
            // Only TIME_ZONE, SUUSERID and SUPWD are recognised after the *; other names are
            // ignored, and SUPWD is decoded the same way as connection passwords.
            str = newName.substring(1, newName.indexOf("="));
	    	    if (str.equalsIgnoreCase("TIME_ZONE")) { 
                    	    TIME_ZONE = newName.substring((newName.indexOf("=")+1));
				System.out.println("TIME_ZONE="+TIME_ZONE);
            } 
            
	    	    if (str.equalsIgnoreCase("SUUSERID")) { 
            	    SUUSERID = newName.substring((newName.indexOf("=")+1));
	        	} 
	    	    if (str.equalsIgnoreCase("SUPWD")) { 
              	    SUPWD = newName.substring((newName.indexOf("=")+1));
                    SUPWD = decryptString(SUPWD); 
	        } 
            
            
           } else {
            // Any other line is a table entry of four comma-separated fields: name, column, key
            // column and list name. Example: XEMP,NAME,ID,Employees adds XEMP to tNames, Employees
            // to fNames and EMP, its first character dropped, to tableNamesFromCfg. A line with
            // fewer than four fields throws, is logged and keeps whatever was added before the
            // failure.
            tablesRead++;
             try {
      		lineField = new StringTokenizer(newName,",");
      		tableName = lineField.nextToken();
        		if (tableName.equals("=ALWAYS_USE_CFG_FOR_TABLE_NAMES")) {
        		    ALWAYS_USE_CFG_FOR_TABLE_NAMES = true;
        		    System.out.println("=ALWAYS_USE_CFG_FOR_TABLE_NAMES=true");
        		}
      		tNames.addElement(tableName);
      		columnName = lineField.nextToken();
        		column2Key = lineField.nextToken();
      		fNames.addElement(lineField.nextToken());
                    tableNamesFromCfg.add(tableName.substring(1)); // save table where we know where it came from
                  } catch (Exception e) {
              tmpstr = "Error: readConfig(): "+tableName+"; Exception="+e.toString();
                  System.out.println(tmpstr);
                  logfile.writeLogFile(tmpstr);
            }
           } // non-matched parms - must be tables
            } // non-Comment Records
            
            newName = in.readLine();
            
            recsread++;
            if (newName != null && newName.indexOf("jdbc") < 0 && newName.toUpperCase().indexOf("PWD") < 0) {
                System.out.println(newName);
            }
        }
        in.close();

            logfile.writeLogFile("tableOne="+tableOne);
            System.out.println("tableOne="+tableOne);
        
    } // end readConfig()

//********************************************************************************************

public void verifyLic() {
	           // Runs fl.exe from PGMPATH and treats its exit code as the license result: a
	           // negative code, or a failure to start or wait for the program, sets licExpired,
	           // with -1, -2 and -3 each logging their own reason. When the license holds, a newer
	           // config at the drive root is copied over the one in PGMPATH. The local mode
	           // declared here hides the static mode field, so this method never changes the run
	           // mode.
	           String   file   = "", fileCfg= "c:\\DBAn.cfg",
	            mode  = "rw", fileAlreadyExists =  "C:\\DBAnRan";    
	           boolean fileExists = false, fileExistsCheck = true;
	        int flr = 0;
	        	int randInt = 0, randIntSave = 0; 
	        	byte [] byteBytes = {(char) 0x16};
	        	
	           byte [] byteFl;
	           
	           String   s1 = PGMPATH+"\\"+"fl.exe";
	           Runtime  runtime1 = Runtime.getRuntime();
	           
	           try {
	        	   Process process  =  runtime1.exec(s1);
	        	   
	       		   try {
	       			   process.waitFor();
	       			   flr = process.exitValue();
	       			   String str =  String.valueOf(process.exitValue());
	       		       
	       		       // insert it into the array
	       		       byteFl = str.getBytes();
	       		       for (int x = 0; x < byteBytes.length; x++) {
	       		    	   if (x == 11 || x == 6) {
	       		    		   continue;
	       		    	   }
	       		    	   if (x < 6) {
	       		    		   byteBytes[x] += byteFl[x];
	       		    	   }
	       		    	   if (x > 6 && x <  11)  {
	       		    		   byteBytes[x] += byteFl[x-1];
	       		    	   }
	       		       }
	                       
	       		   } catch (InterruptedException ie) {
                                       System.out.println("Unable to waitFor() "+s1);
                                       logfile.writeLogFile("Unable to waitFor() "+s1);
	                       System.out.println("Lic:  Expired - InterruptedException. Cant find file."); 
	                       logfile.writeLogFile("Lic:  Expired - InterruptedException. Cant find file."); 
	                       licExpired = true;
	       		   }
	           } catch (IOException ex) {
                           System.out.println("Unable to exec(): "+s1);
                           logfile.writeLogFile("Unable to exec(): "+s1);
	                   System.out.println("Lic:  Expired - IOException. Cant find file.");
	                   logfile.writeLogFile("Lic:  Expired - IOException. Cant find file.");
	                   licExpired = true;
	           }

	           
	           // convert from Array to String
	           for (int x = 0; x < byteBytes.length; x++) {
	        	file =file+(char)  byteBytes[x];
	           }
	           
	           
	           if (file.hashCode() > (-100000)) {
	        	   file = file + Long.toString(file.hashCode()); 
	           }
	           
	           	               if (flr < 0) {
	           	                   if (flr == -1) {
	           	                       System.out.println("Lic:  Expired - Cant find file."); 
	           	                       logfile.writeLogFile("Lic:  Expired - Cant find file."); 
	           	                   }
	           	                   
	           	                   if (flr == -2) {
	           	                       System.out.println("Lic:  Expired - Cant move pointer."); 
	           	                       logfile.writeLogFile("Lic:  Expired - Cant move pointer."); 
	           	                   }
	           	                   
	           	                   if (flr == -3) {
	           	                       System.out.println("Lic:  Expired."); 
	           	                       logfile.writeLogFile("Lic:  Expired."); 
	           	                  }
	           	                   
	           	                   licExpired=true;
	           	               } else {
	           	                  if (flr == 1) {
	           	                   System.out.println("Lic:  Pass."); 
	           	                   logfile.writeLogFile("Lic:  Pass."); 
	           	                  } else {
	           	                   System.out.println("Lic:  Updated."); 
	           	                   logfile.writeLogFile("Lic:  Updated."); 
	           	                  }
	           	               }

	           	               if (!licExpired) {

	           	            	   
	           	                   		File inputFileCfg = new File(fileCfg);
	           	                   		File inputFileCfgCurDir = new File((PGMPATH+"\\"+JavaConfig));

	           	                   		logfile.writeLogFile("--Cfg \\date="+
	           	                   				inputFileCfg.lastModified()+
	           	                   				"; CurDirdate= "+
	           	                   				inputFileCfgCurDir.lastModified());
	           	                   		System.out.println ("--Cfg \\date="+
	           	                   				inputFileCfg.lastModified()+
	           	                   				"; CurDirdate= "+
	           	                   				inputFileCfgCurDir.lastModified());
	           	                   		
	           	                   		// File.lastModified returns 0 for a missing file, so a
	           	                   		// value below 1 means the local config cannot be found.
	           	                   		if (inputFileCfgCurDir.lastModified() < 1) {
	           	                   			logfile.writeLogFile("Error: --Cfg CurDirdate "+
	           	                   					"inputFileCfgCurDir.lastModified() = "+
	           	                                           inputFileCfgCurDir.lastModified());
	           	                   			System.out.println ("Error: --Cfg CurDirdate "+
	           	                   					"inputFileCfgCurDir.lastModified() = "+
	           	                                           inputFileCfgCurDir.lastModified());
	           	                   		}
	           	                   		
	               				String   s = "cp "+fileCfg+" "+PGMPATH+"\\"+JavaConfig;
	               				Runtime  runtime = Runtime.getRuntime();

	           	                   		// Copying happens only when both files exist and the root
	           	                   		// copy is newer; a missing root file reads as time 0 and
	           	                   		// never wins. Failures to run or wait for the copy are
	           	                   		// printed and otherwise ignored.
	           	                   		if (inputFileCfg.lastModified() >  inputFileCfgCurDir.lastModified()) {
		           	                   		if (inputFileCfgCurDir.lastModified() > 0 ) { 

			           	                   		System.out.println ("--Reinstall? CFG CurDir is obsolete, using C:\\ ");
			           	                   		logfile.writeLogFile("--Reinstall? CFG CurDir is obsolete, using C:\\ ");
		           	                   			
		               	               
		               				try {
		               					Process process = runtime.exec(s);
		               			  
		               				   try {
		               				       process.waitFor();
		               				   } catch (InterruptedException ie) {
		               				       System.out.println("Unable to waitFor() "+
			           	                          JavaConfig.substring(0));
		               				   }
		               				} catch (IOException ex) {
		               				   System.out.println("Unable to exec(): "+
		               						   JavaConfig.substring(0));
		               				}
		           	                   		}

	           	                   }

	            }
	           
	        return ;
}
//********************************************************************************************
//********************************************************************************************
//********************************************************************************************

public DBAny() throws FileNotFoundException,IOException{

        // Builds the UI in a fixed order: readConfig first, because the connection form, banner
        // and table list read its values; then the widgets and frame; then the login through
        // activateConnectionDialog, which needs textStatusField, frame and connectionPanel; and
        // only then the table, which replaces the null tableAggregate that earlier dialogs used as
        // their parent.
        users.put("5486","pwd");

        users.put("1111","pwd11");
        users.put("2222","pwd22");
        users.put("3333","pwd33");
        users.put("4444","pwd44");
        users.put("5555","pwd55");

        users.put("9999","pwd");

    GridBagConstraints gbc = new GridBagConstraints();

  fontMonospaced = new Font("Monospaced", Font.BOLD, 12);
  
  mainPanel = new JPanel();
    mainPanel1 = new JPanel();
    mainPanel2 = new JPanel();

    comboBox1.setFont(fontMonospaced);
    comboBox2.setFont(fontMonospaced);
    comboBox3.setFont(fontMonospaced);
    comboBoxDBConnections.setFont(fontMonospaced);

    buttonTable1.setFont(fontMonospaced);
    buttonDBConnect.setFont(fontMonospaced);
    

    // Top Panel
    readConfig();
    createConnectionDialog();

    // Placeholder query text; a successful connect overwrites it with the catalog and probe
    // queries.
    queryTextArea =
    new JTextArea("SELECT [CourseID],[CourseTitle],[Hours]\n"+
      "FROM Course \nWHERE [CourseID] = 'MATH201';",25,25);    

    queryAggregate = new JScrollPane(queryTextArea);

    queryAggregate.setBorder(new BevelBorder(BevelBorder.LOWERED));

    // Null until createTable runs after login, so the login dialog and any early warning get no
    // parent component and JOptionPane uses its default frame.
    tableAggregate = null;
    
    // Bottom Panel
   
    mainPanel1.setLayout(new GridBagLayout());

    JLabel label1 = new JLabel(bannerName);
    label1.setFont(new Font("Serif", Font.ITALIC, 35));

    buttonTable1 = new JButton(BUTTON_TABLE_LABEL);
    // The button listeners are separate objects built with this instance and, for the two table
    // buttons, with their text fields as well.
    buttonTable1.addActionListener(new DBAny$7(this));

    buttonDBConnect = new JButton("Connect");
    buttonDBConnect.addActionListener(new DBAny$8(this));
    
    JButton buttonTable2 = new JButton(tableTwo);
    buttonTable2.setFont(new Font("Serif", Font.BOLD, 10));
    final JTextField textField2 = new JTextField(30);
    
    buttonTable2.addActionListener(new DBAny$9(this, textField2));
    final JTextField textField3 = new JTextField(30);
   
    JButton buttonTable3 = new JButton("Enrollment:");
    buttonTable3.setFont(new Font("Serif", Font.BOLD, 10));
    buttonTable3.addActionListener(new DBAny$10(this, textField3));

    textStatusField = new JTextField(60); 
    textStatusField.setFont(new Font("Serif", Font.ITALIC, 15)); 
    textStatusField.setEditable(false);
    textStatusField.setBackground(Color.green);
    
    comboBox1.addActionListener(new DBAny$11());
    comboBox3.addActionListener(new DBAny$12(this));
    comboBoxDBConnections.addActionListener(new DBAny$13(this));
    JLabel lbl = new JLabel("    ");
    JLabel lblTables = new JLabel("Tables");
    JLabel lblColumns = new JLabel("Columns");

    // Each control takes a triple of gridder rows: gridder[0..2] is {3,0},{5,2},{0,EAST}, which
    // puts the banner at column 3, row 0, spanning 5 by 2 cells, with no fill and anchored east.
    GBC(gbc, gridder[0], gridder[1], gridder[2]);
    mainPanel1.add(label1,gbc);

    // gridder[51..53] is {0,0},{4,2},{0,EAST}, which places the connection combo at the top left,
    // spanning 4 by 2 cells.
    GBC(gbc, gridder[51], gridder[52], gridder[53]);
    mainPanel1.add(comboBoxDBConnections,gbc);
    
    GBC(gbc, gridder[3], gridder[4], gridder[5]);
    mainPanel1.add(buttonTable1,gbc);
    
    GBC(gbc, gridder[6], gridder[7], gridder[8]);
    mainPanel1.add(textFieldSearch,gbc);
    
    GBC(gbc, gridder[24], gridder[25], gridder[26]);
    mainPanel1.add(textFieldSchema,gbc);


    GBC(gbc, gridder[9], gridder[10], gridder[11]);
    mainPanel1.add(lblTables,gbc);
    
    GBC(gbc, gridder[12], gridder[13], gridder[14]);
    mainPanel1.add(comboBox3,gbc);
    
    GBC(gbc, gridder[42], gridder[43], gridder[44]);
    mainPanel1.add(textFieldUser,gbc);

    GBC(gbc, gridder[15], gridder[16], gridder[17]);
    mainPanel1.add(lblColumns,gbc);

    GBC(gbc, gridder[18], gridder[19], gridder[20]);
    mainPanel1.add(comboBox1,gbc);
    
    GBC(gbc, gridder[45], gridder[46], gridder[47]);
    mainPanel1.add(textFieldPwd,gbc);

    GBC(gbc, gridder[33], gridder[34], gridder[35]);
    mainPanel1.add(buttonDBConnect,gbc);
    
    GBC(gbc, gridder[36], gridder[37], gridder[38]);
    mainPanel1.add(textFieldDBConnect,gbc);
    
    GBC(gbc, gridder[39], gridder[40], gridder[41]);
    mainPanel1.add(textFieldDBDriver,gbc);
    
    // gridder[21..23] puts the status line on row 17 across 7 columns, below every other control
    // in the panel.
    GBC(gbc, gridder[21], gridder[22], gridder[23]);
    mainPanel1.add(textStatusField,gbc);


  // Twenty rows by two columns; components fill it left to right, top to bottom, in the order they
  // are added below.
  mainPanel2.setLayout(new GridLayout(20,2));
  
  JButton buttonClear = new JButton("Clear");
  buttonClear.setFont(new Font("Serif", Font.BOLD, 12));
  JButton buttonEditCell = new JButton("EditCell");
  buttonEditCell.setFont(new Font("Serif", Font.BOLD, 12));
  final JTextField textEditCell = new JTextField(15);
  JButton buttonSaveCell = new JButton("SaveCell");
  buttonSaveCell.setFont(new Font("Serif", Font.BOLD, 12));
  buttonSaveCell.setEnabled(false);
  buttonEditCell.setEnabled(false);

  mainPanel2.add(buttonClear);
  mainPanel2.add(buttonEditCell);
  mainPanel2.add(textEditCell);
  mainPanel2.add(buttonSaveCell);

  final JTextField textInsert = new JTextField(15);
  ttextInsert = new JScrollPane(textInsert
      , JScrollPane.VERTICAL_SCROLLBAR_NEVER
      , JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
  
  buttonClear.addActionListener(new DBAny$14(this, textField2, textField3));
  buttonEditCell.addActionListener(new DBAny$15(this, textEditCell));
  buttonSaveCell.addActionListener(new DBAny$16(this, textEditCell));
  
  JButton buttonInsert = new JButton("Insert");
  buttonInsert.setFont(new Font("Serif", Font.BOLD, 12));
  buttonInsert.addActionListener(new DBAny$17(this));
  btnChgMode.addActionListener(new DBAny$18(this));
  btnEncode.addActionListener(new DBAny$19(this));

  mainPanel2.add(textInsert);
  mainPanel2.add(buttonInsert);
  mainPanel2.add(ttextInsert);

  JButton buttonDelete = new JButton("Delete");

  buttonDelete.setFont(new Font("Serif", Font.BOLD, 12));
  buttonDelete.addActionListener(new DBAny$20(this));
  mainPanel2.add(buttonDelete);

  
    Dimension d
        = new Dimension(5,5);
    btnChgMode.setMaximumSize(d);
    btnChgMode.setSize(d);
    btnChgMode.setBackground(Color.lightGray);

    btnEncode.setEnabled(false);

    cbxUseLike.setText(" UseLikeInSelect");
    cbxUseLike.setSelected(true);
    
    rbtIgnoreCols.setText(" IgnoreColumns");
    rbtIgnoreCols.setSelected(false);
    // FocusListenerGeneric flips this button's selection each time it gains focus.
    rbtIgnoreCols.addKeyListener(new RadioButtonKeyListener());
    rbtIgnoreCols.addFocusListener(new FocusListenerGeneric());
    

    mainPanel2.add(btnChgMode);
    mainPanel2.add(btnEncode);
    mainPanel2.add(cbxUseLike);
    mainPanel2.add(rbtIgnoreCols);

    lblRowCount.setBackground(Color.black);
    mainPanel2.add(lblRowCount);


    lblVersion.setText("Version: "+VERSION);
    mainPanel2.add(lblVersion);

    lblEmailAddr.setText("Order Info, etc EMAIL:   "+emailAddr+"   (see help also).");
    setDBConnectedScreenDisplay(DBConnected);

    mainPanel2.add(lblDBConnect);

    frame = new JFrame("DBAny");

    frame.setJMenuBar(makeMenus());
    frame.addWindowListener(new DBAny$21(this));

    frame.setBackground(Color.lightGray);
    frame.getContentPane().add(mainPanel2,BorderLayout.WEST);

    frame.getContentPane().add(mainPanel1,BorderLayout.SOUTH);
    frame.getContentPane().add(mainPanel,BorderLayout.CENTER);
    frame.pack();
    frame.setVisible(false); // not until connected
    // setBounds after pack replaces the packed size with a fixed 640 by 660 window at 200,50.
    frame.setBounds(200,50,640,660);
    createTNameListDialog();

    // This first call runs with pgmStartup true, so it only asks for the login and then shows the
    // welcome text; no database connection is made.
    activateConnectionDialog();   
    tableAggregate = createTable();
    mainPanel.add(tableAggregate);
    mainPanel.add(label1);

    mainPanel.validate();
    // A failed license check leaves the program running but disables the query button.
    if (licExpired)      {
          tmpstr = licIssue;
          System.out.print(tmpstr);
          textStatusField.setText(tmpstr);
          buttonTable1.disable();
    }

    // dumpTable uses this chooser as its dialog content, so it must exist before the Open menu
    // item is used.
    dumpName = new JFileChooser(); // used by manual dumpTable
    
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

}// end constructor
//*******************************

//********************************************************************************************

public JScrollPane createTable() {
  // Wraps jTModel in a new JTable inside a scroll pane; AUTO_RESIZE_OFF keeps each column's width,
  // so wide tables scroll sideways instead of shrinking.
  System.out.println("createTable(): "+jTModel);
  table = new JTable(jTModel);
  table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  JScrollPane scrollpane = new JScrollPane(table);
  return scrollpane;
} //end createTable()

//********************************************************************************************
void processDelete() {
      // Deletes the grid's selected rows through jTModel only when connected, in change mode, with
      // a column list loaded and the confirmation answered OK; each unmet condition sets its own
      // status message.
      if (DBConnected) {
      if (Constants.inqOrChgMode == Constants.CHANGE) {
          // An empty comboBox1 means no table has been queried yet.
          if (comboBox1.getItemCount() < 1) {
          textStatusField.setText(queryButtonFirst);
         } else {
         int ans = verifyChangeAction();
            
            if (ans == 0) {
                jTModel.doDelete(table.getSelectedRows());
            } else {
                textStatusField.setText("Cancel accepted. No action taken.");
            }
                 
          }
      } else {
          textStatusField.setText(changeModeFirst);
     }
     } else {
        textStatusField.setText(connectFirst);
     }
}
//************************************************************************************************
int verifyChangeAction() {
    // Asks the user to confirm a change and returns the option index: 0 for OK, 1 for CANCEL, and
    // -1 if the dialog is closed or there is no connection. CANCEL is the initial selection, and
    // in TEMP or EXPT mode the method returns 0 without asking.
    int ans=0;
    if (DBConnected) {
    if (! (mode.equals(TEMP) || mode.equals(EXPT)) ) {
       verifyChangePanel = new JPanel(false);

       verifyChangePanel.setLayout(new BoxLayout(verifyChangePanel,BoxLayout.X_AXIS));

       verifyChangeScroller = new JScrollPane(verifyChangePanel);
       Dimension prefSize = new Dimension(540, 100),
                 minSize = new Dimension(540,  100);
       verifyChangeScroller.setMinimumSize(minSize);
       verifyChangeScroller.setPreferredSize(prefSize);

       JPanel labelPanel = new JPanel(false);
       labelPanel.setLayout(new GridLayout(0, 1));

       JLabel lblTmp1 = new JLabel(
               "If the DB Table has duplicate rows or unknown characteristics, the results");
       JLabel lblTmp2 = new JLabel(
               "may be unpredictable - Cancel if unsure.  See HELP for more information.");
       lblTmp1.setFont(new Font("Monospaced", Font.PLAIN, 12));
       lblTmp2.setFont(new Font("Monospaced", Font.PLAIN, 12));
       labelPanel.add(lblTmp1);
       labelPanel.add(lblTmp2);

       verifyChangePanel.add(labelPanel);
  
       Object[] options = { "OK", "CANCEL" };
      ans =
      JOptionPane 
                 .showOptionDialog(tableAggregate, verifyChangeScroller, "Warning:",
                   JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
    } else {
        ans = 0;
    }
    } else {
        ans = -1;
        textStatusField.setText(connectFirst);
    }
    return ans;
}
//************************************************************************************************
void processInsert() {
      // Shows the dialog from buildInsertDialog and, on OK, sends one string per column to
      // jTModel.doInsert, with the same checks as processDelete. On a nonzero rc the typed values
      // are kept in fieldEditSave and globalRC is set so the next dialog refills them; on success
      // the saved slots are blanked and the insert is logged.
      if (DBConnected) {
      if (Constants.inqOrChgMode == Constants.CHANGE) {
          if (comboBox1.getItemCount() < 1) {
          textStatusField.setText(queryButtonFirst);
         } else {
            int rc = 0;
               buildInsertDialog();

               System.out.println(jTModel.getColumnCount());
 
               Object[] options = { "OK", "CANCEL" };
               int ans =
               JOptionPane 
                          .showOptionDialog(tableAggregate, insertScroller, "Insert Row:",
                            JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
                   
                     if (ans == 0) {
                   String [] fieldNames = new String [jTModel.getColumnCount()];
           
                   for (int i=0; i< jTModel.getColumnCount(); i++) {
                    if (Constants.countColumnInUse && i == 0) {
                        fieldNames[i] = "0";
                    } else {
                        fieldNames[i] = fieldEdit[i].getText();
                    }
                   } 
        try {
          rc = jTModel.doInsert(fieldNames);
        } catch (IllegalArgumentException iae) {
            System.out.println("IllegalArgumentException"+iae.toString());
        }
                     
                     if (rc != 0) {
                         for (int i=0; i< jTModel.getColumnCount(); i++) {
                          fieldEditSave[i] = fieldEdit[i].getText();
                         } 
                      globalRC = rc;
                      textStatusField.setText("ERROR: "+Constants.errorString);
                     } else {
                      for (int i=0; i< jTModel.getColumnCount(); i++) {
                          fieldEditSave[i] =  " ";
                         } 
                      globalRC = 0;
                      logfile.writeLogFile("Insert: "+Constants.tempString); 
                      textStatusField.setText("Done... rc="+rc);
                     }
                     } else {
                      textStatusField.setText(cancelSelected);
                     }


         }
      } else {
          textStatusField.setText(changeModeFirst);
     }
     } else {
        textStatusField.setText(connectFirst);
     }
}
//************************************************************************************************

void tableButtonClicked( String table,
                         String columnName,
                         String columnValue){

    // Builds a select on table from the search inputs, runs it with sendSQLStatement and returns
    // focus to the search field. With IgnoreColumns selected or an empty column name it selects
    // every row; otherwise it uses a LIKE match, or, when UseLikeInSelect is off, an equality
    // match on the value as formatted by jTModel.dbRepresentation.
    System.out.println("columnName="+columnName+"; "+newTableSelected);
    ignoreColumns = rbtIgnoreCols.isSelected();
    if (ignoreColumns || columnName.length() == 0) {
       System.out.println("Using NO WHERE: ignoreColumns="+ignoreColumns);
       
        queryTextArea.setText("Select * from "+table);
    } else {
         if (cbxUseLike.isSelected()) {
            System.out.println("Using Like");
            // quotes in the search text are doubled for the SQL literal
            String likeValue = (columnValue == null) ? null : columnValue.replace("'", "''");
            // Example: table EMP, column NAME and value it's give Select * from EMP Where NAME
            // like ('%it''s%') Order by NAME; a null value is concatenated as the text null.
            queryTextArea.setText(
                            "Select * from "  + table                   +
                            " Where "         + columnName              +
                            " like ('%"       + likeValue + "%')"      +
                            " Order by "      + columnName); 
    
          } else {
              int columnIndex = 0;
                      
                if (table.equals(tableOne)) {
                    columnIndex=comboBox1.getSelectedIndex()+1; // comboBox1 leaves out model column 0
                } else {
                    columnIndex=comboBox2.getSelectedIndex();
                }
               if (columnIndex < 0) {columnIndex = 0;} // can happen before first query
              
              System.out.println("Not Using Like "+jTModel.dbRepresentation(columnIndex, columnValue));

              columnValue = jTModel.dbRepresentation(columnIndex, columnValue);
              
              // The result of dbRepresentation decides the clause: null, empty or a bare pair of
              // quotes means no filter, so an empty search lists the whole table.
              if (columnValue == null || columnValue.equals("") || columnValue.equals("\'\'")) {
                queryTextArea.setText(
                            "Select * from "  + table);
              } else {
                      queryTextArea.setText(
                              "Select * from "  + table                   +
                              " Where "         +
                              columnName                 +
                              " = "       + columnValue + ""      +
                              " Order by "      + columnName);
              }
              
          }
    }

    rc = sendSQLStatement(false);
    
    if (rc < 0) {
        textStatusField.setText("ERROR: "+Constants.errorString);
    } else {
        // Reaching Constants.ROW_COUNT rows hints that the result was capped, so the status asks
        // the user to narrow the search; on an error the ERROR text replaces the message from
        // sendSQLStatement.
        if (jTModel.getRowCount() >= Constants.ROW_COUNT) {
            textStatusField.setText(maxRowCountMsg);
        }
    }
    textFieldSearch.selectAll();
    textFieldSearch.grabFocus();
}
//************************************************************************************************

static public String decryptString(String str){
    // Trims the text, then shifts each character up by 15; encryptString shifts down by 15, so
    // decrypting an encrypted string restores it apart from the trimmed edges. Example:
    // encryptString of xyz gives ijk, and decryptString of ijk gives xyz; null gives the empty
    // string.
    String decryptedString = "";

    if (str != null) {
        str = str.trim();
        if (str.equals("")) {
        }

        for (int nCount = 0; nCount < str.length(); nCount++){
            decryptedString = decryptedString + (char)(str.charAt(nCount) + 15);
        }
    }
    return decryptedString;
}
static public String encryptString(String str){
    String encryptedString = "";

    if (str != null) {
        str = str.trim();
        if (str.equals("")) {
        }

        for (int nCount = 0; nCount < str.length(); nCount++){
            encryptedString = encryptedString + (char)(str.charAt(nCount) -15);
        }
    }
    return encryptedString;
}
//************************************************************************************************
static void GBC(GridBagConstraints gbc, int[] location, int[] area, int[] size) {
    // Copies one gridder triple into the shared constraints: position, then cell span, then fill
    // and anchor. One gbc object can serve every add because GridBagLayout copies the constraints
    // when a component is added.
    gbc.gridx       = location[0];
    gbc.gridy       = location[1];

    gbc.gridwidth   = area[0];
    gbc.gridheight  = area[1];

    gbc.fill        = size[0];
    gbc.anchor      = size[1];
}
//************************************************************************************************
/**
 * Toggles the change-mode and ignore-columns radio buttons when they gain focus.
 */
   public class FocusListenerGeneric implements FocusListener {

   JTextField textField = null;

     /**
      * Each focus gain flips the state, so leaving the button and tabbing back onto it toggles it
      * again; the mode flag always changes together with the selection.
      */
     public void focusGained(FocusEvent fe) {
         Object o = fe.getSource();

         if (o == rbtChgMode) {
            if (rbtChgMode.isSelected()){
                rbtChgMode.setSelected(false);
                Constants.inqOrChgMode = Constants.INQUIRY;
            } else {
               rbtChgMode.setSelected(true);
               Constants.inqOrChgMode = Constants.CHANGE;
            }
         }
         if (o == rbtIgnoreCols) {
            if (rbtIgnoreCols.isSelected()){
                rbtIgnoreCols.setSelected(false);
                ignoreColumns = false;
            } else {
               rbtIgnoreCols.setSelected(true);
               ignoreColumns = true;
            }
         }
     }

     public void focusLost(FocusEvent e) {
     }
   }

//************************************************************************************************


    public void focusGained(FocusEvent e) {
        
    }

    public void focusLost(FocusEvent e) {

    }

    public void keyPressed(KeyEvent e) {
        int iChar = e.getKeyCode();
        Object obj = null;

    } // keyPressed()
    public void keyReleased(KeyEvent e) {}
   
    public void keyTyped(KeyEvent e) {}
  
//********************************************************************************************
//********************************************************************************************

    public static void main(String[] s)
        throws FileNotFoundException,IOException {

		// All the work happens in the constructor; a NoClassDefFoundError prints the Win98
		// guidance, and any other exception is printed before main returns.
		try {
        	new  DBAny();
		
		} catch (NoClassDefFoundError ncfe) {
			System.out.println("Exception="+ncfe.toString()); 
            System.out.println("***********************************************************************************");
            System.out.println("**If you are Using Win98 (or a related OLDER Windows Operating System), "); 
            System.out.println("**PLEASE SEE DBAny HELP (..\\DBAny\\DBAnyHelp\\index.html) - 'Win98 Issues'"); 
            System.out.println("**   This can usually be fixed by following the steps described there.");
            System.out.println("***********************************************************************************");
		} catch (Exception ex) {
			System.out.println("Exception="+ex.toString());
		}
    }
  /**
   * Closes the shared log file when this instance is finalized.
   */
  protected void finalize() throws Throwable {
          LogFile.closeLogFile();
  }

//********************************************************************************************
    public Dimension preferredLayoutSize(Container c) {
        return origin;
    }

    public Dimension minimumLayoutSize(Container c) {
        return origin;
    }

    public void addLayoutComponent(String s, Component c) {}

    public void removeLayoutComponent(Component c) {}

//********************************************************************************************
    public void layoutContainer(Container c) {
        // Fills the container with tableAggregate, leaving 4 pixels on every side: a 640 by 400
        // container puts the table at 4,4 with a size of 632 by 392. Before createTable runs it
        // does nothing.
        Rectangle b = c.getBounds();
        int inset = 4;
    
        if (tableAggregate != null) {
            tableAggregate.setBounds(new Rectangle(inset, inset,
                b.width-2*inset, b.height-2*inset));
        }
    }
//********************************************************************************************

  private void jbInit() throws Exception {
    // Called last in the constructor, whose catch prints anything thrown here rather than
    // rethrowing it.
    jTextArea1.setText("jTextArea1");
  }

}
