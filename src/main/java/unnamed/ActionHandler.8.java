package unnamed;
import android.util.Log;

/**
 * Holds game tunables and one messageLog that every action appends to. Rows are String arrays by
 * column: col 0 is the id, col 1 "1" marks the player, col 8 is energy and col 25 is cash.
 */
public class ActionHandler {

	/***************************************************Game Settings**************************************************************************/
	public String version = "Alpha: 3.3.5";// Game version	
	public boolean enabled = true;
	public Config config = new Config();
	public boolean isPaused = false;
	public boolean debugMode = false;
	public boolean gameOver = false;
	public boolean cheatsEnabled = false;
	public boolean allowAdvance = false;
	
	/***************************************************Player Settings*************************************************************************/
	public String baseEnergy = "5";
	public String baseFood = "16";
	public String baseLiquid = "60";
	public String defaultBonus = "0";
	public int rentGrowth = 20;
	public int startingCash = 1;
	public int stealPenalty = 10;
	public int autoUpgrade = 40;
	public int baseBuildCost = 30;
	
	/**************************************************Study Settings***************************************************************************/
	public String[] bankOptions = {"100", "8", "12", "5"};// School: [0] Cost -- [1] Hours per study -- [2] Max level -- [3] Progress multiplier per level
	public String[] collegeConfig = {"300", "12", "12", "10"};// College: [0] Cost -- [1] Hours per study -- [2] Max level -- [3] Progress multiplier per level
	public int defaultWorkHours = 30;
	
	/***************************************************Bench Settings*************************************************************************/
	public String[] benchConfig = {"100", "8", "10", "5"};// [0] Payout per bench
	public int ageLimit = 15;
	
	/***************************************************Pickpocket Settings*********************************************************************/
	public int pickpocketColumn = 60;
	public int garbageMax = 100; // Max cash found in the garbage
	public int pickpocketEnergy = 1;
	
	/***************************************************Earnings*******************************************************************************/
	public long totalEarnings = 0;
	
	/***************************************************Debugging Settings**********************************************************************/
	public boolean debugLogging = false;
	
	/***************************************************Messages*******************************************************************************/
	public String messageLog = "";// Activity Log
	
	/**********************************************************************************************Pickpocket ****************************************************************************/
	
