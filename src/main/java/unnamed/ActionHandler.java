/*
 * Runs the rules of a city-life simulation over a GameDatabase of character, building, item, bank,
 * employee and manager tables, where every value is a string and column 0 is the row id.
 * generateTime drives the clock: each hour it advances the date in manager row "1", and on a new
 * day runs job pay, bank interest and wages. It then calls runDailyLogic for citizen behaviour and
 * per-building owner income. Player actions such as bankTransaction, buyItem, study or pickpocket
 * write the tables directly and return String arrays holding a status flag and messageLog, a
 * shared field many methods append to.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import net.pelvilia.madlife.R;
import android.widget.TextView;
import java.util.List;

/**
 * Every method reads its tuning from the public fields below at call time, so changing a field
 * changes later behaviour without any reset. messageLog and totalEarnings carry over from one call
 * to the next on the same instance, and no method in this class clears messageLog.
 */
public class ActionHandler {
    public String version = "Alpha: 3.3.5";
    public boolean enabled = true;
    /**
     * config is read only by createRandomCharacter, which draws a citizen's name from
     * config.maleNames or config.femaleNames to match the gender it rolled.
     */
    public Config config    = new Config();
    /**
     * When isPaused is true and the character is the player, travel and checkHealth end by
     * refilling liquid, food and health to their caps and clearing the dead flag in column 23, so
     * needs lost during the call are put back.
     */
    public boolean isPaused = false;
    /**
     * debugMode turns on extra Log output in several methods. Only together with isPaused does it
     * also refill the player's energy (column 8) to its cap (column 12) in travel and checkHealth.
     */
    public boolean debugMode = false;
    /**
     * gameOver is read only in travel and checkHealth, where, together with isPaused, it refills
     * the player's mood (column 9) to its cap (column 13).
     */
    public boolean gameOver = false;
    public boolean cheatsEnabled = false;
    public boolean allowAdvance = false;

    /**
     * These base values are kept as strings because they are written straight into new character
     * rows. baseSize goes to character column 35, which rentHouse reads as the limit on the total
     * size of carried items.
     */
    public String baseSize        = "5";
    // baseHealth is also the offset stored with the exercise level in player field 17.
    public String baseHealth      = "20";
    /**
     * createRandomCharacter uses baseEnergy for both energy (column 8) and its cap (column 12). A
     * citizen who starts asleep gets "0" as energy but still the full cap, so checkHealth keeps it
     * asleep until energy climbs back.
     */
    public String baseEnergy      = "16";
    /**
     * baseMood, baseFood and baseLiquid each fill both a value and its cap: mood goes to columns 9
     * and 13, food to 10 and 14, and liquid to 11 and 15.
     */
    public String baseMood        = "60";
    public String baseFood        = "20";
    public String baseLiquid      = "20";
    /**
     * baseDefense goes to character column 18, which fight reads as the defender's number of coin
     * flips, so with the default 10 a defender flips ten coins.
     */
    public String baseDefense     = "10";
    public String defaultFee      = "10";
    public String defaultSalary   = "150";
    public String startingSavings = "10";
    public String defaultBonus    = "0";

    // Building definitions
    // Building templates: [0] price, [2] name, [3] type id, [4] base pay
    public String[] emptyLot        = {"2500",  "5",   "Empty Lot",          "0",  "0",  "0",  "0"};
    /**
     * For businesses, [4] is the pay per job level that work multiplies by the employee level. [5]
     * is the hours written to employee columns 11 and 12 on hiring, and [6] is the first promotion
     * target written to column 15. A level 2 Bank job pays 25 × 2 = 50 before the college bonus.
     */
    public String[] bank            = {"20000", "0",   "Bank",               "1",  "25", "8",  "5"};
    public String[] hospital        = {"18000", "0",   "Hospital",           "2",  "25", "8",  "5"};
    public String[] market          = {"15000", "0",   "Market",             "3",  "25", "8",  "5"};
    /**
     * A House has no pay values. processBuildingPurchase gives a newly built house size 10, a
     * random colour and one Bedroom, and the house-owner step of runDailyLogic rents its listed
     * bedrooms out to citizens.
     */
    public String[] house           = {"5000",  "0",   "House",              "4",  "0",  "0",  "0"};
    public String[] school          = {"25000", "0",   "School",             "25", "25", "8",  "5"};
    public String[] college         = {"35000", "0",   "College",            "26", "25", "8",  "5"};
    /**
     * Types 5 to 14 make food and 15 to 24 make drinks. hireWorker restocks a type t building with
     * item template t - 3, so an Apple Farm (5) stocks Apples (2) and an Energy Store (24) stocks
     * Energy Drinks (21).
     */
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
    /**
     * A Gym built by a citizen gets an Exercise Bench and a Movie Theater two Benches, from
     * processBuildingPurchase. useExerciseBench and watchMovie later pay the player per such item
     * when the player owns the building.
     */
    public String[] gym             = {"25000", "0",   "Gym",                "27", "25", "8",  "5"};
    public String[] movieTheater    = {"20000", "0",   "Movie Theater",      "28", "25", "8",  "5"};

    // Item definitions
    /**
     * Item template layout: [0] price, [1] and [2] are read as name fields (purchaseItem uses
     * [2] as the name), [3] the template id that findTableById matches, and [8] is passed on as
     * actionID for quest rewards.
     */
    public String[] bench        = {"100",  "2",  "Bench",         "0",  "0","0","0","0","0","0"};
    /**
     * Item [1] becomes the item's size (column 4). For a Vault that size, 5, is also the account
     * limit: openBankAccount and bankTransaction refuse new accounts once five open ones exist in
     * the vault.
     */
    public String[] vault        = {"200",  "5",  "Vault",         "1",  "0","100","0","0","0","0"};
    /**
     * In these templates index 3 is the item type id that the queries match on column 1: "22"
     * hospital bed, "23" empty box, "24" garbage, "25" bedroom. hospitalBed[7] is the bed charge,
     * 25.
     * hospitalBed[6] is the health gained per call while a character holds a bed in
     * runDailyRoutine.
     */
    public String[] hospitalBed  = {"200",  "2",  "Hospital Bed",  "22", "0","0","1","25","0","0"};
    /**
     * startTimedAction stores its placeholderFive argument in item column 15. applyEmptyBoxItems
     * passes "3", so a spawned Empty Box lasts three uses in updateItemState before it is deleted.
     */
    public String[] emptyBox     = {"0",    "0",  "Empty Box",     "23", "0","0","0","0","0","0"};
    public String[] garbage      = {"0",    "0",  "Garbage",       "24", "0","0","0","0","0","0"};
    /**
     * Bedroom size 10 equals the size 10 that processBuildingPurchase gives a new house, so the
     * house's own bedroom fills it and hasCapacity refuses any further item there.
     */
    public String[] bedroom      = {"1000", "10", "Bedroom",       "25", "0","0","0","0","0","0"};
    /**
     * stockIngredients passes [7], 400, as the item's column 15, so one Ingredients item holds 400
     * units for produceGoods to draw from before it is used up.
     */
    public String[] ingredientDefaults = {"200", "2", "Ingredients", "26", "0","0","60","400","0","0"};
    public String[] schoolDesk   = {"400",  "2",  "School Desk",   "27", "0","0","0","0","0","0"};
    public String[] exerciseBench= {"400",  "3",  "Exercise Bench","28", "0","0","0","0","0","0"};
    /**
     * For edibles, [6] is the Food or Liquid gain and [7] the Energy gain that eat and
     * consumeDrink apply, [8] is 0 for food and 1 for drinks, and [9] is the ingredient units
     * produceGoods consumes. An Apple gives 1 food and 1 energy and needs 1 unit.
     */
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
    /**
     * Drinks use ids 12 to 21 and carry 1 in [8]. consumeDrink adds [6] to Liquid and [7] to
     * Energy, so an Energy Drink gives 20 liquid and 8 energy, each capped by the character's
     * maximum.
     */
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

    /**
     * eatChance is the roll each citizen at the player's position makes in runSchoolDay; a pass
     * sends that citizen to a random spot on the map.
     */
    public int eatChance       = 20;
    /**
     * payInterval is the roll each attendance try in runSchoolDay must pass before a random living
     * citizen is reset at the player's position.
     */
    public int payInterval      = 20;
    /**
     * baseAttendance is the base number of enrolment tries in runSchoolDay. lectureWeight adds to it
     * for each building.
     */
    public int baseAttendance   = 3;
    public int lectureWeight    = 2;
    public int emptyBoxChance   = 10;
    public int garbageChance    = 20;
    public int emptyBoxMinCount = 2;
    public int garbageMinCount  = 2;
    /**
     * cookChance is the roll stockIngredients needs before it adds a new Ingredients item to a
     * market.
     */
    public int cookChance       = 10;
    /**
     * energyDrainRate is used by hireWorker as its restock roll, not as an amount of energy.
     */
    public int energyDrainRate  = 5;
    /**
     * healthRate is the roll in pickpocketVictims after which one random bystander attacks an
     * unprotected player for ten rounds.
     */
    public int healthRate       = 2;
    /**
     * cookAttemptChance is the roll in cookMeal after which a citizen at the player's position
     * makes ten pickpocket attempts on the player.
     */
    public int cookAttemptChance= 5;
    /**
     * rentGrowth is added to the pickpocket level-up target each time a level is gained, both in
     * character column 41 and in manager column 16.
     */
    public int rentGrowth       = 20;
    /**
     * startingCash and stealPenalty set the steal range around the thief's pickpocket level: at
     * most level + 1 and at least level - 10, before pickpocket applies its caps.
     */
    public int startingCash     = 1;
    public int stealPenalty     = 10;
    /**
     * autoUpgrade is the readFlag value pickpocket rolls before it advances the game-wide
     * pickpocket counters in manager columns 14 to 16.
     */
    public int autoUpgrade      = 40;
    /**
     * jobRow is the roll processSale must pass each hour before any land sale or business shutdown
     * happens.
     */
    public int jobRow           = 20;
    public int hireChance       = 1;
    /**
     * buyItemChance gates a new job applicant at each of the player's businesses in
     * buyScheduledItems.
     */
    public int buyItemChance    = 5;
    public int restHours        = 5;
    public int bankUnlock       = 10;
    public int interestRate     = 10;
    public int bedUseChance     = 25;
    /**
     * applyWaitHours, 48, is written to employee column 5 on a new application. hireForJob and
     * buyScheduledItems take one off per call and close the row when it runs out.
     */
    public int applyWaitHours   = 48;
    public int defaultSellChance= 15;
    public int mediumSellChance = 50;
    public int highSellChance   = 40;
    public int baseBuildCost    = 30;
    /**
     * paintCost is the fixed price paintHouse charges, whatever the house or its size.
     */
    public int paintCost        = 200;
    /**
     * bedroomRent is the price of one rental period: rentBedroom takes it from the renter, and
     * rentBedroomToCitizen pays it to the owner when a citizen moves in.
     */
    public int bedroomRent      = 100;
    /**
     * hoursPerWeek is the rental length written to bedroom column 15. expireRent takes one off per
     * runDailyLogic call, and generateTime makes one such call per game hour, so a rental lasts
     * 168 hours, seven 24-hour days.
     */
    public int hoursPerWeek     = 168;
    /**
     * rentChance is the roll each listed bedroom makes in rentBedroomToCitizen.
     */
    public int rentChance       = 15;
    /**
     * schoolConfig[0] is the money paid for each passing School Desk roll.
     */
    public String[] schoolConfig  = {"100", "8", "12", "5"};
    /**
     * collegeConfig plays the same part for College buildings as schoolConfig does for schools:
     * [0] is the study fee and the desk income, [1] the hours reported per session, [2] the level
     * cap and [3] the sessions per level. Going from college level 2 to 3 takes 10 × 2 = 20
     * sessions.
     */
    public String[] collegeConfig = {"300", "12", "12", "10"};
    /**
     * deskSellChance is the per-desk roll for both School Desks in a school and desks in a
     * college.
     */
    public int deskSellChance   = 15;
    /**
     * defaultWorkHours is the pay bonus per college level in work: college level 2 adds 2 × 30 =
     * 60 to each paid day.
     */
    public int defaultWorkHours = 30;
    /**
     * maxStudyLevel sets the school level a promotion needs: work asks for maxStudyLevel times the
     * current job level, so moving from level 2 to 3 needs school level 6.
     */
    public int maxStudyLevel    = 3;
    public String[] benchConfig   = {"100", "8", "10", "5"};
    /**
     * ageLimit is used by useExerciseBench as the readFlag value each Exercise Bench rolls for
     * income.
     */
    public int ageLimit         = 15;
    /**
     * caughtChance is the roll each Bench in the player's theater makes in watchMovie; a pass
     * earns one ticket.
     */
    public int caughtChance     = 25;
    /**
     * ticketPrice is the money paid for each passing movie-ticket roll.
     */
    public int ticketPrice      = 25;
    /**
     * bonusAmount is the mood gainMood adds, capped by the mood maximum.
     */
    public int bonusAmount      = 30;
    /**
     * bonusChance is the roll applyMoodLoss makes for each of the three levels that can be lost
     * while mood is at 0.
     */
    public int bonusChance      = 10;

    // Quest data
    public String[] questOrder  = {"0", "2", "1", "3", "4", "5", "10", "9", "6", "14", "7", "11", "8", "13", "12"};
    /**
     * questTitles, questRewards and questTexts are indexed by the quest id in manager column 17,
     * not by position in questOrder.
     */
    public String[] questTitles = {"The New Citizen", "The Explorer", "The Introduction", "The Explorer 2",
        "Survive", "The Search", "Garbage", "The Dirty Thief", "The Job Hunt", "Your Health",
        "The Bank", "A New Home", "The Promotion", "Education", "Passing Time"};
    /**
     * The reward texts are for display only; the payouts are made by addQuestProgress,
     * advanceTerm, collectStipend, the advanceStage methods, the rewardLevel methods,
     * collectSalary and grantBonus.
     */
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

    /**
     * maxPromotions caps the job level work promotes to and is also the goal count of quest 1 in
     * advanceTerm.
     */
    public int maxPromotions     = 5;
    /**
     * cooldown is the goal count of quest 3 in advanceStage3, where the fifth call completes it.
     */
    public int cooldown          = 5;
    /**
     * maxApplications is the goal count of quest 6 in advanceStage6, where the fifth garbage bag
     * completes it.
     */
    public int maxApplications   = 5;
    public int interestCap       = 50;
    /**
     * graceDays is the goal count of quest 14 in rewardLevel14.
     */
    public int graceDays         = 5;
    /**
     * dailyWage is charged once per day for each active employee the player has, from the first of
     * the player's bank accounts that holds at least that much.
     */
    public int dailyWage         = 25;
    public String[] rangeBounds  = {"1", "5"};
    /**
     * computeCost and demolish use baseCost and costPerLevel for lot-size upgrades; with
     * costPerLevel 0 each upgrade costs a flat 300 and refunds 150.
     */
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
     * Owner income from desks, beds, tickets, rentals, sales and interest is summed here over the
     * hours of one generateTime call and reported there as Business Profits.
     */
    public long totalEarnings    = 0L;
    /**
     * accountInterest appears only in the message shown when a character opens an account at the
     * player's bank; no money is moved by it.
     */
    public int accountInterest   = 25;
    public String messageLog     = ""; // Activity Log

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
        // upgradeSize passes the current lot size; with the defaults size 7 costs 7 × 0 + 300 =
        // 300, the same as any other size.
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
        // Starts from "Homeless" and keeps it for type 0, type 4, any unknown type, or a level
        // outside 1 to 5. Each block tests the level with separate ifs, so exactly one title is
        // picked for a valid level.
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
        NumberCodec codec = new NumberCodec();

        // Turn on fullwake
        codec.sendUpdate("button_mloading_fullwake", threadMessage, "2");

