/*
 * Holds the player-facing text as fixed fields and as small builders that splice numbers and names
 * into fixed sentences. The fields cover notes that never vary. Each method takes the varying
 * part, such as an amount or a name, and returns a line ready to add to the log.
 */
package unnamed;

/**
 * The texts the game shows: the start and character-creation screens, and the notes the rules
 * append to the message log. A note ends in a newline, like the log's other lines.
 */
public class MessageStrings {

    /**
     * The rules listed here match what ScreensTest finds: an age of 9 comes out as 14, and a blank
     * age lands between 14 and 80.
     */
    public String characterCreationInfo = "Create your character.\n\n"
            + "Name: left blank, a name is picked from the list for your gender.\n"
            + "Age: left blank, a random age from 1 to 80; any age is kept between 14 and 150.\n"
            + "Gender: pick male or female, or leave both unticked for a random one.\n"
            + "City size: big or small, or leave both unticked for a random size.";

    public String noPropertyMessage = "There is no building on this land yet. Build one to manage it.\n";
    public String unavailableMessage = "Only the owner can manage this property.\n";
    public String ownBuildingMessage = "You can't apply for a job at your own building.\n";
    public String pendingApplicationMessage = "You have already applied here. Wait for an answer.\n";
    public String hiredMessage = "You already work here.\n";
    public String buildingFullMessage = "The building has no room for that.\n";
    public String inventoryFullMessage = "You can't carry that much.\n";
    public String notEnoughMoneyMessage = "You don't have enough money.\n";
    public String wrongBuildingMessage = "You can only exercise at a gym.\n";
    public String notOwnBuilding = "You can only place items in your own building.\n";
    public String buildingForSale = "You can't place items in a building that is for sale.\n";
    public String cannotUseHere = "That item can't be used here.\n";
    public String notEnoughRoom = "There is not enough room here.\n";
    public String employeeNotice = "You have been fired.\n";
    public String alreadyOwnedMessage = "You own this building.\n";
    public String evictionMessage = "Your application here was withdrawn.\n";
    public String leaseEndedMessage = "You quit your job here.\n";
    public String noTenantsMessage = "You have no job or application here.\n";
    public String noRentMessage = "You need a bank account first.\n";
    public String requirementMessage = "You don't have enough money to study.\n";
    public String notEnrolledMessage = "You can only study at a school or a college.\n";
    public String hospitalNotice = "The hospital is closed, so its owner was not paid.\n";
    /**
     * Points at the same text as notEnoughMoneyMessage when the object is built; assigning either
     * field afterwards does not change the other.
     */
    public String insufficientFunds = notEnoughMoneyMessage;
    public String cannotAfford = "You can't afford that building.\n";

    /**
     * Unlike the notes, this text and characterCreationInfo end without a newline.
     */
    public String getTutorialText() {
        return "Welcome to MadLife!\n\n"
                + "Walk the city's streets, enter lots, work, study, eat and drink to stay alive, "
                + "and buy land and buildings to earn a living. Follow the quest to learn how to play.";
    }

    /**
     * The name is spliced in as given, so a null name prints as "null".
     */
    public String applicationMessage(String ownerName) {
        return "You applied for a job. " + ownerName + " will decide.\n";
    }

    /**
     * The amount is written as plain decimal, so -5 gives "You paid $-5."
     */
    public String paidMessage(int amount) {
        return "You paid $" + amount + ".\n";
    }

    public String purchaseMessage(String itemName, String price) {
        return "You bought " + itemName + " for $" + price + ".\n";
    }

    // The building template: {price, size, name, type id, ...}.
    public String purchaseMessage(String[] template) {
        return "You built a " + template[2] + " for $" + template[0] + ".\n";
    }

    public String saleMessage(int price, String storeName) {
        return "You sold an item at the " + storeName + " for $" + price + ".\n";
    }

    public String employerNotice(String workerName) {
        return "You fired " + workerName + ".\n";
    }

    /**
     * Reuses the purchase wording, so ("Shop", "200") reads "You bought Shop for $200."
     */
    public String constructionNotice(String name, String cost) { return purchaseMessage(name, cost); }

    public String describeItemLoss(String holderName) {
        return "The vault's account of " + holderName + " was paid out.\n";
    }

    public String describeCashLoss(String amount) {
        return "$" + amount + " from a vault account went back to your cash.\n";
    }

    public String describeGift(String itemName, String amount) {
        return "You got $" + amount + " for the " + itemName + ".\n";
    }

    public String describeClaim(String jobTitle) {
        return "You were hired as " + jobTitle + ".\n";
    }

    public String describeRelease(String jobTitle) {
        return "You hired a new " + jobTitle + ".\n";
    }

    /**
     * amount is an int, so it prints without decimals or grouping: 40 and "Inn" give "You earned
     * $40 from a bed at the Inn."
     */
    public String bedIncome(int amount, String buildingName) {
        return "You earned $" + amount + " from a bed at the " + buildingName + ".\n";
    }

    public String refundNotice(String amount) {
        return "A business closed and $" + amount + " was refunded to you.\n";
    }

    /**
     * Reads cells 0 and 2, which ScreensTest treats as a character's id and name, so {"7", x,
     * "Ann"} with "asleep" gives "7 Ann: asleep", with no newline added.
     */
    public String describe(String[] character, String state) {
        return character[0] + " " + character[2] + ": " + state;
    }
}
