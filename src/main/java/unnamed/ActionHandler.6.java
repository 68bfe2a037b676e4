package unnamed;

public class ActionHandler
{
public String version = "Alpha: 3.3.5";
public boolean enabled = true;
public Config config = new Config();

public boolean debugMode = false;
public boolean cheatsEnabled = false;
public String baseEnergy = "5";
public String baseFood = "16";
public String baseLiquid = "60";
public String defaultBonus = "0";

// Building templates: [0] price, [2] name, [3] type id, [4] base pay
public String[] emptyLot = {"2500","5","Empty Lot","0","0","0","0"};
public String[] bank = {"20000","0","Bank","1","25","8","5"};
public String[] hospital = {"18000","0","Hospital","2","25","8","5"};
public String[] defaultStrings = {"15000","0","Market","3","25","8","5"};


public String[] house = {"5000","0","House","4","0","0","0"};

public String[] school = {"25000","0","School","25","25","8","5"};
public String[] college = {"35000","0","College","26","25","8","5"};

public String[] appleFarm = {"3000","0","Apple Farm","5","25","8","5"};
public String[] fruitFarm = {"4000","0","Fruit Farm","6","25","8","5"};
public String[] vegetableFarm = {"5000","0","Vegetable Farm","7","25","8","5"};
public String[] bakery = {"6000","0","Bakery","8","25","8","5"};
public String[] chickenFarm = {"7000","0","Chicken Farm","9","25","8","5"};
public String[] saladStation = {"8000","0","Salad Station","10","25","8","5"};
public String[] sandwichShop = {"9000","0","Sandwich Shop","11","25","8","5"};
public String[] spaghettiFactory = {"10000","0","Spaghetti Factory","12","25","8","5"};
public String[] steakHouse = {"11000","0","Steak House","13","25","8","5"};
public String[] lobsterHouse = {"12000","0","Lobster House","14","25","8","5"};

public String[] waterShop = {"3000","0","Water Shop","15","25","8","5"};
public String[] waterStore = {"4000","0","Water Store","16","25","8","5"};
public String[] waterFactory = {"5000","0","Water Factory","17","25","8","5"};
public String[] cowFarm = {"6000","0","Cow Farm","18","25","8","5"};
public String[] juiceStand = {"7000","0","Juice Stand","19","25","8","5"};
public String[] teaShop = {"8000","0","Tea Shop","20","25","8","5"};
public String[] coffeeShop = {"9000","0","Coffee Shop","21","25","8","5"};
public String[] sodaShop = {"10000","0","Soda Shop","22","25","8","5"};
public String[] sodaFactory = {"11000","0","Soda Factory","23","25","8","5"};
public String[] energyStore = {"12000","0","Energy Store","24","25","8","5"};

public String[] gym = {"25000","0","Gym","27","25","8","5"};
public String[] movieTheater = {"20000","0","Movie Theater","28","25","8","5"};

public int jobRow = 20;

public int baseBuildCost = 30;
public String[] collegeConfig = {"300","12","12","10"};
public int defaultWorkHours = 30;

public int maxStudyLevel = 3;
public int ageLimit = 15;
/**
 * Limit for the counter in advanceTerm; work caps promotions with the literal 5.
 */
public int maxPromotions = 5;

public String messageLog = "";





public final void work(GameDatabase gameDatabase, Boolean buffered) {
		DataTable charactersTable = gameDatabase.charactersTable;
		String[] character = charactersTable.findRow(1, "1");

		String[] employee = gameDatabase.employeeTable.findRowMatching(1,
				character[0], 3, "0", 6, "1");

		if (employee.length > 0) {
			// This is a template, not a buildings row; employee[9] must be a type id known to
			// getTemplate.
			String[] building = getTemplate(employee[9]);

			int h = new NumberCodec().toInt(employee[11]);
			int m = new NumberCodec().toInt(employee[12]);
			int mC = new NumberCodec().toInt(employee[13]);
			int eC = new NumberCodec().toInt(employee[14]);
			int e = new NumberCodec().toInt(employee[15]);
			int i = 1;
			String[] employer = gameDatabase.itemsTable.selectWhereThree(0, 1,
					"25", 10, "0", 11, character[0]);
			String[] lord = gameDatabase.itemsTable.selectWhereFour(0, 1, "25",
					10, "0", 9, character[0], 16, "0");
			// Both queries always run because | does not short-circuit; a row from either one
			// counts as housed. Otherwise one random outcome removes some hours. Only the local h
			// drops, which feeds the h >= m test and the shortfall m - h below.
			if ((employer.length > 0) | (lord.length > 0)) {
			//character is housed
			} else if (new NumberCodec().randomBetween(0, 3) == 0) {
				int h1 = new NumberCodec().randomBetween(1, 3);
				h = (h - h1);
				this.messageLog += ("You lost " + h1 + " hours from being homeless."
						+ "\nGet a room!");
			}
			if (h >= m) {

				if (eC >= (e)) {

					int pC = new NumberCodec().toInt(employee[10]);

					// At level 5 or above a met target changes nothing, counters included.
					if (pC < 5) {
						// The school level needed is maxStudyLevel times the current level,
						// checked against character column 43. Example: at level 2 the character
						// needs 3 * 2 = 6. Promotion doubles column 15 (e.g. 4 to 8) and restarts
						// the count in column 14.
						int t = this.maxStudyLevel
								* new NumberCodec().toInt(employee[10]);

						int t1 = new NumberCodec().toInt(character[43]);

						int pC1 = new NumberCodec().toInt(employee[10]);

						pC1++;
						String title = getJobTitle(building[3],
								new NumberCodec().toText(pC1));
						if (t1 >= t) {
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 15,
									new NumberCodec().toText(e * 2),
									buffered.booleanValue());
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 10,
									new NumberCodec().toText(pC1),
									buffered.booleanValue());
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 14, "0",
									buffered.booleanValue());
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 7, title,
									buffered.booleanValue());
							this.messageLog += ("You have been promoted to "
									+ title + "!\n");
							addManagerNote(gameDatabase, "You have been promoted to "
									+ title + ".");
							rewardLevel12(gameDatabase, buffered.booleanValue(),
									character);
						} else {
							this.messageLog += ("Go to school to get the next promotion "
									+ title + "!\n");
							addManagerNote(
									gameDatabase,
									"Unable to get a promotion! School level "
											+ t + " needed.");
						}
					}
				} else {

					// Meeting the hours works off one missed hour (column 13 never goes below 0)
					// and counts one more met period toward e.
					if (mC > 0) {
						mC--;
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 13,
								new NumberCodec().toText(mC),
								buffered.booleanValue());
					}

					eC++;
					gameDatabase.updateCell(gameDatabase.employeeTable, 0,
							employee[0], 14, new NumberCodec().toText(eC),
							buffered.booleanValue());
				}
			} else {

				// Falling short when column 13 already reaches m: at level "1" the job is lost and
				// i = 0 skips pay. Higher levels drop one level and halve column 15 by integer
				// division (5 becomes 2). Column 13 restarts at 0 either way.
				if (mC >= m) {

					if (employee[10].equals("1")) {
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 3, "1",
								buffered.booleanValue());
						addManagerNote(gameDatabase,
								"You have lost your job!");
						i = 0;
					} else {
						int p = new NumberCodec().toInt(employee[10]);
						p--;
						String title = getJobTitle(building[3],
								new NumberCodec().toText(p));

						e /= 2;
						addManagerNote(gameDatabase,
								"You have been demoted to " + title
										+ ", work harder or loose your job!");
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 15,
								new NumberCodec().toText(e),
								buffered.booleanValue());
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 7, title,
								buffered.booleanValue());
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 10,
								new NumberCodec().toText(p),
								buffered.booleanValue());
					}
					gameDatabase.updateCell(gameDatabase.employeeTable, 0,
							employee[0], 13, "0",
							buffered.booleanValue());
				} else {
					// The shortfall is added to column 13, but the note shows the count from
					// before the addition. Example: m 8, h 5, mC 2 stores 5 while the note says 2.
					addManagerNote(
							gameDatabase,
							"You have missed "
									+ mC
									+ " hours of work today, if you keep this up, I will fire you!");

					gameDatabase.updateCell(gameDatabase.employeeTable, 0,
							employee[0], 13,
							new NumberCodec().toText(mC + (m - h)),
							buffered.booleanValue());
				}

				// Any short period restarts the met-period count.
				gameDatabase.updateCell(gameDatabase.employeeTable, 0,
						employee[0], 14, "0",
						buffered.booleanValue());
			}
			if (i == 1) {
				// Pay is template [4] times employee[10] as fetched at the top of this call, plus
				// column 44 times defaultWorkHours. It is credited even after a short or demoted
				// period. Example: base 25, level 2, column 44 at 1 gives 25 * 2 + 1 * 30 = 80. An
				// id getTemplate does not know gives the empty lot, whose [4] is "0", leaving only
				// the second part. Column 11 is reset so the next period counts from zero.
				int b = new NumberCodec().toInt(character[44]) * this.defaultWorkHours;
				gameDatabase.updateCell(gameDatabase.employeeTable, 0,
						employee[0], 11, "0",
						buffered.booleanValue());

				long p = new NumberCodec().toLong(building[4])
						* new NumberCodec().toLong(employee[10]) + b;
				long tC = p + new NumberCodec().toLong(character[25]);
				gameDatabase
						.updateCell(gameDatabase.charactersTable, 0,
								character[0], 25,
								new NumberCodec().toText(tC),
								buffered.booleanValue());
				addManagerNote(gameDatabase, "You received $" + p
						+ " from your job.");
			}
		}
	}

  public void assignOwner(GameDatabase gameDatabase, String plrID, String[] refArray, boolean loaded)
  {
    if (refArray[1].equals("22")) {
      gameDatabase.updateCell(gameDatabase.itemsTable, 0, refArray[0], 11, "0", loaded);
    }
    gameDatabase.updateCell(gameDatabase.itemsTable, 0, refArray[0], 5, "1", loaded);

    gameDatabase.updateCell(gameDatabase.itemsTable, 0, refArray[0], 9, plrID, loaded);
  }

	public final void processProperties(GameDatabase db, boolean buffered) {
		String[] character = db.charactersTable.findRow(1, "1");

		// Building ids are taken to be the texts "1" to rowCount(). For each lot canAttack
		// accepts, the lot is reset and matching items in status "0" or "2" are flagged in column
		// 10. Their bank rows are flagged in column 4, and the lot's employees get column 3 set to
		// "1".
		for (int i = 1; i <= db.buildingsTable.rowCount(); i++) {
			String[] building = db.buildingsTable.findRow(0,
					new NumberCodec().toText(i));
			if (canAttack(db, building, character) == true) {
				resetProperty(db, building, buffered);
				String[] items = db.itemsTable.selectWhereFour(0, 6,
						building[4], 7, building[5], 8, building[6], 10, "0");

				if (items.length > 0) {
					for (int j = 0; j < items.length; j++) {
						String[] item = db.itemsTable.findRow(0, items[j]);

						if (item[5].equals("0") | item[5].equals("2")) {
							db.updateCell(db.itemsTable, 0, item[0], 10, "1",
									buffered);

							String[] itemInfo = db.bankTable.selectWhereTwo(0,
									4, "0", 3, item[0]);
							if (itemInfo.length > 0) {
								for (int k = 0; k < itemInfo.length; k++) {
									db.updateCell(db.bankTable, 0, itemInfo[k],
											4, "1", buffered);
								}
							}
						}
					}
				}

				String[] employees = db.employeeTable.selectWhereTwo(0, 2,
						building[0], 3, "0");

				if (employees.length > 0) {
					for (int k = 0; k < employees.length; k++) {
						db.updateCell(db.employeeTable, 0, employees[k], 3,
								"1", buffered);
					}
				}
			}
		}
		int bankBuild = 25;
		int marketBuild = 20;
		int hospitalBuild = 40;
		int schoolBuild = 45;
		int collegeBuild = 45;
		int gymBuild = 30;
		int movieBuild = 32;
		boolean bank = false;
		boolean market = false;
		boolean hospital = false;
		boolean school = false;
		boolean college = false;
		boolean gym = false;
		boolean movie = false;

		// The second pass rebuilds lots not owned by this character whose column 1 is "0", which
		// resetProperty produces. Each counter is the next building index at which that type is
		// guaranteed. When i reaches it, the mark moves on by the same interval. If no lot of that
		// type was rolled since the previous mark, the roll is replaced by that type. Example:
		// hospitalBuild starts at 40; if no hospital came up before index 40, the lot at 40
		// becomes a hospital and the next check is at 80.
		for (int i = 1; i <= db.buildingsTable.rowCount(); i++) {
			String[] building = db.buildingsTable.findRow(0,
					new NumberCodec().toText(i));
			if (!building[2].equals(character[0])
					&& building[1].equals("0")) {
				String[] refArray = randomLot();
				boolean found;
				if (!refArray[3].equals("0")) {
					if (refArray[3].equals("1")) {
						bank = true;
					}
					if (refArray[3].equals("2")) {
						hospital = true;
					}
					if (refArray[3].equals("3")) {
						market = true;
					}
					if (refArray[3].equals("25")) {
						school = true;
					}
					if (refArray[3].equals("26")) {
						college = true;
					}
					if (refArray[3].equals("27")) {
						gym = true;
					}
					if (refArray[3].equals("28")) {
						movie = true;
					}
					found = false;
					// Checks run in fixed priority: hospital, bank, market, school, college, gym,
					// movie. Setting found stops the rest, so at most one type is forced per lot.
					// A lower-priority mark that was due is not advanced here and is tested again
					// on the next eligible lot.
					if (i >= hospitalBuild) {
						hospitalBuild += 40;
						if (!hospital) {
							refArray = getTemplate("2");
							found = true;
						} else {
							hospital = false;
						}
					}
					if (!found) {
						if (i >= bankBuild) {
							bankBuild += 25;
							if (!bank) {
								refArray = getTemplate("1");
								found = true;
							} else {
								bank = false;
							}
						}
					}
					if (!found) {
						if (i >= marketBuild) {
							marketBuild += 20;
							if (!market) {
								refArray = getTemplate("3");
								found = true;
							} else {
								market = false;
							}
						}
					}
					if (!found) {
						if (i >= schoolBuild) {
							schoolBuild += 45;
							if (!school) {
								refArray = getTemplate("25");
								found = true;
							} else {
								school = false;
							}
						}
					}
					if (!found) {
						if (i >= collegeBuild) {
							collegeBuild += 45;
							if (!college) {
								refArray = getTemplate("26");
								found = true;
							} else {
								college = false;
							}
						}
					}
					if (!found) {
						if (i >= gymBuild) {
							gymBuild += 30;
							if (!gym) {
								refArray = getTemplate("27");
								found = true;
							} else {
								gym = false;
							}
						}
					}
					if (!found) {
						if (i >= movieBuild) {
							movieBuild += 32;
							if (!movie) {
								refArray = getTemplate("28");
								found = true;
							} else {
								movie = false;
							}
						}
					}
					// Any non-empty roll is built, forced or not; found above only decides which
					// mark wins. A roll of the empty lot (type "0") leaves the lot alone and
					// advances no marks.
					found = true;
				} else {
					found = false;
				}
				if (found) {
					processBuildingPurchase(db, building, refArray, buffered);
				}
			}
		}
	}

	public void advanceTerm(GameDatabase db, boolean buffered, String[] jobRef) {
		String[] managerRef = db.managerTable.findRow(0, "1");
		if (managerRef[17].equals("1")) {
			int t = new NumberCodec().toInt(managerRef[18]);
			t++;
			// Column 18 is not written once t reaches the limit, so every later call lands in the
			// else branch again. The check of column 19 against "2" is what pays the 20 only once.
			// Example: column 18 at "4" gives t = 5, not below maxPromotions (5), so 20 is added
			// to column 25 of the charactersTable row passed as jobRef.
			if (t < this.maxPromotions) {
				db.updateCell(db.managerTable, 0, "1", 18,
						new NumberCodec().toText(t), buffered);
			} else if (!managerRef[19].equals("2")) {
				db.updateCell(db.managerTable, 0, "1", 19, "2", buffered);
				long b = 20
						+ new NumberCodec().toLong(jobRef[25]);
				db.updateCell(db.charactersTable, 0, jobRef[0], 25,
						new NumberCodec().toText(b), buffered);
			}
		}
	}

	/**
	 * Columns 1 and 2 at "0" make the lot eligible for the rebuild pass in processProperties.
	 * Column 7 at "1" is one of the filters in processSale's first branch.
	 */
	public final void resetProperty(GameDatabase db, String[] building,
			boolean buffered) {
		db.updateCell(db.buildingsTable, 0, building[0], 1, "0", buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 2, "0", buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 3,
				this.emptyLot[2], buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 7, "1", buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 8,
				this.emptyLot[0], buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 9,
				this.emptyLot[1], buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 10, "0", buffered);

		db.updateCell(db.buildingsTable, 0, building[0], 12, "0", buffered);
	}

	public final void processSale(GameDatabase db, String[] character,
			String[] refString, Boolean buffered) {
		String[] saleSlots = new NumberCodec().rollChance(this.jobRow);
		if (saleSlots[0].equals("1")) {
			String[] buildingList = db.buildingsTable.selectWhereThree(0, 1,
					"0", 7, "1", 11, "0");
			// With more than five candidate lots, one random lot is rebuilt. Its type comes from
			// nextFreeSlot unless that returns "0", in which case randomLot decides. The owner
			// check reads building[2] as fetched before the purchase.
			if (buildingList.length > 5) {
				new NumberCodec().shuffle(buildingList);
				String[] building = db.buildingsTable.findRow(0,
						buildingList[0]);
				String newID = nextFreeSlot(db, buffered.booleanValue());
				String[] newBuilding;
				if (newID.equals("0")) {
					newBuilding = randomLot();
				} else {
					newBuilding = getTemplate(newID);
				}
				processBuildingPurchase(db, building, newBuilding,
						buffered.booleanValue());
				if (building[2].equals(character[0])) {
					long c = new NumberCodec().toLong(character[25])
							+ new NumberCodec().toLong(this.emptyLot[0]);
					db.updateCell(db.charactersTable, 0, character[0], 25,
							new NumberCodec().toText(c),
							buffered.booleanValue());

					this.messageLog += ("A citizen has purchased your land for $"
							+ this.emptyLot[0] + "\n");
				}
			} else {
				// Otherwise standing businesses (column 7 "0") are tried in shuffled order. break
				// stops after the first one canAttack accepts, so at most one closes per call. All
				// bank rows tied to its items are flagged, but only rows whose column 1 equals
				// this character's id refund column 2.
				buildingList = db.buildingsTable.selectWhereTwo(0, 11, "0", 7,
						"0");
				if (buildingList.length > 0) {
					new NumberCodec().shuffle(buildingList);
					for (int j = 0; j < 3; j++) {
						String[] building = db.buildingsTable.findRow(0,
								buildingList[j]);
						if (canAttack(db, building, character) == true) {
							resetProperty(db, building, buffered.booleanValue());
							String[] items = db.itemsTable.selectWhereFour(0, 6,
									building[4], 7, building[5], 8, building[6],
									10, "0");

							if (items.length > 0) {
								for (int k = 0; k < items.length; k++) {
									String[] item = db.itemsTable.findRow(0,
											items[k]);

									if (item[5].equals("0")
											| item[5].equals("2")) {
										db.updateCell(db.itemsTable, 0,
												item[0], 10, "1",
												buffered.booleanValue());

										String[] itemInfo = db.bankTable
												.selectWhereTwo(0, 4, "0", 3,
														item[0]);
										if (itemInfo.length > 0) {
											for (int m = 0; m < itemInfo.length; m++) {
												String[] bankEntry = db.bankTable
														.findRow(0, itemInfo[m]);
												if (bankEntry[1]
														.equals(character[0])) {
													long c = new NumberCodec()
															.toLong(character[25])
															+ new NumberCodec()
																	.toLong(bankEntry[2]);

													db.updateCell(
															db.charactersTable,
															0,
															character[0],
															25,
															new NumberCodec().toText(c),
															false);

													this.messageLog += new MessageStrings()
															.refundNotice(bankEntry[2]);
												}

												db.updateCell(db.bankTable, 0,
														bankEntry[0], 4, "1",
														buffered.booleanValue());
											}
										}
									}
								}
							}

							String[] employees = db.employeeTable.selectWhereTwo(
									0, 2, building[0], 3, "0");

							if (employees.length > 0) {
								for (int k = 0; k < employees.length; k++) {
									String[] employee = db.employeeTable.findRow(
											0, employees[k]);

									db.updateCell(db.employeeTable, 0,
											employees[k], 3, "1",
											buffered.booleanValue());
									if (employee[1].equals(character[1])) {
										this.messageLog += "You have been fired due to the business shutting down.\n";
										addManagerNote(
												db,
												"You have been fired due to the business shutting down.");
									}
								}
							}
							break;
						}
					}
				} else {
					return;
				}
			}
		}
	}

	public final void notifyClosed(GameDatabase db, String[] employee,
			String[] building, String[] character, Boolean buffered) {
		if (!refreshStatusFlag(db, building, employee, buffered)) {
			addManagerNote(db, building[3] + " has closed.\nHire more employees.");
		}
	}

	/**
	 * refArray must be a buildings-table row: columns 4 to 6 are matched against item columns 6 to
	 * 8 and column 9 is the limit. The seven-entry templates have no index 9. The request
	 * refString[1] plus item column 4 of matching items in status "0" or "2" must not exceed the
	 * limit. Example: limit 10 with 6 held passes a request of 4 and fails one of 5.
	 */
	public boolean hasCapacity(GameDatabase gameDatabase, String[] refArray,
			String[] refString) {
		boolean answer = true;

		String[] itemsList = gameDatabase.itemsTable.selectWhereFour(0, 6,
				refArray[4], 7, refArray[5], 8, refArray[6], 10, "0");
		int count = new NumberCodec().toInt(refString[1]);

		if (itemsList.length > 0) {
			for (int i = 0; i < itemsList.length; i++) {

				String[] item = gameDatabase.itemsTable.findRow(0,
						itemsList[i]);

				if (item[5].equals("0") | item[5].equals("2")) {
					count += new NumberCodec().toInt(item[4]);
				}
			}
		}
		if (count <= new NumberCodec().toInt(refArray[9])) {
			answer = true;
		} else {
			answer = false;
		}
		return answer;
	}

	/**
	 * Each candidate is rolled on its own and all hits go into one list, which is shuffled before
	 * the first entry is taken. No hits gives the empty lot. "0" is itself a candidate, so the
	 * empty lot can win over other hits. The food or drink id comes from either randomBetween(5,
	 * 14) or randomBetween(15, 24).
	 */
	public String[] randomLot() {
		String[] buildingList = new String[0];

		String randomB = new NumberCodec().rollChance(25)[0];
		String randomC = new NumberCodec().rollChance(15)[0];
		String randomD = new NumberCodec().rollChance(10)[0];
		String randomE = new NumberCodec().rollChance(10)[0];
		String randomH = new NumberCodec().rollChance(35)[0];
		String randomI = new NumberCodec().rollChance(30)[0];
		String randomJ = new NumberCodec().rollChance(5)[0];
		String randomK = new NumberCodec().rollChance(5)[0];
		String randomL = new NumberCodec().rollChance(5)[0];
		String randomM = new NumberCodec().rollChance(5)[0];

		if (randomB.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "0");
		}
		if (randomC.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "1");
		}
		if (randomD.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "2");
		}
		if (randomE.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "3");
		}
		if (randomH.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "4");
		}
		if (randomJ.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "25");
		}
		if (randomK.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "26");
		}
		if (randomI.equals("1")) {
			int i = 0;
			i = new NumberCodec().randomBetween(0, 1);
			if (i == 0) {
				i = new NumberCodec().randomBetween(5, 14);
			} else {
				i = new NumberCodec().randomBetween(15, 24);
			}
			buildingList = new NumberCodec().append(buildingList,
					new NumberCodec().toText(i));
		}
		if (randomL.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "27");
		}
		if (randomM.equals("1")) {
			buildingList = new NumberCodec().append(buildingList, "28");
		}
		String[] buildingInfo;
		if (buildingList.length > 0) {
			new NumberCodec().shuffle(buildingList);

			buildingInfo = getTemplate(buildingList[0]);
		} else {
			buildingInfo = getTemplate("0");
		}
		return buildingInfo;
	}

	/**
	 * Returns the shared field arrays themselves, so writing into a result changes that template
	 * for every later caller. Unknown ids, including "0", yield emptyLot. Each template's [3]
	 * equals the id that selects it, which processProperties relies on when reading refArray[3].
	 */
	public String[] getTemplate(String itemID) {
		String[] buildingInfo = this.emptyLot;
		if (itemID.equals("1")) {
			buildingInfo = this.bank;
		}
		if (itemID.equals("2")) {
			buildingInfo = this.hospital;
		}
		if (itemID.equals("3")) {
			buildingInfo = this.defaultStrings;
		}
		if (itemID.equals("4")) {
			buildingInfo = this.house;
		}
		if (itemID.equals("5")) {
			buildingInfo = this.appleFarm;
		}
		if (itemID.equals("6")) {
			buildingInfo = this.fruitFarm;
		}
		if (itemID.equals("7")) {
			buildingInfo = this.vegetableFarm;
		}
		if (itemID.equals("8")) {
			buildingInfo = this.bakery;
		}
		if (itemID.equals("9")) {
			buildingInfo = this.chickenFarm;
		}
		if (itemID.equals("10")) {
			buildingInfo = this.saladStation;
		}
		if (itemID.equals("11")) {
			buildingInfo = this.sandwichShop;
		}
		if (itemID.equals("12")) {
			buildingInfo = this.spaghettiFactory;
		}
		if (itemID.equals("13")) {
			buildingInfo = this.steakHouse;
		}
		if (itemID.equals("14")) {
			buildingInfo = this.lobsterHouse;
		}
		if (itemID.equals("15")) {
			buildingInfo = this.waterShop;
		}
		if (itemID.equals("16")) {
			buildingInfo = this.waterStore;
		}
		if (itemID.equals("17")) {
			buildingInfo = this.waterFactory;
		}
		if (itemID.equals("18")) {
			buildingInfo = this.cowFarm;
		}
		if (itemID.equals("19")) {
			buildingInfo = this.juiceStand;
		}
		if (itemID.equals("20")) {
			buildingInfo = this.teaShop;
		}
		if (itemID.equals("21")) {
			buildingInfo = this.coffeeShop;
		}
		if (itemID.equals("22")) {
			buildingInfo = this.sodaShop;
		}
		if (itemID.equals("23")) {
			buildingInfo = this.sodaFactory;
		}
		if (itemID.equals("24")) {
			buildingInfo = this.energyStore;
		}
		if (itemID.equals("25")) {
			buildingInfo = this.school;
		}
		if (itemID.equals("26")) {
			buildingInfo = this.college;
		}
		if (itemID.equals("27")) {
			buildingInfo = this.gym;
		}
		if (itemID.equals("28")) {
			buildingInfo = this.movieTheater;
		}
		return buildingInfo;
	}

	/**
	 * Returns manager columns 5 to 9; when the row is empty all five entries stay null.
	 */
	public String[] getStatus(GameDatabase gameDatabase) {
		String[] managerRef = gameDatabase.managerTable.findRow(0, "1");
		String[] status = new String[5];

		if (managerRef.length > 0) {
			status[0] = managerRef[5];
			status[1] = managerRef[6];
			status[2] = managerRef[7];
			status[3] = managerRef[8];
			status[4] = managerRef[9];
		}
		return status;
	}

}
