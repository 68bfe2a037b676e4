package unnamed;

import android.content.Context;
import android.util.Log;

import net.pelvilia.madlife.R;

/**
 * Game actions that read and write GameDatabase rows. Slot 0 of each result is "1" on success,
 * except in doWork. Messages go only to the player whose pc[1] is "1"; the few unguarded ones are
 * shown to any player.
 */
public class ActionHandler {


    public String version = "Alpha: 3.3.5";


    public boolean enabled = true;
    public Config config = new Config();
    public boolean debugMode = false;
    public boolean allowAdvance = false;


    public String debugModeStatValue = "5";
    /**
     * Offset stored with the exercise level in player field 17.
     */
    public String debugModeStatAlt = "20";
    public String debugModeStatFood = "16";
    public String debugModeStatDrink = "60";
    public String debugModeBonus = "0";
    public String[] debugModeStrings = {"15000","0","Market","3","25","8","5"};
    public int waitTime = 48;
    public int baseCost = 30;
    public int workTime = 30;
    /**
     * Order: cost per session, hours shown, level cap, sessions per level.
     */
    public String[] gymBenchSettings = {"100", "8", "10", "5"};
    public int ageLimit = 15;
    public int wage = 25;
    /**
     * properRange[1] is the per-row weight in checkCarryWeight.
     */
    public String[] properRange = {"1","5"};
    public int interestRate = 25;
    public boolean debugFlag = false;


    /**
     * Every action appends its messages here and returns the whole text in slot 1. No method
     * clears it, so messages pile up across calls on the same instance.
     */
    public String padding = "";






