package unnamed;
import android.util.Log;

public class ActionHandler {
    public String version = "Alpha: 3.3.5";
    public Config config = new Config();
    public boolean cheatsEnabled = false;
    public boolean allowAdvance = false;
    // -------------------- Class-level defaults --------------------
    public String baseEnergy = "5";
    public String baseMood = "20";
    public String baseFood = "16";
    public String baseLiquid = "60";
    public String baseFunds = "20";
    public String baseCredit = "20";
    public String baseHealth = "10";
    public String defaultBonus = "0";
    public String[] college = { "35000", "0", "College", "26", "25", "8", "5" };
    /**
     * hospitalBed[6] is the health gained per call while a character holds a bed in
     * runDailyRoutine.
     */
    public String[] hospitalBed = { "200", "2", "Hospital Bed", "22", "0", "0", "1", "25", "0", "0" };
    /**
     * ingredientDefaults[7] is passed to startTimedAction in stockIngredients.
     */
    public String[] ingredientDefaults = { "200", "2", "Ingredients", "26", "0", "0", "60", "400", "0", "0" };
    public String[] sandwich = { "30", "1", "Sandwich", "8", "0", "0", "12", "3", "0", "16" };
    public String[] coffee = { "30", "1", "Coffee", "18", "0", "0", "12", "3", "1", "16" };
    public int eatChance = 20;
    public int payInterval = 20;
    /**
     * bankInterest is the base number of enrolment tries in runSchoolDay. lectureWeight adds to it
     * for each building.
     */
    public int bankInterest = 3;
    public int lectureWeight = 2;
    public int cookChance = 10;
    public int cookAttemptChance = 5;
    public int buyItemChance = 5;
    public int applyWaitHours = 48;
    public int defaultSellChance = 15;
    public int mediumSellChance = 50;
    public int highSellChance = 40;
    public int baseBuildCost = 30;
    public int baseDebt = 200;
    /**
     * bankOptions[0] is the money paid for each passing School Desk roll.
     */
    public String[] bankOptions = { "100", "8", "12", "5" };
    public int deskSellChance = 15;
    public int defaultWorkHours = 30;
    public int ageLimit = 15;
    public int caughtChance = 25;
    /**
     * moodCost is the money paid for each passing movie-ticket roll.
     */
    public int moodCost = 25;
    /**
     * cooldown is the counter limit for stage 3, and maxApplications is the limit for stage 6.
     */
    public int cooldown = 5;
    public int maxApplications = 5;
    public int energyPenalty = 1;
    /**
     * shopMultiplier is the energy a sleeping character regains per call in runDailyRoutine.
     */
    public int shopMultiplier = 2;
    public long totalEarnings = 0L;
    public boolean debugLogging = false;
    public String messageLog = "";

