package unnamed;
import android.os.Handler;
import android.util.Log;

public class ActionHandler {
	public String version = "Alpha: 3.3.5";
	public boolean isHardMode=true;
	public Config nc = new Config();
	public boolean isPaused = false;
	public boolean isGame_over = false;
	public boolean one_direction = false;
    public boolean SmartTV = false;
    public boolean Cheater = false;

	public String BaseEnergy = "5";
	public String BaseMood = "20";

	public String BaseFood = "16";
	public String BaseLiquid = "60";
	public String BaseFunds = "20";
	public String BaseCredit = "20";
	public String BaseHealth = "10";
	
	public String TimeToEatFood = "10";

	public String BaseCash = "150";
	public String personal_worth = "0";

	public int InterestRate = 10;
	public int buildingPrice = 30;
	public int rentPrice = 200;

	public int shopping_days_a_year=30;
	public int age_restriction=15;
	public int minimum_wages=25;

	public long earnings=0L;
    public boolean debugMode = false;

    public String showNotes = "";


    // Handles each update flag that is set to "1" and resets it to "0".
    public void applyPendingUpdates(GameDatabase Database){
        if(Database.updateFlags[0].equals("1")) {
            // The flag is cleared before the work, so a failure part way through does not repeat
            // this step on the next call. Flag 5 below clears after its work instead.
            Database.updateFlags[0] = "0";

            // Walks ids 1 to size(), so it relies on employee ids running from 1 with no gaps.
            for (int i = 1 ; i <= Database.employeeTable.size(); i++) {
                Database.setValue(Database.employeeTable , 0 , (new NumberCodec().intToString(i)) , 3, "1", false);
            }
        }

        if(Database.updateFlags[1].equals("1")) {
            Database.updateFlags[1] = "0";
        }

        if(Database.updateFlags[2].equals("1")) {
            Database.updateFlags[2] = "0";
            Database.setValue(Database.managerTable, 0, "1" , 17  , "0"  , false);
            Database.setValue(Database.managerTable, 0, "1" , 18  , "0"  , false);
            Database.setValue(Database.managerTable, 0, "1" , 19  , "0", false);
        }

        if(Database.updateFlags[3].equals("1")) {
            Database.updateFlags[3] = "0";
            applyInterestToAllBanks(Database,false);
        }

        if(Database.updateFlags[4].equals("1")) {
            String[] characters2 = Database.managerTable.findRow (0 , "1");

            // Anything at 12 or above becomes 13. So 12 rises to 13, 20 drops to 13, and 11 or
            // below is left alone.
            if (new NumberCodec().stringToInt (characters2[17]) >= 12) {
                Database.setValue(Database.managerTable, 0, "1", 17,  "13",false);
            }
            Database.updateFlags[4] = "0";
        }

        if(Database.updateFlags[5].equals("1")) {
            // Columns 9 and 13 are the pair updateChar uses for Mood. New characters get
            // BaseLiquid in both, so this sets the value and its cap alike.
            Database.setValue(Database.characterTable, 1, "1" , 13  , this.BaseLiquid, false);
            Database.setValue(Database.characterTable, 1, "1" , 9  , this.BaseLiquid, false);
            Database.updateFlags[5] = "0";
            addManagerMSG(Database,"Video ads has been removed! Movie theater now costs $25.");
        }
    }

