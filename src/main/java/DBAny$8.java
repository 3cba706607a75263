import Utils.Constants;
import Utils.LogFile;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

	class DBAny$8 implements ActionListener {  
		private final DBAny owner;
		DBAny$8(DBAny owner) {
			this.owner = owner;
		}		
		public void actionPerformed (ActionEvent evt) {
            // rc is reset on each click; any non-zero value skips the connect steps below.
            DBAny.rc = 0;             
			owner.textFieldPwd.setBackground(Color.white);
						
            //************************************************************
            //Output setup message on win98,../..ME (needs env variable)
            //DB2 needs a driver check too!...
            System.out.println("OS="+DBAny.OS);
            // indexOf must be greater than 0, so the tag can't be at the very start of the OS
            // name, e.g. "Windows 98" finds "98" at index 8.
            if (
                (DBAny.OS.indexOf("98") > 0) ||
                (DBAny.OS.indexOf("95") > 0) ||
                (DBAny.OS.indexOf("ME") > 0))
           {
                //read the first line of DBAnRun.bat: if it sets OS then we are fine, supress warning!...
                try { 
                    File inputFile = new File("DBAnRun.bat");
                    BufferedReader in = new BufferedReader(new FileReader(inputFile));
                    // Only the first line is checked. If the file can't be opened, tempString
                    // keeps whatever value it held before.
                    Constants.tempString = in.readLine();      
                    in.close();
                }
                catch (Exception e) { 			
                    System.out.println("buttonDBConnect Exception="+e.toString());
                    LogFile.writeLogFile("buttonDBConnect Exception="+e.toString());			
                }				
                //Warn if the OS environment variable is not set (not needed for MSQ)
                if ( (Constants.tempString == null || Constants.tempString.indexOf("set OS") < 0) && (!DBAny.DBCompany.equals("MSQ")) ) {
                    owner.warnLabel[0] = DBAny.win98Warning1;
                    owner.warnLabel[1] = DBAny.win98Warning2;
                    owner.displayGenericWarning(owner.warnLabel);
                    DBAny.textStatusField.setText("Win98 (and related OS's) need env fix - see DBAny Help 'Win98 Issues').");
                    // Setting this flag also suppresses the DB2 driver warning below, so one click
                    // shows at most one warning.
                    owner.db2DriverWarningDisplayed = true;
                }
            } //If type OS 

            // The DB2 warning is shown only while the flag is false; this code never sets it back
            // to false.
            if ( (owner.db2DriverWarningDisplayed==false) && (DBAny.DBCompany.equals("DB2")) ) {
                        owner.warnLabel[0] = DBAny.db2DriverWarning1;
                        owner.warnLabel[1] = DBAny.db2DriverWarning2;                        
                        owner.displayGenericWarning(owner.warnLabel); 
                        owner.db2DriverWarningDisplayed = true;       
            } 
            //Continue....
	        if (owner.licExpired) {
                //If Licence has expired, stop the user from running...
    	           DBAny.tmpstr = DBAny.licIssue;
                    System.out.print(DBAny.tmpstr);
                    DBAny.textStatusField.setText(DBAny.tmpstr);
    	            owner.buttonTable1.disable();
		    } else {
                //Process as per normal: one by one.
        		if (owner.textFieldPwd.getText().length()==0) {
        		    DBAny.textStatusField.setText("Password Field is Required for this Action (for Connection Tutorial use 'test' in password).");
        		    owner.textFieldPwd.grabFocus();
        		    owner.textFieldPwd.setBackground(Color.red);
        		    DBAny.rc = 2;
				}				
				if (DBAny.rc==0) {
					DBAny.textStatusField.setText(""); //reset 
        		    // The screen is shown as disconnected before the dialog opens; the connect
        		    // itself finishes from the dialog's button.
        		    DBAny.DBConnected = false;
        		    owner.DBConnectButton = true;
        			owner.setDBConnectedScreenDisplay(DBAny.DBConnected);
        			System.out.print("-buttonDBConnect()");
        			// C: O N N E C T   B U T T O N
                    //store the connection details, display dialog, complete connect on dialog (button click) 
        			owner.createConnectionDialog();				
                    // The dialog must be created before it can be activated.
                    owner.activateConnectionDialog();
				}   //rc=0;
            } //licence has expired
		} //action
	}