        // Advance the clock only when hours were requested
        if (hours > 0) {
            // Loop hours times
            for (int h = 0; h < hours; h++) {
                // Update progress display
                String displayText = (h + 1) + "/" + hours + "\t\tHours.";
                // For the third of ten hours this sends "3/10\t\tHours." as the loading text.
                codec.sendUpdate("textView_mloading_4", handlerMessage, displayText);

                // Read manager data
                int third = codec.toInt(db.managerTable.query(5, 0, "1")[0]);
                int fourth = codec.toInt(db.managerTable.query(6, 0, "1")[0]);
                int fifth = codec.toInt(db.managerTable.query(7, 0, "1")[0]);
                int sixth = codec.toInt(db.managerTable.query(8, 0, "1")[0]);
                int seventh = codec.toInt(db.managerTable.query(9, 0, "1")[0]);

                // Increment values and roll over
                int dayIteration = 0;
                int monIteration = 0;
                int yearIteration = 0;
                int currIteration = 0;

                // Hour runs 1 to 24, day 1 to 7, week 1 to 4 and month 1 to 12. From hour 24, day
                // 7, week 4, month 12, one step gives hour 1, day 1, week 1, month 1 and the next
                // year, with all four flags set.
                third++;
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
                    // On a new day the pay steps run in this order: the player's job pay, interest
                    // from the player's banks, then wages to the player's employees. Each has its
                    // own try, so one failure does not skip the others.
                    db.updateCell(db.managerTable, 0, "1", 6, codec.toText(fourth), true);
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
                // Week, month and year are written only on the hour they rolled over.
                if (monIteration != 0) db.updateCell(db.managerTable, 0, "1", 7, codec.toText(fifth), true);
                if (yearIteration != 0) db.updateCell(db.managerTable, 0, "1", 8, codec.toText(sixth), true);
                if (currIteration != 0) db.updateCell(db.managerTable, 0, "1", 9, codec.toText(seventh), true);

                // Per-hour logic
                try {
                    // The year rollover is passed as runDailyLogic's inject flag, which
                    // ageCharacter uses to add a year to the player only once per game year.
                    boolean yearRollover = (currIteration != 0);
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
            // All six pending arrays are read before any clearPending call, and the save receives
            // the arrays read here. Nothing is saved when hours is 0 or negative.
            String[] characterIds = db.charactersTable.pending;
            String[] buildingIds = db.buildingsTable.pending;
            String[] itemIds = db.itemsTable.pending;
            String[] bankIds = db.bankTable.pending;
            String[] employeeIds = db.employeeTable.pending;
            String[] managerIds = db.managerTable.pending;

            db.charactersTable.clearPending();
            db.buildingsTable.clearPending();
            db.itemsTable.clearPending();
            db.bankTable.clearPending();
            db.employeeTable.clearPending();
            db.managerTable.clearPending();
            saveRowsInBackground(db, characterIds, buildingIds, itemIds, bankIds, employeeIds, managerIds);
        }

        // The same growing messageLog is returned whether or not any hours ran.
        return messageLog;
    }

	
	// Shows the help page at the given position of the named help topic and sets the bar's range to the topic's pages.
	public void setHelpImage(ImageView image, SeekBar bar, String imagePrompt, int position)
	{
		// Each topic maps to an ordered list of help image numbers; position picks an entry from
		// that list, not an image number. An unknown topic leaves the list empty, so no image is
		// set.
		int[] drawableID = new int[0];
		if(imagePrompt.equals("Game")) { drawableID = new int[] { 114,0,1,2,21,3,72,73,74,75,76,121,4,18,133,19,132,20,6 };  }
		if(imagePrompt.equals("PB_empty")) { drawableID = new int[] { 7,12,9,121,10,8,22,11,13,133,14,132,15,16,17 };  }
		if(imagePrompt.equals("PB_bank")) { drawableID = new int[] { 23,24,25,26,27,28,10,29,15,9,121,11,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_hosp")) { drawableID = new int[] { 30,31,32,33,11,34,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_house")) { drawableID = new int[] { 134,138,139,137,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_market")) { drawableID = new int[] { 35,156,150,38,155,26,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("PB_store")) { drawableID = new int[] { 148,149,150,151,152,153,154,155,26,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		if(imagePrompt.equals("NP")) { drawableID = new int[] { 39,40,41,21,42,43,44,45,46,47,48,49,50 };  }
		if(imagePrompt.equals("CI")) { drawableID = new int[] { 51,52,53,54,55,56 };  }
		if(imagePrompt.equals("BP")) { drawableID = new int[] { 57,58,59,60,61 };  }
		if(imagePrompt.equals("Item_food")) { drawableID = new int[] { 62,63,64,65,66,67,68,72,74,60 };  }
		if(imagePrompt.equals("Item_liquid")) { drawableID = new int[] { 62,63,69,70,71,67,68,72,75,76,60,77,78 }; }
		if(imagePrompt.equals("Item_bench")) { drawableID = new int[] { 62,63,79,80,81,67,68,60 }; }
		if(imagePrompt.equals("Item_vault")) { drawableID = new int[] { 62,63,82,84,85,86,83,87,27,28,68,88,60 };  }
		if(imagePrompt.equals("Item_ingredients")) { drawableID = new int[] { 62,63,157,67,68,60 };  }
		if(imagePrompt.equals("Item_hospitalbed")) { drawableID = new int[] { 62,63,89,90,91,92,93,94,68,67,60 };  }
		if(imagePrompt.equals("Item_emptybox")) { drawableID = new int[] { 62,63,95,96,97,98,68,67,60 };  }
		if(imagePrompt.equals("Item_garbage")) { drawableID = new int[] { 62,63,99,100,101 };  }
		if(imagePrompt.equals("Item_bedroom")) { drawableID = new int[] { 62,63,136,140,141,142,143,144,145,68,60 };  }
		if(imagePrompt.equals("PM")) { drawableID = new int[] {102,103,104,122,123,124,131,125,146,147,126,127,128,129,130,105,106,107,108,109,110,111,112,113 }; }
		if(imagePrompt.equals("Profile")) { drawableID = new int[] { 115,116,117,118,119,120,166,167,168,169,170 }; }
		if(imagePrompt.equals("Item_schooldesk")) { drawableID = new int[] { 62,63,158,159,160,68,67,60 }; }
		if(imagePrompt.equals("PB_school")) { drawableID = new int[] { 161,162,163,26,28,10,29,15,9,121,12,13,14,132,16,17 };   }
		if(imagePrompt.equals("PB_college")) { drawableID = new int[] { 164,165,163,26,28,10,29,15,9,121,12,13,14,132,16,17 };  }
		
	    // position is clamped into the list's range. The "Game" topic has 19 entries, so a request
	    // for position 25 shows entry 18, which is image 6.
	    if(position > drawableID.length-1) position = drawableID.length-1;
	    if(position < 0) position = 0;
		if(drawableID.length > 0  )
		{
			// Image number n maps to R.drawable.help_n for every n from 0 to 170.
			if(drawableID[position] == 0)  image.setImageResource(R.drawable.help_0);
			if(drawableID[position] == 1)  image.setImageResource(R.drawable.help_1);
			if(drawableID[position] == 2)  image.setImageResource(R.drawable.help_2);
			if(drawableID[position] == 3)  image.setImageResource(R.drawable.help_3);
			if(drawableID[position] == 4)  image.setImageResource(R.drawable.help_4);
			if(drawableID[position] == 5)  image.setImageResource(R.drawable.help_5);
			if(drawableID[position] == 6)  image.setImageResource(R.drawable.help_6);
			if(drawableID[position] == 7)  image.setImageResource(R.drawable.help_7);
			if(drawableID[position] == 8)  image.setImageResource(R.drawable.help_8);
			if(drawableID[position] == 9)  image.setImageResource(R.drawable.help_9);
		    if(drawableID[position] == 10)  image.setImageResource(R.drawable.help_10);
		    if(drawableID[position] == 11)  image.setImageResource(R.drawable.help_11);
		    if(drawableID[position] == 12)  image.setImageResource(R.drawable.help_12);
		    if(drawableID[position] == 13)  image.setImageResource(R.drawable.help_13);
		    if(drawableID[position] == 14)  image.setImageResource(R.drawable.help_14);
		    if(drawableID[position] == 15)  image.setImageResource(R.drawable.help_15);
		    if(drawableID[position] == 16)  image.setImageResource(R.drawable.help_16);
		    if(drawableID[position] == 17)  image.setImageResource(R.drawable.help_17);
		    if(drawableID[position] == 18)  image.setImageResource(R.drawable.help_18);
		    if(drawableID[position] == 19)  image.setImageResource(R.drawable.help_19);
		    if(drawableID[position] == 20)  image.setImageResource(R.drawable.help_20);
		    if(drawableID[position] == 21)  image.setImageResource(R.drawable.help_21);
		    if(drawableID[position] == 22)  image.setImageResource(R.drawable.help_22);
		    if(drawableID[position] == 23)  image.setImageResource(R.drawable.help_23);
		    if(drawableID[position] == 24)  image.setImageResource(R.drawable.help_24);
		    if(drawableID[position] == 25)  image.setImageResource(R.drawable.help_25);
		    if(drawableID[position] == 26)  image.setImageResource(R.drawable.help_26);
		    if(drawableID[position] == 27)  image.setImageResource(R.drawable.help_27);
		    if(drawableID[position] == 28)  image.setImageResource(R.drawable.help_28);
		    if(drawableID[position] == 29)  image.setImageResource(R.drawable.help_29);
		    if(drawableID[position] == 30)  image.setImageResource(R.drawable.help_30);
		    if(drawableID[position] == 31)  image.setImageResource(R.drawable.help_31);
		    if(drawableID[position] == 32)  image.setImageResource(R.drawable.help_32);
		    if(drawableID[position] == 33)  image.setImageResource(R.drawable.help_33);
		    if(drawableID[position] == 34)  image.setImageResource(R.drawable.help_34);
		    if(drawableID[position] == 35)  image.setImageResource(R.drawable.help_35);
		    if(drawableID[position] == 36)  image.setImageResource(R.drawable.help_36);
		    if(drawableID[position] == 37)  image.setImageResource(R.drawable.help_37);
		    if(drawableID[position] == 38)  image.setImageResource(R.drawable.help_38);
		    if(drawableID[position] == 39)  image.setImageResource(R.drawable.help_39);
		    if(drawableID[position] == 40)  image.setImageResource(R.drawable.help_40);
		    if(drawableID[position] == 41)  image.setImageResource(R.drawable.help_41);
		    if(drawableID[position] == 42)  image.setImageResource(R.drawable.help_42);
		    if(drawableID[position] == 43)  image.setImageResource(R.drawable.help_43);
		    if(drawableID[position] == 44)  image.setImageResource(R.drawable.help_44);
		    if(drawableID[position] == 45)  image.setImageResource(R.drawable.help_45);
		    if(drawableID[position] == 46)  image.setImageResource(R.drawable.help_46);
		    if(drawableID[position] == 47)  image.setImageResource(R.drawable.help_47);
		    if(drawableID[position] == 48)  image.setImageResource(R.drawable.help_48);
		    if(drawableID[position] == 49)  image.setImageResource(R.drawable.help_49);
		    if(drawableID[position] == 50)  image.setImageResource(R.drawable.help_50);
		    if(drawableID[position] == 51)  image.setImageResource(R.drawable.help_51);
		    if(drawableID[position] == 52)  image.setImageResource(R.drawable.help_52);
		    if(drawableID[position] == 53)  image.setImageResource(R.drawable.help_53);
		    if(drawableID[position] == 54)  image.setImageResource(R.drawable.help_54);
		    if(drawableID[position] == 55)  image.setImageResource(R.drawable.help_55);
		    if(drawableID[position] == 56)  image.setImageResource(R.drawable.help_56);
		    if(drawableID[position] == 57)  image.setImageResource(R.drawable.help_57);
		    if(drawableID[position] == 58)  image.setImageResource(R.drawable.help_58);
		    if(drawableID[position] == 59)  image.setImageResource(R.drawable.help_59);
		    if(drawableID[position] == 60)  image.setImageResource(R.drawable.help_60);
		    if(drawableID[position] == 61)  image.setImageResource(R.drawable.help_61);
		    if(drawableID[position] == 62)  image.setImageResource(R.drawable.help_62);
		    if(drawableID[position] == 63)  image.setImageResource(R.drawable.help_63);
		    if(drawableID[position] == 64)  image.setImageResource(R.drawable.help_64);
		    if(drawableID[position] == 65)  image.setImageResource(R.drawable.help_65);
		    if(drawableID[position] == 66)  image.setImageResource(R.drawable.help_66);
		    if(drawableID[position] == 67)  image.setImageResource(R.drawable.help_67);
		    if(drawableID[position] == 68)  image.setImageResource(R.drawable.help_68);
		    if(drawableID[position] == 69)  image.setImageResource(R.drawable.help_69);
		    if(drawableID[position] == 70)  image.setImageResource(R.drawable.help_70);
		    if(drawableID[position] == 71)  image.setImageResource(R.drawable.help_71);
		    if(drawableID[position] == 72)  image.setImageResource(R.drawable.help_72);
		    if(drawableID[position] == 73)  image.setImageResource(R.drawable.help_73);
		    if(drawableID[position] == 74)  image.setImageResource(R.drawable.help_74);
		    if(drawableID[position] == 75)  image.setImageResource(R.drawable.help_75);
		    if(drawableID[position] == 76)  image.setImageResource(R.drawable.help_76);
		    if(drawableID[position] == 77)  image.setImageResource(R.drawable.help_77);
		    if(drawableID[position] == 78)  image.setImageResource(R.drawable.help_78);
		    if(drawableID[position] == 79)  image.setImageResource(R.drawable.help_79);
		    if(drawableID[position] == 80)  image.setImageResource(R.drawable.help_80);
		    if(drawableID[position] == 81)  image.setImageResource(R.drawable.help_81);
		    if(drawableID[position] == 82)  image.setImageResource(R.drawable.help_82);
		    if(drawableID[position] == 83)  image.setImageResource(R.drawable.help_83);
		    if(drawableID[position] == 84)  image.setImageResource(R.drawable.help_84);
		    if(drawableID[position] == 85)  image.setImageResource(R.drawable.help_85);
		    if(drawableID[position] == 86)  image.setImageResource(R.drawable.help_86);
		    if(drawableID[position] == 87)  image.setImageResource(R.drawable.help_87);
		    if(drawableID[position] == 88)  image.setImageResource(R.drawable.help_88);
		    if(drawableID[position] == 89)  image.setImageResource(R.drawable.help_89);
		    if(drawableID[position] == 90)  image.setImageResource(R.drawable.help_90);
		    if(drawableID[position] == 91)  image.setImageResource(R.drawable.help_91);
		    if(drawableID[position] == 92)  image.setImageResource(R.drawable.help_92);
		    if(drawableID[position] == 93)  image.setImageResource(R.drawable.help_93);
		    if(drawableID[position] == 94)  image.setImageResource(R.drawable.help_94);
		    if(drawableID[position] == 95)  image.setImageResource(R.drawable.help_95);
		    if(drawableID[position] == 96)  image.setImageResource(R.drawable.help_96);
		    if(drawableID[position] == 97)  image.setImageResource(R.drawable.help_97);
		    if(drawableID[position] == 98)  image.setImageResource(R.drawable.help_98);
		    if(drawableID[position] == 99)  image.setImageResource(R.drawable.help_99);
		    if(drawableID[position] == 100)  image.setImageResource(R.drawable.help_100);
		    if(drawableID[position] == 101)  image.setImageResource(R.drawable.help_101);
		    if(drawableID[position] == 102)  image.setImageResource(R.drawable.help_102);
		    if(drawableID[position] == 103)  image.setImageResource(R.drawable.help_103);
		    if(drawableID[position] == 104)  image.setImageResource(R.drawable.help_104);
		    if(drawableID[position] == 105)  image.setImageResource(R.drawable.help_105);
		    if(drawableID[position] == 106)  image.setImageResource(R.drawable.help_106);
		    if(drawableID[position] == 107)  image.setImageResource(R.drawable.help_107);
		    if(drawableID[position] == 108)  image.setImageResource(R.drawable.help_108);
		    if(drawableID[position] == 109)  image.setImageResource(R.drawable.help_109);
		    if(drawableID[position] == 110)  image.setImageResource(R.drawable.help_110);
		    if(drawableID[position] == 111)  image.setImageResource(R.drawable.help_111);
		    if(drawableID[position] == 112)  image.setImageResource(R.drawable.help_112);
		    if(drawableID[position] == 113)  image.setImageResource(R.drawable.help_113);
		    if(drawableID[position] == 114)  image.setImageResource(R.drawable.help_114);
		    if(drawableID[position] == 115)  image.setImageResource(R.drawable.help_115);
		    if(drawableID[position] == 116)  image.setImageResource(R.drawable.help_116);
		    if(drawableID[position] == 117)  image.setImageResource(R.drawable.help_117);
		    if(drawableID[position] == 118)  image.setImageResource(R.drawable.help_118);
		    if(drawableID[position] == 119)  image.setImageResource(R.drawable.help_119);
		    if(drawableID[position] == 120)  image.setImageResource(R.drawable.help_120);
		    if(drawableID[position] == 121)  image.setImageResource(R.drawable.help_121);
		    if(drawableID[position] == 122)  image.setImageResource(R.drawable.help_122);
		    if(drawableID[position] == 123)  image.setImageResource(R.drawable.help_123);
		    if(drawableID[position] == 124)  image.setImageResource(R.drawable.help_124);
		    if(drawableID[position] == 125)  image.setImageResource(R.drawable.help_125);
		    if(drawableID[position] == 126)  image.setImageResource(R.drawable.help_126);
		    if(drawableID[position] == 127)  image.setImageResource(R.drawable.help_127);
		    if(drawableID[position] == 128)  image.setImageResource(R.drawable.help_128);
		    if(drawableID[position] == 129)  image.setImageResource(R.drawable.help_129);
		    if(drawableID[position] == 130)  image.setImageResource(R.drawable.help_130);
		    if(drawableID[position] == 131)  image.setImageResource(R.drawable.help_131);
		    if(drawableID[position] == 132)  image.setImageResource(R.drawable.help_132);
		    if(drawableID[position] == 133)  image.setImageResource(R.drawable.help_133);
		    if(drawableID[position] == 134)  image.setImageResource(R.drawable.help_134);
		    if(drawableID[position] == 135)  image.setImageResource(R.drawable.help_135);
		    if(drawableID[position] == 136)  image.setImageResource(R.drawable.help_136);
		    if(drawableID[position] == 137)  image.setImageResource(R.drawable.help_137);
		    if(drawableID[position] == 138)  image.setImageResource(R.drawable.help_138);
		    if(drawableID[position] == 139)  image.setImageResource(R.drawable.help_139);
		    if(drawableID[position] == 140)  image.setImageResource(R.drawable.help_140);
		    if(drawableID[position] == 141)  image.setImageResource(R.drawable.help_141);
		    if(drawableID[position] == 142)  image.setImageResource(R.drawable.help_142);
		    if(drawableID[position] == 143)  image.setImageResource(R.drawable.help_143);
		    if(drawableID[position] == 144)  image.setImageResource(R.drawable.help_144);
		    if(drawableID[position] == 145)  image.setImageResource(R.drawable.help_145);
		    if(drawableID[position] == 146)  image.setImageResource(R.drawable.help_146);
		    if(drawableID[position] == 147)  image.setImageResource(R.drawable.help_147);
		    if(drawableID[position] == 148)  image.setImageResource(R.drawable.help_148);
		    if(drawableID[position] == 149)  image.setImageResource(R.drawable.help_149);
		    if(drawableID[position] == 150)  image.setImageResource(R.drawable.help_150);
		    if(drawableID[position] == 151)  image.setImageResource(R.drawable.help_151);
		    if(drawableID[position] == 152)  image.setImageResource(R.drawable.help_152);
		    if(drawableID[position] == 153)  image.setImageResource(R.drawable.help_153);
		    if(drawableID[position] == 154)  image.setImageResource(R.drawable.help_154);
		    if(drawableID[position] == 155)  image.setImageResource(R.drawable.help_155);
		    if(drawableID[position] == 156)  image.setImageResource(R.drawable.help_156);
		    if(drawableID[position] == 157)  image.setImageResource(R.drawable.help_157);
		    if(drawableID[position] == 158)  image.setImageResource(R.drawable.help_158);
		    if(drawableID[position] == 159)  image.setImageResource(R.drawable.help_159);
		    if(drawableID[position] == 160)  image.setImageResource(R.drawable.help_160);
		    if(drawableID[position] == 161)  image.setImageResource(R.drawable.help_161);
		    if(drawableID[position] == 162)  image.setImageResource(R.drawable.help_162);
		    if(drawableID[position] == 163)  image.setImageResource(R.drawable.help_163);
		    if(drawableID[position] == 164)  image.setImageResource(R.drawable.help_164);
		    if(drawableID[position] == 165)  image.setImageResource(R.drawable.help_165);
		    if(drawableID[position] == 166)  image.setImageResource(R.drawable.help_166);
		    if(drawableID[position] == 167)  image.setImageResource(R.drawable.help_167);
		    if(drawableID[position] == 168)  image.setImageResource(R.drawable.help_168);
		    if(drawableID[position] == 169)  image.setImageResource(R.drawable.help_169);
		    if(drawableID[position] == 170)  image.setImageResource(R.drawable.help_170);
		}
		// The bar's maximum is the last valid position, so its steps line up with the list
		// entries.
		bar.setMax(drawableID.length-1);
	}
	public boolean isHardMode=true;
	public boolean one_direction = false;
    public boolean SmartTV = false;

	/**
	 * baseOffense goes to character column 19, which fight reads as the attacker's number of coin
	 * flips.
	 */
	public String baseOffense = "10";

	/**
	 * maxAge is written to character column 22 of every new character.
	 */
	public String maxAge = "150";
	public String personal_worth = "0";

	public int buildingPrice = 30;
	public int rentPrice = 200;

	public int shopping_days_a_year=30;


    // Handles each update flag that is set to "1" and resets it to "0".
    public void applyPendingUpdates(GameDatabase Database){
        // upgradeFlags are one-time data fixes: each branch runs only while its flag is "1" and
        // sets it back to "0", so a fix runs once per time the flag is set.
        if(Database.upgradeFlags[0].equals("1")) {
            Database.upgradeFlags[0] = "0";

            // Closes every employee row by setting column 3 to "1", walking ids 1 to size() with
            // the save flag off.
            for (int i = 1 ; i <= Database.employeeTable.size(); i++) {
                Database.updateCell(Database.employeeTable , 0 , (new NumberCodec().intToString(i)) , 3, "1", false);
            }
        }

        if(Database.upgradeFlags[1].equals("1")) {
            Database.upgradeFlags[1] = "0";
        }

        if(Database.upgradeFlags[2].equals("1")) {
            Database.upgradeFlags[2] = "0";
            // Sets the quest stage, progress and state (manager columns 17, 18 and 19) back to 0,
            // so the quests start again from the first.
            Database.updateCell(Database.managerTable, 0, "1" , 17  , "0"  , false);
            Database.updateCell(Database.managerTable, 0, "1" , 18  , "0"  , false);
            Database.updateCell(Database.managerTable, 0, "1" , 19  , "0", false);
        }

        if(Database.upgradeFlags[3].equals("1")) {
            Database.upgradeFlags[3] = "0";
            // Pays a round of bank interest right away, outside the daily schedule, with the save
            // flag off.
            payBankInterest(Database,false);
        }

        if(Database.upgradeFlags[4].equals("1")) {
            String[] characters2 = Database.managerTable.findRow (0 , "1");

            // A quest stage of 12 or more is moved to 13.
            if (new NumberCodec().stringToInt (characters2[17]) >= 12) {
                Database.updateCell(Database.managerTable, 0, "1", 17,  "13",false);
            }
            Database.upgradeFlags[4] = "0";
        }

        if(Database.upgradeFlags[5].equals("1")) {
            // Columns 9 and 13 are the pair adjustStatByName uses for Mood. New characters get
            // baseMood in both, so this sets the value and its cap alike.
            Database.updateCell(Database.charactersTable, 1, "1" , 13  , this.baseMood, false);
            Database.updateCell(Database.charactersTable, 1, "1" , 9  , this.baseMood, false);
            Database.upgradeFlags[5] = "0";
            addManagerNote(Database,"Video ads has been removed! Movie theater now costs $25.");
        }
    }

	/**
	 * Pays dailyWage per day to each of the player's active employees from the player's bank
	 * accounts. An employee who cannot be paid may quit.
	 */
	public final void payEmployeeWages(GameDatabase Database, Boolean statusUpdate){
		String[] player = Database.charactersTable.findRow(1,"1");
		boolean can_pay=false;
		int amt1=0;

		// Employees are rows whose boss (column 8) is the player, who are hired (column 6 "1") and
		// whose row is still open (column 3 "0").
		String[] employees = Database.employeeTable.selectWhereThree (0,8, player[0], 6,"1",3, "0");
		if (employees.length > 0) {
			for(int i=0; i < employees.length; i++) {
				// The player's open accounts are reread for every employee, so each payment sees
				// the balance left by the one before. With three employees and one account holding
				// 60, the first two are paid (60 to 35 to 10) and the third cannot be.
				String[] bank=Database.bankTable.selectWhereTwo(0,1, player[0], 4,"0");
				can_pay=false;
				if(bank.length > 0) {
					for(int ii=0; ii < bank.length; ii++){
						String[] bank_accounts=Database.bankTable.findRow(0,bank [ii]);
						long bank_balance = new NumberCodec().stringToLong(bank_accounts[2]);
						// Only one account holding the full wage is charged; smaller balances
						// spread over several accounts are not combined.
						if(bank_balance >= dailyWage){

							Database.updateCell(Database.bankTable, 0, bank_accounts[0], 2, new NumberCodec().longToString(bank_balance - dailyWage), statusUpdate);
							can_pay=true;
							amt1 +=dailyWage;
							break;

						}
					}
				}
				if(!can_pay){
						String msg2;
						// An unpaid employee quits on a roll of 0, otherwise only a warning is
						// posted. Only a quit is added to messageLog.
						if(new NumberCodec().randomBetween (0, 1)==0) {
							Database.updateCell(Database.employeeTable, 0 , employees[i] , 3, "1",statusUpdate);
							msg2 = "A employee has quit there job.\nA bank must have $" + dailyWage + " per day to keep your employee.";
							messageLog+=msg2 + "\n";
						}else{
							msg2 = "Your employee is thinking of quiting!\nA bank must have $" + dailyWage + " per day to keep your employee.";
						}
						addManagerNote(Database,msg2);

				}
			}
		}
		// Only the total actually paid is reported, once, after all employees were handled;
		// nothing is reported when nobody was paid.
		if(amt1 > 0){
			String msg = "You have payed $" + amt1 + " to your employees.";
			messageLog+=msg + "\n";
			addManagerNote(Database,msg);
		}
	}

    public void addManagerNote(GameDatabase Database,String s){

        // Manager column 21 holds the notes text. "0" means there are no notes, so the first note
        // replaces it and later ones go above the older text, joined by a newline.
        String[] manager = Database.managerTable.findRow (0 , "1");
        if(!manager[21].equals("0")){
            s = manager[21] + "\n" + s;
        }
        Database.updateCell(Database.managerTable, 0, "1" , 21 , s,false);
    }


    // Adds i to a character column, capped by the value in maxColumn and floored at 0.
    // With a non-zero column2 the change only happens on a random roll of 0.
    public final void update(GameDatabase Database, String item_id, int i, int column, int maxColumn, int column2, boolean statusUpdate) {
        int dec = 0;
        if(column2!=0){
            dec = new NumberCodec().randomBetween (0, column2);

        }
        if(dec == 0){

            Database.charactersTable.findRow (0 ,  item_id);

            // Both the value and its cap are read fresh from the table, so changes made earlier in
            // the same call are seen.
            int amt = new NumberCodec().stringToInt (Database.charactersTable.selectColumn (column , 0, item_id)[0]);
			int maxNum =  new NumberCodec().stringToInt (Database.charactersTable.selectColumn (maxColumn , 0, item_id)[0]);
            int new_num2 = amt + i;
            // Example with a cap of 20: a value of 18 plus 5 is stored as 20, and a value of 2
            // minus 5 is stored as 0.
            if(new_num2 > maxNum){
                new_num2 =maxNum ;
            }
            if(new_num2 < 0){
                new_num2 = 0;
            }
            Database.updateCell(Database.charactersTable, 0, item_id, column, new NumberCodec().intToString (new_num2), statusUpdate);
        }
    }

    public final void adjustStatByName(GameDatabase Database, String item_id, int i, String statType, int column2, boolean statusUpdate) {
        // Each name maps to a value column and its cap column: Energy 8 and 12, Mood 9 and 13,
        // Food 10 and 14, Liquid 11 and 15, Health 16 and 17. Any other name changes nothing.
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
	
    /**
     * Character row layout: 0 id, 1 isPlayer, 2 name, 3 age, 4 x, 5 y, 6 lot ("0" is the street),
     * 8 to 11 energy, mood, food, liquid, 12 to 15 their caps, 16 health, 17 maxHealth, 18
     * defense, 19 offense, 20 sleep, 23 dead, 24 del, 25 wallet, 33 action, 35 size, 39 to 41
     * pickpocket level, progress and target, 42 working hours, 43 school, 44 college, 45 to 47
     * school, college and exercise progress.
     */
    public void add_SQL_charactor(GameDatabase Database, String isPlayer, String name, String age, String x, String y, String lot, String sex, String energy, String mood, String food, String liquid, String maxEnergy, String maxMood, String maxFood, String maxLiquid, String health, String maxHealth, String defense, String offense, String sleep, String moodUp, String maxAge, String dead, String del, String wallet, String good, String bad, String greed, String tolerance, String active, String honesty, String brave, String action, String destination, String size, String stage, String stageValue, String stageItem, String pickLevel, String pickProgress, String pickMax, String working, String school, String college, String schoolProg, String collegeProg, String exerciseProg, boolean statusUpdate){
        try {
            // The new row takes the table's next id. An exception while saving is only logged, so
            // callers get no sign that the character was not created.
            String new_num = new NumberCodec().intToString (Database.charactersTable.nextId ());
            Database.saveRow (Database.charactersTable, new String[]{new_num, isPlayer, name, age, x, y, lot, sex, energy, mood, food, liquid, maxEnergy, maxMood, maxFood, maxLiquid, health, maxHealth, defense, offense, sleep, moodUp, maxAge, dead, del, wallet, good, bad, greed, tolerance, active, honesty, brave, action, destination, size, stage, stageValue, stageItem, pickLevel, pickProgress, pickMax, working, school, college, schoolProg, collegeProg, exerciseProg}, 24, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: charactor creation | RunGame | add_SQL_charactor | E1 id:" + (Database.charactersTable.nextId () - 1));
        }
    }
    /**
     * Manager row layout: 0 id, 2 and 3 map width and height, 4 player id, 5 to 9 hour, day, week,
     * month, year, 14 to 16 game-wide pickpocket level, progress and target, 17 quest id, 18 quest
     * progress, 19 quest state ("0" new, "1" shown, "2" done), 20 showAds, 21 notes.
     */
    public void add_SQL_manager(GameDatabase Database,
			String play, String maxX, String maxY, String playerId,
			String hour, String day, String week, 
			String month, String year, String mnames, String fnames,
			String maxNpc, String del, String pickLevel, String pickProgress,
			String pickMax, String questLevel, String questProgress,
			String questSuccess, String showAds, String important, String tip1,
			String tip2, String tip3, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.managerTable.nextId ());
            Database.saveRow (Database.managerTable, new String[]{new_num, play, maxX, maxY,
                    playerId, hour, day, week,
                    month, year, mnames, fnames,
                    maxNpc, del, pickLevel, pickProgress,
                    pickMax, questLevel, questProgress,
                    questSuccess, showAds, important, tip1,
                    tip2, tip3}, 4, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: manager creation | RunGame | add_SQL_manager | E6 id:" + (Database.managerTable.nextId () - 1));
        }
    }
    /**
     * Item row layout: 0 id, 1 template id, 2 name, 3 weight, 4 size, 5 location ("0" placed in a
     * building, "1" carried, "2" for sale), 6 to 8 x, y and lot, 9 owner, 10 deleted, 11 user
     * (renter or bed occupant), 12 price, 13 edible type, 14 vault full, 15 uses or hours left, 16
     * rent state ("0" not listed, "1" listed, "2" rented).
     */
    public void add_SQL_items(GameDatabase Database, String type, String name, String weight, String size, String location, String x, String y, String lot, String characterId, String del, String user, String cost, String edibleType, String vaultFull, String uses, String rent, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.itemsTable.nextId ());
            Database.saveRow (Database.itemsTable, new String[]{new_num, type, name, weight, size, location, x, y, lot, characterId, del, user, cost, edibleType, vaultFull, uses, rent}, 10, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: charactor items | RunGame | add_SQL_items | E3 id:" + (Database.itemsTable.nextId () - 1));
        }
    }
    /**
     * Employee row layout: 0 id, 1 character, 2 building, 3 closed, 4 pending application, 5
     * countdown, 6 hired, 7 title, 8 boss, 9 building type, 10 job level, 11 hours worked, 12
     * hours required, 13 missed hours, 14 good days, 15 good days needed for promotion.
     */
    public void add_SQL_employee(GameDatabase Database, String characterId, String buildingId, String del, String applied, String applyTime, String hired, String title, String bossId, String type, String jobType, String hours, String maxHours, String missedHours, String dayProgress, String dayProgressMax, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.employeeTable.nextId ());
            Database.saveRow (Database.employeeTable, new String[]{new_num, characterId, buildingId, del, applied, applyTime, hired, title, bossId, type, jobType, hours, maxHours, missedHours, dayProgress, dayProgressMax}, 3, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: employee creation | RunGame | add_SQL_employee | E5 id:" + (Database.employeeTable.nextId () - 1));

        }
    }
    /**
     * Building row layout: 0 id, 1 type, 2 owner, 3 name, 4 to 6 x, y and lot, 7 for sale, 8 sale
     * price, 9 size, 10 closed ("0" open), 11 deleted, 12 colour.
     */
    public void add_SQL_building(GameDatabase Database, String type, String owner, String name, String x, String y, String lot, String sale, String price, String size, String open, String del, String color, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.buildingsTable.nextId ());
            Database.saveRow (Database.buildingsTable, new String[]{new_num, type, owner, name, x, y, lot, sale, price, size, open, del, color}, 11, statusUpdate);

        }catch (Exception error){
            Log.i("ExampleGame", "Error: building creation | RunGame | add_SQL_building | E2 id:" + (Database.buildingsTable.nextId () - 1));
        }
    }
    /**
     * Bank row layout: 0 id, 1 account holder, 2 balance, 3 vault item id, 4 closed.
     */
    public void add_SQL_bank(GameDatabase Database, String characterId, String amount, String vaultId, String del, boolean statusUpdate){
        try {
            String new_num = new NumberCodec().intToString (Database.bankTable.nextId ());
            Database.saveRow (Database.bankTable, new String[]{new_num, characterId, amount, vaultId, del}, 4, statusUpdate);
        }catch (Exception error){
            Log.i("ExampleGame", "Error: bank creation | RunGame | add_SQL_bank | E4 id:" + (Database.bankTable.nextId () - 1));
        }
    }

    public void skipTime(GameDatabase Database, String time,boolean statusUpdates){
        // time is passed to travel as the character id. "Skipping" runs the mood, starvation and
        // dehydration checks and takes one food and one liquid, but no energy.
        travel(Database, "Skipping", time,statusUpdates);
    }