    public final void runSchoolDay(GameDatabase db, String[] building, String[] character, Boolean useDatabase) {
        boolean canTeach = true;
        // When column 6 is "0", the blocking check is skipped and teaching stays allowed.
        if (!building[6].equals("0")) {
            String[] school = db.buildingsTable.getRow(4, building[4], 5, building[5], 6, building[6], 1, "4");
            if (school.length > 0) {
                // If either condition is true, this prevents teaching.
                String[] list = db.itemsTable.selectColumn(0, 6, school[4], 7, school[5], 8, school[6], 5, "0", 1,
                        "25", 10, "0");
                if (list.length > 0) {
                    for (int o = 0; o < list.length; o++) {
                        String[] item = db.itemsTable.getRow(0, list[o]);
                        boolean curBool = true;
                        boolean con1 = item[9].equals(building[0]);
                        boolean con1_2 = item[16].equals("0");
                        if (con1 && con1_2) {
                            curBool = false;
                        }
                        boolean con2 = item[11].equals(building[0]);
                        if (con2) {
                            curBool = false;
                        }
                        // One blocking item is enough. Nothing later in the loop sets canTeach
                        // back to true.
                        if (!curBool) {
                            canTeach = false;
                        }
                    }
                }
            }
        }

        String[] cList = db.charactersTable.selectColumn(0, 1, "0", 4, building[4], 5, building[5], 6, building[6], 23,
                "0", 24, "0");
        if (cList.length > 0) {
            int numResult = new NumberStrings().randomBetween(0, 20);
            // When nobody can teach, every character here is moved to a random spot.
            int sleep = numResult;
            if (!canTeach) {
                sleep = 0;
            }
            for (int y = 0; y < cList.length; y++) {
                boolean eat = new NumberStrings().roll(eatChance)[0].equals("1");
                // `==` binds tighter than `|`, so this reads eat | (sleep == 0), and both sides
                // are always evaluated. A character moves when its eat roll passes or when sleep
                // is 0. Sleep is also 0 when numResult itself is drawn as 0.
                if (eat | sleep == 0) {
                    int rand = 0;
                    int rand2 = 0;
                    int rand3 = 0;

                    // The bounds are columns 2 and 3 of the passed character row, whichever
                    // character is being moved. Each new coordinate is at most that value minus 1.
                    rand = new NumberStrings().randomBetween(0, new NumberStrings().parseInt(character[2]) - 1);
                    rand2 = new NumberStrings().randomBetween(0, new NumberStrings().parseInt(character[3]) - 1);

                    rand3 = new NumberStrings().randomBetween(0, 4);
                    db.updateCell(db.charactersTable, 0, cList[y], 4, new NumberStrings().asString(rand),
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, cList[y], 5, new NumberStrings().asString(rand2),
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, cList[y], 6, new NumberStrings().asString(rand3),
                            useDatabase);
                }
            }
        }

        // The scatter above has already run. With teaching blocked, nobody is enrolled.
        if (!canTeach) {
            return;
        }
        int attendance = 0;
        attendance = bankInterest;
        String data = "";
        cList = db.buildingsTable.selectColumn(0, 4, building[4], 5, building[5]);
        if (cList.length > 0) {
            for (int u = 0; u < cList.length; u++) {
                data = db.buildingsTable.getRow(0, cList[u])[1];
                if (!data.equals("0")) {
                    attendance = attendance + lectureWeight;
                }
            }
        }

        // For example, a base of 3 plus 2 for each of 3 buildings here with a nonzero column 1
        // gives 9, so there are 0 to 9 enrolment tries.
        attendance = new NumberStrings().randomBetween(0, attendance);
        for (int i = 0; i < attendance; i++) {
            boolean pay = new NumberStrings().roll(payInterval)[0].equals("1");
            if (pay == true) {
                String payment = "";
                // The id is drawn as a number from 1 to rowCount and looked up in column 0, so the
                // pick relies on character ids being those consecutive numbers.
                int choice = new NumberStrings().randomBetween(1, db.charactersTable.rowCount());
                String[] student = db.charactersTable.getRow(0, new NumberStrings().asString(choice));
                // This is the same eligibility as the character query: columns 1, 23 and 24 must
                // all be "0". `&` evaluates all three.
                if (student[1].equals("0") & student[23].equals("0") & student[24].equals("0")) {
                    int rand = 0;
                    // Later rolls overwrite earlier ones, so the last roll that passes sets the
                    // cap. If the 80 and 10 rolls pass and the rest fail, the cap is 500. If none
                    // pass, the cap stays 0 and the payment is "0".
                    if (new NumberStrings().roll(80)[0].equals("1")) {
                        rand = 20;
                    }
                    if (new NumberStrings().roll(50)[0].equals("1")) {
                        rand = 50;
                    }
                    if (new NumberStrings().roll(30)[0].equals("1")) {
                        rand = 200;
                    }
                    if (new NumberStrings().roll(10)[0].equals("1")) {
                        rand = 500;
                    }
                    if (new NumberStrings().roll(1)[0].equals("1")) {
                        rand = 1000;
                    }
                    rand = new NumberStrings().randomBetween(0, rand);
                    payment = new NumberStrings().asString(rand);
                    String profession = student[12];
                    String companyName = student[17];
                    // Stats come from column 14 of the passed character, not from the student. For
                    // example, stats 3 gives lower 0 after the clamp and upper 8. Only the lower
                    // bound is clamped.
                    int stats = new NumberStrings().parseInt(character[14]);

                    int upper = stats + 5;
                    int lower = stats - 5;
                    if (lower < 0) {
                        lower = 0;
                    }
                    int outcome = 0;
                    if (new NumberStrings().roll(20)[0].equals("1")) {
                        outcome = new NumberStrings().randomBetween(0, stats);
                    } else {
                        outcome = new NumberStrings().randomBetween(lower, upper);
                    }
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 4, building[4],
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 5, building[5],
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 6, building[6],
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 8,
                            profession, useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 16,
                            companyName, useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 25,
                            payment, useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 33, "0",
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberStrings().asString(choice), 39,
                            new NumberStrings().asString(outcome), useDatabase);
                    // At most one student is enrolled per call, because this return leaves the
                    // whole method at the first success.
                    return;
                }
            }
        }
    }

    public final void stockIngredients(GameDatabase db, String[] building, String[] dwelling, String[] busiess,
            Boolean useDatabase) {
        if (new NumberStrings().roll(cookChance)[0].equals("1")) {
            String[] ingList = db.itemsTable.selectColumn(0, 1, "26", 6, dwelling[4], 7, dwelling[5], 8, dwelling[6],
                    10, "0", 5, "2");
            // New ingredients are started only while fewer than 5 matching rows exist at the
            // dwelling, and only one set per passing roll.
            if (ingList.length < 5) {
                String[] ing = ingredientDefaults;
                startTimedAction(db, ing, "2", dwelling[4], dwelling[5], dwelling[6], "0", "0", ing[7], false,
                        useDatabase);
            }
        }
    }

    /**
     * All four stats drop on each call: Energy by energyPenalty and the others by 1.
     */
    public final void applyMoodLoss(GameDatabase db, String characterId, boolean useDatabase) {
        adjustStatByName(db, characterId, -energyPenalty, "Energy", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Mood", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Food", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Liquid", 0, useDatabase);
    }

    /**
     * Only rows still at "0" in column 3 are switched. Rows already at "1" are untouched.
     */
    public final void markQueuedItemsReady(GameDatabase db, String[] character, boolean useDatabase) {
        String[] list = db.employeeTable.selectColumn(0, 1, character[0], 3, "0");
        if (list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                db.updateCell(db.employeeTable, 0, list[i], 3, "1", useDatabase);
            }
        }
    }

    public final void cookMeal(GameDatabase db, String[] character, String[] projectInfo, Boolean useDatabase) {
        boolean okay = true;
        String[] itemList = db.itemsTable.selectColumn(0, 1, "25", 6, character[4], 7, character[5], 8, character[6],
                10, "0");
        if (itemList.length > 0) {
            for (int i = 0; i < itemList.length; i++) {
                String[] item = db.itemsTable.getRow(0, itemList[i]);
                boolean con1 = false;
                if (item[9].equals(character[0])) {
                    con1 = true;
                }
                boolean con2 = false;
                if (item[11].equals(character[0])) {
                    con2 = true;
                }
                // When column 9 matches, column 11 is not checked and only a "0" in column 16
                // blocks. Otherwise a match in column 11 blocks.
                if (con1) {
                    if (!item[16].equals("0")) {
                    } else {
                        okay = false;
                    }
                } else if (con2 == true) {
                    okay = false;
                }
            }
        }

        if (okay == true) {
            if (new NumberStrings().roll(cookAttemptChance)[0].equals("1")) {
                String[] people = db.charactersTable.selectColumn(0, 1, "0", 4, character[4], 5, character[5], 6,
                        character[6], 23, "0", 24, "0");
                if (people.length > 0) {
                    // The first entry after shuffling is the randomly chosen character.
                    new NumberStrings().shuffle(people);
                    String selected = "";
                    selected = people[0];
                    String[] victim = db.charactersTable.getRow(0, selected);
                    // All ten pickpocket calls target the same chosen character.
                    for (int u = 0; u < 10; u++) {
                        pickpocket(db, victim[0], character[0], useDatabase);
                    }
                }
            }
        }
    }

    public final void watchMovie(GameDatabase db, String[] act, String[] character, String[] dwelling,
            Boolean useDatabase) {
        String[] ticketList = db.itemsTable.selectColumn(0, 1, "0", 5, "0", 6, character[4], 7, character[5], 8,
                character[6], 10, "0");
        if (ticketList.length > 0) {
            for (int i = 0; i < ticketList.length; i++) {
                if (new NumberStrings().roll(caughtChance)[0].equals("1")) {
                    long money = new NumberStrings().parseLong(act[25]);
                    money = money + moodCost;
                    db.updateCell(db.charactersTable, 0, act[0], 25, new NumberStrings().asString(money),
                            useDatabase);
                    messageLog = messageLog + "You made $" + moodCost + " from a movie ticket.\n";
                    totalEarnings = totalEarnings + moodCost;
                }
            }
        }
    }

    // Manager row "1": column 17 holds the stage, 18 its counter and 19 whether it is done ("2").
    public boolean collectStipend(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        boolean res = false;
        if (manager[17].equals("2")) {
            // Column 19 at "2" makes the 30 a one-time payment. The method still returns true on
            // every call while the stage is 2.
            if (!manager[19].equals("2")) {
                db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                long money = new NumberStrings().parseLong(character[25]);
                money = money + 30;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                        useDatabase);
            }
            res = true;
        }

        return res;
    }

    public final void decayFoodAndDrink(GameDatabase db, String characterId, boolean useDatabase) {
        adjustStatByName(db, characterId, -1, "Food", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Liquid", 0, useDatabase);
    }

    public void advanceStage3(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        if (manager[17].equals("3")) {
            int count = new NumberStrings().parseInt(manager[18]);
            count = count + 1;
            // The counter is stored only while it is below cooldown. Starting from 0 with cooldown
            // 5, calls one to four store 1 to 4, and the fifth call grants the four items. Column
            // 19 at "2" then keeps later calls from granting them again.
            if (count < cooldown) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberStrings().asString(count), useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                    startTimedAction(db, sandwich, "1", character[4], character[5], character[6], character[0], sandwich[8], "0",
                            false, useDatabase);
                    startTimedAction(db, sandwich, "1", character[4], character[5], character[6], character[0], sandwich[8], "0",
                            false, useDatabase);
                    startTimedAction(db, coffee, "1", character[4], character[5], character[6], character[0], coffee[8], "0",
                            false, useDatabase);
                    startTimedAction(db, coffee, "1", character[4], character[5], character[6], character[0], coffee[8], "0",
                            false, useDatabase);
                }
            }
        }
    }

    public final void runDailyRoutine(GameDatabase db, String[] character, String[] person, Boolean useDatabase) {
        boolean allow = true;
        int lastPayment = new NumberStrings().parseInt(character[42]);
        int energy = new NumberStrings().parseInt(character[8]);
        // Column 42 counts down by one per call. While it is positive, each call also costs 1
        // energy and adds 1 to column 11 of the matching employee row.
        if (lastPayment > 0) {
            String[] employeeList = db.employeeTable.getRow(1, character[0], 3, "0", 6, "1");
            if (employeeList.length > 0) {
                int wage = new NumberStrings().parseInt(employeeList[11]);
                wage = wage + 1;
                db.updateCell(db.employeeTable, 0, employeeList[0], 11, new NumberStrings().asString(wage),
                        useDatabase);
            }
            lastPayment = lastPayment - 1;
            energy = energy - 1;
            db.updateCell(db.charactersTable, 0, character[0], 42, new NumberStrings().asString(lastPayment),
                    useDatabase);
            db.updateCell(db.charactersTable, 0, character[0], 8, new NumberStrings().asString(energy),
                    useDatabase);
        }

        String[] bedList = db.itemsTable.getRow(1, "22", 10, "0", 11, character[0], 5, "0");
        if (bedList.length > 0) {
            int noob = new NumberStrings().parseInt(character[16]);
            int inc = new NumberStrings().parseInt(hospitalBed[6]);
            int fin = noob + inc;
            if (fin > new NumberStrings().parseInt(character[17])) {
                fin = new NumberStrings().parseInt(character[17]);
            }
            db.updateCell(db.charactersTable, 0, character[0], 16, new NumberStrings().asString(fin),
                    useDatabase);
            // While health is below its cap, allow stays false, so the sleeping flag in column 20
            // is not cleared on this call. For example, 7 of 10 plus hospitalBed[6] (1) gives 8
            // and the bed is kept. At 10, the bed's column 11 is reset to "0".
            if (fin < new NumberStrings().parseInt(character[17])) {
                allow = false;
            } else {
                db.updateCell(db.itemsTable, 0, bedList[0], 11, "0", useDatabase);
                if (new NumberStrings().parseInt(character[8]) >= new NumberStrings().parseInt(character[12])) {
                    db.updateCell(db.charactersTable, 0, character[0], 20, "0", useDatabase);
                }
            }
        }

        if (character[20].equals("1")) {
            if (new NumberStrings().parseInt(character[8]) < new NumberStrings().parseInt(character[12])) {
                if (debugLogging == true) {
                    Log.i("GameLog", new MessageStrings().describe(character, "Sleeping"));
                }
                int points = new NumberStrings().parseInt(character[8]);
                int numPts = new NumberStrings().parseInt(character[12]);
                // Energy rises by shopMultiplier and is capped at column 12. For example, 9 of 10
                // plus 2 gives 10.
                points = points + shopMultiplier;
                if (points > numPts) {
                    points = numPts;
                }
                db.updateCell(db.charactersTable, 0, character[0], 8, new NumberStrings().asString(points),
                        useDatabase);
                // Column 20 clears only once energy is full and the bed step above did not hold
                // the character back.
                if (points >= new NumberStrings().parseInt(character[12])) {
                    if (allow == true) {
                        db.updateCell(db.charactersTable, 0, character[0], 20, "0", useDatabase);
                    }
                }
            } else {
                if (allow == true) {
                    db.updateCell(db.charactersTable, 0, character[0], 20, "0", useDatabase);
                }
            }
        }
    }

    public final void buyScheduledItems(GameDatabase db, String[] act, String[] dwelling, String[] person,
            Boolean useDatabase) {
        if (new NumberStrings().roll(buyItemChance)[0].equals("1")) {
            String[] applicationList = db.employeeTable.selectColumn(0, 2, dwelling[0], 3, "0");
            // As in runSchoolDay, the random number from 1 to rowCount is used directly as a
            // character id in column 0.
            int randomChoice = new NumberStrings().randomBetween(1, db.charactersTable.rowCount());

            String[] newAccount = db.charactersTable.getRow(0, new NumberStrings().asString(randomChoice));
            if (newAccount[1].equals("0") & newAccount[23].equals("0") & newAccount[24].equals("0")) {
                boolean allow = true;
                // Only rows still open (column 3 "0") for this dwelling are checked. A character
                // can hold one open row here, and one whose earlier row was closed may apply
                // again.
                if (applicationList.length > 0) {
                    for (int i = 0; i < applicationList.length; i++) {
                        String[] application = db.employeeTable.getRow(0, applicationList[i]);
                        if (application[1].equals(newAccount[0])) {
                            allow = false;
                        }
                    }
                }
                if (allow == true) {
                    applyJob(db, newAccount[0], dwelling[0], "0", "1", new NumberStrings().asString(applyWaitHours),
                            "0", "0", dwelling[2], dwelling[1], "0", "0", "0", "0", "0", "0", useDatabase);
                }
            }
        }

        String[] employees = db.employeeTable.selectColumn(0, 2, dwelling[0], 3, "0", 4, "1");
        if (employees.length > 0) {
            for (int i = 0; i < employees.length; i++) {
                String[] employee = db.employeeTable.getRow(0, employees[i]);
                int pay = new NumberStrings().parseInt(employee[5]);
                pay = pay - 1;
                // Column 5 counts down once per call. A row already at 0 is closed by setting
                // column 3 to "1" instead, so a row starting at 2 closes on the third call.
                if (pay < 0) {
                    db.updateCell(db.employeeTable, 0, employee[0], 3, "1", useDatabase);
                } else {
                    db.updateCell(db.employeeTable, 0, employee[0], 5, new NumberStrings().asString(pay),
                            useDatabase);
                }
            }
        }
    }

    public void advanceStage4(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        if (manager[17].equals("4")) {
            int count = new NumberStrings().parseInt(manager[18]);
            count = count + 1;
            // From a counter of 0, the first call stores 1 and the second pays 40. Column 19 makes
            // that payment happen once.
            if (count < 2) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberStrings().asString(count), useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    long money = new NumberStrings().parseLong(character[25]);
                    money = money + 40;
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                            useDatabase);
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                }
            }
        }
    }

    public final void earnFromSchoolDesk(GameDatabase db, String[] character, String[] person, Boolean useDatabase) {
        String[] deskList = db.itemsTable.selectColumn(0, 1, "27", 5, "0", 6, person[4], 7, person[5], 8, person[6],
                10, "0");
        if (deskList.length > 0) {
            for (int i = 0; i < deskList.length; i++) {
                if (new NumberStrings().roll(deskSellChance)[0].equals("1")) {
                    long money = new NumberStrings().parseLong(character[25]);
                    money = money + new NumberStrings().parseInt(bankOptions[0]);
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                            useDatabase);
                    messageLog = messageLog + "You made $" + bankOptions[0] + " from a School Desk.\n";
                    totalEarnings = totalEarnings + new NumberStrings().parseInt(bankOptions[0]);
                }
            }
        }
    }

    public final void sellInventory(GameDatabase db, String[] act, String[] person, String[] dwelling,
            Boolean useDatabase) {
        String[] items = db.itemsTable.selectColumn(0, 5, "2", 6, person[4], 7, person[5], 8, person[6], 10, "0");
        if (items.length > 0) {
            long money = new NumberStrings().parseLong(act[25]);
            for (int i = 0; i < items.length; i++) {
                // The type in person[1] picks the chance. 5 to 8 and 15 to 18 use
                // mediumSellChance, 9 to 11 and 19 to 21 use highSellChance, 12 to 14 and 22 to 24
                // use baseBuildCost, and anything else uses defaultSellChance.
                int chance = defaultSellChance;
                if (person[1].equals("5") | person[1].equals("6") | person[1].equals("7") |
                        person[1].equals("8") | person[1].equals("15") | person[1].equals("16") |
                        person[1].equals("17") | person[1].equals("18")) {
                    chance = mediumSellChance;
                }
                if (person[1].equals("9") | person[1].equals("10") | person[1].equals("11") |
                        person[1].equals("19") | person[1].equals("20") | person[1].equals("21")) {
                    chance = highSellChance;
                }
                boolean effectedBuild = false;
                if (person[1].equals("12") | person[1].equals("13") | person[1].equals("14") |
                        person[1].equals("22") | person[1].equals("23")) {
                    effectedBuild = true;
                }
                if (person[1].equals("24") | effectedBuild) {
                    chance = baseBuildCost;
                }
                boolean con1 = false;
                if (new NumberStrings().roll(chance)[0].equals("1")) {
                    con1 = true;
                }

                if (con1 == true) {
                    String[] item = db.itemsTable.getRow(0, items[i]);
                    money = money + new NumberStrings().parseLong(item[12]);
                    // Setting column 10 to "1" removes the item from the column 10 "0" filter, so
                    // it is not offered for sale again.
                    db.updateCell(db.itemsTable, 0, item[0], 10, "1", useDatabase);
                    messageLog = messageLog + item[2] + " was sold for $ " + item[12] + ".\n";
                    totalEarnings = totalEarnings + new NumberStrings().parseLong(item[12]);
                }
            }
            // Sales add to one running total that starts from act[25] and is written once after
            // the loop.
            if (money > 0) {
                db.updateCell(db.charactersTable, 0, act[0], 25, new NumberStrings().asString(money),
                        useDatabase);
            }
        }
    }

    public void advanceStage5(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        if (manager[17].equals("5")) {
            int count = new NumberStrings().parseInt(manager[18]);
            count = count + 1;
            // From a counter of 0, the first call stores 1 and the second pays 50, once.
            if (count < 2) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberStrings().asString(count), useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                    long money = new NumberStrings().parseLong(character[25]);
                    money = money + 50;
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                            useDatabase);
                }
            }
        }
    }

    public final boolean refreshStatusFlag(GameDatabase db, String[] person, String[] dwelling, Boolean useDatabase) {
        boolean result = true;
        boolean con1 = false;
        if (person[2].equals("0")) {
            con1 = true;
        }
        boolean con2 = false;
        if (person[1].equals("4")) {
            con2 = true;
        }
        // Rows with column 2 at "0" or type "4" are never checked and always report true.
        if (con1 | con2) {
            return result;
        }

        String[] weightResult = checkCarryWeight(db, dwelling, person);
        // Column 10 follows the carry-weight result in both directions. False is returned only
        // when the flag turns from "0" to "1".
        if (person[10].equals("0")) {
            if (weightResult[1].equals("1")) {
                db.updateCell(db.buildingsTable, 0, person[0], 10, "1", useDatabase);
                result = false;
            }
        } else {
            if (weightResult[1].equals("0")) {
                db.updateCell(db.buildingsTable, 0, person[0], 10, "0", useDatabase);
            }
        }
        return result;
    }

    public void advanceStage6(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        if (manager[17].equals("6")) {
            int count = new NumberStrings().parseInt(manager[18]);
            count = count + 1;
            // Each call while the counter is below maxApplications pays 40. From 0 with
            // maxApplications 5, four calls pay 160 in all and the fifth pays 160 more, 320 in
            // total. After that the done flag stops any further pay.
            if (count < maxApplications) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberStrings().asString(count), useDatabase);
                long money = new NumberStrings().parseLong(character[25]);
                money = money + 40;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                        useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                    long money = new NumberStrings().parseLong(character[25]);
                    money = money + 160;
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                            useDatabase);
                }
            }
        }
    }

    public void advanceStage8(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        if (manager[17].equals("8")) {
            // This stage pays 150 the first time it is seen, then column 19 blocks repeats.
            if (!manager[19].equals("2")) {
                db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                long money = new NumberStrings().parseLong(character[25]);
                money = money + 150;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                        useDatabase);
            }
        }
    }

    public void advanceStage9(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        if (manager[17].equals("9")) {
            // This stage pays 100 the first time it is seen, then column 19 blocks repeats.
            if (!manager[19].equals("2")) {
                db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                long money = new NumberStrings().parseLong(character[25]);
                money = money + 100;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberStrings().asString(money),
                        useDatabase);
            }
        }
    }

}