    /**
     * trans must be "Deposit" or "Withdrawal"; any other value changes nothing and returns slot 0
     * as "0". Slot 2 is "1" when a withdrawal was cut down to the account balance.
     */
    public String[] bankTransaction( GameDatabase db, String[] pc, String cash, String trans, boolean qf ) {

        String[] actionReturn = { "0", padding, "0" };

        long myLongNum = new NumberCodec().parseLong(pc[25]);
        long cashAmount = new NumberCodec().parseLong(cash);


        if( trans.equals( "Deposit" ) ) {

            // A deposit can be no larger than the cash on hand
            if( myLongNum < cashAmount ) {
                // E.g. asking to deposit 500 with 300 on hand deposits 300.
                cashAmount = myLongNum;
            }

            String[] b = db.items.query(6,pc[4],7,pc[5],8,pc[6],1,"1",10,"0",5,"0");
            if( b.length > 0 )
            {
                // Only the first matching account, c[0], is used.
                String[] c = db.bankAccounts.query(3,b[0],1,pc[0],4,"0");

                if( c.length > 0 ) {

                    myLongNum = new NumberCodec().parseLong(c[2]);
                    myLongNum += cashAmount;

                    // Both the account and the player's cash are written; a failure between the
                    // two writes leaves them out of step.
                    db.updateField(db.bankAccounts,0,c[0],2,new NumberCodec().longToString(myLongNum),qf);

                    myLongNum = new NumberCodec().parseLong(pc[25]);
                    myLongNum -= cashAmount;

                    db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                    if( pc[1].equals( "1" ) ) {
                        padding += "You deposit $"+ cashAmount +" into the Vault.\n";
                    }

                    actionReturn[0] = "1";

                } else {


                    // Open accounts at this bank, compared with the capacity in b[4].
                    String[] d = db.bankAccounts.query(0,3,b[0],4,"0");

                    if( d.length < new NumberCodec().parseInt(b[4])) {

                        boolean openAccountFlag = true;

                        // With only one bank, a computer player leaves the last slot free for the human player
                        if( ! pc[1].equals( "1" )) {


                            String[] e = db.items.query(0,1,"1",10,"0",5,"0",14,"0");

                            if( e.length == 1) {
                                // Expects at least one player row with field 1 equal to "1"; an
                                // empty result throws on f[0].
                                String[] f = db.players.query(1,"1");

                                String[] g = db.bankAccounts.query(0,1,f[0],4,"0");

                                if( g.length <= 0 )
                                {
                                    String[] h = db.bankAccounts.query(0,3,b[0],4,"0");

                                    // With one bank left, a computer player may not take the
                                    // second-to-last slot while the human player has no account,
                                    // e.g. capacity 5 with 4 accounts open blocks the computer.
                                    if( h.length >= new NumberCodec().parseInt(b[4])-1) {
                                        openAccountFlag = false;
                                    }
                                }
                            }
                        }

                        if( openAccountFlag ) {

                            // The new account starts with the deposit as its balance, so the bank
                            // sees no separate update.
                            insertBankRow( db, pc[0], new NumberCodec().longToString(cashAmount), b[0], "0", qf );

                            myLongNum = new NumberCodec().parseLong(pc[25]);
                            myLongNum -= cashAmount;

                            db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                            String[] g = db.players.query(0,1,"1");

                            boolean b_not_owner = true;

                            // g[0] is the human player, so this tells the human when their bank
                            // gains a customer.
                            if( b[9].equals(g[0])) {
                                b_not_owner = false;
                            }

                            actionReturn[0] = "1";

                            if( pc[1].equals( "1" ))
                            {
                                padding += "You opened an account at this bank.\n";
                                padding += "You deposit $"+ cashAmount +" into the Volt.\n";

                                // Runs only when the human opens a new account, not on later
                                // deposits.
                                collectSalary( db, qf, pc );
                            }

                            if( ! b_not_owner )
                            {
                                padding += pc[2] +" opened an account at your bank earning you $"+ interestRate +" !\n";
                            }

                            // d was counted before the insert, so d.length + 1 includes the new
                            // account. With capacity 5 and 4 accounts, the bank is marked full in
                            // field 14, and the "14","0" filter above then skips it.
                            if( d.length + 1 >= new NumberCodec().parseInt(b[4])) {
                                db.updateField(db.items,0,b[0],14,"1",qf);
                            }

                        }
                    } else {
                        if( pc[1].equals( "1" ))
                        {
                            padding += "Failed to open an account. This vault is currently full.\n";
                        }
                    }
                }
            }
        }




        if( trans.equals("Withdrawal" ) ) {

            String[] b = db.items.query(6,pc[4],7,pc[5],8,pc[6],1,"1",10,"0",5,"0");
            if( b.length > 0 )
            {
                String[] c = db.bankAccounts.query(3,b[0],1,pc[0],4,"0");

                if( c.length > 0 )
                {
                    myLongNum = new NumberCodec().parseLong(c[2]);
                    if( cashAmount <= myLongNum )
                    {
                        myLongNum -= cashAmount;
                        db.updateField(db.bankAccounts,0,c[0],2,new NumberCodec().longToString(myLongNum),qf);

                        myLongNum = new NumberCodec().parseLong(pc[25]);
                        myLongNum += cashAmount;
                        db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                        actionReturn[0] = "1";

                        if( pc[1].equals( "1" ))
                        {
                            padding += "You Withdrew $"+ cashAmount +" from the Volt.\n";
                        }
                    }
                    else
                    {
                        // Not enough in the account: withdraw whatever is left
                        db.updateField(db.bankAccounts,0,c[0],2,"0",qf);

                        // E.g. a balance of 120 and a request for 200 pays out 120 and empties the
                        // account.
                        cashAmount = myLongNum;

                        myLongNum = new NumberCodec().parseLong(pc[25]);
                        myLongNum += cashAmount;
                        db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(myLongNum),qf);

                        actionReturn[0] = "1";


                        actionReturn[2] = "1";

                        if( pc[1].equals( "1" ))
                        {
                            padding += "You Withdrew $"+ cashAmount +" from the Volt.\n";
                        }
                    }
                }
                else
                {

                    if( pc[1].equals( "1" ))
                    {
                        padding += "You do not currently have a bank account here.\n";
                    }
                }
            }
        }

        actionReturn[1] = padding;