	public String[] pickpocket(GameDatabase db, String thief, String victim, boolean update) {
		String data[] = {"0", this.messageLog}; // [0] - Pickpocket Status, [1] - Message Log
		String[] pickpocket = db.charactersTable.select(0, thief); 
		String[] theVictim = db.charactersTable.select(0, victim);

		// Thief and victim must share columns 6, 4 and 5, the triple other queries use to place a
		// character at a building. Any mismatch returns status "2", the same code as lack of
		// energy.
		if (pickpocket[6].equals(theVictim[6])) {
			if (pickpocket[4].equals(theVictim[4])) {
				if (pickpocket[5].equals(theVictim[5])) {
					// Energy is taken before the success roll, so a failed attempt still costs
					// pickpocketEnergy.
					if (new NumberCodec().toInt(pickpocket[8]) >= pickpocketEnergy) {
						this.adjustStatByName(db, pickpocket[0], -pickpocketEnergy, "Energy", 0, update); // Lower pickpockets energy.

						boolean success = new NumberCodec().readFlag(pickpocketColumn)[0].equals("1");
						if (success) {
							// Integer division: a victim holding 10 exposes at most 2.
							long max = new NumberCodec().toLong(theVictim[25]) / 4;// Can pick only 1/4 of total money they have
							// The steal range is col 39 minus stealPenalty up to col 39 plus
							// startingCash, clamped into 0..max. For example, level 20 gives
							// 10..21, and a victim holding 40 gives max 10, so exactly 10 is
							// stolen.
							long maxPick = new NumberCodec().toLong(pickpocket[39]) + startingCash; // Randomize  money
							long minPick = new NumberCodec().toLong(pickpocket[39]) - stealPenalty; // Randomize  money

							if (max < 0) {
								max = 0;
							}
							if (maxPick > max) {
								maxPick = max;
							}
							if (minPick < 0) {
								minPick = 0;
							}
							// After the clamps, minPick <= maxPick always holds, so randomLong
							// never gets an inverted range. A victim with zero or negative cash
							// loses nothing.
							if (minPick > max) {
								minPick = max;
							}

							long myMoney = new NumberCodec().randomLong(minPick, maxPick); // Amount stolen
							long newMoneyPick = new NumberCodec().toLong(pickpocket[25]) + myMoney; // Add money to the pickpocket cash.
							long newMoneyVictim = new NumberCodec().toLong(theVictim[25]) - myMoney; // Remove money from the victim cash.
							String theMyMoney = new NumberCodec().toText(myMoney);// Convert to String

							int newPickPocketSkill = new NumberCodec().toInt(pickpocket[40]) + 1; // Increment the piclpocket skill.
							int newPickpocketMax = new NumberCodec().toInt(pickpocket[41]);

							boolean test = new NumberCodec().readFlag(autoUpgrade)[0].equals("1");
							if (test) {
								String[] godManager = db.managerTable.select(0, "1"); 
								int slot = new NumberCodec().toInt(godManager[15]) + 1; 
								int getSlot = new NumberCodec().toInt(godManager[16]);

								// Manager row "1" keeps the same counter scheme: col 15 counts up
								// to col 16, then col 14 rises, col 16 grows by rentGrowth and the
								// counter resets.
								if (slot >= getSlot) {
									int newSlot = new NumberCodec().toInt(godManager[14]) + 1;
									int newSlotMax = getSlot + rentGrowth;

									db.updateCell(db.managerTable, 0, "1", 14, new NumberCodec().toText(newSlot), update);
									db.updateCell(db.managerTable, 0, "1", 16, new NumberCodec().toText(newSlotMax), update);

									slot = 0;
								}
								db.updateCell(db.managerTable, 0, "1", 15, new NumberCodec().toText(slot), update);
							}

							// Skill (col 40) counts successes up to the threshold in col 41. On
							// reaching it the level in col 39 rises by one, the threshold grows by
							// rentGrowth (20 to 40 with the default) and skill restarts at 0.
							if (newPickPocketSkill >= newPickpocketMax) {
								int upgrade = new NumberCodec().toInt(pickpocket[39]) + 1;
								int newMax =  newPickpocketMax + rentGrowth;

								db.updateCell(db.charactersTable, 0, pickpocket[0], 39, new NumberCodec().toText(upgrade), update);
								db.updateCell(db.charactersTable, 0, pickpocket[0], 41, new NumberCodec().toText(newMax), update);

								if (pickpocket[1].equals("1")) {
									data[1] = messageLog += "Pickpocket has been upgraded.\n" ;
									this.addManagerNote(db, "Pickpocket has been upgraded to level: " + upgrade + ".");
								}
								newPickPocketSkill = 0;// Reset skill.
							}

							// These writes use the rows read at the start of the call, so cash
							// values are the start balance plus or minus myMoney.
							db.updateCell(db.charactersTable, 0, pickpocket[0], 40, new NumberCodec().toText(newPickPocketSkill), update);// Update Pickpocket Exp.
							db.updateCell(db.charactersTable, 0, pickpocket[0], 25, new NumberCodec().toText(newMoneyPick), update);// Update pickpocket money.
							db.updateCell(db.charactersTable, 0, theVictim[0], 25, new NumberCodec().toText(newMoneyVictim), update);// Update victim money.

							if (pickpocket[1].equals("1")) {
								this.progressQuest(db, update, pickpocket, myMoney);
							}

							data[0] = "1";// Success

							if (pickpocket[1].equals("1")) {
								data[1] = messageLog += "You use " + pickpocketEnergy + " energy.\n";
								data[1] = messageLog += "You successfully stole $" + theMyMoney + " from " + theVictim[2] + ".\n";		
							} else {
								if (this.debugLogging) {
									Log.i("GameLog", "NPC: stolen $" + theMyMoney);
								}
								if (theVictim[1].equals("1")) {// Check if player
									data[1] = messageLog += pickpocket[2] + " successfully stole $" + theMyMoney + " from you.\n";
								}
							}
						} else {
							if (pickpocket[1].equals("1")) {
								this.messageLog += "Your attempt to pickpocket failed.\n";
							}
							if (theVictim[1].equals("1")) {
								this.messageLog += pickpocket[2] + " attempt to pickpocket you failed.\n";
							}
							// The victim may notice a failed attempt by the player
							if (!theVictim[1].equals("1") && new NumberCodec().randomInt(0, 3) == 0 && pickpocket[1].equals("1")) {
								db.updateCell(db.charactersTable, 0, theVictim[0], 33, "1", update);
								this.messageLog += theVictim[2] + " has taken notice of your actions.\n";
							}
						}
					} else {
						if (pickpocket[1].equals("1")) {
							data[1] = messageLog += "You do not have enough energy.\n";
						} else if (theVictim[1].equals("1")) {
							data[1] = messageLog += pickpocket[2] + " does not have enough energy.\n";
						}
						data[0] = "2";// Energy Fail
					}
				} else {
					data[0] = "2";
				}	
			} else {
				data[0] = "2";
			}	
		} else {
			data[0] = "2";
		}
		// The full log is returned on every path, including the failure branch that appends only
		// to the field.
		data[1] = messageLog;
		return data;
	}
	