	/**
	 * Pays minimum_wages per day to each of the player's active employees from the player's bank
	 * accounts. An employee who cannot be paid may quit.
	 */
	public final void payEmployeeWages(GameDatabase Database, Boolean statusUpdate){
		String[] player = Database.characterTable.findRow(1,"1");
		boolean can_pay=false;
		int amt1=0;

		// Only employees tied to this player through column 8, with column 6 at "1" and column 3
		// at "0", are paid. A quit sets column 3 to "1", which drops the employee from later runs.
		String[] employees = Database.employeeTable.selectWhereThree (0,8, player[0], 6,"1",3, "0");
		if (employees.length > 0) {
			for(int i=0; i < employees.length; i++) {
				// Accounts are read again for each employee, after the earlier wages were taken
				// from them.
				String[] bank=Database.bankTable.selectWhereTwo(0,1, player[0], 4,"0");
				can_pay=false;
				if(bank.length > 0) {
					for(int ii=0; ii < bank.length; ii++){
						String[] bank_accounts=Database.bankTable.findRow(0,bank [ii]);
						long bank_balance = new NumberCodec().stringToLong(bank_accounts[2]);
						// The whole wage comes from the first account that can cover it and is
						// never split. Two accounts of 15 each, with a wage of 25, still leave the
						// employee unpaid.
						if(bank_balance >= minimum_wages){

							Database.setValue(Database.bankTable, 0, bank_accounts[0], 2, new NumberCodec().longToString(bank_balance - minimum_wages), statusUpdate);
							can_pay=true;
							amt1 +=minimum_wages;
							break;

						}
					}
				}
				if(!can_pay){
						String msg2;
						// An unpaid employee quits on a roll of 0, otherwise only a warning is
						// posted. Only a quit is added to showNotes.
						if(new NumberCodec().randomBetween (0, 1)==0) {
							Database.setValue(Database.employeeTable, 0 , employees[i] , 3, "1",statusUpdate);
							msg2 = "A employee has quit there job.\nA bank must have $" + minimum_wages + " per day to keep your employee.";
							showNotes+=msg2 + "\n";
						}else{
							msg2 = "Your employee is thinking of quiting!\nA bank must have $" + minimum_wages + " per day to keep your employee.";
						}
						addManagerMSG(Database,msg2);

				}
			}
		}
		// The total line appears only when at least one wage was paid.
		if(amt1 > 0){
			String msg = "You have payed $" + amt1 + " to your employees.";
			showNotes+=msg + "\n";
			addManagerMSG(Database,msg);
		}
	}

    public void addManagerMSG(GameDatabase Database,String s){

        String[] manager = Database.managerTable.findRow (0 , "1");
        // "0" in column 21 means no pending messages. Otherwise the new text goes below the older
        // ones, separated by a newline.
        if(!manager[21].equals("0")){
            s = manager[21] + "\n" + s;
        }
        Database.setValue(Database.managerTable, 0, "1" , 21 , s,false);
    }


    // Adds i to a character column, capped by the value in maxColumn and floored at 0.
    // With a non-zero column2 the change only happens on a random roll of 0.
    public final void update(GameDatabase Database, String item_id, int i, int column, int maxColumn, int column2, boolean statusUpdate) {
        int dec = 0;
        // With column2 above 0 the change applies only on a roll of 0 out of 0..column2. For
        // example, column2 = 3 gives one chance in four.
        if(column2!=0){
            dec = new NumberCodec().randomBetween (0, column2);

        }
        if(dec == 0){

            Database.characterTable.findRow (0 ,  item_id);

            int amt = new NumberCodec().stringToInt (Database.characterTable.selectColumn (column , 0, item_id)[0]);
			int maxNum =  new NumberCodec().stringToInt (Database.characterTable.selectColumn (maxColumn , 0, item_id)[0]);
            int new_num2 = amt + i;
            // The cap is applied before the floor, so the stored value never goes below 0, even if
            // the cap does. Example: 18 + 5 with a cap of 20 stores 20, and 2 - 5 stores 0.
            if(new_num2 > maxNum){
                new_num2 =maxNum ;
            }
            if(new_num2 < 0){
                new_num2 = 0;
            }
            Database.setValue (Database.characterTable, 0, item_id, column, new NumberCodec().intToString (new_num2), statusUpdate);
        }
    }