        return actionReturn;
    }



    /**
     * Adds drinkInfo[6] to Liquid and drinkInfo[7] to Energy, then sets field 10 to "1", which the
     * "10","0" filters elsewhere exclude. Slot 0 is never set.
     */
    public String[] consumeDrink( GameDatabase db, String[] pc, String selectedID, String[] drinkInfo, boolean qf) {

        String[] actionReturn = {"0", padding};


        adjustStatByName( db, pc[0], new NumberCodec().parseInt(drinkInfo[6]), "Liquid", 0, qf );
        adjustStatByName( db, pc[0], new NumberCodec().parseInt(drinkInfo[7]), "Energy", 0, qf );


        db.updateField(db.items,0,selectedID,10,"1",qf);

        if( pc[1].equals( "1" ))
        {
            padding += "You drank a "+ drinkInfo[2] +".\n";
        }

        actionReturn[1] = padding;

        return actionReturn;
    }



    public String[] applyForJob( GameDatabase db, String[] pc, boolean qf ) {

        String[] actionReturn = { "0", padding };


        String[] bInfo = db.buildings.query(4,pc[4],5,pc[5],6,pc[6]);

        String[] rentedRooms = db.items.query(0,1,"25",10,"0",11,pc[0]);
        String[] ownedRooms = db.items.query(0,1,"25",10,"0",9,pc[0],16,"0");

        // Only players with a room may apply for a job
        if( rentedRooms.length > 0 | ownedRooms.length > 0 )
        {
            if( bInfo.length > 0 )
            {

                if( bInfo[2].equals( pc[0] ))
                {
                    if( pc[1].equals( "1" ))
                    {
                        padding += new MessageStrings().ownBuildingMessage;
                    }
                }
                else
                {

                    // Building types "0" and "4" do not hire.
                    if( bInfo[1].equals("0") | bInfo[1].equals("4") )
                    {

                        if( pc[1].equals( "1" ))
                        {
                            padding += "Wrong type of building to get a job here.\n";
                            addManagerNote( db, "Wrong type of building to get a job here.\n" +
                                    "Try another building type." );
                        }

                    } else {


                        // A row for this player and building means an application or job already
                        // exists; only the first row is inspected.
                        String[] b4 = db.jobs.query(1,pc[0],3,"0",2,bInfo[0]);

                        if( b4.length <= 0 )
                        {


                            insertEmployeeRow( db, pc[0], bInfo[0], "0", "1", new NumberCodec().intToString(waitTime),
                                    "0", "0", bInfo[2], bInfo[1], "0", "0",
                                    "0", "0", "0", "0", qf);


                            if( pc[1].equals( "1" ))
                            {
                                // Looks up the building owner for the message; no owner row makes
                                // [0] throw.
                                padding += new MessageStrings().applicationMessage(db.players.query(2,0,bInfo[2])[0]);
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
                                    padding += new MessageStrings().pendingApplicationMessage;

                                    addManagerNote( db, "You already have a exisiting application here.\n" +
                                            "We will notify you if we decide to hire you." );
                                }
                            }

                            if( b4[6].equals("1") )
                            {
                                if( pc[1].equals( "1" ))
                                {
                                    padding += new MessageStrings().hiredMessage;
                                }
                            }

                        }
                    }
                }
            }
        } else {

            padding += "Your application was instantly rejected as you are homeless.\n" +
                    "Find a house and rent a bedroom then try your application again.\n";

            addManagerNote( db, "You are homeless and cannot get a job here yet!" +
                    "\nFind a house, select a bedroom, then rent it." );
        }

        actionReturn[1] = padding;

        return actionReturn;
    }



    public String[] checkCarryWeight( GameDatabase db, String[] pc, String[] bInfo ) {

        String[] actionReturn = {"0","0"};


        String[] b = db.jobs.query(0,2,bInfo[0],3,"0",6,"1",8,pc[0]);

        int maxWeight = new NumberCodec().parseInt(bInfo[9]);

        // The + 1 counts the row about to be added on top of those already present.
        int currentWeight = b.length + 1;

        int itemWeight = 0;

        for( int i = 0 ; i < currentWeight ; i++ )
        {
            itemWeight += new NumberCodec().parseInt(properRange[1]);
        }

        // Each row weighs properRange[1]. With 2 rows and "5", the weight is 3 * 5 = 15: a maximum
        // of 20 gives {"1","1"}, 15 gives {"1","0"}, and 10 gives {"0","0"}.
        if( maxWeight < itemWeight )
        {

            actionReturn[0] = "0";
        }
        else
        {


            if( maxWeight > itemWeight )
            {

                // Slot 1 is "1" only when room remains after this addition.
                actionReturn[1] = "1";
            }

            actionReturn[0] = "1";
        }

        return actionReturn;
    }



    /**
     * Unlike the other actions, slot 0 becomes "1" on failure here. mode is the number of hours
     * and may not exceed the energy in pc[8]. The hours go to field 42; energy is not reduced
     * here.
     */
    public String[] doWork( GameDatabase db, String[] pc, String[] workInfo, int mode, boolean qf ) {

        String[] actionReturn = { "0", padding };


        String[] a = db.jobs.query(1,pc[0],2,workInfo[0],3,"0",6,"1");

        int energy = new NumberCodec().parseInt(pc[8]);

        if( a.length > 0 )
        {
            if( mode <= energy )
            {
                db.updateField(db.players,0,pc[0],42,new NumberCodec().intToString(mode),qf);


                addManagerNote( db, "You have worked "+mode+" hours." );
            }
            else
            {
                padding += "You do not have enough energy.\n";
                addManagerNote( db, "You do not have enough energy.\n" +
                        "Get some rest first!" );

                actionReturn[0] = "1";
            }
        }
        else
        {
            padding += "You do not have a job here.\n";
            addManagerNote( db, "You do not have a job here.\n" +
                    "Apply for a job first!" );

            actionReturn[0] = "1";
        }

        actionReturn[1] = padding;

        return actionReturn;
    }



    /**
     * b[5] "0" checks capacity in the building given by b[6]..b[8]; any other value checks the
     * player's own inventory against pc[35].
     */
    public String[] rentHouse( GameDatabase db, String[] pc, String[] b, String median, boolean qf ) {

        String[] rentStatus = {"0", padding, "0"};

        long currentBalance = new NumberCodec().parseLong(pc[25]);

        int rating = new NumberCodec().parseInt(b[4]);

        // The new rating is written only if the rent is paid.
        rating++;

        boolean f = true;

        if( b[5].equals("0"))
        {

            String[] newBuilding = db.buildings.query(4,b[6],5,b[7],6,b[8]);

            // The first query argument selects the returned column, so these are the weights in
            // column 4. They are summed onto 1 for the new item, e.g. 2 + 3 + 1 = 6 exceeds a
            // capacity of 5.
            String[] c = db.items.query(4,5,"0",6,newBuilding[4],7,newBuilding[5],8,newBuilding[6],10,"0");

            int weight = 1;

            for( int i = 0 ; i < c.length ; i++ )
            {
                weight += new NumberCodec().parseInt(c[i]);
            }

            if( weight > new NumberCodec().parseInt(newBuilding[9]))
            {
                f = false;

                padding += new MessageStrings().buildingFullMessage;
            }
        }
        else
        {

            String[] c = db.items.query(4,5,"1",10,"0",9,pc[0]);

            int weight = 1;

            for( int i = 0 ; i < c.length ; i++ )
            {
                weight += new NumberCodec().parseInt(c[i]);
            }

            if( weight > new NumberCodec().parseInt(pc[35]))
            {
                f = false;

                padding += new MessageStrings().inventoryFullMessage;
            }
        }

        if( f )
        {
            // median is parsed as an int and compared with a long balance.
            if( currentBalance >= new NumberCodec().parseInt(median))
            {
                currentBalance -= new NumberCodec().parseInt(median);

                db.updateField(db.items,0,b[0],4,new NumberCodec().intToString(rating),qf);


                db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(currentBalance),qf);

                rentStatus[0] = "1";

                if( pc[1].equals( "1" ))
                {
                    padding += new MessageStrings().paidMessage(new NumberCodec().parseInt(median));
                }
            }
            else
            {
                if( pc[1].equals( "1" ))
                {
                    padding += new MessageStrings().notEnoughMoneyMessage;
                }
            }
        }

        rentStatus[1] = padding;

        return rentStatus;
    }



    /**
     * Only the store owner (store[2]) can produce. f true makes the product from stored
     * ingredients; false buys it for itemRetrieved[0].
     */
    public String[] produceGoods( GameDatabase db, String[] pc, String[] store, String itemID, boolean f, boolean qf ) {

        String[] actionReturn = {"0", padding};

        if(pc[0].equals( store[2] ))
        {

            String[] itemRetrieved = findTableById(itemID);

            long currentBalance = new NumberCodec().parseLong(pc[25]);

            int buyPrice = new NumberCodec().parseInt(itemRetrieved[0]);
            int itemSize = new NumberCodec().parseInt(itemRetrieved[9]);


            if( hasCapacity( db, store, itemRetrieved ) ) {
                if( f ) {

                    // Make the product from ingredients stored in the building
                    String[] ingredientArray = db.items.query(0, 1, "26", 6, store[4], 7, store[5], 8, store[6], 10, "0", 5, "0");

                    if( ingredientArray.length > 0  ) {

                        int ingredientLevel = 0;


                        for( int i = 0 ; i < ingredientArray.length ; i++ ) {

                            String[] ingredient = db.items.query(0, ingredientArray[i]);
                            int ingredientQuantity = new NumberCodec().parseInt(ingredient[15]);

                            ingredientLevel += ingredientQuantity;
                        }

                        // The combined quantity must cover itemSize before anything is consumed,
                        // so a shortfall changes nothing.
                        if( ingredientLevel >= itemSize ) {


                            for( int i = 0 ; i < ingredientArray.length ; i++ ) {


                                String[] singleIngredient = db.items.query(0, ingredientArray[i]);
                                int ingredientQuantity = new NumberCodec().parseInt(singleIngredient[15]);


                                // Draws from the ingredients in query order. With itemSize 5 and
                                // quantities 3 then 4, the first is used up, 2 remain needed, and
                                // the second is left with 2.
                                if( ingredientQuantity >= itemSize ) {



                                    // An exact match marks the ingredient as used up instead of
                                    // leaving a zero quantity. These writes pass false rather than
                                    // qf.
                                    if( (ingredientQuantity - itemSize) > 0 )
                                    {
                                        db.updateField(db.items, 0, singleIngredient[0], 15, new NumberCodec().intToString( (ingredientQuantity - itemSize) ), false);
                                    }
                                    else
                                    {
                                        db.updateField(db.items, 0, singleIngredient[0], 10, "1", false);
                                    }


                                    startTimedAction(db, itemRetrieved, "2", store[4], store[5], store[6], "0", "0", itemRetrieved[7], false, qf);

                                    padding += "Your business recieve 1 " + itemRetrieved[2] + ".\n";

                                    break;

                                } else {

                                    // Use up this ingredient completely and take the rest from the next one
                                    db.updateField(db.items, 0, singleIngredient[0], 10, "1", false);

                                    // Always positive here, since this branch runs only when the
                                    // ingredient holds less than is still needed.
                                    itemSize = itemSize - ingredientQuantity;
                                }
                            }

                        } else {

                            padding += "Not enough ingredients, place more in the store to make this product.\nUse the newspaper to find Ingredients in markets.\n";
                        }

                    } else {

                        padding += "Not enough ingredients, place more in the store to make this product.\nUse the newspaper to find Ingredients in markets.\n";

                    }

                } else {
                    if( currentBalance >= buyPrice )
                    {

                        currentBalance -= buyPrice;

                        db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(currentBalance),qf);

                        startTimedAction(db, itemRetrieved, "2", store[4], store[5], store[6], "0", "0", itemRetrieved[7], false, qf);


                        if( pc[1].equals( "1" ))
                        {
                            padding += "Your business recieve 1 "+ itemRetrieved[2] +" for $"+ itemRetrieved[0] +".\n";
                        }
                    }
                    else
                    {
                        if( pc[1].equals( "1" ))
                        {
                            padding += new MessageStrings().notEnoughMoneyMessage;
                        }
                    }
                }
            }
            else
            {

                if( pc[1].equals( "1" ))
                {
                    padding += "The "+itemRetrieved[2]+" (size "+itemRetrieved[1]+") is to big for this building.\nUpgrade the size of this building.\n";
                }
            }
        }

        actionReturn[1] = padding;

        return actionReturn;
    }



    /**
     * Works only in a building of type "27" at the player's location. Each session costs
     * gymBenchSettings[0] and 2 energy. Slot 2 carries the hours from gymBenchSettings[1], or "0"
     * when refused.
     */
    public String[] exerciseForHealth( GameDatabase db, String[] pc, String[] store, boolean qf ) {

        String[] actionReturn = { "0", padding, "0" };

        String[] myStore = db.buildings.query(4,pc[4],5,pc[5],6,pc[6]);

        if( myStore.length > 0 ) {

            int money = new NumberCodec().parseInt(pc[25]);
            int cap = new NumberCodec().parseInt(gymBenchSettings[2]);
            int mood = new NumberCodec().parseInt(pc[17]);
            // Field 17 is stored with debugModeStatAlt added, so the level is the stored value
            // minus that offset, e.g. 23 - 20 = 3.
            mood -= new NumberCodec().parseInt(debugModeStatAlt);

            // Sessions needed for the next level grow with the level: level 3 times
            // gymBenchSettings[3] 5 gives 15. At level 0 this is 0, so the first session raises
            // the level at once.
            int benchHours = mood * new NumberCodec().parseInt(gymBenchSettings[3]);
            int cost = new NumberCodec().parseInt(gymBenchSettings[0]);
            int benchProg = new NumberCodec().parseInt(pc[47]);

            actionReturn[2] = gymBenchSettings[1];

            if( myStore[1].equals( "27" ))
            {

                if( money >= cost )
                {
                    if( new NumberCodec().parseInt(pc[8]) >= 2 )
                    {
                        // The level cap is gymBenchSettings[2].
                        if( mood < cap )
                        {
                            if( benchProg < benchHours )
                            {
                                benchProg++;

                                padding += "You exercise for "+ actionReturn[2] +" hours. Progress: "+benchProg+"/"+benchHours+"\nCurrent Level: "+mood+"\n";

                                db.updateField(db.players,0,pc[0],47,new NumberCodec().intToString(benchProg),qf);
                            }
                            else
                            {
                                mood++;

                                padding += "Your MaxHealth bonus level has rasied to "+mood+"!\n";

                                addManagerNote( db, "Your MaxHealth bonus level has rasied to "+mood+"!" );

                                // The offset is added back so field 17 keeps its stored form; the
                                // bench progress in field 47 restarts at 0.
                                mood += new NumberCodec().parseInt(debugModeStatAlt);

                                db.updateField(db.players,0,pc[0],17,new NumberCodec().intToString(mood),qf);

                                db.updateField(db.players,0,pc[0],47,"0",qf);
                            }

                            actionReturn[0] = "1";


                            money -= cost;

                            // Money was read as an int here, unlike the long used in the other
                            // actions.
                            db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString((long) money),qf);

                            adjustStatByName( db, pc[0], -2, "Energy", 0, qf );

                        }
                        else
                        {
                            padding += "Maxed out.\n";

                            addManagerNote( db, "There is nothing more to learn here!" );

                            actionReturn[2] = "0";
                        }
                    }
                    else
                    {
                        padding += "You do not have enough energy.\n";

                        addManagerNote( db, "You do not have enough energy." );

                        actionReturn[2] = "0";
                    }
                }
                else
                {
                    padding += new MessageStrings().notEnoughMoneyMessage;

                    actionReturn[2] = "0";
                }
            }
            else
            {
                padding += new MessageStrings().wrongBuildingMessage;

                actionReturn[2] = "0";
            }
        }

        actionReturn[1] = padding;

        return actionReturn;
    }



    /**
     * Sells the first item of kind item[3] still listed (field 5 "2") at the store's location. It
     * becomes owned (field 5 "1", owner field 9) and the price goes to store[2].
     */
    public String[] buyItem( GameDatabase db, String[] pc, String[] store, String[] item, boolean qf ) {

        String[] actionReturn = {"0", padding};

        long currentBalance = new NumberCodec().parseLong(pc[25]);

        // The price is parsed as an int and then widened to long.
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


            String[] c = db.items.query(0,1,a[6],5,a[1],6,a[2],7,a[3],8,a[4],10,a[5]);

            if( c.length > 0 )
            {
                String[] b = db.items.query(0,c[0]);

                currentBalance -= buyPrice;

                db.updateField(db.players,0,pc[0],25,new NumberCodec().longToString(currentBalance),qf);


                db.updateField(db.items,0,b[0],5,"1",qf);


                db.updateField(db.items,0,b[0],9,pc[0],qf);


                // Pay the store owner
                String[] d = db.players.query(0,store[2]);

                long sellerCash = new NumberCodec().parseLong(d[25]);

                sellerCash += buyPrice;

                db.updateField(db.players,0,d[0],25,new NumberCodec().longToString(sellerCash),qf);


                if( pc[1].equals( "1" ))
                {
                    padding += new MessageStrings().purchaseMessage(item[2],item[0]);


                    // Item types 2 to 21 advance the human player's progress.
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


                // The seller sees the sale only when the seller is the human player.
                if( d[1].equals("1"))
                {
                    padding += new MessageStrings().saleMessage(new NumberCodec().parseInt(item[0]),debugModeStrings[2]);
                }

                if( ! pc[1].equals( "1" )) {
                    if( debugFlag ) {
                        Log.i("GameLog","Purchased item: "+ item[2]);
                    }
                }
            }
        }
        else
        {
            if( pc[1].equals( "1" ))
            {
                padding += new MessageStrings().notEnoughMoneyMessage;
            }
        }

        actionReturn[1] = padding;

        return actionReturn;
    }


    /**
     * Reads the key from the app's string resources, so it changes without code changes.
     */
    public String getAdMobKey(Context context) {
        return context.getString(R.string.AdMob_key);
    }
}