	/*************************************************************************************************Transfer Cash**********************************************************/
	
	public String[] transferMoney(GameDatabase db, String cash, String[] pickpocket, String[] target, boolean update) {
		String[] data = {this.messageLog, "0"};// [0] - Text message - [1] - Success
		String[] money = db.itemsTable.select(0, cash);
		int theCash = new NumberCodec().toInt(target[0]);
	
		// Integer halving of the value in target[0]: 7 becomes 3.
		theCash /= 2;

		if (money[1].equals("1")) {
			String[] lost = db.bankTable.select(0, 3, cash, 4, "0");
			long lostCash = 0;

			// Each open bank row tied to this item (col 3 equals cash, col 4 "0") is paid to its
			// owner once. Setting col 4 to "1" keeps it from being paid again.
			if (lost.length > 0) {
				for (int i = 0; i < lost.length; i++) {
					money = db.bankTable.select(0, lost[i]);
					String[] person = db.charactersTable.select(0, money[1]);
					lostCash = new NumberCodec().toLong(person[25]) + new NumberCodec().toLong(money[2]);
					db.updateCell(db.charactersTable, 0, person[0], 25, new NumberCodec().toText(lostCash), update);
					db.updateCell(db.bankTable, 0, money[0], 4, "1", update);

					if (pickpocket[1].equals("1")) {
						this.messageLog +=  new MessageStrings().describeItemLoss(person[2]);
					}
					if (person[1].equals("1")) {
						this.messageLog +=  new MessageStrings().describeCashLoss(money[2]);
					}
				}
			}
		}
		
		// Re-read the row instead of using the passed array, because the payout loop above may
		// have changed this character's cash.
		String[] thePickpocket = db.charactersTable.select(0, pickpocket[0]);  
		long total = new NumberCodec().toLong(thePickpocket[25]) + theCash;
		
		db.updateCell(db.charactersTable, 0, thePickpocket[0], 25, new NumberCodec().toText(total), update);
		// Column 10 "1" takes the item out of the queries here that filter on column 10 "0".
		db.updateCell(db.itemsTable, 0, cash, 10, "1", update);
		
		if (thePickpocket[1].equals("1")) {
			this.messageLog += new MessageStrings().describeGift(target[2], new NumberCodec().toText(theCash));
		}
	
		data[0] = messageLog;
		return data;
	}
	