    public final void payBankInterest(GameDatabase Database, boolean statusUpdate) {
        // The player is the character with column 1 "1"; the player's vaults are type 1 items
        // owned by that id (column 9) and not deleted.
        String[] characters3 = Database.charactersTable.findRow (1 , "1");

        String[] contracts = Database.itemsTable.selectWhereThree(0,1,"1",9,characters3[0], 10,"0");

		long totalInterest=0;
        if(contracts.length > 0) {
            for(int i = 0; i < contracts.length; i++) {
                String[] characters = Database.itemsTable.findRow(0,  contracts[i]);

                // Accounts are looked up by vault id (column 3), so every open account in each of
                // the player's vaults is visited.
                String[] bank=Database.bankTable.selectWhereTwo(0,3,characters[0], 4,"0");

                if(bank.length > 0) {
					int amt=0;
                    for (int ii = 0; ii < bank.length; ii++) {
                        String[] bank_accounts = Database.bankTable.findRow(0, bank[ii]);
                        // The player's own account in a vault earns nothing; other holders'
                        // balances are summed as the base of the player's interest.
                        if (!bank_accounts[1].equals(characters3[0])) {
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
								// The bonus goes into the holder's account, not to the player, and
								// counts toward the deposit total reported for that vault.
								long value = new NumberCodec().stringToLong(bank_accounts[2]) + superluck;
								Database.updateCell(Database.bankTable,  0, bank_accounts [0],  2, new NumberCodec().longToString(value), statusUpdate);
								amt +=superluck;
							}
                        }
                    }
					// One message is added per vault that has any open accounts, even when every
					// roll failed and amt is 0.
					messageLog+="A total of $" + amt + " was deposited at your bank yesterday.\n";
                }
            }


			if(totalInterest>0){
				// interestRate is passed with 100 as the base, so it acts as a share of the summed
				// balances rather than a fixed amount.
				totalInterest=new NumberCodec().percentOf(totalInterest, interestRate, 100);
				// The interest is added to the wallet in the row read at the start of the call.
				String currentCash1 = characters3 [25];
				long currentCash = new NumberCodec().stringToLong(currentCash1);
				currentCash += totalInterest;
				Database.updateCell(Database.charactersTable, 0, characters3[0], 25, new NumberCodec().longToString(currentCash), statusUpdate);

				messageLog+="You recieved $" + totalInterest + " from your bank investments.\n";

				// totalEarnings only grows here; this method never resets it.
				totalEarnings +=totalInterest;
			}

        }
    }


    public void addFoundMoney(GameDatabase Database,boolean statusUpdates,int amount){
        // Adds amount to the player's wallet, read by column 1 "1", and leaves a note with the
        // amount.
        String[] characters = Database.charactersTable.findRow (1 , "1");

        String currentCash1 = characters [25];
        long currentCash = new NumberCodec().stringToLong(currentCash1);
        currentCash += amount;
        Database.updateCell(Database.charactersTable, 0, characters[0], 25, new NumberCodec().longToString(currentCash), statusUpdates);
        addManagerNote(Database,"Wow what luck! Did you just find $" + amount + "? Amazing!");
    }


    // Runs every logic step in turn; a step that fails is logged and the rest still run.
    public final void runDailyLogic(GameDatabase Database,boolean inject, Handler setAdContainerVisibility,String result,Handler runThis, int delayMillis,Boolean silentMode){


        if (debugMode) {
            Log.i("ExampleGame", "=======START LOGIC=======");
        }

        // The player and manager rows are read once and handed to every step, so later steps see
        // the values from the start of the hour even after earlier steps wrote new ones.
        String[] player = Database.charactersTable.findRow (1 , "1");

        String[] manager = Database.managerTable.findRow (0 , "1");

        try{
			// The citizen steps run in a fixed order, each in its own try, so an exception in one
			// is logged and the next still runs.
			runSchoolDay(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_npcmovement ");
        }
        try{
			applyEmptyBoxItems(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_itemspawn ");
        }
        try{
			pickpocketVictims(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_attack ");
        }
        try{
			cookMeal(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_pickpocket ");
        }
        try{
			processSale(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_buildingspawn ");
        }
        try{
			hireForJob(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_jobapply ");
        }
        try{
			runDailyRoutine(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_player ");
        }
        try{
			expireRent(Database,player,manager,silentMode);
        }catch (Exception ex) {
            Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_houserent ");
        }

        // Buildings are visited by id from 1 to size(), so ids are expected to run without gaps.
        // building[10] "0" means open and building[11] "0" means not deleted.
        for(int i=1; i <= Database.buildingsTable.size(); i++) {
            String[] building = Database.buildingsTable.findRow (0 , new NumberCodec().intToString(i));

            try{
                // Only the player's own open banks gain new customers here.
                if(building[1].equals("1") && building[2].equals(player[0]) && building[10].equals("0") && building[11].equals("0")){
					openBankAccount(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_bankowner ");
            }
            try{
                if(building[1].equals("2") && building[2].equals(player[0]) && building[10].equals("0") && building[11].equals("0")){
					earnFromHospitalBed(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_hospitalowner ");
            }
            //\\sell logic
            try{
                if(building[10].equals("0") && building[11].equals("0")){
                    boolean trade_item = false;
					// Types 5 to 24 are food and drink producers. When the player owns one, its
					// stock is sold; otherwise its owner restocks it.
					trade_item=trade_item | building[1].equals("5") | building[1].equals("6") | building[1].equals("7") | building[1].equals("8") | building[1].equals("15") | building[1].equals("16") | building[1].equals("17") | building[1].equals("18");
					trade_item=trade_item | building[1].equals("9") | building[1].equals("10") | building[1].equals("11") | building[1].equals("19") | building[1].equals("20") | building[1].equals("21");
					trade_item=trade_item | building[1].equals("12") | building[1].equals("13") | building[1].equals("14") | building[1].equals("22") | building[1].equals("23") | building[1].equals("24");
                    if(trade_item){
                        if(building[2].equals(player[0])) {
							sellInventory(Database,player, building,manager,silentMode);
                        }else{
							hireWorker(Database,player, building,manager,silentMode);
                        }
                    }
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_sell_item_owner ");
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_foodliquiditemspawn ");
            }

            try{
                // House rentals ignore the open flag; they only need the house to exist and belong
                // to the player.
                if(building[1].equals("4") && building[2].equals(player[0]) && building[11].equals("0") ){
					rentBedroomToCitizen(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_houseowner ");
            }
            //\\school logic
            try{
                if(building[1].equals("25") && building[2].equals(player[0]) && building[11].equals("0") && building[10].equals("0")){
					earnFromSchoolDesk(Database,player, building,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_schoolowner ");
            }
            try{
                if(building[1].equals("26") && building[2].equals(player[0]) && building[11].equals("0") && building[10].equals("0")){
					collectDeskIncome(Database,player, building,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_collegeowner ");
            }
            //\\gym logic
            try{
                if(building[1].equals("27") && building[2].equals(player[0]) && building[11].equals("0") && building[10].equals("0")){
					useExerciseBench(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_gymowner ");
            }
            //\\movie theater logic
            try{
                if(building[1].equals("28") && building[2].equals(player[0]) && building[11].equals("0") && building[10].equals("0")){
					watchMovie(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_movieowner ");
            }
            try{
                // Markets not owned by the player stock Ingredients here; the player's own markets
                // do not.
                if(building[1].equals("3") && !building[2].equals(player[0]) && building[11].equals("0") ){
					stockIngredients(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_marketitemspawn ");
            }
            try{
                // A player building that is not for sale (column 7 "0") has its open or closed
                // state refreshed from its staffing every hour.
                if(building[2].equals(player[0]) && building[11].equals("0")  && building[7].equals("0")){
					notifyClosed(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_building_open ");
            }
            try{
                // Every player building except empty lots and houses may gain a job applicant, and
                // its pending applications are counted down.
                if (building[2].equals(player[0]) && building[11].equals("0") && !building[1].equals("0") && !building[1].equals("4") ) {
					buyScheduledItems(Database,player, building,manager,silentMode);
                }
            }catch (Exception ex) {
                Log.i("ExampleGame", "critical ERROR ERROR:generateTime: Logic_npcjobapply ");
            }

        }

        // Aging runs once per hour after all buildings, but adds a year only when inject is true.
        ageCharacter(Database,inject, player,silentMode);

    }


	public void createRandomCharacter(GameDatabase Database, boolean newRecord, String firstName, String age, String gender, String wallet, boolean silentMode){
		// Columns 2 and 3 of manager row "1" are the map width and height; the new character gets
		// a random x and y drawn within them.
		int range = new NumberCodec().stringToInt (Database.managerTable.selectColumn (2 , 0, "1")[0]);
		int range1 = new NumberCodec().stringToInt (Database.managerTable.selectColumn (3 , 0, "1")[0]);
		String firstRoll=new NumberCodec().intToString (new NumberCodec().randomBetween (0, range - 1));
		String secondRoll=new NumberCodec().intToString (new NumberCodec().randomBetween (0, range1 - 1));

		// sleep is drawn for everyone but forced to "0" for a new record. A random character who
		// rolls "1" gets "0" as energy instead of baseEnergy.
		String sleep = new NumberCodec().intToString(new NumberCodec().randomBetween(0, 1));

		String energy = baseEnergy;
		// Each personality trait is drawn separately; a new record later overrides all of them
		// with 50.
		String good =new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String bad = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String greed = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String tolerance = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String active = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String honesty = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String brave = new NumberCodec().intToString(new NumberCodec().randomBetween(1, 100));
		String name;
		String ageValue;
		String genderValue;
		String isPlayer;
		String lot;
		if(newRecord){
			// Records charactersTable.nextId() in manager column 4 before the row is saved with
			// its id taken from nextId(), so the manager row points at the new player.
			Database.updateCell(Database.managerTable, 0, "1", 4, new NumberCodec().intToString (Database.charactersTable.nextId ()),true);

			// Only a new record uses the passed first name, age and gender. The wallet is used in
			// both cases.
			name=firstName;
			ageValue=age;
			genderValue=gender;
			isPlayer="1";
			lot ="0";
			sleep = "0";
			good ="50";
			bad ="50";
			greed ="50";
			tolerance ="50";
			active ="50";
			honesty ="50";
			brave ="50";
		}else{
			// A random citizen starts at a lot from 0 to 4 and an age from 0 to 80, per the bounds
			// passed to randomBetween.
			lot = new NumberCodec().intToString(new NumberCodec().randomBetween(0, 4));
			ageValue = new NumberCodec().intToString(new NumberCodec().randomBetween(0, 80));
			if (sleep.equals("1")) {
				energy = "0";
			}
			int genderRoll=new NumberCodec().randomBetween(0, 1);
			// The name list and gender go together: maleNames with gender "0", femaleNames
			// with gender "1".
			if (genderRoll == 0) {
				name = config.maleNames[new NumberCodec().randomBetween(0, config.maleNames.length - 1)];
				genderValue="0";
				isPlayer="0";
			} else {
				name = config.femaleNames[new NumberCodec().randomBetween (0, config.femaleNames.length - 1)];
				genderValue="1";
				isPlayer="0";
			}
		}


		String mood = baseMood;
		String food = baseFood;
		String liquid = baseLiquid;
		String maxEnergy = baseEnergy;
		String health = baseHealth;
        // Each base value fills both the current stat and its cap. The pickpocket target (column
        // 41) starts at 10, and level, progress, work and study values start at 0.
        add_SQL_charactor(Database, isPlayer, name, ageValue, firstRoll, secondRoll, lot, genderValue, energy,
                mood, food, liquid, maxEnergy, mood, food, liquid, health, health,
                baseDefense, baseOffense, sleep, "0", maxAge, "0", "0", wallet,
                good, bad, greed, tolerance, active, honesty, brave,
                "0", "0", baseSize, "0", "0", "0", "0", "0", "10", "0", "0", "0", "0", "0", "0", silentMode );

    }

    public void updateManagerStatus(GameDatabase Database,boolean statusUpdate,String[] player) {

        // Marks quest 0 done the first time it is called while the quest stage is 0; later calls
        // change nothing.
        String manager[] = Database.managerTable.findRow (0 , "1");

        if(manager[17].equals("0") && !manager[19].equals("2")){
            Database.updateCell(Database.managerTable, 0, "1", 19, "2",statusUpdate);
        }
    }

// Game rules: item templates, quests, movement and the actions characters take on each other.
    public GameData gameData = new GameData();
    public int maxRounds = 30;
    public int roundStep = 15;
    public int maxTurns = 30;
    public int turnStep = 15;
    /**
     * questGoal is the dollars the player must steal to finish quest 7 in addQuestProgress.
     */
    public int questGoal = 50;
    /**
     * energyPenalty is both the energy needed to move and the energy lost per move in decayNeeds.
     */
    public int energyPenalty = 1;

    public void addQuestProgress(GameDatabase db, boolean doChecks, String[] characterRef, long amount) {

        String[] manager = db.managerTable.getRow(0, "1");

        // Only quest 7 counts; amount is the sum just stolen, passed in by pickpocket.
        if (manager[17].equals("7")) {

            long progress = new NumberCodec().toInt(manager[18]) + amount;

            // Example: progress 30 plus a 25 steal gives 55, which reaches questGoal 50, so the
            // quest is marked done instead of 55 being stored.
            if (progress < questGoal) {

                db.updateCell(db.managerTable, 0, "1", 18, new NumberCodec().toText(progress), doChecks);

            } else if (!manager[19].equals("2")) {

                db.updateCell(db.managerTable, 0, "1", 19, "2", doChecks);

                // Quest reward: two lobsters and two energy drinks
                startTimedAction(db, lobster, "1", characterRef[4], characterRef[5], characterRef[6], characterRef[0], lobster[8], "0", false, doChecks);
                startTimedAction(db, lobster, "1", characterRef[4], characterRef[5], characterRef[6], characterRef[0], lobster[8], "0", false, doChecks);
                startTimedAction(db, energyDrink, "1", characterRef[4], characterRef[5], characterRef[6], characterRef[0], energyDrink[8], "0", false, doChecks);
                startTimedAction(db, energyDrink, "1", characterRef[4], characterRef[5], characterRef[6], characterRef[0], energyDrink[8], "0", false, doChecks);

            }

        }

    }

    public void resetEntry(GameDatabase db, String[] characterRef) {

        // Sets the character's energy (column 8) to 0.
        db.updateCell(db.charactersTable, 0, characterRef[0], 8, "0", false);

    }

    public void addCash(GameDatabase db, String[] characterRef, int amount, boolean doCheck) {

        NumberCodec numCodec = new NumberCodec();

        // The wallet comes from the passed row, not a fresh read, so the stored result is that
        // row's cash plus amount.
        long currentCash = numCodec.toLong(characterRef[25]);
        long newCash = currentCash + amount;

        db.updateCell(db.charactersTable, 0, characterRef[0], 25, numCodec.toText(newCash), doCheck);

    }

    public void startTimedAction(GameDatabase db, String[] itemRef, String placeholderOne, String placeholderTwo, String placeholderThree, String placeholderFour, String characterID, String actionID, String placeholderFive, boolean useMarket, boolean doChecks) {

        // Creates one item row from a template: [3] becomes the type, [2] the name, [1] the size,
        // [4] the weight and [0] the price, at the given location, position and owner.
        String[] character = db.charactersTable.getRow(0, characterID);
        String itemID = itemRef[1];
        String sourceID = itemRef[2];
        String arrayID = itemRef[3];
        String itemName = itemRef[4];
        String longX = itemRef[0];
        String sourceType;

        sourceType = "0";
        // The rent column (16) is "1" when the owner is a citizen and "0" for the player or when
        // no row is found. For a Bedroom "1" means listed, so a citizen-owned bedroom starts out
        // listed for rent.
        if (character.length > 0) {

            if (character[1].equals("0")) {

                sourceType = "1";

            }

        }

        // With useMarket the item is placed unowned at a random x and y and a lot drawn from 1 to
        // 4.
        if (useMarket) {

            // Place the item at a random spot on the map
            int xPos = new NumberCodec().toInt(db.managerTable.select(2, 0, "1")[0]);
            int YPos = new NumberCodec().toInt(db.managerTable.select(3, 0, "1")[0]);

            placeholderTwo = new NumberCodec().toText(new NumberCodec().randomInt(0, xPos - 1));
            placeholderThree = new NumberCodec().toText(new NumberCodec().randomInt(0, YPos - 1));

            placeholderFour = new NumberCodec().toText(new NumberCodec().randomInt(1, 4));

            placeholderOne = "0";
            characterID = "0";

        }

        // The item starts not deleted, with no user and not full, and the uses column takes
        // placeholderFive.
        add_SQL_items(db, arrayID, sourceID, itemName, itemID, placeholderOne, placeholderTwo, placeholderThree, placeholderFour, characterID, "0", "0", longX, actionID, "0", placeholderFive, sourceType, doChecks);

    }

    public void updateItemState(GameDatabase db, String[] characterRef, String placeholderByType, boolean useRandom, boolean doChecks) {

        // Puts the character to sleep (column 20 "1"); checkHealth and runDailyRoutine wake it
        // once energy is back at its cap.
        db.updateCell(db.charactersTable, 0, characterRef[0], 20, "1", doChecks);

        if (useRandom) {

            // With useRandom the character's energy drops to 0 and quest 14 progresses.
            resetEntry(db, characterRef);
            rewardLevel14(db, doChecks, characterRef);

        }

        String[] boxArray = db.itemsTable.getRow(0, placeholderByType);

        if (boxArray.length > 0) {

            if (boxArray[1].equals("23")) {

                boolean updateRow = false;

                // An Empty Box's column 15 counts remaining uses: 3 becomes 2 and is stored, while
                // 1 becomes 0 and the box is deleted. useRandom deletes it at once.
                int capacity = new NumberCodec().toInt(boxArray[15]);

                capacity--;

                if (capacity <= 0) {

                    updateRow = true;

                }

                if (updateRow | useRandom) {

                    db.updateCell(db.itemsTable, 0, boxArray[0], 10, "1", doChecks);

                } else {

                    db.updateCell(db.itemsTable, 0, boxArray[0], 15, new NumberCodec().toText(capacity), doChecks);

                }

            }

        }

    }

    public final void pickpocketVictims(GameDatabase db, String[] characterRef, String[] manager, Boolean doChecks) {

        String longX = characterRef[4];
        String longY = characterRef[5];
        String longZ = characterRef[6];

        // Bedrooms are live type 25 items at the player's exact position.
        String[] bedroomIds = db.itemsTable.select(0, 1, "25", 6, longX, 7, longY, 8, longZ, 10, "0");

        boolean exposed = true;

        if (bedroomIds.length > 0) {

            for (int ee = 0; ee < bedroomIds.length; ee++) {

                String[] myItem = db.itemsTable.getRow(0, bedroomIds[ee]);

                // The player is protected by a bedroom they own that is neither listed nor rented
                // (column 16 "0"), or by one they are renting (column 11).
                if (myItem[9].equals(characterRef[0])) {

                    if (myItem[16].equals("0")) {

                        exposed = false;
                        break;

                    }

                } else if (myItem[11].equals(characterRef[0])) {

                    exposed = false;
                    break;

                }

            }

        }

        if (exposed) {

            // An unprotected player may be attacked by one random bystander: a citizen at the same
            // position who is neither dead nor deleted.
            if (new NumberCodec().roll(healthRate)[0].equals("1")) {

                String[] bystanderIds = db.charactersTable.select(0, 1, "0", 4, longX, 5, longY, 6, longZ, 23, "0", 24, "0");

                if (bystanderIds.length > 0) {

                    new NumberCodec().shuffle(bystanderIds);
                    String[] bystander = db.charactersTable.getRow(0, bystanderIds[0]);

                    // All ten rounds run even if the attacker runs out of energy; fight then only
                    // reports the lack of energy.
                    for (int round = 0; round < 10; round++) {

                        fight(db, bystander[0], characterRef[0], doChecks);

                    }

                }

            }

            // Citizens with column 33 "1" noticed a failed pickpocket by the player; each attacks
            // for ten rounds and then column 33 goes back to "0".
            String[] vengefulIds = db.charactersTable.select(0, 1, "0", 4, longX, 5, longY, 6, longZ, 23, "0", 24, "0", 33, "1");

            if (vengefulIds.length > 0) {

                for (int ee = 0; ee < vengefulIds.length; ee++) {

                    String[] neighbor = db.charactersTable.getRow(0, vengefulIds[ee]);

                    for (int round = 0; round < 10; round++) {

                        messageLog = messageLog + neighbor[2] + " remembered your pickpocket actions and attacks back.\n";
                        fight(db, neighbor[0], characterRef[0], doChecks);

                    }

                    db.updateCell(db.charactersTable, 0, neighbor[0], 33, "0", doChecks);

                }

            }

        }

    }

    public final void openBankAccount(GameDatabase db, String[] player, String[] building, String[] manager, Boolean doChecks) {

        String longX = building[4];
        String longY = building[5];
        String longZ = building[6];

        // Searches for vault items (type 1) at the bank's position with columns 5 and 10 at
        // "0". Each one gets its own roll(bankUnlock) chance per call.
        String[] vaultIds = db.itemsTable.select(0, 1, "1", 5, "0", 6, longX, 7, longY, 8, longZ, 10, "0");

        if (vaultIds.length > 0) {

            for (int ee = 0; ee < vaultIds.length; ee++) {

                if (new NumberCodec().roll(bankUnlock)[0].equals("1")) {

                    String[] vaultItem = db.itemsTable.getRow(0, vaultIds[ee]);
                    String[] bankMembers = db.bankTable.select(0, 3, vaultItem[0], 4, "0");

                    // New members are added only while the count of active rows (column 4 "0") for
                    // this vaultItem is below the vaultItem's column 4.
                    if (bankMembers.length < new NumberCodec().toInt(vaultItem[4])) {

                        boolean notMember = true;

                        // Picks a character id from 1 to rowCount, so this relies on character ids
                        // being contiguous from 1. Only living characters whose column 1 is "0"
                        // can join, and only if they are not already members of this vaultItem.
                        int randomPickNumber = new NumberCodec().randomInt(1, db.charactersTable.rowCount());
                        String[] randomPlayerRef = db.charactersTable.getRow(0, new NumberCodec().toText(randomPickNumber));

                        if (randomPlayerRef[1].equals("0") & randomPlayerRef[23].equals("0") & randomPlayerRef[24].equals("0")) {

                            for (int ii = 0; ii < bankMembers.length; ii++) {

                                if (db.bankTable.getRow(0, bankMembers[ii])[1].equals(randomPlayerRef[0])) {

                                    notMember = false;

                                    break;

                                }

                            }

                            if (notMember) {

                                // The new account starts with a balance of 0.
                                add_SQL_bank(db, randomPlayerRef[0], "0", vaultItem[0], "0", doChecks);
                                messageLog = messageLog + randomPlayerRef[2] + " openned a account at your bank.\n";

                            }

                        }

                    }

                }

            }

        }

    }

    // Writes the given rows of each table back from a background thread.
    public final void saveRowsInBackground(final GameDatabase db, final String[] characterIds, final String[] buildingIds, final String[] itemIds, final String[] bankIds, final String[] recordIds, final String[] managerIds) {

        // The id arrays are fixed when the call is made, but each row is reread by id when the
        // thread runs, so the row as it stands then is written.
        Runnable saver = new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        if (characterIds.length > 0) {
                            for (int i = 0; i < characterIds.length; i++) {
                                String[] row = db.charactersTable.getRow(0, characterIds[i]);
                                db.updateRow(db.charactersTable, 0, row[0], row);
                            }
                        }
                        if (buildingIds.length > 0) {
                            for (int i = 0; i < buildingIds.length; i++) {
                                String[] row = db.buildingsTable.getRow(0, buildingIds[i]);
                                db.updateRow(db.buildingsTable, 0, row[0], row);
                            }
                        }
                        if (itemIds.length > 0) {
                            for (int i = 0; i < itemIds.length; i++) {
                                String[] row = db.itemsTable.getRow(0, itemIds[i]);
                                db.updateRow(db.itemsTable, 0, row[0], row);
                            }
                        }
                        if (bankIds.length > 0) {
                            for (int i = 0; i < bankIds.length; i++) {
                                String[] row = db.bankTable.getRow(0, bankIds[i]);
                                db.updateRow(db.bankTable, 0, row[0], row);
                            }
                        }
                        if (recordIds.length > 0) {
                            for (int i = 0; i < recordIds.length; i++) {
                                String[] row = db.employeeTable.getRow(0, recordIds[i]);
                                db.updateRow(db.employeeTable, 0, row[0], row);
                            }
                        }
                        if (managerIds.length > 0) {
                            for (int i = 0; i < managerIds.length; i++) {
                                String[] row = db.managerTable.getRow(0, managerIds[i]);
                                db.updateRow(db.managerTable, 0, row[0], row);
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the rest of the saving, across all tables, and is
                        // only logged.
                        Log.i("PineCrest", "DB | SOMETHING FAILED!!");
                    }
                }
            }
        };

        new Thread(saver).start();

    }

    public boolean enterOrExit(GameDatabase db, String placeId, String characterId, boolean doChecks) {

        boolean moved = false;

        String[] character = db.charactersTable.getRow(0, characterId);

        // With enough energy the character toggles between the street (lot "0") and placeId;
        // without it the lot is unchanged. travel runs either way, so needs still drop.
        if (new NumberCodec().toInt(character[8]) >= energyPenalty) {

            boolean outside = character[6].equals("0");
            db.updateCell(db.charactersTable, 0, characterId, 6, outside ? placeId : "0", doChecks);
            travel(db, "Moving", characterId, doChecks);
            moved = true;

        } else {

            travel(db, "Moving", characterId, doChecks);

        }

        return moved;

    }

    public final boolean ageCharacter(GameDatabase db, boolean addYear, String[] characterRef, boolean doChecks) {

        int age = new NumberCodec().toInt(characterRef[3]);
        boolean died = false;

        // addYear comes from generateTime's year rollover, so the age rises once per game year.
        if (addYear) {

            age++;
            db.updateCell(db.charactersTable, 0, characterRef[0], 3, new NumberCodec().toText(age), doChecks);

        }

        if (age > new NumberCodec().toInt(defaultSalary) + 50) {

            db.updateCell(db.charactersTable, 0, characterRef[0], 23, "1", doChecks);
            db.updateCell(db.charactersTable, 0, characterRef[0], 24, "1", doChecks);
            died = true;

        }

        return died;

    }

    public String[] findTableById(String tableID) {

        String[] sourceID = new String[0];

        // Ids 0 to 28 match the [3] value of each item template; for example "5" gives bread and
        // "25" gives bedroom. An unknown id returns an empty array.
        if (tableID.equals("2")) {

            sourceID = apple;

        }

        if (tableID.equals("3")) {

            sourceID = watermelon;

        }

        if (tableID.equals("4")) {

            sourceID = potato;

        }

        if (tableID.equals("5")) {

            sourceID = bread;

        }

        if (tableID.equals("6")) {

            sourceID = eggs;

        }

        if (tableID.equals("7")) {

            sourceID = salad;

        }

        if (tableID.equals("8")) {

            sourceID = sandwich;

        }

        if (tableID.equals("9")) {

            sourceID = pasta;

        }

        if (tableID.equals("10")) {

            sourceID = steak;

        }
        if (tableID.equals("11")) {

            sourceID = lobster;

        }
        if (tableID.equals("12")) {

            sourceID = cupOfWater;

        }
        if (tableID.equals("13")) {

            sourceID = waterBottle;

        }
        if (tableID.equals("14")) {

            sourceID = jugOfWater;

        }
        if (tableID.equals("15")) {

            sourceID = milk;

        }
        if (tableID.equals("16")) {

            sourceID = juice;

        }
        if (tableID.equals("17")) {

            sourceID = tea;

        }
        if (tableID.equals("18")) {

            sourceID = coffee;

        }
        if (tableID.equals("19")) {

            sourceID = soda;

        }
        if (tableID.equals("20")) {

            sourceID = largeSoda;

        }
        if (tableID.equals("21")) {

            sourceID = energyDrink;

        }
        if (tableID.equals("0")) {

            sourceID = bench;

        }
        if (tableID.equals("1")) {

            sourceID = vault;

        }
        if (tableID.equals("22")) {

            sourceID = hospitalBed;

        }
        if (tableID.equals("23")) {

            sourceID = emptyBox;

        }
        if (tableID.equals("24")) {

            sourceID = garbage;

        }
        if (tableID.equals("25")) {

            sourceID = bedroom;

        }
        if (tableID.equals("26")) {

            sourceID = ingredientDefaults;

        }
        if (tableID.equals("27")) {

            sourceID = schoolDesk;

        }
        if (tableID.equals("28")) {

            sourceID = exerciseBench;

        }

        return sourceID;

    }

    public String[] purchaseItem(GameDatabase db, String characterId, int templateId, boolean doChecks) {

        // Converts the building at the character's position that the character owns into building
        // type templateId, charging that template's price.
        String[] returnArray = {"0", messageLog};

        String[] character = db.charactersTable.getRow(0, characterId);
        // The lookup matches x, y, lot and the owner column, so only a building the character
        // already owns qualifies.
        String[] building = db.buildingsTable.findRow(4, character[4], 5, character[5], 6, character[6], 2, character[0]);

        boolean bought;

        if (building.length > 0) {

            long cash = new NumberCodec().toLong(character[25]);
            String[] template = getTemplate(new NumberCodec().toText(templateId));
            // Example: a Market (type 3) costs 15000; with 20000 cash the character keeps 5000,
            // the building takes the Market type and is taken off sale.
            long price = new NumberCodec().toInt(template[0]);

            if (cash >= price) {

                if (character[1].equals("1")) {

                    messageLog = messageLog + new MessageStrings().purchaseMessage(template);

                }

                long remaining = cash - price;
                String buildingName = character[2] + "'s " + template[2];

                // The name is the character's name followed by "'s " and the template name.
                db.updateCell(db.buildingsTable, 0, building[0], 3, buildingName, doChecks);
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(remaining), doChecks);
                db.updateCell(db.buildingsTable, 0, building[0], 1, new NumberCodec().toText(templateId), doChecks);

                if (building[7].equals("1")) {

                    db.updateCell(db.buildingsTable, 0, building[0], 7, "0", doChecks);

                }

                bought = true;

            } else {

                if (character[1].equals("1")) {

                    messageLog = messageLog + new MessageStrings().cannotAfford;

                }

                bought = false;

            }

        } else {

            bought = false;

        }

        returnArray[1] = messageLog;

        if (bought) {

            returnArray[0] = "1";

        } else {

            returnArray[0] = "0";

        }

        return returnArray;

    }

    public String[] moveInDirection(GameDatabase db, String direction, String[] characterOne, boolean doChecks) {

        String[] returnArray = {"0", ""};

        // Moves work only on the street (lot "0"); inside a building nothing changes and [0] stays
        // "0".
        int isMoving = new NumberCodec().toInt(characterOne[6]);
        int Y = new NumberCodec().toInt(characterOne[5]);
        int X = new NumberCodec().toInt(characterOne[4]);

        if (isMoving == 0) {

            // North lowers Y toward 0 and South raises it up to map height minus 1 (manager column
            // 3); West and East do the same for X with the width in column 2. At an edge nothing
            // happens, not even travel.
            if (direction.equals("North")) {

                if (Y > 0) {

                    // Energy is read fresh from the table rather than from characterOne, so
                    // changes made earlier in the same turn count.
                    if (new NumberCodec().toInt(db.charactersTable.select(8, 0, characterOne[0])[0]) >= energyPenalty) {

                        Y--;
                        db.updateCell(db.charactersTable, 0, characterOne[0], 5, new NumberCodec().toText(Y), doChecks);

                        returnArray[0] = "1";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You moved 1 block north.\n";

                        }

                        travel(db, "Moving", characterOne[0], doChecks);

                    } else {

                        // A failed move still runs travel, so the character's needs drop even
                        // without moving.
                        travel(db, "Moving", characterOne[0], doChecks);
                        returnArray[0] = "0";


                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You were not able to move.\n";

                        }

                    }

                }

            }

            if (direction.equals("South")) {

                if (Y < new NumberCodec().toInt(db.managerTable.select(3, 0, "1")[0]) - 1) {
                    if (new NumberCodec().toInt(db.charactersTable.select(8, 0, characterOne[0])[0]) >= energyPenalty) {


                        Y++;
                        db.updateCell(db.charactersTable, 0, characterOne[0], 5, new NumberCodec().toText(Y), doChecks);

                        returnArray[0] = "1";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You moved 1 block south.\n";

                        }

                        travel(db, "Moving", characterOne[0], doChecks);

                    } else {

                        travel(db, "Moving", characterOne[0], doChecks);
                        returnArray[0] = "0";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You were not able to move.\n";

                        }

                    }

                }

            }

            if (direction.equals("West")) {

                if (X > 0) {
                    if (new NumberCodec().toInt(db.charactersTable.select(8, 0, characterOne[0])[0]) >= energyPenalty) {

                        X--;
                        db.updateCell(db.charactersTable, 0, characterOne[0], 4, new NumberCodec().toText(X), doChecks);

                        returnArray[0] = "1";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You moved 1 block west.\n";

                        }

                        travel(db, "Moving", characterOne[0], doChecks);

                    } else {

                        travel(db, "Moving", characterOne[0], doChecks);
                        returnArray[0] = "0";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You were not able to move.\n";

                        }

                    }

                }

            }

            if (direction.equals("East")) {

                if (X < new NumberCodec().toInt(db.managerTable.select(2, 0, "1")[0]) - 1) {
                    if (new NumberCodec().toInt(db.charactersTable.select(8, 0, characterOne[0])[0]) >= energyPenalty) {

                        X++;
                        db.updateCell(db.charactersTable, 0, characterOne[0], 4, new NumberCodec().toText(X), doChecks);

                        returnArray[0] = "1";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You moved 1 block east.\n";

                        }

                        travel(db, "Moving", characterOne[0], doChecks);

                    } else {

                        travel(db, "Moving", characterOne[0], doChecks);
                        returnArray[0] = "0";

                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You were not able to move.\n";

                        }

                    }

                }

            }

        }

        returnArray[1] = messageLog;

        return returnArray;

    }

    public String[] applyAction(GameDatabase db, String actionID, String[] characterOne, String[] characterTwo, boolean doChecks) {

        String[] returnArray = {"0", messageLog};

        // actionID is used as the item id that transferMoney removes.
        transferMoney(db, actionID, characterOne, characterTwo, doChecks);

        returnArray[1] = messageLog;

        return returnArray;

    }

    public String[] updateQuestView(GameDatabase db, boolean doChecks, TextView titleView, TextView rewardView, TextView textView) {

        String[] returnArray = {"0"};

        String[] manager = db.managerTable.getRow(0, "1");
        String questText;

        // Quest id 9999 means every quest is done
        if (manager[17].equals("9999")) {

            titleView.setText("Free Explore, Open world, Play your way and good luck!");
            rewardView.setText("If you feel like this game is amazing, please rate it as it would be very helpful.");
            questText = "No Quests at this time! \nMore quests will come as new content to the game arrives.";

        } else {

            // The current quest id in manager column 17 indexes the title, reward and text arrays.
            titleView.setText(questTitles[new NumberCodec().toInt(manager[17])]);
            rewardView.setText(questRewards[new NumberCodec().toInt(manager[17])]);
            String progress = "Your progress: " + manager[18] + "\n\n";
            questText = progress + questTexts[new NumberCodec().toInt(manager[17])];

        }

        textView.setText(questText);

        // State "0" means not yet shown: the first view marks it "1" and returns "1" so the caller
        // knows there is something new.
        if (manager[19].equals("0")) {

            returnArray[0] = "1";
            db.updateCell(db.managerTable, 0, "1", 19, "1", doChecks);

        }

        // State "2" means done: the completion text replaces the quest text and the stage moves
        // on.
        if (manager[19].equals("2")) {

            String title = questTitles[new NumberCodec().toInt(manager[17])] + " Complete!";
            String reward = "You recieved: \n" + questRewards[new NumberCodec().toInt(manager[17])];

            titleView.setText(title);
            rewardView.setText(reward);
            textView.setText("Quest Complete!");

            int nextQuest = 0;

            // Example: finishing quest 2 finds it at index 1 of questOrder and moves to quest 1;
            // finishing the last entry, 12, stores 9999.
            for (int i = 0; i < questOrder.length; i++) {

                if (manager[17].equals(questOrder[i])) {

                    nextQuest = i == questOrder.length - 1 ? 9999 : new NumberCodec().toInt(questOrder[i + 1]);
                    break;

                }

            }

            // Progress and state go back to 0, so the next quest starts empty and is shown as new.
            db.updateCell(db.managerTable, 0, "1", 17, new NumberCodec().toText(nextQuest), doChecks);
            db.updateCell(db.managerTable, 0, "1", 18, "0", doChecks);
            db.updateCell(db.managerTable, 0, "1", 19, "0", doChecks);

            returnArray[0] = "1";

        }

        return returnArray;

    }


    public String[] properRange = {"1","5"};






    public String[] bankTransaction( GameDatabase db, String[] pc, String cash, String trans, boolean qf ) {

        String[] actionReturn = { "0", messageLog, "0" };

        // Only "Deposit" and "Withdrawal" are acted on; any other trans string returns status "0"
        // with nothing changed.
        long myLongNum = new NumberCodec().parseLong(pc[25]);
        long cashAmount = new NumberCodec().parseLong(cash);


        if( trans.equals( "Deposit" ) ) {

            // A deposit can be no larger than the cash on hand
            if( myLongNum < cashAmount ) {
                cashAmount = myLongNum;
            }

            // The bank is the first placed, live vault (type 1) at the character's exact position.
            String[] b = db.itemsTable.query(6,pc[4],7,pc[5],8,pc[6],1,"1",10,"0",5,"0");
            if( b.length > 0 )
            {
                // An existing open account of this character in this vault takes the deposit
                // directly.
                String[] c = db.bankTable.query(3,b[0],1,pc[0],4,"0");

                if( c.length > 0 ) {

                    myLongNum = new NumberCodec().parseLong(c[2]);
                    myLongNum += cashAmount;

                    db.updateCell(db.bankTable,0,c[0],2,new NumberCodec().longToString(myLongNum),qf);

                    // Cash is reread from pc[25] because myLongNum was reused for the account
                    // balance.
                    myLongNum = new NumberCodec().parseLong(pc[25]);
                    myLongNum -= cashAmount;

                    db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                    if( pc[1].equals( "1" ) ) {
                        messageLog += "You deposit $"+ cashAmount +" into the Vault.\n";
                    }

                    actionReturn[0] = "1";

                } else {


                    String[] d = db.bankTable.query(0,3,b[0],4,"0");

                    // A new account is allowed only while this vault has fewer open accounts than
                    // its size (b[4]); a size 5 Vault takes five.
                    if( d.length < new NumberCodec().parseInt(b[4])) {

                        boolean openAccountFlag = true;

                        // With only one bank, a computer player leaves the last slot free for the human player
                        if( ! pc[1].equals( "1" )) {


                            // When only one non-full vault exists on the map and the player has no
                            // account anywhere, a citizen may not take that vault's last free
                            // slot.
                            String[] e = db.itemsTable.query(0,1,"1",10,"0",5,"0",14,"0");

                            if( e.length == 1) {
                                String[] f = db.charactersTable.query(1,"1");

                                String[] g = db.bankTable.query(0,1,f[0],4,"0");

                                if( g.length <= 0 )
                                {
                                    String[] h = db.bankTable.query(0,3,b[0],4,"0");

                                    // Example: size 5 with 4 accounts open leaves one slot, which
                                    // is kept for the player.
                                    if( h.length >= new NumberCodec().parseInt(b[4])-1) {
                                        openAccountFlag = false;
                                    }
                                }
                            }
                        }

                        if( openAccountFlag ) {

                            add_SQL_bank( db, pc[0], new NumberCodec().longToString(cashAmount), b[0], "0", qf );

                            myLongNum = new NumberCodec().parseLong(pc[25]);
                            myLongNum -= cashAmount;

                            db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                            String[] g = db.charactersTable.query(0,1,"1");

                            boolean b_not_owner = true;

                            // b[9] is the vault owner; when it is the player, the message tells
                            // the player a customer joined.
                            if( b[9].equals(g[0])) {
                                b_not_owner = false;
                            }

                            actionReturn[0] = "1";

                            if( pc[1].equals( "1" ))
                            {
                                messageLog += "You opened an account at this bank.\n";
                                messageLog += "You deposit $"+ cashAmount +" into the Volt.\n";

                                // Opening an account may complete quest 10 through collectSalary.
                                collectSalary( db, qf, pc );
                            }

                            if( ! b_not_owner )
                            {
                                messageLog += pc[2] +" opened an account at your bank earning you $"+ accountInterest +" !\n";
                            }

                            // When this account filled the vault (4 existing + 1 = size 5), the
                            // vault is marked full in column 14.
                            if( d.length + 1 >= new NumberCodec().parseInt(b[4])) {
                                db.updateCell(db.itemsTable,0,b[0],14,"1",qf);
                            }

                        }
                    } else {
                        if( pc[1].equals( "1" ))
                        {
                            messageLog += "Failed to open an account. This vault is currently full.\n";
                        }
                    }
                }
            }
        }




        if( trans.equals("Withdrawal" ) ) {

            String[] b = db.itemsTable.query(6,pc[4],7,pc[5],8,pc[6],1,"1",10,"0",5,"0");
            if( b.length > 0 )
            {
                String[] c = db.bankTable.query(3,b[0],1,pc[0],4,"0");

                if( c.length > 0 )
                {
                    myLongNum = new NumberCodec().parseLong(c[2]);
                    // Example: asking 300 from an account holding 120 empties it, pays 120 and
                    // sets [2] to "1" to mark a partial withdrawal.
                    if( cashAmount <= myLongNum )
                    {
                        myLongNum -= cashAmount;
                        db.updateCell(db.bankTable,0,c[0],2,new NumberCodec().longToString(myLongNum),qf);

                        myLongNum = new NumberCodec().parseLong(pc[25]);
                        myLongNum += cashAmount;
                        db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                        actionReturn[0] = "1";

                        if( pc[1].equals( "1" ))
                        {
                            messageLog += "You Withdrew $"+ cashAmount +" from the Volt.\n";
                        }
                    }
                    else
                    {
                        // Not enough in the account: withdraw whatever is left
                        db.updateCell(db.bankTable,0,c[0],2,"0",qf);

                        cashAmount = myLongNum;

                        myLongNum = new NumberCodec().parseLong(pc[25]);
                        myLongNum += cashAmount;
                        db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                        actionReturn[0] = "1";


                        actionReturn[2] = "1";

                        if( pc[1].equals( "1" ))
                        {
                            messageLog += "You Withdrew $"+ cashAmount +" from the Volt.\n";
                        }
                    }
                }
                else
                {

                    if( pc[1].equals( "1" ))
                    {
                        messageLog += "You do not currently have a bank account here.\n";
                    }
                }
            }
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }



    public String[] consumeDrink( GameDatabase db, String[] pc, String selectedID, String[] drinkInfo, boolean qf) {

        String[] actionReturn = {"0", messageLog};


        // Liquid and Energy are capped by the character's maximums; the drink item is then
        // deleted.
        adjustStatByName( db, pc[0], new NumberCodec().parseInt(drinkInfo[6]), "Liquid", 0, qf );
        adjustStatByName( db, pc[0], new NumberCodec().parseInt(drinkInfo[7]), "Energy", 0, qf );


        db.updateCell(db.itemsTable,0,selectedID,10,"1",qf);

        if( pc[1].equals( "1" ))
        {
            messageLog += "You drank a "+ drinkInfo[2] +".\n";
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }



    public String[] applyForJob( GameDatabase db, String[] pc, boolean qf ) {

        String[] actionReturn = { "0", messageLog };


        // The building is the one at the character's exact position, if any.
        String[] bInfo = db.buildingsTable.query(4,pc[4],5,pc[5],6,pc[6]);

        // A rented bedroom (renter in column 11) or an owned one that is not listed or rented
        // (column 16 "0") counts as a home.
        String[] rentedRooms = db.itemsTable.query(0,1,"25",10,"0",11,pc[0]);
        String[] ownedRooms = db.itemsTable.query(0,1,"25",10,"0",9,pc[0],16,"0");

        // Only players with a room may apply for a job
        if( rentedRooms.length > 0 | ownedRooms.length > 0 )
        {
            if( bInfo.length > 0 )
            {

                if( bInfo[2].equals( pc[0] ))
                {
                    if( pc[1].equals( "1" ))
                    {
                        messageLog += new MessageStrings().ownBuildingMessage;
                    }
                }
                else
                {

                    // Empty lots (type 0) and houses (type 4) offer no jobs.
                    if( bInfo[1].equals("0") | bInfo[1].equals("4") )
                    {

                        if( pc[1].equals( "1" ))
                        {
                            messageLog += "Wrong type of building to get a job here.\n";
                            addManagerNote( db, "Wrong type of building to get a job here.\n" +
                                    "Try another building type." );
                        }

                    } else {


                        // An open row for this character and building blocks a second application.
                        String[] b4 = db.employeeTable.query(1,pc[0],3,"0",2,bInfo[0]);

                        if( b4.length <= 0 )
                        {


                            // The application is pending (column 4 "1") with a countdown of
                            // applyWaitHours, the owner as boss and the building's type in column
                            // 9.
                            add_SQL_employee( db, pc[0], bInfo[0], "0", "1", new NumberCodec().intToString(applyWaitHours),
                                    "0", "0", bInfo[2], bInfo[1], "0", "0",
                                    "0", "0", "0", "0", qf);


                            if( pc[1].equals( "1" ))
                            {
                                messageLog += new MessageStrings().applicationMessage(db.charactersTable.query(2,0,bInfo[2])[0]);
                                addManagerNote( db, "You have placed a application.\n" +
                                        "Give us time to think about it.\n" +
                                        "We will notify you if we decide to hire you." );
                            }
                        }
                        else
                        {
                            if( b4[4].equals("1") )
                            {
                                if( pc[1].equals( "1" ))
                                {
                                    messageLog += new MessageStrings().pendingApplicationMessage;

                                    addManagerNote( db, "You already have a exisiting application here.\n" +
                                            "We will notify you if we decide to hire you." );
                                }
                            }

                            if( b4[6].equals("1") )
                            {
                                if( pc[1].equals( "1" ))
                                {
                                    messageLog += new MessageStrings().hiredMessage;
                                }
                            }

                        }
                    }
                }
            }
        } else {

            messageLog += "Your application was instantly rejected as you are homeless.\n" +
                    "Find a house and rent a bedroom then try your application again.\n";

            addManagerNote( db, "You are homeless and cannot get a job here yet!" +
                    "\nFind a house, select a bedroom, then rent it." );
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }



    public String[] checkCarryWeight( GameDatabase db, String[] pc, String[] bInfo ) {

        String[] actionReturn = {"0","0"};


        // Counts the building's hired, open employees whose boss is pc; the owner plus each
        // employee allows properRange[1], 5, size units.
        String[] b = db.employeeTable.query(0,2,bInfo[0],3,"0",6,"1",8,pc[0]);

        int maxWeight = new NumberCodec().parseInt(bInfo[9]);

        int currentWeight = b.length + 1;

        int itemWeight = 0;

        // Example: a size 10 building with one employee needs 2 × 5 = 10, so [0] is "1" (big
        // enough) and [1] "0" (not larger); at size 15 [1] becomes "1".
        for( int i = 0 ; i < currentWeight ; i++ )
        {
            itemWeight += new NumberCodec().parseInt(properRange[1]);
        }

        if( maxWeight < itemWeight )
        {

            actionReturn[0] = "0";
        }
        else
        {


            if( maxWeight > itemWeight )
            {

                actionReturn[1] = "1";
            }

            actionReturn[0] = "1";
        }

        return actionReturn;
    }



    public String[] doWork( GameDatabase db, String[] pc, String[] workInfo, int mode, boolean qf ) {

        String[] actionReturn = { "0", messageLog };


        String[] a = db.employeeTable.query(1,pc[0],2,workInfo[0],3,"0",6,"1");

        // The hours to book must not exceed the current energy.
        int energy = new NumberCodec().parseInt(pc[8]);

        if( a.length > 0 )
        {
            if( mode <= energy )
            {
                // Column 42 holds the hours still to work; runDailyRoutine adds one hour to the
                // job and takes one energy per game hour until it reaches 0.
                db.updateCell(db.charactersTable,0,pc[0],42,new NumberCodec().intToString(mode),qf);


                addManagerNote( db, "You have worked "+mode+" hours." );
            }
            else
            {
                messageLog += "You do not have enough energy.\n";
                addManagerNote( db, "You do not have enough energy.\n" +
                        "Get some rest first!" );

                // [0] is "1" when the work was refused and stays "0" when the hours were booked.
                actionReturn[0] = "1";
            }
        }
        else
        {
            messageLog += "You do not have a job here.\n";
            addManagerNote( db, "You do not have a job here.\n" +
                    "Apply for a job first!" );

            actionReturn[0] = "1";
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }



    public String[] rentHouse( GameDatabase db, String[] pc, String[] b, String median, boolean qf ) {

        String[] rentStatus = {"0", messageLog, "0"};

        long currentBalance = new NumberCodec().parseLong(pc[25]);

        // b is an item row; its column 4 size is raised by one when the price median is paid.
        int rating = new NumberCodec().parseInt(b[4]);

        rating++;

        boolean f = true;

        // For an item placed in a building (column 5 "0"), the sizes there plus 1 must fit the
        // building size; otherwise the carried items' sizes plus 1 must fit the character's column
        // 35.
        if( b[5].equals("0"))
        {

            String[] newBuilding = db.buildingsTable.query(4,b[6],5,b[7],6,b[8]);

            String[] c = db.itemsTable.query(4,5,"0",6,newBuilding[4],7,newBuilding[5],8,newBuilding[6],10,"0");

            int weight = 1;

            // Example: items of size 2 and 5 in a size 10 building give 1 + 7 = 8, which fits.
            for( int i = 0 ; i < c.length ; i++ )
            {
                weight += new NumberCodec().parseInt(c[i]);
            }

            if( weight > new NumberCodec().parseInt(newBuilding[9]))
            {
                f = false;

                messageLog += new MessageStrings().buildingFullMessage;
            }
        }
        else
        {

            String[] c = db.itemsTable.query(4,5,"1",10,"0",9,pc[0]);

            int weight = 1;

            for( int i = 0 ; i < c.length ; i++ )
            {
                weight += new NumberCodec().parseInt(c[i]);
            }

            if( weight > new NumberCodec().parseInt(pc[35]))
            {
                f = false;

                messageLog += new MessageStrings().inventoryFullMessage;
            }
        }

        if( f )
        {
            if( currentBalance >= new NumberCodec().parseInt(median))
            {
                currentBalance -= new NumberCodec().parseInt(median);

                db.updateCell(db.itemsTable,0,b[0],4,new NumberCodec().intToString(rating),qf);


                db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(currentBalance),qf);

                rentStatus[0] = "1";

                if( pc[1].equals( "1" ))
                {
                    messageLog += new MessageStrings().paidMessage(new NumberCodec().parseInt(median));
                }
            }
            else
            {
                if( pc[1].equals( "1" ))
                {
                    messageLog += new MessageStrings().notEnoughMoneyMessage;
                }
            }
        }

        rentStatus[1] = messageLog;

        return rentStatus;
    }



    public String[] produceGoods( GameDatabase db, String[] pc, String[] store, String itemID, boolean f, boolean qf ) {

        String[] actionReturn = {"0", messageLog};

        // Only the owner of the store may produce in it.
        if(pc[0].equals( store[2] ))
        {

            String[] itemRetrieved = findTableById(itemID);

            long currentBalance = new NumberCodec().parseLong(pc[25]);

            int buyPrice = new NumberCodec().parseInt(itemRetrieved[0]);
            // itemSize is the template's [9], the ingredient units one product needs; Bread needs
            // 7.
            int itemSize = new NumberCodec().parseInt(itemRetrieved[9]);


            // The product's size must fit in the store before either way of making it is tried.
            if( hasCapacity( db, store, itemRetrieved ) ) {
                if( f ) {

                    // Make the product from ingredients stored in the building
                    String[] ingredientArray = db.itemsTable.query(0, 1, "26", 6, store[4], 7, store[5], 8, store[6], 10, "0", 5, "0");

                    if( ingredientArray.length > 0  ) {

                        int ingredientLevel = 0;


                        for( int i = 0 ; i < ingredientArray.length ; i++ ) {

                            String[] ingredient = db.itemsTable.query(0, ingredientArray[i]);
                            int ingredientQuantity = new NumberCodec().parseInt(ingredient[15]);

                            ingredientLevel += ingredientQuantity;
                        }

                        // Example: Bread needs 7 with ingredient stacks of 4 and 400. The 4 stack
                        // is used up, 3 are still needed, the 400 stack drops to 397 and one Bread
                        // is made.
                        if( ingredientLevel >= itemSize ) {


                            for( int i = 0 ; i < ingredientArray.length ; i++ ) {


                                String[] singleIngredient = db.itemsTable.query(0, ingredientArray[i]);
                                int ingredientQuantity = new NumberCodec().parseInt(singleIngredient[15]);


                                if( ingredientQuantity >= itemSize ) {



                                    if( (ingredientQuantity - itemSize) > 0 )
                                    {
                                        db.updateCell(db.itemsTable, 0, singleIngredient[0], 15, new NumberCodec().intToString( (ingredientQuantity - itemSize) ), false);
                                    }
                                    else
                                    {
                                        db.updateCell(db.itemsTable, 0, singleIngredient[0], 10, "1", false);
                                    }


                                    // The product is put up for sale (location "2") at the store's
                                    // position with no owner.
                                    startTimedAction(db, itemRetrieved, "2", store[4], store[5], store[6], "0", "0", itemRetrieved[7], false, qf);

                                    messageLog += "Your business recieve 1 " + itemRetrieved[2] + ".\n";

                                    break;

                                } else {

                                    // Use up this ingredient completely and take the rest from the next one
                                    db.updateCell(db.itemsTable, 0, singleIngredient[0], 10, "1", false);

                                    itemSize = itemSize - ingredientQuantity;
                                }
                            }

                        } else {

                            messageLog += "Not enough ingredients, place more in the store to make this product.\nUse the newspaper to find Ingredients in markets.\n";
                        }

                    } else {

                        messageLog += "Not enough ingredients, place more in the store to make this product.\nUse the newspaper to find Ingredients in markets.\n";

                    }

                } else {
                    // Without the ingredient route the product is bought at its template price
                    // from the owner's cash.
                    if( currentBalance >= buyPrice )
                    {

                        currentBalance -= buyPrice;

                        db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(currentBalance),qf);

                        startTimedAction(db, itemRetrieved, "2", store[4], store[5], store[6], "0", "0", itemRetrieved[7], false, qf);


                        if( pc[1].equals( "1" ))
                        {
                            messageLog += "Your business recieve 1 "+ itemRetrieved[2] +" for $"+ itemRetrieved[0] +".\n";
                        }
                    }
                    else
                    {
                        if( pc[1].equals( "1" ))
                        {
                            messageLog += new MessageStrings().notEnoughMoneyMessage;
                        }
                    }
                }
            }
            else
            {

                if( pc[1].equals( "1" ))
                {
                    messageLog += "The "+itemRetrieved[2]+" (size "+itemRetrieved[1]+") is to big for this building.\nUpgrade the size of this building.\n";
                }
            }
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }



    /**
     * Works only in a building of type "27" at the player's location. Each session costs
     * benchConfig[0] and 2 energy. Slot 2 carries the hours from benchConfig[1], or "0"
     * when refused.
     */
    public String[] exerciseForHealth( GameDatabase db, String[] pc, String[] store, boolean qf ) {

        String[] actionReturn = { "0", messageLog, "0" };

        // The building at the player's exact position is used.
        String[] myStore = db.buildingsTable.query(4,pc[4],5,pc[5],6,pc[6]);

        if( myStore.length > 0 ) {

            int money = new NumberCodec().parseInt(pc[25]);
            int cap = new NumberCodec().parseInt(benchConfig[2]);
            int mood = new NumberCodec().parseInt(pc[17]);
            // Field 17 is stored with baseHealth added, so the level is the stored value
            // minus that offset, e.g. 23 - 20 = 3.
            mood -= new NumberCodec().parseInt(baseHealth);

            // Sessions needed for the next level grow with the level: level 3 times
            // benchConfig[3] 5 gives 15. At level 0 this is 0, so the first session raises
            // the level at once.
            int benchHours = mood * new NumberCodec().parseInt(benchConfig[3]);
            int cost = new NumberCodec().parseInt(benchConfig[0]);
            int benchProg = new NumberCodec().parseInt(pc[47]);

            // [2] reports the session's hours up front and is set back to "0" on any refusal.
            actionReturn[2] = benchConfig[1];

            if( myStore[1].equals( "27" ))
            {

                if( money >= cost )
                {
                    if( new NumberCodec().parseInt(pc[8]) >= 2 )
                    {
                        // The level cap is benchConfig[2].
                        if( mood < cap )
                        {
                            if( benchProg < benchHours )
                            {
                                benchProg++;

                                messageLog += "You exercise for "+ actionReturn[2] +" hours. Progress: "+benchProg+"/"+benchHours+"\nCurrent Level: "+mood+"\n";

                                db.updateCell(db.charactersTable,0,pc[0],47,new NumberCodec().intToString(benchProg),qf);
                            }
                            else
                            {
                                mood++;

                                messageLog += "Your MaxHealth bonus level has rasied to "+mood+"!\n";

                                addManagerNote( db, "Your MaxHealth bonus level has rasied to "+mood+"!" );

                                mood += new NumberCodec().parseInt(baseHealth);

                                db.updateCell(db.charactersTable,0,pc[0],17,new NumberCodec().intToString(mood),qf);

                                db.updateCell(db.charactersTable,0,pc[0],47,"0",qf);
                            }

                            actionReturn[0] = "1";


                            // The cost is charged both for a progress session and for the session
                            // that raises the level.
                            money -= cost;

                            db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString((long) money),qf);

                            adjustStatByName( db, pc[0], -2, "Energy", 0, qf );

                        }
                        else
                        {
                            messageLog += "Maxed out.\n";

                            addManagerNote( db, "There is nothing more to learn here!" );

                            actionReturn[2] = "0";
                        }
                    }
                    else
                    {
                        messageLog += "You do not have enough energy.\n";

                        addManagerNote( db, "You do not have enough energy." );

                        actionReturn[2] = "0";
                    }
                }
                else
                {
                    messageLog += new MessageStrings().notEnoughMoneyMessage;

                    actionReturn[2] = "0";
                }
            }
            else
            {
                messageLog += new MessageStrings().wrongBuildingMessage;

                actionReturn[2] = "0";
            }
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }



    public String[] buyItem( GameDatabase db, String[] pc, String[] store, String[] item, boolean qf ) {

        String[] actionReturn = {"0", messageLog};

        long currentBalance = new NumberCodec().parseLong(pc[25]);

        // buyPrice is the template's price; the buyer pays it and the store owner receives all of
        // it.
        long buyPrice = new NumberCodec().parseInt(item[0]);

        if( currentBalance >= buyPrice )
        {
            String[] a = {"1",
                    "2",
                    store[4],
                    store[5],
                    store[6],
                    "0",
                    item[3]};


            // The sold item is the first live, for-sale (location "2") item with the same template
            // id at the store's position.
            String[] c = db.itemsTable.query(0,1,a[6],5,a[1],6,a[2],7,a[3],8,a[4],10,a[5]);

            if( c.length > 0 )
            {
                String[] b = db.itemsTable.query(0,c[0]);

                currentBalance -= buyPrice;

                db.updateCell(db.charactersTable,0,pc[0],25,new NumberCodec().longToString(currentBalance),qf);


                // The item moves into the buyer's inventory: location "1" and owner column 9.
                db.updateCell(db.itemsTable,0,b[0],5,"1",qf);


                db.updateCell(db.itemsTable,0,b[0],9,pc[0],qf);


                // Pay the store owner
                String[] d = db.charactersTable.query(0,store[2]);

                long sellerCash = new NumberCodec().parseLong(d[25]);

                sellerCash += buyPrice;

                db.updateCell(db.charactersTable,0,d[0],25,new NumberCodec().longToString(sellerCash),qf);


                if( pc[1].equals( "1" ))
                {
                    messageLog += new MessageStrings().purchaseMessage(item[2],item[0]);


                    // Buying any edible (template ids 2 to 21) counts toward quest 5 for the
                    // player.
                    if( b[1].equals("2")
                            | b[1].equals("3")
                            | b[1].equals("4")
                            | b[1].equals("5")
                            | b[1].equals("6")
                            | b[1].equals("7")
                            | b[1].equals("8")
                            | b[1].equals("9")
                            | b[1].equals("10")
                            | b[1].equals("11")
                            | b[1].equals("12")
                            | b[1].equals("13")
                            | b[1].equals("14")
                            | b[1].equals("15")
                            | b[1].equals("16")
                            | b[1].equals("17")
                            | b[1].equals("18")
                            | b[1].equals("19")
                            | b[1].equals("20")
                            | b[1].equals("21") )
                    {

                        advanceStage5(db, qf, pc);

                    }
                }


                if( d[1].equals("1"))
                {
                    messageLog += new MessageStrings().saleMessage(new NumberCodec().parseInt(item[0]),market[2]);
                }

                if( ! pc[1].equals( "1" )) {
                    if( debugMode ) {
                        Log.i("GameLog","Purchased item: "+ item[2]);
                    }
                }
            }
        }
        else
        {
            if( pc[1].equals( "1" ))
            {
                messageLog += new MessageStrings().notEnoughMoneyMessage;
            }
        }

        actionReturn[1] = messageLog;

        return actionReturn;
    }


    public String getAdMobKey(Context context) {
        return context.getString(R.string.AdMob_key);
    }





public final void work(GameDatabase gameDatabase, Boolean buffered) {
		DataTable charactersTable = gameDatabase.charactersTable;
		// Runs once per game day from generateTime for the player's single open, hired job.
		String[] character = charactersTable.findRow(1, "1");

		String[] employee = gameDatabase.employeeTable.findRowMatching(1,
				character[0], 3, "0", 6, "1");

		if (employee.length > 0) {
			String[] building = getTemplate(employee[9]);

			// h is hours worked today, m hours required, mC missed hours, eC good days so far and
			// e good days needed for the next promotion, all from the employee row.
			int h = new NumberCodec().toInt(employee[11]);
			int m = new NumberCodec().toInt(employee[12]);
			int mC = new NumberCodec().toInt(employee[13]);
			int eC = new NumberCodec().toInt(employee[14]);
			int e = new NumberCodec().toInt(employee[15]);
			int i = 1;
			String[] rentedRooms = gameDatabase.itemsTable.selectWhereThree(0, 1,
					"25", 10, "0", 11, character[0]);
			String[] ownedRooms = gameDatabase.itemsTable.selectWhereFour(0, 1, "25",
					10, "0", 9, character[0], 16, "0");
			// A player with no rented or owned home loses 1 to 3 of today's hours when the random
			// draw gives 0.
			if ((rentedRooms.length > 0) | (ownedRooms.length > 0)) {
			//character is housed
			} else if (new NumberCodec().randomBetween(0, 3) == 0) {
				int h1 = new NumberCodec().randomBetween(1, 3);
				h = (h - h1);
				this.messageLog += ("You lost " + h1 + " hours from being homeless."
						+ "\nGet a room!");
			}
			// A day with enough hours either counts as a good day or, once eC reaches e, tries the
			// promotion.
			if (h >= m) {

				if (eC >= (e)) {

					int pC = new NumberCodec().toInt(employee[10]);

					// At maxPromotions or above a met target changes nothing, counters included.
					if (pC < this.maxPromotions) {
						// A promotion needs a school level (column 43) of at least maxStudyLevel
						// times the current level: level 2 needs school 6.
						int t = this.maxStudyLevel
								* new NumberCodec().toInt(employee[10]);

						int t1 = new NumberCodec().toInt(character[43]);

						int pC1 = new NumberCodec().toInt(employee[10]);

						pC1++;
						String title = getJobTitle(building[3],
								new NumberCodec().toText(pC1));
						if (t1 >= t) {
							// On promotion the good days needed double (5 becomes 10), the level
							// rises, the count restarts and the title changes; quest 12 may
							// complete.
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 15,
									new NumberCodec().toText(e * 2),
									buffered);
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 10,
									new NumberCodec().toText(pC1),
									buffered);
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 14, "0",
									buffered);
							gameDatabase.updateCell(gameDatabase.employeeTable, 0,
									employee[0], 7, title,
									buffered);
							this.messageLog += ("You have been promoted to "
									+ title + "!\n");
							addManagerNote(gameDatabase, "You have been promoted to "
									+ title + ".");
							rewardLevel12(gameDatabase, buffered,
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

					// A good day also forgives one missed hour.
					if (mC > 0) {
						mC--;
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 13,
								new NumberCodec().toText(mC),
								buffered);
					}

					eC++;
					gameDatabase.updateCell(gameDatabase.employeeTable, 0,
							employee[0], 14, new NumberCodec().toText(eC),
							buffered);
				}
			} else {

				// When missed hours reach the daily requirement, a level 1 worker loses the job
				// and gets no pay; others drop a level and the good days needed halve, 10 to 5.
				if (mC >= m) {

					if (employee[10].equals("1")) {
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 3, "1",
								buffered);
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
								buffered);
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 7, title,
								buffered);
						gameDatabase.updateCell(gameDatabase.employeeTable, 0,
								employee[0], 10,
								new NumberCodec().toText(p),
								buffered);
					}
					gameDatabase.updateCell(gameDatabase.employeeTable, 0,
							employee[0], 13, "0",
							buffered);
				} else {
					addManagerNote(
							gameDatabase,
							"You have missed "
									+ mC
									+ " hours of work today, if you keep this up, I will fire you!");

					// Otherwise the shortfall is added: with 8 required and 5 worked, 3 missed
					// hours are added.
					gameDatabase.updateCell(gameDatabase.employeeTable, 0,
							employee[0], 13,
							new NumberCodec().toText(mC + (m - h)),
							buffered);
				}

				// A short day always restarts the count of good days.
				gameDatabase.updateCell(gameDatabase.employeeTable, 0,
						employee[0], 14, "0",
						buffered);
			}
			if (i == 1) {
				// Pay is template [4] times the job level plus college level times
				// defaultWorkHours: a level 2 Bank job with college 1 pays 25 × 2 + 30 = 80. Hours
				// worked go back to 0.
				int b = new NumberCodec().toInt(character[44]) * this.defaultWorkHours;
				gameDatabase.updateCell(gameDatabase.employeeTable, 0,
						employee[0], 11, "0",
						buffered);

				long p = new NumberCodec().toLong(building[4])
						* new NumberCodec().toLong(employee[10]) + b;
				long tC = p + new NumberCodec().toLong(character[25]);
				gameDatabase
						.updateCell(gameDatabase.charactersTable, 0,
								character[0], 25,
								new NumberCodec().toText(tC),
								buffered);
				addManagerNote(gameDatabase, "You received $" + p
						+ " from your job.");
			}
		}
	}

  public void assignOwner(GameDatabase gameDatabase, String plrID, String[] refArray, boolean loaded)
  {
    // A hospital bed (template 22) loses its occupant; the item then moves into plrID's inventory
    // (location "1", owner column 9).
    if (refArray[1].equals("22")) {
      gameDatabase.updateCell(gameDatabase.itemsTable, 0, refArray[0], 11, "0", loaded);
    }
    gameDatabase.updateCell(gameDatabase.itemsTable, 0, refArray[0], 5, "1", loaded);

    gameDatabase.updateCell(gameDatabase.itemsTable, 0, refArray[0], 9, plrID, loaded);
  }

	public final void processProperties(GameDatabase db, boolean buffered) {
		// Resets every building the player has no stake in, then lets citizens build on the
		// player-free empty lots.
		String[] character = db.charactersTable.findRow(1, "1");

		for (int i = 1; i <= db.buildingsTable.rowCount(); i++) {
			String[] building = db.buildingsTable.findRow(0,
					new NumberCodec().toText(i));
			// canAttack is true when the player neither owns the building, holds a funded account
			// at it, works there nor rents a bedroom there.
			if (canAttack(db, building, character) == true) {
				resetProperty(db, building, buffered);
				String[] items = db.itemsTable.selectWhereFour(0, 6,
						building[4], 7, building[5], 8, building[6], 10, "0");

				if (items.length > 0) {
					for (int j = 0; j < items.length; j++) {
						String[] item = db.itemsTable.findRow(0, items[j]);

						// Placed and for-sale items are deleted with the accounts in them; carried
						// items stay with their owners.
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
		// Counters for forced building types: the first bank is due at building id 25 and then
		// every 25 ids, hospitals every 40, markets every 20, schools and colleges every 45, gyms
		// every 30 and theaters every 32.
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

		for (int i = 1; i <= db.buildingsTable.rowCount(); i++) {
			String[] building = db.buildingsTable.findRow(0,
					new NumberCodec().toText(i));
			// Only empty lots (type 0) not owned by the player are built on.
			if (!building[2].equals(character[0])
					&& building[1].equals("0")) {
				String[] refArray = randomLot();
				boolean found;
				// randomLot gives type 0 when no category was picked, and then nothing is built.
				if (!refArray[3].equals("0")) {
					// A flag records that a random build already produced this type since its last
					// due point.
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
					// At a due point the type is forced unless it was built at random since the
					// last one, in which case the flag is only cleared. Hospital is checked first,
					// so it wins when several are due. Example: at id 40 with no random hospital,
					// the result becomes a Hospital and the next is due at 80.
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
					// Any non-zero result is built, forced or not.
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
		// Quest 1 counts calls: the first four raise progress to 4, and the fifth marks it done
		// and adds 20 to the wallet.
		String[] managerRef = db.managerTable.findRow(0, "1");
		if (managerRef[17].equals("1")) {
			int t = new NumberCodec().toInt(managerRef[18]);
			t++;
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

	public final void resetProperty(GameDatabase db, String[] building,
			boolean buffered) {
		// Turns the building back into an unowned Empty Lot for sale at 2500, size 5, open and
		// uncoloured.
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
			String[] manager, Boolean buffered) {
		// Each call needs a passing jobRow roll before anything happens.
		String[] saleSlots = new NumberCodec().rollChance(this.jobRow);
		if (saleSlots[0].equals("1")) {
			String[] buildingList = db.buildingsTable.selectWhereThree(0, 1,
					"0", 7, "1", 11, "0");
			// With more than five empty lots for sale, one at random is built on by a citizen,
			// using the first missing key type or else a random one.
			if (buildingList.length > 5) {
				new NumberCodec().shuffle(buildingList);
				String[] building = db.buildingsTable.findRow(0,
						buildingList[0]);
				String newID = nextFreeSlot(db, buffered);
				String[] newBuilding;
				if (newID.equals("0")) {
					newBuilding = randomLot();
				} else {
					newBuilding = getTemplate(newID);
				}
				processBuildingPurchase(db, building, newBuilding,
						buffered);
				// When the player owned that lot, the player is paid the empty lot price, 2500.
				if (building[2].equals(character[0])) {
					long c = new NumberCodec().toLong(character[25])
							+ new NumberCodec().toLong(this.emptyLot[0]);
					db.updateCell(db.charactersTable, 0, character[0], 25,
							new NumberCodec().toText(c),
							buffered);

					this.messageLog += ("A citizen has purchased your land for $"
							+ this.emptyLot[0] + "\n");
				}
			} else {
				// Otherwise up to three random buildings not for sale are tried, and the first the
				// player has no stake in is shut down.
				buildingList = db.buildingsTable.selectWhereTwo(0, 11, "0", 7,
						"0");
				if (buildingList.length > 0) {
					new NumberCodec().shuffle(buildingList);
					for (int j = 0; j < 3 && j < buildingList.length; j++) {
						String[] building = db.buildingsTable.findRow(0,
								buildingList[j]);
						if (canAttack(db, building, character) == true) {
							resetProperty(db, building, buffered);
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
												buffered);

										String[] itemInfo = db.bankTable
												.selectWhereTwo(0, 4, "0", 3,
														item[0]);
										if (itemInfo.length > 0) {
											for (int m = 0; m < itemInfo.length; m++) {
												String[] bankEntry = db.bankTable
														.findRow(0, itemInfo[m]);
												// Player deposits in a removed vault are refunded
												// from a fresh wallet read, so several refunds add
												// up.
												if (bankEntry[1]
														.equals(character[0])) {
													long c = new NumberCodec()
															.toLong(db.charactersTable.findRow(0, character[0])[25])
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
														buffered);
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
											buffered);
									if (employee[1].equals(character[0])) {
										this.messageLog += "You have been fired due to the business shutting down.\n";
										addManagerNote(
												db,
												"You have been fired due to the business shutting down.");
									}
								}
							}
							// Only one building is shut down per call.
							break;
						}
					}
				} else {
					return;
				}
			}
		}
	}

	public final void notifyClosed(GameDatabase db, String[] player,
			String[] building, String[] manager, Boolean buffered) {
		// refreshStatusFlag returns false only when it has just closed the building, so the note
		// is posted once per closing.
		if (!refreshStatusFlag(db, building, player, buffered)) {
			addManagerNote(db, building[3] + " has closed.\nHire more employees.");
		}
	}

	public boolean hasCapacity(GameDatabase gameDatabase, String[] refArray,
			String[] refString) {
		boolean answer = true;

		// Only items placed (location "0") or for sale ("2") at the building's position take up
		// room; carried items there do not.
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
		// Example: a size 5 lot holding a Vault (size 5) cannot take a Bench (size 2), since 5 + 2
		// = 7 > 5.
		if (count <= new NumberCodec().toInt(refArray[9])) {
			answer = true;
		} else {
			answer = false;
		}
		return answer;
	}

	public String[] randomLot() {
		String[] buildingList = new String[0];

		// Every category is rolled on its own, the passing ones are shuffled and the first is
		// used; when none pass, the empty lot template is returned.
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
			// Producers take one draw covering two bands, food types 5 to 14 or drink types 15 to
			// 24.
			int i = new NumberCodec().randomBetween(0, 1);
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

	public String[] getTemplate(String itemID) {
		// Unknown ids, and "0", give the empty lot. The field array itself is returned, so writing
		// into the result changes that template everywhere.
		String[] buildingInfo = this.emptyLot;
		if (itemID.equals("1")) {
			buildingInfo = this.bank;
		}
		if (itemID.equals("2")) {
			buildingInfo = this.hospital;
		}
		if (itemID.equals("3")) {
			buildingInfo = this.market;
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

	public String[] getStatus(GameDatabase gameDatabase) {
		String[] managerRef = gameDatabase.managerTable.findRow(0, "1");
		// Returns hour, day, week, month and year; when the manager row is empty the five slots
		// stay null.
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
  public int energyCostPerAttack = 2;

  /**
   * charOne attacks charTwo; nothing happens unless both stand at the same x, y and lot.
   */
  public String[] fight(GameDatabase gameDatabase, String charOne, String charTwo, boolean notify) {
    String[] returnValue = {"0", messageLog};
    String[] char1 = gameDatabase.charactersTable.findRow(0, charOne);
    String[] char2 = gameDatabase.charactersTable.findRow(0, charTwo);

    if (char1[1].equals("1")) {
      messageLog += "You attempt to attack " + char2[2] + ".\n";
    } else if (char2[1].equals("1")) {
      messageLog += char1[2] + " attempted to attack you.\n";
    }

    if (char1[6].equals(char2[6]) & char1[4].equals(char2[4]) & char1[5].equals(char2[5])) {
      // The attacker needs energyCostPerAttack, 2, energy and pays it before rolling.
      if (new NumberCodec().parseInt(char1[8]) >= energyCostPerAttack) {
        adjustStatByName(gameDatabase, char1[0], -energyCostPerAttack, "Energy", 0, notify);

        // Each side flips one coin per point: attacker offense (column 19), defender defense
        // (column 18). Example: 6 attacker hits against 4 defender hits deal 2 damage to the
        // defender.
        int char1Pool = new NumberCodec().parseInt(char1[19]);
        int char1Successes = 0;
        for (int i = 0; i < char1Pool; i++) {
          if (new NumberCodec().randomInt(0, 1) == 1) {
            char1Successes++;
          }
        }

        int char2Pool = new NumberCodec().parseInt(char2[18]);
        int char2Successes = 0;
        for (int i = 0; i < char2Pool; i++) {
          if (new NumberCodec().randomInt(0, 1) == 1) {
            char2Successes++;
          }
        }

        int standing; /* 1 = Attacker won, 0 = Defender won, 2 = Tie */
        int damage;
        if (char1Successes > char2Successes) {
          damage = char1Successes - char2Successes;
          standing = 1;
          returnValue[0] = "1";
          if (char1[1].equals("1")) {
            messageLog += "You damage " + char2[2] + " for " + damage + " damage.\n";
          } else if (char2[1].equals("1")) {
            messageLog += char1[2] + " caused " + damage + " damage to you.\n";
          }
        } else if (char1Successes < char2Successes) {
          damage = char2Successes - char1Successes;
          standing = 0;
          if (char1[1].equals("1")) {
            messageLog += char2[2] + " caused " + damage + " damage to you.\n";
          } else if (char2[1].equals("1")) {
            messageLog += "You damage " + char1[2] + " for " + damage + " damage.\n";
          }
        } else {
          // A tie costs both sides 1 health.
          damage = 1;
          standing = 2;
        }

        if (standing == 1) {
          adjustStatByName(gameDatabase, char2[0], -damage, "Health", 0, notify);
        }

        if (standing == 0) {
          adjustStatByName(gameDatabase, char1[0], -damage, "Health", 0, notify);
        }

        if (standing == 2) {
          if (char1[1].equals("1")) {
            messageLog += char2[2] + " and you took 1 damage each.\n";
          } else if (char2[1].equals("1")) {
            messageLog += char1[2] + " and you took 1 damage each.\n";
          }
          adjustStatByName(gameDatabase, char2[0], -damage, "Health", 0, notify);
          adjustStatByName(gameDatabase, char1[0], -damage, "Health", 0, notify);
          returnValue[0] = "1";
        }
      } else {
        if (char1[1].equals("1")) {
          messageLog += "You do not have enough energy.\n";
        } else if (char2[1].equals("1")) {
          messageLog += char1[2] + " does not have enough energy.\n";
        }
      }
      // Health is checked for whoever is not the player; when neither is the player, both are
      // checked.
      if (char1[1].equals("1")) {
        checkHealth(gameDatabase, char2[0], notify);
      } else if (char2[1].equals("1")) {
        checkHealth(gameDatabase, char1[0], notify);
      } else {
        checkHealth(gameDatabase, char1[0], notify);
        checkHealth(gameDatabase, char2[0], notify);
      }
    }
    returnValue[1] = messageLog;
    return returnValue;
  }

  public String[] buyLot(GameDatabase gameDatabase, String charId, boolean notify) {
    // return messageLog, and char success state
    String[] returnValue = {messageLog, "0"};
    // The lot at the character's exact position must be for sale (column 7 "1").
    String[] charData = gameDatabase.charactersTable.findRow(0, charId);
    String[] currentLot = gameDatabase.buildingsTable.findRow(4, charData[4], 5, charData[5],
        6, charData[6]);
    String[] lotOwner = gameDatabase.charactersTable.findRow(0, currentLot[2]);
    if (currentLot[4].equals(charData[4]) & currentLot[5].equals(charData[5])
        & currentLot[6].equals(charData[6]) & currentLot[7].equals("1")) {
      long cash = new NumberCodec().parseLong(charData[25]);
      // The price is always the empty lot price, 2500, not the lot's stored sale price.
      long price = new NumberCodec().parseLong(emptyLot[0]);

      // An owner buying their own lot only takes it off sale, for free.
      if (charData[0].equals(currentLot[2])) {
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, currentLot[0], 7, "0", notify);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, currentLot[0], 8, "0", notify);
        returnValue[1] = "1";
        if (charData[1].equals("1")) {
          messageLog += "Your lot is no longer for sale.\n";
        }
      } else if (cash >= price) {
        gameDatabase.updateCell(gameDatabase.charactersTable, 0, charId, 25,
            new NumberCodec().toText(cash - price), notify);
        returnValue[1] = "1";
        if (charData[1].equals("1")) {
          messageLog += "You purchased this lot for $" + price + ".\n";
        }
        // The previous owner, when there is one, receives the full price.
        if (!currentLot[2].equals("0") && lotOwner.length > 0) {
          long ownerCash = new NumberCodec().parseLong(lotOwner[25]) + price;
          gameDatabase.updateCell(gameDatabase.charactersTable, 0, currentLot[2], 25,
              new NumberCodec().toText(ownerCash), notify);
          if (lotOwner[1].equals("1")) {
            messageLog += charData[2] + " purchased this lot from you for $" + price
                + ".\n";
          }
        }
        String createLot = charData[2] + "'s " + emptyLot[2];
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, currentLot[0], 3, createLot, notify);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, currentLot[0], 2, charId, notify);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, currentLot[0], 7, "0", notify);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, currentLot[0], 8, "0", notify);
      } else if (charData[1].equals("1")) {
        messageLog += "You do not have enough cash.\n";
      }
    }
    returnValue[0] = messageLog;
    return returnValue;
  }

  public String[] useItem(GameDatabase gameDatabase, String itemId, String[] charData,
      String[] btnMap, boolean notify) {
    String[] item = gameDatabase.itemsTable.findRow(0, itemId);
    String[] returnString = {"0", messageLog, "0"};

    // Items can only be placed inside a building (lot not "0") that the character owns and that is
    // not for sale.
    if (!charData[6].equals("0")) {
      String[] charBuilding = gameDatabase.buildingsTable.findRow(4, charData[4], 5, charData[5],
          6, charData[6]);
      if (!charBuilding[2].equals(charData[0])) {
        messageLog += new MessageStrings().notOwnBuilding;
      } else if (!charBuilding[7].equals("0")) {
        messageLog += new MessageStrings().buildingForSale;
      } else {
        String[] itemTable = findTableById(item[1]);
        if (hasCapacity(gameDatabase, charBuilding, itemTable)) {
          boolean valid = true;
          // Hospital beds (template 22) can only be placed in a hospital (type 2).
          if (item[1].equals("22")) {
            if (!charBuilding[1].equals("2")) {
              valid = false;
            }
          }
          if (valid) {
            returnString[0] = "1";

            // Placing sets location "0" and the character's x, y and lot; the owner stays the
            // same.
            gameDatabase.updateCell(gameDatabase.itemsTable, 0, itemId, 5, "0", notify);
            gameDatabase.updateCell(gameDatabase.itemsTable, 0, itemId, 6, charData[4], notify);
            gameDatabase.updateCell(gameDatabase.itemsTable, 0, itemId, 7, charData[5], notify);
            gameDatabase.updateCell(gameDatabase.itemsTable, 0, itemId, 8, charData[6], notify);
          } else {
            messageLog += new MessageStrings().cannotUseHere;
          }
        } else {
          messageLog += new MessageStrings().notEnoughRoom;
        }
      }
    } else {
      messageLog += new MessageStrings().notOwnBuilding;
      messageLog += new MessageStrings().cannotUseHere;
    }
    returnString[1] = messageLog;
    return returnString;
  }

  public String[] eat(GameDatabase gameDatabase, String[] charData, String itemId,
      String[] itemData, boolean notify) {
    String[] returnString = {"0", messageLog};
    // itemData[6] feeds Food and [7] Energy, both capped; the item is then deleted.
    int foodEffect = new NumberCodec().parseInt(itemData[6]);
    adjustStatByName(gameDatabase, charData[0], foodEffect, "Food", 0, notify);
    int energyEffect = new NumberCodec().parseInt(itemData[7]);
    adjustStatByName(gameDatabase, charData[0], energyEffect, "Energy", 0, notify);
    gameDatabase.updateCell(gameDatabase.itemsTable, 0, itemId, 10, "1", notify);
    if (charData[1].equals("1")) {
      messageLog += "You ate a " + itemData[2] + ".\n";
    }
    returnString[1] = messageLog;
    return returnString;
  }

  public String[] assignWorker(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, String empId, boolean notify) {
    String[] returnValue = {"0", messageLog};
    // The row must be empId's open, non-pending, hired job at this building with charData as boss,
    // and the boss must stand in the building they own.
    String[] emp = gameDatabase.employeeTable.findRow(1, empId, 2, buildingData[0], 3, "0",
        4, "0", 6, "1", 8, charData[0]);
    if (emp.length > 0 && charData[4].equals(buildingData[4])
        & charData[5].equals(buildingData[5]) & charData[6].equals(buildingData[6])
        & buildingData[2].equals(charData[0])) {
      // Ends the job by closing the row (column 3 "1").
      gameDatabase.updateCell(gameDatabase.employeeTable, 0, emp[0], 3, "1", notify);

      String[] empCharacter = gameDatabase.charactersTable.findRow(0, empId);
      if (charData[1].equals("1")) {
        messageLog += new MessageStrings().employerNotice(empCharacter[2]);
      }
      if (empCharacter[1].equals("1")) {
        messageLog += new MessageStrings().employeeNotice;
      }
    }
    returnValue[1] = messageLog;
    return returnValue;
  }

  public String[] upgradeSize(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, boolean notify) {
    String[] returnValue = {"0", messageLog, "0"};
    long cash = new NumberCodec().parseLong(charData[25]);
    int buildingSize = new NumberCodec().parseInt(buildingData[9]);
    int buildingCost = computeCost(buildingSize);
    String employees[] = checkCarryWeight(gameDatabase, charData, buildingData);
    // Upgrades are allowed while the lot is smaller than checkCarryWeight's need, or always for
    // houses. With one employee the need is 10, so a size 9 lot may grow to 10, while a size 10
    // lot needs another employee first.
    if (employees[0].equals("0") | buildingData[1].equals("4")) {
      if (cash >= buildingCost) {
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, buildingData[0], 9,
            new NumberCodec().toText(buildingSize + 1), notify);
        gameDatabase.updateCell(gameDatabase.charactersTable, 0, charData[0], 25,
            new NumberCodec().toText(cash - buildingCost), notify);
        if (charData[1].equals("1")) {
          messageLog += "You have upgraded the size of this lot for $" + buildingCost
              + ".\n";
        }
        returnValue[0] = "1";
        returnValue[2] = new NumberCodec().toText(buildingCost);
      } else {
        if (charData[1].equals("1")) {
          messageLog += "You do not have enough money to purchase this.\n";
        }
        returnValue[0] = "0";
      }
    } else {
      if (charData[1].equals("1")) {
        messageLog += "Not enough employees for this size of business, hire more employees to upgrade.\n";
      }
    }
    returnValue[1] = messageLog;
    return returnValue;
  }

  public String[] constructBuilding(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, String[] newBuilding, boolean notify) {
    String[] returnSting = {"0", messageLog};
    // newBuilding is an item template: its [0] price is charged and the item is placed, owned by
    // the character, in the character's building.
    int buildingCost = new NumberCodec().parseInt(newBuilding[0]);
    String newBuildingName = newBuilding[2];
    if (hasCapacity(gameDatabase, buildingData, newBuilding)) {
      long cash = new NumberCodec().parseLong(charData[25]);
      if (cash >= buildingCost) {
        gameDatabase.updateCell(gameDatabase.charactersTable, 0, charData[0], 25,
            new NumberCodec().toText(cash - buildingCost), notify);
        startTimedAction(gameDatabase, newBuilding, "0", charData[4], charData[5],
            charData[6], charData[0], "0", "0", false, notify);
        if (charData[1].equals("1")) {
          messageLog += new MessageStrings().constructionNotice(newBuildingName,
              new NumberCodec().toText(buildingCost));
        }
        returnSting[0] = "1";
      } else if (charData[1].equals("1")) {
        messageLog += "You do not have enough money.\n";
      }
    } else if (charData[1].equals("1")) {
      messageLog += "The " + newBuilding[2] + " (size " + newBuilding[1]
          + ") is to big for this building.\nUpgrade the size of this building.\n";
    }
    returnSting[1] = messageLog;
    return returnSting;
  }

  public int getStatus2(GameDatabase gameDatabase) {
    // 1 = both tables empty, 2 = one of them empty, 3 = neither empty.
    List chars = gameDatabase.charactersTable.allRows();
    List builds = gameDatabase.buildingsTable.allRows();
    int charLength = chars.size();
    int buildLength = builds.size();
    boolean noChars = false;
    boolean noBuild = false;
    if (charLength == 0) {
      noChars = true;
    }
    if (buildLength == 0) {
      noBuild = true;
    }

    if (noChars && noBuild) {
      return 1;
    } else if (noChars || noBuild) {
      return 2;
    } else {
      return 3;
    }
  }

  public String demolish(GameDatabase gameDatabase, String charId, boolean notify) {
    String[] charData = gameDatabase.charactersTable.findRow(0, charId);
    String[] buildingData = gameDatabase.buildingsTable.findRow(4, charData[4], 5, charData[5],
        6, charData[6]);

    // The character must stand in a lot they own that is not for sale.
    if (buildingData.length > 0 && buildingData[4].equals(charData[4])
        & buildingData[5].equals(charData[5]) & buildingData[6].equals(charData[6])
        & buildingData[7].equals("0") & buildingData[2].equals(charData[0])) {
      if (!buildingData[1].equals("0")) {
        String[] buildingInfo = getTemplate(buildingData[1]);
        // A built lot returns half its template price: a Bank gives 20000 / 2 = 10000.
        long returnCash = new NumberCodec().parseLong(buildingInfo[0]) / 2;
        // Every placed or for-sale item here is removed by transferMoney, which pays the owner
        // half the item's template price and refunds a vault's account holders.
        updateRentals(gameDatabase, buildingData, charData, notify);

        String[] empString = gameDatabase.employeeTable.selectColumn(0, 2, buildingData[0], 3, "0");
        if (empString.length > 0) {
          for (int i = 0; i < empString.length; i++) {
            String[] emp = gameDatabase.employeeTable.findRow(0, empString[i]);
            // Hired staff lose their jobs through assignWorker; pending applicants get a countdown
            // of 0.
            if (emp[6].equals("1")) {
              assignWorker(gameDatabase, charData, buildingData, emp[1], notify);
            } else {
              gameDatabase.updateCell(gameDatabase.employeeTable, 0, emp[0], 5, "0", notify);
            }
          }
        }

        // The row is reread because the steps above changed the wallet.
        charData = gameDatabase.charactersTable.findRow(0, charId);
        long newCash = returnCash + new NumberCodec().parseLong(charData[25]);
        int tempBuildSize = new NumberCodec().parseInt(buildingData[9]), tempCost = 0;
        // Refund half of each upgrade above size 5
        for (int i = tempBuildSize - 5; i > 0; i--) {
          // Each step refunds half the upgrade cost at that size. With baseCost 300 and
          // costPerLevel 0, a size 8 building gets 3 × 150 = 450.
          tempCost += (baseCost + (costPerLevel * tempBuildSize) - costPerLevel) / 2;
          tempBuildSize--;
        }
        newCash += tempCost;
        if (charData[1].equals("1")) {
          messageLog += "You are refunded $" + tempCost + " for upgrade costs.\n";
        }

        String createLot = charData[2] + "'s " + emptyLot[2];
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, buildingData[0], 3, createLot, notify);
        gameDatabase.updateCell(gameDatabase.charactersTable, 0, charData[0], 25,
            new NumberCodec().toText(newCash), notify);
        // The lot becomes type 0 with the empty lot size, 5.
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, buildingData[0], 1, "0", notify);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, buildingData[0], 9, emptyLot[1], notify);
        if (charData[1].equals("1")) {
          messageLog += "You deconstructed your buiding to an empty lot for $"
              + returnCash + ".\n";
        }

      } else {
        // An already empty lot is put up for sale at 2500 instead.
        int returnCash = new NumberCodec().parseInt(emptyLot[0]);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, buildingData[0], 7, "1", notify);
        gameDatabase.updateCell(gameDatabase.buildingsTable, 0, buildingData[0], 8,
            new NumberCodec().toText(returnCash), notify);
        if (charData[1].equals("1")) {
          messageLog += "You place your lot for sale for $" + returnCash + ".\n";
        }
      }
    }
    return messageLog;
  }

  /* Returns the first building type that has no row with column 11 at "0", or "0" if none. */
  public final String nextFreeSlot(GameDatabase gameDatabase, boolean notify) {
    boolean hasSlot = false;
    String slotName = "0";

    // Types are checked in the order Hospital, Bank, School, College, Gym, Movie Theater, Market,
    // House; the first with no live building is returned.
    if (gameDatabase.buildingsTable.selectColumn(0, 1, "2", 11, "0").length <= 0) {
      slotName = "2";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "1", 11, "0").length <= 0) {
      slotName = "1";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "25", 11, "0").length <= 0) {
      slotName = "25";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "26", 11, "0").length <= 0) {
      slotName = "26";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "27", 11, "0").length <= 0) {
      slotName = "27";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "28", 11, "0").length <= 0) {
      slotName = "28";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "3", 11, "0").length <= 0) {
      slotName = "3";
      hasSlot = true;
    }

    if (hasSlot == false && gameDatabase.buildingsTable.selectColumn(0, 1, "4", 11, "0").length <= 0) {
      slotName = "4";
      hasSlot = true;
    }

    return slotName;
  }

  public void collectSalary(GameDatabase gameDatabase, boolean notify,
      String[] manChar) {
    // Quest 10 completes once: the wallet gets 25 more than the passed row holds, and health
    // becomes maxHealth / 2 + maxHealth / 3, so 20 gives 10 + 6 = 16.
    String[] characterData = gameDatabase.managerTable.findRow(0, "1");
    if (characterData[17].equals("10") && !characterData[19].equals("2")) {
      gameDatabase.updateCell(gameDatabase.managerTable, 0, "1", 19, "2", notify);
      gameDatabase.updateCell(gameDatabase.charactersTable, 0, manChar[0], 25,
          new NumberCodec().toText(new NumberCodec().parseLong(manChar[25]) + 25L), notify);
      gameDatabase.updateCell(gameDatabase.charactersTable, 0, manChar[0], 16,
          new NumberCodec().toText(new NumberCodec().parseInt(manChar[17]) / 2
              + new NumberCodec().parseInt(manChar[17]) / 3),
          notify);
    }
  }

  /* Collects the income of the College Desks in the building */
  public final void collectDeskIncome(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, Boolean notify) {
    // Desks are type 27 items placed in this building; each rolls deskSellChance and a pass pays
    // collegeConfig[0], 300.
    String[] collegeList = gameDatabase.itemsTable.selectColumn(0, 1, "27", 5, "0", 6,
        buildingData[4], 7, buildingData[5], 8, buildingData[6], 10, "0");
    if (collegeList.length > 0) {
      for (int i = 0; i < collegeList.length; i++) {
        if (new NumberCodec().rollChance(deskSellChance)[0].equals("1")) {
          // The wallet is reread each time, so several desks paying in one call add up.
          long tempCash = new NumberCodec().parseLong(gameDatabase.charactersTable.getRow(0, charData[0])[25])
              + new NumberCodec().parseLong(collegeConfig[0]);
          gameDatabase.updateCell(gameDatabase.charactersTable, 0, charData[0], 25,
              new NumberCodec().toText(tempCash), notify);
          messageLog += "You made $" + collegeConfig[0] + " from a College Desk.\n";
          totalEarnings += (long) new NumberCodec().parseInt(collegeConfig[0]);
        }
      }
    }
  }

  public final void hireWorker(GameDatabase gameDatabase, String[] player,
      String[] buildingData, String[] manager, Boolean notify) {

    // Type t maps to item t - 3; types outside 5 to 24 keep item 2.
    int itemId = 2;
    if (buildingData[1].equals("5")) {
      itemId = 2;
    }
    if (buildingData[1].equals("6")) {
      itemId = 3;
    }
    if (buildingData[1].equals("7")) {
      itemId = 4;
    }
    if (buildingData[1].equals("8")) {
      itemId = 5;
    }
    if (buildingData[1].equals("9")) {
      itemId = 6;
    }
    if (buildingData[1].equals("10")) {
      itemId = 7;
    }
    if (buildingData[1].equals("11")) {
      itemId = 8;
    }
    if (buildingData[1].equals("12")) {
      itemId = 9;
    }
    if (buildingData[1].equals("13")) {
      itemId = 10;
    }
    if (buildingData[1].equals("14")) {
      itemId = 11;
    }
    if (buildingData[1].equals("15")) {
      itemId = 12;
    }
    if (buildingData[1].equals("16")) {
      itemId = 13;
    }
    if (buildingData[1].equals("17")) {
      itemId = 14;
    }
    if (buildingData[1].equals("18")) {
      itemId = 15;
    }
    if (buildingData[1].equals("19")) {
      itemId = 16;
    }
    if (buildingData[1].equals("20")) {
      itemId = 17;
    }
    if (buildingData[1].equals("21")) {
      itemId = 18;
    }
    if (buildingData[1].equals("22")) {
      itemId = 19;
    }
    if (buildingData[1].equals("23")) {
      itemId = 20;
    }
    if (buildingData[1].equals("24")) {
      itemId = 21;
    }

    if (new NumberCodec().rollChance(energyDrainRate)[0].equals("1")) {
      // At most five for-sale copies are kept: with fewer, one more is added for sale, unowned, at
      // the building.
      String[] stockIds = gameDatabase.itemsTable.selectColumn(0, 1, new NumberCodec().toText(itemId), 6,
          buildingData[4], 7, buildingData[5], 8, buildingData[6], 10, "0", 5, "2");
      if (stockIds.length < 5) {
        String[] itemTable = findTableById(new NumberCodec().toText(itemId));
        startTimedAction(gameDatabase, itemTable, "2", buildingData[4],
            buildingData[5], buildingData[6], "0", "0", "0", false, notify);
      }
    }
  }

  public final boolean canAttack(GameDatabase gameDatabase, String[] charData,
      String[] removeChar) {
    // charData is a building row and removeChar a character row; the owner is never a target.
    if (charData[2].equals(removeChar[0])) {
      return false;
    }
    boolean canAttack = true;
    // At a bank (type 1), an account with a positive balance in its first placed vault protects
    // the character.
    if (charData[1].equals("1")) {
      String[] insuranceList = gameDatabase.itemsTable.findRow(1, "1", 5, "0", 6,
          charData[4], 7, charData[5], 8, charData[6], 10, "0");
      if (insuranceList.length > 0) {
        String[] insuranceData = gameDatabase.bankTable.findRow(1, removeChar[0], 3,
            insuranceList[0], 4, "0");
        if (insuranceData.length > 0) {
          if (new NumberCodec().parseInt(insuranceData[2]) > 0) {
            canAttack = false;
          }
        }
      }
    }
    // A hired, open job at the building protects the character.
    if (gameDatabase.employeeTable.findRow(1, removeChar[0], 2, charData[0], 3, "0", 6, "1").length > 0) {
      canAttack = false;
    }
    // Renting a bedroom there (column 16 "2", renter in column 11) also protects.
    if (gameDatabase.itemsTable.findRow(1, "25", 5, "0", 6, charData[4], 7, charData[5], 8,
        charData[6], 11, removeChar[0], 16, "2").length > 0) {
      canAttack = false;
    }
    return canAttack;
  }

	
	/***************************************************Pickpocket Settings*********************************************************************/
	public int pickpocketColumn = 60;
	public int garbageMax = 100; // Max cash found in the garbage
	/**
	 * pickpocketEnergy is the energy each attempt costs, spent before the success roll.
	 */
	public int pickpocketEnergy = 1;
	
	/**********************************************************************************************Pickpocket ****************************************************************************/
	
	public String[] pickpocket(GameDatabase db, String thief, String victim, boolean update) {
		String data[] = {"0", this.messageLog}; // [0] - Pickpocket Status, [1] - Message Log
		// thief and victim are character ids; both must stand at the same lot, x and y.
		String[] pickpocket = db.charactersTable.select(0, thief); 
		String[] theVictim = db.charactersTable.select(0, victim);

		if (pickpocket[6].equals(theVictim[6])) {
			if (pickpocket[4].equals(theVictim[4])) {
				if (pickpocket[5].equals(theVictim[5])) {
					if (new NumberCodec().toInt(pickpocket[8]) >= pickpocketEnergy) {
						this.adjustStatByName(db, pickpocket[0], -pickpocketEnergy, "Energy", 0, update); // Lower pickpockets energy.

						// Success comes from a readFlag roll with pickpocketColumn, 60.
						boolean success = new NumberCodec().readFlag(pickpocketColumn)[0].equals("1");
						if (success) {
							// Example: a level 3 thief against a victim holding 100 has a cap of
							// 25 and a range of 0 to 4. At level 30 against 40, the cap is 10 and
							// both ends clamp to 10, so exactly 10 is taken.
							long max = new NumberCodec().toLong(theVictim[25]) / 4;// Can pick only 1/4 of total money they have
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
							if (minPick > max) {
								minPick = max;
							}

							long myMoney = new NumberCodec().randomLong(minPick, maxPick); // Amount stolen
							long newMoneyPick = new NumberCodec().toLong(pickpocket[25]) + myMoney; // Add money to the pickpocket cash.
							long newMoneyVictim = new NumberCodec().toLong(theVictim[25]) - myMoney; // Remove money from the victim cash.
							String stolenText = new NumberCodec().toText(myMoney);// Convert to String

							// Each success adds one progress; reaching the target (column 41)
							// raises the level and adds rentGrowth to the target, so target 10 at
							// level 0 gives level 1 and target 30.
							int newPickPocketSkill = new NumberCodec().toInt(pickpocket[40]) + 1; // Increment the piclpocket skill.
							int newPickpocketMax = new NumberCodec().toInt(pickpocket[41]);

							boolean test = new NumberCodec().readFlag(autoUpgrade)[0].equals("1");
							if (test) {
								// The manager-row counters in columns 14 to 16 advance the same
								// way, but only on a passing autoUpgrade roll; runSchoolDay reads
								// column 14 as the base level for reset citizens.
								String[] manager = db.managerTable.select(0, "1"); 
								int slot = new NumberCodec().toInt(manager[15]) + 1; 
								int getSlot = new NumberCodec().toInt(manager[16]);

								if (slot >= getSlot) {
									int newSlot = new NumberCodec().toInt(manager[14]) + 1;
									int newSlotMax = getSlot + rentGrowth;

									db.updateCell(db.managerTable, 0, "1", 14, new NumberCodec().toText(newSlot), update);
									db.updateCell(db.managerTable, 0, "1", 16, new NumberCodec().toText(newSlotMax), update);

									slot = 0;
								}
								db.updateCell(db.managerTable, 0, "1", 15, new NumberCodec().toText(slot), update);
							}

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

							db.updateCell(db.charactersTable, 0, pickpocket[0], 40, new NumberCodec().toText(newPickPocketSkill), update);// Update Pickpocket Exp.
							db.updateCell(db.charactersTable, 0, pickpocket[0], 25, new NumberCodec().toText(newMoneyPick), update);// Update pickpocket money.
							db.updateCell(db.charactersTable, 0, theVictim[0], 25, new NumberCodec().toText(newMoneyVictim), update);// Update victim money.

							if (pickpocket[1].equals("1")) {
								// Only the player's steals count toward quest 7.
								this.addQuestProgress(db, update, pickpocket, myMoney);
							}

							data[0] = "1";// Success

							if (pickpocket[1].equals("1")) {
								data[1] = messageLog += "You use " + pickpocketEnergy + " energy.\n";
								data[1] = messageLog += "You successfully stole $" + stolenText + " from " + theVictim[2] + ".\n";		
							} else {
								if (this.debugMode) {
									Log.i("GameLog", "NPC: stolen $" + stolenText);
								}
								if (theVictim[1].equals("1")) {// Check if player
									data[1] = messageLog += pickpocket[2] + " successfully stole $" + stolenText + " from you.\n";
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
								// Column 33 set to "1" makes this citizen attack back later in
								// pickpocketVictims.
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
						// [0] is "1" on success, stays "0" on a failed roll, and is "2" when the
						// thief lacks energy or stands elsewhere.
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
		data[1] = messageLog;
		return data;
	}
	
	/*************************************************************************************************Transfer Cash**********************************************************/
	
	public String[] transferMoney(GameDatabase db, String cash, String[] pickpocket, String[] target, boolean update) {
		String[] data = {this.messageLog, "0"};// [0] - Text message - [1] - Success
		String[] money = db.itemsTable.select(0, cash);
		// theCash is half of target[0]; updateRentals passes a template, so a removed Vault (price
		// 200) pays 100.
		int theCash = new NumberCodec().toInt(target[0]);
	
		theCash /= 2;

		// Removing a vault (template 1) pays every open account back to its holder and closes it.
		if (money[1].equals("1")) {
			String[] lost = db.bankTable.select(0, 3, cash, 4, "0");
			long lostCash = 0;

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
		
		String[] thePickpocket = db.charactersTable.select(0, pickpocket[0]);  
		long total = new NumberCodec().toLong(thePickpocket[25]) + theCash;
		
		db.updateCell(db.charactersTable, 0, thePickpocket[0], 25, new NumberCodec().toText(total), update);
		// The item is deleted after the payout.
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
		
		// location is an item template here; only the garbage template (id 24) is searched.
		if (location[3].equals("24")) {
			// [0] Cash (up to garbageMax)
			// [1], [2] Item
			// [3], [4] Nothing
				
			int index = new NumberCodec().randomInt(0, 4);
						
			// index picks the outcome: 0 gives cash up to garbageMax, 1 or 2 a random edible (ids
			// 2 to 21) in the visitor's inventory, 3 or 4 nothing.
			if (index == 0) { 
				int cash = new NumberCodec().randomInt(0, garbageMax);
				this.addManagerNote(db, "You received $" + cash + ".");
				this.messageLog += "You found $" + cash + " from the garbage.\n";	
				this.addCash(db, visitor, cash, update);
			}
			
			if (index == 1 | index == 2) {// Get item from the garabage can.
				int itemIndex = new NumberCodec().randomInt(2, 21);
				String[] item = this.findTableById(new NumberCodec().toText(itemIndex));// Get item info
				// Location "1" with the visitor as owner puts the found item into the inventory.
				this.startTimedAction(db, item, "1", "0", "0", "1", visitor[0], item[8], "0", false, update);
				this.addManagerNote(db, "You received a " + item[2] + ".");
				this.messageLog += "You found a " + item[2] + " from the garbage.\n";
			}	
			
			if (index == 3 | index == 4) {
				this.messageLog += "You found nothing in the garbage.\n";
			}
			
			// The bag is used up whatever it held, and quest 6 progresses.
			db.updateCell(db.itemsTable, 0, garbage, 10, "1", update);
			this.advanceStage6(db, update, visitor);
		}
		
		data[1] = messageLog;
		return data;
	}
	
	/*****************************************************Housing Checkers************************************************************************/
	
	public String[] checkHousing(GameDatabase db, String[] visitor, boolean update) {
		String[] data = {"0", this.messageLog};
		// Acts on the building at the visitor's position.
		String[] housing = db.buildingsTable.select(4, visitor[4], 5, visitor[5], 6, visitor[6]);

		if (housing.length > 0) {
			if (housing[2].equals(visitor[0])) {
				if (visitor[1].equals("1")) {
					this.messageLog += new MessageStrings().alreadyOwnedMessage;
				}
			} else {
				// An open employee row of the visitor at this building, pending or hired, is
				// closed.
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
		// The visitor needs at least one open bank account before anyone can be hired.
		String[] myRental = db.bankTable.select(0, 1, visitor[0], 4, "0");
		
		if (myRental.length > 0) {
			// rental is a pending (column 4 "1"), open, not yet hired application by the character
			// housing at this building.
			String[] rental = db.employeeTable.select(1, housing, 4, "1", 3, "0", 2, building[0], 6, "0");
			if (rental.length > 0) {
				if (visitor[4].equals(building[4]) & visitor[5].equals(building[5]) & visitor[6].equals(building[6])) {
					if (building[2].equals(visitor[0])) {
						String getPosition = this.getJobTitle(building[1], "1");
						String[] needs = this.getTemplate(building[1]);
						
						// Hiring clears the pending flag and countdown, sets hired, the level 1
						// title, the boss, level 1, hours from template [5] and good days needed
						// from template [6].
						db.updateCell(db.employeeTable, 0, rental[0], 4, "0", update);
						db.updateCell(db.employeeTable, 0, rental[0], 5, "0", update);
						db.updateCell(db.employeeTable, 0, rental[0], 6, "1", update);
						db.updateCell(db.employeeTable, 0, rental[0], 7, getPosition, update);
						db.updateCell(db.employeeTable, 0, rental[0], 8, visitor[0], update);
						db.updateCell(db.employeeTable, 0, rental[0], 10, "1", update);
						db.updateCell(db.employeeTable, 0, rental[0], 11, needs[5], update);
						db.updateCell(db.employeeTable, 0, rental[0], 12, needs[5], update);
						db.updateCell(db.employeeTable, 0, rental[0], 15, needs[6], update);
						
						// The new hire's open rows at other buildings are closed, so they hold one
						// job.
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
		// The building's open or closed flag is refreshed whether or not anyone was hired.
		this.refreshStatusFlag(db, building, visitor, update);
		data[1] = this.messageLog;
		return data;
	}
	
	/******************************************************Study Hall*****************************************************************************/
		
	public String[] study(GameDatabase db, String[] visitor, String[] location, boolean update) {
		String data[] = {"0", this.messageLog, "0"};// [0] - Success -[1] MessageLog -[2] Hours studied
		String[] buildings = db.buildingsTable.select(4, visitor[4], 5, visitor[5], 6, visitor[6]);
		
		if (buildings.length > 0) {
			String type = "";
			// playerXP holds the wallet (column 25) and payStuff the fee for one session.
			int payStuff = 0, level = 0,req = 0, hours = 0, newHour = 0, playerXP = new NumberCodec().toInt(visitor[25]), index = 0, levelIndex = 0;
			
			// School (25) uses columns 43 and 45 for level and progress, College (26) columns 44
			// and 46; other buildings leave index 0 and are refused.
			if (buildings[1].equals("25")) {// School
				payStuff =  new NumberCodec().toInt(this.schoolConfig[0]);
				level = new NumberCodec().toInt(this.schoolConfig[2]);
				req = new NumberCodec().toInt(visitor[43]);
				hours = new NumberCodec().toInt(visitor[45]);
				// Sessions needed are the config's [3] times the current level: school level 2
				// needs 5 × 2 = 10; at level 0 none are needed and the first session raises the
				// level.
				newHour = new NumberCodec().toInt(this.schoolConfig[3]) * req;
				levelIndex = 43;
				index = 45;
				data[2] = this.schoolConfig[1];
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
			
			if (index != 0) {
				if (playerXP >= payStuff) {
					if (new NumberCodec().toInt(visitor[8]) >= 2) {
						if (req < level) {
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
							data[0] = "1";
							// The fee and 2 energy are taken for every session, including the one
							// that raises the level; quest 13 may complete.
							db.updateCell(db.charactersTable, 0, visitor[0], 25, new NumberCodec().toText((long) (playerXP - payStuff)), update);// Update Cash
							this.adjustStatByName(db, visitor[0], -2, "Energy", 0, update);// Update Energy
							this.rewardLevel13(db, update, visitor);
						} else {
							this.messageLog += "Maxed out.\n";
							this.addManagerNote(db, "There is nothing more to learn here!");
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
		// Takes the bedroom off the rental list and clears its remaining hours.
		db.updateCell(db.itemsTable, 0, location[0], 16, "0", update);
		db.updateCell(db.itemsTable, 0, location[0], 15, "0", update);	
		this.messageLog += "Your bedroom is no longer for rent.\n";	
		data[1] = this.messageLog;
		return data;
	}
	
	/*********************************************************************************************Time Manipulation*******************************************************/
	public void travel(GameDatabase db, String when, String thisCharacter, boolean update) {

		// "Moving" runs the need checks and then takes energyPenalty energy and one mood, food and
		// liquid.
		if (when.equals("Moving")) {
			this.applyMoodLoss(db, thisCharacter, update);
			this.applyStarvation(db, thisCharacter, update);
			this.applyDehydration(db, thisCharacter, update);
			this.decayNeeds(db, thisCharacter, update);	
		}
		
		// "Skipping" runs the same checks but takes only one food and one liquid.
		if (when.equals("Skipping")) {
			this.applyMoodLoss(db, thisCharacter, update);
			this.applyStarvation(db, thisCharacter, update);
			this.applyDehydration(db, thisCharacter, update);
			this.decayFoodAndDrink(db, thisCharacter, update);
		}	
		
		// The row is reread after the changes above, so a paused player's refill overwrites the
		// losses just applied.
		String player[] = db.charactersTable.select(0, thisCharacter);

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
		// Sets manager column 20 to "1" and leaves a note; the update argument is not used.
		db.updateCell(db.managerTable, 0, "1", 20, "1", false);
		this.addManagerNote(db, "Unlike a running fridge, these ad banners realy did grew legs and ran.");
	}
	
	/****************************************************************************************Grant Bonus*********************************************/
	
	public void grantBonus(GameDatabase db, boolean update, String[] admin) {
		String[] manager = db.managerTable.select(0, "1");
		
		// Quest 11 completes once and pays 150.
		if (manager[17].equals("11") & !manager[19].equals("2")) {
			db.updateCell(db.managerTable, 0, "1", 19, "2", update);
			long newMoney = new NumberCodec().toLong(admin[25]) + 150;
			db.updateCell(db.charactersTable, 0, admin[0], 25, new NumberCodec().toText(newMoney), update);
		}	
	}
	
	/*****************************************************************************************Expire Rent Bedroom**************************************************/
	
	public final void expireRent(GameDatabase db, String[] visitor, String[] manager, Boolean update) {
		// Rented bedrooms are live type 25 items with column 16 "2".
		String[] rentals = db.itemsTable.select(0, 1, "25", 10, "0", 16, "2");
		
		if (rentals.length > 0) {
			for (int i = 0; i < rentals.length; i++) {
				String rental[] = db.itemsTable.select(0, rentals[i]);
		
				// One hour comes off per call, so 168 hours run out on the 168th call.
				int rentDays = new NumberCodec().toInt(rental[15]) - 1;
				
				if (rentDays <= 0) {
					// An expired room owned by the player goes back to not listed ("0"); one owned
					// by a citizen is listed again ("1"). The renter is cleared.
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
	
	public final void useExerciseBench(GameDatabase db, String[] visitor, String[] building, String[] manager, Boolean update) {
		// Exercise Benches are type 28 items placed in this gym.
		String[] exerciseBench = db.itemsTable.select(0, 1, "28", 5, "0", 6, building[4], 7, building[5], 8, building[6], 10, "0");
		
		if (exerciseBench.length > 0) {
			for (int i = 0; i < exerciseBench.length; i++) {
				// Each bench rolls readFlag with ageLimit; a pass pays benchConfig[0], 100, read
				// onto a fresh wallet.
				boolean isAllowed = new NumberCodec().readFlag(this.ageLimit)[0].equals("1");

				if (isAllowed) {	
					long newTotal = new NumberCodec().toLong(db.charactersTable.select(0, visitor[0])[25]) + new NumberCodec().toInt(this.benchConfig[0]);	
					db.updateCell(db.charactersTable, 0, visitor[0], 25, new NumberCodec().toText(newTotal), update);
					this.messageLog += "You made $" + this.benchConfig[0] + " from a exercise bench.\n"; 
					this.totalEarnings += new NumberCodec().toInt(this.benchConfig[0]);
				
				}
			}
		}
	}
	/********************************************************************************Health Checkers***********************************************/
	
	public int[] checkHealth(GameDatabase db, String thisCharacter, boolean update) {
	
		// [0] is 1 when the character is sick (healing in a bed, asleep without full energy, or
		// out of energy), and [1] is 1 when dead.
		int[] data = {0, 0, 0};// [0] - Sick, [1] - Dead
		String player[] = db.charactersTable.select(0, thisCharacter);
		// A bed here is a hospital bed (22) whose user is this character, at the character's
		// position.
		String[] myHealth = db.itemsTable.select(1, "22", 10, "0", 11, player[0], 5, "0", 6, player[4], 7, player[5], 8, player[6]);
		boolean health = false, isDead = false;

		// Below full health in a bed counts as sick; at full health the bed is released.
		if (myHealth.length > 0) {
			if (new NumberCodec().toInt(player[16]) < new NumberCodec().toInt(player[17])) {
				health = true;
				isDead = true;
			} else {
				db.updateCell(db.itemsTable, 0, myHealth[0], 11, "0", update);
			}
		}

		if (!health) {
			// A sleeping character wakes once energy is back at its cap; until then it counts as
			// sick.
			if (new NumberCodec().toInt(player[20]) == 1) {
				if (new NumberCodec().toInt(player[8]) >= new NumberCodec().toInt(player[12])) {
					db.updateCell(db.charactersTable, 0, player[0], 20, "0", update);
				} else {
					isDead = true;
				}
			}
		}
		
		// Zero energy puts the character to sleep.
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
			if (!player[1].equals("1")) {
				// Columns 4-6 are restored after the cleanup below
				String faction = player[4];
				String subFaction = player[5];
				String subFaction2 = player[6];
				
				// sellBuildingsOfDead moves the character to each owned building so demolish finds
				// it, which is why the position is saved before and put back after.
				this.sellBuildingsOfDead(db, player, update);
				this.deleteItems(db, player, update);
				this.deleteBankAccounts(db, player, update);
				this.markQueuedItemsReady(db, player, update);
			
				db.updateCell(db.charactersTable, 0, thisCharacter, 4, faction, update);
				db.updateCell(db.charactersTable, 0, thisCharacter, 5, subFaction, update);
				db.updateCell(db.charactersTable, 0, thisCharacter, 6, subFaction2, update);
			}
			
			// Dead and deleted flags are set for the player and citizens alike; only citizens lose
			// their property.
			db.updateCell(db.charactersTable, 0, thisCharacter, 23, "1", update);
			db.updateCell(db.charactersTable, 0, thisCharacter, 24, "1", update);
			this.messageLog += "You ran out of health and died!\n";
			data[1] = 1;// Forever Dead
		}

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

    /**
    * Holds the tunable values and the actions run on characters, items and buildings. messageLog keeps
    * growing across calls, and each String[] result carries a copy of it; a result slot set to "1"
    * marks an action that went through.
    */

	public int buy_building_cost = 30;
	/**
	 * minimum_balance_to_buy is the price gainMood charges.
	 */
	public int minimum_balance_to_buy = 25;


	public String[] stayInHospital(GameDatabase db, String[] building, boolean save){
		String[] return_string = {this.messageLog,"0"};
		// building here is the patient's character row: [25] is the cash, [0] the id and [1] the
		// player flag. The hospital is the building at that character's position.
		String[] connected_buildings = db.buildingsTable.findRow(4,building[4],5,building[5],6,building[6]);
		long building_balance = new NumberCodec().parseLong(building[25]);
		int cost =new NumberCodec().parseInt(hospitalBed[7]) ;
		// The cost is hospitalBed[7], 25. A balance of 30 leaves 5. The hospital's owner gains
		// the 25 only while connected_buildings[10] is "0".
		if(building_balance>=cost){
			// Beds are live hospital-bed items (22) placed at that position.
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
			if(!bed_id.equals("0")){
				return_string[1] = "1";
				db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(building_balance-cost),save);
				// The bed's user column is set to the patient, whom runDailyRoutine then heals
				// each hour.
				db.updateCell(db.itemsTable,0,bed_id,11,building[0],save);
				advanceStage9(db, save, building);
				String[] owner = db.charactersTable.findRow(0,connected_buildings[2]);
				if(owner.length>0){
					if(connected_buildings[10].equals("0")){
						long balance = new NumberCodec().parseLong(owner[25]);
						long new_balance = balance + cost;
						db.updateCell(db.charactersTable,0,owner[0],25,new NumberCodec().toText(new_balance),save);
						if(owner[1].equals("1")){
							this.messageLog +=new MessageStrings().bedIncome(new NumberCodec().parseInt(hospitalBed[7]),hospital[2]);
						}
					}
					else if(building[1].equals("1")){
						this.messageLog +=new MessageStrings().hospitalNotice;
					}
				}
				// Puts the patient to sleep; the bed is not a box, so no uses are counted.
				this.updateItemState(db,building,bed_id,false, true);
			}
			else if(building[1].equals("1")){
				this.messageLog +="All hospital beds are currently in use, try another hospital!\n";

			}
		}
		else if(building[1].equals("1")){
			this.messageLog +=new MessageStrings().insufficientFunds;
		}
		return_string[0] = this.messageLog;
		return return_string;
	}

	public String[] paintHouse(GameDatabase db, String[] building, String[] house, String characters, boolean save){
		String[] return_string = {"0",this.messageLog,"0"};
		long building_balance = new NumberCodec().parseLong(building[25]);
		int paint_cost = this.paintCost;
		// The cost is this.paintCost, 200: a balance of 250 leaves 50. The house's column 12 receives
		// the characters argument.
		if(building_balance>=paint_cost){
			db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(building_balance-paint_cost),save);
			db.updateCell(db.buildingsTable,0,house[0],12,characters,save);
			this.messageLog +="Your house has been painted!\n";
		}else{
			this.messageLog +=new MessageStrings().insufficientFunds;
		}
		return_string[1] = this.messageLog;
		return return_string;
	}

	public String[] gainMood(GameDatabase db, String[] building, String[] bench, boolean save){
		String[] return_string = {"0",this.messageLog};
		// building is a character row; the check only needs some building at the character's
		// position.
		String[] connected_buildings = db.buildingsTable.findRow(4,building[4],5,building[5],6,building[6]);
		if(connected_buildings.length>0){
			long item_balance = new NumberCodec().parseInt(building[25]);
			int cost = this.minimum_balance_to_buy;
			if(item_balance>=cost){
				item_balance = (item_balance-cost);
				// Example: mood 40 plus 30 with a cap of 60 is stored as 60.
				int mood_bonus = new NumberCodec().parseInt(building[9]) + this.bonusAmount;
				if(mood_bonus>new NumberCodec().parseInt(building[13])){
					mood_bonus = new NumberCodec().parseInt(building[13]);
				}
				db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(item_balance),save);
				db.updateCell(db.charactersTable,0,building[0],9,new NumberCodec().toText(mood_bonus),save);
				String message = "You recieved "+bonusAmount+" Mood.";
				addManagerNote(db,message);
				return_string[0] = "1";
			}else{
				this.messageLog +=new MessageStrings().insufficientFunds;
			}
		}
		return_string[1] = this.messageLog;
		return return_string;
	}

	public String[] offerBedroomForRent(GameDatabase db, String[] citizen, String[] bedroom, String[] building, boolean save){
		String[] return_string = {"0",this.messageLog};
		// Lists the bedroom for rent (column 16 "1") with hoursPerWeek; no money changes hands
		// here.
		db.updateCell(db.itemsTable,0,bedroom[0],16,"1",save);
		db.updateCell(db.itemsTable,0,bedroom[0],15,new NumberCodec().toText(hoursPerWeek),save);
		this.messageLog +="Your bedroom is now up for rent for $"+bedroomRent+"\n";
		return_string[1] = this.messageLog;
		return return_string;
	}

	public final void applyStarvation(GameDatabase db, String characters, boolean save){
		// Reads only food (column 10) of the character, by id.
		String[] character = db.charactersTable.selectWhere(10,0,characters);
		String food = character[0];
		if(new NumberCodec().parseInt(food)<=0){
			if(new NumberCodec().randomInt(0,2)==0){
				String starve_message = "You are starving and taking on damage, find some food fast!";
				addManagerNote(db,starve_message);
			}
			// At 0 food each call takes one health, energy and mood.
			adjustStatByName(db,characters,-1,"Health",0,save);
			adjustStatByName(db,characters,-1,"Energy",0,save);
			adjustStatByName(db,characters,-1,"Mood",0,save);
			adjustStatByName(db,characters,-1,"maxfood",3,save);
		}
	}

	public void revive(GameDatabase db, boolean save){
		// Clears the player's dead and deleted flags and refills health, food, liquid and energy
		// to their caps; mood is left as it is.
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
		// Quest 12 completes once and pays 150 on the passed row's wallet.
		if(manager_str.equals("12")){
			if(!manager[19].equals("2")){
				db.updateCell(db.managerTable,0,"1",19,"2",save);
				long item_balance = new NumberCodec().parseLong(citizen[25]);
				long new_balance = item_balance + 150L;
				db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
			}
		}
	}

	public final void deleteBankAccounts(GameDatabase db, String[] citizen, boolean save){
		// Closes every bank account held by the character and marks its vault as not full, freeing
		// the slot.
		String[] bank = db.bankTable.selectWhere(0,1,citizen[0]);
		if(bank.length>0){
			for(int b = 0;b<bank.length;b++){
				String[] b_arr = db.bankTable.findRow(0,bank[b]);
				db.updateCell(db.bankTable,0,bank[b],4,"1",save);
				if(this.debugMode)
					Log.i("TownLog","deleted bankid: "+bank[b]);
				db.updateCell(db.itemsTable,0,b_arr[3],14,"0",save);
			}
		}
	}

	public final void applyEmptyBoxItems(GameDatabase db, String[] citizen, String[] manager, Boolean save){
		// Runs only while the player is inside a building (lot not "0"); new items appear unowned
		// at the player's position.
		if(!citizen[6].equals("0")){
			String[] citizen_boxes = db.itemsTable.selectWhere(0,1,"23",5,"0",10,"0");
			String[] citizen_emptyboxes = db.itemsTable.selectWhere(0,1,"24",5,"0",10,"0");
			// Type 23 items cycle. While fewer than emptyBoxMinCount (2) exist, a
			// emptyBoxChance roll may start a new one. Once two exist, all of them are
			// soft-deleted by setting column 10 to "1".
			if(citizen_boxes.length>=this.emptyBoxMinCount){
				for(int i=0;i<citizen_boxes.length;i++){
					db.updateCell(db.itemsTable,0,citizen_boxes[i],10,"1",save);
				}
			}else{
				String[] empty_box_boolean = new NumberCodec().rollChance(this.emptyBoxChance);
				if(empty_box_boolean[0].equals("1")){
					startTimedAction(db,this.emptyBox, "0", citizen[4], citizen[5], citizen[6], "0", "0", "3", false,save);
				}
			}
			// Type 24 items follow the same cycle: reaching garbageMinCount (2) removes them all,
			// otherwise a garbageChance roll may add one.
			if(citizen_emptyboxes.length>=this.garbageMinCount){
				for(int i=0;i<citizen_emptyboxes.length;i++){
					db.updateCell(db.itemsTable,0,citizen_emptyboxes[i],10,"1",save);
				}
			}else{
				String[] food_boolean = new NumberCodec().rollChance(this.garbageChance);
				if(food_boolean[0].equals("1")){
					startTimedAction(db,this.garbage, "0", citizen[4], citizen[5], citizen[6], "0", "0", "0", false,save);
				}
			}
		}
	}

	public void processBuildingPurchase(GameDatabase db, String[] citizen, String[] item, boolean save){
		// A random living citizen becomes the owner; citizen here is the building row being built
		// on.
		String[] unowned = db.charactersTable.selectWhere(0,1,"0",23,"0",24,"0");
		if(unowned.length>0){
			new NumberCodec().shuffle(unowned);
			String[] c_arr = db.charactersTable.findRow(0,unowned[0]);
			String name = c_arr[2]+"'s "+item[2];

			db.updateCell(db.buildingsTable,0,citizen[0],3,name,false);
			db.updateCell(db.buildingsTable,0,citizen[0],1,item[3],false);
			db.updateCell(db.buildingsTable,0,citizen[0],2,c_arr[0],false);
			db.updateCell(db.buildingsTable,0,citizen[0],7,"0",false);
			db.updateCell(db.buildingsTable,0,citizen[0],8,"0",false);

			// Houses get size 10, a colour from 1 to 7 and one Bedroom, which starts listed for
			// rent because its owner is a citizen.
			if(item[3].equals("4")){
				int rand_coloring = new NumberCodec().randomInt(1,7);
				db.updateCell(db.buildingsTable,0,citizen[0],12,new NumberCodec().toText(rand_coloring),false);
				db.updateCell(db.buildingsTable,0,citizen[0],9,"10",false);
				startTimedAction(db,bedroom, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false,false);

			}

			// Banks get a Vault, hospitals two Hospital Beds, schools and colleges a School Desk,
			// gyms an Exercise Bench and theaters two Benches, all owned by the new owner.
			if(item[3].equals("1")){
				startTimedAction(db,vault, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);

			}
			if(item[3].equals("2")){
				startTimedAction(db,hospitalBed, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
				startTimedAction(db,hospitalBed, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);

			}
			if(item[3].equals("25") | item[3].equals("26")){
				startTimedAction(db,schoolDesk, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);

			}
			if(item[3].equals("27")){
				startTimedAction(db,exerciseBench, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
			}
			if(item[3].equals("28")){
				startTimedAction(db,bench, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
				startTimedAction(db,bench, "0", citizen[4], citizen[5], citizen[6], c_arr[0], "0", "0", false, false);
			}
		}
	}

	public final void earnFromHospitalBed(GameDatabase db, String[] citizen, String[] building, String[] manager, Boolean save){
		String[] items = db.itemsTable.selectWhere(0,1,"22",5,"0",6,building[4],7,building[5],8,building[6],9,citizen[0],10,"0");
		if(items.length>0){
			for(int i=0;i<items.length;i++){
				// Each live bed owned by this citizen rolls separately at
				// bedUseChance (25). Every success adds hospitalBed[7], 25, to the
				// log and to totalEarnings.
				String[] b_arr = new NumberCodec().rollChance(this.bedUseChance);
				if(b_arr[0].equals("1")){
					long balance = new NumberCodec().parseLong(db.charactersTable.findRow(0,citizen[0])[25]);
					long new_balance = balance + new NumberCodec().parseLong(hospitalBed[7]);
					db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
					messageLog += "You made $"+hospitalBed[7]+" from a hospital bed.\n";
					totalEarnings += new NumberCodec().parseLong(hospitalBed[7]);
				}
			}
		}
	}

	public String[] rentBedroom(GameDatabase db, String[] building, String[] room, String[] address, boolean save){
		String[] return_string = {"0",this.messageLog};
		// building here is the renter's character row and room the bedroom item.
		long balance = new NumberCodec().parseLong(building[25]);
		long cost = this.bedroomRent;
		if(balance>=cost){
			// The renter goes into column 11, the period into column 15, and the state becomes
			// rented ("2").
			db.updateCell(db.itemsTable,0,room[0],11,building[0],save);
			db.updateCell(db.itemsTable,0,room[0],15,new NumberCodec().toText(hoursPerWeek),save);
			db.updateCell(db.itemsTable,0,room[0],16,"2",save);
			db.updateCell(db.charactersTable,0,building[0],25,new NumberCodec().toText(balance-cost),save);
			String message = "You are now renting a bedroom.\nSleeping in this house will pertect you from other citizens.";
			addManagerNote(db,message);
			this.messageLog +="You are now renting a bedroom.\nSleeping in this house will pertect you from other citizens.\n";
			// Renting may complete quest 11.
			grantBonus(db, save, building);
		}
		return_string[1] = this.messageLog;
		return return_string;
	}

	public final void applyDehydration(GameDatabase db, String characters, boolean save){
		// Reads only liquid (column 11) of the character, by id.
		String[] character = db.charactersTable.selectWhere(11,0,characters);
		String liquid = character[0];
		if(new NumberCodec().parseInt(liquid)<=0){
			if(new NumberCodec().randomInt(0,2)==0){
				String starve_message = "You are dehydrated and taking on damage, find some liquids fast!";
				addManagerNote(db,starve_message);
			}
			// At 0 liquid each call may take 4 health, energy and mood; each loss has its own
			// random gate with column2 set to 2.
			adjustStatByName(db,characters,-4,"Health",2,save);
			adjustStatByName(db,characters,-4,"Energy",2,save);
			adjustStatByName(db,characters,-4,"Mood",2,save);
		}
	}

	public void rewardLevel13(GameDatabase db, boolean save, String[] citizen){
		String[] manager = db.managerTable.findRow(0,"1");
		String manager_str = manager[17];
		// Quest 13 completes once and pays 150.
		if(manager_str.equals("13")){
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
				// The character is moved to each owned building so that demolish, which works at
				// the character's position, acts on it; the owner is then cleared.
				String[] b_arr = db.buildingsTable.findRow(0,owner_id[c]);
				db.updateCell(db.charactersTable,0,citizen[0],4,b_arr[4],save);
				db.updateCell(db.charactersTable,0,citizen[0],5,b_arr[5],save);
				db.updateCell(db.charactersTable,0,citizen[0],6,b_arr[6],save);
				if(!b_arr[1].equals("0")){
					demolish(db,citizen[0],save);
				}
				demolish(db,citizen[0],save);
				db.updateCell(db.buildingsTable,0,b_arr[0],2,"0",save);
				if(this.debugMode)
					Log.i("TownLog","character id :"+citizen[0]+" died. | sold building id: "+b_arr[0]);
			}
		}
	}

	public final void hireForJob(GameDatabase db, String[] citizen, String[] manager, Boolean save){
		// citizen is the player row passed by runDailyLogic; all of its open employee rows are
		// considered.
		String[] applications = db.employeeTable.selectWhere(0,1,citizen[0],3,"0");
		if(applications.length>0){
			new NumberCodec().shuffle(applications);
			for(int a=0;a<applications.length;a++){
				String[] employee = db.employeeTable.findRow(0,applications[a]);
				// Only applications whose column 4 is "1" are rolled. Each roll uses
				// hireChance (1) as its chance.
				if(employee[4].equals("1")){
					String[] hire_boolean = new NumberCodec().rollChance(this.hireChance);
					if(hire_boolean[0].equals("1")){
						// close every open application before taking the job
						for(int d=0;d<applications.length;d++){
							db.updateCell(db.employeeTable,0,applications[d],3,"1",save);
						}

						String[] b_arr = db.buildingsTable.findRow(0,employee[2]);
						String job_title = getJobTitle(b_arr[1],"1");
						String[] set = getTemplate(b_arr[1]);

						// The chosen row is reopened after the close-all and becomes a level 1
						// hired job with hours and promotion target from the building template.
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
						this.messageLog +="You have been hired for a job!\nCheck the newspaper for location.\n";
						String message = "You have been hired for a job!\nCheck the newspaper for location.";
						addManagerNote(db,message);
						advanceStage8(db, save, citizen);
						break;
					}
					else{
						// A failed roll takes one from the countdown; at 1 the application expires
						// instead of reaching 0, so from 48 it expires on the 48th failed roll.
						int days_applications_active = new NumberCodec().parseInt(employee[5]) -1;
						if(days_applications_active>0){
							db.updateCell(db.employeeTable,0,employee[0],5,new NumberCodec().toText(days_applications_active),save);
						}
						else{
							db.updateCell(db.employeeTable,0,employee[0],3,"1",save);
							this.messageLog +="A job application has expired.\n";
						}
					}
				}
			}
		}
	}

	public final void updateRentals(GameDatabase db, String[] citizen, String[] building, boolean save){
		// Items are found at citizen's position, and building is the character paid; demolish
		// passes the building row and the owner in that order.
		String[] rentals = db.itemsTable.selectWhere(0,6,citizen[4],7,citizen[5],8,citizen[6],10,"0");
		for(int i=0;i<rentals.length;i++){
			String[] item = db.itemsTable.findRow(0,rentals[i]);
			if(item[5].equals("0")|item[5].equals("2")){
				String[] c_arr = findTableById(item[1]);
				transferMoney(db, item[0], building, c_arr, save);
			}
		}
	}

	public final void rentBedroomToCitizen(GameDatabase db, String[] citizen, String[] building, String[] manager, Boolean save){
		String[] bedrooms = db.itemsTable.selectWhere(0,1,"25",5,"0",6,building[4],7,building[5],8,building[6],10,"0",16,"1");
		if(bedrooms.length>0){
			for(int b=0;b<bedrooms.length;b++){
				// Each listed bedroom (column 16 "1") gets its own rentChance (15)
				// roll. The room stays listed for a later call when the roll misses, or when the
				// randomly picked row fails the column 1, 23 and 24 checks.
				String[] balance_boolean = new NumberCodec().rollChance(this.rentChance);
				if(balance_boolean[0].equals("1")){
					String[] room = db.itemsTable.findRow(0,bedrooms[b]);
					int c_id = new NumberCodec().randomInt(1,db.charactersTable.rowCount());
					String[] tenant = db.charactersTable.findRow(0,new NumberCodec().toText(c_id));
					if(tenant[1].equals("0")&tenant[23].equals("0")&tenant[24].equals("0")){
						db.updateCell(db.itemsTable,0,room[0],11,tenant[0],save);
						db.updateCell(db.itemsTable,0,room[0],15,new NumberCodec().toText(hoursPerWeek),save);
						// Column 16 moves from "1" (listed) to "2" (rented), the same value
						// rentBedroom writes. Column 15 gets hoursPerWeek, 168.
						db.updateCell(db.itemsTable,0,room[0],16,"2",save);
						long balance = new NumberCodec().parseLong(db.charactersTable.findRow(0,citizen[0])[25]);
						// The owner gains bedroomRent, 100, and totalEarnings grows
						// by the same amount.
						long new_balance = balance + this.bedroomRent;
						db.updateCell(db.charactersTable,0,citizen[0],25,new NumberCodec().toText(new_balance),save);
						this.messageLog +=tenant[2]+" rented one of your bedrooms for $"+this.bedroomRent+".\n";
						totalEarnings += (long) this.bedroomRent;
					}
				}
			}
		}
	}

	public final void applyMoodLoss(GameDatabase db, String characters, boolean save){
		// Works on the player row, found by column 1 "1", and only while mood (column 9) is 0 or
		// less.
		String[] citizen = db.charactersTable.findRow(1,"1");
		if(new NumberCodec().parseInt(citizen[9])<=0){
			int maxHealth = new NumberCodec().parseInt(citizen[17]);
			// college_int holds the school level (column 43) and college_cre the college level
			// (column 44); each can drop by one per call.
			int college_int = new NumberCodec().parseInt(citizen[43]);
			int college_cre = new NumberCodec().parseInt(citizen[44]);
			int roll_stat_health = 0;
			int roll_stat_intellect = 0;
			int roll_stat_creative = 0;
			// maxHealth (column 17) can drop only while it is above baseHealth (20), and never
			// below it: 21 becomes 20, and 20 is left alone.
			if(maxHealth>new NumberCodec().parseInt(this.baseHealth) && new NumberCodec().rollChance(this.bonusChance)[0].equals("1")){
				roll_stat_health = 1;
			}
			if(college_int>0 && new NumberCodec().rollChance(this.bonusChance)[0].equals("1")){
				roll_stat_intellect = 1;
			}
			if(college_cre>0 && new NumberCodec().rollChance(this.bonusChance)[0].equals("1")){
				roll_stat_creative = 1;
			}

			if(roll_stat_health==1){
				int new_health = maxHealth-1;
				if(new_health<new NumberCodec().parseInt(this.baseHealth)){
					new_health = new NumberCodec().parseInt(this.baseHealth);
				}
				db.updateCell(db.charactersTable,0,citizen[0],17,new NumberCodec().toText(new_health),save);
				String message = "You are out of Mood, You lost a MaxHealth Level.\nFind a Movie Theater, Select a Bench, then watch a Movie to refill your Mood.";
				addManagerNote(db,message);
			}
			if(roll_stat_intellect==1){
				college_int -= 1;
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
			// After any loss, an extra warning note may follow.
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
			// Quest 14: the first four calls pay 50 each and the fifth pays 100 and completes it,
			// 300 in all.
			int manager_int = new NumberCodec().parseInt(manager[18]);
			manager_int+=1;
			if(manager_int < this.graceDays){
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
		// Soft-deletes every live item the character owns.
		String[] items = db.itemsTable.selectWhere(0,9,citizen[0],10,"0");
		if(items.length>0){
			for(int i =0;i<items.length;i++){
				db.updateCell(db.itemsTable,0,items[i],10,"1",save);
				if(this.debugMode)
					Log.i("TownLog","deleted item: "+items[i]);
			}
		}
	}
    /**
     * shopMultiplier is the energy a sleeping character regains per hour in runDailyRoutine.
     */
    public int shopMultiplier = 2;

    public final void runSchoolDay(GameDatabase db, String[] player, String[] manager, Boolean useDatabase) {
        boolean canTeach = true;
        // canTeach turns false when the player is in a house (type 4) with their own unlisted
        // bedroom there or one they rent there.
        if (!player[6].equals("0")) {
            String[] school = db.buildingsTable.getRow(4, player[4], 5, player[5], 6, player[6], 1, "4");
            if (school.length > 0) {
                // If either condition is true, this prevents teaching.
                String[] list = db.itemsTable.selectColumn(0, 6, school[4], 7, school[5], 8, school[6], 5, "0", 1,
                        "25", 10, "0");
                if (list.length > 0) {
                    for (int o = 0; o < list.length; o++) {
                        String[] item = db.itemsTable.getRow(0, list[o]);
                        boolean curBool = true;
                        boolean con1 = item[9].equals(player[0]);
                        boolean con1_2 = item[16].equals("0");
                        if (con1 && con1_2) {
                            curBool = false;
                        }
                        boolean con2 = item[11].equals(player[0]);
                        if (con2) {
                            curBool = false;
                        }
                        if (!curBool) {
                            canTeach = false;
                        }
                    }
                }
            }
        }

        // Living citizens at the player's exact position.
        String[] cList = db.charactersTable.selectColumn(0, 1, "0", 4, player[4], 5, player[5], 6, player[6], 23,
                "0", 24, "0");
        if (cList.length > 0) {
            // sleep is one draw for everyone; a draw of 0 moves all of them, otherwise each
            // citizen moves on its own eatChance roll.
            int numResult = new NumberCodec().randomBetween(0, 20);
            // When nobody can teach, every character here is moved to a random spot.
            int sleep = numResult;
            if (!canTeach) {
                sleep = 0;
            }
            for (int y = 0; y < cList.length; y++) {
                boolean eat = new NumberCodec().roll(eatChance)[0].equals("1");
                if (eat | sleep == 0) {
                    int rand = 0;
                    int rand2 = 0;
                    int rand3 = 0;

                    // The bounds are the map's size, columns 2 and 3 (maxx, maxy) of the manager
                    // row. Each new coordinate is at most that value minus 1.
                    rand = new NumberCodec().randomBetween(0, new NumberCodec().parseInt(manager[2]) - 1);
                    rand2 = new NumberCodec().randomBetween(0, new NumberCodec().parseInt(manager[3]) - 1);

                    rand3 = new NumberCodec().randomBetween(0, 4);
                    db.updateCell(db.charactersTable, 0, cList[y], 4, new NumberCodec().toText(rand),
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, cList[y], 5, new NumberCodec().toText(rand2),
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, cList[y], 6, new NumberCodec().toText(rand3),
                            useDatabase);
                }
            }
        }

        if (!canTeach) {
            return;
        }
        // Attendance starts at baseAttendance and gains lectureWeight per non-empty building
        // sharing the player's x and y: two give 3 + 2 × 2 = 7, then a draw from 0 to that.
        int attendance = baseAttendance;
        String data = "";
        cList = db.buildingsTable.selectColumn(0, 4, player[4], 5, player[5]);
        if (cList.length > 0) {
            for (int u = 0; u < cList.length; u++) {
                data = db.buildingsTable.getRow(0, cList[u])[1];
                if (!data.equals("0")) {
                    attendance = attendance + lectureWeight;
                }
            }
        }

        attendance = new NumberCodec().randomBetween(0, attendance);
        for (int i = 0; i < attendance; i++) {
            // Each try needs a passing payInterval roll and a random living citizen; the first
            // such citizen is reset and the method returns.
            boolean pay = new NumberCodec().roll(payInterval)[0].equals("1");
            if (pay == true) {
                String payment = "";
                int choice = new NumberCodec().randomBetween(1, db.charactersTable.rowCount());
                String[] student = db.charactersTable.getRow(0, new NumberCodec().toText(choice));
                if (student[1].equals("0") & student[23].equals("0") & student[24].equals("0")) {
                    int rand = 0;
                    // The last passing roll sets the cash cap (20, 50, 200, 500 or 1000), and the
                    // cash is drawn from 0 up to it.
                    if (new NumberCodec().roll(80)[0].equals("1")) {
                        rand = 20;
                    }
                    if (new NumberCodec().roll(50)[0].equals("1")) {
                        rand = 50;
                    }
                    if (new NumberCodec().roll(30)[0].equals("1")) {
                        rand = 200;
                    }
                    if (new NumberCodec().roll(10)[0].equals("1")) {
                        rand = 500;
                    }
                    if (new NumberCodec().roll(1)[0].equals("1")) {
                        rand = 1000;
                    }
                    rand = new NumberCodec().randomBetween(0, rand);
                    payment = new NumberCodec().toText(rand);
                    String profession = student[12];
                    String companyName = student[17];
                    // Stats come from column 14 of the manager row, not from the student. For
                    // example, stats 3 gives lower 0 after the clamp and upper 8. Only the lower
                    // bound is clamped.
                    int stats = new NumberCodec().parseInt(manager[14]);

                    int upper = stats + 5;
                    int lower = stats - 5;
                    if (lower < 0) {
                        lower = 0;
                    }
                    int outcome = 0;
                    if (new NumberCodec().roll(20)[0].equals("1")) {
                        outcome = new NumberCodec().randomBetween(0, stats);
                    } else {
                        outcome = new NumberCodec().randomBetween(lower, upper);
                    }
                    // The chosen citizen moves to the player, gets energy and health from its own
                    // columns 12 and 17, the drawn cash, a cleared column 33 and the outcome as
                    // pickpocket level.
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 4, player[4],
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 5, player[5],
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 6, player[6],
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 8,
                            profession, useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 16,
                            companyName, useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 25,
                            payment, useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 33, "0",
                            useDatabase);
                    db.updateCell(db.charactersTable, 0, new NumberCodec().toText(choice), 39,
                            new NumberCodec().toText(outcome), useDatabase);
                    return;
                }
            }
        }
    }

    public final void stockIngredients(GameDatabase db, String[] player, String[] building, String[] manager,
            Boolean useDatabase) {
        if (new NumberCodec().roll(cookChance)[0].equals("1")) {
            String[] ingList = db.itemsTable.selectColumn(0, 1, "26", 6, building[4], 7, building[5], 8, building[6],
                    10, "0", 5, "2");
            // New ingredients are started only while fewer than 5 matching rows exist at the
            // building, and only one set per passing roll.
            if (ingList.length < 5) {
                String[] ing = ingredientDefaults;
                startTimedAction(db, ing, "2", building[4], building[5], building[6], "0", "0", ing[7], false,
                        useDatabase);
            }
        }
    }

    public final void decayNeeds(GameDatabase db, String characterId, boolean useDatabase) {
        adjustStatByName(db, characterId, -energyPenalty, "Energy", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Mood", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Food", 0, useDatabase);
        adjustStatByName(db, characterId, -1, "Liquid", 0, useDatabase);
    }

    public final void markQueuedItemsReady(GameDatabase db, String[] character, boolean useDatabase) {
        // Closes every open employee row of the character, applications and jobs alike.
        String[] list = db.employeeTable.selectColumn(0, 1, character[0], 3, "0");
        if (list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                db.updateCell(db.employeeTable, 0, list[i], 3, "1", useDatabase);
            }
        }
    }

    public final void cookMeal(GameDatabase db, String[] character, String[] manager, Boolean useDatabase) {
        // okay stays true unless the player is in their own unlisted bedroom or one they rent, the
        // same protection pickpocketVictims uses.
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
            if (new NumberCodec().roll(cookAttemptChance)[0].equals("1")) {
                String[] people = db.charactersTable.selectColumn(0, 1, "0", 4, character[4], 5, character[5], 6,
                        character[6], 23, "0", 24, "0");
                if (people.length > 0) {
                    // The first entry after shuffling is the randomly chosen character.
                    new NumberCodec().shuffle(people);
                    String selected = people[0];
                    String[] victim = db.charactersTable.getRow(0, selected);
                    // A random citizen at the player's position makes ten pickpocket attempts on
                    // the player; each attempt costs the citizen energy.
                    for (int u = 0; u < 10; u++) {
                        pickpocket(db, victim[0], character[0], useDatabase);
                    }
                }
            }
        }
    }

    public final void watchMovie(GameDatabase db, String[] player, String[] building, String[] manager,
            Boolean useDatabase) {
        // Tickets come from Benches (type 0) placed in the theater; each rolls caughtChance.
        String[] ticketList = db.itemsTable.selectColumn(0, 1, "0", 5, "0", 6, building[4], 7, building[5], 8,
                building[6], 10, "0");
        if (ticketList.length > 0) {
            for (int i = 0; i < ticketList.length; i++) {
                if (new NumberCodec().roll(caughtChance)[0].equals("1")) {
                    long money = new NumberCodec().parseLong(db.charactersTable.getRow(0, player[0])[25]);
                    money = money + ticketPrice;
                    db.updateCell(db.charactersTable, 0, player[0], 25, new NumberCodec().toText(money),
                            useDatabase);
                    messageLog = messageLog + "You made $" + ticketPrice + " from a movie ticket.\n";
                    totalEarnings = totalEarnings + ticketPrice;
                }
            }
        }
    }

    // Manager row "1": column 17 holds the stage, 18 its counter and 19 whether it is done ("2").
    public boolean collectStipend(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        boolean res = false;
        // Quest 2 completes once with 30 more cash; true is returned whenever quest 2 is current.
        if (manager[17].equals("2")) {
            if (!manager[19].equals("2")) {
                db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                long money = new NumberCodec().parseLong(character[25]);
                money = money + 30;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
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
        // Quest 3: the fifth call completes it and gives two Sandwiches and two Coffees into the
        // inventory.
        if (manager[17].equals("3")) {
            int count = new NumberCodec().parseInt(manager[18]);
            count = count + 1;
            if (count < cooldown) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberCodec().toText(count), useDatabase);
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

    public final void runDailyRoutine(GameDatabase db, String[] character, String[] manager, Boolean useDatabase) {
        boolean allow = true;
        // lastPayment is the hours left to work (column 42).
        int lastPayment = new NumberCodec().parseInt(character[42]);
        int energy = new NumberCodec().parseInt(character[8]);
        // Each working hour adds one to the job's hours (column 11) and takes one from the hours
        // left and from energy.
        if (lastPayment > 0) {
            String[] employeeList = db.employeeTable.getRow(1, character[0], 3, "0", 6, "1");
            if (employeeList.length > 0) {
                int wage = new NumberCodec().parseInt(employeeList[11]);
                wage = wage + 1;
                db.updateCell(db.employeeTable, 0, employeeList[0], 11, new NumberCodec().toText(wage),
                        useDatabase);
            }
            lastPayment = lastPayment - 1;
            energy = energy - 1;
            db.updateCell(db.charactersTable, 0, character[0], 42, new NumberCodec().toText(lastPayment),
                    useDatabase);
            db.updateCell(db.charactersTable, 0, character[0], 8, new NumberCodec().toText(energy),
                    useDatabase);
        }

        // A bed held by the character heals hospitalBed[6], 1, per hour up to maxHealth; at full
        // health the bed is freed.
        String[] bedList = db.itemsTable.getRow(1, "22", 10, "0", 11, character[0], 5, "0");
        if (bedList.length > 0) {
            int noob = new NumberCodec().parseInt(character[16]);
            int inc = new NumberCodec().parseInt(hospitalBed[6]);
            int fin = noob + inc;
            if (fin > new NumberCodec().parseInt(character[17])) {
                fin = new NumberCodec().parseInt(character[17]);
            }
            db.updateCell(db.charactersTable, 0, character[0], 16, new NumberCodec().toText(fin),
                    useDatabase);
            if (fin < new NumberCodec().parseInt(character[17])) {
                // allow false keeps the character asleep while still healing.
                allow = false;
            } else {
                db.updateCell(db.itemsTable, 0, bedList[0], 11, "0", useDatabase);
                if (new NumberCodec().parseInt(character[8]) >= new NumberCodec().parseInt(character[12])) {
                    db.updateCell(db.charactersTable, 0, character[0], 20, "0", useDatabase);
                }
            }
        }

        if (character[20].equals("1")) {
            if (new NumberCodec().parseInt(character[8]) < new NumberCodec().parseInt(character[12])) {
                if (debugMode == true) {
                    Log.i("GameLog", new MessageStrings().describe(character, "Sleeping"));
                }
                // points starts from energy, which already includes this hour's work cost, since
                // character[8] holds the value from before the write above. Example: energy 14
                // with a cap of 16 becomes 16.
                int points = energy;
                int numPts = new NumberCodec().parseInt(character[12]);
                points = points + shopMultiplier;
                if (points > numPts) {
                    points = numPts;
                }
                db.updateCell(db.charactersTable, 0, character[0], 8, new NumberCodec().toText(points),
                        useDatabase);
                if (points >= new NumberCodec().parseInt(character[12])) {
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

    public final void buyScheduledItems(GameDatabase db, String[] player, String[] building, String[] manager,
            Boolean useDatabase) {
        if (new NumberCodec().roll(buyItemChance)[0].equals("1")) {
            // Open employee rows at this building, used to block duplicate applicants.
            String[] applicationList = db.employeeTable.selectColumn(0, 2, building[0], 3, "0");
            // A random character id from 1 to rowCount; only a living citizen may apply.
            int randomChoice = new NumberCodec().randomBetween(1, db.charactersTable.rowCount());

            String[] newAccount = db.charactersTable.getRow(0, new NumberCodec().toText(randomChoice));
            if (newAccount[1].equals("0") & newAccount[23].equals("0") & newAccount[24].equals("0")) {
                boolean allow = true;
                // Only rows still open (column 3 "0") for this building are checked. A character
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
                    add_SQL_employee(db, newAccount[0], building[0], "0", "1", new NumberCodec().toText(applyWaitHours),
                            "0", "0", building[2], building[1], "0", "0", "0", "0", "0", "0", useDatabase);
                }
            }
        }

        // Pending applications count down one per call and close once below 0: from 48 that
        // happens on the 49th call.
        String[] employees = db.employeeTable.selectColumn(0, 2, building[0], 3, "0", 4, "1");
        if (employees.length > 0) {
            for (int i = 0; i < employees.length; i++) {
                String[] employee = db.employeeTable.getRow(0, employees[i]);
                int pay = new NumberCodec().parseInt(employee[5]);
                pay = pay - 1;
                if (pay < 0) {
                    db.updateCell(db.employeeTable, 0, employee[0], 3, "1", useDatabase);
                } else {
                    db.updateCell(db.employeeTable, 0, employee[0], 5, new NumberCodec().toText(pay),
                            useDatabase);
                }
            }
        }
    }

    public void advanceStage4(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        // Quest 4 completes on its second call with 40 cash.
        if (manager[17].equals("4")) {
            int count = new NumberCodec().parseInt(manager[18]);
            count = count + 1;
            if (count < 2) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberCodec().toText(count), useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    long money = new NumberCodec().parseLong(character[25]);
                    money = money + 40;
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                            useDatabase);
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                }
            }
        }
    }

    public final void earnFromSchoolDesk(GameDatabase db, String[] character, String[] building, Boolean useDatabase) {
        String[] deskList = db.itemsTable.selectColumn(0, 1, "27", 5, "0", 6, building[4], 7, building[5], 8, building[6],
                10, "0");
        if (deskList.length > 0) {
            for (int i = 0; i < deskList.length; i++) {
                // Each desk rolls deskSellChance; a pass pays schoolConfig[0], 100, onto a fresh
                // wallet read.
                if (new NumberCodec().roll(deskSellChance)[0].equals("1")) {
                    long money = new NumberCodec().parseLong(db.charactersTable.getRow(0, character[0])[25]);
                    money = money + new NumberCodec().parseInt(schoolConfig[0]);
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                            useDatabase);
                    messageLog = messageLog + "You made $" + schoolConfig[0] + " from a School Desk.\n";
                    totalEarnings = totalEarnings + new NumberCodec().parseInt(schoolConfig[0]);
                }
            }
        }
    }

    public final void sellInventory(GameDatabase db, String[] player, String[] building, String[] manager,
            Boolean useDatabase) {
        // For-sale items (location "2") at the building's position; each sale price comes from
        // item column 12.
        String[] items = db.itemsTable.selectColumn(0, 5, "2", 6, building[4], 7, building[5], 8, building[6], 10, "0");
        if (items.length > 0) {
            long money = new NumberCodec().parseLong(db.charactersTable.getRow(0, player[0])[25]);
            for (int i = 0; i < items.length; i++) {
                // The type in building[1] picks the chance. 5 to 8 and 15 to 18 use
                // mediumSellChance, 9 to 11 and 19 to 21 use highSellChance, 12 to 14 and 22 to 24
                // use baseBuildCost, and anything else uses defaultSellChance.
                int chance = defaultSellChance;
                if (building[1].equals("5") | building[1].equals("6") | building[1].equals("7") |
                        building[1].equals("8") | building[1].equals("15") | building[1].equals("16") |
                        building[1].equals("17") | building[1].equals("18")) {
                    chance = mediumSellChance;
                }
                if (building[1].equals("9") | building[1].equals("10") | building[1].equals("11") |
                        building[1].equals("19") | building[1].equals("20") | building[1].equals("21")) {
                    chance = highSellChance;
                }
                boolean effectedBuild = false;
                if (building[1].equals("12") | building[1].equals("13") | building[1].equals("14") |
                        building[1].equals("22") | building[1].equals("23")) {
                    effectedBuild = true;
                }
                if (building[1].equals("24") | effectedBuild) {
                    chance = baseBuildCost;
                }
                boolean con1 = false;
                if (new NumberCodec().roll(chance)[0].equals("1")) {
                    con1 = true;
                }

                if (con1 == true) {
                    String[] item = db.itemsTable.getRow(0, items[i]);
                    money = money + new NumberCodec().parseLong(item[12]);
                    db.updateCell(db.itemsTable, 0, item[0], 10, "1", useDatabase);
                    messageLog = messageLog + item[2] + " was sold for $ " + item[12] + ".\n";
                    totalEarnings = totalEarnings + new NumberCodec().parseLong(item[12]);
                }
            }
            // Sales add to one running total that starts from the stored cash and is written once
            // after the loop.
            if (money > 0) {
                db.updateCell(db.charactersTable, 0, player[0], 25, new NumberCodec().toText(money),
                        useDatabase);
            }
        }
    }

    public void advanceStage5(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        // Quest 5 completes on the second purchase with 50 cash.
        if (manager[17].equals("5")) {
            int count = new NumberCodec().parseInt(manager[18]);
            count = count + 1;
            if (count < 2) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberCodec().toText(count), useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                    long money = new NumberCodec().parseLong(character[25]);
                    money = money + 50;
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                            useDatabase);
                }
            }
        }
    }

    public final boolean refreshStatusFlag(GameDatabase db, String[] person, String[] dwelling, Boolean useDatabase) {
        boolean result = true;
        boolean con1 = false;
        // person holds a building row and dwelling the player's row here; lots without an owner
        // and houses are left as they are.
        if (person[2].equals("0")) {
            con1 = true;
        }
        boolean con2 = false;
        if (person[1].equals("4")) {
            con2 = true;
        }
        if (con1 | con2) {
            return result;
        }

        // checkCarryWeight counts the building's staff under the player: an open building larger
        // than that need closes (column 10 "1"), and a closed one no larger reopens. Example: size
        // 10 with no staff needs 5, so it closes; one employee makes the need 10 and it reopens.
        String[] weightResult = checkCarryWeight(db, dwelling, person);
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
        // Quest 6: the first four bags pay 40 each, and the fifth pays 160 and completes it.
        if (manager[17].equals("6")) {
            int count = new NumberCodec().parseInt(manager[18]);
            count = count + 1;
            if (count < maxApplications) {
                db.updateCell(db.managerTable, 0, "1", 18, new NumberCodec().toText(count), useDatabase);
                long money = new NumberCodec().parseLong(character[25]);
                money = money + 40;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                        useDatabase);
            } else {
                if (!manager[19].equals("2")) {
                    db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                    long money = new NumberCodec().parseLong(character[25]);
                    money = money + 160;
                    db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                            useDatabase);
                }
            }
        }
    }

    public void advanceStage8(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        // Quest 8 completes once when the player is hired, paying 150.
        if (manager[17].equals("8")) {
            if (!manager[19].equals("2")) {
                db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                long money = new NumberCodec().parseLong(character[25]);
                money = money + 150;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                        useDatabase);
            }
        }
    }

    public void advanceStage9(GameDatabase db, boolean useDatabase, String[] character) {
        String[] manager = db.managerTable.getRow(0, "1");
        // Quest 9 completes once on a hospital stay, paying 100.
        if (manager[17].equals("9")) {
            if (!manager[19].equals("2")) {
                db.updateCell(db.managerTable, 0, "1", 19, "2", useDatabase);
                long money = new NumberCodec().parseLong(character[25]);
                money = money + 100;
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(money),
                        useDatabase);
            }
        }
    }
}
