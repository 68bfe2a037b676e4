/*
 * Two fixed lists of sixteen first names, one per gender; ScreensTest checks that a player created
 * with no name gets one from the list for their gender.
 */
package unnamed;

// First names for new characters, by gender.
public class Config {
    public String[] maleNames = {"James", "John", "Robert", "Michael", "William", "David", "Richard", "Thomas",
            "Daniel", "Mark", "Paul", "Steven", "Andrew", "Kevin", "Brian", "George"};
    public String[] femaleNames = {"Mary", "Patricia", "Jennifer", "Linda", "Elizabeth", "Barbara", "Susan", "Jessica",
            "Sarah", "Karen", "Nancy", "Lisa", "Betty", "Sandra", "Ashley", "Emily"};
}