	/*****************************************************Trash Cans*****************************************************************************/
	
	public String[] searchGarbage(GameDatabase db, String[] visitor, String garbage, String[] location, boolean update) {
		String data[] = {"0", this.messageLog};// [0] - Control - [1] - Text messages
		
		if (location[3].equals("24")) {
			// [0] Cash (up to garbageMax)
			// [1], [2] Item
			// [3], [4] Nothing
				
			int index = new NumberCodec().randomInt(0, 4);
						
			if (index == 0) { 
				int cash = new NumberCodec().randomInt(0, garbageMax);
				this.addManagerNote(db, "You received $" + cash + ".");
				this.messageLog += "You found $" + cash + " from the garbage.\n";	
				this.addCash(db, visitor, cash, update);
			}
			
			if (index == 1 | index == 2) {// Get item from the garabage can.
				// Item ids 2 through 21 are passed to computeCost.
				int itemIndex = new NumberCodec().randomInt(2, 21);
				String[] item = this.computeCost(new NumberCodec().toText(itemIndex));// Get item info
				this.startTimedAction(db, item, "1", "0", "0", "1", visitor[0], item[8], "0", false, update);
				this.addManagerNote(db, "You received a " + item[2] + ".");
				this.messageLog += "You found a " + item[2] + " from the garbage.\n";
			}	
			
			if (index == 3 | index == 4) {
				this.messageLog += "You found nothing in the garbage.\n";
			}
			
			// The can is used up whatever the roll gave.
			db.updateCell(db.itemsTable, 0, garbage, 10, "1", update);
			this.rewardLevel13(db, update, visitor);
		}
		
		data[1] = messageLog;
		return data;
	}
	
	/*****************************************************Housing Checkers************************************************************************/
	
	public String[] checkHousing(GameDatabase db, String[] visitor, boolean update) {
		String[] data = {"0", this.messageLog};
		String[] housing = db.buildingsTable.select(4, visitor[4], 5, visitor[5], 6, visitor[6]);

		if (housing.length > 0) {
			// An owner visiting their own building changes nothing.
			if (housing[2].equals(visitor[0])) {
				if (visitor[1].equals("1")) {
					this.messageLog += new MessageStrings().alreadyOwnedMessage;
				}
			} else {
				// The visitor's open tenancy in this building is closed by setting col 3 to "1".
				// The messages only report which flag ended it.
				String[] tenant = db.employeeTable.select(1, visitor[0], 3, "0", 2, housing[0]);

				if (tenant.length > 0) {
					if (tenant[4].equals("1") & visitor[1].equals("1")) {
						this.messageLog	+= new MessageStrings().evictionMessage;
					}
					if (tenant[6].equals("1") & visitor[1].equals("1")) {
						this.messageLog	+= new MessageStrings().leaseEndedMessage;
					}
					db.updateCell(db.employeeTable, 0, tenant[0], 3, "1", update);	
				} else {
					if (visitor[1].equals("1")) {
						this.messageLog += new MessageStrings().noTenantsMessage;
					}
				}
			}
		}

		data[1] = this.messageLog;
		return data;
	}
	
	/*****************************************************Rental System*************************************************************************/
		