    public final void updateChar(GameDatabase Database, String item_id, int i, String statType, int column2, boolean statusUpdate) {
        // Each stat name maps to a value column and its cap column. A name that matches none of
        // them, including one in a different letter case, changes nothing.
        if(statType.equals("Energy")){
            update(Database, item_id, i, 8, 12, column2, statusUpdate);
        }
        if(statType.equals("Mood")){
            update(Database, item_id, i, 9, 13, column2, statusUpdate);
        }
        if(statType.equals("Food")){
            update(Database, item_id, i, 10, 14, column2, statusUpdate);
        }
        if(statType.equals("Liquid")){
            update(Database, item_id, i, 11, 15, column2, statusUpdate);
        }
        if(statType.equals("Health")){
            update(Database, item_id, i, 16, 17, column2, statusUpdate);
        }
    }
	
    public void add_SQL_charactor(GameDatabase Database, String column1, String column1_1, String column2, String column3, String column3_1, String column4, String column4_1, String column4_2, String column4_3, String column4_4, String column5, String column5_1, String column5_2, String column5_3, String column6, String column6_1, String column6_2, String column6_3, String column6_4, String column7, String column7_1, String column8, String column9, String column10, String column10_1, String column11, String column11_1, String column11_2, String column12, String column12_1, String column13, String column13_1, String column14, String column14_1, String column15, String column15_1, String column16, String column17, String column18, String column18_1, String column19, String column19_1, String column20, String column20_1, String column21, String column21_1, String column22, boolean statusUpdate){
        // A failure is logged and swallowed, so the caller gets no sign that the row was not
        // added. The other add_SQL_ methods behave the same way.
        try {
            String new_num = new NumberCodec().intToString (Database.characterTable.nextId ());
            Database.insertRow (Database.characterTable, new String[]{new_num, column1, column1_1, column2, column3, column3_1, column4, column4_1, column4_2, column4_3, column4_4, column5, column5_1, column5_2, column5_3, column6, column6_1, column6_2, column6_3, column6_4, column7, column7_1, column8, column9, column10, column10_1, column11, column11_1, column11_2, column12, column12_1, column13, column13_1, column14, column14_1, column15, column15_1, column16, column17, column18, column18_1, column19, column19_1, column20, column20_1, column21, column21_1, column22}, 24, statusUpdate);
        }catch (Exception error){
            // The logged id is nextId() - 1 as read after the failure.
            Log.i("ExampleGame", "Error: charactor creation | RunGame | add_SQL_charactor | E1 id:" + (Database.characterTable.nextId () - 1));
        }
    }
    public void add_SQL_manager(GameDatabase Database,
			String manager_gold, String manager_people, String manager_gold_1, String manager_first_name,
			String manager_last_name, String manager_first_name_1, String manager_last_name_1, 
			String manager_notice, String manager_secondary_notice, String manager_Advisor, String manager_Advisor_1,
			String manager_age, String manager_age_1, String manager_adversary, String manager_person,
			String manager_Work_Days, String manager_Work_Minutes, String manager_Study_days,
			String manager_Study_Minutes, String manager_Profession, String manager_Profession_1, String manager_Study_Degree_1,
			String Msg_Note, String manager_Study_Degree, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.managerTable.nextId ());
            Database.insertRow (Database.managerTable, new String[]{new_num, manager_gold, manager_people, manager_gold_1,
                    manager_first_name, manager_last_name, manager_first_name_1, manager_last_name_1,
                    manager_notice, manager_secondary_notice, manager_Advisor, manager_Advisor_1,
                    manager_age, manager_age_1, manager_adversary, manager_person,
                    manager_Work_Days, manager_Work_Minutes, manager_Study_days,
                    manager_Study_Minutes, manager_Profession, manager_Profession_1, manager_Study_Degree_1,
                    Msg_Note, manager_Study_Degree}, 4, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: manager creation | RunGame | add_SQL_manager | E6 id:" + (Database.managerTable.nextId () - 1));
        }
    }
    public void add_SQL_items(GameDatabase Database, String column1, String column2, String column3, String column4, String column5, String column6, String column7, String column8, String column9, String column10, String column11, String column11_1, String column11_2, String column12, String column12_1, String column13_1, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.itemTable.nextId ());
            Database.insertRow (Database.itemTable, new String[]{new_num, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column11_1, column11_2, column12, column12_1, column13_1}, 10, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: charactor items | RunGame | add_SQL_items | E3 id:" + (Database.itemTable.nextId () - 1));
        }
    }
    public void add_SQL_employee(GameDatabase Database, String column1, String column2, String column3, String column4, String column5, String column6, String column7, String column8, String column9, String column10, String column11, String column12, String column13, String column13_1, String column13_2, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.employeeTable.nextId ());
            Database.insertRow (Database.employeeTable, new String[]{new_num, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column13_1, column13_2}, 3, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: employee creation | RunGame | add_SQL_employee | E5 id:" + (Database.employeeTable.nextId () - 1));

        }
    }
    public void add_SQL_building(GameDatabase Database, String column1, String column2, String column3, String column3_1, String column3_2, String column3_3, String column3_4, String column3_5, String column3_6, String column3_7, String column3_8, String column3_9, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.buildingTable.nextId ());
            Database.insertRow (Database.buildingTable, new String[]{new_num, column1, column2, column3, column3_1, column3_2, column3_3, column3_4, column3_5, column3_6, column3_7, column3_8, column3_9}, 11, statusUpdate);

        }catch (Exception error){
            Log.i("ExampleGame", "Error: building creation | RunGame | add_SQL_building | E2 id:" + (Database.buildingTable.nextId () - 1));
        }
    }
    public void add_SQL_bank(GameDatabase Database, String column1, String column2, String column3, String column4, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.bankTable.nextId ());
            Database.insertRow (Database.bankTable, new String[]{new_num, column1, column2, column3, column4}, 4, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: bank creation | RunGame | add_SQL_bank | E4 id:" + (Database.bankTable.nextId () - 1));
        }
    }

    public void skipTime(GameDatabase Database, String time,boolean statusUpdates){
        travel(Database, "Skipping", time,statusUpdates);
    }


    /**
     * Credits the player with interest on balances that other holders keep at banks tied to the
     * player's contracts. Those accounts also get a random bonus.
     */
    public final void payBankInterest(GameDatabase Database, boolean statusUpdate) {
        String[] characters3 = Database.characterTable.findRow (1 , "1");

        // Contracts are items with column 1 at "1", column 9 holding the player's id and column 10
        // at "0". Bank rows point back at a contract through column 3.
        String[] contracts = Database.itemTable.selectWhereThree(0,1,"1",9,characters3[0], 10,"0");

		long totalInterest=0;
        if(contracts.length > 0) {
            for(int i = 0; i < contracts.length; i++) {
                String[] characters = Database.itemTable.findRow(0,  contracts[i]);

                String[] bank=Database.bankTable.selectWhereTwo(0,3,characters[0], 4,"0");

                if(bank.length > 0) {
					int amt=0;
                    for (int ii = 0; ii < bank.length; ii++) {
                        String[] bank_accounts = Database.bankTable.findRow(0, bank[ii]);
                        // The player's own accounts earn nothing here; only other holders'
                        // balances count toward interest.
                        if (!bank_accounts[1].equals(characters3[0])) {
							// The balance is summed before the bonus below is added, so the bonus
							// does not raise this day's interest.
							totalInterest +=new NumberCodec().stringToLong(bank_accounts[2]);
							// the rarest successful roll sets the bonus
							int superluck=0;
                            if(new NumberCodec().rollChance(80)[0].equals("1")){
								superluck =5;
                            }
                            if(new NumberCodec().rollChance(50)[0].equals("1")){
								superluck =10;
                            }
                            if(new NumberCodec().rollChance(30)[0].equals("1")){
								superluck =20;
                            }
                            if(new NumberCodec().rollChance(10)[0].equals("1")){
								superluck =50;
                            }
                            if(new NumberCodec().rollChance(1)[0].equals("1")){
								superluck =100;
                            }


							if(superluck > 0){
								long value = new NumberCodec().stringToLong(bank_accounts[2]) + superluck;
								Database.setValue(Database.bankTable,  0, bank_accounts [0],  2, new NumberCodec().longToString(value), statusUpdate);
								// The bonus goes into the account itself, not the player's cash.
								// amt tallies it per contract for the note below.
								amt +=superluck;
							}
                        }
                    }
					// Written once for every contract that has a bank, even when no bonus landed
					// and amt is 0.
					showNotes+="A total of $" + amt + " was deposited at your bank yesterday.\n";
                }
            }


			if(totalInterest>0){
				// InterestRate is passed with 100 as the base, so it acts as a share of the summed
				// balances rather than a fixed amount.
				totalInterest=new NumberCodec().percentOf(totalInterest, InterestRate, 100);
				// Column 25 holds the player's cash here and in addFoundMoney.
				String currentCash1 = characters3 [25];
				long currentCash = new NumberCodec().stringToLong(currentCash1);
				currentCash += totalInterest;
				Database.setValue (Database.characterTable, 0, characters3[0], 25, new NumberCodec().longToString(currentCash), statusUpdate);

				showNotes+="You recieved $" + totalInterest + " from your bank investments.\n";

				// earnings only grows here; this method never resets it.
				earnings +=totalInterest;
			}

        }
    }


    public void addFoundMoney(GameDatabase Database,boolean statusUpdates,int amount){
        String[] characters = Database.characterTable.findRow (1 , "1");

        String currentCash1 = characters [25];
        long currentCash = new NumberCodec().stringToLong(currentCash1);
        // No cap is applied to the new cash total.
        currentCash += amount;
        Database.setValue (Database.characterTable, 0, characters[0], 25, new NumberCodec().longToString(currentCash), statusUpdates);
        addManagerMSG(Database,"Wow what luck! Did you just find $" + amount + "? Amazing!");
    }


    // Runs every logic step in turn; a step that fails is logged and the rest still run.
    public final void runDailyLogic(GameDatabase Database,boolean inject, Handler setAdContainerVisibility,String result,Handler runThis, int delayMillis,Boolean silentMode){


        if (debugMode) {
            Log.i("ExampleGame", "=======START LOGIC=======");
        }

        // The player is the character row with "1" in column 1. createRandomCharacter sets that
        // only for a new record.
        String[] player = Database.characterTable.findRow (1 , "1");

        String[] employees = Database.managerTable.findRow (0 , "1");

        try{
			runSchoolDay(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_npcmovement ");
        }
        try{
			applyEmptyBoxItems(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_itemspawn ");
        }
        try{
			runAttackLogic(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_attack ");
        }
        try{
			cookMeal(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_pickpocket ");
        }
        try{
			spawnBuildings(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_buildingspawn ");
        }
        try{
			hireForJob(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_jobapply ");
        }
        try{
			runDailyRoutine(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_player ");
        }
        try{
			expireRent(Database,player,employees,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_houserent ");
        }

        // Like the employee loop, this relies on building ids running from 1 to size() with no
        // gaps.
        for(int i=1; i <= Database.buildingTable.size(); i++) {
            String[] buildings = Database.buildingTable.findRow (0 , new NumberCodec().intToString(i));

            // Each branch below is checked on its own, so one building can pass several in the
            // same day. An owned trade building reaches processSale and buyScheduledItems, and
            // notifyClosed too when column 7 is "0".
            try{
                if(buildings[1].equals("1") && buildings[2].equals(player[0]) && buildings[10].equals("0") && buildings[11].equals("0")){
					openBankAccount(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_bankowner ");
            }
            try{
                if(buildings[1].equals("2") && buildings[2].equals(player[0]) && buildings[10].equals("0") && buildings[11].equals("0")){
					runHospitalOwner(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_hospitalowner ");
            }
            //\\sell logic
            try{
                if(buildings[10].equals("0") && buildings[11].equals("0")){
                    boolean trade_item = false;
					// Together with the next two lines this matches every building type from 5 to
					// 24. The player's own such buildings go to processSale, everyone else's go to
					// hireWorker.
					trade_item=trade_item | buildings[1].equals("5") | buildings[1].equals("6") | buildings[1].equals("7") | buildings[1].equals("8") | buildings[1].equals("15") | buildings[1].equals("16") | buildings[1].equals("17") | buildings[1].equals("18");
					trade_item=trade_item | buildings[1].equals("9") | buildings[1].equals("10") | buildings[1].equals("11") | buildings[1].equals("19") | buildings[1].equals("20") | buildings[1].equals("21");
					trade_item=trade_item | buildings[1].equals("12") | buildings[1].equals("13") | buildings[1].equals("14") | buildings[1].equals("22") | buildings[1].equals("23") | buildings[1].equals("24");
                    if(trade_item){
                        if(buildings[2].equals(player[0])) {
							processSale(Database,player, buildings,employees,silentMode);
                        }else{
							hireWorker(Database,player, buildings,employees,silentMode);
                        }
                    }
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_sell_item_owner ");
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_foodliquiditemspawn ");
            }

            try{
                // Type 4 needs only column 11 at "0", not column 10 as well like the other
                // building types.
                if(buildings[1].equals("4") && buildings[2].equals(player[0]) && buildings[11].equals("0") ){
					rentBedroomToCitizen(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_houseowner ");
            }
            //\\school logic
            try{
                if(buildings[1].equals("25") && buildings[2].equals(player[0]) && buildings[11].equals("0") && buildings[10].equals("0")){
					earnFromSchoolDesk(Database,player, buildings,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_schoolowner ");
            }
            try{
                if(buildings[1].equals("26") && buildings[2].equals(player[0]) && buildings[11].equals("0") && buildings[10].equals("0")){
					collectDeskIncome(Database,player, buildings,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_collegeowner ");
            }
            //\\gym logic
            try{
                if(buildings[1].equals("27") && buildings[2].equals(player[0]) && buildings[11].equals("0") && buildings[10].equals("0")){
					useExerciseBench(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_gymowner ");
            }
            //\\movie theater logic
            try{
                if(buildings[1].equals("28") && buildings[2].equals(player[0]) && buildings[11].equals("0") && buildings[10].equals("0")){
					watchMovie(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_movieowner ");
            }
            try{
                // Type 3 runs only for buildings the player does not own.
                if(buildings[1].equals("3") && !buildings[2].equals(player[0]) && buildings[11].equals("0") ){
					stockIngredients(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_marketitemspawn ");
            }
            try{
                if(buildings[2].equals(player[0]) && buildings[11].equals("0")  && buildings[7].equals("0")){
					notifyClosed(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_building_open ");
            }
            try{
                // Types 0 and 4 are left out of buyScheduledItems.
                if (buildings[2].equals(player[0]) && buildings[11].equals("0") && !buildings[1].equals("0") && !buildings[1].equals("4") ) {
					buyScheduledItems(Database,player, buildings,employees,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_npcjobapply ");
            }

        }

        // This call is outside any try, so an exception here reaches the caller, unlike the steps
        // above.
        advanceCounter(Database,inject, player,silentMode);

    }


	/**
	 * Adds a character row. A new record becomes the player with skill values fixed at 50;
	 * otherwise a random citizen is made.
	 */
	public void createRandomCharacter(GameDatabase Database, boolean newRecord, String firstName, String age, String gender, String surName, boolean silentMode){
		// Rolls fall in 0 to count - 1, so a count of 5 in manager column 2 gives 0 to 4.
		int range = new NumberCodec().stringToInt (Database.managerTable.selectColumn (2 , 0, "1")[0]);
		int range1 = new NumberCodec().stringToInt (Database.managerTable.selectColumn (3 , 0, "1")[0]);
		String firstRoll=new NumberCodec().intToString (new NumberCodec().randomBetween (0, range - 1));
		String secondRoll=new NumberCodec().intToString (new NumberCodec().randomBetween (0, range1 - 1));

		// skills is drawn for everyone but forced to "0" for a new record. A random character who
		// rolls "1" gets "0" as day instead of BaseFood.
		String skills = new NumberCodec().intToString(new NumberCodec().randomBetween(0, 1));

		String day = BaseFood;
		String manager_Work_Minutes =new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String manager_Study_days = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String manager_Study_Minutes = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String manager_Profession = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String manager_Profession_1 = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String manager_Study_Degree_1 = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String manager_Study_Degree = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String name;
		String ageValue;
		String genderValue;
		String person;
		String manager_Work_Days;
		if(newRecord){
			// Stores the id the new player row will get. It has to be read before
			// add_SQL_charactor takes nextId() for that row.
			Database.setValue (Database.managerTable, 0, "1", 4, new NumberCodec().intToString (Database.characterTable.nextId ()),true);

			// Only a new record uses the passed first name, age and gender. The surname is used in
			// both cases.
			name=firstName;
			ageValue=age;
			genderValue=gender;
			person="1";
			manager_Work_Days ="0";
			skills = "0";
			manager_Work_Minutes ="50";
			manager_Study_days ="50";
			manager_Study_Minutes ="50";
			manager_Profession ="50";
			manager_Profession_1 ="50";
			manager_Study_Degree_1 ="50";
			manager_Study_Degree ="50";
		}else{
			manager_Work_Days = new NumberCodec().intToString(new NumberCodec().randomBetween(0, 4));
			ageValue = new NumberCodec().intToString(new NumberCodec().randomBetween(0, 80));
			if (skills.equals("1")) {
				day = "0";
			}
			int mvp=new NumberCodec().randomBetween(0, 1);
			// The name list and gender go together: MARRIED_FIRST with gender "0", SINGLE_FIRST
			// with gender "1".
			if (mvp == 0) {
				name = nc.MARRIED_FIRST[new NumberCodec().randomBetween(0, nc.MARRIED_FIRST.length - 1)];
				genderValue="0";
				person="0";
			} else {
				name = nc.SINGLE_FIRST[new NumberCodec().randomBetween (0, nc.SINGLE_FIRST.length - 1)];
				genderValue="1";
				person="0";
			}
		}


		String energies2 = BaseLiquid;
		String player_money = BaseFunds;
		String manager_last_name = BaseCredit;
		String manager_Advisor = BaseFood;
		String manager_Advisor_1 = BaseMood;
        add_SQL_charactor(Database, person, name, ageValue, firstRoll, secondRoll, manager_Work_Days, genderValue, day,
                energies2, player_money, manager_last_name, manager_Advisor, energies2, player_money, manager_last_name, manager_Advisor_1, manager_Advisor_1,
                BaseHealth, TimeToEatFood, skills, "0", BaseCash, "0", "0", surName,
                manager_Work_Minutes, manager_Study_days, manager_Study_Minutes, manager_Profession, manager_Profession_1, manager_Study_Degree_1, manager_Study_Degree,
                "0", "0", BaseEnergy, "0", "0", "0", "0", "0", "10", "0", "0", "0", "0", "0", "0", silentMode );

    }

    public void updateManagerStatus(GameDatabase Database,boolean statusUpdate,String[] player) {

        String manager[] = Database.managerTable.findRow (0 , "1");

        // Column 19 is written only when it is not already "2", so repeated calls change nothing
        // more.
        if(manager[17].equals("0") && !manager[19].equals("2")){
            Database.setValue (Database.managerTable, 0, "1", 19, "2",statusUpdate);
        }
    }

}
