package unnamed;
import android.util.Log;

/**
 * Holds the tunable values and the actions run on characters, items and buildings. game_log keeps
 * growing across calls, and each String[] result carries a copy of it; a result slot set to "1"
 * marks an action that went through.
 */
public class ActionHandler {
	public String version = "Alpha: 3.3.5";

	public Config config = new Config();

	public boolean isPaused = false;
	public boolean debugMode = false;

	public boolean gameOver = false;
	public boolean cheatsEnabled = false;

	public String base_energy= "5";
	public String base_mood = "20";
	public String base_liquid = "60";
	public String base_funds = "20";
	public String base_credit = "20";
	public String base_health = "10";
	public String default_bonus = "0";
	/**
	 * In these templates index 3 is the item type id that the queries match on column 1: "22"
	 * hospital bed, "23" empty box, "24" garbage, "25" bedroom. hospital_bed[7] is the bed charge,
	 * 25.
	 */
	public String[] hospital = {"18000","0","Hospital","2","25", "8","5"};
	public String[] bench = {"100","2","Bench","0","0", "0","0","0", "0","0"};
	public String[] vault = {"200","5","Vault","1","0", "100","0","0", "0","0"};
	public String[] hospital_bed = {"200","2","Hospital Bed","22","0", "0","1","25","0","0"};

	public String[] empty_box = {"0","0","Empty Box","23","0", "0","0","0","0","0"};
	public String[] garbage = {"0","0","Garbage","24","0","0","0","0","0","0"};
	public String[] bedroom = {"1000","10","Bedroom","25","0","0","0","0","0","0"};
	public String[] schooldesk = {"400","2","School Desk","27","0","0","0","0","0","0"};
	public String[] exercisebench = {"400","3","Exercise Bench","28","0","0","0","0","0","0"};

	public int setting_empty_box_id = 10;
	public int setting_food_cost = 20;
	public int minimum_empty_boxes = 2;
	public int minimum_items = 2;
	public int setting_job_id = 1;
	public int setting_hospital_bed_cost = 25;
	public int buy_building_cost = 30;
	public int debt = 200;
	public int bedroom_rent_amount = 100;
	public int hours_per_week = 168;
	public int minimum_balance_to_rent = 15;
	public int default_work_hours = 30;
	public int starting_age = 15;
	public int minimum_balance_to_buy = 25;
	public int mood_bonus_amount = 30;
	public int bonus_chance = 10;
	public int grace_period_days = 5;
	public long total_rent_collected = 0L;

	public boolean debug_mode = false;
	public String game_log = "";