	public String[] claimProperty(GameDatabase db, String[] visitor, String[] building, String housing, boolean update) {
		String[] data = {"0", this.messageLog};
		String[] myRental = db.bankTable.select(0, 1, visitor[0], 4, "0");
		
		// Claiming needs an open bank row for the visitor, a matching open rental row for the
		// housed character, the visitor standing at the building, and ownership of it. Otherwise
		// nothing is rewritten.
		if (myRental.length > 0) {
			String[] rental = db.employeeTable.select(1, housing, 4, "1", 3, "0", 2, building[0], 6, "0");
			if (rental.length > 0) {
				if (visitor[4].equals(building[4]) & visitor[5].equals(building[5]) & visitor[6].equals(building[6])) {
					if (building[2].equals(visitor[0])) {
						String getPosition = this.getJobTitle(building[1], "1");
						String[] needs = this.getTemplate(building[1]);
						
						db.updateCell(db.employeeTable, 0, rental[0], 4, "0", update);
						db.updateCell(db.employeeTable, 0, rental[0], 5, "0", update);
						db.updateCell(db.employeeTable, 0, rental[0], 6, "1", update);
						db.updateCell(db.employeeTable, 0, rental[0], 7, getPosition, update);
						db.updateCell(db.employeeTable, 0, rental[0], 8, visitor[0], update);
						db.updateCell(db.employeeTable, 0, rental[0], 10, "1", update);
						db.updateCell(db.employeeTable, 0, rental[0], 11, needs[5], update);
						db.updateCell(db.employeeTable, 0, rental[0], 12, needs[5], update);
						db.updateCell(db.employeeTable, 0, rental[0], 15, needs[6], update);
						
						// The housed character keeps open rows only for this building. Rows in
						// other buildings are closed.
						String[] friends = db.employeeTable.select(0, 1, housing, 3, "0");
						
						if (friends.length > 0) {
							for (int i = 0; i < friends.length; i++) {
								String tenant[] = db.employeeTable.select(0, friends[i]);
								if (!tenant[2].equals(building[0])) {
									db.updateCell(db.employeeTable, 0, tenant[0], 3, "1", update);
								}
							}
						}
						
						String[] customer = db.charactersTable.select(0, housing);
						if (customer[1].equals("1")) {
							this.messageLog += new MessageStrings().describeClaim(getPosition);
						}
						if (visitor[1].equals("1")) {
							this.messageLog += new MessageStrings().describeRelease(getPosition);
						}
					}
				}
			}
		} else if (visitor[1].equals("1")) {
			this.messageLog += new MessageStrings().noRentMessage;
		}
		// Runs on every path, including failed claims.
		this.checkBuildingRentals(db, building, visitor, update);
		data[1] = this.messageLog;
		return data;
	}
	
	/******************************************************Study Hall*****************************************************************************/
		
