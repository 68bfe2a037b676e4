package unnamed;

import java.util.List;

public class ActionHandler {
  public String version = "Alpha: 3.3.5";
  public boolean enabled = true;
  public Config config = new Config();
  public boolean isPaused = false;
  public boolean gameOver = false;
  public String baseEnergy = "5";
  public String baseLiquid = "60";
  /**
   * Index 0 is both the purchase price in buyLot and the listing price set by demolish. Index 1 is
   * the size a lot returns to after demolition.
   */
  public String[] emptyLot = {"2500", "5", "Empty Lot", "0", "0", "0", "0"}; /* {Buy Price, Size, Name, ...} */
  public int energyDrainRate = 5;
  public int baseBuildCost = 30;
  public int baseDebt = 200;
  public String[] collegeConfig = {"300", "12", "12", "10"}; /* [0] is the income of a College Desk */
  public int deskSellChance = 15;
  public int defaultWorkHours = 30;
  public int ageLimit = 15;
  public int dailyWage = 25;
  public int baseCost = 300;
  public int costPerUnit = 0;
  public int energyCostPerAttack = 2;
  public long totalEarnings = 0; /* Total earned from College Desks */

  /**
   * Messages keep accumulating across every call on this instance and are never cleared here. Each
   * method returns the full log, not just its own lines.
   */
  public String messageLog = "";