	public String[] stayInHospital(GameDatabase db, String[] building, boolean save){
		// Slot 1 becomes "1" only when a free bed was found and paid for.
		String[] return_string = {this.game_log,"0"};
		String[] connected_buildings = db.buildingsTable.findRow(4,building[4],5,building[5],6,building[6]);
		long building_balance = new NumberCodec().parseLong(building[25]);
		int cost =new NumberCodec().parseInt(hospital_bed[7]) ;
		// The cost is hospital_bed[7], 25. A balance of 30 leaves 5. The hospital's owner gains
		// the 25 only while connected_buildings[10] is "0".
		if(building_balance>=cost){
			String[] beds = db.itemsTable.selectWhere(0,10,"0",1,"22",5,"0",6,building[4],7,building[5],8,building[6]);
			String bed_id = "0";
			// take the first bed that nobody is lying in
			if(beds.length>0){
				for(int b =0;b<beds.length;b++){
					String[] b_arr = db.itemsTable.findRow(0,beds[b]);
					if(b_arr[11].equals("0")){
						bed_id = b_arr[0];
						break;
					}
				}
			}
			// bed_id stays "0" when no bed exists or every bed's column 11 is taken. Nothing is
			// charged in that case.
			if(!bed_id.equals("0")){
				return_string[1] = "1";
				db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(building_balance-cost),save);
				// Column 11 holds the occupant's id, and a non-"0" value is what the search above
				// skips.
				db.updateCell(db.itemsTable,0,bed_id,11,building[0],save);
				advanceStage9(db, save, building);
				String[] owner = db.charactersTable.findRow(0,connected_buildings[2]);
				if(owner.length>0){
					if(connected_buildings[10].equals("0")){
						long balance = new NumberCodec().parseLong(owner[25]);
						long new_balance = balance + cost;
						db.updateCell(db.charactersTable,0,owner[0],25,new NumberCodec().toText(new_balance),save);
						if(owner[1].equals("1")){
							this.game_log +=new MessageStrings().bedIncome(new NumberCodec().parseInt(hospital_bed[7]),hospital[2]);
						}
					}
					else if(building[2].equals("1")){
						this.game_log +=new MessageStrings().hospitalNotice;
					}
				}
				this.updateItemState(db,building,bed_id,false, true);
			}
			else if(building[1].equals("1")){
				this.game_log +="All hospital beds are currently in use, try another hospital!\n";

			}
		}
		else if(building[1].equals("1")){
			this.game_log +=new MessageStrings().insufficientFunds;
		}
		return_string[0] = this.game_log;
		return return_string;
	}

	public String[] paintHouse(GameDatabase db, String[] building, String[] house, String characters, boolean save){
		String[] return_string = {"0",this.game_log,"0"};
		long building_balance = new NumberCodec().parseLong(building[25]);
		int paint_cost = this.debt;
		// The cost is this.debt, 200: a balance of 250 leaves 50. The house's column 12 receives
		// the characters argument.
		if(building_balance>=paint_cost){
			db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(building_balance-paint_cost),save);
			db.updateCell(db.buildingsTable,0,house[0],12,characters,save);
			this.game_log +="Your house has been painted!\n";
		}else{
			this.game_log +=new MessageStrings().insufficientFunds;
		}
		return_string[1] = this.game_log;
		return return_string;
	}

	public String[] gainMood(GameDatabase db, String[] building, String[] bench, boolean save){
		String[] return_string = {"0",this.game_log};
		String[] connected_buildings = db.buildingsTable.findRow(4,building[4],5,building[5],6,building[6]);
		// With no building at these coordinates, nothing is charged or logged, and slot 0 stays
		// "0".
		if(connected_buildings.length>0){
			long item_balance = new NumberCodec().parseInt(building[25]);
			int cost = this.minimum_balance_to_buy;
			if(item_balance>=cost){
				item_balance = (item_balance-cost);
				int mood_bonus = new NumberCodec().parseInt(building[9]) + this.mood_bonus_amount;
				// Mood is capped at column 13: a mood of 90 with a cap of 100 becomes 100, not
				// 120.
				if(mood_bonus>new NumberCodec().parseInt(building[13])){
					mood_bonus = new NumberCodec().parseInt(building[13]);
				}
				db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(item_balance),save);
				db.updateCell(db.charactersTable,0,building[0],9,new NumberCodec().toText(mood_bonus),save);
				String message = "You recieved "+mood_bonus_amount+" Mood.";
				addManagerNote(db,message);
				return_string[0] = "1";
			}else{
				this.game_log +=new MessageStrings().insufficientFunds;
			}
		}
		return_string[1] = this.game_log;
		return return_string;
	}

	public String[] offerBedroomForRent(GameDatabase db, String[] citizen, String[] bedroom, String[] building, boolean save){
		String[] return_string = {"0",this.game_log};
		// "1" in column 16 is the listed state that rentBedroomToCitizen searches for.
		db.updateCell(db.itemsTable,0,bedroom[0],16,"1",save);
		db.updateCell(db.itemsTable,0,bedroom[0],15,new NumberCodec().toText(hours_per_week),save);
		this.game_log +="Your bedroom is now up for rent for $"+bedroom_rent_amount+"\n";
		return_string[1] = this.game_log;
		return return_string;
	}

	public final void applyStarvation(GameDatabase db, String characters, boolean save){
		String[] character = db.charactersTable.selectWhere(10,0,characters);
		String food = character[0];
		if(new NumberCodec().parseInt(food)<=0){
			// Only the note is gated by randomInt(0,2). The stat losses apply on every call while
			// column 10 is at or below 0.
			if(new NumberCodec().randomInt(0,2)==0){
				String starve_message = "You are starving and taking on damage, find some food fast!";
				addManagerNote(db,starve_message);
			}
			adjustStatByName(db,characters,-1,"Health",0,save);
			adjustStatByName(db,characters,-1,"Energy",0,save);
			adjustStatByName(db,characters,-1,"Mood",0,save);
			adjustStatByName(db,characters,-1,"maxfood",3,save);
		}
	}

	/**
	 * Works on the row whose column 1 is "1". Columns 23 and 24 go back to "0", which the owner
	 * and tenant checks require. Each current value is refilled from its stored maximum: 16 from
	 * 17, 10 from 14, 11 from 15 and 8 from 12.
	 */
	public void revive(GameDatabase db, boolean save){
		String[] character = db.charactersTable.findRow(1,"1");
		db.updateCell(db.charactersTable,0,character[0],23,"0",save);
		db.updateCell(db.charactersTable,0,character[0],24,"0",save);
		db.updateCell(db.charactersTable,0,character[0],16,character[17],save);
		db.updateCell(db.charactersTable,0,character[0],10,character[14],save);
		db.updateCell(db.charactersTable,0,character[0],11,character[15],save);
		db.updateCell(db.charactersTable,0,character[0],8,character[12],save);
		addManagerNote(db,"From darkness and into the light, your eyes opens up bright.\nYou have Revived.");
	}

	public void rewardLevel12(GameDatabase db, boolean save, String[] citizen){
		String[] manager = db.managerTable.findRow(0,"1");
		String manager_str = manager[17];
		if(manager_str.equals("12")){
			// Writing "2" to manager[19] makes this 150 payout one-time; a balance of 40 becomes
			// 190.
			if(!manager[19].equals("2")){
				db.updateCell(db.managerTable,0,"1",19,"2",save);
				long item_balance = new NumberCodec().parseLong(citizen[25]);
				long new_balance = item_balance + 150L;
				db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
			}
		}
	}

	public final void deleteBankAccounts(GameDatabase db, String[] citizen, boolean save){
		String[] bank = db.bankTable.selectWhere(0,1,citizen[0]);
		if(bank.length>0){
			for(int b = 0;b<bank.length;b++){
				String[] b_arr = db.bankTable.findRow(0,bank[b]);
				// Accounts are soft-deleted by setting column 4 to "1". The item named in the
				// account's column 3 gets column 14 reset to "0"; b_arr is read before either
				// write.
				db.updateCell(db.bankTable,0,bank[b],4,"1",save);
				if(this.debug_mode)
					Log.i("TownLog","deleted bankid: "+bank[b]);
				db.updateCell(db.itemsTable,0,b_arr[3],14,"0",save);
			}
		}
	}

	public final void applyEmptyBoxItems(GameDatabase db, String[] citizen, String[] building, Boolean save){
		if(!citizen[6].equals("0")){
			String[] citizen_boxes = db.itemsTable.selectWhere(0,1,"23",5,"0",10,"0");
			String[] citizen_emptyboxes = db.itemsTable.selectWhere(0,1,"24",5,"0",10,"0");
			// Type 23 items cycle. While fewer than minimum_empty_boxes (2) exist, a
			// setting_empty_box_id roll may start a new one. Once two exist, all of them are
			// soft-deleted by setting column 10 to "1".
			if(citizen_boxes.length>=this.minimum_empty_boxes){
				for(int i=0;i<citizen_boxes.length;i++){
					db.updateCell(db.itemsTable,0,citizen_boxes[i],10,"1",save);
				}
			}else{
				String[] empty_box_boolean = new NumberCodec().rollChance(this.setting_empty_box_id);
				if(empty_box_boolean[0].equals("1")){
					startTimedAction(db,this.empty_box, "0", citizen[4], citizen[5], citizen[6], "0", "0", "3", false,save);
				}
			}
			// Type 24 items follow the same cycle: reaching minimum_items (2) removes them all,
			// otherwise a setting_food_cost roll may add one.
			if(citizen_emptyboxes.length>=this.minimum_items){
				for(int i=0;i<citizen_emptyboxes.length;i++){
					db.updateCell(db.itemsTable,0,citizen_emptyboxes[i],10,"1",save);
				}
			}else{
				String[] food_boolean = new NumberCodec().rollChance(this.setting_food_cost);
				if(food_boolean[0].equals("1")){
					startTimedAction(db,this.garbage, "0", citizen[4], citizen[5], citizen[6], "0", "0", "0", false,save);
				}
			}
		}
	}

	public void processBuildingPurchase(GameDatabase db, String[] citizen, String[] item, boolean save){
		// Candidate owners are rows whose columns 1, 23 and 24 are all "0". When there are none,
		// the building is left unchanged.
		String[] unowned = db.charactersTable.selectWhere(0,1,"0",23,"0",24,"0");
		if(unowned.length>0){
			new NumberCodec().shuffle(unowned);
			String[] c_arr = db.charactersTable.findRow(0,unowned[0]);
			String name = c_arr[2]+"'s "+item[2];

			// Every write in this method passes false for save, whatever the argument.
			db.updateCell(db.buildingsTable,0,citizen[0],3,name,false);
			db.updateCell(db.buildingsTable,0,citizen[0],1,item[3],false);
			db.updateCell(db.buildingsTable,0,citizen[0],2,c_arr[0],false);
			db.updateCell(db.buildingsTable,0,citizen[0],7,"0",false);
			db.updateCell(db.buildingsTable,0,citizen[0],8,"0",false);

			// item[3] picks the furnishing. "4" gets a randomInt(1,7) coloring in column 12, the
			// column paintHouse writes, plus a bedroom. "1" gets a vault, "2" two hospital beds,
			// "25" or "26" a school desk, "27" an exercise bench and "28" two benches.
			if(item[3].equals("4")){
				int rand_coloring = new NumberCodec().randomInt(1,7);
				db.updateCell(db.buildingsTable,0,citizen[0],12,new NumberCodec().toText(rand_coloring),false);
				db.updateCell(db.buildingsTable,0,citizen[0],9,"10",false);
				startTimedAction(db,bedroom, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false,false);

			}

			if(item[3].equals("1")){
				startTimedAction(db,vault, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);

			}
			if(item[3].equals("2")){
				startTimedAction(db,hospital_bed, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
				startTimedAction(db,hospital_bed, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);

			}
			if(item[3].equals("25") | item[3].equals("26")){
				startTimedAction(db,schooldesk, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);

			}
			if(item[3].equals("27")){
				startTimedAction(db,exercisebench, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
			}
			if(item[3].equals("28")){
				startTimedAction(db,bench, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
				startTimedAction(db,bench, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
			}
		}
	}

	public final void earnFromHospitalBed(GameDatabase db, String[] citizen, String[] building, String[] item, Boolean save){
		String[] items = db.itemsTable.selectWhere(0,1,"22",5,"0",6,building[4],7,building[5],8,building[6],9,citizen[0],10,"0");
		if(items.length>0){
			for(int i=0;i<items.length;i++){
				// Each live bed owned by this citizen rolls separately at
				// setting_hospital_bed_cost (25). Every success adds hospital_bed[7], 25, to the
				// log and to total_rent_collected.
				String[] b_arr = new NumberCodec().rollChance(this.setting_hospital_bed_cost);
				if(b_arr[0].equals("1")){
					long balance = new NumberCodec().parseLong(citizen[25]);
					long new_balance = balance + new NumberCodec().parseLong(hospital_bed[7]);
					db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
					game_log += "You made $"+hospital_bed[7]+" from a hospital bed.\n";
					total_rent_collected += new NumberCodec().parseLong(hospital_bed[7]);
				}
			}
		}
	}

	public String[] rentBedroom(GameDatabase db, String[] building, String[] room, String[] address, boolean save){
		String[] return_string = {"0",this.game_log};
		long balance = new NumberCodec().parseLong(building[25]);
		long cost = this.bedroom_rent_amount;
		if(balance>=cost){
			// Column 11 takes the renter's id. Column 16 is set to "2", the rented state that
			// rentBedroomToCitizen excludes.
			db.updateCell(db.itemsTable,0,room[0],11,building[0],save);
			db.updateCell(db.itemsTable,0,room[0],15,new NumberCodec().toText(hours_per_week),save);
			db.updateCell(db.itemsTable,0,room[0],16,"2",save);
			db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(balance-cost),save);
			String message = "You are now renting a bedroom.\nSleeping in this house will pertect you from other citizens.";
			addManagerNote(db,message);
			this.game_log +="You are now renting a bedroom.\nSleeping in this house will pertect you from other citizens.\n";
			grantBonus(db, save, building);
		}
		return_string[1] = this.game_log;
		return return_string;
	}

	public final void applyDehydration(GameDatabase db, String characters, boolean save){
		String[] character = db.charactersTable.selectWhere(11,0,characters);
		String liquid = character[0];
		if(new NumberCodec().parseInt(liquid)<=0){
			if(new NumberCodec().randomInt(0,2)==0){
				String starve_message = "You are dehydrated and taking on damage, find some liquids fast!";
				addManagerNote(db,starve_message);
			}
			// Dehydration takes 4 from each stat per call, against 1 for starvation, and leaves
			// maxfood alone.
			adjustStatByName(db,characters,-4,"Health",2,save);
			adjustStatByName(db,characters,-4,"Energy",2,save);
			adjustStatByName(db,characters,-4,"Mood",2,save);
		}
	}

	public void rewardLevel13(GameDatabase db, boolean save, String[] citizen){
		String[] manager = db.managerTable.findRow(0,"1");
		String manager_str = manager[17];
		if(manager_str.equals("13")){
			// Same one-time guard and 150 payout as rewardLevel12.
			if(!manager[19].equals("2")){
				db.updateCell(db.managerTable,0,"1",19,"2",save);
				long item_balance = new NumberCodec().parseLong(citizen[25]);
				long new_balance = item_balance + 150L;
				db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
			}
		}
	}

	public final void sellBuildingsOfDead(GameDatabase db, String[] citizen, boolean save){
		String[] owner_id = db.buildingsTable.selectWhere(0,2,citizen[0]);
		if(owner_id.length>0){
			for(int c=0;c<owner_id.length;c++){
				String[] b_arr = db.buildingsTable.findRow(0,owner_id[c]);
				// The character's columns 4 to 6 take this building's coordinates before demolish
				// is called with the character id.
				db.updateCell(db.charactersTable,0,citizen[0],4,b_arr[4],save);
				db.updateCell(db.charactersTable,0,citizen[0],5,b_arr[5],save);
				db.updateCell(db.charactersTable,0,citizen[0],6,b_arr[6],save);
				if(!b_arr[1].equals("0")){
					demolish(db,citizen[0],save);
				}
				demolish(db,citizen[0],save);
				db.updateCell(db.buildingsTable,0,b_arr[0],2,"0",save);
				if(this.debug_mode)
					Log.i("TownLog","character id :"+citizen[0]+" died. | sold building id: "+b_arr[0]);
			}
		}
	}

	public final void hireForJob(GameDatabase db, String[] citizen, String[] building, Boolean save){
		String[] applications = db.employeeTable.selectWhere(0,1,citizen[0],3,"0");
		if(applications.length>0){
			new NumberCodec().shuffle(applications);
			for(int a=0;a<applications.length;a++){
				String[] employee = db.employeeTable.findRow(0,applications[a]);
				// Only applications whose column 4 is "1" are rolled. Each roll uses
				// setting_job_id (1) as its chance.
				if(employee[4].equals("1")){
					String[] hire_boolean = new NumberCodec().rollChance(this.setting_job_id);
					if(hire_boolean[0].equals("1")){
						// close every open application before taking the job
						for(int d=0;d<applications.length;d++){
							db.updateCell(db.employeeTable,0,applications[d],3,"1",save);
						}

						String[] b_arr = db.buildingsTable.findRow(0,employee[2]);
						String job_title = getJobTitle(b_arr[1],"1");
						String[] set = getTemplate(b_arr[1]);

						db.updateCell(db.employeeTable,0,employee[0],3,"0",save);
						db.updateCell(db.employeeTable,0,employee[0],4,"0",save);
						db.updateCell(db.employeeTable,0,employee[0],5,"0",save);
						db.updateCell(db.employeeTable,0,employee[0],6,"1",save);

						db.updateCell(db.employeeTable,0,employee[0],7,job_title,save);
						db.updateCell(db.employeeTable,0,employee[0],8,b_arr[2],save);
						db.updateCell(db.employeeTable,0,employee[0],10,"1",save);
						db.updateCell(db.employeeTable,0,employee[0],11,set[5],save);
						db.updateCell(db.employeeTable,0,employee[0],12,set[5],save);
						db.updateCell(db.employeeTable,0,employee[0],15,set[6],save);
						this.game_log +="You have been hired for a job!\nCheck the newspaper for location.\n";
						String message = "You have been hired for a job!\nCheck the newspaper for location.";
						addManagerNote(db,message);
						advanceStage8(db, save, citizen);
					}
					else{
						// Column 5 counts down the days an application stays open. 3 becomes 2; a
						// value of 1 reaches 0, and the application is closed as expired.
						int days_applications_active = new NumberCodec().parseInt(employee[5]) -1;
						if(days_applications_active>0){
							db.updateCell(db.employeeTable,0,employee[0],5,new NumberCodec().toText(days_applications_active),save);
						}
						else{
							db.updateCell(db.employeeTable,0,employee[0],3,"1",save);
							this.game_log +="A job application has expired.\n";
						}
					}
				}
			}
		}
	}

	public final void updateRentals(GameDatabase db, String[] citizen, String[] building, boolean save){
		String[] rentals = db.itemsTable.selectWhere(0,6,citizen[4],7,citizen[5],8,citizen[6],10,"0");
		for(int i=0;i<rentals.length;i++){
			String[] item = db.itemsTable.findRow(0,rentals[i]);
			// Only items whose column 5 is "0" or "2" trigger a transfer.
			if(item[5].equals("0")|item[5].equals("2")){
				String[] c_arr = findTableById(item[1]);
				transferMoney(db, item[0], building, c_arr, save);
			}
		}
	}

	public final void rentBedroomToCitizen(GameDatabase db, String[] citizen, String[] building, String[] rented_bedroom, Boolean save){
		String[] bedrooms = db.itemsTable.selectWhere(0,1,"25",5,"0",6,building[4],7,building[5],8,building[6],10,"0",16,"1");
		if(bedrooms.length>0){
			for(int b=0;b<bedrooms.length;b++){
				// Each listed bedroom (column 16 "1") gets its own minimum_balance_to_rent (15)
				// roll. The room stays listed for a later call when the roll misses, or when the
				// randomly picked row fails the column 1, 23 and 24 checks.
				String[] balance_boolean = new NumberCodec().rollChance(this.minimum_balance_to_rent);
				if(balance_boolean[0].equals("1")){
					String[] room = db.itemsTable.findRow(0,bedrooms[b]);
					int c_id = new NumberCodec().randomInt(1,db.charactersTable.rowCount());
					String[] tenant = db.charactersTable.findRow(0,new NumberCodec().toText(c_id));
					if(tenant[1].equals("0")&tenant[23].equals("0")&tenant[24].equals("0")){
						db.updateCell(db.itemsTable,0,room[0],11,tenant[0],save);
						db.updateCell(db.itemsTable,0,room[0],15,new NumberCodec().toText(hours_per_week),save);
						// Column 16 moves from "1" (listed) to "2" (rented), the same value
						// rentBedroom writes. Column 15 gets hours_per_week, 168.
						db.updateCell(db.itemsTable,0,room[0],16,"2",save);
						long balance = new NumberCodec().parseLong(citizen[25]);
						// The owner gains bedroom_rent_amount, 100, and total_rent_collected grows
						// by the same amount.
						long new_balance = balance + this.bedroom_rent_amount;
						db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
						this.game_log +=tenant[2]+" rented one of your bedrooms for $"+this.bedroom_rent_amount+".\n";
						total_rent_collected += (long) this.bedroom_rent_amount;
					}
				}
			}
		}
	}

	public final void applyMoodLoss(GameDatabase db, String characters, boolean save){
		// Works on the row whose column 1 is "1". Mood is column 9.
		String[] citizen = db.charactersTable.findRow(1,"1");
		if(new NumberCodec().parseInt(citizen[9])<=0){
			int maxHealth = new NumberCodec().parseInt(citizen[17]);
			int college_int = new NumberCodec().parseInt(citizen[43]);
			int college_cre = new NumberCodec().parseInt(citizen[44]);
			int roll_stat_health = 0;
			int roll_stat_intellect = 0;
			int roll_stat_creative = 0;
			// maxHealth (column 17) can drop only while it is above base_mood (20), and never
			// below it: 21 becomes 20, and 20 is left alone.
			if(maxHealth>new NumberCodec().parseInt(this.base_mood) && new NumberCodec().rollChance(this.bonus_chance)[0].equals("1")){
				roll_stat_health = 1;
			}
			if(college_int>0 && new NumberCodec().rollChance(this.bonus_chance)[0].equals("1")){
				roll_stat_intellect = 1;
			}
			if(college_cre>0 && new NumberCodec().rollChance(this.bonus_chance)[0].equals("1")){
				roll_stat_creative = 1;
			}

			if(roll_stat_health==1){
				int new_health = maxHealth-1;
				if(new_health<new NumberCodec().parseInt(this.base_mood)){
					new_health = new NumberCodec().parseInt(this.base_mood);
				}
				db.updateCell(db.charactersTable,0,citizen[0],17,new NumberCodec().toText(new_health),save);
				String message = "You are out of Mood, You lost a MaxHealth Level.\nFind a Movie Theater, Select a Bench, then watch a Movie to refill your Mood.";
				addManagerNote(db,message);
			}
			if(roll_stat_intellect==1){
				college_int -= 1;
				// School and college levels drop by 1 and are floored at 0.
				if(college_int<0){
					college_int = 0;
				}
				db.updateCell(db.charactersTable,0,citizen[0],43,new NumberCodec().toText(college_int),save);
				String message = "You are out of Mood, You lost a School Level.\nFind a Movie Theater, Select a Bench, then watch a Movie to refill your Mood.";
				addManagerNote(db,message);
			}
			if(roll_stat_creative==1){
				college_cre -= 1;
				if(college_cre<0){
					college_cre = 0;
				}
				db.updateCell(db.charactersTable,0,citizen[0],44,new NumberCodec().toText(college_cre),save);
				String message = "You are out of Mood, You lost a College Level.\nFind a Movie Theater, Select a Bench, then watch a Movie to refill your Mood.";
				addManagerNote(db,message);
			}
			// The reminder is posted only when at least one loss was rolled, and then only when
			// randomInt(0,2) returns 0.
			if((roll_stat_health|roll_stat_creative|roll_stat_intellect)!=0){
				if(new NumberCodec().randomInt(0,2)==0){
					String message = "You are out of Mood and risk a chance of loosing a School, College, or MaxHealth level!\nFind a Movie Theater, Select a Bench, then watch a Movie to refill your Mood.";
					addManagerNote(db,message);
				}
			}

		}

	}

	public void rewardLevel14(GameDatabase db, boolean save, String[] citizen){
		String[] manager = db.managerTable.findRow(0,"1");
		String manager_str = manager[17];
		if(manager_str.equals("14")){
			int manager_int = new NumberCodec().parseInt(manager[18]);
			manager_int+=1;
			// The counter in manager[18] is stored only in this branch. Starting from 0, calls one
			// to four pay 50 each. The fifth call reaches 5, stores nothing and pays 100 once;
			// manager[19] = "2" then stops any further payout.
			if(manager_int < this.grace_period_days){
				db.updateCell(db.managerTable,0,"1",18,new NumberCodec().toText(manager_int),save);
				long item_balance = new NumberCodec().parseLong(citizen[25]);
				long new_balance = item_balance + 50L;
				db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
			}
			else{
				if(!manager[19].equals("2")){
					db.updateCell(db.managerTable,0,"1",19,"2",save);
					long item_balance = new NumberCodec().parseLong(citizen[25]);
					long new_balance = item_balance + 100L;
					db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
				}
			}
		}
	}

	public final void deleteItems(GameDatabase db, String[] citizen, boolean save){
		String[] items = db.itemsTable.selectWhere(0,9,citizen[0],10,"0");
		if(items.length>0){
			for(int i =0;i<items.length;i++){
				// This is a soft delete: column 10 set to "1" hides the item from every query here
				// that filters column 10 on "0".
				db.updateCell(db.itemsTable,0,items[i],10,"1",save);
				if(this.debug_mode)
					Log.i("TownLog","deleted item: "+items[i]);
			}
		}
	}

}
