package unnamed;
import android.util.Log;
import android.widget.TextView;

// Game rules: item templates, quests, movement and the actions characters take on each other.
public class ActionHandler {
    public String version = "Alpha: 3.3.5";
    public boolean enabled = true;
    public GameData gameData = new GameData();

    public boolean isPaused = false;
    public boolean debugMode = false;
    public boolean gameOver = false;
    public boolean cheatsEnabled = false;
    public boolean allowAdvance = false;
    public String baseEnergy = "5";
    public String baseLiquid = "60";
    public String baseHealth = "10";
    public String defaultSalary = "150";

    /**
     * Item template layout: [0] price, [1] and [2] are read as name fields (upgradeBuilding uses
     * [2] as the name), [3] the template id that findTableById matches, and [8] is passed on as
     * actionID for quest rewards.
     */
    public String[] bench = {"100", "2", "Bench", "0", "0", "0", "0", "0", "0", "0"};
    public String[] vault = {"200", "5", "Vault", "1", "0", "100", "0", "0", "0", "0"};
    public String[] hospitalBed = {"200", "2", "Hospital Bed", "22", "0", "0", "1", "25", "0", "0"};
    public String[] emptyBox = {"0", "0", "Empty Box", "23", "0", "0", "0", "0", "0", "0"};
    public String[] garbage = {"0", "0", "Garbage", "24", "0", "0", "0", "0", "0", "0"};
    public String[] bedroom = {"1000", "10", "Bedroom", "25", "0", "0", "0", "0", "0", "0"};
    public String[] ingredientDefaults = {"200", "2", "Ingredients", "26", "0", "0", "60", "400", "0", "0"};
    public String[] schoolDesk = {"400", "2", "School Desk", "27", "0", "0", "0", "0", "0", "0"};
    public String[] exerciseBench = {"400", "3", "Exercise Bench", "28", "0", "0", "0", "0", "0", "0"};
    public String[] apple = {"2", "1", "Apple", "2", "0", "0", "1", "1", "0", "1"};
    public String[] watermelon = {"5", "1", "WaterMelon", "3", "0", "0", "3", "1", "0", "2"};
    public String[] potato = {"10", "1", "Potato", "4", "0", "0", "4", "1", "0", "4"};
    public String[] bread = {"15", "1", "Bread", "5", "0", "0", "6", "2", "0", "7"};
    public String[] eggs = {"20", "1", "Eggs", "6", "0", "0", "8", "2", "0", "10"};
    public String[] salad = {"25", "1", "Salad", "7", "0", "0", "10", "2", "0", "13"};
    public String[] sandwich = {"30", "1", "Sandwich", "8", "0", "0", "12", "3", "0", "16"};
    public String[] pasta = {"35", "1", "Pasta", "9", "0", "0", "15", "3", "0", "19"};
    public String[] steak = {"40", "1", "Steak", "10", "0", "0", "17", "3", "0", "22"};
    public String[] lobster = {"45", "1", "Lobster", "11", "0", "0", "20", "4", "0", "25"};
    public String[] cupOfWater = {"2", "1", "Cup of Water", "12", "0", "0", "1", "1", "1", "1"};
    public String[] waterBottle = {"5", "1", "Water Bottle", "13", "0", "0", "3", "1", "1", "2"};
    public String[] jugOfWater = {"10", "1", "Jug of Water", "14", "0", "0", "4", "1", "1", "4"};
    public String[] milk = {"15", "1", "Milk", "15", "0", "0", "6", "2", "1", "7"};
    public String[] juice = {"20", "1", "Juice", "16", "0", "0", "8", "2", "1", "10"};
    public String[] tea = {"25", "1", "Tea", "17", "0", "0", "10", "3", "1", "13"};
    public String[] coffee = {"30", "1", "Coffee", "18", "0", "0", "12", "3", "1", "16"};
    public String[] soda = {"35", "1", "Soda", "19", "0", "0", "15", "4", "1", "19"};
    public String[] largeSoda = {"40", "1", "Large Soda", "20", "0", "0", "17", "5", "1", "22"};
    public String[] energyDrink = {"45", "1", "Energy Drink", "21", "0", "0", "20", "8", "1", "25"};