  /**
   * Resolves a fight between two characters by dice pools. Index 0 is "1" when the attacker won or
   * it was a tie, and "0" when the defender won, energy was short, or they were not together.
   * Index 1 is the whole accumulated message log.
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

    // The attack happens only when both rows hold equal values in columns 4, 5 and 6, the location
    // used throughout this class. Otherwise no energy is spent and nothing is logged beyond the
    // attempt line.
    if (char1[6].equals(char2[6]) & char1[4].equals(char2[4]) & char1[5].equals(char2[5])) {
      if (new GameUtils().parseInt(char1[8]) >= energyCostPerAttack) {
        adjustStatByName(gameDatabase, char1[0], -energyCostPerAttack, "Energy", 0, notify);

        // Each die in a pool is a coin flip, so the attacker rolls column 19 dice and the defender
        // rolls column 18 dice. For example, 3 attacker successes against 1 defender success deals
        // 2 damage to the defender.
        int char1Pool = new GameUtils().parseInt(char1[19]);
        int char1Successes = 0;
        for (int i = 0; i < char1Pool; i++) {
          if (new GameUtils().randomInt(0, 1) == 1) {
            char1Successes++;
          }
        }

        int char2Pool = new GameUtils().parseInt(char2[18]);
        int char2Successes = 0;
        for (int i = 0; i < char2Pool; i++) {
          if (new GameUtils().randomInt(0, 1) == 1) {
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
          // A tie still costs both sides 1 Health and counts as a success for the attacker.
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
      // Health is checked even when the attack failed for lack of energy. When neither side is the
      // player, both are checked.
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

  /**
   * Unlike fight, index 0 here is the message log and index 1 is the success flag.
   */
  public String[] buyLot(GameDatabase gameDatabase, String charId, boolean notify) {
    // return messageLog, and char success state
    String[] returnValue = {messageLog, "0"};
    String[] charData = gameDatabase.charactersTable.findRow(0, charId);
    String[] currentLot = gameDatabase.buildingsTable.findRow(4, charData[4], 5, charData[5],
        6, charData[6]);
    String[] lotOwner = gameDatabase.charactersTable.findRow(0, currentLot[2]);
    // Only a lot at the character's location with column 7 at "1", meaning listed for sale, can be
    // bought.
    if (currentLot[4].equals(charData[4]) & currentLot[5].equals(charData[5])
        & currentLot[6].equals(charData[6]) & currentLot[7].equals("1")) {
      long cash = new GameUtils().parseLong(charData[25]);
      // The price is always emptyLot[0], never the amount stored in column 8 of the lot.
      long price = new GameUtils().parseLong(emptyLot[0]);

      // An owner "buying" their own listed lot just withdraws it from sale, and no cash moves.
      if (charData[0].equals(currentLot[2])) {
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, currentLot[0], 7, "0", notify);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, currentLot[0], 8, "0", notify);
        returnValue[1] = "1";
        if (charData[1].equals("1")) {
          messageLog += "Your lot is no longer for sale.\n";
        }
      } else if (cash >= price) {
        gameDatabase.updateField(gameDatabase.charactersTable, 0, charId, 25,
            new GameUtils().toText(cash - price), notify);
        returnValue[1] = "1";
        if (charData[1].equals("1")) {
          messageLog += "You purchased this lot for $" + price + ".\n";
        }
        // The seller is paid only when the lot had a real owner id and that owner's row exists.
        // Otherwise the price leaves the game.
        if (!currentLot[2].equals("0") && lotOwner.length > 0) {
          long ownerCash = new GameUtils().parseLong(lotOwner[25]) + price;
          gameDatabase.updateField(gameDatabase.charactersTable, 0, currentLot[2], 25,
              new GameUtils().toText(ownerCash), notify);
          if (lotOwner[1].equals("1")) {
            messageLog += charData[2] + " purchased this lot from you for $" + price
                + ".\n";
          }
        }
        String createLot = charData[2] + "'s " + emptyLot[2];
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, currentLot[0], 3, createLot, notify);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, currentLot[0], 2, charId, notify);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, currentLot[0], 7, "0", notify);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, currentLot[0], 8, "0", notify);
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

    // Column 6 at "0" means the character is not inside a building, so both refusal messages are
    // logged.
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
          // Item type "22" may only be placed in a building of type "2". Every other type needs
          // only room.
          if (item[1].equals("22")) {
            if (!charBuilding[1].equals("2")) {
              valid = false;
            }
          }
          if (valid) {
            returnString[0] = "1";

            // Column 5 at "0" with the location copied into columns 6 to 8 marks the item as
            // placed in this building.
            gameDatabase.updateField(gameDatabase.itemsTable, 0, itemId, 5, "0", notify);
            gameDatabase.updateField(gameDatabase.itemsTable, 0, itemId, 6, charData[4], notify);
            gameDatabase.updateField(gameDatabase.itemsTable, 0, itemId, 7, charData[5], notify);
            gameDatabase.updateField(gameDatabase.itemsTable, 0, itemId, 8, charData[6], notify);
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
    int foodEffect = new GameUtils().parseInt(itemData[6]);
    adjustStatByName(gameDatabase, charData[0], foodEffect, "Food", 0, notify);
    int energyEffect = new GameUtils().parseInt(itemData[7]);
    adjustStatByName(gameDatabase, charData[0], energyEffect, "Energy", 0, notify);
    // Column 10 at "1" marks the item consumed. Other queries here match only column 10 at "0", so
    // the item drops out of them.
    gameDatabase.updateField(gameDatabase.itemsTable, 0, itemId, 10, "1", notify);
    if (charData[1].equals("1")) {
      messageLog += "You ate a " + itemData[2] + ".\n";
    }
    returnString[1] = messageLog;
    return returnString;
  }

  public String[] assignWorker(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, String empId, boolean notify) {
    String[] returnValue = {"0", messageLog};
    // The employee must belong to this building and this employer, with columns 3 and 4 at "0" and
    // column 6 at "1". Setting column 3 to "1" below keeps the same row from being assigned twice.
    String[] emp = gameDatabase.employeeTable.findRow(1, empId, 2, buildingData[0], 3, "0",
        4, "0", 6, "1", 8, charData[0]);
    if (emp.length > 0 && charData[4].equals(buildingData[4])
        & charData[5].equals(buildingData[5]) & charData[6].equals(buildingData[6])
        & buildingData[2].equals(charData[0])) {
      gameDatabase.updateField(gameDatabase.employeeTable, 0, emp[0], 3, "1", notify);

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
    long cash = new GameUtils().parseLong(charData[25]);
    int buildingSize = new GameUtils().parseInt(buildingData[9]);
    int buildingCost = computeCost(buildingSize);
    String employees[] = checkCarryWeight(gameDatabase, charData, buildingData);
    // The size upgrade goes ahead when the worker check returns "0" in index 0, or always for
    // building type "4".
    if (employees[0].equals("0") | buildingData[1].equals("4")) {
      if (cash >= buildingCost) {
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, buildingData[0], 9,
            new GameUtils().toText(buildingSize + 1), notify);
        gameDatabase.updateField(gameDatabase.charactersTable, 0, charData[0], 25,
            new GameUtils().toText(cash - buildingCost), notify);
        if (charData[1].equals("1")) {
          messageLog += "You have upgraded the size of this lot for $" + buildingCost
              + ".\n";
        }
        returnValue[0] = "1";
        // Index 2 carries the amount actually charged so the caller can show or record it.
        returnValue[2] = new GameUtils().toText(buildingCost);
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
    int buildingCost = new GameUtils().parseInt(newBuilding[0]);
    String newBuildingName = newBuilding[2];
    if (hasCapacity(gameDatabase, buildingData, newBuilding)) {
      long cash = new GameUtils().parseLong(charData[25]);
      if (cash >= buildingCost) {
        gameDatabase.updateField(gameDatabase.charactersTable, 0, charData[0], 25,
            new GameUtils().toText(cash - buildingCost), notify);
        // Cash is taken before the timed action starts. The building does not exist yet when this
        // method returns.
        startTimedAction(gameDatabase, newBuilding, "0", charData[4], charData[5],
            charData[6], charData[0], "0", "0", false, notify);
        if (charData[1].equals("1")) {
          messageLog += new MessageStrings().constructionNotice(newBuildingName,
              new GameUtils().toText(buildingCost));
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

    if (buildingData.length > 0 && buildingData[4].equals(charData[4])
        & buildingData[5].equals(charData[5]) & buildingData[6].equals(charData[6])
        & buildingData[7].equals("0") & buildingData[2].equals(charData[0])) {
      if (!buildingData[1].equals("0")) {
        String[] buildingInfo = getTemplate(buildingData[1]);
        // Half the template price is refunded, truncated by integer division, e.g. 301 becomes
        // 150.
        long returnCash = new GameUtils().parseLong(buildingInfo[0]) / 2;
        updateRentals(gameDatabase, buildingData, charData, notify);

        String[] empString = gameDatabase.employeeTable.selectColumn(0, 2, buildingData[0], 3, "0");
        if (empString.length > 0) {
          for (int i = 0; i < empString.length; i++) {
            String[] emp = gameDatabase.employeeTable.findRow(0, empString[i]);
            // Employees with column 6 at "1" go through assignWorker. Others have column 5 cleared
            // to "0".
            if (emp[6].equals("1")) {
              assignWorker(gameDatabase, charData, buildingData, emp[1], notify);
            } else {
              gameDatabase.updateField(gameDatabase.employeeTable, 0, emp[0], 5, "0", notify);
            }
          }
        }

        // The character row is read again because rental and worker updates above may have changed
        // its cash. Without this, the refund would be added to a stale balance.
        charData = gameDatabase.charactersTable.findRow(0, charId);
        long newCash = returnCash + new GameUtils().parseLong(charData[25]);
        int tempBuildSize = new GameUtils().parseInt(buildingData[9]), tempCost = 0;
        // Refund half of each upgrade above size 5
        for (int i = tempBuildSize - 5; i > 0; i--) {
          // Each step refunds half the upgrade cost at that size. With baseCost 300 and
          // costPerUnit 0, a size 8 building gets 3 × 150 = 450.
          tempCost += (baseCost + (costPerUnit * tempBuildSize) - costPerUnit) / 2;
          tempBuildSize--;
        }
        newCash += tempCost;
        if (charData[1].equals("1")) {
          messageLog += "You are refunded $" + tempCost + " for upgrade costs.\n";
        }

        String createLot = charData[2] + "'s " + emptyLot[2];
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, buildingData[0], 3, createLot, notify);
        gameDatabase.updateField(gameDatabase.charactersTable, 0, charData[0], 25,
            new GameUtils().toText(newCash), notify);
        // The lot reverts to type "0" at the default size, so a later demolish lists it for sale
        // instead.
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, buildingData[0], 1, "0", notify);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, buildingData[0], 9, emptyLot[1], notify);
        if (charData[1].equals("1")) {
          messageLog += "You deconstructed your buiding to an empty lot for $"
              + returnCash + ".\n";
        }

      } else {
        // An empty lot is not refunded. It is listed for sale at this price, and the buyer's
        // payment goes to the owner later.
        int returnCash = new GameUtils().parseInt(emptyLot[0]);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, buildingData[0], 7, "1", notify);
        gameDatabase.updateField(gameDatabase.buildingsTable, 0, buildingData[0], 8,
            new GameUtils().toText(returnCash), notify);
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

    // Types are tried in a fixed priority order: 2, 1, 25, 26, 27, 28, 3, 4. The first type with
    // no matching row wins.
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
    String[] characterData = gameDatabase.managerTable.findRow(0, "1");
    // Pays out only while column 17 of manager row "1" is "10" and column 19 is not yet "2".
    // Setting column 19 to "2" stops a second payout.
    if (characterData[17].equals("10") && !characterData[19].equals("2")) {
      gameDatabase.updateField(gameDatabase.managerTable, 0, "1", 19, "2", notify);
      gameDatabase.updateField(gameDatabase.charactersTable, 0, manChar[0], 25,
          new GameUtils().toText(new GameUtils().parseLong(manChar[25]) + 25L), notify);
      // Column 16 becomes the sum of two integer divisions of column 17, e.g. 10 / 2 + 10 / 3 = 5
      // + 3 = 8.
      gameDatabase.updateField(gameDatabase.charactersTable, 0, manChar[0], 16,
          new GameUtils().toText(new GameUtils().parseInt(manChar[17]) / 2
              + new GameUtils().parseInt(manChar[17]) / 3),
          notify);
    }
  }

  /* Collects the income of the College Desks in the building */
  public final void collectDeskIncome(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, Boolean notify) {
    // Matches unconsumed type "27" items placed in this building. Each desk rolls deskSellChance
    // on its own.
    String[] collegeList = gameDatabase.itemsTable.selectColumn(0, 1, "27", 5, "0", 6,
        buildingData[4], 7, buildingData[5], 8, buildingData[6], 10, "0");
    if (collegeList.length > 0) {
      for (int i = 0; i < collegeList.length; i++) {
        if (new GameUtils().rollChance(deskSellChance)[0].equals("1")) {
          long tempCash = new GameUtils().parseLong(charData[25])
              + new GameUtils().parseLong(collegeConfig[0]);
          gameDatabase.updateField(gameDatabase.charactersTable, 0, charData[0], 25,
              new GameUtils().toText(tempCash), notify.booleanValue());
          // This message is logged whether or not the character is the player.
          messageLog += "You made $" + collegeConfig[0] + " from a College Desk.\n";
          totalEarnings += (long) new GameUtils().parseInt(collegeConfig[0]);
        }
      }
    }
  }

  public final void hireWorker(GameDatabase gameDatabase, String[] charData,
      String[] buildingData, String[] buildingTemplate, Boolean notify) {

    // Building types 5 to 24 map to item type (building type − 3), e.g. "10" gives 7. Any other
    // type keeps 2.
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

    if (new GameUtils().rollChance(energyDrainRate)[0].equals("1")) {
      String[] hnc = gameDatabase.itemsTable.selectColumn(0, 1, new GameUtils().toText(itemId), 6,
          buildingData[4], 7, buildingData[5], 8, buildingData[6], 10, "0", 5, "2");
      // New worker items start only on a successful energyDrainRate roll and while fewer than 5
      // matching items with column 5 at "2" exist at this location.
      if (hnc.length < 5) {
        String[] itemTable = findTableById(new GameUtils().toText(itemId));
        startTimedAction(gameDatabase, itemTable, "2", buildingData[4],
            buildingData[5], buildingData[6], "0", "0", "0", false, notify.booleanValue());
      }
    }
  }

  public final boolean canAttack(GameDatabase gameDatabase, String[] charData,
      String[] removeChar) {
    if (charData[2].equals(removeChar[0])) {
      return false;
    }
    // All checks below run, and any one of them blocks the attack.
    boolean canAttack = true;
    if (charData[1].equals("1")) {
      // Insurance applies only when the attacker is the player. It needs a type "1" item at the
      // attacker's location and a bank row for the target with column 4 at "0" and column 2 above
      // 0.
      String[] insuranceList = gameDatabase.itemsTable.findRow(1, "1", 5, "0", 6,
          charData[4], 7, charData[5], 8, charData[6], 10, "0");
      if (insuranceList.length > 0) {
        String[] insuranceData = gameDatabase.bankTable.findRow(1, removeChar[0], 3,
            insuranceList[0], 4, "0");
        if (insuranceData.length > 0) {
          if (new GameUtils().parseInt(insuranceData[2]) > 0) {
            canAttack = false;
          }
        }
      }
    }
    // A character cannot attack its own active employee, meaning an employee row with column 3 at
    // "0" and column 6 at "1".
    if (gameDatabase.employeeTable.findRow(1, removeChar[0], 2, charData[0], 3, "0", 6, "1").length > 0) {
      canAttack = false;
    }
    // A type "25" item at this location naming the target in column 11 with column 16 at "2" also
    // blocks the attack.
    if (gameDatabase.itemsTable.findRow(1, "25", 5, "0", 6, charData[4], 7, charData[5], 8,
        charData[6], 11, removeChar[0], 16, "2").length > 0) {
      canAttack = false;
    }
    return canAttack;
  }

}