	public String[] study(GameDatabase db, String[] visitor, String[] location, boolean update) {
		String data[] = {"0", this.messageLog, "0"};// [0] - Success -[1] MessageLog -[2] Hours studied
		String[] buildings = db.buildingsTable.select(4, visitor[4], 5, visitor[5], 6, visitor[6]);
		
		if (buildings.length > 0) {
			String type = "";
			int payStuff = 0, level = 0,req = 0, hours = 0, newHour = 0, playerXP = new NumberCodec().toInt(visitor[25]), index = 0, levelIndex = 0;
			
			if (buildings[1].equals("25")) {// School
				payStuff =  new NumberCodec().toInt(this.bankOptions[0]);
				level = new NumberCodec().toInt(this.bankOptions[2]);
				req = new NumberCodec().toInt(visitor[43]);
				hours = new NumberCodec().toInt(visitor[45]);
				newHour = new NumberCodec().toInt(this.bankOptions[3]) * req;
				levelIndex = 43;
				index = 45;
				data[2] = this.bankOptions[1];
				type = "School";
			}
			
			if (buildings[1].equals("26")) {// College
				payStuff =  new NumberCodec().toInt(this.collegeConfig[0]);
				level = new NumberCodec().toInt(this.collegeConfig[2]);
				req = new NumberCodec().toInt(visitor[44]);
				hours = new NumberCodec().toInt(visitor[46]);
				newHour = new NumberCodec().toInt(this.collegeConfig[3]) * req;
				levelIndex = 44;
				index = 46;

				data[2] = this.collegeConfig[1];
				type = "College";
			}
			
			// index stays 0 when the building is neither type 25 nor 26, which is reported as not
			// enrolled.
			if (index != 0) {
				if (playerXP >= payStuff) {
					// The threshold matches the 2 energy spent below.
					if (new NumberCodec().toInt(visitor[8]) >= 2) {
						if (req < level) {
							// Studies needed per level are the multiplier times the current level.
							// School level 3 needs 5 * 3 = 15. At level 0 the target is 0, so the
							// first study raises the level at once. The study that raises a level
							// adds no progress hours.
							if (hours < newHour) {
								hours += 1;
								this.messageLog += "You study for " + data[2] + " hours. Progress: " + hours + "/" + newHour + "\nCurrent Level: " + req + "\n";
								db.updateCell(db.charactersTable, 0, visitor[0], index, new NumberCodec().toText(hours), update);
							} else {
								req += 1;
								this.messageLog += type + " level raised to: " + req + "\n";
								db.updateCell(db.charactersTable, 0, visitor[0], levelIndex, new NumberCodec().toText(req), update);
								db.updateCell(db.charactersTable, 0, visitor[0], index, "0", update);
								this.addManagerNote(db, "Your " + type + " level has rasied to " + req + "!");
							}
							// Both the progress branch and the level-up branch charge the cost and
							// the energy.
							data[0] = "1";
							db.updateCell(db.charactersTable, 0, visitor[0], 25, new NumberCodec().toText((long) (playerXP - payStuff)), update);// Update Cash
							this.adjustStatByName(db, visitor[0], -2, "Energy", 0, update);// Update Energy
							this.advanceStage6(db, update, visitor);
						} else {
							this.messageLog += "Maxed out.\n";
							this.addManagerNote(db, "There is nothing more to learn here!");
							// data[2] is reset to "0" whenever no study took place, so callers
							// advance no time.
							data[2] = "0";
						}	
					}	else {
						this.messageLog += "You do not have enough energy.\n";
						this.addManagerNote(db, "You do not have enough energy.");
						data[2] = "0";
					}
				} else {
					this.messageLog += new MessageStrings().requirementMessage;
					data[2] = "0";
				}
			}	else {
				this.messageLog += new MessageStrings().notEnrolledMessage;
				data[2] = "0";
			}
		}
		
		data[1] = this.messageLog;// Log Message
		return data;
	}
	
	/*********************************************************************************************Remove Rent********************************************************/
	
	public String[] endRent(GameDatabase db, String[] visitor, String[] location, String[] rentalStuff, boolean update) {
		String data[] = {"0", this.messageLog};
		// Clearing col 16 also drops the item out of expireRent, which only selects col 16 "2".
		db.updateCell(db.itemsTable, 0, location[0], 16, "0", update);
		db.updateCell(db.itemsTable, 0, location[0], 15, "0", update);	
		this.messageLog += "Your bedroom is no longer for rent.\n";	
		data[1] = this.messageLog;
		return data;
	}
	
	/*********************************************************************************************Time Manipulation*******************************************************/
	public void travel(GameDatabase db, String when, String thisCharacter, boolean update) {

		// Moving and Skipping differ only in their last decay step.
		if (when.equals("Moving")) {
			this.applyMoodLoss(db, thisCharacter, update);
			this.applyStarvation(db, thisCharacter, update);
			this.applyDehydration(db, thisCharacter, update);
			this.decayNeeds(db, thisCharacter, update);	
		}
		
		if (when.equals("Skipping")) {
			this.applyMoodLoss(db, thisCharacter, update);
			this.applyStarvation(db, thisCharacter, update);
			this.applyDehydration(db, thisCharacter, update);
			this.decayFoodAndDrink(db, thisCharacter, update);
		}	
		
		String player[] = db.charactersTable.select(0, thisCharacter);

		// While paused, the player's stats are refilled from the matching max columns and col 23
		// is cleared. Energy is refilled only in debugMode and col 9 only when gameOver.
		if (this.isPaused & player[1].equals("1")) {
				
				if (this.debugMode) {
					db.updateCell(db.charactersTable, 0, player[0], 8, player[12], update);
				}
				
				if (this.gameOver)	{
					db.updateCell(db.charactersTable, 0, player[0], 9, player[13], update);
				}
				
				db.updateCell(db.charactersTable, 0, player[0], 11, player[15], update);
				db.updateCell(db.charactersTable, 0, player[0], 10, player[14], update);
				db.updateCell(db.charactersTable, 0, player[0], 16, player[17], update);
				db.updateCell(db.charactersTable, 0, player[0], 23, "0", update);	
		}
		
	}
	/***************************************************************************************Ad Banners**********************************************/
	