    public int healthRate = 2;
    public int bankUnlock = 10;
    public int maxRounds = 30;
    public int roundStep = 15;
    public int maxTurns = 30;
    public int turnStep = 15;

    /**
     * The order quests are played in. Entries are quest ids, which index questTitles directly, not
     * positions in this list.
     */
    public String[] questOrder = {"0", "2", "1", "3", "4", "5", "10", "9", "6", "14", "7", "11", "8", "13", "12"};
    public String[] questTitles = {"The New Citizen", "The Explorer", "The Introduction", "The Explorer 2", "Survive", "The Search", "Garbage", "The Dirty Thief", "The Job Hunt", "Your Health", "The Bank", "A New Home", "The Promotion", "Education", "Passing Time"};
    public int questGoal = 50;
    public int energyPenalty = 1;
    public String messageLog = "";

    public void addQuestProgress(GameDatabase db, boolean doChecks, String[] characterRef, long amount) {

        String[] manager = db.managerTable.getRow(0, "1");

        if (manager[17].equals("7")) {

            // Progress counts only while quest id 7 is active. The total is stored only while
            // below questGoal. Example: 45 stored plus 10 gives 55, which is at least 50, so the
            // quest is marked complete instead.
            long progress = new NumberCodec().toInt(manager[18]) + amount;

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

    /**
     * Zeroes column 8, the value movement compares against energyPenalty, so the character cannot
     * move or change place until it rises again.
     */
    public void resetEntry(GameDatabase db, String[] characterRef) {

        db.updateCell(db.charactersTable, 0, characterRef[0], 8, "0", false);

    }

    public void addCash(GameDatabase db, String[] characterRef, int amount, boolean doCheck) {

        NumberCodec numCodec = new NumberCodec();

        // A negative amount subtracts. Nothing stops cash from going below zero.
        long currentCash = numCodec.toLong(characterRef[25]);
        long newCash = currentCash + amount;

        db.updateCell(db.charactersTable, 0, characterRef[0], 25, numCodec.toText(newCash), doCheck);

    }

    public void startTimedAction(GameDatabase db, String[] itemRef, String placeholderOne, String placeholderTwo, String placeholderThree, String placeholderFour, String characterID, String actionID, String placeholderFive, boolean useMarket, boolean doChecks) {

        String[] character = db.charactersTable.getRow(0, characterID);
        String itemID = itemRef[1];
        String sourceID = itemRef[2];
        String arrayID = itemRef[3];
        String itemName = itemRef[4];
        String longX = itemRef[0];
        String sourceType;

        sourceType = "0";
        // sourceType is "1" only when an existing character has column 1 "0". A missing character
        // row leaves it "0". The lookup happens before useMarket clears characterID, so it always
        // reflects the caller's character.
        if (character.length > 0) {

            if (character[1].equals("0")) {

                sourceType = "1";

            }

        }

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

        insertEmployeeRow(db, arrayID, sourceID, itemName, itemID, placeholderOne, placeholderTwo, placeholderThree, placeholderFour, characterID, "0", "0", longX, actionID, "0", placeholderFive, sourceType, doChecks);

    }

    public void updateItemState(GameDatabase db, String[] characterRef, String placeholderByType, boolean useRandom, boolean doChecks) {

        // Column 20 is set before the random branch, so it is marked even when no item row
        // matches.
        db.updateCell(db.charactersTable, 0, characterRef[0], 20, "1", doChecks);

        if (useRandom) {

            resetEntry(db, characterRef);
            rewardLevel14(db, doChecks, characterRef);

        }

        String[] boxArray = db.itemsTable.getRow(0, placeholderByType);

        if (boxArray.length > 0) {

            // Only empty boxes (template 23) have a use count in column 15. Example: 3 becomes 2
            // and is stored. At 1 the count reaches 0, so column 10 is set to "1" instead, which
            // removes the box from later searches. useRandom does the same at once.
            if (boxArray[1].equals("23")) {

                boolean updateRow = false;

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

    public final void pickpocketVictims(GameDatabase db, String[] characterRef, String[] posMism, Boolean doChecks) {

        String longX = characterRef[4];
        String longY = characterRef[5];
        String longZ = characterRef[6];

        // Bedroom items (type 25, the bedroom template id) on the character's exact square, with
        // column 10 still "0", decide whether the pickpocket is seen. Items whose column 10 is "1"
        // drop out of this search.
        String[] myItemsMorePickyItemSanitizeResult = db.itemsTable.select(0, 1, "25", 6, longX, 7, longY, 8, longZ, 10, "0");

        boolean exposed = true;

        if (myItemsMorePickyItemSanitizeResult.length > 0) {

            for (int ee = 0; ee < myItemsMorePickyItemSanitizeResult.length; ee++) {

                String[] myItem = db.itemsTable.getRow(0, myItemsMorePickyItemSanitizeResult[ee]);

                // The character stays hidden when it owns a bedroom here (column 9) whose column
                // 16 is "0", or when it is the one recorded in column 11. One match ends the
                // search.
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

            // The passive fight happens only when roll(healthRate) comes up "1". Filters 23 and 24
            // set to "0" select living characters, the columns ageCharacter sets on death.
            if (new NumberCodec().roll(healthRate)[0].equals("1")) {

                String[] myGoodItemsMorePickyItemSanitizeResultCop = db.charactersTable.select(0, 1, "0", 4, longX, 5, longY, 6, longZ, 23, "0", 24, "0");

                if (myGoodItemsMorePickyItemSanitizeResultCop.length > 0) {

                    new NumberCodec().shuffle(myGoodItemsMorePickyItemSanitizeResultCop);
                    String[] copyOfCop = db.charactersTable.getRow(0, myGoodItemsMorePickyItemSanitizeResultCop[0]);

                    for (int drifler = 0; drifler < 10; drifler++) {

                        fight(db, copyOfCop[0], characterRef[0], doChecks);

                    }

                }

            }

            // Every living non-player character here with column 33 set fights back, ten times
            // each. Column 33 is then cleared, so each one strikes back only once per flag. A
            // neighbour already picked above can fight again here.
            String[] myBadAtSocietyNeighbors = db.charactersTable.select(0, 1, "0", 4, longX, 5, longY, 6, longZ, 23, "0", 24, "0", 33, "1");

            if (myBadAtSocietyNeighbors.length > 0) {

                for (int ee = 0; ee < myBadAtSocietyNeighbors.length; ee++) {

                    String[] neighbor = db.charactersTable.getRow(0, myBadAtSocietyNeighbors[ee]);

                    for (int drifler = 0; drifler < 10; drifler++) {

                        messageLog = messageLog + neighbor[2] + " remembered your pickpocket actions and attacks back.\n";
                        fight(db, neighbor[0], characterRef[0], doChecks);

                    }

                    db.updateCell(db.charactersTable, 0, neighbor[0], 33, "0", doChecks);

                }

            }

        }

    }

    public final void openBankAccount(GameDatabase db, String[] posMism, String[] characterRef, String[] playerRef, Boolean doChecks) {

        String longX = characterRef[4];
        String longY = characterRef[5];
        String longZ = characterRef[6];

        // Searches for vault items (type 1) at the character's position with columns 5 and 10 at
        // "0". Each one gets its own roll(bankUnlock) chance per call.
        String[] myItemsMorePickyItemSanitizeResult = db.itemsTable.select(0, 1, "1", 5, "0", 6, longX, 7, longY, 8, longZ, 10, "0");

        if (myItemsMorePickyItemSanitizeResult.length > 0) {

            for (int ee = 0; ee < myItemsMorePickyItemSanitizeResult.length; ee++) {

                if (new NumberCodec().roll(bankUnlock)[0].equals("1")) {

                    String[] yapNeighbors = db.itemsTable.getRow(0, myItemsMorePickyItemSanitizeResult[ee]);
                    String[] bankMembers = db.bankTable.select(0, 3, yapNeighbors[0], 4, "0");

                    // New members are added only while the count of active rows (column 4 "0") for
                    // this vault is below the vault's column 4.
                    if (bankMembers.length < new NumberCodec().toInt(yapNeighbors[4])) {

                        boolean notMember = true;

                        // Picks a character id from 1 to rowCount, so this relies on character ids
                        // being contiguous from 1. Only living characters whose column 1 is "0"
                        // can join, and only if they are not already members of this vault.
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

                                createAccount(db, randomPlayerRef[0], "0", yapNeighbors[0], "0", doChecks);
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

        Runnable saver = new Runnable() {
            @Override
            public void run() {
                // This locks the Runnable created for this call. Any exception stops the remaining
                // saves of this call and is only logged. Tables are written in a fixed order, and
                // the method returns before any write finishes.
                synchronized (this) {
                    try {
                        if (characterIds.length > 0) {
                            for (int i = 0; i < characterIds.length; i++) {
                                String[] row = db.charactersTable.getRow(0, characterIds[i]);
                                db.saveRow(db.charactersTable, 0, row[0], row);
                            }
                        }
                        if (buildingIds.length > 0) {
                            for (int i = 0; i < buildingIds.length; i++) {
                                String[] row = db.buildingsTable.getRow(0, buildingIds[i]);
                                db.saveRow(db.buildingsTable, 0, row[0], row);
                            }
                        }
                        if (itemIds.length > 0) {
                            for (int i = 0; i < itemIds.length; i++) {
                                String[] row = db.itemsTable.getRow(0, itemIds[i]);
                                db.saveRow(db.itemsTable, 0, row[0], row);
                            }
                        }
                        if (bankIds.length > 0) {
                            for (int i = 0; i < bankIds.length; i++) {
                                String[] row = db.bankTable.getRow(0, bankIds[i]);
                                db.saveRow(db.bankTable, 0, row[0], row);
                            }
                        }
                        if (recordIds.length > 0) {
                            for (int i = 0; i < recordIds.length; i++) {
                                String[] row = db.recordsTable.getRow(0, recordIds[i]);
                                db.saveRow(db.recordsTable, 0, row[0], row);
                            }
                        }
                        if (managerIds.length > 0) {
                            for (int i = 0; i < managerIds.length; i++) {
                                String[] row = db.managerTable.getRow(0, managerIds[i]);
                                db.saveRow(db.managerTable, 0, row[0], row);
                            }
                        }
                    } catch (Exception e) {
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

        // Column 6 is "0" outside and holds the place id inside, so each successful call toggles
        // between entering and leaving. travel is called whether or not the move happens.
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

        if (addYear) {

            age++;
            db.updateCell(db.charactersTable, 0, characterRef[0], 3, new NumberCodec().toText(age), doChecks);

        }

        // The death threshold is defaultSalary plus 50, which is 150 + 50 = 200. Age 201 dies. The
        // check also runs when no year is added.
        if (age > new NumberCodec().toInt(defaultSalary) + 50) {

            db.updateCell(db.charactersTable, 0, characterRef[0], 23, "1", doChecks);
            db.updateCell(db.charactersTable, 0, characterRef[0], 24, "1", doChecks);
            died = true;

        }

        return died;

    }

    /**
     * Maps a template id string to its template. An unknown id returns an empty array, so callers
     * indexing the result will fail on bad ids.
     */
    public String[] findTableById(String tableID) {

        String[] sourceID = new String[0];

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

    public String[] upgradeBuilding(GameDatabase db, String characterId, int templateId, boolean doChecks) {

        String[] returnArray = {"0", messageLog};

        String[] character = db.charactersTable.getRow(0, characterId);
        // Only a building at the character's exact position whose column 2 is the character's id
        // can be upgraded.
        String[] building = db.buildingsTable.findRow(4, character[4], 5, character[5], 6, character[6], 2, character[0]);

        boolean bought;

        if (building.length > 0) {

            long cash = new NumberCodec().toLong(character[25]);
            String[] template = getTemplate(new NumberCodec().toText(templateId));
            // Example: with cash 1500 and a bedroom price of 1000, 500 remains and the building is
            // renamed to "<name>'s Bedroom". With cash 900 nothing changes. The result is {"1" or
            // "0", messageLog}.
            long price = new NumberCodec().toInt(template[0]);

            if (cash >= price) {

                if (character[1].equals("1")) {

                    messageLog = messageLog + new Messages().purchaseMessage(template);

                }

                long remaining = cash - price;
                String buildingName = character[2] + "'s " + template[2];

                db.updateCell(db.buildingsTable, 0, building[0], 3, buildingName, doChecks);
                db.updateCell(db.charactersTable, 0, character[0], 25, new NumberCodec().toText(remaining), doChecks);
                db.updateCell(db.buildingsTable, 0, building[0], 1, new NumberCodec().toText(templateId), doChecks);

                // Column 7 is cleared on purchase, so an upgraded building no longer carries that
                // flag.
                if (building[7].equals("1")) {

                    db.updateCell(db.buildingsTable, 0, building[0], 7, "0", doChecks);

                }

                bought = true;

            } else {

                if (character[1].equals("1")) {

                    messageLog = messageLog + new Messages().cannotAfford;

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

        int isMoving = new NumberCodec().toInt(characterOne[6]);
        int Y = new NumberCodec().toInt(characterOne[5]);
        int X = new NumberCodec().toInt(characterOne[4]);

        // Moves happen only when column 6 is 0, meaning outside. Energy is re-read from the table
        // because characterOne may be out of date. North lowers Y and West lowers X.
        if (isMoving == 0) {

            if (direction.equals("North")) {

                // At the map edge nothing happens: no travel, no message, and the result stays
                // "0". An unknown direction is ignored in the same way.
                if (Y > 0) {

                    if (new NumberCodec().toInt(db.charactersTable.select(8, 0, characterOne[0])[0]) >= energyPenalty) {

                        Y--;
                        db.updateCell(db.charactersTable, 0, characterOne[0], 5, new NumberCodec().toText(Y), doChecks);

                        returnArray[0] = "1";

                        // Messages are logged only for characters whose column 1 is "1".
                        if (characterOne[1].equals("1")) {

                            messageLog = messageLog + "You moved 1 block north.\n";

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

        // The first result element is always "0". Only the log is updated by transferMoney.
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

            titleView.setText(questTitles[new NumberCodec().toInt(manager[17])]);
            rewardView.setText(questRewards[new NumberCodec().toInt(manager[17])]);
            String progress = "Your progress: " + manager[18] + "\n\n";
            questText = progress + questTexts[new NumberCodec().toInt(manager[17])];

        }

        textView.setText(questText);

        // Manager column 19 holds the quest state: "0" is new and unseen, "1" has been shown, and
        // "2" is complete and waiting for this view. A result of "1" tells the caller something
        // changed.
        if (manager[19].equals("0")) {

            returnArray[0] = "1";
            db.updateCell(db.managerTable, 0, "1", 19, "1", doChecks);

        }

        // Both checks read the row fetched above, so the "1" just written at state "0" does not
        // affect this test.
        if (manager[19].equals("2")) {

            String title = questTitles[new NumberCodec().toInt(manager[17])] + " Complete!";
            String reward = "You recieved: \n" + questRewards[new NumberCodec().toInt(manager[17])];

            titleView.setText(title);
            rewardView.setText(reward);
            textView.setText("Quest Complete!");

            int nextQuest = 0;

            // The next quest is the entry after the current id in questOrder, and after the last
            // one it is 9999. Example: current "0" leads to "2", and current "12" leads to 9999.
            // An id not in questOrder falls back to quest 0.
            for (int i = 0; i < questOrder.length; i++) {

                if (manager[17].equals(questOrder[i])) {

                    nextQuest = i == questOrder.length - 1 ? 9999 : new NumberCodec().toInt(questOrder[i + 1]);
                    break;

                }

            }

            db.updateCell(db.managerTable, 0, "1", 17, new NumberCodec().toText(nextQuest), doChecks);
            db.updateCell(db.managerTable, 0, "1", 18, "0", doChecks);
            db.updateCell(db.managerTable, 0, "1", 19, "0", doChecks);

            returnArray[0] = "1";

        }

        return returnArray;

    }

}
