package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class ActionHandler {
    public String version = "Alpha: 3.3.5";
    public boolean enabled = true;
    public Config config    = new Config();
    public boolean isPaused = false;
    public boolean debugMode = false;
    public boolean gameOver = false;
    public boolean cheatsEnabled = false;
    public boolean allowAdvance = false;

    /**
     * Numeric settings here are kept as text and turned into ints through NumberCodec.toInt where
     * read, as getVaultFee does. Each must stay parseable digits.
     */
    public String baseEnergy      = "5";
    public String baseMood        = "20";
    public String baseFood        = "16";
    public String baseLiquid      = "60";
    public String baseFunds       = "20";
    public String baseCredit      = "20";
    public String baseHealth      = "10";
    public String defaultFee      = "10";
    public String defaultSalary   = "150";
    public String startingSavings = "10";
    public String defaultBonus    = "0";

    // Building definitions
    public String[] emptyLot        = {"2500",  "5",   "Empty Lot",          "0",  "0",  "0",  "0"};
    /**
     * Index 3 is the type code getJobTitle matches: Bank "1", Hospital "2", Market "3", farms and
     * shops "5" to "24", School "25", College "26", Gym "27", Movie Theater "28". Codes 0 to 28
     * are each used exactly once across these arrays.
     */
    public String[] bank            = {"20000", "0",   "Bank",               "1",  "25", "8",  "5"};
    public String[] hospital        = {"18000", "0",   "Hospital",           "2",  "25", "8",  "5"};
    /**
     * This entry defines the Market, type "3".
     */
    public String[] defaultStrings  = {"15000", "0",   "Market",             "3",  "25", "8",  "5"};
    public String[] house           = {"5000",  "0",   "House",              "4",  "0",  "0",  "0"};
    public String[] school          = {"25000", "0",   "School",             "25", "25", "8",  "5"};
    public String[] college         = {"35000", "0",   "College",            "26", "25", "8",  "5"};
    public String[] appleFarm       = {"3000",  "0",   "Apple Farm",         "5",  "25", "8",  "5"};
    public String[] fruitFarm       = {"4000",  "0",   "Fruit Farm",         "6",  "25", "8",  "5"};
    public String[] vegetableFarm   = {"5000",  "0",   "Vegetable Farm",     "7",  "25", "8",  "5"};
    public String[] bakery          = {"6000",  "0",   "Bakery",             "8",  "25", "8",  "5"};
    public String[] chickenFarm     = {"7000",  "0",   "Chicken Farm",       "9",  "25", "8",  "5"};
    public String[] saladStation    = {"8000",  "0",   "Salad Station",      "10", "25", "8",  "5"};
    public String[] sandwichShop    = {"9000",  "0",   "Sandwich Shop",      "11", "25", "8",  "5"};
    public String[] spaghettiFactory= {"10000", "0",   "Spaghetti Factory",  "12", "25", "8",  "5"};
    public String[] steakHouse      = {"11000", "0",   "Steak House",        "13", "25", "8",  "5"};
    public String[] lobsterHouse    = {"12000", "0",   "Lobster House",      "14", "25", "8",  "5"};
    public String[] waterShop       = {"3000",  "0",   "Water Shop",         "15", "25", "8",  "5"};
    public String[] waterStore      = {"4000",  "0",   "Water Store",        "16", "25", "8",  "5"};
    public String[] waterFactory    = {"5000",  "0",   "Water Factory",      "17", "25", "8",  "5"};
    public String[] cowFarm         = {"6000",  "0",   "Cow Farm",           "18", "25", "8",  "5"};
    public String[] juiceStand      = {"7000",  "0",   "Juice Stand",        "19", "25", "8",  "5"};
    public String[] teaShop         = {"8000",  "0",   "Tea Shop",           "20", "25", "8",  "5"};
    public String[] coffeeShop      = {"9000",  "0",   "Coffee Shop",        "21", "25", "8",  "5"};
    public String[] sodaShop        = {"10000", "0",   "Soda Shop",          "22", "25", "8",  "5"};
    public String[] sodaFactory     = {"11000", "0",   "Soda Factory",       "23", "25", "8",  "5"};
    public String[] energyStore     = {"12000", "0",   "Energy Store",       "24", "25", "8",  "5"};
    public String[] gym             = {"25000", "0",   "Gym",                "27", "25", "8",  "5"};
    public String[] movieTheater    = {"20000", "0",   "Movie Theater",      "28", "25", "8",  "5"};

    // Item definitions
    public String[] bench        = {"100",  "2",  "Bench",         "0",  "0","0","0","0","0","0"};
    /**
     * Index 5 is read by getVaultFee, giving a fee of 100. Item ids at index 3 run 0 to 28, each
     * used exactly once.
     */
    public String[] vault        = {"200",  "5",  "Vault",         "1",  "0","100","0","0","0","0"};
    public String[] hospitalBed  = {"200",  "2",  "Hospital Bed",  "22", "0","0","1","25","0","0"};
    public String[] emptyBox     = {"0",    "0",  "Empty Box",     "23", "0","0","0","0","0","0"};
    public String[] garbage      = {"0",    "0",  "Garbage",       "24", "0","0","0","0","0","0"};
    public String[] bedroom      = {"1000", "10", "Bedroom",       "25", "0","0","0","0","0","0"};
    public String[] ingredientDefaults = {"200", "2", "Ingredients", "26", "0","0","60","400","0","0"};
    public String[] schoolDesk   = {"400",  "2",  "School Desk",   "27", "0","0","0","0","0","0"};
    public String[] exerciseBench= {"400",  "3",  "Exercise Bench","28", "0","0","0","0","0","0"};
    public String[] apple        = {"2",    "1",  "Apple",         "2",  "0","0","1","1","0","1"};
    public String[] watermelon   = {"5",    "1",  "WaterMelon",    "3",  "0","0","3","1","0","2"};
    public String[] potato       = {"10",   "1",  "Potato",        "4",  "0","0","4","1","0","4"};
    public String[] bread        = {"15",   "1",  "Bread",         "5",  "0","0","6","2","0","7"};
    public String[] eggs         = {"20",   "1",  "Eggs",          "6",  "0","0","8","2","0","10"};
    public String[] salad        = {"25",   "1",  "Salad",         "7",  "0","0","10","2","0","13"};
    public String[] sandwich     = {"30",   "1",  "Sandwich",      "8",  "0","0","12","3","0","16"};
    public String[] pasta        = {"35",   "1",  "Pasta",         "9",  "0","0","15","3","0","19"};
    public String[] steak        = {"40",   "1",  "Steak",         "10", "0","0","17","3","0","22"};
    public String[] lobster      = {"45",   "1",  "Lobster",       "11", "0","0","20","4","0","25"};
    public String[] cupOfWater   = {"2",    "1",  "Cup of Water",  "12", "0","0","1","1","1","1"};
    public String[] waterBottle  = {"5",    "1",  "Water Bottle",  "13", "0","0","3","1","1","2"};
    public String[] jugOfWater   = {"10",   "1",  "Jug of Water",  "14", "0","0","4","1","1","4"};
    public String[] milk         = {"15",   "1",  "Milk",          "15", "0","0","6","2","1","7"};
    public String[] juice        = {"20",   "1",  "Juice",         "16", "0","0","8","2","1","10"};
    public String[] tea          = {"25",   "1",  "Tea",           "17", "0","0","10","3","1","13"};
    public String[] coffee       = {"30",   "1",  "Coffee",        "18", "0","0","12","3","1","16"};
    public String[] soda         = {"35",   "1",  "Soda",          "19", "0","0","15","4","1","19"};
    public String[] largeSoda    = {"40",   "1",  "Large Soda",    "20", "0","0","17","5","1","22"};
    public String[] energyDrink  = {"45",   "1",  "Energy Drink",  "21", "0","0","20","8","1","25"};

    public int eatChance       = 20;
    public int payInterval      = 20;
    public int bankInterest     = 3;
    public int lectureWeight    = 2;
    public int emptyBoxSettingId= 10;
    public int foodCost         = 20;
    public int emptyBoxMinCount = 2;
    public int garbageMinCount  = 2;
    public int cookChance       = 10;
    public int energyDrainRate  = 5;
    public int healthRate       = 2;
    public int cookAttemptChance= 5;
    public int rentGrowth       = 20;
    public int startingCash     = 1;
    public int stealPenalty     = 10;
    public int autoUpgrade      = 40;
    public int jobRow           = 20;
    public int jobSettingId     = 1;
    public int buyItemChance    = 5;
    public int restHours        = 5;
    public int bankUnlock       = 10;
    public int interestRate     = 10;
    public int bedCost          = 25;
    public int applyWaitHours   = 48;
    public int defaultSellChance= 15;
    public int mediumSellChance = 50;
    public int highSellChance   = 40;
    public int baseBuildCost    = 30;
    public int baseDebt         = 200;
    public int bedroomRent      = 100;
    /**
     * 168 = 24 hours × 7 days, matching the clock in generateTime. There a month is 4 such weeks
     * (672 hours) and a year is 12 months (8064 hours).
     */
    public int hoursPerWeek     = 168;
    public int minimumBalance   = 15;
    public String[] bankOptions   = {"100", "8", "12", "5"};
    public String[] collegeConfig = {"300", "12", "12", "10"};
    public int deskSellChance   = 15;
    public int defaultWorkHours = 30;
    public int maxStudyLevel    = 3;
    public String[] benchConfig   = {"100", "8", "10", "5"};
    public int ageLimit         = 15;
    public int caughtChance     = 25;
    public int moodCost         = 25;
    public int bonusAmount      = 30;
    public int bonusChance      = 10;

    // Quest data
    public String[] questOrder  = {"0", "2", "1", "3", "4", "5", "10", "9", "6", "14", "7", "11", "8", "13", "12"};
    /**
     * Titles, rewards and texts are parallel arrays of 15 entries, and index i in each describes
     * the same quest. An entry added to one must be added to all three. questOrder holds each
     * index 0 to 14 exactly once.
     */
    public String[] questTitles = {"The New Citizen", "The Explorer", "The Introduction", "The Explorer 2",
        "Survive", "The Search", "Garbage", "The Dirty Thief", "The Job Hunt", "Your Health",
        "The Bank", "A New Home", "The Promotion", "Education", "Passing Time"};
    public String[] questRewards = {
        "The knowlage of your existance.", "$20", "$30", "(2)Sandwich\n(2)Coffee",
        "$40", "$50", "$40 per garbage\nRandom items from the garbage\n$120 bonus at the end.",
        "(2)Lobster\n(2)Energy Drink", "$150", "$100", "$25", "$150", "$150", "$150",
        "$50 per Emplty Box\n$100 bonus at the end."};
    public String[] questTexts  = {
        "Hi, I am Harmony, One of the many citizens of MadLife, and who are you? \n\nShow me who you are by selecting the \"Profile\" page while in the map.",
        "Since your new to MadLife, you should explore the city.\n\nTravel the map for 5 blocks.\n\nSelect the arrows on the road.\n\nIf you travel East or west, the \"St.\" address will change on the top bar.\n\n Also if you travel North and South, the \"Ave.\" address will change on the top bar.",
        "Its so nice to meet you! I will be your Quest host.\n\nBut first, find and meet my sister Valerie. \n\nThis one is simple, make  sure you are in the map section where you can see the roads,\nthen click on the \"Info\" box on the bottom left.",
        "Great job so far, but now lets explore the different buildings.\n\nFind and enter 5 buildings of any type. \n\nThey are built by other citizens and are scatterd across the map.",
        "I see you are hungry and thirsty!\n\nEat or drink two different edibles.\n\nClick the \"Backpack\" button, \nthen select a food or liquid in your backpack, \nthen eat or drink it.",
        "So you think you have masterd traveling now huh? \n\nWell lets put your travel skills to the test by using addresses located at the top.\n\nUse the \"NewsPaper\" button to locate a store with a food or liquids.\n\n Then travel and enter those stores to purchase a total of 2 foods or liquid items.\n\n Good luck!",
        "Garbage is another great way to find random cash, food, and liquids.\n\nSearch and find 5 garbage bags located inside of buildings.\n\nSelect the garbage then \"Sift\" through them to reveal a random reward.",
        "Lets live the life of crime for a short while as its also a great way to make some dangerous instant cash.\n\nPickpocket $50 from other citizens.\n\nFind and click on a citizen located in the box under the map or under the building, then PickPocket them.\n\nClick on \"Profile\" to see your pickpocket level.",
        "Now it is time to get a job.\n\nFind and enter different buildings, then click on \"Manager\" and select \"Apply for Job\".\n\nRepeat this proccess untill you get hired, the more applications you place, the more likely you will get a job quicker.",
        "Your health bar is low!\n\nUse the \"NewsPaper\" to find a Hospital, then select a bed and heal your self for $25.",
        "Lets pertect your hard earned cash.\n\nUse the \"NewsPaper\" to find a bank, \nthen select the Vault item, and open a new bank account by depositing your money.",
        "You need a job, but first you need a home.\n\nFind and enter a house, then select the \"Bedroom\" item and rent it for $100 for a week.",
        "Get your first promotion.\n\nUse the \"NewsPaper\" to get to and enter the building to your job.\n\nIf you do not currently have a job, get one!\n\nClick the \"Manager\" then work your hours every day untill you recieve your first promotion.",
        "Get an education.\n\nSearch for a School and enter it. Then select the \"Desk\" and select \"Study\". \n\nGet to school level 1.\n\nRemember, you can check your profile to see your current education levels.",
        "Search and find (5) \"Empty Box\"'s and place it into your backpack by selecting \"Pick Up\".\n\nThen, go to your backpack, select the \"Empty Box\" and then select  the dropdown menu and click the \"Drain Energy\".\nDrain your energy 5 times.\n\nThere will be times you simply want to skip a bunch of time in MadLife. The best way to do this is to find a Empty Box and Drain your energy."};

    public int maxPromotions     = 5;
    public int cooldown          = 5;
    public int maxApplications   = 5;
    public int interestCap       = 50;
    public int graceDays         = 5;
    public int dailyWage         = 25;
    public String[] rangeBounds  = {"1", "5"};
    public int baseCost          = 300;
    public int costPerLevel      = 0;
    public int durationLimit     = 60;
    public int thresholdLow      = 15;
    public int percentScale      = 100;
    public int stepSize          = 1;
    public int stepCount         = 1;
    public int multiplier        = 2;
    public int divisor           = 2;
    public int increment         = 1;
    /**
     * generateTime reports a positive total once, after all requested hours, and then resets it to
     * 0 so a later call does not report it again.
     */
    public long totalEarnings    = 0L;
    public int accountInterest   = 25;
    public boolean debugLogging  = false;
    public boolean debugLog      = false;
    public String messageLog     = "";

    /**
     * Returns the vault fee as an int.
     */
    public int getVaultFee() {
        NumberCodec codec = new NumberCodec();
        return codec.toInt(vault[5]);  // index 5 = vault fee
    }

    /**
     * Formula: intValue * costPerLevel + baseCost
     */
    public int computeCost(int intValue) {
        // With costPerLevel at 0, the result is baseCost for every input: computeCost(4) = 4 × 0 +
        // 300 = 300.
        return intValue * costPerLevel + baseCost;
    }

    /**
     * Always returns an empty description.
     */
    public String getDescription(Context context) {
        return "";
    }

    /**
     * Generate human-readable job title based on building type and level.
     */
    public String getJobTitle(String buildingType, String level) {
        // A building type or level outside the cases below keeps "Homeless". That includes Empty
        // Lot ("0"), House ("4"), level "0" and levels above "5". Matching is by exact string, so
        // "01" or " 1" does not match. A null buildingType throws NullPointerException at the
        // first check. A null level throws only once a type has matched.
        String title = "Homeless";

        // Bank
        if (buildingType.equals("1")) {
            if (level.equals("1")) title = "Teller";
            if (level.equals("2")) title = "Data Cruncher";
            if (level.equals("3")) title = "Auditor";
            if (level.equals("4")) title = "Banker";
            if (level.equals("5")) title = "Manager";
        }
        // Hospital
        if (buildingType.equals("2")) {
            if (level.equals("1")) title = "Technologist";
            if (level.equals("2")) title = "Therapist";
            if (level.equals("3")) title = "Nurse";
            if (level.equals("4")) title = "Doctor";
            if (level.equals("5")) title = "Surgeon";
        }
        // Market
        if (buildingType.equals("3")) {
            if (level.equals("1")) title = "Helper";
            if (level.equals("2")) title = "Cashier";
            if (level.equals("3")) title = "Assistant";
            if (level.equals("4")) title = "Supervisor";
            if (level.equals("5")) title = "Manager";
        }

        // Types 5-24: farms and shops
        if (buildingType.equals("5") | buildingType.equals("6") | buildingType.equals("7") | buildingType.equals("8") | buildingType.equals("9") |
            buildingType.equals("10") | buildingType.equals("11") | buildingType.equals("12") | buildingType.equals("13") | buildingType.equals("14") |
            buildingType.equals("15") | buildingType.equals("16") | buildingType.equals("17") | buildingType.equals("18") | buildingType.equals("19") |
            buildingType.equals("20") | buildingType.equals("21") | buildingType.equals("22") | buildingType.equals("23") | buildingType.equals("24")) {
            // The type test above uses non-short-circuit |, so all twenty equals calls run even
            // after one matches.
            if (level.equals("1")) title = "Helper";
            if (level.equals("2")) title = "Cashier";
            if (level.equals("3")) title = "Cook";
            if (level.equals("4")) title = "Supervisor";
            if (level.equals("5")) title = "Manager";
        }

        // Types 25-26: School and College
        if (buildingType.equals("25") | buildingType.equals("26")) {
            if (level.equals("1")) title = "Janitor";
            if (level.equals("2")) title = "Assistant";
            if (level.equals("3")) title = "Coach";
            if (level.equals("4")) title = "Teacher";
            if (level.equals("5")) title = "Principal";
        }

        // Type 27: Gym
        if (buildingType.equals("27")) {
            if (level.equals("1")) title = "Trainer";
            if (level.equals("2")) title = "Instructor";
            if (level.equals("3")) title = "Coach";
            if (level.equals("4")) title = "Supervisor";
            if (level.equals("5")) title = "Manager";
        }

        // Type 28: Movie Theater
        if (buildingType.equals("28")) {
            if (level.equals("1")) title = "Usher";
            if (level.equals("2")) title = "Ticket Seller";
            if (level.equals("3")) title = "Counter Attendant";
            if (level.equals("4")) title = "Film Projectionist";
            if (level.equals("5")) title = "Manager";
        }

        return title;
    }

    /**
     * Advance game time.
     * Increments hour, day, week, month, year and triggers daily logic.
     */
    public String generateTime(GameDatabase db, int hours, Handler handlerMessage, Handler threadMessage) {
        // The fullwake update is sent even when hours is 0 or negative. In that case nothing else
        // changes and messageLog is returned as held.
        NumberCodec codec = new NumberCodec();

        // Turn on fullwake
        codec.sendUpdate("button_mloading_fullwake", threadMessage, "2");

        // Advance the clock only when hours were requested
        if (hours > 0) {
            // Loop hours times
            for (int h = 0; h < hours; h++) {
                // Update progress display
                String displayText = (h + 1) + "/" + hours + "\t\tHours.";
                // Example: hours = 3 shows "1/3", "2/3", "3/3", each followed by two tabs and
                // "Hours.". The same text is passed on to runDailyLogic.
                codec.sendUpdate("textView_mloading_4", handlerMessage, displayText);

                // Read manager data
                int third = codec.toInt(db.managerTable.query(5, 0, "1")[0]);
                // Columns 5 to 9 of manager row "1" hold hour, day, week, month and year. They are
                // reread at the start of every hour, so each hour's writes must be in the table
                // before the next iteration reads them.
                int fourth = codec.toInt(db.managerTable.query(6, 0, "1")[0]);
                int fifth = codec.toInt(db.managerTable.query(7, 0, "1")[0]);
                int sixth = codec.toInt(db.managerTable.query(8, 0, "1")[0]);
                int seventh = codec.toInt(db.managerTable.query(9, 0, "1")[0]);

                // Increment values and roll over
                int dayIteration = 0;
                int monIteration = 0;
                int yearIteration = 0;
                int currIteration = 0;

                third++;
                // Hour runs 1 to 24: 24 increments to 25, wraps to 1 and carries one day. The
                // carry continues through day 1 to 7, week 1 to 4 and month 1 to 12 into year.
                // From hour 24, day 7, week 4, month 12, one step gives 1, 1, 1, 1 and year + 1,
                // with all four flags set.
                if (third > 24) {
                    third = 1;
                    fourth++;
                    dayIteration = 1;
                    if (fourth > 7) {
                        fourth = 1;
                        fifth++;
                        monIteration = 1;
                        if (fifth > 4) {
                            fifth = 1;
                            sixth++;
                            yearIteration = 1;
                            if (sixth > 12) {
                                sixth = 1;
                                seventh++;
                                currIteration = 1;
                            }
                        }
                    }
                }
                // Update manager table
                db.updateCell(db.managerTable, 0, "1", 5, codec.toText(third), true);

                // Day boundary logic
                if (dayIteration != 0) {
                    // The day is written before the three payout calls, so they see the new day.
                    // Week, month and year are written only after them, so on a week or longer
                    // rollover the payouts still read the old week, month and year cells.
                    db.updateCell(db.managerTable, 0, "1", 6, codec.toText(fourth), true);
                    // Each payout has its own try, so a failure in one is only logged. The other
                    // payouts, the remaining writes and the hourly logic still run.
                    try {
                        work(db, Boolean.valueOf(true));
                    } catch (Exception e) {
                        Log.i("CitySim", "critical ERROR ERROR:generateTime: Logic_payday ");
                    }
                    try {
                        payBankInterest(db, true);
                    } catch (Exception e) {
                        Log.i("CitySim", "critical ERROR ERROR:generateTime: Logic_bankownerpay ");
                    }
                    try {
                        payEmployeeWages(db, Boolean.valueOf(true));
                    } catch (Exception e) {
                        Log.i("CitySim", "critical ERROR ERROR:generateTime: Logic_npcjob ");
                    }
                }
                // Higher units are written only on the step that changed them; in other hours
                // their cells are left untouched.
                if (monIteration != 0) db.updateCell(db.managerTable, 0, "1", 7, codec.toText(fifth), true);
                if (yearIteration != 0) db.updateCell(db.managerTable, 0, "1", 8, codec.toText(sixth), true);
                if (currIteration != 0) db.updateCell(db.managerTable, 0, "1", 9, codec.toText(seventh), true);

                // Per-hour logic
                try {
                    boolean yearRollover = (currIteration != 0);
                    // This runs on every hour, not only at day boundaries. Its flag is true only
                    // on the hour the year itself incremented.
                    runDailyLogic(db, yearRollover, handlerMessage, displayText, threadMessage, hours, Boolean.valueOf(true));
                } catch (Exception e) {
                    Log.i("CitySim", "critical ERROR ERROR:generateTime: hour ");
                }
            }

            // Check for earnings and log as business profit
            if (totalEarnings > 0L) {
                String message = "Business Profits: $" + totalEarnings + ".";
                addManagerNote(db, message);
                totalEarnings = 0L;
            }

            // Collect pending rows, clear them and save
            DataTable characters = db.charactersTable;
            // All six pending arrays are read before any clearPending call, and the save receives
            // the arrays read here. Nothing is saved when hours is 0 or negative.
            String[] row1D = characters.pending;

            DataTable buildings = db.buildingsTable;
            String[] row2D = buildings.pending;

            DataTable items = db.itemsTable;
            String[] row3D = items.pending;

            DataTable bank = db.bankTable;
            String[] row4D = bank.pending;

            DataTable employees = db.employeeTable;
            String[] row5D = employees.pending;

            DataTable manager = db.managerTable;
            String[] row6D = manager.pending;

            characters.clearPending();
            db.buildingsTable.clearPending();
            db.itemsTable.clearPending();
            db.bankTable.clearPending();
            db.employeeTable.clearPending();
            db.managerTable.clearPending();
            saveAllAsync(db, row1D, row2D, row3D, row4D, row5D, row6D);
        }

        // messageLog is not changed in this method; it is returned as held.
        return messageLog;
    }

}