	public void runAdBanners(GameDatabase db, boolean update) {
		db.updateCell(db.managerTable, 0, "1", 20, "1", false);
		this.addManagerNote(db, "Unlike a running fridge, these ad banners realy did grew legs and ran.");
	}
	
	/****************************************************************************************Grant Bonus*********************************************/
	
	public void grantBonus(GameDatabase db, boolean update, String[] admin) {
		String[] advCon = db.managerTable.select(0, "1");
		
		// Col 19 is set to "2" before paying, so the 150 bonus is paid once per manager row while
		// col 17 is "11".
		if (advCon[17].equals("11") & !advCon[19].equals("2")) {
			db.updateCell(db.managerTable, 0, "1", 19, "2", update);
			long newMoney = new NumberCodec().toLong(admin[25]) + 150;
			db.updateCell(db.charactersTable, 0, admin[0], 25, new NumberCodec().toText(newMoney), update);
		}	
	}
	
	/*****************************************************************************************Expire Rent Bedroom**************************************************/
	
	public final void expireRent(GameDatabase db, String[] visitor, String[] admin, Boolean update) {
		String[] rentals = db.itemsTable.select(0, 1, "25", 10, "0", 16, "2");
		
		if (rentals.length > 0) {
			for (int i = 0; i < rentals.length; i++) {
				String rental[] = db.itemsTable.select(0, rentals[i]);
		
				// Rentals at zero or negative days also expire on this pass.
				int rentDays = new NumberCodec().toInt(rental[15]) - 1;
				
				if (rentDays <= 0) {
					// A room whose col 9 is the visitor goes off the market ("0"); any other room
					// goes back on offer ("1").
					String forRent = rental[9].equals(visitor[0]) ? "0" : "1";
					
					if (rental[11].equals(visitor[0])) {
						this.addManagerNote(db, "Your bedroom rent has expired, are you homeless?");
					}
					
					db.updateCell(db.itemsTable, 0 , rental[0], 15, "0", update);
					db.updateCell(db.itemsTable, 0 , rental[0], 16, forRent, update);
					db.updateCell(db.itemsTable, 0 , rental[0], 11, "0", update);
					
				} else {			
					db.updateCell(db.itemsTable, 0 , rental[0], 15, new NumberCodec().toText(rentDays), update);
				}
			}
		}	
	}
	
	/****************************************************************************************Exercise Bench***********************************************/
	
	public final void useExerciseBench(GameDatabase db, String[] visitor, String[] admin, String[] factions, Boolean update) {
		String[] exerciseBench = db.itemsTable.select(0, 1, "28", 5, "0", 6, factions[4], 7, factions[5], 8, factions[6], 10, "0");
		
		if (exerciseBench.length > 0) {
			for (int i = 0; i < exerciseBench.length; i++) {
				// One roll per matching bench, each paying benchConfig[0].
				boolean isAllowed = new NumberCodec().readFlag(this.ageLimit)[0].equals("1");

				if (isAllowed) {	
					long newTotal = new NumberCodec().toLong(visitor[25]) + new NumberCodec().toInt(this.benchConfig[0]);	
					db.updateCell(db.charactersTable, 0, visitor[0], 25, new NumberCodec().toText(newTotal), update);
					this.messageLog += "You made $" + this.benchConfig[0] + " from a exercise bench.\n"; 
					this.totalEarnings += new NumberCodec().toInt(this.benchConfig[0]);
				
				}
			}
		}
	}
	/********************************************************************************Health Checkers***********************************************/
	
	public int[] checkHealth(GameDatabase db, String thisCharacter, boolean update) {
	
		// data[2] is never set here.
		int[] data = {0, 0, 0};// [0] - Sick, [1] - Dead
		String player[] = db.charactersTable.select(0, thisCharacter);
		String[] myHealth = db.itemsTable.select(1, "22", 10, "0", 11, player[0], 5, "0", 6, player[4], 7, player[5], 8, player[6]);
		boolean health = false, isDead = false;

		if (myHealth.length > 0) {
			// A co-located health item is kept only while health (col 16) is below its max (col
			// 17). Otherwise it is released.
			if (new NumberCodec().toInt(player[16]) < new NumberCodec().toInt(player[17])) {
				health = true;
				isDead = true;
			} else {
				db.updateCell(db.itemsTable, 0, myHealth[0], 11, "0", update);
			}
		}

		if (!health) {
			// A sick flag in col 20 clears only once energy (col 8) is back to its max (col 12).
			if (new NumberCodec().toInt(player[20]) == 1) {
				if (new NumberCodec().toInt(player[8]) >= new NumberCodec().toInt(player[12])) {
					db.updateCell(db.charactersTable, 0, player[0], 20, "0", update);
				} else {
					isDead = true;
				}
			}
		}
		
		// Zero or negative energy always sets the sick flag, even when a health item is in use.
		if (new NumberCodec().toInt(player[8]) <= 0) {
			db.updateCell(db.charactersTable, 0, player[0], 20, "1", update);
			isDead = true;
		}

		if (isDead) { 
			data[0] = 1;// Sick
		}

		if (player[23].equals("1")) {
			data[1] = 1;// Forever Dead
		} else if (new NumberCodec().toInt(player[16]) <= 0) {
			// Cleanup of buildings, items, accounts and queues runs only for non-players.
			if (!player[1].equals("1")) {
				// Columns 4-6 are restored after the cleanup below
				String faction = player[4];
				String subFaction = player[5];
				String subFaction2 = player[6];
				
				this.sellBuildingsOfDead(db, player, update);
				this.deleteItems(db, player, update);
				this.deleteBankAccounts(db, player, update);
				this.markQueuedItemsReady(db, player, update);
			
				db.updateCell(db.charactersTable, 0, thisCharacter, 4, faction, update);
				db.updateCell(db.charactersTable, 0, thisCharacter, 5, subFaction, update);
				db.updateCell(db.charactersTable, 0, thisCharacter, 6, subFaction2, update);
			}
			
			// Col 23 marks permanent death; it is checked first on later calls.
			db.updateCell(db.charactersTable, 0, thisCharacter, 23, "1", update);
			db.updateCell(db.charactersTable, 0, thisCharacter, 24, "1", update);
			this.messageLog += "You ran out of health and died!\n";
			data[1] = 1;// Forever Dead
		}

		// This restore can clear col 23 for the player, but data[1] already reports the death for
		// this call.
		if (this.isPaused & player[1].equals("1")) {
			if (this.debugMode) {
				db.updateCell(db.charactersTable, 0, player[0], 8, player[12], update);
			}

			if (this.gameOver)	{
				db.updateCell(db.charactersTable, 0, player[0], 9, player[13], update);
			}
			db.updateCell(db.charactersTable, 0, player[0], 11, player[15], update);
			db.updateCell(db.charactersTable, 0, player[0], 10, player[14], update);
			db.updateCell(db.charactersTable, 0, player[0], 16, player[17], update);
			db.updateCell(db.charactersTable, 0, player[0], 23, "0", update);

		}

		return data;
	}
}
